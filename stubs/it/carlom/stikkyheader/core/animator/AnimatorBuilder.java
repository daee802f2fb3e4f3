// Stand-in for the StikkyHeader library's animation list: vertical parallax moves a view back by half the header's
// movement, so it scrolls at half speed.
package it.carlom.stikkyheader.core.animator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    private final List<View> parallax = new ArrayList<>();

    public static AnimatorBuilder create() {
        return new AnimatorBuilder();
    }

    public AnimatorBuilder applyVerticalParallax(View view) {
        if (view != null) parallax.add(view);
        return this;
    }

    void animate(float translation) {
        for (View v : parallax) {
            v.setTranslationY(-translation / 2f);
        }
    }
}
