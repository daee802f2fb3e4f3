/*
 * Base for an order's indoor-information panel: addData inflates one layout the first time, lets
 * the subclass add its own photo section through getChildView, and then refreshes the photos, the
 * hidden-danger image grid, the security-check choice and the site description from local
 * services. The panel is hosted by either an activity or a fragment, and whichever was passed in
 * launches the cameras and so receives their results. Taking photos, deleting hidden-danger
 * entries, choosing the security-check flag and saving the description each write straight to the
 * services. Subclasses supply per-photo-type counts, refreshes and "must shoot" markers through
 * the abstract methods. addData has to run first, because the view handlers read mData.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.bussinesslogic.outdoorsmeter.impl.OutDMasterScreenServiceImpl;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcLiveSituationPo;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleFindActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.camera.ui.AiCameraActivity;
import com.pridezo.emp.utils.camera.ui.CameraActivity;
import com.pridezo.emp.utils.inpututils.InputEditTextUtils;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Exactly one of activity and fragment is set, depending on the constructor used; getMyActivity
 * and the camera launches pick whichever one is non-null.
 */
public abstract class OrderIndoorInfoBaseView {

    /**
     * Photo-type codes; the AI camera bundle in takingPicture uses their values as the string keys
     * "1", "2" and "6". Type -1 is used for the hidden-danger grid.
     */
    protected final int GAS_METER = 1;
    protected final int SITE_PHOTOS = 2;
    protected final int SITUTION_PHOTOS = 6;

    /**
     * Input for the panel, set by addData; it is null until the first non-null addData call.
     */
    protected OrderIndoorInfoBean mData;
    /**
     * Type of the photo being taken; it is stored before the permission request so
     * getSecurityBundle reads the current value.
     */
    protected int photoType = -1;
    /**
     * File path of the last system-camera capture, which openHiddenActivity sends as imagePath
     * when no grid position is given.
     */
    protected String mImagePath;

    private ViewGroup mParentLayout;
    private View view;
    private ViewHolder mHolder;

    private PicturesAdapter adapterHiddenDanger;

    protected SecurityCheckNewService securityCheckNewService;
    private ServiceManager serviceManager;
    protected IHousePropertyService iHousePropertyService;
    private IOrderDetailService mIOrderDetailService;
    protected OutDMasterScreenService mOutDMasterScreenService;
    /**
     * 隐患记录表
     */
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;

    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    protected Context mContext;
    private BaseActivity activity;
    private BaseFragment fragment;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    protected int workOrderId;
    /**
     * Largest number of images the hidden-danger adapter is set to accept.
     */
    protected int maxImgSize = 16;
    /**
     * Stored by setRefreshImgData; this class itself never reads it.
     */
    protected boolean isReshImgData = true;
    /**
     * Order-type label for click statistics, chosen in addData for order types 1 and 2; any other
     * type leaves the previous value.
     */
    protected String orderType_zg;


    /**
     * Takes its context from the parent layout, so the panel's views and services work with the
     * parent's context, not the activity passed in.
     */
    public OrderIndoorInfoBaseView(BaseActivity activity, ViewGroup parentLayout) {
        mContext = parentLayout.getContext();
        this.activity = activity;
        mParentLayout = parentLayout;
    }

    public OrderIndoorInfoBaseView(BaseFragment fragment, ViewGroup parentLayout) {
        mContext = parentLayout.getContext();
        this.fragment = fragment;
        mParentLayout = parentLayout;
    }

