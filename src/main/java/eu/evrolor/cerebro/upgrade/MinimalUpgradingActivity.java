/*
 * Runs a firmware check and an optional upgrade for one camera with no screen of its own, only
 * progress and confirm dialogs. onCreate shows a loading state and starts a worker thread that
 * calls startCheck, which runs FirmwareChecker with a MinimalUpgradeListener. That listener's
 * runnables either finish the activity or, for an available upgrade, start it at once when
 * KEY_NO_PROMOTION is set and otherwise go through showUpgradeDialog. Skip, no-upgrade, error and
 * success all finish through finishOk.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.func.log.AppLogger;
import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.debug.logs.LoggerProvider;
import eu.evrolor.cerebro.helper.progress.DualProgressDialog;
import eu.evrolor.cerebro.helper.progress.ProgressView;
import eu.evrolor.cerebro.setting.CameraSettingClient;
import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;
import eu.evrolor.cerebro.upgrade.status.LoadingProgressState;

public class MinimalUpgradingActivity
        extends AppCompatActivity {
    private AppLogger logger;
    /**
     * The listener's runnables share this progress dialog and show, update or dismiss it.
     */
    ProgressView manager;

    /**
     * Sets RESULT_OK (-1) before finishing, so callers get the same code for success, skip, no
     * upgrade and error.
     */
    final void finishOk() {
        this.setResult(-1);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.logger = new LoggerProvider(this).build();
        String modelId = this.getIntent().getStringExtra("KEY_AMID");
        this.manager = new DualProgressDialog(this);
        this.manager.show(new LoadingProgressState(this));
        // The check fetches from the server on the calling thread, so it is started off the UI
        // thread.
        new Thread(new StartUpgradeRunnable(this, modelId)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UiHelper.clearKeepScreenOn(this);
        UiHelper.applyAutoRotation(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiHelper.keepScreenOn(this);
        UiHelper.applyAutoRotation(this);
    }

    void startUpgrade(UpgradeStrategy info) {
        this.manager.show(new LoadingProgressState(this));
        // Progress and the final outcome come back through an UpgradeActivityCallback that holds
        // this activity and the strategy.
        info.startUpgrade(new UpgradeActivityCallback(this, info));
    }

    public static Intent createIntent(Context context, String modelId, boolean skipPromotion) {
        Intent intent = new Intent(context, MinimalUpgradingActivity.class);
        intent.putExtra("KEY_AMID", modelId);
        intent.putExtra("KEY_NO_PROMOTION", skipPromotion);
        return intent;
    }

    void startCheck(String modelId) {
        CameraStore.CameraSettings device = CameraStore.getInstance().getCamera(modelId);
        new FirmwareChecker(this, this.logger, new CameraSettingClient(this, modelId),
                device).check(new MinimalUpgradeListener(this));
    }

    public void showUpgradeDialog(UpgradeStrategy info) {
        Dialogs.ConfirmDialogBuilder builder = new Dialogs.ConfirmDialogBuilder(this);
        builder.setTitle(R.string.firmup_dialog_title);
        builder.setMessage(new ConfirmMessageSupplier(this, info.getVersion()).get());
        // The dialog is not cancelable, so only Upgrade or Skip can close it.
        builder.setCancelable(false);
        builder.setPositiveButton(this.getString(R.string.firmup_upgrade),
                new ConfirmUpgradeClickListener(this, info));
        builder.setNegativeButton(this.getString(R.string.common_skip),
                new SkipClickListener(this));
        builder.show();
    }
}
