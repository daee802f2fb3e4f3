/*
 * Drives a cascading filter panel for meter-reading statistics with five levels: meter unit code,
 * community, building, house unit and room. Tapping a new item at one of the first four levels
 * stores it in filterData, clears every level below, and calls queryData with that level's number
 * (1 to 4); the server reply fills the next level's grid. Room taps only record and highlight,
 * with no request. Building, unit and room grids show their first four entries until their expand
 * row is tapped. Reset empties the selections, and the sure button passes filterData to the
 * FilterListener. initData uses the grids, so initView must already have bound them.
 */
package com.pridezo.emp.ui.meter.meterutil;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MeterCountFilterDataBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterFilterAdapter;
import com.pridezo.emp.ui.order.details.items.base.BaseItem;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The expand rows, reset and sure buttons go through onClick by view id; grid taps use the
 * per-grid listeners set in initData.
 */
public class MeterCountFilterContainer extends BaseItem implements View.OnClickListener {

    XGridView gridview_read_unit, gridview_district, gridview_building,  gridview_unit, gridview_room;
    RelativeLayout  relat_building,relat_district,relat_read_unit, relat_unit, relat_room;
    ReadingMeterFilterAdapter meterUnitCodeGroupAdapter, communityNameGroupAdapter, buildingGroupAdapter, unitGroupAdapter, roomGroupAdapter;
    /**
     * The full list for each level as last received. Building, unit and room grids may show only a
     * four-item prefix of it, so a grid position is also an index here.
     */
    List<String> meterUnitCodeGroup=null, communityNameGroup=null, buildingGroup=null, unitGroup=null, roomGroup =null;
    private FilterListener filterListener;
    TextView tv_reset, tv_sure;
    LinearLayout lin_building_expand, lin_unit_expand, lin_room_expand;
    ImageView img_building_expand, img_unit_expand, img_room_expand;

    /**
     * Selected position per level, -1 when nothing is chosen. The first four grids ignore a tap
     * equal to the stored value; the failure path and the clear helpers set it back to -1 so the
     * next tap counts.
     */
    int meterUnitCodeGroupP=-1, communityNameGroupP=-1, buildingGroupP=-1, unitGroupP=-1, roomGroupP=-1;
    /**
     * Whether each of the lower three grids shows its whole list; every new reply at that level
     * sets it back to false.
     */
    boolean isBuildingExpend = false, isUnitExpend = false, isRoomExpend = false;
    private MeterCountFilterDataBean meterCountFilterDataBean;


/**
 * Selection handed to the listener on confirm, keyed meterUnitCode, communityName, buildingName,
 * houseUnit and roomNo; clearing a level removes its key.
 */
Map<String, String> filterData=null;
    /**
     * Request body, cleared at the start of each query so keys from an earlier, deeper query are
     * not sent again.
     */
    Map<String, String> paramMap = null;

    /**
     * Last chosen values used to build request bodies. They are not reset with the levels, but
     * queryData sends only those at or above the tapped level, and each of those is set by the
     * chain of taps leading there.
     */
    String meterUnitCode,communityName, buildingName, houseUnit;
    /**
     * Sent as planDate in every query body.
     */
    private String planDate;

    /**
     * Leaves the bean, listener and plan date null and does not call initData, so no grid gets
     * items or tap listeners.
     */
    public MeterCountFilterContainer(Context mContext) {
        super(mContext);
    }

/**
 * The fields are assigned before initData because it reads the bean's meterUnitList, and the
 * listener is needed on confirm.
 */
public MeterCountFilterContainer(Context mContext, MeterCountFilterDataBean meterCountFilterDataBean, String planDate, FilterListener filterListener) {
        super(mContext);
        this.meterCountFilterDataBean = meterCountFilterDataBean;
        this.filterListener = filterListener;
        this.planDate = planDate;
        initData();
    }

