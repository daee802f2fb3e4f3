/*
 * Runs the safety-check screen for one work order. It reads the order and its options from the
 * launch bundle, builds a CheckViewContainer that holds the check items and photo lists, and
 * places that container's view in the layout. Confirm, the title-bar back button and the system
 * back key all go to backCheck. backCheck looks at the container's photo lists and photoNum, then
 * either finishes, asks for confirmation, or (when the check is optional) can discard the check
 * data. Results from launched screens and event-bus events are passed to the container, which is
 * built from the fields that initByBundle fills.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HtfBundle;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;

public class SecurityCheckMode3Activity extends BaseActivity{
    /**
     *检查确认
     */
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     *检查项容器
     */
    @BindView(R.id.lin_itemCheck)
    LinearLayout linItemCheck;

    /**
     * Holds the meter, live and other photo lists and photoNum that backCheck reads; it is created
     * in initViewsAndEvents and used by every later handler.
     */
    CheckViewContainer checkViewContainer;

    EmpSvcWorkOrderPo workOrderPo = null;
    String houseId;
    private int orderType;
    /**
     * When true, backCheck never offers to skip the check: missing meter or live photos only
     * produce a toast.
     */
    boolean isMustCheck = false;
    boolean showPressure = false;
    private String mWorkNo = "";
    private HtfBundle mHtfBundle;
    private String mFamilyType;

    public SecurityCheckMode3Activity() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_securit_check_new;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Keys read here without a default give null for objects, 0 for orderType and false for
        // isMustCheck.
        workOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("workOrderPo");
        orderType = bundle.getInt("orderType");
        isMustCheck = bundle.getBoolean("isMustCheck");
        houseId = bundle.getString("houseId");
        showPressure = bundle.getBoolean("showPressure", false);
        mWorkNo = bundle.getString("work_number", "");
        mFamilyType = bundle.getString("familyType", "");
        // If no HtfBundle was passed, a new one is made that carries only houseId, so the
        // container always gets a non-null bundle.
        Serializable data = bundle.getSerializable("HtfBundle");
        if (data != null) {
            mHtfBundle = (HtfBundle) data;
        } else {
            mHtfBundle = new HtfBundle();
            mHtfBundle.houseId = houseId;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全检查");
        ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
        //初始化安全检查容器
        checkViewContainer = new CheckViewContainer(this, workOrderPo, orderType, houseId);
        // These setters run before initData, so their values are already set on the container when
        // initData runs.
        checkViewContainer.setShowPressure(showPressure);
        checkViewContainer.setHtfBundle(mHtfBundle);
        checkViewContainer.setWorkNo(mWorkNo);
        checkViewContainer.setFamilyType(mFamilyType);
        checkViewContainer.initData();
        linItemCheck.addView(checkViewContainer.getRootView());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SecurityCheckMode3Activity.class);
                backCheck();
                MethodInfo.onClickEventEnd();
            }
        });
        // imgbtnBack is inherited from BaseActivity; routing it to backCheck makes the title-bar
        // back button follow the same exit rules as confirm.
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SecurityCheckMode3Activity.class);
                backCheck();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and each request code calls a different container
        // step; 10040 passes an empty list to goNextActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10040) {
                checkViewContainer.goNextActivity(new ArrayList<>());
            }
            if (requestCode == 10050) {
                checkViewContainer.goFindHiddenActivity();
            }
            if (requestCode == 10051) {
                checkViewContainer.onResult(data);
            }
        }
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventCode.SECURITY_CHANGE_NUM:
                // The event data is cast to String, so SECURITY_CHANGE_NUM events must carry a
                // String or null.
                checkViewContainer.getPhotoInfo((String) eventCenter.getData());
                break;
            case EventCode.ADD_SECURITY_IMAGE_REFRESH:
                checkViewContainer.getHiddenPhotoInfo();
                break;
            default:
                break;
        }
    }

    /**
     * super is not called, so the back key never closes the screen directly; the screen can only
     * close through one of backCheck's finish paths.
     */
    @Override
    public void onBackPressed() {
        backCheck();
    }

    /**
     * Both modes first require non-empty meter and live photo lists. If the other list is also
     * non-empty and photoNum is non-zero, the screen finishes at once with result 100010. Example:
     * meter 2, live 1, other 0 shows a confirmation dialog instead.
     */
    public void backCheck() {

        if (isMustCheck) {
            if (checkViewContainer.meterSecurityCheckImagePos.size() != 0 && checkViewContainer.liveSecurityCheckImagePos.size() != 0) {
                if (checkViewContainer.otherSecurityCheckImagePos.size() != 0 && checkViewContainer.photoNum != 0) {
                    setResult(100010);
                    finish();
                } else {
                    MyDialog.dialog2Btn(SecurityCheckMode3Activity.this, "确认已完成本次安检?", "再看看", "完成安检", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {
                            // The left button only calls the empty dismiss below, so no result is
                            // set and the screen stays open.
                            dismiss();
                        }
                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            setResult(100010);
                            finish();
                        }
                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else {
                // In mandatory mode a missing meter or live photo blocks leaving with only a
                // toast.
                ToastAlone.showToastShort(SecurityCheckMode3Activity.this, "尚有必检项待检查！");
            }
        } else {
            // Optional mode uses the same tests, but every dialog's left button deletes the check
            // info before finishing.
            if (checkViewContainer.meterSecurityCheckImagePos.size() != 0 && checkViewContainer.liveSecurityCheckImagePos.size() != 0) {
                if (checkViewContainer.otherSecurityCheckImagePos.size() != 0 && checkViewContainer.photoNum != 0) {
                    setResult(100010);
                    finish();
                } else {
                    MyDialog.dialog2Btn(SecurityCheckMode3Activity.this, "确认已完成本次安检?", "此单不安检", "完成安检", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {
                            //不安检，删除安检信息
                            checkViewContainer.deleteCheckInfo();
                            // The skipped case returns the same 100010 as a completed check, so
                            // the result code alone does not tell the caller the data was deleted.
                            setResult(100010);
                            finish();
                        }
                        @Override
                        public void rightOnclick() throws InstantiationException, IllegalAccessException {
                            setResult(100010);
                            finish();
                        }
                        @Override
                        public void dismiss() {
                        }
                    });
                }
            } else {
                // Here meter or live photos are missing: the left button skips and deletes the
                // check, while the right button keeps the screen open.
                MyDialog.dialog2Btn(SecurityCheckMode3Activity.this, "尚有必检项待检查?", "此单不安检", "继续安检", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {
                        //不安检，删除安检信息
                        checkViewContainer.deleteCheckInfo();
                        setResult(100010);
                        finish();
                    }
                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                        dismiss();
                    }
                    @Override
                    public void dismiss() {
                    }
                });
            }
        }
    }
}
