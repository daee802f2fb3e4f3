/*
 * Filters a community or building list already held by the shared BlueUserInfoBean instance, on
 * the device with no request, and returns the picked entry to the caller. The "tag" extra picks
 * the field: "0" matches community names and "1" matches building names.
 * blueCardCommunityInfoBeanList is the full source and is only read here.
 * tempBlueCardCommunityInfoBeanList holds the rows on screen, and item clicks index into it, so it
 * is rebuilt together with every adapter refill. Typing re-filters while the current result is
 * non-empty, the right-hand text re-runs the same search, and clearing the box restores the full
 * list.
 */
package com.pridezo.emp.ui.bluetooth;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SearchCommunityAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueCardCommunityInfoBean;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 按小区名称/楼栋 搜索(小区、楼栋)
 */
public class SearchCommunityActivity extends BaseActivity {
    @BindView(R.id.loadmoreList)
    public ListView loadmoreList;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tvResult)
    TextView tvResult;
    private String TAG = SearchCommunityActivity.class.getSimpleName();
    @BindView(R.id.root)
    View root;
    SearchCommunityAdapter SearchCommunityAdapter;
    private String tag; // 0 小区  1楼栋
    /**
     * Always mirrors the adapter's rows in the same order, because clicked positions are looked up
     * here.
     */
    private List<BlueCardCommunityInfoBean> tempBlueCardCommunityInfoBeanList = new ArrayList<BlueCardCommunityInfoBean>();
    /**
     * The full unfiltered list taken from the shared instance in initByBundle.
     */
    private List<BlueCardCommunityInfoBean> blueCardCommunityInfoBeanList;

    @Override
    protected void initByBundle(Bundle bundle) {
        tag = bundle.getString("tag");
        blueCardCommunityInfoBeanList = BlueUserInfoBean.getInstance().getBlueCardCommunityInfoBeanList();
        // Copied into the display list so the screen starts with every entry, and clearing the
        // copy leaves the source intact.
        tempBlueCardCommunityInfoBeanList.addAll(blueCardCommunityInfoBeanList);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        tvRight.setOnClickListener(this);
        // A tag other than "0" or "1" keeps the default hint, makes searchInfo match nothing, and
        // makes a click return no extras.
        if (tag.equals("0")) {
            et_searchNameCode.setHint("请输入小区名称");
        } else if (tag.equals("1")) {
            et_searchNameCode.setHint("请输入楼栋");
        }
        et_searchNameCode.addTextChangedListener(new CustomerTextWatcher(et_searchNameCode));
        tvRight.setOnClickListener(this);
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        SearchCommunityAdapter = new SearchCommunityAdapter(mContext, tag);
        loadmoreList.setAdapter(SearchCommunityAdapter);
        loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SearchCommunityActivity.class);
                Bundle bundle = new Bundle();
                // Community picks return name and id under "community"/"communityId". Building
                // picks use "ridgepole"/"buildingId".
                if (tag.equals("0")) {
                    bundle.putString("community", tempBlueCardCommunityInfoBeanList.get(position).getCommunityName());
                    bundle.putString("communityId", tempBlueCardCommunityInfoBeanList.get(position).getCommunityId());
                } else if (tag.equals("1")) {
                    bundle.putString("ridgepole", tempBlueCardCommunityInfoBeanList.get(position).getBuildingName());
                    bundle.putString("buildingId",tempBlueCardCommunityInfoBeanList.get(position).getBuildingId());
                }
                SearchCommunityActivity.this.setResult(Activity.RESULT_OK,((Activity) mContext).getIntent().putExtras(bundle));
                SearchCommunityActivity.this.finish();
                MethodInfo.onItemClickEnd();
            }
        });
        // Fills the list with the full copy before any text is typed.
        SearchCommunityAdapter.addListBottom(tempBlueCardCommunityInfoBeanList);
    }

    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText edittext) {
            EditId = edittext;
        }

        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so text of only spaces counts as empty and restores the full list.
            if (et_searchNameCode.getText().toString().trim().length() > 0) {
                tvRight.setText("搜索");
                // Skips filtering while the shown result is empty. The search button still runs
                // searchInfo in that state.
                if (tempBlueCardCommunityInfoBeanList.size()!=0){
                    searchInfo();
                }
            } else {
                tvRight.setText("");
                hideNoSearchInfo();
                // Resets the display list to the full source and refills the adapter, keeping
                // click positions in line with the rows.
                tempBlueCardCommunityInfoBeanList.clear();
                tempBlueCardCommunityInfoBeanList.addAll(blueCardCommunityInfoBeanList);
                SearchCommunityAdapter.clearList();
                SearchCommunityAdapter.addListBottom(blueCardCommunityInfoBeanList);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tvRight) {
            searchInfo();
        }
    }

    /**
     * Rebuilds the display list from the full source with a case-sensitive substring match on the
     * tagged field. Example: query "3" with buildings "3号楼" and "5号楼" keeps only "3号楼". The
     * adapter is refilled only when something matched; otherwise it keeps its previous rows under
     * the no-result view.
     */
    private void searchInfo() {
        String query = et_searchNameCode.getText().toString().trim();
        // Cleared first so repeated searches do not add up.
        tempBlueCardCommunityInfoBeanList.clear();
        for (int i = 0; i < blueCardCommunityInfoBeanList.size(); i++) {
            if (tag.equals("0")) {
                if (blueCardCommunityInfoBeanList.get(i).getCommunityName().contains(query)) {
                    tempBlueCardCommunityInfoBeanList.add(blueCardCommunityInfoBeanList.get(i));
                }
            } else if (tag.equals("1")) {
                if (blueCardCommunityInfoBeanList.get(i).getBuildingName().contains(query)) {
                    tempBlueCardCommunityInfoBeanList.add(blueCardCommunityInfoBeanList.get(i));
                }
            }
        }

        if (tempBlueCardCommunityInfoBeanList.size() > 0) {
            hideNoSearchInfo();
            SearchCommunityAdapter.clearList();
            SearchCommunityAdapter.addListBottom(tempBlueCardCommunityInfoBeanList);
            // The button text and the result label follow whether a query is present; a
            // zero-length query blanks the button and hides tvResult.
            if (query.length() > 0) {
                tvRight.setText("搜索");
                tvResult.setVisibility(View.VISIBLE);
            } else {
                tvRight.setText("");
                tvResult.setVisibility(View.GONE);
            }
        } else {
            // No match shows the no-result view and hides tvResult.
            showNoSearchInfo(R.mipmap.ic_no_search, "没有搜索到相应的结果");
            tvResult.setVisibility(View.GONE);
            if (query.length() > 0) {
                tvRight.setText("搜索");
            } else {
                tvRight.setText("");
            }

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_community;
    }


}
