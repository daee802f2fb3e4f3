/*
 * Lists outdoor-meter tasks for one community, building and unit in two linked lists: one of room
 * numbers and one of house-property records. Every query reads the shared filterData map. The
 * bundle seeds that map, and room taps and the photo-state dropdown later change it; each change
 * is followed by a re-query of the record list. Tapping a record opens the photo gallery screen
 * with its house id and existing image paths, and a successful return reloads the records.
 */
package com.pridezo.emp.ui.workbench.outdoorsMeter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.outdoorsmeter.impl.OutDMasterScreenServiceImpl;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.houseinfo.domain.OutDMeterHousePropertyPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoActivity;
import com.pridezo.emp.ui.workbench.outdoorsMeter.adapter.OutDMeterMasterAdapter;
import com.pridezo.emp.ui.workbench.outdoorsMeter.adapter.OutDMeterRoomAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutDMeterMasterResultActivity extends BaseActivity {

    @BindView(R.id.lv_room)
    ListView lv_room;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.llayout_camera_state)
    LinearLayout llayout_camera_state;
    @BindView(R.id.tv_camera_state)
    TextView tv_camera_state;
    @BindView(R.id.iv_camera_state)
    ImageView iv_camera_state;
    @BindView(R.id.llayout_camera_state_show)
    LinearLayout llayout_camera_state_show;
    @BindView(R.id.tv_camera_state_show_all)
    TextView tv_camera_state_show_all;
    @BindView(R.id.tv_camera_state_show_photo)
    TextView tv_camera_state_show_photo;
    @BindView(R.id.tv_camera_state_show_no_photo)
    TextView tv_camera_state_show_no_photo;
    @BindView(R.id.v_camera_state_show)
    View v_camera_state_show;

    /**
     * Assigned in initViewsAndEvents and null until then, so setRoomData and setMaseterData must
     * not run before it is set.
     */
    private OutDMasterScreenService mOutDMasterScreenService;
    private OutDMeterRoomAdapter mOutDMeterRoomAdapter;
    private OutDMeterMasterAdapter mOutDMeterMasterAdapter;
    /**
     * Holds the communityId, building, unit, room and cameraState keys, all as strings, and is
     * passed straight to the service queries, so any change here takes effect at the next query.
     */
    Map<String, String> filterData = new HashMap<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_outd_meter_master_result;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

        // The bundle is used with no null check, so the activity must be started with extras; a
        // missing key is stored as an empty string rather than null.
        filterData.put("communityId", bundle.getString("communityId", ""));
        filterData.put("building", bundle.getString("building", ""));
        filterData.put("unit", bundle.getString("unit", ""));
        filterData.put("room", bundle.getString("room", ""));


    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("任务列表");
        llayout_camera_state.setOnClickListener(this);
        tv_camera_state_show_all.setOnClickListener(this);
        tv_camera_state_show_photo.setOnClickListener(this);
        tv_camera_state_show_no_photo.setOnClickListener(this);
        v_camera_state_show.setOnClickListener(this);

        // The service must exist before setRoomData and setMaseterData below, since both query it.
        mOutDMasterScreenService = (OutDMasterScreenService) ServiceFactory.getService(OutDMasterScreenServiceImpl.class);

        mOutDMeterRoomAdapter = new OutDMeterRoomAdapter(this);
        lv_room.setAdapter(mOutDMeterRoomAdapter);
        // cameraState is stored as "0" before the first query, so even the first record load
        // carries the photo-state key.
        filterData.put("cameraState", cameraState + "");

        // The room adapter must be attached first; a room passed in the bundle is preselected if
        // it appears in the result.
        setRoomData();

        lv_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mOutDMeterRoomAdapter.setSelecte(position);
                mOutDMeterRoomAdapter.notifyDataSetChanged();
                // Choosing a room narrows filterData to that room and reloads only the record
                // list; the room list itself is not queried again.
                filterData.put("room", mOutDMeterRoomAdapter.getItem(position));
                setMaseterData();

            }
        });


        mOutDMeterMasterAdapter = new OutDMeterMasterAdapter(this);
        lv_data.setAdapter(mOutDMeterMasterAdapter);
        // Runs after setRoomData, so the first load filters by the room from the bundle, or by an
        // empty room if none was passed.
        setMaseterData();


        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The gallery receives photo_type 4 and the record's house id, plus an imgPaths
                // list only when the record has at least one image; with no images that key is
                // absent rather than empty.
                bundle.putInt("photo_type", 4);
                bundle.putString("mHouseId", mOutDMeterMasterAdapter.getList().get(position).getHousePropertyId());
                List<OutdoorWallWatchImgPo> images = mOutDMeterMasterAdapter.getList().get(position).getImages();
                if (images != null && images.size() > 0) {
                    ArrayList<String> imgPaths = new ArrayList<>();
                    for (OutdoorWallWatchImgPo imgPo : images) {
                        imgPaths.add(imgPo.getImagePath());
                    }
                    bundle.putStringArrayList("imgPaths", imgPaths);
                }

                //跳转拍照界面
                readyGoForResult(GalleryCheckPhotoActivity.class, RequestCode.OUTDOOR_METER_IMGS, bundle);
            }
        });

    }

    /**
     * Queries a copy of filterData with "room" removed, grouped by room_no, so the result holds
     * every room matching the other filters rather than only the chosen one. Example: with
     * building 3 and room 502 in the filter, the query lists all rooms of building 3, and 502 is
     * highlighted if it is among them.
     */
    private void setRoomData() {
        Map<String, String> map = new HashMap<>();
        map.putAll(filterData);
        map.remove("room");
        List<String> roomlist = mOutDMasterScreenService.groupSpecialTaskByMap(map, "room_no");
        if (roomlist == null || roomlist.size() == 0) {
            // A null or empty result clears the list and skips restoring the selection.
            mOutDMeterRoomAdapter.clearList();
            return;
        }

        //回显上次恢复状态
        if (!TextUtils.isEmpty(filterData.get("room"))) {
            // The first matching room wins, and its index is set before setList so that it refers
            // to a position in the new list.
            for (int i = 0; i < roomlist.size(); i++) {
                if (filterData.get("room").equals(roomlist.get(i))) {
                    mOutDMeterRoomAdapter.setSelecte(i);
                    break;
                }
            }
        }

        mOutDMeterRoomAdapter.setList(roomlist);
        mOutDMeterRoomAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the full filterData, including room and cameraState; a null or empty result clears the
     * adapter so stale rows are not left on screen.
     */
    private void setMaseterData() {
        List<OutDMeterHousePropertyPo> masterlist = mOutDMasterScreenService.getOutDMeterHousePropertyPo(filterData);

        if (masterlist == null || masterlist.size() == 0) {
            mOutDMeterMasterAdapter.clearList();
            return;
        }
        mOutDMeterMasterAdapter.setList(masterlist);
        mOutDMeterMasterAdapter.notifyDataSetChanged();
    }


    /**
     * Set at construction, so it is already 0 when initViewsAndEvents reads it; only
     * setCameraStateText copies it into filterData.
     */
    private int cameraState = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tapping the header opens the dropdown, and tapping the overlay view closes it
            // without changing the filter.
            case R.id.llayout_camera_state:
                cameraStateView(true);
                break;
            case R.id.v_camera_state_show:
                cameraStateView(false);
                break;
            //拍照状态刷选
            case R.id.tv_camera_state_show_all:
                // setCameraStateText writes the new state into filterData, so it must come before
                // setMaseterData or the reload would still use the previous filter.
                cameraState = 0;
                setCameraStateText();
                cameraStateView(false);
                setMaseterData();
                break;
            case R.id.tv_camera_state_show_photo:
                cameraState = 1;
                setCameraStateText();
                cameraStateView(false);
                setMaseterData();
                break;
            case R.id.tv_camera_state_show_no_photo:
                cameraState = 2;
                setCameraStateText();
                cameraStateView(false);
                setMaseterData();
                break;
            default:
                break;
        }
    }


    /**
     * true shows the option panel and the overlay with the down icon; false hides both and shows
     * the up icon.
     */
    private void cameraStateView(boolean b) {
        if (b) {
            llayout_camera_state_show.setVisibility(View.VISIBLE);
            v_camera_state_show.setVisibility(View.VISIBLE);
            iv_camera_state.setImageResource(R.mipmap.icon_down);
        } else {
            llayout_camera_state_show.setVisibility(View.GONE);
            v_camera_state_show.setVisibility(View.GONE);
            iv_camera_state.setImageResource(R.mipmap.icon_up);
        }

    }

    private void setCameraStateText() {
        // All three options are first reset to grey so only the chosen one ends up highlighted; a
        // value outside 0 to 2 leaves all grey and the header text unchanged, yet is still stored
        // in filterData.
        tv_camera_state_show_all.setTextColor(getResources().getColor(R.color.color_585858));
        tv_camera_state_show_photo.setTextColor(getResources().getColor(R.color.color_585858));
        tv_camera_state_show_no_photo.setTextColor(getResources().getColor(R.color.color_585858));
        //拍照状态（0：全部，1：已拍照，2：未拍照）
        switch (cameraState) {
            case 0:
                tv_camera_state_show_all.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_camera_state.setText("全部");
                break;
            case 1:
                tv_camera_state_show_photo.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_camera_state.setText("已拍照");
                break;
            case 2:
                tv_camera_state_show_no_photo.setTextColor(getResources().getColor(R.color.color_00a2d0));
                tv_camera_state.setText("未拍照");
                break;

            default:
                break;
        }
        filterData.put("cameraState", cameraState + "");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 10059 with RESULT_OK reloads the records; cancelled results and
            // other codes leave the list as it is, and the room list is never reloaded here.
            case 10059:
                if (resultCode == RESULT_OK) {
                    setMaseterData();
                }
                break;
            default:
                break;
        }


    }
}
