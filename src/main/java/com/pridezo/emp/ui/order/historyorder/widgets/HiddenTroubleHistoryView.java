/*
 * Custom FrameLayout that lists hidden-danger records in a collapsible list with four counters
 * above it. setData and setMeterData each convert their two input lists into
 * EmpSvcHiddenDangerInfoPo objects and pass the merged list to setViewData. setViewData replaces
 * the adapter contents and recounts from the adapter. Tapping the header layout toggles the list
 * and swaps its arrow icon.
 */
package com.pridezo.emp.ui.order.historyorder.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.HiddenDangerListVo;
import com.pridezo.emp.ui.order.historyorder.adpter.HiddenTroubleHistoryAdapter;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.widgets.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class HiddenTroubleHistoryView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.view_hidden_danger_new_lv)
    ListViewForScrollView     view_hidden_danger_new_lv;
    @BindView(R.id.view_hidden_danger_new_total)
    TextView                  view_hidden_danger_new_total;
    @BindView(R.id.view_hidden_danger_new_current_find)
    TextView                  view_hidden_danger_new_current_find;
    @BindView(R.id.view_hidden_danger_new_llayout)
    LinearLayout              view_hidden_danger_new_llayout;
    @BindView(R.id.view_hidden_danger_new_iv)
    ImageView                 view_hidden_danger_new_iv;
    @BindView(R.id.view_hidden_danger_new_inform)
    TextView                  view_hidden_danger_new_inform;
    @BindView(R.id.view_hidden_danger_new_rectification)
    TextView                  view_hidden_danger_new_rectification;

    /**
     * Created once in init and refilled on every setViewData call; the counters are derived from
     * its contents rather than from the input lists.
     */
    private HiddenTroubleHistoryAdapter mHiddenTroubleHistoryAdapter;

    public HiddenTroubleHistoryView(Context context) {
        super(context);
        init();
    }

    public HiddenTroubleHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HiddenTroubleHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HiddenTroubleHistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_hidden_danger_new_two, this);
        ButterKnife.bind(this, this);
        mHiddenTroubleHistoryAdapter = new HiddenTroubleHistoryAdapter(getContext());
        view_hidden_danger_new_lv.setAdapter(mHiddenTroubleHistoryAdapter);
        view_hidden_danger_new_llayout.setOnClickListener(this);
    }

    /**
     * Current-order records are copied field by field into new Po objects and placed first, then
     * the last-check Po objects are appended as given; null lists count as empty.
     */
    public void setData(List<EmpSvcHiddenDangerInfoPo> lastList, List<EmpSvcHiddenDangerInfoOrderPo> currentList, List<HistoryHiddenTroubleImageBean> hiddenTroubleImageBeans) {
        List<EmpSvcHiddenDangerInfoPo> mList = new ArrayList<>();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        if (lastList == null) {
            lastList = new ArrayList<>();
        }
        for (int i = 0; i < currentList.size(); i++) {
            EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
            po.setHiddenDangerContent(currentList.get(i).getHiddenDangerContentName());
            po.setHiddenDangerDesc(currentList.get(i).getHiddenDangerDescName());
            po.setHiddenDangerAttachName(currentList.get(i).getHiddenDangerAttachName());
            po.setImproveStatusName(currentList.get(i).getImproveStatusName());
            po.setFindDate(currentList.get(i).getFindDate());
            po.setImproveStatus(currentList.get(i).getImproveStatus());
            po.setHiddenDangerId(currentList.get(i).getHiddenDangerId());
            po.setInformStatus(currentList.get(i).getInformStatus());
            mList.add(po);
        }
        for (EmpSvcHiddenDangerInfoPo po : lastList) {
            mList.add(po);
        }
        setViewData(currentList.size(), mList, hiddenTroubleImageBeans);
    }

    public void setMeterData(List<HiddenDangerListVo> currentList, List<HiddenDangerListVo> lastList, List<HistoryHiddenTroubleImageBean> hiddenTroubleImageBeans) {
        List<EmpSvcHiddenDangerInfoPo> mList = new ArrayList<>();
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        if (lastList == null) {
            lastList = new ArrayList<>();
        }
        // Merges current into lastList, so the converted list holds the last records first and the
        // current ones after, the reverse of setData's order; a non-null lastList argument also
        // ends up holding the current items.
        lastList.addAll(currentList);
        for (int i = 0; i < lastList.size(); i++) {
            EmpSvcHiddenDangerInfoPo po = new EmpSvcHiddenDangerInfoPo();
            po.setHiddenDangerContent(lastList.get(i).getHiddenDangerContent());
            // The Vo's description getters fill the Po's name fields, for the attachment and the
            // improve status alike.
            po.setHiddenDangerAttachName(lastList.get(i).getHiddenDangerAttachDesc());
            po.setHiddenDangerDesc(lastList.get(i).getHiddenDangerDesc());
            po.setImproveStatusName(lastList.get(i).getImproveStatusDesc());
            po.setImproveStatus(lastList.get(i).getImproveStatus());
            po.setFindDate(lastList.get(i).getFindDate());
            po.setHiddenDangerId(lastList.get(i).getHiddenDangerId());
            po.setInformStatus(lastList.get(i).getInformStatus());
            mList.add(po);
        }
        setViewData(currentList.size(), mList, hiddenTroubleImageBeans);
    }

    private void setViewData(int currentCount, List<EmpSvcHiddenDangerInfoPo> mList, List<HistoryHiddenTroubleImageBean> hiddenTroubleImageBeans) {
        // Clearing first keeps repeated calls from stacking old rows onto new ones.
        mHiddenTroubleHistoryAdapter.clearList();
        mHiddenTroubleHistoryAdapter.addListBottom(mList);
        int standard = 0;
        int good = 0;
        int currentFind = 0;
        // Example: rows with improve status rectified and inform status informed, improve status
        // of another value, and null improve status give total 3, good 1, currentFind 1, standard
        // 1.
        int total = mHiddenTroubleHistoryAdapter.getCount();
        for (int i = 0; i < total; i++) {
            // Rows with a null improve status count only toward total, and their inform status is
            // never checked.
            if (mHiddenTroubleHistoryAdapter.getItem(i).getImproveStatus() != null) {
                if (HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode() == mHiddenTroubleHistoryAdapter.getItem(i).getImproveStatus()) {
                    good++;
                } else {
                    currentFind++;
                }
                if (mHiddenTroubleHistoryAdapter.getItem(i).getInformStatus() != null) {
                    if (mHiddenTroubleHistoryAdapter.getItem(i).getInformStatus() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode()) {
                        standard++;
                    }
                }
            }
        }

        view_hidden_danger_new_inform.setText(standard + "");
        view_hidden_danger_new_rectification.setText(good + "");

        view_hidden_danger_new_total.setText(total + "");
        view_hidden_danger_new_current_find.setText(currentFind + "");
        // An empty result hides the list; otherwise it is made visible whatever its earlier toggle
        // state.
        if (total == 0) {
            view_hidden_danger_new_lv.setVisibility(GONE);
        } else {
            view_hidden_danger_new_lv.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.view_hidden_danger_new_llayout) {
            // The icon is swapped together with the visibility on every header tap.
            if (view_hidden_danger_new_lv.getVisibility() == VISIBLE) {
                view_hidden_danger_new_lv.setVisibility(GONE);
                view_hidden_danger_new_iv.setImageResource(R.mipmap.spread);
            } else {
                view_hidden_danger_new_lv.setVisibility(VISIBLE);
                view_hidden_danger_new_iv.setImageResource(R.mipmap.pack_up);
            }
        }
    }
}
