/*
 * Drives a screen for supplementing the security check of a finished historical work order. The
 * HistoryDetailsOrderBean from the launch bundle is unpacked once: initSecurity sorts its check
 * images into the CheckViewContainer, and initHidden rebuilds the hidden-danger state from the
 * order's danger lists and danger images. That state lives in fields shared by the
 * HiddenDangerNewView listener callbacks, which read it, and by onActivityResult, inform and
 * rectify, which change it and then call setHiddenViewData to recompute the current-order list and
 * push both lists back to the view. Submitting passes view checks and a network check, then posts
 * what SecuritySupplementControl.submit builds from those fields; success returns result code
 * 10052 and closes the screen. A separate master-data request only adjusts the two views when it
 * succeeds.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.NewSecurityCreateHiddenServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.NewSecurityCreateHiddenService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcHiddenDangerInfoPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImagePo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistoryDetailsOrderBean;
import com.pridezo.emp.bean.MasterDataOnline;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.historyorder.bean.HistoryHiddenTroubleImageBean;
import com.pridezo.emp.ui.order.historyorder.bean.HistorySecurityImageBean;
import com.pridezo.emp.ui.order.historyorder.control.SecuritySupplementControl;
import com.pridezo.emp.ui.order.securitycheck.CheckViewContainer;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenTroubleImageBean;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the listener for the HiddenDangerNewView data callbacks below and for the submit
 * request's requestSuccess and requestFail; the master data query passes its own anonymous
 * listener instead.
 */
