/*
 * Lets a user create a linkage box by typing or scanning a 24-character code, picking an address
 * and adding up to four loops. Each loop is bound to a house unit, a main riser and a set of
 * associated houses. When opened with a code, the screen instead loads and shows that box. Dialog
 * picks and server callbacks feed select_beans, the ordered Loop list the adapter renders.
 * select_riser and the two position maps track claimed unit/riser pairs and which dialog rows to
 * preselect. A loop is filled in order: unit, then a server-checked riser, then houses.
 * setBtnState re-checks after each step whether submit is enabled.
 */
package com.pridezo.emp.ui.linkage_box;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.LinkageBox;
import com.pridezo.emp.bean.RiserProBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.linkage_box.adapter.LinkageLoopCreateAdapter;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own RequestListener only for the detail lookup and the create call; the unit, riser,
 * conflict and house requests use anonymous listeners instead. Its two callbacks tell the two
 * calls apart by switching on the url argument.
 */
public class LinkageBoxCreateActivity extends BaseActivity implements RequestListener {
    /**
     * These constants are also the case labels in requestSuccess and requestFail, so they must
     * stay compile-time constant strings for the switch to compile.
     */
    private static final String URL_FIND_LINKAGE_BOX_DETAIL = "https://api.example/v1/linkageBox/findLinkageBoxDetailByCode";
    private static final String URL_CREATE_LINKAGE_BOX = "https://api.example/v1/linkageBox/createLinkageBox";

    @BindView(R.id.cl_add_loop_code)
    ConstraintLayout cl_add_loop_code;  //  添加回路
    @BindView(R.id.et_loop_code)
    EditText et_loop_code;              //   联动箱编号
    @BindView(R.id.cl_loop_address)
    ConstraintLayout cl_loop_address;   // 联动箱地址
    @BindView(R.id.llayout_content)
    LinearLayout llayout_content;
    @BindView(R.id.btnCancleOrder)
    ButtonView1 btnCancleOrder; // 提交
    @BindView(R.id.rv_loop)
    RecyclerView rv_loop;
    @BindView(R.id.tv_add_loop_code)
    TextView tv_add_loop_code;
    @BindView(R.id.tv_loop_address)
    TextView tv_loop_address;  // 联动箱地址
    @BindView(R.id.img_scan)
    ImageView img_scan;
    @BindView(R.id.img_right)
    ImageView img_right;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Renders select_beans and reports taps back through LoopAdapterListener with a click type and
     * a row position.
     */
    LinkageLoopCreateAdapter loopCreateAdapter;
    /**
     * Candidate loop names offered by the add dialog. getLoopList rebuilds it on every add click
     * and the handler then prunes names already used, so dialog indexes refer to this pruned list.
     */
    List<String> loop_strings = new ArrayList<>();

    @BindView(R.id.tv_no_data)
    TextView tv_no_data; // 没有联动箱信息
    @BindView(R.id.tv_must)
    TextView tv_must;  // 是否必录*
    @BindView(R.id.tv_must1)
    TextView tv_must1;  // 是否必录*
    @BindView(R.id.tv_must2)
    TextView tv_must2;  // 是否必录*


    /**
     * Positions reported by the adapter index straight into this list. The detail response
     * replaces the whole list, so it must not be cached elsewhere across a lookup.
     */
    List<LinkageBox.Loop> select_beans = new ArrayList<>(); //当前选择的回路列表
    /**
     * Keys are "unit_riserCode" and values are the owning loop's code; for example unit "2" and
     * riser code "A" give the key "2_A". A key found here means another loop already uses that
     * riser.
     */
    Map<String, String> select_riser = new HashMap<>(); // 当前保存已经选择的立管
    /**
     * Houses of the loop last loaded or opened; overwritten by getAssociationHouse, by the
     * house-screen result and by the house click handler.
     */
    List<LinkageBox.AssociationHouse> houseList = new ArrayList<>();
    /**
     * Keys built in the house click handler as loopCode_houseCodeId_status; the whole map is
     * replaced by the selection the house screen returns.
     */
    Map<String, LinkageBox.AssociationHouse> mSelectItemData = new HashMap<>(); // 已经选择的房产
    private String linkageBoxCode;
    private String cityId = null;
    private String companyId = null;
    private String companyName = null;
    private String stationId = null;
    private String stationName = null;
    private String communityId = null;
    private String communityName = null;
    private String buldingName = null;
    private String buildingCodeId;
    private String detailsAddress;  // 选择的 具体地址
    private List<String> mCompanyCityList = new ArrayList<>(); //多公司城市
    private List<String> mStationList = new ArrayList<>(); // 多公司供应站
    private boolean isDetails; // 是否查看详情
    /**
     * Lets the first full-length entry start a lookup even when it equals the code already held in
     * linkageBoxCode.
     */
    private boolean isFirst = true; // 是否是第一次扫描
    /**
     * Both maps are keyed by the loop's trailing digit and hold, as text, the row index to
     * preselect in the unit and riser dialogs.
     */
    Map<String, String> selectUnitPositionMap = new HashMap<>();
    Map<String, String> selectRiserPositionMap = new HashMap<>();

