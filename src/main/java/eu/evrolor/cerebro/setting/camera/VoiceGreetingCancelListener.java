/*
 * When the audio file picker is cancelled, VoiceGreetingFrag.alarmDialog, hidden when the picker
 * opened, is shown again.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.alert.AudioFilePicker;

class VoiceGreetingCancelListener implements AudioFilePicker.CancelCallback {
	final VoiceSourceChoiceListener owner;

	VoiceGreetingCancelListener(VoiceSourceChoiceListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		owner.frag.alarmDialog.show();
	}
}
