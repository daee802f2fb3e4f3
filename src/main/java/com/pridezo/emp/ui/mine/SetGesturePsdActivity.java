/*
 * Lets the user set a gesture unlock pattern in two rounds and, once the server accepts it, saves
 * it locally and turns gesture unlock on. initViewsAndEvents wires the cancel and reset buttons,
 * the thumbnail grid adapter and the minimum point count, then addListener installs the shake
 * animation and the draw callback. The first successful draw is set back on gestureLockView and
 * flips isSetting; the next successful draw is kept in successKey and sent through
 * HttpRequestHelper, whose reply arrives in requestSuccess or requestFail. The reset button clears
 * the pattern and isSetting so the first round starts again.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.LockAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.GestureLockView;
import com.pridezo.lib.utils.SpUtil;

public class SetGesturePsdActivity extends BaseActivity implements RequestListener {

    /**
     * 已绘制图案的缩略显示
     */
    @BindView(R.id.gvLock)
    GridView gvLock;
    /**
     * 自定义的gestureLockView
     */
    @BindView(R.id.gestureLockView)
    GestureLockView gestureLockView;
    @BindView(R.id.tvTitlePrompt)
    TextView tvTitlePrompt;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * 是否已完成第一次绘制
     */
    private boolean isSetting;
    private LockAdapter lockAdapter;
    private TranslateAnimation animation;

    /**
     * 密码最少限制连接数
     */
    private int limitNum = 4;
    /**
     * Holds the pattern sent with setHandPwd so requestSuccess can store that same key once the
     * server confirms; it is overwritten on every second-round success.
     */
    private String successKey;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_set_gesture_psd;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        tvCancel.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("设置手势密码");
        lockAdapter = new LockAdapter(this);
        gvLock.setAdapter(lockAdapter);
        // Both the drawing view and the failure branch use limitNum, so with 4 a three-point draw
        // gets the minimum-points prompt rather than the mismatch one.
        gestureLockView.setLimitNum(limitNum);
        addListener();

    }


    private void addListener() {
        // 添加动画事件
        animation = new TranslateAnimation(-20, 20, 0, 0);
        // Moves from -20 to 20 pixels in 50 ms, and with two reversed repeats it plays three legs
        // (right, back, right) for 150 ms in all, a short shake of the prompt.
        animation.setDuration(50);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);

        gestureLockView.setOnGestureFinishListener((success, key) -> {
            if (success) {
                // The thumbnail grid shows the latest successful draw in either round.
                lockAdapter.setKey(key);
                if (!isSetting) {
                    // 提示再次输入
                    tvTitlePrompt.setText("再次绘制解锁图案");
                    tvPrompt.setText("");
                    // The first key is set on the view and isSetting flips, so the next successful
                    // draw takes the upload branch instead of this one.
                    gestureLockView.setKey(key);
                    // 改变标志位
                    isSetting = true;
                } else {
                    tvPrompt.setText("");
                    successKey = key;
                    // The progress dialog stays open until requestSuccess or requestFail closes
                    // it.
                    CustomProgress.openprogress(SetGesturePsdActivity.this);
                    HttpRequestHelper.getInstance().setHandPwd("https://api.service.example/v1/empinfo/setHandPwd", SetGesturePsdActivity.this, TAG_VELLOY, key, SetGesturePsdActivity.this);


                }
            } else {
                // A failed draw that reached limitNum points is treated as a mismatch with the
                // first round, and only then is the reset button shown; a shorter draw just gets
                // the minimum-points prompt.
                if (key.length() >= limitNum) {
                    tvPrompt.setText("与上次绘制不一致，请重新绘制");
                    // right button is visible
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvPrompt.setText("至少连接" + limitNum + "个点，请重新输入");
                }

                // 播放动画
                tvPrompt.startAnimation(animation);
                // 设置字体颜色
                tvPrompt.setTextColor(getResources().getColor(R.color.color_primary_dark));

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cancel
            case R.id.tvCancel:
                // The dialog's right button closes the screen without saving anything; the left
                // button and dismiss leave the user on it.
                MyDialog.dialog2Btn(SetGesturePsdActivity.this, "是否放弃开启手势密码？", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        finish();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            // right
            case R.id.tvRight:
                tvTitlePrompt.setText("绘制解锁图案");
                tvPrompt.setText("");
                // 隐藏按钮
                tvRight.setVisibility(View.GONE);
                // 清空已绘制的图案，重新开始设置
                lockAdapter.setKey("");
                // Clearing both the thumbnail and the view's key and resetting isSetting returns
                // to the first round, so the next successful draw is again treated as the pattern
                // to repeat.
                gestureLockView.setKey("");
                isSetting = false;
                break;
            default:
                break;
        }
    }


    @Override
    public void requestSuccess(String requestUrl, String result, String msg) {
        if ("https://api.service.example/v1/empinfo/setHandPwd".equals(requestUrl)) {
            // The key and the open flag are saved only after the server accepts the pattern, so a
            // failed request leaves the stored settings as they were.
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(SetGesturePsdActivity.this, "设置成功");
            //存入设置的密码
            SpUtil.putShareData("gesture_psd_key", successKey);
            //开启手势密码
            SpUtil.putBooleanShareData("open_close_gesture_password_key", true);
            finish();
        }


    }

    @Override
    public void requestFail(String requestUrl, String result, int typeCode, String msg) {
        // Any failed request closes the progress and shows the server message; isSetting stays
        // true, so the next successful draw sends the pattern again.
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(SetGesturePsdActivity.this, msg);
    }
}
