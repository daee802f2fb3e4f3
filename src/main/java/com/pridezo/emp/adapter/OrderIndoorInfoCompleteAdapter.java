/*
 * Reuses ImageListHistoryAdapter's row for the indoor photo groups of a finished order. It adds a
 * tap that asks the Listener to open the group at its first image.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.ui.order.historyorder.adpter.ImageListHistoryAdapter;

/**
 * 已完成工单的户内照片分组：行同 ImageListHistoryAdapter（标题和张数），点行从该组第一张图打开
 */
public class OrderIndoorInfoCompleteAdapter extends ImageListHistoryAdapter {
    private Listener mListener;

    public OrderIndoorInfoCompleteAdapter(Context context, Listener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        // The parent builds and binds the row; only the click handling is added on top.
        View view = super.createView(position, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is the group index and 0 is the first image in it, so a tap
                    // always opens the group from its start.
                    mListener.openHiddenTroubleDetailImageActivity(position, 0);
                }
            }
        });
        return view;
    }

    public interface Listener {
        /**
         * @param intParentItem 分组位置
         * @param imagePosition 组内图片位置
         */
        void openHiddenTroubleDetailImageActivity(int intParentItem, int imagePosition);
    }
}
