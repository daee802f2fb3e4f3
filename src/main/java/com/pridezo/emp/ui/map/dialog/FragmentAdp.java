/*
 * Pager adapter that serves a caller-supplied list of Fragments, one page per entry, in list
 * order.
 */
package com.pridezo.emp.ui.map.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:日地图底部的工单页，每页一个 Fragment
 */
public class FragmentAdp extends FragmentPagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();

    public FragmentAdp(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then notifies the pager so it reads
     * getCount again.
     */
    public void setmFragments(List<Fragment> fragments) {
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from the pager, which stays below getCount.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
