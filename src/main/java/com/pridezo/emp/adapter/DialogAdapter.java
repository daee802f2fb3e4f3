/*
 * Lists string options in a dialog with a check mark on each row, in either single or multiple
 * mode. In single mode the row whose position equals mIndex is checked; in multiple mode every row
 * whose position appears in mIndexList is checked. The mode also picks which platform layout a new
 * row inflates.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.pridezo.emp.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗选项列表：单选时 setIndex 的一行打勾，多选时 setIndexList 里的各行打勾；
 * 底部弹出样式（setBottomShow）文字居中
 */
public class DialogAdapter extends MyBaseAdapter<String> {

    /**
     * -1 matches no position, since positions start at 0.
     */
    private int mIndex = -1;
    private List<Integer> mIndexList = new ArrayList<>();
    private boolean isMultiple;
    private boolean isBottomShow;

    public DialogAdapter(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        mIndex = index;
        notifyDataSetChanged();
    }

    public void setNoSelcted() {
        setIndex(-1);
    }

    /**
     * Call this before rows are first drawn: the layout is chosen only when a row is inflated, and
     * this setter does not refresh.
     */
    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }

    public void setIndexList(List<Integer> indexList) {
        // A null list becomes empty, so contains never runs on null; for example, [0, 2] checks
        // the first and third rows.
        mIndexList = indexList == null ? new ArrayList<Integer>() : indexList;
        notifyDataSetChanged();
    }

    public void setBottomShow(boolean bottomShow) {
        isBottomShow = bottomShow;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(isMultiple ? android.R.layout.simple_list_item_multiple_choice
                    : android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        tv.setText(getItem(position));
        tv.setGravity(isBottomShow ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setChecked(isMultiple ? mIndexList.contains(position) : position == mIndex);
        return convertView;
    }
}
