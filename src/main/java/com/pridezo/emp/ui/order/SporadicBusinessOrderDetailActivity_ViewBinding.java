/*
 * Binds the order detail screen's views to fields of SporadicBusinessOrderDetailActivity and later
 * releases them. The constructor looks up each view by resource id under a source view and stores
 * it on the activity. unbind sets every one of those fields back to null and drops the activity
 * reference. The calls must come in that order, and unbind may run only once per binding.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.assembly.ImageListView;

public class SporadicBusinessOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it stays set until unbind, and a null value marks the
     * binding as already cleared.
     */
    private SporadicBusinessOrderDetailActivity target;

    public SporadicBusinessOrderDetailActivity_ViewBinding(SporadicBusinessOrderDetailActivity target) {
        // Searches the activity window's decor view, so the content layout must already be set on
        // the window, or the first lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public SporadicBusinessOrderDetailActivity_ViewBinding(SporadicBusinessOrderDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if no view with this id exists under source or
        // if it is not of the given class; the quoted text only names the field in that message. A
        // failure stops the constructor, leaving the fields above it set and those below it unset.
        target.nsv_sporadic_business_order_detail = Utils.findRequiredViewAsType(source, R.id.nsv_sporadic_business_order_detail, "field 'nsv_sporadic_business_order_detail'", NestedScrollView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layoutNoData, "field 'layoutNoData'", LinearLayout.class);
        target.tv_sporadic_business_order_detail_no = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_no, "field 'tv_sporadic_business_order_detail_no'", TextView.class);
        target.tv_sporadic_business_order_detail_service_item = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_service_item, "field 'tv_sporadic_business_order_detail_service_item'", TextView.class);
        target.tv_sporadic_business_order_detail_quotation = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_quotation, "field 'tv_sporadic_business_order_detail_quotation'", TextView.class);
        target.tv_sporadic_business_order_detail_received_money = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_received_money, "field 'tv_sporadic_business_order_detail_received_money'", TextView.class);
        target.tv_sporadic_business_order_detail_reason = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_reason, "field 'tv_sporadic_business_order_detail_reason'", TextView.class);
        target.tv_sporadic_business_order_detail_reason_title = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_reason_title, "field 'tv_sporadic_business_order_detail_reason_title'", TextView.class);
        target.tv_sporadic_business_order_detail_reference = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_reference, "field 'tv_sporadic_business_order_detail_reference'", TextView.class);
        target.tv_sporadic_business_order_detail_remark = Utils.findRequiredViewAsType(source, R.id.tv_sporadic_business_order_detail_remark, "field 'tv_sporadic_business_order_detail_remark'", TextView.class);
        // ImageListView is a project widget, so the class check here rejects a view of any other
        // type placed under this id.
        target.imagelistview_sporadic_business_order_detail_image = Utils.findRequiredViewAsType(source, R.id.imagelistview_sporadic_business_order_detail_image, "field 'imagelistview_sporadic_business_order_detail_image'", ImageListView.class);
        target.recyclerview_sporadic_business_order_detail_workorder = Utils.findRequiredViewAsType(source, R.id.recyclerview_sporadic_business_order_detail_workorder, "field 'recyclerview_sporadic_business_order_detail_workorder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SporadicBusinessOrderDetailActivity target = this.target;
        // Reading and clearing this.target first makes a second unbind fail loudly instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its view references; any code reading these
        // fields after unbind sees null.
        target.nsv_sporadic_business_order_detail = null;
        target.layoutNoData = null;
        target.tv_sporadic_business_order_detail_no = null;
        target.tv_sporadic_business_order_detail_service_item = null;
        target.tv_sporadic_business_order_detail_quotation = null;
        target.tv_sporadic_business_order_detail_received_money = null;
        target.tv_sporadic_business_order_detail_reason = null;
        target.tv_sporadic_business_order_detail_reason_title = null;
        target.tv_sporadic_business_order_detail_reference = null;
        target.tv_sporadic_business_order_detail_remark = null;
        target.imagelistview_sporadic_business_order_detail_image = null;
        target.recyclerview_sporadic_business_order_detail_workorder = null;
    }
}
