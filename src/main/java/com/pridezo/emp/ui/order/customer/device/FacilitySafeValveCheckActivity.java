/*
 * Runs a three-step valve pressure check screen for one device on a work order. Step one offers a
 * start button. Step two shows a countdown while the result is polled. Step three shows the result
 * with finish or recheck actions. initViewsAndEvents picks the starting step from the locally
 * stored record for the work order and device; in history mode it instead hides the step bar and
 * loads pipeline lengths before showing step three. Presenter callbacks (checkSuccess, reportData,
 * safeValveMsg) update the shared mEmpSafeValveCheckReoprtPo and advance the step, and finishing
 * or skipping writes a result code to the work order before closing.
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
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveCheckFirstView;
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveCheckSecondView;
import com.pridezo.emp.ui.order.customer.device.widgets.SafeValveCheckThirdView;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;

import java.io.Serializable;

/**
 * @description: AI安全阀检测
 **/
public class FacilitySafeValveCheckActivity extends BaseActivity implements FacilitySafeValveCheckContract.View {

    /**
     * 参数
     */
    private SafeValveBundleBean mSafeValveBundleBean;
    /**
     * Current check record shared by every step. It is null until a check starts or a stored or
     * history record is found, and skip and recheck reset it to null.
     */
    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;
    /**
     * Local store for check records, looked up and deleted by work order id plus device number.
     */
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    /**
     * 倒计时
     */
    private Handler mHandler;
    /**
     * Marks a start request as a retry: checkSuccess then carries the old request count forward
     * plus one and stays on the current step. checkSuccess clears it after each use.
     */
    private boolean isAddNumbers = false;
    /**
     * Original background of the skip button, kept so setSecondBtnText can put it back while the
     * countdown locks the button.
     */
    private Drawable mLeftBtnBackground;

    private FacilitySafeValveCheckContract.Presenter mPresenter;
    private IOrderDetailService iOrderDetailService;
    /**
     * Countdown length in seconds, measured from the phone time stored when the check started; 180
     * is a three-minute wait.
     */
    private long mTime = 180;
    /**
     * 传入的历史记录
     */
    private Serializable histroyPo;