    @Override
    public void onClick(View v) {
        // The enter and end calls bracket every click, including ids the switch does not match.
        MethodInfo.onClickEventEnter(v, MeterCountFilterContainer.class);
        switch (v.getId()){
            case R.id.lin_building_expand: //楼栋展开
                buildingExpand();
                break;
            case R.id.lin_unit_expand:  //单元展开
                unitExpand();
                break;
            case R.id.lin_room_expand: //室户展开
                roomExpand();
                break;
            case R.id.tv_reset:              //重置
                reset();
                break;
            case R.id.tv_sure: //确定
                // The live filterData map is passed, so later taps or a reset change what the
                // listener holds. Example: after choosing a unit code and a community it holds
                // only meterUnitCode and communityName.
                filterListener.okOnclick(filterData);

                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view;
        // Any non-null inflater takes the instrumented inflate path; the plain inflate call is the
        // other branch.
        if (inflater instanceof LayoutInflater){
            view = XMLParseInstrumentation.inflate(inflater, R.layout.reading_mter_filter_container, null);
        } else {
            view = inflater.inflate(R.layout.reading_mter_filter_container, null);
        }
        return view;
    }

    @Override
    public void initView() {
        relat_read_unit            = (RelativeLayout) findViewById(R.id.relat_read_unit);
        gridview_read_unit        = (XGridView) findViewById(R.id.gridview_read_unit);
        relat_district            = (RelativeLayout) findViewById(R.id.relat_district);
        gridview_district        = (XGridView) findViewById(R.id.gridview_district);

        relat_building            = (RelativeLayout) findViewById(R.id.relat_building);
        gridview_building          = (XGridView) findViewById(R.id.gridview_building);
        lin_building_expand         = (LinearLayout) findViewById(R.id.lin_building_expand);
        img_building_expand           = (ImageView) findViewById(R.id.img_building_expand);
        lin_building_expand.setOnClickListener(this);

        relat_unit     = (RelativeLayout) findViewById(R.id.relat_unit);
        gridview_unit = (XGridView) findViewById(R.id.gridview_unit);
        lin_unit_expand         = (LinearLayout) findViewById(R.id.lin_unit_expand);
        img_unit_expand           = (ImageView) findViewById(R.id.img_unit_expand);
        lin_unit_expand.setOnClickListener(this);

        relat_room     = (RelativeLayout) findViewById(R.id.relat_room);
        gridview_room = (XGridView) findViewById(R.id.gridview_room);
        lin_room_expand         = (LinearLayout) findViewById(R.id.lin_room_expand);
        img_room_expand           = (ImageView) findViewById(R.id.img_room_expand);
        lin_room_expand.setOnClickListener(this);

        tv_reset          = (TextView) findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);
        tv_sure            = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
        // The community section stays hidden until a level-1 reply brings a non-empty list.
        relat_district.setVisibility(View.GONE);

    }

