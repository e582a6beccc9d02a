package app.aws;

import org.webrtc.MediaConstraints;

/** The audio processing the app asks of WebRTC for the microphone of the 2-way audio. */
public class ConstraintsHelper {

    public static void addAudioConstraints(MediaConstraints constraints) {
        constraints.optional.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "true"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        constraints.optional.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
    }
}
