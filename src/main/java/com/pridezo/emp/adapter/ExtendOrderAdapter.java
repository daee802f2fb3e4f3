/*
 * Binds each work order in the adapter's list to a reusable row view and routes its three click
 * targets. The row shows the service class name, a time range and the address, plus several badges
 * that are shown or hidden. The two action buttons pass the row's order to an ExtendOrderListener
 * as a "change" or an "upgrade". A tap on the row body opens OrderDetailsCallActivity with that
 * order. MyBaseAdapter supplies the list (getList()) and mContext, and createView is this
 * adapter's per-row binding hook.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.OrderDetailsCallActivity;
import com.pridezo.emp.utils.ActivityIntentUtil;

public class ExtendOrderAdapter extends MyBaseAdapter<EmpSvcWorkOrderPo> {

    /**
     * Receives the reschedule and upgrade clicks. It may be null, and then both buttons do nothing
     * beyond the click bracketing.
     */
    private ExtendOrderListener listener;

    public interface ExtendOrderListener {

        /* 改约 */
        void change(EmpSvcWorkOrderPo empSvcWorkOrderPo);

        /* 升级 */
        void upgrade(EmpSvcWorkOrderPo empSvcWorkOrderPo);
    }

    /**
     * The listener is fixed for the adapter's lifetime, since no setter is shown.
     */
    public ExtendOrderAdapter(Context context, ExtendOrderListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and the findViewById lookups run only for a new row. A recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if(inflater instanceof android.view.LayoutInflater) {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_home_daily, null);
            } else {
                convertView = inflater.inflate(R.layout.item_lv_home_daily, null);
            }
            holder = new ViewHolder();
            holder.tvServiceClassName = (TextView) convertView.findViewById(R.id.tvServiceClassName);
            holder.tvChangeLable = (TextView) convertView.findViewById(R.id.tvChangeLable);
            holder.tvUrge = (TextView) convertView.findViewById(R.id.tvUrge);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvDetailAddress = (TextView) convertView.findViewById(R.id.tvDetailAddress);
            holder.tvFaultDesc = (TextView) convertView.findViewById(R.id.tvFaultDesc);
            holder.itemAll = (LinearLayout) convertView.findViewById(R.id.itemAll);
            holder.tvChange = (TextView) convertView.findViewById(R.id.btnGoto);
            holder.tvUpgrade = (TextView) convertView.findViewById(R.id.btnCall);
            holder.tvShop = (TextView) convertView.findViewById(R.id.tvShop);
            // The shared layout's btnGoto and btnCall buttons are relabeled once, at inflation.
            // Recycled rows keep these labels, so the bind code below never sets them again.
            holder.tvChange.setText("改约");
            holder.tvUpgrade.setText("升级");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final because the three click listeners capture it. Each tap therefore acts on
        // the order this row was last bound to.
        final EmpSvcWorkOrderPo bean = getList().get(position);

        // Every badge sets its visibility in both branches. A recycled row would otherwise keep
        // the previous order's state.
        if (OrderSource.isMallOrder(bean.getOrderSource())) {
            holder.tvShop.setVisibility(View.VISIBLE);
        } else {
            holder.tvShop.setVisibility(View.GONE);
        }
        holder.tvServiceClassName.setText(bean.getServiceClassName());//服务分类名称

        // The flag is null-checked before it is compared with 1, so an order with no flag hides
        // the label instead of failing.
        if (bean.getReassignmentFlag() != null && bean.getReassignmentFlag() == 1) {//改派标记,1表示改派
            holder.tvChangeLable.setVisibility(View.VISIBLE);
        } else {
            holder.tvChangeLable.setVisibility(View.GONE);
        }

        if (bean.getRemindFlag() == 1) {//用户催单标记
            holder.tvUrge.setVisibility(View.VISIBLE);
        } else {
            holder.tvUrge.setVisibility(View.GONE);
        }

        // A range is shown only when both ends exist. Each end is formatted with
        // DateUtils.hhmmPattern and the two are joined with "-".
        if (bean.getBookStartTime() != null && bean.getBookEndTime() != null) {
            holder.tvTime.setText( DateUtils.format(bean.getBookStartTime(), DateUtils.hhmmPattern)
                    + "-" + DateUtils.format(bean.getBookEndTime(), DateUtils.hhmmPattern));
        } else {
            // The text is cleared explicitly so that a recycled row does not show the previous
            // order's range.
            holder.tvTime.setText("");
        }

        holder.tvDetailAddress.setText(bean.getDetailAddress());//订单的详细地址
        holder.tvFaultDesc.setText(bean.getFaultDesc());//用户的故障描述（或者工单的来源备注）

        // The listeners are reattached on every bind so that each one captures the current bean
        // rather than the one the view was first created for.
        holder.tvChange.setOnClickListener(new View.OnClickListener() {//改约
            @Override
            public void onClick(View v) {
                // MethodInfo enter and end bracket every handler body. Put new logic between the
                // two calls so they stay paired.
                MethodInfo.onClickEventEnter(v, ExtendOrderAdapter.class);
                if (listener != null)
                    listener.change(bean);
                MethodInfo.onClickEventEnd();
            }
        });

        holder.tvUpgrade.setOnClickListener(new View.OnClickListener() {//升级
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ExtendOrderAdapter.class);
                if (listener != null)
                    listener.upgrade(bean);
                MethodInfo.onClickEventEnd();
            }
        });

        holder.itemAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ExtendOrderAdapter.class);
                // The details screen receives intentType "1", the work order id, and the whole
                // order as a Serializable under IntentKey.EMP_SVC_WORK_ORDER_PO.
                Bundle bundle = new Bundle();
                bundle.putString("intentType", "1");
                bundle.putInt(IntentKey.WORK_ORDER_ID, bean.getWorkOrderId());
                bundle.putSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO, bean);
                ActivityIntentUtil.readyGo(mContext, OrderDetailsCallActivity.class, bundle);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView tvChange;
        TextView tvUpgrade;
        TextView tvServiceClassName;
        TextView tvChangeLable;
        TextView tvTime;
        TextView tvDetailAddress;
        TextView tvFaultDesc;
        LinearLayout itemAll;
        TextView tvShop;
        TextView tvUrge;
    }
}
