/*
 * Shows the download instructions screen for the operation platform app. Tapping the download row
 * hands a fixed installer web address to whichever app can view it. The base activity picks up the
 * layout id and calls initViewsAndEvents, by which time llayout_download must already be bound.
 */
package com.pridezo.emp.ui.workbench.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;

/**
 * APP 下载
 */
public class OperationPlatformAppActivity extends BaseActivity {

    @BindView(R.id.llayout_download)
    LinearLayout llayout_download;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ot_platform;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("运营平台APP下载说明");
        llayout_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and end calls wrap openAppWithUri, and any exception is caught inside
                // it, so the pair stays balanced.
                MethodInfo.onClickEventEnter(v, OperationPlatformAppActivity.class);
                openAppWithUri();
                MethodInfo.onClickEventEnd();
            }
        });
    }


    @Override
    protected void initByBundle(Bundle bundle) {

    }

    private void openAppWithUri() {
        try {
            String strUri = "https://apps.example/zhyyprod/vmpro/sop.apk";
            Uri uri = Uri.parse(strUri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app handles the view intent, startActivity throws, and the catch
            // only logs it, so the tap shows nothing.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
