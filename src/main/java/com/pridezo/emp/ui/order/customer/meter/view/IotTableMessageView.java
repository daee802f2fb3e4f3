/*
 * Shows one meter's remote-reading details as a collapsible panel of text rows. onCreateView
 * inflates the layout, initView looks up every row and makes the header toggle the detail block,
 * and initData copies the bean's strings into the rows. initData writes to views that only
 * initView assigns, so initView has to run first. Each row falls back to "无" (none) when its value
 * is null or empty. The close-valve reason and tag rows are hidden only when the last sent valve
 * state is exactly "开阀".
 */
package com.pridezo.emp.ui.order.customer.meter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.FindRemoteMeterForEmpBean;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;

/**
 * The type argument makes mData the meter bean read in initData; mView, mContext and mData are
 * inherited from BaseItem.
 */
public class IotTableMessageView extends BaseItem<FindRemoteMeterForEmpBean> {

    /**
     * Header row whose click handler expands or collapses the detail block.
     */
    private LinearLayout llayout_view_iot_table_show;
    private TextView tv_view_iot_table_show;
    private ImageView iv_view_iot_table_show;
    /**
     * Detail block that the header click shows and hides; the header's text and arrow icon follow
     * its visibility.
     */
    private RelativeLayout rlayout_view_iot_table_message;
    TextView tv_view_iot_table_register_time;//注册/注销时间
    TextView tv_view_iot_table_agreement;//通讯协议
    TextView tv_view_iot_table_report_time;//上次上报时间
    TextView tv_view_iot_table_report_type;//上次上报类型
    TextView tv_view_iot_table_base_number;//表底数
    TextView tv_view_iot_table_overdraft;//透支量
    TextView tv_view_iot_table_valve;//阀门状态标志
    TextView tv_view_iot_table_register_statu;//注册状态
    TextView tv_view_iot_open;//远端阀门状态
    TextView tv_view_iot_close_cause;//关阀原因
    TextView tv_view_iot_close_cause_title;//关阀原因title
    TextView tv_view_iot_close_tag;//关阀标识
    TextView tv_view_iot_close_tag_title;//关阀标识
    TextView tv_report_iot_status;//上次上报数据中的阀状态
    TextView tv_view_iot_table_issue_time;//上次下发/响应时间
    public IotTableMessageView(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Any non-null inflater passes this instanceof test, so the layout is inflated through
        // XMLParseInstrumentation.inflate with no parent view.
        return layoutInflater instanceof LayoutInflater ? XMLParseInstrumentation.inflate(
                layoutInflater, R.layout.view_iot_table_message, null) : layoutInflater.inflate(R.layout.view_iot_table_message, null);
    }

