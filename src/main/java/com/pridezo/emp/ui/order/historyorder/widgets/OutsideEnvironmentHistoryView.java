/*
 * Shows the outside-environment part of an order's history: a condition description, a yes or no
 * for the transfer flag, and a grid of scene photos parsed from a JSON list of URLs. The whole
 * view hides itself when none of these values is present, and the grid appears only when a URL
 * list is given. Tapping a photo opens BigPicActivity with every URL in the adapter, starting at
 * the tapped one.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesAdapter;
import com.pridezo.emp.bean.HistoryIndoorRescueOrderExtendDTO;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OutsideEnvironmentHistoryView extends FrameLayout {

    @BindView(R.id.view_history_outside_environment_desc_tv)
    TextView view_history_outside_environment_desc_tv;
    @BindView(R.id.view_history_outside_environment_change_tv)
    TextView view_history_outside_environment_change_tv;
    @BindView(R.id.gvPhone)
    MGridView gvPhone;

    private PicturesAdapter adapterPhone;

    public OutsideEnvironmentHistoryView(Context context) {
        super(context);
        init();
    }

    public OutsideEnvironmentHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutsideEnvironmentHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public OutsideEnvironmentHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // For any non-null inflater this test is false, so inflation runs through
        // XMLParseInstrumentation.inflate.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_history_outside_environment, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_history_outside_environment, this);
        }
        ButterKnife.bind(this);

        (adapterPhone = new PicturesAdapter(getContext(), new PicturesAdapter.Listener() {
            @Override
            public void takingPictures(int intParentItem, int imagePosition) {

            }

            @Override
            public void deletePicture(int intParentItem, int imagePosition) {

            }

            @Override
            public void clickPicture(int intParentItem, int imagePosition) {
                // Every adapter URL is passed, not just the tapped one, and position picks the
                // picture to start on.
                ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                for (String url : adapterPhone.getList()) {
                    BigPicActivity.BigPicBean big = new BigPicActivity.BigPicBean();
                    big.summary = url;
                    bigPicBeans.add(big);
                }
                Intent intent = new Intent(getContext(), BigPicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("position", imagePosition);
                Bundle bundle = new Bundle();
                bundle.putSerializable("big_pic_list", bigPicBeans);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
            }
        })).setNotEditable(true);
        gvPhone.setAdapter(adapterPhone);
    }

    /**
     * Hides the view first, so a null DTO leaves it hidden; otherwise the string overload decides
     * what to show.
     */
    public void setData(HistoryIndoorRescueOrderExtendDTO historyIndoorRescueOrderExtendDTO) {
        setVisibility(GONE);
        if (historyIndoorRescueOrderExtendDTO != null) {
            setData(historyIndoorRescueOrderExtendDTO.getSceneImageUrl(), historyIndoorRescueOrderExtendDTO.getSceneCondition(), historyIndoorRescueOrderExtendDTO.getTranferOrderFlag());
        }
    }

    public void setData(String imageUrl, String remake, String tranferOrderFlag) {
        setVisibility(GONE);
        // The view stays hidden only when all three values are null or empty; any one of them
        // makes it visible, even with an empty description.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(remake) && TextUtils.isEmpty(tranferOrderFlag)) {
            return;
        }
        setVisibility(VISIBLE);
        view_history_outside_environment_desc_tv.setText(remake);
        // Only "1" shows 是; null or any other value shows 否.
        view_history_outside_environment_change_tv.setText("1".equals(tranferOrderFlag) ? "是" : "否");
        // The grid starts hidden, so a call without URLs does not show photos left from an earlier
        // call.
        gvPhone.setVisibility(GONE);
        if (!TextUtils.isEmpty(imageUrl)) {
            List<String> imageUrls = JsonUtils.json2List(imageUrl, String.class);
            // The old list is cleared without a redraw before the parsed URLs are added, so the
            // grid redraws once with the new list.
            adapterPhone.clearListNoRefreshView();
            adapterPhone.addListBottom(imageUrls);
            gvPhone.setVisibility(VISIBLE);
        }
    }

}
