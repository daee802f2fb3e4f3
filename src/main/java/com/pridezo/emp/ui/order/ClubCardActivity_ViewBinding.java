/*
 * Finds seven views in the club card screen's layout by id and stores each one in a field of the
 * activity. Calling unbind sets those fields back to null. The two-argument constructor does the
 * work, and the one-argument form searches the activity's whole window. A binding can be unbound
 * only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ExpandableListViewForScrollView;

public class ClubCardActivity_ViewBinding implements Unbinder {
    private ClubCardActivity target;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, or the
     * required lookups fail.
     */
    public ClubCardActivity_ViewBinding(ClubCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClubCardActivity_ViewBinding(ClubCardActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, and the
        // quoted field name goes into the error message.
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.exp_club_card, "field 'expandableListView'", ExpandableListViewForScrollView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rly_button = Utils.findRequiredViewAsType(source, R.id.rly_button, "field 'rly_button'", RelativeLayout.class);
        target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'cbSelect'", CheckBox.class);
        target.rly_cbSelect = Utils.findRequiredViewAsType(source, R.id.rly_cbSelect, "field 'rly_cbSelect'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and cleared first, so a second unbind finds null and
        // throws instead of quietly running again.
        ClubCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
        target.scrollView = null;
        target.tv_content = null;
        target.rly_button = null;
        target.btnCancleOrder = null;
        target.cbSelect = null;
        target.rly_cbSelect = null;
    }
}
