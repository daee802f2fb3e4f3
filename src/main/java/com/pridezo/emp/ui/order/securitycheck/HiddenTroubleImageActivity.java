/*
 * Lets a worker attach photos to hidden dangers on a work order, either as rectification evidence
 * (type 1) or as notice evidence (type 2). The photo grid always ends with a placeholder tile
 * (image type 0) that opens the camera; real photos have type 1. Selecting a photo loads its
 * danger list into the lower list and shows it in the large view. On confirm, the normal mode
 * rewrites the order's image rows, danger logs and danger states on a worker thread. Supplement
 * mode only prepares the photos and hands them back to the caller with result code 10055.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SvcPreemptiveHiddenDangerPoServiceImpl;
import com.pridezo.bussinesslogic.base.service.SvcPreemptiveHiddenDangerPoService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcPreemptiveHiddenDangerPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInfoStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.EmpMdHiddenDangerLogBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleImageGvAdapter;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenTroubleImageHiddenAdapter;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenTroubleImageBean;
import com.pridezo.emp.ui.order.securitycheck.dialog.HiddenTroubleSelecteDialog;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐患图片
 */
public class HiddenTroubleImageActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from the layout. The remake, delete and danger-picker controls
     * are shown only while at least one real photo exists.
     */
    @BindView(R.id.hidden_trouble_image_gv)
    MGridView hidden_trouble_image_gv;
    @BindView(R.id.hidden_trouble_image_big_iv)
    ImageView hidden_trouble_image_big_iv;
    @BindView(R.id.hidden_trouble_image_remake)
    TextView hidden_trouble_image_remake;
    @BindView(R.id.hidden_trouble_image_delete)
    TextView hidden_trouble_image_delete;
    @BindView(R.id.hidden_trouble_image_selecte_llayout)
    LinearLayout hidden_trouble_image_selecte_llayout;
    @BindView(R.id.hidden_trouble_image_selecte_title)
    TextView hidden_trouble_image_selecte_title;
    @BindView(R.id.hidden_trouble_image_lv)
    ListViewForScrollView hidden_trouble_image_lv;
    @BindView(R.id.hidden_trouble_image_no_data_hint)
    TextView hidden_trouble_image_no_data_hint;
    @BindView(R.id.hidden_trouble_image_hidden_num)
    TextView hidden_trouble_image_hidden_num;
    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;

    /**
     * The camera helper is reused for each capture. The request code it is given (10024 or 10025)
     * comes back to onActivityResult.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Full path of the photo being taken, set in toCamer before the camera starts. The result
     * intent is never read, so onActivityResult finds the new file only through this field.
     */
    private String imgPath = "";

    /**
     * Work order id. It is sent to services as an int or as a string, depending on the call.
     */
    private int workId;
    private int orderType;

    private HiddenTroubleImageGvAdapter mHiddenTroubleImageGvAdapter;
    HiddenTroubleImageHiddenAdapter mHiddenTroubleImageHiddenAdapter;
    private IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private SvcPreemptiveHiddenDangerPoService poService;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    private String mWorkNo;

    /**
     * type takes one of these two values and picks the titles, the service queries in getData and
     * the confirm message. Any other value leaves the titles unset and getData returns nothing.
     */
    private final int TYPE_RECTIFICATION = 1;//整改
    private final int TYPE_INFORM = 2;//告知
    /**
     * Set from the "type" extra. It stays 0 if the bundle is null.
     */
    private int type = 0;
    private String houseId = "";
    private String mName = "";
    private String mAddress = "";
    //相机调起标识
    private boolean isCamera = false;
    /**
     * Danger passed in by the caller. In camera mode it becomes the only danger of the first new
     * photo. Otherwise the first photo that contains its id is selected on open.
     */
    private SvcHiddenDangerInfoOrderWithImages mSvcHiddenDangerInfoOrderWithImages;

    /**
     * Previous and current danger lists from the caller. Used only in supplement mode, both by the
     * picker dialog and to expand dangers with the same content in setSupplement.
     */
    List<SvcHiddenDangerInfoOrderWithImages> mLastList;
    List<SvcHiddenDangerInfoOrderWithImages> mCurrentList;
    /**
     * When true, the photos come from mList and commit returns them to the caller rather than
     * saving them.
     */
    private boolean isSupplement = false;
    /**
     * Photos handed in for supplement mode. initHiddenDangerImageData adds the placeholder to this
     * same list.
     */
    private List<HiddenTroubleImageBean> mList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble_image;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Every value has a default when its extra is absent. The three serializable lists stay
        // null if they are missing.
        if (bundle != null) {
            type = bundle.getInt("type");
            workId = bundle.getInt("workId");
            // Unlike the other strings, the work number defaults to an empty string rather than
            // null.
            mWorkNo = bundle.getString("work_number", "");
            houseId = bundle.getString("houseId");
            mName = bundle.getString("name");
            mAddress = bundle.getString("address");
            orderType = bundle.getInt("orderType");
            isCamera = bundle.getBoolean("camera");
            Serializable serializable = bundle.getSerializable("SvcHiddenDangerInfoOrderWithImages");
            if (serializable != null) {
                mSvcHiddenDangerInfoOrderWithImages = (SvcHiddenDangerInfoOrderWithImages) serializable;
            }
            isSupplement = bundle.getBoolean("supplement", false);
            Serializable listTemp = bundle.getSerializable("list");
            if (listTemp != null) {
                mList = (List<HiddenTroubleImageBean>) listTemp;
            }
            Serializable lastListTemp = bundle.getSerializable("lastList");
            //追加隐患列表
            if (lastListTemp != null) {
                mLastList = (List<SvcHiddenDangerInfoOrderWithImages>) lastListTemp;
            }
            Serializable currentListTemp = bundle.getSerializable("currentList");
            //追加隐患列表
            if (currentListTemp != null) {
                mCurrentList = (List<SvcHiddenDangerInfoOrderWithImages>) currentListTemp;
            }
        }

    }

    @Override
    protected void initViewsAndEvents() {
        // The grid adapter is created after this block. toCamer only starts an activity, so the
        // photo is added later in onActivityResult, by which time the adapters and services exist.
        if (type == TYPE_RECTIFICATION) {
            setTitleString("隐患整改");
            hidden_trouble_image_selecte_title.setText("该图整改隐患数：");
            hidden_trouble_image_no_data_hint.setText("请添加隐患整改图");
        } else if (type == TYPE_INFORM) {
            setTitleString("隐患告知");
            hidden_trouble_image_selecte_title.setText("该图告知隐患数：");
            hidden_trouble_image_no_data_hint.setText("请添加隐患告知图");
        }
        // Camera mode opens the camera straight away. If it is cancelled, onActivityResult
        // finishes the screen.
        if (isCamera) {
            toCamer(10024);
        }
        mHiddenTroubleImageGvAdapter = new HiddenTroubleImageGvAdapter(this);
        hidden_trouble_image_gv.setAdapter(mHiddenTroubleImageGvAdapter);
        mHiddenTroubleImageHiddenAdapter = new HiddenTroubleImageHiddenAdapter(this);
        hidden_trouble_image_lv.setAdapter(mHiddenTroubleImageHiddenAdapter);
        // The services must be fetched before initHiddenDangerImageData, because getData calls
        // them at once.
        iOrderHiddenDangerInfoRectifyService = (IOrderHiddenDangerInfoRectifyService) ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        poService = (SvcPreemptiveHiddenDangerPoService) ServiceFactory.getService(SvcPreemptiveHiddenDangerPoServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
        initHiddenDangerImageData();
        initClick();
    }

    /**
     * Builds the grid list, appends the placeholder and sets the initial selection. If getData
     * throws, the grid holds only the placeholder.
     */
    private void initHiddenDangerImageData() {
        List<HiddenTroubleImageBean> list = new ArrayList<>();
        try {
            if (isSupplement) {
                list = mList;
            } else {
                list = getData();
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // The placeholder is always appended last. The code that inserts at getCount() - 1 and the
        // loops that stop at size() - 1 depend on it being the final item.
        HiddenTroubleImageBean hiddenTroubleImageBean = new HiddenTroubleImageBean();
        hiddenTroubleImageBean.setImageType(0);
        list.add(hiddenTroubleImageBean);
        mHiddenTroubleImageGvAdapter.addListBottom(list);
        // A count above 1 means at least one real photo besides the placeholder.
        if (mHiddenTroubleImageGvAdapter.getCount() > 1) {
            hidden_trouble_image_selecte_llayout.setVisibility(View.VISIBLE);
            hidden_trouble_image_remake.setVisibility(View.VISIBLE);
            hidden_trouble_image_delete.setVisibility(View.VISIBLE);
        } else {
            hidden_trouble_image_selecte_llayout.setVisibility(View.GONE);
            hidden_trouble_image_remake.setVisibility(View.GONE);
            hidden_trouble_image_delete.setVisibility(View.GONE);
        }

        // The initial selection needs a danger from the caller and at least one photo. Otherwise
        // nothing is selected and the adapter keeps its own default.
        if (mSvcHiddenDangerInfoOrderWithImages != null && mHiddenTroubleImageGvAdapter.getCount() > 1) {
            // Outside camera mode, the search stops at the first photo whose danger list holds the
            // passed danger id. The placeholder (the last item) is skipped by the loop bound.
            if (!isCamera) {
                for (int i = 0; i < mHiddenTroubleImageGvAdapter.getCount() - 1; i++) {
                    for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : mHiddenTroubleImageGvAdapter.getList().get(i).getHiddenDangerList()) {
                        if (mSvcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId().equals(
                                svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId())) {
                            setSelectePosition(i);
                            return;
                        }
                    }
                }
            } else {
                // Camera mode selects the first photo. Any new photo only arrives later, in
                // onActivityResult.
                setSelectePosition(0);
            }
        }

    }

    /**
     * Rebuilds the photo list from stored image rows. Current-order rows (hiddenType 1) are read
     * before previous-order rows (hiddenType 2). Rows that share an image path become one photo.
     * For example, rows (a.jpg, D1), (a.jpg, D2) and (b.jpg, D3) give two photos, a.jpg with [D1,
     * D2] and b.jpg with [D3], in first-seen order.
     */
    private List<HiddenTroubleImageBean> getData() throws IllegalAccessException, InstantiationException {
        List<SvcHiddenDangerImageOrderPo> listCurrent = new ArrayList<>();
        List<SvcHiddenDangerRectifyImageOrderPo> listLast = new ArrayList<>();
        if (type == TYPE_RECTIFICATION) {
            listCurrent = iOrderHiddenDangerInfoRectifyService.selectOrderHiddenDangerImageListNew(workId + "", orderType);
            listLast = iOrderHiddenDangerInfoRectifyService.selectLastOrderHiddenDangerImageListNew(workId + "", orderType);
        } else if (type == TYPE_INFORM) {
            listCurrent = iOrderHiddenDangerInfoRectifyService.selectOrderHiddenDangerCurInformImageList(workId + "", orderType);
            listLast = iOrderHiddenDangerInfoRectifyService.selectOrderHiddenDangerLastInformImageList(workId + "", orderType);
        }
        List<HiddenTroubleImageBean> hiddenTroubleImageBeanList = new ArrayList<>();
        Map<String, List<SvcHiddenDangerInfoOrderWithImages>> map = new HashMap<>();
        for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : listCurrent) {
            List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<>();
            // The first row for a path creates the photo bean. Later rows for that path append to
            // the danger list already stored in the map.
            if (map.get(svcHiddenDangerImageOrderPo.getImagePath()) == null) {
                list = new ArrayList<>();
                HiddenTroubleImageBean hiddenTroubleImageBean = new HiddenTroubleImageBean();
                hiddenTroubleImageBean.setImageType(1);
                hiddenTroubleImageBean.setImageUrl(svcHiddenDangerImageOrderPo.getImagePath());
                hiddenTroubleImageBeanList.add(hiddenTroubleImageBean);
            } else {
                list = map.get(svcHiddenDangerImageOrderPo.getImagePath());
            }

            // Current-order dangers are looked up by work order and order type. If the lookup
            // returns nothing, the entry is still added but with no danger info.
            List<SvcHiddenDangerInfoOrderExpandBean> svcHiddenDangerInfoPoList = mIOrderHiddenDangerInfoService.getOrderHiddenDangerInfo(workId, orderType, svcHiddenDangerImageOrderPo.getHiddenDangerId());
            SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
            // Only the first match is used, even if the lookup returns more than one.
            if (svcHiddenDangerInfoPoList.size() > 0) {
                svcHiddenDangerInfoOrderWithImages.setDangerInfo(svcHiddenDangerInfoPoList.get(0));
            }
            svcHiddenDangerInfoOrderWithImages.setHiddenType(1);
            list.add(svcHiddenDangerInfoOrderWithImages);
            map.put(svcHiddenDangerImageOrderPo.getImagePath(), list);
        }
        for (SvcHiddenDangerRectifyImageOrderPo svcHiddenDangerRectifyImageOrderPo : listLast) {
            List<SvcHiddenDangerInfoOrderWithImages> list = new ArrayList<>();
            if (map.get(svcHiddenDangerRectifyImageOrderPo.getImagePath()) == null) {
                list = new ArrayList<>();
                HiddenTroubleImageBean hiddenTroubleImageBean = new HiddenTroubleImageBean();
                hiddenTroubleImageBean.setImageType(1);
                hiddenTroubleImageBean.setImageUrl(svcHiddenDangerRectifyImageOrderPo.getImagePath());
                hiddenTroubleImageBeanList.add(hiddenTroubleImageBean);
            } else {
                list = map.get(svcHiddenDangerRectifyImageOrderPo.getImagePath());
            }

            // Previous-order dangers are looked up by house rather than by work order. The row is
            // tagged as hiddenType 2, and saveData later uses that tag to choose the "last"
            // tables.
            List<SvcHiddenDangerInfoOrderExpandBean> svcHiddenDangerInfoPoList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoByHiddenDangerId(houseId, svcHiddenDangerRectifyImageOrderPo.getHiddenDangerId());
            SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages = new SvcHiddenDangerInfoOrderWithImages();
            if (svcHiddenDangerInfoPoList.size() > 0) {
                svcHiddenDangerInfoOrderWithImages.setDangerInfo(svcHiddenDangerInfoPoList.get(0));
            }
            svcHiddenDangerInfoOrderWithImages.setHiddenType(2);
            list.add(svcHiddenDangerInfoOrderWithImages);
            map.put(svcHiddenDangerRectifyImageOrderPo.getImagePath(), list);
        }
        // Danger lists are attached after both loops. This way a path that appears in both sources
        // gets the merged list.
        for (int i = 0; i < hiddenTroubleImageBeanList.size(); i++) {
            hiddenTroubleImageBeanList.get(i).setHiddenDangerList(map.get(hiddenTroubleImageBeanList.get(i).getImageUrl()));
        }
        return hiddenTroubleImageBeanList;
    }

    /**
     * The views share this activity as their click handler, and onClick dispatches on view id.
     * Grid taps and row deletes have their own listeners.
     */
    private void initClick() {
        hidden_trouble_image_selecte_llayout.setOnClickListener(this);
        btn_commit_order.setOnClickListener(this);
        hidden_trouble_image_delete.setOnClickListener(this);
        hidden_trouble_image_remake.setOnClickListener(this);
        hidden_trouble_image_big_iv.setOnClickListener(this);
        hidden_trouble_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The MethodInfo enter and end calls bracket the handler. The early return
                // therefore calls the end hook too.
                MethodInfo.onItemClickEnter(parent, position, HiddenTroubleImageActivity.class);
                // Tapping the photo that is already selected does nothing.
                if (position == mHiddenTroubleImageGvAdapter.isSelecte()) {
                    MethodInfo.onItemClickEnd();
                    return;
                }
                // The placeholder tile adds a new photo with request 10024. Any other tile becomes
                // the selection.
                if (mHiddenTroubleImageGvAdapter.getList().get(position).getImageType() == 0) {
                    toCamer(10024);
                } else {
                    setSelectePosition(position);
                }
                MethodInfo.onItemClickEnd();
            }
        });
        mHiddenTroubleImageHiddenAdapter.setHiddenTroubleImageHiddenAdapterListener(new HiddenTroubleImageHiddenAdapter.HiddenTroubleImageHiddenAdapterListener() {
            @Override
            public void detele(int position) {
                // Removes the danger at this row from both the lower list and the selected photo's
                // danger list. This works because setSelectePosition loads the lower list in the
                // same order as the photo's list, so a row index is valid for both.
                if (position > -1 && position < mHiddenTroubleImageHiddenAdapter.getCount()) {
                    mHiddenTroubleImageHiddenAdapter.removeItem(mHiddenTroubleImageHiddenAdapter.getItem(position));
                    mHiddenTroubleImageGvAdapter.getList().get(mHiddenTroubleImageGvAdapter.isSelecte()).getHiddenDangerList().remove(position);
                    hidden_trouble_image_hidden_num.setText(mHiddenTroubleImageHiddenAdapter.getCount() + "");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit_order://确认
                commit();
                break;
            case R.id.hidden_trouble_image_delete://删除图片
                deleteImage(mHiddenTroubleImageGvAdapter.isSelecte());
                break;
            case R.id.hidden_trouble_image_remake://重新拍照
                // Retaking needs a selected photo. The result replaces that photo's path in
                // onActivityResult under request 10025.
                if (mHiddenTroubleImageGvAdapter.isSelecte() < 0) {
                    break;
                }
                toCamer(10025);
                break;
            case R.id.hidden_trouble_image_big_iv://大图查
                // Needs at least one real photo and a selection. The viewer is opened at the
                // grid's selected index.
                if (mHiddenTroubleImageGvAdapter.getCount() < 2 || mHiddenTroubleImageGvAdapter.isSelecte() < 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", mHiddenTroubleImageGvAdapter.isSelecte());
                bundle.putBoolean("isSee", false);
                List<String> list_image = new ArrayList<>();
                // Each item gives its local path or, failing that, its summary. Items with neither
                // are left out.
                for (HiddenTroubleImageBean hiddenTroubleImageBean : mHiddenTroubleImageGvAdapter.getList()) {
                    if (!TextUtils.isEmpty(hiddenTroubleImageBean.getImageUrl())) {
                        list_image.add(hiddenTroubleImageBean.getImageUrl());
                    } else if (!TextUtils.isEmpty(hiddenTroubleImageBean.getImageSummary())) {
                        list_image.add(hiddenTroubleImageBean.getImageSummary());
                    }
                }
                bundle.putSerializable("image_urls", (Serializable) list_image);
                readyGo(ImageViewActivity.class, bundle);
                break;
            case R.id.hidden_trouble_image_selecte_llayout://选择隐患
                if (mHiddenTroubleImageGvAdapter.isSelecte() < 0) {
                    break;
                }

                // Maps the selected photo's current dangers by id, so the dialog can show them as
                // already chosen.
                Map<String, SvcHiddenDangerInfoOrderWithImages> mapHiddenID = new HashMap<String, SvcHiddenDangerInfoOrderWithImages>();
                if (mHiddenTroubleImageGvAdapter.getItem(mHiddenTroubleImageGvAdapter.isSelecte()).getHiddenDangerList() != null && mHiddenTroubleImageGvAdapter.getItem(mHiddenTroubleImageGvAdapter.isSelecte()).getHiddenDangerList().size() > 0) {
                    for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : mHiddenTroubleImageGvAdapter.getItem(mHiddenTroubleImageGvAdapter.isSelecte()).getHiddenDangerList()) {
                        mapHiddenID.put(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
                    }
                }
                HiddenTroubleSelecteDialog hiddenTroubleSelecteDialog = new HiddenTroubleSelecteDialog(this);
                hiddenTroubleSelecteDialog.setData(workId, houseId, orderType, type);
                hiddenTroubleSelecteDialog.show();
                // Supplement mode gives the dialog the caller's previous and current lists. The
                // normal mode lets the dialog use the work order, house and type given through
                // setData.
                if (isSupplement) {
                    hiddenTroubleSelecteDialog.setDialogViewData(mapHiddenID, mLastList, mCurrentList);
                } else {
                    hiddenTroubleSelecteDialog.setHiddenTroubleData(mapHiddenID);
                }
                hiddenTroubleSelecteDialog.setHiddenTroubleSelecteDialogListener(new HiddenTroubleSelecteDialog.HiddenTroubleSelecteDialogListener() {
                    @Override
                    public void submit(List<SvcHiddenDangerInfoOrderWithImages> list) {
                        // The dialog's result replaces the danger list of the photo that was
                        // selected when the dialog opened. The lower list and the count are then
                        // rebuilt from it.
                        mHiddenTroubleImageGvAdapter.getList().get(mHiddenTroubleImageGvAdapter.isSelecte()).setHiddenDangerList(list);
                        mHiddenTroubleImageHiddenAdapter.clearListNoRefreshView();
                        mHiddenTroubleImageHiddenAdapter.addListBottom(list);
                        hidden_trouble_image_hidden_num.setText(mHiddenTroubleImageHiddenAdapter.getCount() + "");
                    }
                });
                break;
        }
    }

    /**
     * Makes a photo the selection. The lower list and count are reloaded from the photo's dangers,
     * and the large view shows its local path or, if that is empty, its summary.
     */
    private void setSelectePosition(int position) {
        mHiddenTroubleImageGvAdapter.setSelecte(position);
        mHiddenTroubleImageHiddenAdapter.clearListNoRefreshView();
        mHiddenTroubleImageHiddenAdapter.addListBottom(mHiddenTroubleImageGvAdapter.getItem(position).getHiddenDangerList());
        hidden_trouble_image_hidden_num.setText(mHiddenTroubleImageHiddenAdapter.getCount() + "");
        String url;
        if (TextUtils.isEmpty(mHiddenTroubleImageGvAdapter.getItem(position).getImageUrl())) {
            url = mHiddenTroubleImageGvAdapter.getItem(position).getImageSummary();
        } else {
            url = mHiddenTroubleImageGvAdapter.getItem(position).getImageUrl();
        }
        ImageShower.getInstance().showImage(hidden_trouble_image_big_iv, url, false);
    }

    /**
     * Starts the system camera with the given request code. The output path is saved in imgPath
     * first, because the result handler relies on it.
     */
    private void toCamer(int flag) {
        this.systemCameraUtil.setCAMERA_RESULT(flag);
        String sdPath = this.systemCameraUtil.getSDPath();
        String path = this.systemCameraUtil.getPhotoFileName();
        imgPath = sdPath + path;
        this.systemCameraUtil.intentSystemCamera(null, (Activity) mContext, sdPath, path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // isCamera is cleared after every result, whatever the outcome. Only the first capture of
        // a camera-mode launch can attach the passed danger or close the screen on cancel.
        if (resultCode == RESULT_OK) {
            // A new photo is inserted just before the placeholder. For example, with two photos
            // plus the placeholder the count is 3, so the photo goes in at index 2. The count then
            // becomes 4, and count - 2 selects that new photo.
            if (requestCode == 10024) {
                HiddenTroubleImageBean hiddenTroubleImageBean = new HiddenTroubleImageBean();
                hiddenTroubleImageBean.setImageType(1);
                hiddenTroubleImageBean.setImageUrl(imgPath);
                if (isCamera) {
                    List<SvcHiddenDangerInfoOrderWithImages> listHiddenTroubleImageHiddenBean = new ArrayList<>();
                    listHiddenTroubleImageHiddenBean.add(mSvcHiddenDangerInfoOrderWithImages);
                    hiddenTroubleImageBean.setHiddenDangerList(listHiddenTroubleImageHiddenBean);
                }
                mHiddenTroubleImageGvAdapter.getList().add(mHiddenTroubleImageGvAdapter.getCount() - 1, hiddenTroubleImageBean);
                // With no selection yet (-1), the first photo is selected and the photo controls
                // are made visible.
                if (mHiddenTroubleImageGvAdapter.isSelecte() == -1) {
                    setSelectePosition(0);
                    hidden_trouble_image_selecte_llayout.setVisibility(View.VISIBLE);
                    hidden_trouble_image_remake.setVisibility(View.VISIBLE);
                    hidden_trouble_image_delete.setVisibility(View.VISIBLE);
                } else {
                    setSelectePosition(mHiddenTroubleImageGvAdapter.getCount() - 2);
                }
                mHiddenTroubleImageGvAdapter.notifyDataSetChanged();
            } else if (requestCode == 10025) {
                // A retake replaces the path of the selected photo in place and keeps its dangers.
                setCameraImage(imgPath, mHiddenTroubleImageGvAdapter.isSelecte());
            }
        } else {
            // A cancelled capture closes the screen only in camera mode. Otherwise the screen
            // stays as it was.
            if (isCamera) {
                finish();
            }
        }
        //还原状态
        isCamera = false;

    }

    /***
     * 功能描述: <br>
     * 确认提交
     * <p>
     */
    private void commit() {
        // Checks that every real photo has at least one danger. The placeholder is skipped by its
        // image type 0.
        boolean hideCheck = true;
        for (HiddenTroubleImageBean hiddenTroubleImageBean : mHiddenTroubleImageGvAdapter.getList()) {
            if (hiddenTroubleImageBean.getImageType() != 0) {
                if (hiddenTroubleImageBean.getHiddenDangerList() == null || hiddenTroubleImageBean.getHiddenDangerList().size() == 0) {
                    hideCheck = false;
                    break;
                }
            }
        }
        if (!hideCheck) {
            ToastAlone.toast(this, "隐患不能为空！");
            return;
        }
        String message = "确认所选隐患【含该户下所选隐患的相同隐患，也即隐患描述编码相同】已整改完毕，且均可用此图为整改后图片？";
        if (type != TYPE_RECTIFICATION) {
            message = "确认所选隐患已告知用户？";
        }

        // With no real photos, the data is handled at once without a confirmation dialog. In the
        // normal mode this still clears the order's stored images and resets states.
        if (mHiddenTroubleImageGvAdapter.getCount() < 2) {
            handleData();
            return;
        }
        // The confirm action runs handleData. The other buttons and dismissing the dialog do
        // nothing.
        MyDialog.dialog2Btn(this, "提示", message, "否", "是", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {

            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                handleData();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    /**
     * Supplement mode returns the photos to the caller, and the normal mode saves them to the
     * database.
     */
    private void handleData() {
        if (isSupplement) {
            setSupplement();
        } else {
            saveData();
        }
    }

    /**
     * 保存数据
     */
    private void saveData() {
        // Runs all reads and writes on a pool thread behind a progress dialog. The stored image
        // rows and logs are deleted first and then rebuilt from the grid, so the stored data ends
        // up matching the screen.
        CustomProgress.openprogress(this);
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clears the order's current and previous image rows before re-inserting.
                    // Re-saving therefore does not add the same rows again.
                    iOrderHiddenDangerInfoRectifyService.deleteOrderHiddenDangerImageLastAndCurrent(workId + "", orderType);
                    //删除日志
                    mMdHiddenDangerLogService.deleteData("", MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode() + "", workId + "");

                    // Holds each danger id once, keeping the first entry seen. It decides which
                    // dangers get their state set in the second phase.
                    Map<String, SvcHiddenDangerInfoOrderWithImages> svcHiddenDangerInfoOrderWithImagesMap = new HashMap<>();
                    // The bound size() - 1 skips the trailing placeholder.
                    for (int i = 0; i < mHiddenTroubleImageGvAdapter.getList().size() - 1; i++) {
                        HiddenTroubleImageBean hiddenTroubleImageBean = mHiddenTroubleImageGvAdapter.getList().get(i);
                        SvcHiddenDangerImageOrderExpandBean imageOrderBean = new SvcHiddenDangerImageOrderExpandBean();
                        imageOrderBean.setWorkOrderId(workId);
                        imageOrderBean.setSyncStatus(0);
                        imageOrderBean.setCreateTime(DateUtils.getCurrentDate());
                        imageOrderBean.setType(orderType);
                        imageOrderBean.setCreateUser(BaseApplication.getInstance().getEmpId());
                        imageOrderBean.setUpdateUser(BaseApplication.getInstance().getEmpId());
                        WatermarkBean watermarkBean = new WatermarkBean();
                        watermarkBean.time = DateUtil.getCurrentTime();
                        watermarkBean.name = mName;
                        watermarkBean.address = mAddress;
                        // Each photo is compressed with a watermark of the current time, name and
                        // address, with 1000 passed as the size argument. The summary stored for
                        // the row comes from the compressed file.
                        String imagePathCompressd = PictureUtil.getCompressPath(hiddenTroubleImageBean.getImageUrl(), String.valueOf(workId), watermarkBean, 1000);
                        imageOrderBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePathCompressd));
                        imageOrderBean.setImagePathCompressed(imagePathCompressd);
                        imageOrderBean.setImagePath(hiddenTroubleImageBean.getImageUrl());
                        // Dangers are expanded to others with the same content in this house or
                        // order before rows are written. One photo can therefore be saved against
                        // more dangers than the worker picked.
                        List<SvcHiddenDangerInfoOrderWithImages> list = getHiddenInfoData(hiddenTroubleImageBean.getHiddenDangerList());
                        for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : list) {
                            String logId = "";
                            List<EmpMdHiddenDangerLogBean> empMdHiddenDangerLogBeans = mMdHiddenDangerLogService.findMdHiddenDangerLogs(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode() + "", workId + "");
                            // One log per danger, change type and order is kept. An existing log
                            // is reused, and otherwise a new one is inserted with a fresh UUID.
                            if (empMdHiddenDangerLogBeans == null || empMdHiddenDangerLogBeans.size() <= 0) {
                                MdHiddenDangerLogPo mdHiddenDangerLogPo = new MdHiddenDangerLogPo();
                                mdHiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                                mdHiddenDangerLogPo.setHiddenDangerCodeId(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId());
                                mdHiddenDangerLogPo.setOperateDate(new Date());
                                mdHiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_RECTIFICATION.getCode());
                                mdHiddenDangerLogPo.setCreateTime(new Date());
                                mdHiddenDangerLogPo.setWorkOrderId(workId);
                                mdHiddenDangerLogPo.setWorkOrderNo(mWorkNo);
                                mdHiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                                mdHiddenDangerLogPo.setImproveUserCellphone(BaseApplication.getInstance().getUserBean().mobileNo);
                                mMdHiddenDangerLogService.insertData(mdHiddenDangerLogPo);
                                logId = mdHiddenDangerLogPo.getHiddenDangerLogCodeId();
                            } else {
                                logId = empMdHiddenDangerLogBeans.get(0).getHiddenDangerLogCodeId();
                            }
                            // One bean per photo is reused. Its danger id, log id and check state
                            // are set again just before each add call, so each add carries the
                            // current danger.
                            imageOrderBean.setHiddenDangerId(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId());
                            imageOrderBean.setHiddenDangerLogCodeId(logId);
                            imageOrderBean.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                            //修改
                            if (svcHiddenDangerInfoOrderWithImages.getHiddenType() == 1) {
                                iOrderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(imageOrderBean);
                            } else {
                                iOrderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(imageOrderBean);
                            }
                            if (svcHiddenDangerInfoOrderWithImagesMap.get(imageOrderBean.getHiddenDangerId()) == null) {
                                svcHiddenDangerInfoOrderWithImagesMap.put(imageOrderBean.getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages);
                            }
                        }
                    }
                    //整改
                    //本次通过房子查询最后的版本
                    Map<String, SvcHiddenDangerInfoOrderExpandBean> mapInforHouseId = mIOrderHiddenDangerInfoService.getHiddenDangerInfoByImproveStatusHouseId(houseId, HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode(), workId + "");
                    //本次通过工单查询最后的版本
                    Map<String, SvcHiddenDangerInfoOrderExpandBean> mapOrder = mIOrderHiddenDangerInfoService.getOrderHiddenDangerInfoByImproveStatus(workId, orderType, HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode());
                    // The dangers from the loop above get the rectified code. The two lookups
                    // collect the dangers already in rectified state by house and by order, and
                    // whatever is left in them after this loop is reset.
                    int code = HiddenTroubleInfoStateType.HIDDEN_TROUBLE_RECTIFICATION.getCode();
                    for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages : svcHiddenDangerInfoOrderWithImagesMap.values()) {
                        boolean isSetCode = false;
                        //隐患状态为空，或整改时状态不等于已整改，需要设置整改人并修改状态
                        if (svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus() == null || (type == TYPE_RECTIFICATION && code != svcHiddenDangerInfoOrderWithImages.getDangerInfo().getImproveStatus())) {
                            svcHiddenDangerInfoOrderWithImages.getDangerInfo().setImproveUser(BaseApplication.getInstance().getUserBean().empName);
                            isSetCode = true;
                        }
                        //本次工单修改
                        if (svcHiddenDangerInfoOrderWithImages.getHiddenType() == 1) {
                            // A danger chosen again is removed from the matching map, so the reset
                            // loops below leave it alone.
                            mapOrder.remove(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId());
                            if (isSetCode) {
                                mIOrderHiddenDangerInfoService.updateOrderHiddenDangerInfoCurt(svcHiddenDangerInfoOrderWithImages.getDangerInfo(), orderType, code);
                            }
                            //本房子其它工单修改
                        } else {
                            mapInforHouseId.remove(svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId());
                            if (isSetCode) {
                                mIOrderHiddenDangerInfoService.updateHiddenDangerInfoLast(BaseApplication.getInstance().getUserBean().empName, workId, svcHiddenDangerInfoOrderWithImages.getDangerInfo().getHiddenDangerId(), code, true);
                            }
                        }
                    }
                    //本次工单中不存在的隐患改成未整改
                    for (SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean : mapOrder.values()) {
                        int codeMapOrder = HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode();
                        mIOrderHiddenDangerInfoService.updateOrderHiddenDangerInfoCurt(svcHiddenDangerInfoOrderExpandBean, orderType, codeMapOrder);
                    }

                    //本房间中不存在的改成未整改
                    for (SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean : mapInforHouseId.values()) {
                        int codeMapOrder = HiddenTroubleInfoStateType.HIDDEN_TROUBLE_NO_RECTIFICATION.getCode();
                        //查询隐患图片
                        iOrderHiddenDangerInfoRectifyService.getHiddenDangerImageList(svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId(), HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM.getCode() + "");
                        //修改状态
                        mIOrderHiddenDangerInfoService.updateHiddenDangerInfoLast(BaseApplication.getInstance().getUserBean().empName, workId, svcHiddenDangerInfoOrderExpandBean.getHiddenDangerId(), codeMapOrder, true);
                    }

                    CustomProgress.closeprogress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no photos the screen closes without a success message.
                            if (mHiddenTroubleImageGvAdapter.getCount() < 2) {
                                finish();
                                return;
                            }
                            ToastAlone.showToastShort((Activity) mContext, "整改成功");
                            finish();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    CustomProgress.closeprogress();
                    // On failure the progress dialog closes. The message is skipped when there
                    // were no photos.
                    if (mHiddenTroubleImageGvAdapter.getCount() < 2) {
                        return;
                    }
                    ToastAlone.showToastShort((Activity) mContext, "整改失败，请重新拍照");
                }
            }
        });
    }

    /**
     * Loads the house's previous dangers and the order's current dangers, then expands the given
     * list with the three-argument overload. If either lookup throws, the result is an empty list.
     */
    private List<SvcHiddenDangerInfoOrderWithImages> getHiddenInfoData(List<SvcHiddenDangerInfoOrderWithImages> list) {
        List<SvcHiddenDangerInfoOrderWithImages> hiddenList = new ArrayList<>();
        try {
            List<SvcHiddenDangerInfoOrderWithImages> lastList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImagesListNew(houseId, workId, "");
            List<SvcHiddenDangerInfoOrderWithImages> currentList = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workId, orderType);
            hiddenList.addAll(getHiddenInfoData(lastList, currentList, list));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return hiddenList;
    }

    /**
     * Returns the given dangers without duplicate ids, in order. Each one is followed by other
     * dangers with equal content strings but different ids: from currentList only for hiddenType 2
     * entries, and from lastList for every entry. Dangers whose description id matches a
     * preemptive record are skipped. For example, picking previous danger P with content X, where
     * current danger C also has content X, yields [P, C].
     */
    private List<SvcHiddenDangerInfoOrderWithImages> getHiddenInfoData(List<SvcHiddenDangerInfoOrderWithImages> lastList, List<SvcHiddenDangerInfoOrderWithImages> currentList, List<SvcHiddenDangerInfoOrderWithImages> list) {
        List<SvcHiddenDangerInfoOrderWithImages> hiddenList = new ArrayList<>();
        Map<String, String> hideID = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // A repeated id is added to the result only once, but it is still used for the content
            // matching below.
            if (hideID.get(list.get(i).getDangerInfo().getHiddenDangerId()) == null) {
                hideID.put(list.get(i).getDangerInfo().getHiddenDangerId(), list.get(i).getDangerInfo().getHiddenDangerId());
                hiddenList.add(list.get(i));
            }

            //验证选取的隐患是否还添加过本次隐患
            if (list.get(i).getHiddenType() == 2) {
                for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImages1 : currentList) {
                    if (svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerContentString().equals(list.get(i).getDangerInfo().getHiddenDangerContentString()) && !svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerId().equals(list.get(i).getDangerInfo().getHiddenDangerId())) {
                        // Checking the id map keeps a danger matched through several chosen
                        // entries from being added twice.
                        if (hideID.get(svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerId()) == null) {
                            if (!isOperatePlatformHidden(svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerDesc())) {
                                hiddenList.add(svcHiddenDangerInfoOrderWithImages1);
                                hideID.put(svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerId(), svcHiddenDangerInfoOrderWithImages1.getDangerInfo().getHiddenDangerId());
                            }
                        }
                    }
                }
            }
            //本次新增加隐患，被历史版本所选取
            for (SvcHiddenDangerInfoOrderWithImages svcHiddenDangerInfoOrderWithImagesLast : lastList) {
                if (svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerContentString().equals(list.get(i).getDangerInfo().getHiddenDangerContentString()) && !svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerId().equals(list.get(i).getDangerInfo().getHiddenDangerId())) {
                    if (hideID.get(svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerId()) == null) {
                        if (!isOperatePlatformHidden(svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerDesc())) {
                            hiddenList.add(svcHiddenDangerInfoOrderWithImagesLast);
                            hideID.put(svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerId(), svcHiddenDangerInfoOrderWithImagesLast.getDangerInfo().getHiddenDangerId());
                        }

                    }
                }
            }
        }
        return hiddenList;
    }

    /**
     * Supplement mode writes nothing to the database itself. For each photo with a path it makes
     * the watermarked compressed copy and stores its summary, expands the dangers with mLastList
     * and mCurrentList, and stamps the creation time. The list goes back to the caller with result
     * code 10055. An exception stops the loop and is reported, and nothing is returned.
     */
    private void setSupplement() {
        List<HiddenTroubleImageBean> list = new ArrayList<>();
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Works on the grid's own beans in place, and the placeholder is left out by
                    // the size() - 1 bound.
                    for (int i = 0; i < mHiddenTroubleImageGvAdapter.getList().size() - 1; i++) {
                        HiddenTroubleImageBean hiddenTroubleImageBean = mHiddenTroubleImageGvAdapter.getList().get(i);
                        // Only photos with a local path get a new compressed copy and summary.
                        // Photos without one keep their existing summary.
                        if (!TextUtils.isEmpty(hiddenTroubleImageBean.getImageUrl())) {
                            WatermarkBean watermarkBean = new WatermarkBean();
                            watermarkBean.time = DateUtil.getCurrentTime();
                            watermarkBean.name = mName;
                            watermarkBean.address = mAddress;
                            String path = PictureUtil.getCompressPath(hiddenTroubleImageBean.getImageUrl(), String.valueOf(workId), watermarkBean, 1000);
                            hiddenTroubleImageBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(path));
                        }
                        if (hiddenTroubleImageBean.getHiddenDangerList() != null && hiddenTroubleImageBean.getHiddenDangerList().size() > 0) {
                            hiddenTroubleImageBean.setHiddenDangerList(getHiddenInfoData(mLastList, mCurrentList, hiddenTroubleImageBean.getHiddenDangerList()));
                        }
                        hiddenTroubleImageBean.setCreateTime(new Date());
                        list.add(hiddenTroubleImageBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastAlone.showToastShort((Activity) mContext, "保存失败，请重试");
                        }
                    });
                    return;
                }

                // The result is sent only after the whole loop has succeeded, and the screen then
                // closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) list);
                        intent.putExtras(bundle);
                        setResult(10055, intent);
                        finish();
                    }
                });
            }
        });
    }


    /**
     * True when the description id is non-empty and the preemptive service finds at least one
     * record for it. An empty id is never treated as a preemptive danger.
     */
    private boolean isOperatePlatformHidden(String hiddenDescId) {
        boolean bol = false;
        if (TextUtils.isEmpty(hiddenDescId)) {
            return false;
        }
        List<SvcPreemptiveHiddenDangerPo> svcPreemptiveHiddenDangerPos = poService.findByCityId(hiddenDescId);
        if (svcPreemptiveHiddenDangerPos != null && svcPreemptiveHiddenDangerPos.size() > 0) {
            bol = true;
        }
        return bol;
    }

    /**
     * Removes the photo at position; a negative position, meaning no selection, is ignored. If no
     * real photo remains, the large view, controls, selection and lower list are cleared.
     * Otherwise the selection moves back one, except at 0, so with photos [A, B, C] deleting B
     * (index 1) selects A, and deleting A (index 0) selects the former B.
     */
    private void deleteImage(int position) {
        if (position < 0) {
            return;
        }
        mHiddenTroubleImageGvAdapter.getList().remove(position);
        if (mHiddenTroubleImageGvAdapter.getCount() < 2) {
            hidden_trouble_image_big_iv.setImageDrawable(null);
            hidden_trouble_image_selecte_llayout.setVisibility(View.GONE);
            hidden_trouble_image_remake.setVisibility(View.GONE);
            hidden_trouble_image_delete.setVisibility(View.GONE);
            mHiddenTroubleImageGvAdapter.setSelecte(-1);
            mHiddenTroubleImageHiddenAdapter.clearList();
        } else {
            if (mHiddenTroubleImageGvAdapter.isSelecte() > 0) {
                mHiddenTroubleImageGvAdapter.setSelecte(mHiddenTroubleImageGvAdapter.isSelecte() - 1);
            }
            setSelectePosition(mHiddenTroubleImageGvAdapter.isSelecte());
            // This shows the local path again after setSelectePosition, which may have shown a
            // summary instead.
            ImageShower.getInstance().showImage(hidden_trouble_image_big_iv, mHiddenTroubleImageGvAdapter.getItem(mHiddenTroubleImageGvAdapter.isSelecte()).getImageUrl(), false);
        }
        mHiddenTroubleImageGvAdapter.notifyDataSetChanged();

    }

    /**
     * 设置相机返回图片
     *
     * @param path
     * @param position
     */
    private void setCameraImage(String path, int position) {
        // Replaces the photo's path and clears its summary. The photo then counts as a new local
        // file, which setSupplement compresses again, and its dangers are kept.
        mHiddenTroubleImageGvAdapter.getList().get(position).setImageUrl(path);
        mHiddenTroubleImageGvAdapter.getList().get(position).setImageSummary("");
        // The large view is refreshed only when the changed photo is the one on display.
        if (mHiddenTroubleImageGvAdapter.isSelecte() == position) {
            ImageShower.getInstance().showImage(hidden_trouble_image_big_iv, path, false);
        }
        mHiddenTroubleImageGvAdapter.notifyDataSetChanged();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {//删除图片
                deleteImage((Integer) eventCenter.getData());
            } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {//重拍
                ImageViewBean imageViewBean = (ImageViewBean) eventCenter.getData();
                setCameraImage(imageViewBean.getImagePath(), imageViewBean.getPosition());
            }
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

}
