/*
 * Custom FrameLayout that shows a last-check date and a check status. When a check is recorded,
 * tapping it opens HistoryCheckImageActivity with the order details and image lists. setDataView
 * hides all four child views, installs the click handler, then chooses which views to show from
 * isSecurity, the result of isCheckeSecurity and isCurrentHidden. The handler checks the click
 * label's visibility at tap time, so taps do nothing unless that label is shown.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.historyorder.HistoryCheckImageActivity;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;

import java.io.Serializable;
import java.util.List;

public class HistoryNewCheckTitleView extends FrameLayout {

    @BindView(R.id.view_new_check_time_tv)
    TextView  view_new_check_time_tv;
    @BindView(R.id.view_new_check_hint_iv)
    ImageView view_new_check_hint_iv;
    @BindView(R.id.view_new_check_click_tv)
    TextView  view_new_check_click_tv;
    @BindView(R.id.view_new_check_no_click_tv)
    TextView  view_new_check_no_click_tv;

    public HistoryNewCheckTitleView(Context context) {
        super(context);
        init();
    }

    public HistoryNewCheckTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HistoryNewCheckTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HistoryNewCheckTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_new_check_title, this);
        ButterKnife.bind(this, this);

    }

    /**
     * Each call replaces the click listener, which captures the latest arguments; the two lists
     * are cast to Serializable at tap time, so they must be Serializable list types such as
     * ArrayList, or the tap throws ClassCastException.
     */
    public void setDataView(boolean isSecurity, boolean isCurrentHidden, final String date, final int orderType, final String workOrderId, final String mContactsName, final String mDetailAddress, final List<HistorySecurityImageBean> svcWorkImageDTOList, final List<HistoryHiddenTroubleImageBean> svcHiddenDangerImageDTOList, final String isCheckSecurity) {
        view_new_check_hint_iv.setVisibility(GONE);
        view_new_check_time_tv.setVisibility(GONE);
        view_new_check_click_tv.setVisibility(GONE);
        view_new_check_no_click_tv.setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (view_new_check_click_tv.getVisibility() == VISIBLE) {
                    Intent intent = new Intent(getContext(), HistoryCheckImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderType", orderType);
                    bundle.putString("workOrderId", workOrderId);
                    bundle.putString("mContactsName", mContactsName);
                    bundle.putString("mDetailAddress", mDetailAddress);
                    bundle.putString("date", date);
                    bundle.putString("isCheckFlag", isCheckSecurity);

                    if (svcWorkImageDTOList != null) {
                        bundle.putSerializable("svcWorkImageDTOList", (Serializable) svcWorkImageDTOList);
                    }
                    if (svcHiddenDangerImageDTOList != null) {
                        bundle.putSerializable("svcHiddenDangerImageDTOList", (Serializable) svcHiddenDangerImageDTOList);
                    }
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });

        // 判断是否有安检
        boolean isCheckeSecurity = isCheckeSecurity(svcWorkImageDTOList, isCheckSecurity);

        // 有安检 点击查看 ， 否则不可点击
        if (isSecurity) {
            // With isSecurity true only the date appears, in the non-clickable label, so the click
            // label stays hidden and taps are ignored.
            setLastTime(view_new_check_no_click_tv, "上次安检:", date);
        } else {
            // Otherwise the date goes to the time label and a status label is chosen below;
            // isCurrentHidden only changes the clickable label's text.
            setLastTime(view_new_check_time_tv, "上次安检:", date);
            // 已安检时,点击跳转到照片页面
            if (isCheckeSecurity) {
                view_new_check_click_tv.setVisibility(VISIBLE);
                if (isCurrentHidden) {
                    view_new_check_click_tv.setText("已检查有隐患");
                } else {
                    view_new_check_click_tv.setText("已检查无隐患");
                }
            } else {
                view_new_check_no_click_tv.setText("未检查");
                view_new_check_no_click_tv.setVisibility(VISIBLE);
            }
        }
    }

    private void setLastTime(TextView textView, String dateTitle, String date) {
        // An empty or null date leaves the label hidden, as setDataView left it.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        textView.setText(dateTitle + date);
        textView.setVisibility(VISIBLE);
    }

    /**
     * 判断是否上传了安检
     */
    public boolean isCheckeSecurity(List<HistorySecurityImageBean> svcWorkImageDTOList, String isCheckSecurity) {
        // A non-empty flag decides alone: "1" gives true and anything else false, even when images
        // exist; for example flag "0" with an image of type 1 returns false.
        if (!TextUtils.isEmpty(isCheckSecurity)) {
            if ("1".equals(isCheckSecurity)) {
                return true;
            }
            return false;
        }
        // Without a flag, the first image whose type is 1, 2 or 3 yields true; null or other types
        // are skipped, so types [5, null, 2] return true.
        if (svcWorkImageDTOList != null && svcWorkImageDTOList.size() > 0) {
            for (HistorySecurityImageBean bean : svcWorkImageDTOList) {
                if (bean.getType() != null) {
                    if (1 == bean.getType() || 2 == bean.getType() || 3 == bean.getType()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
