/*
 * Shows a list of riser valves fetched either by linkage box code (type 0) or by city, community,
 * building, unit and riser code (any other type), and refetches it on each resume. Tapping a row
 * stores that row and requests its facility record by house id and device number. When that record
 * arrives it is parsed and handed, with an address built from the tapped row, to
 * FacilityMessageEditorActivity. Both responses arrive at requestSuccess and are told apart by
 * service name, while any failure shows the no-data layout. The tapped row in
 * mQueryInformationRiserValveBen is the state shared between the click, the second request and its
 * response.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.QueryInformationriserAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.QueryInformationRiserValveBen;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.FacilityMessageEditorActivity;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.Date;
import java.util.List;

public class RiserValveInformationActivity extends BaseActivity implements RequestListener {

    /**
     * Reads a Date from a JSON number taken as epoch milliseconds, e.g. 0 gives the epoch start;
     * JSON null, or any value that cannot be read as a long, yields null instead of failing the
     * whole parse.
     */
    public class DateTypeAdapter implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, java.lang.reflect.Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.isJsonNull()) {
                    return null;
                }
                long timestamp = json.getAsLong();
                return new Date(timestamp);
            } catch (Exception e) {
                return null;
            }
        }
    }

    @BindView(R.id.rview_information_riser)
    RecyclerView rview_information_riser;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.no_data_message_info)
    TextView no_data_message_info;
    private QueryInformationriserAdapter queryInformationriserAdapter;
    //联动盒号
    private String linkageBoxCode;
    //城市id
    private String cityId;
    //小区
    private String communityId;
    //楼栋
    private String buildingId;
    //单元
    private String houseUnit;
    //立管
    private String mainRiserCode;
    /**
     * Chooses the list query: 0 sends only linkageBoxCode, and any other value sends the address
     * fields.
     */
    private int type;
    /**
     * Row tapped last; the click listener sets it, and both requestSafeValveMsg and the facility
     * response read it, so a later tap replaces the row whose address is used.
     */
    private QueryInformationRiserValveBen mQueryInformationRiserValveBen;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Each string defaults to empty when its key is absent, so the list request never gets
        // null for these filters.
        linkageBoxCode = bundle.getString("linkageBoxCode", "");
        cityId = bundle.getString("cityId", "");
        communityId = bundle.getString("communityId", "");
        buildingId = bundle.getString("buildingId", "");
        houseUnit = bundle.getString("houseUnit", "");
        mainRiserCode = bundle.getString("mainRiserCode", "");
        // Bundle.getInt returns 0 when "type" is absent, which selects the linkage-box query.
        type = bundle.getInt("type");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("立管阀信息");

        no_data_message_info.setText("暂未查询到立管阀~");
        // Type 0 sends the box code with the five address filters empty; any other type sends an
        // empty box code and the five address filters. onResume repeats this same request.
        if(type == 0){
            HttpRequestHelper.getInstance().getQueryInformationRiser("https://api.service.example/v1/masterData/riserValue/queryAiRiserFacilities", this, TAG_VELLOY, linkageBoxCode, "", "", "", "", "", this);
        }else{
            HttpRequestHelper.getInstance().getQueryInformationRiser("https://api.service.example/v1/masterData/riserValue/queryAiRiserFacilities", this, TAG_VELLOY, "", cityId, communityId, buildingId, houseUnit, mainRiserCode, this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rview_information_riser.setLayoutManager(linearLayoutManager);
        queryInformationriserAdapter = new QueryInformationriserAdapter(this);
        rview_information_riser.setAdapter(queryInformationriserAdapter);
        // A tap only stores the row and starts the facility lookup; the editor opens later, from
        // requestSuccess, once that lookup answers.
        queryInformationriserAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                mQueryInformationRiserValveBen = queryInformationriserAdapter.getItem(listPosition);
                requestSafeValveMsg();
            }
        });
    }

    /**
     * 按房屋id和设备编号查询立管阀设施信息
     */
    public void requestSafeValveMsg() {
        // Needs mQueryInformationRiserValveBen to be set, which only the click listener does; the
        // request is tagged with the context's class name.
        RequestParams params = new RequestParams();
        params.put("housePropertyId", mQueryInformationRiserValveBen.getHouseCodeId());
        params.put("facilityNumber", mQueryInformationRiserValveBen.getDeviceNo());
        HttpRequestHelper.getInstance().findAiSafetyValveByHouseId("https://api.service.example/v1/master-data/facilities/findFacilitiesByHouseIdAndCode", (Activity) mContext, mContext.getClass().getName(), params, this);
    }

    @Override
    public void requestSuccess(String serviceName, String jsonString, String desc) {
        // Service names are compared with the endpoints used for the two requests; in both
        // branches an empty body is ignored and the screen stays as it was.
        if ("https://api.service.example/v1/masterData/riserValue/queryAiRiserFacilities".equals(serviceName)) {
            if (!TextUtils.isEmpty(jsonString)) {
                List<QueryInformationRiserValveBen> queryInformationRiserBens = JsonUtils.json2List(jsonString, QueryInformationRiserValveBen.class);
                Log.i("jtylg", "========立管阀信息=========" + new Gson().toJson(queryInformationRiserBens));

                // The no-data layout is shown for an empty list and hidden otherwise, and the
                // adapter still gets the empty list so old rows are replaced.
                if(queryInformationRiserBens.isEmpty()){
                    layoutNoData.setVisibility(View.VISIBLE);
                }else{
                    layoutNoData.setVisibility(View.GONE);
                }

                queryInformationriserAdapter.setList(queryInformationRiserBens);
            }
        } else if ("https://api.service.example/v1/master-data/facilities/findFacilitiesByHouseIdAndCode".equals(serviceName)) {
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    Log.d("jtyRiserValve", "Original JSON: " + jsonString);

                    // Date fields are read by DateTypeAdapter, so epoch-millisecond numbers parse
                    // and unreadable dates become null instead of aborting the record.
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .registerTypeAdapter(Date.class, new DateTypeAdapter())
                            .create();

                    EmpMdFacilitiesPo empMdFacilitiesPo = gson.fromJson(jsonString, EmpMdFacilitiesPo.class);

                    // fromJson can return null, e.g. for a JSON null body; the editor is then not
                    // opened.
                    if (empMdFacilitiesPo == null) {
                        Log.e("RiserValve", "Failed to parse data object");
                        return;
                    }

                    Log.d("RiserValve", "Parsed EmpMdFacilitiesPo: " + gson.toJson(empMdFacilitiesPo));

                    Bundle bundle = new Bundle();
                    // Extras read by FacilityMessageEditorActivity, with the facility type looked
                    // up for the AI riser code in the facility map type.
                    bundle.putString("handleType", "0");
                    bundle.putString("facilityType", BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
                    bundle.putString("actOpenType", "1");
                    bundle.putBoolean("isWorkBench", true);
                    bundle.putSerializable("MdFacilitiesPo", empMdFacilitiesPo);

                    // The address comes from the tapped list row, not from the facility response.
                    FacilityAddressBean address = new FacilityAddressBean();
                    address.setCityId(mQueryInformationRiserValveBen.getCityId());
                    address.setCommunityId(mQueryInformationRiserValveBen.getCommunityId());
                    address.setBuildingId(mQueryInformationRiserValveBen.getBuildingId());
                    address.setHouseUnit(mQueryInformationRiserValveBen.getHouseUnit());
                    address.setAddress(mQueryInformationRiserValveBen.getAddress());

                    bundle.putSerializable("FacilityAddressBean", address);
                    readyGo(FacilityMessageEditorActivity.class, bundle);

                } catch (Exception e) {
                    // Any parse or navigation error is logged and shown as a toast with the
                    // exception message; nothing else on screen changes.
                    Log.e("RiserValve", "Error parsing JSON: " + e.getMessage());
                    e.printStackTrace();
                    toast("数据解析错误: " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void requestFail(String serviceName, String jsonString, int flag, String desc) {
        // A failure of either request, including the facility lookup after a tap, shows the
        // no-data layout.
        layoutNoData.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // The two ActivityInfo calls bracket the resume work: the trace starts before
        // super.onResume and ends after the list request is sent.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Runs the list query on every resume, so the list reloads whenever the activity returns
        // to the front, e.g. after the editor closes.
        if(type == 0){
            HttpRequestHelper.getInstance().getQueryInformationRiser("https://api.service.example/v1/masterData/riserValue/queryAiRiserFacilities", this, TAG_VELLOY, linkageBoxCode, "", "", "", "", "", this);
        }else{
            HttpRequestHelper.getInstance().getQueryInformationRiser("https://api.service.example/v1/masterData/riserValue/queryAiRiserFacilities", this, TAG_VELLOY, "", cityId, communityId, buildingId, houseUnit, mainRiserCode, this);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout must hold the three views bound by @BindView above.
        return R.layout.activity_riser_valve_information;
    }
}
