/*
 * Plays 16-bit PCM sample blocks through a static, process-wide AudioTrack fed by a background
 * work thread, and can also run a second thread that loops a fixed tone pattern on its own track.
 * startPlayback must come first: it records the mode, builds the track and starts the threads,
 * then waits up to about three seconds for them to report themselves active. Callers then hand
 * blocks to queueSamples, which parks an array reference under dataLock. The work thread polls
 * that slot and passes each block to writeSamples. stopPlayback clears the run flags, waits for
 * the threads to signal they are done and releases both tracks.
 */
package com.mividex.driver.audio;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.mividex.driver.util.LogUtil;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class AudioPlayer {
    private static final String TAG = "h";
    /**
     * Rebuilt by initTrack, createTrack and writeSamples, and set to null by stopPlayback;
     * writeSamples returns at once while it is null.
     */
    public static AudioTrack track = null;
    /**
     * Created by the send thread when it starts; stopPlayback stops and releases it.
     */
    public static AudioTrack sendTrack = null;
    // 请求的输出模式
    private static int requestedMode = 0;
    // 当前的输出模式
    private static int outputMode = 0;
    /**
     * Byte count from AudioTrack.getMinBufferSize; createTrack sizes the play buffer in multiples
     * of it, and half of it sets the silence chunk length.
     */
    private static int minBufferSize = 0;
    private static int bufferSize = 0;
    private static int sampleRate = 44100;
    private static int channelConfig = 0;
    private static int audioFormat = 0;
    private static boolean reserved = false;
    private static boolean writing = false;
    /**
     * Built by the work thread with minBufferSize / 2 zero samples; writeSamples pads with it in
     * bit-4 mode.
     */
    private static short[] silenceBuffer = null;
    private static Thread sendThread = null;
    private static Thread workThread = null;
    private static volatile boolean workRunning = false;
    private static volatile boolean sendRunning = false;
    /**
     * Cleared when the send thread is started and set again when it exits; stopPlayback waits for
     * this together with workIdle.
     */
    private static volatile boolean outputReady = false;
    private static volatile boolean workIdle = false;
    private static volatile boolean sendActive = false;
    /**
     * True while the work thread's run method executes, so initTrack neither starts a second work
     * thread nor stops waiting before the first one begins.
     */
    private static volatile boolean workActive = false;
    /**
     * Amplitude of the send thread's pattern; it is read only once, when that thread builds its
     * buffer.
     */
    public static short sampleValue = 0;

    /**
     * Guards the pendingData/pendingLength pair; the work thread holds it for the whole
     * writeSamples call, so queueSamples blocks until the block being written is done.
     */
    private static final Semaphore dataLock = new Semaphore(1);
    /**
     * Holds the caller's array reference itself; queueSamples does not copy it.
     */
    private static short[] pendingData = null;
    /**
     * Zero means no block is waiting; the work thread sets it back to zero when it takes a block.
     */
    private static int pendingLength = 0;

    public static void setRequestedMode(int mode) { requestedMode = mode; }

    /**
     * Writes one block to the track, called by the work thread while it holds dataLock. It first
     * applies any change of bit 4 in requestedMode by rebuilding the track, restarts playback, and
     * on failure waits 100 ms and builds a fresh track once more. It then writes the block in
     * chunks and, in bit-4 mode, pads with silence until the play head moves.
     */
    public static void writeSamples(short[] input, int length) {
        AudioTrack audioTrack = track;
        boolean needReset;
        if (audioTrack == null)
            return;
        needReset = false;
        // Only bit 4 is compared, so other bits of requestedMode never reach outputMode here.
        if ((requestedMode & 4) != (outputMode & 4)) {
            int i = outputMode;
            // -5 is ~4, so this clears bit 4 before the requested value of that bit is copied in.
            outputMode = i & -5;
            outputMode = outputMode | requestedMode & 4;
            try {
                audioTrack.pause();
                track.flush();
                track.stop();
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                LogUtil.d(TAG, "Change Output mode");
                // createTrack picks a new bufferSize for the new mode; if it fails, needReset
                // sends control to the retry below.
                needReset = !createTrack(outputMode);
                if (!needReset)
                    track.play();
            } catch (Exception e) {
                e.printStackTrace();
                needReset = true;
            }
        }
        // 当前位置
        int curPos = 0;
        if (!needReset) {
            try {
                // In bit-4 mode the track is stopped and played again before every block.
                if ((outputMode & 4) != 0) {
                    try {
                        track.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Frame count used only in the log; stereo data is interleaved, so 1024 shorts
                // give 512 frames.
                int i = isSingleChannel() ? length : length / 2;
                LogUtil.d(TAG, "HeadPosition " + track.getPlaybackHeadPosition() + " MarkPos " + i);
                track.play();
            } catch (Exception e) {
                e.printStackTrace();
                needReset = true;
            }
        }
        // The retry runs only while the work thread should still run, and reuses the last
        // bufferSize instead of calling createTrack.
        if (needReset && workRunning) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                track.pause();
                track.flush();
                track.stop();
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                LogUtil.d(TAG, "Try restart  mAudioTrack");
                // 3 and 1 are the same stream type and mode that createTrack passes by name.
                track = new AudioTrack(3, sampleRate, channelConfig, audioFormat, bufferSize, 1);
                int i = isSingleChannel() ? length : length / 2;
                LogUtil.d(TAG, "HeadPosition " + track.getPlaybackHeadPosition() + " MarkPos " + i);
                track.play();
                needReset = false;
            } catch (Exception exception) {
                exception.printStackTrace();
                needReset = true;
            }
        }

        if (!needReset) {
            try {
                // Head position before writing, compared below to see whether playback has moved
                // on.
                curPos = track.getPlaybackHeadPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
            for(int pos = 0; workRunning && pos < length;) {
                int toWrite = length - pos;
                // bufferSize counts bytes, so bufferSize / 2 shorts fill one whole buffer; with
                // bufferSize 8192 each write sends at most 4096 samples.
                if (toWrite > bufferSize / 2)
                    toWrite = bufferSize / 2;
                int writeResult = track.write(input, pos, toWrite);
                // A zero or negative result ends the block early and the remaining samples are
                // dropped.
                if (writeResult <= 0) {
                    LogUtil.d(TAG, "AudioTrack.write error " + writeResult);
                    break;
                }
                pos += writeResult;
            }

            LogUtil.d(TAG, "CurPosition " + track.getPlaybackHeadPosition());
            int nLoop = 0;
            // Up to five chunks of minBufferSize / 2 zero samples are written, stopping as soon as
            // the head position passes curPos or a write fails.
            while (workRunning && (outputMode & 4) != 0 && nLoop < 5) {
                int toWrite = minBufferSize / 2;
                try {
                    int writeResult = track.write(silenceBuffer, 0, toWrite);
                    if (writeResult <= 0) {
                        LogUtil.d(TAG, "AudioTrack.write error@2 " + writeResult);
                        break;
                    }
                    int newPos = track.getPlaybackHeadPosition();
                    if (newPos > curPos) {
                        LogUtil.d(TAG, "CurPosition2 " + newPos);
                        break;
                    }
                    nLoop++;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            try {
                // Outside bit-4 mode the track is stopped after each block; in streaming mode data
                // already written still plays out.
                if ((outputMode & 4) == 0)
                    track.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Channel configs 2 and 4 count as one channel; anything else is treated as two, which halves
     * the logged frame count and doubles createTrack's buffer target.
     */
    public static boolean isSingleChannel() {
        return channelConfig == 2 || channelConfig == 4;
    }

    /**
     * Releases any earlier track, stores the format and builds a new track for outputMode,
     * returning false before touching threads if getMinBufferSize reports an error. On success it
     * starts the work thread unless one is active, starts the send thread when bit 2 is set and
     * none is active, then polls every 10 ms, at most 300 times, until the needed threads are
     * active.
     */
    private static boolean initTrack(int sampleRate, int channelConfig) {
        if (track != null) {
            try {
                track.stop();
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            track = null;
        }
        AudioPlayer.sampleRate = sampleRate;
        AudioPlayer.channelConfig = channelConfig;
        // 2 is the 16-bit PCM encoding, matching the short[] samples written to the track.
        audioFormat = 2;
        minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        if (minBufferSize < 0)
            return false;
        boolean createRet = createTrack(outputMode);

        // Preset as if no send thread runs and the work thread is idle; the branches below clear
        // them when they start threads.
        outputReady = true;
        workIdle = true;
        if (createRet) {
            if (!workActive) {
                workRunning = true;
                workIdle = false;
                workThread = new Thread(new WorkRunnable(),"WorkThread");
                workThread.setPriority(Thread.NORM_PRIORITY + 3);
                AsynchronousInstrumentation.threadStart(workThread);
            }
            if ((outputMode & 2) != 0 && !sendActive) {
                sendRunning = true;
                outputReady = false;
                sendThread = new Thread(new SendRunnable(),"SendAudioThread");
                sendThread.setPriority(Thread.NORM_PRIORITY + 1);
                AsynchronousInstrumentation.threadStart(sendThread);
            }
            int nCount = 0;
            while (nCount < 300) {
                if (workActive) {
                    if (sendActive || (outputMode & 2) == 0) {
                        break;
                    }
                }
                try {
                    Thread.sleep(10L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                nCount++;
            }
        }
        return createRet;
    }

    /**
     * Synchronized on the class like queueSamples and stopPlayback, so these three never overlap.
     */
    public static synchronized boolean startPlayback(int mode, int sampleRate, int channelConfig) {
        outputMode = mode;
        return initTrack(sampleRate, channelConfig);
    }

    /**
     * Waits at most 50 ms, so the work thread checks workRunning again often; an interrupt counts
     * as failure.
     */
    public static boolean tryAcquireLock(Semaphore semaphore) {
        try {
            return semaphore.tryAcquire(50L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getSampleRate() {
        return sampleRate;
    }

    public static void releaseLock(Semaphore semaphore) {
        semaphore.release();
    }

    /**
     * Blocks until the work thread lets go of dataLock, then replaces any block not yet taken, so
     * an older unwritten block is lost. On interrupt the flag is restored and the new block is
     * dropped.
     */
    public static synchronized void queueSamples(short[] samples, int length) {
        Semaphore semaphore = dataLock;
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return;
        }
        pendingData = samples;
        pendingLength = length;
        dataLock.release();
    }

    /**
     * Chooses bufferSize from the mode and builds the track, halving the size after each failure.
     * Bit-4 mode asks for twice minBufferSize; otherwise the target is 153600 * 2 bytes per
     * channel rounded down to a multiple of minBufferSize, e.g. stereo 614400 with minBufferSize
     * 10000 gives 610000, then 305000 rounds to 300000, then 150000, and so on until minBufferSize
     * itself is tried last.
     */
    private static boolean createTrack(int mode) {
        if ((mode & 4) != 0) {
            bufferSize = minBufferSize * 2;
        } else {
            bufferSize = (isSingleChannel()? 1:2) * 153600 * 2;
            bufferSize = bufferSize / minBufferSize * minBufferSize;
            if (bufferSize <= minBufferSize) {
                bufferSize = minBufferSize;
            }
        }

        boolean isSuccess = false;
        do {
            LogUtil.d(TAG, "尝试设置放音缓存为：" + bufferSize);
            try {
                track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                        channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
                // Leaves the new track stopped; callers start it with play themselves.
                track.stop();
                isSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
                if (track != null)
                    track.release();
            }
            if (isSuccess) {
                break;
            }
            // Once the smallest size has failed there is nothing left to try, so false is
            // returned.
            if (bufferSize == minBufferSize) {
                break;
            }

            bufferSize = bufferSize / 2;
            bufferSize = bufferSize / minBufferSize * minBufferSize;
            if (bufferSize <= minBufferSize) {
                bufferSize = minBufferSize;
            }
        } while (!isSuccess);
        LogUtil.d(TAG, isSuccess ? ("设置放音缓存为：" + bufferSize) : "创建AudioTrack失败!");
        return isSuccess;
    }

    /**
     * Stops both tracks, waits up to 300 rounds of 10 ms for outputReady and workIdle, then
     * releases and nulls the tracks whether or not the threads have finished.
     */
    public static synchronized void stopPlayback() {
        workRunning = false;
        sendRunning = false;
        if (track != null) {
            try {
                track.pause();
                track.flush();
                track.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (sendTrack != null) {
            try {
                sendTrack.pause();
                sendTrack.flush();
                sendTrack.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int i = 0;
        while (i < 300) {
            if (outputReady)
                if (workIdle) {
                    break;
                }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            i++;
        }

        if (track != null)
            try {
                track.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (sendTrack != null) try {
            sendTrack.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        track = null;
        sendTrack = null;
    }

    // 写音波的线程，持续发送
    private static final class SendRunnable implements Runnable {
        /**
         * Builds one buffer of minBufferSize samples repeating v, v, -v, -v with v = sampleValue,
         * then writes it over and over while sendRunning. While AudioStatus.isEnabled() is false
         * it sleeps 50 ms per check, and after a failed write 2 ms. On exit, even after an
         * exception, it clears sendActive and sets outputReady so stopPlayback can proceed.
         */
        @Override
        public final void run() {
            sendActive = true;
            try {
                int i = 0;
                int bufferSize = minBufferSize;
                short data[];

                // The loop step sets data[i - 1] after i has grown by 4, i.e. the fourth slot of
                // the group; the eight spare slots keep the last group in bounds when
                // minBufferSize is not a multiple of four.
                for (data = new short[bufferSize + 8]; i < bufferSize; data[i - 1] = (short) -sampleValue) {
                    data[i] = sampleValue;
                    data[i + 1] = sampleValue;
                    data[i + 2] = (short) -sampleValue;
                    i += 4;
                }
                LogUtil.d(TAG, "Bg AudioSendThreadStart");
                sendTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, minBufferSize, AudioTrack.MODE_STREAM);
                sendTrack.play();
                while (sendRunning) {
                    if (AudioStatus.isEnabled()) {
                        if (sendTrack.write(data, 0, bufferSize) > 0) {
                            continue;
                        }
                        try {
                            Thread.sleep(2L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                sendTrack.pause();
                sendTrack.flush();
                sendTrack.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.d(TAG, "Bg AudioSendThreadExit");
            sendActive = false;
            outputReady = true;
        }
    }
    // 写线程，从内存中读取数据，写入音频track中
    private static final class WorkRunnable implements Runnable {
        /**
         * Polls dataLock: when no block waits it releases the lock and sleeps 2 ms, otherwise it
         * takes the block, zeroes pendingLength and calls writeSamples, releasing the lock in
         * finally even if writing throws. Once workRunning turns false it stops the track and sets
         * workIdle for stopPlayback.
         */
        @Override
        public final void run() {
            workActive = true;
            try {
                silenceBuffer = new short[minBufferSize / 2];
                for (int i = 0; i < minBufferSize / 2; i++)
                    silenceBuffer[i] = 0;

                // 循环取出待播放数据并写入AudioTrack
                LogUtil.d(TAG, "WorkThreadstart");
                int length = 0;
                short pendingData[] = null;
                while (workRunning) {
                    if (tryAcquireLock(dataLock)) {
                        if (pendingLength == 0) {
                            releaseLock(dataLock);
                            try {
                                Thread.sleep(2L);
                            } catch (InterruptedException ex2) {
                                ex2.printStackTrace();
                            }
                        } else {
                            pendingData = AudioPlayer.pendingData;
                            length = pendingLength;
                            pendingLength = 0;
                            writing = true;
                            try {
                                writeSamples(pendingData, length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                writing = false;
                                //书写完成
                                releaseLock(dataLock);
                            }
                        }
                    }
                }
                track.pause();
                track.flush();
                track.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.d(TAG, "WorkThreadExit");
            workActive = false;
            workIdle = true;
        }
    }
}
