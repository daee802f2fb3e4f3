/*
 * Builds and runs one after-sale service form. The handle type in the fragment arguments picks one
 * panel (install, maintenance, replace or refund), a fixed set of photo panels, a spacer and a
 * remark box. initViewsAndEvents reads the arguments and services, then builds the panels with
 * initTypeView before initData fills them from the presenter. Child panels call back through the
 * listener interface, and each change recomputes two flags, "all required fields filled" and "any
 * data entered", which are pushed to the hosting AfterSaleServiceActivity. getSaveData collects
 * the values of whichever panels exist into one EmpAfterSaleServicePo, reusing the stored record
 * for the process id when one is found.
 */
package com.pridezo.emp.ui.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.AfterSaleServiceServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceService;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.AfterSaleServiceHandleType;
import com.pridezo.dataaccess.enums.AfterSaleServiceImageType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.AfterSaleServiceActivity;
import com.pridezo.emp.ui.order.adapter.AfterSaleServiceDescriptionAdapter;
import com.pridezo.emp.ui.order.contract.AfterSaleServiceContract;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.ui.order.widgets.AfterSaleServiceDeviceInstallView;
import com.pridezo.emp.ui.order.widgets.AfterSaleServiceDeviceMaintenanceView;
import com.pridezo.emp.ui.order.widgets.AfterSaleServiceDeviceReplaceView;
import com.pridezo.emp.ui.order.widgets.AfterSaleServiceImageView;
import com.pridezo.emp.ui.order.widgets.AfterSaleServiceRefundView;
import com.pridezo.emp.utils.SizeUtil;
import com.pridezo.emp.widgets.assembly.EditTextView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself is the listener for every child panel: it is passed into each panel's
 * constructor, and the panels report photo requests, data changes and material lookups back to it.
 * The host context must be an AfterSaleServiceActivity, because both flag methods cast mContext to
 * it.
 */
public class AfterSaleServiceViewFragment extends BaseFragment implements AfterSaleServiceViewOnListener {

    /**
     * Device type code from the "deviceType" argument. It is handed to the install, maintenance
     * and replace panels' setData and is 0 when the argument is absent.
     */
    private int mDeviceType;
    /**
     * Handle type code from the "handleType" argument. It chooses which panel initTypeView builds
     * and is saved as the record's after-sale service type string.
     */
    private int mHandleType;
    /**
     * Key used for the presenter lookups in initData and for the stored-record lookup in
     * getSaveData. It is empty when the argument is missing.
     */
    private String mProcessId;
    /**
     * Must be set before initViewsAndEvents runs, because initData calls it directly.
     */
    private AfterSaleServiceContract.Presenter mPresenter;
    private AfterSaleServiceDescriptionAdapter mDescriptionAdapter;
    @BindView(R.id.recyclerview_description)
    RecyclerView recyclerview_description;
    @BindView(R.id.layout_after_sale_service)
    LinearLayout layout_after_sale_service;
    /**
     * At most one of the four type panels is ever created, because initTypeView uses an if/else
     * chain on mHandleType. The null checks throughout the class depend on the other three staying
     * null.
     */
    private AfterSaleServiceDeviceInstallView mDeviceInstallView;
    private AfterSaleServiceDeviceMaintenanceView mAfterSaleServiceDeviceMaintenanceView;
    private AfterSaleServiceDeviceReplaceView mAfterSaleServiceDeviceReplaceView;
    private AfterSaleServiceRefundView mAfterSaleServiceRefundView;
    /**
     * Photo panels in display order. getSaveData concatenates their images in this same order.
     */
    private List<AfterSaleServiceImageView> mImageViewList;
    private EditTextView mEditTextView;
    /**
     * Image type code of the panel that last asked for a photo. onActivityResult matches it
     * against each panel's getImageType to decide which panel receives the picture.
     */
    private int mImageCameraType;
    private SvcOrderServiceItemPo mSvcOrderServiceItemPo;
    private IOrderDetailService mIOrderDetailService;
    private AfterSaleServiceService mAfterSaleServiceService;
    /**
     * Recomputed only by setMustEditComplete and false until that first runs. The host reads it
     * through isMustEditComplete.
     */
    private boolean isMustEditComplete;
    /**
     * True once anything has been entered. Only editDateChange changes it, and the host is told
     * only when the value flips.
     */
    private boolean mIsEditData = false;
    /**
     * True means an editable form. False is a read-only display that skips the work-order fetch,
     * the bottom spacer and all flag recomputation in initData.
     */
    private boolean mIsEdit = true;

