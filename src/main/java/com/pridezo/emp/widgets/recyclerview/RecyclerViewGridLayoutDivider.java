/*
 * Spaces the cells of a grid by the same amount between columns and between rows, with no space on
 * the outer edges. Each column gets a share of the horizontal gap on each side, so every column
 * gives up the same total width. Layout managers that are not grids are treated as one column.
 */
package com.pridezo.emp.widgets.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格的间隔：格子之间横竖都留 space（px），四周不留
 */
public class RecyclerViewGridLayoutDivider extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerViewGridLayoutDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as items being removed, get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每格左右各分一部分间隔，使各列宽度相同
        outRect.left = column * space / spanCount;
        // For example, with 3 columns and a space of 30, the left and right offsets are 0/20,
        // 10/10 and 20/0. Every cell loses 20, and each gap adds up to 30.
        outRect.right = space - (column + 1) * space / spanCount;
        // Only cells below the first row get a top gap.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
