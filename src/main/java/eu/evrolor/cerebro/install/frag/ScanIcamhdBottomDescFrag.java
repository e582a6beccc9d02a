/*
 * Implements the install step that scans the QR code printed on a device. goNext opens the barcode
 * scanner, and onActivityResult extracts the device id, password and MAC from the scanned text
 * into package-visible fields. Unless a camera with that id is already stored,
 * scheduleDelayedAction hands this fragment to a ScanIcamhdPostTask that runs one second later. A
 * known id instead raises a warning dialog whose OK button gets a ScanClearSessionDialogListener.
 * Like the other install steps, it posts UI visibility events when its view is created and listens
 * on the MainThreadProvider bus only while resumed.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.google.zxing.client.android.Intents;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.install.InstallNewDevActivity;

import app.mainthread.MainThreadProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanIcamhdBottomDescFrag extends Fragment implements InstallNewDevActivity.StepNavigation
{
	private static final String logTag = ScanIcamhdBottomDescFrag.class.getSimpleName();

	private Activity activity;
	String devMac, devPassword, amid;
	@InjectView(R.id.txtScanIcamhdBottom)
	TextView mTxtScanBottom;

	/**
	 * Exposes the private log tag to other classes in the package.
	 */
	static String getLogTag()
	{
		return logTag;
	}

	final void scheduleDelayedAction()
	{
		// The no-argument Handler binds to the calling thread's looper, so this must run on a
		// thread that has one, as onActivityResult does on the main thread.
		new Handler().postDelayed(new ScanIcamhdPostTask(this), 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == 0)
		{
			switch (resultCode)
			{
				case Activity.RESULT_OK:
					// Scans in any other format fall through to the break with no message.
					if ((intent.getStringExtra("SCAN_RESULT_FORMAT").equals("QR_CODE")))
					{
						String qrString = intent.getStringExtra("SCAN_RESULT");

						// e.g. '{01}skypeId{02}devPassword{03}macAddr'
						Pattern RSTP_PLAY_PATTERN = Pattern.compile(
								"\\{01\\}([A-Za-z0-9]+)\\{02\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})");

						// find searches anywhere in the text, so surrounding characters are
						// allowed; for {01}cam42{02}pw7{03}00A0B1C2D3E4 the groups give amid
						// cam42, password pw7 and MAC 00A0B1C2D3E4.
						Matcher match = RSTP_PLAY_PATTERN.matcher(qrString);

						if (match.find())
						{
							amid = match.group(1);
							devPassword = match.group(2);
							devMac = match.group(3);
						}
						else
						{
							// Fallback for codes without the {02} part; the password becomes an
							// empty string, which the log line below prints as empty rather than
							// masked.
							RSTP_PLAY_PATTERN = Pattern.compile(
									"\\{01\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})");

							match = RSTP_PLAY_PATTERN.matcher(qrString);
							if (match.find())
							{
								amid = match.group(1);
								devPassword = "";
								devMac = match.group(2);
							}
							else
							{
								UiHelper.showDialog(activity, R.string.common_error, R.string.install_qr_code_not_from_dev);
								return;
							}
						}

						Logger.buildLogMessage("mAMID: " + amid);
						Logger.buildLogMessage("mDevPwd: " + (devPassword.isEmpty() ? "" : "***"));
						Logger.buildLogMessage("mDevMac: " + devMac);

						if (CameraStore.getInstance().hasCamera(amid))
						{
							String skypeId = String.format(activity.getResources().getString(R.string.install_already_installed), amid);
							UiHelper.showDialog(activity,
											getResources().getString(R.string.common_warning), skypeId,
											android.R.string.ok, new ScanClearSessionDialogListener(this),
											0, null,
											R.string.common_cancel, null);
						}
						else
						{

							scheduleDelayedAction();
						}
					}

					break;
				case Activity.RESULT_CANCELED:
					// A cancelled scan shows an error, while any other result code is ignored.
					UiHelper.showError(activity, "Scan failed", false);
					break;
			}
		}
	}

	@Override
	public void goBack()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.layout_install_scan_icamhd_bottom_desc, null);
		ButterKnife.inject(this, view);

		UiHelper.applyTextStyle(mTxtScanBottom);

		MainThreadProvider.getInstance().post(new ManualImageVisibility(0));
		MainThreadProvider.getInstance().post(new BackButtonVisibility(0));
		MainThreadProvider.getInstance().post(new ProductImageVisibility(4));
		MainThreadProvider.getInstance().post(new NextButtonVisibility(0));
		MainThreadProvider.getInstance().post(new ProgressVisibility(4));
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MainThreadProvider.getInstance().unregister(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MainThreadProvider.getInstance().register(this);
	}

	@Override
	public void goNext()
	{
		Intent intent = new Intent(activity, CaptureActivity.class);
		intent.setAction("com.google.zxing.client.android.SCAN");
		intent.putExtra(Intents.Scan.MODE, "QR_CODE_MODE");
		this.startActivityForResult(intent, 0);
	}
}
