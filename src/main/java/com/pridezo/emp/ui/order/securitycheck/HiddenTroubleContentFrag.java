/*
 * A BaseOrderFragment subclass whose only member, the onCreateView override, ignores the given
 * inflater and returns no view.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.LayoutInflater;
import android.view.View;

import com.pridezo.emp.ui.order.base.BaseOrderFragment;

/**
 * 隐患内容类
 */
public class HiddenTroubleContentFrag extends BaseOrderFragment {


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return null;
    }

}
