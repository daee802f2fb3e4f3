/*
 * Adds text-change notification and delete wiring to BaseItem. addContrastWatchable attaches a
 * watcher to an EditText, and every later edit calls the registered OnDiffListener with this item.
 * setDelAvailable and addDelWatcher are forwarded unchanged to an ItemManager built on the root
 * view.
 */
package com.pridezo.emp.ui.order.details.items.base;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.pridezo.emp.ui.order.details.items.DelWatcher;
import com.pridezo.emp.ui.order.details.items.ItemManager;

public abstract class BaseDetailsItem<T> extends BaseItem<T> {
    /**
     * Assigned only after BaseItem's constructor has run onCreateView, initView and
     * onFinishInflate. It therefore receives the inflated mView, but it is still null inside those
     * callbacks, so setDelAvailable and addDelWatcher must not be called from them.
     */
    private ItemManager mManager = new ItemManager(mView, this);

    /**
     * These fields have no initializer, so values stored by addContrastWatchable during the
     * superclass constructor callbacks are not reset afterwards.
     */
    EditText editText;
    TextView textView;
    OnDiffListener onDiffListener;

    public void setOnDiffListener(OnDiffListener onDiffListener) {
        this.onDiffListener = onDiffListener;
    }

    public BaseDetailsItem(Context context) {
        super(context);
    }

    public void setDelAvailable(boolean delAvailable) {
        mManager.setDelAvailable(delAvailable);
    }

    public void addDelWatcher(DelWatcher delWatcher) {
        mManager.addDelWatcher(delWatcher);
    }

    protected void addContrastWatchable(EditText editText, TextView textView) {
        this.editText = editText;
        this.textView = textView;

        // Each call attaches another watcher, so two calls on one EditText fire onDiff twice per
        // edit. A null in either argument attaches none.
        if (editText != null && textView != null) {
            editText.addTextChangedListener(new ItemTextWatcher());
        }
    }

    class ItemTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exceptions thrown by the listener are printed here rather than propagated into the
            // EditText's change dispatch.
            try {
                if (BaseDetailsItem.this.onDiffListener != null) {
                    BaseDetailsItem.this.onDiffListener.onDiff(BaseDetailsItem.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
