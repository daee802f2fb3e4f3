/*
 * Shows a material search list: setup fills a MaterialSearchAdapter with five entities and sets it
 * on the bound ListView. The launch bundle is ignored, and showMenu does nothing.
 */
package com.pridezo.emp.ui.order.serve;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MaterialSearchAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MaterialSearchActivity extends BaseActivity {

    @BindView(R.id.lv_search)
    ListView lv_search;

    MaterialSearchAdapter materialSearchAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_serve_material_search;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        materialSearchAdapter = new MaterialSearchAdapter(mContext);
        materialSearchAdapter.addListBottom(getBaseEntities());
        lv_search.setAdapter(materialSearchAdapter);
    }

    private List<BaseEntity> getBaseEntities() {
        List<BaseEntity> list = new ArrayList<>();
        // Five entities for indexes 0 to 4, each built with the index text for both strings, e.g.
        // "3" and "3".
        for (int i = 0; i < 5; i++) {
            list.add(new BaseEntity("" + i, "" + i));
        }
        return list;
    }

    /**
     * Has the public signature a layout onClick attribute needs, but an empty body.
     */
    public void showMenu(View view) {
    }
}
