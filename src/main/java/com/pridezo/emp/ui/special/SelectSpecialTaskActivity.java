/*
 * Runs a cascading filter screen for special tasks with these levels in order: task type,
 * community, building, unit and room. Each pick queries a grouping service with the accumulated
 * filterData map to build the options of the next level. With fromType 0 the options come from
 * SvcSpecialTaskService limited by the date string, and confirming posts filterData on the
 * EventBus under EventCode.SPECIALTASK, stores it in HomeSpecialFrag.screen and closes. With
 * fromType 1 the task-type row is hidden, options come from OutDMasterScreenService, and
 * confirming needs community, building and unit before it opens OutDMeterMasterResultActivity.
 * Levels show four options until expanded, a level with one option is picked by itself, and
 * choices saved in HomeSpecialFrag.screen are re-applied on open.
 */
package com.pridezo.emp.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.outdoorsmeter.impl.OutDMasterScreenServiceImpl;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialTaskServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialTaskService;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SpecialTaskFilterAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.HomeSpecialFrag;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.ui.workbench.outdoorsMeter.OutDMeterMasterResultActivity;
import com.pridezo.emp.utils.ListUtil;
import com.pridezo.emp.utils.SortUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SelectSpecialTaskActivity extends BaseActivity implements
		RequestListener {
	/**
	 * Date string from the launching bundle; in filter mode it is stored in filterData under the
	 * key "dataStr", so every grouping query in that mode is limited by it.
	 */
	String dateStr = "";
	XGridView gridview_task_type, gridview_district, gridview_building,
			gridview_unit, gridview_room;
	/**
	 * Source of every option list when fromType is not 1.
	 */
	SvcSpecialTaskService svcSpecialTaskService = (SvcSpecialTaskService) ServiceFactory
			.getService(SvcSpecialTaskServiceImpl.class);
	/**
	 * Source of every option list when fromType is 1.
	 */
	OutDMasterScreenService mOutDMasterScreenService = (OutDMasterScreenService) ServiceFactory.getService(
			OutDMasterScreenServiceImpl.class);
	/**
	 * 过滤维度--->任务类型
	 */
	SpecialTaskFilterAdapter taskTypeGroupAdapter;
	/**
	 * Full option lists returned by the grouping queries; the building, unit and room lists are
	 * replaced on each pick one level up and emptied in place by the clear helpers.
	 */
	List<String> taskTypeGroup = null;
	/**
	 * 过滤维度--->区域
	 */
	SpecialTaskFilterAdapter communityNameGroupAdapter;
	List<String> communityNameGroup = null;
	/**
	 * 过滤维度--->楼号
	 */
	SpecialTaskFilterAdapter buildingGroupAdapter;
	List<String> buildingGroup = null;
	/**
	 * 过滤维度--->单元号
	 */
	SpecialTaskFilterAdapter unitGroupAdapter;
	List<String> unitGroup = null;
	/**
	 * 过滤维度--->房号
	 */
	SpecialTaskFilterAdapter roomGroupAdapter;
	List<String> roomGroup = null;

	/**
	 * Index of the selected option in each level's full list, or -1 for none; the click handlers
	 * compare against it, so tapping the already selected option does nothing (rooms excepted).
	 */
	int taskTypeGroupP = -1;
	int communityNameGroupP = -1;
	int buildingGroupP = -1;
	int unitGroupP = -1;
	int roomGroupP = -1;
	/**
	 * Expansion state per level: true while the full list is shown, false while only the first
	 * four options are.
	 */
	boolean taskTypeExpend = false, isCommunityExpend = false,
			isBuildingExpend = false, isUnitExpend = false, isRoomExpend = false;
	TextView tv_reset, tv_sure,tv_top_hint;
	View v_task_type;
	/**
	 * Accumulated filter with the keys "dataStr", "taskType", "communityId", "building", "unit"
	 * and "room"; it goes to every grouping query, so a key left over from an old pick would
	 * narrow the next query.
	 */
	Map<String, String> filterData = null;// 过滤条件
	RelativeLayout relat_task_type, relat_district, relat_building,
			relat_unit, relat_room;
	LinearLayout lin_district_expand, lin_building_expand, lin_unit_expand,
			lin_room_expand;
	ImageView img_district_expand, img_building_expand, img_unit_expand,
			img_room_expand;
	SortUtil mSortUtil;

	@Override
	protected void initByBundle(Bundle bundle) {
		dateStr = bundle.getString("dateStr");
		// Defaults to 0 when the bundle has no "fromType" entry.
		fromType = bundle.getInt("fromType",0);
	}

	/**
	 * 1 selects user-query mode; other values take the filter-mode branches everywhere, except
	 * reset, which clears the task type only when the value is exactly 0.
	 */
	private int fromType = 0;

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_select_special_task;
	}

	@Override
	protected void initViewsAndEvents() {
		tv_top_hint =  (TextView) findViewById(R.id.tv_top_hint);
		gridview_task_type = (XGridView) findViewById(R.id.gridview_task_type);
		relat_task_type = (RelativeLayout) findViewById(R.id.relat_task_type);
		v_task_type = findViewById(R.id.v_task_type);
		relat_district = (RelativeLayout) findViewById(R.id.relat_district);
		gridview_district = (XGridView) findViewById(R.id.gridview_district);
		lin_district_expand = (LinearLayout) findViewById(R.id.lin_district_expand);
		img_district_expand = (ImageView) findViewById(R.id.img_district_expand);
		lin_district_expand.setOnClickListener(this);
		relat_building = (RelativeLayout) findViewById(R.id.relat_building);
		gridview_building = (XGridView) findViewById(R.id.gridview_building);
		lin_building_expand = (LinearLayout) findViewById(R.id.lin_building_expand);
		img_building_expand = (ImageView) findViewById(R.id.img_building_expand);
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
		tv_reset = (TextView) findViewById(R.id.tv_reset);
		tv_reset.setOnClickListener(this);
		tv_sure = (TextView) findViewById(R.id.tv_sure);
		tv_sure.setOnClickListener(this);
		// Created before any query, because every groupSpecialTaskByMap call below reads it.
		filterData = new HashMap<String, String>();
		mSortUtil = new SortUtil();
		// User-query mode: no task-type level, and communities are grouped with an empty filter.
		if(fromType == 1){
			setTitleString("用户查询");
			gridview_task_type.setVisibility(View.GONE);
			relat_task_type.setVisibility(View.GONE);
			v_task_type.setVisibility(View.GONE);
			tv_top_hint.setVisibility(View.VISIBLE);
			communityNameGroup = mOutDMasterScreenService
					.groupSpecialTaskByMap(filterData, "community_id");
		}else{
			setTitleString("筛选");
			// Put before the first query, so both the task types and the communities are limited
			// to this date.
			filterData.put("dataStr", dateStr);
			taskTypeGroup = svcSpecialTaskService.groupSpecialTaskByMap(
					filterData, "task_type");
			// Task types are always shown in full; this level has no expand control.
			taskTypeGroupAdapter = new SpecialTaskFilterAdapter(mContext, 0);
			gridview_task_type.setAdapter(taskTypeGroupAdapter);
			taskTypeGroupAdapter.addListBottom(taskTypeGroup);
			gridview_task_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				   {
					   MethodInfo.onItemClickEnter(parent,position, SelectSpecialTaskActivity.class);
					   clickTaskType(position);
					   MethodInfo.onItemClickEnd();
				   }
				});
			// The community list is built only once, here; choosing a task type later does not
			// reload it, but taskType stays in filterData and narrows the building, unit and room
			// queries.
			communityNameGroup = svcSpecialTaskService
					.groupSpecialTaskByMap(filterData, "community_id");
		}
		communityNameGroupAdapter = new SpecialTaskFilterAdapter(mContext, 1);
		gridview_district.setAdapter(communityNameGroupAdapter);
		// The expand control appears only when there are more than four communities.
		if (communityNameGroup != null && communityNameGroup.size() > 4) {
			lin_district_expand.setVisibility(View.VISIBLE);
		} else {
			lin_district_expand.setVisibility(View.GONE);
		}
		// With six communities only indexes 0 to 3 are shown until expand is tapped; grid
		// positions still match list indexes because the shown part is always a prefix.
		communityNameGroupAdapter
				.addListBottom(communityNameGroup.size() > 4 ? communityNameGroup
						.subList(0, 4) : communityNameGroup);
		// After a community pick, each level below that now holds exactly one option is chosen in
		// turn, top-down.
		gridview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			   {
				   MethodInfo.onItemClickEnter(parent,position, SelectSpecialTaskActivity.class);
				   clickCommunity(position);
				   onlyOneBuild();
					onlyOneUnit();
					onlyOneRoom();
				   MethodInfo.onItemClickEnd();
			   }
			});
		// A building pick reloads units, then auto-picks a lone unit and a lone room.
		gridview_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			   {
				   MethodInfo.onItemClickEnter(parent,position, SelectSpecialTaskActivity.class);
				   clickBuild(position);
				   onlyOneUnit();
					onlyOneRoom();
				   MethodInfo.onItemClickEnd();
			   }
			});
		// A unit pick reloads rooms, then auto-picks a lone room.
		gridview_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			   {
				   MethodInfo.onItemClickEnter(parent,position, SelectSpecialTaskActivity.class);
				   clickUnit(position);
				   onlyOneRoom();
				   MethodInfo.onItemClickEnd();
			   }
			});
		gridview_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			   {
				   MethodInfo.onItemClickEnter(parent,position, SelectSpecialTaskActivity.class);
				   clickRoom(position);
				   MethodInfo.onItemClickEnd();
			   }
			});
		// Order matters: each onlyOne call reads the list that the pick before it loaded.
		onlyOneSelectCommunity();
		onlyOneBuild();
		onlyOneUnit();
		onlyOneRoom();
		// Runs after the auto-picks, so saved choices replace automatic ones wherever the two
		// differ.
		reduction();
	}
	// 过滤条件还原
	private void reduction() {
		// Walks the saved selection level by level and simulates a click on the first option equal
		// to the saved value (StringUtil.isEquals); it must go top-down, because each lower list
		// is loaded only after the level above is picked, and a value not found is skipped.
		Map<String, String> mapData = getMapData();
		// Null until a filter-mode confirm has stored a selection.
		if (mapData == null) {
			return;
		}
		//任务类型
		String taskType = mapData.get("taskType");
		int size = ListUtil.getSize(taskTypeGroup);
		for (int i = 0; i < size; i++) {
			String string = taskTypeGroup.get(i);
			if (StringUtil.isEquals(string, taskType)) {
				clickTaskType(i);
				break;
			}
		}
		//小区名称
		String community_id = mapData.get("communityId");
		 size = ListUtil.getSize(communityNameGroup);;
		for (int i = 0; i < size; i++) {
			String string = communityNameGroup.get(i);
			if (StringUtil.isEquals(string, community_id)) {
				// If this community was already auto-picked, clickCommunity's guard makes this a
				// no-op and the auto-picked lower levels stay.
				clickCommunity(i);
				onlyOneBuild();
				onlyOneUnit();
				onlyOneRoom();
				break;
			}
		}
		//楼号
		String building = mapData.get("building");
		 size = ListUtil.getSize(buildingGroup);
		for (int i = 0; i < size; i++) {
			String string = buildingGroup.get(i);
			if (StringUtil.isEquals(string, building)) {
				clickBuild(i);
				onlyOneUnit();
				onlyOneRoom();
				break;
			}
		}
		//单元号
		String unit = mapData.get("unit");
		 size = ListUtil.getSize(unitGroup);
		for (int i = 0; i < size; i++) {
			String string = unitGroup.get(i);
			if (StringUtil.isEquals(string, unit)) {
				clickUnit(i);
				onlyOneRoom();
				break;
			}
		}
		//房号
		String room = mapData.get("room");
		 size = ListUtil.getSize(roomGroup);
		for (int i = 0; i < size; i++) {
			String string = roomGroup.get(i);
			if (StringUtil.isEquals(string, room)) {
				clickRoom(i);
				break;
			}
		}
		
	}

	private Map<String, String> getMapData() {
		// Returns the shared static map itself; after a confirm it is the very map that filterData
		// held.
		return HomeSpecialFrag.screen;
	}

	/**
	 * 只有一个选项的时候直接点击
	 */
	private void onlyOneRoom() {
		// With two or more rooms nothing is chosen; a null or empty list is skipped.
		if (roomGroup != null && roomGroup.size() == 1) {
			clickRoom(0);
		}
	}

	/**
	 * 只有一个选项的时候直接点击
	 */
	private void onlyOneUnit() {
		if (unitGroup != null && unitGroup.size() == 1) {
			clickUnit(0);
		}
	}

	/**
	 * 只有一个选项的时候直接点击
	 */
	private void onlyOneBuild() {
		if (buildingGroup != null && buildingGroup.size() == 1) {
			clickBuild(0);
		}
	}

	/**
	 * 只有一个选项的时候直接点击
	 */
	private void onlyOneSelectCommunity() {
		if (communityNameGroup != null && communityNameGroup.size() == 1) {
			clickCommunity(0);
		}
	}

	/**
	 * 任务类型
	 */
	private void clickTaskType(int p) {
		// Re-tapping the selected task type changes nothing.
		if (taskTypeGroupP != p) {
			taskTypeGroupP = p;
			// Only records the choice; no list is reloaded, so it takes effect at the next
			// building, unit or room query.
			filterData.put("taskType", taskTypeGroup.get(p));
			taskTypeGroupAdapter.setCheckP(taskTypeGroupP);
			taskTypeGroupAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * 房间号
	 */
	private void clickRoom(int p) {
		// No guard here, so re-tapping a room re-applies it; the value is read from the adapter,
		// that is, from the options on display.
		roomGroupP = p;
		filterData.put("room", roomGroupAdapter.getItem(p));
		roomGroupAdapter.setCheckP(roomGroupP);
		roomGroupAdapter.notifyDataSetChanged();
	}

	// 单元号
	private void clickUnit(int p) {
		// Re-tapping the selected unit keeps the current rooms.
		if (unitGroupP != p) {
			unitGroupP = p;
			filterData.put("unit", unitGroup.get(p));
			// Rooms are cleared first so the stale "room" key is out of filterData before it is
			// queried.
			setRoomAdaterClear();
			if(fromType == 1){
				roomGroup = mOutDMasterScreenService
						.groupSpecialTaskByMap(filterData, "room_no");
			}else{
				roomGroup = svcSpecialTaskService
						.groupSpecialTaskByMap(filterData, "room_no");
			}
			// Room numbers get the same sort as buildings.
			mSortUtil.sortBuildingGroup(roomGroup);
			// A fresh adapter per reload, so no highlight or expansion carries over from the
			// previous unit.
			roomGroupAdapter = new SpecialTaskFilterAdapter(mContext);
			gridview_room.setAdapter(roomGroupAdapter);
			// An empty result hides the whole room section.
			if (roomGroup.size() > 0) {
				relat_room.setVisibility(View.VISIBLE);
				if (roomGroup.size() > 4) {
					lin_room_expand.setVisibility(View.VISIBLE);
				} else {
					lin_room_expand.setVisibility(View.GONE);
				}
				roomGroupAdapter
						.addListBottom(roomGroup.size() > 4 ? roomGroup
								.subList(0, 4) : roomGroup);
			} else {
				relat_room.setVisibility(View.GONE);
			}
			// The unit highlight is applied after the rooms are loaded.
			unitGroupAdapter.setCheckP(unitGroupP);
			unitGroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 楼号
	 */
	private void clickBuild(int p) {
		// Re-tapping the selected building keeps the current units and rooms.
		if (buildingGroupP != p) {
			buildingGroupP = p;
			filterData.put("building", buildingGroup.get(p));
			// Both lower levels are cleared so that neither "unit" nor "room" narrows the unit
			// query.
			setUnitAdapterClear();
			setRoomAdaterClear();
			if(fromType == 1){
				unitGroup = mOutDMasterScreenService
						.groupSpecialTaskByMap(filterData, "house_unit");
			}else{
				// Unit options stay in service order; unlike buildings and rooms they are not
				// passed to mSortUtil.
				unitGroup = svcSpecialTaskService
						.groupSpecialTaskByMap(filterData, "house_unit");
			}
			unitGroupAdapter = new SpecialTaskFilterAdapter(mContext);
			gridview_unit.setAdapter(unitGroupAdapter);
			if (unitGroup.size() > 0) {
				relat_unit.setVisibility(View.VISIBLE);
				if (unitGroup.size() > 4) {
					lin_unit_expand.setVisibility(View.VISIBLE);
				} else {
					lin_unit_expand.setVisibility(View.GONE);
				}
				unitGroupAdapter
						.addListBottom(unitGroup.size() > 4 ? unitGroup
								.subList(0, 4) : unitGroup);
			} else {
				relat_unit.setVisibility(View.GONE);
			}
			buildingGroupAdapter.setCheckP(buildingGroupP);
			buildingGroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 区域
	 */
	private void clickCommunity(int p) {
		// Re-tapping the selected community keeps everything below it.
		if (communityNameGroupP != p) {
			communityNameGroupP = p;
			filterData.put("communityId", communityNameGroup.get(p));
			// All three lower levels are reset before the query, so the buildings are grouped by
			// community, date and task type only.
			setBuildingAdapterClear();
			setUnitAdapterClear();
			setRoomAdaterClear();
			if(fromType == 1){
				buildingGroup = mOutDMasterScreenService
						.groupSpecialTaskByMap(filterData, "building");
			}else{
				buildingGroup = svcSpecialTaskService
						.groupSpecialTaskByMap(filterData, "building");
			}
			// Buildings are sorted before display, so grid positions index the sorted list.
			mSortUtil.sortBuildingGroup(buildingGroup);
			buildingGroupAdapter = new SpecialTaskFilterAdapter(mContext);
			gridview_building.setAdapter(buildingGroupAdapter);
			if (buildingGroup.size() > 0) {
				if (buildingGroup.size() > 4) {
					lin_building_expand.setVisibility(View.VISIBLE);
				} else {
					lin_building_expand.setVisibility(View.GONE);
				}
				relat_building.setVisibility(View.VISIBLE);
				buildingGroupAdapter
						.addListBottom(buildingGroup.size() > 4 ? buildingGroup
								.subList(0, 4) : buildingGroup);
			} else {
				relat_building.setVisibility(View.GONE);
			}
			communityNameGroupAdapter.setCheckP(communityNameGroupP);
			communityNameGroupAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public void onClick(View v) {
		// Routes the four expand controls, reset and confirm; all other ids fall through to
		// super.onClick.
		switch (v.getId()) {
		case R.id.lin_building_expand:
			buildingExpand();
			break;
		case R.id.lin_district_expand:
			communityExpand();
			break;
		case R.id.lin_room_expand:
			roomExpand();
			break;
		case R.id.lin_unit_expand:
			unitExpand();
			break;
		case R.id.tv_reset:
			reset();// 重置
			break;
		case R.id.tv_sure:
			// User-query confirm: community, building and unit are required in that order, with a
			// toast for the first one missing; the room is optional.
			if(fromType == 1){
				Bundle bundle = new Bundle();
				if(TextUtils.isEmpty(filterData.get("communityId"))){
					showToast("请选择小区");
					// The early return also skips super.onClick for this tap.
					return ;
				}else{
					bundle.putString("communityId", filterData.get("communityId"));
				}
				if(TextUtils.isEmpty(filterData.get("building"))){
					showToast("请选择楼栋");
					return ;
				}else{
					bundle.putString("building", filterData.get("building"));
				}
				if(TextUtils.isEmpty(filterData.get("unit"))){
					showToast("请选择单元");
					return ;
				}else{
					bundle.putString("unit", filterData.get("unit"));
				}
				if(!TextUtils.isEmpty(filterData.get("room"))){
					bundle.putString("room", filterData.get("room"));
				}
				readyGo(OutDMeterMasterResultActivity.class, bundle);
			}else{
				// Filter-mode confirm hands the whole filterData map to subscribers of
				// EventCode.SPECIALTASK.
				EventBus.getDefault().post(
						new EventCenter<Map<String, String>>(
								EventCode.SPECIALTASK,
								filterData));
				// The reference is stored, not a copy, so reduction on the next open reads this
				// exact map.
				HomeSpecialFrag.screen = filterData;
				finish();
			}
			break;
		}
		// Runs after every branch above except the validation returns.
		super.onClick(v);
	}

	/**
	 * 重置
	 */
	private void reset() {
		// Drops every selection and collapses every level, but keeps the community and task-type
		// lists on screen.
		taskTypeGroupP = -1;
		communityNameGroupP = -1;
		buildingGroupP = -1;
		unitGroupP = -1;
		roomGroupP = -1;
		taskTypeExpend = false;
		isBuildingExpend = false;
		isCommunityExpend = false;
		isUnitExpend = false;
		isRoomExpend = false;
		// Communities stay listed; only their highlight and the "communityId" key go.
		setCommunityNameAdapterClear();
		setBuildingAdapterClear();
		setUnitAdapterClear();
		setRoomAdaterClear();
		// Only an exact 0 clears the task type; "dataStr" stays in filterData in both modes.
		if(fromType == 0){
			filterData.remove("taskType");
			taskTypeGroupAdapter.setCheckP(taskTypeGroupP);
			taskTypeGroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 区域展开
	 */
	private void communityExpand() {
		// Toggles the flag, then rebuilds the shown list from communityNameGroup.
		if (isCommunityExpend) {
			isCommunityExpend = false;
		} else {
			isCommunityExpend = true;
		}
		if (isCommunityExpend) {
			img_district_expand.setBackgroundResource(R.mipmap.triangle_up);
			// The adapter is emptied without a redraw and then filled with the full list.
			communityNameGroupAdapter.clearListNoRefreshView();
			communityNameGroupAdapter.addListBottom(communityNameGroup);
		} else {
			img_district_expand.setBackgroundResource(R.mipmap.triangle_down);
			communityNameGroupAdapter.clearListNoRefreshView();
			// Collapsing shows the first four again, or every item when there are four or fewer.
			communityNameGroupAdapter.addListBottom(communityNameGroup.size() > 4 ? communityNameGroup
					.subList(0, 4) : communityNameGroup);
		}
	}

	/**
	 * 楼栋展开
	 */
	private void buildingExpand() {
		// Same toggle as communityExpand, applied to the building level.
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
			buildingGroupAdapter.addListBottom(buildingGroup.size() > 4 ? buildingGroup
					.subList(0, 4) : buildingGroup);
		}
	}

	/**
	 * 单元展开
	 */
	private void unitExpand() {
		// Same toggle as communityExpand, applied to the unit level.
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
			unitGroupAdapter.addListBottom(unitGroup.size() > 4 ? unitGroup
					.subList(0, 4) : unitGroup);
		}
	}

	/**
	 * 房号展开
	 */
	private void roomExpand() {
		// Same toggle as communityExpand, applied to the room level.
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
			roomGroupAdapter.addListBottom(roomGroup.size() > 4 ? roomGroup
					.subList(0, 4) : roomGroup);
		}
	}

	/**
	 * 区域置空
	 */
	private void setCommunityNameAdapterClear() {
		// Runs only once the community adapter exists; the list stays and setCheckP gets the
		// position reset already holds.
		if (communityNameGroupAdapter != null) {
			filterData.remove("communityId");
			communityNameGroupAdapter.setCheckP(communityNameGroupP);
			communityNameGroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 楼栋置空
	 */
	private void setBuildingAdapterClear() {
		// Skipped until the first community pick has created the building adapter.
		if (buildingGroupAdapter != null) {
			filterData.remove("building");
			isBuildingExpend = false;
			img_building_expand.setBackgroundResource(R.mipmap.triangle_down);
			relat_building.setVisibility(View.GONE);
			buildingGroupAdapter.clearList();
			if (buildingGroup != null) {
				// Empties the list the query returned, in place; buildingGroupP goes back to -1
				// only when that list exists.
				buildingGroup.clear();
				buildingGroupP = -1;
			}
			buildingGroupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 单元置空
	 */
	private void setUnitAdapterClear() {
		if (unitGroupAdapter != null) {
			// Removes the "unit" key and hides the unit section before the next unit query.
			filterData.remove("unit");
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
	 * 房号置空
	 */
	private void setRoomAdaterClear() {
		if (roomGroupAdapter != null) {
			// Removes the "room" key and hides the room section before the next room query.
			filterData.remove("room");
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
	 * Required by RequestListener; the body is empty.
	 */
	@Override
	public void requestSuccess(String url, String json, String requestTime) {

	}

	@Override
	public void requestFail(String url, String error, int reqCode, String data) {

	}
}
