/*
 * Binds and releases the search input field of the activity. The two-argument constructor finds
 * the view by id under the given root and fails if it is missing or is not a ClearEditText. The
 * one-argument form uses the window's decor view as that root.
 */
package com.pridezo.emp.ui.order.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;

public class SearchCustomerMessageNameActivity_ViewBinding implements Unbinder {
    private SearchCustomerMessageNameActivity target;

    public SearchCustomerMessageNameActivity_ViewBinding(SearchCustomerMessageNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchCustomerMessageNameActivity_ViewBinding(SearchCustomerMessageNameActivity target, View source) {
        this.target = target;

        target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", ClearEditText.class);
    }

    @Override
    public void unbind() {
        SearchCustomerMessageNameActivity target = this.target;
        // Nulling target on the first call makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_searchNameCode = null;
    }
}
