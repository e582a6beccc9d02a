/*
 * Drains encoded audio from the session's audio MediaCodec in a loop and writes each sample into
 * the muxer it shares with the video drain task. The two tasks coordinate through
 * VideoEncoderSession. Each adds its track when the codec reports an output-format change and
 * increments activeTrackCount, and this task starts the muxer only when its increment brings the
 * count to 2. The loop ends on an end-of-stream buffer or any exception. The count is then
 * decremented, and the task that brings it to 0 calls finishRecording.
 */
package eu.evrolor.cerebro.multilive;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.evrolor.icam.util.Logger;

class AudioEncoderDrainTask implements Runnable
{
    final VideoEncoderSession encoder;

    AudioEncoderDrainTask(VideoEncoderSession encoder)
    {
        this.encoder=encoder;
    }

    @Override
    public void run()
    {
        // Non-negative indices from dequeueOutputBuffer index into this cached array, so it must
        // be refetched on INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] encoderOutputBuffers = encoder.audioEncoder.getOutputBuffers();

        try {
            while (true) {
                int encoderStatus = encoder.audioEncoder.dequeueOutputBuffer(encoder.audioBufferInfo, 10000);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    try {
                        // The dequeue already waits up to 10,000 µs, so an idle codec is polled
                        // about every 20 ms.
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Logger.buildLogMessage("MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED");
                    encoderOutputBuffers = encoder.audioEncoder.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should only happen once
                    Logger.buildLogMessage("MediaCodec.INFO_OUTPUT_FORMAT_CHANGED");

                    if (encoder.muxerStarted) {
                        throw new RuntimeException("format changed twice");
                    }

                    MediaFormat newFormat = encoder.audioEncoder.getOutputFormat();
                    Logger.buildLogMessage("encoder output format changed: " + newFormat);
                    encoder.audioTrackIndex = encoder.muxer.addTrack(newFormat);

                    // The muxer cannot start until the video task has also added its track. Data
                    // buffers dequeued before then are released without being written, so they
                    // never reach the file.
                    if (!encoder.muxerStarted && (encoder.activeTrackCount.incrementAndGet() == 2)) {
                        encoder.muxer.start();
                        encoder.muxerStarted = true;
                    }

                } else if (encoderStatus < 0) {
                    // let's ignore it
                    Logger.buildLogMessage("unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                } else { // encoderStatus >= 0
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                    if (encodedData == null) {
                        throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                    }

                    if ((encoder.audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        Logger.buildLogMessage("ignoring BUFFER_FLAG_CODEC_CONFIG");
                        // Setting size to 0 skips the write below, but the buffer is still
                        // released and its end-of-stream flag still checked.
                        encoder.audioBufferInfo.size = 0;
                    }

                    if (encoder.audioBufferInfo.size != 0) {

                        ((Buffer) encodedData).position(encoder.audioBufferInfo.offset);
                        ((Buffer) encodedData).limit(encoder.audioBufferInfo.offset + encoder.audioBufferInfo.size);

                        //  Keep PTS from going backwards.
                        if (encoder.audioBufferInfo.presentationTimeUs < encoder.lastAudioPresentationTimeUs) {
                            // A timestamp older than the last one is replaced by the last plus
                            // 23219 µs. For example, last 1,000,000 with incoming 990,000 gives
                            // 1,023,219, which also becomes the new last.
                            encoder.audioBufferInfo.presentationTimeUs = encoder.lastAudioPresentationTimeUs = encoder.lastAudioPresentationTimeUs + 23219;
                        }

                        encoder.lastAudioPresentationTimeUs = encoder.audioBufferInfo.presentationTimeUs;
                        if (encoder.audioBufferInfo.presentationTimeUs < 0) {
                            encoder.audioBufferInfo.presentationTimeUs = 0;
                        }


                        if (encoder.muxerStarted) {
                            encoder.muxer.writeSampleData(encoder.audioTrackIndex, encodedData, encoder.audioBufferInfo);
                        }
                    }

                    encoder.audioEncoder.releaseOutputBuffer(encoderStatus, false);

                    if ((encoder.audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Logger.buildLogMessage("end of stream reached");
                        break;      // out of while
                    }
                } // encoderStatus >= 0
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Reached after a normal end or an exception. Each drain task decrements once, and
        // whichever brings the count to 0 finalizes the recording.
        if (encoder.activeTrackCount.decrementAndGet() == 0) {
            encoder.finishRecording();
        }
    }

};
