/*
 * Singleton that speaks text aloud with the platform TextToSpeech engine. speak binds the engine
 * on demand through init, using the application context. The engine reports readiness later
 * through onInit, so text that arrives earlier is kept in mPending and spoken from that callback.
 * A failed initialization sets mInitFailed, which makes the next speak or init shut the engine
 * down and bind a new one.
 */
package com.pridezo.emp.viocebdapi.control;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.viocebdapi.listener.MainHandlerConstant;

/**
 * 语音播报：推送消息到达时朗读提示语。使用系统的 TextToSpeech 引擎，首次朗读时从应用的 context 绑定。
 */
public class VoiceApi {
    private static final String TAG = "VoiceApi";
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile VoiceApi instance;

    private TextToSpeech mTts;
    /**
     * Stays -1 until onInit reports success, when it becomes MainHandlerConstant.INIT_SUCCESS;
     * speak checks it.
     */
    private int mState = -1;
    /** 引擎就绪前到达的提示语，就绪后朗读 */
    private String mPending;
    /** 上次绑定的引擎初始化失败，下次需重新绑定 */
    private boolean mInitFailed;

    private VoiceApi() {
    }

    public static VoiceApi getInstance() {
        if (instance == null) {
            synchronized (VoiceApi.class) {
                if (instance == null) {
                    instance = new VoiceApi();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定语音引擎，引擎就绪后 speak 才会出声
     */
    public void init(Context context) {
        if (mTts != null && !mInitFailed) {
            return;
        }
        if (mTts != null) {
            mTts.shutdown();
        }
        mInitFailed = false;
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                mState = status == TextToSpeech.SUCCESS ? MainHandlerConstant.INIT_SUCCESS : -1;
                mInitFailed = status != TextToSpeech.SUCCESS;
                if (mState == MainHandlerConstant.INIT_SUCCESS && mPending != null) {
                    speak(mPending);
                    mPending = null;
                }
            }
        });
    }

    public void speak(String text) {
        Log.d(TAG, "speak: " + text);
        if (mTts == null || mInitFailed) {
            init(BaseApplication.getInstance());
        }
        if (mState == MainHandlerConstant.INIT_SUCCESS) {
            // QUEUE_ADD queues the text behind anything still playing; the text's hashCode serves
            // as the utterance id.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        } else {
            // Only one text is kept: a second call before the engine is ready replaces the first.
            mPending = text;
        }
    }
}
