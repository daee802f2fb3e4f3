/*
 * Shows a titled list of scene-condition example entries that the caller passes in the launching
 * bundle.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SceneConditionExampleAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.SceneConditionExampleBean;

import java.util.List;

/**
 * 场景化问题示例
 */
public class SceneConditionExampleActivty extends BaseActivity {
    @BindView(R.id.lv_num)
    ListView lv_num;
    List<SceneConditionExampleBean> sceneConditionExampleBeanList;
    SceneConditionExampleAdapter sceneConditionExampleAdapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The extra is cast without a check, and a missing one yields null, which is then passed
        // to addListBottom.
        sceneConditionExampleBeanList = (List<SceneConditionExampleBean>) bundle.get("sceneConditionExampleBeanList");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("示例说明");
        sceneConditionExampleAdapter = new SceneConditionExampleAdapter(this);
        // Relies on initByBundle having already read the list.
        sceneConditionExampleAdapter.addListBottom(sceneConditionExampleBeanList);
        lv_num.setAdapter(sceneConditionExampleAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        // Reuses the activity_device_type layout, which must contain lv_num for binding to
        // succeed.
        return R.layout.activity_device_type;
    }
}
