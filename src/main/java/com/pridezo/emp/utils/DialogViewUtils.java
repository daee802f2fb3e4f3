/*
 * Builds and immediately shows the app's modal dialogs as static factory methods over
 * BaseDialogCenter (centred) and BaseDialogBottom (bottom sheet). Each builder follows the same
 * order: it configures the title, buttons and cancel view, inflates a content layout and hands it
 * to setChildView, then fills views, wires an adapter and listeners, and finally calls show() and
 * returns the live dialog. Many overloads only supply defaults and funnel into a few full
 * builders. Selection state is kept in each dialog's adapter, either as a selected position or as
 * a map keyed by position strings, and the button callbacks read it back before calling the
 * caller's listener interfaces declared at the end.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.QuotaDetailPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpSafeValveCheckReoprtPo;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DialogBottomWifiAdapter;
import com.pridezo.emp.adapter.DialogCenterListAdapter;
import com.pridezo.emp.adapter.DialogCenterServiceListAdapter;
import com.pridezo.emp.adapter.DialogRulesCenterListAdapter;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.watcher.TextRestrictWatcher;
import com.pridezo.emp.ui.order.bean.SpecialTaskPlanBean;
import com.pridezo.emp.ui.order.bean.VerificationHintBean;
import com.pridezo.emp.utils.adapter.DialogCrossStationMaterialAdapter;
import com.pridezo.emp.utils.adapter.DialogDeviceSelectAdapter;
import com.pridezo.emp.utils.adapter.DialogMerchantMeterRelateAdapter;
import com.pridezo.emp.utils.adapter.DialogOrderTimeOutAdapter;
import com.pridezo.emp.utils.adapter.DialogSpecialTaskHintAdapter;
import com.pridezo.emp.utils.adapter.DialogSporadicBusinessAdapter;
import com.pridezo.emp.utils.adapter.DialogVerificationAdapter;
import com.pridezo.emp.utils.bean.DialogMerchantMeterRelateBean;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.BaseDialogBottom;
import com.pridezo.emp.widgets.assembly.BaseDialogCenter;
import com.pridezo.emp.widgets.assembly.adapter.BottomSelectItemAdapter;
import com.pridezo.emp.widgets.assembly.adapter.CenterSelectButton2ItemAdapter;
import com.pridezo.emp.widgets.assembly.adapter.CenterSelectItemAdapter;
import com.pridezo.emp.widgets.assembly.adapter.SelectItemAdapter;
import com.pridezo.emp.widgets.recyclerview.RecyclerLinearLayoutManager;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * All members are static and each call creates its own dialog, adapter and listeners, so two
 * dialogs built here share no selection state. The keyboard helper reached through
 * SoftKeyBoardListenerDialogUtil.newInstance() is the one piece the code reaches through a static
 * call.
 */
public class DialogViewUtils {

