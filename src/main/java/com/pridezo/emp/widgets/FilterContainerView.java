/*
 * Builds a filter panel for task bill details: a cascading community, building, unit and room
 * picker, plus fixed lists of types, tags and sort rules, each shown in an XGridView backed by a
 * ReadingMeterFilterAdapter. initView binds the views, then initData fills the grids from the bean
 * list given to the constructor and, when mData holds a saved map, restores the earlier checked
 * positions. Each tap writes its choice into the shared filterData map under a name key and a
 * position key, and clears the lower levels of the cascade. The lookup helpers share cached bean
 * lists, so buildings must be loaded before units and units before rooms. Tapping the sure button
 * hands filterData to the FilterListener, and reset empties it.
 */
package com.pridezo.emp.widgets;

import android.content.Context;
import android.text.TextUtils;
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
import com.pridezo.emp.R;
import com.pridezo.emp.bean.TaskBillDetailsBuildingListBean;
import com.pridezo.emp.bean.TaskBillDetailsFilterDataBean;
import com.pridezo.emp.bean.TaskBillDetailsUnitListListBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterFilterAdapter;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.utils.SortUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as the click listener for the three expand rows, the reset button and the sure button
 * wired in initView; grid taps use separate item listeners set in initData.
 */
public class FilterContainerView extends BaseItem implements View.OnClickListener {

    /**
     * Source data: each entry carries a community name and id with nested buildings, units and
     * room numbers, read by getCommunityName and getBuilding.
     */
    private List<TaskBillDetailsFilterDataBean> taskBillDetailsFilterDataBeanList;
    private FilterListener filterListener;
    /**
     * Compared against "2" in initData: that value shows the sort-rule section, hides the tag
     * divider and section at setup, and drops the two risk tags from the tag list.
     */
    private String taskAttribute;

