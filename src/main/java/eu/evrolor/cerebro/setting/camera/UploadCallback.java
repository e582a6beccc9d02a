/*
 * When the audio picker returns a path, shows the uploading message on the owner's fragment. It
 * then starts the upload with the full path and the file name that FilenameUtils.getName extracts
 * from it.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.AudioFilePicker;

import org.apache.commons.io.FilenameUtils;

class UploadCallback implements AudioFilePicker.FileSelectedCallback {
  final VoiceSourceChoiceListener owner;

  UploadCallback(VoiceSourceChoiceListener owner) {
    this.owner = owner;
  }

  @Override
  public void onFileSelected(String path) {
    owner.frag.showUploadResult(R.string.common_uploading);
    owner.frag.startUploadService(path, FilenameUtils.getName(path));
  }
}