    public boolean isMustEditComplete() {
        return isMustEditComplete;
    }

    public boolean isEditData() {
        return mIsEditData;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_after_sale_service;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Call this before the view is initialised. initData reads the presenter immediately, so a
     * missing presenter fails on first display.
     */
    public void setPresenter(AfterSaleServiceContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * initViewsAndEvents overwrites mProcessId from the arguments, using "" when absent. A value
     * set here before initialisation is therefore replaced, and only a later call sticks.
     */
    public void setProcessId(String processId) {
        this.mProcessId = processId;
    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments bundle is required here; its absence is not handled.
        Bundle extras = getArguments();
        this.mHandleType = extras.getInt("handleType");
        this.mDeviceType = extras.getInt("deviceType");
        this.mProcessId = extras.getString("processId", "");
        this.mIsEdit = extras.getBoolean(IntentKey.EDIT,true);
        // The service item stays null when the argument is absent. getSaveData then returns null.
        Serializable serializable = extras.getSerializable("SvcOrderServiceItem");
        if (serializable != null) {
            this.mSvcOrderServiceItemPo = (SvcOrderServiceItemPo) serializable;
        }

        // Both services come from ServiceFactory keyed by implementation class. The order-detail
        // service is used only in initTypeView, the after-sale service only in getSaveData.
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mAfterSaleServiceService = (AfterSaleServiceService) ServiceFactory.getService(AfterSaleServiceServiceImpl.class);

        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview_description.setLayoutManager(linearlayoutmanager);
        // 添加分割线
        RycyclerviewDivider divider = new RycyclerviewDivider(mContext, 0, 10, Color.WHITE, false, false);
        recyclerview_description.addItemDecoration(divider);

        mDescriptionAdapter = new AfterSaleServiceDescriptionAdapter(mContext);
        recyclerview_description.setAdapter(mDescriptionAdapter);

        // Order matters here. initData fills the panels that initTypeView creates, so reversing
        // these calls would leave every panel reference null.
        initTypeView();
        initData();
    }

    /**
     * 根据传入的售后服务类型添加对应UI
     */
    private void initTypeView() {
        // Hint strings are gathered per handle type and given to the description adapter only
        // after the whole layout is built.
        List<String> descriptionList = new ArrayList<>();
        mImageViewList = new ArrayList<>();
        SvcWorkOrderPo svcWorkOrderPo=null;
        // The work order is loaded only in edit mode. In read-only mode svcWorkOrderPo stays null,
        // so no type panel receives setData.
        if (mIsEdit){
            svcWorkOrderPo = mIOrderDetailService.getOrderDetailInfo(mSvcOrderServiceItemPo.getWorkOrderId());
        }
        // Install gets 2 photo panels, maintenance and replace 3 each, refund 1. A type code
        // matching none of the branches leaves only the spacer and the remark box.
        if (mHandleType == AfterSaleServiceHandleType.install.getCode()) {
            //安装
            descriptionList.add("请确保安装的设备与系统录入一致，并在设备页面进行维护");
            descriptionList.add("请拍摄设备开箱照片、完工照片、铭牌照片");
            mDeviceInstallView = new AfterSaleServiceDeviceInstallView(mContext, this, this,mIsEdit);
            layout_after_sale_service.addView(mDeviceInstallView);
            if(svcWorkOrderPo!=null) {
                // The install panel is the only one that also receives the service item id.
                mDeviceInstallView.setData(mDeviceType, svcWorkOrderPo.getHousePropertyId(), svcWorkOrderPo.getWorkOrderId(), svcWorkOrderPo.getContractNo(), mSvcOrderServiceItemPo.getServiceItemId());
            }
            AfterSaleServiceImageView deviceImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            // Each photo panel is tagged with its image type code. That code is what
            // mImageCameraType is later compared against.
            deviceImg_veiw.setImageDate(AfterSaleServiceImageType.machine_unboxing.getCode());
            mImageViewList.add(deviceImg_veiw);

            AfterSaleServiceImageView completePlateImg_View = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            completePlateImg_View.setImageDate(AfterSaleServiceImageType.complete_nameplate.getCode());
            mImageViewList.add(completePlateImg_View);
        } else if (mHandleType == AfterSaleServiceHandleType.maintenance.getCode()) {
            //维修
            descriptionList.add("请确保安装的设备与系统录入一致，并在设备页面进行维护");
            descriptionList.add("如果存在配件更换，请选择需要更换的配件");
            descriptionList.add("请维护故障原因、维修措施");
            descriptionList.add("请拍摄作业前、中、后图片");

            mAfterSaleServiceDeviceMaintenanceView = new AfterSaleServiceDeviceMaintenanceView(mContext, this, this,mIsEdit);
            if(svcWorkOrderPo!=null) {
                mAfterSaleServiceDeviceMaintenanceView.setData(mDeviceType, svcWorkOrderPo.getHousePropertyId(), svcWorkOrderPo.getWorkOrderId(), svcWorkOrderPo.getContractNo());
            }
            layout_after_sale_service.addView(mAfterSaleServiceDeviceMaintenanceView);

            AfterSaleServiceImageView beforeHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            beforeHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.before_homework.getCode());
            mImageViewList.add(beforeHomeWorkImg_veiw);

            AfterSaleServiceImageView duringHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            duringHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.during_homework.getCode());
            mImageViewList.add(duringHomeWorkImg_veiw);

            AfterSaleServiceImageView completeHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            completeHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.complete_homework.getCode());
            mImageViewList.add(completeHomeWorkImg_veiw);
        }
        //换货
        else if (mHandleType == AfterSaleServiceHandleType.replace.getCode()) {
            descriptionList.add("请确保安装的设备与系统录入一致，并在设备页面进行维护");
            descriptionList.add("请维护是否已拆箱、故障原因、维修措施");
            descriptionList.add("请拍摄作业前、中、后图片");
            mAfterSaleServiceDeviceReplaceView = new AfterSaleServiceDeviceReplaceView(mContext, this, this,mIsEdit);
            if(svcWorkOrderPo!=null) {
                mAfterSaleServiceDeviceReplaceView.setData(mDeviceType, svcWorkOrderPo.getHousePropertyId(), svcWorkOrderPo.getWorkOrderId(), svcWorkOrderPo.getContractNo());
            }
            layout_after_sale_service.addView(mAfterSaleServiceDeviceReplaceView);

            AfterSaleServiceImageView beforeHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            beforeHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.before_homework.getCode());
            mImageViewList.add(beforeHomeWorkImg_veiw);

