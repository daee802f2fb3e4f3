/*
 * Builds a screen for looking up riser valves either by a typed or scanned code or by a cascading
 * address of company, community, building, unit and riser. Clicks from every wired view go through
 * one onClick switch. Community, building and unit are picked in ChooseCommunityActivity and come
 * back through onActivityResult, while company and riser are picked from bottom popup lists. Each
 * address level keeps its id in a field, and changing one level calls clearAddressData to blank
 * every level below it. The confirm button's enabled state is recomputed after edits, mode
 * switches and selections, and on confirm the collected fields are bundled and passed to
 * RiserValveInformationActivity.
 */
package com.pridezo.emp.ui.workbench.riservalve;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PopCompanyAdapter;
import com.pridezo.emp.adapter.PopRiserAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.RiserBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.utils.ActivityIntentUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询立管阀
 * */
public class QueryRiserValveActivity extends BaseActivity {
    /**
     * btn_number and btn_address act as a two-tab toggle between code mode and address mode;
     * onClick restyles both tabs, swaps the visible panel and sets type.
     */
    @BindView(R.id.btn_number)
    Button btn_number;
    @BindView(R.id.btn_address)
    Button btn_address;
    /**
     * cons_number holds the code-entry views, and setButtonStyle reads its visibility to decide
     * which mode's inputs to validate, so the mode check comes from the UI rather than from type.
     */
    @BindView(R.id.cons_number)
    RelativeLayout cons_number;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.rly_company)
    RelativeLayout rly_company;
    @BindView(R.id.rly_riser)
    RelativeLayout rly_riser;
    @BindView(R.id.rly_xiaoqu)
    RelativeLayout rly_xiaoqu;
    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;
    @BindView(R.id.rly_unit)
    RelativeLayout rly_unit;
    @BindView(R.id.btn_sure)
    TextView btn_sure;
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.tv_bh_str)
    TextView tv_bh_str;
    /**
     * Its trimmed text is sent as linkageBoxCode on confirm, and a scan result is written into it.
     */
    @BindView(R.id.tv_loop_code)
    EditText tv_loop_code;//编号
    @BindView(R.id.tv_company)
    TextView tv_company;//公司
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;//小区
    @BindView(R.id.tv_bulding)
    TextView tv_bulding;//楼栋
    @BindView(R.id.tv_unit)
    TextView tv_unit;//单元
    @BindView(R.id.tv_riser)
    TextView tv_riser;//立管
    /**
     * Each popup is created anew on every show and set to null when a touch on its content view
     * dismisses it.
     */
    private PopupWindow popupWindow, popupWindowRiser;
    private UserBean userBean;
    /**
     * In the single-company case these come from the logged-in user; in the multi-company case
     * they come from the company popup. cityId is what the riser query sends, while companyId
     * gates opening the community picker.
     */
    private String companyId;
    private String cityId;
    /**
     * These hold null before the first selection and an empty string after clearAddressData;
     * TextUtils.isEmpty treats both as unset.
     */
    private String mCommunityId;
    private String buildingId;
    /**
     * Holds the unit's name, not an id, because the unit result is read from the "name" extra; it
     * is sent as houseUnit and handed to the unit picker under the key unitId.
     */
    private String unitName;
    /**
     * Dictionary code of the chosen riser, sent as mainRiserCode and used to preselect the row
     * when the riser list is shown again.
     */
    private String riserCode;
    private TextView tvTitlePop, tvTitlePopRiser;
    private ListView lv, listViewRiser;
    private PopCompanyAdapter popCompanyAdapter;
    private List<SvcCompanyInfoPo> svcCompanyList;
    private ImageView img_cancle;
    /**
     * Rebuilt on each successful riser query; the riser popup looks entries up by list position,
     * so its order must match the adapter's order.
     */
    private List<RiserBean> riserBeans;
    private ISysDictionaryService mISysDictionaryService;
    /**
     * Only the two tab branches in onClick change it, and it starts at 0 to match the code tab
     * that is shown bold at start.
     */
    private int type=0;//0数字 1地址

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_query_riser_vale;
    }

    /**
     * Wires the listeners, starts with confirm disabled, and picks the company source:
     * multi-company users get an adapter filled from DataUtil for the popup, others get the
     * company fixed from the stored user.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("查询立管阀");
        mISysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);
        btn_number.setOnClickListener(this);
        btn_number.setTypeface(Typeface.DEFAULT_BOLD);
        btn_address.setOnClickListener(this);
        btn_address.setTypeface(null, Typeface.NORMAL);
        btn_sure.setOnClickListener(this);
        // The code field is empty at start, so confirm stays off until setButtonStyle or
        // setBntBackgrount enables it.
        btn_sure.setEnabled(false);
        img_scan.setOnClickListener(this);
        rly_company.setOnClickListener(this);
        rly_riser.setOnClickListener(this);
        rly_xiaoqu.setOnClickListener(this);
        relat_buld.setOnClickListener(this);
        rly_unit.setOnClickListener(this);

        // Every edit to the code field re-runs setButtonStyle so confirm follows whether the field
        // has text.
        tv_loop_code.addTextChangedListener(new CustomerTextWatcher(tv_loop_code));

        // Returning false lets the EditText still handle the touch itself, so it gains focus and
        // places the caret after the cursor is made visible.
        tv_loop_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tv_loop_code.setCursorVisible(true);
                }
                return false;
            }
        });

        // For touches that reach the content root, a press landing outside the code field's global
        // visible rectangle while it has focus hides the cursor and clears focus; returning false
        // leaves the event unconsumed.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (tv_loop_code.isFocused()) {
                        Rect outRect = new Rect();
                        tv_loop_code.getGlobalVisibleRect(outRect);
                        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                            tv_loop_code.setCursorVisible(false);
                            tv_loop_code.clearFocus();
                        }
                    }
                }
                return false;
            }
        });
        if (isManyCompany()) {
            svcCompanyList = DataUtil.getSvcCompanyInfoPoList();
            Log.i("jty", "数据" + new Gson().toJson(svcCompanyList));
            // The adapter is created only for a non-empty list; otherwise popCompanyAdapter stays
            // null and the company popup's list gets no adapter.
            if (svcCompanyList.size() > 0) {
                popCompanyAdapter = new PopCompanyAdapter(mContext);
                popCompanyAdapter.addListBottom(svcCompanyList);
            }
        } else {
            // With a single company, companyId and cityId are set once here, and tapping the
            // company row does nothing because that branch checks isManyCompany.
            userBean = BaseApplication.getInstance().getUserBean();
            companyId = userBean.serviceCompanyId;//公司id
            cityId = userBean.cityId;//城市id
            tv_company.setText(userBean.serviceCompanyName);
        }
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_number:
                btn_number.setBackgroundResource(R.drawable.shape_color_ffffff_15);
                btn_number.setTextColor(getResources().getColor(R.color.color_00a2d0));
                btn_number.setTypeface(Typeface.DEFAULT_BOLD);
                btn_address.setBackgroundResource(R.drawable.transparent);
                btn_address.setTextColor(getResources().getColor(R.color.color_acacac));
                btn_address.setTypeface(null, Typeface.NORMAL);
                // After swapping panels, setButtonStyle re-evaluates confirm against the newly
                // visible mode.
                cons_number.setVisibility(View.VISIBLE);
                tv_bh_str.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
                type=0;
                setButtonStyle();
                break;
            case R.id.btn_address:
                btn_address.setBackgroundResource(R.drawable.shape_color_ffffff_15);
                btn_address.setTextColor(getResources().getColor(R.color.color_00a2d0));
                btn_address.setTypeface(Typeface.DEFAULT_BOLD);
                btn_number.setBackgroundResource(R.drawable.transparent);
                btn_number.setTextColor(getResources().getColor(R.color.color_acacac));
                btn_number.setTypeface(null, Typeface.NORMAL);
                ll_address.setVisibility(View.VISIBLE);
                cons_number.setVisibility(View.GONE);
                tv_bh_str.setVisibility(View.GONE);
                type=1;
                setButtonStyle();
                break;
            case R.id.btn_sure:
                tv_loop_code.setCursorVisible(false);
                // The bundle carries the code and every address field regardless of mode, together
                // with type.
                Bundle bundle=new Bundle();
                bundle.putInt("type",type);
                bundle.putString("linkageBoxCode",tv_loop_code.getText().toString().trim());
                bundle.putString("cityId",cityId);
                bundle.putString("communityId",mCommunityId);
                bundle.putString("buildingId",buildingId);
                bundle.putString("houseUnit",unitName);
                bundle.putString("mainRiserCode",riserCode);
                ActivityIntentUtil.readyGo(this, RiserValveInformationActivity.class, bundle);
                break;
            case R.id.img_scan://扫一扫
                // The scanner opens only after camera permission is granted; entry_type "4" is
                // passed to CaptureActivity and its result returns under SCAN_CODE.
                PermissionUtil.requestCameraPermissions(this, new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("entry_type", "4");
                        readyGoForResult(CaptureActivity.class, RequestCode.SCAN_CODE, bundle1);
                    }
                });

                break;
            case R.id.rly_company://选择公司
                if (BaseApplication.getInstance().isManyCompany()) {
                    showPopupwindow(v);
                }

                break;
            case R.id.rly_xiaoqu://选择小区
                // With no company the toast shows, and the isEmpty check below then skips opening
                // the picker.
                if (companyId==null||companyId.isEmpty()){
                    toast("请先选择公司");
                }
                if (!TextUtils.isEmpty(companyId)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("companyId", companyId);
                    // The type string "1", "2" or "3" tells ChooseCommunityActivity which level to
                    // list, and the current selection at that level is passed along with it.
                    bundle1.putString("type", "1");
                    bundle1.putString("mCommunityId",mCommunityId);
                    readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_CHOOSE_COMMUNITY, bundle1);
                }
                break;
            case R.id.relat_buld://楼栋
                // Building requires a community and unit requires a building, which keeps
                // selection in top-down order.
                if (TextUtils.isEmpty(mCommunityId)) {
                    toast("请先选择小区");
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "2");
                    bundle1.putString("buildingId", buildingId);
                    bundle1.putString("mCommunityId", mCommunityId);
                    readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_SELECT_BUILDING, bundle1);
                }
                break;
            case R.id.rly_unit://单元
                if (TextUtils.isEmpty(buildingId)) {
                    toast("请先选择楼栋");
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("type", "3");
                    bundle1.putString("unitId", unitName);
                    bundle1.putString("buildingId", buildingId);
                    readyGoForResult(ChooseCommunityActivity.class, RequestCode.REQUEST_SELECT_UNIT, bundle1);
                }
                break;
            case R.id.rly_riser://立管
                // The first missing level in company, community, building, unit order gets the
                // toast; putData runs only when all four are set.
                if (TextUtils.isEmpty(cityId)) {
                    toast("请先选择公司");
                } else if (TextUtils.isEmpty(mCommunityId)) {
                    toast("请先选择小区");
                } else if (TextUtils.isEmpty(buildingId)) {
                    toast("请先选择楼栋");
                } else if (TextUtils.isEmpty(unitName)) {
                    toast("请先选择单元");
                } else {
                    if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(mCommunityId) && !TextUtils.isEmpty(buildingId) && !TextUtils.isEmpty(unitName)) {
                        putData(v);
                    }
                }
                break;
        }

    }

    /**
     * Enables confirm when companyId, mCommunityId, buildingId and unitName are all non-empty; it
     * does not look at the riser or the current mode. It is called after riser picks and from
     * clearAddressData.
     */
    public void setBntBackgrount() {
        boolean bool = false;
        String communty = mCommunityId;
        String address = buildingId;
        bool = (TextUtils.isEmpty(companyId) || TextUtils.isEmpty(communty) || TextUtils.isEmpty(address)
                || TextUtils.isEmpty(unitName)) ? false : true;
        Log.i("jtytrue", "选择地址==========" + bool);
        if (bool) {
            btn_sure.setEnabled(true);
            btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_00a0d2);
        } else {
            btn_sure.setEnabled(false);
            btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_c6c6c6);
        }
    }
    /**
     * 判断确定按钮是否可以点击
     * */
    private void setButtonStyle(){
        // In code mode the untrimmed text decides, so a field holding only spaces still enables
        // confirm; in address mode the displayed labels of all five levels, including the riser,
        // must be non-empty.
        if (cons_number.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(tv_loop_code.getText().toString())){
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_c6c6c6);
            }else {
                btn_sure.setEnabled(true);
                btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_00a0d2);
            }

        }else {
            if (TextUtils.isEmpty(tv_company.getText().toString())||TextUtils.isEmpty(tv_xiaoqu.getText().toString())
                    ||TextUtils.isEmpty(tv_bulding.getText().toString())||TextUtils.isEmpty(tv_unit.getText().toString())
                    ||TextUtils.isEmpty(tv_riser.getText().toString())){
                btn_sure.setEnabled(false);
                btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_c6c6c6);
            }else {
                btn_sure.setEnabled(true);
                btn_sure.setBackgroundResource(R.drawable.shape_bg_solid_radius45_00a0d2);
            }
        }
    }
    /**
     * Builds a fresh full-screen focusable popup on each call and shows it at the bottom of the
     * window, since 80 equals Gravity.BOTTOM.
     */
    protected void showPopupwindow(View view) {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.dialog_service_station_company_bottom, null, false);
        popupWindow = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        // Any touch that reaches the popup's content view dismisses it; returning false leaves the
        // event unconsumed.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        tvTitlePop = contentView.findViewById(R.id.tvTitle);
        lv = contentView.findViewById(R.id.lv);
        lv.setAdapter(popCompanyAdapter);
        tvTitlePop.setText("选择公司");
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a different company replaces companyId and cityId, marks the name in
                // the adapter and clears community and everything below; choosing the current
                // company keeps the address as it is.
                if (isManyCompany()) {
                    SvcCompanyInfoPo mEntity = svcCompanyList.get(position);
                    if (!mEntity.getCompanyId().equals(companyId)) {
                        companyId = mEntity.getCompanyId();
                        cityId = mEntity.getCityId();
                        tv_company.setText(mEntity.getCompanyName());
                        popCompanyAdapter.setCompanyName(mEntity.getCompanyName());
                        clearAddressData(1);
                    }

                }
                // The popup closes on every item click, including a click on the already selected
                // company.
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(view, 80, 0, 0);
    }

    /**
     * 查询立管方法
     */
    public void putData(View view) {
        // Sends city, community, building and unit to the riser query. A success body is parsed as
        // a JSON array of primitive codes, and each code is paired with its display name from the
        // dictionary service, so ["X","Y"] yields two RiserBeans with codes X and Y. An empty body
        // does nothing, "[]" shows the not-found toast, and the fail callback is empty.
        HttpRequestHelper.getInstance().getQueryRiser(
                "https://api.example/v1/masterData/riserValue/queryMaimRiserFacilities",
                this,
                TAG_VELLOY,
                cityId,//城市id
                mCommunityId,//小区id
                buildingId,//楼栋
                unitName,//单元
                new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String response, String extrasType) {
                        if (!TextUtils.isEmpty(response)) {
                            Log.d("zdl","===json======"+response);
                            riserBeans = new ArrayList<RiserBean>();
                            JsonArray array = JsonParser.parseString(response).getAsJsonArray();
                            for (JsonElement jsonElement:array){
                                Log.d("zdl","===asJsonArray2======"+jsonElement);
                                riserBeans.add(new RiserBean(mISysDictionaryService.getDictName(DictionaryType.TYPE_TULBE_MAGESS.toString(), jsonElement.getAsString()), jsonElement.getAsString()));
                            }
                            if (riserBeans == null || riserBeans.isEmpty()) {
                                toast("未查询到立管");
                            } else {
                                showPopupWindowRiser(view);
                            }
                        }
                    }

                    @Override
                    public void requestFail(String url, String message, int reLoginFlag, String extrasType) {

                    }
                });
    }

    /**
     * Fills a new adapter from riserBeans and preselects riserCode; picking a row stores its code
     * and label and then re-evaluates confirm.
     */
    protected void showPopupWindowRiser(View view) {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.dialog_select_address_riser, null, false);
        popupWindowRiser = new PopupWindow(contentView,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindowRiser != null && popupWindowRiser.isShowing()) {
                    popupWindowRiser.dismiss();
                    popupWindowRiser = null;
                }
                return false;
            }
        });

        tvTitlePopRiser = contentView.findViewById(R.id.tvTitle);
        listViewRiser = contentView.findViewById(R.id.lv);
        img_cancle=contentView.findViewById(R.id.img_cancle);
        PopRiserAdapter popRiserAdapter=new PopRiserAdapter(mContext);
        popRiserAdapter.addListBottom(riserBeans);
        listViewRiser.setAdapter(popRiserAdapter);
        popRiserAdapter.setSelectedId(riserCode);
        tvTitlePopRiser.setText("选择立管");
        // The close icon dismisses the popup without changing the current riser.
        img_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowRiser.dismiss();
            }
        });
        listViewRiser.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        RiserBean riserBean = riserBeans.get(position);
                riserCode = riserBean.getDictCode();
                tv_riser.setText(riserBean.getDictName());
                // Confirm state here comes from setBntBackgrount, which checks company through
                // unit but not the riser.
                setBntBackgrount();
                popupWindowRiser.dismiss();
            }
        });

        popupWindowRiser.showAtLocation(view, 80, 0, 0);
    }

    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }


    /**
     * Handles the scan result plus the three address pickers; the address branches are chosen by
     * comparing resultCode with each request-code value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RequestCode.SCAN_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                // The scan result is split on commas and only the first field is used, so
                // "C1,extra" puts C1 in the code field; setText then triggers the watcher and
                // setButtonStyle.
                String[] orderInfo = data.getStringExtra("result").split(",");

                String linkageBoxCode = orderInfo[0];

                tv_loop_code.setText(linkageBoxCode);//查询编号
            }

        }
        if (resultCode == RequestCode.REQUEST_CHOOSE_COMMUNITY) {//小区
            if (resultCode == RequestCode.REQUEST_CHOOSE_COMMUNITY) {
                String id = data.getStringExtra("id");
                // Lower levels are cleared only when the returned id differs from the stored one,
                // so re-picking the same community keeps building, unit and riser.
                if (!id.equals(mCommunityId)) {
                    mCommunityId = id;
                    tv_xiaoqu.setText(data.getStringExtra("name"));
                    clearAddressData(2);
                }
                Log.i("jtyResult", "小区返回的数据===id===" + data.getStringExtra("id") + "====name=====" + data.getStringExtra("name"));
            }
        } else if (resultCode == RequestCode.REQUEST_SELECT_BUILDING) {//楼栋
            if (resultCode == RequestCode.REQUEST_SELECT_BUILDING) {
                String id = data.getStringExtra("id");
                if (!id.equals(buildingId)) {
                    buildingId = id;
                    tv_bulding.setText(data.getStringExtra("name"));
                    clearAddressData(3);
                }
                Log.i("jtyResult", "楼栋返回的数据===id===" + data.getStringExtra("id") + "====name=====" + data.getStringExtra("name"));
            }
        } else if (resultCode == RequestCode.REQUEST_SELECT_UNIT) {//单元
            if (resultCode == RequestCode.REQUEST_SELECT_UNIT) {
                // Units are compared and stored by name, matching how unitName is passed to the
                // unit picker and the query.
                String name = data.getStringExtra("name");
                if (!name.equals(unitName)) {
                    unitName = name;
                    tv_unit.setText(name);
                    clearAddressData(4);
                }
                Log.i("jtyResult", "单元返回的数据===id===" + data.getStringExtra("id") + "====name=====" + data.getStringExtra("name"));
            }
        }


    }

    /**
     * 清空地址数据
     * 1.公司
     * 2.小区
     * 3.楼栋
     * 4.单元
     */
    private void clearAddressData(int position) {
        // Level n clears every level below n, and the riser is cleared in all four cases. Levels 1
        // to 3 each empty a field that setBntBackgrount requires, so confirm ends disabled. Level
        // 4 clears only the riser, so after picking a new unit with company, community and
        // building set, setBntBackgrount enables confirm.
        switch (position) {
            case 1://公司
                tv_xiaoqu.setText("");
                mCommunityId="";
                tv_bulding.setText("");
                buildingId="";
                tv_unit.setText("");
                unitName="";
                tv_riser.setText("");
                riserCode="";
                break;
            case 2://小区
                tv_bulding.setText("");
                buildingId="";
                tv_unit.setText("");
                unitName="";
                tv_riser.setText("");
                riserCode="";
                break;
            case 3://楼栋
                tv_unit.setText("");
                unitName="";
                tv_riser.setText("");
                riserCode="";
                break;
            case 4://单元
                tv_riser.setText("");
                riserCode="";
                break;
        }
        setBntBackgrount();
    }
    /**
     * 判断编号和按钮的事件
     */
    private class CustomerTextWatcher implements TextWatcher {
        /**
         * The two constructors store whichever view is given, but no callback reads either field;
         * only afterTextChanged does work.
         */
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }


        public CustomerTextWatcher(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including the programmatic setText from a scan result.
            setButtonStyle();

        }
    }


}
