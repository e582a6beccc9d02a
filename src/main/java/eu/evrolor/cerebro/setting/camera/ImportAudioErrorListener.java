/*
 * Dismissing the import error dialog with any button shows VoiceGreetingFrag.alarmDialog again,
 * which VoiceSourceChoiceListener hid before opening the picker.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class ImportAudioErrorListener implements DialogInterface.OnClickListener {
	final ImportAudioErrorCallback owner;

	ImportAudioErrorListener(ImportAudioErrorCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.frag.alarmDialog.show();
	}
}
