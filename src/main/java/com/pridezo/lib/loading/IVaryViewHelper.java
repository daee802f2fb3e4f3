/*
 * Swap contract: showLayout puts a view in the target's place, and restoreView brings the original
 * target back.
 */
package com.pridezo.lib.loading;

import android.content.Context;
import android.view.View;

/**
 * 在一个视图的位置上切换显示其它布局
 */
public interface IVaryViewHelper {

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    View inflate(int layoutId);

    Context getContext();

    View getView();
}
