/*
 * Adapter for material request records: each MaterialApplyInfoBean becomes one row, with the
 * storage location as the title and the apply time plus status as the subtitle. It also holds
 * twoLineRow, the row builder that the other simple adapters in this package reuse.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.MaterialApplyInfoBean;

/**
 * 材料申请记录列表：每行是申请的库位、申请时间和状态
 */
public class ApplyForRecordAdapter extends MyBaseAdapter<MaterialApplyInfoBean> {

    public ApplyForRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        MaterialApplyInfoBean bean = getItem(position);
        return twoLineRow(mContext, convertView, parent, bean.getStorageLocationName(),
                bean.getApplyTime() + "  " + bean.getStatusValue());
    }

    /** A row of android's two-line list item with the given texts. */
    static View twoLineRow(Context context, View convertView, ViewGroup parent, String title, String subtitle) {
        // A recycled row is reused as is. A new one is inflated against the parent for layout
        // params but not attached, because the list view attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(subtitle);
        return convertView;
    }
}
