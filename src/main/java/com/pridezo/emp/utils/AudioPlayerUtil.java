/*
 * Plays one audio file at a time through a singleton. startPlay requests permissions, then
 * playAudio marks the player busy, creates a Handler, and runs a worker on a single-thread
 * executor. The worker starts the MediaPlayer and sends a tick every second while isPlaying is
 * true. Completion, error, stop and clear all go through playEndOrFail, which clears the flag
 * (ending the worker loop), posts the end message and releases the player. The Handler turns codes
 * 1, 2 and 3 into the listener's start, recording and end calls.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.lib.utils.PermissionUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayerUtil {

  private static AudioPlayerUtil mAudioPlayerUtil;

  private MediaPlayer mMediaPlayer;
  /**
   * Volatile because the worker loop reads it while other threads clear it.
   */
  private volatile boolean isPlaying;                             //是否播放中
  /**
   * Counted in whole seconds by the worker loop. The Handler reads it when it handles each code-2
   * message.
   */
  private long mDuration = 0;                                     //已播放时长
  private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
  private AudioPlayerHandler mHandler;
  private AudioPlayerListener mListener;

  public static AudioPlayerUtil getInstance() {
    if (mAudioPlayerUtil == null) {
      synchronized (AudioPlayerUtil.class) {
        if (mAudioPlayerUtil == null) {
          mAudioPlayerUtil = new AudioPlayerUtil();
        }
      }
    }
    return mAudioPlayerUtil;
  }

  /**
   * 播放音频
   */
  public void startPlay(final String audioPath, Activity mActivity) {
    // Returns before requesting permission when a file is already playing.
    if (isPlaying) {
      return;
    }
    PermissionUtil.requestReadExternalStoragePermissionsAndAudio(mActivity, new PermissionUtil.RequestCameraListener() {
      @Override
      public void agreed() {
        playAudio(audioPath);
      }
    });
  }

  public boolean isPlaying() {
    return isPlaying;
  }

  /**
   * 播放音频
   */
  private void playAudio(final String audioPath) {
    // An empty path still goes through playEndOrFail, so the listener can get end() without ever
    // getting start().
    if (TextUtils.isEmpty(audioPath) || isPlaying) {
      playEndOrFail();
      return;
    }
    isPlaying = true;
    mDuration = 0;
    // Handler() binds to the looper of the thread calling playAudio. The worker keeps this local
    // reference, so it still holds the same Handler after playEndOrFail clears mHandler.
    final AudioPlayerHandler handler = new AudioPlayerHandler();
    mHandler = handler;
    mExecutorService.submit(new Runnable() {
      @Override
      public void run() {
        handler.sendEmptyMessage(1);
        // With one String argument this calls the private startPlay(String), on the worker thread,
        // where prepare() blocks until the file is ready.
        startPlay(audioPath);
        while (isPlaying) {
          try {
            // After about three seconds of playback, three code-2 messages have been sent and
            // mDuration is 3.
            Thread.sleep(1000);
            handler.sendEmptyMessage(2);
            mDuration++;
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  public void setAudioPlayerListener(AudioPlayerListener listener) {
    this.mListener = listener;
  }

  /**
   * 停止播放
   */
  public void stop() {
    playEndOrFail();
  }

  /**
   * 清除
   */
  public void clear() {
    // Ends playback and shuts down the executor. Clearing the singleton makes the next getInstance
    // build a new instance with a fresh executor.
    playEndOrFail();
    if (mExecutorService != null) {
      mExecutorService.shutdown();
    }
    mExecutorService = null;
    mAudioPlayerUtil = null;
  }


  private void startPlay(String audioPath) {
    try {
      mMediaPlayer = new MediaPlayer();
      mMediaPlayer.setDataSource(audioPath);
      mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          playEndOrFail();
        }
      });
      mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
          playEndOrFail();
          return true;
        }
      });
      mMediaPlayer.setVolume(1, 1);
      mMediaPlayer.setLooping(false);
      // prepare() is synchronous; if it fails, the catch ends the session through playEndOrFail.
      mMediaPlayer.prepare();
      mMediaPlayer.start();
    } catch (Exception e) {
      e.printStackTrace();
      playEndOrFail();
    }
  }

  private void playEndOrFail() {
    isPlaying = false;
    if (mHandler != null) {
      mHandler.sendEmptyMessage(3);
      mHandler = null;
    }
    if (mMediaPlayer != null) {
      // The listeners are detached first so that stop() and reset() cannot call back into this
      // method.
      mMediaPlayer.setOnCompletionListener(null);
      mMediaPlayer.setOnErrorListener(null);
      try {
        // stop() throws IllegalStateException on a player that never started. The exception is
        // caught so that reset() and release() still run.
        mMediaPlayer.stop();
      } catch (IllegalStateException e) {
        e.printStackTrace();
      }
      mMediaPlayer.reset();
      mMediaPlayer.release();
      mMediaPlayer = null;
    }
  }


  private class AudioPlayerHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      AsynchronousInstrumentation.handlerMessageBegin(this, msg);
      if (mListener == null) {
        AsynchronousInstrumentation.handlerMessageEnd();
        return;
      }
      switch (msg.what) {
        case 1:
          mListener.start();
          break;
        case 2:
          mListener.recording(mDuration);
          break;
        case 3:
          mListener.end();
          break;
        default:
          break;
      }
      AsynchronousInstrumentation.handlerMessageEnd();
    }
  }

  public interface AudioPlayerListener {

    /**
     * 开始播放
     */
    void start();

    /**
     * 播放中
     *
     * @param duration 播放时长
     */
    void recording(long duration);

    /**
     * 本次播放结束
     */
    void end();

  }

}
