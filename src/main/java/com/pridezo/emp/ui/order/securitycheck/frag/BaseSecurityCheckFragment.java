/*
 * Abstract fragment base that gives empty defaults for the BaseFragment hooks. Subclasses build
 * the root view through the one-argument onCreateView, and the base keeps that view so
 * findViewById can search it.
 */
package com.pridezo.emp.ui.order.securitycheck.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.BaseFragment;
import com.pridezo.lib.eventbus.EventCenter;

public abstract class BaseSecurityCheckFragment extends BaseFragment {

    private View mRootView;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the view comes from the subclass's onCreateView, not from a layout id.
        return 0;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onFirstUserVisible() {

    }


    protected abstract View onCreateView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept for findViewById and is also returned to the framework as the
        // fragment's view.
        mRootView = onCreateView(inflater);
        return mRootView;
    }

    /**
     * Works only after onCreateView. Before that mRootView is null and this call throws a
     * NullPointerException.
     */
    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
