/*
 * Page 1 of SendCardManagerActivity's pager, with the same pull-to-refresh list setup as the
 * delivered fragment. Its rows come from getBaseEntities, which builds 15 locally made entities,
 * not from a request. initViewsAndEvents creates the adapter and wires the list.
 * onFirstUserVisible fills the adapter with one batch and installs a refresh handler. After a
 * one-second delay, that handler replaces the adapter contents with a fresh batch.
 * onFirstUserVisible uses the adapter, so it depends on initViewsAndEvents having run first.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SendCardManagerAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.volley.RequestListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CardUnDeliveredFragment extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener,RequestListener {
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    SendCardManagerAdapter sendCardManagerAdapter;
    private int pageNum = 1;
    private int pageSize = 0;

    @Override
    protected void onFirstUserVisible() {
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is re-armed at the start of each pull, before the delayed reload, so
                // the footer can fire again after the list is replaced.
                mLoadMoreListView.setHasLoadMore(true);
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is cleared first so a refresh replaces rows rather than
                        // appending. Without the clear, one pull would take the list from 15 to 30
                        // rows.
                        sendCardManagerAdapter.clearList();
                        sendCardManagerAdapter.addListBottom(getBaseEntities());
                        mPtrClassicFrameLayout.refreshComplete();
                    }
                }, 1000);


            }
        });
        // First fill of 15 rows. sendCardManagerAdapter must already exist here, or this line
        // throws NullPointerException.
        sendCardManagerAdapter.addListBottom(getBaseEntities());

        // Same header setup as in the delivered fragment: per-fragment update time, immediate
        // re-pull, and no pull on horizontal drags inside the pager.
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Returns a new list on every call with 15 entries for i = 0 to 14. The first value is i as
     * text, and the second is a fixed string with i appended. For i = 3 the entry is ("3", fixed
     * text + "3").
     */
    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<BaseEntity>();
        for (int i = 0; i < 15; i++) {
            list.add(new BaseEntity("" + i, "AAAAAAAAAABBBBBBBBCCCCCCCC" + i));
        }
        return list;
    }

    @Override
    protected void initViewsAndEvents() {
        mLoadMoreListView.setOnItemClickListener(this);
        sendCardManagerAdapter = new SendCardManagerAdapter(getContext());
        mLoadMoreListView.setAdapter(sendCardManagerAdapter);
        mLoadMoreListView.setOnLoadMoreListener(this);
        // The page-1 request runs at setup, before onFirstUserVisible adds the generated rows.
        requestDateFromNet(pageNum);
    }

    private void requestDateFromNet(int pageNumber) {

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
        MethodInfo.onItemClickEnter(parent, position, CardUnDeliveredFragment.class);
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
        // This fragment reuses the delivered fragment's layout, so both bindings look up the same
        // two view ids.
        return R.layout.fragment_card_delivered;
    }
}
