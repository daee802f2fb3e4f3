/*
 * Renders each daily work order in a list row and turns the row's buttons into navigation,
 * departure, visit and phone-call actions. createView reuses the ViewHolder stored in the row's
 * tag, resets each view it may show, fills it from the EmpSvcWorkOrderPo at that position, and
 * attaches new click listeners that capture that order. Order status 2 or 3 sets the action
 * button's text and picks which detail screen opens; other statuses open the general detail
 * screen. Departure, visit and time selection go back to the host through the GoDropIn given at
 * construction. Calls are handled here: callPhone gathers distinct numbers and getSecretMobile
 * asks the server for a masked number before dialing.
 */
package com.pridezo.emp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.ui.order.OrderDetailsReassignmentActivity;
import com.pridezo.emp.ui.order.OrderOutsideEnvironmentActivity;
import com.pridezo.emp.ui.order.control.DailyToDoorControl;
import com.pridezo.emp.ui.order.control.LableControl;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView3;
import com.pridezo.lib.utils.PhoneUtils;
import com.pridezo.lib.utils.SpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常单适配器
 */
public class HomeDailyAdapter extends MyBaseAdapter<EmpSvcWorkOrderPo> {
    /**
     * Host callback; may be null, and every use below checks for that before calling it.
     */
    private GoDropIn goDropIn;
    /**
     * Used by go to count unfinished orders, and by getSecretMobile to record that a call was
     * made.
     */
    private IOrderDetailService orderDetailService;
    /**
     * Source of the stored house and customer records that getMasTerData reads for extra phone
     * numbers.
     */
    ICustomerInfoService iCustomerInfoService;


