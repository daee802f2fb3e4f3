/*
 * Shows the example photos for one photo type in a vertical list, with a button that closes the
 * screen. The type comes from the "photoType" bundle value. Every enum constant whose type number
 * equals that value is handed to the adapter, in declaration order.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SecurityExampleImageAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.enums.SecurityExampleImageType;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * =======================================
 * Title:示例照片 <br/>
 * =======================================
 */

public class SecurityExampleImageActivity extends BaseActivity {

    @BindView(R.id.button_view1)
    ButtonView1 button_view1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Photo type read from the bundle; it filters which example constants are listed.
     */
    private int mPhotoType;
    private SecurityExampleImageAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_security_example_image;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Falls back to 0 when the key is absent, so only constants whose type is 0 would be
        // shown.
        mPhotoType = bundle.getInt("photoType",0);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("示例照片");
        // The activity is its own listener; onClick below finishes the screen for this button.
        button_view1.setOnClickListener(this);

        //设置recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, LinearLayoutManager.HORIZONTAL, 15, Color.WHITE, false, false);
        recyclerview.addItemDecoration(divider);
        mAdapter = new SecurityExampleImageAdapter(this);
        recyclerview.setAdapter(mAdapter);
        // Filtering uses mPhotoType, so initByBundle must have set it first. For example, with
        // photoType 2 only constants whose getmType() returns 2 are kept. If none match, the
        // adapter receives an empty list and nothing is shown.
        List<SecurityExampleImageType> typeList = new ArrayList<>(Arrays.asList(SecurityExampleImageType.values()));
        List<SecurityExampleImageType> data = new ArrayList<>();
        for(SecurityExampleImageType o : typeList){
            if(o.getmType() == mPhotoType){
                data.add(o);
            }
        }
        mAdapter.addListBottom(data);
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs first, then the button-specific case.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.button_view1:
                finish();
                break;
            default:
                break;
        }
    }

}
