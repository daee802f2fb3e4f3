/*
 * Shows short on-screen messages while keeping at most one reused Toast of each kind in static
 * fields: mToast holds plain text and mBigToast holds a custom enlarged layout. Every method that
 * takes an Activity posts its work through runOnUiThread, so callers may use it from any thread.
 * Toasts are built with the application context, so the static fields hold no Activity. Reusing
 * one Toast lets a new message replace the one on screen instead of queueing behind it. On API
 * levels above O_MR1, most text methods make a fresh short toast on each call instead, and
 * toast(Context, String) always makes its own toast on the caller's thread.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;

/**
 * 单一Toast
 * 同一个toast在短时间里不用changetoast之前toast显示时，会先消失
 */
public class ToastAlone {
    /**
     * Built once with the custom big-toast layout and then reused; only its gravity, duration and
     * text change between calls.
     */
    private static Toast mBigToast;
    /**
     * Shared by every plain-text method and created by whichever method runs first, so its
     * duration and gravity come from that call until a later call resets them.
     */
    private static Toast mToast;

    private ToastAlone() {
        /* cannot be instantiated */
    }

    /**
     * show short toast bottom
     */
    public static void showToastShort(final Activity ctx, final int stringid) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This method has no API-level branch, so the shared toast is reused on every
                // release. Its duration is not reset here: if showToast(..., Toast.LENGTH_LONG)
                // created or last changed mToast, this call also shows it long.
                if (mToast == null) {
                    mToast = Toast.makeText(ctx.getApplicationContext(), stringid,
                            Toast.LENGTH_SHORT);
                } else {
                    mToast.setText(stringid);
                }
                mToast.show();
            }
        });
    }

    public static void showToastShort(final Activity ctx, final String tips) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On API levels above O_MR1 a new short toast is made per call and mToast is left
                // untouched; only older releases take the shared-toast path below.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                    Toast.makeText(ctx.getApplicationContext(), tips,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), tips,
                                Toast.LENGTH_SHORT);
                    } else {
                        mToast.setText(tips);
                    }
                    mToast.show();
                }
            }
        });
    }

    /**
     * 先以空文本创建Toast，再设置提示文字
     */
    public static void showToastMIUI(final Activity ctx, final String tips) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Like showToastShort(int), this reuses mToast on every API level without checking
                // the release.
                if (mToast == null) {
                    mToast = Toast.makeText(ctx.getApplicationContext(), null,
                            Toast.LENGTH_SHORT);
                    mToast.setText(tips);
                } else {
                    mToast.setText(tips);
                }
                mToast.show();
            }
        });
    }

    public static void showToast(final Activity ctx, final int stringid,
                                 final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Above O_MR1, lastTime and the shared toast are both ignored and the message
                // always shows for LENGTH_SHORT.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                    Toast.makeText(ctx.getApplicationContext(), stringid,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), stringid,
                                lastTime);
                    } else {
                        mToast.setText(stringid);
                    }
                    // Needed on the reuse path because the duration given to makeText only applies
                    // when the toast is first built. For example, after a LENGTH_SHORT call,
                    // passing LENGTH_LONG here lengthens the next show.
                    mToast.setDuration(lastTime);
                    mToast.show();
                }
            }
        });
    }

    public static void showToast(final Activity ctx, final String tips,
                                 final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                    Toast.makeText(ctx.getApplicationContext(), tips,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), tips,
                                lastTime);
                    } else {
                        mToast.setText(tips);
                    }
                    mToast.setDuration(lastTime);
                    mToast.show();
                }
            }
        });
    }

    public static void showToast(final Activity ctx, final int gravity,
                                 final int stringid, final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                    Toast.makeText(ctx.getApplicationContext(), stringid,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), stringid,
                                lastTime);
                    } else {
                        mToast.setText(stringid);
                    }
                    // The gravity stays set on mToast, so later calls that reuse it without
                    // setting gravity, such as showToastShort, appear at this position too.
                    mToast.setGravity(gravity, 0, 0);
                    mToast.setDuration(lastTime);
                    mToast.show();
                }
            }
        });
    }

    public static void showBigToast(final Activity ctx, final String info) {
        // Defaults to a centred big toast shown for LENGTH_SHORT.
        showBigToast(ctx, Gravity.CENTER, info, Toast.LENGTH_SHORT);
    }

    /**
     * Show big toast.
     *
     * @param ctx        the ctx
     * @param gravity    the gravity
     * @param infoString the info string
     * @param lastTime   the last time
     */
    public static void showBigToast(final Activity ctx, final int gravity,
                                    final String infoString, final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layout is inflated only on the first call, so the activity passed first
                // supplies the parent view looked up below; later calls keep that view and only
                // update it.
                if (mBigToast == null) {
                    mBigToast = new Toast(ctx.getApplicationContext());
                    LayoutInflater inflater = LayoutInflater.from(ctx.getApplicationContext());
                    ViewGroup view = ctx.findViewById(R.id.toast_layout_root);
                    View layainflater = XMLParseInstrumentation.inflate(inflater,
                            R.layout.layout_big_toast, view);
                    mBigToast.setView(layainflater);
                }
                mBigToast.setGravity(gravity, 0, 0);
                mBigToast.setDuration(lastTime);
                // Looked up in the toast's own view on every call, so layout_big_toast must
                // contain textView_toast.
                TextView textView = mBigToast.getView().findViewById(
                        R.id.textView_toast);
                textView.setText(infoString);
                mBigToast.show();
            }
        });
    }

    public static void showToast(final Activity ctx, final int gravity,
                                 final String text, final int lastTime) {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                    Toast.makeText(ctx.getApplicationContext(), text,
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (mToast == null) {
                        mToast = Toast.makeText(ctx.getApplicationContext(), text,
                                lastTime);
                    } else {
                        mToast.setText(text);
                    }
                    mToast.setGravity(gravity, 0, 0);
                    mToast.setDuration(lastTime);
                    mToast.show();
                }
            }
        });
    }
	
	/**
	 * Unlike the other methods, this neither switches to the UI thread nor shares mToast. Each
	 * call makes a new toast and must run on a thread with a Looper, normally the main thread.
	 */
	public static void toast(Context context, String msg) {
		Toast toast = Toast.makeText(context.getApplicationContext(), null,
				Toast.LENGTH_SHORT);
		toast.setText(msg);
		toast.show();
	}
}