    public HomeDailyAdapter(Context context, GoDropIn goDropIn) {
        super(context);
        this.goDropIn = goDropIn;
        // Both services are fetched once here and shared by every row this adapter renders.
        orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);

    }

    /**
     * Actions the adapter hands back to its host: go runs after the departure confirmation, dropIn
     * after DailyToDoorControl reports the visit, and selectTime when the unscheduled-time text is
     * tapped.
     */
    public interface GoDropIn {
        void go(EmpSvcWorkOrderPo bean);

        void dropIn(EmpSvcWorkOrderPo bean);

        void selectTime(EmpSvcWorkOrderPo orderPo);
    }

    List<EmpSvcWorkOrderPo> empSvcWorkOrderPos;

    @Override
    public View createView(final int position, View view, ViewGroup arg2) {
        // Standard row recycling: a new row is inflated and bound once, and later calls reuse the
        // holder from the tag. Because of this, every view below is reset before it is set, or a
        // recycled row would keep the previous order's state.
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_lv_home_daily, null);
            holder = new ViewHolder(view);
            holder.llExpectVisitTime.setVisibility(View.VISIBLE);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final EmpSvcWorkOrderPo bean = getList().get(position);
        holder.tv_date.setVisibility(View.GONE);
        holder.tv_create_date.setVisibility(View.GONE);
        holder.tv_date_long.setVisibility(View.GONE);
        // In dispatch-worker mode the expected visit time is hidden and the creation time and date
        // title are shown instead; otherwise only the expected visit time is shown.
        if (BaseApplication.getInstance().dispatchWorkerVersion()) {
            holder.llExpectVisitTime.setVisibility(View.GONE);
            holder.tv_create_date.setVisibility(View.VISIBLE);
            holder.tv_create_date.setText("");
            holder.tv_date_long.setText("");
            if (bean.getCreateTime() != null)
                holder.tv_create_date.setText(DateUtils.format(bean.getCreateTime(), DateUtils.fullPattern2));
            if (!TextUtils.isEmpty(bean.getDateTitle())) {
                // The title is split on "=": "A=B" shows "A" in tv_date and "B" in tv_date_long,
                // while "A=" yields only ["A"] because split drops trailing empty parts, so
                // tv_date_long stays hidden. An empty first part is shown as "—".
                String[] ss = bean.getDateTitle().split("=");
                holder.tv_date.setVisibility(View.VISIBLE);
                holder.tv_date.setText(TextUtils.isEmpty(ss[0]) ? "—" : ss[0]);
                if (ss.length > 1) {
                    holder.tv_date_long.setText(ss[1]);
                    holder.tv_date_long.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.llExpectVisitTime.setVisibility(View.VISIBLE);
            holder.tvExpectVisitTime.setText(bean.getExpectVisitTime());
        }
        // Passes 10 as the length limit for the service class name.
        ViewDataUtils.setTextViewMaxLength(holder.tvServiceClassName, bean.getServiceClassName(), 10);
        //改派标签
        if (bean.getReassignmentCount() != null && bean.getReassignmentCount() > 0) {
            holder.tvChangeLable.setVisibility(View.VISIBLE);
        } else {
            holder.tvChangeLable.setVisibility(View.GONE);
        }
        //勘察标签
        if (bean.getSurveyOrderFlag() != null && bean.getSurveyOrderFlag().intValue() == 1) {
            holder.survey_name.setVisibility(View.VISIBLE);
        } else {
            holder.survey_name.setVisibility(View.GONE);
        }
        //零星业务订单标签(true)
        if (bean.getSporadicBusinessStatus() != null && "true".equals(bean.getSporadicBusinessStatus())) {
            holder.sporadic_name.setVisibility(View.VISIBLE);
        } else {
            holder.sporadic_name.setVisibility(View.GONE);
        }
        // Reset to the default colour on every bind because only the emergency branch below
        // changes it; without this a recycled row would stay orange.
        holder.tvShop.setTextColor(mContext.getResources().getColor(R.color.color_7db9dd));
        // Only the first matching condition sets the source tag, so delivery-with-install takes
        // precedence over whole-to-scattered, then emergency, mall, connection and merchant
        // sources; an order matching none hides the tag.
        if ("true".equals(bean.getDeliverySaleOrderStatus())) {    //送装一体
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("送装一体");
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
        } else if ("true".equals(bean.getAllToScatteredStatus())) {    //整体转零散
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("整体转零散");
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
        } else if ("true".equals(bean.getPreemptiveOrderStatus()) || "true".equals(bean.getNewPreemptiveOrderStatus())) {
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("抢险");
            holder.tvShop.setTextColor(mContext.getResources().getColor(R.color.color_f18d43));
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_f18d43);
        } else if (OrderSource.isMallOrder(bean.getOrderSource())) {
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("商城");
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
        } else if (OrderSource.CONNECTION.getCode().equals(bean.getOrderSource())) {
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("安装");
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
        } else if (OrderSource.isB(bean.getOrderSource())) {
            holder.tvShop.setVisibility(View.VISIBLE);
            holder.tvShop.setText("商家");
            holder.tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
        } else {
            holder.tvShop.setVisibility(View.GONE);
        }
        if (bean.getRemindFlag() != null && bean.getRemindFlag() == 1) {
            holder.tvUrge.setVisibility(View.VISIBLE);
        } else {
            holder.tvUrge.setVisibility(View.GONE);
        }
        // Default layout shows the time window; the long-period branch may swap it for the
        // clickable tvServiceTime prompt.
        holder.tvTime.setVisibility(View.VISIBLE);
        holder.tvServiceTime.setVisibility(View.GONE);
        // Long-period orders ("1") show the planned window only when both planned times exist; if
        // either is missing, tvServiceTime appears instead and tapping it calls selectTime. Other
        // orders always show the booked start and end times.
        if ("1".equals(bean.getLongPeriodType())) {
            holder.tvTime.setText("");
            if (bean.getPlanStartServiceTime() != null && bean.getPlanEndServiceTime() != null) {
                holder.tvTime.setText(DateUtils.format(bean.getPlanStartServiceTime(), DateUtils.hhmmPattern) + "-" + DateUtils.format(bean.getPlanEndServiceTime(), DateUtils.hhmmPattern));
            } else {
                holder.tvServiceTime.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.GONE);
            }
        } else {
            holder.tvTime.setText(DateUtils.format(bean.getBookStartTime(), DateUtils.hhmmPattern) + "-" + DateUtils.format(bean.getBookEndTime(), DateUtils.hhmmPattern));
        }
        // The address is the community name, when present, joined to the detail address, each
        // trimmed.
        String s = "";
        if (bean.getCommunity() == null) {
            s = bean.getDetailAddress().trim();
        } else {
            s = bean.getCommunity().trim() + bean.getDetailAddress().trim();
        }
        // With the isShowData preference on, the full address is shown; otherwise it goes to
        // HideTextView's setTextStrEnd with the marker "单元" and 1.
        if (SpUtil.getBooleanShareData("isShowData", false)) {
            holder.tvDetailAddress.clear();
            holder.tvDetailAddress.setText(s);
        } else {
            holder.tvDetailAddress.setTextStrEnd(s, "单元", 1);
        }
        // All three label views start hidden; the two checks below turn them on independently.
        holder.tvLable.setVisibility(View.GONE);
        holder.tvRedLable.setVisibility(View.GONE);
        holder.tvLableImage.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.getOrderLabelList())) {
            holder.tvLable.setVisibility(View.VISIBLE);
            holder.tvLableImage.setVisibility(View.VISIBLE);
            // When a red label is also present, the label list is prefixed with "、".
            holder.tvLable.setText(TextUtils.isEmpty(bean.getOrderRedLabel()) ? bean.getOrderLabelList() : "、" + bean.getOrderLabelList());
        }
        if (!TextUtils.isEmpty(bean.getOrderRedLabel())) {
            holder.tvLableImage.setVisibility(View.VISIBLE);
            holder.tvRedLable.setVisibility(View.VISIBLE);
        }
        holder.rlayoutWarn.setVisibility(View.GONE);
        holder.tvWarn.setVisibility(View.GONE);
        // One warning shows just the warning layout; two or more also show the count, so 3 shows
        // "3".
        if (bean.getOrderWarnNum() != null && bean.getOrderWarnNum() > 0) {
            holder.rlayoutWarn.setVisibility(View.VISIBLE);
            if (bean.getOrderWarnNum() > 1) {
                holder.tvWarn.setVisibility(View.VISIBLE);
                holder.tvWarn.setText(bean.getOrderWarnNum() + "");
            }
        }
        holder.tvUrgent.setVisibility(View.GONE);
        if ("true".equals(bean.getEmergencyServiceClassStatus())) {
            holder.tvUrgent.setVisibility(View.VISIBLE);
        }


        // Listeners are recreated on every bind so each captures this row's current bean rather
        // than the order the row showed before.
        holder.btnOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderOutsideEnvironmentActivity.class);
                intent.putExtra(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId());
                intent.putExtra("name", bean.getWorkOrderId());
                intent.putExtra("address", bean.getDetailAddress());
                // A null service class id is sent as an empty string.
                intent.putExtra("serviceClassId", bean.getServiceClassId() != null ? bean.getServiceClassId() + "" : "");
                mContext.startActivity(intent);

            }
        });
        holder.tvLable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LableControl lableControl = new LableControl(mContext);
                lableControl.setmListener(new LableControl.LableControlListener() {
                    @Override
                    public void success(String sourceHouseCodeNo, String url) {
                        Intent intent = new Intent(mContext, BaseWebActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void fail(String msg) {
                        ToastAlone.toast(mContext, msg);
                    }
                });
                // Asks LableControl for a page URL from the contact mobile and the house code
                // derived from the property id; success opens it in BaseWebActivity, failure shows
                // the message as a toast.
                lableControl.requestUrl(bean.getContactsMobile(),
                        lableControl.getSourceHouseCodeNo(bean.getHousePropertyId()), "0");
            }
        });
        holder.tvFaultDesc.setVisibility(View.GONE);
        // Clearing the text here matters because the inner remark below is prepended to whatever
        // text is current; without it a recycled row would carry the previous order's description.
        holder.tvFaultDesc.setText("");
        if (!TextUtils.isEmpty(bean.getFaultDesc())) {
            holder.tvFaultDesc.setVisibility(View.VISIBLE);
            holder.tvFaultDesc.setText(bean.getFaultDesc().trim());
        }

        // The inner remark is prepended unless it equals the fault description. For example,
        // remark "R" with description "D" gives "R D"; remark "R" with no description gives "R "
        // with a trailing space.
        if (!TextUtils.isEmpty(bean.getInnerRemark()) && !bean.getInnerRemark().equals(bean.getFaultDesc())) {
            holder.tvFaultDesc.setVisibility(View.VISIBLE);
            holder.tvFaultDesc.setText(bean.getInnerRemark().trim() + " " + holder.tvFaultDesc.getText());
        }

        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 opens with flag 1 and status 3 with flag 2, each going to the
                // reassignment screen when a parent order number exists and to the call screen
                // otherwise. Any other status opens OrderDetailsActivity with flag 0. For status
                // 4, unless the force_toast preference is set, a dialog is shown first and the
                // screen opens from its click.
                switch (bean.getOrderStatus()) {
                    case 2:
                        if (TextUtils.isEmpty(bean.getParentOrderNo())) {
                            intentOrderDetailsAct(bean, 1, OrderDetailsCallActivity.class);
                        } else {
                            intentOrderDetailsAct(bean, 1, OrderDetailsReassignmentActivity.class);
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(bean.getParentOrderNo())) {
                            intentOrderDetailsAct(bean, 2, OrderDetailsCallActivity.class);
                        } else {
                            intentOrderDetailsAct(bean, 2, OrderDetailsReassignmentActivity.class);
                        }
                        break;
                    default:
                        if (!SpUtil.getBooleanShareData("force_toast") && bean.getOrderStatus() == 4) {
                            MyDialog.dialogForceToast(mContext, new MyDialog.ForceToastListener() {
                                @Override
                                public void onClick() {
                                    intentOrderDetailsAct(bean, 0, OrderDetailsActivity.class);
                                }
                            });
                        } else {
                            intentOrderDetailsAct(bean, 0, OrderDetailsActivity.class);
                        }
                        break;
                }
            }
        });
        // This check must come before the status switch, whose default branch hides the outside
        // button again, so only status 2 or 3 orders can show it.
        if ("true".equals(bean.getExternalEnvironmentStatus())) {
            holder.btnOutside.setVisibility(View.VISIBLE);
        } else {
            holder.btnOutside.setVisibility(View.GONE);
        }

        // Status 2 labels the button for departure and status 3 for the visit; any other status
        // hides it.
        switch (bean.getOrderStatus()) {
            case 2:
                holder.btnGoto.setVisibility(View.VISIBLE);
                holder.btnGoto.setText("出发");
                break;
            case 3:
                holder.btnGoto.setVisibility(View.VISIBLE);
                holder.btnGoto.setText("上门");

                break;
            default:
                holder.btnGoto.setVisibility(View.GONE);
                holder.btnOutside.setVisibility(View.GONE);
                break;
        }
        holder.btnGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 goes through go, which may block or ask for confirmation. Status 3 logs
                // a click event, then starts DailyToDoorControl with 2 and forwards this row's
                // bean, not the callback argument, to the host's dropIn.
                switch (bean.getOrderStatus()) {
                    case 2:
                        go(bean);
                        break;
                    case 3:
                        ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "上门", "B_APP_SVR_ORDER_D2DBEF_BTN_D2D", "否", "页面点击", "日常单", bean.getWorkOrderId() + "");
                        new DailyToDoorControl(mContext, bean.getWorkOrderId(), 2).startToDoor(new DailyToDoorControl.DailyToDoorControlListener() {
                            @Override
                            public void dropIn(EmpSvcWorkOrderPo empSvcWorkOrderPo) {
                                if (goDropIn != null) {
                                    goDropIn.dropIn(bean);
                                }
                            }
                        });
                        break;
                }

            }
        });
        holder.btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event is logged only for status 2 or 3, but the call flow runs for
                // every status.
                if (bean.getOrderStatus() == 2 || bean.getOrderStatus() == 3) {
                    ZhuGeControl.getInstance().eventData("订单详情页", "上门前", "按钮", "上门前--打电话",
                            "B_APP_SVR_ORDER_CUSTOMERD2DAFT_BTN_D2DBEFCALL", "否", "页面点击",
                            "日常单", bean.getWorkOrderNo() + "");
                }
                callPhone(bean);
            }
        });

        //到期未选
        holder.tvServiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goDropIn != null) {
                    goDropIn.selectTime(bean);
                }
            }
        });
        return view;
    }

    /**
     * Opens clazz for this order with the work order id, the fixed type "日常单" and flag, where flag
     * is 0, 1 or 2 as chosen by the row click.
     */
    private void intentOrderDetailsAct(EmpSvcWorkOrderPo bean, int flag, Class<?> clazz) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId());
        intent.putExtra(IntentKey.WORK_ORDER_TYPE, "日常单");
        intent.putExtra("flag", flag);
        mContext.startActivity(intent);

    }

    /**
     * Builds the list of numbers in a fixed order: contact mobile (value "1"), spare mobile ("2"),
     * house telephone, then customer cellphones 1 to 3 (all "3"). Each number is skipped if empty
     * or equal to one already listed. For example, contact "A", spare "A" and house "B" give [A,
     * B], so the chooser dialog appears. Contact numbers carry unbind flag "1" and stored-record
     * numbers "0".
     */
    private void callPhone(final EmpSvcWorkOrderPo bean) {
        List<PhonePo> phonePos = new ArrayList<>();
        PhonePo po;
        po = new PhonePo();
        if (StringUtils.isNotEmpty(bean.getContactsMobile())) {
            po.setPhone(bean.getContactsMobile());
            po.setName("联系人电话");
            po.setCallBackUnBindFlag("1");
            po.setValue("1");
            phonePos.add(po);
        }
        if (StringUtils.isNotEmpty(bean.getContactsSpareMobile())) {
            boolean isContact = false;
            for (PhonePo p : phonePos) {
                if (TextUtils.equals(p.getPhone(), bean.getContactsSpareMobile())) {
                    isContact = true;
                }
            }
            if (!isContact) {
                po = new PhonePo();
                po.setPhone(bean.getContactsSpareMobile());
                po.setName("备用电话");
                po.setValue("2");
                po.setCallBackUnBindFlag("1");
                phonePos.add(po);
            }
        }
        EmpCustomerPo customerInfoPo = null;
        EmpHousePropertyPo housePropertyPo = null;
        // Extra numbers come from the stored house and customer records; when no map is returned,
        // only the order's own numbers are used.
        Map<String, Object> map = getMasTerData(bean);
        if (map != null) {
            customerInfoPo = (EmpCustomerPo) map.get("customerInfo");
            housePropertyPo = (EmpHousePropertyPo) map.get("housePropertyInfo");
        }
        if (housePropertyPo != null && StringUtils.isNotEmpty(housePropertyPo.getHouseTelephone())) {
            boolean isContact = false;
            for (PhonePo p : phonePos) {
                if (TextUtils.equals(p.getPhone(), housePropertyPo.getHouseTelephone())) {
                    isContact = true;
                }
            }
            if (!isContact) {
                po = new PhonePo();
                po.setPhone(housePropertyPo.getHouseTelephone());
                po.setName("房产电话");
                po.setValue("3");
                po.setCallBackUnBindFlag("0");
                phonePos.add(po);
            }
        }
        if (customerInfoPo != null) {
            if (StringUtils.isNotEmpty(customerInfoPo.getCellphone1())) {
                boolean isContact = false;
                for (PhonePo p : phonePos) {
                    if (TextUtils.equals(p.getPhone(), customerInfoPo.getCellphone1())) {
                        isContact = true;
                    }
                }
                if (!isContact) {
                    po = new PhonePo();
                    po.setPhone(customerInfoPo.getCellphone1());
                    po.setName("电话1");
                    po.setValue("3");
                    po.setCallBackUnBindFlag("0");
                    phonePos.add(po);
                }
            }

            if (StringUtils.isNotEmpty(customerInfoPo.getCellphone2())) {
                boolean isContact = false;
                for (PhonePo p : phonePos) {
                    if (TextUtils.equals(p.getPhone(), customerInfoPo.getCellphone2())) {
                        isContact = true;
                    }
                }
                if (!isContact) {
                    po = new PhonePo();
                    po.setPhone(customerInfoPo.getCellphone2());
                    po.setName("电话2");
                    po.setValue("3");
                    po.setCallBackUnBindFlag("0");
                    phonePos.add(po);
                }
            }

            if (StringUtils.isNotEmpty(customerInfoPo.getCellphone3())) {
                boolean isContact = false;
                for (PhonePo p : phonePos) {
                    if (TextUtils.equals(p.getPhone(), customerInfoPo.getCellphone3())) {
                        isContact = true;
                    }
                }
                if (!isContact) {
                    po = new PhonePo();
                    po.setPhone(customerInfoPo.getCellphone3());
                    po.setName("电话3");
                    po.setValue("3");
                    po.setCallBackUnBindFlag("0");
                    phonePos.add(po);
                }
            }
        }

        // Two or more numbers open a chooser whose selection is dialed through getSecretMobile. A
        // single number is dialed directly, but only when a network is connected. No number shows
        // a toast. These toasts cast mContext to Activity, so this path needs an Activity context.
        if (phonePos.size() > 1) {
            MyDialog.dialogAllTephoneNames(mContext, phonePos, new DialogClickListener() {
                @Override
                public void call(String value, String phone, String callBackUnBindFlag) {
                    getSecretMobile(bean.getWorkOrderNo() + "", bean.getWorkOrderId(), value, phone, "");
                }
            });
        } else if (phonePos.size() == 1) {
            if (IsNetOpen()) {
                getSecretMobile(bean.getWorkOrderNo() + "", bean.getWorkOrderId(), phonePos.get(0).getValue(), phonePos.get(0).getPhone(), "");
            } else {
                ToastAlone.showToastShort((Activity) mContext, "请检查网络是否可用！");
            }
        } else {
            ToastAlone.showToastShort((Activity) mContext, "没有获取到电话");
        }
    }

    /**
     * Callback from the number chooser dialog with the selected entry's value, phone and unbind
     * flag.
     */
    public interface DialogClickListener {
        void call(String choose, String phone, String callBackUnBindFlag);
    }

    /**
     * One dialable entry: the number, the label shown in the chooser, the value sent to the server
     * as the caller number type, and the unbind flag.
     */
    public class PhonePo implements Serializable {
        private String phone;
        private String name;
        private String value;
        private String callBackUnBindFlag;

        public String getCallBackUnBindFlag() {
            return callBackUnBindFlag;
        }

        public void setCallBackUnBindFlag(String callBackUnBindFlag) {
            this.callBackUnBindFlag = callBackUnBindFlag;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 查询隐私电话并拨打，失败时直接拨打原号码
     */
    void getSecretMobile(final String orderNo, final int orderId, String callerUserMobileType,
                         final String callerMobileNo, String callBackUnBindFlag) {

        // The progress dialog opened here is closed in both callbacks below.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().
                getOrderSecretMobile(null, "TAG_VELLOY", orderNo, callerUserMobileType, callerMobileNo, callBackUnBindFlag, new RequestListener() {
                    @Override
                    public void requestSuccess(String requesturl, String resultString, String resultCodeMsg) {
                        CustomProgress.closeprogress();
                        // An empty response dials nothing and records nothing. A response with no
                        // secretMobileNo dials the original number. A JSON parse error only prints
                        // the stack trace, so neither a dial nor the record update happens.
                        if (!TextUtils.isEmpty(resultString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultString);
                                String secretMobileNo = jsonObject.optString("secretMobileNo");
                                if (!TextUtils.isEmpty(secretMobileNo)) {
                                    PhoneUtils.call(mContext, secretMobileNo);
                                } else {
                                    PhoneUtils.call(mContext, callerMobileNo);
                                }
                                // After dialing, the order is marked locally as called by setting
                                // isCallPhone to "1" on a record that holds only the order id.
                                SvcWorkOrderPo orderBeanPo = new SvcWorkOrderPo();
                                orderBeanPo.setWorkOrderId(orderId);
                                orderBeanPo.setIsCallPhone("1");
                                orderDetailService.updataOrderDetailInfo(orderBeanPo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void requestFail(String requesturl, String resultCode, int taskType, String resultCodeMsg) {
                        CustomProgress.closeprogress();
                        // On request failure the original number is dialed directly and the order
                        // is not marked as called.
                        PhoneUtils.call(mContext, callerMobileNo);

                    }
                });

    }

    /**
     * 出发
     */
    private void go(final EmpSvcWorkOrderPo bean) {
        // Blocks departure when the user's orderUnfinishedConsoleFlag is 1 and the employee
        // already has more than two orders departed or in service: 3 such orders show the toast, 2
        // let it proceed. Each null check on the application and user guards the chain.
        if ((BaseApplication.getInstance() != null && BaseApplication.getInstance().getUserBean() != null && BaseApplication.getInstance().getUserBean().orderUnfinishedConsoleFlag == 1) && orderDetailService.getDepartDoorInServiceOrder(BaseApplication.getInstance().getEmpId()) > 2) {
            ToastAlone.showToastShort((Activity) mContext, R.string.please_submit_unfinished_work_order);
            return;
        }
        // Only the confirming right button reaches the host's go; the left button and dismiss do
        // nothing, so cancelling leaves the order unchanged.
        MyDialog.dialog2Btn(mContext, "是否确定触发去用户家中？", new  MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() {

            }

            @Override
            public void rightOnclick() {
                if (goDropIn != null) {
                    //去出发界面
                    goDropIn.go(bean);
                }
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Connected means an active network exists and reports connected; no active network counts as
     * offline.
     */
    private boolean IsNetOpen() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the service's map unchanged, or null when it returns null; callPhone reads its
     * "customerInfo" and "housePropertyInfo" entries.
     */
    public Map<String, Object> getMasTerData(EmpSvcWorkOrderPo bean) {
        Map<String, Object> orderPoMap = iCustomerInfoService.getHouseProperty(bean.getHousePropertyId());
        if (orderPoMap != null) {
            return orderPoMap;
        } else {
            return null;
        }
    }

    /**
     * Views of one row, filled by ButterKnife from the ids in item_lv_home_daily; createView keeps
     * one holder per row in the view's tag.
     */
    class ViewHolder {
        @BindView(R.id.tvServiceClassName)
        TextView tvServiceClassName;
        @BindView(R.id.tvChangeLable)
        TextView tvChangeLable;
        @BindView(R.id.tvUrge)
        TextView tvUrge;
        @BindView(R.id.tvShop)
        TextView tvShop;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvServiceTime)
        TextView tvServiceTime;
        @BindView(R.id.tvDetailAddress)
        HideTextView tvDetailAddress;
        @BindView(R.id.tvFaultDesc)
        TextView tvFaultDesc;
        @BindView(R.id.itemAll)
        LinearLayout itemAll;
        @BindView(R.id.btnGoto)
        TextView btnGoto;
        @BindView(R.id.btnCall)
        TextView btnCall;
        @BindView(R.id.llExpectVisitTime)
        LinearLayout llExpectVisitTime;
        @BindView(R.id.tvExpectVisitTime)
        TextView tvExpectVisitTime;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_date_long)
        TextView tv_date_long;
        @BindView(R.id.tv_create_date)
        TextView tv_create_date;
        @BindView(R.id.tvLable)
        TextView tvLable;
        @BindView(R.id.tvRedLable)
        TextView tvRedLable;
        @BindView(R.id.tvLableImage)
        TextView tvLableImage;
        @BindView(R.id.rlayoutWarn)
        RelativeLayout rlayoutWarn;
        @BindView(R.id.tvWarn)
        TextView tvWarn;
        @BindView(R.id.tvUrgent)
        TextView tvUrgent;
        @BindView(R.id.btnOutside)
        TextView btnOutside;
        @BindView(R.id.survey_name)
        LabelView3 survey_name;
        @BindView(R.id.sporadic_name)
        LabelView3 sporadic_name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
