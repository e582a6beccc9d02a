/*
 * Drains encoded video from the session's video MediaCodec and writes samples to the muxer it
 * shares with the audio drain task. Each dequeue either updates state (refetched buffers, or
 * registering the video track on a format change) or returns a data buffer. A data buffer is
 * written if the muxer has started, then released. The loop ends on an end-of-stream buffer or an
 * exception. Either way activeTrackCount is decremented, and the task that brings it to 0 calls
 * finishRecording.
 */
package eu.evrolor.cerebro.multilive;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.evrolor.icam.util.Logger;

class VideoEncoderDrainTask implements Runnable
{
    final VideoEncoderSession encoder;

    VideoEncoderDrainTask(VideoEncoderSession encoder)
    {
        this.encoder=encoder;
    }

    @Override
    public void run()
    {
        ByteBuffer[] encoderOutputBuffers = encoder.videoEncoder.getOutputBuffers();

        try {
            while (true) {
                int encoderStatus = encoder.videoEncoder.dequeueOutputBuffer(encoder.videoBufferInfo, 10000);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    try {
                        // Together with the 10 ms dequeue timeout, an idle codec is polled about
                        // every 20 ms.
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Logger.buildLogMessage("MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                    encoderOutputBuffers = encoder.videoEncoder.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should only happen once
                    Logger.buildLogMessage("MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");

                    if (encoder.muxerStarted) {
                        throw new RuntimeException("format changed twice");
                    }

                    MediaFormat newFormat = encoder.videoEncoder.getOutputFormat();
                    Logger.buildLogMessage("encoder output format changed: " + newFormat);
                    encoder.videoTrackIndex = encoder.muxer.addTrack(newFormat);

                    // This task also starts the muxer when the session has no audioSource, so
                    // video-only recording does not wait for an audio track. The increment sits on
                    // the left of the ||, so it always runs.
                    if (!encoder.muxerStarted && (encoder.activeTrackCount.incrementAndGet() == 2 || encoder.audioSource == null)) {
                        encoder.muxer.start();
                        encoder.muxerStarted=true;
                    }

                } else if (encoderStatus < 0) {
                    // let's ignore it
                    Logger.buildLogMessage("unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                } else { // encoderStatus >= 0
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                    if (encodedData == null) {
                        throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                    }
                    if ((encoder.videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Logger.buildLogMessage("ignoring BUFFER_FLAG_CODEC_CONFIG");
                        // Codec-config buffers get size 0, so they skip the write but are still
                        // released and checked for end of stream.
                        encoder.videoBufferInfo.size = 0;
                    }
                    if (encoder.videoBufferInfo.size != 0) {
                        ((Buffer) encodedData).position(encoder.videoBufferInfo.offset);
                        ((Buffer) encodedData).limit(encoder.videoBufferInfo.offset + encoder.videoBufferInfo.size);
                        // Samples dequeued before the muxer starts are released unwritten and are
                        // absent from the file.
                        if (encoder.muxerStarted) {
                            encoder.muxer.writeSampleData(encoder.videoTrackIndex, encodedData, encoder.videoBufferInfo);
                        }
                    }

                    encoder.videoEncoder.releaseOutputBuffer(encoderStatus, false);

                    if ((encoder.videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.buildLogMessage("end of stream reached");
                        break;      // out of while
                    }
                } // encoderStatus >= 0
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reached after either loop exit. The count falls once per drain task, and whichever
        // brings it to 0 finalizes the recording.
        if (encoder.activeTrackCount.decrementAndGet() == 0) {
            encoder.finishRecording();
        }
    }

};
