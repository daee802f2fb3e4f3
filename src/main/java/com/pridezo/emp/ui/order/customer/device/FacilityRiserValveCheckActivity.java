/*
 * Runs an AI riser valve pressure-hold check for one device on a work order in three steps: start
 * a check, fetch its report, then show the result and let the user retest or finish. On entry from
 * an order, the locally stored report picks the step: no report means step one, a report with an
 * empty check result means step two, and a report with a result means step three. The presenter
 * sends the start and report requests and calls back checkSuccess and reportData, which fill
 * mEmpSafeValveCheckReoprtPo, save it through the report service and move to the next step.
 * Finishing or going back writes a result code onto the work order through the order detail
 * service and closes the screen. Opened from history, the screen hides the step bar and buttons,
 * fetches pipe data for the device through safeValveMsg and shows only step three.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.device.bean.RiserVavleBean;
import com.pridezo.emp.ui.order.customer.device.bean.SafeValveBundleBean;
import com.pridezo.emp.ui.order.customer.device.contract.FacilityRiserValveCheckContract;
import com.pridezo.emp.ui.order.customer.device.presenter.FacilityRiserValveCheckContractPresenter;
import com.pridezo.emp.ui.order.customer.device.widgets.RiserValveCheckFirstView;
import com.pridezo.emp.ui.order.customer.device.widgets.RiserValveCheckSecondView;
import com.pridezo.emp.ui.order.customer.device.widgets.RiserValveCheckThirdView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.assembly.ButtonView2;

import java.io.Serializable;

/**
 * Ai立管阀保压检测
 */
public class FacilityRiserValveCheckActivity extends BaseActivity implements FacilityRiserValveCheckContract.View {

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
    @BindView(R.id.tv_step_second)
    TextView tv_step_second;
    @BindView(R.id.tv_step_third)
    TextView tv_step_third;
    @BindView(R.id.vw_step_line_one_inside)
    View vw_step_line_one_inside;
    @BindView(R.id.vw_step_line_second_inside)
    View vw_step_line_second_inside;
    @BindView(R.id.tv_step_one_title)
    TextView tv_step_one_title;
    @BindView(R.id.tv_step_second_title)
    TextView tv_step_second_title;
    @BindView(R.id.tv_step_third_title)
    TextView tv_step_third_title;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;

    @BindView(R.id.llayout_bottom)
    LinearLayout llayout_bottom;//底部布局
    @BindView(R.id.btnv1_start_check)
    ButtonView1 btnv1_start_check;//开始检测
    @BindView(R.id.btnv1_view_report)
    ButtonView1 btnv1_view_report;//查看报告
    @BindView(R.id.btnv2_click)
    ButtonView2 btnv2_click;

    /**
     * Holds workOrderId, deviceNo, housePropertyId, isHistory and the pipe sizes from the
     * launching bundle. When opened from history, deviceNo is overwritten from the history report,
     * and safeValveMsg fills in the pipe sizes.
     */
    private SafeValveBundleBean mSafeValveBundleBean;
    private FacilityRiserValveCheckContract.Presenter mPresenter;
    private SafeValveCheckReoprtService mSafeValveCheckReoprtService;
    /**
     * The report being worked on. On the order path it comes from the local lookup, each
     * checkSuccess replaces it with a new object, and repeatCheck and the back button set it to
     * null.
     */
    private EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo;
    private IOrderDetailService iOrderDetailService;
    /**
     * Read by checkSuccess to choose between bumping the request count and moving to step two. It
     * is reset to false on each start-check click and after each checkSuccess.
     */
    private boolean isAddNumbers = false;
    /**
     * The raw history report from the bundle. Its presence also decides which device number the
     * history-list button passes on.
     */
    private Serializable histroyPo;

