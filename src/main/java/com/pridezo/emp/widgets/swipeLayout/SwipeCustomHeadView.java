/*
 * Header for a swipe-to-refresh layout that changes its prompt text with pull distance and runs a
 * frame animation while refreshing. The layout drives it through onMove, onRelease, onRefresh,
 * onComplete and onReset. onFinishInflate must have bound the text and image views first, because
 * these callbacks use them.
 */
package com.pridezo.emp.widgets.swipeLayout;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.pridezo.emp.R;

/**
 * 下拉刷新自定义样式（下拉状态、刷新完成、刷新状态的ui转变）
 */
public class SwipeCustomHeadView extends SwipeRefreshHeaderLayout {
    /**
     * 下拉刷新文字
     */
    private TextView tvRefresh;
    /**
     * 是否旋转
     */
    private boolean rotated = false;
    /**
     * 图片
     */
    private ImageView progressBar;
    /**
     * 动画
     */
    private AnimationDrawable animationDrawable;

    /**
     * 头部高度
     */
    private int mHeaderHeight = this.getResources().getDimensionPixelOffset(R.dimen.dp_80);

    public SwipeCustomHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeCustomHeadView(Context context) {
        this(context, null);
    }

    public SwipeCustomHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvRefresh = findViewById(R.id.tvRefresh);
        progressBar = findViewById(R.id.head_refresh_view);
        progressBar.setImageResource(R.drawable.animation_list_prt_head);
        // The cast requires the image resource to be an AnimationDrawable (an animation-list). It
        // is kept so onRefresh, onComplete and onReset can start and stop it.
        animationDrawable = (AnimationDrawable) progressBar.getDrawable();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onMove(int y, boolean isComplete, boolean automatic) {
        // The text only changes while a pull is in progress, not during the completion scroll.
        if (!isComplete) {
            /**
             * 如果下拉大于头部或者自动拉开一定高度
             */
            if (y > mHeaderHeight) {
                // Past the header height (80dp) the prompt invites release, and below it the
                // prompt asks to pull further. At exactly that height the text stays as it was.
                if (!rotated) {
                    rotated = true;
                }
                tvRefresh.setText(R.string.my_ptr_release_to_refresh);

            } else if (y < mHeaderHeight) {
                if (rotated) {
                    rotated = false;
                }
                tvRefresh.setText(R.string.my_ptr_pull_down_to_refresh);
            }
        }
    }

    @Override
    public void onRelease() {
        tvRefresh.setText(R.string.my_ptr_pull_down_to_refresh);
    }

    @Override
    public void onComplete() {
        rotated = false;
        // Frames keep playing for 500 ms after completion while the text already reads complete;
        // onReset stops them at once.
        postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animationDrawable.stop();
                    }
                },
                500);
        tvRefresh.setText(R.string.my_ptr_refresh_complete);
    }

    @Override
    public void onReset() {
        rotated = false;
        animationDrawable.stop();
        tvRefresh.setText(R.string.my_ptr_pull_down_to_refresh);
    }

    @Override
    public void onRefresh() {
        // start() runs the frame loop, and stop() in onComplete or onReset ends it.
        animationDrawable.start();
        tvRefresh.setText(R.string.my_ptr_refreshing);
    }

}
