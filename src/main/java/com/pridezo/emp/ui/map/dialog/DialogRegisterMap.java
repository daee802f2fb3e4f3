/*
 * Builds a dialog with a title, content text, a main button and a close icon, configured through
 * the nested Builder and created only by Builder.build. The private constructor applies the theme
 * and cancel flags and sets the layout. Then initView copies the builder's texts and button color
 * into the views. Clicks on the button and the close icon go to optional callbacks held by the
 * builder; when a callback is absent, the dialog dismisses itself.
 */
package com.pridezo.emp.ui.map.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;

public class DialogRegisterMap extends Dialog implements View.OnClickListener {
    private ImageView img_rule_del;
    private TextView tvTitle, tvButton, tvContent;
    /**
     * Kept after construction because onClick reads the listeners from it at click time. Setting a
     * listener on the same Builder later therefore changes what a click calls.
     */
    Builder builder;


    //点击事件接口
    public interface onClickListener {
        public void onClick(Dialog dialog);
    }

    /**
     * Same signature as onClickListener but a separate type; this one serves only the close icon,
     * while onClickListener serves only the main button.
     */
    public interface onClickListener2 {
        public void onClick(Dialog dialog);
    }


    private DialogRegisterMap(Builder builder) {
        // A theme id of 0 means unset and falls back to R.style.MDialog.
        super(builder.mContext, builder.mThemeId != 0 ? builder.mThemeId : R.style.MDialog);
        this.builder = builder;
        //返回键是否可取消
        setCancelable(builder.isBackCancel);
        //触摸区域外是否可取消
        setCanceledOnTouchOutside(builder.isCancel);
        // initView finds its views with findViewById, so it relies on this layout being set first.
        setContentView(R.layout.dialog_register_map);
        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvButton = (TextView) findViewById(R.id.tvButton);
        tvButton.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        img_rule_del = (ImageView) findViewById(R.id.img_rule_del);
        img_rule_del.setOnClickListener(this);
        // Null or empty texts keep whatever the layout defines for the button and content; only
        // the title is hidden when empty.
        if (!TextUtils.isEmpty(builder.btnText)) {
            tvButton.setText(builder.btnText);
        }
        if (!TextUtils.isEmpty(builder.contentText)) {
            tvContent.setText(builder.contentText);
        }

        int textWidth = builder.textWidth;
        if (!TextUtils.isEmpty(builder.titleText)) {
            tvTitle.setText(builder.titleText);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // 0 means unset and keeps the layout's button text color.
        if (builder.textColor != 0) {
            tvButton.setTextColor(builder.textColor);
        }

    }


    @Override
    public void onClick(View v) {
        // The enter and end calls bracket the whole switch, and every case reaches the end call
        // through break. A new case that returned early would skip the end call.
        MethodInfo.onClickEventEnter(v, DialogRegisterMap.class);
        switch (v.getId()) {
            case R.id.tvButton:
                // A set listener replaces the default dismiss, so it has to dismiss the dialog
                // itself if the dialog should close.
                if (builder.listener != null) {
                    builder.listener.onClick(this);
                } else {
                    dismiss();
                }
                break;

            case R.id.img_rule_del:
                if (builder.listener2 != null) {
                    builder.listener2.onClick(this);
                } else {
                    dismiss();
                }
                break;


            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }


    public static class Builder {
        private Context mContext;

        private int mThemeId;

        /**
         * Both cancel flags default to true: the back key and an outside touch close the dialog
         * unless these are turned off.
         */
        private boolean isBackCancel = true;

        private boolean isCancel = true;

        private String btnText;

        private String contentText;

        private String titleText;
        private int textColor;
        private int textWidth;

        private onClickListener listener;

        private onClickListener2 listener2;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setThemeId(int themeId) {
            mThemeId = themeId;
            return this;
        }

        public Builder setCancel(boolean cancel) {
            isCancel = cancel;
            return this;
        }

        public Builder setBackCancel(boolean cancel) {
            isBackCancel = cancel;
            return this;
        }


        public Builder setBtnText(String text) {
            btnText = text;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        /**
         * Takes a color value, not a resource id, because it is passed straight to setTextColor.
         */
        public Builder seTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder seTextWidth(int width) {
            textWidth = width;
            return this;
        }


        public Builder setOnClickLisener(onClickListener lisener) {
            listener = lisener;
            return this;
        }

        public Builder setOnClickLisener2(onClickListener2 lisener2) {
            listener2 = lisener2;
            return this;
        }


        /**
         * Each call makes a new dialog from the builder's current state. That dialog keeps reading
         * its listeners from this builder afterwards.
         */
        public DialogRegisterMap build() {
            return new DialogRegisterMap(this);
        }
    }


}
