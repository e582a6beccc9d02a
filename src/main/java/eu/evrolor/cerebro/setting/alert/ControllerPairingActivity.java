/*
 * Screen that runs a ten-second pairing countdown for the current camera. onCreate builds a
 * CameraSettingClient for that camera's id, attaches state and idle listeners, sets the progress
 * bar to 10, and starts pairing. onPause starts PairingStartRunnable on a new thread, cancels the
 * countdown and dismisses any open dialog.
 */
package eu.evrolor.cerebro.setting.alert;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;

import com.evrolor.icam.uiwidget.CircularProgressBar;
import com.evrolor.icam.uiwidget.Dialogs;
import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

public class ControllerPairingActivity extends Activity {

  static final String TAG = "ControllerPairingActivity";

  Activity activity;

  CameraSettingClient pairing;

  private CameraSettingClient.PairingEventsResult listener = new PairingResultCallback(this);

  CircularProgressBar countdownBar;

  Dialogs dialog;

  private String userId;

  /**
   * The timer runs 10000 ms in total and ticks every 500 ms; the bar starts at 10.
   */
  CountDownTimer countdownTimer = new PairingCountdownTimer(this, 10000L, 500L);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A restored instance finishes at once instead of rebuilding, so pairing is not started again
    // after recreation.
    if (savedInstanceState != null) {
      this.finish();
      return;
    }

    requestWindowFeature(Window.FEATURE_NO_TITLE);

    setContentView(R.layout.activity_controller_pair);
    setFinishOnTouchOutside(false);

    activity = this;

    userId = CameraStore.getInstance().getCurrentCamera().getId();
    pairing = new CameraSettingClient(this.getApplicationContext(), userId);

    countdownBar = (CircularProgressBar) findViewById(R.id.countdownProgress);
    countdownBar.setProgress(10);

    pairing.setStateListener(new PairingCallbackStub(this));
    pairing.setIdleListener(new PairingTimerCallback(this));

    startPairing();
  }


  /**
   * Back is ignored on this screen.
   */
  @Override
  public void onBackPressed() {
  }

  @Override
  protected void onPause() {
    super.onPause();

    new Thread(new PairingStartRunnable(this)).start();

    countdownTimer.cancel();

    Dialog dialog = this.dialog;
    if (dialog != null) {
      dialog.dismiss();
      this.dialog = null;
    }
  }

  /**
   * Dispatches the command with the result listener, then refreshes the client.
   */
  final void startPairing() {
    pairing.dispatchCommand(listener);
    pairing.refresh();
  }
}
