/*
 * Lets the user pick a nation entry from an alphabetized list and returns the chosen code to the
 * caller. initByBundle reads the current code from the incoming bundle. initViewsAndEvents then
 * uses that code to mark the matching entry, tags every entry with a pinyin initial, sorts the
 * list and hands it to the adapter. Touching a letter on the side bar scrolls to that letter's
 * first entry. Tapping an entry puts its code in the result and closes the screen.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.NationAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.NationBean;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.PinyinComparator;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.SideBar;

import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description 民族处理类
 */
public class NationActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.tvMidLetter)
    TextView tvMidLetter;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.lvNation)
    RecyclerView lvNation;

    private NationAdapter nationAdapter;
    private int nationCode;

    @Override
    protected void initByBundle(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        // A missing code defaults to 0, so only an entry whose nationCode is 0, if any, would
        // start out selected.
        nationCode = bundle.getInt(IntentKey.NATION_CODE, 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("民族");
        PinyinComparator pinyinComparator = new PinyinComparator();
        sideBar.setTextView(NationActivity.this, tvMidLetter);
        sideBar.setOnTouchingLetterChangedListener(this);
        lvNation.setLayoutManager(new LinearLayoutManager(NationActivity.this, LinearLayoutManager.VERTICAL, false));
        lvNation.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        nationAdapter = new NationAdapter(NationActivity.this, false);
        nationAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent=new Intent(mContext, MyProfileActivity.class);
                // The tapped entry's nationCode is the only extra in the result; the caller reads
                // it under the same key it used to pass the current code in.
                intent.putExtra(IntentKey.NATION_CODE,nationAdapter.getItem(position).nationCode);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        lvNation.setAdapter(nationAdapter);
        List<NationBean> nations = filledData(ViewDataUtils.getNationData());
        // Every entry's flag is overwritten here, so the entries that show as selected are exactly
        // those whose code equals nationCode.
        for(NationBean nation:nations){
            if (nationCode==nation.nationCode){
                nation.isSelect = true;
            }else {
                nation.isSelect = false;
            }
        }
        // Sorting happens before the list reaches the adapter, so adapter positions follow the
        // sorted order that the side bar lookup scrolls through.
        Collections.sort(nations, pinyinComparator);
        nationAdapter.addListBottom(nations);
    }

    /**
     * 设置排序用的首字母
     */
    private List<NationBean> filledData(List<NationBean> nations) {
        // For each entry, the first character of fullPinyin is uppercased, e.g. "han" gives "H". A
        // first character that is not a Latin letter fails the [A-Z] match and is filed under "#".
        // An empty fullPinyin would throw from substring.
        for (int i = 0; i < nations.size(); i++) {
            NationBean nationBean = nations.get(i);
            //取拼音首字母
            String pinyin = nationBean.fullPinyin.substring(0, 1).toUpperCase();
            String sortString = pinyin;

            if (sortString.matches("[A-Z]")) {
                //设置对应的首字母
                nationBean.sortLetters = sortString.toUpperCase();
            } else {
                nationBean.sortLetters = "#";
            }
        }
        return nations;
    }

    /**
     * 滑动到指定字母
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched letter is looked up; -1 means no entry has that
        // initial, so the list stays where it is.
        int position = nationAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            lvNation.scrollToPosition(position);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nation;
    }
}
