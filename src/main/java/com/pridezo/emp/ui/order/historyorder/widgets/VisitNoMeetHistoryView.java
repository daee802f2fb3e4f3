/*
 * Shows a history entry for a visit without a meeting: a content line with the date, a type text,
 * and a reason row that appears only when a reason exists. Construction inflates the layout, binds
 * four child views and makes the look text clickable. setData stores its arguments and fills the
 * texts. A click opens a one-button dialog showing the reason stored by the latest setData call.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;

import java.util.Date;

/**
 * Description : 上门未见历史 控件
 */
public class VisitNoMeetHistoryView extends FrameLayout implements View.OnClickListener {
    /**
     * Copies of the latest setData arguments. Of these, only mReason is read outside setData, by
     * the click dialog, and it stays null until setData runs.
     */
    private String mCotent;
    private Date mDate;
    private String mType;
    private String mReason;

    public VisitNoMeetHistoryView(Context context) {
        super(context);
        init();
    }

    public VisitNoMeetHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VisitNoMeetHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VisitNoMeetHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * @param content 内容
     * @param date    日期
     * @param type    类型
     * @param reason  未见原因
     */
    public void setData(String content, Date date, String type, String reason) {
        this.mCotent = content;
        this.mDate = date;
        this.mType = type;
        this.mReason = reason;
        // Joins content and date with a hyphen, with the date formatted as a four-digit year,
        // month and day separated by dots.
        view_history_visit_cotent.setText(content + "-" + DateUtil.getFormatDate(date, "yyyy.MM.dd"));
        view_history_visit_type.setText(mType);
        // An empty or null reason hides the whole reason row.
        if (TextUtils.isEmpty(mReason)) {
            view_history_visit_reason_llayout.setVisibility(View.GONE);
        } else {
            view_history_visit_reason_llayout.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_history_visit_no_meet, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_history_visit_no_meet, this);
        }
        ButterKnife.bind(this, this);
        // This view is the click listener, so only the look text triggers the reason dialog.
        view_history_visit_look.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Paired with onClickEventEnd at the end of the method to bracket the click handling.
        MethodInfo.onClickEventEnter(v, VisitNoMeetHistoryView.class);
        // Both listener callbacks are empty, so nothing further runs when the dialog's button is
        // used or the dialog is dismissed.
        MyDialog.dialog1Btn(getContext(), mReason, "拒绝检查原因", "确定", new MyDialog.Dialog1Listener() {
            @Override
            public void centerOnclick() {
            }

            @Override
            public void dismiss() {

            }
        }, Gravity.CENTER);
        MethodInfo.onClickEventEnd();
    }

    @BindView(R.id.view_history_visit_cotent)
    TextView view_history_visit_cotent;
    @BindView(R.id.view_history_visit_type)
    TextView view_history_visit_type;
    @BindView(R.id.view_history_visit_look)
    TextView view_history_visit_look;
    @BindView(R.id.view_history_visit_reason_llayout)
    LinearLayout view_history_visit_reason_llayout;
}
