// Stand-in for the SwipeToLoadLayout library (not served by Maven Central): refresh callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
