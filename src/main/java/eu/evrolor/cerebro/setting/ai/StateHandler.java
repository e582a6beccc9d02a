/*
 * Drives the face recognition session as a state machine on the fragment. lastState holds the
 * current phase, and state keeps the phase to restore after a pause. Messages 1, 2 and 3 move
 * through DETECTING, LEARNING and SHOWING_IMGS; each is accepted only from the phase before it or
 * from the same phase, and each keeps the screen on. Message 4 pauses, 5 resumes by re-posting the
 * matching message, and 6 stops everything.
 */
package eu.evrolor.cerebro.setting.ai;

import android.os.Handler;
import android.os.Message;

import com.evrolor.icam.util.UiHelper;

/*Messages for Recognizing Face:
 * 1: start face (image) learning
 * 2: reset face learning
 * 3: show the latest learned image; the message data holds bucketName and objectKey
 * 4: pause (or suspend) the activity
 * 5: resume the activity
 * 6: stop
 */
class StateHandler extends Handler {

    final AiRecognitionFrag frag;
    StateHandler(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch(msg.what) {
            case 1:                 // msg.what == 1 is to start face recognition (image) learning
                // Accepted from STOPPED or DETECTING, so a repeated message 1 runs detection
                // again; from any other phase it is ignored.
                if (frag.lastState == AiRecognitionFrag.RecognitionState.STOPPED ||
                        frag.lastState == AiRecognitionFrag.RecognitionState.DETECTING) {
                    UiHelper.keepScreenOn(frag.activity);
                    frag.lastState = AiRecognitionFrag.RecognitionState.DETECTING;
                    frag.startFaceLearning();
                }
                break;
            case 2:                 // msg.what == 2 is to reset face recognition learning
                if (frag.lastState == AiRecognitionFrag.RecognitionState.DETECTING ||
                        frag.lastState == AiRecognitionFrag.RecognitionState.LEARNING) {
                    UiHelper.keepScreenOn(frag.activity);
                    frag.lastState = AiRecognitionFrag.RecognitionState.LEARNING;
                    frag.resetFaceRecognition();
                }
                break;
            case 3:                 // msg.what == 3 is to update face name table
                if (frag.lastState == AiRecognitionFrag.RecognitionState.LEARNING ||
                        frag.lastState == AiRecognitionFrag.RecognitionState.SHOWING_IMGS) {
                    UiHelper.keepScreenOn(frag.activity);
                    frag.lastState = AiRecognitionFrag.RecognitionState.SHOWING_IMGS;
                    // The bucketName and objectKey keys are read from the message's Bundle, and a
                    // missing key yields null.
                    frag.updateFaceName(msg.getData().getString("bucketName"), msg.getData().getString("objectKey"));
                }
                break;
            case 4:
                UiHelper.clearKeepScreenOn(frag.activity);
                // The current phase is saved in state before lastState becomes PAUSE, so message 5
                // can restore it.
                frag.state = frag.lastState;
                frag.lastState = AiRecognitionFrag.RecognitionState.PAUSE;
                break;
            case 5:                 // msg.what == 5 is to resume face recognition learning
                if (frag.lastState == AiRecognitionFrag.RecognitionState.PAUSE) {
                    frag.lastState = frag.state;
                    // DETECTING re-posts message 1 after 2000 ms and LEARNING re-posts message 2
                    // after 5000 ms. SHOWING_IMGS stops at once, and STOPPED posts nothing.
                    switch (frag.lastState) {
                        case DETECTING:
                            this.sendEmptyMessageDelayed(1, 2000);
                            break;
                        case LEARNING:
                            this.sendEmptyMessageDelayed(2, 5000);
                            break;
                        case SHOWING_IMGS:
                            this.sendEmptyMessage(6);
                            break;
                    }
                }
                break;
            case 6:
                // Removing all queued messages first drops any delayed 1 or 2 from a resume, so
                // nothing restarts after the stop. The dialog recorded by DialogShowListener is
                // then cancelled.
                this.removeCallbacksAndMessages(null);
                UiHelper.clearKeepScreenOn(frag.activity);
                frag.state = frag.lastState = AiRecognitionFrag.RecognitionState.STOPPED;
                if (frag.dialog != null) {
                    frag.dialog.cancel();
                }
                break;
        }
    }

}
