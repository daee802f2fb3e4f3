/*
 * A collapsible Android panel that lists the hidden-danger records of one work order, counts them
 * by state, and opens the activities that act on a chosen record. Callers store the order context
 * with setData and the other setters, then call a setHiddenTroubleData overload. That overload
 * fills lastList and currentList, either from the order services or from lists passed in, and
 * setViewShow merges them into the adapter and writes the counters. Adapter button callbacks and
 * item clicks build Bundles from the same stored fields and start activities, most of them through
 * startActivityForResult on the hosting Activity. In supplement mode, images, logs and inform
 * results come from the HiddenDangerNewViewListener instead of the local services.
 */
package com.pridezo.emp.ui.order.securitycheck.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.base.impl.SvcPreemptiveHiddenDangerPoServiceImpl;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerImageServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.impl.SvcHiddenDangerRelationServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerImageService;
import com.pridezo.bussinesslogic.hiddendanger.service.SvcHiddenDangerRelationService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRelationPo;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.securitycheck.HiddenMeasuresActivity;
import com.pridezo.emp.ui.order.securitycheck.HiddenMeasuresHistoryDetailActivity;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleDetailActivity;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleFindActivity;
import com.pridezo.emp.ui.order.securitycheck.HiddenTroubleImageActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenDangerNewViewTwoAdapter;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenTroubleImageBean;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患信息显示View
 * <p>
 */
public class HiddenDangerNewView extends FrameLayout implements HiddenDangerNewViewTwoAdapter.HiddenDangerNewViewAdapterListener, View.OnClickListener {
    /**
     * The context must be an Activity for any action that opens another screen, because goAct,
     * update and updateImage cast it to Activity.
     */
    private Context mContext;
    private HiddenDangerNewViewTwoAdapter mHiddenDangerNewViewAdapter;
    /**
     * Each service is fetched once in init from ServiceFactory and reused for every refresh and
     * click.
     */
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private SvcHiddenDangerRelationService mSvcHiddenDangerRelationService;
    private IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService;
    private SvcHiddenDangerImageService svcHiddenDangerImageService;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    private SvcPreemptiveHiddenDangerPoService poService;

    /**
     * onClick swaps this arrow between the spread and pack_up images when the list is collapsed or
     * expanded.
     */
    @BindView(R.id.view_hidden_danger_new_iv)
    ImageView view_hidden_danger_new_iv;
    @BindView(R.id.view_hidden_danger_new_lv)
    ListViewForScrollView view_hidden_danger_new_lv;

    /**
     * The header row; it is the only view registered with onClick, and clicking it toggles the
     * list.
     */
    @BindView(R.id.view_hidden_danger_new_llayout)
    LinearLayout view_hidden_danger_new_llayout;
    /**
     * These four counters are rewritten on every setViewShow call. Current-find and rectification
     * together add up to the number of merged items.
     */
    @BindView(R.id.view_hidden_danger_new_current_find)
    TextView view_hidden_danger_new_current_find;
    @BindView(R.id.view_hidden_danger_new_inform)
    TextView view_hidden_danger_new_inform;
    @BindView(R.id.view_hidden_danger_new_rectification)
    TextView view_hidden_danger_new_rectification;
    @BindView(R.id.view_hidden_danger_new_total)
    TextView view_hidden_danger_new_total;

    /**
     * mFamilyType, mContractNo and mMeterCodeId stay null until their setters run. getBundleUpdate
     * and the service query in setHiddenTroubleData read them as they are.
     */
    private String mWorkNo = "", mUserLevelTaskId = "", mFamilyType, mContractNo, mMeterCodeId;
    private int mWorkId;
    private String mHouseId = "", mName = "", mAddress = "";
    private int mOrderType;
    /**
     * isClick is pushed to the adapter only inside setViewShow, so calling setClick after a
     * refresh has no effect until the next refresh.
     */
    private boolean isClick = true;

    /**
     * lastList is queried by house, work id and contract number, and currentList by work id and
     * order type. After setViewShow, currentList keeps only the entries that are not also in
     * lastList. Both lists are serialized whole into several bundles.
     */
    List<SvcHiddenDangerInfoOrderWithImages> lastList = new ArrayList<>();
    List<SvcHiddenDangerInfoOrderWithImages> currentList = new ArrayList<>();

    //是否是抢单补充界面
    private boolean isSupplement = false;
    private boolean isRescue = false;
    /**
     * Passed as an argument to every statistics event that the button callbacks send.
     */
    private String orderType_zg;