    /**
     * Inflates the panel, creates the services and wires the description editor; it reads
     * mData.isSee, so mData must already be set.
     */
    private void initViewAndEvent() {
        // addData only calls this while view is null, so this branch re-adds a view that already
        // exists to the parent.
        if (view != null) {
            mParentLayout.addView(view);
            return;
        }
        // The inflation is routed through XMLParseInstrumentation whenever the inflater is a
        // LayoutInflater, which LayoutInflater.from always returns.
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater instanceof LayoutInflater ?
                XMLParseInstrumentation.inflate(mInflater, R.layout.include_indoor_info, null) :
                mInflater.inflate(R.layout.include_indoor_info, null);
        mHolder = new ViewHolder(view);

        // The subclass's own photo section goes into the holder's child container before any
        // refresh runs.
        mHolder.layout_child_image.addView(getChildView());

        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        serviceManager = new ServiceManager(mContext);
        iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mOutDMasterScreenService = (OutDMasterScreenService) ServiceFactory.getService(OutDMasterScreenServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);

        // Touching the description in edit mode makes it focusable, shows the save button and the
        // left counter, hides the right counter and moves the cursor to the end; returning false
        // lets the EditText still handle the touch itself.
        mHolder.edDescribe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!mData.isSee) {
                    String s = mHolder.edDescribe.getText().toString();
                    setEditTextFocusable(true);
                    mHolder.llSave.setVisibility(View.VISIBLE);
                    mHolder.tvDescribeEditCount.setVisibility(View.VISIBLE);
                    mHolder.tvDescribeEditCountRight.setVisibility(View.GONE);
                    mHolder.edDescribe.setSelection(s.length());
                    InputEditTextUtils.showSoftInput(mHolder.edDescribe);
                }
                return false;
            }
        });
        // Saving reverses the edit mode, stores the text as the site condition and writes it back
        // into the field, with the editor disabled while this happens.
        mHolder.llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, OrderIndoorInfoBaseView.class);
                mHolder.llSave.setVisibility(View.GONE);
                mHolder.tvDescribeEditCount.setVisibility(View.GONE);
                mHolder.tvDescribeEditCountRight.setVisibility(View.VISIBLE);
                setEditTextFocusable(false);
                mHolder.edDescribe.setEnabled(false);
                String s = mHolder.edDescribe.getText().toString();
                savaSiteConditions();
                refreshDescribe(s);
                InputEditTextUtils.closeSoftInput(mContext);
                mHolder.edDescribe.setEnabled(true);
                MethodInfo.onClickEventEnd();
            }
        });
        // Both counters track the current length after every change; for example 15 characters
        // show "15/200". Nothing here stops input beyond 200.
        mHolder.edDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mHolder.tvDescribeEditCount.setText(s.length() + "/200");
                mHolder.tvDescribeEditCountRight.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // In view-only mode the description can never become editable: save button and counters
        // are hidden and focus is off, so the touch handler's edit branch never runs.
        if (mData.isSee) {
            mHolder.llSave.setVisibility(View.GONE);
            mHolder.tvDescribeEditCount.setVisibility(View.GONE);
            mHolder.tvDescribeEditCountRight.setVisibility(View.GONE);
            setEditTextFocusable(false);
            mHolder.edDescribe.setEnabled(false);
        }
        mParentLayout.addView(view);
        // The keyboard listener needs an Activity; with a fragment host it uses the fragment's
        // activity.
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(activity == null ? fragment.getActivity() : activity);
        SoftKeyBoardListenerUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The cursor is shown only when the keyboard reports a non-zero height, and hidden
                // when it closes.
                if (height != 0 && mHolder.edDescribe != null) {
                    mHolder.edDescribe.setCursorVisible(true);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (mHolder.edDescribe == null) return;
                mHolder.edDescribe.setCursorVisible(false);
            }
        });
    }

    /**
     * Builds a site-condition record from the current description text, stamped with the current
     * time and this order's id, and stores it through sceneCondition.
     */
    public void savaSiteConditions() {
        String s = mHolder.edDescribe.getText().toString();
        SvcLiveSituationWithImages svcLiveSituationWithImages = new SvcLiveSituationWithImages();
        SvcLiveSituationPo svcLiveSituationPo = new SvcLiveSituationPo();
        svcLiveSituationPo.setCreateTime(new Date(System.currentTimeMillis()));
        svcLiveSituationPo.setRemark(s);
        svcLiveSituationPo.setWorkOrderId(mData.empSvcWorkOrderPo.getWorkOrderId());
        svcLiveSituationWithImages.setLiveSituationPo(svcLiveSituationPo);
        // the scene screen's photos and descriptions of the order stay with the remark
        SvcLiveSituationWithImages kept = serviceManager.sceneCondition.getImages(mData.empSvcWorkOrderPo.getWorkOrderId());
        if (kept != null) {
            svcLiveSituationWithImages.setImagePoList(kept.getImagePoList());
            svcLiveSituationWithImages.setSvcLiveSituationDescriptionPOList(kept.getSvcLiveSituationDescriptionPOList());
        }
        serviceManager.sceneCondition.addImages(svcLiveSituationWithImages);
    }

    /**
     * Focusable and focusable-in-touch-mode are set together; touch input only takes focus when
     * both are true.
     */
    private void setEditTextFocusable(boolean bol) {
        mHolder.edDescribe.setFocusable(bol);
        mHolder.edDescribe.setFocusableInTouchMode(bol);
    }

    /**
     * A new adapter is created on each call and set on the grid, so it starts empty and listens to
     * the current mData.
     */
    private void initHiddenDangerAdapter() {
        adapterHiddenDanger = new PicturesAdapter(mContext, new PicturesAdapter.Listener() {
            @Override
            public void takingPictures(int intParentItem, int imagePosition) {
                // Logs the click for statistics, then starts a photo of type -1, the hidden-danger
                // type.
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号", "隐患发现", "B_APP_SVR_ORDER_INDOORMSG_PLUS_HIDDANGER", "否", "页面点击", orderType_zg, workOrderId + "");
                takingPicture(-1, 10078);
            }

            @Override
            public void deletePicture(int intParentItem, int imagePosition) {
                // Deleting reloads the hidden-trouble list from the service and removes the entry
                // at the tapped index, unless the index is outside the list.
                Map<String, EmpMdEquipmentCheckPo> leakData = getLeakData();
                List<HiddenTroubleFindBean> data = getHiddenTroubleFindBeans(mData.mContractNo);
                if (imagePosition < data.size()) {
                    data.remove(imagePosition);
                }

                // The leak map is cut down to keys that still appear in the remaining entries,
                // each key being content plus description. Example: with leak keys A and B and
                // remaining entries referring only to A, the map becomes {A}. A repeated key keeps
                // its first match.
                if(leakData!=null && leakData.size()>0){
                    Map temp = new ConcurrentHashMap<String, EmpMdEquipmentCheckPo>();
                    for(HiddenTroubleFindBean bean:data){
                        if(bean.getSvcHiddenDangerInfoOrderPos()!=null && bean.getSvcHiddenDangerInfoOrderPos().size()>0){
                            for(SvcHiddenDangerInfoOrderEmp hiddenDangerInfoOrderEmp:bean.getSvcHiddenDangerInfoOrderPos()){
                                if(hiddenDangerInfoOrderEmp!=null){
                                    String key = hiddenDangerInfoOrderEmp.getHiddenDangerContent()+hiddenDangerInfoOrderEmp.getHiddenDangerDesc();
                                    if (!TextUtils.isEmpty(key) && leakData.get(key) != null && temp.get(key) == null) {
                                        temp.put(key, leakData.get(key));
                                    }
                                }
                            }
                        }
                    }
                    leakData.clear();
                    leakData.putAll(temp);
                }

                // The trimmed list and leak map are written back; the contract number is sent only
                // when mFamilyType is "2", else an empty string. The grid is then rebuilt and a
                // RECTIFY_HIDDEN_TROUBLE event posted.
                securityCheckNewService.updateHiddenTroubleInfo(data, leakData, mData.empSvcWorkOrderPo.getWorkOrderId() + "", mData.mOrderType, mData.houseId, BaseApplication.getInstance().getUserBean().empName, mData.mWorkNo, "2".equals(mData.mFamilyType) ? mData.mContractNo : "", mData.mMeterCodeId);
                refreshHiddenDangerData();
                EventBus.getDefault().post(new EventCenter(EventCode.RECTIFY_HIDDEN_TROUBLE));
            }

            @Override
            public void clickPicture(int intParentItem, int imagePosition) {
                // Tapping an image opens the hidden-trouble screen at that position, without a new
                // image path.
                openHiddenActivity(null, imagePosition);
            }
        });
        mHolder.gvHiddenDanger.setAdapter(adapterHiddenDanger);
        // In view-only mode the adapter is set not editable.
        if (mData.isSee) {
            adapterHiddenDanger.setNotEditable(true);
        }
        adapterHiddenDanger.setMaxImgSize(maxImgSize);
    }

    /**
     * Maps hidden-danger key (content plus description of the first hidden-danger record) to the
     * leak-hunting check behind it, for this house.
     */
    private Map<String, EmpMdEquipmentCheckPo> getLeakData() {
        MdEquipmentCheckService mdEquipmentCheckService = (MdEquipmentCheckService) ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
        List<EmpMdEquipmentCheckPo> checkList = mdEquipmentCheckService.findData(mData.houseId, TestingType.LEAK_HUNTING.code + "");
        // Returns null when the house has no leak-hunting checks, and an empty map when some exist
        // but none qualify.
        if (checkList == null || checkList.size() == 0) return null;

        Map<String, EmpMdEquipmentCheckPo> map = new ConcurrentHashMap<>();
        for (EmpMdEquipmentCheckPo bean : checkList) {
            // Only checks with a concentration above zero count: "0" is skipped, "0.5" is kept. A
            // later check with the same key overwrites an earlier one.
            if (bean.getConcentrationValue() == null || !(Double.parseDouble(bean.getConcentrationValue()) > 0))
                continue;
            List<SvcHiddenDangerInfoOrderPo> hiddenList = mdEquipmentCheckService.findHiddenData(bean.getEquipmentCheckCodeId());
            if (hiddenList != null && hiddenList.size() > 0)
                map.put(hiddenList.get(0).getHiddenDangerContent() + hiddenList.get(0).getHiddenDangerDesc(), bean);
        }
        return map;
    }

    protected abstract int getOtherImgSize(int photoType);

    /**
     * Makes the security-check row selectable: the arrow shows and a click opens a popup with two
     * choices.
     */
    private void initCheckSecurity() {
        mHolder.ivCheckSecurityRight.setVisibility(View.VISIBLE);
        mHolder.llayoutCheckSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderIndoorInfoBaseView.class);
                List<String> mList = new ArrayList<>();
                mList.add("是");
                mList.add("否");
                MyPopuwindow mPopuwindow = new MyPopuwindow();
                mPopuwindow.setTitle("是否安检", false);
                // The popup preselects the first choice when the flag is 1 and the second for any
                // other non-null value; with no flag nothing is preselected.
                if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
                    mPopuwindow.setFinalIndex(mData.empSvcWorkOrderPo.getSecurityCheckFlag() == 1 ? 0 : 1);
                }
                mPopuwindow.setData(mList);
                mPopuwindow.setLocation(mHolder.llayoutCheckSecurity);
                mPopuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The first choice maps to flag 1 and the second to 0.
                        boolean mCode = position == 0;
                        int flag = mCode ? 1 : 0;
                        // Choosing 0 is refused while the order has hidden-danger log entries; the
                        // toast text depends on whether a flag was set before, and nothing is
                        // saved.
                        if (!mCode && isHandleHidden()) {
                            if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() == null) {
                                ToastAlone.toast(mContext, "隐患信息变更，必须安检,请将是否安检维护成【是】");
                            } else {
                                ToastAlone.toast(mContext, "隐患信息变更，必须安检!");
                            }
                            return;
                        }
                        // The flag is saved through the service and on the in-memory order, then
                        // the display and must-shoot markers are refreshed.
                        mIOrderDetailService.updataOrderDetailInfoCheckSecurity(mData.empSvcWorkOrderPo.getWorkOrderId(), flag + "");
                        mData.empSvcWorkOrderPo.setSecurityCheckFlag(flag);
                        setCheckSecurityShow();
                    }
                });
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * True when at least one hidden-danger log entry exists for this work order; both other query
     * filters are passed as empty strings.
     */
    public boolean isHandleHidden() {
        List<EmpMdHiddenDangerLogBean> mdHiddenDangerLogDao = mMdHiddenDangerLogService.findMdHiddenDangerLogs("", "", workOrderId + "");
        if (mdHiddenDangerLogDao != null && mdHiddenDangerLogDao.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 刷新燃气表图片
     */
    public abstract void refreshGasMeterData();

    /**
     * 刷新现场照片
     */
    public abstract void refreshSitePhotosData();

    /**
     * 刷新现场情况照片
     */
    public abstract void refreshSitutionPhotosData();

    /**
     * 刷新隐患图片
     */
    public void refreshHiddenDangerData() {
        // Rebuilds the grid adapter, then fills it with the image path of each hidden-trouble
        // entry; entries without an image object are skipped.
        initHiddenDangerAdapter();
        List<HiddenTroubleFindBean> imgList = getHiddenTroubleFindBeans(mData.mContractNo);
        if (imgList != null && imgList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (HiddenTroubleFindBean bean : imgList) {
                SvcHiddenDangerImageOrderPo hiddenBean = bean.getSvcHiddenDangerImageOrderPo();
                if (hiddenBean != null) list.add(hiddenBean.getImagePath());
            }
            adapterHiddenDanger.clearListNoRefreshView();
            adapterHiddenDanger.addListBottom(list);
        } else {
            // With no entries, the whole hidden-danger block is hidden in view-only mode;
            // otherwise the grid is cleared and stays visible.
            if (mData.isSee) {
                mHolder.llHiddenDanger.setVisibility(View.GONE);
            } else {
                adapterHiddenDanger.clearList();
            }
        }
    }

    /**
     * 刷新安检信息
     *
     * @param isMustCheck 是否必须安检
     */
    public void refreshCheckSecurityData(boolean isMustCheck) {
        // Mandatory check forces flag 1, saves it, and removes the click listener and arrow so the
        // choice can't be changed; otherwise the row stays selectable.
        if (isMustCheck) {
            mData.empSvcWorkOrderPo.setSecurityCheckFlag(1);
            mHolder.llayoutCheckSecurity.setOnClickListener(null);
            mHolder.ivCheckSecurityRight.setVisibility(View.GONE);
            mIOrderDetailService.updataOrderDetailInfoCheckSecurity(mData.empSvcWorkOrderPo.getWorkOrderId(), 1 + "");
        } else {
            initCheckSecurity();
        }
        setCheckSecurityShow();
    }

    public void setRefreshImgData(boolean isReshImgData) {
        this.isReshImgData = isReshImgData;
    }

    /**
     * <燃气表必拍、现场照片必拍>
     * 安检：是  => 显示必拍
     * 安检：否  => 不显示必拍
     * 安检：---    => 不显示必拍
     */
    public void setCheckSecurityShow() {
        // Flag 1 shows the first choice's text and any other non-null value the second; with no
        // flag, view-only mode shows the second text and edit mode shows nothing.
        if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
            if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                mHolder.tvCheckSecurity.setText("是");
            } else {
                mHolder.tvCheckSecurity.setText("否");
            }
        } else {
            if (mData.isSee) {
                mHolder.tvCheckSecurity.setText("否");
            } else {
                mHolder.tvCheckSecurity.setText("");
            }
        }

        if (mData.isSee) {
            mHolder.ivCheckSecurityRight.setVisibility(View.GONE);
            mHolder.tvCheckSecurityMust.setVisibility(View.GONE);
        }
        // Gas-meter photos are required only in edit mode, with flag 1, and with a known house
        // whose replacement state is neither riser_crossing nor ventilation_ignition; a missing
        // house or state means not required.
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(mData.houseId);
        Integer mCheckSecurity = mData.empSvcWorkOrderPo.getSecurityCheckFlag();
        setGasMeterMust(!mData.isSee && mCheckSecurity != null && mCheckSecurity == 1 && housePropertyPo != null && housePropertyPo.getDisplaceStatus() != null
                && ReplacementState.riser_crossing.getCode().intValue() != housePropertyPo.getDisplaceStatus().intValue() && ReplacementState.ventilation_ignition.getCode().intValue() != housePropertyPo.getDisplaceStatus().intValue());
        // Site photos are required in edit mode whenever the flag is 1.
        setSiteMust(mData.isSee ? false : mCheckSecurity != null && mCheckSecurity == 1);
    }

    protected abstract void setGasMeterMust(boolean isShow);

    protected abstract void setSiteMust(boolean isShow);

    /**
     * True only when the data has a non-empty house id that the house service finds; an exception
     * during the lookup is printed and treated as false.
     */
    protected boolean hasMainData() {
        try {
            if (StringUtils.isNotEmpty(mData.houseId) && iHousePropertyService.findById(mData.houseId) != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    protected void takingPicture(final int photoType, final int requestCode) {
        takingPicture(photoType, requestCode, null);
    }

    /**
     * Site-situation photos are the one type allowed without linked house data; any other type
     * shows a toast and stops.
     */
    protected void takingPicture(final int photoType, final int requestCode, final Map<String, Object> map) {
        if (!hasMainData() && photoType != SITUTION_PHOTOS) {
            ToastAlone.toast(mContext, "请先关联用户主数据");
            return;
        }
        if (CheckUtil.checkCameraHardWare(mContext)) {
            this.photoType = photoType;
            // The camera is chosen only after permission is granted; a fast repeated click inside
            // the callback is ignored.
            PermissionUtil.requestCameraPermissions(getMyActivity(), new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The AI camera is used only when extra options are passed and the user's AI
                    // continuous-photo flag is 1; it gets the order bundle plus the current count
                    // for each photo type.
                    if (map != null && BaseApplication.getInstance().getUserBean().aiContinuousPhotoFlag == 1) {
                        Intent intent = new Intent(getMyActivity(), AiCameraActivity.class);
                        Bundle bundle = getSecurityBundle();
                        Map<String, Integer> imageSize = new HashMap<>();
                        imageSize.put("1", getOtherImgSize(GAS_METER));
                        imageSize.put("2", getOtherImgSize(SITE_PHOTOS));
                        imageSize.put("6", getOtherImgSize(SITUTION_PHOTOS));
                        bundle.putSerializable("imageSize", (Serializable) imageSize);
                        try {
                            // A missing secondType is sent as the text "null"; an isMust value
                            // that is not a Boolean throws here, is caught and printed, and the
                            // launch still goes ahead.
                            bundle.putString("secondType", String.valueOf(map.get("secondType")));
                            if (map.get("isMust") != null) {
                                bundle.putBoolean("isMust", (boolean) map.get("isMust"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent.putExtras(bundle);
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        return;
                    }
                    // The && terms bind before ||, so the custom camera is used either for
                    // situation photos when the subclass allows it, or for site and gas-meter
                    // photos when the meter-and-panorama flag is 1 and the AI hidden-danger flag
                    // is not 1.
                    if (SITUTION_PHOTOS == photoType && isOpenCustomCamera() ||
                            (BaseApplication.getInstance().getUserBean().meterAndPanoramaContinuousPhotoFlag == 1
                                    && BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger != 1
                                    && (SITE_PHOTOS == photoType || GAS_METER == photoType))) {
                        Intent intent = new Intent(getMyActivity(), CameraActivity.class);
                        intent.putExtra("alreadyImageSize", getOtherImgSize(photoType));
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        return;
                    } else {
                        // Otherwise the system camera writes to a new file under the pictures
                        // root, and its path is kept in mImagePath for the result handling.
                        systemCameraUtil.setCAMERA_RESULT(requestCode);
                        mImagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
                        if (fragment != null) {
                            systemCameraUtil.intentSystemCamera(mImagePath, fragment, null);
                        } else {
                            systemCameraUtil.intentSystemCamera(mImagePath, null, activity);
                        }
                    }
                }
            });
        } else {
            ToastAlone.toast(mContext, "当前手机暂无相机可用");
        }
    }

    /**
     * 判断是否使用自定义摄像头
     */
    protected abstract boolean isOpenCustomCamera();

    /**
     * Prefers the activity host, then the fragment's activity; returns null if neither is set.
     */
    private Activity getMyActivity() {
        if (activity != null) {
            return activity;
        }
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }


    /**
     * 总入口
     */
    public void addData(final OrderIndoorInfoBean data) {
        // Null data detaches and drops the view, so the next non-null call inflates and wires a
        // new one.
        if (data == null) {
            if (view != null) {
                mParentLayout.removeView(view);
                view = null;
            }
            return;
        }
        mData = data;
        workOrderId = mData.empSvcWorkOrderPo.getWorkOrderId();
        if (mData.empSvcWorkOrderPo.getOrderType() == 1) {
            orderType_zg = "日常单";
        } else if (mData.empSvcWorkOrderPo.getOrderType() == 2) {
            orderType_zg = "专项单";
        }
        // The view is built once; later calls only refresh its content with the new data.
        if (view == null) {
            initViewAndEvent();
        }
        // Subclass photo sections are refreshed first, then hidden danger, the security-check
        // display and the description.
        refreshGasMeterData();
        refreshSitePhotosData();
        refreshSitutionPhotosData();
        refreshHiddenDangerData();
        setCheckSecurityShow();
        // The saved remark is shown in the editor; when no record exists the text is empty.
        SvcLiveSituationWithImages svcLiveSituationWithImages = serviceManager.sceneCondition.getImages(mData.empSvcWorkOrderPo.getWorkOrderId());//获取实体对象
        SvcLiveSituationPo svcLiveSituationPo = svcLiveSituationWithImages.getLiveSituationPo();
        //获取描述内容
        String s = svcLiveSituationPo == null ? "" : svcLiveSituationPo.getRemark();
        refreshDescribe(s);
        // In view-only mode an empty description hides its block, and isHideVie hides the whole
        // parent.
        if (mData.isSee) {
            if (TextUtils.isEmpty(s)) {
                mHolder.llDescribe.setVisibility(View.GONE);
            } else {
                mHolder.llDescribe.setVisibility(View.VISIBLE);
            }
            if (mData.isHideVie) {
                mParentLayout.setVisibility(View.GONE);
                return;
            } else {
                mParentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取已拍摄的图片数量
     */
    protected abstract int getChildAlreadyImageSize(int photoType);

    /**
     * Type -1 counts the hidden-danger grid's images; every other type is counted by the subclass.
     */
    protected int getAlreadyImageSize(int photoType) {
        return photoType == -1 ? adapterHiddenDanger.getList().size() : getChildAlreadyImageSize(photoType);
    }

    /**
     * Sets the text and the left counter; setText also fires the text watcher, which updates both
     * counters.
     */
    private void refreshDescribe(String demnstrate) {
        mHolder.edDescribe.setText(demnstrate);
        mHolder.tvDescribeEditCount.setText(demnstrate.length() + "/200");
    }

    protected abstract View getChildView();

    /**
     * 现场情况必拍
     */
    public abstract void setSituationMustShowAndHide(boolean isMust);

    /**
     * Loads hidden-trouble entries for this order, order type and house; the first argument is
     * always 1 here.
     */
    private List<HiddenTroubleFindBean> getHiddenTroubleFindBeans(String contractNo) {
        return securityCheckNewService.hiddenTroubleFindBeanList(1, "" + mData.empSvcWorkOrderPo.getWorkOrderId(), mData.mOrderType, mData.houseId, contractNo);
    }

    protected List<SecurityCheckImagePo> getSecurityCheckImagePos(int type) {
        return securityCheckNewService.findSecurityCheckList(mData.mOrderType, type + "", mData.empSvcWorkOrderPo.getWorkOrderId() + "");
    }

    protected List<EmpSecurityCheckImagePo> getEmpSecurityCheckImagePos(int type) {
        return securityCheckNewService.findEmpSecurityCheckList(mData.mOrderType, type + "", mData.empSvcWorkOrderPo.getWorkOrderId() + "");
    }

    /**
     * Bundle read by the AI camera: current photo type, work number, order type and the whole
     * work-order object.
     */
    protected Bundle getSecurityBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("photo_type", photoType);
        bundle.putString("mWorkNo", mData.mWorkNo);
        bundle.putInt("mOrderType", mData.mOrderType);
        bundle.putSerializable("workOrderPo", mData.empSvcWorkOrderPo);
        return bundle;
    }

    public void openHiddenActivity(Intent data) {
        openHiddenActivity(data, -1);
    }

    /**
     * @param position 点击的第几个图片
     */
    public void openHiddenActivity(Intent data, int position) {
        Bundle bundle = new Bundle();
        if (position != -1) {
            bundle.putInt("position", position);
        } else {
            bundle.putString("imagePath", mImagePath);
        }
        bundle.putInt("workId", mData.empSvcWorkOrderPo.getWorkOrderId());
        bundle.putString("name", mData.empSvcWorkOrderPo.getContactsName());
        bundle.putString("address", mData.empSvcWorkOrderPo.getAddress());
        if (data != null) {
            bundle.putStringArrayList("imgPaths", data.getStringArrayListExtra(CameraActivity.ABSOLUTE_PATHS));
        }
        bundle.putInt("orderType", mData.mOrderType);
        bundle.putBoolean("supplement", false);
        bundle.putString("houseId", mData.houseId);
        bundle.putBoolean("showLastHint", true);
        bundle.putString("work_number", mData.mWorkNo);
        // An order without a user-level task detail id sends an empty string.
        bundle.putString("user_level_task_id",
                mData.empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? mData.empSvcWorkOrderPo.getUserLevelTaskDetailId() + "" : "");

        bundle.putSerializable("SvcHiddenDangerInfoOrderList",
                (Serializable) securityCheckNewService.getHiddenDangerInfoByHouseIdNew(mData.houseId, mData.empSvcWorkOrderPo.getWorkOrderId(), mData.empSvcWorkOrderPo.getContractNo()));

        bundle.putBoolean("isSee", mData.isSee);

        // Contract number and meter code are sent only when familyType is "2".
        bundle.putString("familyType", mData.mFamilyType);
        if ("2".equals(mData.mFamilyType)) {
            bundle.putString("contractNo", mData.mContractNo);
            bundle.putString("meterCodeId", mData.mMeterCodeId);
        }

        // Started from the panel's context without waiting for a result.
        Intent intent = new Intent(mContext, HiddenTroubleFindActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 获取提交工单时的提示语(根据各项任务完成情况，拼出提交时的提示语)
     */
    public abstract String getSubmitOrderHint(boolean isCheckedFinished);

    /**
     * 获取到图库选择的图片数据
     */
    public abstract void openGalleryCheckPhotoActivity(Intent data);

    /**
     * These setters only change the stored data and do nothing before the first addData; the views
     * are not refreshed.
     */
    public void setHouseId(String houseId) {
        if (mData != null) {
            mData.houseId = houseId;
            if (mData.empSvcWorkOrderPo != null) mData.empSvcWorkOrderPo.setHousePropertyId(houseId);
        }
    }

    public void setWorkNo(String workNo) {
        if (mData != null) {
            mData.mWorkNo = workNo;
        }
    }

    public void setMeterInfo(String contractNo, String meterCodeId) {
        if (mData != null) {
            mData.mContractNo = contractNo;
            mData.mMeterCodeId = meterCodeId;
        }
    }

    /**
     * ButterKnife view层
     */
    static class ViewHolder {

        @BindView(R.id.gvHiddenDanger)
        MGridView gvHiddenDanger;
        @BindView(R.id.llHiddenDanger)
        LinearLayout llHiddenDanger;
        @BindView(R.id.layout_child_image)
        LinearLayout layout_child_image;
        @BindView(R.id.llSave)
        LinearLayout llSave;
        @BindView(R.id.edDescribe)
        EditText edDescribe;
        @BindView(R.id.llDescribe)
        LinearLayout llDescribe;
        @BindView(R.id.tvDescribeEditCount)
        TextView tvDescribeEditCount;
        @BindView(R.id.tvDescribeEditCountRight)
        TextView tvDescribeEditCountRight;
        @BindView(R.id.llayoutCheckSecurity)
        LinearLayout llayoutCheckSecurity;
        @BindView(R.id.tvCheckSecurityMust)
        TextView tvCheckSecurityMust;
        @BindView(R.id.tvCheckSecurity)
        TextView tvCheckSecurity;
        @BindView(R.id.ivCheckSecurityRight)
        ImageView ivCheckSecurityRight;

        /**
         * Binds every annotated field to the view with the same id under the inflated layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 传入数据封装
     */
    public static class OrderIndoorInfoBean {
        /**
         * Work order whose id, order type, flag and contact data drive most lookups; addData
         * dereferences it, so it must not be null.
         */
        public EmpSvcWorkOrderPo empSvcWorkOrderPo;
        public String houseId;
        public int mOrderType;
        public String mWorkNo;
        public String mContractNo;//家庭表单需传合同号
        public String mMeterCodeId;//家庭表单需传MeterCodeId
        public String mFamilyType;//是否家庭表单
        public String orderType_zg;
        /**
         * View-only mode: editing is disabled, hidden empty sections and no must-shoot markers.
         */
        public boolean isSee = false;//查看信息时隐藏数据
        /**
         * In view-only mode, hides the whole parent layout.
         */
        public boolean isHideVie = false;//移动端预览时隐藏view
    }

}
