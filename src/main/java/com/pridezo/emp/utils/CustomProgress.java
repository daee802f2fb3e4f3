/*
 * Shows one loading dialog at a time through static methods: openprogress dismisses any dialog
 * already held, builds a new one and shows it, and closeprogress dismisses and forgets it. The
 * static customProgress and tvMsg hold the latest dialog and its message view, so setTextValue
 * changes the text of whichever dialog was built last.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

/**
 * @title： 加载dialog
 */
public class CustomProgress extends Dialog {

    private String msg;

    private static CustomProgress customProgress;
    static TextView tvMsg;
    private Context ctx = null;
    private Activity mParentActivity;

    public CustomProgress(Context ctx, String msg) {
        super(ctx, R.style.MyLoadDialog);
        this.ctx = ctx.getApplicationContext();
        // The Context must be an Activity; any other type throws ClassCastException, which
        // openprogress catches and prints, leaving no dialog shown.
        this.mParentActivity = (Activity) ctx;
        this.msg = msg;
    }

    public static void openprogress(Context ctx, String msg) {
        try {
            closeprogress();
            customProgress = new CustomProgress(ctx, msg);
            customProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setTextValue(String msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    public static void openprogress(Context ctx) {
        openprogress(ctx, "");
        if (customProgress != null) {
            // Runs after show(), which calls onCreate on first display, so this overrides the
            // setCancelable(true) made there; openprogressNotCancel relies on the same order.
            customProgress.setCancelable(true);
        }
    }

    public static void openprogressNotCancel(Context ctx) {
        openprogress(ctx, "");
        if (customProgress != null) {
            customProgress.setCancelable(false);
        }
    }

    public static void closeprogress() {
        if (customProgress != null) {
            customProgress.dismiss();
            customProgress = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this.ctx);
        View view = XMLParseInstrumentation.inflate(inflater, R.layout.loading_box, null);
        tvMsg = (TextView) view.findViewById(R.id.loading_msg);
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        //设置内容区域
        this.setContentView(view);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;//控制弹出框的位置
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Width is 75% of the display width, e.g. 810 px on a 1080 px wide screen.
        wlp.width = (int) (display.getWidth() * 0.75);
        wlp.dimAmount = (float) 0.3;//弹出框阴影
        getWindow().setAttributes(wlp);

    }

    @Override
    public void dismiss() {
        // The static reference is cleared even when the real dismiss is skipped because the parent
        // activity is missing or finishing.
        customProgress = null;
        if (mParentActivity == null || mParentActivity.isFinishing() == true) {
            return;
        }
        super.dismiss();
    }
}
