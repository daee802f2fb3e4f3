package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentInfoServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.EquipmentPartServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentTypeConfigServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.VerificationImageServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentPartService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentTypeConfigService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.material.impl.ProductMaterialSnRequiredConfigServiceImpl;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.capture.CaptureActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.DensityUtils;
import com.pridezo.lib.utils.PermissionUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息编辑信息
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    @BindView(R.id.et_no_install_device_remark_remark)
    RestrictEditTextView et_no_install_device_remark_remark;

    @BindView(R.id.llayout_content)
    LinearLayout llayout_content;

    @BindView(R.id.btnCancleOrder)
    TextView btnCancleOrder;

    @BindView(R.id.device_message_editor_rv)
    RecyclerView device_message_editor_rv;

    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;

    @BindView(R.id.et_device_no)
    EditText et_device_no;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;

    EmpEquipmentInfoPo empEquipmentInfoPo;
    int position;

    private boolean isSupplement = false;
    private String userLevelTaskDetailId;

    private int mScanPosition = -1;
    private int workOrderId;
    private int mScanType = 0;
    private String familyType;
    private String type;
    private IEquipmentInfoService iEquipmentInfoService;
    private BrandPo brandPo;
    private IEquipmentPartService iEquipmentPartService;
    private String workOrderNo;
    private int orderType;
    private IOrderDetailService iOrderDetailService;
    private String areaType = "";
    private ISysDictionaryService mISysDictionaryService;
    private ProductMaterialSnRequiredConfigService mProductMaterialSnRequiredConfigService;
    private boolean isAi;
    private boolean isManyDevice = false;
    private VerificationImageService mVerificationImageService;
    private MdEquipmentTypeConfigService mMdEquipmentTypeConfigService;
    private String housePropertyId;
    private ICustomerInfoService iCustomerInfoService;
    private boolean isCreateMaster;
    private AfterSaleServiceService mAfterSaleServiceService;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private String mEquipmentType;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;


    @Override
    protected void initViewsAndEvents() {
        // Runs first because later steps read fields such as workOrderId, type, familyType,
        // mEquipmentType, isManyDevice and isAi, so any value it takes from the arguments must be
        // in place before the order lookup and the adapter setup.
        initByBundle(getArguments());
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mDeviceAndFacilityControl = new DeviceAndFacilityControl(mContext);
        iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mISysDictionaryService = ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mAfterSaleServiceService = ServiceFactory.getService(AfterSaleServiceServiceImpl.class);
        mProductMaterialSnRequiredConfigService = ServiceFactory.getService(ProductMaterialSnRequiredConfigServiceImpl.class);
        mVerificationImageService = ServiceFactory.getService(VerificationImageServiceImpl.class);
        mMdEquipmentTypeConfigService = ServiceFactory.getService(MdEquipmentTypeConfigServiceImpl.class);
        EmpSvcWorkOrderPo workOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        // If no order is found, workOrderNo and userLevelTaskDetailId stay null and orderType
        // stays 0.
        if (workOrderPo != null) {
            workOrderNo = workOrderPo.getWorkOrderNo();
            orderType = workOrderPo.getOrderType();
            // A null id becomes an empty string rather than "null". An id of 42 becomes "42".
            userLevelTaskDetailId = workOrderPo.getUserLevelTaskDetailId() != null ? workOrderPo.getUserLevelTaskDetailId() + "" : "";
        }
        brandPo = new BrandPo();
        iEquipmentInfoService = ServiceFactory.getService(EquipmentInfoServiceImpl.class);
        iEquipmentPartService = ServiceFactory.getService(EquipmentPartServiceImpl.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        device_message_editor_rv.setLayoutManager(linearLayoutManager);
        device_message_editor_rv.setNestedScrollingEnabled(false);
        RycyclerviewDivider divider = new RycyclerviewDivider(mContext, 0, 1, mContext.getResources().getColor(R.color.color_f3f3f3), true, false);
        device_message_editor_rv.addItemDecoration(divider);
        mSubsidiaryFacilityAdapter = new SubsidiaryFacilityAdapter(mContext);
        // Device type and family type are given to the adapter before it is attached to the list.
        mSubsidiaryFacilityAdapter.setDeviceType(mEquipmentType);
        mSubsidiaryFacilityAdapter.setFamilyType(familyType);
        device_message_editor_rv.setAdapter(mSubsidiaryFacilityAdapter);

        mSubsidiaryFacilityAdapter.setSubsidiaryFacilityListener(new SubsidiaryFacilityAdapter.SubsidiaryFacilityListener() {
            @Override
            public void itemClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked row's position is sent along so the result of request 10061 can be
                // applied to the same item.
                bundle.putString("handleType", mSubsidiaryFacilityAdapter.getList().get(position).getHandleType());
                bundle.putString("facilityType", mSubsidiaryFacilityAdapter.getList().get(position).getFittingType() + "");
                bundle.putInt("actOpenType", 0);
                bundle.putString("houseCodeId", housePropertyId);
                bundle.putInt("position", position);
                bundle.putBoolean("isSupplement", isSupplement);
                bundle.putBoolean("isCreateMaster", isCreateMaster);
                bundle.putString("equipCodeId", empEquipmentInfoPo!=null?empEquipmentInfoPo.getEquipmentId():"");
                // equipCodeNo is sent only when the equipment exists and its smart-devices flag is
                // exactly 1. A null flag or any other value sends an empty string.
                bundle.putString("equipCodeNo", empEquipmentInfoPo!=null && empEquipmentInfoPo.getSmartDevices()!=null && empEquipmentInfoPo.getSmartDevices().intValue() == 1 ? empEquipmentInfoPo.getEquipCodeNo() : "");
                bundle.putSerializable("PartsInfo", mSubsidiaryFacilityAdapter.getList().get(position));
                bundle.putSerializable("DeviceEditBundleBean", mDeviceEditBundleBean);
                readyGoForResult(FacilityMessageEditorActivity.class, 10061, bundle);
            }

            @Override
            public void scan(int position, int scanType) {
                // The row position and scan type are stored only once camera permission is
                // granted. Request code 10063 can then be matched back to that row. If permission
                // is refused, mScanPosition keeps its earlier value, which starts at -1.
                PermissionUtil.requestCameraPermissions(DeviceMessageEditorFragment.this.getActivity(), new PermissionUtil.RequestCameraListener() {
                    @Override
                    public void agreed() {
                        mScanPosition = position;
                        mScanType = scanType;
                        Bundle bundle = new Bundle();
                        bundle.putString("entry_type", "4");
                        readyGoForResult(CaptureActivity.class, 10063, bundle);
                    }
                });
            }

            @Override
            public void nofiBtnState() {
                setBtnCancleOrderState();
            }
        });

        // When type is "2" the image grid is view-only. Delete and the adder are hidden, and no
        // add or change listeners are attached, so the button state is not refreshed by image
        // changes.
        if ("2".equals(type)) {
            ilayout_no_install_device_img.setShowDelete(false);
            ilayout_no_install_device_img.setEditType(0);
            ilayout_no_install_device_img.hiddenAdder();
        } else {
            ilayout_no_install_device_img.setShowDelete(true);
            ilayout_no_install_device_img.setOnAdderClickListener(this);
            ilayout_no_install_device_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
                @Override
                public void onAdd(String imageUrl) {
                    setBtnCancleOrderState();
                }


                @Override
                public void onRemove(String imageUrl) {
                    setBtnCancleOrderState();
                }

                @Override
                public void onAddList(List<String> imageUrl) {
                    setBtnCancleOrderState();
                }
            });
        }

        ilayout_no_install_device_img.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The preview opens only when there is at least one image path. The tapped
                // position is passed as the picture to show first.
                if (ilayout_no_install_device_img.getPathList() != null &&
                        ilayout_no_install_device_img.getPathList().size() > 0) {

                    ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
                    for (String str : ilayout_no_install_device_img.getPathList()) {
                        BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
                        bigPicBean.summary = str;
                        bigPicBeans.add(bigPicBean);
                    }
                    Intent intent = new Intent(mContext, BigPicActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("position", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("big_pic_list", bigPicBeans);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        // At most 4 images can be added. The remark below is limited to 200 characters.
        ilayout_no_install_device_img.setColumns(4, 20, 5, 5, 0);
        ilayout_no_install_device_img.setRestrictCount(4);
        et_no_install_device_remark_remark.setRestrictSize(200);
        et_no_install_device_remark_remark.setHint("请输入");
        // With several devices, the button saves and moves on to the next item. Otherwise it only
        // confirms.
        if (!isManyDevice) {
            btnCancleOrder.setText("确定");
        } else {
            btnCancleOrder.setText("保存并维护下一项");
        }

        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_name) {
                    // Keeps the parent from taking the gesture while the finger is down, so the
                    // name field can scroll its own text. The parent gets the gesture back on
                    // ACTION_UP.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch as usual.
                return false;
            }
        });
        // When this returns true, the rest of the setup is skipped, including the button state and
        // the AI photo step.
        if (setDeviceViewByType()) {
            return;
        }
        setViewState();
        setDeviceDataShow();
        setFacilityDataShow();
        setBtnCancleOrderState();
        setMaterialClassView();
        setViewShowByInstall();
        setAfterDevice();
        // AI mode sets areaType to "0" before taking the photo, so the photo step sees that value.
        if (isAi) {

            areaType = "0";
            takePhoto_ai("");
        }

    }

    public void setSubmitString(String str) {
        // Does nothing if the view is not bound, for example when called before the layout exists.
        if (null == btnCancleOrder) {
            return;
        }
        btnCancleOrder.setText(str);
    }

    private void btnPading() {
        // 底部按钮可见时为其留出更大的底部间距
        if (btnCancleOrder.getVisibility() == View.VISIBLE) {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 75));
        } else {
            llayout_content.setPadding(0, 0, 0, DensityUtils.dip2px(getContext(), 15));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(getActivity()).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Heights of zero or less are ignored, so no cursor is shown for them.
                if (height <= 0) return;
                if (et_defense_imei != null) {
                    // Only the field that has focus shows its cursor.
                    if (et_defense_imei.hasFocus()) {
                        et_defense_imei.setCursorVisible(true);
                    }
                }

                if (et_device_no != null) {
                    if (et_device_no.hasFocus()) {
                        et_device_no.setCursorVisible(true);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Both fields hide their cursor when the keyboard closes, whichever one had focus.
                if (et_device_no != null) {
                    et_device_no.setCursorVisible(false);
                }

                if (et_defense_imei != null) {
                    et_defense_imei.setCursorVisible(false);
                }
            }
        });
    }
}
