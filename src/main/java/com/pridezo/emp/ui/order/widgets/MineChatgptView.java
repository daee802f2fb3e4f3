/*
 * A view that, when tapped, asks the server for a web page address and opens it in
 * BaseWebActivity. init inflates the layout into this FrameLayout, binds iv_chatgpt and sets a
 * click listener on the whole view. The request goes through HttpRequestHelper, and only a
 * non-empty result starts the activity, with that result passed as the "url" extra. A failed
 * request does nothing.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.FloatDragView;

public class MineChatgptView extends FrameLayout {

    @BindView(R.id.iv_chatgpt)
    ImageView iv_chatgpt;


    private Activity mContext;
    private FloatDragView mFloatDragView;

    public MineChatgptView(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    public void setFloatDragView(FloatDragView floatDragView) {
        this.mFloatDragView = floatDragView;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The instanceof test holds for any non-null inflater, so the layout is inflated through
        // XMLParseInstrumentation.inflate.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_mine_chatgpt, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_mine_chatgpt, this);
        }
        // Binding must follow inflation, because the bound image view exists only once the layout
        // is inside this view.
        ButterKnife.bind(this, this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MineChatgptView.class);
                HttpRequestHelper.getInstance().getChatgptUrl("https://api.example/v1/profiles/getChatgptUrl", mContext, "", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String result, String cacheData) {
                        // An empty response body is ignored, so no page opens.
                        if(!TextUtils.isEmpty(result)) {
                            Intent intent = new Intent(mContext, BaseWebActivity.class);
                            intent.putExtra("url",result);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void requestFail(String url, String error, int errorCode, String errorMsg) {

                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });
    }

}
