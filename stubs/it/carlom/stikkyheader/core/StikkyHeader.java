// Stand-in for the StikkyHeader library's sticky header: an empty list header as tall as the header view keeps
// the rows below it; scrolling moves the header up by the rows' offset, down to its minimum height.
package it.carlom.stikkyheader.core;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

public class StikkyHeader {
    private final ListView list;
    private final View header;
    private final int minHeight;
    private final HeaderStikkyAnimator animator;
    private final View spacer;

    StikkyHeader(ListView list, View header, int minHeight, HeaderStikkyAnimator animator) {
        this.list = list;
        this.header = header;
        this.minHeight = minHeight;
        this.animator = animator;
        spacer = new View(list.getContext());
        spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, header.getHeight()));
        list.addHeaderView(spacer, null, false);
        if (animator != null) animator.setHeader(header);
        header.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (b - t != ob - ot) {
                    spacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, b - t));
                }
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                update();
            }
        });
    }

    private void update() {
        int max = Math.max(0, header.getHeight() - minHeight);
        int scrolled = list.getFirstVisiblePosition() == 0 && spacer.getParent() != null ? -spacer.getTop() : max;
        float translation = -Math.min(Math.max(scrolled, 0), max);
        header.setTranslationY(translation);
        if (animator != null) animator.onScroll(translation);
    }
}
