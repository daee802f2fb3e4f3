/*
 * Implements a form section for replacing a device in after-sale service. In edit mode it collects
 * the new device, whether it was unpacked, a fault reason, a brand and a production number; in
 * view mode it hides the controls. Device, brand and production number are picked in other
 * activities started from the host fragment, and onActivityResult_2 routes each result back by
 * request code. Every user change calls mListener.onDataChange, and the host reads the values back
 * through the getters and isMustEditComplete. setData must run before the device picker,
 * getDeviceType or getMasterDevice, since they read the house, contract, work order and device
 * type it stores.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.ServiceDeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.customer.device.BrandNameActivty;
import com.pridezo.emp.ui.order.customer.device.DeviceSelectActivity;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 售后服务 - 设备更换
 */
public class AfterSaleServiceDeviceReplaceView extends BaseView implements View.OnClickListener {
    /**
     * The bound views come in groups: a value view, a red "must" marker, an arrow or scan icon,
     * and, for the production number, an editable field plus a read-only copy used in view mode.
     */
    @BindView(R.id.tv_after_sale_service_device_replace_device)
    TextView tv_after_sale_service_device_replace_device;
    @BindView(R.id.tv_after_sale_service_device_replace_device_must)
    TextView tv_after_sale_service_device_replace_device_must;
    @BindView(R.id.iv_after_sale_service_device_replace_device)
    ImageView iv_after_sale_service_device_replace_device;
    @BindView(R.id.cb_after_sale_service_device_replace_unpacking_yes)
    CheckBox cb_after_sale_service_device_replace_unpacking_yes;
    @BindView(R.id.tv_after_sale_service_device_replace_unpacking_yes)
    TextView tv_after_sale_service_device_replace_unpacking_yes;
    @BindView(R.id.cb_after_sale_service_device_replace_unpacking_no)
    CheckBox cb_after_sale_service_device_replace_unpacking_no;
    @BindView(R.id.tv_after_sale_service_device_replace_unpacking_no)
    TextView tv_after_sale_service_device_replace_unpacking_no;
    @BindView(R.id.tv_after_sale_service_device_replace_unpacking_must)
    TextView tv_after_sale_service_device_replace_unpacking_must;
    @BindView(R.id.tv_after_sale_service_device_replace_unpacking_show)
    TextView tv_after_sale_service_device_replace_unpacking_show;
    @BindView(R.id.tv_after_sale_service_device_replace_fault_reason)
    TextView tv_after_sale_service_device_replace_fault_reason;
    @BindView(R.id.iv_after_sale_service_device_replace_fault_reason)
    ImageView iv_after_sale_service_device_replace_fault_reason;
    @BindView(R.id.tv_after_sale_service_device_replace_brand)
    TextView tv_after_sale_service_device_replace_brand;
    @BindView(R.id.tv_after_sale_service_device_replace_brand_must)
    TextView tv_after_sale_service_device_replace_brand_must;
    @BindView(R.id.iv_after_sale_service_device_replace_brand)
    ImageView iv_after_sale_service_device_replace_brand;
    @BindView(R.id.et_after_sale_service_device_replace_product_number)
    EditText et_after_sale_service_device_replace_product_number;
    @BindView(R.id.tv_after_sale_service_device_replace_product_number_show)
    TextView tv_after_sale_service_device_replace_product_number_show;
    @BindView(R.id.iv_after_sale_service_device_replace_product_number)
    ImageView iv_after_sale_service_device_replace_product_number;
    @BindView(R.id.tv_after_sale_service_device_replace_product_number_must)
    TextView tv_after_sale_service_device_replace_product_number_must;
    // 换新设备类型
    private int mServiceDeviceType;
    // 房屋id
    private String mHouseId;
    // 合同编号
    private String mContractNo;
    /**
     * The four services below are fetched from ServiceFactory in initView(AttributeSet) and
     * queried synchronously on the UI thread.
     */
    private ISysDictionaryService mISysDictionaryService;
    private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    private IHousePropertyService mIHousePropertyService;
    private ICustomerInfoService mICustomerInfoService;