    @Override
    public void initView() {
        llayout_view_iot_table_show = (LinearLayout) mView.findViewById(R.id.llayout_view_iot_table_show);
        tv_view_iot_table_show = (TextView) mView.findViewById(R.id.tv_view_iot_table_show);
        iv_view_iot_table_show = (ImageView) mView.findViewById(R.id.iv_view_iot_table_show);
        rlayout_view_iot_table_message = (RelativeLayout) mView.findViewById(R.id.rlayout_view_iot_table_message);
        tv_view_iot_table_register_time = (TextView) mView.findViewById(R.id.tv_view_iot_table_register_time);
        tv_view_iot_table_agreement = (TextView) mView.findViewById(R.id.tv_view_iot_table_agreement);
        tv_view_iot_table_report_time = (TextView) mView.findViewById(R.id.tv_view_iot_table_report_time);
        tv_view_iot_table_report_type = (TextView) mView.findViewById(R.id.tv_view_iot_table_report_type);
        tv_view_iot_table_base_number = (TextView) mView.findViewById(R.id.tv_view_iot_table_base_number);
        tv_view_iot_table_overdraft = (TextView) mView.findViewById(R.id.tv_view_iot_table_overdraft);
        tv_view_iot_table_valve = (TextView) mView.findViewById(R.id.tv_view_iot_table_valve);
        tv_view_iot_table_register_statu = (TextView) mView.findViewById(R.id.tv_view_iot_table_register_statu);
        tv_view_iot_open = (TextView) mView.findViewById(R.id.tv_view_iot_open);
        tv_view_iot_close_cause = (TextView) mView.findViewById(R.id.tv_view_iot_close_cause);
        tv_view_iot_close_cause_title = (TextView) mView.findViewById(R.id.tv_view_iot_close_cause_title);
        tv_view_iot_close_tag = (TextView) mView.findViewById(R.id.tv_view_iot_close_tag);
        tv_view_iot_close_tag_title = (TextView) mView.findViewById(R.id.tv_view_iot_close_tag_title);
        tv_report_iot_status = (TextView) mView.findViewById(R.id.tv_report_iot_status);
        tv_view_iot_table_issue_time = (TextView) mView.findViewById(R.id.tv_view_iot_table_issue_time);
        // The listener reads only the current visibility, so repeated clicks simply alternate
        // between the two states.
        llayout_view_iot_table_show.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The handler body sits between onClickEventEnter and onClickEventEnd, so any
                // early return added here must still reach onClickEventEnd.
                MethodInfo.onClickEventEnter(view, IotTableMessageView.class);
                // Example: GONE becomes VISIBLE with "收起" (collapse) and an up arrow; VISIBLE or
                // INVISIBLE becomes GONE with "查看" (view) and a down arrow.
                if (rlayout_view_iot_table_message.getVisibility() == View.GONE) {
                    rlayout_view_iot_table_message.setVisibility(View.VISIBLE);
                    tv_view_iot_table_show.setText("收起");
                    iv_view_iot_table_show.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_up_969696));
                } else {
                    rlayout_view_iot_table_message.setVisibility(View.GONE);
                    tv_view_iot_table_show.setText("查看");
                    iv_view_iot_table_show.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_down_969696));
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void initData() {
        // A null or empty status shows "无"; any other value is shown as it is.
        tv_view_iot_table_register_statu.setText(TextUtils.isEmpty(mData.getRegistrationStatus()) ? "无" : mData.getRegistrationStatus());
        // The time row depends on the status: "已注册" or "注销失败" shows the registration time, "已注销"
        // shows the cancel time, and an empty status or "注册失败" shows "无". A null status or any
        // other string matches no branch, so the time row keeps whatever text it already had.
        if ("已注册".equals(mData.getRegistrationStatus()) || "注销失败".equals(mData.getRegistrationStatus())) {
            tv_view_iot_table_register_time.setText(TextUtils.isEmpty(mData.getRegistrationTime()) ? "无" : mData.getRegistrationTime());
        } else if ("已注销".equals(mData.getRegistrationStatus())) {
            tv_view_iot_table_register_time.setText(TextUtils.isEmpty(mData.getCancelTime()) ? "无" : mData.getCancelTime());
        } else if ("".equals(mData.getRegistrationStatus()) || "注册失败".equals(mData.getRegistrationStatus())) {
            tv_view_iot_table_register_time.setText("无");
        }
        // Each of these rows uses the same rule: it shows "无" for a null or empty value and the
        // raw string otherwise.
        tv_view_iot_table_agreement.setText(TextUtils.isEmpty(mData.getCommunicationProtocol()) ? "无" : mData.getCommunicationProtocol());
        tv_view_iot_table_report_time.setText(TextUtils.isEmpty(mData.getLastReportTime()) ? "无" : mData.getLastReportTime());
        tv_view_iot_table_report_type.setText(TextUtils.isEmpty(mData.getLastReportType()) ? "无" : mData.getLastReportType());
        tv_view_iot_table_base_number.setText(TextUtils.isEmpty(mData.getLastMeterCount()) ? "无" : mData.getLastMeterCount());
        tv_view_iot_table_overdraft.setText(TextUtils.isEmpty(mData.getOverdraw()) ? "无" : mData.getOverdraw());
        tv_view_iot_table_valve.setText(TextUtils.isEmpty(mData.getValveFlag()) ? "无" : mData.getValveFlag());
        tv_view_iot_open.setText(TextUtils.isEmpty(mData.getLastSendValveState()) ? "无" : mData.getLastSendValveState());
        tv_view_iot_table_issue_time.setText(TextUtils.isEmpty(mData.getLastSendTime()) ? "无" : mData.getLastSendTime());
        tv_report_iot_status.setText(TextUtils.isEmpty(mData.getLastReportValveState()) ? "无" : mData.getLastReportValveState());
        // TextUtils.equals accepts null, so a null or empty last sent state goes to the else
        // branch and shows both close rows with "无".
        if (TextUtils.equals("开阀", mData.getLastSendValveState())) {//开阀，不显示关阀原因和关阀标识
            tv_view_iot_close_cause.setVisibility(View.GONE);
            tv_view_iot_close_cause_title.setVisibility(View.GONE);
            tv_view_iot_close_tag.setVisibility(View.GONE);
            tv_view_iot_close_tag_title.setVisibility(View.GONE);
        } else {
            tv_view_iot_close_cause.setVisibility(View.VISIBLE);
            tv_view_iot_close_cause_title.setVisibility(View.VISIBLE);
            tv_view_iot_close_tag.setVisibility(View.VISIBLE);
            tv_view_iot_close_tag_title.setVisibility(View.VISIBLE);
            // These two texts are set only while the rows are visible; when the rows are hidden
            // they keep their earlier text.
            tv_view_iot_close_cause.setText(TextUtils.isEmpty(mData.getCloseValveReason()) ? "无" : mData.getCloseValveReason());
            tv_view_iot_close_tag.setText(TextUtils.isEmpty(mData.getCloseValveType()) ? "无" : mData.getCloseValveType());
        }
    }
}
