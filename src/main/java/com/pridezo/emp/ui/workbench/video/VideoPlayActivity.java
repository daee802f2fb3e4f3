/*
 * Loads one video's details and plays it in the Youku player view. The video id comes from the
 * launching bundle, and setup binds the player to the activity and fetches the details.
 * requestSuccess fills in the title, description, view count and cover, then shows either a plain
 * play overlay or a password panel. A play tap or a correct password records the start time, hides
 * the overlays, reports a browse and starts playback. onDestroy then sends a watch record with the
 * elapsed seconds, and lifecycle, back and orientation events are passed on to the player.
 */
package com.pridezo.emp.ui.workbench.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.VideoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.ShareActivity;
import com.pridezo.emp.utils.ImageLoaderHelper;
import com.pridezo.emp.utils.ImageUrlUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;

public class VideoPlayActivity extends BaseActivity implements RequestListener {
    private static final String VIDEO_DETAILS = "https://api.example/v1/ultimate/video/detail";
    private static final String VIDEO_BROWSE_COUNT = "https://api.example/v1/ultimate/updateBrowseCount";
    private static final String VIDEO_WATCH_RECORD = "https://api.example/v1/logs/watchRecord";

    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.tv_browse_times)
    TextView tv_browse_times;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.ib_detail_play_control)
    ImageView ib_detail_play_control;
    @BindView(R.id.edt_videoPass)
    EditText edt_videoPass;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_img)
    View ll_img;
    @BindView(R.id.ll_noPassVideo)
    LinearLayout ll_noPassVideo;
    @BindView(R.id.ll_encryptedVideo)
    LinearLayout ll_encryptedVideo;
    @BindView(R.id.ll_share)
    View ll_share;
    /**
     * Points at this activity so the inner player listener can show toasts.
     */
    private Context context;
    private YoukuPlayerView youkuPlayerView;
    /**
     * Set only when the details reply parses; the click handlers and goPlay read it, so they rely
     * on that reply having arrived.
     */
    private VideoBean videoBean;
    private String svcVideoManageId;
    protected SystemBarTintManager mTintManager;
    /**
     * Time of the latest play start, in milliseconds. Each play tap or correct password resets it,
     * so the reported watch time runs from the last start until destroy.
     */
    private long startDateMill;
    /**
     * Set on the first play start and never cleared; it decides whether onDestroy sends a watch
     * record.
     */
    private boolean isPlayed = false;

    @Override
    protected void initByBundle(Bundle bundle) {
        VideoBean videoBean = (VideoBean) bundle.getSerializable("VideoBean");
        if (videoBean != null) {
            // Only the id is taken from the launching bundle; the full bean is reloaded from the
            // details endpoint. Without a bean, svcVideoManageId stays null.
            svcVideoManageId = videoBean.svcVideoManageId;
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return true;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        context = this;
        setTitleString("视频");

        ib_detail_play_control.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        //将播放器与Activity相绑定
        youkuPlayerView = (YoukuPlayerView) findViewById(R.id.full_holder);	//在XML中创建的
        // Besides binding, the player receives this activity's pause, resume and destroy
        // callbacks, which are forwarded below.
        youkuPlayerView.attachActivity(this);
        youkuPlayerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        youkuPlayerView.setPlayerListener(new MyPlayerListener());
        //显示返回按钮
        youkuPlayerView.setShowBackBtn(true);
        videoDetails();

        mTintManager = new SystemBarTintManager(this);
    }

    private void videoDetails() {
        showLoading();
        HttpRequestHelper.getInstance().videoDetails(VIDEO_DETAILS, this, TAG_VELLOY, svcVideoManageId, this);
    }

    private void videoBrowseCount() {
        HttpRequestHelper.getInstance().videoBrowseCount(VIDEO_BROWSE_COUNT, this, TAG_VELLOY, svcVideoManageId, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Videos without a password panel start from the play overlay. The start time is taken
        // before goPlay, so the recorded duration includes start-up.
        if (v == ib_detail_play_control) {
            isPlayed = true;
            startDateMill = DateUtils.getCurrentDateMill();
            goPlay();
        }
        // The share row gets this listener only after details load, so videoBean is already set
        // when this branch runs.
        if (v == ll_share) {
            // 分享
            Bundle bundle = new Bundle();
            bundle.putString("fxUrl", videoBean.videoUrl);
            bundle.putString("fxTitle", videoBean.videoName);
            bundle.putString("fxText", videoBean.remark);
            bundle.putString("fxImageUrl", videoBean.coverPhoto);
            readyGo(ShareActivity.class, bundle);
        }
        if (v == btn_ok) {
            // The entered text must equal encryptPassword exactly. A mismatch clears the field,
            // shows the error as a hint and a toast, and leaves the video locked.
            if (edt_videoPass.getText().toString().equals(videoBean.encryptPassword)) {
                isPlayed = true;
                startDateMill = DateUtils.getCurrentDateMill();
                goPlay();

            } else {
                edt_videoPass.setHint("密码错误");
                edt_videoPass.setText("");
                Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onPause() {
        //在当前Activity的onPause回调中，调用YoukuPlayerView的onPause方法。
        youkuPlayerView.onPause();
        Log.e("VideoPlayActivity", "player onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        //在当前Activity的onResume回调中，调用YoukuPlayerView的onResume方法。
        youkuPlayerView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        //在当前Activity的onDestroy回调中，调用YoukuPlayerView的onDestroy方法。
        youkuPlayerView.onDestroy();
        super.onDestroy();
        if (isPlayed) {
            // Elapsed time since the last play start, truncated to whole seconds; e.g. 95,400 ms
            // gives 95.
            int secondTime = (int) (DateUtils.getCurrentDateMill() - startDateMill) / 1000;
            String date = DateUtils.format(DateUtils.getCurrentDate(), DateUtils.fullPattern);
            // The record carries the video id, the user's empId, the current time formatted with
            // DateUtils.fullPattern, and the seconds. It is sent under TAG_LOG rather than the
            // TAG_VELLOY tag the other requests use.
            HttpRequestHelper.getInstance().videoWatchRecord(VIDEO_WATCH_RECORD, this, TAG_LOG, svcVideoManageId, "" + BaseApplication.getInstance().getUserBean().empId, date, "" + secondTime, this);//观看记录
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e("VideoPlayActivity", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        Log.e("VideoPlayActivity", "onSaveInstanceState2");
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // After the base handling, the full-screen layout follows the orientation the activity
        // requested, not the device's actual orientation; any other requested orientation leaves
        // the layout as it is.
        super.onConfigurationChanged(newConfig);
        //重写onConfigurationChanged方法，用于监听横竖屏切换的时机
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        	/*当前界面方向为横向*/
            ViewDataUtils.full(this, true);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ViewDataUtils.full(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first takes the player out of full screen; only a press in small screen closes the
        // activity.
        if (youkuPlayerView.isFullScreen()) {
            youkuPlayerView.goSmallScreen();        //全屏改为半屏
        } else {
            super.onBackPressed();                  // 退出播放视频
        }
    }


    /**
     * Only onError adds behaviour, showing the error description as a toast; the other overrides
     * just call the base listener.
     */
    private class MyPlayerListener extends PlayerListener {

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(int error, PlayerErrorInfo errorInfo) {
            Toast.makeText(context, errorInfo.getDesc(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void OnCurrentPositionChanged(int msec) {
            super.OnCurrentPositionChanged(msec);
        }

        @Override
        public void onVideoNeedPassword(int code) {
            super.onVideoNeedPassword(code);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
        }

    }

    private void goPlay() {
        // Hides the cover and password overlays so the player underneath is visible.
        ll_noPassVideo.setVisibility(View.INVISIBLE);
        img_video.setVisibility(View.GONE);
        ll_img.setVisibility(View.GONE);
        ll_noPassVideo.setVisibility(View.GONE);
        ll_encryptedVideo.setVisibility(View.INVISIBLE);
        // Each start, including a replay, reports one browse to the server.
        videoBrowseCount();
        // videoPassword is the player-level password passed to Youku, separate from
        // encryptPassword, which gates the in-app password panel; an empty value plays the video
        // as public.
        if (TextUtils.isEmpty(videoBean.videoPassword)) {
            youkuPlayerView.playYoukuVideo(videoBean.youkuId); //传入公开的视频的vid
        } else {
            youkuPlayerView.playYoukuPrivateVideo(videoBean.youkuId, videoBean.videoPassword); //传入加密的视频的vid和密码
        }
    }

    @Override
    public void requestSuccess(String url, String jsonBody, String transmitParam) {
        if (VIDEO_DETAILS.equals(url)) {
            hideLoading();
            videoBean = JsonUtils.object(jsonBody, VideoBean.class);
            if (videoBean != null) {
                // encryptFlag "1" shows the password panel and skips the cover. Any other value
                // shows the cover with the play button, falling back to the bundled placeholder
                // when coverPhoto is empty.
                if (videoBean.encryptFlag.equals("1")) {
                    ll_noPassVideo.setVisibility(View.GONE);
                    ll_encryptedVideo.setVisibility(View.VISIBLE);
                } else {
                    ll_noPassVideo.setVisibility(View.VISIBLE);
                    ll_encryptedVideo.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(videoBean.coverPhoto)) {
                        ImageLoader.getInstance().displayImage(ImageUrlUtil.getJzffImageUrl(videoBean.coverPhoto), img_video, ImageLoaderHelper.getInstance(mContext).getDisplayOptions(R.mipmap.bg_play));
                    } else {
                        img_video.setImageResource(R.mipmap.bg_play);
                    }
                }
                // shareFlag "0" hides the share row but keeps its space; any other value shows it.
                if (videoBean.shareFlag.equals("0")) {
                    ll_share.setVisibility(View.INVISIBLE);
                } else {
                    ll_share.setVisibility(View.VISIBLE);
                }
                ll_share.setOnClickListener(this);
                tv_browse_times.setText("浏览次数：" + videoBean.browseCount);
                tv_title.setText(videoBean.videoName);
                tv_content.setText(videoBean.remark);
            }
        }
    }

    @Override
    public void requestFail(String url, String jsonBody, int errorCode, String transmitParam) {
        if (VIDEO_DETAILS.equals(url)) {
            hideLoading();
            toggleShowError(true, transmitParam, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The retry repeats the details request, which shows the loading view again.
                    videoDetails();
                }
            });
        }
    }

    @Override
    protected int getContentViewLayoutID() {

        return R.layout.activity_video_play;
    }
}
