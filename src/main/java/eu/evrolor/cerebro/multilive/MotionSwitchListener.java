package eu.evrolor.cerebro.multilive;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

/** The settings dialog's motion tracking switch: turns the camera's auto tracking on. */
class MotionSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingDialog dialog;

    MotionSwitchListener(SettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainThreadProvider.getInstance().post(new DeviceIdEvent(dialog.camera.getId()));
        dialog.dismiss();
    }
}
