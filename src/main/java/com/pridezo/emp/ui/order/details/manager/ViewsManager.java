/*
 * Holds a root view and switches on a DetailsType, with one case for each of four order-details
 * states plus a default; each branch, including the default, ends without touching any view.
 */
package com.pridezo.emp.ui.order.details.manager;

import android.content.Context;
import android.view.View;

import com.pridezo.emp.ui.order.details.enums.DetailsType;

public class ViewsManager extends BaseOrderDetailsManager {

    View rootView;

    public ViewsManager(Context context) {
        super(context);
    }

    public void associateRootView(View rootView){
        this.rootView = rootView;
    }

    /**
     * A null type throws NullPointerException at the switch, as with any switch on an enum.
     */
    public void controlViewsByType(DetailsType type){
        switch (type){
            case TYPE_BEFORE_VISIT:
                break;
            case TYPE_COMPLETE_ORDER:
                break;
            case TYPE_IN_SERVICE_AFTER_MAINTENANCE:
                break;
            case TYPE_IN_SERVICE_BEFORE_MAINTENANCE:
                break;
            default:
                break;
        }
    }

}
