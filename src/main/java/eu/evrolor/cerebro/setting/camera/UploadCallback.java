package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.AudioFilePicker;

import j.a.a.a.c_2;

class UploadCallback implements AudioFilePicker.FileSelectedCallback {
  final VoiceSourceChoiceListener owner;

  UploadCallback(VoiceSourceChoiceListener owner) {
    this.owner = owner;
  }

  @Override
  public void onFileSelected(String path) {
    owner.frag.showUploadResult(R.string.common_uploading);
    owner.frag.startUploadService(path, c_2.c(path));
  }
}
