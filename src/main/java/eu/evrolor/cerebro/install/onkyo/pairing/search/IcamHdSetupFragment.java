/*
 * Pairs a device found by QR token in three steps: first a local search, then a setup request,
 * then a time sync. The DeviceSearcher starts in onResume and stops in onPause. A found device
 * goes through SearchResultRunnable to sendSetup, and InstallResponseHandler stores the camera and
 * calls syncTime. SetTimeResponseHandler then opens WelcomeFragment. Failed steps come back
 * through retryConnection, which reposts them through ResultDispatchRunnable up to four times.
 * Credentials must come from setCredentials or saved state before the search runs.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.aws.DeviceSearcher;
import app.device.status.InstallState;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;
import eu.evrolor.cerebro.install.frag.DeviceType;
import eu.evrolor.cerebro.install.onkyo.PageControl;
import eu.evrolor.cerebro.install.onkyo.setupcomplete.WelcomeFragment;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class IcamHdSetupFragment extends Fragment implements InstallNewDevActivity.StepNavigation {

    Activity activity;

    ProgressDialog progressDialog = null;

    private DeviceSearcher finder;
    private DeviceSearcher.ResultCallback deviceListener = null;
    ImageButton refreshButton;
    /**
     * Shared by setup and time-sync retries; reset to 0 each time a device is found.
     */
    int retryCount = 0;

    String skypeId, skypePwd, randToken;

    /**
     * Always opens WelcomeFragment with the ICAMHD product, whatever product started the flow.
     */
    final void navigateToSetupFragment() {
        hideProgress();
        Fragment nextFragment = new WelcomeFragment();
        Bundle args = new Bundle();
        DeviceType product = DeviceType.ICAMHD;
        args.putSerializable("ARG_PRODUCT_ENUM", product);
        nextFragment.setArguments(args);

        PageControl pager = (PageControl) getActivity();
        pager.replaceFragment(nextFragment);
    }

    private void stopFinder() {
        if(finder != null) {
            finder.stop();
        }
    }

    @Override
    public void goNext() {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        super.onPause();

        stopFinder();
    }

    @Override
    public void onResume() {
        super.onResume();

        startFinder();
    }

    /**
     * Queues a dismissal only when a dialog exists.
     */
    void hideProgress() {
        if(progressDialog != null) {
            activity.runOnUiThread(new DismissProgressRunnable(this));
        }
    }

    /**
     * refreshButton is set in onViewCreated, which runs before onResume, so it exists here. The
     * button is hidden while searching and shown again on NOT_FOUND_DEV. The search passes
     * randToken in the with-QR state.
     */
    void startFinder() {
        showStatus(R.string.home_search_dev);
        refreshButton.setVisibility(View.INVISIBLE);
        finder.start(activity, null, randToken, InstallState.INSTALL_DEV_WITH_QR, 10, null, null, deviceListener);
    }

    void showStatus(int statusCode) {
        activity.runOnUiThread(new ShowProgressRunnable(this, statusCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        finder = new DeviceSearcher();
        deviceListener = new SearchListener(this);
        if(savedInstanceState != null) {
            // The current field is the default, so a value from setCredentials survives when the
            // saved Bundle lacks that key.
            skypeId = savedInstanceState.getString("skypeId", skypeId);
            skypePwd = savedInstanceState.getString("skypePwd", skypePwd);
            randToken = savedInstanceState.getString("randToken", randToken);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("skypeId", skypeId);
        outState.putString("skypePwd", skypePwd);
        outState.putString("randToken", randToken);
    }

    /**
     * Sends setTime with the auth code of the camera stored under skypeId, so
     * InstallResponseHandler must have added that camera first. The offset is computed on each
     * call; for example UTC+2 gives 7,200,000 / 60,000 = 120.
     */
    void syncTime(JSONObject jsonConfig) {
        String ip = jsonConfig.optString("ip");
        String url = NetworkUtils.buildUrl(ip, "setTime", jsonConfig);
        JSONObject param = new JSONObject();

        try {
            param.put("authCode", CameraStore.getInstance().getCamera(skypeId).getAuthCode());

            param.put("zone", TimeZone.getDefault().getRawOffset()/60000);
            param.put("zoneStr", TimeZone.getDefault().getID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkUtils.postJson(true, activity, url, param, new SetTimeResponseHandler(this));

    }

    /**
     * Returns this so it can be chained onto construction before the fragment is shown.
     */
    public IcamHdSetupFragment setCredentials(String id, String spwd, String tok){
        skypeId = id;
        skypePwd = spwd;
        randToken = tok;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_install_setup_icamhd, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshButton = (ImageButton) view.findViewById(R.id.btn_refresh);
    }

    /**
     * Sends setCfg to the found device; the credentials are added only when skypePwd is non-null
     * and non-empty. The reply handler keeps jsonConfig so a retry or the time sync can reuse it.
     */
    void sendSetup(JSONObject jsonConfig) {
        String ip = jsonConfig.optString("ip");
        String model = jsonConfig.optString("model");
        String url = NetworkUtils.buildUrl(ip, "setCfg", jsonConfig);

        JSONObject param = new JSONObject();
        try {
            param.put("authCode", MiscUtils.md5("0"));
            if(skypePwd != null && !skypePwd.isEmpty()) {
                param.put("skypeId", skypeId);
                param.put("skypePwd", skypePwd);
            }
            param.put("setup", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkUtils.postJson(true, activity, url, param, new InstallResponseHandler(this, jsonConfig, model));
    }

    /**
     * The fifth failure hides the progress dialog and stops; the first four repost the same step
     * after 1000 ms.
     */
    void retryConnection(int retryType, JSONObject device){
        if(++retryCount == 5) {
            activity.runOnUiThread(new HideProgressRunnable(this));
        }
        else {
            new Handler().postDelayed(new ResultDispatchRunnable(this, retryType, device), 1000);
        }
    }
}
