/*
 * Shows the rooms of one building unit as a vertical grid, one cell per room. All input comes from
 * the arguments bundle that PayStatusDetailsActivity builds: "count" sets the number of columns,
 * and "roomsDetails" holds the room list handed to PayStatusRoomAdapter.
 */
package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PayStatusRoomAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.ui.order.details.bean.BuildingUnitResultDTO;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.util.List;

public class PayStatusRoomDetailsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rv_room)
    RecyclerView rv_room;
    /**
     * The initial 5 is always replaced by the "count" argument in initViewsAndEvents.
     */
    private int spanCount = 5;
    PayStatusRoomAdapter adapter;
    Activity activity;
    @BindView(R.id.h_scrollview)
    HorizontalScrollView h_scrollview;
    private List<BuildingUnitResultDTO.BuildingPayStatusResultDTO> room_list;

    public PayStatusRoomDetailsFragment() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // getInt returns 0 when "count" is missing. GridLayoutManager rejects a span count below
        // 1.
        spanCount = this.getArguments().getInt("count");
        room_list = (List<BuildingUnitResultDTO.BuildingPayStatusResultDTO>) this.getArguments().getSerializable("roomsDetails");
        activity = getActivity();
        adapter = new PayStatusRoomAdapter(activity);
        // Orientation 1 is vertical, and false keeps the items in normal order.
        final GridLayoutManager manager = new GridLayoutManager(activity, spanCount, 1, false);
        rv_room.setLayoutManager(manager);
        rv_room.addItemDecoration(
                new RycyclerviewDivider(activity, 0, 1, Color.parseColor("#ffffffff"), false, false));

        adapter = new PayStatusRoomAdapter(activity);
        // The adapter receives the same column count as the grid layout.
        adapter.setSpanCount(spanCount);
        rv_room.setAdapter(adapter);

        setData();
    }

    private void setData() {
        // Hands the deserialized room list, including each room's nowRoomNo tag, to the adapter.
        adapter.setList(room_list);
    }

    @Override
    public void onClick(View view) {
        // Only records the click through MethodInfo. No other action is taken.
        MethodInfo.onClickEventEnter(view, PayStatusRoomDetailsFragment.class);
        MethodInfo.onClickEventEnd();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_pay_status_details;
    }

}
