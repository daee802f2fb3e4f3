/*
 * Screen for searching by address: it inflates its layout, takes nothing from the launch bundle,
 * and makes itself the search button's click listener, whose handler only passes the click to the
 * base class.
 */
package com.pridezo.emp.ui.bluetooth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

public class AddressSearchActivity extends BaseActivity {

    @BindView(R.id.btnSearch)
    Button btnSearch;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("按地址搜索");
        btnSearch.setOnClickListener(this);
    }
}