    @Override
    protected void initByBundle(Bundle bundle) {
        mSafeValveBundleBean = (SafeValveBundleBean) bundle.getSerializable("SafeValveBundleBean");

        histroyPo = bundle.getSerializable("SafeValveCheckReoprtPo");
        // The cast happens only when the extra is present, so an order entry with no history
        // report leaves the field null until initViewsAndEvents runs the local lookup.
        if (histroyPo != null) {
            mEmpSafeValveCheckReoprtPo = (EmpSafeValveCheckReoprtPo) histroyPo;
        }

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("AI立管阀保压");

        vLineTitle.setVisibility(View.GONE);

        tv_server_name.setText("历史记录");
        tv_server_name.setOnClickListener(this);
        btnv1_view_report.setOnClickListener(this);
        tv_server_name.setVisibility(View.VISIBLE);

        mPresenter = new FacilityRiserValveCheckContractPresenter(this, this);
        mSafeValveCheckReoprtService = (SafeValveCheckReoprtService) ServiceFactory.getService(SafeValveCheckReoprtImpl.class);
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        btnv1_start_check.setOnClickListener(this);
        // This two-button bar is shown only on step three: the left button deletes the report and
        // retests, and the right button ends the check.
        btnv2_click.setButtonView2Listener(new ButtonView2.ButtonView2Listener() {
            @Override
            public void onLeft() {//重新检测
                repeatCheck();
            }

            @Override
            public void onRight() {//结束检测
                // The device command goes out before any confirmation dialog, so it is sent even
                // if the user then taps cancel.
                setDeviceTestOnOff();//设备下发指令

                //点击结束保压要给出弹窗
                if ("1".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {//不显示二次弹窗
                    saveReport();
                } else {
                    String message = "";
                    if ("2".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        message = " AI立管阀保压不合格\n请确认是否标记为不合格？？";
                    } else if ("3".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        message = "AI立管阀保压检测存在异常\n请确认是否标记为复检？";
                    } else if ("4".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        message = "AI立管阀保压取消\n请确认是否标记为取消？";
                    } else if ("5".equals(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                        message = "AI立管阀保压失败\n请确认是否标记为失败？";
                    }
                    // The left button only closes the dialog, so the report stays unsaved and the
                    // screen stays on step three.
                    DialogViewUtils.showDialog1Button2(mContext, "温馨提示", message, "取消", "确定", new BaseDialog.BaseDialog2Listener() {
                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick() {
                            saveReport();
                        }
                    });
                }
            }
        });
        // 从历史记录进来的，从服务器请求阀门信息
        if (mSafeValveBundleBean.isHistory) {
            llayout_bottom.setVisibility(View.GONE);//底部布局
            clayout_step.setVisibility(View.GONE);
            vw_content_top_bg.setVisibility(View.GONE);
            // The device number is taken from the history report, or set to an empty string when
            // none was passed, before valve data is requested for that house and device.
            mSafeValveBundleBean.deviceNo = mEmpSafeValveCheckReoprtPo == null ? "" : mEmpSafeValveCheckReoprtPo.getDeviceNo();//历史入口进来设备号取自历史记录
            mPresenter.requestSafeValveMsg(mSafeValveBundleBean.housePropertyId, mSafeValveBundleBean.deviceNo);

        } else {
            //从订单进来的

            llayout_bottom.setVisibility(View.VISIBLE);//底部布局


            // Restores progress from the local report for this order and device. For example, a
            // stored report with an empty check result means a check was started but no report has
            // been fetched yet, so step two opens with the view-report button.
            mEmpSafeValveCheckReoprtPo = mSafeValveCheckReoprtService.findByDeviceNo(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo, false);
            if (null == mEmpSafeValveCheckReoprtPo) {
                addStepFirst();
            } else {
                if (TextUtils.isEmpty(mEmpSafeValveCheckReoprtPo.getCheckResult())) {
                    addStepSecond();
                } else {
                    addStepThird();
                }
            }
        }

    }

    /**
     * Sends a device command for the current report's device, using fixed arguments. The listener
     * below only closes the progress indicator.
     */
    public void setDeviceTestOnOff() {//设备指令下发
        HttpRequestHelper.getInstance().setDeviceTestOnOff("https://api.example/v1/device/activeDefenseDevice/setDeviceTestOnOff", this, TAG_VELLOY, mEmpSafeValveCheckReoprtPo.getDeviceNo(), "1", "51", requestListener);
    }

    /**
     * Shared callback for device commands. On success the response body is ignored; on failure the
     * request tag, not the error message, is shown in the toast.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void requestSuccess(String url, String result, String tag) {
            CustomProgress.closeprogress();
        }

        @Override
        public void requestFail(String url, String errorMessage, int errorCode, String tag) {
            CustomProgress.closeprogress();
            toast(tag);
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_facility_riser_valve_check;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_left_btn://返回
                // Going back discards the local report for this order and device, marks the
                // order's AI riser valve result as "4" and closes the screen.
                mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
                mEmpSafeValveCheckReoprtPo = null;
                SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
                svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
                svcWorkOrderPo.setAiRiserValveCheckResult("4");
                iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
                finish();
                break;
            case R.id.tv_server_name://历史记录
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // When a history report was passed in, its device number is used; otherwise the
                // bundle's device number is used.
                bundle.putString("deviceNo", histroyPo != null ? mEmpSafeValveCheckReoprtPo.getDeviceNo() : mSafeValveBundleBean.deviceNo);
                readyGo(SafeValveHistoryListActivity.class, bundle);
                break;
            case R.id.btnv1_start_check://开始检测
                // With the flag cleared, the next checkSuccess stores a new report with request
                // count 0 and moves to step two.
                isAddNumbers = false;
                startCheck();
                break;
            case R.id.btnv1_view_report://查看报告
                findReport();
                break;
            default:
                break;
        }
    }

    /**
     * Each addStep method follows the same order: clear the content area, reset every button and
     * step style through setSelectViewDefault, then highlight the steps up to its own and show its
     * single button. Calling the reset last would undo the highlighting.
     */
    private void addStepFirst() {
        llayout_content.removeAllViews();

        RiserValveCheckFirstView riserValveCheckFirstView = new RiserValveCheckFirstView(this);
        riserValveCheckFirstView.setSafeValveBundleBean(FacilityRiserValveCheckActivity.this, mSafeValveBundleBean);
        llayout_content.addView(riserValveCheckFirstView);

        //底部按钮切换
        setSelectViewDefault();
        btnv1_start_check.setVisibility(View.VISIBLE);

        //顶部文字和选择状态背景图切换
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_one_title.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Step two shows the view-report button and highlights steps one and two plus the line between
     * them.
     */
    private void addStepSecond() {
        llayout_content.removeAllViews();

        RiserValveCheckSecondView riserValveCheckSecondView = new RiserValveCheckSecondView(this);
        llayout_content.addView(riserValveCheckSecondView);

        //底部按钮切换
        setSelectViewDefault();
        btnv1_view_report.setVisibility(View.VISIBLE);//查看报告

        //顶部文字和选择状态背景图切换
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_second.setBackgroundResource(R.drawable.shape_bg_white);
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        tv_step_second_title.setTextColor(getResources().getColor(R.color.white));
    }

    private void addStepThird() {
        llayout_content.removeAllViews();

        // This check runs after removeAllViews, so when there is no report the content area is
        // left empty and only a toast appears.
        if (mEmpSafeValveCheckReoprtPo == null) {
            toast("数据异常");
            return;
        }

        RiserValveCheckThirdView riserValveCheckThirdView = new RiserValveCheckThirdView(this);
        // The first flag is true on the order path and false from history. Pipe length and
        // diameter come from the bundle bean, which safeValveMsg fills in on the history path.
        riserValveCheckThirdView.setDataShow(!mSafeValveBundleBean.isHistory, mEmpSafeValveCheckReoprtPo, "1", mSafeValveBundleBean.pipeLength, mSafeValveBundleBean.pipeDiameter);
        llayout_content.addView(riserValveCheckThirdView);

        //底部按钮切换
        setSelectViewDefault();
        btnv2_click.setVisibility(View.VISIBLE);

        //顶部文字和选择状态背景图切换
        tv_step_one.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_second.setBackgroundResource(R.drawable.shape_bg_white);
        tv_step_third.setBackgroundResource(R.drawable.shape_bg_white);
        vw_step_line_one_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        vw_step_line_second_inside.setBackgroundResource(R.drawable.shape_white_radius_5);
        tv_step_third_title.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * The baseline state: all three bottom buttons hidden, and the step circles, titles and
     * connector lines in the dimmed style.
     */
    private void setSelectViewDefault() {//底部按钮全部隐藏，步骤状态恢复默认
        btnv1_start_check.setVisibility(View.GONE);
        btnv1_view_report.setVisibility(View.GONE);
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

    //    开始检测
    public void startCheck() {
        // On success the presenter calls back checkSuccess with the check's time string.
        mPresenter.startCheck(mSafeValveBundleBean.deviceNo);
    }

    @Override
    public void checkSuccess(String timeStr) {//检测成功
        int requestNumbers = 0;
        if (isAddNumbers && mEmpSafeValveCheckReoprtPo != null && mEmpSafeValveCheckReoprtPo.getRequestNumbers() != null) {
            requestNumbers = mEmpSafeValveCheckReoprtPo.getRequestNumbers() + 1;
        }

        mEmpSafeValveCheckReoprtPo = new EmpSafeValveCheckReoprtPo();
        mEmpSafeValveCheckReoprtPo.setDeviceNo(mSafeValveBundleBean.deviceNo);
        mEmpSafeValveCheckReoprtPo.setHousePropertyId(mSafeValveBundleBean.housePropertyId);
        mEmpSafeValveCheckReoprtPo.setWorkOrderId(mSafeValveBundleBean.workOrderId);
        mEmpSafeValveCheckReoprtPo.setRequestTime(timeStr);
        mEmpSafeValveCheckReoprtPo.setPhoneLocalTime(System.currentTimeMillis());
        mEmpSafeValveCheckReoprtPo.setRequestNumbers(requestNumbers);
        mSafeValveCheckReoprtService.insert(mEmpSafeValveCheckReoprtPo);

        if (!isAddNumbers) {
            addStepSecond();
        }
        isAddNumbers = false;

    }

    /**
     * Asks the presenter for this device's report, using the request time saved by checkSuccess;
     * reportData receives the answer.
     */
    public void findReport() {
        mPresenter.findReport(mSafeValveBundleBean.deviceNo, mEmpSafeValveCheckReoprtPo.getRequestTime());
    }

    @Override
    public void reportData(SafeValveCheckReoprtPo mSafeValveCheckReoprtPo) {
        // A result of "0" or an empty result means the check is still running, so a toast appears
        // and the screen stays on step two. Otherwise the server fields are copied onto the local
        // report, saved with update, and shown on step three.
        if ("0".equals(mSafeValveCheckReoprtPo.getCheckResult())
                || TextUtils.isEmpty(mSafeValveCheckReoprtPo.getCheckResult())) {
            toast("正在安检中...");
            return;
        }
        mEmpSafeValveCheckReoprtPo.setCheckResult(mSafeValveCheckReoprtPo.getCheckResult());

        mEmpSafeValveCheckReoprtPo.setDeviceNo(mSafeValveCheckReoprtPo.getDeviceNo());
        mEmpSafeValveCheckReoprtPo.setTotalDetectionTime(mSafeValveCheckReoprtPo.getTotalDetectionTime());// 检测总耗时（s）

        mEmpSafeValveCheckReoprtPo.setCheckResult(mSafeValveCheckReoprtPo.getCheckResult());//1:合格，2：不合格，3：检测异常 4：取消
        mEmpSafeValveCheckReoprtPo.setResultDescription(mSafeValveCheckReoprtPo.getResultDescription());// 检测结果说明
        mEmpSafeValveCheckReoprtPo.setValveBehindPipelineInitialPressure(mSafeValveCheckReoprtPo.getValveBehindPipelineInitialPressure());// 阀后管道初始压力(kPa)
        mEmpSafeValveCheckReoprtPo.setValveBehindPipelineBalancePressure(mSafeValveCheckReoprtPo.getValveBehindPipelineBalancePressure());// 阀后管道平衡压力（kPa）
        mEmpSafeValveCheckReoprtPo.setValveStatus(mSafeValveCheckReoprtPo.getValveStatus());// 阀门状态：1 开、2 关
        mEmpSafeValveCheckReoprtPo.setUserGasThreshold(mSafeValveCheckReoprtPo.getUserGasThreshold());// 管中下泄第一阶梯阈值(kPa)
        mEmpSafeValveCheckReoprtPo.setMaintainWay(mSafeValveCheckReoprtPo.getMaintainWay());// 维持方式1、永久2、时间（单位分钟）

        mEmpSafeValveCheckReoprtPo.setPressurizeThreshold(mSafeValveCheckReoprtPo.getPressurizeThreshold());//加压阈值
        mEmpSafeValveCheckReoprtPo.setValveBehindPipelinePressureTotalVolume(mSafeValveCheckReoprtPo.getValveBehindPipelinePressureTotalVolume());//阀后管道压力总量

        mSafeValveCheckReoprtService.update(mEmpSafeValveCheckReoprtPo);

        addStepThird();
    }

    @Override
    public void safeValveMsg(RiserVavleBean riserVavleBean) {
        if (riserVavleBean != null) {
            mSafeValveBundleBean.pipeLength = riserVavleBean.getPipeLength();
            mSafeValveBundleBean.pipeDiameter = riserVavleBean.getPipeDiameter();
            addStepThird();
        }
    }

    /**
     * Saves the local report, then copies its check result code onto the work order and closes the
     * screen. For example, a result of "2" is written as the order's AI riser valve result "2".
     * workOrderId must be a decimal integer string, or Integer.parseInt throws.
     */
    public void saveReport() {
        mSafeValveCheckReoprtService.update(mEmpSafeValveCheckReoprtPo);

        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        svcWorkOrderPo.setAiRiserValveCheckResult(mEmpSafeValveCheckReoprtPo.getCheckResult());

        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
        finish();
    }

    /**
     * Deletes the local report, blanks the order's result, returns to step one and starts a new
     * check at once. With isAddNumbers false, the resulting checkSuccess then moves the screen to
     * step two.
     */
    public void repeatCheck() {
        mSafeValveCheckReoprtService.delete(mSafeValveBundleBean.workOrderId, mSafeValveBundleBean.deviceNo);
        mEmpSafeValveCheckReoprtPo = null;
        SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
        svcWorkOrderPo.setWorkOrderId(Integer.parseInt(mSafeValveBundleBean.workOrderId));
        svcWorkOrderPo.setAiRiserValveCheckResult("");
        iOrderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
        addStepFirst();

        mPresenter.startCheck(mSafeValveBundleBean.deviceNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
