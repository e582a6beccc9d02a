package eu.evrolor.cerebro.multilive;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

/** The settings dialog's 2-way audio switch: toggles the camera's 2-way audio. */
class TwowayAudioSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingDialog dialog;

    TwowayAudioSwitchListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainThreadProvider.getInstance().post(new ChannelTag(dialog.camera.getId()));
        dialog.dismiss();
    }
}
