/*
 * Lets the user pick a meter type from a searchable list and hands the chosen item back to the
 * calling screen. On start it loads every type through IMeterInfoService with a null query; a tap
 * on the search text then reloads the list filtered by the typed keyword. The field
 * svcMeterTypePoList always holds the latest query result, and show() reads it to toggle the
 * empty-list message. Tapping a row ends the activity with result code 4 and the selected object
 * as the "type" extra.
 */
package com.pridezo.emp.ui.order.customer.meter;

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
import com.pridezo.bussinesslogic.houseinfo.impl.MeterInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterInfoService;
import com.pridezo.dataaccess.basedata.dao.SvcMeterTypeDao;
import com.pridezo.dataaccess.basedata.domain.SvcMeterTypePo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SearchTableTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.widgets.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTableTypeActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;
    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.tv_content)
    TextView tv_content;
    SearchTableTypeAdapter searchTableTypeAdapter;
    List<SvcMeterTypePo> svcMeterTypePoList;
    IMeterInfoService iMeterInfoService;
    /**
     * Value passed in under the "type" key, handed to the adapter before the list is shown.
     */
    String type;

    @Override
    protected void initByBundle(Bundle bundle) {
        type = bundle.getString("type");

    }

    @Override
    protected void initViewsAndEvents() {
        et_searchNameCode.setHint("请输入表编号或名称");

        iMeterInfoService = (IMeterInfoService) ServiceFactory.getService(MeterInfoServiceImpl.class);
        searchTableTypeAdapter = new SearchTableTypeAdapter(mContext);
        // A null query object asks the service for meter types without a keyword filter; the
        // result also lands in svcMeterTypePoList, which show() reads a few lines later.
        searchTableTypeAdapter.addListBottom(getBaseEntities(null));
        searchTableTypeAdapter.setType(type);
        lv_num.setAdapter(searchTableTypeAdapter);
        tv_search.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);
        show();
        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The MethodInfo enter and end calls bracket the whole handler body.
                MethodInfo.onItemClickEnter(parent, position, SearchTableTypeActivity.class);
                // The adapter's type is updated to the chosen item's description name before the
                // result is sent back.
                searchTableTypeAdapter.setType(searchTableTypeAdapter.getList().get(position).getMeterDescName());
                Intent intent = new Intent();
                // The cast requires SvcMeterTypePo to implement Serializable; otherwise it throws
                // ClassCastException at runtime.
                intent.putExtra("type", (Serializable) searchTableTypeAdapter.getList().get(position));
                // Result code 4 is what the calling screen must check for in onActivityResult to
                // read this extra.
                setResult(4, intent);
                finish();
                MethodInfo.onItemClickEnd();
            }
        });
    }

    /**
     * Stores and returns the service result; the field is first reset to a new empty list, so a
     * BusinessException is printed and yields an empty list rather than the previous results.
     */
    private List<SvcMeterTypePo> getBaseEntities(SvcMeterTypeDao.SvcMeterTypeQueryObj svcMeterTypeQueryObj) {
        svcMeterTypePoList = new ArrayList<>();

        try {
            svcMeterTypePoList = iMeterInfoService.findMeterTypes(svcMeterTypeQueryObj);
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return svcMeterTypePoList;
    }


    private void show() {
        // A null or empty result shows tv_content and a non-empty one hides it, so this must run
        // after getBaseEntities has updated the field.
        if (svcMeterTypePoList != null && svcMeterTypePoList.size() > 0) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_search:
                // The current result list is emptied before getBaseEntities assigns a fresh list
                // to the field.
                svcMeterTypePoList.clear();
                SvcMeterTypeDao.SvcMeterTypeQueryObj svcMeterTypeQueryObj = new SvcMeterTypeDao.SvcMeterTypeQueryObj();
                // The keyword is the raw text of the search box; an empty box still sends a query
                // object, with an empty keyword.
                svcMeterTypeQueryObj.setKeyword(et_searchNameCode.getText().toString());
                searchTableTypeAdapter.setList(getBaseEntities(svcMeterTypeQueryObj));
                searchTableTypeAdapter.notifyDataSetChanged();
                show();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_table_type;
    }

    /**
     * TextWatcher that reruns the keyword search on every text change; it keeps whichever view its
     * constructor received but queries with the changed text passed in.
     */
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
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Repeats the search-button steps without calling show(), so the empty-list message is
            // not updated from this path.
            svcMeterTypePoList.clear();
            SvcMeterTypeDao.SvcMeterTypeQueryObj svcMeterTypeQueryObj = new SvcMeterTypeDao.SvcMeterTypeQueryObj();
            svcMeterTypeQueryObj.setKeyword(s.toString());
            searchTableTypeAdapter.setList(getBaseEntities(svcMeterTypeQueryObj));
            searchTableTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
