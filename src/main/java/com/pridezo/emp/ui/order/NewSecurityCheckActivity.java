/*
 * Records a safety check for one work order or meter reading plan. The screen shows a grid of
 * check items, the current and previous hidden dangers, and photos of key locations. initByBundle
 * reads the launch extras and derives type and otherType. initViewsAndEvents builds the adapters
 * and the hidden danger rows. onResume reloads the items, current hidden dangers and photos from
 * storage, so edits made on other screens show on return. Taps on items change and store each
 * item's exist flag, or open the location and hidden content screens. A rectify tap stores the
 * chosen item and photo path; onActivityResult then saves a watermarked, compressed copy on a
 * worker thread. Leaving always goes through completeAct, which checks for pending mandatory items
 * and in skip mode can reset every item to not installed.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.dataaccess.basedata.domain.AmrReadMeterPlanPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPivotalPlaceRecordImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckDetailExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemExpandBean;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MainLocationShowAdapter;
import com.pridezo.emp.adapter.SecurityCheckAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.MainLocationPhotoShowBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.details.OrderDetailsInServiceCompleteMaintainFragment;
import com.pridezo.emp.ui.order.details.items.HiddenTroubleInfoItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleActivity;
import com.pridezo.emp.ui.special.MainLocationActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：安检
 */

