/*
 * Lists building, unit or room entries from the task-detail service, lets the user tick several,
 * and returns the ticked values to its caller. The three tabs (buiding, unit, room) each set
 * taskDetailClass and the numeric type (10001, 10002, 10003) together, then reload the list
 * through getBaseEntities. A free-text search switches to type 10005 with taskDetailClass ALL and
 * hides the tabs. The list click handler keeps sSB equal to the ticked entries, and the confirm
 * button turns sSB into string lists according to type. isAll marks search mode, so Back leaves
 * that mode before it leaves the screen.
 */
package com.pridezo.emp.ui.special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.enums.EnumTaskDetailClass;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SpecialSearchAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.HomeActivity;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询, 根据楼宇,单元,房间筛选
 */
public class SpecialFilterPlusActivity extends BaseActivity {

    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;

    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_building)
    TextView tv_building;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.tv_room)
    TextView tv_room;

    @BindView(R.id.rly_button)
    RelativeLayout rly_button;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    @BindView(R.id.ll_switch)
    View ll_switch;

    SpecialSearchAdapter specialSearchAdapter;

    IUserLevelTaskDetailService iUserLevelTaskDetailService;

    /**
     * taskDetailClass and type always change together. The first selects what the service queries;
     * the second decides which bean field the confirm button reads.
     */
    int taskDetailClass;
    int type;
    List<SvcUserLevelTaskDetailBean> list = null;
    /**
     * Holds the entries currently ticked and is rebuilt on every list click. It is null after any
     * reload, which leaves the confirm button with nothing to send.
     */
    List<SvcUserLevelTaskDetailBean> sSB;

    /**
     * True only while the free-text search result (type 10005) is shown. tv_search sets it, and
     * each tab method clears it.
     */
    private boolean isAll = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_special_filter_plus;
    }

    @Override
    protected void initByBundle(Bundle extras) {
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("筛选");
        tvRight.setText("查看全部");
        tvRight.setOnClickListener(this);

        // Must be assigned before buiding() below, because getBaseEntities queries this service.
        iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);


        tv_search.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);


        tv_building.setOnClickListener(this);
        tv_unit.setOnClickListener(this);
        tv_room.setOnClickListener(this);

        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);

        // type is still 0 here; buiding() right after this switches the adapter to 10001.
        specialSearchAdapter = new SpecialSearchAdapter(SpecialFilterPlusActivity.this, type);


        // Opens on the building tab, so the first list and the meaning of a selection match type
        // 10001.
        buiding();
        lv_num.setAdapter(specialSearchAdapter);

        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SpecialFilterPlusActivity.class);
                // A tap flips the row's ticked flag, then sSB is rebuilt from the whole list so it
                // always matches the flags. Example: tick rows 0 and 2, then untick 0; sSB now
                // holds only row 2 and the button stays enabled. Untick row 2 as well and sSB is
                // empty, so the button is disabled.
                if (specialSearchAdapter.getList().get(position).isaBoolean()) {
                    specialSearchAdapter.getList().get(position).setaBoolean(false);
                } else {
                    specialSearchAdapter.getList().get(position).setaBoolean(true);
                }
                sSB = new ArrayList<>();

                for (int i = 0; i < specialSearchAdapter.getList().size(); i++) {
                    if (specialSearchAdapter.getList().get(i).isaBoolean()) {
                        sSB.add(specialSearchAdapter.getList().get(i));
                    }
                }

                specialSearchAdapter.notifyDataSetChanged();

                if (sSB != null && sSB.size() > 0) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);
                }
                MethodInfo.onItemClickEnd();
            }
        });
    }

    // 列表数据
    private List<SvcUserLevelTaskDetailBean> getBaseEntities(String serveAddr) {
        // A null serveAddr asks for every entry of taskDetailClass, while a search passes the
        // typed text. Selections are wiped here (sSB set to null, button disabled, each flag
        // false), so a reload never carries over earlier ticks.
        list = iUserLevelTaskDetailService.selectServeAddr(taskDetailClass, serveAddr);
        sSB = null;
        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);

        // A null or empty result shows tv_content and hides the button bar. The null is handed
        // back to the caller as it is.
        if (list != null && list.size() > 0) {
            tv_content.setVisibility(View.GONE);
            rly_button.setVisibility(View.VISIBLE);

            for (int i = 0; i < list.size(); i++) {
                list.get(i).setaBoolean(false);
            }
        } else {
            tv_content.setVisibility(View.VISIBLE);
            rly_button.setVisibility(View.GONE);
        }

        return list;

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                if (list != null) {
                    list.clear();
                }

                // Enters search mode with all entry classes and type 10005, and hides the tabs. In
                // this mode the confirm button returns the building, unit and room of each ticked
                // entry.
                isAll = true;
                taskDetailClass = EnumTaskDetailClass.ALL.code();
                type = 10005;

                specialSearchAdapter.setType(10005);
                ll_switch.setVisibility(View.GONE);
                specialSearchAdapter.setList(getBaseEntities(et_searchNameCode.getText().toString()));

                specialSearchAdapter.notifyDataSetChanged();

                break;

            case R.id.tv_building:
                buiding();
                break;

            case R.id.tv_unit:
                unit();
                break;

            case R.id.tv_room:
                room();
                break;
            case R.id.btnCancleOrder:
                // For 10001 the building list gets buildings, for 10002 house units, and for any
                // other type except 10005 room numbers. For 10005 the three lists are filled in
                // step, so index i of building, unit and room belongs to the same entry.
                List<String> building = new ArrayList<>();
                List<String> unit = new ArrayList<>();
                List<String> room = new ArrayList<>();

                if (sSB != null && sSB.size() > 0) {
                    for (int i = 0; i < sSB.size(); i++) {
                        if (type == 10001) {
                            building.add(sSB.get(i).getBuilding());

                        } else if (type == 10002) {
                            building.add(sSB.get(i).getHouseUnit());

                        } else if (type == 10005) {
                            building.add(sSB.get(i).getBuilding());
                            unit.add(sSB.get(i).getHouseUnit());
                            room.add(sSB.get(i).getRoomNo());

                        } else {
                            building.add(sSB.get(i).getRoomNo());

                        }
                    }
                }

                Intent intent;
                intent = new Intent();

                // unitList and roomList are sent only in search mode. The "sSB" extra always
                // carries the building list, even when it holds units or rooms, and "type" tells
                // the caller how to read it. With no selection the lists are empty, but the result
                // is still RESULT_OK.
                if (type == 10005) {
                    intent.putExtra("unitList", (ArrayList<String>) unit);
                    intent.putExtra("roomList", (ArrayList<String>) room);
                }
                intent.putExtra("sSB", (ArrayList<String>) building);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.tvRight:
                // View all: returns type 10004 with no selected values.
                intent = new Intent(mContext, HomeActivity.class);
                intent.putExtra("type", 10004);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // In search mode, Back clears the text and returns to the building tab. Only Back pressed
        // from a tab closes the screen.
        if (isAll) {
            isAll = false;
            et_searchNameCode.setText("");
            buiding();
        } else {
            finish();
        }
    }

    /**
     * buiding, unit and room differ only in which tab text is highlighted and which
     * taskDetailClass/type pair they set. Each one clears the adapter and appends a fresh query
     * with no text filter.
     */
    private void buiding() {
        ll_switch.setVisibility(View.VISIBLE);
        isAll = false;
        tv_building.setTextColor(getResources().getColor(R.color.color_00a2d0));
        tv_unit.setTextColor(getResources().getColor(R.color.color_969696));
        tv_room.setTextColor(getResources().getColor(R.color.color_969696));

        taskDetailClass = EnumTaskDetailClass.BUILD.code();
        type = 10001;

        specialSearchAdapter.setType(10001);
        specialSearchAdapter.clearList();
        specialSearchAdapter.addListBottom(getBaseEntities(null));
    }

    private void unit() {
        ll_switch.setVisibility(View.VISIBLE);
        isAll = false;
        tv_building.setTextColor(getResources().getColor(R.color.color_969696));
        tv_unit.setTextColor(getResources().getColor(R.color.color_00a2d0));
        tv_room.setTextColor(getResources().getColor(R.color.color_969696));

        taskDetailClass = EnumTaskDetailClass.UNIT.code();
        type = 10002;

        specialSearchAdapter.setType(10002);
        specialSearchAdapter.clearList();
        specialSearchAdapter.addListBottom(getBaseEntities(null));
    }

    private void room() {
        ll_switch.setVisibility(View.VISIBLE);
        isAll = false;
        tv_building.setTextColor(getResources().getColor(R.color.color_969696));
        tv_unit.setTextColor(getResources().getColor(R.color.color_969696));
        tv_room.setTextColor(getResources().getColor(R.color.color_00a2d0));

        taskDetailClass = EnumTaskDetailClass.ROOM.code();
        type = 10003;

        specialSearchAdapter.setType(10003);
        specialSearchAdapter.clearList();
        specialSearchAdapter.addListBottom(getBaseEntities(null));

    }
}
