/*
 * Edits one riser ("立管") and which households are linked to it, then sends the result to the
 * server. The launching intent supplies the community, building, units, riser code and household
 * list, and `initByBundle` builds `riserParamDTO` from that list so that each adapter position
 * lines up with one DTO. `getRiserData` fetches any install date and position the server already
 * stores for the current riser; `setRiserDateAndLocationView` then locks those fields, and
 * `setBntBackground` enables the submit button only once the name, households, position and date
 * are all known. Picking another riser or another household set in child screens comes back
 * through `onActivityResult`, which refreshes both the server data and the list. On submit,
 * `putGreateNewTuble` stamps every DTO with the final code, date and position and sends them in
 * one update request.
 */
package com.pridezo.emp.ui.management_of_the_riser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ModifyMainRiserParamDTO;
import com.pridezo.emp.bean.QueryResultMagessBean;
import com.pridezo.emp.bean.SelectNewTubleBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.management_of_the_riser.adapter.RelevanceAdapter;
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

/**
 * 编辑立管
 */

public class TubleActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.associating_master_list_rly)
    RecyclerView list_rly;
    @BindView(R.id.tv_tuble_name_select)
    TextView tv_tuble_name_select;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.bntOk)
    TextView bntOk;
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tube_name_layout)
    RelativeLayout tube_name_layout;
    @BindView(R.id.layout_associating_master_data)
    RelativeLayout layout_associating_master_data;
    @BindView(R.id.cb_install_loaction_yes)
    CheckBox cb_install_loaction_yes;
    @BindView(R.id.cb_install_loaction_no)
    CheckBox cb_install_loaction_no;
    @BindView(R.id.iv_install_date_title)
    ImageView iv_install_date_title;
    @BindView(R.id.rlayout_install_date)
    RelativeLayout rlayout_install_date;
    @BindView(R.id.tv_install_date)
    TextView tv_install_date;
    @BindView(R.id.tv_install_date_show)
    TextView tv_install_date_show;
    @BindView(R.id.tv_install_loaction_show)
    TextView tv_install_loaction_show;
    @BindView(R.id.iv_main_riser_help)
    ImageView iv_main_riser_help;
    @BindView(R.id.tv_tuble_name_select2)
    TextView tv_tuble_name_select2;
    /**
     * Rebuilt on every `putLayout` call; `setBntBackground` reads its data to decide whether any
     * households are shown.
     */
    private RelevanceAdapter tubAdapter;
    private List<String> dataHouseUnit;
    private String result_value;
    private String buildingCodeId;//楼栋id
    /**
     * Household rows passed in by the launching screen as JSON under "listdetail"; when absent the
     * list view starts hidden.
     */
    private List<QueryResultMagessBean> tubleMagessList;
    /**
     * Adapter position of the last move request from a row.
     */
    int mPostion;
    /**
     * Rows toggled from unlinked ("-1") to linked ("0") during this visit, and removed again when
     * toggled back.
     */
    private ArrayList<QueryResultMagessBean> mList = new ArrayList<>();
    /**
     * Household rows returned by the data-selection screen with result code 20; `setData` does
     * nothing while this is null.
     */
    private List<QueryResultMagessBean> dataListdetail;
    /**
     * "add" extra: when present the query button is hidden, and when it equals "1" a successful
     * submit just closes the screen.
     */
    private String add;
    private String communityId;
    private ArrayList<String> houseCodeIds = new ArrayList<>();
    private String mainRiserName;
    /**
     * Riser code received from the launching intent; `mainRiserCode1` takes precedence wherever it
     * is set.
     */
    private String mainRiserCode;
    /**
     * Riser code picked in `TheRiserChoiceActivity`; stays null until a result arrives with an OK
     * code.
     */
    private String mainRiserCode1;
    private String mainRiserDate;
    private String mainRiserPosition;
    private String name;
    private String move_mainRiserCode;
    private List<String> houseUnit;
    /**
     * Passed to `RelevanceAdapter`; it is overwritten by the "type" extra, so it becomes null when
     * that extra is missing.
     */
    private String mType = "1";
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    /**
     * One update entry per displayed household, kept in the same order as the adapter's list so
     * that `onClike` and `onMove` can index it by row position.
     */
    private List<ModifyMainRiserParamDTO> riserParamDTO = new ArrayList<>();
    private List<QueryResultMagessBean> queryResultMagessBeanList;
    /**
     * Rows counted in the household label; it starts as a copy of the whole displayed list and
     * then follows the row toggles.
     */
    private List<QueryResultMagessBean> countList = new ArrayList<>();
    /**
     * First record returned by the riser query, or null when the query is empty or fails; its
     * stored date and position override user input and lock those fields.
     */
    private QueryResultMagessBean mQueryResultMagessBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_tube;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Every value comes from the launching intent rather than the saved-state bundle, so it is
        // reread on each creation.
        mType = getIntent().getStringExtra("type");
        communityId = getIntent().getStringExtra("communityId");
        buildingCodeId = getIntent().getStringExtra("buildingCodeId");
        houseUnit = JsonUtils.json2List(getIntent().getStringExtra("houseUnit"), String.class);
        mainRiserName = getIntent().getStringExtra("mainRiserName");
        mainRiserCode = getIntent().getStringExtra("mainRiserCode");
        mainRiserDate = getIntent().getStringExtra("mainRiserDate");
        mainRiserPosition = getIntent().getStringExtra("mainRiserPosition");
        tubleMagessList = JsonUtils.json2List(getIntent().getStringExtra("listdetail"), QueryResultMagessBean.class);

        if (tubleMagessList != null) {
            for (QueryResultMagessBean queryResultMagessBean : tubleMagessList) {
                if (!riserParamDTO.contains(queryResultMagessBean)){
                    // `mainRiserCode1` is still null at this point, so each DTO starts with the
                    // intent's `mainRiserCode`; the association flag starts as the row's current
                    // status.
                    riserParamDTO.add(new ModifyMainRiserParamDTO(queryResultMagessBean.getHouseCodeId(),queryResultMagessBean.getAssociatedStatus(),TextUtils.isEmpty(mainRiserCode1)?mainRiserCode:mainRiserCode1));
                }
            }
        }
        add = getIntent().getStringExtra("add");
    }

    @Override
    protected void initViewsAndEvents() {

        tvTitle.setText("新建立管");
        tvRight.setText("查询");
        // Only the presence of "add" matters here; its value is checked again only in
        // `requestSuccess`.
        if (add != null) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
        }
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(this);
        if (!TextUtils.isEmpty(mainRiserName)) {
            tv_tuble_name_select.setText(mainRiserName);
        } else {
            tv_tuble_name_select.setText("");
        }
        // Fired before the list is set up; the reply arrives asynchronously and updates the date
        // and position views when it comes.
        getRiserData();

        layout_associating_master_data.setOnClickListener(this);
        tube_name_layout.setOnClickListener(this);
        bntOk.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        cb_install_loaction_no.setOnClickListener(this);
        cb_install_loaction_yes.setOnClickListener(this);
        rlayout_install_date.setOnClickListener(this);

        list_rly.setHasFixedSize(true);
        //设置为不滑动
        list_rly.setNestedScrollingEnabled(false);
        // The anonymous manager always reports that it can scroll vertically, whatever the
        // parent's own rule would give.
        list_rly.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // At this point `tubAdapter` is still null, so the button is drawn disabled until
        // `putLayout` gives it data.
        setBntBackground();

        if (tubleMagessList != null) {
            putLayout(tubleMagessList);
        } else {
            list_rly.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the given rows, resets the household count and wires row callbacks that keep the rows,
     * `countList`, `mList` and `riserParamDTO` in step by position.
     */
    public void putLayout(final List<QueryResultMagessBean> tubleMagessList1) {
        // Example: with 3 rows the label reads "3户" whatever their association status; an empty
        // list clears the label and hides the view.
        if (tubleMagessList1.size() > 0) {
            countList.clear();
            countList.addAll(tubleMagessList1);
            tv_tuble_name_select2.setText(countList.size() + "户");
            list_rly.setVisibility(View.VISIBLE);
        } else {
            tv_tuble_name_select2.setText("");
            list_rly.setVisibility(View.GONE);
        }
        // A new adapter is built on every call, so earlier click listeners go away with the old
        // adapter.
        tubAdapter = new RelevanceAdapter(this, tubleMagessList1, mType);
        list_rly.setAdapter(tubAdapter);
        tubAdapter.notifyDataSetChanged();
        tubAdapter.setOnClikelier(new RelevanceAdapter.OnClikelier() {
            @Override
            public void onClike(int postion) {
                // The row and its DTO are fetched with the same position, which depends on
                // `riserParamDTO` having been built in the list's order.
                QueryResultMagessBean resultMagessBean = tubleMagessList1.get(postion);
                ModifyMainRiserParamDTO  modifyMainRiserParamDTO = riserParamDTO.get(postion);
                // Flips between "-1" (unlinked) and "0" (linked). Example: with "3户" shown,
                // tapping a linked row sets "-1", removes it from `countList` and the label
                // becomes "2户".
                if (resultMagessBean.getAssociatedStatus().equals("-1")) {
                    resultMagessBean.setAssociatedStatus("0");
                    mList.add(resultMagessBean);
                    // Guards against counting a row twice when it was already in `countList` from
                    // the initial copy.
                    if (!countList.contains(resultMagessBean)) {
                        countList.add(resultMagessBean);
                    }
                    modifyMainRiserParamDTO.setAssociationFlag("0");
                } else {
                    resultMagessBean.setAssociatedStatus("-1");
                    mList.remove(resultMagessBean);
                    countList.remove(resultMagessBean);
                    modifyMainRiserParamDTO.setAssociationFlag("-1");
                }
                tv_tuble_name_select2.setText(countList.size() + "户");
            }

            @Override
            public void onMove(int postion, String move_type) {
                mPostion = postion;
                // Type "1" points the row's DTO back at the intent's riser code; any other type
                // opens the riser chooser with this row's address.
                if (move_type.equals("1")) {
                    riserParamDTO.get(mPostion).setMainRiserCode(mainRiserCode);
                } else {
                    Intent intent = new Intent(TubleActivity.this, TheRiserChoiceActivity.class);
                    intent.putExtra("move", "1");
                    intent.putExtra("address", tubleMagessList1.get(postion).address);
                    // Shares request code 1000 with the other child screens, so `onActivityResult`
                    // tells them apart by result code only.
                    startActivityForResult(intent, 1000);
                }
            }
        });

    }

    /**
     * Enables the submit button only when a riser name is shown, the adapter holds at least one
     * row, a position is known (from the server record or either checkbox) and a date is known
     * (from the server record or the date text).
     */
    private void setBntBackground() {
        // A hidden button needs no styling, so the checks are skipped.
        if (bntOk.getVisibility() == View.GONE) {
            return;
        }
        boolean isSetParamCompleted = false;
        if (!TextUtils.isEmpty(tv_tuble_name_select.getText().toString())) {
            if (tubAdapter != null && tubAdapter.getData() != null && tubAdapter.getData().size() != 0) {
                if ((mQueryResultMagessBean != null&&!TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition())) || cb_install_loaction_no.isChecked() || cb_install_loaction_yes.isChecked()) {
                    if ((mQueryResultMagessBean != null && mQueryResultMagessBean.getMainRiserInstallDate() != null) || !TextUtils.isEmpty(tv_install_date.getText().toString())) {
                        isSetParamCompleted = true;
                    }
                }
            }
        }

        if (isSetParamCompleted) {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, true);
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45(this, bntOk, false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tube_name_layout:
                Intent intent1 = new Intent(TubleActivity.this, TheRiserChoiceActivity.class);
                intent1.putExtra("move", "0");
                // Passes the chosen code when one exists, else the intent's code, so the chooser
                // can mark the current riser.
                intent1.putExtra("move_mainRiserCode", TextUtils.isEmpty(mainRiserCode1) ? mainRiserCode : mainRiserCode1);
                startActivityForResult(intent1, 1000);
                break;
            case R.id.layout_associating_master_data:
                //选择关联资料
                Intent intent = new Intent(TubleActivity.this, RelevanceDataActivity.class);
                intent.putExtra("newType", "2");
                intent.putExtra("searchType", "1");//业务  建立立管
                intent.putExtra("communityId", communityId);
                intent.putExtra("buildingCodeId", buildingCodeId);
                intent.putExtra("houseUnit", JsonUtils.toJson(houseUnit));
                // Tested against null rather than empty here, unlike the other places that choose
                // between the two codes.
                if (mainRiserCode1 != null) {
                    intent.putExtra("mainRiserCode", mainRiserCode1);
                } else {
                    intent.putExtra("mainRiserCode", mainRiserCode);
                }
                startActivityForResult(intent, 1000);
                break;
            case R.id.bntOk:
                //提交
                MyDialog.dialog2Btn(TubleActivity.this,
                        "温馨提示",
                        "安装日期一旦提交，将无法修改，请查阅竣工资料后进行维护！提交后系统将自动修改该立管下所有主数据的设施信息。",
                        "取消",
                        "确定",
                        new MyDialog.Dialog2Listener() {

                            @Override
                            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                                // The request is only sent after the user confirms the dialog's
                                // right-hand button; the left button and dismiss do nothing.
                                putGreateNewTuble();

                            }

                            @Override
                            public void leftOnclick() throws IllegalAccessException, InstantiationException {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                break;

            case R.id.tvRight:
                readyGo(PressAdressSouSuoActivity.class);
                break;

            case R.id.cb_install_loaction_yes:
                // The checkbox's label text itself is stored as the position value, and the server
                // compares it as a string.
                mainRiserPosition = cb_install_loaction_yes.getText().toString();
                // The clicked box is passed first, with the other box second.
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_yes, cb_install_loaction_no);
                setBntBackground();
                break;

            case R.id.cb_install_loaction_no:
                mainRiserPosition = cb_install_loaction_no.getText().toString();
                mDeviceAndFacilityControl.setCheckState(cb_install_loaction_no, cb_install_loaction_yes);
                setBntBackground();
                break;
            case R.id.rlayout_install_date:
                mDeviceAndFacilityControl.selectTime(tv_install_date, new DeviceAndFacilityControl.SelectListener() {
                    @Override
                    public void select(String selectDate) {
                        // The button is re-evaluated before the date is copied, since
                        // `setBntBackground` reads `tv_install_date` directly rather than
                        // `mainRiserDate`.
                        setBntBackground();
                        // Reads the text view rather than `selectDate`, so it stores whatever text
                        // the picker left in the view.
                        mainRiserDate = tv_install_date.getText().toString();

                    }

                }, "安装日期");
                break;
            case R.id.iv_main_riser_help:
                MyDialog.dialog1Btn(TubleActivity.this, "立管排序以进单元门方向，从左至右，正序排列", "说明", "确定", null, Gravity.CENTER);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK comes from `TheRiserChoiceActivity` with a new riser name and code; the riser
        // query is rerun so the date and position locks match the new riser.
        if (resultCode == Activity.RESULT_OK) {
            result_value = data.getStringExtra("name");
            mainRiserCode1 = data.getStringExtra("mainRiserCode");
            tv_tuble_name_select.setText(result_value);
            getRiserData();
            setBntBackground();
            // The DTO list is rebuilt only if a household set was already returned with code 20;
            // otherwise the DTOs keep their old code until submit overwrites it.
            if (mainRiserCode1 != null) {
                setData(mainRiserCode1);
            } else {
                setData(mainRiserCode);
            }
        } else if (resultCode == 20) {
            dataListdetail = JsonUtils.json2List(data.getStringExtra("listdetail"), QueryResultMagessBean.class);
            setData(mainRiserCode);
            dataHouseUnit = JsonUtils.json2List(data.getStringExtra("houseUnit"), String.class);
            getRiserData();
            setBntBackground();
        }

    }

    /**
     * Replaces `riserParamDTO` with one entry per row of `dataListdetail`, using the given code,
     * then redraws the list; the parameter shadows the field of the same name.
     */
    public void setData(String mainRiserCode) {
        if (dataListdetail != null) {
            riserParamDTO.clear();
            for (QueryResultMagessBean queryResultMagessBean : dataListdetail) {
                if (!riserParamDTO.contains(queryResultMagessBean)){
                    riserParamDTO.add(new ModifyMainRiserParamDTO(queryResultMagessBean.getHouseCodeId(),queryResultMagessBean.getAssociatedStatus(),mainRiserCode));
                }
            }

        }
        if (dataListdetail != null) {
            putLayout(dataListdetail);
        }


    }

    /**
     * Resolves the final riser code, date and position, stamps them onto every DTO and sends the
     * whole list in one update request.
     */
    private void putGreateNewTuble() {

        // The local shadows the field: it takes the picked code when one exists, otherwise the
        // intent's code.
        String mainRiserCode=mainRiserCode1==null?this.mainRiserCode:mainRiserCode1;
        Date mainRiserInstallDate = DateUtil.getDate(tv_install_date.getText().toString());
        // Falls back to the "yes" label unless "no" is checked, which is reached only when the
        // button gate already found a position.
        String mainRiserPosition = cb_install_loaction_no.isChecked() ? cb_install_loaction_no.getText().toString() : cb_install_loaction_yes.getText().toString();

        // Values the server already stores win over anything typed here, matching the read-only
        // views shown for them.
        if (mQueryResultMagessBean != null) {
            if (mQueryResultMagessBean.getMainRiserInstallDate() != null){
                mainRiserInstallDate = mQueryResultMagessBean.getMainRiserInstallDate();
            }
            if (!TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition())) {
                mainRiserPosition = mQueryResultMagessBean.getMainRiserPosition();
            }
        }

        for (ModifyMainRiserParamDTO modifyMainRiserParamDTO : riserParamDTO) {
            modifyMainRiserParamDTO.setMainRiserCode(mainRiserCode);
            modifyMainRiserParamDTO.setMainRiserInstallDate(mainRiserInstallDate);
            modifyMainRiserParamDTO.setMainRiserPosition(mainRiserPosition);
        }

        // This activity is the listener, so the reply lands in `requestSuccess` or `requestFail`
        // below.
        HttpRequestHelper.getInstance().putUpdateNewTuble("https://api.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo", this, TAG_VELLOY, riserParamDTO, this);

    }

    @Override
    public void requestSuccess(String url, String result, String requestId) {
        // Opens and then closes the progress view right away, so any progress view still showing
        // is dismissed.
        CustomProgress.openprogress(this);
        CustomProgress.closeprogress();
        if ("https://api.example/v1/masterData/mainRiser/modifyEmpMainRiserInfo".equals(url)) {
            // Launched with add "1", the screen simply returns; otherwise it reopens the riser
            // management screen for the same community, building and units before closing.
            if (add != null && add.equals("1")) {
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("communityId", communityId);
                bundle.putString("buildingCodeId", buildingCodeId);
                bundle.putString("houseUnit", JsonUtils.toJson(houseUnit));
                readyGo(ManagementOfTheRiserActivity.class, bundle);
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates the button on each return to the screen, since child screens and the date
        // picker can change its inputs.
        setBntBackground();
    }

    @Override
    protected void hasEventComming(EventCenter center) {
        switch (center.getEventCode()) {
            // Another screen posting this event closes the editor.
            case EventCode.REFRESH_TUBLE_MAGESS:
                finish();
                break;
        }

    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    /**
     * Queries the server for the current riser's stored record, using the user's city and this
     * building's community, units and the current code (the picked one when it is non-empty).
     */
    private void getRiserData() {
        SelectNewTubleBean selectNewTubleBean = null;
        selectNewTubleBean = new SelectNewTubleBean(BaseApplication.getInstance().getUserBean().cityId,
                communityId, buildingCodeId, houseUnit, "", TextUtils.isEmpty(mainRiserCode1) ? mainRiserCode : mainRiserCode1);

        HttpRequestHelper.getInstance().getQueryResult("https://api.example/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", this, TAG_VELLOY
                , selectNewTubleBean, "1", new RequestListener() {
                    @Override
                    public void requestSuccess(String s, String s1, String s2) {

                        List<QueryResultMagessBean> queryResultMagessBeanList = JSON.parseArray(s1, QueryResultMagessBean.class);
                        if (queryResultMagessBeanList != null && queryResultMagessBeanList.size() > 0) {
                            // Only the first record is used; any further records are ignored.
                            mQueryResultMagessBean = queryResultMagessBeanList.get(0);
                        } else {
                            mQueryResultMagessBean = null;
                        }

                        setRiserDateAndLocationView();


                    }

                    @Override
                    public void requestFail(String s, String s1, int i, String s2) {
                        // A failed query is treated like an empty one: both fields become editable
                        // again.
                        mQueryResultMagessBean = null;
                        setRiserDateAndLocationView();
                    }
                });
    }


    /**
     * Resets the date and position views to the editable state, fills them from local values, then
     * locks whichever fields the server record already holds.
     */
    private void setRiserDateAndLocationView() {
        cb_install_loaction_yes.setVisibility(View.VISIBLE);
        cb_install_loaction_no.setVisibility(View.VISIBLE);
        tv_install_loaction_show.setVisibility(View.GONE);
        rlayout_install_date.setClickable(true);
        iv_install_date_title.setVisibility(View.VISIBLE);
        tv_install_date.setVisibility(View.VISIBLE);
        tv_install_date_show.setVisibility(View.GONE);
        // Clearing both boxes first stops a previous riser's choice from carrying over when this
        // is called again after a new pick.
        cb_install_loaction_yes.setChecked(false);
        cb_install_loaction_no.setChecked(false);

        if (!TextUtils.isEmpty(mainRiserDate)) {
            tv_install_date.setText(mainRiserDate);
        } else {
            tv_install_date.setText("");
        }

        if (!TextUtils.isEmpty(mainRiserPosition)) {//如果选上
            // Example: if the stored position equals the "yes" box's label, that box is checked;
            // any other non-empty value checks the "no" box.
            if (cb_install_loaction_yes.getText().toString().equals(mainRiserPosition)) {
                cb_install_loaction_yes.setChecked(true);
            } else {
                cb_install_loaction_no.setChecked(true);
            }
        }

        if (mQueryResultMagessBean != null) {
            // A stored position hides both checkboxes and shows the position as plain text
            // instead.
            if (!TextUtils.isEmpty(mQueryResultMagessBean.getMainRiserPosition())) {
                tv_install_loaction_show.setText(mQueryResultMagessBean.getMainRiserPosition());
                cb_install_loaction_yes.setVisibility(View.GONE);
                cb_install_loaction_no.setVisibility(View.GONE);
                tv_install_loaction_show.setVisibility(View.VISIBLE);
            }


            if (mQueryResultMagessBean.getMainRiserInstallDate() != null) {
                // A stored date makes the date row unclickable and shows the date read-only, since
                // the submit dialog warns that the date cannot be changed later.
                rlayout_install_date.setClickable(false);
                iv_install_date_title.setVisibility(View.GONE);
                tv_install_date.setVisibility(View.GONE);
                tv_install_date_show.setVisibility(View.VISIBLE);
                tv_install_date_show.setText(DateUtil.getString(mQueryResultMagessBean.getMainRiserInstallDate()));
            }

        }
        // Re-evaluated last, because the checks read the checkbox states and the server record
        // that were just set.
        setBntBackground();

    }

    /**
     * Failures of the update request are not handled here, so the screen stays open and unchanged.
     */
    @Override
    public void requestFail(String url, String error, int responseCode, String requestId) {

    }


}
