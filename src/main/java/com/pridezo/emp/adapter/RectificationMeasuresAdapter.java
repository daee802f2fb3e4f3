/*
 * Shows hidden-danger items as two-line rows by passing each item's hidden content and reform
 * measures to ApplyForRecordAdapter.twoLineRow.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentPo;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 整改措施列表：每行是隐患内容和它的整改措施
 */
public class RectificationMeasuresAdapter extends MyBaseAdapter<SvcHiddenDangerContentPo> {

    public RectificationMeasuresAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // getItem returns null only past the list's end, and getView asks only for positions below
        // getCount.
        SvcHiddenDangerContentPo po = getItem(position);
        return ApplyForRecordAdapter.twoLineRow(mContext, convertView, parent, po.getHiddenContent(), po.getReformMeasures());
    }
}
