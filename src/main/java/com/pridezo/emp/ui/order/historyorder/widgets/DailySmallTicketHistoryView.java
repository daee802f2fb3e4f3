/*
 * Custom FrameLayout that shows a read-only grid of up to four ticket images with an optional
 * remark, and opens a full-screen image viewer when an image is tapped. init inflates the layout,
 * binds the views through ButterKnife and configures the grid. setData then sets visibility from
 * the image list and the remark. The tap handler reads the grid's path list at tap time, so the
 * viewer gets whatever the last setData call loaded.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DailySmallTicketHistoryView extends FrameLayout {

    @BindView(R.id.view_history_daily_small_ticket_remark_tv)
    TextView                             view_history_daily_small_ticket_remark_tv;
    @BindView(R.id.view_history_daily_small_ticket_img)
    IncrementLayout                      view_history_daily_small_ticket_img;

    public DailySmallTicketHistoryView(Context context) {
        super(context);
        init();
    }

    public DailySmallTicketHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailySmallTicketHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DailySmallTicketHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_history_daily_small_ticket, this);
        ButterKnife.bind(this, this);
        // Caps the grid at four images, laid out in four columns.
        view_history_daily_small_ticket_img.setRestrictCount(4);
        view_history_daily_small_ticket_img.setColumns(4, 30, 5, 5);
        view_history_daily_small_ticket_img.setEditType(0);
        view_history_daily_small_ticket_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // Wraps each current path in a BigPicBean's summary field so the viewer receives
                // the whole set, not just the tapped image; index picks the image it opens on.
                List<BigPicActivity.BigPicBean> list = new ArrayList<>();
                for (String path : view_history_daily_small_ticket_img.getPathList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = path;
                    list.add(bigPicBean);
                }
                Intent intent = new Intent(getContext(), BigPicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("position", index);
                Bundle bundle = new Bundle();
                // The cast works because list is an ArrayList, which is Serializable; the keys
                // type, position, bundle and big_pic_list must match what BigPicActivity reads.
                bundle.putSerializable("big_pic_list", (Serializable) list);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
            }
        });
    }

    public void setData(List<String> image, String reason) {
        // Hidden by default, so a null or empty image list hides the whole view and the reason is
        // ignored; for example setData(emptyList, "x") shows nothing.
        this.setVisibility(GONE);
        if (image != null && image.size() != 0) {
            this.setVisibility(VISIBLE);

            // The remark is reset to hidden on each call so a previous reason does not linger when
            // the new one is empty or null.
            view_history_daily_small_ticket_remark_tv.setVisibility(GONE);
            if (!TextUtils.isEmpty(reason)) {
                view_history_daily_small_ticket_remark_tv.setText(reason);
                view_history_daily_small_ticket_remark_tv.setVisibility(VISIBLE);
            }

            view_history_daily_small_ticket_img.setData(image);
            view_history_daily_small_ticket_img.setVisibility(VISIBLE);

        }
    }
}
