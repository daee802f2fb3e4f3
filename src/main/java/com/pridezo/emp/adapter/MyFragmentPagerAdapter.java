/*
 * Adds page titles to VPFragmentAdapter's fragment paging, taking title i from the name of entry i
 * in the given list.
 */
package com.pridezo.emp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pridezo.emp.bean.BaseEntity;

import java.util.List;

/**
 * 带标题的分页 adapter：第 i 页的标题是第 i 个 BaseEntity 的 name（供 SmartTabLayout 显示）
 */
public class MyFragmentPagerAdapter extends VPFragmentAdapter {

    private List<BaseEntity> mTitles;

    public MyFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<BaseEntity> titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list, or a position past its end, yields an empty title instead of an exception.
        return mTitles != null && position < mTitles.size() ? mTitles.get(position).getName() : "";
    }
}
