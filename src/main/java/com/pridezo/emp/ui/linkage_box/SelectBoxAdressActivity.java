/*
 * Lets the user choose an address made of a service company, a service station, a community, a
 * building and free-text details, then returns those choices to the calling screen. Starting
 * values come from the launching bundle in initByBundle. initViewsAndEvents then either loads the
 * company list for multi-company users or takes the company and station from the logged-in user.
 * Company and station are picked in bottom-sheet lists whose positions index parallel name and
 * record lists, while community and building are picked on separate screens whose results arrive
 * in onActivityResult. After each of these changes setButtonStyle runs, enabling the confirm
 * button once all five fields show text.
 */
package com.pridezo.emp.ui.linkage_box;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.SvcOrderServiceCompanyServiceImpl;
import com.pridezo.bussinesslogic.order.service.SvcOrderServiceCompanyService;
import com.pridezo.dataaccess.basedata.domain.SvcCommunityPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.SearchBuldingsActivity;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageHouseActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ButtonView1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectBoxAdressActivity extends BaseActivity implements RequestListener {
    private final String TAG = SelectBoxAdressActivity.class.getSimpleName();

    @BindView(R.id.rly_company)
    RelativeLayout rly_company;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.iv_right_company)
    ImageView iv_right_company;

    @BindView(R.id.rly_service_station)
    RelativeLayout rly_service_station;
    @BindView(R.id.tv_service_station)
    TextView tv_service_station;
    @BindView(R.id.iv_right_service_station)
    ImageView iv_right_service_station;

    @BindView(R.id.rly_house)
    RelativeLayout rly_house;//小区选择
    @BindView(R.id.tv_xiaoqu)
    TextView tv_xiaoqu;//小区显示

    @BindView(R.id.relat_buld)
    RelativeLayout relat_buld;
    @BindView(R.id.tv_bulding)
    TextView tv_bulding;//楼栋显示

    @BindView(R.id.et_details_address)
    EditText et_details_address;//详细地址显示

    @BindView(R.id.btnCancleOrder)
    ButtonView1 btnCancleOrder;

    /**
     * cityId is not read from the bundle; it is filled from the user bean, from the single
     * company's record, or from the company picked in the dialog.
     */
    private String cityId = null;
    private String companyId = null;
    private String companyName = null;
    private String stationId = null;
    private String stationName = null;
    private String communityId = null;
    private String communityName = null;
    private String buldingName = null;
    private String buldingid;
    private String detailsAddress;//详细地址
    /**
     * Built in the same loop and order as svcCompanyInfoList, so a dialog position on these names
     * also picks the matching company record.
     */
    private List<String> mCompanyList = new ArrayList<>();
    private List<EmpSvcStationStorageBean> stationStorageBeanList = new ArrayList<>();
    /**
     * Kept in the same order as stationStorageBeanList, so a station dialog position indexes both
     * lists.
     */
    private List<String> mStationList = new ArrayList<>();

    private SvcCompanyInfoService mSvcCompanyInfoService;
    private List<SvcCompanyInfoPo> svcCompanyInfoList;
    private SvcOrderServiceCompanyService mSvcOrderServiceCompanyService;


    /**
     * -1 means no row is preselected in the dialog; picking a company resets the station position
     * to -1 because the station list is rebuilt.
     */
    private int company_se_position = -1;
    private int station_se_position = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_box_adress;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    /**
     * A missing key leaves the field null. stationId is not read here, so a station id is only set
     * by an automatic single-station choice, a dialog pick or the user bean.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        buldingid = bundle.getString("buldingid");
        buldingName = bundle.getString("buldingName");
        communityName = bundle.getString("communityName");
        communityId = bundle.getString("communityId");
        detailsAddress = bundle.getString("detailsAddress");
        companyName = bundle.getString("companyName");
        companyId = bundle.getString("companyId");
        stationName = bundle.getString("stationName");


    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("选择地址");

        rly_house.setOnClickListener(this);
        btnCancleOrder.setOnClickListener(this);
        relat_buld.setOnClickListener(this);
        btnCancleOrder.setClickable(false);//默认不可点击
        btnCancleOrder.setButtonState(false);
        // Created before any station loading, because getStationByCompany calls this service.
        mSvcOrderServiceCompanyService = (SvcOrderServiceCompanyService) ServiceFactory.getService(SvcOrderServiceCompanyServiceImpl.class);
        // Multi-company users get a company list to pick from; the else branch fixes company and
        // station from the logged-in user.
        if (BaseApplication.getInstance().isManyCompany()) {
            mSvcCompanyInfoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            svcCompanyInfoList = mSvcCompanyInfoService.findSvcCompanyInfo();

            if (svcCompanyInfoList != null) {
                for (SvcCompanyInfoPo svcCompanyInfoPo : svcCompanyInfoList) {
                    // Strips the fixed suffix text from each company name before it is shown and
                    // later returned as companyName.
                    String cmName = svcCompanyInfoPo.getCompanyName().replace("有限公司", "");
                    mCompanyList.add(cmName);
                }
            }
            // Preloads stations for a company id passed in, so the station dialog works before any
            // company is picked.
            if (!TextUtils.isEmpty(companyId)) {
                stationStorageBeanList = getStationByCompany(companyId);
                if (stationStorageBeanList != null) {
                    for (EmpSvcStationStorageBean empSvcStationStorageBean : stationStorageBeanList) {
                        String sstName = empSvcStationStorageBean.getStationName();
                        mStationList.add(sstName);
                    }
                }
            }
            // isLoad true keeps a station name from the bundle when the company has several
            // stations.
            checkCompanStationList(true);
        } else {
            // Arrows are hidden and no click listener is attached to the company or station rows
            // in this branch.
            iv_right_company.setVisibility(View.GONE);
            companyName = BaseApplication.getInstance().getUserBean().serviceCompanyName;
            companyId = BaseApplication.getInstance().getUserBean().serviceCompanyId;
            cityId = BaseApplication.getInstance().getUserBean().cityId;
            iv_right_service_station.setVisibility(View.GONE);
            stationId = BaseApplication.getInstance().getUserBean().stationId;
            stationName = BaseApplication.getInstance().getUserBean().stationName;

        }
        if (!TextUtils.isEmpty(companyName)) {//默认公司
            tv_company.setText(companyName);
        }
        if (!TextUtils.isEmpty(stationName)) {//默认服务站
            tv_service_station.setText(stationName);
        }
        if (!TextUtils.isEmpty(communityName)) {//默认小区
            tv_xiaoqu.setText(communityName);
        }
        if (!TextUtils.isEmpty(buldingName)) {//默认楼栋
            tv_bulding.setText(buldingName);
        }
        if (!TextUtils.isEmpty(detailsAddress)) {
            et_details_address.setText(detailsAddress);
        }
        // Puts the cursor at the end of any prefilled text; the cursor stays hidden until the
        // keyboard shows (see onResume).
        et_details_address.setSelection(et_details_address.length());
        setButtonStyle();
        et_details_address.setCursorVisible(false);

        et_details_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_details_address.setSelection(et_details_address.length());
                // Example: typing wraps the text onto a third line; the selection was just moved
                // to the end, so start and end both equal the length n and delete(n-1, n) drops
                // the last character. That edit fires afterTextChanged again, repeating until the
                // text fits in two lines.
                if (et_details_address.getLineCount() > 2) {
                    //删除多余的显示内容 ，实现一直显示2行的功能
                    et_details_address.getText().delete(et_details_address.getSelectionEnd() - 1, et_details_address.getSelectionStart());
                }
                setButtonStyle();
            }
        });
    }

    /**
     * Sets the company and station fields and enables or disables the two rows from the list
     * sizes; isLoad is true on first load and false after a company pick.
     */
    private void checkCompanStationList(boolean isLoad) {//判断跳转到该页面的时候公司服务站的点击事件
        // A single company is chosen automatically and its stations are reloaded, replacing any
        // stations loaded for a company id from the bundle.
        if (mCompanyList.size() == 1) {
            companyName = mCompanyList.get(0);
            companyId = svcCompanyInfoList.get(0).getCompanyId();
            cityId = svcCompanyInfoList.get(0).getCityId();
            stationStorageBeanList = getStationByCompany(svcCompanyInfoList.get(0).getCompanyId());
            mStationList.clear();
            if (stationStorageBeanList != null) {
                for (EmpSvcStationStorageBean empSvcStationStorageBean : stationStorageBeanList) {
                    String sstName = empSvcStationStorageBean.getStationName();
                    mStationList.add(sstName);
                }
            }
            // A single station is chosen automatically and its row stops responding to taps.
            if (mStationList.size() == 1) {
                stationName = mStationList.get(0);
                stationId = stationStorageBeanList.get(0).getStationId() + "";
                iv_right_service_station.setVisibility(View.GONE);
                rly_service_station.setOnClickListener(null);
            } else {
                iv_right_service_station.setVisibility(View.VISIBLE);
            }
            iv_right_company.setVisibility(View.GONE);
        } else {
            // With several companies, mStationList is whatever the caller built for the current
            // company; exactly one entry is auto-selected, with a toast if its name is empty.
            if (mStationList.size() > 0 && mStationList.size() == 1) {
                stationId = stationStorageBeanList.get(0).getStationId() + "";
                stationName = stationStorageBeanList.get(0).getStationName() + "";
                if (TextUtils.isEmpty(stationName)) {
                    ToastAlone.showToastShort(this, "服务站名称为空");
                }
                iv_right_service_station.setVisibility(View.GONE);
                rly_service_station.setOnClickListener(null);
            } else {
                // After a company change (isLoad false) the previous station name is cleared so it
                // is not returned for the new company.
                if (!isLoad) {
                    stationName = "";
                }
                iv_right_service_station.setVisibility(View.VISIBLE);
            }

        }
        // Rows get a listener only when there is more than one choice. Example: one company with
        // three stations leaves the company row inert and makes the station row tappable.
        if (mCompanyList.size() > 1) {
            rly_company.setOnClickListener(this);
        }
        if (mStationList.size() > 1) {
            rly_service_station.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(companyName)) {
            tv_company.setText(companyName);
        }
        if (!TextUtils.isEmpty(stationName)) {
            tv_service_station.setText(stationName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume; the cursor is shown only while the keyboard is up with a
        // positive height.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (height <= 0) {
                    return;
                }
                et_details_address.setCursorVisible(true);
            }

            @Override
            public void keyBoardHide(int height) {
                et_details_address.setCursorVisible(false);
            }
        });

    }

    /**
     * Shared with stationStorageBeanList: getStationByCompany returns this same list object, so
     * clearing one clears the other.
     */
    List<EmpSvcStationStorageBean> listStation;

    private List<EmpSvcStationStorageBean> getStationByCompany(String companyId) {
        if (listStation != null) {
            listStation.clear();
        } else {
            listStation = new ArrayList<>();
        }
        // The service result replaces the list prepared above.
        listStation = mSvcOrderServiceCompanyService.getOrderSationByCompanyId(companyId);

        // Sorts in place using the elements' natural ordering, so callers and the station dialog
        // see the stations in that order.
        Collections.sort(listStation);

        return listStation;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rly_company:
                DialogViewUtils.showBottomListSelect(this,
                        "选择公司",
                        company_se_position,
                        false,
                        "",
                        mCompanyList,
                        false,
                        false,
                        new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int position, String value) {
                                company_se_position = position;
                                station_se_position = -1;
                                tv_company.setText(value);
                                companyName = value;
                                // position indexes svcCompanyInfoList directly because
                                // mCompanyList was built in the same order.
                                cityId = svcCompanyInfoList.get(position).getCityId();
                                companyId = svcCompanyInfoList.get(position).getCompanyId();
                                tv_service_station.setText("");
                                // Any exception here is ignored, and the loop below uses whatever
                                // stationStorageBeanList then holds.
                                try {
                                    stationStorageBeanList.clear();
                                    mStationList.clear();
                                    stationStorageBeanList = getStationByCompany(companyId);
                                } catch (Exception e) {
                                }

                                if (stationStorageBeanList != null) {
                                    for (EmpSvcStationStorageBean empSvcStationStorageBean : stationStorageBeanList) {
                                        String sstName = empSvcStationStorageBean.getStationName();
                                        mStationList.add(sstName);
                                    }
                                }

                                // Passing false clears the station name unless the new company has
                                // exactly one station, which is then auto-selected.
                                checkCompanStationList(false);
                                setButtonStyle();
                            }
                        });
                break;
            case R.id.rly_service_station:
                //选择服务站
                if (mStationList.size() > 0) {
                    DialogViewUtils.showBottomListSelect(this,
                            "选择服务站",
                            station_se_position,
                            false,
                            "",
                            mStationList,
                            false,
                            false,
                            new DialogViewUtils.DialogListItemListener() {
                                @Override
                                public void itemClick(int position, String value) {
                                    tv_service_station.setText(value);
                                    station_se_position = position;
                                    // Appending "" turns the numeric station id into text.
                                    stationId = stationStorageBeanList.get(position).getStationId() + "";
                                    stationName = stationStorageBeanList.get(position).getStationName() + "";
                                    setButtonStyle();
                                }
                            });
                }
                break;
            // Returns every chosen value to the caller and closes; the button is only styled as
            // enabled once setButtonStyle's five fields are filled.
            case R.id.btnCancleOrder://点击按钮将选择的地址信息带回
                StringBuffer mStringBuffer = new StringBuffer();//小区和楼栋
                // address is the community text followed directly by the building text, with no
                // separator.
                mStringBuffer.append(tv_xiaoqu.getText()).append(tv_bulding.getText());

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Appending "" to a null field stores the text "null"; stationName, buldingid and
                // buldingName are stored as they are and may be null.
                bundle.putString("cityId", cityId + "");
                bundle.putString("companyId", companyId + "");
                bundle.putString("companyName", companyName + "");
                bundle.putString("stationId", stationId + "");
                bundle.putString("stationName", stationName);
                bundle.putString("communityId", communityId + "");
                bundle.putString("communityName", communityName + "");
                bundle.putString("buldingid", buldingid);
                bundle.putString("buldingName", buldingName);
                bundle.putString("detailsAddress", et_details_address.getText().toString());//详细地址
                bundle.putString("address", mStringBuffer.toString());//小区和楼栋地址
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.rly_house://跳转到小区列表选择页面
                Bundle bundleType = new Bundle();
                // communityId must hold a decimal integer for Integer.valueOf to parse it; the
                // community screen is opened with request code 1.
                if (communityId != null) {
                    bundleType.putInt("communityId", Integer.valueOf(communityId));
                }
                readyGoForResult(SearchCustomerMessageHouseActivity.class, 1, bundleType);
                break;
            case R.id.relat_buld://选择楼栋号
                // A building can only be chosen after a community; the building screen gets
                // request code 2 and the current building id for preselection.
                if (communityId != null) {
                    Bundle b = new Bundle();
                    b.putString("communityId", communityId + "");
                    b.putBoolean("fromSearchCustomer", true);
                    if (!TextUtils.isEmpty(buldingid)) {

                        b.putString("selecBuildId", buldingid);
                    }
                    readyGoForResult(SearchBuldingsActivity.class, 2, b);
                } else {
                    ToastAlone.showToastShort(this, "请选择小区");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK from a child screen closes this screen too with RESULT_OK and no data;
        // resultCode 2 carries a community, 4 a building, and 10075 passes the child's data up
        // unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == 2) {//选择小区回调
            // data itself is used without a null check; only its extras are checked.
            if (null != data.getExtras()) {
                SvcCommunityPo svcCommunityPo = (SvcCommunityPo) data.getExtras().getSerializable("type");
                communityId = svcCommunityPo.getCommunityId() + "";
                communityName = svcCommunityPo.getCommunityName();
                tv_xiaoqu.setText(svcCommunityPo.getCommunityName());
                tv_bulding.setText("");
                // A new community clears the building id and text, so the confirm button stays
                // disabled until a building is picked again.
                buldingid = "";
            }
            setButtonStyle();
        } else if (resultCode == 4) {//选择楼栋回调

            // The "bulding" extra is read with toString, so it must be present; a missing
            // "buldingid" becomes an empty string.
            buldingName = data.getExtras().get("bulding").toString();
            tv_bulding.setText(data.getExtras().get("bulding").toString());
            buldingid = data.getExtras().get("buldingid") != null ? data.getExtras().get("buldingid").toString() : "";
            setButtonStyle();
        } else if (requestCode == 10075 && resultCode == 10075) {
            setResult(10075, data);
            finish();
        }
        // The superclass handler runs after every branch, including those that called finish.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both request callbacks only close the progress dialog; no response data is used.
     */
    @Override
    public void requestSuccess(String url, String json, String flag) {
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(String url, String json, int status, String flag) {
        CustomProgress.closeprogress();
    }


    /**
     * 设置按钮状态
     */
    private void setButtonStyle() {

        if (!TextUtils.isEmpty(et_details_address.getText().toString()) && !TextUtils.isEmpty(tv_company.getText().toString()) && !TextUtils.isEmpty(tv_service_station.getText().toString()) && !TextUtils.isEmpty(tv_xiaoqu.getText().toString())
                && !TextUtils.isEmpty(tv_bulding.getText().toString())) {
            btnCancleOrder.setButtonState(true);
        } else {
            btnCancleOrder.setButtonState(false);
        }
    }


}
