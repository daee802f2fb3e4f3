/*
 * Shows and edits two notification switches, sound and vibration, stored in shared preferences,
 * together with the name of the chosen tone. onResume reloads all three values each time the
 * screen becomes visible, so a tone saved in NewMessageToneActivity shows up on return. Clicking
 * either check box writes its new state straight back to preferences. The tone row is visible only
 * while sound is on and opens the tone picker when tapped.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.lib.utils.SpUtil;

/**
 * <p>
 * Description 新消息通知
 */
public class NewMessageNotificationActivity extends BaseActivity {
    @BindView(R.id.cbSound)
    CheckBox cbSound;
    @BindView(R.id.rlNewMessageTone)
    RelativeLayout rlNewMessageTone;
    @BindView(R.id.tvSoundName)
    TextView tvSoundName;
    @BindView(R.id.cbShake)
    CheckBox cbShake;
    @Override
    protected void onResume() {
        super.onResume();
        String soundName= SpUtil.getShareData("notification_sound_name");
        // A missing or empty saved name shows the follow-system label.
        if (TextUtils.isEmpty(soundName)){
           tvSoundName.setText("跟随系统");
        }else {
             tvSoundName.setText(soundName);
        }
        // Both switches default to on when nothing has been saved yet, and the tone row's
        // visibility is tied to the sound switch.
        if (SpUtil.getBooleanShareData("notification_sound_switch",true)){
            cbSound.setChecked(true);
            rlNewMessageTone.setVisibility(View.VISIBLE);
        }else {
            cbSound.setChecked(false);
            rlNewMessageTone.setVisibility(View.GONE);
        }
        if (SpUtil.getBooleanShareData("notification_shake_switch",true)){
            cbShake.setChecked(true);
        }else {
            cbShake.setChecked(false);
        }
    }

    @Override
    protected void initByBundle(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("新消息通知");
        // All three views share this activity's onClick, which tells them apart by view id.
        rlNewMessageTone.setOnClickListener(this);
        cbSound.setOnClickListener(this);
        cbShake.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_message_notification;
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles only the three ids
        // registered in initViewsAndEvents.
        super.onClick(v);
        switch (v.getId()){
            case R.id.cbShake:
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state to persist.
                if (cbShake.isChecked()){
                    SpUtil.putBooleanShareData("notification_shake_switch",true);
                }else {
                    SpUtil.putBooleanShareData("notification_shake_switch",false);
                }
                break;
            case R.id.cbSound:
                if (cbSound.isChecked()){
                    SpUtil.putBooleanShareData("notification_sound_switch",true);
                    rlNewMessageTone.setVisibility(View.VISIBLE);
                }else {
                    SpUtil.putBooleanShareData("notification_sound_switch",false);
                    rlNewMessageTone.setVisibility(View.GONE);
                }
                break;
            case R.id.rlNewMessageTone:
                readyGo(NewMessageToneActivity.class);
                break;
            default:
                break;
        }
    }
}
