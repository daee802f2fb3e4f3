/*
 * Supplies a ViewPager's pages from a fragment list held by reference, reporting zero pages when
 * the list is null.
 */
package com.pridezo.emp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VPFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> mListFragments = null;

    public VPFragmentAdapter(FragmentManager fm,
                             List<? extends Fragment> listFragments) {
        super(fm);
        this.mListFragments = listFragments ;
    }

    @Override
    public int getCount() {
        return mListFragments != null ? mListFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int index) {
        // A null list or an index outside 0 to size minus 1 returns null instead of throwing.
        return mListFragments!= null && index > -1 && index < mListFragments.size() ?
                mListFragments.get(index) : null;
    }
}
