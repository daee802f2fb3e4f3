package com.pridezo.emp.viocebdapi.control;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.pridezo.emp.viocebdapi.listener.MainHandlerConstant;

/**
 * 语音播报：推送消息到达时朗读提示语。使用系统的 TextToSpeech 引擎，需先调用 init。
 */
public class VoiceApi {
    private static final String TAG = "VoiceApi";
    private static volatile VoiceApi instance;

    private TextToSpeech mTts;
    private int mState = -1;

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
        if (mTts != null) {
            return;
        }
        mTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                mState = status == TextToSpeech.SUCCESS ? MainHandlerConstant.INIT_SUCCESS : -1;
            }
        });
    }

    public void speak(String text) {
        Log.d(TAG, "speak: " + text);
        if (mTts != null && mState == MainHandlerConstant.INIT_SUCCESS) {
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }
}
