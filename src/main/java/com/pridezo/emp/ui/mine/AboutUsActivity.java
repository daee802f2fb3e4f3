/*
 * Static about screen: fills in the version label, logo and about text, and opens the filing page
 * in the shared web activity when the filing label is tapped.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.utils.DeviceInfoUtil;

/**
 * @desc 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.tvAboutContent)
    TextView tvAboutContent;
    @BindView(R.id.tvAboutFiling)
    TextView tvAboutFiling;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @Override
    protected View getLoadingTargetView() {
        // The scroll view is handed to BaseActivity as the loading target view.
        return scrollView;
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("关于我们");
        // The label reads "V " plus the installed version name plus "版", e.g. V 1.2.0版.
        tvVersion.setText("V " + DeviceInfoUtil.getVersionName(this) + "版");
        imgLogo.setImageResource(R.mipmap.ic_about);
        tvAboutContent.setText(R.string.about_text);
        // The activity itself is the listener, so the tap is handled in onClick below.
        tvAboutFiling.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first; then a tap on tvAboutFiling opens BaseWebActivity with the
        // page address in the "url" bundle entry.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tvAboutFiling:
                Bundle mBundle = new Bundle();
                mBundle.putString("url", "https://beian.miit.gov.cn/#/Integrated/index");
                readyGo(BaseWebActivity.class, mBundle);
                break;
        }
    }
}
