/*
 * Turns a long press on an item's view into deletion after a confirmation dialog. The constructor
 * attaches one shared long-click listener to the touch view if one is given, otherwise to the
 * host. On confirm, an optional DelWatcher decides whether the host is removed from its parent.
 */
package com.pridezo.emp.ui.order.details.items;

import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.utils.MyDialog;

public class ItemManager {
    private DelWatcher mDelWatcher;
    View.OnLongClickListener mDelListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            MyDialog.dialog2Btn(mHost.getContext(), "确认删除本条目吗?", "取消", "确认", new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {
                }

                @Override
                public void rightOnclick() {
                    if (mDelWatcher != null) {
                        // With a watcher, the host is removed only if onDel returns true and it is
                        // still attached; without a watcher it is removed straight away.
                        if (mDelWatcher.onDel(item)) {
                            if (mHost != null && mHost.getParent() != null){
                                ViewGroup parent = (ViewGroup) mHost.getParent();
                                parent.removeView(mHost);
                            }
                        }
                    } else {
                        ViewGroup parent = (ViewGroup) mHost.getParent();
                        parent.removeView(mHost);
                    }
                }

                @Override
                public void dismiss() {
                }
            });
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    };
    private View mHost;
    private View mTouchView;
    private BaseItem item;

    public ItemManager(View host, BaseItem item) {
        this(host, null, item);
    }

    /**
     * mDelListener reads mHost, item and mDelWatcher only when a dialog is confirmed, so a watcher
     * added after construction still applies.
     */
    public ItemManager(View host, View touchView, BaseItem item) {
        this.mHost = host;
        this.mTouchView = touchView;
        this.item = item;
        setDelListener();
    }

    /**
     * 长按条目，自动触发删除窗口
     */
    public void setDelListener() {
        if (mTouchView != null)
            mTouchView.setOnLongClickListener(mDelListener);
        else
            mHost.setOnLongClickListener(mDelListener);
    }

    public void addDelWatcher(DelWatcher dw) {
        // Only one watcher is kept; a later call replaces the earlier one.
        this.mDelWatcher = dw;
    }

    public void setDelAvailable(boolean b) {
        // Only false has an effect: it clears the listener from the same view setDelListener used.
        // Call setDelListener to attach it again.
        if (b == false) {
            if (mTouchView != null)
                mTouchView.setOnLongClickListener(null);
            else
                mHost.setOnLongClickListener(null);
        }
    }
}
