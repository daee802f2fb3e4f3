/*
 * Renders one material line of a template: a bullet with the material number, name and maintenance
 * channel mark, and the amount as "x " plus the formatted value. The row turns a lighter grey when
 * the amount exceeds the stock count. initView must run before initData, which writes into the two
 * text views initView finds.
 */
package com.pridezo.emp.ui.order.serve.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.utils.MathUtil;

public class ItemTemplateSubItem extends BaseItem<EmpSampleMaterialBean> {

    private TextView tvname;
    private TextView tvcount;

    public ItemTemplateSubItem(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        return !(layoutInflater instanceof LayoutInflater)
                ? layoutInflater.inflate(R.layout.item_template_sub_item, null)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_template_sub_item, null);
    }

    @Override
    public void initView() {
        tvname = (TextView) findViewById(R.id.tv_item_name);
        tvcount = (TextView) findViewById(R.id.tv_item_count);
    }

    @Override
    public void initData() {
        // For example, amount 3 and stock 2 give 1, so both texts get the lighter #969696. Equal
        // or smaller amounts use the darker #585858.
        if(mData.getAmount().compareTo(mData.getStockCount())==1){//模板使用数大于库存数
            tvname.setTextColor(Color.parseColor("#969696"));
            tvcount.setTextColor(Color.parseColor("#969696"));
        }else{
            tvname.setTextColor(Color.parseColor("#585858"));
            tvcount.setTextColor(Color.parseColor("#585858"));
        }
        if (!TextUtils.isEmpty(mData.getMaterialName())) {
            // A null channel mark adds nothing after the two spaces.
            tvname.setText("·"+mData.getMaterialNo()+mData.getMaterialName()+"  "+(mData.getMaintenanceChannelMark()==null?"":mData.getMaintenanceChannelMark()));
        }
        if(mData.getAmount()!=null){
            tvcount.setText("x "+ MathUtil.formatMoney(mData.getAmount().doubleValue()));
        }
    }

    @Override
    public void clear() {

    }
}
