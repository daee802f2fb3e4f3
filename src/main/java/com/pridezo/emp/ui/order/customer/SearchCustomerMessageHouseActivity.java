/*
 * Shows a searchable list of communities and returns the one the user taps. On start it loads
 * every community through ICustomerInfoService with a null query, marks and scrolls to the
 * community id passed in, and shows tv_content when the list is empty. Tapping the search view
 * re-queries with the typed text and refreshes the adapter. Tapping a row returns that
 * SvcCommunityPo under "type" with result code 2 and finishes. A soft-keyboard listener shows the
 * search cursor only while the keyboard is up.
 */
package com.pridezo.emp.ui.order.customer;

import android.content.Intent;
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
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SearchCustomerMessageHouseAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchCustomerMessageHouseActivity extends BaseActivity{

    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Obtained from ServiceFactory in initViewsAndEvents; getBaseEntities depends on it being set
     * first.
     */
    ICustomerInfoService iCustomerInfoService;
    SearchCustomerMessageHouseAdapter searchCustomerMessageHouseAdapter;
    /**
     * Latest query result, replaced by each getBaseEntities call.
     */
    List<SvcCommunityPo> svcCommunityPoList;
    /**
     * 0 means no earlier selection; a positive id triggers the highlight and scroll.
     */
    private int communityId = 0;




    @Override
    protected void initByBundle(Bundle bundle) {
        if(bundle!=null){
            // getInt yields 0 when the caller sent no id, as the address screen does before any
            // community is picked.
            communityId = bundle.getInt("communityId");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_customer_message_house;
    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入小区名称");
        et_searchNameCode.setHideCur(true);
        // Must come before the getBaseEntities call below, which queries this service.
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        searchCustomerMessageHouseAdapter = new SearchCustomerMessageHouseAdapter(mContext);
        // Set before the first rows are added, so the adapter can mark the current community.
        searchCustomerMessageHouseAdapter.setSelectId(communityId);
        // A null query loads the initial, unfiltered list.
        searchCustomerMessageHouseAdapter.addListBottom(getBaseEntities(null));
        lv_num.setAdapter(searchCustomerMessageHouseAdapter);
        tv_search.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SearchCustomerMessageHouseActivity.class);
                Intent intent = new Intent();
                // Reads from the adapter's current list, so the position matches what is on screen
                // after a search.
                intent.putExtra("type", (Serializable) searchCustomerMessageHouseAdapter.getList().get(position));
                // Result code 2, not RESULT_OK; the address screen branches on this code.
                setResult(2, intent);
                finish();
                MethodInfo.onItemClickEnd();
            }
        });
        // Linear scan for the first row whose id equals communityId; for example, id 17 at index 3
        // scrolls to row 3. Skipped when no id was passed in.
        if(searchCustomerMessageHouseAdapter.getCount()>0 && communityId>0){
            for(int i =0;i<searchCustomerMessageHouseAdapter.getCount();i++){
                if(searchCustomerMessageHouseAdapter.getList().get(i).getCommunityId().intValue() == communityId){
                    lv_num.setSelection(i);
                    break;
                }
            }
        }
        // The cursor stays hidden until the keyboard appears.
        et_searchNameCode.setCursorVisible(false);
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Reports with no positive height are ignored.
                if (height <= 0) {
                    return;
                }
                et_searchNameCode.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_searchNameCode.setCursorVisible(false);
            }
        });
    }

    /**
     * Queries the service with content (null for all) and toggles tv_content as an empty-state
     * hint: hidden when rows come back, shown when the result is null or empty. Either way the
     * service's result is returned as is, possibly null.
     */
    private List<SvcCommunityPo> getBaseEntities(String content){
        svcCommunityPoList =new ArrayList<>();
        svcCommunityPoList=iCustomerInfoService.searchSvcCommunitys(content);
        if(svcCommunityPoList!=null && svcCommunityPoList.size()>0){
            tv_content.setVisibility(View.GONE);
            return svcCommunityPoList;
        }else{
            tv_content.setVisibility(View.VISIBLE);
            return svcCommunityPoList;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                // Clears the previous result before the new query replaces it; the check guards
                // against a null result from the last query.
                if (svcCommunityPoList != null) {
                    svcCommunityPoList.clear();
                }
                // The re-query uses the raw text, so blank input is passed as "" rather than null.
                searchCustomerMessageHouseAdapter.setList(getBaseEntities(et_searchNameCode.getText().toString()));
                searchCustomerMessageHouseAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;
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
            svcCommunityPoList.clear();
            searchCustomerMessageHouseAdapter.setList(getBaseEntities(s.toString()));
            searchCustomerMessageHouseAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {


        }


    }


}
