/*
 * Shows the customers found by an address search in a list, under a header with the searched
 * address. initByBundle reads the list, adr and workYytClickType keys that SearchAddressActivity
 * puts in its bundle. initViewsAndEvents then fills the adapter from those values, so the bundle
 * must be read first.
 */
package com.pridezo.emp.ui.bluetooth;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.LatelyServiceClientAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BlueUserInfoBean;
import com.pridezo.emp.utils.ActivityManager;

import java.util.List;

/**
 * 按地址搜索
 *
 */
public class SearchAddressResultActivity extends BaseActivity {
    @BindView(R.id.loadmoreList)
    ListView loadmoreList;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private final String TAG = SearchAddressResultActivity.class.getSimpleName();

    private LatelyServiceClientAdapter latelyServiceClientAdapter;
    private List<BlueUserInfoBean> blueUserInfoBeanList;
    private String address;

    //入口类型，取自 workYytClickType
    private int mType = 0;

    @Override
    protected void initByBundle(Bundle bundle) {
        // This is an unchecked cast. It relies on the sender storing a list of BlueUserInfoBean
        // under "list".
        blueUserInfoBeanList = (List<BlueUserInfoBean>) bundle.getSerializable("list");
        address = bundle.getString("adr");
        mType = bundle.getInt("workYytClickType", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("按地址搜索");
        tvResult.setText(address);
        // The adapter gets the entry type before the list is appended, so the rows are built with
        // it.
        latelyServiceClientAdapter = new LatelyServiceClientAdapter(mContext, 1);
        latelyServiceClientAdapter.setType(mType);
        loadmoreList.setAdapter(latelyServiceClientAdapter);
        latelyServiceClientAdapter.addListBottom(blueUserInfoBeanList);

        // The activity registers itself with the ActivityManager singleton once its views are set
        // up.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_address_result;
    }

}
