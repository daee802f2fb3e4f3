// Stand-in for the StikkyHeader library (not served by Maven Central): keeps a header view over a list and moves
// it up with the list's scroll until only its minimum height shows.
package it.carlom.stikkyheader.core;

import android.view.View;
import android.widget.ListView;

import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

public class StikkyHeaderBuilder {
    private final ListView list;
    private View header;
    private int minHeightDim;
    private int minHeight;
    private HeaderStikkyAnimator animator;

    private StikkyHeaderBuilder(ListView list) {
        this.list = list;
    }

    public static StikkyHeaderBuilder stickTo(ListView list) {
        return new StikkyHeaderBuilder(list);
    }

    public StikkyHeaderBuilder setHeader(View header) {
        this.header = header;
        return this;
    }

    public StikkyHeaderBuilder minHeightHeaderDim(int dimenRes) {
        this.minHeightDim = dimenRes;
        return this;
    }

    public StikkyHeaderBuilder minHeightHeader(int pixels) {
        this.minHeight = pixels;
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
        this.animator = animator;
        return this;
    }

    public StikkyHeader build() {
        if (header == null) throw new IllegalStateException("The header must be set");
        int min = minHeightDim != 0 ? list.getResources().getDimensionPixelSize(minHeightDim) : minHeight;
        return new StikkyHeader(list, header, min, animator);
    }
}
