/*
 * Base for a view-backed item bound to data of type T. The constructor sets up the view by calling
 * onCreateView, initView and onFinishInflate in that order. setData and notifyDataChanged both
 * refresh through initData and then onFinishInitData; notifyDataChanged calls clear first and
 * reuses the existing mData.
 */
package com.pridezo.emp.ui.order.details.items.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseItem<T> {
    protected Context mContext;
    protected View mView;
    protected T mData;

    public BaseItem(Context context) {
        // Any exception during construction is printed and swallowed, so mView stays null if
        // onCreateView failed, and findViewById then throws NullPointerException.
        try {
            this.mContext = context;

            mView = onCreateView(LayoutInflater.from(context));
            initView();
            onFinishInflate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract View onCreateView(LayoutInflater inflater);

    public abstract void initView();

    public void onFinishInflate() {
    }

    public View getRootView() {
        return mView;
    }

    public void setData(T data) {
        mData = data;
        initData();
        onFinishInitData();
    }

    public abstract void initData();

    public void onFinishInitData() {
    }

    public T getData() {
        return mData;
    }

    public void notifyDataChanged() {
        clear();
        initData();
        onFinishInitData();
    }

    public void clear() {
    }

    public View findViewById(int viewId) {
        return mView.findViewById(viewId);
    }
}
