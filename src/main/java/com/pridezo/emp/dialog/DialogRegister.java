/*
 * Builds a simple dialog with an optional title, optional content text, one action button and a
 * close icon, all set through the nested Builder. The private constructor copies the cancel
 * settings, sets the layout and binds the views at once, so the dialog is fully set up when
 * build() returns, before show(). Clicks on the button and on the close icon go to two separate
 * builder listeners. Each falls back to dismissing the dialog when its listener is absent.
 */
package com.pridezo.emp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;

public class DialogRegister extends Dialog implements View.OnClickListener {

    /**
     * Builder that supplied every setting. It is kept so that initView and onClick read texts and
     * listeners from it.
     */
    Builder builder;
    private TextView tvTitle;
    private TextView tvButton;
    private TextView tvContent;
    private ImageView img_rule_del;

    private DialogRegister(Builder builder) {
        // A theme id of 0 means none was set, so MDialog is used instead.
        super(builder.mContext, builder.mThemeId != 0 ? builder.mThemeId : R.style.MDialog);
        this.builder = builder;
        // Back-key cancel and outside-touch cancel are controlled separately, and both default to
        // true in the Builder.
        setCancelable(builder.isBackCancel);
        setCanceledOnTouchOutside(builder.isCancel);
        setContentView(R.layout.dialog_register);
        initView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvButton = findViewById(R.id.tvButton);
        img_rule_del = findViewById(R.id.img_rule_del);
        tvButton.setOnClickListener(this);
        img_rule_del.setOnClickListener(this);
        tvContent = findViewById(R.id.tv_content);

        // Empty or null button text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(builder.btnText))
            tvButton.setText(builder.btnText);

        // Content and title are hidden with GONE when empty, so they take no space. For example,
        // setContentText("") or never calling it removes the content row.
        if (!TextUtils.isEmpty(builder.contentText)) {
            tvContent.setText(builder.contentText);
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.titleText)) {
            tvTitle.setText(builder.titleText);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // A color of 0 counts as unset, so the layout's text color is kept.
        if (builder.textColor != 0) {
            tvButton.setTextColor(builder.textColor);
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DialogRegister.class);
        switch (v.getId()) {
            case R.id.tvButton:
                // A supplied listener replaces the default dismiss. It receives the dialog and
                // must close it itself if closing is wanted.
                if (builder.listener != null)
                    builder.listener.onClick(DialogRegister.this);
                else
                    dismiss();
                break;
            case R.id.img_rule_del:
                // The close icon follows the same rule with its own listener.
                if (builder.listener2 != null)
                    builder.listener2.onClick(DialogRegister.this);
                else
                    dismiss();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * The two interfaces share a signature but keep the button and close-icon callbacks in
     * separate, typed slots.
     */
    public interface onClickListener {
        void onClick(Dialog dialog);
    }
    public interface onClickListener2 {
        void onClick(Dialog dialog);
    }

    public static class Builder {
        private Context mContext;
        private int mThemeId;
        /**
         * By default the dialog can be cancelled both by touching outside and by the back key,
         * unless the setters turn these off.
         */
        private boolean isCancel = true;
        private boolean isBackCancel = true;
        private String btnText;
        private String contentText;
        private String titleText;
        private int textWidth;
        private int textColor;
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

        public Builder setBackCancel(boolean backCancel) {
            isBackCancel = backCancel;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * initView treats 0 as unset.
         */
        public Builder seTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder seTextWidth(int textWidth) {
            this.textWidth = textWidth;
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
         * Each call constructs a new dialog with its views already bound. Call show() on it to
         * display it.
         */
        public DialogRegister build() {
            return new DialogRegister(this);
        }
    }
}
