// Stand-in for the Youku cloud player view: no video service here, so a play request shows the video id and
// reports through the listener that the video cannot be played.
package com.youku.cloud.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youku.cloud.module.PlayerErrorInfo;

public class YoukuPlayerView extends FrameLayout {
    public static final int ERROR_NO_SERVICE = 1000;
    private final TextView status;
    private PlayerListener listener;
    private boolean fullScreen;
    private Activity activity;

    public YoukuPlayerView(Context context) {
        this(context, null);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YoukuPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.BLACK);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPreferVideoDefinition(VideoDefinition definition) {
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setShowBackBtn(boolean show) {
    }

    public void playYoukuVideo(String vid) {
        play(vid);
    }

    public void playYoukuPrivateVideo(String vid, String password) {
        // The password is not used in this stub, so a private video ends in the same no-service
        // error as a public one.
        play(vid);
    }

    private void play(String vid) {
        status.setText(vid);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ERROR_NO_SERVICE, new PlayerErrorInfo(ERROR_NO_SERVICE, "视频服务不可用"));
                }
            }
        });
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Only the flag changes here; the view's size and the attached activity are left as they are.
     */
    public void goFullScreen() {
        fullScreen = true;
    }

    public void goSmallScreen() {
        fullScreen = false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        listener = null;
        activity = null;
    }
}
