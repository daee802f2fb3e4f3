/*
 * Screen that creates a riser and attaches houses to it (type "1", with "3" sharing the create
 * title) or maintains an existing riser's houses (type "2"), as set by the "type" extra read in
 * initByBundle. In type 2, getData loads the riser's houses and builds one ModifyMainRiserParamDTO
 * per house, in the same order as the adapter's list, then chains to getRiserData, whose reply
 * decides whether install date and position stay editable. Row taps toggle association. Moving a
 * house goes through TheRiserChoiceActivity and returns with result code 5 into
 * updateRiserParamDto, while per-house move labels are kept in the "move_type" preferences file.
 * The submit button asks for confirmation, then putGreateNewTuble merges the pending changes and
 * sends one of two update requests, whose replies requestSuccess tells apart by URL.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ModifyMainRiserParamDTO;
import com.pridezo.emp.bean.QueryResultMagessBean;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.management_of_the_riser.adapter.RelevanceAdapter;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageAdressActivity;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建/维护立管信息
 */

public class NewTubeActivity extends BaseActivity implements com.pridezo.emp.volley.RequestListener {
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.bntOk)
    TextView bntOk;
    @BindView(R.id.associating_master_list_rly)
    RecyclerView list_rly;
    @BindView(R.id.tube_name_layout)
    RelativeLayout tube_name_layout;
    @BindView(R.id.layout_associating_master_data)
    RelativeLayout layout_associating_master_data;
    @BindView(R.id.tv_tuble_name_select)
    TextView tv_tuble_name_select;
    @BindView(R.id.tv_tuble_name_select2)
    TextView tv_tuble_name_select2;
    @BindView(R.id.iv_main_riser_help)
    ImageView iv_main_riser_help;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.tv_install_loaction_show)
    TextView tv_install_loaction_show;
    @BindView(R.id.rlayout_install_date)
    RelativeLayout rlayout_install_date;
    @BindView(R.id.iv_install_date_title)
    ImageView iv_install_date_title;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show;

    /**
     * Riser-level record from getRiserData: the first entry of the reply, or null when the reply
     * is empty or fails. A non-null install date or position here overrides what the user entered
     * and makes that field read-only.
     */
    private QueryResultMagessBean mQueryResultMagessBean;
    /**
     * Name and code of the riser picked in another screen, set by onActivityResult on RESULT_OK;
     * mainRiserCode1 stays null until then, and code elsewhere falls back to mainRiserCode while
     * it is null or empty.
     */
    private String result_value;
    private String mainRiserCode1;
    /**
     * Created only in type 2; setBntBackground treats a null adapter as having no houses.
     */
    private RelevanceAdapter tubAdapter;
    private String name;
    /**
     * Houses parsed from the "listdetail" bundle string; the type 1 submit sends all of them when
     * mList is empty.
     */
    private List<QueryResultMagessBean> tubleMagessList;
    /**
     * Houses the user switched from "-1" to "0" by tapping a row; tapping back to "-1" removes
     * them again.
     */
    private ArrayList<QueryResultMagessBean> mList = new ArrayList<QueryResultMagessBean>();
    private ArrayList<String> houseCodeIds = new ArrayList<String>();

    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * Replaced by the "type" extra in initByBundle before any view setup reads it.
     */
    private String mType = "1";// 1 新增立管 2维护立管
    /**
     * 楼盘id
     */
    private String communityId;
    /**
     * 楼宇id
     */
    private String buildingCodeId;
    /**
     * 单元
     */
    private String houseUnit;
    private List<String> houseList;
    /**
     * Holds the intent's houseUnit as its only element; requests and the next screens take the
     * unit in this list form.
     */
    private ArrayList<String> houseUnitList = new ArrayList();

    /**
     * Backing list of the adapter: the same instance is handed to RelevanceAdapter, so getData
     * clears and refills it in place before notifying. Index i here matches index i in
     * riserParamDTO and queryResultMagessBeanList.
     */
    private List<QueryResultMagessBean> magessBeanList = new ArrayList<>();
    /**
     * One update record per loaded house, built in getData in the same order as magessBeanList;
     * row taps change its association flag and the type 2 submit sends the whole list.
     */
    private List<ModifyMainRiserParamDTO> riserParamDTO = new ArrayList<>();

    /**
     * Pending moves from the move chooser; getData does not touch this list, so queued moves
     * survive the reload that onResume triggers after the chooser closes.
     */
    private List<ModifyMainRiserParamDTO> updateRiserParamDto = new ArrayList<>();
    /**
     * Houses counted in the "户" label: filled with every loaded house, then shrunk or grown by row
     * taps.
     */
    private List<QueryResultMagessBean> countList = new ArrayList<>();

    /**
     * Last house list parsed in getData; the move paths and the preference resets read house ids
     * from it by row index.
     */
    private List<QueryResultMagessBean> queryResultMagessBeanList;
    private String mainRiserName;
    private String mainRiserCode;
    /**
     * Target riser name from the last move result, used in the cancel-move dialog text.
     */
    private String move_mainRiserName;

    /**
     * Opts this screen into event delivery; the events arrive in hasEventComming.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_tube;
    }

    /**
     * Reads the mode, location and riser identity from the launching intent, and puts the unit
     * into houseUnitList as its single entry.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        mType = getIntent().getStringExtra("type");
        communityId = getIntent().getStringExtra("communityId");
        buildingCodeId = getIntent().getStringExtra("buildingCodeId");
        houseUnit = getIntent().getStringExtra("houseUnit");
        mainRiserName = getIntent().getStringExtra("mainRiserName");
        mainRiserCode = getIntent().getStringExtra("mainRiserCode");
        houseUnitList.add(houseUnit);
        tubleMagessList = JsonUtils.json2List(bundle.getString("listdetail"), QueryResultMagessBean.class);
    }

    /**
     * Sets the title by type, shows the saved name in type 1 or the passed riser name in type 2,
     * wires clicks, and in type 2 builds the list with its tap and move handlers.
     */
    @Override
    protected void initViewsAndEvents() {
        if (mType.equals("1") || mType.equals("3")) {
            tvTitle.setText("新建立管");
            tvRight.setText("查询");
        } else if (mType.equals("2")) {
            tvTitle.setText("立管信息");
            tvRight.setVisibility(View.GONE);
        }
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);
        // Type 1 shows the name kept under key "name" in the "tv_name" preferences, or an empty
        // string if none is stored.
        SharedPreferences name_share = XMLParseInstrumentation.getSharedPreferences(this, "tv_name", Context.MODE_PRIVATE);
        name = name_share.getString("name", "");

        if (mType.equals("1")) {
            tv_tuble_name_select.setText(name);
        } else if (mType.equals("2")) {
            tv_tuble_name_select.setText(mainRiserName);
        }
        //添加点击事件
        tube_name_layout.setOnClickListener(this);
        layout_associating_master_data.setOnClickListener(this);
        bntOk.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        cb_install_loaction_no.setOnClickListener(this);
        cb_install_loaction_yes.setOnClickListener(this);
        rlayout_install_date.setOnClickListener(this);
        iv_main_riser_help.setOnClickListener(this);
        // tubAdapter is still null at this call, so the button gets the false style here.
        setBntBackground();
        list_rly.setVisibility(View.GONE);

        if (mType.equals("2")) {
            // onResume also calls getData in type 2, and each non-empty reply rebuilds the lists
            // from scratch.
            getData();
            list_rly.setHasFixedSize(true);
            list_rly.setNestedScrollingEnabled(false);
            // Vertical scrolling is always reported as allowed, while nested scrolling is turned
            // off above.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            list_rly.setLayoutManager(linearLayoutManager);
            // The adapter shares magessBeanList, so getData's callback can refill it in place and
            // call notifyDataSetChanged.
            tubAdapter = new RelevanceAdapter(NewTubeActivity.this, magessBeanList, mType);
            list_rly.setAdapter(tubAdapter);
            tubAdapter.notifyDataSetChanged();
            riserParamDTO.clear();
            list_rly.setVisibility(View.VISIBLE);
            // Hides the list while it has no rows; getData's callback shows it again once rows
            // arrive.
            if (tubAdapter.getData() == null || tubAdapter.getData().size() == 0) {
                list_rly.setVisibility(View.GONE);
            }
            tubAdapter.setOnClikelier(new RelevanceAdapter.OnClikelier() {
                @Override
                public void onClike(int postion) {
                    // One position indexes both magessBeanList and riserParamDTO, which works
                    // because getData fills both in the same loop order.
                    QueryResultMagessBean resultMagessBean = magessBeanList.get(postion);
                    ModifyMainRiserParamDTO mainRiserParamDTO = riserParamDTO.get(postion);

                    // Status "-1" flips to "0", and any other value flips to "-1". Every row with
                    // the same house id gets the new status, but only this row's DTO flag changes.
                    // Example: with 5 houses loaded, tapping a "0" row removes it from countList
                    // and shows "4户"; tapping it again adds it back and shows "5户".
                    if (resultMagessBean.getAssociatedStatus().equals("-1")) {
                        resultMagessBean.setAssociatedStatus("0");
                        mainRiserParamDTO.setAssociationFlag("0");
                        for (QueryResultMagessBean beans : magessBeanList) {
                            if (beans.getHouseCodeId().equals(resultMagessBean.getHouseCodeId())) {
                                beans.setAssociatedStatus("0");
                            }
                        }
                        mList.add(resultMagessBean);
                        countList.add(resultMagessBean);
                    } else {
                        resultMagessBean.setAssociatedStatus("-1");
                        mainRiserParamDTO.setAssociationFlag("-1");
                        for (QueryResultMagessBean beans : magessBeanList) {
                            if (beans.getHouseCodeId().equals(resultMagessBean.getHouseCodeId())) {
                                beans.setAssociatedStatus("-1");
                            }
                        }
                        mList.remove(resultMagessBean);
                        countList.remove(resultMagessBean);
                    }
                    tv_tuble_name_select2.setText(countList.size() + "户");
                }

                @Override
                public void onMove(int postion, String move_type) {
                    // Saved so onActivityResult can find the row when the move chooser returns
                    // with result code 5.
                    mPostion = postion;
                    // The adapter passes its button label; "取消移动" opens a confirm dialog instead
                    // of the chooser.
                    if (move_type.equals("取消移动")) {
                        QueryResultMagessBean beans = queryResultMagessBeanList.get(postion);
                        MyDialog.dialog2Btn(NewTubeActivity.this, "撤销" + beans.address + "移动到" + move_mainRiserName + "立管下", new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                                SharedPreferences share = XMLParseInstrumentation.getSharedPreferences(NewTubeActivity.this, "move_type", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = share.edit();
                                edit.putString(queryResultMagessBeanList.get(postion).houseCodeId, "取消移动");
                                edit.commit();
                                tubAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                // The right button drops the first queued move for this house from
                                // updateRiserParamDto and resets its entry to "移动".
                                ModifyMainRiserParamDTO dto = riserParamDTO.get(postion);
                                for (int i = 0; i < updateRiserParamDto.size(); i++) {
                                    if (dto.getOperateHouseId().equals(updateRiserParamDto.get(i).getOperateHouseId())) {
                                        updateRiserParamDto.remove(i);
                                        break;
                                    }
                                }
                                SharedPreferences share = XMLParseInstrumentation.getSharedPreferences(NewTubeActivity.this, "move_type", Context.MODE_PRIVATE);
                                SharedPreferences.Editor edit = share.edit();
                                edit.putString(queryResultMagessBeanList.get(postion).houseCodeId, "移动");
                                edit.commit();
                                tubAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    } else {
                        // Opens the chooser in move mode with this house and the current riser; an
                        // answer with result code 5 comes back to onActivityResult.
                        Intent intent = new Intent(NewTubeActivity.this, TheRiserChoiceActivity.class);
                        intent.putExtra("move", "1");
                        intent.putExtra("address", queryResultMagessBeanList.get(postion).address);
                        intent.putExtra("houseCodeId", queryResultMagessBeanList.get(postion).houseCodeId);
                        intent.putExtra("move_mainRiserCode", mainRiserCode);
                        intent.putExtra("communityId", communityId);
                        intent.putExtra("buildingCodeId", buildingCodeId);
                        intent.putStringArrayListExtra("houseUnitList", houseUnitList);
                        startActivityForResult(intent, 1000);
                    }
                    tubAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void getData() {
        // Runs only in type 2 and asks for all houses under mainRiserCode in this community,
        // building and unit list.
        if (mType.equals("2")) {
            HttpRequestHelper.getInstance()
                    .getQueryResult("https://riser.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", this,
                            TAG_VELLOY,
                            new SelectNewTubleBean(BaseApplication
                                    .getInstance().getUserBean().cityId, communityId,
                                    buildingCodeId, houseUnitList, "", mainRiserCode), "1",
                            new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String json, String msg) {
                                    // An empty reply returns early, leaving the lists, the label
                                    // and the DTOs from the previous load.
                                    if (TextUtils.isEmpty(json)) {
                                        return;
                                    }
                                    queryResultMagessBeanList = JSON.parseArray(json, QueryResultMagessBean.class);
                                    // countList restarts as every loaded house, so taps made
                                    // before this reload no longer count.
                                    countList.clear();
                                    countList.addAll(queryResultMagessBeanList);
                                    tv_tuble_name_select2.setText(queryResultMagessBeanList.size() + "户");
                                    magessBeanList.clear();
                                    magessBeanList.addAll(queryResultMagessBeanList);
                                    // Rebuilds one DTO per house from the server's own association
                                    // status and install data, under the intent's mainRiserCode
                                    // rather than a riser picked later.
                                    riserParamDTO.clear();

                                    for (QueryResultMagessBean bean : magessBeanList) {
                                        ModifyMainRiserParamDTO paramDTO = new ModifyMainRiserParamDTO(bean.getHouseCodeId(), bean.getAssociatedStatus(), mainRiserCode);
                                        paramDTO.setMainRiserInstallDate(bean.getMainRiserInstallDate());
                                        paramDTO.setMainRiserPosition(bean.getMainRiserPosition());
                                        riserParamDTO.add(paramDTO);
                                    }
                                    tubAdapter.notifyDataSetChanged();
                                    list_rly.setVisibility(View.VISIBLE);
                                    if (tubAdapter.getData() == null || tubAdapter.getData().size() == 0) {
                                        list_rly.setVisibility(View.GONE);
                                    }
                                    // Riser date and position are fetched only after the house
                                    // list is in place.
                                    getRiserData();
                                }

                                @Override
                                public void requestFail(String url, String json, int typeCode, String msg) {
                                }
                            });
        }
    }

    /**
     * 设置提交按钮背景
     */
    private void setBntBackground() {
        // Skips everything while the submit button is hidden.
        if (bntOk.getVisibility() == View.GONE) {
            return;
        }
        // The button gets the usable style only when all of these hold: a riser name is shown, the
        // adapter has rows, a position is known from the server record or a ticked box, and a date
        // is known from the server record or the date text. Example: name shown, 3 rows, no server
        // position but "yes" ticked, no server date and empty date text gives false.
        boolean isEd = true;
        if (TextUtils.isEmpty(tv_tuble_name_select.getText().toString()) || tubAdapter == null || tubAdapter.getData() == null || tubAdapter.getData().size() == 0 || !((mQueryResultMagessBean != null && !TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition()))
                || (cb_install_loaction_no.isChecked() || cb_install_loaction_yes.isChecked())) || ((mQueryResultMagessBean == null || mQueryResultMagessBean.getMainRiserInstallDate() == null)
                && TextUtils.isEmpty(tv_install_date.getText().toString()))
        ) {
            isEd = false;
        }

        // No adapter is created in type 1, so there this always passes false.
        if (isEd) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, false);
        }
    }

    /**
     * Row index from the last onMove call; read by the result code 5 branch of onActivityResult.
     */
    int mPostion;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so RESULT_OK from the riser chooser, the association screen
        // or the address search is handled the same way: the extras "name" and "mainRiserCode"
        // become the chosen riser.
        if (resultCode == RESULT_OK) {
            /** 获取用户在选择页面选择的数据 */
            result_value = data.getStringExtra("name");
            mainRiserCode1 = data.getStringExtra("mainRiserCode");
            tv_tuble_name_select.setText(result_value);
        } else if (resultCode == 5) {
            String move_mainRiserCode = data.getStringExtra("move_mainRiserCode");
            move_mainRiserName = data.getStringExtra("move_mainRiserName");
            String move_name = data.getStringExtra("move_name");
            String installPosition = data.getStringExtra("installPosition");
            long installDate = data.getLongExtra("installDate", 0);
            SharedPreferences move_type = XMLParseInstrumentation.getSharedPreferences(mContext, "move_type", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = move_type.edit();
            edit.putString(queryResultMagessBeanList.get(mPostion).houseCodeId, move_name);
            edit.commit();

            ModifyMainRiserParamDTO dto = riserParamDTO.get(mPostion);
            ModifyMainRiserParamDTO paramDTO = new ModifyMainRiserParamDTO(dto.getOperateHouseId(), dto.getAssociationFlag(), move_mainRiserCode);
            paramDTO.setMainRiserPosition(installPosition);
            // An install date of 0 or less, including a missing extra, becomes null.
            paramDTO.setMainRiserInstallDate(installDate > 0 ? new Date(installDate) : null);
            paramDTO.setMove(true);
            updateRiserParamDto.add(paramDTO);
        }
    }

    /**
     * The user's own date text and position label; setRiserDateAndLocationView restores them after
     * a reset, and type 1 forwards them to the address search.
     */
    private String mainRiserDate = "";
    private String mainRiserPosition = "";

    /**
     * 点击事件监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // 返回
            case R.id.imgbtnBack:
                // Type 2 writes "移动" for every loaded house and clears the move_type file in one
                // commit, then finishes.
                if (mType.equals("2") && queryResultMagessBeanList!= null) {
                    SharedPreferences move_type1 = XMLParseInstrumentation.getSharedPreferences(this, "move_type", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = move_type1.edit();
                    for (QueryResultMagessBean bean : queryResultMagessBeanList) {
                        edit.putString(bean.houseCodeId, "移动");
                    }
                    edit.clear();
                    edit.commit();
                }
                finish();
                break;
            //立管
            case R.id.tube_name_layout:
                // Chooser in pick mode; it receives the picked code, or the intent's code before
                // any pick, and its RESULT_OK answer lands in onActivityResult.
                intent = new Intent(this, TheRiserChoiceActivity.class);
                intent.putExtra("move", "0");
                intent.putExtra("move_mainRiserCode", TextUtils.isEmpty(mainRiserCode1) ? mainRiserCode : mainRiserCode1);
                startActivityForResult(intent, 1000);

                break;
            // 关联主数据
            case R.id.layout_associating_master_data:
                // Type 2 opens the association screen with the unit list as JSON and with the
                // picked riser code when there is one.
                if (mType.equals("2")) {
                    intent = new Intent(this, RelevanceDataActivity.class);
                    intent.putExtra("searchType", "2");
                    intent.putExtra("communityId", communityId);
                    intent.putExtra("buildingCodeId", buildingCodeId);
                    intent.putExtra("houseUnit", JsonUtils.toJson(houseUnitList));
                    if (mainRiserCode1 != null) {
                        intent.putExtra("mainRiserCode", mainRiserCode1);
                    } else {
                        intent.putExtra("mainRiserCode", mainRiserCode);
                    }
                    startActivityForResult(intent, 1000);
                } else if (mType.equals("1")) {
                    // Type 1 opens the address search with request code 7 and a type "4" bundle
                    // carrying the picked riser and the user's pending date and position.
                    Bundle mbundle = new Bundle();
                    mbundle.putString("type", "4");
                    mbundle.putString("mainRiserCode", mainRiserCode1);
                    mbundle.putString("mainRiserName", result_value);
                    mbundle.putString("mainRiserDate", mainRiserDate);
                    mbundle.putString("mainRiserPosition", mainRiserPosition);
                    readyGoForResult(SearchCustomerMessageAdressActivity.class, 7, mbundle);
                }
                break;
            case R.id.tvRight:
                readyGo(PressAdressSouSuoActivity.class);
                break;
            case R.id.cb_install_loaction_yes:
                // Stores the tapped box's label as the position, passes both boxes to
                // setCheckState, then re-evaluates the button.
                mainRiserPosition = cb_install_loaction_yes.getText().toString();
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_yes,
                        cb_install_loaction_no);
                setBntBackground();
                break;
            case R.id.cb_install_loaction_no:
                mainRiserPosition = cb_install_loaction_no.getText().toString();
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_no,
                        cb_install_loaction_yes);
                setBntBackground();
                break;
            case R.id.rlayout_install_date:
                // The picker starts at today's date and writes into tv_install_date; the callback
                // reads the date back from that view, not from selectDate.
                mDeviceAndFacilityControl.selectTime(
                        DateUtils
                                .getCurrentDateStr(DateUtils.defaultPattern),
                        tv_install_date,
                        new DeviceAndFacilityControl.SelectListener() {
                            @Override
                            public void select(String selectDate) {
                                mainRiserDate = tv_install_date.getText().toString();
                                setBntBackground();
                            }
                        }, "安装日期");
                break;
            case R.id.iv_main_riser_help:
                MyDialog.dialog1Btn(NewTubeActivity.this, "立管排序以进单元门方向，从左至右，正序排列", "说明", "确定", null,
                        Gravity.CENTER);
                break;
            case R.id.bntOk:
                // Only the dialog's right button submits; the message warns that the install date
                // cannot be changed after submission.
                MyDialog.dialog2Btn(NewTubeActivity.this, "温馨提示", "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！提交后系统将自动修改该立管下所有主数据的设施信息。", "取消", "确定", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                        putGreateNewTuble();
                    }

                    @Override
                    public void dismiss() {

                    }
                });


                break;
        }
    }

    /**
     * 发送
     */
    private void putGreateNewTuble() {
        // The date comes from the date text. The position comes from the ticked box, falling back
        // to the "yes" box's label when "no" is not ticked. A non-null server date or a non-empty
        // server position then overrides each of these.
        Date installDate = null;
        installDate = DateUtil.getDate(tv_install_date.getText().toString());
        CheckBox checkBox = null;
        // This local shadows the mainRiserPosition field, so the field keeps the user's own
        // choice.
        String mainRiserPosition = "";
        if (cb_install_loaction_no.isChecked()) {
            checkBox = cb_install_loaction_no;
        } else {
            checkBox = cb_install_loaction_yes;
        }
        mainRiserPosition = checkBox.getText().toString();


        if (mQueryResultMagessBean != null) {
            if (mQueryResultMagessBean.getMainRiserInstallDate() != null) {
                installDate = mQueryResultMagessBean.getMainRiserInstallDate();
            }
            if (!TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition())) {
                mainRiserPosition = mQueryResultMagessBean.getMainRiserPosition();
            }
        }

        if (mType.equals("2")) {
            // After another riser has been picked, every DTO is moved to that code. DTOs flagged
            // as moves get no date and an empty position, and the rest get the date and position
            // worked out above.
            if (mainRiserCode1 != null) {
                for (ModifyMainRiserParamDTO dto : riserParamDTO) {
                    if (!dto.getMainRiserCode().equals(mainRiserCode1)) {
                        dto.setMainRiserCode(mainRiserCode1);
                    }
                    if (dto.isMove()) {
                        dto.setMainRiserInstallDate(null);
                        dto.setMainRiserPosition("");
                    } else {
                        dto.setMainRiserInstallDate(installDate);
                        dto.setMainRiserPosition(mainRiserPosition);
                    }
                }
            } else {
                // Without a new riser, each queued move is applied to the DTO with the same house
                // id. That DTO takes the move's riser code, plus the move's own date and position
                // if flagged as a move, otherwise the shared ones. Example: with 4 houses and one
                // queued move for house B, only B's DTO changes before all 4 are sent.
                for (int i = 0; i < updateRiserParamDto.size(); i++) {
                    for (int j = 0; j < riserParamDTO.size(); j++) {
                        if (updateRiserParamDto.get(i).getOperateHouseId().equals(riserParamDTO.get(j).getOperateHouseId())) {
                            riserParamDTO.get(j).setMainRiserCode(updateRiserParamDto.get(i).getMainRiserCode());
                            if (updateRiserParamDto.get(i).isMove()) {
                                riserParamDTO.get(j).setMainRiserInstallDate(updateRiserParamDto.get(i).getMainRiserInstallDate());
                                riserParamDTO.get(j).setMainRiserPosition(updateRiserParamDto.get(i).getMainRiserPosition());
                            } else {
                                riserParamDTO.get(j).setMainRiserInstallDate(installDate);
                                riserParamDTO.get(j).setMainRiserPosition(mainRiserPosition);
                            }
                        }
                    }
                }
            }
            // Sends every DTO, changed or not; the reply comes to this activity's requestSuccess.
            HttpRequestHelper.getInstance().putUpdateNewTuble(
                    "https://riser.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo", this,
                    TAG_VELLOY, riserParamDTO, this);
        } else if (mType.equals("1")) {
            // Only the houses selected by tapping are sent. If none were tapped, every house
            // passed in through the "listdetail" extra is sent. houseCodeIds is cleared first, so
            // each call sends only the ids gathered by that call.
            houseCodeIds.clear();
            if (mList.size() > 0) {
                for (QueryResultMagessBean bean : mList) {
                    houseCodeIds.add(bean.houseCodeId);
                }
            } else {
                for (QueryResultMagessBean bean : tubleMagessList) {
                    houseCodeIds.add(bean.houseCodeId);
                }
            }
            // Type 1 sends the code picked in the chooser, or the intent's code if none was picked, and
            // the date as epoch milliseconds in a string.
            HttpRequestHelper.getInstance().putGreateNewTuble(
                    "https://riser.example/v1/masterData/mainRiser/associatedWithMultipleHouse", this,
                    TAG_VELLOY, houseCodeIds, TextUtils.isEmpty(mainRiserCode1) ? mainRiserCode : mainRiserCode1, installDate.getTime() + "", mainRiserPosition, this);
        }

    }

    /**
     * Points every DTO at the given riser code, leaving dates, positions and flags as they are.
     */
    public void setCode(String code) {
        for (ModifyMainRiserParamDTO dto : riserParamDTO) {
            dto.setMainRiserCode(code);
        }
    }

    @Override
    protected void onResume() {
        // In type 2, reloads houses and riser data on each resume, such as after a chooser
        // returns. onActivityResult runs before onResume, so a queued move is already in
        // updateRiserParamDto by then.
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (mType.equals("2")) {
            getData();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * EventBus 跳到调用
     *
     * @param event
     */
    @Override
    protected void hasEventComming(EventCenter event) {
        // Either of the two finish events closes this screen.
        int evCode = event.getEventCode();
        switch (evCode) {
            case EventCode.FINSCH_SELECT_MACTIVITY:
                finish();
                break;
            case EventCode.FINSCH_NEW_TUBLE:
                finish();
                break;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String result, String msg) {
        CustomProgress.openprogress(this);
        CustomProgress.closeprogress();
        // Replies are told apart by URL. The house-list URL needs no action here because getData
        // and getRiserData use their own listeners.
        if ("https://riser.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo".equals(requestUrl)) {

        } else if ("https://riser.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo".equals(requestUrl)) {
            // After a type 2 update, this asks listeners to refresh the riser info, resets every
            // loaded house's move entry to "移动", shows the server message and closes the screen.
            EventBus.getDefault().post(new EventCenter(EventCode.REFRESH_TUBLE_MAGESS));
            SharedPreferences move_type1 = XMLParseInstrumentation.getSharedPreferences(this, "move_type", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = move_type1.edit();
            for (QueryResultMagessBean bean : queryResultMagessBeanList) {
                edit.putString(bean.houseCodeId, "移动");
            }
            edit.commit();
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            finish();
        } else if ("https://riser.example/v1/masterData/mainRiser/associatedWithMultipleHouse".equals(requestUrl)) {
            // After a type 1 association, opens the riser management screen for the same
            // community, building and unit list, then closes.
            Bundle bundle = new Bundle();
            bundle.putString("communityId", communityId);
            bundle.putString("buildingCodeId", buildingCodeId);
            bundle.putString("houseUnit", JsonUtils.toJson(houseUnitList));
            readyGo(ManagementOfTheRiserActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void requestFail(String requestUrl, String result, int errorCode, String msg) {
        // Only closes the progress indicator; the screen stays open for another try.
        CustomProgress.closeprogress();
    }

    @Override
    protected void onDestroy() {
        // Empties the move_type file so move labels do not outlive this screen.
        SharedPreferences move_type1 = XMLParseInstrumentation.getSharedPreferences(this, "move_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = move_type1.edit();
        edit.clear();
        edit.commit();
        super.onDestroy();
    }

    private void getRiserData() {// 获取立管安装日期和位置
        // Queries with the picked riser code, or the intent's code if none was picked. Only the
        // first entry of the reply is kept as the riser record, and both success and failure end
        // in setRiserDateAndLocationView.
        SelectNewTubleBean selectNewTubleBean = new SelectNewTubleBean(BaseApplication
                .getInstance().getUserBean().cityId, communityId,
                buildingCodeId, houseUnitList, "", TextUtils.isEmpty(mainRiserCode1) ? mainRiserCode : mainRiserCode1);

        HttpRequestHelper.getInstance()
                .getQueryResult("https://riser.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", this,
                        TAG_VELLOY, selectNewTubleBean, "1",
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String result, String msg) {
                                List<QueryResultMagessBean> queryResultMagessBeanList = JSON.parseArray(result, QueryResultMagessBean.class);
                                if (queryResultMagessBeanList != null && queryResultMagessBeanList.size() > 0) {
                                    // 服务器返回的数据,立管信息
                                    mQueryResultMagessBean = queryResultMagessBeanList.get(0);
                                } else {
                                    mQueryResultMagessBean = null;
                                }

                                setRiserDateAndLocationView();
                            }

                            @Override
                            public void requestFail(String url, String result, int errorCode, String msg) {
                                mQueryResultMagessBean = null;
                                setRiserDateAndLocationView();
                            }
                        });
    }

    /**
     * 设置日期和位置
     */
    private void setRiserDateAndLocationView() {
        // First resets both fields to editable and refills them from the user's pending choice, so
        // a reload does not lose it.
        cb_install_loaction_yes.setVisibility(View.VISIBLE);
        cb_install_loaction_no.setVisibility(View.VISIBLE);
        tv_install_loaction_show.setVisibility(View.GONE);
        rlayout_install_date.setClickable(true);
        iv_install_date_title.setVisibility(View.VISIBLE);
        tv_install_date.setVisibility(View.VISIBLE);
        tv_install_date_show.setVisibility(View.GONE);

        cb_install_loaction_yes.setChecked(false);
        cb_install_loaction_no.setChecked(false);
        if (!TextUtils.isEmpty(mainRiserDate)) {
            tv_install_date.setText(mainRiserDate);
        } else {
            tv_install_date.setText("");
        }
        if (!TextUtils.isEmpty(mainRiserPosition)) {
            // The position label is compared with the "yes" box's text; any other non-empty value
            // ticks "no".
            if (cb_install_loaction_yes.getText().toString().equals(mainRiserPosition)) {
                cb_install_loaction_yes.setChecked(true);
            } else {
                cb_install_loaction_no.setChecked(true);
            }
        }
        // Server values then win: a stored position replaces the boxes with read-only text, and a
        // stored date hides the picker and makes the date row unclickable.
        if (mQueryResultMagessBean != null) {
            if (!TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition())) {
                tv_install_loaction_show.setText(mQueryResultMagessBean.getMainRiserPosition());
                cb_install_loaction_yes.setVisibility(View.GONE);
                cb_install_loaction_no.setVisibility(View.GONE);
                tv_install_loaction_show.setVisibility(View.VISIBLE);
            }
            if (mQueryResultMagessBean.getMainRiserInstallDate() != null) {
                rlayout_install_date.setClickable(false);
                iv_install_date_title.setVisibility(View.GONE);
                tv_install_date.setVisibility(View.GONE);
                tv_install_date_show.setVisibility(View.VISIBLE);
                tv_install_date_show.setText(DateUtil.getString(mQueryResultMagessBean.getMainRiserInstallDate()));
            }
        }
        // Re-evaluates the button, since the server record can meet the date and position
        // conditions.
        setBntBackground();
    }
}
