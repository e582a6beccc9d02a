package eu.evrolor.cerebro.setting.recording;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;

/** The user confirmed formatting the camera's SD card. */
class FormatSdcardConfirmListener implements DialogInterface.OnClickListener {
    final RecordingFragOnkyo fragment;

    FormatSdcardConfirmListener(RecordingFragOnkyo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadProvider.getInstance().post(new FormatSdCardRequest());
    }
}
