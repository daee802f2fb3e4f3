/*
 * Puts other layouts into the slot of one target view. On the first showLayout it finds the
 * target's parent, its child index and its layout params, then swaps each requested view into that
 * index using the saved params. The target itself stays in the view field, while currentView
 * records what occupies the slot.
 */
package com.pridezo.lib.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把目标视图在父布局中的位置换成加载中、出错、无数据等布局，restoreView 时换回目标视图
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        super();
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        // A detached target falls back to the window's content frame, found through its root view.
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        int count = parentView.getChildCount();
        for (int index = 0; index < count; index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        // Deferred to the first swap so the target is already attached to its parent when its
        // position is looked up.
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 已经在这个位置上的视图不再替换
        if (parentView.getChildAt(viewIndex) != view) {
            // A view can have only one parent, so it is detached from any current parent before
            // being added here.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            parentView.removeViewAt(viewIndex);
            // The target's original layout params are reused for every replacement, so a loading
            // layout, for example, gets the same size and margins as the content it covers.
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated with no parent; showLayout supplies the layout params when it inserts the view.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