    /**
     * Currently chosen new device. It is set by setDataView, by the picker result, or by
     * getMasterDevice when exactly one candidate exists, and getDeviceCompany fills in its company
     * and station ids.
     */
    private EmpEquipmentInfoPo mEmpEquipmentInfoPo;
    //故障原因id
    private String mFaultReasonId;
    //区分新建和查看
    private boolean mIsEdit = true;
    //workOrderId
    private int mWorkOrderId;
    /**
     * Activities are started through this fragment, so their results arrive at the fragment rather
     * than at this view and reach onActivityResult_2 only if the fragment passes them on.
     */
    private Fragment mFragment;
    /**
     * Never null-checked, so it must be non-null wherever the change callbacks can run.
     */
    private AfterSaleServiceViewOnListener mListener;

    /**
     * Only stores values. Nothing is reloaded here, so call getMasterDevice afterwards if the
     * device should be preselected.
     */
    public void setData(int serviceDeviceType, String houseId, int workOrderId, String mContractNo) {
        this.mServiceDeviceType = serviceDeviceType;
        this.mHouseId = houseId;
        this.mWorkOrderId = workOrderId;
        this.mContractNo = mContractNo;
    }

    /**
     * @param context
     * @param fragment
     */
    public AfterSaleServiceDeviceReplaceView(Context context, Fragment fragment, AfterSaleServiceViewOnListener listener, boolean isEdit) {
        // The fragment, listener and edit flag are stored before initView() runs, because initView
        // branches on mIsEdit and its handlers use the listener.
        super(context);
        this.mFragment = fragment;
        this.mListener = listener;
        this.mIsEdit = isEdit;
        initView();
    }

