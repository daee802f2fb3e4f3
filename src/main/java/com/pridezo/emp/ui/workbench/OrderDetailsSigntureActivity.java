/*
 * Shows a signature picture: the activity reads an image address from its launch extras under
 * "ImageSummary" and hands it with the ImageView to ImageShower to load online.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.manager.image.ImageShower;

public class OrderDetailsSigntureActivity extends BaseActivity {
    @BindView(R.id.img_signture)
    ImageView img_signture;
    String  imageSummary = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_details_signture;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // If the extras have no "ImageSummary" key, getString returns null, which replaces the
        // empty default.
        imageSummary = extras.getString("ImageSummary");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("签名");
        ImageShower.getInstance().showOnlineImage(img_signture,imageSummary);
    }
}
