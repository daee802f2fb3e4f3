/*
 * Draws the pull-to-refresh header, made of a label and a frame animation driven by
 * PtrFrameLayout's refresh callbacks. init inflates ptr_header into this view and keeps the
 * AnimationDrawable. The reset, begin and complete callbacks start or stop that animation while
 * setting the label text. onUIPositionChange swaps the label between pull and release text as the
 * drag crosses the refresh offset.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 说明：   下拉刷新动画
 */
public class PtrHeader extends FrameLayout implements PtrUIHandler {

    private LayoutInflater inflater;
    private ViewGroup headView;
    private ImageView imageView;
    private TextView tvHeadTitle;
    private AnimationDrawable animationDrawable;

    public PtrHeader(Context context) {
        this(context, null);
    }

    public PtrHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.inflater = LayoutInflater.from(context);
        headView = (ViewGroup) XMLParseInstrumentation.inflate(inflater, R.layout.ptr_header, this, true);
        imageView = headView.findViewById(R.id.imageView);
        tvHeadTitle = headView.findViewById(R.id.tvHeadTitle);

        imageView.setImageResource(R.drawable.animation_list_prt_head);
        // The cast needs the drawable set on the previous line to be an animation list. Every
        // callback below starts or stops this one instance.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText(R.string.my_ptr_pull_down_to_refresh);
        // Stops the animation so that a reset header stays still until the next refresh begins.
        animationDrawable.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText(R.string.my_ptr_pull_down_to_refresh);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        tvHeadTitle.setText(R.string.my_ptr_refreshing);
        animationDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        // Stops the frames before showing the completion text, so the finished header no longer
        // animates.
        animationDrawable.stop();
        tvHeadTitle.setText(R.string.my_ptr_refresh_complete);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Redraws while the user is dragging in the prepare state.
        if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            invalidate();
        }

        final int mOffsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Crossing back below the threshold while dragging restores the pull text; for example,
        // offset 100, last 105 and current 95. Crossing upward, with last 95 and current 105,
        // shows the release text. Outside a touch in the prepare state, the label keeps what the
        // other callbacks set.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText(R.string.my_ptr_pull_down_to_refresh);
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                tvHeadTitle.setText(R.string.my_ptr_release_to_refresh);
            }
        }
    }

}
