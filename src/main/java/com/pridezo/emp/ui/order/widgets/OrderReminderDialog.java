/*
 * Shows a full-screen reminder for one work order that the user must act on. The whole view is
 * built in init from the constructor, so the order and its remind count must be non-null before
 * construction. The message joins the order number, remind time and remind count into one string.
 * Each inserted value is styled with a span whose bounds come from the running string lengths.
 * Both buttons send the remind id and a status through HttpRequestHelper, and confirm also dials a
 * number gathered from the order and its customer record. Every dismiss writes dialog show flag 3
 * for the work order to the local order detail service before closing.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description 订单催单
 */
public class OrderReminderDialog extends Dialog {

    /**
     * Source of every value the dialog shows or sends: the display text, the remind id for
     * submits, the work order id on dismiss and the contact numbers for calls.
     */
    private EmpSvcWorkOrderPo svcWorkOrderPo;
    /**
     * Set in init and used only by dismiss to store the show flag.
     */
    private IOrderDetailService mIOrderDetailService;
    /**
     * Created lazily on the first getCustomerPo call, so a dialog that never dials never fetches
     * it.
     */
    private ICustomerInfoService iCustomerInfoService;

    /**
     * Builds the whole view here rather than in onCreate, so all texts and listeners are in place
     * before show is called.
     */
    public OrderReminderDialog(Context context, EmpSvcWorkOrderPo svcWorkOrderPo) {
        super(context, R.style.MyLoadDialog);
        this.svcWorkOrderPo = svcWorkOrderPo;
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied after super.onCreate so that the created window is stretched to fill the screen
        // in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        Window window = getWindow();
        if (hasFocus && window != null) {
            View decorView = window.getDecorView();

            // A decor view measured at zero width or height when it gains focus has not been laid
            // out yet, so requestLayout asks for another pass; the message is only logged.
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();

                Log.d("OrderReminderDialog", "布局异常，重新布局");
            }
        }
    }


    /**
     * 初始化
     */
    private void init() {
        mIOrderDetailService = (IOrderDetailService) ServiceFactory
                .getService(OrderDetailServiceImpl.class);

        // 获取Dialog布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_order_reminder,
                null);

        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tvMsgReason = (TextView) view.findViewById(R.id.tvMsg_reason);
        setContentView(view);
        setCancelable(false);

        // 催单处理
        String order_start = "您的订单  ";
        String order_content = order_start + svcWorkOrderPo.getWorkOrderNo();
        int order_start_length = order_content.length();

        String user_content = order_content + "\n用户于  ";
        int user_start_length = user_content.length();

        String time_content = user_content + DateUtil.getFormatDate(svcWorkOrderPo.getRemindTime(), DateUtil.ymdhm2);
        int time_start_length = time_content.length();

        String count_content = time_content + "\n进行第 ";
        int count_start_length = count_content.length();

        String number_content = count_content + svcWorkOrderPo.getRemindCountNew().intValue();
        int count_end_length = number_content.length();

        String last_content = number_content + " 次跟催，请尽快处理！";

        SpannableString text = new SpannableString(last_content);
        text.setSpan(new TextAppearanceSpan(getContext(), R.style.text_style_bold),
                order_start.length(), order_start_length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new TextAppearanceSpan(getContext(), R.style.text_style_bold),
                user_start_length, time_start_length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Only the count number gets this separate bold style; the words around it stay plain.
        text.setSpan(new TextAppearanceSpan(getContext(), R.style.text_bold_fb634a_14),
                count_start_length, count_end_length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvMsg.setText(text);
        // Hidden by default and shown only when a reason is present, so a null or empty reason
        // leaves no blank row.
        tvMsgReason.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(svcWorkOrderPo.getRemindReason())){
            tvMsgReason.setVisibility(View.VISIBLE);

            String remind_reason = "催单原因 " + svcWorkOrderPo.getRemindReason();
            SpannableString text_reason = new SpannableString(remind_reason);
            // Start index 5 is the length of "催单原因 " (four characters plus a space), so only the
            // reason itself is bold.
            text_reason.setSpan(new TextAppearanceSpan(getContext(), R.style.text_style_bold),
                    5, text_reason.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            tvMsgReason.setText(text_reason);
        }

        // The deferral button appears only with a positive process-later count. Confirm's
        // background drawable changes with it, because confirm is either one of two buttons or the
        // only one.
        if(svcWorkOrderPo.getProcessLaterNum()>0){
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setBackgroundResource(R.drawable.shap_corners_right_radius_45_00a2d0);

            // With a count of 2 the text becomes 稍后处理 followed by "(2)" inside a font tag, which
            // Html.fromHtml turns into styled text.
            String tv_cancle = "稍后处理" + getText_size("(" + svcWorkOrderPo.getProcessLaterNum() + ")");
            tvCancel.setText(Html.fromHtml(tv_cancle));
        }else{
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setBackgroundResource(R.drawable.shap_corners_radius_45_00a2d0);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "1" records the deferral, and "2" the handling with a call. The dialog
                // closes once the request succeeds and stays open on failure so it can be retried;
                // after a failure back closes it.
                requestSubmit("1");
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call starts at once without waiting for the submit, so the dialer can open
                // while the request is still pending or after it has failed.
                requestSubmit("2");
                callPhone(svcWorkOrderPo);
            }
        });

        // setCancelable(false) blocks back and outside-touch cancels until a submit fails, so this
        // listener is only reached after a failure.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

     /**
      * Sends the reminder's remind id with the given status. On success the dialog dismisses
      * itself; on failure it shows a retry toast and becomes cancelable.
      */
     private void requestSubmit(String status){
         HttpRequestHelper.getInstance().submitOrderRemindOperation("https://api.example/v1/order/submitOrderRemindOperation",
                 null,"",svcWorkOrderPo.getRemindId(), status, new RequestListener() {
                             @Override
                             public void requestSuccess(String url, String json, String tag) {
                                 dismiss();
                             }

                             @Override
                             public void requestFail(String url, String json, int statusCode, String tag) {
                                 Toast.makeText(getContext(), "提交失败，请重试", Toast.LENGTH_SHORT).show();
                                 // Never set back to false, so after one failed submit back can
                                 // close the dialog for the rest of its life.
                                 setCancelable(true);
                             }
                         });
     }

    /**
     * 拨打电话
     */
    private void callPhone(SvcWorkOrderPo bean) {
        List<String> tels = new ArrayList<>();

        if (StringUtils.isNotEmpty(bean.getContactsMobile())) {
            tels.add(bean.getContactsMobile());
        }
        if (StringUtils.isNotEmpty(bean.getRegisterMobile())) {
            if (!tels.contains(bean.getRegisterMobile())) {
                tels.add(bean.getRegisterMobile());
            }
        }
        // Customer numbers are optional; without a customer record the list holds only the order's
        // own numbers.
        EmpCustomerPo customer = getCustomerPo(bean);
        if(customer != null){
            if (StringUtils.isNotEmpty(customer.getCellphone1())) {
                if (!tels.contains(customer.getCellphone1())) {
                    tels.add(customer.getCellphone1());
                }
            }
            if (StringUtils.isNotEmpty(customer.getCellphone2())) {
                if (!tels.contains(customer.getCellphone2())) {
                    tels.add(customer.getCellphone2());
                }
            }
            if (StringUtils.isNotEmpty(customer.getCellphone3())) {
                if (!tels.contains(customer.getCellphone3())) {
                    tels.add(customer.getCellphone3());
                }
            }
        }
        // If the contacts and register mobiles are equal and there is no customer record, the
        // single entry is dialed directly. Two distinct numbers open the picker, and none shows a
        // toast.
        if (tels.size() > 1) {
            MyDialog.dialogAllTephones(getContext(), tels, null);
        } else if (tels.size() == 1) {
            PhoneUtils.call(getContext(), tels.get(0));
        } else {
            // getContext() is wrapped in a theme wrapper, so use the owning activity
            ToastAlone.showToastShort(getOwnerActivity(), "没有获取到电话");
        }
    }

    /**
     * Looks up the house property by the order's house property id and returns its "customerInfo"
     * entry cast to EmpCustomerPo. Returns null when the map is null or lacks that key.
     */
    private EmpCustomerPo getCustomerPo(SvcWorkOrderPo svcWorkOrderPo) {
        if (iCustomerInfoService == null) {
            iCustomerInfoService = (ICustomerInfoService) ServiceFactory
                    .getService(CustomerInfoServiceImpl.class);
        }

        Map<String, Object> map = iCustomerInfoService.getHouseProperty(svcWorkOrderPo.getHousePropertyId());
        if (map != null) {
            return (EmpCustomerPo) map.get("customerInfo");
        }

        return null;
    }

    /**
     * 获取红色文字
     */
    private String getText_fb634a(String strContent) {
        return "<b><font color = '#fb634a'>" + strContent + "</font></b>";
    }

    /**
     * 获取加粗文字
     */
    private String getText_b(String strContent) {
        return "<b>" + strContent + "</b>";
    }

    /**
     * 设置文字大小
     */
    private String getText_size(String strContent) {
        // Only the deferral count on the cancel button is wrapped with this.
        return "<font size = '" + DensityUtils.dip2px(getContext(), 10) + "px'>" + strContent + "</font>";
    }


    /**
     * Every close runs through here, including back after a failure, because Dialog.cancel calls
     * dismiss. So flag 3 is written for the work order however the dialog goes away.
     */
    @Override
    public void dismiss() {
        // A fresh object carrying only the work order id and the flag is passed to
        // updataOrderDetailInfo.
        SvcWorkOrderPo order = new SvcWorkOrderPo();
        order.setWorkOrderId(svcWorkOrderPo.getWorkOrderId());
        order.setDialogShowFlag(3);
        mIOrderDetailService.updataOrderDetailInfo(order);
        super.dismiss();
    }

}