    public FilterContainerView(Context context, String taskAttribute, List<TaskBillDetailsFilterDataBean> taskBillDetailsFilterDataBeanList, FilterListener filterListener) {
        super(context);
        this.taskBillDetailsFilterDataBeanList = taskBillDetailsFilterDataBeanList;
        this.filterListener = filterListener;
        this. taskAttribute =  taskAttribute;
        // Created before initData, which uses it to sort building and room names.
        mSortUtil = new SortUtil();
        // Runs after the fields are set because it reads taskAttribute and the bean list; it also
        // touches the grid views, so initView must already have bound them.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Instrumentation calls from the SDK bracket the handler; the matching end call follows
        // the switch.
        MethodInfo.onClickEventEnter(view, FilterContainerView.class);
        switch (view.getId()) {
            //展开
            case R.id.lin_building_expand:
                // Toggles the building grid between its first three names and the full list.
                buildingExpand();
                break;
            //展开
            case R.id.lin_unit_expand:
                // Toggles the unit grid between its first four names and the full list.
                unitExpand();
                break;
            //展开
            case R.id.lin_room_expand:
                // Toggles the room grid between its first four numbers and the full list.
                roomExpand();
                break;
            //重置
            case R.id.tv_reset:
                reset();
                break;
            //完成
            case R.id.tv_sure:
                // Passes the field itself, not a copy, so the listener holds the same map that
                // later taps change and that reset clears.
                filterListener.okOnclick(filterData);
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // For any non-null inflater the instanceof test is true, so the layout is inflated through
        // XMLParseInstrumentation.inflate with no parent view.
        return !(inflater instanceof LayoutInflater)
                ? inflater.inflate(R.layout.filter_container_view_layout, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.filter_container_view_layout, null);
    }

    /**
     * View references filled in by initView; each section pairs a RelativeLayout container with
     * its grid, and the building, unit and room sections add an expand row and an arrow icon.
     */
    RelativeLayout relat_district;
    XGridView gridview_district;
    RelativeLayout relat_building;
    XGridView gridview_building;
    LinearLayout lin_building_expand;
    ImageView img_building_expand;
    RelativeLayout relat_unit;
    XGridView gridview_unit;
    LinearLayout lin_unit_expand;
    ImageView img_unit_expand;
    RelativeLayout relat_room;
    XGridView gridview_room;
    LinearLayout lin_room_expand;
    ImageView img_room_expand;
    RelativeLayout relat_type;
    XGridView gridview_type;
    RelativeLayout relat_tag;
    XGridView gridview_tag;
    RelativeLayout relat_order_rule;
    XGridView gridview_order_rule;
    View line_tag;
    TextView tv_reset;
    TextView tv_sure;

    @Override
    public void initView() {
        relat_district = (RelativeLayout) findViewById(R.id.relat_district);
        gridview_district = (XGridView) findViewById(R.id.gridview_district);
        relat_building = (RelativeLayout) findViewById(R.id.relat_building);
        gridview_building = (XGridView) findViewById(R.id.gridview_building);
        lin_building_expand = (LinearLayout) findViewById(R.id.lin_building_expand);
        img_building_expand = (ImageView) findViewById(R.id.img_building_expand);
        // Only the three expand rows and the two buttons get this class as click listener.
        lin_building_expand.setOnClickListener(this);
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
        relat_type = (RelativeLayout) findViewById(R.id.relat_type);
        gridview_type = (XGridView) findViewById(R.id.gridview_type);
        relat_tag = (RelativeLayout) findViewById(R.id.relat_tag);
        gridview_tag = (XGridView) findViewById(R.id.gridview_tag);
        line_tag = findViewById(R.id.line_tag);
        gridview_order_rule = (XGridView) findViewById(R.id.gridview_order_rule);
        relat_order_rule = (RelativeLayout) findViewById(R.id.relat_order_rule);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        // The tag section starts hidden and is shown once a community is chosen or restored.
        relat_tag.setVisibility(View.GONE);
    }

    /**
     * Service looked up through ServiceFactory by its implementation class when the view is
     * created.
     */
    ReadingMeterService readingMeterService = (ReadingMeterService) ServiceFactory.getService(ReadingMeterImpl.class);
    /**
     * Each grid has an adapter and the full list it draws from; the building, unit and room lists
     * stay null until a selection loads them, while the type, tag and rule lists are filled in
     * initData.
     */
    ReadingMeterFilterAdapter communityNameGroupAdapter;
    List<String> communityNameGroup = null;
    ReadingMeterFilterAdapter buildingGroupAdapter;
    List<String> buildingGroup = null;
    ReadingMeterFilterAdapter unitGroupAdapter;
    List<String> unitGroup = null;
    ReadingMeterFilterAdapter roomGroupAdapter;
    List<String> roomGroup = null;
    ReadingMeterFilterAdapter typeGroupAdapter;
    List<String> typeGroup = new ArrayList<String>();
    ReadingMeterFilterAdapter tagGroupAdapter;
    List<String> tagGroup = new ArrayList<String>();
    ReadingMeterFilterAdapter orderRuleAdapter;
    List<String> orderRuleGroup = new ArrayList<String>();

    /**
     * Positions tapped in this session, -1 meaning none; the community, building and unit handlers
     * compare against these to skip a tap on the item already chosen.
     */
    int communityNameGroupP = -1;
    int buildingGroupP = -1;
    int unitGroupP = -1;
    int roomGroupP = -1;
    int typeGroupP = -1;
    int tagGroupP = -1;
    int orderRuleGroupP = -1;

    /**
     * Positions restored from the saved map in initData, -1 when absent except ruleP, which falls
     * back to 0. They are separate from the GroupP fields, so a restored choice does not count as
     * the current one for the tap handlers.
     */
    int ruleP;
    int tagP;
    int typeP;
    int roomP;
    int unitP;
    int buildingP;

    int communityId;// 选中小区id
    int communityP;// 选中小区Position

    /**
     * Names saved along with their positions; used to look up units and rooms for the restored
     * building and unit.
     */
    String building;
    String unit;
    String room;

    /**
     * Whether each cascade grid shows its full list rather than the first three or four items;
     * reset and the clear helpers set them back to false.
     */
    boolean isBuildingExpend = false;
    boolean isUnitExpend = false;
    boolean isRoomExpend = false;

    /**
     * Selection handed to FilterListener; positions are stored as decimal strings next to their
     * names, for example building and buildingP.
     */
    Map<String, String> filterData = new HashMap<>();

    @Override
    public void initData() {
        // mData comes from BaseItem; when present it is cast to the saved selection map and
        // becomes filterData itself, so later taps write into that same map.
        if (mData != null) {
            filterData = (Map<String, String>) mData;

            // A missing or empty key gives -1; a present value must be a decimal integer or
            // Integer.parseInt throws NumberFormatException. Example: communityP "2" and
            // communityId "57" give communityP 2 and communityId 57.
            communityP = TextUtils.isEmpty(filterData.get("communityP") != null ? filterData.get("communityP") : "") ? -1 : Integer.parseInt(filterData.get("communityP") != null ? filterData.get("communityP") : "");
            // The emptiness test is on communityP, so communityId is parsed only when a community
            // position was saved; then communityId must be present too, since an empty string
            // makes parseInt throw.
            communityId = TextUtils.isEmpty(filterData.get("communityP") != null ? filterData.get("communityP") : "") ? -1 : Integer.parseInt(filterData.get("communityId") != null ? filterData.get("communityId") : "");

            // The saved name is read only together with a saved position; with no position,
            // building stays null and no units are loaded.
            if (TextUtils.isEmpty(filterData.get("buildingP") != null ? filterData.get("buildingP") : "")) {
                buildingP = -1;
            } else {
                buildingP = Integer.parseInt(filterData.get("buildingP") != null ? filterData.get("buildingP") : "");
                building = filterData.get("building") != null ? filterData.get("building") : "";
            }
            if (TextUtils.isEmpty(filterData.get("unitP") != null ? filterData.get("unitP") : "")) {
                unitP = -1;
            } else {
                unitP = Integer.parseInt(filterData.get("unitP") != null ? filterData.get("unitP") : "");
                unit = filterData.get("unit") != null ? filterData.get("unit") : "";
            }
            if (TextUtils.isEmpty(filterData.get("roomP") != null ? filterData.get("roomP") : "")) {
                roomP = -1;
            } else {
                roomP = Integer.parseInt(filterData.get("roomP") != null ? filterData.get("roomP") : "");
                room = filterData.get("room") != null ? filterData.get("room") : "";
            }
            tagP = TextUtils.isEmpty(filterData.get("tagP") != null ? filterData.get("tagP") : "") ? -1 : Integer.parseInt(filterData.get("tagP") != null ? filterData.get("tagP") : "");
            typeP = TextUtils.isEmpty(filterData.get("typeP") != null ? filterData.get("typeP") : "") ? -1 : Integer.parseInt(filterData.get("typeP") != null ? filterData.get("typeP") : "");
            // Unlike the other positions, a missing rule position falls back to 0, so the first
            // sort rule starts checked.
            ruleP = TextUtils.isEmpty(filterData.get("ruleP") != null ? filterData.get("ruleP") : "") ? 0 : Integer.parseInt(filterData.get("ruleP") != null ? filterData.get("ruleP") : "");
        }

        // Also fills communityIdList in the same order, which the community tap handler uses to
        // turn a grid position into an id.
        communityNameGroup = getCommunityName(taskBillDetailsFilterDataBeanList);
        communityNameGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_district.setAdapter(communityNameGroupAdapter);
        communityNameGroupAdapter.addListBottom(communityNameGroup);


        // The building, unit and room adapters start empty and are filled once their parent level
        // is selected or restored.
        buildingGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_building.setAdapter(buildingGroupAdapter);


        unitGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
        gridview_unit.setAdapter(unitGroupAdapter);


        roomGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
        gridview_room.setAdapter(roomGroupAdapter);

        // Replays a restored community: loads and sorts its buildings, which also fills the
        // building bean cache that getUnitGroup reads next.
        if (communityP != -1) {
            relat_tag.setVisibility(View.VISIBLE);
            communityNameGroupAdapter.setCheckP(communityP);
            communityNameGroupAdapter.notifyDataSetChanged();

            buildingGroup = getBuilding(communityId);
            mSortUtil.sortBuildingGroup(buildingGroup);
            if (buildingGroup.size() > 0) {
                // Only more than three buildings need the expand row: 5 buildings show the first 3
                // with the row visible, while 3 buildings show all 3 with it hidden.
                if(buildingGroup.size() > 3){
                    lin_building_expand.setVisibility(View.VISIBLE);
                }else{
                    lin_building_expand.setVisibility(View.GONE);
                }
                relat_building.setVisibility(View.VISIBLE);
                // subList(0,3) is a prefix of the sorted list, so any grid position is also a
                // valid index into buildingGroup.
                buildingGroupAdapter.addListBottom(buildingGroup.size() > 3?buildingGroup.subList(0,3):buildingGroup);
            } else {
                relat_building.setVisibility(View.GONE);
            }
        } else {
            relat_tag.setVisibility(View.GONE);
        }

        // Depends on the building cache filled just above; the saved building name picks the
        // units. Units are not sorted, and their collapse threshold is four.
        if (buildingP != -1) {
            buildingGroupAdapter.setCheckP(buildingP);
            buildingGroupAdapter.notifyDataSetChanged();

            unitGroup = getUnitGroup(building);
            if (unitGroup.size() > 0) {
                relat_unit.setVisibility(View.VISIBLE);
                if (unitGroup.size() > 4) {
                    lin_unit_expand.setVisibility(View.VISIBLE);
                } else {
                    lin_unit_expand.setVisibility(View.GONE);
                }
                unitGroupAdapter.addListBottom(unitGroup.size() > 4?unitGroup.subList(0,4):unitGroup);
            } else {
                relat_unit.setVisibility(View.GONE);
            }
        }

        if (unitP != -1) {
            unitGroupAdapter.setCheckP(unitP);
            unitGroupAdapter.notifyDataSetChanged();

            // Reads the unit cache filled by getUnitGroup just before, so restoring must go
            // building, then unit, then room.
            roomGroup = getRoomGroup(unit);
            mSortUtil.sortBuildingGroup(roomGroup);
            if (roomGroup.size() > 0) {
                relat_room.setVisibility(View.VISIBLE);
                if (roomGroup.size() > 4) {
                    lin_room_expand.setVisibility(View.VISIBLE);
                } else {
                    lin_room_expand.setVisibility(View.GONE);
                }
                roomGroupAdapter.addListBottom(roomGroup.size() > 4?roomGroup.subList(0,4):roomGroup);
            } else {
                relat_room.setVisibility(View.GONE);
            }
        }

        // Room is the last level, so only its check mark is restored.
        if (roomP != -1) {
            roomGroupAdapter.setCheckP(roomP);
            roomGroupAdapter.notifyDataSetChanged();
        }

        // Shows the tag section on any community tap, even a repeat; the rest runs only when the
        // position changed. It records the id and position, clears the building, unit and room
        // choices with their map keys, then loads the new community's buildings collapsed to
        // three.
        gridview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                relat_tag.setVisibility(View.VISIBLE);
                if (communityNameGroupP != position) {
                    communityNameGroupP = position;
                    String selectCommunityName = communityNameGroup.get(position);
                    // communityIdList pairs by index with communityNameGroup, both filled in one
                    // pass by getCommunityName.
                    int selectCommunityId = communityIdList.get(position);
                    filterData.put("communityId", "" + selectCommunityId);
                    filterData.put("communityP", communityNameGroupP + "");

                    // Clearing top-down also removes the lower-level keys from filterData, so the
                    // map never keeps a unit or room from an earlier community.
                    setBuildingAdapterClear();
                    setUnitAdapterClear();
                    setRoomAdaterClear();

                    buildingGroup = getBuilding(selectCommunityId);
                    mSortUtil.sortBuildingGroup(buildingGroup);
                    if (buildingGroup.size() > 0) {
                        if(buildingGroup.size() > 3){
                            lin_building_expand.setVisibility(View.VISIBLE);
                        }else{
                            lin_building_expand.setVisibility(View.GONE);
                        }
                        relat_building.setVisibility(View.VISIBLE);
                        buildingGroupAdapter.addListBottom( buildingGroup.size() > 3?buildingGroup.subList(0,3):buildingGroup);
                    } else {
                        relat_building.setVisibility(View.GONE);
                    }
                    // The check mark moves only after the lower grids are rebuilt.
                    communityNameGroupAdapter.setCheckP(communityNameGroupP);
                    communityNameGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });


        // position indexes buildingGroup directly because the grid shows either the whole sorted
        // list or its first three. Units for that name come from the building cache filled when
        // the community was loaded.
        gridview_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                if (buildingGroupP != position) {
                    buildingGroupP = position;
                    String selectBuildingName = buildingGroup.get(position);
                    filterData.put("building", selectBuildingName);
                    filterData.put("buildingP", buildingGroupP + "");


                    setUnitAdapterClear();
                    setRoomAdaterClear();

                    unitGroup = getUnitGroup(selectBuildingName);
                    if (unitGroup.size() > 0) {
                        relat_unit.setVisibility(View.VISIBLE);
                        if (unitGroup.size() > 4) {
                            lin_unit_expand.setVisibility(View.VISIBLE);
                        } else {
                            lin_unit_expand.setVisibility(View.GONE);
                        }
                        unitGroupAdapter.addListBottom( unitGroup.size() > 4 ?unitGroup.subList(0,4):unitGroup);
                    } else {
                        relat_unit.setVisibility(View.GONE);
                    }
                    buildingGroupAdapter.setCheckP(buildingGroupP);
                    buildingGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });

