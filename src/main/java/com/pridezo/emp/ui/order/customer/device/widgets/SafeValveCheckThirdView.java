/*
 * Fills a BaseView card with one safe valve check report. setDataShow takes the report object, the
 * report type, the two detection distances and the valve model code, and writes texts, colors,
 * icons and visibility onto the ButterKnife-bound views. A first switch on the report type picks
 * the pressure section: type 1 gets a single pressure row, type 2 gets initial and final pressures
 * for both sides, and type 3 covers the front side only. A second block then maps the report's
 * check result to a status title and hint texts. The report type is stored in report_type before
 * either switch reads it, and onClick reacts only to the explanation text and arrow, which get
 * listeners only on the type 3 path.
 */
package com.pridezo.emp.ui.order.customer.device.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.BaseView;

/**
 * AI安全阀检测报告视图
 */
public class SafeValveCheckThirdView extends BaseView implements View.OnClickListener {


    /**
     * Status title. setDataShow fills it only when the check result is "1", "2" or "3"; for any
     * other value it keeps its earlier text.
     */
    @BindView(R.id.tv_check_status)
    TextView tv_check_status;
    /**
     * First hint line. Its color is reset to blue color_00a2d0 on every call, and the result block
     * may then turn it red or grey.
     */
    @BindView(R.id.tv_check_status_hint)
    TextView tv_check_status_hint;
    /**
     * hint2 is shown for failed type 2 reports and for failed or recheck type 3 reports. hint3 is
     * shown only for type 3. No code here hides either of them again.
     */
    @BindView(R.id.tv_check_status_hint2)
    TextView tv_check_status_hint2;
    @BindView(R.id.tv_check_status_hint3)
    TextView tv_check_status_hint3;
    @BindView(R.id.tv_safe_valve_type)
    TextView tv_safe_valve_type;//安全阀类型
    @BindView(R.id.tv_message_device_no)
    TextView tv_message_device_no;//设备编号
    @BindView(R.id.tv_front_lengh)//阀前管道检测距离（靠近表端）
            TextView tv_front_lengh;
    @BindView(R.id.tv_after_lengh)//阀后检测距离（靠近管道侧）
            TextView tv_after_lengh;
    @BindView(R.id.tv_after_lengh_title)
    TextView tv_after_lengh_title;
    @BindView(R.id.tv_time_duration)//ai安全阀关阀后到达检测距离时间
            TextView tv_time_duration;
    @BindView(R.id.tv_time_duration_title)
    TextView tv_time_duration_title;
    @BindView(R.id.tv_time)//设备采样时间
            TextView tv_time;
    @BindView(R.id.tv_time_title)
    TextView tv_time_title;

    @BindView(R.id.top_line)
    TextView top_line;//头部的线

