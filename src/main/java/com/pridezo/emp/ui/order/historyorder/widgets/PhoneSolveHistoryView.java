/*
 * Shows a remote phone-resolution record: a reason text plus an optional grid of pictures parsed
 * from a JSON array of strings. Construction inflates the layout, binds the two child views and
 * attaches a read-only PicturesAdapter to the grid. setData then decides what is visible and
 * refills the adapter. Tapping a picture opens BigPicActivity with every string currently in the
 * adapter and the tapped position.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesAdapter;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 手机远程解决 控件
 */
public class PhoneSolveHistoryView extends FrameLayout {

    /**
     * Owned by this view; its list is both what the grid shows and what a tap passes to the
     * full-size viewer.
     */
    private PicturesAdapter adapterHistoryPhoneSolveImg;

    public PhoneSolveHistoryView(Context context) {
        super(context);
        init();
    }

    public PhoneSolveHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneSolveHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PhoneSolveHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Either branch inflates the same layout with this view as parent, which must happen
        // before the bind below can find the child views.
        if (!(inflater instanceof LayoutInflater)) {
            inflater.inflate(R.layout.view_history_phone_solve, this);
        } else {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_history_phone_solve, this);
        }
        ButterKnife.bind(this, this);
        adapterHistoryPhoneSolveImg = new PicturesAdapter(getContext(), new PicturesAdapter.Listener() {

            @Override
            public void clickPicture(int index, int position) {
                // Rebuilds the full list from the adapter's current contents on each tap, so the
                // viewer can page through all pictures starting at the tapped position.
                ArrayList<BigPicActivity.BigPicBean> dataList = new ArrayList<>();
                for (String imageUrl : adapterHistoryPhoneSolveImg.getList()) {
                    BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                    bigPicBean.summary = imageUrl;
                    dataList.add(bigPicBean);
                }
                Intent intent = new Intent(getContext(), BigPicActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("position", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("big_pic_list", dataList);
                intent.putExtra("bundle", bundle);
                getContext().startActivity(intent);
            }

            // Delete and capture callbacks do nothing in this read-only history view.
            @Override
            public void deletePicture(int index, int position) {
            }

            @Override
            public void takingPictures(int number1, int number2) {
            }
        });
        adapterHistoryPhoneSolveImg.setNotEditable(true);
        gvHistoryPhoneSolveImg.setAdapter(adapterHistoryPhoneSolveImg);
    }

    /**
     * @param imageJsonStr   图片JSON字符串
     * @param solveReasonStr 远程解决原因
     */
    public void setData(String imageJsonStr, String solveReasonStr) {
        // Hidden first so every early return leaves the view hidden. For example, two empty
        // strings return here, while a reason with no images shows only the text.
        setVisibility(View.GONE);
        if (TextUtils.isEmpty(imageJsonStr) && TextUtils.isEmpty(solveReasonStr))
            return;
        setVisibility(View.VISIBLE);
        view_history_phone_solve_reason_tv.setText(solveReasonStr);
        // The grid stays hidden unless the JSON parses to a non-empty list.
        gvHistoryPhoneSolveImg.setVisibility(View.GONE);
        if (TextUtils.isEmpty(imageJsonStr))
            return;
        List<String> list = JsonUtils.json2List(imageJsonStr, String.class);
        if (list != null && list.size() > 0) {
            // Clearing first keeps repeated setData calls from adding to earlier pictures.
            adapterHistoryPhoneSolveImg.clearListNoRefreshView();
            adapterHistoryPhoneSolveImg.addListBottom(list);
            gvHistoryPhoneSolveImg.setVisibility(View.VISIBLE);
        }
    }

    @BindView(R.id.view_history_phone_solve_reason_tv)
    TextView view_history_phone_solve_reason_tv;
    @BindView(R.id.gvHistoryPhoneSolveImg)
    MGridView gvHistoryPhoneSolveImg;
}
