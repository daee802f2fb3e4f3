/*
 * Web page activity configured by intent extras: the page address under "url", a "showShare" flag,
 * "newsNo" and a "viewType" style switch. When showShare is "1", the right title button opens
 * ShareActivity with the page address and the current title. The back button goes through
 * backByUrl instead of finishing here.
 */
package com.pridezo.emp.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.html.AbsWebViewActivity;
import com.pridezo.emp.ui.workbench.ShareActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.TLog;

public class BaseWebActivity extends AbsWebViewActivity implements RequestListener {

    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;

    private String url;
    private String isShowShare;
    private String newsNo;
    /**
     * 用于控制页面显示样式，0代表默认样式，1代表白底黑字样式
     */
    private int viewType = 0;

    @Override
    protected String getLoadUrl() {
        return url;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // extras must be non-null; missing strings become "" so later comparisons and logging
        // never meet null.
        isShowShare = extras.getString("showShare");
        newsNo = extras.getString("newsNo");
        url = extras.getString("url");
        // A missing viewType falls back to 0, the default style.
        viewType = extras.getInt("viewType", 0);
        isShowShare = isShowShare == null ? "" : isShowShare;
        newsNo = newsNo == null ? "" : newsNo;
        url = url == null ? "" : url;
    }

    @Override
    protected void initViewsAndEvents() {
        TLog.i("url--" + url + "   isShowShare---" + isShowShare);
        // Any value other than "1", including the "" default, hides the share button.
        if ("1".equals(isShowShare)) {
            imgbtnRight.setImageResource(R.mipmap.share);
            imgbtnRight.setVisibility(View.VISIBLE);
            imgbtnRight.setOnClickListener(this);
        } else {
            imgbtnRight.setVisibility(View.GONE);
        }

        // Style 1 gives the title bar a light background with a dark back icon and title text, and
        // hides the line below it.
        if (viewType == 1) {
            title.setBackgroundResource(R.color.color_f3f3f3);
            imgbtnBack.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back_222222));
            tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
            view_title_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgbtnBack) {
            backByUrl();
        } else if (v.getId() == R.id.imgbtnRight) {
            // 分享：把本页地址和标题交给分享页
            Bundle bundle = new Bundle();
            bundle.putString("fxUrl", url);
            bundle.putString("fxTitle", tvTitle.getText().toString());
            readyGo(ShareActivity.class, bundle);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is offered as a loading target.
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        // No event bus is bound here, which matches the empty hasEventComming.
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    public void requestSuccess(String url, String json, String msg) {

    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {

    }
}
