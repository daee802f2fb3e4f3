/*
 * Shows one tab per skill category from a list passed in the starting bundle. Each category gets
 * its own MoreSkillsFrag carrying that category in its arguments, and the tab titles come from the
 * same categories' ids and names. With a null or empty list no adapter is set, so the pager and
 * tab strip stay empty.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyFragmentPagerAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.MoreSkillsBean;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreSkillsActivity extends BaseActivity {
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<MoreSkillsBean> moreSkillsBeans;

    public static final String MORE_SKILL_BEAN_LIST = "more_skill_bean_list";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_skills;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // This is an unchecked cast of the serialized list, and a missing key leaves the list
        // null.
        moreSkillsBeans = (List<MoreSkillsBean>) bundle.getSerializable(MORE_SKILL_BEAN_LIST);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("更多技能");
        // fragments must be created before setFragmenArguments runs, since that method adds into
        // it.
        fragments = new ArrayList<>();
        if (moreSkillsBeans != null && moreSkillsBeans.size() > 0) {
            List<BaseEntity> tabTitles = new ArrayList<>();
            for (int i = 0; i < moreSkillsBeans.size(); i++) {
                MoreSkillsBean moreSkillsBean = moreSkillsBeans.get(i);
                setFragmenArguments(i, moreSkillsBean);
                tabTitles.add(new BaseEntity(moreSkillsBean.bigClassId, moreSkillsBean.bigClassName));
            }
            // Setting the offscreen limit to the page count keeps every category's fragment alive
            // once created, so switching tabs does not rebuild them.
            vp.setOffscreenPageLimit(fragments.size());
            vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
            stl.setViewPager(vp);
        }
    }

    List<BaseLazyFragment> fragments;

    private void setFragmenArguments(int position, MoreSkillsBean moreSkillsBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MoreSkillsFrag.MORE_SKILL_BEAN, moreSkillsBean);
        MoreSkillsFrag frag = new MoreSkillsFrag();
        frag.setArguments(bundle);
        // position equals the loop index, so each insert lands at the end and fragment order
        // matches tab order.
        fragments.add(position, frag);
    }
}
