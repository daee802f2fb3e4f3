/*
 * Builds a cascading filter panel for meter-reading tasks with five levels: meter unit code,
 * community, building, unit and room. Picking an item in one level writes it into the shared
 * filterData map, clears every deeper level, and asks ReadingMeterService for the next level's
 * values grouped under that map. The building, unit and room grids show at most four values until
 * their expand toggle is pressed. Reset rolls back to the unit-code and community lists, and
 * confirm posts filterData on the default EventBus. The grid views must be assigned by initView
 * before initData runs, because initData sets adapters on them.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.readingmeter.impl.ReadingMeterImpl;
import com.pridezo.bussinesslogic.readingmeter.service.ReadingMeterService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterFilterAdapter;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Each level keeps three things: a list returned by the service, an adapter, and a selected
 * position where -1 means nothing is chosen. The expand flags only matter for building, unit and
 * room.
 */
public class ReadingMeterFilterContainer extends BaseItem implements View.OnClickListener {

    /**
     * 表抄日期
     */
    String dateStr = "";

    /**
     * 派工状态
     */
    String empPlanStatus = "";

    /**
     * 抄表业务类
     */
    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);

    /**
     * 表抄单位
     */
    RelativeLayout relat_read_unit;
    /**
     * Shows the meter unit codes. Its adapter is created once in initData, and reset only clears
     * its check mark.
     */
    XGridView gridview_read_unit;

    /**
     * 地域
     */
    RelativeLayout relat_district;
    /**
     * The adapter behind this grid is replaced on every new unit-code pick, but reset refills the
     * existing adapter in place.
     */
    XGridView gridview_district;

    /**
     * 楼栋
     */
    RelativeLayout relat_building;
    /**
     * Its adapter stays null until the first community pick, so the clear helpers skip this level
     * until then.
     */
    XGridView gridview_building;
    /**
     * Expand link, made visible only when there are more than four buildings.
     */
    LinearLayout lin_building_expand;
    /**
     * Switches between triangle_up when expanded and triangle_down when collapsed or cleared.
     */
    ImageView img_building_expand;

    /**
     * 单元
     */
    RelativeLayout relat_unit;
    /**
     * Filled after a building pick with house_unit values filtered by unit code, community and
     * building.
     */
    XGridView gridview_unit;
    LinearLayout lin_unit_expand;
    ImageView img_unit_expand;

    /**
     * 室号
     */
    RelativeLayout relat_room;
    /**
     * Filled after a unit pick with room_no values. A room pick does not trigger any further
     * query.
     */
    XGridView gridview_room;
    LinearLayout lin_room_expand;
    ImageView img_room_expand;

    /**
     * 重置 确定
     */
    TextView tv_reset;
    /**
     * Only this button publishes filterData, so picking items in the grids sends nothing by
     * itself.
     */
    TextView tv_sure;

    /**
     * 表抄单位的适配器
     */
    ReadingMeterFilterAdapter meterUnitCodeGroupAdapter;
    /**
     * 地域适配器
     */
    ReadingMeterFilterAdapter communityNameGroupAdapter;
    /**
     * 楼栋的适配器
     */
    ReadingMeterFilterAdapter buildingGroupAdapter;
    /**
     * 单元适配器
     */
    ReadingMeterFilterAdapter unitGroupAdapter;
    /**
     * 室号适配器
     */
    ReadingMeterFilterAdapter roomGroupAdapter;

    /**
     * 表抄单位的数据
     */
    List<String> meterUnitCodeGroup = null;

    /**
     * 地域的数据
     */
    List<String> communityNameGroup = null;

    /**
     * 楼栋的数据
     */
    List<String> buildingGroup = null;

    /**
     * 单元的数据
     */
    List<String> unitGroup = null;

    /**
     * 室号的数据
     */
    List<String> roomGroup = null;

    /**
     * 表抄单位被选中的位置
     */
    int meterUnitCodeGroupP = -1;

    /**
     * 地域被选中的位置
     */
    int communityNameGroupP = -1;

    /**
     * 楼栋被选中的位置
     */
    int buildingGroupP = -1;

    /**
     * 单元被选中的位置
     */
    int unitGroupP = -1;

    /**
     * 室号被选中的位置
     */
    int roomGroupP = -1;

    /**
     * 楼栋的展开处理
     */
    boolean isBuildingExpend = false;

    /**
     * 单元的展开处理
     */
    boolean isUnitExpend = false;

    /**
     * 室号的展开处理
     */
    boolean isRoomExpend = false;

    /**
     * 过滤数据
     */
    Map<String, String> filterData = null;

    /**
     * Leaves dateStr and empPlanStatus empty and does not itself call initData, so no filter lists
     * are loaded here.
     */
    public ReadingMeterFilterContainer(Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param dateStr
     * @param empPlanStatus
     */
    public ReadingMeterFilterContainer(Context context, String dateStr, String empPlanStatus) {
        super(context);
        this.dateStr = dateStr;
        this.empPlanStatus = empPlanStatus;
        // Runs after both fields are set, because initData copies them into filterData as the base
        // query. The grid views must already be assigned at this point, or setAdapter fails on
        // null.
        initData();
    }

    @Override
    public void onClick(View v) {
        // The MethodInfo enter and end calls bracket the whole switch. Every case breaks, so the
        // end call runs unless a case throws.
        MethodInfo.onClickEventEnter(v, ReadingMeterFilterContainer.class);
        switch (v.getId()) {
            case R.id.lin_building_expand:
                buildingExpand();
                break;
            case R.id.lin_unit_expand:
                unitExpand();
                break;
            case R.id.lin_room_expand:
                roomExpand();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.tv_sure:
                int eventCode = 0;
                // A non-empty dateStr selects READINGCLOSE; otherwise READINGCLOSE1 is used.
                // Receivers get filterData holding whatever keys the current picks have set, for
                // example dataStr, empPlanStatus, unitCode and communityName after two picks.
                if (StringUtils.isNotEmpty(dateStr)) {
                    eventCode = EventCode.READINGCLOSE;
                } else {
                    eventCode = EventCode.READINGCLOSE1;
                }
                // 发送过滤数据
                EventBus.getDefault().post(new EventCenter<>(eventCode, filterData));
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater) {
        // Any non-null inflater passes the instanceof test, so the negation is false and inflation
        // goes through XMLParseInstrumentation.inflate with a null parent.
        return !(layoutInflater instanceof LayoutInflater)
                ? layoutInflater.inflate(R.layout.reading_mter_filter_container, null)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.reading_mter_filter_container, null);
    }

    @Override
    public void initView() {
        //表抄单位
        relat_read_unit = (RelativeLayout) findViewById(R.id.relat_read_unit);
        gridview_read_unit = (XGridView) findViewById(R.id.gridview_read_unit);

        //地域
        relat_district = (RelativeLayout) findViewById(R.id.relat_district);
        gridview_district = (XGridView) findViewById(R.id.gridview_district);

        //楼栋
        relat_building = (RelativeLayout) findViewById(R.id.relat_building);
        gridview_building = (XGridView) findViewById(R.id.gridview_building);
        lin_building_expand = (LinearLayout) findViewById(R.id.lin_building_expand);
        img_building_expand = (ImageView) findViewById(R.id.img_building_expand);
        // The expand links and the two buttons are routed to onClick. Grid item clicks are wired
        // separately in initData.
        lin_building_expand.setOnClickListener(this);

        //单元
        relat_unit = (RelativeLayout) findViewById(R.id.relat_unit);
        gridview_unit = (XGridView) findViewById(R.id.gridview_unit);
        lin_unit_expand = (LinearLayout) findViewById(R.id.lin_unit_expand);
        img_unit_expand = (ImageView) findViewById(R.id.img_unit_expand);
        lin_unit_expand.setOnClickListener(this);

        relat_room = (RelativeLayout) findViewById(R.id.relat_room);
        gridview_room = (XGridView) findViewById(R.id.gridview_room);
        lin_room_expand = (LinearLayout) findViewById(R.id.lin_room_expand);
        img_room_expand = (ImageView) findViewById(R.id.img_room_expand);
        lin_room_expand.setOnClickListener(this);

        // Reset and confirm share this class's onClick, which tells them apart by view id.
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A fresh map is created on each initData call, so no earlier picks survive into the
        // queries.
        filterData = new HashMap<>();
        filterData.put("dataStr", dateStr);
        filterData.put("empPlanStatus", empPlanStatus);
        /**
         * 表抄单位
         */
        meterUnitCodeGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "meter_unit_code");
        // groupReadMeterTaskByMap takes the filter map and a column name, and its result feeds one
        // grid. The first two levels build their adapters with 1, while building, unit and room
        // use 0.
        meterUnitCodeGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_read_unit.setAdapter(meterUnitCodeGroupAdapter);
        meterUnitCodeGroupAdapter.addListBottom(meterUnitCodeGroup);
        /**
         * 地域
         */
        communityNameGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "community_name");
        // At start only the date and status filter these first two lists, so communities appear
        // before any unit code is picked.
        communityNameGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_district.setAdapter(communityNameGroupAdapter);
        communityNameGroupAdapter.addListBottom(communityNameGroup);

        /**
         * 表抄單位gridview點擊監聽
         */
        gridview_read_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(adapterView, i, ReadingMeterFilterContainer.class);
                // Tapping the already-selected unit code does nothing. There is no deselect; only
                // reset clears the pick.
                if (meterUnitCodeGroupP != i) {
                    meterUnitCodeGroupP = i;
                    // Position i indexes meterUnitCodeGroup directly, because this grid always
                    // shows the whole list.
                    filterData.put("unitCode", meterUnitCodeGroup.get(meterUnitCodeGroupP));
                    // All four deeper levels are cleared first so their keys leave filterData
                    // before the community query below. Without this, a stale communityName or
                    // building would narrow the new list.
                    setCommunityNameAdapterClear();
                    setBuildingAdapterClear();
                    setUnitAdapterClear();
                    setRoomAdaterClear();

                    //刷新地域適配器
                    communityNameGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "community_name");
                    // A new adapter replaces the cleared one instead of being refilled.
                    communityNameGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
                    gridview_district.setAdapter(communityNameGroupAdapter);
                    communityNameGroupAdapter.addListBottom(communityNameGroup);
                    // The district section is hidden when the new unit code yields no communities.
                    if (communityNameGroupAdapter.getCount() > 0) {
                        relat_district.setVisibility(View.VISIBLE);
                    } else {
                        relat_district.setVisibility(View.GONE);
                    }

                    // The check mark is applied only after the deeper lists have been rebuilt.
                    meterUnitCodeGroupAdapter.setCheckP(meterUnitCodeGroupP);
                    meterUnitCodeGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });
        /**
         * 地域gridview點擊監聽
         */
        gridview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(adapterView, i, ReadingMeterFilterContainer.class);
                // A repeated tap on the same community is ignored, just as it is for unit codes.
                if (communityNameGroupP != i) {
                    communityNameGroupP = i;
                    // communityNameGroup is the same list this adapter was filled with, so i maps
                    // straight to its entry.
                    filterData.put("communityName", communityNameGroup.get(communityNameGroupP));
                    setBuildingAdapterClear();
                    setUnitAdapterClear();
                    setRoomAdaterClear();

                    //刷新樓棟適配器
                    buildingGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "building");
                    buildingGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                    gridview_building.setAdapter(buildingGroupAdapter);
                    // Example: 6 buildings show the section, the expand link and buildings 0 to 3.
                    // 3 buildings show all three without the link. 0 buildings hide the section.
                    if (buildingGroup.size() > 0) {
                        if (buildingGroup.size() > 4) {
                            lin_building_expand.setVisibility(View.VISIBLE);
                        } else {
                            lin_building_expand.setVisibility(View.GONE);
                        }
                        relat_building.setVisibility(View.VISIBLE);
                        buildingGroupAdapter.addListBottom(buildingGroup.size() > 4 ? buildingGroup.subList(0, 4) : buildingGroup);
                    } else {
                        relat_building.setVisibility(View.GONE);
                    }

                    communityNameGroupAdapter.setCheckP(communityNameGroupP);
                    communityNameGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });
        /**
         * 楼栋 gridview的点击监听
         */
        gridview_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReadingMeterFilterContainer.class);
                // position indexes buildingGroup correctly whether the grid is collapsed or
                // expanded, because the shown list is always a prefix of buildingGroup.
                if (buildingGroupP != position) {
                    buildingGroupP = position;
                    filterData.put("building", buildingGroup.get(buildingGroupP));
                    setUnitAdapterClear();
                    setRoomAdaterClear();

                    //刷新单元适配器
                    unitGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "house_unit");
                    unitGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                    gridview_unit.setAdapter(unitGroupAdapter);
                    // Same rule as buildings: more than four units shows the expand link and only
                    // the first four entries.
                    if (unitGroup.size() > 0) {
                        relat_unit.setVisibility(View.VISIBLE);
                        if (unitGroup.size() > 4) {
                            lin_unit_expand.setVisibility(View.VISIBLE);
                        } else {
                            lin_unit_expand.setVisibility(View.GONE);
                        }
                        unitGroupAdapter.addListBottom(unitGroup.size() > 4 ? unitGroup.subList(0, 4) : unitGroup);
                    } else {
                        relat_unit.setVisibility(View.GONE);
                    }

                    buildingGroupAdapter.setCheckP(buildingGroupP);
                    buildingGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });
        /**
         * 单元gridview点击监听
         */
        gridview_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReadingMeterFilterContainer.class);
                // A repeated tap on the same unit is ignored and keeps the room list as it is.
                if (unitGroupP != position) {
                    unitGroupP = position;
                    // The index maps into unitGroup for the same prefix reason as with buildings.
                    filterData.put("unit", unitGroup.get(unitGroupP));
                    setRoomAdaterClear();

                    //刷新室号适配器
                    roomGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "room_no");
                    roomGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                    gridview_room.setAdapter(roomGroupAdapter);
                    // Example: 5 rooms show the link and rooms 0 to 3; expanding adds room 4.
                    if (roomGroup.size() > 0) {
                        relat_room.setVisibility(View.VISIBLE);
                        if (roomGroup.size() > 4) {
                            lin_room_expand.setVisibility(View.VISIBLE);
                        } else {
                            lin_room_expand.setVisibility(View.GONE);
                        }
                        roomGroupAdapter.addListBottom(roomGroup.size() > 4 ? roomGroup.subList(0, 4) : roomGroup);
                    } else {
                        relat_room.setVisibility(View.GONE);
                    }

                    unitGroupAdapter.setCheckP(unitGroupP);
                    unitGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });
        /**
         * 室号gridview点击监听
         */
        gridview_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, ReadingMeterFilterContainer.class);
                // Unlike the other levels, a repeated tap is not ignored: the room is written
                // again and the grid redrawn. The value is read from the adapter rather than from
                // roomGroup.
                roomGroupP = position;
                filterData.put("room", roomGroupAdapter.getItem(position));
                roomGroupAdapter.setCheckP(roomGroupP);
                roomGroupAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
    }


    /**
     * Clears every pick and rebuilds the community list from the date and status alone, keeping
     * the unit-code list as loaded in initData.
     */
    private void reset() {
        meterUnitCodeGroupP = -1;
        communityNameGroupP = -1;
        buildingGroupP = -1;
        unitGroupP = -1;
        roomGroupP = -1;

        //表抄单位
        meterUnitCodeGroupAdapter.setCheckP(-1);
        meterUnitCodeGroupAdapter.notifyDataSetChanged();

        //楼栋展开
        isBuildingExpend = false;
        //单元展开
        isUnitExpend = false;
        //室号展开
        isRoomExpend = false;

        //楼栋
        filterData.remove("unitCode");
        // These helpers run before the community query, so the building, unit and room keys are
        // removed first. Each helper skips a level whose adapter is still null, which is also when
        // its key cannot have been set.
        setBuildingAdapterClear();
        setUnitAdapterClear();
        setRoomAdaterClear();

        //地域适配器
        filterData.remove("communityName");
        // communityNameGroupP is already -1 here, so the setCheckP below removes the community
        // check mark.
        communityNameGroup = readingMeterService.groupReadMeterTaskByMap(filterData, "community_name");
        communityNameGroupAdapter.setCheckP(communityNameGroupP);
        // Clearing and refilling without a notify, followed by a single notify, redraws the grid
        // once.
        communityNameGroupAdapter.clearListNoRefreshView();
        communityNameGroupAdapter.addListBottomNotNotifyDataSetChanged(communityNameGroup);
        communityNameGroupAdapter.notifyDataSetChanged();
        // The district section stays hidden when no communities match the date and status.
        if (communityNameGroupAdapter.getCount() > 0) {
            relat_district.setVisibility(View.VISIBLE);
        } else {
            relat_district.setVisibility(View.GONE);
        }
    }

    /**
     * 楼栋展开处理
     */
    private void buildingExpand() {
        // Toggles the flag. When expanded, the grid shows all of buildingGroup; when collapsed,
        // only its first four entries.
        if (isBuildingExpend) {
            isBuildingExpend = false;
        } else {
            isBuildingExpend = true;
        }
        //处理方式
        if (isBuildingExpend) {
            // With 9 buildings, expanding shows all 9 and collapsing shows entries 0 to 3. The
            // link exists only when there are more than four.
            img_building_expand.setBackgroundResource(R.mipmap.triangle_up);
            // clearListNoRefreshView empties the adapter without redrawing, leaving addListBottom
            // to refresh once.
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup);
        } else {
            img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup.size() > 4 ? buildingGroup.subList(0, 4) : buildingGroup);
        }
    }

    /**
     * 单元展开处理
     */
    private void unitExpand() {
        // Same toggle as buildingExpand, applied to unitGroup and its icon.
        if (isUnitExpend) {
            isUnitExpend = false;
        } else {
            isUnitExpend = true;
        }
        //处理方式
        if (isUnitExpend) {
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_up);
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup);
        } else {
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_down);
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup.size() > 4 ? unitGroup.subList(0, 4) : unitGroup);
        }
    }

    /**
     * 室号下拉
     */
    private void roomExpand() {
        // Same toggle as buildingExpand, applied to roomGroup and its icon.
        if (isRoomExpend) {
            isRoomExpend = false;
        } else {
            isRoomExpend = true;
        }
        //处理方式
        if (isRoomExpend) {
            img_room_expand.setBackgroundResource(R.mipmap.triangle_up);
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup);
        } else {
            img_room_expand.setBackgroundResource(R.mipmap.triangle_down);
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup.size() > 4 ? roomGroup.subList(0, 4) : roomGroup);
        }
    }

    /**
     * 清除地域适配器
     */
    private void setCommunityNameAdapterClear() {
        // This adapter is created in initData, so the body runs on any call made after that.
        if (communityNameGroupAdapter != null) {
            // The community key is removed so later queries no longer filter by community.
            filterData.remove("communityName");
            relat_district.setVisibility(View.GONE);
            communityNameGroupAdapter.clearList();
            communityNameGroupAdapter.notifyDataSetChanged();

            // 设置地域为空
            if (communityNameGroup != null) {
                // This empties the list the service returned, in place. The unit-code handler
                // assigns a new list right after calling this.
                communityNameGroup.clear();
                communityNameGroupP = -1;
            }
        }
    }

    /**
     * 清除楼栋适配器
     */
    private void setBuildingAdapterClear() {
        // Null until the first community pick, so there is nothing to clear before then.
        if (buildingGroupAdapter != null) {
            filterData.remove("building");
            relat_building.setVisibility(View.GONE);
            // The expand flag and icon return to collapsed, so the next fill starts at four
            // entries.
            isBuildingExpend = false;
            img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
            buildingGroupAdapter.clearList();

            // 设置楼栋为空
            if (buildingGroup != null) {
                // The position resets only when the list exists, but the list is set together with
                // the adapter, so both are present here.
                buildingGroup.clear();
                buildingGroupP = -1;
            }
            buildingGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除单元的适配器
     */
    private void setUnitAdapterClear() {
        // Null until the first building pick. Once set, it removes the unit key and collapses the
        // section.
        if (unitGroupAdapter != null) {
            filterData.remove("unit");
            relat_unit.setVisibility(View.GONE);
            // Resetting to collapsed keeps the flag in step with the triangle_down icon set next.
            isUnitExpend = false;
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_down);
            unitGroupAdapter.clearList();

            // 设置单元为空
            if (unitGroup != null) {
                unitGroup.clear();
                unitGroupP = -1;
            }
            unitGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除室号的适配器
     */
    private void setRoomAdaterClear() {
        // Null until the first unit pick. Once set, it removes the room key, collapses the section
        // and empties roomGroup.
        if (roomGroupAdapter != null) {
            filterData.remove("room");
            relat_room.setVisibility(View.GONE);
            // Keeps the room flag and its icon consistent before the next unit pick refills the
            // grid.
            isRoomExpend = false;
            img_room_expand.setBackgroundResource(R.mipmap.triangle_down);
            roomGroupAdapter.clearList();

            // 设置室号为空
            if (roomGroup != null) {
                roomGroup.clear();
                roomGroupP = -1;
            }
            roomGroupAdapter.notifyDataSetChanged();
        }
    }
}
