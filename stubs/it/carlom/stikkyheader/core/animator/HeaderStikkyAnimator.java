// Stand-in for the StikkyHeader library's header animator: applies the subclass's animations as the header moves.
package it.carlom.stikkyheader.core.animator;

import android.view.View;

public abstract class HeaderStikkyAnimator {
    private View header;
    private AnimatorBuilder builder;

    public abstract AnimatorBuilder getAnimatorBuilder();

    public View getHeader() {
        return header;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    /** translation: how far (negative, in pixels) the header has moved up. */
    public void onScroll(float translation) {
        if (builder == null) builder = getAnimatorBuilder();
        if (builder != null) builder.animate(translation);
    }
}
