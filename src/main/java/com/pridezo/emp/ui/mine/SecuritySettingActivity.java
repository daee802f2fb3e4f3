/*
 * Security settings screen that links to password change, password reset, and gesture password
 * setup, reset or removal. Each time the screen resumes, the gesture checkbox and the reset row
 * are synced to a stored flag. A tap on the checkbox opens the matching gesture screen and does
 * not save the new state here.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.lib.utils.SpUtil;

/**
 * 安全设置
 */

public class SecuritySettingActivity extends BaseActivity {

    @BindView(R.id.rlModifyPassword)
    RelativeLayout rlModifyPassword;
    @BindView(R.id.rlforgotPassword)
    RelativeLayout rlforgotPassword;

    @BindView(R.id.cbGesturePwd)
    CheckBox cbGesturePwd;
    @BindView(R.id.rlResetGesturePassword)
    RelativeLayout rlResetGesturePassword;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_security_setting;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag defaults to false when never stored, so the reset row starts hidden. Reading it
        // on each resume makes the checkbox fall back to the stored value when the user leaves the
        // gesture screen without a change.
        boolean isOpenLock = SpUtil.getBooleanShareData("open_close_gesture_password_key", false);//检查手势密码
        if (isOpenLock) {
            cbGesturePwd.setChecked(true);
            rlResetGesturePassword.setVisibility(View.VISIBLE);
        } else {
            cbGesturePwd.setChecked(false);
            rlResetGesturePassword.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全类设置");
        rlModifyPassword.setOnClickListener(this);
        rlforgotPassword.setOnClickListener(this);
        rlResetGesturePassword.setOnClickListener(this);
        // The checkbox goes through onClick rather than a change listener, so only user taps start
        // the gesture flow, not the setChecked calls in onResume.
        cbGesturePwd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rlModifyPassword:
                UmengEventUtil.onEvent(mContext, "my_set_change_password");
                readyGo(ModifyPwdTwoActivity.class);
                break;
            case R.id.rlforgotPassword:
                readyGo(ForgotPwdActivity.class);
                break;
            case R.id.cbGesturePwd:
                UmengEventUtil.onEvent(mContext, "my_set_open_gesture_password");
                //设置手势密码
                if (cbGesturePwd.isChecked()) {
                    readyGo(SetGesturePsdActivity.class);
                } else {
                    Bundle gestureBundle = new Bundle();
                    gestureBundle.putInt("intent_type", 3);
                    readyGo(VerificationGesturePsdActivity.class, gestureBundle);
                }
                break;
            case R.id.rlResetGesturePassword:
                Bundle resetGesture = new Bundle();
                // Passes type 2 to the same verification screen the checkbox opens with type 3, so
                // that screen tells the two flows apart by this value.
                resetGesture.putInt("intent_type", 2);
                readyGo(VerificationGesturePsdActivity.class, resetGesture);

                break;
        }
    }

}
