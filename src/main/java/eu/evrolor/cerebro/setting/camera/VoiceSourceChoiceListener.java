/*
 * Acts on the choice made in VoiceGreetingFrag's source dialog. Choice 0 opens an AudioFilePicker,
 * whose file, cancel and empty callbacks are UploadCallback, VoiceGreetingCancelListener and
 * ImportAudioErrorCallback. Choice 1 opens an AudioCreateDialog for recording, whose result and
 * cancel callbacks are VoiceUploadCallback and VoiceUploadCancelListener. The cancel and error
 * paths show alarmDialog again.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.alert.AudioCreateDialog;
import eu.evrolor.cerebro.setting.alert.AudioFilePicker;

class VoiceSourceChoiceListener implements DialogInterface.OnClickListener {
	final VoiceGreetingFrag frag;

	VoiceSourceChoiceListener(VoiceGreetingFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// Choice 0: the source dialog is hidden, and a new picker, stored in frag.alertHelper,
			// gets all three callbacks before it is shown.
			case 0:
				frag.alarmDialog.hide();
				frag.alertHelper = new AudioFilePicker(frag.activity);
				frag.alertHelper.setFileListener(new UploadCallback(this));
				frag.alertHelper.setCancelListener(new VoiceGreetingCancelListener(this));
				frag.alertHelper.setEmptyListener(new ImportAudioErrorCallback(this));
				frag.alertHelper.showAudioPicker();
				break;
					
			// Choice 1: the source dialog is hidden, and the recorder is stored in
			// frag.uploadHelper.
			case 1:
				frag.alarmDialog.hide();
				frag.uploadHelper = new AudioCreateDialog(frag.activity);
				frag.uploadHelper.showRecordDialog();
				frag.uploadHelper.setResultCallback(new VoiceUploadCallback(this));
				frag.uploadHelper.setCancelListener(new VoiceUploadCancelListener(this));
				break;
				
			default:
				// Any other index is only logged; the source dialog stays as it is.
				Logger.logError("Unknown choice cloudUploading source");
				break;
		}
	}
}
