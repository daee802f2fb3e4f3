/*
 * Builds a photo cell that inflates its own layout, binds four image views, and switches from an
 * empty placeholder to showing a photo once setData is called. From then on, its delete button
 * reports the cell to a listener set from outside.
 */
package com.pridezo.emp.common.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.common.manager.image.ImageShower;

public class IncrementItemLayout extends FrameLayout {

    @BindView(R.id.increment_iv)
    ImageView increment_iv;
    @BindView(R.id.increment_delete)
    ImageView increment_delete;
    @BindView(R.id.iv_photo_must)
    ImageView iv_photo_must;
    @BindView(R.id.increment_add)
    ImageView increment_add;

    /**
     * Optional; a delete click with no listener set does nothing.
     */
    private IncrementItemLayoutOnClick mClick;

    public IncrementItemLayout(Context context,boolean isMust) {
        super(context);
        init(isMust);
    }

    private void init(boolean isMust){
        //关联Item布局
        XMLParseInstrumentation.inflate(LayoutInflater.from(getContext()), R.layout.view_increment_item,this);

        // Must follow the inflate, since binding looks up the inflated views and throws if they
        // are missing.
        ButterKnife.bind(this);
        // When false, the must-have marker keeps whatever visibility the layout gives it.
        if (isMust) {
            iv_photo_must.setVisibility(VISIBLE);
        }
    }

    public void setVisibilityMust(boolean isVisibility) {
        if (isVisibility) {
            iv_photo_must.setVisibility(VISIBLE);
        } else {
            iv_photo_must.setVisibility(GONE);
        }

    }

    /**
     * Shows the photo at phth and hides the marker and the add icon. isVisibility can only show
     * the delete button, never hide it, and isFirst is passed on to ImageShower.
     */
    public void setData(String phth,boolean isVisibility,boolean isFirst){

        if(isVisibility){
            increment_delete.setVisibility(VISIBLE);
        }
        iv_photo_must.setVisibility(GONE);
        increment_add.setVisibility(GONE);
        increment_iv.setVisibility(VISIBLE);
        ImageShower.getInstance().showImage(increment_iv, phth, isFirst);

        // Each call replaces the previous delete listener.
        increment_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IncrementItemLayout.class);
                if(mClick!=null){
                    mClick.delete(IncrementItemLayout.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Swaps only the image; the other icons keep their visibility.
     */
    public void setReImage(String path){
        ImageShower.getInstance().showImage(increment_iv, path, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setIncrementItemLayoutOnClick(IncrementItemLayoutOnClick click){
        mClick = click;
    }

    public interface IncrementItemLayoutOnClick{
        void delete(IncrementItemLayout layout);
    }
}
