// Stand-in for the cube-sdk load-more list's callback (not in the served ultra-ptr).
package in.srain.cube.views.ptr.loadingview;

public interface OnLoadMoreListener {
    void loadMore();
}
