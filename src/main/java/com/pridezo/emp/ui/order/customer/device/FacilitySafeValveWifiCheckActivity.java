/*
 * Drives a three-stage safe valve check for one device on a work order, backed by a local report
 * record and a presenter that talks to the remote check. In live mode, initViewsAndEvents reads
 * the local record and picks the stage: no record gives step one, a record without a result gives
 * the waiting step with a countdown, and a record with a result gives step three. Starting a check
 * creates and inserts a new local record, with a timestamp that drives a one-second countdown loop
 * through mHandler. Querying copies the remote result onto the record and shows the result view.
 * Submitting, skipping or rechecking writes a result code to the work order. In history mode only
 * the result view is shown, after the presenter returns the valve data.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.SafeValveCheckReoprtImpl;
import com.pridezo.bussinesslogic.houseinfo.service.SafeValveCheckReoprtService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.SafeVavleBean;
import com.pridezo.emp.ui.order.customer.device.contract.FacilitySafeValveCheckContract;
import com.pridezo.emp.ui.order.customer.device.presenter.FacilitySafeValveCheckContractPresenter;
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveCheckThirdView;
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveWifiCheckFirstView;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;

import java.io.Serializable;

public class FacilitySafeValveWifiCheckActivity extends BaseActivity implements FacilitySafeValveCheckContract.View {

    @BindView(R.id.vLineTitle)
    View vLineTitle;
    @BindView(R.id.vw_content_top_bg)
    View vw_content_top_bg;
    @BindView(R.id.clayout_step)
    ConstraintLayout clayout_step;
    @BindView(R.id.llayout_content)
    ScrollView llayout_content;
    @BindView(R.id.tv_step_one)
    TextView tv_step_one;
    @BindView(R.id.tv_step_third)
    TextView tv_step_third;
    @BindView(R.id.vw_step_line_one_inside)
    View vw_step_line_one_inside;
    @BindView(R.id.tv_step_one_title)
    TextView tv_step_one_title;
    @BindView(R.id.tv_step_third_title)
    TextView tv_step_third_title;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.llayout_bottom)
    LinearLayout llayout_bottom;
    @BindView(R.id.btnv1_start_check)
    ButtonView1 btnv1_start_check;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.ll_left_btn)
    RelativeLayout ll_left_btn;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.btnv2_click)
    ButtonView2 btnv2_click;

    private FacilitySafeValveCheckContract.Presenter mPresenter;
    private SafeValveBundleBean mSafeValveBundleBean;
    /**
     * The single in-memory report that most handlers read. It is replaced by checkSuccess, nulled
     * by repeatCheck and the skip button, and filled in by reportData.
     */
    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    private IOrderDetailService iOrderDetailService;
    private Serializable histroyPo;
    /**
     * Non-null only between initViewsAndEvents and onDestroy; the countdown loop stops as soon as
     * it sees null.
     */
    private Handler mHandler;
    private boolean isAddNumbers = false; //判断是否是重检
    /**
     * Original background of the skip button, captured before any change so that setSecondBtnText
     * can restore it while the countdown runs.
     */
    private Drawable mLeftBtnBackground;
    private long mTime = 180;   //倒计时时长（秒）

    @Override
    protected void initByBundle(Bundle bundle) {
        // Expects both extras to be set; when the report extra is present it must be an
        // EmpSafeValveCheckReoprtPo, because it is cast directly.
        mSafeValveBundleBean = (SafeValveBundleBean) bundle.getSerializable("SafeValveBundleBean");
        histroyPo= bundle.getSerializable("SafeValveCheckReoprtPo");
        if(histroyPo != null){
            mEmpSafeValveCheckReoprtPo= (EmpSafeValveCheckReoprtPo) histroyPo;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("AI安全阀检测");
        vLineTitle.setVisibility(View.GONE);
        tv_server_name.setText("历史记录");
        tv_server_name.setOnClickListener(this);
        ll_left_btn.setOnClickListener(this);
        tv_right_btn.setOnClickListener(this);
        tv_server_name.setVisibility(View.VISIBLE);
        mHandler = new Handler();
        // Must be read before setSecondBtnText first replaces the background.
        mLeftBtnBackground = ll_left_btn.getBackground();
        mPresenter = new FacilitySafeValveCheckContractPresenter(this, this);
        mSafeValveCheckReoprtService = (SafeValveCheckReoprtService) ServiceFactory.getService(SafeValveCheckReoprtImpl.class);
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        btnv1_start_check.setOnClickListener(this);
        btnv2_click.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
            @Override
            public void onLeft() {
                repeatCheck();    //重检
            }

            @Override
            public void onRight() {
                String text = "";
                // Result "1" is submitted without a prompt, "2" and "3" ask for confirmation with
                // their own message, and any other value shows the dialog with empty text. The
                // record is non-null here because btnv2_click only becomes visible after
                // addStepThird has checked it.
                if ("1".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                    saveReport();       //提交结论
                } else {
                    if ("2".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        text = " AI安全阀保压检测不合格请确认是否标记为不合格？";
                    } else if ("3".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        text = "AI安全阀保压检测存在异常请确认是否标记为复检？";
                    }
                    DialogViewUtils.showDialog1Button2(mContext, "温馨提示", text, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            saveReport();           //提交结论
                        }
                    });
                }

            }
        });

        if (mSafeValveBundleBean.isHistory) {
            llayout_bottom.setVisibility(View.GONE);
            clayout_step.setVisibility(View.GONE);
            vw_content_top_bg.setVisibility(View.GONE);
            // History mode falls back to an empty device number when no history record was passed;
            // the result view appears later, in safeValveMsg.
            mSafeValveBundleBean.deviceNo=mEmpSafeValveCheckReoprtPo!=null?mEmpSafeValveCheckReoprtPo.getDeviceNo():"";
            mPresenter.requestSafeValveMsg(mSafeValveBundleBean.housePropertyId, mSafeValveBundleBean.deviceNo);
        } else {
            llayout_bottom.setVisibility(View.VISIBLE);
            // Looks up the local record for this work order and device, and picks the stage from
            // it.
            mEmpSafeValveCheckReoprtPo = mSafeValveCheckReoprtService.findByDeviceNo(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo, false);
            if (mEmpSafeValveCheckReoprtPo == null) {
                addStepFirst();
            } else if (TextUtils.isEmpty(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                addStepFirst();
                addStepSecond();
                setSecondBtnText();
            } else {
                addStepThird();
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnv1_start_check:
                isAddNumbers = false;
                startCheck();       //开始检测
                break;
            case R.id.ll_left_btn:
                // Skip: removes the local record, sets the work order's result code to "4" and
                // closes. parseInt throws NumberFormatException when workOrderId is not numeric.
                mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
                mEmpSafeValveCheckReoprtPo = null;
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
                svcWorkOrderPo.setAiSafetyValveCheckResult("4");
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                finish();
                break;
            case R.id.tv_right_btn:
                findReport();
                break;
            case R.id.tv_server_name:
                Bundle bundle = new Bundle();
                // With a history record passed in, the list opens for that record's device;
                // otherwise for the device in the bundle.
                bundle.putString("deviceNo",histroyPo == null ? mSafeValveBundleBean.deviceNo : mEmpSafeValveCheckReoprtPo.getDeviceNo());
                readyGo(SafeValveHistoryListActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * 第一步
     */
    private void addStepFirst() {
        // Clears the content before adding the first-step view, so only one step view is ever
        // shown.
        llayout_content.removeAllViews();
        SafeValveWifiCheckFirstView safeValveWifiCheckFirstView = new SafeValveWifiCheckFirstView(this);
        safeValveWifiCheckFirstView.setDeviceNo(mSafeValveBundleBean.deviceNo);
        llayout_content.addView(safeValveWifiCheckFirstView);
        // Resets every step indicator first, then highlights step one; the reverse order would
        // undo the highlight.
        setSelectViewDefault();
        btnv1_start_check.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_one_title.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 第二步
     */
    private void addStepSecond() {
        // Unlike the other steps, this one keeps the current content view and only reveals the
        // skip/query row in llayout.
        if (tv_time_text.getVisibility() == View.VISIBLE) {
            tv_left_btn.setClickable(false);
        } else {
            tv_left_btn.setClickable(true);
        }
        setSelectViewDefault();
        llayout.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_one_title.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * 第三步
     */
    private void addStepThird() {
        llayout_content.removeAllViews();
        // The content is already cleared, so a missing record leaves an empty page with a toast.
        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }
        SafeValveCheckThirdView safeValveCheckThirdView = new SafeValveCheckThirdView(this);
        // The first argument is true only outside history mode.
        safeValveCheckThirdView.setDataShow(!mSafeValveBundleBean.isHistory, mEmpSafeValveCheckReoprtPo, "1", mSafeValveBundleBean.frontLength, mSafeValveBundleBean.afterLength, mSafeValveBundleBean.aiSafetyValveType);
        llayout_content.addView(safeValveCheckThirdView);
        setSelectViewDefault();
        btnv2_click.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_third.setBackgroundResource(R.drawable.shape_bg_white);
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        tv_step_third_title.setTextColor(getResources().getColor(R.color.white));
    }


    /**
     * 设置默认
     */
    private void setSelectViewDefault() {
        btnv1_start_check.setVisibility(View.GONE);
        llayout.setVisibility(View.GONE);
        btnv2_click.setVisibility(View.GONE);
        tv_step_one.setBackgroundResource(R.drawable.shape_oval_66ffffff);
        tv_step_third.setBackgroundResource(R.drawable.shape_oval_66ffffff);
        tv_step_one_title.setTextColor(getResources().getColor(R.color.color_66ffffff));
        tv_step_third_title.setTextColor(getResources().getColor(R.color.color_66ffffff));
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_solid_66ffffff_5);
    }


    /**
     * 开始巡检
     */
    public void startCheck() {
        // Valve type "1" sends "53"; every other value, including null, sends "44". findReport and
        // repeatCheck use the same mapping.
        mPresenter.startCheck(mSafeValveBundleBean.deviceNo, TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");
    }

    @Override
    public void checkSuccess(String requestTime) {

        int requestNumbers = 0;
        // The counter becomes the old record's count plus one only when isAddNumbers is set and
        // the old record has a count; for example 2 becomes 3. Otherwise it is 0.
        if (isAddNumbers && mEmpSafeValveCheckReoprtPo != null && mEmpSafeValveCheckReoprtPo.getRequestNumbers() != null) {
            requestNumbers = mEmpSafeValveCheckReoprtPo.getRequestNumbers() + 1;
        }

        // A new record replaces the old one; its phone time marks the start of the countdown in
        // setSecondBtnText.
        mEmpSafeValveCheckReoprtPo = new EmpSafeValveCheckReoprtPo();
        mEmpSafeValveCheckReoprtPo.setDeviceNo(mSafeValveBundleBean.deviceNo);
        mEmpSafeValveCheckReoprtPo.setHousePropertyId(mSafeValveBundleBean.housePropertyId);
        mEmpSafeValveCheckReoprtPo.setWorkOrderId(mSafeValveBundleBean.workOrderId);
        mEmpSafeValveCheckReoprtPo.setRequestTime(requestTime);
        mEmpSafeValveCheckReoprtPo.setPhoneLocalTime(System.currentTimeMillis());
        mEmpSafeValveCheckReoprtPo.setRequestNumbers(requestNumbers);
        mSafeValveCheckReoprtService.insert(mEmpSafeValveCheckReoprtPo);

        // On a recheck the step-two views stay as they are; only the countdown restarts.
        if (!isAddNumbers)
            addStepSecond();

        isAddNumbers = false;
        setSecondBtnText();
    }

    /**
     * 设置文字和计时
     */
    private void setSecondBtnText() {
        int secondCheckTime = 0;
        if (mEmpSafeValveCheckReoprtPo != null && mEmpSafeValveCheckReoprtPo.getPhoneLocalTime() != null) {
            // Seconds left until phone time plus mTime. Example: start at T, now T+45000 ms, gives
            // (T+180000−(T+45000))/1000 = 135, shown as "135s". Integer division truncates, so
            // under one second left gives 0 and unlocks skipping. With no record or timestamp it
            // stays 0.
            secondCheckTime = (int) (((mEmpSafeValveCheckReoprtPo.getPhoneLocalTime() + mTime * 1000) - System.currentTimeMillis()) / 1000);
        }

        // While time remains the skip button is locked and the countdown re-arms itself each
        // second. Once it runs out, the loop stops and the button is unlocked with its highlighted
        // background.
        if (secondCheckTime > 0) {
            ll_left_btn.setClickable(false);
            ll_left_btn.setBackground(mLeftBtnBackground);
            tv_time_text.setVisibility(View.VISIBLE);
            tv_left_btn.setText("跳过流程");
            tv_time_text.setText((secondCheckTime + "s"));
            setTimeBack();
        } else {
            ll_left_btn.setClickable(true);
            ll_left_btn.setBackgroundResource(R.drawable.shap_corners_left_radius_45_7fd0e7);
            tv_time_text.setVisibility(View.GONE);
        }
    }

    private void setTimeBack() {
        if (mHandler == null)
            return;
        // Runs one tick a second later. The callback is never removed; the null check inside stops
        // it after onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHandler == null)
                    return;
                setSecondBtnText();
            }
        }, 1000);
    }

    public void findReport() {
        // Needs the local record, whose request time identifies which check to fetch.
        mPresenter.findReport(mSafeValveBundleBean.deviceNo, mEmpSafeValveCheckReoprtPo.getRequestTime(), TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");

    }

    @Override
    public void reportData(SafeValveCheckReoprtPo safeValveCheckReoprtPo) {

        // A result of "0" or an empty result means the check is still running, so the record is
        // left unchanged.
        if ("0".equals(safeValveCheckReoprtPo.getCheckResult()) || TextUtils.isEmpty(safeValveCheckReoprtPo.getCheckResult())) {
            toast("正在安检中...");
        } else {
            // The copied fields stay in memory only; they are written to the local store by
            // saveReport.
            mEmpSafeValveCheckReoprtPo.setCheckResult(safeValveCheckReoprtPo.getCheckResult());
            mEmpSafeValveCheckReoprtPo.setDeviceType(safeValveCheckReoprtPo.getDeviceType());
            mEmpSafeValveCheckReoprtPo.setValveAfterPipeAirPressureDropCheckResult(safeValveCheckReoprtPo.getValveAfterPipeAirPressureDropCheckResult());
            mEmpSafeValveCheckReoprtPo.setValveBeforePipeAirPressureDropCheckResult(safeValveCheckReoprtPo.getValveBeforePipeAirPressureDropCheckResult());
            mEmpSafeValveCheckReoprtPo.setValveBehindPipelinePressure(safeValveCheckReoprtPo.getValveBehindPipelinePressure());
            mEmpSafeValveCheckReoprtPo.setValveFrontPipelinePressure(safeValveCheckReoprtPo.getValveFrontPipelinePressure());
            addStepThird();
        }

    }

    @Override
    public void safeValveMsg(SafeVavleBean partsInfoPo) {

        // A null response is ignored, so history mode then keeps the empty content.
        if(partsInfoPo != null){
            mSafeValveBundleBean.frontLength=partsInfoPo.getValveFrontPipelineLength();
            mSafeValveBundleBean.afterLength=partsInfoPo.getValveBehindPipelineLength();
            // Converts the valve type to a string so that it fits the "1" comparisons used for the
            // request codes.
            mSafeValveBundleBean.aiSafetyValveType=partsInfoPo.getAiSafetyValveType()+"";
            addStepThird();
        }

    }

    /**
     * 提交结论
     */
    public void saveReport() {
        //更新本地记录
        mSafeValveCheckReoprtService.update(mEmpSafeValveCheckReoprtPo);
        // Copies the record's result code onto the work order before closing. parseInt throws on a
        // non-numeric workOrderId.
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        svcWorkOrderPo.setAiSafetyValveCheckResult(mEmpSafeValveCheckReoprtPo.getCheckResult());
        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
        finish();
    }

    /**
     * 重检
     */
    public void repeatCheck() {
        // Removes the local record and clears the work order's result, then returns to step one
        // and immediately starts a new check. Because isAddNumbers is false, the next checkSuccess
        // reopens step two with a fresh count of 0.
        mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
        mEmpSafeValveCheckReoprtPo = null;
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        svcWorkOrderPo.setAiSafetyValveCheckResult("");
        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
        addStepFirst();
        mPresenter.startCheck(mSafeValveBundleBean.deviceNo, TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Makes any pending countdown callback return without touching the views.
        mHandler = null;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout that must contain every id bound by the @BindView fields above.
        return R.layout.activity_facility_safe_valve_wifi_check;
    }

}