    /**
     * The twelve reference cells are filled only for report type 3, as four rows of greater-than,
     * range and less-than thresholds.
     */
    @BindView(R.id.reference_1)
    TextView reference_1;
    @BindView(R.id.reference_2)
    TextView reference_2;
    @BindView(R.id.reference_3)
    TextView reference_3;
    @BindView(R.id.reference_4)
    TextView reference_4;
    @BindView(R.id.reference_5)
    TextView reference_5;
    @BindView(R.id.reference_6)
    TextView reference_6;
    @BindView(R.id.reference_7)
    TextView reference_7;
    @BindView(R.id.reference_8)
    TextView reference_8;
    @BindView(R.id.reference_9)
    TextView reference_9;
    @BindView(R.id.reference_10)
    TextView reference_10;
    @BindView(R.id.reference_11)
    TextView reference_11;
    @BindView(R.id.reference_12)
    TextView reference_12;
    /**
     * Hidden only in type 3, which reports on the front side alone.
     */
    @BindView(R.id.cl_piping_after)
    ConstraintLayout cl_piping_after;//有关阀后的数据
    @BindView(R.id.cl_pressure)
    ConstraintLayout cl_pressure;//阀前阀后压力数据
    @BindView(R.id.cl_initial_front_pressure)
    ConstraintLayout cl_initial_front_pressure;//初始阀前
    @BindView(R.id.cl_initial_after_pressure)
    ConstraintLayout cl_initial_after_pressure;//初始阀后
    @BindView(R.id.tv_front_initial_pressure_data)//初始阀前气压
            TextView tv_front_initial_pressure_data;
    @BindView(R.id.tv_after_initial_pressure_data)//初始阀后气压
            TextView tv_after_initial_pressure_data;
    @BindView(R.id.cl_all_pressure)//检测结果
            ConstraintLayout cl_all_pressure;
    @BindView(R.id.cl_data_standard)//参考值
            ConstraintLayout cl_data_standard;
    @BindView(R.id.tv_front_pressure)//管道气压上升\下降
            TextView tv_front_pressure;
    @BindView(R.id.tv_after_pressure)
    TextView tv_after_pressure;
    @BindView(R.id.tv_front_pressure_data)//管道气压数据
            TextView tv_front_pressure_data;
    @BindView(R.id.tv_after_pressure_data)
    TextView tv_after_pressure_data;
    @BindView(R.id.tv_front_pressure_unit)//kPa
            TextView tv_front_pressure_unit;
    @BindView(R.id.tv_after_pressure_unit)
    TextView tv_after_pressure_unit;
    /**
     * Used only in type 1. Each icon is visible only when that side's drop check result is not
     * "1".
     */
    @BindView(R.id.iv_front_pressure)//上升还是下降的图标
            ImageView iv_front_pressure;
    @BindView(R.id.iv_after_pressure)
    ImageView iv_after_pressure;

    /**
     * These change views are used by types 2 and 3 in place of the type 1 pressure row.
     */
    @BindView(R.id.tv_front_pressure_change)//管道气压上升\下降
            TextView tv_front_pressure_change;
    @BindView(R.id.tv_after_pressure_change)
    TextView tv_after_pressure_change;
    @BindView(R.id.tv_front_data_change)//管道气压数据
            TextView tv_front_data_change;
    @BindView(R.id.tv_after_data_change)
    TextView tv_after_data_change;
    @BindView(R.id.tv_front_unit_change)//kPa
            TextView tv_front_unit_change;
    @BindView(R.id.tv_after_unit_change)
    TextView tv_after_unit_change;
    @BindView(R.id.iv_front_pressure_change)//上升还是下降的图标
            ImageView iv_front_pressure_change;
    @BindView(R.id.iv_after_pressure_change)
    ImageView iv_after_pressure_change;

    @BindView(R.id.tv_piping_tips)//管道提示
            TextView tv_piping_tips;
    @BindView(R.id.tv_piping_tips_con)//管道提示
            TextView tv_piping_tips_con;
    /**
     * 一键检测信息
     */
    @BindView(R.id.iv_piping_picture)
    ImageView iv_piping_picture;
    /**
     * The picture title and piping picture are hidden in type 2, although the picture's image is
     * still chosen there.
     */
    @BindView(R.id.tv_piping_picture_title)
    TextView tv_piping_picture_title;

    @BindView(R.id.tv_check_result_title)
    TextView tv_check_result_title;
    /**
     * These two bottom views and top_line are switched by isLastPage.
     */
    @BindView(R.id.vw_check_result_bottom)
    View vw_check_result_bottom;

    @BindView(R.id.vw_check_result_button_bottom)
    View vw_check_result_button_bottom;
    /**
     * The text and arrow are shown and made clickable only in type 3, and clicks on them go to
     * onClick.
     */
    @BindView(R.id.maintain_explain)//保压检测说明
            TextView maintain_explain;
    @BindView(R.id.maintain_explain_right)//箭头
            ImageView maintain_explain_right;

    /**
     * Made visible only in type 3, but the status text is written on every call.
     */
    @BindView(R.id.tv_valve_status_title)
    TextView tv_valve_status_title;
    @BindView(R.id.tv_valve_status)
    TextView tv_valve_status;

