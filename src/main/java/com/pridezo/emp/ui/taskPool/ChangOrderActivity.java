/*
 * Shows a TaskPoolFrag as this screen's only content. It passes the fragment the string argument
 * "isMaxflag" = "1" and adds it into the framelayout container of activity_chang_order. The
 * load-more and request callbacks it implements have empty bodies, so it does nothing when they
 * fire.
 */
package com.pridezo.emp.ui.taskPool;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.TaskPoolFrag;
import com.pridezo.emp.volley.RequestListener;

import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

public class ChangOrderActivity extends BaseActivity implements OnLoadMoreListener, RequestListener {

    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    @Override
    protected void initViewsAndEvents() {
        // Arguments are attached before the transaction, so the fragment can read them once it is
        // attached.
        TaskPoolFrag fragment =new TaskPoolFrag();
        Bundle bundle=new Bundle();
        bundle.putString("isMaxflag","1");
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();
        // Only this transaction is committed. commit schedules the add on the main thread instead
        // of running it at once, and R.id.framelayout must exist in the layout returned by
        // getContentViewLayoutID.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.framelayout, fragment);
        transaction.commit();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_chang_order;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void requestSuccess(String url, String json, String msg) {

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {

    }
}