public class HistorySecuritySupplementActivity extends BaseActivity implements HiddenDangerNewView.HiddenDangerNewViewListener, RequestListener {

    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.supplement_hidden)
    HiddenDangerNewView supplement_hidden;
    @BindView(R.id.supplement_check)
    RelativeLayout supplement_check;
    /**
     * Source of every initial list; set in initByBundle and then read, including for the submit
     * and master data requests.
     */
    private HistoryDetailsOrderBean mHistoryDetailsOrderBean;
    /**
     * Read from the bundle with an empty-string default when a key is missing, and passed
     * unchanged into the submit payload; they stay null if no bundle arrives at all.
     */
    private String reason, remark;
    private SecuritySupplementControl mSecuritySupplementControl;
    private CheckViewContainer mCheckViewContainer;
    /**
     * One entry per photo taken for found dangers, each holding that photo and the danger entries
     * recorded on it. Built in initHidden, replaced wholesale by result 10054 and normalized in
     * place by setIntentData; the CheckViewContainer listener and getHiddenData both return this
     * field, so they see whichever list is current.
     */
    private List<HiddenTroubleFindBean> mHiddenList = new ArrayList<HiddenTroubleFindBean>();
    /**
     * Dangers carried over from earlier orders, from the not-dealt list and previous results, one
     * per hidden danger id. Its entries are edited in place by setHiddenViewData and rectify, and
     * the list goes both to the view and to submit.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> mLList = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();
    /**
     * Current-order dangers as produced by getHiddenListCur; reassigned only in setHiddenViewData,
     * so it stays empty until that first runs at the end of initHidden.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> mCList = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();
    /**
     * Used as a set of hidden danger ids with inform status, key and value being the same id;
     * filled from the order data in initHidden and by inform, and never cleared.
     */
    private Map<String, String> mInformHiddenIds = new HashMap<String, String>();
    /**
     * Rectification photo groups, each photo with the danger entries it covers; built from check
     * state 2 images and replaced by result 10055.
     */
    private List<HiddenTroubleImageBean> mHiddenRectifyImg = new ArrayList<HiddenTroubleImageBean>();
    /**
     * Set of rectified danger ids in the same key-equals-value form; seeded in initHidden, then
     * cleared and rebuilt by rectify from mHiddenRectifyImg alone.
     */
    private Map<String, String> mRectifyHiddenIds = new HashMap<String, String>();
    /**
     * Check state 3 images per hidden danger id, gathered from both the not-dealt list and the
     * order image list; handed out by getInformImg.
     */
    private Map<String, List<SvcHiddenDangerImageOrderPo>> mHiddenInformImgs = new HashMap<String, List<SvcHiddenDangerImageOrderPo>>();
    /**
     * Check state 4 images that belong to earlier orders, per hidden danger id; written in
     * initHidden and read only by getAllMeasuresImg.
     */
    private Map<String, List<SvcHiddenDangerImageOrderPo>> mHiddenMeasuresLastImgs = new HashMap<String, List<SvcHiddenDangerImageOrderPo>>();
    /**
     * Check state 4 images for this order, per hidden danger id; replaced per id by result 10066
     * and pruned by setHiddenViewData for carried-over dangers that no longer match a current one.
     */
    private Map<String, List<SvcHiddenDangerImageOrderPo>> mHiddenMeasuresImgs = new HashMap<String, List<SvcHiddenDangerImageOrderPo>>();
    /**
     * Measures text per hidden danger id, kept in step with mHiddenMeasuresImgs: setHiddenViewData
     * removes both entries for an id together.
     */
    private Map<String, String> mHiddenMeasuresContent = new HashMap<String, String>();
    /**
     * Per hidden danger id, the log entries written by other work orders; logs of this work order
     * are not stored here.
     */
    private Map<String, List<EmpMdHiddenDangerLogBean>> mapHiddenLog = new HashMap<String, List<EmpMdHiddenDangerLogBean>>();
    private NewSecurityCreateHiddenService mNewSecurityCreateHiddenService;
    /**
     * Null until getMasterData succeeds; nothing else in the activity writes it.
     */
    MasterDataOnline masterDataOnline;

    /**
     * With a null bundle nothing is assigned, so mHistoryDetailsOrderBean stays null and reason
     * and remark stay null rather than empty.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        if (bundle != null) {
            mHistoryDetailsOrderBean = (HistoryDetailsOrderBean) bundle.getSerializable("HistoryDetailsOrderBean");
            reason = bundle.getString("reason", "");
            remark = bundle.getString("remark", "");
        }
    }

    /**
     * Order matters here: the service, the control and the container must exist before initData,
     * because initSecurity and initHidden call into them, and supplement_hidden is given its data
     * and listener before initData because initHidden ends in setHiddenViewData, which calls
     * setHiddenTroubleData on it. getMasterData runs last and returns before its answer arrives.
     */
    @Override
    protected void initViewsAndEvents() {
        setTitleString("安全检查");
        mNewSecurityCreateHiddenService = (NewSecurityCreateHiddenService) ServiceFactory.getService(NewSecurityCreateHiddenServiceImpl.class);
        // The click reaches the onClick override below, which forwards to the base class before
        // checking for the submit button.
        submit_btn.setOnClickListener(this);
        mSecuritySupplementControl = new SecuritySupplementControl(this);
        mCheckViewContainer = new CheckViewContainer(this, mHistoryDetailsOrderBean, 0, mHistoryDetailsOrderBean.getHousePropertyId(), true, true);
        mCheckViewContainer.setWorkNo(mHistoryDetailsOrderBean.getWorkOrderNo());
        mCheckViewContainer.setCheckViewContainerListener(new CheckViewContainer.CheckViewContainerListener() {
            @Override
            public List<HiddenTroubleFindBean> getHiddenData() {
                return mHiddenList;
            }

            @Override
            public List<SvcHiddenDangerInfoOrderExpandBean> getLastInfo() {
                List<SvcHiddenDangerInfoOrderExpandBean> lastList = new ArrayList<SvcHiddenDangerInfoOrderExpandBean>();
                for (SvcHiddenDangerInfoOrderWithImages orderWithImages : mLList) {
                    lastList.add(orderWithImages.getDangerInfo());
                }
                return lastList;
            }
        });
        supplement_check.addView(mCheckViewContainer.getRootView());
        supplement_hidden.setData(mHistoryDetailsOrderBean.getWorkOrderId(), mHistoryDetailsOrderBean.getHousePropertyId(),
                mHistoryDetailsOrderBean.getContactsName(), mHistoryDetailsOrderBean.getAddress(), 0, true);
        supplement_hidden.setWorkNo(mHistoryDetailsOrderBean.getWorkOrderNo());
        // A null task detail id becomes an empty string; the same conversion is repeated when the
        // submit payload is built.
        supplement_hidden.setUserLevelTaskId(mHistoryDetailsOrderBean.getUserLevelTaskDetailId() != null ? mHistoryDetailsOrderBean.getUserLevelTaskDetailId() + "" : "");
        supplement_hidden.setHiddenDangerNewViewListener(this);

        // initData fills the hidden-danger state synchronously; the master data request starts
        // after it, and its outcome does not feed into that state.
        initData();
        getMasterData();
    }

    /**
     * Both steps read only mHistoryDetailsOrderBean; initSecurity touches only the container,
     * while initHidden builds the danger fields and ends by refreshing the view.
     */
    private void initData() {
        initSecurity();
        initHidden();
    }

    /**
     * Copies each work image into a SecurityCheckImagePo with order source 0 and the work order id
     * as a string, then sorts it into one of three lists by type; the three lists reach the
     * container in a single initSupplement call.
     */
    private void initSecurity() {
        List<SecurityCheckImagePo> type1 = new ArrayList<SecurityCheckImagePo>();
        List<SecurityCheckImagePo> type2 = new ArrayList<SecurityCheckImagePo>();
        List<SecurityCheckImagePo> type3 = new ArrayList<SecurityCheckImagePo>();
        for (HistorySecurityImageBean i : mHistoryDetailsOrderBean.getSvcWorkImageDTOList()) {
            SecurityCheckImagePo securityCheckImagePo = new SecurityCheckImagePo();
            securityCheckImagePo.setImageSummary(i.getImageSummary());
            securityCheckImagePo.setImageRemark(i.getImageRemark());
            securityCheckImagePo.setOrderSource(0);
            securityCheckImagePo.setWorkOrderId(i.getWorkOrderId() + "");
            securityCheckImagePo.setType(i.getType());
            securityCheckImagePo.setCommitTime(i.getCommitTime());
            // Only types 1, 2 and 3 are kept; with no default branch an image of any other type is
            // dropped. Example: types 1, 3, 5, 1 give two images in type1, none in type2 and one
            // in type3.
            switch (i.getType()) {
                case 1:
                    type1.add(securityCheckImagePo);
                    break;
                case 2:
                    type2.add(securityCheckImagePo);
                    break;
                case 3:
                    type3.add(securityCheckImagePo);
                    break;
            }
        }
        mCheckViewContainer.initSupplement(type1, type2, type3);
    }

    /**
     * Runs once during setup and turns the order's raw danger data into the shared fields. Four
     * local maps do the grouping: carried-over dangers by id (mAllDangerMap, later mLList),
     * candidate dangers by id for rectification photos (mDangerMap), found-danger photos by image
     * summary (mDangerBeanMap, later mHiddenList) and rectification photos by image summary
     * (mRectifyBeanMap, later mHiddenRectifyImg). The image loop depends on the three danger lists
     * being read first, since its lookups go through these maps.
     */
    private void initHidden() {
        Map<String, SvcHiddenDangerInfoOrderWithImages> mDangerMap = new HashMap<>();
        Map<String, SvcHiddenDangerInfoOrderWithImages> mAllDangerMap = new HashMap<>();
        Map<String, HiddenTroubleFindBean> mDangerBeanMap = new HashMap<>();
        Map<String, HiddenTroubleImageBean> mRectifyBeanMap = new HashMap<>();


        // Dangers not yet dealt with get hidden type 2 and a copy of each of their own images;
        // those images with check state 3 are also filed as inform images.
        if (mHistoryDetailsOrderBean.getNotDealHiddenDangerLst() != null && mHistoryDetailsOrderBean.getNotDealHiddenDangerLst().size() > 0) {
            for (EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo : mHistoryDetailsOrderBean.getNotDealHiddenDangerLst()) {
                SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
                svcHiddenDangerInfoOrderWithImages.setHiddenType(2);
                svcHiddenDangerInfoOrderWithImages.setDangerInfo(mSecuritySupplementControl.getSvcHiddenDangerInfoOrderExpandBean(empSvcHiddenDangerInfoPo));
                svcHiddenDangerInfoOrderWithImages.setImageList(new ArrayList<SvcHiddenDangerImageOrderExpandBean>());
                if (empSvcHiddenDangerInfoPo.getHiddenDangerImages() != null && empSvcHiddenDangerInfoPo.getHiddenDangerImages().size() > 0) {
                    for (SvcHiddenDangerImagePo svcHiddenDangerImagePo : empSvcHiddenDangerInfoPo.getHiddenDangerImages()) {
                        SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                        svcHiddenDangerImageOrderExpandBean.setImageSummary(svcHiddenDangerImagePo.getImageSummary());
                        svcHiddenDangerImageOrderExpandBean.setHiddenDangerId(svcHiddenDangerImagePo.getHiddenDangerId());
                        svcHiddenDangerImageOrderExpandBean.setHiddenDangerLogCodeId(svcHiddenDangerImagePo.getHiddenDangerLogCodeId());
                        svcHiddenDangerImageOrderExpandBean.setCheckState(svcHiddenDangerImagePo.getCheckState());
                        svcHiddenDangerInfoOrderWithImages.getImageList().add(svcHiddenDangerImageOrderExpandBean);
                        // Filed under the outer danger's id, not the image's own hidden danger id,
                        // and merged later with check state 3 images from the order image list.
                        if (svcHiddenDangerImagePo.getCheckState().intValue() == 3) {
                            if (mHiddenInformImgs.get(empSvcHiddenDangerInfoPo.getHiddenDangerId()) == null) {
                                mHiddenInformImgs.put(empSvcHiddenDangerInfoPo.getHiddenDangerId(), new ArrayList<SvcHiddenDangerImageOrderPo>());
                            }
                            SvcHiddenDangerImageOrderPo orderPo = new SvcHiddenDangerImageOrderPo();
                            orderPo.setImageSummary(svcHiddenDangerImagePo.getImageSummary());
                            orderPo.setHiddenDangerId(svcHiddenDangerImagePo.getHiddenDangerId());
                            orderPo.setCheckState(svcHiddenDangerImagePo.getCheckState());
                            mHiddenInformImgs.get(empSvcHiddenDangerInfoPo.getHiddenDangerId()).add(orderPo);
                        }
                    }
                }
                // A results entry with the same id replaces this one in mAllDangerMap, since the
                // results loop puts a new entry with an empty image list under the same key.
                // Example: id A present in both lists ends up without the images copied here.
                mAllDangerMap.put(empSvcHiddenDangerInfoPo.getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
            }
        }

        // Previous results also become hidden type 2 carried-over dangers, marked with the modify
        // operation type; a non-empty step list sets takeStepsState to "1", otherwise it is empty.
        if (mHistoryDetailsOrderBean.getEmpHiddenDangerResults() != null && mHistoryDetailsOrderBean.getEmpHiddenDangerResults().size() > 0) {
            for (EmpSvcHiddenDangerInfoPo svcHiddenDangerInfoPo : mHistoryDetailsOrderBean.getEmpHiddenDangerResults()) {
                SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
                svcHiddenDangerInfoOrderWithImages.setHiddenType(2);
                SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfo = mSecuritySupplementControl.getSvcHiddenDangerInfoOrderExpandBean(svcHiddenDangerInfoPo);
                svcHiddenDangerInfo.setOperationType(OptType.modify.getCode());
                if (svcHiddenDangerInfoPo.getTakeStepDTOList() != null && svcHiddenDangerInfoPo.getTakeStepDTOList().size() > 0) {
                    svcHiddenDangerInfo.setTakeStepsState("1");
                } else {
                    svcHiddenDangerInfo.setTakeStepsState("");
                }
                svcHiddenDangerInfoOrderWithImages.setDangerInfo(svcHiddenDangerInfo);
                svcHiddenDangerInfoOrderWithImages.setImageList(new ArrayList<SvcHiddenDangerImageOrderExpandBean>());
                mAllDangerMap.put(svcHiddenDangerInfoPo.getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
                // Inform and rectification statuses found here seed mInformHiddenIds and
                // mRectifyHiddenIds, so the view starts with these dangers already marked.
                if (svcHiddenDangerInfoPo.getInformStatus() != null && svcHiddenDangerInfoPo.getInformStatus() == HiddenTroubleInformStateType
                        .HIDDEN_TROUBLE_INFORM.getCode()) {
                    mInformHiddenIds.put(svcHiddenDangerInfoPo.getHiddenDangerId(), svcHiddenDangerInfoPo.getHiddenDangerId());
                }
                if (svcHiddenDangerInfoPo.getImproveStatus() != null && svcHiddenDangerInfoPo.getImproveStatus() == HiddenTroubleInfoStateType
                        .HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
                    mRectifyHiddenIds.put(svcHiddenDangerInfoPo.getHiddenDangerId(), svcHiddenDangerInfoPo.getHiddenDangerId());
                }

                // The same object goes into both maps, so rectification photos grouped through
                // mDangerMap and the carried-over entry in mLList refer to one instance, unless
                // the order-info loop below replaces the mDangerMap entry for that id.
                mDangerMap.put(svcHiddenDangerInfoPo.getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
                // Resets the log list for this id, so a repeated id in the results keeps only the
                // logs of its last occurrence.
                mapHiddenLog.put(svcHiddenDangerInfoPo.getHiddenDangerId(), new ArrayList<EmpMdHiddenDangerLogBean>());
                // Logs from other work orders are kept for getHiddenLogo; logs from this order are
                // read only for operate type 4, whose content becomes the measures text, the last
                // such log winning.
                for (EmpMdHiddenDangerLogBean empMdHiddenDangerLogBean : svcHiddenDangerInfoPo.getHiddenDangerLogDownLoadDTOList()) {
                    if (!empMdHiddenDangerLogBean.getWorkOrderNo().equals(mHistoryDetailsOrderBean.getWorkOrderNo())) {
                        mapHiddenLog.get(svcHiddenDangerInfoPo.getHiddenDangerId()).add(empMdHiddenDangerLogBean);
                    } else {
                        if (empMdHiddenDangerLogBean.getOperateType().intValue() == 4) {
                            mHiddenMeasuresContent.put(svcHiddenDangerInfoPo.getHiddenDangerId(), empMdHiddenDangerLogBean.getOperateContent());
                        }
                    }
                }
            }
        }

        // Order-level danger infos by id; used below to reuse the detailed entry when a check
        // state 1 photo names one of these ids, and in case 4 to decide where a measures photo
        // belongs.
        Map<String, SvcHiddenDangerInfoOrderEmp> mEmpHiddenMap = new HashMap<>();
        if (mHistoryDetailsOrderBean.getEmpSvcHiddenDangerInfos() != null && mHistoryDetailsOrderBean.getEmpSvcHiddenDangerInfos().size() > 0) {
            for (EmpSvcHiddenDangerInfoOrderPo empSvcHiddenDangerInfoOrderPo : mHistoryDetailsOrderBean.getEmpSvcHiddenDangerInfos()) {
                mEmpHiddenMap.put(empSvcHiddenDangerInfoOrderPo.getHiddenDangerId(), mSecuritySupplementControl.getSvcHiddenDangerInfoOrderEmp(empSvcHiddenDangerInfoOrderPo));
                if (empSvcHiddenDangerInfoOrderPo.getInformStatus() != null && empSvcHiddenDangerInfoOrderPo.getInformStatus() == HiddenTroubleInformStateType
                        .HIDDEN_TROUBLE_INFORM.getCode()) {
                    mInformHiddenIds.put(empSvcHiddenDangerInfoOrderPo.getHiddenDangerId(), empSvcHiddenDangerInfoOrderPo.getHiddenDangerId());
                }
                if (empSvcHiddenDangerInfoOrderPo.getImproveStatus() != null && empSvcHiddenDangerInfoOrderPo.getImproveStatus() == HiddenTroubleInfoStateType
                        .HIDDEN_TROUBLE_RECTIFICATION.getCode()) {
                    mRectifyHiddenIds.put(empSvcHiddenDangerInfoOrderPo.getHiddenDangerId(), empSvcHiddenDangerInfoOrderPo.getHiddenDangerId());
                }
                SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
                // These get hidden type 1 and overwrite any mDangerMap entry with the same id from
                // the results loop, so rectification photos then point at this entry.
                svcHiddenDangerInfoOrderWithImages.setHiddenType(1);
                svcHiddenDangerInfoOrderWithImages.setDangerInfo(mSecuritySupplementControl.getSvcHiddenDangerInfoOrderExpandBean(empSvcHiddenDangerInfoOrderPo));
                mDangerMap.put(empSvcHiddenDangerInfoOrderPo.getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
                // Non-empty take-steps text overrides measures text taken from a type 4 log above,
                // because this loop runs later.
                if (!TextUtils.isEmpty(empSvcHiddenDangerInfoOrderPo.getTakeSteps())) {
                    mHiddenMeasuresContent.put(empSvcHiddenDangerInfoOrderPo.getHiddenDangerId(), empSvcHiddenDangerInfoOrderPo.getTakeSteps());
                }
            }
        }
        // Routes each order image by its check state; states other than 1 to 5 are ignored.
        if (mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList() != null && mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList().size() > 0) {
            for (HistoryHiddenTroubleImageBean svcHiddenDangerImageOrderPo : mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList()) {
                switch (svcHiddenDangerImageOrderPo.getCheckState()) {
                    // A found-danger photo for a carried-over danger is appended to that danger's
                    // image list; otherwise it is grouped by image summary into a found-danger
                    // bean. Example: two state 1 images with summary S for new dangers X and Y
                    // yield one bean for S holding two entries.
                    case 1:
                        if (mAllDangerMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()) != null) {
                            SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderPo1 = new SvcHiddenDangerImageOrderExpandBean();
                            svcHiddenDangerImageOrderPo1.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                            svcHiddenDangerImageOrderPo1.setCheckState(svcHiddenDangerImageOrderPo.getCheckState());
                            svcHiddenDangerImageOrderPo1.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                            mAllDangerMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()).getImageList().add(svcHiddenDangerImageOrderPo1);
                        } else {
                            // The first image with a given summary supplies the bean's photo;
                            // later images with that summary only add danger entries.
                            if (mDangerBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()) == null) {
                                HiddenTroubleFindBean bean = new HiddenTroubleFindBean();
                                SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo1 = new SvcHiddenDangerImageOrderPo();
                                svcHiddenDangerImageOrderPo1.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                                svcHiddenDangerImageOrderPo1.setCheckState(svcHiddenDangerImageOrderPo.getCheckState());
                                svcHiddenDangerImageOrderPo1.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                                bean.setSvcHiddenDangerImageOrderPo(svcHiddenDangerImageOrderPo1);
                                bean.setSvcHiddenDangerInfoOrderPos(new ArrayList<SvcHiddenDangerInfoOrderEmp>());
                                mDangerBeanMap.put(svcHiddenDangerImageOrderPo.getImageSummary(), bean);
                            }
                            SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp = new SvcHiddenDangerInfoOrderEmp();
                            svcHiddenDangerInfoOrderEmp.setHiddenDangerId(svcHiddenDangerImageOrderPo.getHiddenDangerId());
                            svcHiddenDangerInfoOrderEmp.setFindDate(mHistoryDetailsOrderBean.getPayEndTime());
                            // Prefers the full entry from the order-level infos; otherwise a bare
                            // entry carrying only the id and the order's pay end time as find date
                            // is used.
                            SvcHiddenDangerInfoOrderEmp empHidden = mEmpHiddenMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId());
                            mDangerBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()).getSvcHiddenDangerInfoOrderPos().add(empHidden != null ? empHidden : svcHiddenDangerInfoOrderEmp);
                        }
                        break;
                    // One rectification bean is created per image summary, with image type 1 and
                    // the current time; every image with that summary adds the mDangerMap entry
                    // for its danger id.
                    case 2:
                        //隐患整改照片，根据图片关联，包含多个隐患
                        if (mRectifyBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()) == null) {
                            HiddenTroubleImageBean bean = new HiddenTroubleImageBean();
                            bean.setImageType(1);
                            bean.setHiddenDangerList(new ArrayList<SvcHiddenDangerInfoOrderWithImages>());
                            bean.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                            bean.setCreateTime(new Date());
                            mRectifyBeanMap.put(svcHiddenDangerImageOrderPo.getImageSummary(), bean);
                        }
                        mRectifyBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()).getHiddenDangerList().add(mDangerMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()));
                        break;
                    // Combined with the state 3 images collected from the not-dealt list, so one
                    // id may gather images from both sources.
                    case 3: {
                        if (mHiddenInformImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()) == null) {
                            mHiddenInformImgs.put(svcHiddenDangerImageOrderPo.getHiddenDangerId(), new ArrayList<SvcHiddenDangerImageOrderPo>());
                        }
                        SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo1 = new SvcHiddenDangerImageOrderPo();
                        svcHiddenDangerImageOrderPo1.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                        svcHiddenDangerImageOrderPo1.setHiddenDangerId(svcHiddenDangerImageOrderPo.getHiddenDangerId());
                        svcHiddenDangerImageOrderPo1.setCheckState(svcHiddenDangerImageOrderPo.getCheckState());
                        svcHiddenDangerImageOrderPo1.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                        mHiddenInformImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()).add(svcHiddenDangerImageOrderPo1);
                        break;
                    }
                    // Measures photos get a creation time five seconds in the past and the order's
                    // work order id. They go to mHiddenMeasuresLastImgs only when the danger is
                    // absent from the order-level infos and the image is not marked "1" for this
                    // order; otherwise they count as this order's measures, with image id -1 and
                    // no log code id.
                    case 4: {
                        SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo1 = new SvcHiddenDangerImageOrderPo();
                        svcHiddenDangerImageOrderPo1.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                        svcHiddenDangerImageOrderPo1.setHiddenDangerId(svcHiddenDangerImageOrderPo.getHiddenDangerId());
                        svcHiddenDangerImageOrderPo1.setCheckState(svcHiddenDangerImageOrderPo.getCheckState());
                        svcHiddenDangerImageOrderPo1.setCreateTime(DateUtil.formatLongToDate(System.currentTimeMillis() - 5000));
                        svcHiddenDangerImageOrderPo1.setWorkOrderId(mHistoryDetailsOrderBean.getWorkOrderId());
                        if (mEmpHiddenMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()) == null && !"1".equals(svcHiddenDangerImageOrderPo.getThisOrderState())) {
                            if (mHiddenMeasuresLastImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()) == null) {
                                mHiddenMeasuresLastImgs.put(svcHiddenDangerImageOrderPo.getHiddenDangerId(), new ArrayList<SvcHiddenDangerImageOrderPo>());
                            }
                            svcHiddenDangerImageOrderPo1.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                            mHiddenMeasuresLastImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()).add(svcHiddenDangerImageOrderPo1);
                        } else {
                            if (mHiddenMeasuresImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()) == null) {
                                mHiddenMeasuresImgs.put(svcHiddenDangerImageOrderPo.getHiddenDangerId(), new ArrayList<SvcHiddenDangerImageOrderPo>());
                            }
                            svcHiddenDangerImageOrderPo1.setHiddenDangerImageId(-1);
                            mHiddenMeasuresImgs.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()).add(svcHiddenDangerImageOrderPo1);
                        }
                        break;
                    }
                    // Only state 5 images marked "1" for this order are used; each turns the
                    // carried-over danger it names into a found-danger entry under the image's
                    // summary. Example: with no group for summary S yet, a group is created with
                    // the no-rectification check state and a time ten seconds back, and the entry
                    // is added; if group S already holds an entry with the same description,
                    // nothing is added.
                    case 5:
                        if ("1".equals(svcHiddenDangerImageOrderPo.getThisOrderState())) {
                            boolean flag = false;
                            SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = mAllDangerMap.get(svcHiddenDangerImageOrderPo.getHiddenDangerId()).getDangerInfo();

                            //判断内容是否一致，相同合并，不同还是新隐患
                            if (mDangerBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()) != null) {
                                for (SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp2 : mDangerBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()).getSvcHiddenDangerInfoOrderPos()) {
                                    if (svcHiddenDangerInfoOrderEmp2.getHiddenDangerDesc().equals(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerDesc())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            } else {
                                HiddenTroubleFindBean bean = new HiddenTroubleFindBean();
                                SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo1 = new SvcHiddenDangerImageOrderPo();
                                svcHiddenDangerImageOrderPo1.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
                                svcHiddenDangerImageOrderPo1.setCreateTime(DateUtil.formatLongToDate(System.currentTimeMillis() - 10000));
                                svcHiddenDangerImageOrderPo1.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                                svcHiddenDangerImageOrderPo1.setHiddenDangerLogCodeId(svcHiddenDangerImageOrderPo.getHiddenDangerLogCodeId());
                                bean.setSvcHiddenDangerImageOrderPo(svcHiddenDangerImageOrderPo1);
                                bean.setSvcHiddenDangerInfoOrderPos(new ArrayList<SvcHiddenDangerInfoOrderEmp>());
                                mDangerBeanMap.put(svcHiddenDangerImageOrderPo.getImageSummary(), bean);
                            }
                            // Reached with flag false both when a new group was just created and
                            // when an existing group had no entry with the same description; the
                            // new entry copies description, content, their names and the type, and
                            // takes a find date ten seconds in the past.
                            if (!flag) {
                                SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp = new SvcHiddenDangerInfoOrderEmp();
                                svcHiddenDangerInfoOrderEmp.setHiddenDangerDesc(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerDesc());
                                svcHiddenDangerInfoOrderEmp.setHiddenDangerContent(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerContent());
                                svcHiddenDangerInfoOrderEmp.setHiddenDangerDescName(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerNewDescString());
                                svcHiddenDangerInfoOrderEmp.setHiddenDangerContentName(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentString());
                                svcHiddenDangerInfoOrderEmp.setHiddenDangerType(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerType());
                                svcHiddenDangerInfoOrderEmp.setFindDate(DateUtil.formatLongToDate(System.currentTimeMillis() - 10000));
                                mDangerBeanMap.get(svcHiddenDangerImageOrderPo.getImageSummary()).getSvcHiddenDangerInfoOrderPos().add(svcHiddenDangerInfoOrderEmp);
                            }
                        }
                        break;
                }
            }
        }
        // The lists follow HashMap iteration order, not the order of the input lists.
        mHiddenList = new ArrayList<>(mDangerBeanMap.values());
        mHiddenRectifyImg = new ArrayList<>(mRectifyBeanMap.values());
        mLList = new ArrayList<>(mAllDangerMap.values());

        // setIntentData must run before setHiddenViewData, because getHiddenListCur reads
        // mHiddenList after setHiddenId has processed it.
        setIntentData();
        setHiddenViewData();
    }

    /**
     * Checks run in a fixed order and each one ends the click: an uninformed danger, then an
     * unresolved carried-over danger, then no network. Only after all pass is the progress dialog
     * opened; requestSuccess or requestFail closes it.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (submit_btn.getId() == view.getId()) {
            if (supplement_hidden.isInformHidden()) {
                MyDialog.dialog1Btn(mContext, "您有隐患未告知给用户，请告知后再提交", "确定", null);
                return;
            }
            if (supplement_hidden.isHasLastHidden()) {
                MyDialog.dialog1Btn(mContext, "有历史隐患本单未整改且未发现，请确认：\n若已整改，需提交照片并关闭；\n若未整改，请拍照重新录入。", "再次确认", null);
                return;
            }
            if (!NetStateUtil.checkNet(this)) {
                ToastAlone.toast(HistorySecuritySupplementActivity.this, "无网络状态无法进行安检补录");
                return;
            }
            CustomProgress.openprogress(HistorySecuritySupplementActivity.this);
            // The payload is built at click time from the current fields, so changes made through
            // results or view callbacks before the click are included; mHiddenInformImgs and
            // mHiddenMeasuresLastImgs are not part of it.
            HttpRequestHelper.getInstance().securityCheckSupplement(
                    "https://api.example/v1/order/securityCheckSupplement", HistorySecuritySupplementActivity.this, TAG_VELLOY, mSecuritySupplementControl.submit(mHistoryDetailsOrderBean.getWorkOrderNo(),
                            mHistoryDetailsOrderBean.getWorkOrderId() + "", mHistoryDetailsOrderBean.getUserLevelTaskDetailId() != null ? mHistoryDetailsOrderBean.getUserLevelTaskDetailId() + "" : "", reason, remark,
                            mHistoryDetailsOrderBean.getHousePropertyId(), mHiddenList, mCList,
                            mHiddenRectifyImg, mLList, mCheckViewContainer.getSecurityData(), mHiddenMeasuresImgs,
                            mHiddenMeasuresContent), this);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history_security_supplement;
    }

    /**
     * Codes 10040, 10050 and 10051 require RESULT_OK, while 10053 to 10066 require a result code
     * equal to the request code; any other pair is ignored. Only the last three branches change
     * the danger fields, and each ends by refreshing the view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10040 && resultCode == RESULT_OK) {
            mCheckViewContainer.goNextActivity(new ArrayList<>());
        } else if (requestCode == 10050 && resultCode == RESULT_OK) {
            mCheckViewContainer.goFindHiddenActivity();
        } else if (requestCode == 10051 && resultCode == RESULT_OK) {
            mCheckViewContainer.onResult(data);
        } else if (requestCode == 10053 && resultCode == 10053) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                List photos = (List) bundle.getSerializable("list");
                int type = bundle.getInt("type");
                mCheckViewContainer.getPhotoInfoData(type + "", photos);
            }
        } else if (requestCode == 10054 && resultCode == 10054) {
            // Replaces mHiddenList with the returned list, then normalizes it and recomputes the
            // view in the same order as at the end of initHidden.
            List<HiddenTroubleFindBean> list = (List<HiddenTroubleFindBean>) data.getExtras().getSerializable("list");
            mHiddenList = list;
            setIntentData();
            setHiddenViewData();
        } else if (requestCode == 10055 && resultCode == 10055) {
            List<HiddenTroubleImageBean> list = (List<HiddenTroubleImageBean>) data.getExtras().getSerializable("list");
            mHiddenRectifyImg = list;
            rectify();
        } else if (requestCode == 10066 && resultCode == 10066) {
            Bundle bundle = data.getExtras();
            String hiddenId = data.getStringExtra("hiddenId");
            String measuresContent = data.getStringExtra("measuresContent");
            List<SvcHiddenDangerImageOrderPo> list = (List<SvcHiddenDangerImageOrderPo>) bundle.getSerializable("listImg");
            mHiddenMeasuresImgs.put(hiddenId, list);
            mHiddenMeasuresContent.put(hiddenId, measuresContent);
            setHiddenViewData();
        }
    }


    /**
     * The processed list from setHiddenId is copied back with clear and addAll, keeping the
     * mHiddenList object itself; the container is then told how many found-danger photo groups
     * exist.
     */
    private void setIntentData() {
        List<HiddenTroubleFindBean> list = mSecuritySupplementControl.setHiddenId(mHiddenList);
        mHiddenList.clear();
        mHiddenList.addAll(list);
        mCheckViewContainer.setHiddenPhotoInfo(mHiddenList.size());
    }

    /**
     * Recomputes mCList and matches it against mLList by hidden danger description. Current
     * dangers with no match go to the view as new dangers; matched carried-over dangers are
     * flagged as updated and get a fresh limit change date. Example: mLList descriptions D1 and D2
     * with mCList descriptions D1 and D3 give D3 as new, D1 flagged updated, D2 not, and any
     * measures stored for D2's id removed.
     */
    private void setHiddenViewData() {//执行全部重新跟新
        mCList = mSecuritySupplementControl.getHiddenListCur(mHiddenList, mInformHiddenIds, mRectifyHiddenIds, mHiddenMeasuresImgs, mHiddenMeasuresContent);
        List<SvcHiddenDangerInfoOrderWithImages> newHiddenList = new ArrayList<SvcHiddenDangerInfoOrderWithImages>();//新增加的隐患
        Map<String, String> mHiddenId = new HashMap<String, String>();//与原单隐患匹配的隐患描述
        // For each current danger, the first carried-over danger with the same description ends
        // the search; mHiddenId serves as a set of matched descriptions.
        for (int i = 0; i < mCList.size(); i++) {
            boolean flag = true;
            if (mLList != null && mLList.size() > 0) {
                for (int k = 0; k < mLList.size(); k++) {
                    if (mLList.get(k).getDangerInfo().getHiddenDangerDesc().equals(mCList.get(i).getDangerInfo().getHiddenDangerDesc())) {
                        flag = false;
                        mHiddenId.put(mLList.get(k).getDangerInfo().getHiddenDangerDesc(), mLList.get(k).getDangerInfo().getHiddenDangerDesc());
                        break;
                    }
                }
            }
            if (flag) {
                newHiddenList.add(mCList.get(i));
            }
        }
        if (mLList != null && mLList.size() > 0) {
            for (int k = 0; k < mLList.size(); k++) {
                if (mHiddenId.get(mLList.get(k).getDangerInfo().getHiddenDangerDesc()) != null) {
                    mLList.get(k).setHiddenUpdate(true);
                    // Looks up the danger definition by its description code; when it has
                    // limitChangeDays, the deadline is recomputed from today on every refresh, not
                    // from the original find date.
                    SvcHiddenDangerContentV2Po bean = mNewSecurityCreateHiddenService.findHiddenDataById(mLList.get(k).getDangerInfo().getHiddenDangerDesc());
                    if (bean != null && bean.getLimitChangeDays() != null) {
                        mLList.get(k).getDangerInfo().setLimitChangeDate(DateUtils.getLimitChangeDate(new Date(), bean.getLimitChangeDays().intValue()));
                    }
                } else {
                    mLList.get(k).setHiddenUpdate(false);
                }
                // A carried-over danger counts as handled in this order only when it matched a
                // current danger and has at least one measures image; its takeSteps then comes
                // from mHiddenMeasuresContent.
                if (mHiddenMeasuresImgs.get(mLList.get(k).getDangerInfo().getHiddenDangerId()) != null &&
                        mHiddenMeasuresImgs.get(mLList.get(k).getDangerInfo().getHiddenDangerId()).size() > 0 &&
                        mHiddenId.get(mLList.get(k).getDangerInfo().getHiddenDangerDesc()) != null) {
                    mLList.get(k).setThisDoTakeSteps(true);
                    mLList.get(k).getDangerInfo().setTakeSteps(mHiddenMeasuresContent.get(mLList.get(k).getDangerInfo().getHiddenDangerId()));
                } else {
                    mLList.get(k).setThisDoTakeSteps(false);
                    mLList.get(k).getDangerInfo().setTakeSteps("");
                    // Removing both images and text for unmatched or imageless dangers keeps them
                    // out of the submit payload.
                    mHiddenMeasuresImgs.remove(mLList.get(k).getDangerInfo().getHiddenDangerId());
                    mHiddenMeasuresContent.remove(mLList.get(k).getDangerInfo().getHiddenDangerId());
                }
            }
        }
        // Passes mLList itself and a fresh list of unmatched current dangers, so the view is
        // refilled in full on each call.
        supplement_hidden.setHiddenTroubleData(mLList, newHiddenList);
    }

    /**
     * Called back by the view; marks each given danger id as informed, leaving earlier ids in
     * place, then refreshes.
     */
    @Override
    public void inform(List<SvcHiddenDangerInfoOrderWithImages> mInList) {
        for (SvcHiddenDangerInfoOrderWithImages bean : mInList) {
            mInformHiddenIds.put(bean.getDangerInfo().getHiddenDangerId(), bean.getDangerInfo().getHiddenDangerId());
        }
        setHiddenViewData();
    }

    /**
     * Rebuilds mRectifyHiddenIds only from the rectification photo groups, so ids seeded from the
     * order data are dropped unless a photo still covers them.
     */
    private void rectify() {
        mRectifyHiddenIds.clear();
        for (HiddenTroubleImageBean bean : mHiddenRectifyImg) {
            for (SvcHiddenDangerInfoOrderWithImages orderWithImages : bean.getHiddenDangerList()) {
                mRectifyHiddenIds.put(orderWithImages.getDangerInfo().getHiddenDangerId(), orderWithImages.getDangerInfo().getHiddenDangerId());
            }
        }
        // Every carried-over danger is reset: uncovered ones lose improve user and date and get
        // the no-rectification status and operation type 0, which also replaces the modify type
        // set in initHidden; covered ones get the logged-in employee's name, the current time, the
        // rectified status and the modify type.
        for (int i = 0; i < mLList.size(); i++) {
            if (TextUtils.isEmpty(mRectifyHiddenIds.get(mLList.get(i).getDangerInfo().getHiddenDangerId()))) {
                mLList.get(i).getDangerInfo().setImproveUser("");
                mLList.get(i).getDangerInfo().setImproveDate(null);
                mLList.get(i).getDangerInfo().setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode());
                mLList.get(i).getDangerInfo().setOperationType(0);
            } else {
                mLList.get(i).getDangerInfo().setImproveUser(BaseApplication.getInstance().getUserBean().empName);
                mLList.get(i).getDangerInfo().setImproveDate(new Date());
                mLList.get(i).getDangerInfo().setImproveStatus(HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                mLList.get(i).getDangerInfo().setOperationType(OptType.modify.getCode());
            }
        }
        setHiddenViewData();
    }

    /**
     * An empty or null id returns the activity's own list rather than a copy; otherwise the groups
     * covering the id, with a group listed once for each of its entries that names the id.
     */
    @Override
    public List<HiddenTroubleImageBean> getRectifyImage(String hiddenId) {
        if (TextUtils.isEmpty(hiddenId)) {
            return mHiddenRectifyImg;
        }
        List<HiddenTroubleImageBean> list = new ArrayList<HiddenTroubleImageBean>();
        for (HiddenTroubleImageBean bean : mHiddenRectifyImg) {
            for (SvcHiddenDangerInfoOrderWithImages orderWithImages : bean.getHiddenDangerList()) {
                if (hiddenId.equals(orderWithImages.getDangerInfo().getHiddenDangerId())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Returns the stored list itself, or null when no check state 3 image was seen for the id.
     */
    @Override
    public List<SvcHiddenDangerImageOrderPo> getInformImg(String hiddenId) {
        return mHiddenInformImgs.get(hiddenId);
    }

    /**
     * Returns a new list, empty when the id has no measures images for this order, so callers can
     * change it without touching the map.
     */
    @Override
    public List<SvcHiddenDangerImageOrderPo> getMeasuresImg(String hiddenId) {
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        if (mHiddenMeasuresImgs.get(hiddenId) != null) {
            list.addAll(mHiddenMeasuresImgs.get(hiddenId));
        }
        return list;
    }

    /**
     * This order's measures images come first, followed by those from earlier orders.
     */
    @Override
    public List<SvcHiddenDangerImageOrderPo> getAllMeasuresImg(String hiddenId) {
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        if (mHiddenMeasuresImgs.get(hiddenId) != null) {
            list.addAll(mHiddenMeasuresImgs.get(hiddenId));
        }
        if (mHiddenMeasuresLastImgs.get(hiddenId) != null) {
            list.addAll(mHiddenMeasuresLastImgs.get(hiddenId));
        }
        return list;
    }

    /**
     * Results without a step list are skipped even when the id matches, so the search goes on to a
     * later result with the same id.
     */
    @Override
    public List<HiddenTakeStepsBean> getHiddenMeasuresHistory(String hiddenId) {
        List<HiddenTakeStepsBean> list = new ArrayList<HiddenTakeStepsBean>();
        // Returns the steps of the first result for the given danger that has a step list.
        if (mHistoryDetailsOrderBean.getEmpHiddenDangerResults() != null
                && mHistoryDetailsOrderBean.getEmpHiddenDangerResults().size() > 0) {
            for (EmpSvcHiddenDangerInfoPo empSvcHiddenDangerInfoPo : mHistoryDetailsOrderBean.getEmpHiddenDangerResults()) {
                if (TextUtils.equals(hiddenId, empSvcHiddenDangerInfoPo.getHiddenDangerId()) && empSvcHiddenDangerInfoPo.getTakeStepDTOList() != null) {
                    list.addAll(empSvcHiddenDangerInfoPo.getTakeStepDTOList());
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Builds the photo list shown for updating a carried-over danger. Its description is looked up
     * in mLList; each found-danger group with an entry of that description adds one update-state
     * image copied from the group photo, and every earlier-order state 5 image of the order is
     * then added regardless of id. Example: an id absent from mLList gives only those state 5
     * images.
     */
    @Override
    public List<SvcHiddenDangerImageOrderPo> getHiddenUpdateImg(String hiddenId) {
        List<SvcHiddenDangerImageOrderPo> list = new ArrayList<SvcHiddenDangerImageOrderPo>();
        Map<String, String> mIds = new HashMap<>();
        for (SvcHiddenDangerInfoOrderWithImages hiddenInfo : mLList) {
            if (hiddenInfo.getDangerInfo().getHiddenDangerId().equals(hiddenId)) {
                mIds.put(hiddenInfo.getDangerInfo().getHiddenDangerDesc(), hiddenInfo.getDangerInfo().getHiddenDangerDesc());
                break;
            }
        }
        // The break keeps it to one image per group even when several entries share the
        // description.
        for (HiddenTroubleFindBean findBean : mHiddenList) {
            for (SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp : findBean.getSvcHiddenDangerInfoOrderPos()) {
                if (mIds.get(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc()) != null) {
                    SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = new SvcHiddenDangerImageOrderPo();
                    svcHiddenDangerImageOrderPo.setImageSummary(findBean.getSvcHiddenDangerImageOrderPo().getImageSummary());
                    svcHiddenDangerImageOrderPo.setImagePath(findBean.getSvcHiddenDangerImageOrderPo().getImagePath());
                    svcHiddenDangerImageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode());
                    svcHiddenDangerImageOrderPo.setCreateTime(findBean.getSvcHiddenDangerImageOrderPo().getCreateTime());
                    list.add(svcHiddenDangerImageOrderPo);
                    break;
                }
            }
        }
        if (mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList() != null && mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList().size() > 0) {
            for (HistoryHiddenTroubleImageBean orderPo : mHistoryDetailsOrderBean.getSvcHiddenDangerImageDTOList()) {
                if (orderPo.getCheckState() != null && orderPo.getCheckState().intValue() == 5
                        && !"1".equals(orderPo.getThisOrderState())) {
                    SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = new SvcHiddenDangerImageOrderPo();
                    svcHiddenDangerImageOrderPo.setImageSummary(orderPo.getImageSummary());
                    svcHiddenDangerImageOrderPo.setHiddenDangerLogCodeId(orderPo.getHiddenDangerLogCodeId());
                    svcHiddenDangerImageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_UPDATE.getCode());
                    list.add(svcHiddenDangerImageOrderPo);
                }
            }
        }
        return list;
    }

    /**
     * Never returns null: ids without stored logs get a new empty list.
     */
    @Override
    public List<EmpMdHiddenDangerLogBean> getHiddenLogo(String hiddenId) {
        List<EmpMdHiddenDangerLogBean> list = mapHiddenLog.get(hiddenId);
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Same field the container listener returns, so the view and the container read one list.
     */
    @Override
    public List<HiddenTroubleFindBean> getHiddenData() {
        return mHiddenList;
    }

    /**
     * The response body is ignored; result code 10052 is what the caller receives after a
     * successful submit.
     */
    @Override
    public void requestSuccess(String url, String result, String tag) {
        CustomProgress.closeprogress();
        ToastAlone.toast(this, "补录成功");
        setResult(10052);
        finish();
    }

    /**
     * Closes the progress dialog and shows the message only; the activity stays open with its
     * state, so submit can be pressed again.
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        CustomProgress.closeprogress();
        ToastAlone.toast(this, msg);
    }

    /**
     * Queries master data for the house property; the answer arrives asynchronously, and a failure
     * is ignored, leaving masterDataOnline null and both views without its adjustments.
     */
    private void getMasterData() {
        HttpRequestHelper.getInstance().queryMasterOnline(
                "https://api.example//v1/workBench/orderHistory/master/request", this, TAG_VELLOY, mHistoryDetailsOrderBean.getHousePropertyId(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String tag) {
                        // fastjson2 maps the body to MasterDataOnline; each view is updated only
                        // when the parts it needs are present.
                        masterDataOnline = JSON.parseObject(json, MasterDataOnline.class);
                        if (mCheckViewContainer != null && masterDataOnline != null) {
                            mCheckViewContainer.setMeterMustShow(masterDataOnline.getHousePropertyInfo());
                        }
                        if (masterDataOnline != null && masterDataOnline.getHousePropertyInfo() != null) {
                            supplement_hidden.setFamilyType(masterDataOnline.getHousePropertyInfo().getFamilyType());
                        }
                    }

                    @Override
                    public void requestFail(String url, String error, int code, String tag) {
                    }
                });
    }
}
