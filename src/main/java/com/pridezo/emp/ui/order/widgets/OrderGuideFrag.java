/*
 * One page of the order guide. The position argument chooses the image: positions 1 to 3 show the
 * three guide images, and any other value, including 0 when no argument is given, leaves the image
 * unset. Tapping page 3 records that the guide has been seen and hides the parent container that
 * setmParentLayout supplied.
 */
package com.pridezo.emp.ui.order.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.lib.utils.SpUtil;

/****************
 *
 * 功能描述: 订单引导
 *
 */
public class OrderGuideFrag extends BaseFragment {

    @BindView(R.id.imgGuide)
    ImageView imgGuide;

    public static final String POSITION = "position";
    private int position;
    private ViewGroup mParentLayout;

    /**
     * Must be called before page 3 is tapped, because the click handler uses this field without a
     * null check.
     */
    public void setmParentLayout(ViewGroup mParentLayout) {
        this.mParentLayout = mParentLayout;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_order_guide;
    }

    @Override
    protected void initViewsAndEvents() {

        if (getArguments() != null) {
            position = getArguments().getInt(POSITION);
        }

        switch (position) {
            case 1:
                imgGuide.setImageResource(R.mipmap.guide1);
                break;
            case 2:
                imgGuide.setImageResource(R.mipmap.guide2);
                break;
            case 3:
                imgGuide.setImageResource(R.mipmap.guide3);
                imgGuide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, OrderGuideFrag.class);
                        // Saves the seen flag first, so the guide is marked as viewed even if
                        // hiding the parent then fails.
                        SpUtil.putBooleanShareData("viewedOrderGuide", true);
                        mParentLayout.setVisibility(View.GONE);
                        MethodInfo.onClickEventEnd();
                    }
                });
                break;
        }
    }
}
