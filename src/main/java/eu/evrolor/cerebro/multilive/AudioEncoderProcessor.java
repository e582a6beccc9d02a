/*
 * Feeds raw audio frames from a WebRTC audio-processor callback into the session's audio encoder.
 * A change of status from START to STOP becomes an end-of-stream input, which lets the audio drain
 * task finish.
 */
package eu.evrolor.cerebro.multilive;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.webrtc.AudioProcessor;

class AudioEncoderProcessor implements AudioProcessor {

    final VideoEncoderSession encoder;

    private AudioProcessor.ProcessorStatus status;

    AudioEncoderProcessor(VideoEncoderSession encoder)
    {
        this.encoder=encoder;
        status=ProcessorStatus.STOP;
    }

    @Override
    public void on10msFrame(byte[] buffer)
    {
        try {
            final long timestamp = (System.nanoTime() / 1000);

            if(encoder.audioEncoder==null)
                return;

            ByteBuffer[] encoderInputBuffers = encoder.audioEncoder.getInputBuffers();
            // A null buffer means end of stream and waits indefinitely (-1) for an input slot so
            // the flag is not lost. Normal frames use timeout 0 and are dropped when no slot is
            // free.
            int inputBufIndex = encoder.audioEncoder.dequeueInputBuffer(buffer == null ? -1 : 0);
            if (inputBufIndex < 0)
                return;

            if(buffer==null)
            {
                encoder.audioEncoder.queueInputBuffer(inputBufIndex, 0, 0, timestamp, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            }
            else {
                ByteBuffer inputBuf = encoderInputBuffers[inputBufIndex];
                ((Buffer) inputBuf).clear();
                inputBuf.put(buffer);
                // The time is System.nanoTime in µs minus 10,000 µs (10 ms). For example,
                // 5,000,000 becomes 4,990,000.
                encoder.audioEncoder.queueInputBuffer(inputBufIndex, 0, buffer.length, timestamp - 10000, 0);

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(ProcessorStatus ps) {
        if (status == ProcessorStatus.START && ps == ProcessorStatus.STOP)
        {
            on10msFrame(null);
        }
        else
            status = ps;
    }
}