    /**
     * Tags 1 and 2 are shown for failed type 2 reports. All three tags are shown for failed or
     * recheck type 3 reports.
     */
    @BindView(R.id.tv_tag_1)//第一个标签
            TextView tv_tag_1;
    @BindView(R.id.tv_tag_2)//第二个标签
            TextView tv_tag_2;
    @BindView(R.id.tv_tag_3)//第三个标签
            TextView tv_tag_3;
    /**
     * Assigned at the start of setDataShow and read by both switches there. A null value makes the
     * string switch throw NullPointerException.
     */
    private String report_type;//ai监测类型 1.正常气压监测 2.开关阀复检 3. 停气复检


    /**
     * All four constructors only delegate to BaseView.
     */
    public SafeValveCheckThirdView(Context context) {
        super(context);
    }

    public SafeValveCheckThirdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeValveCheckThirdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeValveCheckThirdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_safe_valve_check_third;
    }


    @Override
    protected void initView(AttributeSet attrs) {

    }

    @Override
    public void onClick(View v) {
        // Both the text and the arrow open the same explanation dialog. Any other id falls to
        // default and does nothing.
        switch (v.getId()) {
                /*保压检测说明*/
            case R.id.maintain_explain:
            case R.id.maintain_explain_right:
                // 弹出对话框
                DialogViewUtils.showDialog1Button1(mContext, "保压检测报告说明", "我知道了", "<b>燃气安全阀能实时检测进气口的压力变化情况，</b>当进气口压力呈下降趋势时，会自动对进气口的下降时初始压力以及下降至欠压值所用的时间通过自助安检报告的形式进行上传，根据下降的时间可判定管道的密封性情况。\n" +
                        "        <br><b>这里所管辖的范围一般是指燃气表前球阀（或燃气表阀）至AI燃气安全阀之间（下文称其为阀前管道）部分。</b>由于AI燃气安全阀本身无法知道管道环境的真实情况，不能明确前端压力的下降是由于停气造成的还是由于用户关闭球阀后密封性泄漏造成的，所以，\n" +
                        "        <b>AI燃气安全阀仅负责将压力下降相关的信息以自助安检报告的形式上传，由人工根据实际的安装环境来确定管道是否存在风险。</b>", -1, -1, true, true, false, false, true, new BaseDialog.BaseDialog1Listener() {

                    // Callback for the dialog's single button. It does no further work here.
                    @Override
                    public void centerOnclick() {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 关闭阀门和开启阀门的共用数据显示
     *
     * @param isLastPage        是否是最后一页
     *                          判断是否显示按钮和底边线
     * @param safeValveCheckReoprtPo
     * @param reportType        复检类型
     */
    @SuppressLint({"SetTextI18n", "NewApi"})
    public void setDataShow(boolean isLastPage, EmpSafeValveCheckReoprtPo safeValveCheckReoprtPo, String reportType, String frontLength, String afterLength, String aiSafetyValveType) {
        // 判断是否显示按钮和底边线
        if (isLastPage) {
            // On the last page the card's bottom divider and top line are hidden and the
            // button-area bottom view is shown. On other pages it is the reverse.
            vw_check_result_bottom.setVisibility(View.GONE);
            vw_check_result_button_bottom.setVisibility(View.VISIBLE);
            top_line.setVisibility(View.GONE);
        } else {
            vw_check_result_bottom.setVisibility(View.VISIBLE);
            vw_check_result_button_bottom.setVisibility(View.GONE);
            top_line.setVisibility(View.VISIBLE);
        }
        // Stored first so the pressure switch and the result block read the same value. A type
        // other than "1", "2" or "3" skips the pressure section but still gets a title from the
        // result block.
        this.report_type = reportType;
        // safeValveCheckReoprtPo must be non-null, because its getters are called from here on
        // without a check.
        tv_message_device_no.setText(safeValveCheckReoprtPo.getDeviceNo());
        // Model code "1" shows WiFi. Any other value, null included, shows NB.
        if (TextUtils.equals("1", aiSafetyValveType)) {
            tv_safe_valve_type.setText("WiFi");//安全阀类型
        } else {
            tv_safe_valve_type.setText("NB");//安全阀类型
        }
        // Both distances are shown exactly as passed, with no formatting.
        tv_front_lengh.setText(frontLength);//阀前检测距离
        tv_after_lengh.setText(afterLength);//阀后检测距离
        //设置检测时的颜色默认
        tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        //ai安全阀关阀后到达检测距离时间，秒转毫秒后格式化
        tv_time_duration.setText(safeValveCheckReoprtPo.getValveAfterPipeTime() == null ? "" :
                DateUtils.formatTime(Long.valueOf(Long.parseLong(safeValveCheckReoprtPo.getValveAfterPipeTime() + "000"))));
        // The duration above turns the seconds string into milliseconds by appending "000" before
        // parsing, so "90" becomes 90000. A null value shows empty text, and non-numeric text
        // throws NumberFormatException. A valve status of "0" shows the closed label; anything
        // else, null included, shows open.
        tv_valve_status.setText(TextUtils.equals("0", safeValveCheckReoprtPo.getValveStatus()) ? "关" : "开");
        // Each branch changes only its own views. Views a branch does not touch keep the
        // visibility set by the layout or by an earlier call.
        switch (report_type) {
            //正常气压监测显示 正常气压监测是管道气压一直在上升或者一直在下降 一根线显示
            case "1":
                // Type 1 uses the single cl_pressure row for current front and behind pressures,
                // with the request time as the sampling time.
                cl_initial_front_pressure.setVisibility(View.GONE);//初始阀前
                cl_initial_after_pressure.setVisibility(View.GONE);//初始阀后
                cl_pressure.setVisibility(View.VISIBLE);//阀前阀后压力数据
                tv_time.setText((safeValveCheckReoprtPo.getRequestTime() == null) ?
                        ("--") : (safeValveCheckReoprtPo.getRequestTime()));//设备采样时间  正常气压监测这一行
                //数据的颜色默认
                tv_front_pressure_data.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_front_pressure_unit.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_after_pressure_data.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_after_pressure_unit.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                //正常气压检测  阀体气压数据
                Integer h = Integer.parseInt((safeValveCheckReoprtPo.getValveFrontPipelinePressure() == null) ? "0" : (safeValveCheckReoprtPo.getValveFrontPipelinePressure() + ""));
                // The pressure is concatenated to text and parsed, with null counting as 0. A
                // negative value gets the rise icon and label, and zero or a positive value gets
                // the drop ones. Only the magnitude is shown, so -12 reads as a rise of 12 and 8
                // as a drop of 8.
                if (h < 0) {
                    iv_front_pressure.setImageResource(R.mipmap.icon_rise);//上升
                    tv_front_pressure.setText("阀前管道气压上升");//上升
                } else {
                    iv_front_pressure.setImageResource(R.mipmap.icon_drop);//下降
                    tv_front_pressure.setText("阀前管道气压跌落");//下降
                }
                h = Math.abs(h);
                tv_front_pressure_data.setText(h + "");//阀前管道气压
                // Same sign rule for the behind-valve pressure.
                Integer i = Integer.parseInt((safeValveCheckReoprtPo.getValveBehindPipelinePressure() == null) ? "0" : (safeValveCheckReoprtPo.getValveBehindPipelinePressure() + ""));
                if (i < 0) {
                    iv_after_pressure.setImageResource(R.mipmap.icon_rise);//上升
                    tv_after_pressure.setText("阀后管道气压上升");//上升
                } else {
                    iv_after_pressure.setImageResource(R.mipmap.icon_drop);//下降
                    tv_after_pressure.setText("阀后管道气压跌落");//下降
                }
                i = Math.abs(i);
                tv_after_pressure_data.setText(i + "");//阀后管道气压
                // h, i and isFrontShow are declared in this case, but the whole switch body is one
                // scope. Cases 2 and 3 reassign and reuse them, so the declarations must stay
                // ahead of those uses.
                boolean isFrontShow = false;
                // Direction icons start hidden and reappear only for a side whose drop check
                // result is not "1".
                iv_front_pressure.setVisibility(View.GONE);
                iv_after_pressure.setVisibility(View.GONE);
                //管道图里面的气压下降提示都默认不显示
                iv_piping_picture.setImageResource(R.mipmap.icon_piping_1);
                // Picture choice: no failing side keeps icon_piping_1, front only gives 2, behind
                // only gives 3, and both give 4. A null result counts as failing, since only the
                // exact string "1" passes.
                if (!"1".equals(safeValveCheckReoprtPo.getValveBeforePipeAirPressureDropCheckResult())) {
                    tv_front_pressure_data.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_front_pressure_unit.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    iv_front_pressure.setVisibility(View.VISIBLE);
                    isFrontShow = true;
                    iv_piping_picture.setImageResource(R.mipmap.icon_piping_2);
                }
                if (!"1".equals(safeValveCheckReoprtPo.getValveAfterPipeAirPressureDropCheckResult())) {
                    tv_after_pressure_data.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_after_pressure_unit.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    iv_after_pressure.setVisibility(View.VISIBLE);
                    // isFrontShow carries the front outcome, so the behind check can pick picture
                    // 4 instead of 3.
                    if (isFrontShow) {
                        iv_piping_picture.setImageResource(R.mipmap.icon_piping_4);
                    } else {
                        iv_piping_picture.setImageResource(R.mipmap.icon_piping_3);
                    }
                }
                break;
            case "2":
                // Type 2 hides the reference values, the single pressure row, the result title,
                // the all-pressure block and the picture section. It shows the initial front and
                // behind pressures plus the duration row.
                cl_data_standard.setVisibility(View.GONE);//参考值
                cl_pressure.setVisibility(View.GONE);//阀前阀后压力数据 隐藏这一行
                //初始阀后阀前显示
                cl_initial_front_pressure.setVisibility(View.VISIBLE);//初始阀前
                cl_initial_after_pressure.setVisibility(View.VISIBLE);//初始阀后
                //检测结果
                tv_check_result_title.setVisibility(View.GONE);
                cl_all_pressure.setVisibility(View.GONE);//阀前阀后压力数据 隐藏这一行
                tv_piping_picture_title.setVisibility(View.GONE);//一键检测信息
                iv_piping_picture.setVisibility(View.GONE);//一键检测信息
                cl_data_standard.setVisibility(View.GONE);//参考值
                //关闭阀门显示 阀后到达检测距离时间和 阀前检测距离都显示
                tv_time_duration_title.setVisibility(View.VISIBLE);//ai安全阀关阀后到达检测距离时间标题
                tv_time_duration.setVisibility(View.VISIBLE);//ai安全阀关阀后到达检测距离时间

                // Types 2 and 3 take the sampling time from the response time, not the request
                // time. Null shows "--".
                tv_time.setText((safeValveCheckReoprtPo.getResponseTime() == null) ?
                        ("--") : (safeValveCheckReoprtPo.getResponseTime()));//设备采样时间
                tv_front_data_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_front_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                // Both change icons get the same background shape before their rise or drop image
                // is chosen.
                iv_front_pressure_change.setBackgroundResource(R.drawable.shape_fb643a_3);
                tv_after_data_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_after_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                iv_after_pressure_change.setBackgroundResource(R.drawable.shape_fb643a_3);
                //阀前阀后检测时的初始气压
                tv_front_initial_pressure_data.setText((safeValveCheckReoprtPo.getValveFrontPipelinePressureIn() == null) ?
                        ("") : (safeValveCheckReoprtPo.getValveFrontPipelinePressureIn() + ""));
                // Initial pressures are shown as they arrive, with null as empty text and no
                // parsing.
                tv_after_initial_pressure_data.setText((safeValveCheckReoprtPo.getValveBehindPipelinePressureIn() == null) ?
                        ("") : (safeValveCheckReoprtPo.getValveBehindPipelinePressureIn() + ""));
                //阀前阀后检测后的时候的气压
                h = Integer.parseInt((safeValveCheckReoprtPo.getValveFrontPipelinePressureOut() == null) ? "0" : (safeValveCheckReoprtPo.getValveFrontPipelinePressureOut() + ""));
                // Final pressures use the same null-to-0, sign-to-direction and absolute-value
                // rule as type 1.
                i = Integer.parseInt((safeValveCheckReoprtPo.getValveBehindPipelinePressureOut() == null) ? "0" : (safeValveCheckReoprtPo.getValveBehindPipelinePressureOut() + ""));
                if (h < 0) {
                    tv_front_pressure_change.setText("阀前管道气上升");
                    iv_front_pressure_change.setImageResource(R.mipmap.icon_rise);//上升
                } else {
                    tv_front_pressure_change.setText("阀前管道气压跌落");
                    iv_front_pressure_change.setImageResource(R.mipmap.icon_drop);//下降
                }
                if (i < 0) {
                    tv_after_pressure_change.setText("阀后管道气上升");
                    iv_after_pressure_change.setImageResource(R.mipmap.icon_rise);//上升
                } else {
                    tv_after_pressure_change.setText("阀后管道气压跌落");
                    iv_after_pressure_change.setImageResource(R.mipmap.icon_drop);//下降
                }
                tv_front_data_change.setText(Math.abs(h) + "");//阀前管道气压
                tv_after_data_change.setText(Math.abs(i) + "");//阀后管道气压
                // Same icon and picture rules as type 1, applied to the change views. The picture
                // is hidden in this type, but its image is still updated.
                isFrontShow = false;
                iv_front_pressure_change.setVisibility(View.GONE);
                iv_after_pressure_change.setVisibility(View.GONE);
                //管道图里面的气压下降提示都默认不显示
                iv_piping_picture.setImageResource(R.mipmap.icon_piping_1);
                if (!"1".equals(safeValveCheckReoprtPo.getValveBeforePipeAirPressureDropCheckResult())) {
                    tv_front_data_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_front_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    iv_front_pressure_change.setVisibility(View.VISIBLE);
                    isFrontShow = true;
                    iv_piping_picture.setImageResource(R.mipmap.icon_piping_2);
                }
                if (!"1".equals(safeValveCheckReoprtPo.getValveAfterPipeAirPressureDropCheckResult())) {
                    tv_after_data_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_after_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    iv_after_pressure_change.setVisibility(View.VISIBLE);
                    if (isFrontShow) {
                        iv_piping_picture.setImageResource(R.mipmap.icon_piping_4);
                    } else {
                        iv_piping_picture.setImageResource(R.mipmap.icon_piping_3);
                    }
                }
                break;
            case "3":
                // Type 3 hides the behind-valve block, the single pressure row and the initial
                // behind pressure. It shows the piping tips, valve status and duration rows.
                cl_piping_after.setVisibility(View.GONE);//有关阀后的数据隐藏
                cl_pressure.setVisibility(View.GONE);//阀前阀后压力数据 隐藏这一行
                cl_initial_after_pressure.setVisibility(View.GONE);//初始阀后
                //初始阀前显示
                cl_initial_front_pressure.setVisibility(View.VISIBLE);//初始阀前
                //管道提示
                tv_piping_tips_con.setVisibility(View.VISIBLE);
                tv_piping_tips.setVisibility(View.VISIBLE);
                //阀门状态
                tv_valve_status_title.setVisibility(View.VISIBLE);
                tv_valve_status.setVisibility(View.VISIBLE);
                //ai安全阀关阀后到达检测距离时间
                tv_time_duration_title.setVisibility(View.VISIBLE);
                tv_time_duration.setVisibility(View.VISIBLE);
                //停气检测    保压检测说明显示  箭头显示
                maintain_explain.setOnClickListener(this);
                maintain_explain_right.setOnClickListener(this);
                maintain_explain_right.setAlpha(200);

                maintain_explain_right.setVisibility(View.VISIBLE);
                maintain_explain.setVisibility(View.VISIBLE);
                //阀后距离隐藏
                tv_after_lengh_title.setVisibility(View.GONE);
                tv_after_lengh.setVisibility(View.GONE);

                tv_time.setText((safeValveCheckReoprtPo.getResponseTime() == null) ?
                        ("--") : (safeValveCheckReoprtPo.getResponseTime()));//设备采样时间
                //参考值
                reference_1.setText("大于1500s");
                reference_2.setText("600~1500s");
                reference_3.setText("小于600s");
                reference_4.setText("大于3000s");
                reference_5.setText("1200~3000s");
                reference_6.setText("小于1200s");
                reference_7.setText("大于4500s");
                reference_8.setText("1800~4500s");
                reference_9.setText("小于1800s");
                reference_10.setText("大于6000s");
                reference_11.setText("2400~6000s");
                reference_12.setText("小于2400s");
                tv_front_data_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                tv_front_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                iv_front_pressure_change.setBackgroundResource(R.drawable.shape_fb643a_3);
                //阀前的初始气压
                tv_front_initial_pressure_data.setText((safeValveCheckReoprtPo.getValveFrontPipelinePressureIn() == null) ?
                        ("") : (safeValveCheckReoprtPo.getValveFrontPipelinePressureIn() + ""));
                //阀前复检时的气压
                h = Integer.parseInt((safeValveCheckReoprtPo.getValveFrontPipelinePressureOut() == null) ? "0" : (safeValveCheckReoprtPo.getValveFrontPipelinePressureOut() + ""));
                // Only the front final pressure is parsed here, with the same sign rule. The
                // behind change views are left untouched.
                if (h < 0) {
                    iv_front_pressure_change.setImageResource(R.mipmap.icon_rise);//上升
                    tv_front_pressure_change.setText("阀前管道气上升");
                } else {
                    iv_front_pressure_change.setImageResource(R.mipmap.icon_drop);//下降
                    tv_front_pressure_change.setText("阀前管道气压跌落");
                }
                tv_front_data_change.setText(Math.abs(h) + "");//阀前管道气压
                iv_front_pressure_change.setVisibility(View.GONE);
                //管道图里面的气压下降提示都默认不显示
                iv_piping_picture.setImageResource(R.mipmap.icon_piping_1);
                // A failing front check switches to icon_piping_2. There is no behind check in
                // this type, so pictures 3 and 4 are never chosen here.
                if (!"1".equals(safeValveCheckReoprtPo.getValveBeforePipeAirPressureDropCheckResult())) {
                    tv_front_data_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_front_unit_change.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    iv_front_pressure_change.setVisibility(View.VISIBLE);
                    iv_piping_picture.setImageResource(R.mipmap.icon_piping_2);
                }
                break;
        }
        //报警状态
        if ("1".equals(safeValveCheckReoprtPo.getCheckResult())) {
            //合格
            tv_check_status.setText("合格");
            // Result codes: "1" shows the pass title in blue, "2" the fail title in red and "3"
            // the recheck title in red. Any other value, null included, leaves the title and hints
            // from the layout or an earlier call.
            tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            switch (report_type) {
                case "3":
                    // For a pass, only type 3 gets the pressure-drop hint; every other type gets
                    // the pressure-standard hint. The hint keeps the blue set earlier.
                    tv_check_status_hint.setText("管道压降符合正常范围");//管道压降符合正常范围
                    break;
                default:
                    tv_check_status_hint.setText("管道气压符合安全标准");//管道气压符合安全标准
                    break;
            }
        } else if ("2".equals(safeValveCheckReoprtPo.getCheckResult())) {
            //不合格
            tv_check_status.setText("不合格");
            // A fail turns the title red, and the hint styling then depends on the report type.
            tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
            switch (report_type) {
                //正常气压监测显示 正常气压监测是管道气压一直在上升或者一直在下降 一根线显示
                case "1":
                    // A type 1 fail keeps one hint line, turned red, and shows no tags.
                    tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_check_status_hint.setText("阀前/阀后管道气压下降超出安全范围值，存在安全隐患");
                    break;
                case "2":
                    // A type 2 fail shows two tags and two hints, with the first hint recolored
                    // grey color_666666.
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setVisibility(View.VISIBLE);
                    tv_check_status_hint2.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setText("请检查阀后管道是否有用气设备未关闭或仍有漏气点、管道连接口螺丝未拧紧等情况导致检测不合格");//请检查阀后管道是否有用气设备未关闭或仍有漏气点、管道连接口螺丝未拧紧等情况导致检测不合格
                    tv_check_status_hint2.setText("用户自主触发密封检测请不要自己处理，请立即报修燃气公司进行处置");//用户自主触发密封检测请不要自己处理，请立即报修燃气公司进行处置
                    tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    break;
                case "3":
                    // Type 3 fail and recheck show the same three tags and three hint texts, with
                    // the first hint in grey.
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_3.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setVisibility(View.VISIBLE);
                    tv_check_status_hint2.setVisibility(View.VISIBLE);
                    tv_check_status_hint3.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setText("需确认是否因为停气导致检测压力不在正常范围内，如果是，无需处理");//需确认是否因为停气导致检测压力不在正常范围内，如果是，无需处理
                    tv_check_status_hint2.setText("需确认是否因为关闭阀门后，仍有用气设备在工作导致压力异常，如果是，无需处理");//需确认是否因为关闭阀门后，仍有用气设备在工作导致压力异常，如果是，无需处理
                    tv_check_status_hint3.setText("如果以上两种情况都没有的情况下，请根据检测结果进行处置");//如果以上两种情况都没有的情况下，请根据检测结果进行处置
                    tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    break;
            }

        } else if ("3".equals(safeValveCheckReoprtPo.getCheckResult())) {
            //复检
            tv_check_status.setText("复检");
            // A recheck turns the title red, like a fail.
            tv_check_status.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
            switch (report_type) {
                //正常气压监测显示 正常气压监测是管道气压一直在上升或者一直在下降 一根线显示
                case "1":
                    // A type 1 recheck gets a red hint asking for a recheck.
                    tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_fb634a));
                    tv_check_status_hint.setText("管道气压异常，请进行复检，如一直为复检状态请查找原因");//管道气压异常，请进行复检，如一直为复检状态请查找原因
                    break;
                // A type 2 recheck sets only the title; its hints and tags stay as they were.
                case "2":
                    break;
                case "3":
                    // Same three-line guidance as a type 3 fail.
                    tv_tag_1.setVisibility(View.VISIBLE);
                    tv_tag_2.setVisibility(View.VISIBLE);
                    tv_tag_3.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setVisibility(View.VISIBLE);
                    tv_check_status_hint2.setVisibility(View.VISIBLE);
                    tv_check_status_hint3.setVisibility(View.VISIBLE);
                    tv_check_status_hint.setText("需确认是否因为停气导致检测压力不在正常范围内，如果是，无需处理");//需确认是否因为停气导致检测压力不在正常范围内，如果是，无需处理
                    tv_check_status_hint2.setText("需确认是否因为关闭阀门后，仍有用气设备在工作导致压力异常，如果是，无需处理");//需确认是否因为关闭阀门后，仍有用气设备在工作导致压力异常，如果是，无需处理
                    tv_check_status_hint3.setText("如果以上两种情况都没有的情况下，请根据检测结果进行处置");//如果以上两种情况都没有的情况下，请根据检测结果进行处置
                    tv_check_status_hint.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    break;
            }
        }
    }
}
