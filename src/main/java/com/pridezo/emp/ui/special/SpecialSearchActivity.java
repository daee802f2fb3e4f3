/*
 * A single-kind search screen that SpecialFilterActivity's three rows open. The caller's "type"
 * (10001, 10002 or anything else) picks building, unit or room. That choice sets both the input
 * hint and the taskDetailClass sent to the task-detail service. The full list loads on start, a
 * search replaces it with entries matching the typed text, and tapping rows toggles their
 * selection. Confirm returns RESULT_OK with the chosen field of each ticked entry as the "sSB"
 * string list, together with the same type.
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
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单查询, 根据楼宇,单元或房间筛选
 */
public class SpecialSearchActivity extends BaseActivity {

    @BindView(R.id.et_searchNameCode)
    ClearEditText et_searchNameCode;

    @BindView(R.id.lv_num)
    ListView lv_num;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rly_button)
    RelativeLayout rly_button;

    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;

    SpecialSearchAdapter specialSearchAdapter;

    IUserLevelTaskDetailService iUserLevelTaskDetailService;

    int taskDetailClass;
    int type;
    List<SvcUserLevelTaskDetailBean> list = null;
    List<SvcUserLevelTaskDetailBean> sSB;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_order_special;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // A missing "type" key gives 0, which initViewsAndEvents treats as the room case.
        this.type = extras.getInt("type");
    }

    @Override
    protected void initViewsAndEvents() {

        // Assigned before getBaseEntities below, which needs it.
        iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);

        // Every type other than 10001 and 10002, including 10003, falls to the room branch.
        if (type == 10001) {
            et_searchNameCode.setHint("请输入楼号或全称");
            taskDetailClass = EnumTaskDetailClass.BUILD.code();
        } else if (type == 10002) {
            et_searchNameCode.setHint("请输入单元号或全称");
            taskDetailClass = EnumTaskDetailClass.UNIT.code();
        } else {
            et_searchNameCode.setHint("请输入房间号或全称");
            taskDetailClass = EnumTaskDetailClass.ROOM.code();
        }

        tv_search.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        et_searchNameCode.setOnClickListener(this);

        ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);

        specialSearchAdapter = new SpecialSearchAdapter(SpecialSearchActivity.this, type);

        // The first load passes null, so the list starts with every entry of the chosen class.
        specialSearchAdapter.addListBottom(getBaseEntities(null));

        lv_num.setAdapter(specialSearchAdapter);

        lv_num.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, SpecialSearchActivity.class);
                // Toggles the row's flag, then rebuilds sSB from the whole list so it holds
                // exactly the ticked entries. The confirm button style is on only while at least
                // one entry is ticked. Example: two ticks and then one untick leave one entry, and
                // the button stays on.
                if (specialSearchAdapter.getList().get(position).isaBoolean()) {
                    specialSearchAdapter.getList().get(position).setaBoolean(false);
                } else {
                    specialSearchAdapter.getList().get(position).setaBoolean(true);
                }
                sSB = new ArrayList<SvcUserLevelTaskDetailBean>();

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
        // This method does not reset sSB, so the search click clears it afterwards. Every returned
        // entry is unticked, and a null or empty result shows tv_content and hides the button bar.
        list = iUserLevelTaskDetailService.selectServeAddr(taskDetailClass, serveAddr);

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

                specialSearchAdapter.setList(getBaseEntities(et_searchNameCode.getText().toString()));

                specialSearchAdapter.notifyDataSetChanged();

                // The new list has no ticks, so the old selection is dropped to match it and the
                // button is turned off.
                sSB = null;
                ViewDataUtils.setButtonClickableStyle(mContext, btnCancleOrder, false);

                break;

            case R.id.btnCancleOrder:
                // Each ticked entry adds one string: building for 10001, house unit for 10002,
                // room number otherwise. Example: type 10002 with two ticked entries sends a
                // two-item list of their units.
                List<String> name = new ArrayList<>();
                if (sSB != null && sSB.size() > 0) {
                    for (int i = 0; i < sSB.size(); i++) {
                        if (type == 10001) {
                            name.add(sSB.get(i).getBuilding());

                        } else if (type == 10002) {
                            name.add(sSB.get(i).getHouseUnit());

                        } else {
                            name.add(sSB.get(i).getRoomNo());

                        }
                    }
                }
                Intent intent;
                intent = new Intent();
                // SpecialFilterActivity forwards this intent unchanged to its own caller.
                intent.putExtra("sSB", (ArrayList<String>) name);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }

    }
}
