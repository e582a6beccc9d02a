package eu.evrolor.cerebro.multilive;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Environment;
import android.view.Surface;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.webrtc.AudioTrack;

/**
 * Records a camera's live view to an MP4 file (Movies/CamViewer/&lt;camera&gt;/): the view draws each frame onto the
 * H.264 encoder's input surface, a drain task muxes what it encodes. The WebRTC API gives no tap on the remote
 * audio, so the file has no sound.
 */
public class VideoRecorder {
    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private final Context context;
    private final String amid;
    private VideoEncoderSession session;
    private LiveSurfaceHelper.SurfaceSizeListener frameSource;

    public VideoRecorder(Context context, String amid) {
        this.context = context;
        this.amid = amid;
    }

    public boolean start(LiveSurfaceHelper.SurfaceSizeListener source, AudioTrack audioTrack) {
        String timestamp = new SimpleDateFormat("MMMd-HHmmss", Locale.ENGLISH).format(new Date());
        File dir = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                "CamViewer"), amid);
        File file = new File(dir, amid + "-video-" + timestamp + ".mp4");
        try {
            dir.mkdirs();
            VideoEncoderSession recording = new VideoEncoderSession(amid, file.getName());
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, WIDTH, HEIGHT);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            recording.videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            recording.videoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            Surface surface = recording.videoEncoder.createInputSurface();
            recording.videoEncoder.start();
            recording.muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            source.setSurface(surface, WIDTH, HEIGHT);
            new Thread(new VideoEncoderDrainTask(recording), "video-recorder").start();
            session = recording;
            frameSource = source;
        } catch (Exception e) {
            Logger.logError("Start recording: " + e);
            return false;
        }
        MainThreadProvider.getInstance().post(new LiveRecordingStartEvent(amid));
        return true;
    }

    public void stop() {
        if (session == null) {
            return;
        }
        frameSource.setSurface(null, 0, 0);
        try {
            session.videoEncoder.signalEndOfInputStream();
        } catch (Exception e) {
            Logger.logError("Stop recording: " + e);
        }
        session = null;
    }
}