public class NewSecurityCheckActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Grid with one cell per check item, drawn by securityCheckAdapter; initData refills it on
     * every resume.
     */
    @BindView(R.id.gvSpecialSecurityCheck)
    MGridView gvSpecialSecurityCheck;
    /**
     * Its click goes through completeAct, the same as the back key, so leaving this way always
     * passes the pending item check.
     */
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    /**
     * Writes the rectification photos for current and previous hidden dangers in the 10024 and
     * 10025 result branches.
     */
    private OrderHiddenDangerInfoRectifyServiceImpl orderHiddenDangerInfoRectifyService;
    /**
     * Meter reading plan. It supplies customer name and address only when showType is 2; otherwise
     * empSvcWorkOrderPo supplies them.
     */
    AmrReadMeterPlanPo amrReadMeterPlanPo;
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    String houseId;
    /**
     * Order key passed to every storage query on this screen, together with the field type.
     */
    int workOrderId;
    /**
     * Read only by getTaskPlanOrSpecialSecurity to look up the special task.
     */
    private String mSpecialTaskId;
    private String checkTime;
    /**
     * 历史隐患信息
     */
    List<HiddenTroubleInfoItem> lastHiddenItemList = new ArrayList<>();
    /**
     * 现在隐患信息
     */
    List<HiddenTroubleInfoItem> curHiddenItemList = new ArrayList<>();
    /**
     * Hidden danger row whose rectify button was confirmed last. toCamer sets it before the camera
     * starts, and the 10024 and 10025 handlers read it, so one rectification can be pending at a
     * time.
     */
    private HiddenTroubleInfoItem mHiddenTroubleInfoItem;
    ServiceManager serviceManager;
    /**
     * Items loaded by initData. finishAct walks them by index and passes that index to
     * deleteHiddenDangerInfo, which indexes the freshly stored list, so both lists must keep the
     * same order.
     */
    List<SvcSecurityCheckItemWithDetails> detailsList;
    SecurityCheckAdapter securityCheckAdapter;
    /**
     * Key locations that have at least one photo. refreshMainLocation rebuilds it, and the photo
     * click handler indexes it by row position.
     */
    List<MainLocationPhotoShowBean> mainLocationPhotoShowBeanList = new ArrayList<>();
    MainLocationShowAdapter mainLocationShowAdapter;
    private MainLocationService mainLocationService;
    @BindView(R.id.new_security_check_ll_last_trouble)
    LinearLayout new_security_check_ll_last_trouble;
    @BindView(R.id.new_security_check_ll_cur_trouble)
    LinearLayout new_security_check_ll_cur_trouble;
    /**
     * 现在隐患的线性布局
     */
    @BindView(R.id.new_security_check_ll_hidden_cur_trouble_info_wrapper)
    LinearLayout new_security_check_ll_hidden_cur_trouble_info_wrapper;
    /**
     * 上次隐患的线性布局
     */
    @BindView(R.id.new_security_check_ll_hidden_last_trouble_info_wrapper)
    LinearLayout new_security_check_ll_hidden_last_trouble_info_wrapper;

    /**
     * 上次安检时间
     */
    @BindView(R.id.tv_security_check_time)
    TextView tv_security_check_time;


    @BindView(R.id.new_security_check_lv_mainLocation)
    ListViewForScrollView new_security_check_lv_mainLocation;
    /**
     * toCamer sets its request code, so the camera result comes back under 10024 or 10025.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    //图片路径
    private String imgPath = "";
    /**
     * When true, completeAct refuses to leave while mandatory items remain. When false, the
     * dialogs offer to skip the check instead.
     */
    private boolean isSecurityCheck = false;//安检
    /**
     * A value of 2 selects the meter plan data and meter type 1; 0 and 1 use the work order. Only
     * 0, and 1 outside plan or special security tasks, open hidden danger details on a row tap.
     */
    public int showType;//安检的类型
    /**
     * Set to 1 when showType is 2 and 0 otherwise. Every storage call here gets it as its type
     * argument.
     */
    private int type;//表具类型

    /**
     * Position code passed to ViewDataUtils and the adapter. It stays "0" when showType is not 0,
     * 1 or 2.
     */
    private String otherType = "0";//其他位置

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_security_check;
    }


    /**
     * Missing int extras read as 0, so without "showType" the screen runs with showType 0 and
     * otherType "4". Example: showType 2 gives type 1 and otherType "3"; showType 1 gives type 0
     * and otherType "2".
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("empSvcWorkOrderPo");
        houseId = bundle.getString("houseId");
        workOrderId = bundle.getInt("order_id");
        mSpecialTaskId = bundle.getString("specialTaskId");
        showType = bundle.getInt("showType");
        isSecurityCheck = bundle.getBoolean("isSecurityCheck", false);
        checkTime = bundle.getString("checkTime", "");
        amrReadMeterPlanPo = (AmrReadMeterPlanPo) bundle.getSerializable("AmrReadMeterPlan");
        type = showType == 2 ? 1 : 0;
        switch (showType) {
            case 0:
                otherType = "4";
                break;
            case 1:
                otherType = "2";
                break;
            case 2:
                otherType = "3";
                break;
        }

    }

    /**
     * initsecurity must run before initHiddenTrouble, because initLastHidden passes its map to
     * securityCheckAdapter. The items themselves are loaded later, in onResume.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全检查");
        btnCancleOrder.setOnClickListener(this);
        serviceManager = ServiceManager.getServiceManager();

        orderHiddenDangerInfoRectifyService = new OrderHiddenDangerInfoRectifyServiceImpl(mContext);
        mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);

        initsecurity();

        initHiddenTrouble();       //隐患信息数据

        initMainLocation();        //主要部位

        // An empty checkTime leaves the label blank rather than showing the prefix alone.
        tv_security_check_time.setText(TextUtils.isEmpty(checkTime) ? "" : "最近安检：" + checkTime);
    }


    // 正常开展安检数据app
    private void initData() {
        //如果按业务规划,分类型显示,返回的要是相关的数据
        if (ViewDataUtils.isShowOtherPosition(otherType)) {
            // Loads the items already stored for the order. The query includes or leaves out the
            // other position item according to otherType.
            detailsList = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, type);
        } else {
            detailsList = serviceManager.securityCheck.getSecurityCheckItemListByOrderIdNoOhter(workOrderId, type);
        }

        // A null or empty result means nothing is stored for this order yet. A full default set is
        // built instead, with every item flagged not installed.
        if (detailsList == null || detailsList.size() <= 0) {
            //如果按业务规划,分类型显示,返回的要是相关的数据
            if (ViewDataUtils.isShowOtherPosition(otherType)) {
                detailsList = serviceManager.securityCheck.getAllCheckItemsByType(workOrderId, type, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
            } else {
                detailsList = serviceManager.securityCheck.getNewAllCheckItems(workOrderId, type, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
            }
        }
        // Clears without a redraw and then appends, so notifyDataSetChanged redraws the grid once.
        securityCheckAdapter.clearListNoRefreshView();
        securityCheckAdapter.addListBottom(detailsList);
        securityCheckAdapter.notifyDataSetChanged();
    }

    // 开始安检数据app
    private void initsecurity() {
        // The adapter reports three taps per item: install, secure (no hidden danger) and hidden.
        // Each changes the item's exist flag or opens another screen.
        securityCheckAdapter = new SecurityCheckAdapter(mContext, new SecurityCheckAdapter.SecurityCheckListener() {
            @Override
            public void onClickInstall(int position, SvcSecurityCheckItemExpandBean svcSecurityCheckItemOrder) {
                // 这里要查看是否之前点击过检查,如果有取消检查的操作,则删除掉隐患记录
                // 这个点击选项的话,让选项替换掉之前的选项
                // 项目选择
                if (svcSecurityCheckItemOrder.getExistFlag() == SecurityCheckexistFlag.NOT_INSTALLED.getCode()) {
                    return;
                }
                // Only the no-hidden branch also deletes the key location photos for this item's
                // type; a hidden item keeps its photos when reset.
                if (svcSecurityCheckItemOrder.getExistFlag() == SecurityCheckexistFlag.NO_HIDDEN.getCode()) {
                    //选择 无隐患
                    // 设置为未安装
                    svcSecurityCheckItemOrder.setExistFlag(SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                    securityCheckAdapter.notifyDataSetChanged();
                    deleKeyPositionImage(svcSecurityCheckItemOrder.getHiddenDangerType());
                    // Writes the not-installed flag to storage and drops any stored hidden dangers
                    // of this type.
                    deleteHiddenDangerInfo(position, svcSecurityCheckItemOrder.getHiddenDangerType(), SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                } else if (svcSecurityCheckItemOrder.getExistFlag() == SecurityCheckexistFlag.HIDDEN.getCode()) {
                    // 从有隐患 变为 未安装
                    svcSecurityCheckItemOrder.setExistFlag(SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                    securityCheckAdapter.notifyDataSetChanged();
                    deleteHiddenDangerInfo(position, svcSecurityCheckItemOrder.getHiddenDangerType(), SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                }
            }

            @Override
            public void onClickSecurity(int position, SvcSecurityCheckItemExpandBean svcSecurityCheckItemOrder) {
                // Key locations tied to this item. An empty list means no photo is needed before
                // the item can be marked as having no hidden danger.
                List<MainLocationInfo> list = ViewDataUtils.getKeyPositions(svcSecurityCheckItemOrder.getHiddenDangerType(), otherType);

                // Type "10" skips the flag change here and opens MainLocationActivity directly.
                // The flag is stored later by the 10027 branch of onActivityResult.
                if ("10".equals(svcSecurityCheckItemOrder.getHiddenDangerType())) {// 参数设置10为主要部位; 10
                    Bundle mBundle = new Bundle();
                    if (showType == 2) {
                        mBundle.putSerializable("AmrReadMeterPlan", amrReadMeterPlanPo);
                    } else {
                        mBundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                    }
                    mBundle.putInt("type", type);
                    mBundle.putSerializable("mainLocationInfo", (Serializable) list);
                    mBundle.putInt("clickSecurityPosition", position);
                    mBundle.putString("hiddenDangerType", svcSecurityCheckItemOrder.getHiddenDangerType());
                    readyGoForResult(MainLocationActivity.class, 10027, mBundle);
                } else
                // 先判断是否已安检
                if (svcSecurityCheckItemOrder.getExistFlag() == SecurityCheckexistFlag.NO_HIDDEN.getCode()) {
                    // An item already without hidden danger returns here, which also skips the
                    // initCurrentHaidden refresh below.
                    return;
                } else {
                    // 设置为无隐患
                    svcSecurityCheckItemOrder.setExistFlag(SecurityCheckexistFlag.NO_HIDDEN.getCode());
                    securityCheckAdapter.notifyDataSetChanged();
                    // 如果此位置有主要部位数据, 需要拍照
                    if (list != null && list.size() != 0) {
                        // When ViewDataUtils.isPhotograph reports the location photos as present,
                        // the flag is stored at once. Otherwise the location screen opens so the
                        // photos can be taken first.
                        if (ViewDataUtils.isPhotograph(workOrderId, list, type)) {
                            deleteHiddenDangerInfo(position, svcSecurityCheckItemOrder.getHiddenDangerType(), SecurityCheckexistFlag.NO_HIDDEN.getCode());
                        } else {
                            Bundle mBundle = new Bundle();
                            if (showType == 2) {
                                mBundle.putSerializable("AmrReadMeterPlan", amrReadMeterPlanPo);
                            } else {
                                mBundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                            }
                            mBundle.putInt("type", type);
                            mBundle.putSerializable("mainLocationInfo", (Serializable) list);
                            mBundle.putInt("clickSecurityPosition", position);
                            mBundle.putString("hiddenDangerType", svcSecurityCheckItemOrder.getHiddenDangerType());
                            readyGoForResult(MainLocationActivity.class, 10027, mBundle);
                        }
                    } else {
                        deleteHiddenDangerInfo(position, svcSecurityCheckItemOrder.getHiddenDangerType(), SecurityCheckexistFlag.NO_HIDDEN.getCode());
                    }
                    // Stored hidden dangers for this item may just have been removed, so the
                    // current list is rebuilt.
                    initCurrentHaidden();
                }
            }

            @Override
            public void onClickHidden(int position, List<SvcSecurityCheckDetailExpandBean> security) {
                securityCheckAdapter.notifyDataSetChanged();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                if (securityCheckAdapter != null) {
                    // position indexes the adapter list that initData filled.
                    SvcSecurityCheckItemWithDetails itemOrder = securityCheckAdapter.getList().get(position);
                    mBundle.putString("trouble_type", itemOrder.getCheckItemExpandBean().getHiddenDangerType());
                    // 从安检项目点击隐患时
                    ArrayList<String> reshow = new ArrayList<>();
                    // Sends the texts of the hidden dangers already recorded for this item. The
                    // extra is left out when there are none.
                    if (itemOrder.getDetailExpandBeanList() != null && itemOrder.getDetailExpandBeanList().size() > 0) {
                        for (SvcSecurityCheckDetailExpandBean item : itemOrder.getDetailExpandBeanList()) {
                            reshow.add(item.getHiddenDangerContentString());
                        }
                        mBundle.putStringArrayList("reshow", reshow);
                    }

                    mBundle.putInt(IntentKey.INTENT_TYPE, HiddenContentActivty.intentOrderDetails);
                    mBundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    mBundle.putString(IntentKey.HOUSE_ID, houseId);
                    // Address and name come from the meter plan in mode 2 and from the work order
                    // otherwise.
                    if (showType == 2) {
                        mBundle.putString("mAddress", getAddress());
                        mBundle.putString("mName", amrReadMeterPlanPo.getCustomerName());
                    } else {
                        mBundle.putString("mAddress", empSvcWorkOrderPo.getAddress());
                        mBundle.putString("mName", empSvcWorkOrderPo.getContactsName());
                        mBundle.putSerializable("empSvcWorkOrderPo", empSvcWorkOrderPo);
                    }
                    mBundle.putInt("type", type);
                    // The plan is put in every mode; it is null unless showType is 2.
                    mBundle.putSerializable("AmrReadMeterPlan", amrReadMeterPlanPo);
                    mBundle.putString("otherType", otherType);
                    // onActivityResult has no branch for 10006. The new data shows because
                    // onResume reloads the items and current hidden dangers.
                    readyGoForResult(HiddenContentActivty.class, 10006, mBundle);
                }
            }
        });
        // otherType must reach the adapter before the grid binds it.
        securityCheckAdapter.setOtherType(otherType);
        gvSpecialSecurityCheck.setAdapter(securityCheckAdapter);
    }

    /**
     * Hides both section headers, then builds the previous rows before the current ones.
     */
    private void initHiddenTrouble() {
        new_security_check_ll_last_trouble.setVisibility(View.GONE);
        new_security_check_ll_cur_trouble.setVisibility(View.GONE);
        initLastHidden();
        initCurrentHaidden();
    }

    /**
     * 初始化现在隐患的操作
     */
    private void initCurrentHaidden() {
        // Rebuilds from storage on every call. Clearing first keeps repeated calls from adding
        // duplicate rows.
        new_security_check_ll_hidden_cur_trouble_info_wrapper.removeAllViews();
        curHiddenItemList.clear();
        List<SvcHiddenDangerInfoOrderWithImages> curList = serviceManager.hiddenTrouble.getHiddenDangerInfoWithImageList(workOrderId, type);
        for (SvcHiddenDangerInfoOrderWithImages item : curList) {
            HiddenTroubleInfoItem ditem = new HiddenTroubleInfoItem(mContext);
            ditem.setData(item);
            curHiddenItemList.add(ditem);
            new_security_check_ll_hidden_cur_trouble_info_wrapper.addView(ditem.getRootView());

            ditem.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, NewSecurityCheckActivity.class);
                    // For showType 1 each tap looks up the special task again through
                    // getTaskPlanOrSpecialSecurity.
                    if (showType == 0 || (showType == 1 && !getTaskPlanOrSpecialSecurity())) {
                        // 跳转到详情界面
                        List<SvcSecurityCheckItemWithDetails> listdata = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, type);
                        ArrayList<Integer> idList = new ArrayList<>();
                        for (SvcSecurityCheckItemWithDetails item : listdata) {
                            if (item.getDetailExpandBeanList().size() > 0) {
                                for (SvcSecurityCheckDetailExpandBean detail : item.getDetailExpandBeanList()) {
                                    idList.add(detail.getHiddenDangerContentId());
                                }
                            }
                        }
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("order_id", workOrderId);
                        mBundle.putIntegerArrayList("ids", idList);
                        readyGoForResult(HiddenTroubleActivity.class, 10007, mBundle);
                    }

                    MethodInfo.onClickEventEnd();
                }
            });
            // Current dangers use request 10024, which routes the photo to the current image list.
            ditem.setOnRectifyListener(new HiddenTroubleInfoItem.OnRectifyListener() {
                @Override
                public void onRectify(HiddenTroubleInfoItem item) {
                    //           拍照,保存,刷新
                    toCamer(item, 10024);
                }
            });
        }
    }

    /**
     * 初始化之前的隐患
     */
    private void initLastHidden() {
        //  上次隐患点击查看
        new_security_check_ll_hidden_last_trouble_info_wrapper.removeAllViews();
        // Inside this method the local map named type hides the int field type.
        lastHiddenItemList.clear();
        // Previous hidden dangers are looked up by house as well as by order.
        List<SvcHiddenDangerInfoOrderWithImages> lastList = serviceManager.hiddenTrouble.getHiddenDangerInfoByHouseId(houseId, workOrderId);
        Map<String, Boolean> type = new HashMap<>();
        for (SvcHiddenDangerInfoOrderWithImages item : lastList) {
            HiddenTroubleInfoItem ditem = new HiddenTroubleInfoItem(mContext);
            ditem.setData(item);
            lastHiddenItemList.add(ditem);
            new_security_check_ll_hidden_last_trouble_info_wrapper.addView(ditem.getRootView());

            ditem.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, NewSecurityCheckActivity.class);
                    if (showType == 0 || (showType == 1 && !getTaskPlanOrSpecialSecurity())) {
                        Bundle mBundle = new Bundle();
                        // The "from" extra carries the fragment's class name rather than this
                        // activity's.
                        mBundle.putString("from", OrderDetailsInServiceCompleteMaintainFragment.class.getName());
                        mBundle.putInt("order_id", workOrderId);
                        mBundle.putString("house_id", houseId);
                        readyGoForResult(HiddenTroubleActivity.class, 10007, mBundle);
                    }
                    MethodInfo.onClickEventEnd();
                }
            });
            ditem.setOnRectifyListener(new HiddenTroubleInfoItem.OnRectifyListener() {
                @Override
                public void onRectify(final HiddenTroubleInfoItem item) {
                    // Previous dangers use request 10025, which routes the photo to the previous
                    // image list.
                    toCamer(item, 10025);
                }
            });

            // An improveStatus of 0 marks the danger type as not rectified. For example, two
            // previous dangers of type "3", one with status 0, give {"3": true}.
            // checkSecurityHasSign then blocks completion for items of that type whose flag is 2.
            if (item.getDangerInfo().getImproveStatus() == 0) {
                type.put(item.getDangerInfo().getHiddenDangerType(), true);
            }
        }
        // The map reaches the adapter only here. That happens at start-up and after a successful
        // previous rectification; onResume does not rebuild it.
        securityCheckAdapter.setLastHaddenSecurityType(type);
        securityCheckAdapter.notifyDataSetChanged();
    }

    /**
     * Confirmation dialog before a rectification photo. Only the right button does anything.
     */
    private void toCamer(final HiddenTroubleInfoItem item, final int code) {
        MyDialog.dialog2Btn(this, "确认该隐患已经整改完毕？", "否", "是，去拍照",
                new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() throws IllegalAccessException, InstantiationException {

                    }

                    @Override
                    public void rightOnclick() throws InstantiationException, IllegalAccessException {
                        // The result comes back in onActivityResult with no link to the row, so
                        // the row and path are kept in fields first.
                        mHiddenTroubleInfoItem = item;
                        // The code chosen by the caller, 10024 or 10025, selects the
                        // onActivityResult branch.
                        systemCameraUtil.setCAMERA_RESULT(code);
                        String filePath = systemCameraUtil.getSDPath();
                        String fileName = systemCameraUtil.getPhotoFileName();
                        String imageFileName = filePath + fileName;
                        imgPath = imageFileName;
                        systemCameraUtil.intentSystemCamera(null,
                                NewSecurityCheckActivity.this, filePath, fileName);
                    }

                    @Override
                    public void dismiss() {

                    }
                });

    }

    // 判断是否为特殊任务中的任务计划安检\专项安检
    private boolean getTaskPlanOrSpecialSecurity() {
        // Returns true only for PLAN_SECURITY and SPECIAL_SECURITY task types. The task is read
        // from storage on every call.
        IOrderDetailService orderDetailService = ((IOrderDetailService) ServiceFactory
                .getService(OrderDetailServiceImpl.class));
        SvcSpecialTaskPo po = orderDetailService.selectSpecialTaskById(mSpecialTaskId);
        TaskType task = TaskType.getTaskType(po.getTaskType());
        switch (task) {
            case PLAN_SECURITY:
            case SPECIAL_SECURITY:
                return true;
            default:
                return false;
        }
    }

    /**
     * A tap on a location row opens its photos full screen, labelled with the customer name and
     * address for the current mode.
     */
    private void initMainLocation() {
        mainLocationShowAdapter = new MainLocationShowAdapter(mContext);
        mainLocationShowAdapter.setOnCityClickListener(new MainLocationShowAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(int pos) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putBoolean("isShowMark", true);
                ArrayList<BigPicActivity.BigPicBean> list = new ArrayList<>();
                // pos indexes mainLocationPhotoShowBeanList as last built by refreshMainLocation.
                for (SvcPivotalPlaceRecordImagePo imagePo : mainLocationPhotoShowBeanList.get(pos).getImagePoList()) {
                    BigPicActivity.BigPicBean bean = new BigPicActivity.BigPicBean();
                    bean.imgPath = imagePo.getImagePath();
                    bean.createTime = DateUtil.getFormatDate(imagePo.getScreateTime(), "yyyy-MM-dd HH:mm:ss");
                    if (showType == 2) {
                        bean.name = amrReadMeterPlanPo.getCustomerName();
                        bean.address = getAddress();
                    } else {
                        bean.name = empSvcWorkOrderPo.getContactsName();
                        bean.address = empSvcWorkOrderPo.getAddress();
                    }
                    list.add(bean);
                }
                bundle.putSerializable("big_pic_list", list);
                // onActivityResult has no branch for 10014.
                readyGoForResult(BigPicActivity.class, 10014, bundle);
            }
        });
        new_security_check_lv_mainLocation.setAdapter(mainLocationShowAdapter);
    }

    /**
     * The locations come from the logged-in user's settings, and locations without photos are left
     * out. For example, three settings of which only the first has images give one row.
     */
    private void refreshMainLocation() {
        mainLocationPhotoShowBeanList.clear();
        //获取关键部位
        List<MainLocationInfo> info = BaseApplication.getInstance().getUserBean().wholeSwitchSetting.specialParameterSettingList;
        if (info != null && info.size() > 0) {
            for (MainLocationInfo item : info) {
                MainLocationPhotoShowBean locationShowBean = new MainLocationPhotoShowBean();
                List<SvcPivotalPlaceRecordImagePo> imageList = mainLocationService.getPivotalPlaceRecordImages(workOrderId, item.getSvcSpecialImportantStepSettingId(), type);
                if (imageList != null && imageList.size() > 0) {
                    locationShowBean.setName(item.getImportantStepName());
                    locationShowBean.setImagePoList(imageList);
                    locationShowBean.setPrompt(item.getPrompt());
                    //加入列表
                    mainLocationPhotoShowBeanList.add(locationShowBean);
                }
            }
        }
        mainLocationShowAdapter.setList(mainLocationPhotoShowBeanList);
        mainLocationShowAdapter.notifyDataSetChanged();
    }

    /**
     * 删除隐患信息
     */
    private void deleteHiddenDangerInfo(int clickSecurityPosition, String type, Integer existFlag) {
        // Here type is the hidden danger type, while this.type is the meter type. The stored list
        // is reloaded and indexed by clickSecurityPosition. If the query returns null, nothing is
        // written.
        List<SvcSecurityCheckItemWithDetails> security = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, this.type);
        if (security != null) {
            List<SvcSecurityCheckDetailExpandBean> list = security.get(clickSecurityPosition).getDetailExpandBeanList();
            // Only an item with details gets an empty list stored for its hidden danger type, and
            // its details are dropped in memory.
            if (list != null && list.size() > 0) {
                ArrayList<SvcHiddenDangerInfoOrderWithImages> ilist = new ArrayList<>();
                serviceManager.hiddenTrouble.addHiddenDangerInfoWithImages(ilist, workOrderId, this.type, false, type);
                security.get(clickSecurityPosition).setDetailExpandBeanList(null);
            }
            // The flag is set whether or not details existed, and then the whole list is written
            // back.
            security.get(clickSecurityPosition).getCheckItemExpandBean().setExistFlag(existFlag);
            serviceManager.securityCheck.addOrderItemWithCheckItemDetailList(security, this.type);
        }
    }

    /**
     * Deletes the records and images of each key location linked to this type. The ids are passed
     * as strings. refreshMainLocation runs even when no location matched.
     */
    private void deleKeyPositionImage(String specialStepSettingId) {
        //获取关键部位
        List<MainLocationInfo> list = ViewDataUtils.getKeyPositions(specialStepSettingId, otherType);
        //是关键部位时
        if (list != null && list.size() > 0) {
            //根据关键部位id清空图片
            for (MainLocationInfo item : list) {
                mainLocationService.deleteivotalPlaceRecordAndImages(workOrderId + "",
                        (item.getSvcSpecialImportantStepSettingId()) + "", type);
            }
        }
        refreshMainLocation();
    }

    /**
     * Joins the parts with no separator. For example, "A", "3", "2" and "101" give "A32101". Every
     * caller uses it only when showType is 2.
     */
    private String getAddress() {
        return amrReadMeterPlanPo.getCommunityName() + amrReadMeterPlanPo.getBuilding() + amrReadMeterPlanPo.getHouseUnit() + amrReadMeterPlanPo.getRoomNo();
    }

    @Override
    public void onClick(View v) {
        // The enter and end tracing calls bracket the whole handler.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Both buttons lead to completeAct, so this screen only closes through its dialogs.
            case R.id.btnCancleOrder: // 完成安检（不安检）
            case R.id.imgbtnBack: // 返回键
                completeAct();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * 完成安检（不安检）
     */
    private void completeAct() {
        // In check mode, pending items block leaving with a toast. In skip mode, the dialog text
        // and right button depend on whether items are pending.
        if (isSecurityCheck) {
            if (checkSecurityHasSign()) {
                ToastAlone.showToast(NewSecurityCheckActivity.this, "尚有必检项目待检查！", Toast.LENGTH_SHORT);
                return;
            }
            finishAct("完成安检", "再看看", "确认已完成本次安检？");
        } else {
            if (checkSecurityHasSign()) {
                // With items pending in skip mode, the left button skips the check and the right
                // button returns to checking.
                finishAct("此单不安检", "继续安检", "尚有必检项目待检查！");
            } else {
                finishAct("此单不安检", "完成安检", "确认已完成本次安检？");
            }
        }
    }

    /***
     * 检测是否有检测项没检测
     *
     * @return true 有没检测的项
     */
    private boolean checkSecurityHasSign() {
        // Returns true when the type "10" key locations are shown but not photographed, or when an
        // item with flag 2 has a previous danger of its type left unrectified.
        if (ViewDataUtils.isShowOtherPosition(otherType)) {
            List<MainLocationInfo> list = ViewDataUtils.getKeyPositions("10", otherType);
            if (!ViewDataUtils.isPhotograph(workOrderId, list, type)) {
                return true;
            }
        }
        for (SvcSecurityCheckItemWithDetails item : securityCheckAdapter.getList()) {
            SvcSecurityCheckItemExpandBean sitem = item.getCheckItemExpandBean();
            // 状态为2且上次隐患未整改时返回true
            if (Integer.valueOf(2).equals(sitem.getExistFlag())) {
                Boolean isNeedRebut = securityCheckAdapter.getLastHaddenSecurityType().get(sitem.getHiddenDangerType());//true 需要提示拍照 上次隐患
                if (isNeedRebut != null && isNeedRebut) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * str1 labels the left button and str2 the right one.
     */
    private void finishAct(String str1, String str2, String msg) {
        MyDialog.dialog2Btn(this, msg, str1, str2, new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                // In skip mode the left button resets the items before leaving. In check mode it
                // only finishes with RESULT_OK.
                if (!isSecurityCheck && detailsList != null && detailsList.size() > 0) {
                    for (int i = 0; i < detailsList.size(); i++) {
                        List<MainLocationInfo> list = null;
                        boolean isPhotograph = false;
                        if ("10".equals(detailsList.get(i).getCheckItemExpandBean().getHiddenDangerType())) {
                            list = ViewDataUtils.getKeyPositions(detailsList.get(i).getCheckItemExpandBean().getHiddenDangerType(), otherType);
                            if (list != null && list.size() > 0) {
                                // The meter type is worked out again from otherType: "3" gives 1,
                                // which matches the field type, since otherType is "3" only when
                                // showType is 2.
                                isPhotograph = ViewDataUtils.isPhotograph(workOrderId, list, "3".equals(otherType) ? 1 : 0);
                            }
                        }
                        // Items that are already not installed and have no photos are skipped;
                        // every other item is reset.
                        if (SecurityCheckexistFlag.NOT_INSTALLED.getCode() == detailsList.get(i).getCheckItemExpandBean().getExistFlag() && !isPhotograph) {
                            continue;
                        }
                        // Photos are deleted first, then the hidden dangers, and the flag is
                        // stored as not installed. Index i points into the stored list.
                        deleKeyPositionImage(detailsList.get(i).getCheckItemExpandBean().getHiddenDangerType());
                        deleteHiddenDangerInfo(i, detailsList.get(i).getCheckItemExpandBean().getHiddenDangerType(), SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                    }
                }
                // RESULT_OK is set only on this path; the right button finishes without a result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                // In skip mode the right button finishes only when nothing is pending. In check
                // mode ("再看看") it does nothing more.
                if (!isSecurityCheck) {
                    if (!checkSecurityHasSign()) {
                        finish();
                    }
                }
            }

            @Override
            public void dismiss() {

            }
        });
    }


    /**
     * Back goes through completeAct instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        completeAct();
    }

    /**
     * Reloads the items, current hidden dangers and photos. Android calls this after
     * onActivityResult, so results from the screens opened here show on return.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        initData();
        initCurrentHaidden();
        refreshMainLocation();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled photo leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10024) {
                CustomProgress.openprogress(mContext);
                // Compression and the storage write run on a pool thread. UI work goes back
                // through runOnUiThread.
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SvcHiddenDangerImageOrderExpandBean imageOrder = new SvcHiddenDangerImageOrderExpandBean();
                            final SvcHiddenDangerInfoOrderExpandBean dangerInfo = mHiddenTroubleInfoItem.getData().getDangerInfo();
                            // This branch takes the order id from the danger itself, while the
                            // 10025 branch uses workOrderId.
                            imageOrder.setWorkOrderId(dangerInfo.getWorkOrderId());
                            imageOrder.setSyncStatus(0);
                            imageOrder.setCreateTime(DateUtils.getCurrentDate());
                            imageOrder.setHiddenDangerId(dangerInfo.getHiddenDangerId());
                            imageOrder.setImagePath(imgPath);
                            imageOrder.setType(type);
                            // The type and check state 2 are set only for current danger images.
                            imageOrder.setCheckState(2);

                            WatermarkBean waterData = new WatermarkBean();
                            waterData.time = DateUtil.getCurrentTime();
                            if (showType == 2) {
                                waterData.name = amrReadMeterPlanPo.getCustomerName();
                                waterData.address = getAddress();
                            } else {
                                waterData.name = empSvcWorkOrderPo.getContactsName();
                                waterData.address = empSvcWorkOrderPo.getAddress();
                            }
                            // Writes a watermarked, compressed copy of imgPath under the order id,
                            // with 1000 as the size argument. Its summary and path are stored next
                            // to the original.
                            String compressFileName = PictureUtil.getCompressPath(imgPath, workOrderId + "", waterData, 1000);
                            imageOrder.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressFileName));
                            imageOrder.setImagePathCompressed(compressFileName);
                            orderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(imageOrder);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The current rows are rebuilt only when rectifyCur returns
                                    // true.
                                    if (serviceManager.hiddenTrouble.rectifyCur(dangerInfo, type)) {
                                        initCurrentHaidden();
                                    }
                                }
                            });
                            // This runs once the UI runnable is posted, so the progress can close
                            // before rectifyCur has run.
                            CustomProgress.closeprogress();
                        } catch (Exception e) {
                            // On any failure the progress closes and the user is asked to retake
                            // the photo.
                            e.printStackTrace();
                            CustomProgress.closeprogress();
                            ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                        }
                    }
                });
            } else if (requestCode == 10025) {

                CustomProgress.openprogress(mContext);
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SvcHiddenDangerImageOrderExpandBean imageOrder = new SvcHiddenDangerImageOrderExpandBean();
                            final SvcHiddenDangerInfoOrderExpandBean dangerInfo = mHiddenTroubleInfoItem.getData().getDangerInfo();
                            imageOrder.setWorkOrderId(workOrderId);
                            imageOrder.setSyncStatus(0);
                            imageOrder.setCreateTime(DateUtils.getCurrentDate());
                            imageOrder.setHiddenDangerId(dangerInfo.getHiddenDangerId());
                            imageOrder.setImagePath(imgPath);

                            WatermarkBean waterData = new WatermarkBean();
                            waterData.time = DateUtil.getCurrentTime();
                            if (showType == 2) {
                                waterData.name = amrReadMeterPlanPo.getCustomerName();
                                waterData.address = getAddress();
                            } else {
                                waterData.name = empSvcWorkOrderPo.getContactsName();
                                waterData.address = empSvcWorkOrderPo.getAddress();
                            }
                            String compressFileName = PictureUtil.getCompressPath(imgPath, workOrderId + "", waterData, 1000);
                            imageOrder.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressFileName));
                            imageOrder.setImagePathCompressed(compressFileName);
                            orderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(imageOrder);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Dropping the type from the adapter's map stops
                                    // checkSecurityHasSign from blocking on it. This happens
                                    // before rectifyLast and whatever it returns.
                                    securityCheckAdapter.getLastHaddenSecurityType().remove(dangerInfo.getHiddenDangerType());
                                    securityCheckAdapter.notifyDataSetChanged();
                                    // Records the logged-in employee's name as the rectifier. A
                                    // true result rebuilds the previous rows, and with them the
                                    // adapter's map.
                                    if (serviceManager.hiddenTrouble.rectifyLast(BaseApplication.getInstance().getUserBean().empName, workOrderId, dangerInfo.getHiddenDangerId())) {
                                        initLastHidden();
                                    }
                                }
                            });
                            CustomProgress.closeprogress();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CustomProgress.closeprogress();
                            ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                        }
                    }
                });

            } else if (requestCode == 10027) {
                // 10027 returns from MainLocationActivity with the tapped item's position and
                // hidden danger type.
                if (data != null) {
                    int clickSecurityPosition = data.getIntExtra("clickSecurityPosition", -1);
                    String hiddenDangerType = data.getStringExtra("hiddenDangerType");
                    // -1 means the position extra was missing. Positions -1 and 9 leave the item's
                    // stored flag unchanged.
                    if (clickSecurityPosition != -1 && clickSecurityPosition != 9) {
                        deleteHiddenDangerInfo(clickSecurityPosition, hiddenDangerType, SecurityCheckexistFlag.NO_HIDDEN.getCode());
                    }
                }
            }
        }

    }
}
