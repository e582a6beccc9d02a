package com.evrolor.icam.util;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the phone's microphone into a WAV file (PCM 16 bit, mono, 16 kHz) in the app's cache, from
 * startRecording until stopRecording; the file stays until its owner deletes it.
 */
public class AudioRecorder {
    static final int SAMPLE_RATE = 16000;
    static final int HEADER_SIZE = 44;

    private AudioRecord record;
    private Thread writer;
    private volatile boolean recording;
    private String wavPath;

    public void startRecording(Activity activity) {
        stopRecording();
        File dir = activity.getCacheDir();
        wavPath = new File(dir, "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date())
                + ".wav").getPath();
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            record.startRecording();
        } catch (RuntimeException e) {
            Logger.logError("No microphone: " + e);
            record = null;
            return;
        }
        recording = true;
        writer = new Thread(new WavWriter(record, wavPath, bufferSize), "AudioRecorder");
        writer.start();
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.stop();
        record.release();
        record = null;
        writer = null;
    }

    public void release() {
        stopRecording();
    }

    /** The recorded file. */
    public String getFilePath() {
        return wavPath;
    }

    /** The recorded file, a WAV. */
    public String getWavPath() {
        return wavPath;
    }

    /** Writes what the microphone gives to the file while recording, then the WAV header with the data's size. */
    private class WavWriter implements Runnable {
        final AudioRecord source;
        final String path;
        final int bufferSize;

        WavWriter(AudioRecord source, String path, int bufferSize) {
            this.source = source;
            this.path = path;
            this.bufferSize = bufferSize;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[bufferSize];
            try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
                file.setLength(0);
                file.write(new byte[HEADER_SIZE]);
                long size = 0;
                while (recording) {
                    int read = source.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        file.write(buffer, 0, read);
                        size += read;
                    } else if (read < 0) {
                        break;
                    }
                }
                file.seek(0);
                file.write(header(size));
            } catch (IOException e) {
                Logger.logError("Recording not written: " + e);
            }
        }
    }

    static byte[] header(long dataSize) {
        int byteRate = SAMPLE_RATE * 2;
        byte[] h = new byte[HEADER_SIZE];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1;
        h[22] = 1;
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, byteRate);
        h[32] = 2;
        h[34] = 16;
        put(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void put(byte[] h, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            h[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] h, int at, int value) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) (value >> (8 * i));
        }
    }
}
