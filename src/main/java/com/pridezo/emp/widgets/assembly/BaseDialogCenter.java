/*
 * A BaseDialog built with the MyLoadDialog style and the assembly_dialog_center layout; it adds no
 * behavior of its own.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;

import com.pridezo.emp.R;

/**
 * Dialog 居中类
 */
public class BaseDialogCenter extends BaseDialog {

    public BaseDialogCenter(Context context) {
        super(context, R.style.MyLoadDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_dialog_center;
    }

}