    // 按下时禁止父布局拦截触摸事件，抬起时恢复
    private static View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // getParent() must be non-null, so the listener only works on a view that is
                // attached to a parent.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the view's own click and scroll
            // handling still runs after the parent has been told not to intercept.
            return false;
        }
    };

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     * @param :isLeft     是否居左
     */
    public static BaseDialogCenter showDialog1Button1(Context context,
                                                      String title, String btnTitle, String msg, boolean isLeft,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Passes msgColor -1 and isShowCancle true to the eight-argument form. That form then adds
        // botton_btn_bg -1 and mCancelable false, and the chain ends in the full builder with
        // isMinHeight true and isHtml false.
        return showDialog1Button1(context, title, btnTitle, msg, -1, true, isLeft,
                btnClickListener);
    }


    /**
     * @param :title      标题
     * @param :msg        内容
     * @param :btnClickListener        按钮监听事件
     */
    public static BaseDialogCenter showDialog1Button1(Context context,
                                                      String title, String msg,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Uses the label "确定" and keeps the cancel view. isLeft false leaves the text gravity as
        // dialog_text declares it, and the chain produces a non-cancelable plain-text dialog.
        return showDialog1Button1(context, title, "确定", msg, -1, true, false,
                btnClickListener);
    }


    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     */
    public static BaseDialogCenter showDialog1Button1(Context context,
                                                      String title, String btnTitle, String msg,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Same defaults as the overload above, but the caller supplies the button label.
        return showDialog1Button1(context, title, btnTitle, msg, -1, true, false,
                btnClickListener);
    }

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     */
    public static BaseDialogCenter showDialog1Button1(Context context,
                                                      String title, String btnTitle, String msg, int msgColor, boolean isShowCancle,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // msgColor is a colour resource id, or -1 to keep the layout colour. isLeft is fixed to
        // false here.
        return showDialog1Button1(context, title, btnTitle, msg, msgColor, isShowCancle, false,
                btnClickListener);
    }

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     * @param :isLeft     是否居左
     */
    public static BaseDialogCenter showDialog1Button1(Context context, String title, String btnTitle, String msg,
                                                      int msgColor, boolean isShowCancle, boolean isLeft,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Supplies botton_btn_bg -1 (no gray background) and mCancelable false before delegating.
        return showDialog1Button1(context, title, btnTitle, msg, msgColor, -1, isShowCancle, isLeft, false,
                btnClickListener);
    }

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     * @param :isLeft     是否居左
     */
    public static BaseDialogCenter showDialog1Button1(Context context, String title, String btnTitle, String msg,
                                                      boolean isShowCancle, boolean isLeft,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Both int sentinels are -1, so neither a text colour nor the gray background is applied,
        // and mCancelable is false.
        return showDialog1Button1(context, title, btnTitle, msg, -1, -1, isShowCancle, isLeft, false, btnClickListener);
    }

    /**
     * Calls the full builder directly, so the caller can turn off the minimum content height. The
     * dialog is still non-cancelable and shows msg as plain text.
     */
    public static BaseDialogCenter showDialog1Button1(Context context, String title, String btnTitle, String msg,
                                                      boolean isShowCancle, boolean isLeft, boolean isMinHeight,
                                                      BaseDialog.BaseDialog1Listener btnClickListener) {
        // Argument order after msg is msgColor, botton_btn_bg, isShowCancle, isLeft, mCancelable,
        // isMinHeight, isHtml.
        return showDialog1Button1(context, title, btnTitle, msg, -1, -1, isShowCancle, isLeft, false, isMinHeight, false, btnClickListener);
    }

    public static BaseDialogCenter showDialog1Button1(Context context, String title, String btnTitle, String msg,
                                                      int msgColor, int botton_btn_bg, boolean isShowCancle, boolean isLeft, boolean mCancelable, BaseDialog.BaseDialog1Listener btnClickListener) {
        // isMinHeight defaults to true, which keeps the dialog's own minimum content height, and
        // isHtml to false, so msg is shown literally.
        return showDialog1Button1(context, title, btnTitle, msg, msgColor, botton_btn_bg, isShowCancle, isLeft, mCancelable, true, false, btnClickListener);
    }

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     * @param :msg        内容
     * @param :isLeft     是否居左
     */
    public static BaseDialogCenter showDialog1Button1(Context context, String title, String btnTitle, String msg,
                                                      int msgColor, int botton_btn_bg, boolean isShowCancle, boolean isLeft, boolean mCancelable, boolean isMinHeight, boolean isHtml, BaseDialog.BaseDialog1Listener btnClickListener) {
        // The shell is configured before any content is inflated. mCancelable reaches
        // setCancelable, and only this builder and the ten-argument overload let callers choose
        // it; every other overload passes false.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog1Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton1(btnTitle);
        dialog.setButton1Click(true);
        dialog.setCancelable(mCancelable);
        // Only the sentinel is checked. Any value other than -1 switches to the gray background,
        // and the value itself is never applied as a resource.
        if (botton_btn_bg != -1) {
            dialog.setBackgroundGray();
        }
        // With isMinHeight false the content minimum height is set to 0, so the content area is
        // sized by the message alone.
        if (!isMinHeight)
            dialog.setLayoutContentMinHeigth(0);
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(isShowCancle);
        dialog.setButton1Click(true);
        View view;
        // Inflating with a null root means the root's layout_* attributes are not applied, so
        // sizing inside the dialog is left to setChildView. Every builder below inflates its
        // content this same way.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_text, null);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_text);
        // With isHtml true, msg is parsed as HTML, so markup such as <font color='...'> is
        // rendered and a literal "<" has to be escaped. With isHtml false, any tags are shown as
        // raw text.
        if (isHtml) {
            tv_content.setText(Html.fromHtml(msg));
        } else {
            tv_content.setText(msg);
        }
        dialog.setChildView(view);
        // isLeft can only switch gravity to LEFT. When it is false, the gravity declared in
        // dialog_text stays as it is; centring is not forced.
        if (isLeft) {
            tv_content.setGravity(Gravity.LEFT);
        }
        // msgColor goes through getResources().getColor, so it must be a colour resource id; a raw
        // ARGB int would fail the resource lookup. -1 skips the lookup entirely.
        if (msgColor != -1) {
            tv_content.setTextColor(context.getResources().getColor(msgColor));
        }
        // The dialog is already showing when it is returned. Callers keep the reference to dismiss
        // it later.
        dialog.show();
        return dialog;
    }

    /**
     * @param :title      标题
     * @param :btnTitle   button名称
     */
    public static BaseDialogCenter showDialog1MultipleButton1(Context context,
                                                              String title, String btnTitle, int botton_btn_bg, boolean isShowCancle, boolean mCancelable, boolean isMinHeight,
                                                              BaseDialog.BaseDialog1Listener btnClickListener) {
        // The shell setup matches the full single-button builder, but there is no message:
        // dialog_multiple_line_text supplies all of the content, and none of it is filled in here.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog1Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton1(btnTitle);
        dialog.setButton1Click(true);
        dialog.setCancelable(mCancelable);
        if (botton_btn_bg != -1) {
            dialog.setBackgroundGray();
        }
        if (!isMinHeight)
            dialog.setLayoutContentMinHeigth(0);
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(isShowCancle);
        dialog.setButton1Click(true);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_multiple_line_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_multiple_line_text, null);
        }
        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    /**
     * @param :Msg_serviceItem       服务内容
     * @param :Msg_hint_serviceList  提示的服务内容列表
     * @param :btnClickListener      回调
     */
    public static BaseDialogCenter showDialog1Button1SporadicBusiness(Context context, String Msg_serviceItem, List<String> Msg_hint_serviceList, BaseDialog.BaseDialog1Listener btnClickListener) {
        // The dialog is always non-cancelable with the "我知道了" button. Each of the two content
        // blocks appears only when it has data, so an empty Msg_serviceItem together with a null
        // or empty list leaves the body blank.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog1Listener(btnClickListener);
        dialog.setTitleStr("温馨提示");
        dialog.setButton1("我知道了");
        dialog.setButton1Click(true);
        dialog.setCancelable(false);
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(true);
        dialog.setButton1Click(true);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_text_sporadic_business, null);
        } else {
            view = inflater.inflate(R.layout.dialog_text_sporadic_business, null);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_text);
        LinearLayout llayout_hint = (LinearLayout) view.findViewById(R.id.llayout_hint);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.dialog_recyclerview);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recycler_view.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 10, Color.WHITE, false, false));
        DialogSporadicBusinessAdapter mAdapter = new DialogSporadicBusinessAdapter(context);
        recycler_view.setAdapter(mAdapter);
        // TextUtils.isEmpty treats null and "" alike, so both hide the service text view.
        if (!TextUtils.isEmpty(Msg_serviceItem)) {
            tv_content.setText(Msg_serviceItem);
            tv_content.setVisibility(View.VISIBLE);
        } else {
            tv_content.setVisibility(View.GONE);
        }
        // The adapter receives the list only when it is non-null and non-empty. Otherwise the
        // llayout_hint block is hidden, and the adapter stays without data.
        if (Msg_hint_serviceList != null && Msg_hint_serviceList.size() > 0) {
            mAdapter.setList(Msg_hint_serviceList);
            llayout_hint.setVisibility(View.VISIBLE);
        } else {
            llayout_hint.setVisibility(View.GONE);
        }
        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }


    /**
     * @param :address       地址
     * @param :serviceClass  服务类别
     * @param :timeStr       时间
     */
    public static BaseDialog showReciveOrder(Context context,
                                             String address, String serviceClass, String timeStr, BaseDialog.BaseDialog2Listener btnClickListener) {
        // The left button "忽略" arrives as leftOnclick and the right button "领取" as rightOnclick.
        // The three strings are shown exactly as given; an empty value does not hide its row.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr("日常单领取提示");
        dialog.setButtonView2Show(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        dialog.setButton2("忽略", "领取");
        dialog.setBaseDialog2Listener(btnClickListener);
        dialog.setCancleViewState(false);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_recive_order, null);
        } else {
            view = inflater.inflate(R.layout.dialog_recive_order, null);
        }
        TextView tv_address = (TextView) view.findViewById(R.id.dialog_recive_order_address);
        TextView tv_service_class = (TextView) view.findViewById(R.id.dialog_recive_order_service_class);
        TextView tv_time = (TextView) view.findViewById(R.id.dialog_recive_time_address);
        tv_address.setText(address);
        tv_service_class.setText(serviceClass);
        tv_time.setText(timeStr);
        dialog.setChildView(view);

        dialog.show();
        return dialog;
    }

    /**
     * @param :mEquipmentList    设备点位集合
     */
    public static BaseDialog showDeviceSelect(Context context,
                                              List<EmpEquipmentInfoPo> mEquipmentList, DialogListItemOneListener<EmpEquipmentInfoPo> mDialogListItemOneListener) {
        // Lets the user either create directly (left) or pick an existing device point to remove
        // first (right). The right button starts disabled and is enabled by the first row tap, so
        // its callback normally sees a selected row.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr("温馨提示");
        dialog.setButton2("直接新建", "拆除后新建");
        dialog.setButtonView2Show(true);
        dialog.setCancleViewState(false);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_5dp);
        // The right button stays unclickable until a row is chosen, as set in onItemClick below.
        dialog.setButtonView2RightClick(false);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_device_select, null);
        } else {
            view = inflater.inflate(R.layout.dialog_device_select, null);
        }
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_dialog_device);
        mRecyclerView.setLayoutManager(new RecyclerLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 5, Color.WHITE, false, false));
        DialogDeviceSelectAdapter mAdapter = new DialogDeviceSelectAdapter(context);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mEquipmentList);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // The selection lives in the adapter. notifyDataSetChanged redraws every row so
                // the previous highlight clears. Once the right button is enabled, nothing in this
                // method disables it again.
                mAdapter.setmSelectPositon(listPosition);
                mAdapter.notifyDataSetChanged();
                dialog.setButtonView2RightClick(true);
            }
        });
        dialog.setBaseDialog2Listener(new BaseDialog.BaseDialog2Listener() {
            // The bounds check means a position outside 0..getCount()-1 produces no callback at
            // all, rather than an index error from getItem.
            @Override
            public void rightOnclick() {
                //拆除后新建
                if (mAdapter.getmSelectPositon() > -1 && mAdapter.getmSelectPositon() < mAdapter.getCount()) {
                    mDialogListItemOneListener.itemClick(mAdapter.getmSelectPositon(), mAdapter.getItem(mAdapter.getmSelectPositon()));
                }

            }

            // The left button reports position -1 with a null item to mean create without removal.
            // Any itemClick implementation must therefore accept a null item.
            @Override
            public void leftOnclick() {
                //直接新建
                mDialogListItemOneListener.itemClick(-1, null);
            }
        });
        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    /**
     * @param :title       标题
     * @param :hand_money  tv_hand_money显示的内容
     * @param :paid_money  tv_paid_money显示的内容
     */
    public static BaseDialogCenter showDialog1Button2_Meter(Context context,
                                                            String title, String hand_money, String paid_money,
                                                            BaseDialog.BaseDialog2Listener btnClickListener) {
        // Both amounts go into their text views unchanged. The left button is "再看看" and the right
        // is "确认", and both are routed to btnClickListener.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog2Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton2("再看看", "确认");
        dialog.setButtonView2Show(true);
        dialog.setCancleViewState(false);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_meter_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_meter_text, null);
        }
        TextView tv_hand_money = (TextView) view.findViewById(R.id.tv_hand_money);
        TextView tv_paid_money = (TextView) view.findViewById(R.id.tv_paid_money);
        tv_paid_money.setText(paid_money);
        tv_hand_money.setText(hand_money);
        dialog.setChildView(view);

        dialog.show();
        return dialog;
    }

    /**
     * @param :mEmpSafeValveCheckReoprtPo  检测报告
     * @param :title                       标题
     */
    public static BaseDialogCenter showDialog1Button2_MaintainReport(Context context, EmpSafeValveCheckReoprtPo mEmpSafeValveCheckReoprtPo,
                                                                     String title,
                                                                     BaseDialog.BaseDialog2Listener btnClickListener) {
        // Fills a safety-valve check report into dialog_maintain_report.
        // mEmpSafeValveCheckReoprtPo must be non-null, because every field is read from it without
        // a check.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog2Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton2("查看详情", "我知道了");
        dialog.setButtonView2Show(true);
        dialog.setCancleViewState(false);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_maintain_report, null);
        } else {
            view = inflater.inflate(R.layout.dialog_maintain_report, null);
        }
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_duration = (TextView) view.findViewById(R.id.tv_duration);
        TextView tv_front_initial_pressure = (TextView) view.findViewById(R.id.tv_front_initial_pressure);
        TextView tv_front_pressure = (TextView) view.findViewById(R.id.tv_front_pressure);
        TextView tv_after_initial_pressure = (TextView) view.findViewById(R.id.tv_after_initial_pressure);
        TextView tv_after_pressure = (TextView) view.findViewById(R.id.tv_after_pressure);
        TextView tv_front_pressure_title = (TextView) view.findViewById(R.id.tv_front_pressure_title);
        tv_address.setText(mEmpSafeValveCheckReoprtPo.getAddress());
        // Maps the checkResult codes to labels: "0" gives 安检中, "1" 合格, "2" 不合格 and "3" 复检. Any
        // other value, including null, shows an empty status, because TextUtils.equals accepts
        // null.
        tv_status.setText(TextUtils.equals("0", mEmpSafeValveCheckReoprtPo.getCheckResult()) ? "安检中" :
                (TextUtils.equals("1", mEmpSafeValveCheckReoprtPo.getCheckResult()) ? "合格" :
                        (TextUtils.equals("2", mEmpSafeValveCheckReoprtPo.getCheckResult()) ? "不合格" :
                                (TextUtils.equals("3", mEmpSafeValveCheckReoprtPo.getCheckResult()) ? "复检" : ""))));
        // getCheckTime() is passed to the Date constructor, so it is treated as epoch milliseconds
        // before DateUtil formats it.
        tv_date.setText(DateUtil.getAllNsString(new Date(mEmpSafeValveCheckReoprtPo.getCheckTime())));
        // getTotalDetectionTime() is taken as seconds: appending "000" multiplies by 1000 to get
        // milliseconds for DateUtils.formatTime. For example 90 becomes "90000", which is 90000
        // ms. A null total leaves the duration empty.
        if (mEmpSafeValveCheckReoprtPo.getTotalDetectionTime() != null) {
            long tiem = Long.parseLong(mEmpSafeValveCheckReoprtPo.getTotalDetectionTime() + "000");
            tv_duration.setText(DateUtils.formatTime(tiem));
        }
        // No unit conversion is done: each stored pressure is shown as it is, followed by "Pa".
        tv_front_initial_pressure.setText(mEmpSafeValveCheckReoprtPo.getValveFrontPipelinePressureIn() + "Pa");
        tv_front_pressure.setText(mEmpSafeValveCheckReoprtPo.getValveFrontPipelinePressureOut() + "Pa");
        tv_after_initial_pressure.setText(mEmpSafeValveCheckReoprtPo.getValveBehindPipelinePressureIn() + "Pa");
        // a starts as "0", so a missing behind-valve outlet pressure counts as zero and selects
        // the "跌落" title. The value must be an integer string for Integer.parseInt. For example,
        // -30 shows "阀前管道气压上升" with "30Pa", and 25 shows "阀前管道气压跌落" with "25Pa".
        String a = "0";
        if (mEmpSafeValveCheckReoprtPo.getValveBehindPipelinePressureOut() != null) {
            a = "" + mEmpSafeValveCheckReoprtPo.getValveBehindPipelinePressureOut();
        }
        int pressureout = Integer.parseInt(a);
        if (pressureout < 0) {
            tv_front_pressure_title.setText("阀前管道气压上升");
        } else {
            tv_front_pressure_title.setText("阀前管道气压跌落");
        }
        tv_after_pressure.setText(Math.abs(pressureout) + "Pa");
        ConstraintLayout cl_after_initial_pressure = (ConstraintLayout) view.findViewById(R.id.cl_after_initial_pressure);
        ConstraintLayout cl_after_pressure = (ConstraintLayout) view.findViewById(R.id.cl_after_pressure);

        // Only checksType "2" reveals the two behind-valve rows. For any other type those rows
        // keep their layout visibility, although their text has already been filled above.
        if (TextUtils.equals("2", mEmpSafeValveCheckReoprtPo.getChecksType())) {
            cl_after_initial_pressure.setVisibility(View.VISIBLE);
            cl_after_pressure.setVisibility(View.VISIBLE);
        }

        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    /**
     * Defaults the buttons to "取消" and "确定" with no hint lines.
     */
    public static BaseDialogCenter showDialog1Button2(Context context, String title, String text, BaseDialog.BaseDialog2Listener btnClickListener) {
        return showDialog1Button2(context, title, text, "取消", "确定", btnClickListener);
    }

    /**
     * @param left_button  左边按钮名称
     * @param right_button 右边按钮名称
     * @param title        标题
     * @param text         内容
     * @param listener     按钮监听回调
     */
    public static BaseDialogCenter showDialog1Button2(Context context, String title, String text, String left_button, String right_button,
                                                      BaseDialog.BaseDialog2Listener listener) {
        // Empty hint strings make the full form hide both hint areas.
        return showDialog1Button2(context, title, text, left_button, right_button, "", "", listener);
    }

    /**
     * Two-button centred text dialog with an optional grey hint line and an optional red hint line
     * under the main text.
     */
    public static BaseDialogCenter showDialog1Button2(Context context, String title, String text, String left_button, String right_button, String hint_text, String hint_red_text,
                                                      BaseDialog.BaseDialog2Listener listener) {
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog2Listener(listener);
        dialog.setTitleStr(title);
        dialog.setButton2(left_button, right_button);
        dialog.setButtonView2Show(true);
        dialog.setCancleViewState(false);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_text, null);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_text);
        TextView tv_hint = (TextView) view.findViewById(R.id.dialog_hint);
        LinearLayout llayout_hint = (LinearLayout) view.findViewById(R.id.llayout_hint);
        TextView tv_hint_red = (TextView) view.findViewById(R.id.tv_dialog_hint_red);
        // The hint block in llayout_hint is shown only for non-empty hint_text, and it is hidden
        // for null or "".
        if (TextUtils.isEmpty(hint_text)) {
            llayout_hint.setVisibility(View.GONE);
        } else {
            llayout_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint_text);
        }
        // The red hint is hidden first and revealed only for non-empty text, so it never appears
        // just because the layout declares it visible.
        tv_hint_red.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(hint_red_text)) {
            tv_hint_red.setVisibility(View.VISIBLE);
            tv_hint_red.setText(hint_red_text);
        }

        tv_content.setText(text);
        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    /**
     * @param :title         标题
     * @param :equipmentInfo 报警信息
     */
    public static BaseDialogCenter showDialog1Button1_reasonForAlarm(Context context, String title,
                                                                     EmpPartsInfoPo equipmentInfo,
                                                                     BaseDialog.BaseDialog1Listener btnClickListener) {
        // Copies five alarm fields straight from EmpPartsInfoPo, so equipmentInfo must be
        // non-null. The dialog has a gray background, one "我知道了" button and no cancel view.
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog1Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton1("我知道了");
        dialog.setBackgroundGray();
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(false);

        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_reason_alarm, null);
        } else {
            view = inflater.inflate(R.layout.dialog_reason_alarm, null);
        }
        TextView tv_address = (TextView) view.findViewById(R.id.dialog_address);
        tv_address.setText(equipmentInfo.getAddress());
        TextView tv_reason = (TextView) view.findViewById(R.id.dialog_reason);
        tv_reason.setText(equipmentInfo.getAlarmReason());
        TextView tv_time = (TextView) view.findViewById(R.id.dialog_time);
        tv_time.setText(equipmentInfo.getAlarmTime());
        TextView tv_location = (TextView) view.findViewById(R.id.dialog_location);
        tv_location.setText(equipmentInfo.getAlarmLocation());
        TextView tv_route = (TextView) view.findViewById(R.id.dialog_route);
        tv_route.setText(equipmentInfo.getAlarmLine());

        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    public static BaseDialogBottom showDialog2Button1(Context context, String title, String text,
                                                      BaseDialog.BaseDialog1Listener listener) {
        // Bottom-sheet text dialog with a single "确定" button that goes to listener.
        BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setBaseDialog1Listener(listener);
        dialog.setTitleStr(title);
        dialog.setButton1("确定");
        dialog.setButtonView1Show(true);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_text, null);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_text);
        tv_content.setText(text);
        // The TextView itself, not the inflated root, becomes the dialog content, so only the
        // message text is shown.
        dialog.setChildView(tv_content);
        dialog.show();
        return dialog;
    }



    public static BaseDialogBottom showDialog2Button2(Context context, String title, BaseDialog.BaseDialog2Listener btnClickListener) {
        // The body text is a fixed string whatever the title. Only the title and the two-button
        // listener vary between calls.
        BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setBaseDialog2Listener(btnClickListener);
        dialog.setTitleStr(title);
        dialog.setButton2("取消", "确定");
        dialog.setButtonView2Show(true);
        View view;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_text, null);
        } else {
            view = inflater.inflate(R.layout.dialog_text, null);
        }
        TextView tv_content = (TextView) view.findViewById(R.id.dialog_text);
        tv_content.setText("弹框2-按钮2");
        dialog.setChildView(tv_content);
        dialog.show();
        return dialog;
    }

    /**
     * @param :isOtherEdit  是否可以手动输入
     * @param :data         每项的内容
     * @param :isShowCancle 是否显示取消按钮
     */
    public static BaseDialogBottom showBottomListSelect(Context context, String title, int defaultPosition,
                                                        boolean isOtherEdit, String otherEditHint, List<String> data, boolean isShowCancle,
                                                        DialogListItemListener listItemListener) {
        // Shows selection images and keeps single-line free input by default.
        return showBottomListSelect(context, title, defaultPosition, isOtherEdit, otherEditHint, data, isShowCancle, true, false, listItemListener);
    }

    /**
     * @param :isOtherEdit  是否可以手动输入
     * @param :data         每项的内容
     * @param :isShowCancle 是否显示取消按钮
     */
    public static BaseDialogBottom showBottomListSelect(Context context, String title, int defaultPosition, boolean isOtherEdit, String otherEditHint, List<String> data, boolean isShowCancle,
                                                        boolean isShowSelectImage, DialogListItemListener listItemListener) {
        // Like the overload above, but the caller decides whether selection images are shown.
        return showBottomListSelect(context, title, defaultPosition, isOtherEdit, otherEditHint, data, isShowCancle, isShowSelectImage, false, listItemListener);
    }


    /**
     * @param :isOtherEdit  是否可以手动输入
     * @param :data         每项的内容
     * @param :isShowCancle 是否显示取消按钮
     * @param :isMultiLine  是否多行输入
     */
    public static BaseDialogBottom showBottomListSelect(final Context context, String title, int defaultPosition,
                                                        final boolean isOtherEdit, String otherEditHint, List<String> data,
                                                        boolean isShowCancle, boolean isShowSelectImage, final boolean isMultiLine, final DialogListItemListener listItemListener) {
        // Funnels into the sixteen-argument form with single selection, no subtitle and no
        // preselected map. Free input is not limited to digits, is capped at 20 characters, and
        // there is no multi-select listener.
        return showBottomListSelect(context, title, defaultPosition, isOtherEdit, otherEditHint, data, isShowCancle, isShowSelectImage, isMultiLine, listItemListener, false, "", null, false, 20, null);
    }

    /**
     * @param :isOtherEdit  是否可以手动输入
     * @param :data         每项的内容
     * @param :isShowCancle 是否显示取消按钮
     * @param :isMultiLine  是否多行输入
     */
    public static BaseDialogBottom showBottomListSelect(final Context context, String title, int defaultPosition,
                                                        final boolean isOtherEdit, String otherEditHint, List<String> data,
                                                        boolean isShowCancle, boolean isShowSelectImage, final boolean isMultiLine, final boolean onlyNumber,
                                                        final DialogListItemListener listItemListener) {
        // Exposes onlyNumber and caps free input at 4 characters instead of 20; everything else
        // matches the overload above.
        return showBottomListSelect(context, title, defaultPosition, isOtherEdit, otherEditHint, data, isShowCancle,
                isShowSelectImage, isMultiLine, listItemListener, false, "", null, onlyNumber, 4, null);
    }

    /**
     * @param :subTitle                       副标题
     * @param :selectMap                      选择的数据
     * @param :multipleListener               多选的回调
     */
    public static BaseDialogBottom showBottomListManySelect(final Context context, String title, String subTitle, List<String> data,
                                                            Map<String, String> selectMap,
                                                            DialogListItemMultipleListener multipleListener) {
        // Multi-select entry point: no default row, no free-input row, cancel view shown and
        // selection images on. selectMap must be non-null, because its size() decides the initial
        // confirm state, and its keys are row positions written as strings.
        return showBottomListSelect(context, title, -1, false, "", data, true,
                true, false, null, true, subTitle,
                selectMap, false, 20, multipleListener);
    }

    /**
     * 列表
     */
    public static BaseDialogBottom showBottomListSelect(final Context context, String title, int defaultPosition,
                                                        final boolean isOtherEdit, String otherEditHint, final List<String> data,
                                                        boolean isShowCancle, boolean isShowSelectImage, final boolean isMultiLine,
                                                        final DialogListItemListener listener,
                                                        final boolean isManySelect, String secondTitle, Map<String, String> selectMap,
                                                        final boolean onlyNumber, final int maxdigitNumber, final DialogListItemMultipleListener multipleListener) {
        // Adds isShowButton1 false, so a plain list reports a tap at once and closes, and
        // isBtnClose true for setDissmissState.
        return showBottomListSelect(context, title, defaultPosition, isOtherEdit, otherEditHint, data, isShowCancle, isShowSelectImage, isMultiLine,
                listener, isManySelect, secondTitle, selectMap, onlyNumber,
                maxdigitNumber, false, true, multipleListener);
    }

    /**
     * 列表
     */
    public static BaseDialogBottom showBottomListSelect(final Context context, String title, int defaultPosition,
                                                        final boolean isOtherEdit, String otherEditHint, final List<String> data, boolean isShowCancle,
                                                        boolean isShowSelectImage, final boolean isMultiLine, final DialogListItemListener listener,
                                                        final boolean isManySelect, String secondTitle, Map<String, String> selectMap,
                                                        final boolean onlyNumber, final int maxdigitNumber, final boolean isShowButton1, final boolean isBtnClose, final DialogListItemMultipleListener multipleListener) {
        // One builder serves three modes chosen by flags: multi-select, a list whose last row
        // takes free text, and a plain single choice. isManySelect is checked before isOtherEdit,
        // both in the row tap handler and in the button setup, so the free-input logic is ignored
        // when both flags are true.
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setTitleStr(title);
        dialog.setButtonView2Show(false);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_top_5dp);
        dialog.setCancleViewState(isShowCancle);
        dialog.setTitleSecond(secondTitle);
        dialog.setDissmissState(isBtnClose);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_bottom_item, null);
        } else {
            view = inflater.inflate(R.layout.dialog_bottom_item, null);
        }
        dialog.setChildView(view);
        final EditText et_other = (EditText) view.findViewById(R.id.et_other);
        final EditText restrictEditTextView = (EditText) view.findViewById(R.id.restrictEditTextView);
        RelativeLayout rlayout_other = (RelativeLayout) view.findViewById(R.id.rlayout_other);
        // The length filter and the number input type apply only to et_other, the single-line
        // field; restrictEditTextView gets neither here. maxdigitNumber counts characters, so 4
        // allows "1234" but blocks the fifth digit.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxdigitNumber);
        et_other.setFilters(new InputFilter[]{lengthFilter});
        if (onlyNumber)
            et_other.setInputType(InputType.TYPE_CLASS_NUMBER);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The row divider is 1 when selection images are shown and 5 otherwise.
        recycler_view.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL,
                isShowSelectImage ? 1 : 5, Color.WHITE, false));
        recycler_view.setFocusable(false);
        final SelectItemAdapter adapter = new SelectItemAdapter(context);
        recycler_view.setAdapter(adapter);
        adapter.setOtherEdit(isOtherEdit);
        adapter.setmSelectPositon(defaultPosition);
        adapter.setShowSelctImage(isShowSelectImage);
        adapter.setSelecteMap(selectMap);
        adapter.setIsMuSelect(isManySelect);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // A tap toggles the row in the adapter's map, keyed by the position string with
                // the row text as value. For example, tapping row 2 twice adds and then removes
                // key "2". The early return keeps the single-select logic below from running.
                if (isManySelect) {
                    if (adapter.getSelecteMap().get("" + listPosition) == null) {
                        adapter.getSelecteMap().put("" + listPosition, adapter.getItem(listPosition));
                    } else {
                        adapter.getSelecteMap().remove("" + listPosition);
                    }
                    adapter.notifyDataSetChanged();
                    dialog.setButton1Click(adapter.getSelecteMap().size() > 0);
                    return;
                }
                // Free-input mode. The last row of the list is the "other" entry whose text comes
                // from the input fields.
                if (isOtherEdit) {//手动输入
                    // Re-tapping the current row returns before anything changes, so typed text
                    // and field visibility stay as they are.
                    if (listPosition == adapter.getmSelectPositon()) {
                        return;
                    } else {
                        adapter.setmSelectPositon(listPosition);
                        adapter.notifyDataSetChanged();
                        // Picking a row restores setDissmissState(true), even when it was cleared
                        // for a missing default.
                        dialog.setDissmissState(true);
                        // getCount()-1 identifies the free-input row. Tapping it opens either the
                        // multi-line or the single-line field, depending on isMultiLine.
                        if (listPosition == adapter.getCount() - 1) {
                            // Confirm is enabled only if one of the fields already holds text, for
                            // example text typed before switching to another row and back.
                            if (TextUtils.isEmpty(et_other.getText()) && TextUtils.isEmpty(restrictEditTextView.getText())) {
                                dialog.setButton1Click(false);
                            } else {
                                dialog.setButton1Click(true);
                            }
                            rlayout_other.setVisibility(View.VISIBLE);//显示手动输入栏
                            if (isMultiLine) {
                                //多行输入
                                restrictEditTextView.setVisibility(View.VISIBLE);
                                et_other.setVisibility(View.GONE);
                            } else {
                                restrictEditTextView.setVisibility(View.GONE);
                                et_other.setVisibility(View.VISIBLE);
                                et_other.setMaxEms(20);
                                et_other.setMaxLines(1);
                            }
                        } else {
                            // Choosing a fixed row enables confirm and hides the input area and
                            // the keyboard. The cast requires context to be an Activity; any other
                            // Context throws ClassCastException.
                            dialog.setButton1Click(true);
                            rlayout_other.setVisibility(View.GONE);
                            if (isMultiLine) {
                                ViewDataUtils.hideKeyboard((Activity) context, restrictEditTextView);
                            } else {
                                ViewDataUtils.hideKeyboard((Activity) context, et_other);
                            }
                        }
                    }
                } else {
                    // Plain mode. With a confirm button the tap only moves the highlight and
                    // enables confirm; without one the tap is reported at once.
                    if (isShowButton1) {
                        adapter.setmSelectPositon(listPosition);
                        adapter.notifyDataSetChanged();
                        dialog.setButton1Click(true);
                    } else {
                        // With no listener a tap does nothing visible, and the dialog is not
                        // dismissed either.
                        if (listener != null) {
                            listener.itemClick(listPosition, adapter.getItem(listPosition));
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
        // Button setup follows the same mode order as the tap handler: multi-select first, then
        // free input, then plain.
        if (isManySelect) {
            //多选
            dialog.setButtonView1Show(true);
            // Confirm starts enabled only when the caller preselected at least one row.
            dialog.setButton1Click(selectMap.size() > 0);
            dialog.setButton1("确定");
            dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
                @Override
                public void centerOnclick() {
                    if (adapter.getSelecteMap().size() == 0) {
                        ToastAlone.toast(context, "请选择");
                        return;
                    }
                    if (multipleListener != null) {
                        // Keys are parsed back to ints in the map's key iteration order. That
                        // order depends on the map implementation (a HashMap gives no fixed
                        // order), not on click order. Keys must be numeric strings or parseInt
                        // throws.
                        List<Integer> selectPosition = new ArrayList<>();
                        for (String key : adapter.getSelecteMap().keySet()) {
                            selectPosition.add(Integer.parseInt(key));
                        }
                        multipleListener.itemClick(selectPosition);
                    }
                }
            });
        } else if (isOtherEdit) {
            //手动输入列表
            dialog.setButtonView1Show(true);
            dialog.setButton1("确定");
            dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
                @Override
                public void centerOnclick() {
                    // getItem returns the adapter's current text. For the last row, the watchers
                    // below have already rewritten it with the typed text, for example "其他:管道老化",
                    // so callers receive the prefixed form.
                    if (adapter.getmSelectPositon() == -1) {
                        ToastAlone.toast(context, "请选择");
                        return;
                    }
                    if (listener != null) {
                        listener.itemClick(adapter.getmSelectPositon(), adapter.getItem(adapter.getmSelectPositon()));
                    }
                    if (isMultiLine) {
                        ViewDataUtils.hideKeyboard((Activity) context, restrictEditTextView);
                    } else {
                        ViewDataUtils.hideKeyboard((Activity) context, et_other);
                    }
                }
            });

            // Fields start empty with their hint and a hidden cursor. The keyboard listener
            // further down shows the cursor only while the keyboard is open.
            if (isMultiLine) {
                //手动输入多行
                restrictEditTextView.setHint(otherEditHint);
                restrictEditTextView.setVisibility(View.VISIBLE);
                restrictEditTextView.setText("");
            } else {
                et_other.setVisibility(View.VISIBLE);//手动输入,设置可见
                et_other.setHint(otherEditHint);
                et_other.setCursorVisible(false);
                et_other.setText("");
            }


            // Prefills the active field from the last entry with its prefix removed: "其他:管道老化"
            // becomes "管道老化" and "其他（毫米）15" becomes "15". This runs before the text watchers are
            // added, so the prefill does not write into the adapter list, which only receives data
            // near the end of the method.
            if (data.size() > 0) {
                //输入框默认显示最后一项去掉前缀后的内容
                if (isMultiLine) {
                    restrictEditTextView.setText(data.get(data.size() - 1).replace("其他:", ""));
                } else {
                    if (data.get(data.size() - 1).startsWith("其他（毫米）")) {
                        et_other.setText(data.get(data.size() - 1).replace("其他（毫米）", ""));
                    } else if (data.get(data.size() - 1).startsWith("其他（米）")) {
                        et_other.setText(data.get(data.size() - 1).replace("其他（米）", ""));
                    } else {
                        et_other.setText(data.get(data.size() - 1).replace("其他:", ""));
                    }
                }
            }

            //默认选中项和确定按钮的点击状态
            if (defaultPosition < 0) {
                // With no default row, nothing is selected, confirm is disabled and
                // setDissmissState is cleared until a row is tapped.
                dialog.setDissmissState(false);
                dialog.setButton1Click(false);
            } else if (defaultPosition == data.size() - 1) {
                // A last entry that is only a bare prefix, such as exactly "其他:", carries no text
                // yet, so confirm stays disabled. "其他:漏气" enables it, and either way the input row
                // is shown.
                if (TextUtils.equals("其他:", data.get(defaultPosition))
                        || TextUtils.equals("其他（毫米）", data.get(defaultPosition))
                        || TextUtils.equals("其他（米）", data.get(defaultPosition))) {
                    dialog.setButton1Click(false);
                } else {
                    dialog.setButton1Click(true);
                }
                rlayout_other.setVisibility(View.VISIBLE);//显示手动输入栏
            } else {
                dialog.setButton1Click(true);
                rlayout_other.setVisibility(View.GONE);
            }
        } else {
            // A plain list with a confirm button. Confirm is clickable from the start only when
            // defaultPosition names a row.
            if (isShowButton1) {
                dialog.setButtonView1Show(true);
                dialog.setButton1("确定");
                dialog.setButton1Click(defaultPosition > -1);
                dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        if (adapter.getmSelectPositon() == -1) {
                            ToastAlone.toast(context, "请选择");
                            return;
                        }
                        if (listener != null) {
                            listener.itemClick(adapter.getmSelectPositon(), adapter.getItem(adapter.getmSelectPositon()));
                        }
                    }
                });
            } else {
                dialog.setButtonView1Show(false);
            }
        }
        // Every edit overwrites the last list entry with "其他:" plus the field text, whatever
        // prefix the entry had. Typing "漏气" stores "其他:漏气". Confirm follows whether the field is
        // empty.
        restrictEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Writes at getCount()-1, so it relies on the adapter list set at the end of the
                // method and on the free-input row being last.
                adapter.getList().set(adapter.getCount() - 1, "其他:" + editable);
                if (TextUtils.isEmpty(editable)) {
                    dialog.setButton1Click(false);
                } else {
                    dialog.setButton1Click(true);
                }
            }
        });
        et_other.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The unit prefix is kept only when the last entry of data starts with the unit
                // label. Anything else is rewritten with the "其他:" prefix. Typing "15" under
                // "其他（毫米）" stores "其他（毫米）15".
                if (data.get(data.size() - 1).startsWith("其他（毫米）")) {
                    adapter.getList().set(adapter.getCount() - 1, "其他（毫米）" + editable);
                } else if (data.get(data.size() - 1).startsWith("其他（米）")) {
                    adapter.getList().set(adapter.getCount() - 1, "其他（米）" + editable);
                } else {
                    adapter.getList().set(adapter.getCount() - 1, "其他:" + editable);
                }
                // Clearing the field disables confirm even though the last row stays selected.
                if (TextUtils.isEmpty(editable)) {
                    dialog.setButton1Click(false);
                } else {
                    dialog.setButton1Click(true);
                }
            }
        });


        // Binds the keyboard helper to this dialog. The chained call gives it a listener that
        // moves the cursor to the active field and calls setViewScrollBottom when the keyboard
        // opens, and hides the cursor again when the keyboard closes.
        SoftKeyBoardListenerDialogUtil.newInstance().setSoftKeyBoardListenerUtil(dialog);
        SoftKeyBoardListenerDialogUtil.newInstance().setSoftKeyBoardListenerUtil(dialog).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerDialogUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (isMultiLine) {
                    restrictEditTextView.setCursorVisible(true);
                    et_other.setCursorVisible(false);
                } else {
                    et_other.setCursorVisible(true);
                    restrictEditTextView.setCursorVisible(false);
                }
                dialog.setViewScrollBottom();

            }

            @Override
            public void keyBoardHide(int height) {
                if (isMultiLine) {
                    restrictEditTextView.setCursorVisible(false);
                } else {
                    et_other.setCursorVisible(false);
                }
            }
        });
        // clearInstance runs on dismissal, pairing the newInstance() setup above with a matching
        // teardown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoftKeyBoardListenerDialogUtil.newInstance().clearInstance();
            }
        });
        // The list is set last, after every flag and listener is in place, and show() follows.
        // From here on the text watchers write into this list.
        adapter.setList(data);
        dialog.show();
        return dialog;
    }

    /**
     * @param max          可输入的最大值
     * @param defaultNum   默认值
     * @param accuracy     小数点位数
     * @param title        标题
     * @param btnClickListener     回调
     */
    public static BaseDialogBottom showBottomEditNumber(final Context context, final BigDecimal max, final BigDecimal defaultNum,
                                                        int accuracy,
                                                        String title, final DialogListener btnClickListener) {
        // A numeric entry sheet. Confirm hands back the typed text after the keyboard is hidden.
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        // "（元）" is appended when the title contains "金额", so "收款金额" becomes "收款金额（元）". The plain
        // title also serves as the field hint, and title must be non-null.
        dialog.setTitleStr(title + (title.contains("金额") ? "（元）" : ""));
        dialog.setButton1("确定");
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(true);
        dialog.setLayoutContentMinHeigth(0);
        dialog.setParentBg(R.drawable.shap_corners_radius_5_white_top);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_edit_number, null);
        } else {
            view = inflater.inflate(R.layout.dialog_edit_number, null);
        }
        final EditText et_number = (EditText) view.findViewById(R.id.et_number);
        // TextRestrictWatcher is registered first, so it runs before the clamping watcher on every
        // edit. It is given the maximum as a double and accuracy as the number of decimal places.
        TextRestrictWatcher watcher = TextRestrictWatcher.newInstance(et_number, max.doubleValue());
        watcher.setAfterDot(accuracy);
        et_number.addTextChangedListener(watcher);
        et_number.setHint(title);
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enabled first and disabled again only for empty text, so any non-empty entry
                // makes confirm clickable.
                dialog.setButton1Click(true);
                if (TextUtils.isEmpty(editable)) {
                    dialog.setButton1Click(false);
                } else {
                    // Input larger than max is replaced by max rounded to 3 places with trailing
                    // zeros stripped. For example, max 12.5 shows "12.5", and max 100 gives 1E+2,
                    // which toPlainString turns into "100". The nested setText fires this watcher
                    // again, but the new value equals max, so the replacement does not repeat.
                    BigDecimal editNum = new BigDecimal(editable.toString());
                    if (max.compareTo(editNum) < 0) {
                        //超过最大值时改为最大值
                        et_number.setText(max.setScale(3, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
                        et_number.setSelection(et_number.getText().length());
                    }
                }
            }
        });
        dialog.setChildView(view);
        if(defaultNum!=null){
            // The default goes through the same formatting, so 3.10 shows as "3.1". Setting it
            // fires the watchers, which enable confirm; setSelection puts the cursor after the
            // text.
            et_number.setText(defaultNum.setScale(3,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
            et_number.setSelection(et_number.getText().length());
        }else{
            // Without a default the field is empty, so confirm starts disabled.
            dialog.setButton1Click(false);
        }

        dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                // The context must be an Activity for the keyboard cast. The raw text, for example
                // "12.5", is passed on unparsed, and with no listener it is dropped.
                ViewDataUtils.hideKeyboard((Activity) context, et_number);
                if (null != btnClickListener)
                    btnClickListener.onClick(et_number.getText().toString());
            }
        });
        dialog.show();
        return dialog;

    }

    /**
     * A tap-to-pick list with no buttons: a tap reports the row and closes the dialog.
     * defaultPosition only marks which row the adapter shows as selected at the start.
     */
    public static BaseDialog showCenterList(final Context context, String title, List<String> data, final int defaultPosition, final DialogListItemListener listItemListener) {
        View view;
        final BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr(title);
        dialog.setCancleViewState(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_list, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_list, null);
        }
        dialog.setChildView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_center_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false, false));
        final DialogCenterListAdapter listAdapter = new DialogCenterListAdapter(context);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setmSelectPositon(defaultPosition);
        listAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                if (listItemListener != null) {
                    listItemListener.itemClick(listPosition, listAdapter.getItem(listPosition));
                }
                // Dismisses even when listItemListener is null.
                dialog.dismiss();
            }
        });
        listAdapter.setList(data);
        dialog.show();
        return dialog;
    }

    /**
     * A display-only list of strings. The only interaction is the "暂不添加" and "立即添加" pair,
     * forwarded to mListener.
     */
    public static BaseDialog showCenterServiceList(final Context context, String title, List<String> data, BaseDialog.BaseDialog2Listener mListener) {
        View view;
        final BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr(title);
        dialog.setCancleViewState(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        dialog.setButton2("暂不添加", "立即添加");
        dialog.setButtonView2Show(true);
        dialog.setBaseDialog2Listener(mListener);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_service_list, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_service_list, null);
        }
        dialog.setChildView(view);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.rcv_dialog_service);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 15, Color.WHITE, false, false));
        final DialogCenterServiceListAdapter mListAdapter = new DialogCenterServiceListAdapter(context);
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setList(data);
        dialog.show();
        return dialog;
    }

    /**
     * Reuses dialog_center_list and makes its two subtitle views and its bottom hint visible. Only
     * the light subtitle gets text here; the others keep their layout text. mQuotaDetailPo must be
     * non-null.
     */
    public static BaseDialog showRulesCenterList(final Context context, String title, QuotaDetailPo mQuotaDetailPo) {
        View view;
        final BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr(title);
        dialog.setButtonView1Show(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        dialog.setBackgroundGray();
        dialog.setButton1("我知道了");
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_list, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_list, null);
        }
        dialog.setChildView(view);
        TextView mSubtitle = (TextView) view.findViewById(R.id.tv_dialog_subtitle);
        TextView mSubtitleLight = (TextView) view.findViewById(R.id.tv_dialog_subtitle_light);
        TextView mBottomHint = (TextView) view.findViewById(R.id.tv_dialog_bottom_hint);
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitleLight.setVisibility(View.VISIBLE);
        mBottomHint.setVisibility(View.VISIBLE);
        mSubtitleLight.setText(mQuotaDetailPo.getHouseRestrictionRules());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_center_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false, false));
        final DialogRulesCenterListAdapter adapter = new DialogRulesCenterListAdapter(context);
        recyclerView.setAdapter(adapter);
        // Rows come from getHiddenList(). No click listener is set, so the list is read-only.
        adapter.setList(mQuotaDetailPo.getHiddenList());
        dialog.show();
        return dialog;
    }

    public static BaseDialogBottom showBottomWifi(Context context, List<ScanResult> data, final DialogBottomWifi wifi) {
        View view;
        List<String> wifiData = new ArrayList<>();
        for (ScanResult item : data) {
            if (!wifiData.contains(item.SSID.toString()))
                wifiData.add(item.SSID.toString());
        }
        // Submit starts disabled and only pwdChang with a non-empty password enables it. Tapping a
        // different network disables it again, so a non-empty password has to be reported after
        // the new selection.
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        final DialogBottomWifiAdapter adapter = new DialogBottomWifiAdapter(context);
        dialog.setTitleStr("连接WiFi");
        dialog.setButton1("提交");
        dialog.setButtonView1Show(true);
        dialog.setButton1Click(false);
        dialog.setCancleViewState(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_bottom_wifi, null);
        } else {
            view = inflater.inflate(R.layout.dialog_bottom_wifi, null);
        }
        dialog.setChildView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_dialog_bottom_wifi);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false, false));
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemClickListener(new DialogBottomWifiAdapter.DialogBottomWifiAdapterListener() {
            @Override
            public void onItemClick(int listPosition) {
                // Re-tapping the selected network returns early, so the submit state is left
                // untouched.
                if (listPosition == adapter.getmSelectPositon())
                    return;
                adapter.setmSelectPositon(listPosition);
                adapter.notifyDataSetChanged();
                dialog.setButton1Click(false);
            }

            @Override
            public void pwdChang(String pwd) {
                if (TextUtils.isEmpty(pwd)) {
                    dialog.setButton1Click(false);
                } else {
                    dialog.setButton1Click(true);
                }
            }
        });
        dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                // The dialog is dismissed before submit runs. The ScanResult is taken from the
                // adapter at the selected position together with the adapter's password. With a
                // null wifi the button does nothing.
                if (wifi != null) {
                    dialog.dismiss();
                    wifi.submit(adapter.getItem(adapter.getmSelectPositon()), adapter.getPwd());
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Multi-select bottom sheet whose map stores each position string as both key and value;
     * tapping rows 0 and 3 gives {"0":"0","3":"3"}. A caller's selectMap is used only when
     * non-empty and must follow the same scheme, because confirm parses the values with
     * Integer.parseInt.
     */
    public static BaseDialogBottom showBottomListSelect(Context context, String title, String subTitle,
                                                        List<String> data,
                                                        Map<String, String> selectMap,
                                                        final DialogListItemMultipleListener multipleListener) {
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setTitleStr(title);
        dialog.setButton1("确定");
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_item, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_item, null);
        }
        dialog.setChildView(view);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(subTitle)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(subTitle);
            tv_title.setVisibility(View.VISIBLE);

        }
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false));
        final BottomSelectItemAdapter bottomSelectItemAdapter = new BottomSelectItemAdapter(context);
        recycler_view.setAdapter(bottomSelectItemAdapter);
        // A preselected map enables confirm at once. Otherwise confirm waits for the first tap.
        if (selectMap != null && selectMap.size() > 0) {
            bottomSelectItemAdapter.setSelecteMap(selectMap);
            dialog.setButton1Click(true);
        } else {
            dialog.setButton1Click(false);
        }
        bottomSelectItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                if (bottomSelectItemAdapter.getSelecteMap().get("" + listPosition) == null) {
                    bottomSelectItemAdapter.getSelecteMap().put("" + listPosition, "" + listPosition);
                } else {
                    bottomSelectItemAdapter.getSelecteMap().remove("" + listPosition);
                }
                // Confirm stays enabled while at least one row is ticked.
                dialog.setButton1Click(bottomSelectItemAdapter.getSelecteMap().size() > 0);
                bottomSelectItemAdapter.notifyDataSetChanged();
            }
        });
        bottomSelectItemAdapter.setList(data);
        dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                if (multipleListener != null) {
                    List<Integer> selectPosition = new ArrayList<>();
                    // Positions are collected from the map values in their iteration order, not in
                    // tap order.
                    for (String key : bottomSelectItemAdapter.getSelecteMap().values()) {
                        selectPosition.add(Integer.parseInt(key));
                    }
                    multipleListener.itemClick(selectPosition);
                }
            }
        });
        // The cancel view forwards to multipleListener.cancleClick. Nothing here dismisses the
        // dialog.
        dialog.setBaseDialogCancleListener(new BaseDialog.BaseDialogCancleListener() {
            @Override
            public void cancleClick() {
                if (multipleListener != null) {
                    multipleListener.cancleClick();
                }
            }
        });
        dialog.show();
        return dialog;
    }


    /**
     * Single choice: the tapped position and its row text.
     */
    public interface DialogListItemListener {
        void itemClick(int position, String item);
    }

    /**
     * Typed single choice. Callers of showDeviceSelect also receive -1 with a null item.
     */
    public interface DialogListItemOneListener<T> {
        void itemClick(int position, T item);
    }

    /**
     * Receives the field text exactly as typed, without parsing.
     */
    public interface DialogListener {
        void onClick(String text);
    }

    /**
     * Receives the chosen scan result and the password typed for it.
     */
    public interface DialogBottomWifi {
        void submit(ScanResult result, String pwd);
    }

    /**
     * Centred twin of the bottom multi-select above, using CenterSelectItemAdapter. The map
     * scheme, the initial confirm rule and the confirm and cancel callbacks are the same.
     */
    public static BaseDialogCenter showCenterListSelect(Context context, String title, String subTitle,
                                                        List<String> data,
                                                        Map<String, String> selectMap,
                                                        final DialogListItemMultipleListener multipleListener) {
        View view;
        final BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr(title);
        dialog.setButton1("确定");
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_item, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_item, null);
        }
        dialog.setChildView(view);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(subTitle)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(subTitle);
            tv_title.setVisibility(View.VISIBLE);

        }
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false));
        final CenterSelectItemAdapter centerSelectItemAdapter = new CenterSelectItemAdapter(context);
        recycler_view.setAdapter(centerSelectItemAdapter);
        if (selectMap != null && selectMap.size() > 0) {
            centerSelectItemAdapter.setSelecteMap(selectMap);
            dialog.setButton1Click(true);
        } else {
            dialog.setButton1Click(false);
        }
        centerSelectItemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                if (centerSelectItemAdapter.getSelecteMap().get("" + listPosition) == null) {
                    centerSelectItemAdapter.getSelecteMap().put("" + listPosition, "" + listPosition);
                } else {
                    centerSelectItemAdapter.getSelecteMap().remove("" + listPosition);
                }
                dialog.setButton1Click(centerSelectItemAdapter.getSelecteMap().size() > 0);
                centerSelectItemAdapter.notifyDataSetChanged();
            }
        });
        centerSelectItemAdapter.setList(data);
        dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                if (multipleListener != null) {
                    List<Integer> selectPosition = new ArrayList<>();
                    for (String key : centerSelectItemAdapter.getSelecteMap().values()) {
                        selectPosition.add(Integer.parseInt(key));
                    }
                    multipleListener.itemClick(selectPosition);
                }
            }
        });
        dialog.setBaseDialogCancleListener(new BaseDialog.BaseDialogCancleListener() {
            @Override
            public void cancleClick() {
                if (multipleListener != null) {
                    multipleListener.cancleClick();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Single choice shown in a multi-select style list with two buttons. The right button reports
     * the chosen position and closes the dialog; the left button only informs the listener.
     */
    public static BaseDialogCenter showCenterListSelectButton2(final Context context, String title, String subTitle,
                                                               String buttonLeft,
                                                               String buttonRight,
                                                               List<String> data,
                                                               Map<String, String> selectMap,
                                                               final DialogMultipleButton2Listener listener) {
        View view;
        final BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr(title);
        dialog.setButton2(buttonLeft, buttonRight);
        dialog.setButtonView2Show(true);
        dialog.setCancleViewState(true);
        dialog.setCancleViewState(false);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        dialog.setDissmissState(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_center_item, null);
        } else {
            view = inflater.inflate(R.layout.dialog_center_item, null);
        }
        dialog.setChildView(view);
        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recyclerview);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(subTitle)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(subTitle);
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setGravity(Gravity.CENTER);
        }
        recycler_view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false));
        final CenterSelectButton2ItemAdapter itemAdapter = new CenterSelectButton2ItemAdapter(context);
        recycler_view.setAdapter(itemAdapter);
        // A preselected map is only passed to the adapter for display. The right button is still
        // disabled below until a row is tapped.
        if (selectMap != null && selectMap.size() > 0) {
            itemAdapter.setSelecteMap(selectMap);
        }
        itemAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                //单选：点击未选中项时只保留该项，点击已选中项时清空
                if (itemAdapter.getSelecteMap().get("" + listPosition) == null) {
                    itemAdapter.getSelecteMap().clear();
                    itemAdapter.getSelecteMap().put("" + listPosition, "" + listPosition);
                    dialog.setButtonView2RightClick(true);
                } else {
                    itemAdapter.getSelecteMap().clear();
                    dialog.setButtonView2RightClick(false);
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
        itemAdapter.setList(data);
        // Disabled after the list is set, including when selectMap already preselects a row.
        dialog.setButtonView2RightClick(false);
        dialog.setBaseDialog2Listener(new BaseDialog.BaseDialog2Listener() {
            @Override
            public void leftOnclick() {
                if (listener != null) {
                    listener.leftClick();
                }
            }

            @Override
            public void rightOnclick() {
                if (itemAdapter.getSelecteMap().size() == 0) {
                    ToastAlone.toast(context, "请选择");
                    return;
                }
                if (listener != null) {
                    // A tap leaves at most one entry in the map. A preselected map with several
                    // entries is passed through unchanged until a tap clears it.
                    List<Integer> selectPosition = new ArrayList<>();
                    for (String key : itemAdapter.getSelecteMap().values()) {
                        selectPosition.add(Integer.parseInt(key));
                    }
                    listener.rightClick(selectPosition);
                }
                // The dialog is closed here only after a non-empty selection has been reported.
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Display-only: the station name and the material list fill the content, and both buttons go
     * to btnClickListener unchanged. setListNoNotify runs before setAdapter, so no change
     * notification is needed for the first draw.
     */
    public static BaseDialog nightOrderCrossStationAddMaterial(Context context, String orderStationName,
                                                               List<EmpSampleMaterialBean> list,
                                                               BaseDialog.BaseDialog2Listener btnClickListener) {
        View view;
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setButton2("取消", "确定");
        dialog.setTitleStr("温馨提示");
        dialog.setButtonView2Show(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_child_cross_station, null);
        } else {
            view = inflater.inflate(R.layout.dialog_child_cross_station, null);
        }
        dialog.setChildView(view);
        dialog.setBaseDialog2Listener(btnClickListener);
        TextView tv_order_station_name = (TextView) view.findViewById(R.id.tv_order_station_name);
        tv_order_station_name.setText(orderStationName);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_select_material);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 14, Color.WHITE, false, false));
        DialogCrossStationMaterialAdapter adapter = new DialogCrossStationMaterialAdapter(context);
        adapter.setListNoNotify(list);
        recyclerView.setAdapter(adapter);
        dialog.show();
        return dialog;
    }

    /**
     * @param :taxpayer  为空时隐藏纳税人一栏
     * @param :phone     为空时隐藏电话一栏
     * @param :email     为空时隐藏邮箱一栏
     */
    public static BaseDialog showDialog1Button2Invoice(Context context, String type, String content, String headerType,
                                                       String headerName, String taxpayer, String phone, String email,
                                                       BaseDialog.BaseDialog2Listener btnClickListener) {
        // Type, content, header type and header name are always shown. Taxpayer, phone and email
        // each hide both their value and their label when empty or null.
        View view;
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setCancleViewState(false);
        dialog.setButton2("再看看", "确认");
        dialog.setTitleStr("开票确认");
        dialog.setButtonView2Show(true);
        dialog.setParentBg(R.drawable.shape_color_f3f3f3_10);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_child_invoice, null);
        } else {
            view = inflater.inflate(R.layout.dialog_child_invoice, null);
        }
        dialog.setChildView(view);
        dialog.setBaseDialog2Listener(btnClickListener);
        ((TextView) view.findViewById(R.id.tv_dialog_invoice_type)).setText(type);
        ((TextView) view.findViewById(R.id.tv_dialog_invoice_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_dialog_invoice_header_type)).setText(headerType);
        ((TextView) view.findViewById(R.id.tv_dialog_invoice_header_name)).setText(headerName);
        TextView tv_taxpayer = (TextView) view.findViewById(R.id.tv_dialog_invoice_taxpayer);
        TextView tv_taxpayer_title = (TextView) view.findViewById(R.id.tv_dialog_invoice_taxpayer_title);
        if (TextUtils.isEmpty(taxpayer)) {
            tv_taxpayer.setVisibility(View.GONE);
            tv_taxpayer_title.setVisibility(View.GONE);
        } else {
            tv_taxpayer.setText(taxpayer);
        }
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_dialog_invoice_phone);
        TextView tv_phone_title = (TextView) view.findViewById(R.id.tv_dialog_invoice_phone_title);
        if (TextUtils.isEmpty(phone)) {
            tv_phone.setVisibility(View.GONE);
            tv_phone_title.setVisibility(View.GONE);
        } else {
            tv_phone.setText(phone);
        }
        TextView tv_email = (TextView) view.findViewById(R.id.tv_dialog_invoice_e_mail);
        TextView tv_email_title = (TextView) view.findViewById(R.id.tv_dialog_invoice_e_mail_title);
        if (TextUtils.isEmpty(email)) {
            tv_email_title.setVisibility(View.GONE);
            tv_email.setVisibility(View.GONE);
        } else {
            tv_email.setText(email);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Bottom sheet for linking meters. The dialog is non-cancelable and has no cancel view, so the
     * two buttons are the only way to answer it.
     */
    public static BaseDialog bottomMerchantMeterRelate(Context context, List<DialogMerchantMeterRelateBean> list,
                                                       final DialogMultipleListener<DialogMerchantMeterRelateBean> listener) {
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setCancleViewState(false);
        dialog.setCancelable(false);
        dialog.setTitleStr("关联表计（合同）");
        dialog.setTitleSecond("以下历史信息未做关联，请按实际情况选择关联");
        dialog.setButtonView2Show(true);
        dialog.setButton2("暂不匹配", "确定");
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_merchant_meter_relate, null);
        } else {
            view = inflater.inflate(R.layout.dialog_merchant_meter_relate, null);
        }
        dialog.setChildView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_merchant_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        final DialogMerchantMeterRelateAdapter adapter = new DialogMerchantMeterRelateAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        dialog.setButtonView2RightClick(false);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                //只有类型为2的项可以选择
                if (adapter.getItem(listPosition).getViewType() == 2) {
                    if (adapter.getSelecteMap().get("" + listPosition) != null) {
                        adapter.getSelecteMap().remove("" + listPosition);
                    } else {
                        adapter.getSelecteMap().put("" + listPosition, adapter.getItem(listPosition));
                    }
                    adapter.notifyDataSetChanged();
                }
                // Recomputed after every tap, including taps on rows of other view types that
                // change nothing, so the right button always matches the map.
                if (adapter.getSelecteMap().size() > 0) {
                    dialog.setButtonView2RightClick(true);
                } else {
                    dialog.setButtonView2RightClick(false);
                }
            }
        });
        dialog.setBaseDialog2Listener(new BaseDialog.BaseDialog2Listener() {
            @Override
            public void leftOnclick() {
                if (listener != null) {
                    listener.cancleClick();
                }
            }

            @Override
            public void rightOnclick() {
                if (listener != null) {
                    // The selected beans are passed as a new list in the map's value iteration
                    // order.
                    listener.itemClick(new ArrayList(adapter.getSelecteMap().values()));
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Draws a QR code for codeUrl with a centre logo decoded from R.mipmap.ic_qr_code_center. The
     * colour array pairs the color_222222 resource with -1, which as an ARGB int equals
     * Color.WHITE.
     */
    public static BaseDialog showMeterSignQRCode(Context context, String codeUrl,
                                                 BaseDialog.BaseDialog1Listener btnClickListener) {
        View view;
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setBaseDialog1Listener(btnClickListener);
        dialog.setTitleStr("电子协议签署");
        dialog.setButton1("我知道了");
        dialog.setButtonView1Show(true);
        dialog.setButton1Click(true);
        dialog.setCancleViewState(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_meter_sign, null);
        } else {
            view = inflater.inflate(R.layout.dialog_meter_sign, null);
        }
        dialog.setChildView(view);
        ImageView iv_meter_sign = (ImageView) view.findViewById(R.id.iv_meter_sign);
        Resources resources = context.getResources();
        Bitmap centerLogo = BitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.ic_qr_code_center);
        iv_meter_sign.setImageBitmap(CreateQRBarCodeUtil.createCircle(codeUrl,
                new int[]{resources.getColor(R.color.color_222222), -1}, centerLogo));
        dialog.show();
        return dialog;
    }

    public static BaseDialog showSpecialTaskHint(final Context context, List<SpecialTaskPlanBean> list,
                                                 final DialogMultipleListener<SpecialTaskPlanBean> listener) {
        // Special-task variant: isSpecial true leaves out the third title line and tells the
        // adapter the tasks are not usual tasks.
        return showTaskHint(context, true, list, listener);
    }

    /**
     * @param :isSpecial  是否专项任务
     * @param :list       任务列表，默认全部选中
     */
    public static BaseDialog showTaskHint(final Context context, boolean isSpecial, List<SpecialTaskPlanBean> list,
                                          final DialogMultipleListener<SpecialTaskPlanBean> listener) {
        // All tasks start selected. The cancel view and the left button both report cancleClick,
        // and the right button reports the ticked tasks.
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setCancleViewState(true);
        dialog.setCancelable(false);
        dialog.setTitleStr("入户提醒");
        // The subtitle puts list.size() inside an HTML font tag, so 3 tasks read "存在以下3条任务…" with
        // the 3 coloured. list must be non-null.
        dialog.setTitleSecond(Html.fromHtml("存在以下<font color = '#00a2d0'>" + list.size()
                + "</font>条任务，为今日最优入户日期"));
        // The third line only appears for usual tasks, where confirming creates a special
        // safety-check task.
        if (!isSpecial) {
            dialog.setTitleThird("点击【立即计划】后，将自动创建专项安检任务");
        }
        dialog.setButtonView2Show(true);
        dialog.setButton2("暂不入户", "立即计划");
        dialog.setDissmissState(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_special_task_hint, null);
        } else {
            view = inflater.inflate(R.layout.dialog_special_task_hint, null);
        }
        dialog.setChildView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_special_task_plan_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false, false));
        final DialogSpecialTaskHintAdapter adapter = new DialogSpecialTaskHintAdapter(context);
        adapter.setUsualTask(!isSpecial);
        recyclerView.setAdapter(adapter);
        // Keys "0".."n-1" line up with adapter positions because the adapter is newly created and
        // receives the list once through addListBottom.
        for (int i = 0; i < list.size(); i++) {
            adapter.getSelecteMap().put("" + i, list.get(i));
        }
        adapter.addListBottom(list);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                if (adapter.getSelecteMap().get("" + listPosition) == null) {
                    adapter.getSelecteMap().put("" + listPosition, adapter.getItem(listPosition));
                } else {
                    adapter.getSelecteMap().remove("" + listPosition);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The cancel view and the left button both report cancleClick, so callers cannot tell them
        // apart.
        dialog.setBaseDialogCancleListener(new BaseDialog.BaseDialogCancleListener() {
            @Override
            public void cancleClick() {
                if (listener != null) {
                    listener.cancleClick();
                }
            }
        });
        dialog.setBaseDialog2Listener(new BaseDialog.BaseDialog2Listener() {
            @Override
            public void leftOnclick() {
                if (listener != null) {
                    listener.cancleClick();
                }
            }

            @Override
            public void rightOnclick() {
                // Confirm needs at least one ticked task. The dialog is dismissed before itemClick
                // receives the selected beans in map value order.
                if (adapter.getSelecteMap().size() == 0) {
                    ToastAlone.toast(context, "请勾选需要计划的用户");
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.itemClick(new ArrayList(adapter.getSelecteMap().values()));
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * @param :reason  超时原因列表，最后一项为手动输入
     */
    public static BaseDialog showDialogOrderTimeOut(Context context, EmpSvcWorkOrderPo svcWorkOrderPo,
                                                    final List<String> reason, final DialogListItemOneListener<String> listener) {
        // Non-cancelable overtime feedback: one reason must be chosen, and the last reason row
        // opens a free-text field whose text replaces the row label in the callback.
        View view;
        final BaseDialogBottom dialog = new BaseDialogBottom(context);
        dialog.setCancleViewState(false);
        dialog.setCancelable(false);
        dialog.setTitleStr("工单超时未到现场提醒");
        dialog.setButton1("立即反馈");
        dialog.setDissmissState(false);
        dialog.setButtonView1Show(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_order_time_out, null);
        } else {
            view = inflater.inflate(R.layout.dialog_order_time_out, null);
        }
        dialog.setChildView(view);
        TextView tv_order_no = (TextView) view.findViewById(R.id.tv_order_time_out_no);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_order_time_out_no_address);
        final EditText et_other_reason = (EditText) view.findViewById(R.id.et_order_time_out_other_reason);
        final View view_edit_bg_bottom = view.findViewById(R.id.view_edit_bg_bottom);
        final View view_bottom_space_other = view.findViewById(R.id.view_bottom_space_other);
        tv_order_no.setText(svcWorkOrderPo.getWorkOrderNo());
        // The address is the trimmed community followed by the trimmed detail address, or the
        // detail address alone when community is null. getDetailAddress() must be non-null.
        tv_address.setText(svcWorkOrderPo.getCommunity() == null ? svcWorkOrderPo.getDetailAddress().trim()
                : svcWorkOrderPo.getCommunity().trim() + svcWorkOrderPo.getDetailAddress().trim());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_order_time_out_reason);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 1, Color.WHITE, false, false));
        final DialogOrderTimeOutAdapter adapter = new DialogOrderTimeOutAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.addListBottom(reason);
        // Every tap first hides the free-text field and its two spacer views. Only the last row
        // shows them again, and it disables confirm while the field is empty.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                adapter.setmSelectPositon(listPosition);
                adapter.notifyDataSetChanged();
                dialog.setButton1Click(true);
                et_other_reason.setVisibility(View.GONE);
                view_edit_bg_bottom.setVisibility(View.GONE);
                view_bottom_space_other.setVisibility(View.GONE);
                if (listPosition == reason.size() - 1) {
                    //最后一项显示手动输入栏
                    if (TextUtils.isEmpty(et_other_reason.getText())) {
                        dialog.setButton1Click(false);
                    }
                    et_other_reason.setVisibility(View.VISIBLE);
                    view_edit_bg_bottom.setVisibility(View.VISIBLE);
                    view_bottom_space_other.setVisibility(View.VISIBLE);
                }
            }
        });
        et_other_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only acts while the field is visible, so typing state is ignored once a fixed
                // reason row has hidden the field.
                if (et_other_reason.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(editable)) {
                        dialog.setButton1Click(false);
                    } else {
                        dialog.setButton1Click(true);
                    }
                }
            }
        });
        dialog.setBaseDialog1Listener(new BaseDialog.BaseDialog1Listener() {
            @Override
            public void centerOnclick() {
                if (listener == null) {
                    dialog.dismiss();
                    return;
                }
                // On the last row the typed text is reported instead of the row label, so "其他"
                // would arrive as whatever was entered. A null listener just closes the dialog.
                if (adapter.getmSelectPositon() == adapter.getCount() - 1) {
                    listener.itemClick(adapter.getmSelectPositon(), et_other_reason.getText().toString());
                } else {
                    listener.itemClick(adapter.getmSelectPositon(), adapter.getItem(adapter.getmSelectPositon()));
                }
            }
        });
        // Binds the keyboard helper to this dialog and sets its listener in a separate call. No
        // clearInstance is registered for dismissal here.
        SoftKeyBoardListenerDialogUtil.newInstance().setSoftKeyBoardListenerUtil(dialog);
        SoftKeyBoardListenerDialogUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerDialogUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘弹出时隐藏底部按钮
                if (dialog != null && height != 0) {
                    dialog.setButtonView1Show(false);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (dialog == null) {
                    return;
                }
                // Shows the confirm button again whenever the keyboard closes.
                dialog.setButtonView1Show(true);
            }
        });
        dialog.show();
        return dialog;
    }

    public static BaseDialog showDialogVerificationHint(Context context, List<VerificationHintBean> list,
                                                        BaseDialog.BaseDialog1Listener btnClickListener) {
        // A read-only list of VerificationHintBean rows under a fixed two-line subtitle. The
        // single button goes to btnClickListener.
        View view;
        BaseDialogCenter dialog = new BaseDialogCenter(context);
        dialog.setTitleStr("检定到期提醒");
        dialog.setButton1("我知道了");
        dialog.setButtonView1Show(true);
        dialog.setCancleViewState(false);
        dialog.setButton1Click(true);
        dialog.setTitleSecond("以下设备检定状态即将到期或超期\n请注意处理~");
        dialog.setBaseDialog1Listener(btnClickListener);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_verification_hint, null);
        } else {
            view = inflater.inflate(R.layout.dialog_verification_hint, null);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_dialog_verification);
        recyclerView.setLayoutManager(new RecyclerLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RycyclerviewDivider(context, LinearLayoutManager.HORIZONTAL, 5, Color.WHITE, false, false));
        DialogVerificationAdapter adapter = new DialogVerificationAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        dialog.setChildView(view);
        dialog.show();
        return dialog;
    }

    /**
     * itemClick receives row positions. cancleClick is raised by the cancel view of the two
     * map-based multi-selects.
     */
    public interface DialogListItemMultipleListener {
        void itemClick(List<Integer> selectPosition);

        void cancleClick();
    }

    /**
     * rightClick receives positions as Integer even though the type is generic, because
     * showCenterListSelectButton2 uses it raw.
     */
    public interface DialogMultipleButton2Listener<T> {
        void rightClick(List<T> selectPosition);

        void leftClick();
    }

    /**
     * itemClick receives the selected objects themselves; cancleClick covers every way of
     * declining.
     */
    public interface DialogMultipleListener<T> {
        void cancleClick();

        void itemClick(List<T> selectList);
    }

}
