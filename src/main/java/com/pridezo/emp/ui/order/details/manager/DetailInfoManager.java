/*
 * Fills the order-details header from stored order data. The constructor only looks up its views
 * in the given root. initData then fetches the order for orderId and writes its status, number,
 * service type, times, contacts, address and fault text. It also shows the reassignment and
 * reminder badges, loads the order's user photos into il_cur with a tap-to-open viewer, and binds
 * dialling to both phone icons. Any exception inside initData is printed and stops the remaining
 * steps, so views already filled keep their values.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserOrderPhotographPo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单基本信息
 */
public class DetailInfoManager {

    Context context;

    private IOrderDetailService iOrderDetailService;

    /**
     * The order id passed to getOrderDetailInfo; it is not the id used for the photo lookup.
     */
    int orderId;

    private final TextView tv_order_state;
    private final TextView tv_order_id;
    private final TextView tvExpectServiceTimeConsuming;
    private final ImageView iv_gai;
    private final ImageView iv_cui;
    private final TextView tv_service_type;
    private final TextView tv_appointment_time;
    private final TextView tv_contact;
    private final TextView tv_phone;
    private final ImageView iv_phone;
    private final TextView tv_service_addr;
    private final TextView tv_broken_desc;
    private final TextView tv_change_reason;
    private final RelativeLayout rl_change_reason;
    private final View iv_contact_phone;
    IncrementLayout il_cur;
    LinearLayout lly_user_image;

    /**
     * Null until initData runs, and it stays null when the lookup returns nothing.
     */
    public EmpSvcWorkOrderPo orderDetailInfo;

    /**
     * Indexed by count minus one, capped at the last entry, so counts 1, 2 and 3 and above map to
     * the three icons.
     */
    int[] changeIcons = new int[]{
            R.mipmap.ic_change,
            R.mipmap.ic_change_two,
            R.mipmap.ic_change_three
    };

    int[] urgeIcons = new int[]{
            R.mipmap.ic_urge,
            R.mipmap.ic_urge_two,
            R.mipmap.ic_urge_three
    };

    /**
     * The root view must contain every id looked up here. A missing id leaves its field null, and
     * initData's first use of that field throws; the exception is caught there.
     */
    public DetailInfoManager(Context context, View view,int orderId) {
        this.context = context;
        this.orderId=orderId;
        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
        tvExpectServiceTimeConsuming = (TextView) view.findViewById(R.id.tvExpectServiceTimeConsuming);
        iv_gai = (ImageView) view.findViewById(R.id.iv_gai);
        iv_cui = (ImageView) view.findViewById(R.id.iv_cui);
        tv_service_type = (TextView) view.findViewById(R.id.tv_service_type);
        tv_appointment_time = (TextView) view.findViewById(R.id.tv_appointment_time);
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        iv_phone = (ImageView) view.findViewById(R.id.iv_phone);
        tv_service_addr = (TextView) view.findViewById(R.id.tv_service_addr);
        tv_broken_desc = (TextView) view.findViewById(R.id.tv_broken_desc);
        tv_change_reason = (TextView) view.findViewById(R.id.tv_change_reason);
        rl_change_reason = (RelativeLayout) view.findViewById(R.id.rl_change_reason);
        iv_contact_phone = view.findViewById(R.id.iv_contact_phone);
        il_cur = (IncrementLayout) view.findViewById(R.id.il_cur);
        lly_user_image = (LinearLayout) view.findViewById(R.id.lly_user_image);
    }

