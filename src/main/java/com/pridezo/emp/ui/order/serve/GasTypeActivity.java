/*
 * Shows a list of gas-use types: setup sets the screen title, fills a GasTypeAdapter with four
 * entities built in place, and attaches it to the bound ListView.
 */
package com.pridezo.emp.ui.order.serve;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.GasTypeAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class GasTypeActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView listView;

    GasTypeAdapter gasTypeAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gas_type;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("用气类型");
        // mContext is inherited; the adapter is filled before it is set on the list, so the first
        // layout already has every row.
        gasTypeAdapter = new GasTypeAdapter(mContext);
        gasTypeAdapter.addListBottom(getBaseEntities());
        listView.setAdapter(gasTypeAdapter);
    }

    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<>();
        // Builds four entities for indexes 0 to 3, each with both constructor strings set to the
        // index text, e.g. i = 2 gives BaseEntity("2", "2").
        for (int i=0;i<4;i++){
            list.add(new BaseEntity(i+"",i+""));

        }
        return list;
    }
}
