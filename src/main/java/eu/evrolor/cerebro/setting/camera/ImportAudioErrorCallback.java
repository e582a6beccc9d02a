/*
 * Handles AudioFilePicker finding no audio to import by showing an error dialog on
 * VoiceGreetingFrag's activity with an OK button. That button's ImportAudioErrorListener shows
 * alarmDialog again, the dialog hidden before the picker opened.
 */
package eu.evrolor.cerebro.setting.camera;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.AudioFilePicker;

class ImportAudioErrorCallback implements AudioFilePicker.EmptyListCallback {
	final VoiceSourceChoiceListener owner;

	ImportAudioErrorCallback(VoiceSourceChoiceListener owner) {
		this.owner = owner;
	}

	@Override
	public void onEmpty() {
		UiHelper.showDialog(
			owner.frag.activity,
			R.string.common_error,
			R.string.setting_speech_import_audio_error_msg,
			R.string.common_ok,
			new ImportAudioErrorListener(this),
			0,
			null,
			0,
			null
		);
	}
}
