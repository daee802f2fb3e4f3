/*
 * Shows purchase amounts from a list of Integers, where the last entry is always labelled 其他
 * instead of its number, and highlights the entry at mPosition. The selection is held only in
 * mPosition and is set from outside through setmPosition; the caller must refresh the adapter
 * afterwards for the change to show.
 */
package com.pridezo.emp.adapter.yyt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;

import java.util.List;

/**
 * 气表购气数据适配器
 */
public class GasPurchaseAdapter extends MyBaseAdapter<Integer> {

    //记录选中条目位置
    private int mPosition = -1;
    private int mOtherNumber = 0;

    /**
     * The caller's list object is stored in the base adapter's list field, so it must be non-null,
     * and its last element is treated as the 其他 entry.
     */
    public GasPurchaseAdapter(Context context, List<Integer> list) {
        super(context);
        this.list = list;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmOtherNumber() {
        return mOtherNumber;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if ( !( inflater instanceof LayoutInflater))
            {
                convertView = inflater.inflate(R.layout.item_gaspurchase, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.item_gaspurchase, null);
            }
            viewHolder.tv_item_gaspurchase_number = convertView
                    .findViewById(R.id.tv_item_gaspurchase_number);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Example: for the list 50, 100, 200, 0, positions 0 to 2 show 50, 100 and 200, while
        // position 3 shows 其他 whatever its value. A one-element list shows only 其他.
        if (position != list.size() - 1) {
            viewHolder.tv_item_gaspurchase_number
                    .setText(""+String.valueOf(list.get(position)));
        } else {
            viewHolder.tv_item_gaspurchase_number
                    .setText("其他");
        }
        // The default border is reset on every call because convertView may be a recycled row that
        // was previously selected; the selected border then overrides it. An mPosition of -1
        // matches no row.
        convertView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_dedede));
        //判断是否选中
        if (mPosition == position) {
            convertView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_stroke_80badc));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_item_gaspurchase_number;
    }

}
