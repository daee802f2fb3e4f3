/*
 * First step of changing the phone number: it shows the stored number and, on button press, opens
 * the password check screen with intent_type 1 in the bundle. It subscribes to the event bus so
 * that when the final step posts FINISH_MODIFY_PHONE_NUM, this first screen closes too. The shared
 * mobile_no preference links the steps: this screen reads it and the final step overwrites it
 * after a successful change.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.SpUtil;

public class ModifyPhoneNumOneActivity extends BaseActivity {

    @BindView(R.id.tvPhoneInfo)
    TextView tvPhoneInfo;
    @BindView(R.id.btnChangePhoneNum)
    Button btnChangePhoneNum;

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("更换手机号");
        // Shows whatever is saved under mobile_no at creation time; the final step updates that
        // key before this screen is closed.
        tvPhoneInfo.setText("你的手机号："+ SpUtil.getShareData("mobile_no"));
        btnChangePhoneNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btnChangePhoneNum:
                Bundle bundle = new Bundle();
                bundle.putInt("intent_type", 1);
                readyGo(PwdVerificationActivity.class, bundle);
                break;
        }

    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Codes other than FINISH_MODIFY_PHONE_NUM are ignored; that code is posted by
        // ModifyPhoneNumThreeActivity once the new number is accepted.
        int eventCode = eventCenter.getEventCode();
        switch (eventCode){
            case EventCode.FINISH_MODIFY_PHONE_NUM:
                finish();
                break;
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_phone_num_one;
    }
}
