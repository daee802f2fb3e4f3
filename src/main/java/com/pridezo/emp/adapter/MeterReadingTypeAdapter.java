/*
 * Lists meter reading note types in single-choice style and checks the row whose description text
 * equals the chosen type. setType stores that text and redraws, so rows are matched by text, not
 * by position or id.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.pridezo.dataaccess.basedata.domain.AmrReadMeterNotePo;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 抄表备注类型列表：与 setType 给出的描述相同的一行打勾
 */
public class MeterReadingTypeAdapter extends MyBaseAdapter<AmrReadMeterNotePo> {

    private String mType;

    public MeterReadingTypeAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        String describe = getItem(position).getNoteDescribe();
        CheckedTextView tv = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        tv.setText(describe);
        // A null description is never checked, and a null mType checks nothing, because equals
        // with null is false.
        tv.setChecked(describe != null && describe.equals(mType));
        return convertView;
    }
}