    /**
     * Every constructor ends in init. Only the isToBePaid constructor can give the adapter a true
     * to-be-paid flag; views built from XML get false.
     */
    public HiddenDangerNewView(Context context) {
        super(context);
        init(context);
    }

    public HiddenDangerNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HiddenDangerNewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HiddenDangerNewView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setData(int workId, String houseId, String name, String address, int orderType) {
        // Uses an empty statistics label and turns supplement and rescue mode off.
        setData(workId, houseId, name, address, orderType, false, false, "");
    }

    public void setData(int workId, String houseId, String name, String address, int orderType, String orderType_zg) {
        setData(workId, houseId, name, address, orderType, false, false, orderType_zg);
    }

    /**
     * 初始显示列表
     *
     * @param workId   工单id ，用于查询隐患信息数据
     * @param houseId  房屋Id
     * @param name     客户名称
     * @param address  房屋地址
     */
    public void setData(int workId, String houseId, String name, String address, int orderType, boolean isSupplement) {
        // Turns supplement mode on and uses the fixed label string as orderType_zg for statistics
        // events.
        setData(workId, houseId, name, address, orderType, isSupplement, false, "专项单");
    }

    /**
     * 初始显示列表
     *
     * @param workId      工单id ，用于查询隐患信息数据
     * @param houseId     房屋Id
     * @param name        客户名称
     * @param address     房屋地址
     */
    public void setData(int workId, String houseId, String name, String address, int orderType, boolean isSupplement, boolean isRescue, String orderType_zg) {
        // Only stores values; nothing is queried or drawn here. A setHiddenTroubleData overload
        // must follow, because its queries and the bundles read mHouseId, mWorkId and mOrderType.
        mWorkId = workId;
        mHouseId = houseId;
        mName = name;
        mAddress = address;
        mOrderType = orderType;
        this.isSupplement = isSupplement;
        this.isRescue = isRescue;
        this.orderType_zg = orderType_zg;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setRescue(boolean rescue) {
        isRescue = rescue;
    }

    public void setWorkNo(String work_number) {
        mWorkNo = work_number;
    }

    public void setUserLevelTaskId(String user_level_task_id) {
        mUserLevelTaskId = user_level_task_id;
    }

    /**
     * 关联IC卡信息
     *
     * @param familyType
     */
    public void setFamilyType(String familyType) {
        // Only the value "2" makes getBundleUpdate add the contract number and meter code id.
        mFamilyType = familyType;
    }

    /**
     * 关联IC卡信息
     *
     * @param contract_no
     * @param meterCodeId
     */
    public void setContractNo(String contract_no, String meterCodeId) {
        mContractNo = contract_no;
        mMeterCodeId = meterCodeId;
    }

    public void setHiddenTroubleData() {
        // Reloads from the services with the adapter buttons enabled.
        setHiddenTroubleData(true);
    }

    public void setHiddenTroubleData(boolean isBtnEnable) {
        try {
            // Both fields are replaced by fresh query results. If the second query throws,
            // lastList is already new while currentList stays old, and the exception is only
            // printed, with no redraw.
            lastList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(mHouseId, mWorkId, mContractNo);
            currentList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(mWorkId, mOrderType);

            // The service results may be null; setViewShow replaces null lists with empty ones.
            setViewShow(isBtnEnable);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 抢单补充/隐患补充界面设置隐患数据列表
     *
     * @param lList 历史隐患数据
     * @param cList 当前单隐患数据
     */
    public void setHiddenTroubleData(List<SvcHiddenDangerInfoOrderWithImages> lList, List<SvcHiddenDangerInfoOrderWithImages> cList) {
        // Clears and refills the existing list objects instead of replacing them. A null argument
        // leaves that list empty, and the buttons are always enabled afterwards.
        lastList.clear();
        currentList.clear();
        if (lList != null) {
            lastList.addAll(lList);
        }
        if (cList != null) {
            currentList.addAll(cList);
        }
        setViewShow(true);
    }

    /**
     * 设置界面数据以及按钮是否可用
     */
    private void setViewShow(boolean isBtnEnable) {
        if (currentList == null) {
            currentList = new ArrayList<>();
        }
        if (lastList == null) {
            lastList = new ArrayList<>();
        }
        List<SvcHiddenDangerInfoOrderWithImages> mList = new ArrayList<>();
        // Items are removed from the field itself by the element type's equals. For example, with
        // current [A,B] and last [B,C], currentList becomes [A] and mList becomes [A,B,C], so
        // current items come first.
        currentList.removeAll(lastList);
        mList.addAll(currentList);
        mList.addAll(lastList);

        //是否是已处理,当前订单抢单补充产生的隐患
        Map<String, String> hiddenTakeSteps = new HashMap<String, String>();
        if (!isSupplement) {
            SvcHiddenDangerRelationPo entitySvcHiddenDangerRelationPo = new SvcHiddenDangerRelationPo();
            entitySvcHiddenDangerRelationPo.setWorkOrderId(mWorkId);
            List<SvcHiddenDangerRelationPo> svcHiddenDangerRelationPoList = mSvcHiddenDangerRelationService.findList(entitySvcHiddenDangerRelationPo);
            if (svcHiddenDangerRelationPoList != null && svcHiddenDangerRelationPoList.size() > 0) {
                for (SvcHiddenDangerRelationPo svcHiddenDangerRelationPo : svcHiddenDangerRelationPoList) {
                    hiddenTakeSteps.put(svcHiddenDangerRelationPo.getHiddenDangerId(), svcHiddenDangerRelationPo.getHiddenDangerId());
                }
            }
        }

        int currentFind = 0;
        int inform = 0;
        int rectification = 0;
        // Each item counts once toward either rectification or current-find, depending on its
        // improve status, and separately toward inform. For example, three items where one is
        // rectified and two are informed give current-find 2, rectification 1 and inform 2.
        for (int i = 0; i < mList.size(); i++) {
            // The null check comes first, so an item with no improve status counts as current-find
            // instead of being compared.
            if (mList.get(i).getDangerInfo().getImproveStatus() != null && HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode() == mList.get(i).getDangerInfo().getImproveStatus()) {
                rectification++;
            } else {
                currentFind++;
            }
            if (mList.get(i).getDangerInfo().getInformStatus() != null && mList.get(i).getDangerInfo().getInformStatus() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode()) {
                inform++;
            }
            // hiddenOrder is true only for hidden type 2 items whose id appears in the relation
            // set. In supplement mode the set is empty, so the flag is always false.
            mList.get(i).setHiddenOrder(mList.get(i).getHiddenType() == 2 && hiddenTakeSteps.get(mList.get(i).getDangerInfo().getHiddenDangerId()) != null);

            if (!isSupplement) {
                List<SvcPreemptiveHiddenDangerPo> list;
                //判断是否能发起抢单补充
                if (mList.get(i).getHiddenType() == 1) {
                    // Runs one findByCityId query per item. Type 1 items pass the danger
                    // description and all other types pass the description type; any non-empty
                    // result marks the item as able to start a rectification.
                    list = poService.findByCityId(mList.get(i).getDangerInfo().getHiddenDangerDesc());
                } else {
                    list = poService.findByCityId(mList.get(i).getDangerInfo().getHiddenDangerDescType());
                }
                mList.get(i).getDangerInfo().setHidRectification(list != null && list.size() > 0);


                //判断是否已上报则显示上报图标
                if (mList.get(i).getHiddenType() == 2) {
                    // For type 2 items, any HIDDEN_DANGER_UPDATE log for this danger id and work
                    // id sets hiddenUpdate. isHasLastHidden later skips such items.
                    List<EmpMdHiddenDangerLogBean> mhd = mMdHiddenDangerLogService.findMdHiddenDangerLogs(mList.get(i).getDangerInfo().getHiddenDangerId(),
                            MdHiddenDangerLogPoType.HIDDEN_DANGER_UPDATE.getCode() + "", mWorkId + "");
                    mList.get(i).setHiddenUpdate(mhd != null && mhd.size() > 0);
                }
            }

        }
        // The flags are set before the rows are replaced, so the rows are drawn with the current
        // click and enable settings.
        mHiddenDangerNewViewAdapter.setClick(isClick);
        mHiddenDangerNewViewAdapter.setBtnEnable(isBtnEnable);
        mHiddenDangerNewViewAdapter.clearList();
        mHiddenDangerNewViewAdapter.addListBottom(mList);
        // A refresh shows the list whenever it has items, even if the user had collapsed it, and
        // leaves the arrow icon unchanged.
        if (mList.size() > 0) {
            view_hidden_danger_new_lv.setVisibility(VISIBLE);
        } else {
            view_hidden_danger_new_lv.setVisibility(GONE);
        }
        view_hidden_danger_new_current_find.setText(currentFind + "");
        view_hidden_danger_new_inform.setText(inform + "");
        view_hidden_danger_new_rectification.setText(rectification + "");
        // The total is read from the adapter after it was refilled, not from the local counters.
        view_hidden_danger_new_total.setText(mHiddenDangerNewViewAdapter.getCount() + "");
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater instanceof LayoutInflater) {
            // The layout must be inflated into this view before ButterKnife.bind, or the bound
            // view fields would not be found.
            XMLParseInstrumentation.inflate(inflater, R.layout.view_hidden_danger_new_two, this);
        } else {
            inflater.inflate(R.layout.view_hidden_danger_new_two, this);
        }
        ButterKnife.bind(this, this);
        view_hidden_danger_new_llayout.setOnClickListener(this);
        mIOrderHiddenDangerInfoService = ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mSvcHiddenDangerRelationService = ServiceFactory.getService(SvcHiddenDangerRelationServiceImpl.class);
        poService = ServiceFactory.getService(SvcPreemptiveHiddenDangerPoServiceImpl.class);
        mMdHiddenDangerLogService = ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
        iOrderHiddenDangerInfoRectifyService = ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
        svcHiddenDangerImageService = ServiceFactory.getService(SvcHiddenDangerImageServiceImpl.class);
        mHiddenDangerNewViewAdapter = new HiddenDangerNewViewTwoAdapter(mContext);
        mHiddenDangerNewViewAdapter.setHiddenDangerNewViewAdapterListener(this);
        // isToBePaid is read here, so the isToBePaid constructor assigns it before calling init.
        mHiddenDangerNewViewAdapter.setToBePaid(isToBePaid);
        view_hidden_danger_new_lv.setAdapter(mHiddenDangerNewViewAdapter);
        view_hidden_danger_new_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, HiddenDangerNewView.class);
                List<SvcHiddenDangerImageOrderPo> list = new ArrayList<>();
                List<EmpMdHiddenDangerLogBean> logList = new ArrayList<>();
                // Supplement mode builds the detail data from the item and the listener. The
                // listener must be set before an item is clicked, because it is called here
                // without a null check.
                if (isSupplement) {//抢单补充
                    SvcHiddenDangerImageOrderPo po;
                    for (SvcHiddenDangerImageOrderExpandBean bean : mHiddenDangerNewViewAdapter.getItem(position).getImageList()) {
                        po = new SvcHiddenDangerImageOrderPo();
                        po.setCreateTime(bean.getCreateTime());
                        po.setImageSummary(bean.getImageSummary());
                        po.setHiddenDangerLogCodeId(bean.getHiddenDangerLogCodeId());
                        po.setCheckState(bean.getCheckState());
                        list.add(po);
                    }
                    // Rectify images supplied by the listener have no stored time, so each gets
                    // the current date and the rectification check state.
                    if (mListener.getRectifyImage(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()).size() > 0) {
                        for (HiddenTroubleImageBean bean : mListener.getRectifyImage(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId())) {
                            po = new SvcHiddenDangerImageOrderPo();
                            po.setCreateTime(new Date());
                            po.setImageSummary(bean.getImageSummary());
                            po.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                            list.add(po);
                        }
                    }
                    if (mListener.getInformImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()) != null) {
                        list.addAll(mListener.getInformImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
                    }
                    // Measure images are added without a null check, so the listener must return a
                    // list, which may be empty, for any id.
                    list.addAll(mListener.getAllMeasuresImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));

                    if (mHiddenDangerNewViewAdapter.getItem(position).getHiddenType() == 2) {
                        logList.addAll(mListener.getHiddenLogo(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
                        list.addAll(mListener.getHiddenUpdateImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
                    }
                } else {
                    // Outside supplement mode, all logs of this danger are loaded, with empty type
                    // and work filters.
                    logList.addAll(mMdHiddenDangerLogService.findMdHiddenDangerLogs(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId(), "", ""));
                    if (mHiddenDangerNewViewAdapter.getItem(position).getHiddenType() == 1) {
                        list.addAll(iOrderHiddenDangerInfoRectifyService.selectOrderHiddenDangerImageListByHidden(mWorkId + "", "", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId(), mOrderType));
                    } else {
                        // For types other than 1, last-order rectify images are copied into the
                        // image order type the detail screen expects.
                        List<SvcHiddenDangerRectifyImageOrderPo> orderlist = iOrderHiddenDangerInfoRectifyService.selectLastOrderHiddenDangerImageListByHidden(mWorkId + "", "", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId(), mOrderType);
                        SvcHiddenDangerImageOrderPo po;
                        for (int i = 0; i < orderlist.size(); i++) {
                            po = new SvcHiddenDangerImageOrderPo();
                            po.setCreateTime(orderlist.get(i).getCreateTime());
                            po.setImagePath(orderlist.get(i).getImagePath());
                            po.setImageSummary(orderlist.get(i).getImageSummary());
                            po.setHiddenDangerLogCodeId(orderlist.get(i).getHiddenDangerLogCodeId());
                            po.setCheckState(orderlist.get(i).getCheckState());
                            list.add(po);
                        }
                        // The danger's own stored images are added after the rectify images, so
                        // they follow them in the detail list.
                        SvcHiddenDangerImagePo p = new SvcHiddenDangerImagePo();
                        p.setHiddenDangerId(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId());
                        List<SvcHiddenDangerImagePo> pl = svcHiddenDangerImageService.findData(p);
                        for (SvcHiddenDangerImagePo svcHiddenDangerImagePo : pl) {
                            po = new SvcHiddenDangerImageOrderPo();
                            po.setCreateTime(svcHiddenDangerImagePo.getCreateTime());
                            po.setImageSummary(svcHiddenDangerImagePo.getImageSummary());
                            po.setHiddenDangerLogCodeId(svcHiddenDangerImagePo.getHiddenDangerLogCodeId());
                            po.setCheckState(svcHiddenDangerImagePo.getCheckState());
                            list.add(po);
                        }
                    }
                }
                // The detail screen receives the danger info, its logs, the combined image list
                // and the work number, and returns under request code 10055.
                Bundle bundle = new Bundle();
                bundle.putSerializable("SvcHiddenDangerInfoOrder", mHiddenDangerNewViewAdapter.getList().get(position).getDangerInfo());
                bundle.putSerializable("MdHiddenDangerLogPo", (Serializable) logList);
                bundle.putSerializable("SvcHiddenDangerImageOrder", (Serializable) list);
                bundle.putString("work_number", mWorkNo);
                goAct(HiddenTroubleDetailActivity.class, bundle, 10055);
                MethodInfo.onItemClickEnd();
            }
        });
    }