    @Override
    public void initData() {

        filterData = new HashMap<>();
        paramMap = new HashMap<>();

            // The first level comes from the bean given to the constructor; every deeper level
            // comes from a query.
            meterUnitCodeGroup = meterCountFilterDataBean.meterUnitList;

        // The community grid also uses argument 1 and shows its full list; building, unit and room
        // grids use 0 and are trimmed to four items.
        meterUnitCodeGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_read_unit.setAdapter(meterUnitCodeGroupAdapter);

        meterUnitCodeGroupAdapter.addListBottom(meterUnitCodeGroup);

        gridview_read_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterCountFilterContainer.class);
                // Re-tapping the item already stored does nothing, so no duplicate query is sent.
                if (meterUnitCodeGroupP != position){
                    meterUnitCodeGroupP = position;
                    // The unit-code grid shows the whole list, so the position indexes
                    // meterUnitCodeGroup directly.
                    meterUnitCode = meterUnitCodeGroup.get(position);
                    filterData.put("meterUnitCode", meterUnitCode);
                    // All four lower levels are cleared before the query, so no stale community,
                    // building, unit or room stays on screen or in filterData.
                    setCommunityNameAdapterClear();
                    setBuildingAdapterClear();
                    setUnitAdapterClear();
                    setRoomAdaterClear();
                    // The tapped item is highlighted only when this query succeeds. On failure the
                    // position is dropped, so tapping it again sends the query again.
                    queryData(1);

                }
                MethodInfo.onItemClickEnd();
            }
        });

        //小区
        gridview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterCountFilterContainer.class);
                if (communityNameGroupP != position){
                    communityNameGroupP = position;
                    communityName = communityNameGroup.get(communityNameGroupP);
                    filterData.put("communityName",communityName);
                    // Only the levels below community are cleared; the unit-code choice stays.
                    setBuildingAdapterClear();
                    setUnitAdapterClear();
                    setRoomAdaterClear();
                    queryData(2);
                }
                MethodInfo.onItemClickEnd();
            }
        });

        gridview_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterCountFilterContainer.class);
                if (buildingGroupP != position){
                    buildingGroupP = position;
                    // Even when collapsed the grid shows a prefix of buildingGroup, so the
                    // position is also an index into the full list.
                    buildingName = buildingGroup.get(buildingGroupP);
                    filterData.put("buildingName",buildingName);
                    setUnitAdapterClear();
                    setRoomAdaterClear();
                    queryData(3);
                }
                MethodInfo.onItemClickEnd();
            }
        });

        gridview_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterCountFilterContainer.class);
                if (unitGroupP != position){
                     unitGroupP = position;
                     houseUnit = unitGroup.get(unitGroupP);
                     filterData.put("houseUnit", houseUnit);
                    setRoomAdaterClear();
                    queryData(4);
                }
                MethodInfo.onItemClickEnd();
            }
        });
        gridview_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, MeterCountFilterContainer.class);
                // Rooms have no deeper level, so there is no guard and no query: the pick is
                // recorded and highlighted at once, and a re-tap simply repeats it.
                roomGroupP = position;
                filterData.put("roomNo", roomGroupAdapter.getItem(position));
                roomGroupAdapter.setCheckP(roomGroupP);
                roomGroupAdapter.notifyDataSetChanged();
                MethodInfo.onItemClickEnd();
            }
        });
    }


    /**
     * Sends the conditions request for the level just tapped and, on success, fills the next
     * level. Each level adds one key to the body: for listType 3 it holds planDate, meterUnitCode,
     * communityName and buildingName. listType is final because both callbacks read it to choose
     * their branch.
     */
    private void queryData(final int listType) {
        //查询条件列表
        paramMap.clear();
        paramMap.put("planDate",planDate);
        if (listType == 1){
            paramMap.put("meterUnitCode", meterUnitCode);
        }else if (listType == 2){
            paramMap.put("meterUnitCode", meterUnitCode);
            paramMap.put("communityName", communityName);
        }else if (listType == 3){
            paramMap.put("meterUnitCode", meterUnitCode);
            paramMap.put("communityName", communityName);
            paramMap.put("buildingName", buildingName);
        }else if (listType == 4){
            paramMap.put("meterUnitCode", meterUnitCode);
            paramMap.put("communityName", communityName);
            paramMap.put("buildingName", buildingName);
            paramMap.put("houseUnit", houseUnit);
        }
        JSONObject jsonObject = new JSONObject(paramMap);
        // mContext must be an Activity for this cast to succeed. jsonObject is never null here, so
        // the instrumented toString is the branch taken.
        HttpRequestHelper.getInstance().findScreenCondition("https://api.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList",(Activity)mContext, "", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String id) {
                // The reply is handled only when it is for the same conditions URL.
                if (url.equals("https://api.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList")){
                    // The parsed reply replaces the stored bean; each branch reads just the list
                    // for the next level.
                    meterCountFilterDataBean = JsonUtils.object(result, MeterCountFilterDataBean.class);
                    //第一次加载
                    if (listType == 1){
                        communityNameGroup = meterCountFilterDataBean.communityList;
                        communityNameGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
                        gridview_district.setAdapter(communityNameGroupAdapter);
                        communityNameGroupAdapter.addListBottom(communityNameGroup);

                        // The section is shown only when the reply has communities; an empty list
                        // keeps it hidden.
                        if (communityNameGroupAdapter.getCount() > 0){
                            relat_district.setVisibility(View.VISIBLE);
                        }else{
                            relat_district.setVisibility(View.GONE);
                        }

                        // Each success branch ends by highlighting the tapped level, the one above
                        // the grid it just filled, at its stored position.
                        meterUnitCodeGroupAdapter.setCheckP(meterUnitCodeGroupP);
                        meterUnitCodeGroupAdapter.notifyDataSetChanged();

                    }else if(listType == 2){
                        buildingGroup = meterCountFilterDataBean.buildingList;
                        // A fresh adapter per reply drops any expanded state, so the flag and
                        // arrow are reset to collapsed to match.
                        buildingGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                        gridview_building.setAdapter(buildingGroupAdapter);
                        isBuildingExpend = false;
                        img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
                        // Example: 7 buildings show the expand row and the first four entries; 3
                        // buildings show all three with no expand row; 0 hides the section.
                        if (buildingGroup.size() > 0){
                            if (buildingGroup.size() > 4){
                                lin_building_expand.setVisibility(View.VISIBLE);
                            }else{
                                lin_building_expand.setVisibility(View.GONE);
                            }
                            relat_building.setVisibility(View.VISIBLE);
                            buildingGroupAdapter.addListBottom(buildingGroup.size() > 4 ? buildingGroup.subList(0, 4) : buildingGroup);
                        }else{
                            relat_building.setVisibility(View.GONE);
                        }
                        communityNameGroupAdapter.setCheckP(communityNameGroupP);
                        communityNameGroupAdapter.notifyDataSetChanged();
                    }else if(listType == 3){
                        unitGroup = meterCountFilterDataBean.houseUnitList;
                        unitGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                        gridview_unit.setAdapter(unitGroupAdapter);
                        isUnitExpend = false;
                        img_unit_expand.setBackgroundResource(R.mipmap.triangle_down);

                        if (unitGroup.size() > 0){
                            relat_unit.setVisibility(View.VISIBLE);
                            if (unitGroup.size() > 4){
                                lin_unit_expand.setVisibility(View.VISIBLE);
                            }else{
                                lin_unit_expand.setVisibility(View.GONE);
                            }
                            unitGroupAdapter.addListBottom(unitGroup.size() > 4 ? unitGroup.subList(0, 4) : unitGroup);
                        }else{
                            relat_unit.setVisibility(View.GONE);
                        }

                        buildingGroupAdapter.setCheckP(buildingGroupP);
                        buildingGroupAdapter.notifyDataSetChanged();
                    }else if (listType == 4){
                        // The room list is the deepest level filled; tapping a room sends no
                        // further query.
                        roomGroup = meterCountFilterDataBean.roomNoList;
                        roomGroupAdapter = new ReadingMeterFilterAdapter(mContext, 0);
                        gridview_room.setAdapter(roomGroupAdapter);
                        isRoomExpend = false;
                        img_room_expand.setBackgroundResource(R.mipmap.triangle_down);
                        if (roomGroup.size() > 0){
                            relat_room.setVisibility(View.VISIBLE);
                            if (roomGroup.size() > 4){
                                lin_room_expand.setVisibility(View.VISIBLE);
                            }else{
                                lin_room_expand.setVisibility(View.GONE);
                            }
                            roomGroupAdapter.addListBottom(roomGroup.size() > 4 ? roomGroup.subList(0, 4) : roomGroup);
                        }else{
                            relat_room.setVisibility(View.GONE);
                        }
                        unitGroupAdapter.setCheckP(unitGroupP);
                        unitGroupAdapter.notifyDataSetChanged();
                    }
                }
            }

            // On failure the lower levels stay cleared and the tapped item is not highlighted. Its
            // stored position is dropped so that tapping it again sends the query again.
            @Override
            public void requestFail(String url, String httpErrorMsg, int typeCode, String responeErrorMsg) {
                if (listType == 1){
                    meterUnitCodeGroupP = -1;
                }else if (listType == 2){
                    communityNameGroupP = -1;
                }else if (listType == 3){
                    buildingGroupP = -1;
                }else if (listType == 4){
                    unitGroupP = -1;
                }
            }
        });

    }

    /**
     * 重置
     */
    private void reset() {
        // All positions go to -1 first, so any tap after reset counts as a new choice.
        meterUnitCodeGroupP = -1;
        communityNameGroupP = -1;
        buildingGroupP = -1;
        unitGroupP = -1;
        roomGroupP = -1;

        // The unit-code grid keeps its items and loses only the highlight; the levels below are
        // emptied and hidden.
        meterUnitCodeGroupAdapter.setCheckP(-1);
        meterUnitCodeGroupAdapter.notifyDataSetChanged();
        filterData.remove("meterUnitCode");

        // The arrow icons are not touched here; the next reply that refills a level sets its arrow
        // back to collapsed.
        isBuildingExpend = false;
        isUnitExpend = false;
        isRoomExpend = false;
        // meterUnitCode, houseUnit and communityName are removed here directly; the clear helpers
        // remove the other keys only when their adapter already exists.
        filterData.remove("houseUnit");
        setCommunityNameAdapterClear();
        setBuildingAdapterClear();
        setUnitAdapterClear();
        setRoomAdaterClear();
        filterData.remove("communityName");
    }

    /**
     * 楼栋展开
     */
    private void buildingExpand() {
        // The flag flips, then the adapter list is rebuilt from scratch, so the grid and arrow
        // always match it: the full list when expanded, at most the first four entries when
        // collapsed.
        if (isBuildingExpend){ //展开
            isBuildingExpend = false;
        }else{ //收起
            isBuildingExpend = true;
        }

        if (isBuildingExpend){
            img_building_expand.setBackgroundResource(R.mipmap.triangle_up); //点击后显示收起图标
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup);
        }else{
            img_building_expand.setBackgroundResource(R.mipmap.triangle_down); //点击后显示展开图标
            buildingGroupAdapter.clearListNoRefreshView();
            buildingGroupAdapter.addListBottom(buildingGroup.size() > 4 ? buildingGroup.subList(0, 4) : buildingGroup);
        }

    }

    /**
     * 单元展开
     */
    private void unitExpand() {
        // Same toggle as buildingExpand, applied to the unit grid and unitGroup.
        if (isUnitExpend){ //展开
            isUnitExpend = false;
        }else{
            isUnitExpend = true;
        }
        if (isUnitExpend){
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_up); //点击后显示收起图标
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup);
        }else{
            img_unit_expand.setBackgroundResource(R.mipmap.triangle_down); //点击后显示展开图标
            unitGroupAdapter.clearListNoRefreshView();
            unitGroupAdapter.addListBottom(unitGroup.size() > 4 ? unitGroup.subList(0, 4) : unitGroup);
        }
    }

    /**
     * 室户展开
     */
    private void roomExpand() {
        // Same toggle as buildingExpand, applied to the room grid and roomGroup.
        if (isRoomExpend){ //展开
            isRoomExpend = false;
        }else{
            isRoomExpend = true;
        }
        if (isRoomExpend){
            img_room_expand.setBackgroundResource(R.mipmap.triangle_up); //点击后显示收起图标
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup);
        }else{
            img_room_expand.setBackgroundResource(R.mipmap.triangle_down); //点击后显示展开图标
            roomGroupAdapter.clearListNoRefreshView();
            roomGroupAdapter.addListBottom(roomGroup.size() > 4 ? roomGroup.subList(0, 4) : roomGroup);
        }
    }






    /**
     * 清空小区适配器
     */
    private void setCommunityNameAdapterClear() {
        // Does nothing before the first level-1 reply, while the adapter is still null. Otherwise
        // it removes the key, hides the section, and empties both the adapter and
        // communityNameGroup, the list object taken from the reply bean.
        if (communityNameGroupAdapter != null){
            filterData.remove("communityName");
            relat_district.setVisibility(View.GONE);
            communityNameGroupAdapter.clearList();
            communityNameGroupAdapter.notifyDataSetChanged();
            // The position is reset only when the list exists; with a null list the stored
            // position is kept.
            if (communityNameGroup != null){
                communityNameGroup.clear();
                communityNameGroupP = -1;
            }
        }
    }
    /**
     * 清空楼栋适配器
     */
    private void setBuildingAdapterClear() {
        // Same steps for buildings; the adapter exists only after a level-2 reply.
        if (buildingGroupAdapter != null){
            filterData.remove("buildingName");
            relat_building.setVisibility(View.GONE);
            buildingGroupAdapter.clearList();
            if (buildingGroup != null){
                buildingGroup.clear();
                buildingGroupP = -1;

            }
            buildingGroupAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 清空单元适配器
     */
    private void setUnitAdapterClear() {
        // Same steps for units; the adapter exists only after a level-3 reply.
        if (unitGroupAdapter != null){
            filterData.remove("houseUnit");
            relat_unit.setVisibility(View.GONE);
            unitGroupAdapter.clearList();
            if (unitGroup != null){
                unitGroup.clear();
                unitGroupP = -1;
            }
            unitGroupAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 清空室内户数适配器
     */
    private void setRoomAdaterClear() {
        // Same steps for rooms; the adapter exists only after a level-4 reply.
        if (roomGroupAdapter != null){
            filterData.remove("roomNo");
            relat_room.setVisibility(View.GONE);
            roomGroupAdapter.clearList();
            if (roomGroup != null){
                roomGroup.clear();
                roomGroupP = -1;
            }
            roomGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the selection map when the sure button is tapped.
     */
    public interface FilterListener{
        void okOnclick( Map<String, String> map);
    }

}
