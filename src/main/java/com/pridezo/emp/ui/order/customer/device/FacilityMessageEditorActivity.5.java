package com.pridezo.emp.ui.order.customer.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class FacilityMessageEditorActivity extends BaseActivity {
    /**
     * Fields stay null until ButterKnife binds the views, so setViewStateLook must run only after
     * binding.
     */
    @BindView(R.id.llayout_other_click)
    LinearLayout llayout_other_click;
    @BindView(R.id.tv_lenght)
    TextView tv_lenght;
    @BindView(R.id.iv_lenght)
    ImageView iv_lenght;
    @BindView(R.id.tv_lenght_show)
    TextView tv_lenght_show;
    @BindView(R.id.tv_lenght_must)
    TextView tv_lenght_must;

    /** Switches the length section into its read-only display state. */
    private void setViewStateLook() {
        // GONE rather than INVISIBLE, so the hidden editing controls leave no empty space in the
        // layout.
        llayout_other_click.setVisibility(View.GONE);
        tv_lenght_must.setVisibility(View.GONE);
        tv_lenght.setVisibility(View.GONE);
        iv_lenght.setVisibility(View.GONE);
        tv_lenght_show.setVisibility(View.VISIBLE);
    }
}
