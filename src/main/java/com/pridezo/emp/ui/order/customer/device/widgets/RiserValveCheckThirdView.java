/*
 * Fills a pressure-hold report screen from one EmpSafeValveCheckReoprtPo and explains the screen
 * in a dialog. setDataShow is the single entry point: it switches between two bottom views, fills
 * device, time and pressure fields, then colours and words the verdict from the check result code.
 * It also computes the shown pressure change and builds a threshold legend whose row count depends
 * on the maintain way. Because each call resets visibility and colours before applying the case,
 * the same view can be filled again with another report. onClick opens a fixed explanation dialog
 * for both explanation widgets.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.TimeUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.BaseView;

import java.math.BigDecimal;

/**
 * 联网阀保压详情
 */
public class RiserValveCheckThirdView extends BaseView implements View.OnClickListener{
    @BindView(R.id.tv_check_status)
    TextView tv_check_status;
    @BindView(R.id.tv_message_device_no)
    TextView tv_message_device_no;//数据采集器编号
    @BindView(R.id.tv_front_lengh)
    TextView tv_front_lengh;//管道长度
    @BindView(R.id.tv_after_lengh)
    TextView tv_after_lengh;//管道直径
    @BindView(R.id.tv_after_lengh_title)
    TextView tv_after_lengh_title;
    @BindView(R.id.tv_time)
    TextView tv_time;//保压开始时间
    @BindView(R.id.tv_time_duration)
    TextView tv_time_duration;//保压时长
    @BindView(R.id.tv_init_pressure)
    TextView tv_init_pressure;//初始压力
    @BindView(R.id.tv_result_pressure)
    TextView tv_result_pressure;//结束压力
    @BindView(R.id.tv_change_pressure)
    TextView tv_change_pressure;//压力变化
    @BindView(R.id.tv_chage_pressure_title)
    TextView tv_chage_pressure_title;
    @BindView(R.id.tv_piping_total_volume)
    TextView tv_piping_total_volume;//管道总容积
    @BindView(R.id.tv_time_duration_title)
    TextView tv_time_duration_title;//保压时长
    @BindView(R.id.tv_piping_picture_title)
    TextView tv_piping_picture_title;//管道与压力变化情况
    @BindView(R.id.tv_piping_front_length_2m_title)
    TextView tv_piping_front_length_2m_title;//低于加压阈值
    @BindView(R.id.reference_1)
    TextView reference_1;//合格
    @BindView(R.id.tv_piping_front_length_2to4m_title)
    TextView tv_piping_front_length_2to4m_title;//阈值区间
    @BindView(R.id.reference_4)
    TextView reference_4;//不合格 / 复检
    @BindView(R.id.tv_piping_front_length_4to6m_title)
    TextView tv_piping_front_length_4to6m_title;//大于用气阈值
    @BindView(R.id.reference_7)
    TextView reference_7;//保压取消

    @BindView(R.id.tv_check_result_title)
    TextView tv_check_result_title;//管道检测结果说明
    @BindView(R.id.tv_tag_1)
    TextView tv_tag_1;
    @BindView(R.id.tv_check_status_hint)
    TextView tv_check_status_hint;//管道检测结果描述
    @BindView(R.id.tv_check_status_hint2)
    TextView tv_check_status_hint2;
    @BindView(R.id.tv_check_status_hint3)
    TextView tv_check_status_hint3;
    @BindView(R.id.tv_tag_2)
    TextView tv_tag_2;
    @BindView(R.id.tv_tag_3)
    TextView tv_tag_3;
    @BindView(R.id.vw_check_result_bottom)
    View vw_check_result_bottom;
    @BindView(R.id.vw_check_result_button_bottom)
    View vw_check_result_button_bottom;
    @BindView(R.id.maintain_explain)
    TextView maintain_explain;//保压说明
    @BindView(R.id.maintain_explain_right)
    ImageView maintain_explain_right;//保压说明图片
    /**
     * Assigned only in the single-argument constructor and read only by getMaintainPressureTimes
     * for the progress dialog; setDataShow and onClick use the inherited mContext instead.
     */
    private Context context;
    @BindView(R.id.cl_all_pressure)
    ConstraintLayout cl_all_pressure;

    /**
     * Stores the context in the local field in addition to passing it to BaseView; the three
     * attribute constructors below do not.
     */
    public RiserValveCheckThirdView(Context context) {
        super(context);
        this.context = context;
    }

