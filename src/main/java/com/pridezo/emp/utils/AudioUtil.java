/*
 * Records microphone audio as AAC in an MPEG-4 container under Music/ecej on external storage,
 * through a singleton. doStart requests permissions; start() then builds the recorder with init,
 * prepares and starts it, sets isRecorderIng, and creates a counter thread that ticks once per
 * second and stops at the maximum length. stop() releases the recorder, clears the flag (ending
 * the counter loop), renames the file, and posts the end message. AudioHandler turns codes 1, 2
 * and 3 into the listener's start, recording and end calls. start and stop are synchronized on the
 * instance, so stops from the counter thread and from the caller do not interleave.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvilio.sdk.agent.engine.external.AsynchronousInstrumentation;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.File;

public class AudioUtil {
    private static AudioUtil mMediaRecorderUtil;
    private MediaRecorder mMediaRecorder;
    /**
     * 10 × 60 = 600 seconds.
     */
    private final long mMaxLg = 10 * 60;                             //最大录音时长10分钟
    /**
     * Volatile because the counter thread polls it.
     */
    private volatile boolean isRecorderIng = false;                 //是否录音中
    private long mAudioDuration = 0;                                //录音时长
    private String mAudioPath = "";
    private AudioHandler mHandler;
    private AudioListener mListener;

    //单例MediaRecorderUtil
    public static AudioUtil getInstance() {
        if (mMediaRecorderUtil == null) {
            synchronized (AudioUtil.class) {
                if (mMediaRecorderUtil == null) {
                    mMediaRecorderUtil = new AudioUtil();
                }
            }
        }
        return mMediaRecorderUtil;
    }

    /**
     * 清除
     */
    public void clear() {
        stop();
        // Stops first so no recorder is left open. The next getInstance then creates a new
        // instance.
        mMediaRecorderUtil = null;
    }

    public String getAudioPath() {
        return mAudioPath;
    }

    public long getAudioDuration() {
        return mAudioDuration;
    }

    /**
     * 是否录音中
     */
    public boolean isRecorderIng() {
        return isRecorderIng;
    }

    /**
     * 手动开始录音
     */
    public void doStart(Activity activity) {
        // Skips the permission request while already recording; start() checks the flag again
        // under its lock.
        if (isRecorderIng) {
            return;
        }
        PermissionUtil.requestReadExternalStoragePermissionsAndAudio(activity, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                start();
            }
        });
    }

    /**
     * 手动停止录音
     */
    public void doStop() {
        stop();
    }

    /**
     * 获取最大录音时长（单位为秒）
     */
    public long getMaxLg() {
        return mMaxLg;
    }

    /**
     * 设置录音监听器
     *
     * @param listener 录音监听器
     */
    public void setAudioListener(AudioListener listener) {
        mListener = listener;
    }

    /**
     * 获取录音文件存放目录（SD卡 Music/ecej），不存在则创建
     *
     * @return
     */
    private String getSDPicturesRootPath() {
        File sdCardDir = isSdCardExist() ? Environment.getExternalStorageDirectory() : null;
        // The directory is created whenever it is missing, and the mkdirs result is not checked.
        String filePath = (sdCardDir != null ? sdCardDir.toString() : null) + "/Music/ecej/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        return filePath;
    }

    /**
     * 判断SD卡是否存在
     */
    private boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 初始化录音机
     */
    private void init() {
        // An existing recorder is stopped and released instead of being reconfigured, and no new
        // recorder is created on this call.
        if (mMediaRecorder != null) {
            stop();
            return;
        }
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //设置音频来源 麦克风  普通
        // MediaRecorder requires the source first, then the output format, then the encoder; any
        // other order throws IllegalStateException.
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//设置音频格式
        mMediaRecorder.setAudioSamplingRate(44100); //设置几赫兹的频率
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//设置音频编码

        String encodingBitRate = "96000";
        mMediaRecorder.setAudioEncodingBitRate(Integer.parseInt(encodingBitRate));//设置比特率

        // The temporary name is the current time in milliseconds, for example
        // ".../Music/ecej/<millis>.mp3". stop() later renames it.
        mAudioPath = getSDPicturesRootPath() + System.currentTimeMillis() + ".mp3";
        mMediaRecorder.setOutputFile(mAudioPath);

        mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                Log.e("AudioUtil", "录音中..." + mr.toString());
            }
        });
        mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                Log.e("AudioUtil", "录音出错" + mr.toString());
                // A recorder error ends the session through the same path as a manual stop.
                stop();
            }
        });
    }

    /**
     * 开始录音
     */
    private synchronized void start() {
        if (isRecorderIng) {
            return;
        }
        // A new Handler is created for each session. stop() clears it after posting end, and the
        // counter's null check then stops sending ticks.
        mHandler = new AudioHandler();
        mAudioPath = "";
        mAudioDuration = 0;
        // The recorder starts here, before the flag is set, so a second start is refused and a
        // stop always finds the recorder.
        try {
            init();
            if (mHandler != null) {
                // Code 1 is posted before prepare(). If prepare or start then throws, the catch
                // calls stop(), which posts code 3, so the listener sees start followed by end.
                mHandler.sendEmptyMessage(1);
            }
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecorderIng = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Releases whatever was built. The return skips creating the counter thread.
            stop();
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isRecorderIng) {
                        Thread.sleep(1000);
                        mAudioDuration++;
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(2);
                        }
                        // On the 600th tick mAudioDuration becomes 600, which is greater than 599,
                        // so the recording stops. The cleared flag then ends the loop.
                        if (mAudioDuration > mMaxLg - 1) {
                            stop();
                        }
                    }
                    Log.e("AudioUtil", "录音开始");
                } catch (Exception e) {
                    e.printStackTrace();
                    stop();
                }
            }
        });
        // The counter thread is handed to AsynchronousInstrumentation.threadStart.
        AsynchronousInstrumentation.threadStart(thread);
    }


    /**
     * 停止录音
     */
    private synchronized void stop() {
        // With no recorder there is nothing to release. This also makes repeated stop calls do
        // nothing, so end is posted at most once per session.
        if (mMediaRecorder == null) {
            return;
        }

        try {
            try {
                // MediaRecorder.stop() throws RuntimeException when no valid data was recorded,
                // for example when stop comes right after start. It is caught so that reset and
                // release still run.
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            isRecorderIng = false;
            //修改文件名称
            String fileName = ImageFileIdUtil.getSummaryByPath2(mAudioPath);
            String newPath = getSDPicturesRootPath() + fileName + ".mp3";
            FileUtil.renameFile(mAudioPath, newPath);
            mAudioPath = newPath;
            if (mHandler != null) {
                // End is posted after mAudioPath holds the renamed path, so a listener reading
                // getAudioPath in end() gets the new name.
                mHandler.sendEmptyMessage(3);
                mHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("AudioUtil", "录音结束");
    }


    private class AudioHandler extends Handler {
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
                    mListener.recording(mAudioDuration);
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

    public interface AudioListener {

        /**
         * 开始录音
         */
        void start();

        /**
         * 录音中
         *
         * @param duration 录音时长（单位为秒）
         */
        void recording(long duration);

        /**
         * 本次录音结束
         */
        void end();

    }
}
