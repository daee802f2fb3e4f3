/*
 * Hosts a picture-viewing fragment in the content frame, chosen by the "type" string extra of the
 * launching intent. Two known values set a title and pick a fragment. Anything else, including a
 * missing extra, hides the header and shows BigPicFragment in mode 0.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.securitycheck.frag.HiddenTroubleInfoPicFragment;

/**
 * 安检查看大图通用容器
 */
public class ViewPicsActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_view_pic;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        // Read from the intent, not from the bundle given to initByBundle; may be null.
        String photoType = getIntent().getStringExtra("type");
        // "安检图片" shows BigPicFragment with delete instead of save, under the title.
        if("安检图片".equals(photoType)){
            setTitleString("安检图片");
            replace(R.id.fl_content, new BigPicFragment(1), BigPicFragment.class.getName());
        } else if("图片".equals(photoType)){
            setTitleString("图片");
            replace(R.id.fl_content, new HiddenTroubleInfoPicFragment(), HiddenTroubleInfoPicFragment.class.getName());
        } else {
            // Fallback branch: the header is hidden and no title is set.
            findViewById(R.id.rl_header).setVisibility(View.GONE);
            replace(R.id.fl_content, new BigPicFragment(0), BigPicFragment.class.getName());
        }

    }

}
