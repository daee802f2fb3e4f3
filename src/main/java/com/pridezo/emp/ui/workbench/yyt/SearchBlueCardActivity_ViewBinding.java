/*
 * Binds the list, search text, no-device label and read button of the search screen onto fields of
 * SearchBlueCardActivity and releases them in unbind. Construction must come after the content
 * view is set. unbind can be called only once, because the cleared target makes a second call
 * throw.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SearchBlueCardActivity_ViewBinding implements Unbinder {
    private SearchBlueCardActivity target;

    public SearchBlueCardActivity_ViewBinding(SearchBlueCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchBlueCardActivity_ViewBinding(SearchBlueCardActivity target, View source) {
        this.target = target;

        target.blueCardList = Utils.findRequiredViewAsType(source, R.id.bluecard_list, "field 'blueCardList'", ListView.class);
        target.searchBlueTv = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'searchBlueTv'", TextView.class);
        target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tvNoDevice'", TextView.class);
        // This layout must also contain a Button with id btn_read, or this lookup throws; the
        // other device-search binding has no such view.
        target.btn_read = Utils.findRequiredViewAsType(source, R.id.btn_read, "field 'btn_read'", Button.class);
    }

    @Override
    public void unbind() {
        SearchBlueCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.blueCardList = null;
        target.searchBlueTv = null;
        target.tvNoDevice = null;
        target.btn_read = null;
    }
}
