// Stand-in for the SwipeToLoadLayout library (not served by Maven Central): load-more callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