            AfterSaleServiceImageView duringHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            duringHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.during_homework.getCode());
            mImageViewList.add(duringHomeWorkImg_veiw);

            AfterSaleServiceImageView completeHomeWorkImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            completeHomeWorkImg_veiw.setImageDate(AfterSaleServiceImageType.complete_homework.getCode());
            mImageViewList.add(completeHomeWorkImg_veiw);
        }
        //退货
        else if (mHandleType == AfterSaleServiceHandleType.refund.getCode()) {
            descriptionList.add("请先关联用户发起的售后单，审核通过后，才可继续维护");
            descriptionList.add("请维护是否已拆箱、退货 原因");
            descriptionList.add("请拍摄退货照片");
            mAfterSaleServiceRefundView = new AfterSaleServiceRefundView(mContext, this, this,mIsEdit);
            if(svcWorkOrderPo!=null) {
                // The refund panel receives only the house property id from the work order.
                mAfterSaleServiceRefundView.setData(svcWorkOrderPo.getHousePropertyId());
            }
            layout_after_sale_service.addView(mAfterSaleServiceRefundView);

            AfterSaleServiceImageView refundImg_veiw = new AfterSaleServiceImageView(mContext, this, this,mIsEdit);
            refundImg_veiw.setImageDate(AfterSaleServiceImageType.refund.getCode());
            mImageViewList.add(refundImg_veiw);

        }

        // Photo panels are added after the type panel so they appear below it in the layout.
        for (AfterSaleServiceImageView view : mImageViewList) {
            layout_after_sale_service.addView(view);
        }
        View upView = new View(mContext);
        // The top spacer is converted from 10 dp to pixels, while the bottom spacer below passes
        // 180 straight into LayoutParams, which takes pixels.
        upView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(10)));
        layout_after_sale_service.addView(upView);

        mEditTextView = new EditTextView(mContext);
        mEditTextView.setTitleTextStyle(15, true);
        mEditTextView.setBgResoure(R.drawable.shape_white_radius_5);
        // Remark edits rerun only editDateChange. The remark is not part of the required-field
        // check in setMustEditComplete.
        mEditTextView.setEditeTextChange(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editDateChange();
            }
        });
        layout_after_sale_service.addView(mEditTextView);
        if (mIsEdit){
            View downView = new View(mContext);
            downView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180));
            layout_after_sale_service.addView(downView);
        }

        // The description list is set on the adapter last, after all panels are in place.
        mDescriptionAdapter.setList(descriptionList);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Edit mode loads through getAfterSaleServiceBean; read-only mode uses
        // getAfterSaleServiceData and locks the remark box. When neither returns a record, the
        // panels stay empty and no flags are computed here.
        EmpAfterSaleServicePo endureServicePo=null;
        if(mIsEdit){
            endureServicePo = mPresenter.getAfterSaleServiceBean(mProcessId);
        }else{
            endureServicePo = mPresenter.getAfterSaleServiceData(mProcessId);
            mEditTextView.setEdit(false);
        }
        if (endureServicePo != null) {
            if (mDeviceInstallView != null) {
                // Each type panel is filled with just the fields it shows, and only the one
                // non-null panel runs.
                mDeviceInstallView.setDataView(endureServicePo.getEmpEquipmentInfoPo(), endureServicePo.getMaterialUsedPo());
            }

            if (mAfterSaleServiceDeviceMaintenanceView != null) {
                mAfterSaleServiceDeviceMaintenanceView.setDataView(endureServicePo.getEmpEquipmentInfoPo(), endureServicePo.getIsChangeFittings(), endureServicePo.getMaterialInfoBeans(), endureServicePo.getFaultCause(), endureServicePo.getFaultCauseId(), endureServicePo.getMaintenanceMeasure(), endureServicePo.getMaintenanceMeasureId());
            }
            if (mAfterSaleServiceDeviceReplaceView != null) {
                mAfterSaleServiceDeviceReplaceView.setDataView(endureServicePo.getEmpEquipmentInfoPo(), endureServicePo.getFaultCause(), endureServicePo.getFaultCauseId(), endureServicePo.getBrandName(), endureServicePo.getDeviceCode(), endureServicePo.getUnpack());
            }
            if (mAfterSaleServiceRefundView != null)
                mAfterSaleServiceRefundView.setDataView(endureServicePo.getSaleOrderPos(), endureServicePo.getReturnReason(), endureServicePo.getReturnReasonId());
            // The same full image list goes to every photo panel.
            for (AfterSaleServiceImageView view : mImageViewList) {
                view.setDataView(endureServicePo.getImagePos());
            }
            if (!TextUtils.isEmpty(endureServicePo.getRemark())){
                mEditTextView.setDefaultText(endureServicePo.getRemark());
            }else if (!mIsEdit){
                mEditTextView.setDefaultText("无");//发生时如果没有值，默认展示为“无”
            }

            // Flags are recomputed only in edit mode, so a read-only screen never calls back into
            // the host's button methods from here.
            if (mIsEdit){
                //是否全部维护完毕
                setMustEditComplete();
                //编辑面板数据是否改变
                editDateChange();
            }
        }

        // getMasterDevice runs for maintenance and replace in edit mode whether or not a stored
        // record was found.
        if (mAfterSaleServiceDeviceMaintenanceView!=null&&mIsEdit)
            mAfterSaleServiceDeviceMaintenanceView.getMasterDevice();
        if (mAfterSaleServiceDeviceReplaceView!=null&&mIsEdit)
            mAfterSaleServiceDeviceReplaceView.getMasterDevice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10026 is routed to the photo panels; every other code goes to the type
        // panels. The flags are recomputed after 10026 even when the result is not RESULT_OK.
        if (requestCode == 10026) {
            if (resultCode == Activity.RESULT_OK) {
                for (AfterSaleServiceImageView view : mImageViewList) {
                    // Only the first panel whose type matches takes the image. Within one handle
                    // type every photo panel has a distinct type code, so at most one panel can
                    // match.
                    if (view.getImageType() == mImageCameraType) {
                        view.setCameraImage();
                        break;
                    }
                }
            }
            //是否全部维护完毕
            setMustEditComplete();
            //编辑面板数据是否改变
            editDateChange();
        } else {
            //依次交给每个View的onActivityResult_2，已处理则不再往下传递
            if (mDeviceInstallView != null && mDeviceInstallView.onActivityResult_2(requestCode, resultCode, data)) {
                return;
            }
            if (mAfterSaleServiceDeviceMaintenanceView != null && mAfterSaleServiceDeviceMaintenanceView.onActivityResult_2(requestCode, resultCode, data)) {
                return;
            }
            if (mAfterSaleServiceDeviceReplaceView != null && mAfterSaleServiceDeviceReplaceView.onActivityResult_2(requestCode, resultCode, data)) {
                return;
            }
            // The refund panel is the last one in the chain, so its return value is not needed.
            if (mAfterSaleServiceRefundView != null) {
                mAfterSaleServiceRefundView.onActivityResult_2(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 记录当前拍照的图片类型
     */
    @Override
    public void imageCameraType(int Type) {
        // A panel must call this before starting the photo request, or onActivityResult will look
        // for the wrong panel.
        mImageCameraType = Type;
    }

    @Override
    public void onDataChange() {
        // The required check runs before the data check, the same order used after a photo result.
        setMustEditComplete();
        editDateChange();
    }

    @Override
    public Map<String, Integer> getMaterialUsedRelatedMap() {
        // Panels get this map through the listener; the fragment passes the call straight to the
        // presenter.
        return mPresenter.getMaterialUsedRelatedMap();
    }

    /**
     * Only the remark box and the replace panel are touched. Both null checks let this run before
     * initTypeView has built the views.
     */
    public void setEditCursorVisible(boolean isVisible) {
        if (mEditTextView != null) {
            mEditTextView.setCursorVisible(isVisible);
        }

        if (mAfterSaleServiceDeviceReplaceView != null) {
            mAfterSaleServiceDeviceReplaceView.setCursorVisible(isVisible);
        }
    }

    /**
     * 获取售后服务中的所有数据
     */
    public EmpAfterSaleServicePo getSaveData() {
        // No service item means no save data, so callers must handle a null return.
        if (mSvcOrderServiceItemPo == null) {
            return null;
        }
        EmpAfterSaleServicePo afterSaleServicePo = null;
        // When a process id is set, the first stored record from findList is reused and the values
        // below overwrite its fields in place. An empty id or an empty list falls through to
        // building a new record.
        if (!TextUtils.isEmpty(mProcessId)) {
            AfterSaleServicePo query = new AfterSaleServicePo();
            query.setProcessId(mProcessId);
            List<EmpAfterSaleServicePo> listAfterSaleServicePo = mAfterSaleServiceService.findList(query);
            if (listAfterSaleServicePo != null && listAfterSaleServicePo.size() > 0) {
                afterSaleServicePo = listAfterSaleServicePo.get(0);
            }
        }
        if (afterSaleServicePo == null) {
            afterSaleServicePo = new EmpAfterSaleServicePo();
            // The ids are stored as decimal strings. For example, item id 42 becomes "42", and
            // handle type 2 is saved as "2".
            afterSaleServicePo.setItemId(mSvcOrderServiceItemPo.getItemId().intValue() + "");
            afterSaleServicePo.setItemName(mSvcOrderServiceItemPo.getItemName());
            afterSaleServicePo.setAfterSaleServiceType(mHandleType + "");
            afterSaleServicePo.setServiceItemId(mSvcOrderServiceItemPo.getServiceItemId().intValue() + "");
            afterSaleServicePo.setWorkOrderId(mSvcOrderServiceItemPo.getWorkOrderId().intValue() + "");
        }

        if (mDeviceInstallView != null) {
            //设备的数据
            setAfterDeviceData(afterSaleServicePo, mDeviceInstallView.getDeviceData());
            // setAfterDeviceData runs first to set or clear the shared equipment fields, and the
            // install-specific device fields are added after it.
            if (mDeviceInstallView.getDeviceData() != null) {
                afterSaleServicePo.setDeviceCode(mDeviceInstallView.getDeviceData().getEquipCodeNo());
                afterSaleServicePo.setBrandName(mDeviceInstallView.getDeviceData().getBrand());
                afterSaleServicePo.setMaterialNo(mDeviceInstallView.getDeviceData().getMaterialNo());
                // The app-create flag is "1" only when the operation type is exactly 1; a null
                // type or any other value, such as 2, gives "".
                afterSaleServicePo.setIsAppCreate(mDeviceInstallView.getDeviceData().getOperationType() != null && mDeviceInstallView.getDeviceData().getOperationType() == 1 ? "1" : "");
                afterSaleServicePo.setDeviceUuid(mDeviceInstallView.getDeviceData().getDeviceUuid());
            }
            // When both a material-used record and a device exist, the fitting number overrides
            // the material number set from the device just above.
            if (mDeviceInstallView.getMaterialUsedPo() != null && mDeviceInstallView.getDeviceData() != null) {
                afterSaleServicePo.setMaterialUuid(mDeviceInstallView.getMaterialUsedPo().getMaterialUsedUuid());
                afterSaleServicePo.setMaterialNo(mDeviceInstallView.getMaterialUsedPo().getFittingNo());
            }
        }

        //维修
        if (mAfterSaleServiceDeviceMaintenanceView != null) {
            //设备的数据
            setAfterDeviceData(afterSaleServicePo, mAfterSaleServiceDeviceMaintenanceView.getDeviceData());
            // The maintenance device fills the current device code, brand and material number. The
            // fault, measure and fitting fields come from the panel whether or not a device is
            // chosen.
            if (mAfterSaleServiceDeviceMaintenanceView.getDeviceData() != null) {
                afterSaleServicePo.setDeviceCode(mAfterSaleServiceDeviceMaintenanceView.getDeviceData().getEquipCodeNo());
                afterSaleServicePo.setBrandName(mAfterSaleServiceDeviceMaintenanceView.getDeviceData().getBrand());
                afterSaleServicePo.setMaterialNo(mAfterSaleServiceDeviceMaintenanceView.getDeviceData().getMaterialNo());
            }
            //是否更换配件
            afterSaleServicePo.setIsChangeFittings(mAfterSaleServiceDeviceMaintenanceView.getChangePartsStats());
            //故障原因
            afterSaleServicePo.setFaultCause(mAfterSaleServiceDeviceMaintenanceView.getFaultCause());
            afterSaleServicePo.setFaultCauseId(mAfterSaleServiceDeviceMaintenanceView.getFaultCauseId());
            //维修措施
            afterSaleServicePo.setMaintenanceMeasure(mAfterSaleServiceDeviceMaintenanceView.getMaintenanceMeasures());
            afterSaleServicePo.setMaintenanceMeasureId(mAfterSaleServiceDeviceMaintenanceView.getMaintenanceMeasuresId());
            //选择的配件
            afterSaleServicePo.setMaterialInfoBeans(mAfterSaleServiceDeviceMaintenanceView.getSelectMaterial());
        }

        //换货
        if (mAfterSaleServiceDeviceReplaceView != null) {

            //设备的数据
            setAfterDeviceData(afterSaleServicePo, mAfterSaleServiceDeviceReplaceView.getDeviceData());

            //原设备
            if (mAfterSaleServiceDeviceReplaceView.getDeviceData() != null) {
                // In a replacement, the chosen device is the old one and its values go into the
                // old-device fields. The current brand and device code are then taken from the
                // new-device entries.
                afterSaleServicePo.setOldDeviceCode(mAfterSaleServiceDeviceReplaceView.getDeviceData().getEquipCodeNo());
                afterSaleServicePo.setOldBrandName(mAfterSaleServiceDeviceReplaceView.getDeviceData().getBrand());
                afterSaleServicePo.setOldMaterialNo(mAfterSaleServiceDeviceReplaceView.getDeviceData().getMaterialNo());
            }
            afterSaleServicePo.setFaultCause(mAfterSaleServiceDeviceReplaceView.getFaultCause());
            afterSaleServicePo.setFaultCauseId(mAfterSaleServiceDeviceReplaceView.getFaultCauseId());
            //新设备
            afterSaleServicePo.setBrandName(mAfterSaleServiceDeviceReplaceView.getNewBrand());
            afterSaleServicePo.setDeviceCode(mAfterSaleServiceDeviceReplaceView.getNewProductCode());
            afterSaleServicePo.setUnpack(mAfterSaleServiceDeviceReplaceView.getUnpack());
        }

        //退货
        if (mAfterSaleServiceRefundView != null) {
            // Refund saves the linked sale orders and the return reason text and id; it sets no
            // device fields.
            afterSaleServicePo.setSaleOrderPos(mAfterSaleServiceRefundView.getSaleOrderData());
            //退货原因
            afterSaleServicePo.setReturnReason(mAfterSaleServiceRefundView.getRetrunReason());
            afterSaleServicePo.setReturnReasonId(mAfterSaleServiceRefundView.getRetrunReasonId());
        }

        // All photo panels' images are merged into one list in panel order.
        List<AfterSaleServiceImagePo> list = new ArrayList<>();
        for (AfterSaleServiceImageView view : mImageViewList) {
            list.addAll(view.getAfterImageData());
        }
        afterSaleServicePo.setImagePos(list);
        // The remark is reset to "" first, so a remark on a reused stored record is cleared when
        // the box is empty.
        afterSaleServicePo.setRemark("");
        if(!TextUtils.isEmpty(mEditTextView.getText())) {
            afterSaleServicePo.setRemark(mEditTextView.getText());
        }
        return afterSaleServicePo;
    }

    /**
     * 处理设备的数据
     *
     * @param empAfterSaleServicePo
     * @param deviceData
     */
    private void setAfterDeviceData(EmpAfterSaleServicePo empAfterSaleServicePo, EmpEquipmentInfoPo deviceData) {
        // A present device copies its id, name and ownership fields. A missing device blanks those
        // fields and the old-device fields, so a reused record does not keep stale values.
        if (deviceData != null) {//设备的数据

            empAfterSaleServicePo.setEquipmentId(deviceData.getEquipmentId());
            // The equipment name is looked up by equipment type code in the application's device
            // map.
            empAfterSaleServicePo.setEquipmentName(DeviceType.getmDescription(BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()), deviceData.getEquipmentType()));
            // Empty values and the literal string "null" both become ""; for example, a company id
            // of "null" is stored as "".
            empAfterSaleServicePo.setCompanyId(!TextUtils.isEmpty(deviceData.getCompanyId())&&!"null".equals(deviceData.getCompanyId())?deviceData.getCompanyId():"");
            empAfterSaleServicePo.setStationId(!TextUtils.isEmpty(deviceData.getStationId())&&!"null".equals(deviceData.getStationId())?deviceData.getStationId():"");
            empAfterSaleServicePo.setSalesOrderNo(!TextUtils.isEmpty(deviceData.getSalesOrderNo())&&!"null".equals(deviceData.getSalesOrderNo())?deviceData.getSalesOrderNo():"");
        } else {
            empAfterSaleServicePo.setEquipmentId("");
            empAfterSaleServicePo.setEquipmentName("");
            empAfterSaleServicePo.setOldDeviceCode("");
            empAfterSaleServicePo.setOldBrandName("");
            empAfterSaleServicePo.setOldMaterialNo("");
            empAfterSaleServicePo.setCompanyId("");
            empAfterSaleServicePo.setStationId("");
            empAfterSaleServicePo.setSalesOrderNo("");
        }
    }

    //必填字段是否全部维护
    private void setMustEditComplete() {
        //必填字段是否全部维护
        boolean isTrue = true;
        //是否有图片
        for (AfterSaleServiceImageView view : mImageViewList) {
            // One empty photo panel is enough to make the form incomplete. For example, a
            // maintenance form with before and after photos but no during photo gives false. The
            // loop does not break, but the result is the same.
            if (view.getImageData().size() == 0) {
                isTrue = false;
            }
        }
        //设备是否存在
        if (isTrue && mDeviceInstallView != null) {
            // Panel checks run only while the result is still true, and only the one existing type
            // panel is asked.
            isTrue = mDeviceInstallView.isMustEditComplete();
        }
        if (isTrue && mAfterSaleServiceDeviceMaintenanceView != null) {
            isTrue = mAfterSaleServiceDeviceMaintenanceView.isMustEditComplete();
        }
        if (isTrue && mAfterSaleServiceDeviceReplaceView != null) {
            isTrue = mAfterSaleServiceDeviceReplaceView.isMustEditComplete();
        }
        if (isTrue && mAfterSaleServiceRefundView != null) {
            isTrue = mAfterSaleServiceRefundView.isMustEditComplete();
        }
        // The host refreshes its button state on every call, even when the value has not changed.
        this.isMustEditComplete =  isTrue;
        ((AfterSaleServiceActivity) mContext).setBtnStatus();
    }

    /**
     * Decides whether anything has been entered: remark text, any image, a chosen device, or
     * type-specific fields, checked in that order until the first hit. mIsEditData and the host's
     * left button change only when the result differs from the stored value.
     */
    private void editDateChange() {
        boolean isChange = false;
        //文本内容
        if (!TextUtils.isEmpty(mEditTextView.getText())) {
            isChange = true;
        }
        //是否有图片
        if (!isChange) {
            for (AfterSaleServiceImageView view : mImageViewList) {
                if (view.getImageData().size() > 0) {
                    isChange = true;
                }
            }
        }

        // For install, only a chosen device counts as entered data.
        if (!isChange && mDeviceInstallView != null && mDeviceInstallView.getDeviceData() != null) {
            isChange = true;
        }
        // For maintenance, a device, a change-parts status, a fault cause or a maintenance measure
        // each count as entered data.
        if (!isChange && mAfterSaleServiceDeviceMaintenanceView != null) {
            if (mAfterSaleServiceDeviceMaintenanceView.getDeviceData() != null) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceMaintenanceView.getChangePartsStats())) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceMaintenanceView.getFaultCause())) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceMaintenanceView.getMaintenanceMeasures())) {
                isChange = true;
            }
        }
        // For replace, the fault cause is checked by its id rather than its text, along with the
        // device, unpack state, new brand and new product code.
        if (!isChange && mAfterSaleServiceDeviceReplaceView != null) {
            if (mAfterSaleServiceDeviceReplaceView.getDeviceData() != null) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceReplaceView.getUnpack())) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceReplaceView.getFaultCauseId())) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceReplaceView.getNewBrand())) {
                isChange = true;
            } else if (!TextUtils.isEmpty(mAfterSaleServiceDeviceReplaceView.getNewProductCode())) {
                isChange = true;
            }
        }

        if (!isChange && mAfterSaleServiceRefundView != null) {
            // For refund, either a return reason or at least one linked sale order counts as
            // entered data.
            if (!TextUtils.isEmpty(mAfterSaleServiceRefundView.getRetrunReason()) || mAfterSaleServiceRefundView.getSaleOrderData().size() > 0) {
                isChange = true;
            }
        }


        // When the state is unchanged neither branch runs, so repeated edits do not call the host
        // again.
        if (isChange && !mIsEditData) {//之前没数据，现在有数据
            mIsEditData = isChange;
            ((AfterSaleServiceActivity) mContext).setLeftBtnStatus();
        } else if (mIsEditData && !isChange) {//之前有数据，现在没有了
            mIsEditData = isChange;
            ((AfterSaleServiceActivity) mContext).setLeftBtnStatus();
        }

    }
}
