/*
 * A BaseDialog using the DialogFullScreen style and the assembly_dialog_bottom layout, which adds
 * a third title line. It keeps its own references to the second and third title views and
 * overrides both setTitleSecond forms to use them. Null or empty text hides a line.
 */
package com.pridezo.emp.widgets.assembly;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pridezo.emp.R;

/**
 * Dialog 底部类
 */
public class BaseDialogBottom extends BaseDialog {

    /**
     * These hide BaseDialog's tv_title_second and have no initializers, so the values init assigns
     * from the super constructor are kept. An explicit "= null" here would erase them once init
     * returns.
     */
    TextView tv_title_second,tv_title_third;

    public BaseDialogBottom(Context context) {
        super(context, R.style.DialogFullScreen);
    }

    @Override
    protected void init() {
        super.init();
        // mView is set by super.init, so these lookups must follow that call.
        if (mView != null){
            tv_title_second = mView.findViewById(R.id.tv_title_second);
            tv_title_third = mView.findViewById(R.id.tv_title_third);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.assembly_dialog_bottom;
    }

    @Override
    public void setTitleSecond(Spanned second){
        if (tv_title_second == null) {

            return;
        }
        if(TextUtils.isEmpty(second)){
            tv_title_second.setVisibility(View.GONE);
        }else {
            tv_title_second.setVisibility(View.VISIBLE);
            tv_title_second.setText(second);
        }
    }

    public void setTitleThird(String third){
        if (tv_title_third == null) {

            return;
        }
        if(TextUtils.isEmpty(third)){
            tv_title_third.setVisibility(View.GONE);
        }else {
            tv_title_third.setVisibility(View.VISIBLE);
            tv_title_third.setText(third);
        }
    }

    @Override
    public void setTitleSecond(String second){
        if (tv_title_second == null) {

            return;
        }

        if(TextUtils.isEmpty(second)){
            tv_title_second.setVisibility(View.GONE);
        }else {
            tv_title_second.setVisibility(View.VISIBLE);
            tv_title_second.setText(second);
        }
    }
}
