/*
 * When recording is cancelled, VoiceGreetingFrag.alarmDialog is shown again so another source can
 * be chosen.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.alert.AudioCreateDialog;

class VoiceUploadCancelListener implements AudioCreateDialog.CancelListener {
	final VoiceSourceChoiceListener owner;

	VoiceUploadCancelListener(VoiceSourceChoiceListener owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		owner.frag.alarmDialog.show();
	}
}
