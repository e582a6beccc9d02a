/*
 * Handles the reply to a request that changes the interval-shot setting. On success it applies the
 * requested values held in an IntPairHolder to the activity's IntervalShotState. In both cases it
 * posts an IntBoolIntTriple with a result code and the current state to the main thread.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.IntBoolIntTriple;
import eu.evrolor.cerebro.setting.alert.IntPairHolder;
import app.mainthread.MainThreadProvider;

class FaceRecognitionCallback2 extends CameraSettingClient.JsonCallback {
    
    /**
     * Requested values: first set to 1 turns shooting on and any other value turns it off; second
     * is passed through as the seconds value.
     */
    final IntPairHolder settings;
    
    final SettingActivity activity;
    
    FaceRecognitionCallback2(SettingActivity _activity, IntPairHolder s) {
        activity = _activity;
        settings = s;
    }
    
    @Override
    public void onFailure(int i) {
        // Only code 538 adds an info message before the usual result post.
        if (i == 538) {
            UiHelper.showInfo(activity.activity,
                    activity.getResources().getString(R.string.face_recognizing_stopby_privacy));
        }
        
        // Posts the failure code together with the interval-shot state, which this failure leaves
        // unchanged.
        MainThreadProvider.getInstance().post(
                new IntBoolIntTriple(i, activity.intervalShotSetting.isShotting(),
                        activity.intervalShotSetting.getSeconds())
        );
        
    }
    
    @Override
    public void onSuccess() {
        
        // E.g. a holder of (1, 30) gives update(true, true, 30), and (0, 30) gives update(true,
        // false, 30).
        boolean sh = (settings.first == 1) ? true : false;
        activity.intervalShotSetting.update(true, sh, settings.second);
        
        // Code 0 marks success.
        MainThreadProvider.getInstance().post(
                new IntBoolIntTriple(0, activity.intervalShotSetting.isShotting(),
                        activity.intervalShotSetting.getSeconds())
        );
    }
    
}
