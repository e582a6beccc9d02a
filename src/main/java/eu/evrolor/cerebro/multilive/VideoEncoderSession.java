package eu.evrolor.cerebro.multilive;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/** One recording: the encoders, the MP4 muxer and their state, shared by the drain tasks. */
class VideoEncoderSession {
    MediaCodec videoEncoder;
    MediaCodec audioEncoder;
    final MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
    final MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
    MediaMuxer muxer;
    volatile boolean muxerStarted = false;
    int videoTrackIndex = -1;
    int audioTrackIndex = -1;
    final AtomicInteger activeTrackCount = new AtomicInteger();
    long lastAudioPresentationTimeUs = 0L;
    /** The audio tap feeding audioEncoder, or null when the recording has no sound. */
    AudioEncoderProcessor audioSource;

    private final String amid;
    private final String fileName;

    VideoEncoderSession(String amid, String fileName) {
        this.amid = amid;
        this.fileName = fileName;
    }

    /** Both encoders are drained: closes the file and tells the live view. */
    void finishRecording() {
        try {
            videoEncoder.stop();
            videoEncoder.release();
            if (audioEncoder != null) {
                audioEncoder.stop();
                audioEncoder.release();
            }
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
        } catch (Exception e) {
            Logger.logError("Finish recording: " + e);
        }
        MainThreadProvider.getInstance().post(new LiveRecordingStopEvent(amid, fileName));
    }
}
