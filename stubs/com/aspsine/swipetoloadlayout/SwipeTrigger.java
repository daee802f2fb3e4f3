// Stand-in for the SwipeToLoadLayout library's header/footer callbacks while a pull goes on.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y: how far the header (positive) or footer (negative) is pulled out, in pixels. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
