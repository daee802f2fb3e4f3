/*
 * Shows offline orders as list rows in one of two layouts, fixed by the type passed to the
 * constructor. Daily rows show status, a source badge or label, the booked date and time range and
 * the paid amount. Any other type shows the task service time and, when the order asks for it, a
 * button for printing a safety-check ticket. Tapping that button runs readGo, which builds a
 * SmallTicketPrintBean from the task detail, work order, hazard and meter data and the logged-in
 * user, then opens BluetoothActivity with it.
 */
package com.pridezo.emp.common.sync.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.bean.OfflineOrderBean;
import com.pridezo.emp.ui.meter.bluetoothPrint.BluetoothActivity;
import com.pridezo.emp.ui.order.control.OrderSmallTicketControl;
import com.pridezo.emp.utils.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class DailyOrderListAdapter extends MyBaseAdapter<OfflineOrderBean> {
    /**
     * 日计划
     */
    public static final int TYPE_DAILY_ORDER = 0x1;
    /**
     * 特殊日计划
     */
    public static final int TYPE_SPECIAL_ORDER = 0x2;

    /**
     * Layout mode: only TYPE_DAILY_ORDER selects the daily layout, and every other value, not just
     * TYPE_SPECIAL_ORDER, falls through to the service-time layout.
     */
    int type;
    /**
     * Resolved once in the constructor and used by readGo to look up a contract number when the
     * task detail has none.
     */
    ICustomerInfoService iCustomerInfoService;
    private boolean mSmallTicketShow = false;
    IHousePropertyService iHousePropertyService;

    /**
     * Both services are fetched from ServiceFactory here, so the adapter must be built where that
     * factory can already supply them.
     */
    public DailyOrderListAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        View view;

        // There is no view holder, so each bind looks up every child again, even on a recycled
        // row.
        if (convertView != null) {
            view = convertView;
        } else {
            view = XMLParseInstrumentation.inflate(mContext, R.layout.adapter_daily_order_list, null);
        }

        final TextView tvServiceItem = (TextView) view.findViewById(R.id.tv_service_item);
        TextView tvAddr = (TextView) view.findViewById(R.id.tv_addr);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom_wrapper);
        TextView tvServerTime = (TextView) view.findViewById(R.id.tv_server_time);
        ImageView img_shop = (ImageView) view.findViewById(R.id.img_shop);
        TextView tvShop = view.findViewById(R.id.tvShop);
        TextView tv_security_small_ticket = view.findViewById(R.id.tv_security_small_ticket);
        // Any exception while binding is only printed and the view is still returned, so a
        // recycled row can keep text from the item it showed before.
        try {
            final OfflineOrderBean offlineOrderBean = list.get(position);
            tvServiceItem.setText(offlineOrderBean.getService_class_name());
            tvAddr.setText(offlineOrderBean.getServe_addr());
            // Each branch sets the visibility of every optional view, because a recycled row keeps
            // whatever state its previous item left behind.
            if (type == TYPE_DAILY_ORDER) {
                tv_status.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tvServerTime.setVisibility(View.GONE);
                tv_security_small_ticket.setVisibility(View.GONE);
                img_shop.setVisibility(View.GONE);
                tvShop.setVisibility(View.GONE);

                // Only one marker is shown, in this order: the integrated-delivery label, then the
                // whole-to-scattered label, then the mall, connection or B icon. Both flags must
                // equal the exact string "true". If an order has both the first flag and a mall
                // source, it gets only the text label, and img_shop stays GONE from the reset
                // above.
                if ("true".equals(offlineOrderBean.getDeliverySaleOrderStatus())) {
                    tvShop.setVisibility(View.VISIBLE);
                    tvShop.setText("送装一体");
                    tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
                } else if ("true".equals(offlineOrderBean.getAllToScatteredStatus())) {
                    tvShop.setVisibility(View.VISIBLE);
                    tvShop.setText("整体转零散");
                    tvShop.setBackgroundResource(R.drawable.shape_stroke_7db9dd);
                } else if (OrderSource.isMallOrder(offlineOrderBean.getOrderSource())) {
                    img_shop.setImageResource(R.mipmap.shop_icon);
                    img_shop.setVisibility(View.VISIBLE);
                } else if (offlineOrderBean.getOrderSource() == OrderSource.CONNECTION.getCode()) {
                    img_shop.setImageResource(R.mipmap.ic_connection);
                    img_shop.setVisibility(View.VISIBLE);
                } else if (OrderSource.isB(offlineOrderBean.getOrderSource())) {
                    img_shop.setImageResource(R.mipmap.ic_b);
                    img_shop.setVisibility(View.VISIBLE);
                } else {
                    img_shop.setVisibility(View.GONE);
                }
                tv_status.setText(offlineOrderBean.getOrder_status());
                // The date comes only from the start time, followed by start and end hours. A
                // booking from 23:00 to 01:00 the next day therefore shows one date with
                // "23:00-01:00".
                tv_time.setText(DateUtil.getFormatDate(new Date(offlineOrderBean.getBook_start_time()), DateUtils.FMT_YMD_POINT) + "      " + DateUtil.getFormatDate(new Date(offlineOrderBean.getBook_start_time()), DateUtils.hhmmPattern) + "-" + DateUtil.getFormatDate(new Date(offlineOrderBean.getBook_end_time()), DateUtils.hhmmPattern));
                tvPrice.setText("¥ " + offlineOrderBean.getPaid_money());
            } else {
                tv_status.setVisibility(View.GONE);
                img_shop.setVisibility(View.GONE);
                tvShop.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                tvServerTime.setVisibility(View.VISIBLE);
                // The ticket button is offered only in this layout and only when the bean's
                // isPrintTicket flag is set.
                if (offlineOrderBean.isPrintTicket()) {//显示安检小票打印
                    tv_security_small_ticket.setVisibility(View.VISIBLE);
                } else {
                    tv_security_small_ticket.setVisibility(View.GONE);
                }
                tvServerTime.setText("服务时间 :  " + DateUtil.getFormatDate(new Date(offlineOrderBean.getTask_start_time()), DateUtils.FMT_YMD_POINT) + "      " + DateUtil.getFormatDate(new Date(offlineOrderBean.getTask_start_time()), DateUtils.hhmmPattern) + "-" + DateUtil.getFormatDate(new Date(offlineOrderBean.getTask_end_time()), DateUtils.hhmmPattern));
            }
            // 安检打印小票
            tv_security_small_ticket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, DailyOrderListAdapter.class);
                    readGo(offlineOrderBean);
                    MethodInfo.onClickEventEnd();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Loads the task detail map for the order's task-detail id and work-order id, using the
     * application's many-company flag, and copies its fields into a print bean. It then starts
     * BluetoothActivity with that bean and type 2.
     */
    private void readGo(OfflineOrderBean offlineOrderBean) {
        try {
            Map<String, Object> map = ((IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class))
                    .getTaskDetailInfo(offlineOrderBean.getUser_level_task_detail_id(),offlineOrderBean.getWork_order_id(),BaseApplication.getInstance().isManyCompany());
            // The map is read by the keys "info", "orderInfo" and "SvcHiddenDangerInfoOrderList".
            // If a key is absent, the value is null and a later call on it throws into the catch
            // below, so no activity opens.
            SvcUserLevelTaskDetailBean svcuserLeveltaskdetail = (SvcUserLevelTaskDetailBean) map.get("info");
            EmpSvcWorkOrderPo empSvcWorkOrderDo = (EmpSvcWorkOrderPo) map.get("orderInfo");
            // 隐患数据
            List<EmpSvcHiddenDangerInfoOrderPo> svcHiddenDangerInfoOrderList = (List<EmpSvcHiddenDangerInfoOrderPo>) map.get("SvcHiddenDangerInfoOrderList");
            Bundle mBundle = new Bundle();
            final SmallTicketPrintBean smallTicketPrintBean = new SmallTicketPrintBean(); // 安检打印小票
            smallTicketPrintBean.setCompany_name(svcuserLeveltaskdetail.getCommunityName());
            // An empty or null contract number on the task is replaced by one looked up from its
            // house property id.
            if (TextUtils.isEmpty(svcuserLeveltaskdetail.getContractNo())) {
                smallTicketPrintBean.setContract_number(iCustomerInfoService.findContatstNumber(svcuserLeveltaskdetail.getHousePropertyId()));
            } else {
                smallTicketPrintBean.setContract_number(svcuserLeveltaskdetail.getContractNo());
            }
            smallTicketPrintBean.setUser_name(svcuserLeveltaskdetail.getName());
            // A missing last annual inspection date becomes an empty string instead of a formatted
            // date.
            String lastinspectionDate = svcuserLeveltaskdetail.getLastInspectionAnnual() == null ? "" : DateUtil.formatDate(svcuserLeveltaskdetail.getLastInspectionAnnual());
            smallTicketPrintBean.setLastcheck_date(lastinspectionDate);
            // This check's date is the improvement date of the first hazard record only, or an
            // empty string when the list is null or empty.
            smallTicketPrintBean.setThischeck_date(svcHiddenDangerInfoOrderList != null && svcHiddenDangerInfoOrderList.size() > 0 ? svcHiddenDangerInfoOrderList.get(0).getImproveDateFmt() : "");
            // 获取隐患
            smallTicketPrintBean.setHiddenDangerInfoList(OrderSmallTicketControl.getInstance().getHiddenData(empSvcWorkOrderDo.getHousePropertyId(), empSvcWorkOrderDo.getWorkOrderId(), empSvcWorkOrderDo.getContractNo()));
            smallTicketPrintBean.setCheck_number("");
            String complete_order_date = empSvcWorkOrderDo.getArriveTime() == null ? "" : DateUtil.formatDate(empSvcWorkOrderDo.getArriveTime());
            smallTicketPrintBean.setOrder_complete_time(complete_order_date);
            smallTicketPrintBean.setCheck_name(BaseApplication.getInstance().getUserBean().empName);
            smallTicketPrintBean.setCheck_phone(BaseApplication.getInstance().getUserBean().mobileNo);
            smallTicketPrintBean.setCompanyCodeNo(offlineOrderBean.getCompany_code_no());
            // 获取抄表详情
            smallTicketPrintBean.setmMeterList(OrderSmallTicketControl.getInstance().getMeterData(offlineOrderBean.getHouse_property_id(), offlineOrderBean.getWork_order_id().intValue(), offlineOrderBean.getContractNo()));
            //服务地址
            smallTicketPrintBean.setServeAddr(svcuserLeveltaskdetail!=null?svcuserLeveltaskdetail.getServeAddr():"");
            // The receiving activity must read the bean with this exact key spelling, along with
            // the int extra "type" set to 2.
            mBundle.putSerializable("smalTicketPrintBean", smallTicketPrintBean);
            mBundle.putInt("type", 2);
            EmpHousePropertyPo houseProperty = ((IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class)).findByHouseId(offlineOrderBean.getHouse_property_id());
            // familyType is added only when the house record is found, so the receiver may get no
            // such extra.
            if(houseProperty!=null) {
                mBundle.putString("familyType", houseProperty.getFamilyType());
            }
            Intent intent = new Intent(mContext, BluetoothActivity.class);
            intent.putExtras(mBundle);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
