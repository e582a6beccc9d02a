/*
 * After recording, shows an uploading message on VoiceGreetingFrag and starts its upload service
 * with the recorded file's path and name.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.AudioCreateDialog;

class VoiceUploadCallback implements AudioCreateDialog.ResultCallback {
	final VoiceSourceChoiceListener owner;

	VoiceUploadCallback(VoiceSourceChoiceListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(Dialog dialog, String path, String name) {
		owner.frag.showUploadResult(R.string.common_uploading);
		owner.frag.startUploadService(path, name);
	}
}
