/*
 * A list screen with pull-to-refresh and load-more, hosted as page 0 of the pager in
 * SendCardManagerActivity. initViewsAndEvents creates the adapter, wires item-click and load-more
 * callbacks to this fragment, and passes page 1 to requestDateFromNet. onFirstUserVisible installs
 * the refresh handler. A pull waits one second, resets pageNum to 1, passes it to
 * requestDateFromNet, and then ends the refresh. The RequestListener callbacks requestSuccess and
 * requestFail are where request results come back to this fragment.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SendCardManagerAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.volley.RequestListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

public class CardDeliveredFragment extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener,RequestListener {
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    SendCardManagerAdapter sendCardManagerAdapter;
    /**
     * 1-based page counter. It starts at 1 and every pull-to-refresh sets it back to 1 before
     * requesting.
     */
    private int pageNum = 1;
    private int pageSize = 0;
    @Override
    protected void onFirstUserVisible() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // View.postDelayed runs the Runnable on the UI thread after 1000 ms. The page
                // reset and request therefore happen on the main thread, and the refresh header
                // stays visible for at least that second.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNum = 1;
                        requestDateFromNet(pageNum);
                        // refreshComplete is called as soon as requestDateFromNet returns, so the
                        // header hides without waiting for requestSuccess or requestFail.
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);


            }
        });

        // Ties the header's stored last-update time to this fragment, so its refresh time is
        // tracked apart from other screens.
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // Lets a new pull start straight after refreshComplete, with no wait for the header to
        // finish retracting.
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        // Horizontal drags do not start a pull, so a swipe between the pager's tabs is not taken
        // as a refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
    }

    private void requestDateFromNet(int pageNumber) {

    }

    @Override
    protected void initViewsAndEvents() {
        mLoadMoreListView.setOnItemClickListener(this);
        // The adapter is created here and nowhere else. Any code that touches
        // sendCardManagerAdapter must run after this method.
        sendCardManagerAdapter = new SendCardManagerAdapter(getContext());
        mLoadMoreListView.setAdapter(sendCardManagerAdapter);
        mLoadMoreListView.setOnLoadMoreListener(this);
        requestDateFromNet(pageNum);
    }

    @Override
    public void loadMore() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item click is bracketed by MethodInfo enter and end calls. Any click handling added
        // later belongs between the two.
        MethodInfo.onItemClickEnter(parent, position, CardDeliveredFragment.class);
        MethodInfo.onItemClickEnd();
    }

    @Override
    public void requestSuccess(String tag, String result, String requestMethod) {

    }

    @Override
    public void requestFail(String tag, String errorValue, int jsonType, String requestMethod) {

    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain ptrClassicFrameLayout and loadmoreList_record, because the view
        // binding requires both.
        return R.layout.fragment_card_delivered;
    }
}
