/*
 * Wraps one AudioRecord for mono 16-bit capture, choosing its buffer size from the platform
 * minimum and the reported maximum CPU frequency. init must come before the other methods, and
 * again after release, since release drops the AudioRecord. The recording flag changes only when a
 * start or stop call is made on it.
 */
package com.mividex.driver.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.mividex.driver.util.CpuUtil;
import com.mividex.driver.util.LogUtil;

public class AudioRecorder {
    private static final String TAG = "j";
    /**
     * Rate passed to the last init call; static, so it is shared by all instances.
     */
    private static int sampleRate = 44100;
    private AudioRecord audioRecord = null;
    private int bufferSize = 0;
    private int minBufferSize = 0;
    private boolean recording = false;

    public static int getSampleRate() {
        return sampleRate;
    }

    public final int init(int sampleRate) {
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        LogUtil.d(TAG, "获取到最小的录音缓存为：" + minBufferSize);
        // An error result from getMinBufferSize is replaced by 8192 bytes.
        if (minBufferSize < 0)
            minBufferSize = 8192;
        int i = 0;
        try {
            String s = CpuUtil.getMaxCpuFreq();
            if (!s.equalsIgnoreCase("N/A"))
                i = Integer.valueOf(s);
        } catch (Exception e) {
            i = 0;
        }
        // A frequency below 1000000, or one that is unreadable or "N/A", asks for at least 6400
        // bytes; higher frequencies ask for at least 3200.
        if (i < 1000000) {
            if (minBufferSize < 6400)
                bufferSize = 6400;
            else
                bufferSize = minBufferSize;
        } else if (minBufferSize < 3200)
            bufferSize = 3200;
        else
            bufferSize = minBufferSize;
        // Rounds up to a multiple of minBufferSize except when the excess is a single byte, then
        // forces at least two minimums; e.g. minBufferSize 4096 with 6400 gives 8192, and 1280
        // with 3200 gives 3840.
        bufferSize = (bufferSize + minBufferSize - 2) / minBufferSize * minBufferSize;
        if (bufferSize <= minBufferSize * 2)
            bufferSize = minBufferSize * 2;
        LogUtil.d(TAG, "录音缓存为：" + bufferSize);
        AudioRecorder.sampleRate = sampleRate;
        try {
            // Only IllegalArgumentException yields -1; any other outcome of the constructor
            // returns 0.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (IllegalArgumentException e) {
            return -1;
        }
        return 0;
    }

    /**
     * Returns the number of shorts read or a negative AudioRecord error code, which
     * AudioRecordThread uses to choose between a retry and a rebuild.
     */
    public final int read(short[] buffer, int length) {
        return audioRecord.read(buffer, 0, length);
    }

    public final boolean isRecording() {
        return recording;
    }

    /**
     * If the start call throws, recording stays false, which AudioRecordThread reads as not
     * started.
     */
    public final void startRecording() {
        if (recording)
            return;
        try {
            audioRecord.startRecording();
            recording = true;
        } catch (Exception e) {
            e.printStackTrace();
            recording = false;
        }
    }

    public final void stopRecording() {
        if (recording) {
            try {
                audioRecord.stop();
                LogUtil.d(TAG, "recorder stop");
            } catch (Exception e) {
                e.printStackTrace();
            }
            recording = false;
        }
    }

    public final void release() {
        stopRecording();
        LogUtil.d(TAG, "recorder release");
        audioRecord.release();
        audioRecord = null;
    }

    public final int getBufferSize() {
        return bufferSize;
    }
}
