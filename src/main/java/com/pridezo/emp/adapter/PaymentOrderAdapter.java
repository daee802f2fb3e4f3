/*
 * Binds a RecyclerView list of ShouldPayBean.BillDes bills awaiting payment, inflating
 * item_lv_should_pay for each row. Each ViewHolder looks up its views once and sets the row up for
 * display only, with a white background and a hidden checkbox. Binding picks at most one badge
 * from the bill's order type and source, then fills in the order number, pay time, address and
 * amount.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ShouldPayBean;

/**
 * 将要支付订单列表
 *
 */
public class PaymentOrderAdapter extends BaseRecyclerViewAdapter<ShouldPayBean.BillDes> {

    public PaymentOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView adds the item view to the parent
     * itself.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(!(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.item_lv_should_pay, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.item_lv_should_pay, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, ShouldPayBean.BillDes billDes) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ShouldPayBean.BillDes bean = getList().get(position);
        // Badge order: order type "2" shows the special badge and is tested first, so it wins over
        // any source; mall, connection and B sources follow, each setting its own icon. Every
        // branch sets both images' visibility because holders are recycled. getOrderType must be
        // non-null, since equals is called on it.
        if (bean.getOrderType().equals("2")) {
            viewHolder.imgSpecial.setVisibility(View.VISIBLE);
            viewHolder.imgShop.setVisibility(View.GONE);
        } else if (OrderSource.isMallOrder(bean.getOrderSource())) {
            viewHolder.imgSpecial.setVisibility(View.GONE);
            viewHolder.imgShop.setImageResource(R.mipmap.shop_icon);
            viewHolder.imgShop.setVisibility(View.VISIBLE);
        } else if (bean.getOrderSource() == OrderSource.CONNECTION.getCode()) {
            viewHolder.imgSpecial.setVisibility(View.GONE);
            viewHolder.imgShop.setImageResource(R.mipmap.ic_connection);
            viewHolder.imgShop.setVisibility(View.VISIBLE);
        } else if (OrderSource.isB(bean.getOrderSource())) {
            viewHolder.imgSpecial.setVisibility(View.GONE);
            viewHolder.imgShop.setImageResource(R.mipmap.ic_b);
            viewHolder.imgShop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgSpecial.setVisibility(View.GONE);
            viewHolder.imgShop.setVisibility(View.GONE);
        }
        // Text fields are overwritten on every bind, so no stale values stay in a recycled holder.
        viewHolder.tvWorkOrderNo.setText(bean.getWorkOrderNo());
        viewHolder.tvPayTime.setText(bean.getPayTime());
        viewHolder.tvDetailAddress.setText("地址：" + bean.getDetailAddress());
        // The amount uses the app-wide price format and is prefixed with the yuan sign.
        viewHolder.tvPaidMoney.setText("￥ " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getPaidMoney()));
    }

    /**
     * Looks up every view in its constructor, so a holder is ready to bind as soon as it is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemAll;
        CheckBox cbSelect;
        TextView tvWorkOrderNo;
        TextView tvPayTime;
        TextView tvDetailAddress;
        TextView tvPaidMoney;
        ImageView imgSpecial;
        ImageView imgShop;

        public ViewHolder(View itemView) {
            super(itemView);

            itemAll = (LinearLayout) itemView.findViewById(R.id.itemAll);
            // The white background and hidden checkbox are set once per holder, because onBindVH
            // never changes them.
            itemAll.setBackgroundResource(R.color.white);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cbSelect);
            cbSelect.setVisibility(View.GONE);
            tvWorkOrderNo = (TextView) itemView.findViewById(R.id.tvWorkOrderNo);
            tvPayTime = (TextView) itemView.findViewById(R.id.tvPayTime);
            tvDetailAddress = (TextView) itemView.findViewById(R.id.tvDetailAddress);
            tvPaidMoney = (TextView) itemView.findViewById(R.id.tvPaidMoney);
            imgSpecial = (ImageView) itemView.findViewById(R.id.img_special);
            imgShop = (ImageView) itemView.findViewById(R.id.img_shop);
        }
    }

}