    public void initData() {
        try {


            // 基础信息
            this.iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
            // When the service returns null, the whole fill block is skipped and every view keeps
            // its layout defaults.
            this.orderDetailInfo = this.iOrderDetailService.getOrderDetailInfo(orderId);

            if (orderDetailInfo != null) {

                if (orderDetailInfo.getReassignmentCount() == null) {
                    // A missing reassignment count is normalized to 0, so the later comparisons
                    // with 0 can unbox it.
                    orderDetailInfo.setReassignmentCount(0);
                }

                tv_order_state.setText(orderDetailInfo.getOrderStatusName());
                // Appending "" makes the argument a String, so setText shows the value as text. An
                // int argument would instead select TextView's resource-id overload.
                tv_order_id.setText(orderDetailInfo.getWorkOrderNo()+"");

                tvExpectServiceTimeConsuming.setText(orderDetailInfo.getExpectServiceTimeConsuming());

                iv_gai.setVisibility(orderDetailInfo.getReassignmentCount() > 0 ? View.VISIBLE : View.GONE);
                iv_cui.setVisibility(orderDetailInfo.getRemindCount() > 0 ? View.VISIBLE : View.GONE);
                // 改派次数图标，超过3次按第3档显示
                if (orderDetailInfo.getReassignmentCount() > 0 ) {
                    // Example: a count of 1 gives index 0, 3 gives index 2, and 5 exceeds 3 and is
                    // capped to index 2.
                    iv_gai.setImageResource(changeIcons[ orderDetailInfo.getReassignmentCount() > 3 ? 2 :  orderDetailInfo.getReassignmentCount() -1]);
                }

                if (orderDetailInfo.getRemindCount() > 0){
                    // Reminder badge, using the same mapping: a count of 2 gives index 1, and any
                    // count above 3 gives index 2.
                    iv_cui.setImageResource(urgeIcons[orderDetailInfo.getRemindCount() > 3 ? 2 : orderDetailInfo.getRemindCount() - 1]);
                }

                tv_service_type.setText(orderDetailInfo.getServiceClassName()+"");

                // 预约时间处理

                tv_appointment_time.setText(orderDetailInfo.getBookTimeDis());
                tv_contact.setText(orderDetailInfo.getContactsName() + "    " + orderDetailInfo.getContactsMobile());
                tv_phone.setText(orderDetailInfo.getRegisterMobile());

                if (orderDetailInfo.getCommunity() == null) {
                    tv_service_addr.setText(orderDetailInfo.getDetailAddress());
                } else {
                    // Community and address are joined with no separator; for example, "A" and
                    // "12" display as "A12".
                    tv_service_addr.setText(orderDetailInfo.getCommunity() + orderDetailInfo.getDetailAddress());
                }

                tv_broken_desc.setText(orderDetailInfo.getFaultDesc());

                if (TextUtils.isEmpty(orderDetailInfo.getChangeReason())) {
                    // An empty or null reason hides the whole row. A non-empty reason only sets
                    // the text, so the row keeps its layout visibility.
                    rl_change_reason.setVisibility(View.GONE);
                } else {
                    tv_change_reason.setText(orderDetailInfo.getChangeReason());
                }


                // Photos are looked up by the loaded order's workOrderId, not by the orderId
                // field.
                List<SvcUserOrderPhotographPo> list=((SyncOrderUploadService)ServiceFactory
                        .getService(SyncOrderUploadServiceImpl.class)).selectUserOrderPhotographByWorkOrderId(orderDetailInfo.getWorkOrderId());

                // Two lists are built in step, one entry per photo: each photo's summary serves as
                // a thumbnail path and also fills a BigPicBean for the viewer.
                List<String> ImageSummaryList = new ArrayList<>();
                final ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList = new ArrayList<>();
                if(list!=null&&list.size()>0){
                    for(int i=0;i<list.size();i++){
                        ImageSummaryList.add(list.get(i).getImageSummary());

                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = list.get(i).getImageSummary();
                        bigPicBeanArrayList.add(bigPicBean);
                    }
                    lly_user_image.setVisibility(View.VISIBLE);
                }else{
                    lly_user_image.setVisibility(View.GONE);
                }

                // The grid uses five columns and edit type 0, with the adder hidden, before the
                // paths are added.
                il_cur.setColumns(5);
                il_cur.setEditType(0);
                il_cur.hiddenAdder();

                il_cur.addImagesByPaths(ImageSummaryList, false);


                // Existing click listeners are cleared before the gallery handler is set, so a
                // repeated initData replaces the handler.
                WUtil.removeAllClickListener(il_cur);
                il_cur.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, DetailInfoManager.class);
                        // The viewer opens only when at least one photo was loaded; the list is
                        // captured from this initData call.
                        if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                            Intent intent = new Intent(context, BigPicActivity.class);
                            intent.putExtra("type", 0);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                            intent.putExtra("bundle", bundle);
                            context.startActivity(intent);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });

                // The contact dial icon gets a listener only when a contact mobile exists;
                // otherwise it keeps any listener it had.
                if (!TextUtils.isEmpty(orderDetailInfo.getContactsMobile())) {
                    iv_contact_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, DetailInfoManager.class);
                            // The number is read from orderDetailInfo at click time, so a later
                            // initData that replaces the order changes the number dialled.
                            PhoneUtils.call(context, orderDetailInfo.getContactsMobile());
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }

                // The register phone icon is bound the same way, only when a register mobile is
                // present.
                if (!TextUtils.isEmpty( orderDetailInfo.getRegisterMobile())) {
                    iv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, DetailInfoManager.class);
                            PhoneUtils.call(context, orderDetailInfo.getRegisterMobile());
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing view or a service error, is printed here and ends the
            // fill.
            e.printStackTrace();
        }

    }

    /**
     * Order status codes paired with display labels. Codes 0 to 7 follow declaration order, so
     * each code equals the constant's ordinal.
     */
    public enum OrderState {
        STATE_ACCEPT(0, "受理中"),
        STATE_SENT(1, "已派工"),
        STATE_TRAVELED(2, "前往中"),
        STATE_IN_SERVICE(3, "服务中"),
        STATE_BE_PAID(4, "待支付"),
        STATE_COMPLETED_WITHOUT_EVALUATION(5, "已完成未评价"),
        STATE_COMPLETED(6, "已完成"),
        STATE_CANCELED(7, "已取消");

        int code;

        public int getCode() {
            return code;
        }

        OrderState(int code, String state) {
            this.code = code;
            this.name = state;
        }

        String name;


        /**
         * Looks up by position in values(). This matches getCode only because codes equal
         * ordinals; an index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
         */
        public static OrderState getState(int index) {
            return values()[index];
        }
    }


}