    @Override
    protected void initByBundle(Bundle bundle) {
        // A non-empty code switches initViewsAndEvents into detail mode. isDetails decides whether
        // typed codes are ignored and whether a failed lookup hides the whole form.
        linkageBoxCode = bundle.getString("linkageBoxCode");
        isDetails = bundle.getBoolean("isDetails", false);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_linkage_box_create;
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    /**
     * With a code supplied, the screen hides the required markers, the scan and arrow icons and
     * the search action, locks the code field and loads the box at once. Without one, it shows
     * those markers and makes only the address row clickable. The add-loop, search, scan and
     * submit listeners are attached in both modes.
     */
    @Override
    protected void initViewsAndEvents() {
        tvRight.setText("查询");
        if (!TextUtils.isEmpty(linkageBoxCode)) {
            setTitleString("联动箱详情");
            tv_must.setVisibility(View.INVISIBLE);
            tv_must1.setVisibility(View.INVISIBLE);
            tv_must2.setVisibility(View.INVISIBLE);
            img_right.setVisibility(View.GONE);
            img_scan.setVisibility(View.GONE);
            et_loop_code.setEnabled(false);
            et_loop_code.setInputType(InputType.TYPE_NULL);
            tvRight.setVisibility(View.GONE);
            getBoxDetails(linkageBoxCode, false);
            btnCancleOrder.setText("确定");

        } else {
            setTitleString("创建联动箱");
            tv_must.setVisibility(View.VISIBLE);
            tv_must1.setVisibility(View.VISIBLE);
            tv_must2.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.VISIBLE);
            img_scan.setVisibility(View.VISIBLE);
            cl_loop_address.setOnClickListener(this);
        }
        // The add-loop row stays clickable in detail mode, so loops of a loaded box can still be
        // extended.
        cl_add_loop_code.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        img_scan.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_loop.setLayoutManager(manager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 0, 1, -1, false);
        rv_loop.addItemDecoration(divider);
        loopCreateAdapter = new LinkageLoopCreateAdapter(this);
        rv_loop.setAdapter(loopCreateAdapter);
        rv_loop.setNestedScrollingEnabled(false);
        // The cursor is hidden until the keyboard opens; onResume toggles it with keyboard
        // visibility.
        et_loop_code.setCursorVisible(false);
        rv_loop.setVisibility(View.GONE);
        // Places the cursor at the end of any existing text.
        et_loop_code.setSelection(et_loop_code.length());
        loopCreateAdapter.setListener(new LoopAdapterListener());
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_loop_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lookup runs only at exactly 24 characters. Any other length just refreshes the
                // button state, so partial or overlong codes never hit the server.
                if ((et_loop_code.getText().toString().length() == 24)) {
                    // 如果是详情 输入无效
                    if (isDetails) return;

                    // After the first lookup, the same code is not looked up again. This matters
                    // because requestSuccess writes the loaded code back into this field, which
                    // re-enters this watcher.
                    if (isFirst || !TextUtils.equals(linkageBoxCode, et_loop_code.getText().toString())) {
                        linkageBoxCode = et_loop_code.getText().toString();
                        isFirst = false;
                        getBoxDetails(linkageBoxCode, true);
                    }
                }
                setBtnState();
            }
        });
        // Submit starts disabled until setBtnState finds an address, a code and at least one
        // complete loop.
        btnCancleOrder.setButtonState(false);
        btnPading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (height <= 0) return;
                et_loop_code.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_loop_code.setCursorVisible(false);
                if (et_loop_code.length() != 24) {
                    ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "联动箱编号仅支持24位!");
                }
            }
        });
    }

    /**
     * 根据编号查询联动箱信息
     */
    private void getBoxDetails(String linkageBoxCode, boolean isEdit) {
        if (TextUtils.isEmpty(linkageBoxCode)) return;

        if (!isEdit) {
            tv_must.setVisibility(View.INVISIBLE);
            tv_must1.setVisibility(View.INVISIBLE);
            tv_must2.setVisibility(View.INVISIBLE);

            img_right.setVisibility(View.GONE);
            img_scan.setVisibility(View.GONE);
            et_loop_code.setEnabled(false);
            et_loop_code.setInputType(InputType.TYPE_NULL);
            cl_loop_address.setOnClickListener(null);
        }
        String mCompanyCityIds = "";
        // This local shadows the stationId field, so the address already chosen for the box is not
        // overwritten by the lookup filter.
        String stationId = "";
        if (BaseApplication.getInstance().isManyCompany()) {
            mCompanyCityList.clear();
            mStationList.clear();
            // 获取所有公司信息
            SvcCompanyInfoService svcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            SvcOrderServiceCompanyService service = (SvcOrderServiceCompanyService) ServiceFactory.getService(SvcOrderServiceCompanyServiceImpl.class);
            List<SvcCompanyInfoPo> infoPoList = svcCompanyInfoService.findSvcCompanyInfo();
            if (infoPoList != null) {
                for (SvcCompanyInfoPo svcCompanyInfoPo : infoPoList) {
                    String cityId = svcCompanyInfoPo.getCityId();
                    mCompanyCityList.add(cityId);
                    List<EmpSvcStationStorageBean> stationStorageBeans = service.getOrderSationByCompanyId(svcCompanyInfoPo.getCompanyId());
                    if (stationStorageBeans != null) {
                        for (EmpSvcStationStorageBean storageBean : stationStorageBeans) {
                            String s = storageBean.getStationId() + "";
                            if (!TextUtils.isEmpty(s)) {
                                mStationList.add(s);
                            }
                        }

                    }
                }
            }
            // 多个公司,获取城市id,供应站id
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Joins the ids with commas, e.g. cities "11" and "12" become "11,12". On devices
                // below API 24 both filters stay empty strings.
                mCompanyCityIds = mCompanyCityList.stream().collect(Collectors.joining(","));
                stationId = mStationList.stream().collect(Collectors.joining(","));
            }
        } else {
            mCompanyCityIds = BaseApplication.getInstance().getUserBean().cityId;
            stationId = BaseApplication.getInstance().getUserBean().stationId;
        }
        // The progress dialog opened here is closed in requestSuccess or requestFail.
        CustomProgress.openprogress(this);
        HttpRequestHelper.getInstance().findLinkageBoxDetailByCode(URL_FIND_LINKAGE_BOX_DETAIL,
                this, TAG_VELLOY, linkageBoxCode, mCompanyCityIds, stationId, this);
    }

    /**
     * Gives 75dp of bottom padding when the submit button is visible and the adapter reports more
     * than one item, otherwise 15dp.
     */
    private void btnPading() {
        if (btnCancleOrder.getVisibility() == View.VISIBLE && loopCreateAdapter.getCount() > 1) {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(this, 75));
        } else {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(this, 15));
        }
    }

    /**
     * Handles three request codes: scan, house selection and address. setBtnState runs afterwards
     * whatever the code or result, including cancelled returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Writing the scanned text also passes through the TextWatcher. The explicit lookup
            // here runs whether or not the watcher's isFirst and equality checks would have
            // allowed one.
            case 10021: // 扫码获取联动箱编号
                if (resultCode == RESULT_OK && data != null) {
                    et_loop_code.setText(data.getStringExtra("SCAN_RESULT"));
                    et_loop_code.setSelection(et_loop_code.length());
                    getBoxDetails(et_loop_code.getText().toString(), true);
                }
                break;
            case 10075: // 房产
                // The house screen signals success with result code 10075 rather than RESULT_OK.
                // Its "position" extra picks which loop the selection belongs to.
                if (resultCode == 10075 && data != null) {
                    int position = data.getExtras().getInt("position");
                    LinkageBox.Loop loop = select_beans.get(position);
                    Map<String, LinkageBox.AssociationHouse> maps = (Map<String, LinkageBox.AssociationHouse>) data.getExtras().getSerializable("data");
                    // The loop's size becomes the number of selected houses; for example, three
                    // picked entries give "3".
                    loop.setSize(maps.entrySet().size() + "");
                    List<LinkageBox.AssociationHouse> empAssociationHouse = loop.getEmpAssociationHouse();
                    List<LinkageBox.AssociationHouse> mHaseList = new ArrayList<>();
                    for (Map.Entry<String, LinkageBox.AssociationHouse> entry : maps.entrySet()) {
                        entry.getValue().setAssociationStatus("01");
                        mHaseList.add(entry.getValue());
                    }

                    // Houses in the returned selection are marked "01" and every other house of
                    // this loop "02". Matching uses List.contains, and so AssociationHouse's
                    // equals.
                    for (LinkageBox.AssociationHouse associationHouse : empAssociationHouse) {
                        if (mHaseList.contains(associationHouse)) {
                            associationHouse.setAssociationStatus("01");
                        } else {
                            associationHouse.setAssociationStatus("02");
                        }
                    }

                    houseList = loop.getEmpAssociationHouse();
                    loopCreateAdapter.setList(select_beans);
                    // Keeping the returned selection lets the next visit to the house screen start
                    // from these picks.
                    mSelectItemData.clear();
                    mSelectItemData.putAll(maps);
                }
                break;
            case 10086: // 联动箱地址
                // A new address stores all the location ids and text. It then empties the code
                // field, the loops and every selection map, because units and risers belong to the
                // previous building.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    cityId = bundle.getString("cityId");
                    companyId = bundle.getString("companyId");
                    companyName = bundle.getString("companyName");
                    stationId = bundle.getString("stationId");
                    stationName = bundle.getString("stationName");
                    communityId = bundle.getString("communityId");
                    communityName = bundle.getString("communityName");
                    buldingName = bundle.getString("buldingName");
                    buildingCodeId = bundle.getString("buldingid");
                    detailsAddress = bundle.getString("detailsAddress");
                    tv_loop_address.setText(bundle.getString("address"));
                    // Clearing the text re-enters the TextWatcher with length 0, which only
                    // refreshes the button state.
                    et_loop_code.setText("");
                    mSelectItemData.clear();
                    select_riser.clear();
                    select_beans.clear();
                    loopCreateAdapter.setList(select_beans);
                    selectRiserPositionMap.clear();
                    selectUnitPositionMap.clear();
                    rv_loop.setVisibility(View.GONE);
                }
                break;
        }
        setBtnState();
    }

    /**
     * Routes taps on the search action, address row, add-loop row, scan icon and submit button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRight:
                readyGo(LinkageBoxSearchActivity.class);
                break;
            case R.id.cl_loop_address:
                Bundle bundle = new Bundle();
                bundle.putString("buldingid", buildingCodeId);
                bundle.putString("communityName", communityName);
                bundle.putString("stationName", stationName);
                bundle.putString("companyName", companyName);
                bundle.putString("communityId", communityId);
                bundle.putString("companyId", companyId);
                bundle.putString("buldingName", buldingName);
                // Sends the current address values so the picker can prefill them.
                bundle.putString("detailsAddress", detailsAddress); // 页面数据回填
                bundle.putBoolean("isDetails", !TextUtils.isEmpty(companyId));//地址不为空，需要查询供应站id
                readyGoForResult(SelectBoxAdressActivity.class, RequestCode.REQUEST_LINKAGEBOK_ADDRESS, bundle);
                break;
            case R.id.cl_add_loop_code: // 添加回路
                // Adding loops needs a community and building, because unit and riser lists are
                // fetched for them.
                if (!TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(buildingCodeId)) {
                    HashMap<String, String> map = new HashMap<>();
                    // Resets the candidates to the four fixed names. The loop below gives every
                    // existing loop the prefixed form, e.g. "2" becomes "回路2", and removes its
                    // name from the candidates. For example, with loops 1 and 3 present, only
                    // "回路2" and "回路4" remain.
                    getLoopList();
                    if (select_beans == null) return;
                    for (int i = 0; i < select_beans.size(); i++) {
                        Iterator<String> it = loop_strings.iterator();
                        if (!select_beans.get(i).getLoopCode().contains("回路")) {
                            select_beans.get(i).setLoopCode("回路" + select_beans.get(i).getLoopCode());
                        }
                        while (it.hasNext()) {
                            String str = it.next();
                            if (TextUtils.equals(select_beans.get(i).getLoopCode(), str)) {
                                it.remove();
                            }
                        }
                    }
                    // All four loops are already in use.
                    if (loop_strings.size() <= 0) {
                        ToastAlone.showToastShort(this, "最多添加4条回路信息！");
                        return;
                    }
                    DialogViewUtils.showBottomListSelect(mContext, "添加回路", "", loop_strings, map, new DialogViewUtils.DialogListItemMultipleListener() {
                        @Override
                        public void itemClick(List<Integer> postion) {
                            // Indexes come from the dialog and point into loop_strings as pruned
                            // above.
                            for (int i : postion) {
                                LinkageBox.Loop loop = new LinkageBox.Loop();
                                loop.setLoopCode(loop_strings.get(i));
                                select_beans.add(loop);
                            }
                            // Sorts loops by their last character parsed as an integer, e.g. "回路3"
                            // to 3, so rows show 1 to 4 whatever order they were picked in. One
                            // character is enough because loop numbers run only from 1 to 4.
                            Collections.sort(select_beans, new Comparator<LinkageBox.Loop>() {
                                @Override
                                public int compare(LinkageBox.Loop o1, LinkageBox.Loop o2) {
                                    int result1 = Integer.parseInt(o1.getLoopCode().contains("回路") ? o1.getLoopCode().substring(o1.getLoopCode().length() - 1) : o1.getLoopCode());
                                    int result2 = Integer.parseInt(o2.getLoopCode().contains("回路") ? o2.getLoopCode().substring(o2.getLoopCode().length() - 1) : o2.getLoopCode());
                                    if (result1 > result2) {
                                        return 1;
                                    }
                                    if (result1 < result2) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });
                            loopCreateAdapter.setList(select_beans);
                            if (select_beans.size() > 0) {
                                rv_loop.setVisibility(View.VISIBLE);
                            } else {
                                rv_loop.setVisibility(View.GONE);
                            }
                            // Padding and button state are recomputed because the row count
                            // changed.
                            btnPading();
                            setBtnState();
                        }

                        @Override
                        public void cancleClick() {

                        }
                    });
                } else {
                    ToastAlone.showToastShort(this, "请选择联动箱地址");
                }
                break;
            case R.id.img_scan: // 扫码获取编号
                Intent intent = new Intent(this, ScanNumberActivity.class);
                intent.putExtra("alarmType", 5);
                startActivityForResult(intent, 10021);
                break;
            case R.id.btnCancleOrder: // 提交
                // The length check runs before the double-tap guard. ClickUtil then drops repeated
                // taps inside the 3000 ms window given here.
                if (et_loop_code.length() != 24) {
                    ToastAlone.showToastShort(this, "联动箱编号仅支持24位!");
                    return;
                }
                if (ClickUtil.isFastDoubleClick(R.id.btnCancleOrder, 3000)) {
                    return;
                }
                submit();
                break;
        }
    }

    // 可选的回路列表
    private List<String> getLoopList() {
        loop_strings.clear();
        loop_strings.add("回路1");
        loop_strings.add("回路2");
        loop_strings.add("回路3");
        loop_strings.add("回路4");
        return loop_strings;
    }

    // 获取单元的 列表
    private void getLoopUnitList(int position) {
        LinkageBox.Loop loop = select_beans.get(position);
        if (TextUtils.isEmpty(communityId) || TextUtils.isEmpty(buildingCodeId)) {
            ToastAlone.showToastShort(this, "请选择联动箱地址");
            return;
        }
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().getHouseUnitList(this, TAG_VELLOY, communityId, buildingCodeId, new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String res) {
                    CustomProgress.closeprogress();
                    if (StringUtils.isNotEmpty(data)) {
                        List<String> unitList = JsonUtils.json2List(data, String.class);
                        if (unitList == null || unitList.size() <= 0) {
                            ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "没有数据");
                            return;
                        }
                        int select_position = 0;
                        for (String s : unitList) {
                            if (TextUtils.equals(s, loop.getHouseUnit())) {
                                break;
                            }
                            select_position++;
                        }
                        // The trailing digit keys the position maps, e.g. "回路2" gives "2"; a code
                        // without the prefix is used unchanged.
                        String loopcode_ = loop.getLoopCode().contains("回路") ? loop.getLoopCode().substring(loop.getLoopCode().length() - 1) : loop.getLoopCode();
                        selectUnitPositionMap.put(loopcode_ + "", select_position + "");
                        int position = selectUnitPositionMap.get(loopcode_) == null ? -1 : Integer.parseInt(selectUnitPositionMap.get(loopcode_));
                        DialogViewUtils.showBottomListSelect(LinkageBoxCreateActivity.this, "选择单元", position, false, "", unitList, true, true, new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int postion, String value) {
                                // A new unit frees the loop's old unit_riser claim and clears its
                                // riser, size and houses, because risers and houses depend on the
                                // unit.
                                select_riser.remove(loop.getHouseUnit() + "_" + loop.getMainRiserCode());
                                selectUnitPositionMap.remove(loopcode_);
                                selectRiserPositionMap.remove(loopcode_);
                                selectUnitPositionMap.put(loopcode_ + "", postion + "");
                                loop.setHouseUnit(value);
                                loop.setMainRiserCode("");
                                loop.setMainRiserCodeDesc("");
                                loop.setSize(null);
                                loop.setEmpAssociationHouse(null);
                                loopCreateAdapter.setList(select_beans);
                                if (loop != null && loop.getEmpAssociationHouse() != null) {
                                    loop.getEmpAssociationHouse().clear();
                                }
                                setBtnState();
                            }
                        });
                    }
                }

                @Override
                public void requestFail(String url, String data, int received, String error) {
                    CustomProgress.closeprogress();
                    showError(error);
                }
            });
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    // 获取立管的 列表
    private void getMainRiserCodeList(int position) {
        LinkageBox.Loop loop = select_beans.get(position);
        if (TextUtils.isEmpty(loop.getHouseUnit())) {
            ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "请选择单元");
            return;
        }
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().getHouseRiserList(this, TAG_VELLOY, communityId, buildingCodeId, loop.getHouseUnit(), new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String res) {
                    CustomProgress.closeprogress();
                    if (StringUtils.isNotEmpty(data)) {
                        List<RiserProBean> mAdapterRiserList = JsonUtils.json2List(data, RiserProBean.class);
                        // An empty riser list returns silently; the progress dialog is already
                        // closed by then.
                        if (mAdapterRiserList == null || mAdapterRiserList.size() <= 0) {
                            return;
                        }
                        List<String> mRiserList = new ArrayList<>();
                        for (RiserProBean riserProBean : mAdapterRiserList) {
                            mRiserList.add(riserProBean.getMainRiserCodeDesc());
                        }
                        int select_position = 0;
                        for (String s : mRiserList) {
                            if (TextUtils.equals(s, loop.getMainRiserCodeDesc())) {
                                break;
                            }
                            select_position++;
                        }
                        String loopcode_ = loop.getLoopCode().contains("回路") ? loop.getLoopCode().substring(loop.getLoopCode().length() - 1) : loop.getLoopCode();
                        selectRiserPositionMap.put(loopcode_ + "", select_position + "");
                        int riser_position = selectRiserPositionMap.get(loopcode_) == null ? -1 : Integer.parseInt(selectRiserPositionMap.get(loopcode_));

                        DialogViewUtils.showBottomListSelect(LinkageBoxCreateActivity.this, "选择立管", riser_position, false, "", mRiserList, true, true, new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int postion, String value) {
                                // A picked riser is not applied directly; it first goes through
                                // the server conflict check.
                                checkAssociatedLinkageBoxByAddress(position, loop, value, mAdapterRiserList.get(postion).getMainRiserCode(), postion, loopcode_);
                            }
                        });
                    }
                }

                @Override
                public void requestFail(String url, String data, int received, String error) {
                    CustomProgress.closeprogress();
                    showError(error);
                }
            });
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    /**
     * Asks the server whether this unit and riser are already linked to a box. A blank body, the
     * literal "null", or a box code equal to the one in the field counts as free. Only then is the
     * riser claimed and applied to the loop. No progress dialog is shown for this request.
     */
    private void checkAssociatedLinkageBoxByAddress(int position, LinkageBox.Loop loop, String mainRiserCodeDesc, String mainRiserCode, int riser_position, String loopcode_) {
        if (NetStateUtil.checkNet(mContext)) {
            RequestParams requestParams = new RequestParams();
            requestParams.put("communityId", communityId);
            requestParams.put("buildingCodeId", buildingCodeId);
            requestParams.put("houseUnit", loop.getHouseUnit());
            requestParams.put("mainRiserCode", mainRiserCode);
            HttpRequestHelper.getInstance().checkAssociatedLinkageBoxByAddress(this, TAG_VELLOY, requestParams, new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String res) {
                    String linkageBoxCode = "";
                    String loopCode = "";
                    if (!TextUtils.isEmpty(data) && !TextUtils.equals("null", data)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        linkageBoxCode = jsonObject.optString("linkageBoxCode");
                        loopCode = jsonObject.optString("loopCode");
                    }

                    if (TextUtils.isEmpty(data) || TextUtils.equals("null", data) || TextUtils.equals(linkageBoxCode, et_loop_code.getText().toString())) {
                        // 移除当前回路之前选择的立管
                        Iterator<Map.Entry<String, String>> it = select_riser.entrySet().iterator();

                        // Drops claims held by this loop: entries whose value contains the loop's
                        // last character. For example, loop "回路2" removes every value containing
                        // "2".
                        while (it.hasNext()) {
                            Map.Entry<String, String> info = it.next();
                            String s = info.getValue();
                            if (s.contains(loop.getLoopCode().substring(loop.getLoopCode().length() - 1))) {
                                it.remove();
                            }
                        }
                        // 当前立管 已经被别的单元选择
                        if (select_riser.get(loop.getHouseUnit() + "_" + mainRiserCode) != null) {
                            ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "当前立管已被其他单元添加，请更改！");
                            return;
                        }
                        // 记录当前的 立管已经 被 当前单元 选择
                        select_riser.put(loop.getHouseUnit() + "_" + mainRiserCode, loop.getLoopCode());

                        selectRiserPositionMap.remove(loopcode_);
                        selectRiserPositionMap.put(loopcode_, riser_position + "");
                        loop.setMainRiserCode(mainRiserCode);
                        loop.setMainRiserCodeDesc(mainRiserCodeDesc);
                        loopCreateAdapter.setList(select_beans);
                        if (loop != null && loop.getEmpAssociationHouse() != null) {
                            loop.getEmpAssociationHouse().clear();
                        }
                        setBtnState();
                        // The old house selection is dropped because houses are about to be
                        // reloaded for the new riser.
                        mSelectItemData.clear();
                        if (!TextUtils.isEmpty(loop.getMainRiserCode())) {
                            getAssociationHouse(position, loop.getHouseUnit(), mainRiserCode);
                        }
                    } else { // 已经关联
                        // The message names the other box and loop holding this riser; the loop is
                        // left unchanged.
                        ToastAlone.toast(LinkageBoxCreateActivity.this, "当前立管已关联联动箱" + linkageBoxCode + "回路" + loopCode + "请重新选择！");
                    }
                }

                @Override
                public void requestFail(String url, String data, int received, String error) {
                    showError(error);
                }
            });
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    /**
     * 获取 关联房产逻辑 最新获取
     */
    private void getAssociationHouse(int position, String unit, String riser_code) {
        LinkageBox.Loop loop = select_beans.get(position);
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().getAssocationHouse(this, TAG_VELLOY, communityId, buildingCodeId, unit, riser_code, new RequestListener() {
                @Override
                public void requestSuccess(String url, String data, String res) {
                    CustomProgress.closeprogress();
                    if (StringUtils.isNotEmpty(data)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        houseList = JsonUtils.json2List(jsonObject.optJSONArray("empAssociationHouseList").toString(), LinkageBox.AssociationHouse.class);
                        int size = 0;
                        try {
                            size = jsonObject.getInt("size");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        loop.setSize(size + "");
                        loop.setEmpAssociationHouse(houseList);
                        loopCreateAdapter.setList(select_beans);
                        setBtnState();
                    }

                }

                @Override
                public void requestFail(String url, String data, int received, String error) {
                    CustomProgress.closeprogress();
                    showError(error);
                }
            });
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

    /**
     * 创建 联动箱
     */
    private void submit() {
        if (NetStateUtil.checkNet(mContext)) {
            // A null size passes this check; only the literal "0" blocks creation.
            for (LinkageBox.Loop loop : select_beans) {
                if (TextUtils.equals("0", loop.getSize())) {
                    ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "房产大于0户才可创建联动箱！");
                    return;
                }
            }
            CustomProgress.openprogress(this);
            for (LinkageBox.Loop loop : select_beans) {
                loop.setLoopCode(loop.getLoopCode().substring(loop.getLoopCode().length() - 1));
            }
            String s = JsonUtils.toJson(select_beans);
            if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(companyId) || TextUtils.isEmpty(stationId)
                    || TextUtils.isEmpty(communityId) || TextUtils.isEmpty(buildingCodeId)) {
                CustomProgress.closeprogress();
                ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "数据异常");
                return;
            }
            HttpRequestHelper.getInstance().createLinkageBox(URL_CREATE_LINKAGE_BOX, this, TAG_VELLOY,
                    cityId, companyId, stationId, stationName, communityId, buildingCodeId, et_loop_code.getText().toString(),
                    detailsAddress, s, this);
        } else {
            showError(getResources().getString(R.string.common_error_msg));
        }
    }


    /**
     * The detail branch fills every location field from the response and replaces select_beans
     * with the box's loops. It then rebuilds select_riser from those loops, so conflict checks
     * also cover the saved loops. Empty data returns after the progress dialog has closed.
     */
    @Override
    public void requestSuccess(String url, String data, String res) {
        CustomProgress.closeprogress();
        switch (url) {
            case URL_FIND_LINKAGE_BOX_DETAIL: // 获取联动箱详情
                if (TextUtils.isEmpty(data)) return;
                LinkageBox linkageBox = JsonUtils.object(data, LinkageBox.class);
                linkageBoxCode = linkageBox.getLinkageBoxCode();
                // This write re-enters the TextWatcher. Because linkageBoxCode already holds the
                // same value, no further lookup follows once isFirst is false.
                et_loop_code.setText(linkageBox.getLinkageBoxCode());
                tv_loop_address.setText(linkageBox.getCommunityName() + linkageBox.getBuildingName());
                select_beans = linkageBox.getEmpLoopReqVOs();
                loopCreateAdapter.setList(select_beans);
                if (select_beans.size() > 0) {
                    rv_loop.setVisibility(View.VISIBLE);
                } else {
                    rv_loop.setVisibility(View.GONE);
                }
                cityId = linkageBox.getCityId();
                companyId = linkageBox.getCompanyId();
                stationId = linkageBox.getStationId();
                stationName = linkageBox.getStationName();
                communityId = linkageBox.getCommunityId();
                communityName = linkageBox.getCommunityName();
                buildingCodeId = linkageBox.getBuildingCodeId();
                buldingName = linkageBox.getBuildingName();
                companyName = linkageBox.getCompanyName();
                detailsAddress = linkageBox.getAddress();
                // The old preselection indexes are cleared because they referred to the previous
                // box's loops.
                selectRiserPositionMap.clear();
                selectUnitPositionMap.clear();
                select_riser.clear();
                for (LinkageBox.Loop loop : linkageBox.getEmpLoopReqVOs()) {
                    select_riser.put(loop.getHouseUnit() + "_" + loop.getMainRiserCode(), loop.getLoopCode());
                }
                setBtnState();
                btnPading();
                break;
            // A successful create simply closes the screen.
            case URL_CREATE_LINKAGE_BOX: // 创建联动箱
                CustomProgress.closeprogress();
                finish();
                break;
        }
    }

    @Override
    public void requestFail(String url, String data, int received, String error) {
        CustomProgress.closeprogress();
        switch (url) {
            case URL_FIND_LINKAGE_BOX_DETAIL: // 获取联动箱详情
                if (isDetails) {
                    tv_no_data.setVisibility(View.VISIBLE);
                    btnCancleOrder.setVisibility(View.GONE);
                    llayout_content.setVisibility(View.GONE);
                }
                select_beans.clear();
                loopCreateAdapter.setList(select_beans);
                if (select_beans.size() > 0) {
                    rv_loop.setVisibility(View.VISIBLE);
                } else {
                    rv_loop.setVisibility(View.GONE);
                }
                break;
            case URL_CREATE_LINKAGE_BOX: // 创建联动箱
                showError(error);
                break;
        }

    }

    /**
     * Enables submit only when the address text and code text are non-empty and there is at least
     * one loop. Every loop must have a size, unit and riser. For example, a loop with unit and
     * riser but no house lookup yet (size null) keeps the button disabled. A size of "0" passes
     * here and is rejected later in submit.
     */
    private void setBtnState() {
        boolean flag = false;
        if (TextUtils.isEmpty(tv_loop_address.getText().toString()) ||
                TextUtils.isEmpty(et_loop_code.getText().toString()) ||
                TextUtils.isEmpty(et_loop_code.getText().toString())) {
            flag = false;
        } else {
            flag = true;
        }
        if (select_beans != null && select_beans.size() > 0) {
            for (LinkageBox.Loop loop : select_beans) {
                if (TextUtils.isEmpty(loop.getSize()) || TextUtils.isEmpty(loop.getHouseUnit())
                        || TextUtils.isEmpty(loop.getMainRiserCode())) {
                    flag = false;
                    break;
                }
            }
        } else {
            // 没有回路时不可提交
            flag = false;
        }
        btnCancleOrder.setButtonState(flag);
    }

    /**
     * Turns adapter clicks into actions: type 0 picks a unit, 1 a riser, 2 opens the houses screen
     * and 3 deletes the loop. The position always indexes into select_beans.
     */
    class LoopAdapterListener implements LinkageLoopCreateAdapter.LoopItemClickListener {

        @Override
        public void loopItemClick(int closeType, int position) {
            switch (closeType) {
                case 0: // 点击单元
                    getLoopUnitList(position);
                    break;
                case 1: // 点击 立管
                    getMainRiserCodeList(position);
                    break;
                case 2: // 点击 选择完成的房产

                    houseList = select_beans.get(position).getEmpAssociationHouse();

                    // The houses screen opens only when the loop has a riser and a non-empty house
                    // list.
                    if (TextUtils.isEmpty(select_beans.get(position).getMainRiserCode()) || houseList == null || houseList.size() <= 0) {
                        ToastAlone.showToastShort(LinkageBoxCreateActivity.this, "请选择立管");
                        return;
                    }
                    // Seeds the selection with houses already marked "01", keyed
                    // loopCode_houseCodeId_01, without overwriting entries that are already
                    // present.
                    for (LinkageBox.AssociationHouse info : houseList) {
                        if (TextUtils.equals("01", info.getAssociationStatus())) {
                            if (mSelectItemData.get(select_beans.get(position).getLoopCode() + "_" + info.getHouseCodeId() + "_" + info.getAssociationStatus()) == null) {
                                mSelectItemData.put(select_beans.get(position).getLoopCode() + "_" + info.getHouseCodeId() + "_" + info.getAssociationStatus(), info);
                            }
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("communityId", communityId);
                    bundle.putString("buldingid", buildingCodeId);
                    // The position is echoed back in the result and picks the loop to update in
                    // onActivityResult.
                    bundle.putInt("position", position);
                    bundle.putString("houseUnit", select_beans.get(position).getHouseUnit());
                    bundle.putString("mainRiserCode", select_beans.get(position).getMainRiserCode());
                    bundle.putString("loopCode", select_beans.get(position).getLoopCode());
                    bundle.putSerializable("masterDataSelectBeanList", (Serializable) houseList); // 之前已经添加的房产
                    bundle.putSerializable("data", (Serializable) mSelectItemData); // 当前选择的项目
                    readyGoForResult(LinkageBoxHouseSelectActivity.class, 10075, bundle);
                    break;
                case 3: // 删除当前回路数据
                    // After confirmation, this frees the loop's unit_riser claim, drops its
                    // preselection indexes, removes the row and refreshes visibility and button
                    // state.
                    DialogViewUtils.showDialog1Button2(LinkageBoxCreateActivity.this, "温馨提示", "是否确认删除，删除后将不再显示该回路信息", new BaseDialog.BaseDialog2Listener() {
                        @Override
                        public void rightOnclick() {
                            // 删除当前已经选择的立管
                            select_riser.remove(select_beans.get(position).getHouseUnit() + "_" + select_beans.get(position).getMainRiserCode());
                            if (select_beans.get(position).getEmpAssociationHouse() != null) {
                                for (LinkageBox.AssociationHouse associationHouse : select_beans.get(position).getEmpAssociationHouse()) {
                                    if (select_riser.get(select_beans.get(position).getHouseUnit() + "_" + select_beans.get(position).getMainRiserCode()) != null) {
                                        select_riser.remove(select_beans.get(position).getHouseUnit() + "_" + select_beans.get(position).getMainRiserCode());
                                    }
                                }
                            }
                            // Computed before the removal, because the loop is no longer reachable
                            // through position afterwards.
                            String loopcode_ = select_beans.get(position).getLoopCode().contains("回路") ? select_beans.get(position).getLoopCode().substring(select_beans.get(position).getLoopCode().length() - 1) : select_beans.get(position).getLoopCode();
                            selectUnitPositionMap.remove(loopcode_);
                            selectRiserPositionMap.remove(loopcode_);
                            select_beans.remove(position);
                            loopCreateAdapter.setList(select_beans);
                            if (select_beans.size() > 0) {
                                rv_loop.setVisibility(View.VISIBLE);
                            } else {
                                rv_loop.setVisibility(View.GONE);
                            }
                            setBtnState();
                        }

                        @Override
                        public void leftOnclick() {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