    @Override
    public void rectification(int position) {
        // Sends the improve-button statistics event before opening the image screen.
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "去整改", "B_APP_SVR_ORDER_HIDDANGER_BTN_IMPROVE", "否", "页面点击", orderType_zg, mWorkId + "");
        Bundle bundle = getBundle(position);
        // Type 1 opens the image screen for rectification, and camera true lets it take new
        // photos.
        bundle.putInt("type", 1);
        bundle.putBoolean("camera", true);
        bundle.putBoolean("supplement", isSupplement);
        if (mListener != null) {
            // Passes null as the id, so the listener decides which rectify images to hand back.
            bundle.putSerializable("list", (Serializable) mListener.getRectifyImage(null));
        }
        bundle.putSerializable("lastList", (Serializable) lastList);
        bundle.putSerializable("currentList", (Serializable) currentList);
        goAct(HiddenTroubleImageActivity.class, bundle, 10055);
    }

    @Override
    public void inform(final int position) {
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "去告知", "B_APP_SVR_ORDER_HIDDANGER_BTN_NOTICE", "否", "页面点击", orderType_zg, mWorkId + "");
        // Only the right-hand confirm button acts; dismissing or choosing the left button changes
        // nothing.
        MyDialog.dialog2Btn(mContext, "提示", "确认所选隐患已告知用户？", "否", "是", new MyDialog.Dialog2Listener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                // The clicked item's content string must not be null, since equals is called on
                // it.
                String dangerContent = mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerContentString();
                List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();
                for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : mHiddenDangerNewViewAdapter.getList()) {
                    // Every listed item with the same content string and attach value "2" is
                    // handled, not just the clicked one. For example, two such rows with content X
                    // are both marked informed.
                    if (dangerContent.equals(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString())) {
                        if ("2".equals(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach())) {
                            if (isSupplement) {
                                list.add(svcHiddenDangerInfoOrderWithImages);
                            } else {
                                if (svcHiddenDangerInfoOrderWithImages.getHiddenType() == 1) {
                                    // Type 1 items update the current-order inform state, and
                                    // other types update the last-order state. Both record the
                                    // logged-in employee's name.
                                    mIOrderHiddenDangerInfoService.updateOrderHiddenDangerInformCurt(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), mOrderType, HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode(), BaseApplication.getInstance().getUserBean().empName);
                                } else {
                                    mIOrderHiddenDangerInfoService.updateHiddenDangerInformLast(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM.getCode(), BaseApplication.getInstance().getUserBean().empName);
                                }
                            }
                        }
                    }
                }
                // Supplement mode stores nothing itself; it hands the matches to the listener.
                // Otherwise the list is reloaded from the services.
                if (isSupplement) {
                    if (mListener != null) {
                        mListener.inform(list);
                    }
                } else {
                    // This reload enables the buttons again, even if the last refresh had disabled
                    // them.
                    setHiddenTroubleData();
                }
            }
        });
    }

    @Override
    public void rectificationImage(int position) {
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "去整改", "B_APP_SVR_ORDER_HIDDANGER_BTN_IMPROVE", "否", "页面点击", orderType_zg, mWorkId + "");
        Bundle bundle = getBundle(position);
        bundle.putInt("type", 1);
        // This is the same screen as rectification, but in view mode because camera is false.
        bundle.putBoolean("camera", false);
        bundle.putBoolean("supplement", isSupplement);
        if (mListener != null) {
            bundle.putSerializable("list", (Serializable) mListener.getRectifyImage(null));
        }
        bundle.putSerializable("lastList", (Serializable) lastList);
        bundle.putSerializable("currentList", (Serializable) currentList);
        goAct(HiddenTroubleImageActivity.class, bundle, 10055);
    }

    @Override
    public void informImage(int position) {
        Bundle bundle = getBundle(position);
        // Type 2 opens the image screen for inform images, with no camera.
        bundle.putInt("type", 2);
        bundle.putBoolean("camera", false);
        bundle.putBoolean("supplement", isSupplement);
        if (mListener != null) {
            bundle.putSerializable("list", (Serializable) mListener.getRectifyImage(null));
        }
        bundle.putSerializable("lastList", (Serializable) lastList);
        bundle.putSerializable("currentList", (Serializable) currentList);
        goAct(HiddenTroubleImageActivity.class, bundle, 10055);
    }

    @Override
    public void measures(int position) {
        // Opens the measures screen with the camera on and returns under request code 10066.
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "采取措施", "B_APP_SVR_ORDER_HIDDANGER_BTN_TAKESTEP", "否", "页面点击", orderType_zg, mWorkId + "");
        Bundle bundle = getBundleMeasures(position);
        bundle.putBoolean("camera", true);
        goAct(HiddenMeasuresActivity.class, bundle, 10066);
    }

    @Override
    public void measuresed(int position) {
        // Type 1 items, or items whose steps were taken on this order, reopen the measures screen
        // read-only. All other items open the history detail screen instead.
        if (mHiddenDangerNewViewAdapter.getItem(position).getHiddenType() == 1 || mHiddenDangerNewViewAdapter.getItem(position).isThisDoTakeSteps()) {
            Bundle bundle = getBundleMeasures(position);
            bundle.putBoolean("camera", false);
            // Existing step text is sent only when it is non-empty.
            if (!TextUtils.isEmpty(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getTakeSteps())) {
                bundle.putString("measuresData", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getTakeSteps());
            }
            if (mListener != null && mListener.getMeasuresImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()) != null) {
                bundle.putSerializable("measuresImg", (Serializable) mListener.getMeasuresImg(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
            }
            // Measure history from the listener is included only for type 2 items in supplement
            // mode.
            if (mHiddenDangerNewViewAdapter.getItem(position).getHiddenType() == 2 && isSupplement) {
                if (mListener != null) {
                    bundle.putSerializable("list", (Serializable) mListener.getHiddenMeasuresHistory(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
                }
            }
            goAct(HiddenMeasuresActivity.class, bundle, 10066);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("hiddenId", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId());
            if (mHiddenDangerNewViewAdapter.getItem(position).getHiddenType() == 2 && isSupplement) {
                if (mListener != null) {
                    bundle.putSerializable("list", (Serializable) mListener.getHiddenMeasuresHistory(mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId()));
                }
            }
            Intent intent = new Intent(mContext, HiddenMeasuresHistoryDetailActivity.class);
            intent.putExtras(bundle);
            // Started without a request code, so no result comes back to the host.
            mContext.startActivity(intent);
        }

    }

    @Override
    public void update(final int position) {
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "去更新", "B_APP_SVR_ORDER_HIDDANGER_BTN_UPDATE", "否", "页面点击", orderType_zg, mWorkId + "");
        // Opens the update screen only after camera permission is granted; nothing happens if
        // permission is refused.
        PermissionUtil.requestCameraPermissions((Activity) mContext, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed(){
        Bundle bundle = getBundleUpdate(position);
        bundle.putSerializable("SvcHiddenDangerInfoOrder", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo());
        // The key "camer" is the one read on the receiving side, and it differs from the "camera"
        // key used by other screens.
        bundle.putBoolean("camer", true);
        Intent intent = new Intent(mContext, HiddenTroubleFindActivity.class);
        intent.putExtras(bundle);
        // Only supplement mode waits for a result, under request code 10054. Otherwise the screen
        // is started with no result.
        if (isSupplement) {
            ((Activity) mContext).startActivityForResult(intent, 10054);
        } else {
            mContext.startActivity(intent);
        }
            }
        });
    }

    @Override
    public void updateImage(int position) {
        ZhuGeControl.getInstance().eventData("订单详情页", "隐患信息", "按钮", "去更新", "B_APP_SVR_ORDER_HIDDANGER_BTN_UPDATE", "否", "页面点击", orderType_zg, mWorkId + "");
        // Opens the same update screen without a permission request, without danger info and
        // without the camera flag.
        Bundle bundle = getBundleUpdate(position);
        Intent intent = new Intent(mContext, HiddenTroubleFindActivity.class);
        intent.putExtras(bundle);
        if (isSupplement) {
            ((Activity) mContext).startActivityForResult(intent, 10054);
        } else {
            mContext.startActivity(intent);
        }

    }

    private Bundle getBundleUpdate(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("workId", mWorkId);
        bundle.putString("work_number", mWorkNo);
        bundle.putString("name", mName);
        bundle.putString("address", mAddress);
        bundle.putString("imagePath", "");
        bundle.putInt("orderType", mOrderType);
        bundle.putBoolean("supplement", isSupplement);
        bundle.putString("houseId", mHouseId);
        bundle.putBoolean("showLastHint", false);
        bundle.putString("user_level_task_id", mUserLevelTaskId);
        bundle.putString("familyType", mFamilyType);
        // The contract number and meter code id are only included when the family type is "2".
        if ("2".equals(mFamilyType)) {
            bundle.putString("contractNo", mContractNo);
            bundle.putString("meterCodeId", mMeterCodeId);
        }
        // Sends only the danger info of each lastList entry, not the image wrappers.
        List list = new ArrayList<>();
        for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : lastList) {
            list.add(svcHiddenDangerInfoOrderWithImages.getDangerInfo());
        }
        bundle.putSerializable("SvcHiddenDangerInfoOrderList", (Serializable) list);
        // The listener's hidden data is added only when the listener exists and returns non-null.
        if (mListener != null && mListener.getHiddenData() != null) {
            bundle.putSerializable("list", (Serializable) mListener.getHiddenData());
        }
        return bundle;
    }

    private Bundle getBundleMeasures(int position) {
        // Builds on getBundle and adds the supplement flag, the item's hidden type and its danger
        // id; the order keys it repeats get the same values.
        Bundle bundle = getBundle(position);
        bundle.putBoolean("supplement", isSupplement);
        bundle.putInt("workId", mWorkId);
        bundle.putString("work_number", mWorkNo);
        bundle.putInt("orderType", mOrderType);
        bundle.putString("name", mName);
        bundle.putString("address", mAddress);
        bundle.putInt("hiddenType", mHiddenDangerNewViewAdapter.getItem(position).getHiddenType());
        bundle.putString("hiddenDangerId", mHiddenDangerNewViewAdapter.getItem(position).getDangerInfo().getHiddenDangerId());
        return bundle;
    }

    private Bundle getBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("workId", mWorkId);
        bundle.putString("work_number", mWorkNo);
        bundle.putString("houseId", mHouseId);
        bundle.putString("name", mName);
        bundle.putString("address", mAddress);
        bundle.putInt("orderType", mOrderType);
        // Carries the whole adapter item, including its images, to the target screen.
        bundle.putSerializable("SvcHiddenDangerInfoOrderWithImages", mHiddenDangerNewViewAdapter.getItem(position));
        return bundle;
    }

    private void goAct(Class ca, Bundle bundle, int requestCode) {
        // The context must be an Activity; the result comes back to that Activity's
        // onActivityResult under requestCode.
        Intent intent = new Intent((Activity) mContext, ca);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HiddenDangerNewView.class);
        if (v.getId() == R.id.view_hidden_danger_new_llayout) {
            // Collapsing always hides the list. Expanding shows it only if the adapter has rows,
            // but the arrow switches to pack_up in both cases.
            if (view_hidden_danger_new_lv.getVisibility() == View.VISIBLE) {
                view_hidden_danger_new_lv.setVisibility(GONE);
                view_hidden_danger_new_iv.setImageResource(R.mipmap.spread);
            } else {
                if (mHiddenDangerNewViewAdapter.getList().size() > 0) {
                    view_hidden_danger_new_lv.setVisibility(VISIBLE);
                } else {
                    view_hidden_danger_new_lv.setVisibility(GONE);
                }
                view_hidden_danger_new_iv.setImageResource(R.mipmap.pack_up);
            }
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Set by the host; null is tolerated by most button callbacks but not by item clicks in
     * supplement mode.
     */
    private HiddenDangerNewViewListener mListener;

    public void setHiddenDangerNewViewListener(HiddenDangerNewViewListener hiddenDangerNewViewListener) {
        this.mListener = hiddenDangerNewViewListener;
    }

    /**
     * 是否有上期的隐患数据
     */
    public boolean isHasLastHidden() {
        // Collects the content strings of current items so that last items describing the same
        // danger are skipped.
        List<String> slist = new ArrayList<String>();
        if (currentList != null && currentList.size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : currentList) {
                if (svcHiddenDangerInfoOrderWithImages.getDangerInfo() != null) {
                    slist.add(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString());
                }
            }
        }
        if (lastList != null && lastList.size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : lastList) {
                // A last item counts only if its improve status is not 1, its content is not in
                // the current items, and it has no update log. For example, a last item with
                // status 0, unique content and no update log returns true.
                if (svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() != null && svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == 1) {
                    continue;
                }
                if (slist.contains(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerContentString())) {
                    continue;
                }
                if (svcHiddenDangerInfoOrderWithImages.isHiddenUpdate()) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有需要告知用户的隐患信息
     */
    public boolean isInformHidden() {
        // Looks at the adapter rows, which are the merged list from the last setViewShow.
        if (mHiddenDangerNewViewAdapter != null && mHiddenDangerNewViewAdapter.getList() != null && mHiddenDangerNewViewAdapter.getList().size() > 0) {
            for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : mHiddenDangerNewViewAdapter.getList()) {
                if ("2".equals(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerAttach())) {
                    // An attach "2" row needs informing if its inform status is null or not 1, and
                    // its improve status is null or not "1".
                    if ((svcHiddenDangerInfoOrderWithImages.getDangerInfo().getInformStatus() == null || svcHiddenDangerInfoOrderWithImages.getDangerInfo().getInformStatus() != 1) &&
                            (svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == null || !"1".equals(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus().toString()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adapter flag for the to-be-paid screen; it stays false unless the two-argument constructor
     * sets it.
     */
    private boolean isToBePaid;

    //待支付界面用的
    public HiddenDangerNewView(Context context, boolean isToBePaid) {
        super(context);
        this.isToBePaid = isToBePaid;
        init(context);
    }

    /**
     * Callbacks that supply images, logs, measure history and hidden data, and receive inform
     * results, in supplement mode.
     */
    public interface HiddenDangerNewViewListener {
        List<EmpMdHiddenDangerLogBean> getHiddenLogo(String hiddenDangerId);

        List<SvcHiddenDangerImageOrderPo> getHiddenUpdateImg(String hiddenDangerId);

        List<SvcHiddenDangerImageOrderPo> getAllMeasuresImg(String hiddenDangerId);

        List<SvcHiddenDangerImageOrderPo> getMeasuresImg(String hiddenDangerId);

        List<HiddenTakeStepsBean> getHiddenMeasuresHistory(String hiddenDangerId);

        List<SvcHiddenDangerImageOrderPo> getInformImg(String hiddenDangerId);

        List<HiddenTroubleImageBean> getRectifyImage(String hiddenDangerId);

        List<HiddenTroubleFindBean> getHiddenData();

        /**
         * Receives every row matching the confirmed row's content with attach "2"; the list is
         * empty if none match.
         */
        void inform(List<SvcHiddenDangerInfoOrderWithImages> list);
    }
}
