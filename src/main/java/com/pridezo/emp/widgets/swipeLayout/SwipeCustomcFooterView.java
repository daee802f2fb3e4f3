/*
 * Footer for a swipe-to-load-more layout. An arrow flips as the upward pull crosses the footer
 * height, and a spinning view replaces it while loading. The three animations are loaded in the
 * constructor and the two views are bound in onFinishInflate, so both must happen before the
 * layout calls onMove, onLoadMore, onComplete or onReset. rotated remembers which way the arrow
 * points, so each flip plays only once per crossing.
 */
package com.pridezo.emp.widgets.swipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.pridezo.emp.R;

public class SwipeCustomcFooterView extends SwipeLoadMoreFooterLayout {
    /**
     * 是否旋转
     */
    private boolean rotated = false;
    /**
     * 图片
     */
    private ImageView ivArrow;
    /**
     * 进度条
     */
    private View progressBar;
    /**
     * 向上旋转动画
     */
    private Animation rotateUp;
    /**
     * 向下旋转动画
     */
    private Animation rotateDown;

    /**
     * 转圈动画
     */
    private Animation rotaRefreshingAnimation;

    /**
     * 尾部高度
     */
    private int mFooterHeight = this.getResources().getDimensionPixelOffset(R.dimen.dp_60);

    public SwipeCustomcFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rotateUp = AnimationUtils.loadAnimation(context, R.anim.swipe_refresh_rotate_up);
        rotateDown = AnimationUtils.loadAnimation(context, R.anim.swipe_refresh_rotate_down);
        rotaRefreshingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
    }

    public SwipeCustomcFooterView(Context context) {
        this(context, null);
    }

    public SwipeCustomcFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivArrow = findViewById(R.id.ivArrow);
        progressBar = findViewById(R.id.swipe_refresh_footer_loading_more);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // During a drag the arrow is shown, and any spinner left from a previous load is hidden
        // and stopped.
        if (!isComplete) {
            ivArrow.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progressBar.clearAnimation();
            /**
             * 如果上拉大于尾部或者自动拉开一定高度
             */
            if (-y >= mFooterHeight) {
                // y is negative for an upward pull, so -y is the distance. With a 60dp footer,
                // reaching 60dp flips the arrow up, and dropping back below flips it down.
                if (!rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateUp);
                    rotated = true;
                }
            } else {
                if (rotated) {
                    ivArrow.clearAnimation();
                    ivArrow.startAnimation(rotateDown);
                    rotated = false;
                }
            }
        }
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onComplete() {
        // The spinner stays for 500 ms after loading ends, while the arrow is hidden at once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressBar.clearAnimation();
            }
        }, 500);

        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);
    }

    @Override
    public void onReset() {
        rotated = false;
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);
        progressBar.clearAnimation();
    }

    @Override
    public void onLoadMore() {
        // The arrow is hidden and its flip is cancelled, and the spinner takes its place with the
        // loading rotation.
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        // setAnimation and startAnimation both attach the same rotation; the start call makes it
        // run now.
        progressBar.setAnimation(rotaRefreshingAnimation);
        progressBar.startAnimation(rotaRefreshingAnimation);
    }
}