    @BindView(R.id.tv_right_btn)
    TextView tv_right_btn;
    @BindView(R.id.ll_left_btn)
    RelativeLayout ll_left_btn;
    @BindView(R.id.tv_left_btn)
    TextView tv_left_btn;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.tv_step_one)
    TextView tv_step_one;
    @BindView(R.id.tv_step_one_title)
    TextView tv_step_one_title;
    @BindView(R.id.vw_step_line_one_inside)
    View vw_step_line_one_inside;
    @BindView(R.id.tv_step_second)
    TextView tv_step_second;
    @BindView(R.id.tv_step_second_title)
    TextView tv_step_second_title;
    @BindView(R.id.vw_step_line_second_inside)
    View vw_step_line_second_inside;
    @BindView(R.id.tv_step_third)
    TextView tv_step_third;
    @BindView(R.id.tv_step_third_title)
    TextView tv_step_third_title;
    @BindView(R.id.llayout_content)
    ScrollView llayout_content;
    @BindView(R.id.llayout_bottom)
    LinearLayout llayout_bottom;
    @BindView(R.id.clayout_step)
    ConstraintLayout clayout_step;
    @BindView(R.id.vw_content_top_bg)
    View vw_content_top_bg;
    @BindView(R.id.llayout)
    LinearLayout llayout;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.vLineTitle)
    View vLineTitle;
    @BindView(R.id.btnv1_start_check)
    ButtonView1 btnv1_start_check;//开始检测
    @BindView(R.id.btnv2_click)
    ButtonView2 btnv2_click;//完成 || 重新检测

    /**
     * The bundle must carry SafeValveBundleBean, whose fields initViewsAndEvents reads at once. A
     * history record, when present, must be an EmpSafeValveCheckReoprtPo, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        mSafeValveBundleBean = (SafeValveBundleBean) bundle.getSerializable("SafeValveBundleBean");
        histroyPo = bundle.getSerializable("SafeValveCheckReoprtPo");
        if (histroyPo != null) {
            mEmpSafeValveCheckReoprtPo = (EmpSafeValveCheckReoprtPo) histroyPo;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("AI安全阀检测");
        vLineTitle.setVisibility(View.GONE);
        /**
         * 历史记录
         */
        tv_server_name.setText("历史记录");
        tv_server_name.setOnClickListener(this);
        ll_left_btn.setOnClickListener(this);
        tv_right_btn.setOnClickListener(this);
        tv_server_name.setVisibility(View.VISIBLE);

        /**
         * ui 服务初始化
         */
        mHandler = new Handler();
        // Saved before any step changes the background, so the locked-countdown state can restore
        // it.
        mLeftBtnBackground = ll_left_btn.getBackground();
        mPresenter = new FacilitySafeValveCheckContractPresenter(this, this);
        mSafeValveCheckReoprtService = ServiceFactory.getService(SafeValveCheckReoprtImpl.class);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        btnv1_start_check.setOnClickListener(this);

        /**
         * 完成 取消
         */
        btnv2_click.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
            // Finish action: result 1 saves at once. Results 2 and 3 first ask for confirmation,
            // and any other code shows the dialog with an empty message. This needs a loaded
            // record, which step three only shows when one exists.
            @Override
            public void onRight() {
                /**
                 * 检测结果（1:合格 2:不合格 3:存在异常）
                 */
                if ("1".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                    saveReport();
                } else {
                    String text = "";
                    if ("2".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        text = " AI安全阀保压检测不合格请确认是否标记为不合格？";
                    } else if ("3".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        text = "AI安全阀保压检测存在异常请确认是否标记为复检？";
                    }

                    // Saving happens only on the right-hand confirm button; the left one closes
                    // the dialog and leaves the record unsaved.
                    DialogViewUtils.showDialog1Button2(mContext,
                                                       "温馨提示",
                                                       text,
                                                       "取消", "确定",
                                                       new BaseDialog.BaseDialog2Listener() {
                                                           @Override
                                                           public void rightOnclick() {
                                                               saveReport();
                                                           }

                                                           @Override
                                                           public void leftOnclick() {
                                                           }
                                                       });

                }

            }

            // Recheck action: discards the record and starts over from step one.
            @Override
            public void onLeft() {
                repeatCheck();
            }
        });

        // History mode only displays a past record, so the bottom actions and step bar are hidden
        // and no local lookup runs.
        if (mSafeValveBundleBean.isHistory) {
            /**
             * 是历史数据
             */
            llayout_bottom.setVisibility(View.GONE);
            clayout_step.setVisibility(View.GONE);
            vw_content_top_bg.setVisibility(View.GONE);
            /**
             * 请求参数信息 获取历史数据初始数据
             */
            mSafeValveBundleBean.deviceNo = mEmpSafeValveCheckReoprtPo != null ? mEmpSafeValveCheckReoprtPo.getDeviceNo() : "";
            // The answer arrives in safeValveMsg, which fills the pipeline lengths and then shows
            // step three.
            mPresenter.requestSafeValveMsg(mSafeValveBundleBean.housePropertyId, mSafeValveBundleBean.deviceNo);


        } else {
            /**
             * 是正常业务数据
             */
            llayout_bottom.setVisibility(View.VISIBLE);
            /**
             * 根据数据添加current View
             */
            mEmpSafeValveCheckReoprtPo = mSafeValveCheckReoprtService.findByDeviceNo(mSafeValveBundleBean.workOrderId,
                                                                                     mSafeValveBundleBean.deviceNo, false);
            // Resume rules: no stored record means the check was never started. A record without a
            // result means the countdown or polling is still under way. Otherwise the result is
            // ready to confirm.
            if (mEmpSafeValveCheckReoprtPo == null) {
                addStepFirst();
            } else {
                if (TextUtils.isEmpty(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                    addStepSecond();
                    // Restarts the countdown from the stored phone time, so reopening the screen
                    // shows the seconds still left rather than a fresh 180.
                    setSecondBtnText();
                } else {
                    addStepThird();
                }
            }
        }


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_facility_safe_valve_check;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The history list uses the passed record's device number when one came in, otherwise
            // the bundle's.
            case R.id.tv_server_name:
                Bundle bundle = new Bundle();
                bundle.putString("deviceNo",
                                 histroyPo == null ? mSafeValveBundleBean.deviceNo : mEmpSafeValveCheckReoprtPo.getDeviceNo());
                readyGo(SafeValveHistoryListActivity.class, bundle);
                break;
            case R.id.btnv1_start_check:
                /**
                 * 首次开始检测
                 */
                isAddNumbers = false;
                // With the flag cleared, checkSuccess creates a record with count 0 and moves to
                // step two.
                startCheck();
                break;
            // setSecondBtnText makes this skip button unclickable while countdown time remains.
            case R.id.ll_left_btn:
                /**
                 * 跳过流程：删除本地记录，工单检测结果置为 "4" 后退出
                 */
                mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
                mEmpSafeValveCheckReoprtPo = null;
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                // workOrderId must be a numeric string, or Integer.parseInt throws
                // NumberFormatException.
                svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
                svcWorkOrderPo.setAiSafetyValveCheckResult("4");
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

                finish();
                break;
            case R.id.tv_right_btn:
                // Polls for the result. It needs a started record, because findReport reads that
                // record's request time.
                findReport();
                break;
        }
    }

    /**
     * 初始化第一个步骤 可见
     */
    private void addStepFirst() {
        // Each step replaces the whole content area, so only one step view is shown at a time.
        llayout_content.removeAllViews();
        SafeValveCheckFirstView view = new SafeValveCheckFirstView(this);
        view.setDeviceNo(mSafeValveBundleBean.deviceNo);
        llayout_content.addView(view);
        // Dims every step marker first; the lines below then brighten only the markers up to this
        // step.
        setSelectViewDefault();
        btnv1_start_check.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_one_title.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 第二个步骤
     */
    private void addStepSecond() {

        // Reads the countdown label as the last setSecondBtnText call left it, before this step is
        // rebuilt.
        if (tv_time_text.getVisibility() == View.VISIBLE) {
            tv_left_btn.setClickable(false);
        } else {
            tv_left_btn.setClickable(true);
        }
        llayout_content.removeAllViews();
        SafeValveCheckSecondView view = new SafeValveCheckSecondView(this);
        llayout_content.addView(view);
        setSelectViewDefault();
        llayout.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_second.setBackgroundResource(R.drawable.shape_bg_white);
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        tv_step_second_title.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 第三个步骤
     */
    private void addStepThird() {
        llayout_content.removeAllViews();
        // Without a record there is nothing to show: the content stays empty and only a toast
        // appears.
        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }
        SafeValveCheckThirdView view = new SafeValveCheckThirdView(this);

        // Editing is allowed only outside history mode. Pipeline lengths and valve type come from
        // the bundle, which safeValveMsg may have filled first.
        view.setDataShow(!mSafeValveBundleBean.isHistory, mEmpSafeValveCheckReoprtPo, "1", mSafeValveBundleBean.frontLength, mSafeValveBundleBean.afterLength, mSafeValveBundleBean.aiSafetyValveType);
        llayout_content.addView(view);
        setSelectViewDefault();
        btnv2_click.setVisibility(View.VISIBLE);
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_second.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_third.setBackgroundResource(R.drawable.shape_bg_white);
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        vw_step_line_second_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        tv_step_third_title.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Hides all three action areas and dims every marker, title and connector. Each addStep method
     * calls it and then highlights its own progress.
     */
    private void setSelectViewDefault() {
        btnv1_start_check.setVisibility(View.GONE);
        llayout.setVisibility(View.GONE);
        btnv2_click.setVisibility(View.GONE);

        tv_step_one.setBackgroundResource(R.drawable.shape_oval_66ffffff);
        tv_step_second.setBackgroundResource(R.drawable.shape_oval_66ffffff);
        tv_step_third.setBackgroundResource(R.drawable.shape_oval_66ffffff);

        tv_step_one_title.setTextColor(getResources().getColor(R.color.color_66ffffff));
        tv_step_second_title.setTextColor(getResources().getColor(R.color.color_66ffffff));
        tv_step_third_title.setTextColor(getResources().getColor(R.color.color_66ffffff));

        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_solid_66ffffff_5);
        vw_step_line_second_inside.setBackgroundResource(R.drawable.shape_solid_66ffffff_5);
    }

    /**
     * 请求接口 开始时间
     */
    public void startCheck() {
        // Valve type "1" sends code "53"; any other value, null included, sends "44". findReport
        // and repeatCheck choose the code the same way.
        mPresenter.startCheck(mSafeValveBundleBean.deviceNo, TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");
    }

    /**
     * Called when the start request succeeds. The server start time passed in is later sent back
     * by findReport to fetch the result.
     */
    @Override
    public void checkSuccess(String startDate) {
        int numbers = 0;
        // Retry count: only when flagged as a retry and the old record has a count does it grow,
        // so 2 becomes 3; every other case starts the new record at 0.
        if (isAddNumbers && mEmpSafeValveCheckReoprtPo != null && mEmpSafeValveCheckReoprtPo.getRequestNumbers() != null) {
            numbers = mEmpSafeValveCheckReoprtPo.getRequestNumbers() + 1;
        }
        // A fresh record replaces any previous one, so earlier result fields are dropped before
        // the insert.
        mEmpSafeValveCheckReoprtPo = new EmpSafeValveCheckReoprtPo();
        mEmpSafeValveCheckReoprtPo.setDeviceNo(mSafeValveBundleBean.deviceNo);
        mEmpSafeValveCheckReoprtPo.setHousePropertyId(mSafeValveBundleBean.housePropertyId);
        mEmpSafeValveCheckReoprtPo.setWorkOrderId(mSafeValveBundleBean.workOrderId);
        mEmpSafeValveCheckReoprtPo.setRequestTime(startDate);
        // This phone time in milliseconds is the base of the countdown in setSecondBtnText.
        mEmpSafeValveCheckReoprtPo.setPhoneLocalTime(System.currentTimeMillis());
        mEmpSafeValveCheckReoprtPo.setRequestNumbers(numbers);
        mSafeValveCheckReoprtService.insert(mEmpSafeValveCheckReoprtPo);

        // A retry stays on the current step and only restarts the countdown.
        if (!isAddNumbers) {
            addStepSecond();
        }
        isAddNumbers = false;
        setSecondBtnText();
    }

    /**
     * 计算时间
     */
    private void setSecondBtnText() {
        int time = 0;
        if (mEmpSafeValveCheckReoprtPo != null && mEmpSafeValveCheckReoprtPo.getPhoneLocalTime() != null) {
            // Remaining seconds = (180 * 1000 + start phone time - now) / 1000. A start 30000 ms
            // ago gives (180000 - 30000) / 1000 = 150, shown as "150s". With no record or no
            // stored time it stays 0.
            time = (int) (((mTime * 1000) + mEmpSafeValveCheckReoprtPo.getPhoneLocalTime() -
                System.currentTimeMillis()) / 1000);

        }
        // While time remains, the skip button is locked and one more tick is scheduled. Each tick
        // calls this method again, so the loop ends once the value reaches 0 or below.
        if (time > 0) {
            ll_left_btn.setClickable(false);
            ll_left_btn.setBackground(mLeftBtnBackground);
            tv_left_btn.setText("跳过流程");
            tv_time_text.setVisibility(View.VISIBLE);
            tv_time_text.setText(time + "s");
            setTimeBack();
        } else {
            // Countdown over: skip is unlocked and given its active background.
            ll_left_btn.setClickable(true);
            ll_left_btn.setBackgroundResource(R.drawable.shap_corners_left_radius_45_7fd0e7);
            tv_time_text.setVisibility(View.GONE);
        }

    }

    /**
     * 每秒刷新一次倒计时
     */
    private void setTimeBack() {
        if (mHandler == null) {
            return;
        }

        // The check inside the runnable stops ticks that fire after onDestroy has nulled the
        // handler, so nothing is rescheduled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHandler == null) {
                    return;
                }
                setSecondBtnText();
            }
        }, 1000);

    }

    /**
     * 开始 获取安检结果
     */
    public void findReport() {
        // The server start time saved in checkSuccess tells which check to fetch; the answer comes
        // back through reportData.
        mPresenter.findReport(mSafeValveBundleBean.deviceNo, mEmpSafeValveCheckReoprtPo.getRequestTime(), TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");
    }

    @Override
    public void reportData(SafeValveCheckReoprtPo po) {
        // Result "0" or empty means the check is still running, so the record is left unchanged
        // and the user can poll again.
        if ("0".equals(po.getCheckResult()) || TextUtils.isEmpty(po.getCheckResult())) {
            toast("正在安检中...");
        } else {
            // Copies the result and pressure fields onto the in-memory record only; saveReport is
            // what persists them.
            mEmpSafeValveCheckReoprtPo.setCheckResult(po.getCheckResult());
            mEmpSafeValveCheckReoprtPo.setDeviceType(po.getDeviceType());
            mEmpSafeValveCheckReoprtPo.setValveAfterPipeAirPressureDropCheckResult(po.getValveAfterPipeAirPressureDropCheckResult());
            mEmpSafeValveCheckReoprtPo.setValveBeforePipeAirPressureDropCheckResult(po.getValveBeforePipeAirPressureDropCheckResult());
            mEmpSafeValveCheckReoprtPo.setValveBehindPipelinePressure(po.getValveBehindPipelinePressure());
            mEmpSafeValveCheckReoprtPo.setValveFrontPipelinePressure(po.getValveFrontPipelinePressure());
            addStepThird();
        }
    }

    @Override
    public void safeValveMsg(SafeVavleBean bean) {
        // A null answer leaves the history screen without a step view.
        if (bean != null) {
            mSafeValveBundleBean.frontLength = bean.getValveFrontPipelineLength();
            mSafeValveBundleBean.afterLength = bean.getValveBehindPipelineLength();
            addStepThird();
        }
    }

    /**
     * 更新结果
     */
    public void saveReport() {
        // Persists the fields copied in reportData, then mirrors the result code onto the work
        // order before closing.
        mSafeValveCheckReoprtService.update(mEmpSafeValveCheckReoprtPo);

        //此数据更新到 svc_work_order ai_safety_valve_check_result 字段
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        svcWorkOrderPo.setAiSafetyValveCheckResult(mEmpSafeValveCheckReoprtPo.getCheckResult());

        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

        finish();
    }

    /**
     * 重新安检
     */
    public void repeatCheck() {
        //删除数据
        mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
        // The local record and the work order result are cleared before the new start request. If
        // that request never succeeds, reopening the screen resumes at step one.
        mEmpSafeValveCheckReoprtPo = null;
        //更新检测结果
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        // An empty string clears the work order's check result.
        svcWorkOrderPo.setAiSafetyValveCheckResult("");
        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);

        //先回到第一步
        addStepFirst();
        //重新安检
        mPresenter.startCheck(mSafeValveBundleBean.deviceNo, TextUtils.equals("1", mSafeValveBundleBean.aiSafetyValveType) ? "53" : "44");

    }

    /**
     * Nulling the handler ends the countdown: the pending tick sees null and returns without
     * scheduling another.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        /**
         * 倒计时无法停止的解决
         */
        mHandler = null;
    }
}
