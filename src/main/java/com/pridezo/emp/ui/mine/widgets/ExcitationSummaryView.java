/*
 * A FrameLayout that shows ExcitationSummaryBean rows in a vertical RecyclerView. A checkbox
 * switches the adapter's show-diff mode, and callers set the text beside it through setCheckTitle.
 * setData replaces the rows. When none remain, it hides the list, checkbox and title and shows a
 * no-data text instead. init() runs from every constructor, so the adapter and bound views exist
 * before either public method is called.
 */
package com.pridezo.emp.ui.mine.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.excitation.ExcitationSummaryAdapter;
import com.pridezo.emp.bean.ExcitationSummaryBean;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

public class ExcitationSummaryView extends FrameLayout{
    @BindView(R.id.rcview_excitation_summary)
    RecyclerView rcview_excitation_summary;
    @BindView(R.id.cb_excitation_summary)
    CheckBox cb_excitation_summary;
    @BindView(R.id.tv_excitation_summary_ck_title)
    TextView tv_excitation_summary_ck_title;
    @BindView(R.id.tv_excitation_summary_no_data)
    TextView tv_excitation_summary_no_data;
    private ExcitationSummaryAdapter mAdapter;

    public ExcitationSummaryView(Context context) {
        super(context);
        init();
    }

    public ExcitationSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExcitationSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExcitationSummaryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (inflater instanceof LayoutInflater) {
            XMLParseInstrumentation.inflate(inflater, R.layout.view_excitation_summary, this);
        } else {
            inflater.inflate(R.layout.view_excitation_summary, this);
        }
        ButterKnife.bind(this, this);
        mAdapter = new ExcitationSummaryAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rcview_excitation_summary.setLayoutManager(linearLayoutManager);
        // 添加分割线
        RycyclerviewDivider divider = new RycyclerviewDivider(getContext(), 0, 10, Color.WHITE);
        rcview_excitation_summary.addItemDecoration(divider);
        rcview_excitation_summary.setAdapter(mAdapter);

        // The listener fires only when the checked state changes, so the adapter's show-diff flag
        // follows the checkbox from the first toggle onward. notifyDataSetChanged then rebinds all
        // rows with the new flag.
        cb_excitation_summary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mAdapter.setShowDiff(isChecked);
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Puts all four views back into the shown state first, so an earlier empty state does not
     * stick, and clears the adapter before setList. If the adapter reports zero items, the list,
     * checkbox and title are hidden together and only the no-data text shows. The checkbox's
     * checked state is not reset here.
     */
    public void setData(List<ExcitationSummaryBean> list) {
        tv_excitation_summary_no_data.setVisibility(View.GONE);
        rcview_excitation_summary.setVisibility(View.VISIBLE);
        tv_excitation_summary_ck_title.setVisibility(View.VISIBLE);
        cb_excitation_summary.setVisibility(View.VISIBLE);
        mAdapter.clearList();
        mAdapter.setList(list);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getCount() == 0) {
            tv_excitation_summary_no_data.setVisibility(View.VISIBLE);
            rcview_excitation_summary.setVisibility(View.GONE);
            tv_excitation_summary_ck_title.setVisibility(View.GONE);
            cb_excitation_summary.setVisibility(View.GONE);
        }
    }

    /**
     * Sets only the text; setData controls whether the title is visible.
     */
    public void setCheckTitle(String title) {
        tv_excitation_summary_ck_title.setText(title);
    }
}
