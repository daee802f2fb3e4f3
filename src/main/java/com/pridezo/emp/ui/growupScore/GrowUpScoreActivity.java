/*
 * Loads the growth-score detail once when the screen starts and fills the header texts, a
 * horizontal benefits strip and a list of model elements. The request reports back to this class,
 * because it is passed as the RequestListener. requestSuccess parses the JSON into
 * mGrowUpScoreBean, and handlData then pushes it into the views and both adapters. Both adapters
 * are created before the request is sent. While the benefits strip scrolls, a small indicator bar
 * slides along its track in proportion to how far the strip has moved. Tapping a benefit opens
 * EquityDetailActivity with that item. The right title button shows the rules text once data has
 * arrived.
 */
package com.pridezo.emp.ui.growupScore;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.GrowUpScoreBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.growupScore.adapter.EquityListAdapter;
import com.pridezo.emp.ui.growupScore.adapter.ModelElementAdapter;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ScreenUtils;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;

/**
 * ================================================
 * 描    述：成长分
 * ================================================
 */
public class GrowUpScoreActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.grow_up_score_number)
    TextView grow_up_score_number;//成长分
    @BindView(R.id.grow_up_score_update_time)
    TextView grow_up_score_update_time;//成长分更新时间
    @BindView(R.id.list_grow_up_score_tv_ratio)
    TextView list_grow_up_score_tv_ratio;//超过比例
    @BindView(R.id.list_grow_up_score_tv_ratio_name)
    TextView list_grow_up_score_tv_ratio_name;//超过xxx
    @BindView(R.id.grow_up_score_update_equity)
    RecyclerView grow_up_score_update_equity;
    @BindView(R.id.grow_up_score_update_equity_flayout)
    LinearLayout grow_up_score_update_equity_flayout;
    @BindView(R.id.grow_up_score_update_equity_line)
    View grow_up_score_update_equity_line;//权益滚动条
    @BindView(R.id.grow_up_score_update_list)
    ListView grow_up_score_update_list;//成长分更新表

    private GrowUpScoreBean mGrowUpScoreBean;

    private EquityListAdapter mEquityListAdapter;
    private ModelElementAdapter mModelElementAdapter;

    /**
     * Running total of the benefits strip's horizontal scroll in pixels, because onScrolled only
     * reports deltas; it starts at 0 with the strip at its left edge.
     */
    private int endX = 0;

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("成长分");
        tvRight.setText("规则");
        tvRight.setOnClickListener(this);

        // Both adapters must exist before requestData, because handlData calls setList on each of
        // them.
        initRecyclerView();

        mModelElementAdapter = new ModelElementAdapter(this);
        grow_up_score_update_list.setAdapter(mModelElementAdapter);

        requestData();
    }

    /**
     * 权益
     */
    private void initRecyclerView(){
        mEquityListAdapter = new EquityListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        grow_up_score_update_equity.setLayoutManager(layoutManager);
        grow_up_score_update_equity.setAdapter(mEquityListAdapter);
        // Adds a 10 dp right gap after every item except the last. With 4 items, positions 0 to 2
        // get the gap and position 3 gets none. The count > 0 check keeps an empty strip from
        // matching position -1.
        grow_up_score_update_equity.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view,
                                               RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int itemPosition = parent.getChildAdapterPosition(view);
                        int lastItemPosition = state.getItemCount();
                        if (lastItemPosition > 0 && itemPosition == lastItemPosition - 1) {
                            outRect.set(0, 0, 0, 0);
                        } else {
                            outRect.set(0, 0, SizeUtil.dp2px(10), 0);
                        }

                    }
                });
        grow_up_score_update_equity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Lists shorter than 3 items leave the bar still; this matches handlData, which
                // shows the bar track only for more than 2 items.
                if(mEquityListAdapter.getList().size()<3)return;

                // Estimated total scroll travel of the strip, used as the denominator for scale.
                // It combines the content range, 10 dp scaled by the screen density, the screen
                // width and the per-item gap.
                float scrollWidth = grow_up_score_update_equity.computeHorizontalScrollRange()
                        +getScreenDensity()*10.0F
                        -ScreenUtils.getScreenWidth(GrowUpScoreActivity.this)
                        +SizeUtil.dp2px(10)*mEquityListAdapter.getList().size()-1.0F;

                endX += dx;

                // Fraction of the travel covered so far. For example, endX 300 with a scrollWidth
                // of 600 gives 0.5, so the bar sits halfway along its track.
                float scale = endX / scrollWidth;

                // The track width minus the bar width, so at scale 1 the bar's right edge meets
                // the end of the track.
                int maxOffset = ((ViewGroup) grow_up_score_update_equity_line.getParent()).getWidth() - grow_up_score_update_equity_line.getWidth();

                grow_up_score_update_equity_line.setTranslationX(maxOffset * scale);
            }
        });

        mEquityListAdapter.setEquityListAdapterOnItemLisenter(new EquityListAdapter.EquityListAdapterOnItemLisenter() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked position indexes the adapter's list. The cast needs the list element
                // to be Serializable, and the key must match the one EquityDetailActivity reads.
                bundle.putSerializable("EquityBean",(Serializable) mEquityListAdapter.getList().get(position));
                readyGo(EquityDetailActivity.class,bundle);
            }
        });
    }

    /**
     * Density of the default display, used above to turn 10 dp into pixels.
     */
    public float getScreenDensity() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.density;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (R.id.tvRight == view.getId()) {
            // Before a successful response the bean is null and the tap does nothing; afterwards
            // the dialog shows totalScoreDesc as the rules text.
            if(mGrowUpScoreBean!=null){
                MyDialog.dialog1Btn(GrowUpScoreActivity.this, mGrowUpScoreBean.getTotalScoreDesc(), "规则说明",
                        "确定", null, 3);
            }
        }
    }

    /**
     * Call only with mGrowUpScoreBean set; requestSuccess checks this. An empty score or ratio
     * shows "--", and an empty update time leaves that text blank. Otherwise the time goes through
     * DateUtil with an "updated" suffix.
     */
    private void handlData(){
        grow_up_score_number.setText(TextUtils.isEmpty(mGrowUpScoreBean.getTotalScore())?"--":mGrowUpScoreBean.getTotalScore());//成长分
        grow_up_score_update_time.setText(TextUtils.isEmpty(mGrowUpScoreBean.getScoreUpdateTime())?"":DateUtil.getLongToDate(mGrowUpScoreBean.getScoreUpdateTime())+"更新");//成长分更新时间
        list_grow_up_score_tv_ratio_name.setText("超过"+mGrowUpScoreBean.getSkillTypeName());//超过xxx
        list_grow_up_score_tv_ratio.setText(!TextUtils.isEmpty(mGrowUpScoreBean.getBeyondScoreRatio())?mGrowUpScoreBean.getBeyondScoreRatio():"--");//超过比例


        // A null benefit list leaves whatever list the adapter already held.
        if(mGrowUpScoreBean.getRightList()!=null){
            mEquityListAdapter.setList(mGrowUpScoreBean.getRightList());
            mEquityListAdapter.notifyDataSetChanged();
        }

        // INVISIBLE keeps the track's space in the layout while hiding it for two items or fewer.
        grow_up_score_update_equity_flayout.setVisibility(View.INVISIBLE);
        if(mEquityListAdapter.getList().size()>2){
            grow_up_score_update_equity_flayout.setVisibility(View.VISIBLE);
            // Bar width is 60 dp split by the item count, in integer pixels. For example, if
            // dp2px(30) gives 90, then 4 items give 180 / 4 = 45 px, so more items mean a shorter
            // bar.
            int income_percent = SizeUtil.dp2px(30)*2/mEquityListAdapter.getList().size();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(income_percent, SizeUtil.dp2px(3));
            grow_up_score_update_equity_line.setLayoutParams(layoutParams);
        }

        if(mGrowUpScoreBean.getModelElementList()!=null){
            mModelElementAdapter.setList(mGrowUpScoreBean.getModelElementList());
            mModelElementAdapter.notifyDataSetChanged();
        }
    }


    private void requestData() {
        // TAG_VELLOY comes from the base class, and this activity serves as both the context and
        // the listener for the result.
        HttpRequestHelper.getInstance().getGrowthScoreDetail("https://service.example/v1/emp/getGrowthScoreDetail", this, TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, String result, String flag) {
        // An empty body keeps the previous bean; if parsing yields null, nothing on screen
        // changes.
        if (!TextUtils.isEmpty(result))
            mGrowUpScoreBean = JsonUtils.object(result, GrowUpScoreBean.class);

        if(mGrowUpScoreBean!=null){
            handlData();
        }
    }

    /**
     * Failures are ignored, so the screen keeps its initial placeholders and the rules button
     * stays inactive.
     */
    @Override
    public void requestFail(String url, String errorCode, int eINFO, String errorMsg) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grow_up_score;
    }
}
