/*
 * Handles the relay's reply to the setup request made by RelaySetupRunnable. While the fragment is
 * resumed and not finished, the body is parsed as a UTF-8 JSON array and handed to the fragment.
 * The fragment is then marked finished and polling of the stored camera begins. A failed request
 * schedules the fragment's timeout task five seconds later.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.aws.RelayClient;

import eu.evrolor.cerebro.R;

class RelayListener implements RelayClient.ResultCallback {
   final QrCodeFragment owner;

   RelayListener(QrCodeFragment qrCodeFragment) {
      owner = qrCodeFragment;
   }

   @Override
   public void onResult(int retStatus, byte[] content) {
      if(!owner.finished && owner.isResumed()) {
         StringBuilder message = (new StringBuilder()).append("onRelaySetupDevListener() ret: ").append(retStatus).append(" response: ");
         // The logged text is decoded with the platform default charset, while the parse below
         // names UTF-8.
         Logger.logDebug(message.append(new String(content)).toString());

         try {
            JSONArray response = new JSONArray(new String(content, "UTF-8"));
            owner.handleInstallResponse(response);
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            UiHelper.showError(owner.activity, R.string.install_qr_mode_failed, true);
         } catch (JSONException e) {
            e.printStackTrace();
            UiHelper.showError(owner.activity, R.string.install_qr_mode_failed, true);
         }

         // finished is set and the device check is scheduled even when parsing failed and an error
         // was shown, so a late second reply takes the warning branch.
         owner.finished = true;
         owner.scheduleDeviceCheck(CameraStore.getInstance().getCamera(owner.deviceSkypeId));
      } else {
         Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
      }
   }

   @Override
   public void onFailure(int retStatus) {
      owner.handler.postDelayed(owner.timeoutTask, 5000L);
   }
}
