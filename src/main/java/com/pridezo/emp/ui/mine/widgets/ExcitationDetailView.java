/*
 * A FrameLayout that inflates its own layout and shows ExcitationDetailBean rows in a vertical
 * RecyclerView. When the list is empty it swaps to a no-data text. Tapping a row passes that row's
 * start and end dates to the registered IExcitationDayOnClickListener. Every constructor runs
 * init(), so the adapter and bound views exist before setData is called or a tap arrives.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.ExcitationDetailAdapter;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ExcitationDetailBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

public class ExcitationDetailView extends FrameLayout {
    public void setListener(IExcitationDayOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    IExcitationDayOnClickListener listener;

    public interface IExcitationDayOnClickListener {
        /**
         * Receives the tapped row's getExcitateDate() and getExcitateEndDate() values, in that
         * order.
         */
        void dayClick(long todat, long totime);
    }

    @BindView(R.id.rcview_excitation_detail)
    RecyclerView rcview_excitation_detail;
    @BindView(R.id.tv_excitation_no_data)
    TextView tv_excitation_no_data;

    private ExcitationDetailAdapter mAdapter;

    public ExcitationDetailView(Context context) {
        super(context);
        init();
    }

    public ExcitationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExcitationDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExcitationDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, which looks up the annotated
     * views inside it. Binding any earlier would not find them.
     */
    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_excitation_detail, this);
        } else {
            inflater.inflate(R.layout.view_excitation_detail, this);
        }
        ButterKnife.bind(this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcview_excitation_detail.setLayoutManager(linearLayoutManager);
        // 添加分割线
        RycyclerviewDivider divider = new RycyclerviewDivider(getContext(), 0, 5, Color.WHITE);
        rcview_excitation_detail.addItemDecoration(divider);
        mAdapter = new ExcitationDetailAdapter(getContext());
        rcview_excitation_detail.setAdapter(mAdapter);

        // The click callback reads the adapter's list at the moment of the tap, so the dates come
        // from whatever rows the adapter holds then.
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(int listPosition) {
                if (listener != null) {
                    listener.dayClick(mAdapter.getList().get(listPosition).getExcitateDate(), mAdapter.getList().get
                            (listPosition)
                            .getExcitateEndDate());
                }
            }
        });
    }

    /**
     * Resets both views to the list state first, so an earlier empty state does not persist. i and
     * mDateType reach the adapter before the list does. If the adapter then reports zero items,
     * the list is hidden and the no-data text is shown.
     */
    public void setData(List<ExcitationDetailBean> list, int i, int mDateType) {
        tv_excitation_no_data.setVisibility(View.GONE);
        rcview_excitation_detail.setVisibility(View.VISIBLE);
        mAdapter.setType(i, mDateType);
        mAdapter.setList(list);
        if (mAdapter.getCount() == 0) {
            tv_excitation_no_data.setVisibility(View.VISIBLE);
            rcview_excitation_detail.setVisibility(View.GONE);
        }
    }
}
