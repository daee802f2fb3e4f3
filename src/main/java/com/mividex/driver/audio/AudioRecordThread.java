/*
 * Runs an AudioRecorder on its own thread and passes each block of mono 16-bit samples it reads to
 * the listener. Reads go round 32 reusable buffers, so a buffer handed to onData is overwritten 32
 * reads later. Callers start the thread, may wait in waitStarted, and end it with stopRecording or
 * stopAndWait; run sets the started and finished flags those waits poll.
 */
package com.mividex.driver.audio;

import com.mividex.driver.Native;
import com.mividex.driver.util.LogUtil;

public class AudioRecordThread extends Thread {
    private static final String TAG = "i";
    private short[][] buffers = null;
    private int[] bufferLengths = null;
    private int writeIndex = 0;
    private AudioRecorder recorder = null;
    /**
     * Cleared by stopRecording; the loop checks it once per read or retry, so stopping takes
     * effect only after the current read or sleep.
     */
    private volatile boolean running = true;
    private volatile boolean finished = false;
    private volatile boolean started = false;
    private AudioDataListener listener = null;
    private int sampleRate;

    public interface AudioDataListener {
        void onData(short[] buffer, int length);
    }

    public AudioRecordThread(int sampleRate) {
        started = false;
        finished = false;
        this.sampleRate = sampleRate;
        recorder = new AudioRecorder();
        bufferLengths = new int[32];
        buffers = new short[32][];
    }

    public final void stopRecording() {
        LogUtil.d(TAG, "setStatus: stop");
        running = false;
    }

    public final void setListener(AudioDataListener dataListener) {
        listener = dataListener;
    }

    /**
     * Polls every 10 ms for up to 6000 rounds, about a minute, and returns silently on timeout;
     * run also sets started on its failure path, so a failed start does not use up the whole wait.
     */
    public final void waitStarted() {
        int nCount = 0;
        while (!started) {
            if (nCount < 6000) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nCount++;
            } else {
                return;
            }
        }
    }

    /**
     * Same polling as waitStarted but on finished; a timeout returns without telling the caller.
     */
    public final void stopAndWait() {
        stopRecording();
        int nCount = 0;
        while (!finished) {
            if (nCount < 6000) {
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nCount++;
            } else {
                return;
            }
        }
    }

    @Override
    public void run() {
        // 为true时在退出时标记音频不可用
        boolean setUnavailable = true;
        try {
            LogUtil.d(TAG, "thread start");
            // A failed init leaves the recorder not recording; the loop then waits through 31
            // checks of 100 ms before giving up.
            if (recorder.init(sampleRate) == 0) {
                recorder.startRecording();
            }
            started = true;
            setUnavailable = false;
            boolean hasRead = false;
            for (int i = 0; i < 32; i++) {
                bufferLengths[i] = 0;
                // getBufferSize counts bytes, so each slot holds half as many shorts.
                buffers[i] = new short[recorder.getBufferSize() / 2];
            }

            writeIndex = 0;
            int nEmptyFlag = 0;
            int nErrorCount = 0;
            while (running) {

                if (!recorder.isRecording()) {
                    if (nEmptyFlag > 30) {
                        setUnavailable = true;
                        LogUtil.e(TAG, "recorder failed! " + "recorder not started");
                        break;
                    }
                    nEmptyFlag++;
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                writeIndex %= 32;
                int nLen = recorder.read(buffers[writeIndex], recorder
                        .getBufferSize() / 2);
                // A result of zero or less counts toward giving up only until the first good read;
                // after that, errors only cause retries.
                if (nLen <= 0) {
                    LogUtil.w(TAG, "recorder error! nLen = " + nLen);
                    if (!hasRead) {
                        if (nEmptyFlag > 30) {
                            setUnavailable = true;
                            LogUtil.e(TAG, "recorder failed! " + "recorder error len");
                            break;
                        }
                        nEmptyFlag++;
                    }
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Zero results are retried up to 11 times in a row, 100 ms apart; a negative
                    // result, or the twelfth zero, stops the recorder and builds a new one.
                    if (nLen >= 0 && nErrorCount <= 10) {
                        nErrorCount++;
                        continue;
                    }
                    if (recorder.isRecording()) {
                        recorder.stopRecording();
                        recorder.release();
                    }
                    if (recorder.init(sampleRate) == 0) {
                        recorder.startRecording();
                    }
                    nErrorCount = 0;
                    continue;
                }
                bufferLengths[writeIndex] = nLen;
                if (listener != null) {
                    listener.onData(buffers[writeIndex], bufferLengths[writeIndex]);
                }
                hasRead = true;
                nErrorCount = 0;
                writeIndex++;
            }

            // The normal exit releases the recorder; the catch below does the same after any
            // exception.
            if (recorder.isRecording()) {
                recorder.stopRecording();
            }
            recorder.release();
            LogUtil.d(TAG, "thread quit");
        } catch (Exception e) {
            e.printStackTrace();
            setUnavailable = true;
            try {
                if (recorder.isRecording()) {
                    recorder.stopRecording();
                }
                recorder.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        started = true;
        finished = true;
        // Marks audio unavailable when recording never started, kept failing before a good read,
        // or an exception was thrown.
        if (setUnavailable) {
            Native.AudioSetAvailable(0);
        }
    }
}
