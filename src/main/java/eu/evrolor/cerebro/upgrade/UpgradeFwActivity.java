/*
 * Runs the firmware upgrade screen for one stored camera, found by the id passed in the launch
 * intent. onCreate looks up the camera and fills in its image and id text. The first onResume
 * marks an upgrade as running, keeps the screen on and calls startUpgrade, which checks the
 * network, shows a loading state and starts the work on a new thread. Result methods post their UI
 * work through runOnUiThread. The static flags paused and upgradeInProgress are shared by all
 * instances.
 */
package eu.evrolor.cerebro.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.util.func.log.AppLogger;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.NetworkUtils;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.ProductImageResolver;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.debug.logs.LoggerProvider;
import eu.evrolor.cerebro.helper.progress.DualProgressDialog;
import eu.evrolor.cerebro.helper.progress.ProgressView;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;
import eu.evrolor.cerebro.upgrade.status.LoadingProgressState;

public class UpgradeFwActivity
        extends Activity {
    private AppLogger logger;
    ProgressView manager;
    ImageView retryButton;
    private CameraStore.CameraSettings device = null;
    AlertDialog dialog;
    String modelId = "";
    /**
     * Set true in onPause and false in onResume.
     */
    public static boolean paused;
    /**
     * Set when the first resume starts an upgrade and cleared only in onDestroy, so later resumes
     * of the same screen do not start another.
     */
    public static boolean upgradeInProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.manager = new DualProgressDialog(this);
        this.logger = new LoggerProvider(this).build();
        this.setContentView(R.layout.activity_upgrade_fw);
        ImageView devImg = (ImageView) this.findViewById(R.id.upgrade_dev_img);
        this.retryButton = (ImageView) this.findViewById(R.id.btn_retry_upgrde);
        this.retryButton.setOnClickListener(new RetryClickListener2(this));
        // This local shadows the modelId field and holds the camera id from the intent, not the
        // model.
        String modelId = this.getIntent().getStringExtra("device_id");
        this.device = CameraStore.getInstance().getCamera(modelId);
        // An unknown id ends the activity before any field that needs the camera is used.
        if (this.device == null) {
            Logger.logDebug("Device %s is removed", new Object[]{modelId});
            this.finish();
            return;
        }
        this.modelId = this.device.getModelId();
        // 4 and 0 are the View.INVISIBLE and View.VISIBLE constants, so the image stays hidden
        // until its resource is set.
        devImg.setVisibility(4);
        // This check runs after the lookup, so a null or empty intent id only throws here if a
        // camera was still found for it.
        if (modelId == null || modelId.isEmpty()) {
            throw new IllegalArgumentException("Invalid AMID");
        }
        if (this.modelId == null || this.modelId.isEmpty()) {
            throw new IllegalArgumentException("Invalid ModelId");
        }
        this.setRetryVisibility(4);
        this.logger.info("Upgrading mAmid: " + modelId + ", mModelId: " + this.modelId);
        TextView idText = (TextView) this.findViewById(R.id.dev_id_txt);
        idText.setText(modelId);
        devImg.setImageResource(ProductImageResolver.resolveImage(this.device, this.modelId));
        devImg.setVisibility(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        upgradeInProgress = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        UiHelper.clearKeepScreenOn(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Without this guard, every return from the background would restart the upgrade.
        if (!upgradeInProgress) {
            upgradeInProgress = true;
            UiHelper.keepScreenOn(this);
            this.startUpgrade();
        }
    }

    /**
     * Uses device, so it is only valid after onCreate has found a camera.
     */
    final void checkFirmware() {
        new FirmwareChecker(this, this.logger,
                new CameraSettingClient(this, this.device.getId()),
                this.device).check(new UpgradeCallbacks(this));
    }

    final void startUpgrade() {
        Context context = this.getApplicationContext();
        // With no network it shows a dialog and the retry button instead of starting, which leaves
        // the user a way to try again.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            UiHelper.showDialog(this, R.string.live_no_internet, R.string.live_turn_on_network);
            this.setRetryVisibility(0);
            return;
        }
        this.setRetryVisibility(4);
        // The loading state is shown before the thread starts, so it is visible while the
        // background work runs.
        this.manager.show(new LoadingProgressState(this));
        new Thread(new StartUpgradeTask(this)).start();
    }

    /**
     * The extra key must match the one read in onCreate, or the lookup gets null and the activity
     * finishes.
     */
    public static Intent createIntent(Context context, String amid) {
        Intent intent = new Intent(context, UpgradeFwActivity.class);
        intent.putExtra("device_id", amid);
        return intent;
    }

    public void showUpgrade(UpgradeStrategy info) {
        this.runOnUiThread(new ShowUpgradeDialogRunnable(this, info));
    }

    public void showUpgradeSuccess(String version) {
        // Skips the UI update once the activity is closing.
        if (this.isFinishing()) {
            return;
        }
        this.runOnUiThread(new FinishWithResultRunnable(this, version));
    }

    public void showLatestNotice() {
        if (this.isFinishing()) {
            return;
        }
        UiHelper.showDialog(this, R.string.firmup_dialog_title, R.string.firmup_latest_firm_notify, true);
    }

    public void showErrorMessage(String message) {
        if (this.isFinishing()) {
            return;
        }
        this.setRetryVisibility(0);
        this.runOnUiThread(new ShowErrorRunnable(this, message));
    }

    public void setRetryVisibility(int visiblity) {
        // Only VISIBLE (0) and INVISIBLE (4) are applied. Any other value, such as 8 for GONE, is
        // ignored.
        if (visiblity == 0 || visiblity == 4) {
            this.runOnUiThread(new SetRetryVisibilityRunnable(this, visiblity));
        }
    }
}