    public RiserValveCheckThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiserValveCheckThirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RiserValveCheckThirdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_riser_valve_check_third;
    }

    /**
     * Left empty: all content is applied later by setDataShow, not from XML attributes.
     */
    @Override
    protected void initView(AttributeSet attrs) {

    }

    /**
     * Populates every field from the report; length and diameter are shown as given rather than
     * read from the report, and type is not read here.
     */
    public void setDataShow(boolean isButtonVisible, EmpSafeValveCheckReoprtPo safeValveCheckReoprtPo,String type,String length,String diameter) {
        // Exactly one of the two bottom views is visible after this, so a report opened with
        // buttons hides the plain bottom spacer and vice versa.
        if (isButtonVisible) {
            vw_check_result_bottom.setVisibility(View.GONE);
            vw_check_result_button_bottom.setVisibility(View.VISIBLE);
        } else {
            vw_check_result_bottom.setVisibility(View.VISIBLE);
            vw_check_result_button_bottom.setVisibility(View.GONE);
        }
        tv_message_device_no.setText(safeValveCheckReoprtPo.getDeviceNo());
        tv_front_lengh.setText(length);
        tv_after_lengh.setText(diameter);
        // A null detection time shows "无"; a non-null value must be integer text, because
        // Long.parseLong throws NumberFormatException otherwise, and the number is formatted by
        // TimeUtils.getStrByLong_Str.
        tv_time_duration.setText(safeValveCheckReoprtPo.getTotalDetectionTime() == null ? "无" : TimeUtils.getStrByLong_Str(Long.parseLong(safeValveCheckReoprtPo.getTotalDetectionTime())));
        tv_time.setText(safeValveCheckReoprtPo.getRequestTime() != null ? safeValveCheckReoprtPo.getRequestTime() : "无");

        // Resets the hint area to its base state first: only the first hint is visible, and tags 1
        // and 2 and the second hint are hidden, so the failure cases below can reveal them and a
        // later "1" or "3" report does not inherit them.
        tv_check_status_hint.setVisibility(View.VISIBLE);
        tv_tag_1.setVisibility(View.GONE);
        tv_tag_2.setVisibility(View.GONE);
        tv_check_status_hint2.setVisibility(View.GONE);

        // Default blue colour and the server's result description apply when the code matches no
        // case below; the status text itself is then left unchanged.
        tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        tv_check_status_hint.setText(safeValveCheckReoprtPo.getResultDescription());
        // getCheckResult must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (safeValveCheckReoprtPo.getCheckResult()) {
            case "1"://合格
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_check_status.setText("合格");
                tv_chage_pressure_title.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_change_pressure.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_check_status_hint.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_check_status_hint.setText("管道气压在正常范围");
                break;
            // Codes "4", "5" and "2" share one pattern: red status and change colours, then two
            // grey tagged hints explaining the likely cause and the next step.
            case "4"://保压取消
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                tv_chage_pressure_title.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_change_pressure.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_check_status.setText("保压取消");
                tv_tag_1.setVisibility(View.VISIBLE);
                tv_check_status_hint.setVisibility(View.VISIBLE);
                tv_tag_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setText("需确认是否因为设备用气，导致管道压力快速下降，导致保压取消");
                tv_tag_2.setVisibility(View.VISIBLE);
                tv_check_status_hint2.setVisibility(View.VISIBLE);
                tv_tag_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setText("如果不是设备用气导致压力快速下降，请重新进行检测");
                break;
            case "5"://保压失败
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                tv_chage_pressure_title.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_change_pressure.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_check_status.setText("保压失败");
                tv_tag_1.setVisibility(View.VISIBLE);
                tv_check_status_hint.setVisibility(View.VISIBLE);
                tv_tag_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setText("阀后管道压力压力过低，保压失败。请检查是否因停气、燃气欠费、关闭表阀门导致阀后管道气压较低");
                tv_tag_2.setVisibility(View.VISIBLE);
                tv_check_status_hint2.setVisibility(View.VISIBLE);
                tv_tag_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setText("管道通气后可重新进行保压");
                break;
            case "2"://不合格
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                tv_chage_pressure_title.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_change_pressure.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_check_status.setText("不合格");
                tv_tag_1.setVisibility(View.VISIBLE);
                tv_check_status_hint.setVisibility(View.VISIBLE);
                tv_tag_1.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setText("需确认是否因为关闭阀门后，仍有用气设备在工作导致压力异常");
                tv_tag_2.setVisibility(View.VISIBLE);
                tv_check_status_hint2.setVisibility(View.VISIBLE);
                tv_tag_2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint2.setText("如果不是因为用气导致压力异常，请根据检测结果进行报修处置");
                break;
            // Unlike the other red cases, "3" shows a single grey hint without revealing tag 1,
            // relying on the reset above to keep the second hint hidden.
            case "3"://复检
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                tv_chage_pressure_title.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_change_pressure.setTextColor(getResources().getColor(R.color.color_fb634a));
                tv_check_status.setText("复检");
                tv_check_status_hint.setTextColor(getResources().getColor(R.color.color_666666));
                tv_check_status_hint.setText("管道气压检测结果疑似存在异常情况，需复检。如果保压结果一直为复检，请报修 ");
                break;
        }
        // ROUND_UP rounds away from zero, so 12.1 shows as 13 and −12.1 as −13. Both pressure
        // strings, when non-empty, must be decimal text here, because the BigDecimal constructor
        // throws on anything else. An empty or missing pressure is shown as "无".
        tv_init_pressure.setText(TextUtils.isEmpty(safeValveCheckReoprtPo.getValveBehindPipelineInitialPressure()) ? "无" : new BigDecimal(safeValveCheckReoprtPo.getValveBehindPipelineInitialPressure()).setScale(0, BigDecimal.ROUND_UP)+"");
        tv_result_pressure.setText(TextUtils.isEmpty(safeValveCheckReoprtPo.getValveBehindPipelineBalancePressure()) ? "无" : (new BigDecimal(safeValveCheckReoprtPo.getValveBehindPipelineBalancePressure()).setScale(0, BigDecimal.ROUND_UP))+"");
        tv_piping_total_volume.setText(safeValveCheckReoprtPo.getValveBehindPipelinePressureTotalVolume() + "L");
        // The change is computed only when both pressures are present; otherwise the change text
        // and its title keep whatever the layout or a previous call left there.
        if (!TextUtils.isEmpty(safeValveCheckReoprtPo.getValveBehindPipelineBalancePressure()) && !TextUtils.isEmpty(safeValveCheckReoprtPo.getValveBehindPipelineInitialPressure())) {
            // Subtracts before rounding, so the result can differ from subtracting the shown
            // values: initial 10.2 and balance 5.1 display as 11 and 6, yet the change is 5.1
            // rounded up to 6, not 5.
            BigDecimal bigDecimal1 = new BigDecimal(safeValveCheckReoprtPo.getValveBehindPipelineInitialPressure()).subtract(new BigDecimal(safeValveCheckReoprtPo.getValveBehindPipelineBalancePressure())).setScale(0, BigDecimal.ROUND_UP);
            // A positive difference means the pressure fell; for example 1500.2 − 1400.5 = 99.7,
            // rounded up to 100 and titled "压力下降" (pressure drop).
            if (bigDecimal1.compareTo(BigDecimal.ZERO) > 0) {
                tv_change_pressure.setText(bigDecimal1 +"");
                tv_chage_pressure_title.setText("压力下降");
            } else {
                //不展示负压
                tv_change_pressure.setText(bigDecimal1.abs()+"");
                // Zero also lands here, so an unchanged pressure reads as a rise of 0; for 1400 −
                // 1450.3 = −50.3, ROUND_UP gives −51 and the text shows 51.
                tv_chage_pressure_title.setText("压力上升");
            }
        }
        tv_time_duration_title.setVisibility(View.VISIBLE);
        tv_time_duration.setVisibility(View.VISIBLE);
        // Both the text and the arrow image route to this view's onClick, which opens the
        // explanation dialog.
        maintain_explain.setOnClickListener(this);
        maintain_explain_right.setOnClickListener(this);
        // ImageView.setAlpha(int) takes 0–255, so 200 draws the arrow at about 78% opacity.
        maintain_explain_right.setAlpha(200);
        maintain_explain_right.setVisibility(View.VISIBLE);
        maintain_explain.setVisibility(View.VISIBLE);
        // Maintain way "2" uses a two-row legend with one threshold: below the pressurize
        // threshold passes, above it fails; the third row is hidden.
        if (TextUtils.equals("2",safeValveCheckReoprtPo.getMaintainWay())){
            tv_piping_front_length_4to6m_title.setVisibility(View.GONE);
            reference_7.setVisibility(View.GONE);
            tv_piping_front_length_2m_title.setText("低于"+safeValveCheckReoprtPo.getPressurizeThreshold()+"Pa");
            reference_1.setText("合格");
            tv_piping_front_length_2to4m_title.setText("大于"+safeValveCheckReoprtPo.getPressurizeThreshold()+"Pa");
            reference_4.setText("不合格");
        }else {
            tv_piping_front_length_4to6m_title.setVisibility(View.VISIBLE);
            reference_7.setVisibility(View.VISIBLE);
            tv_piping_front_length_2m_title.setText("低于"+safeValveCheckReoprtPo.getPressurizeThreshold()+"Pa");
            reference_1.setText("合格");
            // With a pressurize threshold of 200 and a user-gas threshold of 500, the rows read
            // "低于200Pa" (pass), "200-500Pa" (recheck) and "大于500Pa" (hold cancelled).
            tv_piping_front_length_2to4m_title.setText(safeValveCheckReoprtPo.getPressurizeThreshold()+"-"+safeValveCheckReoprtPo.getUserGasThreshold()+"Pa");
            reference_4.setText("复检");
            tv_piping_front_length_4to6m_title.setText("大于"+safeValveCheckReoprtPo.getUserGasThreshold()+"Pa");
            reference_7.setText("保压取消");
        }
    }

    /**
     * Requests the hold duration for a pipe of the given length and diameter and writes the
     * formatted result into the duration field, showing a progress dialog while the request runs.
     */
    private void getMaintainPressureTimes(String length,String diameter){
        CustomProgress.openprogress(context);
        HttpRequestHelper.getInstance().calculationChecksTime(null, "", "https://emp.example/v1/device/riserValue/calculationChecksTime", "3", "51",length,diameter, new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                // The progress dialog is closed, and the duration updated, only when the response
                // body is non-empty.
                if (!TextUtils.isEmpty(json)){
                    CustomProgress.closeprogress();
                    // The response body must be integer text for Long.parseLong; it is formatted
                    // the same way as the report's total detection time.
                    tv_time_duration.setText(TimeUtils.getStrByLong_Str(Long.parseLong(json)));
                }
            }
            @Override
            public void requestFail(String requestUrl, String failResult, int errorCode, String errorMsg) {
                // On failure the dialog is closed and the duration field keeps its previous text.
                CustomProgress.closeprogress();
            }
        });
    }

    /**
     * Handles clicks from the two explanation widgets registered in setDataShow; other ids fall
     * through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        // Paired with onClickEventEnd at the end of the method, so every click passes through both
        // calls whichever branch the switch takes.
        MethodInfo.onClickEventEnter(v, RiserValveCheckThirdView.class);
        switch (v.getId()){
            // Both the text and the arrow open the same explanation dialog.
            case R.id.maintain_explain:
            case R.id.maintain_explain_right:
                // Opens a one-button dialog titled as the AI riser valve pressure-hold
                // explanation, stating that the valve only reports pressure drops behind it and
                // that a person must judge whether the cause is a gas cut, appliance use or a
                // leak; the button callback is empty, so confirming only dismisses it.
                DialogViewUtils.showDialog1Button1(mContext, "AI立管阀保压说明", "我知道了", "AI立管阀在保压时能实时检测阀后管道内的压力变化情况，根据保压时间段内的管道压力变化判断是否存在泄露情况。\n" +
                        "这里所管辖的范围一般是指AI立管阀至用气设备之间（下文称其为阀后管道）部分。由于AI立管阀本身无法知道管道环境的真实情况，不能明确阀后管道压力的跌落是由于停气、用气设备仍在用气还是由于泄漏造成的，所以，AI立管阀仅负责将压力跌落相关的信息以保压报告的形式上传，由人工根据实际的安装环境来确定管道是否存在风险。", -1, -1, true, true, false, false, false, new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {

                    }
                });
                break;
        }
        // Runs after the switch for every click, matched to the onClickEventEnter call at the top.
        MethodInfo.onClickEventEnd();
    }
}