    /**
     * Obtains the service instances used by the picker, the required-serial check and
     * getMasterDevice.
     */
    @Override
    protected void initView(AttributeSet attrs) {
        mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mProductMaterialSnRequiredConfigService = (ProductMaterialSnRequiredConfigService) ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mICustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    private void initView() {
        // In read-only mode the inputs, arrows and must markers are hidden and the method returns
        // before any click or text listener is attached, so the section cannot be edited at all.
        if (mIsEdit != true) {
            iv_after_sale_service_device_replace_device.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_device_must.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_unpacking_must.setVisibility(View.GONE);
            cb_after_sale_service_device_replace_unpacking_yes.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_unpacking_yes.setVisibility(View.GONE);
            cb_after_sale_service_device_replace_unpacking_no.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_unpacking_no.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_unpacking_show.setVisibility(View.VISIBLE);
            iv_after_sale_service_device_replace_fault_reason.setVisibility(View.GONE);
            tv_after_sale_service_device_replace_brand_must.setVisibility(View.GONE);
            iv_after_sale_service_device_replace_brand.setVisibility(View.GONE);
            et_after_sale_service_device_replace_product_number.setVisibility(View.GONE);
            iv_after_sale_service_device_replace_product_number.setVisibility(View.GONE);
            return;
        }
        //------------拆封情况------------
        cb_after_sale_service_device_replace_unpacking_yes.setOnClickListener(this);
        // Both the checkbox and its label are wired, so tapping either text or box selects that
        // option.
        tv_after_sale_service_device_replace_unpacking_yes.setOnClickListener(this);
        cb_after_sale_service_device_replace_unpacking_no.setOnClickListener(this);
        tv_after_sale_service_device_replace_unpacking_no.setOnClickListener(this);
        //------------换新设备------------
        tv_after_sale_service_device_replace_device.setOnClickListener(this);
        //------------故障原因------------
        tv_after_sale_service_device_replace_fault_reason.setOnClickListener(this);
        //------------品牌--------------
        tv_after_sale_service_device_replace_brand.setOnClickListener(this);
        //------------更换设备生产编号------------
        iv_after_sale_service_device_replace_product_number.setOnClickListener(this);
        // The watcher also fires on setText calls, so filling the field from a scan or from
        // setDataView notifies the listener too.
        et_after_sale_service_device_replace_product_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Zero is View.VISIBLE. The listener is told about typing only while the
                // production number is marked required, which is the only case where it affects
                // isMustEditComplete.
                if (0 == tv_after_sale_service_device_replace_product_number_must.getVisibility()) {
                    mListener.onDataChange();
                }
            }
        });
    }

    /**
     * Fills the section from an existing record. Null or empty arguments leave the current value
     * in place, except that an empty fault cause in view mode is shown as a single space.
     */
    public void setDataView(EmpEquipmentInfoPo empEquipmentInfoPo, String faultCause, String faultCauseId, String brand, String productCode, String unPack) {
        if (null != empEquipmentInfoPo) {
            mEmpEquipmentInfoPo = empEquipmentInfoPo;
            tv_after_sale_service_device_replace_device.setText(empEquipmentInfoPo.getEquipCodeNo());
        }
        if (!TextUtils.isEmpty(faultCause)) {
            tv_after_sale_service_device_replace_fault_reason.setText(faultCause);
            // The id is stored only together with a non-empty cause text, so an empty cause never
            // overwrites an earlier id.
            mFaultReasonId = faultCauseId;
        } else {
            if (!this.mIsEdit) {
                tv_after_sale_service_device_replace_fault_reason.setText(" ");
            }
        }
        if (!TextUtils.isEmpty(brand)) {
            tv_after_sale_service_device_replace_brand.setText(brand);
        }
        if (!TextUtils.isEmpty(productCode)) {
            et_after_sale_service_device_replace_product_number.setText(productCode);
            // Written to both the editable field and the read-only copy, because only one of them
            // is visible depending on mode.
            tv_after_sale_service_device_replace_product_number_show.setText(productCode);
        }
        // "1" selects unpacked and "0" not unpacked, the same strings getUnpack returns. Any other
        // value leaves both checkboxes as they are.
        if ("1".equals(unPack)) {
            cb_after_sale_service_device_replace_unpacking_yes.setChecked(true);
            tv_after_sale_service_device_replace_unpacking_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            cb_after_sale_service_device_replace_unpacking_no.setChecked(false);
            tv_after_sale_service_device_replace_unpacking_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        } else if ("0".equals(unPack)) {
            cb_after_sale_service_device_replace_unpacking_no.setChecked(true);
            tv_after_sale_service_device_replace_unpacking_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            cb_after_sale_service_device_replace_unpacking_yes.setChecked(false);
            tv_after_sale_service_device_replace_unpacking_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
        }
    }

    public void setCursorVisible(boolean isFocusable) {
        et_after_sale_service_device_replace_product_number.setCursorVisible(isFocusable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_after_sale_service_device_replace;
    }

    /**
     * Every path has to reach onClickEventEnd to pair with the enter call above, so the early
     * returns call it themselves before leaving.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AfterSaleServiceDeviceReplaceView.class);
        Bundle bundle;
        switch (v.getId()) {
            //拆封情况
            case R.id.cb_after_sale_service_device_replace_unpacking_no:
            // Makes the two checkboxes behave as a radio pair. A CheckBox toggles itself before
            // this handler runs, so tapping an already checked box would clear it without the
            // explicit setChecked(true) here.
            case R.id.tv_after_sale_service_device_replace_unpacking_no:
                cb_after_sale_service_device_replace_unpacking_no.setChecked(true);
                tv_after_sale_service_device_replace_unpacking_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_after_sale_service_device_replace_unpacking_yes.setChecked(false);
                tv_after_sale_service_device_replace_unpacking_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                mListener.onDataChange();
                break;
            case R.id.cb_after_sale_service_device_replace_unpacking_yes:
            case R.id.tv_after_sale_service_device_replace_unpacking_yes:
                cb_after_sale_service_device_replace_unpacking_yes.setChecked(true);
                tv_after_sale_service_device_replace_unpacking_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_after_sale_service_device_replace_unpacking_no.setChecked(false);
                tv_after_sale_service_device_replace_unpacking_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                mListener.onDataChange();
                break;
            //更换设备生产编号
            case R.id.iv_after_sale_service_device_replace_product_number:
                // Opens the scanner with request code 10029. The scanned text comes back as
                // SCAN_RESULT and is written into the production number field.
                bundle = new Bundle();
                bundle.putInt("alarmType", 6);
                readyGoForResult(ScanNumberActivity.class, 10029, bundle);
                break;
            //更换设备品牌
            case R.id.tv_after_sale_service_device_replace_brand:
                bundle = new Bundle();
                // The current brand text is passed under "type". The picker answers under the same
                // key with a BrandPo, handled for request code 10095.
                bundle.putString("type", tv_after_sale_service_device_replace_brand.getText().toString());
                readyGoForResult(BrandNameActivty.class, 10095, bundle);
                break;
            //新设备
            case R.id.tv_after_sale_service_device_replace_device:
                // Without a configured device type the picker would have nothing to filter by, so
                // the user is told to configure one and no activity starts.
                if (TextUtils.isEmpty(getDeviceType())) {
                    ToastAlone.toast(mContext, "请配置设备类型");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                bundle = new Bundle();
                bundle.putString(IntentKey.HOUSE_PROPERTY_ID, mHouseId);
                bundle.putString(IntentKey.CONTRACT_NO, mContractNo);
                bundle.putString(IntentKey.WORK_ORDER_ID, mWorkOrderId + "");
                bundle.putString(IntentKey.DEVICE_TYPE, getDeviceType());
                // An empty id is sent when no device has been chosen yet.
                bundle.putString(IntentKey.DEVICE_ID, mEmpEquipmentInfoPo != null ? mEmpEquipmentInfoPo.getEquipmentId() : "");
                bundle.putInt("serviceHandleType", AfterSaleServiceHandleType.replace.getCode());
                readyGoForResult(DeviceSelectActivity.class, 10097, bundle);
                break;
            // 故障原因
            case R.id.tv_after_sale_service_device_replace_fault_reason:
                final List<String> sysFaultReason = new ArrayList<>();
                // Fault reasons come from the AFTER_SALE_FAULT_CAUSE dictionary. With none
                // available the dialog is not shown, so a free-text reason cannot be entered
                // either.
                final List<SysDictionaryPo> sysDictionaryPos = mISysDictionaryService.findByType(DictionaryType.AFTER_SALE_FAULT_CAUSE);
                if (null == sysDictionaryPos || 0 == sysDictionaryPos.size()) {
                    ToastAlone.toast(mContext, "暂无数据");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                for (SysDictionaryPo po : sysDictionaryPos) {
                    sysFaultReason.add(po.getDictName());
                }
                // Preselects the entry that matches the shown text. Example: with names [A, B] and
                // text "B", defaultIndex is 1 and a bare "其他:" entry is appended at index 2.
                int defaultIndex = -1;
                if (!TextUtils.isEmpty(tv_after_sale_service_device_replace_fault_reason.getText().toString())) {
                    for (int i = 0; i < sysFaultReason.size(); i++) {
                        if (sysFaultReason.get(i).equals(tv_after_sale_service_device_replace_fault_reason.getText().toString())) {
                            defaultIndex = i;
                            break;
                        }
                    }
                }
                // Text that matches no dictionary name is custom. Example: names [A, B] and text
                // "X" give defaultIndex 2 and a third entry "其他:X", so the dialog opens on the
                // custom entry.
                if (-1 == defaultIndex && !TextUtils.isEmpty(tv_after_sale_service_device_replace_fault_reason.getText().toString())) {
                    defaultIndex = sysFaultReason.size();
                    sysFaultReason.add("其他:" + tv_after_sale_service_device_replace_fault_reason.getText().toString());
                } else {
                    sysFaultReason.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "故障原因", defaultIndex, true, "请输入", sysFaultReason, true, true, true, new DialogViewUtils.DialogListItemListener() {
                    @Override
                    public void itemClick(int position, String text) {
                        // The prefix is stripped so only the reason text is shown and later
                        // returned by getFaultCause.
                        tv_after_sale_service_device_replace_fault_reason.setText(text.replace("其他:", ""));
                        // Positions below the dictionary size line up with sysDictionaryPos and
                        // give a real id. The appended custom entry sits at position size, so its
                        // id is cleared to an empty string.
                        if (position < sysDictionaryPos.size()) {
                            mFaultReasonId = sysDictionaryPos.get(position).getDictId().intValue() + "";
                        } else {
                            mFaultReasonId = "";
                        }
                        mListener.onDataChange();
                    }
                });
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returns true for any of the three request codes this view issues, whether or not the result
     * was RESULT_OK, and false for all other codes.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (10097 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                mEmpEquipmentInfoPo = (EmpEquipmentInfoPo) data.getSerializableExtra("EquipmentInfo");
                tv_after_sale_service_device_replace_device.setText(mEmpEquipmentInfoPo.getEquipCodeNo());
                // The required marker is reset first and shown again only when a serial-required
                // config row exists for the device's material number, so it never stays on from a
                // previous device.
                tv_after_sale_service_device_replace_product_number_must.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mEmpEquipmentInfoPo.getMaterialNo())) {
                    ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
                    productMaterialSnRequiredConfigPo.setMaterialNo(mEmpEquipmentInfoPo.getMaterialNo());
                    if (mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo).size() > 0) {
                        tv_after_sale_service_device_replace_product_number_must.setVisibility(View.VISIBLE);
                    }
                }
                mListener.onDataChange();
                // Runs after the marker update and listener call, and clears company and station
                // ids until the server answers.
                getDeviceCompany();
            }
            return true;
        } else if (10095 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The brand picker returns a BrandPo under the same "type" key that was used for
                // the request.
                BrandPo brandPo = (BrandPo) data.getSerializableExtra("type");
                tv_after_sale_service_device_replace_brand.setText(brandPo.getBrandName());
                mListener.onDataChange();
            }
            return true;
        } else if (10029 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String scanNumber = data.getStringExtra("SCAN_RESULT");
                et_after_sale_service_device_replace_product_number.setText(scanNumber);
                mListener.onDataChange();
            }
            return true;
        }
        return false;
    }

    /***
     * 判断View当中的值是否可以完成编辑
     * @return
     */
    public boolean isMustEditComplete() {
        if (TextUtils.isEmpty(tv_after_sale_service_device_replace_device.getText())) {
            return false;
        }
        if (!(cb_after_sale_service_device_replace_unpacking_yes.isChecked() || cb_after_sale_service_device_replace_unpacking_no.isChecked())) {
            return false;
        }
        if (View.VISIBLE == tv_after_sale_service_device_replace_product_number_must.getVisibility() && TextUtils.isEmpty(et_after_sale_service_device_replace_product_number.getText())) {
            return false;
        }
        return true;
    }

    /***
     * 获取设备数据
     * @return
     */
    public EmpEquipmentInfoPo getDeviceData() {
        // May be null until a device is set or picked, and its company and station ids may still
        // be empty while getDeviceCompany is in flight.
        return mEmpEquipmentInfoPo;
    }

    /***
     * 获取故障原因
     * @return
     */
    public String getFaultCause() {
        // Returns the text as shown, so a custom reason comes back without the "其他:" prefix and a
        // dictionary reason as its name.
        if (!TextUtils.isEmpty(tv_after_sale_service_device_replace_fault_reason.getText())) {
            return tv_after_sale_service_device_replace_fault_reason.getText().toString();
        }
        return "";
    }

    /***
     * 获取故障原因索引id
     * @return
     */
    public String getFaultCauseId() {
        // Null until a cause is set or picked, and an empty string for a custom cause.
        return mFaultReasonId;
    }

    /***
     * 获取品牌
     * @return
     */
    public String getNewBrand() {
        if (!TextUtils.isEmpty(tv_after_sale_service_device_replace_brand.getText())) {
            return tv_after_sale_service_device_replace_brand.getText().toString();
        }
        return "";
    }

    /***
     * 获取产品编码
     * @return
     */
    public String getNewProductCode() {
        if (!TextUtils.isEmpty(et_after_sale_service_device_replace_product_number.getText())) {
            return et_after_sale_service_device_replace_product_number.getText().toString();
        }
        return "";
    }

    /***
     * 获取是否拆封状态
     * @return
     */
    public String getUnpack() {
        // Maps the checkbox pair to "1" or "0", the same values setDataView accepts. It returns ""
        // only when neither box is checked.
        if (cb_after_sale_service_device_replace_unpacking_yes.isChecked()) {
            return "1";
        } else if (cb_after_sale_service_device_replace_unpacking_no.isChecked()) {
            return "0";
        }
        return "";
    }

    /***
     * 跳转
     * @param targetClass
     * @param requestCode
     * @param bundle
     */
    private void readyGoForResult(Class<?> targetClass, int requestCode, Bundle bundle) {
        // The intent is built on the view's context but launched through the fragment, so the
        // request code comes back to that fragment.
        Intent newIntent = new Intent(mContext, targetClass);
        if (null != bundle) {
            newIntent.putExtras(bundle);
        }
        mFragment.startActivityForResult(newIntent, requestCode);
    }

    /**
     * Maps the stored service device type to a device-type code through BaseApplication for four
     * kinds of appliance. Any other value, including the int default before setData, gives "",
     * which the device click treats as not configured.
     */
    private String getDeviceType() {
        if (ServiceDeviceType.HEATING_FURNACE.getCode() == mServiceDeviceType) {
            // 采暖炉
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.COOKER.getCode() == mServiceDeviceType) {
            // 灶具
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.HEATER.getCode() == mServiceDeviceType) {
            // 热水器
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.RANGE_HOOD.getCode() == mServiceDeviceType) {
            // 油烟机
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        }
        return "";
    }

    /**
     * Preselects the new device when the house has exactly one usable device of this type.
     */
    public void getMasterDevice() {
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        equipmentInfoPo.setHousePropertyId(mHouseId);
        // findById is used only to read the family type, and its result is dereferenced without a
        // null check.
        HousePropertyPo housePropertyPo = mIHousePropertyService.findById(mHouseId);
        // The contract number narrows the lookup only when the family type is "2"; for other types
        // an empty string is passed.
        List<EmpEquipmentInfoPo> empEquipmentInfoPoList = mICustomerInfoService.getEquipmentInfosByDevice(mHouseId, getDeviceType(), "2".equals(housePropertyPo.getFamilyType()) ? mContractNo : "");
        List<EmpEquipmentInfoPo> equipmentInfoPoList_1 = new ArrayList<>();
        if (null != empEquipmentInfoPoList && 0 < empEquipmentInfoPoList.size()) {
            for (EmpEquipmentInfoPo empEquipmentInfoPo : empEquipmentInfoPoList) {
                // Devices with an empty status are kept, and those marked REMOVED or DEACTIVATED
                // are dropped. Example: three devices with two removed leave one, which is then
                // selected.
                if (TextUtils.isEmpty(empEquipmentInfoPo.getStatus()) || (!empEquipmentInfoPo.getStatus().equals(EquipmentStatus.REMOVED.getCode()) && !empEquipmentInfoPo.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode()))) {
                    equipmentInfoPoList_1.add(empEquipmentInfoPo);
                }
            }
        }
        // With zero or several candidates nothing changes, and the user must pick the device
        // manually.
        if (1 == equipmentInfoPoList_1.size()) {
            mEmpEquipmentInfoPo = equipmentInfoPoList_1.get(0);
            tv_after_sale_service_device_replace_device.setText(mEmpEquipmentInfoPo.getEquipCodeNo());
            // Same reset-then-check of the serial-required marker as the picker result, so both
            // selection paths set the production-number requirement the same way.
            tv_after_sale_service_device_replace_product_number_must.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mEmpEquipmentInfoPo.getMaterialNo())) {
                ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo = new ProductMaterialSnRequiredConfigPo();
                productMaterialSnRequiredConfigPo.setMaterialNo(mEmpEquipmentInfoPo.getMaterialNo());
                if (mProductMaterialSnRequiredConfigService.findList(productMaterialSnRequiredConfigPo).size() > 0) {
                    tv_after_sale_service_device_replace_product_number_must.setVisibility(View.VISIBLE);
                }
            }
            mListener.onDataChange();
            getDeviceCompany();
        }
    }

    /**
     * Looks up the company and station ids for the chosen device by serial, material and sales
     * order number. mContext is cast to Activity, so this view must be created with an Activity
     * context.
     */
    private void getDeviceCompany() {
        // Cleared first so a failed or pending lookup leaves both ids empty rather than holding
        // values from an earlier lookup.
        mEmpEquipmentInfoPo.setCompanyId("");
        mEmpEquipmentInfoPo.setStationId("");
        // The device object is captured so a late response updates the device that was asked
        // about, even if mEmpEquipmentInfoPo has since been replaced.
        final EmpEquipmentInfoPo requestedDevice = mEmpEquipmentInfoPo;
        HttpRequestHelper.getInstance().findCompanyInfoBySnAndMaterialNo((Activity) this.mContext, this.mContext.getClass().getName(), this.mEmpEquipmentInfoPo.getEquipCodeNo(), this.mEmpEquipmentInfoPo.getMaterialNo(), this.mEmpEquipmentInfoPo.getSalesOrderNo(), new RequestListener() {
            @Override
            public void requestSuccess(String interfaceNo, String response, String msg) {
                try {
                    JSONObject object = new JSONObject(response);
                    // If companyId parses but stationId is missing, getString throws after
                    // companyId is set, leaving companyId filled and stationId empty.
                    requestedDevice.setCompanyId(object.getString("companyId"));
                    requestedDevice.setStationId(object.getString("stationId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves both ids as the empty strings set before the call.
            @Override
            public void requestFail(String interfaceNo, String response, int statusCode, String msg) {
            }
        });
    }
}
