/*
 * Lets subclasses build their own root view through the abstract onCreateView(LayoutInflater) and
 * keeps it in mRootView, where findViewById searches. The remaining BaseFragment hooks are filled
 * with defaults: no event bus, layout id 0, no loading target, and empty visibility and init
 * callbacks.
 */
package com.pridezo.emp.ui.order.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.BaseFragment;
import com.pridezo.lib.eventbus.EventCenter;

public abstract class BaseOrderFragment extends BaseFragment {

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is set only here, so findViewById must not be called before the view is
        // created.
        mRootView = onCreateView(inflater);
        return mRootView;
    }

    protected View findViewById(int viewId){
        return mRootView.findViewById(viewId);
    }

    protected abstract View onCreateView(LayoutInflater inflater);

    @Override
    protected boolean isBindEventBusHere() {
        // The fragment is not bound to the event bus, so the empty hasEventComming is consistent
        // with this.
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 because the view comes from the subclass's onCreateView rather than from a
        // layout id.
        return 0;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }
}
