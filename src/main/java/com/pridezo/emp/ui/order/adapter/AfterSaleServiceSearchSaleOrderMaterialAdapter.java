/*
 * Binds each material row from a sales outbound order search in the after-sale flow. A row shows
 * the material code and name, the refund quantity and amount, a yes/no "unpacked" choice, and a
 * product-code field with a scan button. The adapter keeps no row state of its own: the unpack
 * flag and the code for each position are read from and written to the host through
 * AfterSaleServiceSearchSaleOrderMaterialListener, and every use of mListener casts it to that
 * interface. Until the host's isSelect reports that an after-sale order is chosen, the inputs stay
 * hidden or answer with a toast. Each bind resets the widgets, applies the selection state and
 * stored values, and then attaches a fresh TextWatcher so that typed codes flow back to the host.
 */
package com.pridezo.emp.ui.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceSearchSaleOrderBean;
import com.pridezo.emp.utils.ToastAlone;

/**
 * 售后服务-搜索销售出库单-RecyclerView的Adapter
 *
 */
public class AfterSaleServiceSearchSaleOrderMaterialAdapter extends BaseRecyclerViewAdapter<AfterSaleServiceSearchSaleOrderBean.MaterialItem> {

    public AfterSaleServiceSearchSaleOrderMaterialAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Inflating against the parent with attachToRoot false lets the row take its layout params
        // from the RecyclerView, which attaches the view itself.
        View convertView = inflater.inflate(R.layout.item_after_sale_service_search_sale_order_material, parent, false);
        return new AfterSaleServiceSearchSaleOrderMaterialViewHolder(convertView);
    }

    @Override
    protected void onBindVH(final RecyclerView.ViewHolder holder, final int position, int realPosition, AfterSaleServiceSearchSaleOrderBean.MaterialItem item) {
        // Holders are recycled across positions, so the code below first resets every widget to
        // the no-order-selected state and only then applies this position's data. Without a reset,
        // the previous row's checks, colours or visibility would carry over.
        AfterSaleServiceSearchSaleOrderMaterialViewHolder materiaHolder = (AfterSaleServiceSearchSaleOrderMaterialViewHolder) holder;

        // The tag holds the watcher added by the previous bind of this holder. It is removed
        // before the product-code text is set; otherwise setText would fire it and write this
        // row's code into the old row's position.
        Object tag = materiaHolder.et_item_after_sale_service_sale_order_material_product_number.getTag();
        if (tag != null) {
            // 移除
            materiaHolder.et_item_after_sale_service_sale_order_material_product_number.removeTextChangedListener((TextWatcher) tag);
        }

        materiaHolder.tv_item_after_sale_service_sale_order_material_name.setText(item.getMaterialNo() + item.getMaterialName());
        // stripTrailingZeros followed by toPlainString trims decimals without scientific notation:
        // 2.50 shows as 2.5, and 100, which stripTrailingZeros turns into 1E+2, still shows as
        // 100.
        materiaHolder.tv_item_after_sale_service_sale_order_material_number_money.setText("退货数量：" + item.getRefundNum().stripTrailingZeros().toPlainString() + "   |   退货金额：￥" + item.getRefundAmount().stripTrailingZeros().toPlainString());

        // Both unpack options capture the bound position. They record a choice only when the host
        // reports a selected after-sale order; otherwise they show a toast asking for one to be
        // chosen first.
        materiaHolder.tv_after_sale_service_sale_order_material_unpack_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).isSelect()) {
                    // 点击拆封
                    ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).onUnpack(position, "1");
                    // The value lives in the host, so the whole list is rebound to redraw the
                    // checkbox and colour from getUnPack. The rebind also recreates these
                    // listeners with current positions.
                    notifyDataSetChanged();
                } else {
                    ToastAlone.toast(mContext, "请先选择要关联的售后单");
                }
            }
        });

        materiaHolder.tv_after_sale_service_sale_order_material_unpack_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).isSelect()) {
                    // 点击未拆封
                    ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).onUnpack(position, "0");
                    notifyDataSetChanged();
                } else {
                    ToastAlone.toast(mContext, "请先选择要关联的售后单");
                }
            }
        });

        // 是否拆封
        materiaHolder.tv_after_sale_service_sale_order_material_unpack_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        materiaHolder.tv_after_sale_service_sale_order_material_unpack_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        materiaHolder.cb_after_sale_service_sale_order_material_unpack_yes.setChecked(false);
        materiaHolder.cb_after_sale_service_sale_order_material_unpack_no.setChecked(false);

        materiaHolder.tv_after_sale_service_sale_order_material_unpack_yes.setVisibility(View.VISIBLE);
        materiaHolder.tv_after_sale_service_sale_order_material_unpack_no.setVisibility(View.VISIBLE);
        materiaHolder.cb_after_sale_service_sale_order_material_unpack_yes.setVisibility(View.VISIBLE);
        materiaHolder.cb_after_sale_service_sale_order_material_unpack_no.setVisibility(View.VISIBLE);
        materiaHolder.tv_after_sale_service_sale_order_material_unpack_must.setVisibility(View.GONE);

        // 配件码
        materiaHolder.et_item_after_sale_service_sale_order_material_product_number.setVisibility(View.GONE);
        materiaHolder.iv_item_after_sale_service_sale_order_material_product_number.setVisibility(View.VISIBLE);
        // The text is set while no watcher is attached, so restoring the stored code does not echo
        // back through onProductNumber. The field stays hidden until an order is selected.
        materiaHolder.et_item_after_sale_service_sale_order_material_product_number.setText(((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).getProductNumber(position));
        materiaHolder.tv_item_after_sale_service_sale_order_material_product_number_hint.setVisibility(View.VISIBLE);
        materiaHolder.tv_item_after_sale_service_sale_order_material_product_number_must.setVisibility(View.GONE);

        // Once an after-sale order is selected, the editable code field replaces the hint and the
        // required marker for the unpack choice appears. The code's required marker appears only
        // if the material flags the device code as mandatory.
        if (((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).isSelect()) {
            // 选中了售后单
            materiaHolder.et_item_after_sale_service_sale_order_material_product_number.setVisibility(View.VISIBLE);
            materiaHolder.tv_item_after_sale_service_sale_order_material_product_number_hint.setVisibility(View.GONE);
            materiaHolder.tv_after_sale_service_sale_order_material_unpack_must.setVisibility(View.VISIBLE);

            if (item.isDeviceCodeMust()) {
                materiaHolder.tv_item_after_sale_service_sale_order_material_product_number_must.setVisibility(View.VISIBLE);
            }

        }

        // Only an exact "1" or "0" highlights an option; null or any other value leaves both
        // options unchecked and grey from the reset above.
        if ("1".equals(((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).getUnPack(position))) {
            materiaHolder.cb_after_sale_service_sale_order_material_unpack_yes.setChecked(true);
            materiaHolder.tv_after_sale_service_sale_order_material_unpack_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        } else if ("0".equals(((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).getUnPack(position))) {
            materiaHolder.cb_after_sale_service_sale_order_material_unpack_no.setChecked(true);
            materiaHolder.tv_after_sale_service_sale_order_material_unpack_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
        }

        // A new watcher bound to this position is stored in the tag so the next bind of this
        // holder can detach it. It is added last so that none of the setup above triggers it.
        EditTextTextWatcher textWatcher = new EditTextTextWatcher(position);
        materiaHolder.et_item_after_sale_service_sale_order_material_product_number.setTag(textWatcher);
        materiaHolder.et_item_after_sale_service_sale_order_material_product_number.addTextChangedListener(textWatcher);

        // The scan button works only after an order is selected; the host then handles the scan
        // for this position.
        materiaHolder.iv_item_after_sale_service_sale_order_material_product_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).isSelect()) {
                    if (mListener != null) {
                        ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).onScanClick(position);
                    }
                } else {
                    ToastAlone.toast(mContext, "请先选择要关联的售后单");
                }
            }
        });
        // The hint is visible only when no order is selected, so tapping it always shows the
        // choose-an-order toast.
        materiaHolder.tv_item_after_sale_service_sale_order_material_product_number_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastAlone.toast(mContext, "请先选择要关联的售后单");
            }
        });
    }

    /**
     * After each change, forwards the product-code field's full text to the host for the position
     * this watcher was created with; a null Editable is sent as an empty string.
     */
    class EditTextTextWatcher implements TextWatcher {

        private int position;

        public EditTextTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only afterTextChanged reports to the host; the other two callbacks do nothing.
            if (mListener != null) {
                ((AfterSaleServiceSearchSaleOrderMaterialListener) mListener).onProductNumber(position, s != null ? s.toString() : "");
            }
        }
    }

    /**
     * Looks up each row widget once per holder, so binds reuse the references instead of searching
     * the view tree again.
     */
    class AfterSaleServiceSearchSaleOrderMaterialViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_after_sale_service_sale_order_material_name;
        TextView tv_item_after_sale_service_sale_order_material_number_money;

        TextView tv_after_sale_service_sale_order_material_unpack_yes;
        TextView tv_after_sale_service_sale_order_material_unpack_no;
        CheckBox cb_after_sale_service_sale_order_material_unpack_yes;
        CheckBox cb_after_sale_service_sale_order_material_unpack_no;

        EditText et_item_after_sale_service_sale_order_material_product_number;
        ImageView iv_item_after_sale_service_sale_order_material_product_number;
        TextView tv_item_after_sale_service_sale_order_material_product_number_must;
        TextView tv_item_after_sale_service_sale_order_material_product_number_hint;

        TextView tv_after_sale_service_sale_order_material_unpack_must;

        public AfterSaleServiceSearchSaleOrderMaterialViewHolder(View convertView) {
            super(convertView);
            tv_item_after_sale_service_sale_order_material_name = convertView.findViewById(R.id.tv_item_after_sale_service_sale_order_material_name);
            tv_item_after_sale_service_sale_order_material_number_money = convertView.findViewById(R.id.tv_item_after_sale_service_sale_order_material_number_money);

            tv_after_sale_service_sale_order_material_unpack_yes = convertView.findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_yes);
            tv_after_sale_service_sale_order_material_unpack_no = convertView.findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_no);
            cb_after_sale_service_sale_order_material_unpack_yes = convertView.findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_yes);
            cb_after_sale_service_sale_order_material_unpack_no = convertView.findViewById(R.id.cb_after_sale_service_sale_order_material_unpack_no);

            et_item_after_sale_service_sale_order_material_product_number = convertView.findViewById(R.id.et_item_after_sale_service_sale_order_material_product_number);
            iv_item_after_sale_service_sale_order_material_product_number = convertView.findViewById(R.id.iv_item_after_sale_service_sale_order_material_product_number);
            tv_item_after_sale_service_sale_order_material_product_number_must = convertView.findViewById(R.id.tv_item_after_sale_service_sale_order_material_product_number_must);
            tv_item_after_sale_service_sale_order_material_product_number_hint = convertView.findViewById(R.id.tv_item_after_sale_service_sale_order_material_product_number_hint);

            tv_after_sale_service_sale_order_material_unpack_must = convertView.findViewById(R.id.tv_after_sale_service_sale_order_material_unpack_must);
        }
    }

    /**
     * 监听接口。
     */
    interface AfterSaleServiceSearchSaleOrderMaterialListener extends OnRecyclerViewItemClickListener {
        // 设置是否拆封
        void onUnpack(int position, String isUnpack);

        // 获取是否拆封
        String getUnPack(int position);

        // 设置商品码
        void onProductNumber(int position, String productNumber);

        // 获取商品码
        String getProductNumber(int position);

        // 扫描商品码
        void onScanClick(int position);

        // 是否选择了售后单
        boolean isSelect();
    }

}
