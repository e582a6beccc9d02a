/*
 * Confirm handler for the ReceiveGDUResult dialog. It posts a new SettingModel, takes the uploaded
 * file as the alarm sound when one was named, then reshows alarmDialog and dismisses itself.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;
import android.text.Html;

import eu.evrolor.cerebro.setting.SettingModel;
import app.mainthread.MainThreadProvider;

class GduResultConfirmListener implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag.ReceiveGDUResult result;

    GduResultConfirmListener(VoiceGreetingFrag.ReceiveGDUResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        MainThreadProvider.getInstance().post(new SettingModel());
        // uploadFileName must be non-null. When it is empty, the previous sound path and label
        // stay; otherwise the path goes under /mnt/sdcard/music/ and the label shows the name
        // underlined.
        if (!result.fragment.uploadFileName.isEmpty()) {
            result.fragment.selectedSoundPath = "/mnt/sdcard/music/"
                    + result.fragment.uploadFileName;
            result.fragment.soundText.setText(Html
                    .fromHtml("<u>" + result.fragment.uploadFileName + "</u>"));
        }

        result.fragment.alarmDialog.show();
        dialog.dismiss();
    }
}
