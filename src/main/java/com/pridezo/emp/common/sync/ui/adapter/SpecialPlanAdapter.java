/*
 * Declares an adapter on the raw MyBaseAdapter type, built from a Context alone, with no fields or
 * state of its own.
 */
package com.pridezo.emp.common.sync.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pridezo.emp.base.MyBaseAdapter;

public class SpecialPlanAdapter extends MyBaseAdapter {
    public SpecialPlanAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