        gridview_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                if (unitGroupP != position) {
                    unitGroupP = position;
                    String selectUnitName = unitGroup.get(position);
                    filterData.put("unit", selectUnitName);
                    filterData.put("unitP", unitGroupP + "");

                    setRoomAdaterClear();

                    roomGroup = getRoomGroup(selectUnitName);
                    // Every new unit gets a fresh room adapter set on the grid, while the building
                    // and unit grids keep theirs; from here on roomGroupAdapter refers to the new
                    // one for room taps, expand and reset.
                    roomGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                    // Sorted before display so grid positions match the sorted order used by the
                    // room tap handler.
                    mSortUtil.sortBuildingGroup(roomGroup);
                    gridview_room.setAdapter(roomGroupAdapter);
                    if (roomGroup.size() > 0) {
                        relat_room.setVisibility(View.VISIBLE);
                        if (roomGroup.size() > 4) {
                            lin_room_expand.setVisibility(View.VISIBLE);
                        } else {
                            lin_room_expand.setVisibility(View.GONE);
                        }
                        roomGroupAdapter.addListBottom( roomGroup.size() > 4 ?roomGroup.subList(0,4):roomGroup);
                    } else {
                        relat_room.setVisibility(View.GONE);
                    }
                    unitGroupAdapter.setCheckP(unitGroupP);
                    unitGroupAdapter.notifyDataSetChanged();
                }
                MethodInfo.onItemClickEnd();
            }
        });

        // No same-position guard: every tap rewrites room and roomP and moves the check mark.
        gridview_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                roomGroupP = position;
                filterData.put("roomP", roomGroupP + "");
                filterData.put("room", roomGroup.get(position));
                roomGroupAdapter.setCheckP(roomGroupP);
                roomGroupAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        // Sets section visibility at setup according to taskAttribute.
        if("2".equals(taskAttribute)){
            line_tag.setVisibility(View.GONE);
            relat_tag.setVisibility(View.GONE);
            relat_order_rule.setVisibility(View.VISIBLE);
        }else{
            relat_order_rule.setVisibility(View.GONE);
        }
        // Clearing first keeps the fixed labels from being added twice if initData runs again on
        // the same instance; the list is never null here.
        if(typeGroup != null){
            typeGroup.clear();
        }

        // Three fixed type labels; typeP and typeGroupP index this order.
        typeGroup.add("审核驳回");
        typeGroup.add("到访不遇");
        typeGroup.add("拒绝检查");
        typeGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_type.setAdapter(typeGroupAdapter);
        gridview_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                typeGroupP = position;
                filterData.put("type", typeGroup.get(position));
                filterData.put("typeP", typeGroupP + "");
                typeGroupAdapter.setCheckP(typeGroupP);
                typeGroupAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        // The restored check position is set on the adapter before the list is added.
        if(typeP != -1){
            typeGroupAdapter.setCheckP(typeP);
            typeGroupAdapter.notifyDataSetChanged();
        }
        typeGroupAdapter.addListBottom(typeGroup);

        if(tagGroup != null){
            tagGroup.clear();
        }

        // Eight tags normally, six when taskAttribute is "2" because 高风险 and 中风险 are left out, so
        // a saved tagP names different labels in the two modes: 残障人员 is index 2 normally and index
        // 1 in mode "2".
        tagGroup.add("长期未安检");
        if (!"2".equals(taskAttribute)) {
            tagGroup.add("高风险");
        }
        tagGroup.add("残障人员");
        tagGroup.add("孤寡老人");
        tagGroup.add("空巢老人");
        tagGroup.add("五保户");
        tagGroup.add("低保户");
        if (!"2".equals(taskAttribute)) {
            tagGroup.add("中风险");
        }
        tagGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_tag.setAdapter(tagGroupAdapter);
        gridview_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                tagGroupP = position;
                String tag = tagGroup.get(position);
                filterData.put("tag", tag);
                filterData.put("tagP", tagGroupP + "");
                tagGroupAdapter.setCheckP(tagGroupP);
                tagGroupAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        if(tagP != -1){
            tagGroupAdapter.setCheckP(tagP);
            tagGroupAdapter.notifyDataSetChanged();
        }
        tagGroupAdapter.addListBottom(tagGroup);

        if(orderRuleGroup != null){
            orderRuleGroup.clear();
        }

        // Index 0 is the default order; reset checks it again.
        orderRuleGroup.add("默认排序");
        orderRuleGroup.add("距离由近到远");
        orderRuleAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_order_rule.setAdapter(orderRuleAdapter);
        gridview_order_rule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, FilterContainerView.class);
                orderRuleGroupP = position;
                String rule = orderRuleGroup.get(position);
                filterData.put("rule", rule);
                filterData.put("ruleP", orderRuleGroupP + "");
                orderRuleAdapter.setCheckP(orderRuleGroupP);
                orderRuleAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
        // ruleP is 0 unless the saved map holds another value, so a rule is checked from the
        // start.
        if(ruleP != -1){
            orderRuleAdapter.setCheckP(ruleP);
            orderRuleAdapter.notifyDataSetChanged();
        }
        orderRuleAdapter.addListBottom(orderRuleGroup);
    }

    /**
     * Returns the panel to no selection: resets positions, collapses and empties the building,
     * unit and room grids, unchecks type, tag and community, checks the first sort rule, and
     * finally empties filterData. It does not notify the listener; the emptied map reaches it only
     * on the next sure tap.
     */
    private void reset() {
        relat_tag.setVisibility(View.GONE);

        //重置 选择
        communityNameGroupP = -1;
        buildingGroupP = -1;
        unitGroupP = -1;
        roomGroupP = -1;
        typeGroupP = -1;
        tagGroupP = -1;
        // The sort rule goes back to index 0 rather than -1, matching the default in initData.
        orderRuleGroupP = 0;

        isBuildingExpend = false;
        isUnitExpend = false;
        isRoomExpend = false;

        // These also clear buildingGroup, unitGroup and roomGroup when they exist, so the re-adds
        // below put empty lists back into those adapters.
        setBuildingAdapterClear();
        setUnitAdapterClear();
        setRoomAdaterClear();

        filterData.remove("rule");
        orderRuleAdapter.setCheckP(orderRuleGroupP);
        // Each adapter is emptied and refilled without intermediate redraws, then notified once
        // with its new check position.
        orderRuleAdapter.clearListNoRefreshView();
        orderRuleAdapter.addListBottomNotNotifyDataSetChanged(orderRuleGroup);
        orderRuleAdapter.notifyDataSetChanged();

        filterData.remove("type");
        typeGroupAdapter.setCheckP(typeGroupP);
        typeGroupAdapter.clearListNoRefreshView();
        typeGroupAdapter.addListBottomNotNotifyDataSetChanged(typeGroup);
        typeGroupAdapter.notifyDataSetChanged();

        filterData.remove("tag");
        tagGroupAdapter.setCheckP(tagGroupP);
        tagGroupAdapter.clearListNoRefreshView();
        tagGroupAdapter.addListBottomNotNotifyDataSetChanged(tagGroup);
        tagGroupAdapter.notifyDataSetChanged();

        filterData.remove("communityName");
        communityNameGroupAdapter.setCheckP(communityNameGroupP);
        communityNameGroupAdapter.clearListNoRefreshView();
        // The community names themselves stay; only the check mark goes.
        communityNameGroupAdapter.addListBottomNotNotifyDataSetChanged(communityNameGroup);
        communityNameGroupAdapter.notifyDataSetChanged();

        buildingGroupAdapter.setCheckP(buildingGroupP);
        buildingGroupAdapter.clearListNoRefreshView();
        buildingGroupAdapter.addListBottomNotNotifyDataSetChanged(buildingGroup);
        buildingGroupAdapter.notifyDataSetChanged();

        unitGroupAdapter.setCheckP(unitGroupP);
        unitGroupAdapter.clearListNoRefreshView();
        unitGroupAdapter.addListBottomNotNotifyDataSetChanged(unitGroup);
        unitGroupAdapter.notifyDataSetChanged();

        roomGroupAdapter.setCheckP(roomGroupP);
        roomGroupAdapter.clearListNoRefreshView();
        roomGroupAdapter.addListBottomNotNotifyDataSetChanged(roomGroup);
        roomGroupAdapter.notifyDataSetChanged();
        // Clears every remaining key, including communityId and communityP, which none of the
        // removes above touch.
        filterData.clear();
    }

    /**
     * Toggles between the full sorted list with an up arrow and the first three with a down arrow.
     * Example: with 7 buildings, expanded shows all 7, collapsed shows indexes 0 to 2. Positions
     * stay valid across the toggle because the collapsed view is a prefix.
     */
    private void buildingExpand() {
        if (isBuildingExpend) {
            isBuildingExpend = false;
        } else {
            isBuildingExpend = true;
        }
        if (isBuildingExpend) {
            img_building_expand.setBackgroundResource(R.mipmap.triangle_up);
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup);
        } else {
            img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup.size() > 3?buildingGroup.subList(0,3):buildingGroup);
        }
    }

    /**
     * Same toggle as buildingExpand but with a threshold of four: 6 units collapse to indexes 0 to
     * 3.
     */
    private void unitExpand() {
        if (isUnitExpend) {
            isUnitExpend = false;
        } else {
            isUnitExpend = true;
        }
        if (isUnitExpend) {
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_up);
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup);
        } else {
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_down);
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup.size() > 4?unitGroup.subList(0,4):unitGroup);
        }
    }

    /**
     * Same toggle for rooms with a threshold of four, always showing the current roomGroupAdapter.
     */
    private void roomExpand() {
        if (isRoomExpend) {
            isRoomExpend = false;
        } else {
            isRoomExpend = true;
        }
        if (isRoomExpend) {
            img_room_expand.setBackgroundResource(R.mipmap.triangle_up);
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup);
        } else {
            img_room_expand.setBackgroundResource(R.mipmap.triangle_down);
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup.size() > 4?roomGroup.subList(0,4):roomGroup);
        }
    }


    /**
     * Empties the community grid, hides its section and drops the community choice; it also clears
     * communityNameGroup itself, which reset keeps.
     */
    private void setCommunityNameAdapterClear() {
        if (communityNameGroupAdapter != null) {
            filterData.remove("communityName");
            relat_district.setVisibility(View.GONE);
            communityNameGroupAdapter.clearList();
            communityNameGroupAdapter.notifyDataSetChanged();
            if (communityNameGroup != null) {
                communityNameGroup.clear();
                communityNameGroupP = -1;
            }
        }
    }

    /**
     * Hides and collapses the building section, removes the building keys and empties the adapter;
     * buildingGroup is cleared and buildingGroupP reset only when the list was already loaded,
     * since it stays null until a community is chosen.
     */
    private void setBuildingAdapterClear() {
        if (buildingGroupAdapter != null) {
            filterData.remove("building");
            filterData.remove("buildingP");
            isBuildingExpend = false;
            img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
            relat_building.setVisibility(View.GONE);
            buildingGroupAdapter.clearList();
            if (buildingGroup != null) {
                buildingGroup.clear();
                buildingGroupP = -1;
            }
            buildingGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps for the unit level: keys removed, row collapsed and hidden, adapter and unitGroup
     * emptied.
     */
    private void setUnitAdapterClear() {
        if (unitGroupAdapter != null) {
            filterData.remove("unit");
            filterData.remove("unitP");
            isUnitExpend = false;
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_down);
            relat_unit.setVisibility(View.GONE);
            unitGroupAdapter.clearList();
            if (unitGroup != null) {
                unitGroup.clear();
                unitGroupP = -1;
            }
            unitGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps for the room level: keys removed, row collapsed and hidden, adapter and roomGroup
     * emptied.
     */
    private void setRoomAdaterClear() {
        if (roomGroupAdapter != null) {
            filterData.remove("room");
            filterData.remove("roomP");
            isRoomExpend = false;
            img_room_expand.setBackgroundResource(R.mipmap.triangle_down);
            relat_room.setVisibility(View.GONE);
            roomGroupAdapter.clearList();
            if (roomGroup != null) {
                roomGroup.clear();
                roomGroupP = -1;
            }
            roomGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the type section, removes the type key and empties both the adapter and typeGroup.
     */
    private void setTypeAdaterClear() {
        if (typeGroupAdapter != null) {
            filterData.remove("type");
            relat_type.setVisibility(View.GONE);
            typeGroupAdapter.clearList();
            if (typeGroup != null) {
                typeGroup.clear();
                typeGroupP = -1;
            }
            typeGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Community ids in the same order as the names getCommunityName returns; only appended to in
     * this class.
     */
    private List<Integer> communityIdList = new ArrayList<>();

    /**
     * One pass over the bean list builds names and ids side by side; an empty bean list gives an
     * empty community grid.
     */
    private List<String> getCommunityName(List<TaskBillDetailsFilterDataBean> taskBillDetailsFilterDataBeanList) {
        String communityName;
        int communityId;
        List<String> communityNameListTemp = new ArrayList<>();
        for(int i = 0; i < taskBillDetailsFilterDataBeanList.size(); i++){
            communityName = taskBillDetailsFilterDataBeanList.get(i).getCommunityName();
            communityId = taskBillDetailsFilterDataBeanList.get(i).getCommunityId();
            communityIdList.add(communityId);
            communityNameListTemp.add(communityName);
        }
        return communityNameListTemp;
    }

    /**
     * Cache of the building beans for the community last matched by getBuilding; getUnitGroup
     * searches it by name.
     */
    private List<TaskBillDetailsBuildingListBean> taskBillDetailsBuildingListBeen = new ArrayList<>();
    /**
     * Collects the building names of every bean whose community id matches; if several match,
     * names from all are returned but the cache keeps only the last match's buildings. With no
     * match the cache is left unchanged and an empty list is returned.
     */
    private List<String> getBuilding(int communityId) {
        List<String> buildingGroupTemp = new ArrayList<>();
        for(int i = 0; i < taskBillDetailsFilterDataBeanList.size(); i++){
            if(taskBillDetailsFilterDataBeanList.get(i).getCommunityId() == communityId) {
                taskBillDetailsBuildingListBeen.clear();
                taskBillDetailsBuildingListBeen.addAll(taskBillDetailsFilterDataBeanList.get(i).getBuildingList());
                for(int j = 0; j < taskBillDetailsBuildingListBeen.size(); j++){
                    buildingGroupTemp.add(taskBillDetailsBuildingListBeen.get(j).getBuildingName());
                }
            }
        }
        return buildingGroupTemp;
    }


    /**
     * Cache of the unit beans for the building last matched by getUnitGroup; getRoomGroup searches
     * it by name.
     */
    private List<TaskBillDetailsUnitListListBean> taskBillDetailsUnitListListBeenList = new ArrayList<>();
    /**
     * Matches by name only within the cached buildings, so it sees just the community last loaded
     * by getBuilding; building must be non-null or equals throws NullPointerException.
     */
    private List<String> getUnitGroup(String building) {
        List<String> unitTempGroup = new ArrayList<>();
        for(int i = 0; i < taskBillDetailsBuildingListBeen.size(); i++){
            if(building.equals(taskBillDetailsBuildingListBeen.get(i).getBuildingName())) {
                taskBillDetailsUnitListListBeenList.clear();
                taskBillDetailsUnitListListBeenList.addAll(taskBillDetailsBuildingListBeen.get(i).getUnitList());
                for(int j = 0; j < taskBillDetailsUnitListListBeenList.size(); j++){
                    unitTempGroup.add(taskBillDetailsUnitListListBeenList.get(j).getUnitName());
                }
            }
        }
        return unitTempGroup;
    }


    /**
     * Adds the room numbers of every cached unit whose name matches and leaves the unit cache
     * unchanged; unit must be non-null.
     */
    private List<String> getRoomGroup(String unit) {
        List<String> roomTempGroup = new ArrayList<>();
        for(int i = 0; i < taskBillDetailsUnitListListBeenList.size(); i++){
            if(unit.equals(taskBillDetailsUnitListListBeenList.get(i).getUnitName())) {
                roomTempGroup.addAll(taskBillDetailsUnitListListBeenList.get(i).getRoomNoList());
            }
        }
        return roomTempGroup;
    }

    /**
     * Callback for the sure button; it receives the live filterData map.
     */
    public interface FilterListener {
        void okOnclick(Map<String, String> filterData);
    }

    /**
     * Collator using Chinese-locale collation rules for comparing strings.
     */
    Comparator<Object> CHINA_COMPARE = Collator.getInstance(Locale.CHINA);
    /**
     * Set in the constructor before initData; sortBuildingGroup is applied to buildingGroup and
     * roomGroup before they are shown, and its result is not assigned.
     */
    SortUtil mSortUtil;

}
