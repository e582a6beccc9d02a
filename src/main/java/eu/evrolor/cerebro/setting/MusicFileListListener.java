/*
 * Reports the music file list for the speech entry given at construction, posting a JsonSpeechData
 * built from that entry's key. Success posts the array with code 0. Failure posts a null array
 * with the error code, so a receiver tells the two cases apart by the code rather than by a
 * separate callback.
 */
package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.setting.speech.JsonSpeechData;
import eu.evrolor.cerebro.setting.speech.KeyValuePair;
import app.mainthread.MainThreadProvider;

class MusicFileListListener extends CameraSettingClient.GetMusicFileListListener {

    final SettingActivity activity;
    final KeyValuePair speechList;

    MusicFileListListener(SettingActivity activity, KeyValuePair speechList) {
        super();
        this.activity = activity;
        this.speechList = speechList;
    }

    @Override
    public void onResult(JSONArray alist) {
        JsonSpeechData holder = new JsonSpeechData(speechList.key, alist, 0);
        MainThreadProvider.getInstance().post(holder);
    }

    @Override
    public void onFailure(int code) {
        Logger.logWarn("Get music file list setting fail");
        JsonSpeechData holder = new JsonSpeechData(speechList.key, null, code);
        MainThreadProvider.getInstance().post(holder);
    }
}
