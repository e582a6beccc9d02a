/*
 * Searches for one device by MAC and then configures it over its local HTTP API. configure stores
 * the ids and password in fields, and these must be set before onResume. onResume registers on the
 * MainThreadProvider bus and starts a DeviceSearcher run in QR install state, reporting through
 * DeviceSearchListener; onPause unregisters and stops it. sendSetupCfg posts setCfg and
 * sendTimeSync posts setTime, and each hands its reply to a response handler built with this
 * fragment. onSetupFinished hides progress and posts SetupFinishedEvent.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.aws.DeviceSearcher;
import app.device.status.InstallState;
import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.MiscUtils;
import com.evrolor.icam.util.NetworkUtils;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SetupIcamhdFrag extends Fragment implements InstallNewDevActivity.StepNavigation {

	Activity activity;
	private DeviceSearcher installTask;

	/**
	 * Passed to DeviceSearcher.start as its count argument in startSearch.
	 */
	private final int maxAttempts = 10;
	private final int retryLimit = 5;

	String devicePwd;
	String deviceMac;
	String amId;

	ProgressDialog progressDialog = null;
	@InjectView(R.id.btn_refresh) ImageButton mRefreshBtn;

	private DeviceSearcher.ResultCallback searchCallback = null;
	/**
	 * Counts scheduleRetry calls. startSearch leaves it unchanged.
	 */
	int attemptCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = getActivity();

		installTask = new DeviceSearcher();
		searchCallback = new DeviceSearchListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_install_setup_icamhd, null);
		ButterKnife.inject(this, view);

		// Unlike the other setup step, this one shows the next button and leaves the progress view
		// invisible.
		MainThreadProvider.getInstance().post(new BackButtonVisibility(View.GONE));
		MainThreadProvider.getInstance().post(new NextButtonVisibility(View.VISIBLE));
		MainThreadProvider.getInstance().post(new ProductImageVisibility(View.INVISIBLE));
		MainThreadProvider.getInstance().post(new ManualImageVisibility(View.INVISIBLE));
		MainThreadProvider.getInstance().post(new ProgressVisibility(View.INVISIBLE) );

		return view;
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

		ButterKnife.reset(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);
		stopInstaller();
	}

	@Override
	public void onResume() {
		super.onResume();
		MainThreadProvider.getInstance().register(this);
		startSearch();
	}

	final void onSetupFinished() {
		hideProgress();

		MainThreadProvider.getInstance().post(new SetupFinishedEvent());
	}

	private void stopInstaller() {
		if (installTask != null) {
			installTask.stop();
		}
	}

	void hideProgress() {
		if (progressDialog != null) {
			activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					progressDialog.dismiss();
				}
			});
		}
	}

	/**
	 * Shows the searching message, hides the refresh button and searches for deviceMac, with only
	 * the result callback attached.
	 */
	void startSearch() {
		showMessage(R.string.home_search_dev);
		mRefreshBtn.setVisibility(View.INVISIBLE);

		installTask.start(activity, null, deviceMac, InstallState.INSTALL_DEV_WITH_QR, maxAttempts, null, null, searchCallback);
	}

	void sendTimeSync(JSONObject jsonObj) {
		String ip = jsonObj.optString("ip");
		String url = NetworkUtils.buildUrl(ip, "setTime", jsonObj);
		JSONObject send = new JSONObject();
		try {
			send.put("authCode", CameraStore.getInstance().getCamera(amId).getAuthCode());
			// Zone is the raw offset in minutes without daylight saving. For example, UTC+01:00
			// gives 3600000 / 60000 = 60.
			send.put("zone", (TimeZone.getDefault().getRawOffset() / 60000));
			send.put("zoneStr", TimeZone.getDefault().getID());
		} catch (JSONException e) {
			e.printStackTrace();

		}
		NetworkUtils.postJson(true, activity, url, send, new SetupFinishResponseHandler(this));
	}

	/**
	 * Sets the fields directly and not through arguments. startSearch reads deviceMac and
	 * sendSetupCfg reads devicePwd, so this must run before the fragment resumes.
	 */
	public SetupIcamhdFrag configure(String amId, String devicePwd, String deviceMac) {
		this.amId = amId;
		this.devicePwd = devicePwd;
		this.deviceMac = deviceMac;
		Logger.buildLogMessage("mAMID: " + this.amId);
		Logger.buildLogMessage("mDevMac: " + this.deviceMac);
		return this;
	}

	void sendSetupCfg(JSONObject jsonObj) {
		String ip = jsonObj.optString("ip");
		String type = jsonObj.optString("model");
		String url = NetworkUtils.buildUrl(ip, "setCfg", jsonObj);
		JSONObject send = new JSONObject();
		try {
			send.put("authCode", MiscUtils.md5("0"));
			// devicePwd must be non-null because isEmpty is called on it. When it is empty, only
			// authCode and setup are sent, with no skypeId or skypePwd.
			if (devicePwd.isEmpty() == false) {
				send.put("skypeId", amId);
				send.put("skypePwd", devicePwd);
			}
			send.put("setup", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		NetworkUtils.postJson(true, activity, url, send,
				new IcamhdSetupResponseHandler(this, jsonObj, type));
	}

	/**
	 * Calls 1 to 4 post ShowDialogRunnable after 1 second on a new Handler for the calling thread.
	 * The fifth call runs RefreshRunnable on the UI thread instead.
	 */
	void scheduleRetry(int retry, JSONObject result) {
		attemptCount++;
		if (attemptCount == 5) {
			activity.runOnUiThread(new RefreshRunnable(this));
		} else {
			new Handler().postDelayed(new ShowDialogRunnable(this, retry, result), 1000);
		}
	}

	void showMessage(int message) {
		activity.runOnUiThread(new ShowProgressRunnable2(this, message));
	}
}
