package com.pridezo.emp.ui.order.customer.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

/**
 * Binds HouseDetailActivity's views from the decor view and nulls them on unbind, so the content
 * view must already be set.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {
    private HouseDetailActivity target;

    public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HouseDetailActivity_ViewBinding(HouseDetailActivity target, View source) {
        this.target = target;

        target.tv_hourse_adress = Utils.findRequiredViewAsType(source, R.id.tv_hourse_adress, "field 'tv_hourse_adress'", TextView.class);
        target.tv_zhihuanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_zhihuanzhuangtai, "field 'tv_zhihuanzhuangtai'", TextView.class);
        // The field name differs from the id. Lookup goes by R.id.tv_hourse_changedate, and the
        // quoted name only appears in error messages.
        target.tvHourseChangedate = Utils.findRequiredViewAsType(source, R.id.tv_hourse_changedate, "field 'tvHourseChangedate'", TextView.class);
        target.tv_hourse_remark = Utils.findRequiredViewAsType(source, R.id.tv_hourse_remark, "field 'tv_hourse_remark'", TextView.class);
        target.tv_hourse_lable = Utils.findRequiredViewAsType(source, R.id.tv_hourse_lable, "field 'tv_hourse_lable'", TextView.class);
        target.rl_hourse_lable = Utils.findRequiredViewAsType(source, R.id.rl_hourse_lable, "field 'rl_hourse_lable'", RelativeLayout.class);
        target.llayout_house_technical_means = Utils.findRequiredViewAsType(source, R.id.llayout_house_technical_means, "field 'llayout_house_technical_means'", LinearLayout.class);
        target.tv_hourse_phone = Utils.findRequiredViewAsType(source, R.id.tv_hourse_phone, "field 'tv_hourse_phone'", TextView.class);
    }

    @Override
    public void unbind() {
        HouseDetailActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hourse_adress = null;
        target.tv_zhihuanzhuangtai = null;
        target.tvHourseChangedate = null;
        target.tv_hourse_remark = null;
        target.tv_hourse_lable = null;
        target.rl_hourse_lable = null;
        target.llayout_house_technical_means = null;
        target.tv_hourse_phone = null;
    }
}
