/*
 * Builds a dialog in code that sits at the bottom of the screen: a white vertical column with one
 * centered text row per entry of options, followed by a fixed cancel row. Tapping an option closes
 * the dialog and then reports that option's zero-based index to the listener. Tapping the cancel
 * row cancels the dialog, so the supplied OnCancelListener runs instead. After the content is set,
 * the window is made transparent, full-width and pinned to the bottom.
 */
package com.pridezo.emp.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 从底部弹出的选项列表，最后一行为“取消”；点中第 i 个选项时回调 onClick(i) 并关闭
 */
public class BottomDialog extends Dialog {

    public interface OnBottomDialogSelected {
        void onClick(int whichButton);
    }

    public BottomDialog(Context context, List<String> options, final OnBottomDialogSelected listener,
                        DialogInterface.OnCancelListener cancelListener) {
        super(context);
        // Dialog accepts window features only before setContentView, so this call must stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < options.size(); i++) {
            // Keeps a fixed copy of the loop index so each row reports its own position; the third
            // row, for example, reports 2.
            final int which = i;
            TextView option = createRow(context, options.get(i));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() does not fire the cancel listener, so picking an option stays
                    // distinct from cancelling.
                    dismiss();
                    if (listener != null) {
                        listener.onClick(which);
                    }
                }
            });
            root.addView(option);
        }
        TextView cancel = createRow(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() goes through the OnCancelListener registered below, the same path a
                // back press takes.
                cancel();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setOnCancelListener(cancelListener);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView createRow(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Converts 14dp of vertical padding to pixels, e.g. 42 px at density 3.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        return row;
    }
}
