/*
 * Lists service companies by name using PopAdapter's bindName, so the row whose company name
 * equals the value from setCompanyName gets the highlight color and the tick.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.emp.base.MyBaseAdapter;

/**
 * 服务公司弹窗列表：setCompanyName 给出的公司高亮并打勾
 */
public class PopCompanyAdapter extends MyBaseAdapter<SvcCompanyInfoPo> {

    /**
     * Matched against each row's company name; null leaves every row unhighlighted.
     */
    private String mCompanyName;

    public PopCompanyAdapter(Context context) {
        super(context);
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
        notifyDataSetChanged();
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        return PopAdapter.bindName(mContext, convertView, parent, getItem(position).getCompanyName(), mCompanyName);
    }
}
