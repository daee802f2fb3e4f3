/*
 * Screen where photos of hidden dangers are attached to a work order, each photo is tagged with
 * hidden-danger entries, and the result is saved. Photos come from the system camera or from paths
 * passed in; they are watermarked and compressed on a worker thread, then inserted into
 * hiddenTroubleFindBeanList. Outside view-only mode that list ends with an empty add item.
 * currentSelectHiddenTroubleFindBean drives the large preview and the entry list, which is filled
 * from a selection screen, from a quick-shot template or from optional AI recognition after a
 * single photo. When the house has leak checks with a positive concentration, mRelationHiddenMap
 * ties entries to those checks. commit validates these links, then either hands the list back to
 * the caller or saves it through the service and closes.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.MdEquipmentCheckServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerInfoOrderPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenDangerFindPhotoAdater;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenDangerSelectInfoAdapter;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenAIBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * 安检隐患图片信息界面
 *
 */

public class HiddenTroubleFindActivity extends BaseActivity {
    /**
     * The photo whose large image and entry list are on screen. When it is null, notifySelectData
     * hides the detail controls. Deleting, retaking, the selection result and the AI result all
     * act on this photo.
     */
    private HiddenTroubleFindBean currentSelectHiddenTroubleFindBean = null;//当前选择图片
    /**
     * Photos in grid order. Outside view-only mode the last element is an empty add item with no
     * image record. New photos are inserted at size()-1 so that this item stays last, and
     * setUpdateHint removes it before the list is returned or saved.
     */
    private List<HiddenTroubleFindBean> hiddenTroubleFindBeanList = new ArrayList<>();//选择的图片集合
    @BindView(R.id.hidden_trouble_image_big_iv)
    ImageView hidden_trouble_image_big_iv;//大图
    @BindView(R.id.hidden_trouble_image_gv)
    MGridView hidden_trouble_image_gv;//图片列表
    @BindView(R.id.hidden_trouble_image_delete)
    TextView hidden_trouble_image_delete;//删除按钮
    @BindView(R.id.hidden_trouble_image_remake)
    TextView hidden_trouble_image_remake;//重拍按钮
    @BindView(R.id.hidden_trouble_image_lv)
    ListViewForScrollView hidden_trouble_image_lv;//隐患列表
    @BindView(R.id.hidden_trouble_image_selecte_llayout)
    LinearLayout hidden_trouble_image_selecte_llayout;//隐患布局
    @BindView(R.id.hidden_trouble_image_hidden_num)
    TextView hidden_trouble_image_hidden_num;//隐患数量
    @BindView(R.id.hidden_trouble_image_selecte_title)
    TextView hidden_trouble_image_selecte_title;//隐患标题
    @BindView(R.id.hidden_trouble_image_no_data_hint)
    TextView hidden_trouble_image_no_data_hint;//没有图片布局 提示
    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;//完成按钮

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    @BindView(R.id.tvSelectHiddenTips)
    TextView tvSelectHiddenTips;

    HiddenDangerFindPhotoAdater hiddenDangerFindPhotoAdater = null;
    HiddenDangerSelectInfoAdapter hiddenDangerSelectInfoAdapter = null;

    /**
     * Camera helper; toCamer sets the request code on it and builds the target file from its SD
     * path and file name.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();//拍照
    /**
     * Full path of the photo being processed. toCamer sets it before the camera opens, because the
     * result handler has no other way to learn the file location; the retake event also overwrites
     * it.
     */
    private String imgPath = "";
    /**
     * Paths handed in by the caller, each of which becomes a new photo. getStringArrayList leaves
     * this null when the extra is absent, which is why its use is null-checked.
     */
    private List<String> imgPaths = new ArrayList<>();

    /**
     * Key is an entry's content code concatenated with its description code, and the value is the
     * leak check whose concentration belongs to that entry. setLeakData and the popup fill it,
     * delteRelationRepeatHidden prunes it, relationRepeat checks it, and the save receives it.
     */
    private Map<String, EmpMdEquipmentCheckPo> mRelationHiddenMap = new ConcurrentHashMap<>();//安检项 与 漏气检测值关联
    /**
     * Leak checks with a concentration above zero; only setLeakData assigns it, so it stays null
     * in supplement mode and the leak column and checks stay off.
     */
    private List<EmpMdEquipmentCheckPo> mdEquipmentCheckPos;//漏气检测值项
    private SecurityCheckNewService securityCheckNewService;
    private int workId, orderType;
    private String houseId;
    /**
     * Index in hiddenTroubleFindBeanList of the photo to select first; 0 selects the first
     * element.
     */
    private int currentPhotoPosition;// 查看的图片位置
    private String mName = "";
    private String mAddress = "";
    private String workNo;
    private String mUserLevelTaskId;
    private String mFamilyType;
    private boolean isSupplement = false;
    /**
     * When true the camera opens as soon as the screen is ready, and cancelling that shot finishes
     * the screen.
     */
    private boolean mCamer = false;//是否直接拍摄
    private boolean showLastHint = false;//是否显示上次安检隐患
    /**
     * Entries from the previous inspection, keyed by description type; a later entry with the same
     * type replaces an earlier one.
     */
    private Map<String, SvcHiddenDangerInfoOrderExpandBean> mLastHiddenInfo = new HashMap<>();//上次验证的隐患信息
    /**
     * Quick-shot template: the next photo added with request 10024 receives one entry copied from
     * it, then the template is cleared.
     */
    private SvcHiddenDangerInfoOrderExpandBean mSvcHiddenDangerInfoOrderExpandBean;
    private String mContractNo;
    private String mMeterCodeId;
    private boolean isSee = false;

    private MdEquipmentCheckService mMdEquipmentCheckService;
    /**
     * AI suggestions from the latest response, kept in the same order as the dialog labels so that
     * a chosen index maps straight back to an entry.
     */
    private List<SvcHiddenDangerInfoOrderEmp> mHiddenAIData = new ArrayList<>();//ai隐患识别结果

    /**
     * Returning true lets this screen receive EventCenter events in hasEventComming.
     */
    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_trouble_image;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initByBundle(Bundle bundle) {
        // The list extras are cast unchecked, so the caller must put a List of
        // HiddenTroubleFindBean under "list" and a List of SvcHiddenDangerInfoOrderExpandBean
        // under "SvcHiddenDangerInfoOrderList"; otherwise a ClassCastException is thrown when
        // their elements are read.
        if (bundle != null) {
            workId = bundle.getInt("workId");
            workNo = bundle.getString("work_number", "");
            mUserLevelTaskId = bundle.getString("user_level_task_id", "");
            mName = bundle.getString("name");
            mAddress = bundle.getString("address");
            orderType = bundle.getInt("orderType");
            imgPath = bundle.getString("imagePath");
            imgPaths = bundle.getStringArrayList("imgPaths");
            isSupplement = bundle.getBoolean("supplement", false);//是否补充安检
            Serializable tmpHiddenTroubleFindBeans = bundle.getSerializable("list");
            houseId = bundle.getString("houseId", "");
            mFamilyType = bundle.getString("familyType", "");
            mCamer = bundle.getBoolean("camer", false);//是否直接拍摄
            showLastHint = bundle.getBoolean("showLastHint", false);//是否显示上次安检隐患
            mContractNo = bundle.getString("contractNo", "");
            mMeterCodeId = bundle.getString("meterCodeId", "");

            Serializable serializable = bundle.getSerializable("SvcHiddenDangerInfoOrder");
            if (serializable != null) {
                mSvcHiddenDangerInfoOrderExpandBean = (SvcHiddenDangerInfoOrderExpandBean) serializable;
            }

            serializable = bundle.getSerializable("SvcHiddenDangerInfoOrderList");
            if (serializable != null) {
                List<SvcHiddenDangerInfoOrderExpandBean> list = (List<SvcHiddenDangerInfoOrderExpandBean>) serializable;
                for (SvcHiddenDangerInfoOrderExpandBean bean : list) {
                    // The key is the description type so that commit can look up each new entry by
                    // its description code.
                    mLastHiddenInfo.put(bean.getHiddenDangerDescType(), bean);
                }
            }
            // Only supplement mode keeps this passed list; the other mode clears it and reloads
            // the photos from the database.
            if (tmpHiddenTroubleFindBeans != null) {
                hiddenTroubleFindBeanList = (List<HiddenTroubleFindBean>) tmpHiddenTroubleFindBeans;
            }
            // Any nonzero value must be a valid index once the list has been filled in
            // initViewsAndEvents.
            currentPhotoPosition = bundle.getInt("position", 0);
            isSee = bundle.getBoolean("isSee", false);//仅查看
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("隐患发现");
        hidden_trouble_image_big_iv.setOnClickListener(this);
        hiddenDangerFindPhotoAdater = new HiddenDangerFindPhotoAdater(this);
        hiddenDangerSelectInfoAdapter = new HiddenDangerSelectInfoAdapter(this);
        hiddenDangerSelectInfoAdapter.setLastHiddenInfo(mLastHiddenInfo);
        // Callbacks for the entry rows: a row is deleted, and the leak-value column appears only
        // when positive leak checks exist.
        hiddenDangerSelectInfoAdapter.setOnDeleteListener(new HiddenDangerSelectInfoAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // The row is removed from the selected photo's own list. Leak links whose key no
                // longer appears on any photo are then dropped.
                currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos().remove(position);
                hidden_trouble_image_hidden_num.setText(hiddenDangerSelectInfoAdapter.getList().size() + "");
                delteRelationRepeatHidden();
            }

            @Override
            public boolean isShowLeakView() {
                return mdEquipmentCheckPos != null && mdEquipmentCheckPos.size() > 0;
            }

            // contentAndDesc is the same content-plus-description key used by mRelationHiddenMap;
            // a row with no link shows an empty string.
            @Override
            public String getLeakData(String contentAndDesc) {
                EmpMdEquipmentCheckPo po = mRelationHiddenMap.get(contentAndDesc);
                if (po != null) {
                    return po.getConcentrationValue() + " ";
                }
                return "";
            }

            @Override
            public void clickLeakToHidden(String contentAndDesc) {
                setLeakToHidden(contentAndDesc);
            }
        });
        hidden_trouble_image_selecte_title.setText("该图反应隐患数：");
        hidden_trouble_image_no_data_hint.setText("请添加隐患发现图");
        hidden_trouble_image_gv.setAdapter(hiddenDangerFindPhotoAdater);

        hiddenDangerSelectInfoAdapter.setSee(isSee);
        hidden_trouble_image_lv.setAdapter(hiddenDangerSelectInfoAdapter);

        hidden_trouble_image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, HiddenTroubleFindActivity.class);
                // Only the empty add item lacks an image record, so tapping it means adding a
                // photo.
                if (hiddenTroubleFindBeanList.get(position).getSvcHiddenDangerImageOrderPo() != null) {
                    currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get(position);
                    selectPhoto();
                } else {
                    // The add item counts toward the limit: 16 photos plus the add item make 17
                    // elements, so with 16 photos a tap on the add item shows the toast instead of
                    // opening the camera.
                    if (hiddenTroubleFindBeanList.size() >= 17) {
                        ToastAlone.toast(mContext, "当前场景最多支持16张照片");
                    } else {
                        toCamer(10024);
                    }
                }
                MethodInfo.onItemClickEnd();
            }
        });

        // Both services must exist before the database load below and before setLeakData runs.
        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        mMdEquipmentCheckService = (MdEquipmentCheckService) ServiceFactory.getService(MdEquipmentCheckServiceImpl.class);
        // Supplement mode keeps the caller's list and appends the add item unless the screen is
        // view-only.
        if (isSupplement) {
            if (!isSee) {
                hiddenTroubleFindBeanList.add(new HiddenTroubleFindBean());
            }
        } else {
            hiddenTroubleFindBeanList.clear();
            // Loads the saved photos for this order, house and contract; the leading 1 is passed
            // through unchanged.
            List<HiddenTroubleFindBean> db = securityCheckNewService.hiddenTroubleFindBeanList(1, "" + workId, orderType, houseId, mContractNo);
            if (!isSee) {
                hiddenTroubleFindBeanList.add(new HiddenTroubleFindBean());
                // The add item goes in first, and the saved photos are then inserted at index
                // size()-1, which is 0, ahead of it. For example, 3 saved photos give [p1, p2, p3,
                // add item].
                hiddenTroubleFindBeanList.addAll(hiddenTroubleFindBeanList.size() - 1, db);
            } else {
                // View-only mode has no add item, so the saved photos are simply appended.
                hiddenTroubleFindBeanList.addAll(hiddenTroubleFindBeanList.size(), db);
            }
            //向数据库取出
            setLeakData();//获取漏气检测值，维护关联map
        }
        hiddenDangerFindPhotoAdater.addListBottom(hiddenTroubleFindBeanList);

        // This threshold keeps the add item from being selected. In edit mode a selection needs at
        // least one real photo (size > 1); in view-only mode the list only needs to be non-empty.
        int currentPosition = 0;
        if (!isSee) {
            currentPosition = 1;
        }
        if (hiddenTroubleFindBeanList.size() > currentPosition) {
            // A nonzero position from the launcher selects that photo. Otherwise the first element
            // is selected, and in edit mode that element is a real photo because the add item is
            // last.
            if (currentPhotoPosition != 0) {
                currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get(currentPhotoPosition);
            } else {
                currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get(0);
            }
        }

        // A single passed path takes precedence over a list of paths. Either way the photos are
        // compressed and added as new photos under request code 10024.
        if (StringUtils.isNotEmpty(imgPath)) {
            //单张图片
            takeCompressedPhoto(10024, false);
        } else if (imgPaths != null && imgPaths.size() > 0) {
            //添加多张图片
            takeCompressedPhoto(10024, true);
        }
        // The grid is rebuilt from the list and the detail area is redrawn for the chosen
        // selection.
        notifyDataSetChangedHiddenDangerAdater();
        initClick();
        setButtonClickableSryleLogic();
        // The camera opens only after the list and the selection exist, so the shot can be
        // inserted before the add item when it returns.
        if (mCamer) {
            toCamer(10024);
        }
        // View-only mode hides every editing control after the shared setup has made them visible.
        if (isSee) {
            //查看模式，隐藏控件
            hidden_trouble_image_delete.setVisibility(View.GONE);
            hidden_trouble_image_remake.setVisibility(View.GONE);
            tvSelectHiddenTips.setVisibility(View.GONE);
            btn_commit_order.setVisibility(View.GONE);
        }
    }

    /**
     * The grid is cleared without a redraw and refilled from the list, then the detail area
     * follows the current selection.
     */
    private void notifyDataSetChangedHiddenDangerAdater() {
        hiddenDangerFindPhotoAdater.clearListNoRefreshView();
        hiddenDangerFindPhotoAdater.addListBottom(hiddenTroubleFindBeanList);
        notifySelectData();
    }

    /**
     * Shows either the selected photo's large image and entries, or the hint to add a photo. The
     * image source is the local path, or the image summary when the path is empty. A photo with no
     * entry list shows a count of 0 and a hidden list view.
     */
    private void notifySelectData() {
        if (currentSelectHiddenTroubleFindBean != null) {
            hidden_trouble_image_no_data_hint.setVisibility(View.GONE);
            hidden_trouble_image_selecte_llayout.setVisibility(View.VISIBLE);
            hidden_trouble_image_remake.setVisibility(View.VISIBLE);
            hidden_trouble_image_delete.setVisibility(View.VISIBLE);
            hidden_trouble_image_big_iv.setVisibility(View.VISIBLE);

            String path = "";
            // The selection must have an image record at this point, so the empty add item must
            // never become the selection.
            if (TextUtils.isEmpty(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImagePath())) {
                path = currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImageSummary();
            } else {
                path = currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImagePath();
            }
            ImageShower.getInstance().showImage(hidden_trouble_image_big_iv, path, false);
            if (currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos() != null) {
                hidden_trouble_image_lv.setVisibility(View.VISIBLE);
                hiddenDangerSelectInfoAdapter.clearListNoRefreshView();
                hiddenDangerSelectInfoAdapter.addListBottom(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos());
                hidden_trouble_image_hidden_num.setText(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos().size() + "");

            } else {
                hiddenDangerSelectInfoAdapter.clearList();
                hidden_trouble_image_hidden_num.setText("0");
                hidden_trouble_image_lv.setVisibility(View.GONE);
            }
        } else {
            hidden_trouble_image_selecte_llayout.setVisibility(View.GONE);
            hidden_trouble_image_remake.setVisibility(View.GONE);
            hidden_trouble_image_delete.setVisibility(View.GONE);
            hidden_trouble_image_big_iv.setVisibility(View.GONE);
            hidden_trouble_image_no_data_hint.setVisibility(View.VISIBLE);
            hiddenDangerSelectInfoAdapter.clearList();
            hidden_trouble_image_lv.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the image, the entry list and the count just as notifySelectData does when a photo
     * is selected, but leaves the visibility of the delete, retake and hint controls untouched. It
     * is used when switching between real photos.
     */
    private void selectPhoto() {
        if (currentSelectHiddenTroubleFindBean != null) {
            String imagePath = "";
            if (StringUtils.isNotEmpty(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImagePath())) {
                imagePath = currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImagePath();
            } else {
                imagePath = currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImageSummary();
            }
            ImageShower.getInstance().showImage(hidden_trouble_image_big_iv, imagePath, false);
            if (currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos() != null) {
                hidden_trouble_image_lv.setVisibility(View.VISIBLE);
                hiddenDangerSelectInfoAdapter.clearListNoRefreshView();
                hiddenDangerSelectInfoAdapter.addListBottom(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos());
                hidden_trouble_image_hidden_num.setText(currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos().size() + "");

            } else {
                hiddenDangerSelectInfoAdapter.clearList();
                hidden_trouble_image_hidden_num.setText("0");
                hidden_trouble_image_lv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * init button click listener
     */
    private void initClick() {
        // In view-only mode the entry area gets no listener, so the selection screen cannot open
        // from there.
        if (!isSee) {
            hidden_trouble_image_selecte_llayout.setOnClickListener(this);
        }
        btn_commit_order.setOnClickListener(this);
        hidden_trouble_image_delete.setOnClickListener(this);
        hidden_trouble_image_remake.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.hidden_trouble_image_selecte_llayout://隐患列表
                // Sends the selected photo's entries and the previous-inspection entries. The
                // answer arrives under request 10000 and replaces this photo's list.
                bundle = new Bundle();
                bundle.putSerializable("HiddenDangerInfoOrderPos",
                        (Serializable) currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos());
                bundle.putSerializable("SvcHiddenDangerInfoOrderList", new ArrayList<>(mLastHiddenInfo.values()));
                bundle.putString("familyType", mFamilyType);
                readyGoForResult(HiddenTroubleSelectActivity.class, 10000, bundle);
                break;
            case R.id.hidden_trouble_image_delete: //删除当前照片
                deleteImage();
                break;
            // Opens the viewer with one URL per real photo: the local path, or the summary when
            // the path is empty. The add item is skipped.
            case R.id.hidden_trouble_image_big_iv:
                bundle = new Bundle();
                List<String> urls = new ArrayList<>();
                for (HiddenTroubleFindBean bean : hiddenTroubleFindBeanList) {
                    if (bean.getSvcHiddenDangerImageOrderPo() == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(bean.getSvcHiddenDangerImageOrderPo().getImagePath())) {
                        urls.add(bean.getSvcHiddenDangerImageOrderPo().getImagePath());
                    } else if (!TextUtils.isEmpty(bean.getSvcHiddenDangerImageOrderPo().getImageSummary())) {
                        urls.add(bean.getSvcHiddenDangerImageOrderPo().getImageSummary());
                    }
                }
                bundle.putSerializable("image_urls", (Serializable) urls);
                // The index is a position in hiddenTroubleFindBeanList. Because the add item is
                // last, this position equals the position in urls as long as every earlier photo
                // contributed a URL.
                bundle.putInt("image_index", hiddenTroubleFindBeanList.indexOf(currentSelectHiddenTroubleFindBean));
                bundle.putBoolean("isSee", false);
                readyGo(ImageViewActivity.class, bundle);
                break;
            case R.id.hidden_trouble_image_remake:
                // A retake uses 10025, so the result updates the selected photo instead of adding
                // a new one.
                toCamer(10025);
                break;
            case R.id.btn_commit_order://提交
                commit();
                break;
        }
    }

    private void deleteImage() {
        // After the selected photo is removed, the first element is selected only while size() >
        // 1. In edit mode this means at least one real photo besides the add item. For example,
        // [p1, add item] minus p1 leaves [add item], so the selection becomes null and the hint
        // appears. Leak links are then pruned because the deleted photo's entries are gone.
        hiddenTroubleFindBeanList.remove(currentSelectHiddenTroubleFindBean);
        hiddenDangerFindPhotoAdater.removeItem(currentSelectHiddenTroubleFindBean);
        if (hiddenTroubleFindBeanList.size() > 1) {
            currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get(0);
        } else {
            currentSelectHiddenTroubleFindBean = null;
        }
        notifySelectData();
        setButtonClickableSryleLogic();
        delteRelationRepeatHidden();
    }

    //调用摄像头
    private void toCamer(int code) {
        // The request code set here comes back in onActivityResult: 10024 adds a photo and 10025
        // retakes the selected one. imgPath is assigned before launching because the camera only
        // writes the file, and the handler reads the location from this field.
        systemCameraUtil.setCAMERA_RESULT(code);
        String sdPath = systemCameraUtil.getSDPath();
        String photoFileName = systemCameraUtil.getPhotoFileName();
        imgPath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, (Activity) mContext, sdPath, photoFileName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are processed; any other result code leads to the closing check
        // below.
        if (resultCode == Activity.RESULT_OK) {
            // 10000 is the selection screen's answer; every other successful code is a camera
            // result.
            if (requestCode == 10000) {
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                // Unchecked cast; the returned list replaces the selected photo's entries because
                // clear is true.
                List<SvcHiddenDangerInfoOrderEmp> pos = (List<SvcHiddenDangerInfoOrderEmp>) bundle
                        .getSerializable("svcHiddenDangerInfoSelects");
                setSelectHiddenData(pos, true);
            } else {
                // The photo is read from the path stored in imgPath by toCamer.
                takeCompressedPhoto(requestCode, false);
            }
        }else {
            // While mCamer is still true, cancelling the first shot leaves nothing to work on, so
            // the screen closes. Once a quick-shot photo has cleared mCamer, a cancel simply
            // returns here.
            if (requestCode == 10024 && mCamer) {
                finish();
            }
        }
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            // The integer payload is used as an index into hiddenTroubleFindBeanList, the same
            // list whose indexOf is sent to the viewer as image_index. The photo at that index is
            // selected and deleted.
            if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
                currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get((Integer) eventCenter.getData());
                deleteImage();

            } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
                // A retake from an event: the event's position picks the photo and its path
                // replaces imgPath before the retake branch runs.
                ImageViewBean bean = (ImageViewBean) eventCenter.getData();
                imgPath = bean.getImagePath();
                currentSelectHiddenTroubleFindBean = hiddenTroubleFindBeanList.get(bean.getPosition());
                takeCompressedPhoto(10025, false);
            }
        }
    }

    /**
     * The compression and watermarking run on a pool thread while a progress dialog is open, and
     * all UI work is posted back to the main thread. Every watermark carries the customer name,
     * the current time and the address. New photos go in at size()-1, just ahead of the add item,
     * and become the selection.
     */
    private void takeCompressedPhoto(final int requestCode, final boolean isMultiple) {
        try {
            CustomProgress.openprogress(HiddenTroubleFindActivity.this);
            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isMultiple) {//添加
                            // Each path becomes one photo, and the last one ends up selected. For
                            // example, [p1, add item] with paths a and b becomes [p1, a, b, add
                            // item] with b selected.
                            for (String mImgPath : imgPaths) {
                                WatermarkBean watermarkBean = new WatermarkBean();
                                watermarkBean.name = mName;
                                watermarkBean.time = DateUtil.getCurrentTime();
                                watermarkBean.address = mAddress;
                                String compressedFilePath = PictureUtil.getCompressPath(
                                        mImgPath, workId + "", watermarkBean, 1000);
                                HiddenTroubleFindBean tmpBean = new HiddenTroubleFindBean();
                                tmpBean.setSvcHiddenDangerImageOrderPo(getSvcHiddenDangerImageOrderPo(mImgPath, compressedFilePath));
                                hiddenTroubleFindBeanList.add(hiddenTroubleFindBeanList.size() - 1, tmpBean);
                                currentSelectHiddenTroubleFindBean = tmpBean;
                            }
                        } else {
                            WatermarkBean watermarkBean = new WatermarkBean();
                            watermarkBean.name = mName;
                            watermarkBean.time = DateUtil.getCurrentTime();
                            watermarkBean.address = mAddress;
                            String compressedFilePath = PictureUtil.getCompressPath(
                                    imgPath, workId + "", watermarkBean, 1000);
                            // 10024 adds a new photo; any other code falls through to the retake
                            // branch.
                            if (requestCode == 10024) {//拍摄
                                HiddenTroubleFindBean tmpBean = new HiddenTroubleFindBean();
                                tmpBean.setSvcHiddenDangerImageOrderPo(getSvcHiddenDangerImageOrderPo(imgPath, compressedFilePath));
                                // Quick shot: the new photo gets one entry copied from the
                                // template. Both the template and mCamer are then cleared, so
                                // later shots are plain and a later cancel no longer finishes the
                                // screen.
                                if (mSvcHiddenDangerInfoOrderExpandBean != null) {//快捷拍照
                                    SvcHiddenDangerInfoOrderEmp bean = new SvcHiddenDangerInfoOrderEmp();
                                    bean.setHiddenDangerDesc(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerDescType());
                                    bean.setHiddenDangerContent(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentType());
                                    bean.setHiddenDangerContentName(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerContentString());
                                    bean.setHiddenDangerDescName(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerNewDescString());
                                    bean.setHiddenDangerId(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerId());
                                    bean.setHiddenDangerType(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerType());
                                    bean.setConcentrationValue(mSvcHiddenDangerInfoOrderExpandBean.getConcentrationValue());
                                    bean.setHiddenDangerLevel(mSvcHiddenDangerInfoOrderExpandBean.getHiddenDangerLevel());
                                    bean.setConcentrationValue(mSvcHiddenDangerInfoOrderExpandBean.getConcentrationValue());
                                    bean.setEquipmentCheckCodeId(mSvcHiddenDangerInfoOrderExpandBean.getEquipmentCheckCodeId());
                                    bean.setFindDate(new Date());
                                    List<SvcHiddenDangerInfoOrderEmp> list = new ArrayList<>();
                                    list.add(bean);
                                    tmpBean.setSvcHiddenDangerInfoOrderPos(list);
                                    mSvcHiddenDangerInfoOrderExpandBean = null;
                                    mCamer = false;
                                }
                                hiddenTroubleFindBeanList.add(hiddenTroubleFindBeanList.size() - 1, tmpBean);
                                currentSelectHiddenTroubleFindBean = tmpBean;
                            } else {//重拍
                                // A retake keeps the photo's entries and replaces only the
                                // original path, the compressed path and the summary, which is
                                // recomputed from the new compressed file.
                                currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().setImagePathCompressed(compressedFilePath);
                                currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().setImagePath(imgPath);
                                String summary = ImageFileIdUtil.getSummaryByPath2(compressedFilePath);
                                currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().setImageSummary(summary);
                            }
                        }
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    notifyDataSetChangedHiddenDangerAdater();
                                    setButtonClickableSryleLogic();
                                    // Batches skip AI recognition and close the dialog here. A
                                    // single photo passes its original path and summary to
                                    // hiddenImageAi, which closes the dialog when it returns early
                                    // and when the request succeeds or fails.
                                    if (isMultiple) {
                                        CustomProgress.closeprogress();
                                    } else {
                                        hiddenImageAi(imgPath, currentSelectHiddenTroubleFindBean.getSvcHiddenDangerImageOrderPo().getImageSummary());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On failure the dialog is closed and a toast is shown. Photos already
                        // inserted by a batch before the failing path remain in the list.
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CustomProgress.closeprogress();
                                    ToastAlone.showToastShort(HiddenTroubleFindActivity.this, "保存图片失败");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the image record for a new photo: the original path for display, the compressed path,
     * a summary computed from the compressed file, the order id and type, the creation time, and
     * the current employee as creator and updater.
     */
    private SvcHiddenDangerImageOrderPo getSvcHiddenDangerImageOrderPo(String imagePath, String compressedFilePath) {
        SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo = new SvcHiddenDangerImageOrderPo();
        svcHiddenDangerImageOrderPo.setWorkOrderId(workId);
        svcHiddenDangerImageOrderPo.setImagePath(imagePath);
        svcHiddenDangerImageOrderPo.setImagePathCompressed(compressedFilePath);
        svcHiddenDangerImageOrderPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressedFilePath));
        svcHiddenDangerImageOrderPo.setType(orderType);
        svcHiddenDangerImageOrderPo.setCreateTime(new Date());
        svcHiddenDangerImageOrderPo.setCheckState(1);
        svcHiddenDangerImageOrderPo.setCreateUser(BaseApplication.getInstance().getEmpId());
        svcHiddenDangerImageOrderPo.setUpdateUser(BaseApplication.getInstance().getEmpId());
        return svcHiddenDangerImageOrderPo;
    }

    //提交
    private void commit() {
        // Each check returns early when it fails. First, every real photo needs at least one
        // entry, and the first photo without one is shown so that the user sees which one it is.
        // Next, the leak links must pass relationRepeat. The save comes last, possibly behind a
        // confirmation dialog.
        for (HiddenTroubleFindBean bean : hiddenTroubleFindBeanList) {
            if (bean != null) {
                List<SvcHiddenDangerInfoOrderEmp> hiddenDangerInfoOrderPos = bean.getSvcHiddenDangerInfoOrderPos();
                if (bean.getSvcHiddenDangerImageOrderPo() != null &&
                        (hiddenDangerInfoOrderPos == null || hiddenDangerInfoOrderPos.size() == 0)) {
                    if (currentSelectHiddenTroubleFindBean != bean) {
                        currentSelectHiddenTroubleFindBean = bean;
                        selectPhoto();//显示当前图片
                    }
                    ToastAlone.showToastShort(HiddenTroubleFindActivity.this, "隐患不能为空！");
                    return;
                }
            }
        }
        if (relationRepeat()) {
            return;
        }
        // When showLastHint is set, this collects the entries whose description code also appears
        // in the previous inspection. There is one "content(description)" label per description,
        // so a description found on two photos is listed once.
        Map<String, String> oldHiddenInfo = new HashMap<>();
        if (showLastHint) {
            for (HiddenTroubleFindBean bean : hiddenTroubleFindBeanList) {//获取隐患类型
                if (bean.getSvcHiddenDangerInfoOrderPos() != null && bean.getSvcHiddenDangerInfoOrderPos().size() > 0) {
                    for (SvcHiddenDangerInfoOrderEmp svcHiddenDangerInfoOrderEmp : bean.getSvcHiddenDangerInfoOrderPos()) {
                        if (mLastHiddenInfo.get(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc()) != null &&
                                oldHiddenInfo.get(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc()) == null) {
                            oldHiddenInfo.put(svcHiddenDangerInfoOrderEmp.getHiddenDangerDesc(),
                                    svcHiddenDangerInfoOrderEmp.getHiddenDangerContentName() +
                                            "(" + svcHiddenDangerInfoOrderEmp.getHiddenDangerDescName() + ")");
                        }
                    }
                }
            }
        }
        // The labels are joined with "、"; for example, matches A(x) and B(y) read "A(x)、B(y)".
        // Confirming saves; cancelling keeps the user on this screen with nothing saved.
        if (oldHiddenInfo.values().size() > 0) {
            String content = "";
            for (String v : oldHiddenInfo.values()) {
                if (!TextUtils.isEmpty(content)) {
                    content += "、";
                }
                content += v;
            }
            MyDialog.dialog2Btn(this, "当前房产已有" + content + ",是否更新现场照片？",
                    "取消", "确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void rightOnclick() throws IllegalAccessException, InstantiationException {
                            setUpdateHint();
                        }

                        @Override
                        public void leftOnclick() throws IllegalAccessException, InstantiationException {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        } else {
            setUpdateHint();
        }

    }

    private void setUpdateHint() {
        // The trailing add item is recognised by its missing image record and removed, so it is
        // neither returned nor stored.
        if (hiddenTroubleFindBeanList.size() > 0 && hiddenTroubleFindBeanList.get(hiddenTroubleFindBeanList.size() - 1)
                .getSvcHiddenDangerImageOrderPo() == null) {
            hiddenTroubleFindBeanList.remove(hiddenTroubleFindBeanList.size() - 1);
        }
        // Supplement mode hands the list back to the caller with result code 10054. The other mode
        // saves through the service, passing the contract number only when the family type is "2".
        if (isSupplement) {
            //补充扫描
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) hiddenTroubleFindBeanList);
            intent.putExtras(bundle);
            setResult(10054, intent);

        } else {
            //更新信息
            securityCheckNewService.updateHiddenTroubleInfo(hiddenTroubleFindBeanList,
                    mRelationHiddenMap, workId + "", orderType, houseId,
                    BaseApplication.getInstance().getUserBean().empName, workNo,
                    "2".equals(mFamilyType) ? mContractNo : "", mMeterCodeId);
            // The refresh event is posted after the save call returns; in both modes the screen
            // then finishes.
            EventBus.getDefault().post(new EventCenter<>(EventCode.ADD_SECURITY_IMAGE_REFRESH));
        }
        finish();

    }

    /**
     * Keeps the leak-hunting checks for the house whose concentration parses above zero; a
     * non-numeric value makes Double.parseDouble throw a NumberFormatException. When the database
     * links hidden records to a kept check's code, the first record's content plus description
     * becomes that check's key. For example, a value of "0.8" linked to content "A" and
     * description "B" is stored under "AB", while a value of "0" is skipped entirely.
     */
    private void setLeakData() {
        mdEquipmentCheckPos = new ArrayList<>();
        List<EmpMdEquipmentCheckPo> checkPos = mMdEquipmentCheckService.findData(houseId, TestingType.LEAK_HUNTING.code + "");
        if (checkPos != null && checkPos.size() != 0) {
            for (EmpMdEquipmentCheckPo po : checkPos) {
                if (po.getConcentrationValue() != null && Double.parseDouble(po.getConcentrationValue()) > 0) {
                    List<SvcHiddenDangerInfoOrderPo> list = mMdEquipmentCheckService.findHiddenData(po.getEquipmentCheckCodeId());
                    if (list != null && list.size() > 0)
                        mRelationHiddenMap.put(list.get(0).getHiddenDangerContent() + list.get(0).getHiddenDangerDesc(), po);
                    // Checks without a stored link are still counted, so relationRepeat expects a
                    // hidden entry for each of them as well.
                    mdEquipmentCheckPos.add(po);
                }
            }
        }
    }

    /**
     * Builds a popup of leak values in which each check appears once, by check code id: linked
     * checks come first, marked as linked, then the unlinked ones. popupList and the label list
     * grow in step, so the tapped position picks the matching check. The pick links this row's key
     * to that check, replacing any earlier link, and the rows redraw to show the value. The local
     * map serves only to record which ids have been seen.
     */
    private void setLeakToHidden(final String contentAndDesc) {
        Map<String, String> map = new HashMap<>();
        final List<EmpMdEquipmentCheckPo> popupList = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (EmpMdEquipmentCheckPo po : mRelationHiddenMap.values()) {
            if (map.get(po.getEquipmentCheckCodeId()) == null) {
                map.put(po.getEquipmentCheckCodeId(), po.getConcentrationValue() + " (已关联)");
                popupList.add(po);
                list.add(po.getConcentrationValue() + "% (已关联)");
            }
        }
        for (EmpMdEquipmentCheckPo po : mdEquipmentCheckPos) {
            if (map.get(po.getEquipmentCheckCodeId()) == null) {
                map.put(po.getEquipmentCheckCodeId(), po.getConcentrationValue());
                popupList.add(po);
                list.add(po.getConcentrationValue() + "%");
            }
        }

        MyPopuwindow popuwindow = new MyPopuwindow();
        popuwindow.setData(list);
        popuwindow.setOnPopClickListener(new MyPopuwindow.OnPopClickListener() {
            @Override
            public void onClick(int position) {
                EmpMdEquipmentCheckPo po = popupList.get(position);
                mRelationHiddenMap.put(contentAndDesc, po);
                hiddenDangerSelectInfoAdapter.notifyDataSetChanged();
            }
        });
        popuwindow.setLocation(hidden_trouble_image_selecte_llayout);
    }

    /**
     * Returns true to block commit; it checks only when positive leak checks exist. It counts the
     * distinct keys of entries of type "101" or "106" across all photos. That count must equal the
     * number of checks, the number of links must equal it too, and no two links may point to the
     * same check. For example, with checks c1 and c2 and links X→c1 and Y→c1, the counts match at
     * 2 but only one check is distinct, so the concentration toast appears.
     */
    private boolean relationRepeat() {
        if (mdEquipmentCheckPos != null && mdEquipmentCheckPos.size() != 0) {
            //所有相同隐患，去重
            Map<String, String> map = new HashMap<>();
            for (HiddenTroubleFindBean bean : hiddenTroubleFindBeanList) {
                if (bean.getSvcHiddenDangerInfoOrderPos() != null && bean.getSvcHiddenDangerInfoOrderPos().size() > 0) {
                    for (SvcHiddenDangerInfoOrderEmp po : bean.getSvcHiddenDangerInfoOrderPos()) {
                        if (po == null) {
                            continue;
                        }
                        String key = po.getHiddenDangerContent() + po.getHiddenDangerDesc();
                        if (!TextUtils.isEmpty(key) && map.get(key) == null) {
                            if ("101".equals(po.getHiddenDangerType()) || "106".equals(po.getHiddenDangerType())) {
                                map.put(key, key);
                            }
                        }
                    }
                }
            }
            // More qualifying entries than leak values and fewer entries than leak values are
            // blocked with separate messages.
            if (map.size() > mdEquipmentCheckPos.size()) {
                ToastAlone.showToastShort(this, "漏气隐患数大于检测值，请确认");
                return true;
            } else if (map.size() < mdEquipmentCheckPos.size()) {
                ToastAlone.showToastShort(this, "您有漏气值未维护隐患，请维护");
                return true;
            } else if (mRelationHiddenMap.size() != map.size()) {
                ToastAlone.showToastShort(this, "请维护浓度值");
                return true;
            } else {
                // Links are grouped by check code id; when there are fewer groups than links, two
                // entries share one check.
                Map<String, EmpMdEquipmentCheckPo> checkPoMap = new HashMap<>();
                if (mRelationHiddenMap.values().size() > 0) {
                    for (EmpMdEquipmentCheckPo po : mRelationHiddenMap.values()) {
                        if (checkPoMap.get(po.getEquipmentCheckCodeId()) == null) {
                            checkPoMap.put(po.getEquipmentCheckCodeId(), po);
                        }
                    }
                }
                if (checkPoMap.size() != mRelationHiddenMap.values().size()) {
                    ToastAlone.showToastShort(this, "请确认浓度值是否正确");
                    return true;
                }
            }

        }
        return false;
    }

    private void delteRelationRepeatHidden() {
        // Nothing to prune when no links exist.
        if (mRelationHiddenMap == null || mRelationHiddenMap.size() == 0) {
            return;
        }
        // Keeps only the links whose key still appears on some photo. The result is built in a
        // fresh map and then swapped in with clear and putAll. For example, links {AB→c1, CD→c2}
        // with only AB left on the photos become {AB→c1}.
        ConcurrentHashMap<String, EmpMdEquipmentCheckPo> checkPoMap = new ConcurrentHashMap<>();
        for (HiddenTroubleFindBean bean : hiddenTroubleFindBeanList) {//获取隐患类型
            if (bean.getSvcHiddenDangerInfoOrderPos() != null && bean.getSvcHiddenDangerInfoOrderPos().size() > 0) {
                for (SvcHiddenDangerInfoOrderEmp po : bean.getSvcHiddenDangerInfoOrderPos()) {
                    if (po == null) {
                        continue;
                    }
                    String key = po.getHiddenDangerContent() + po.getHiddenDangerDesc();
                    if (!TextUtils.isEmpty(key)) {
                        if (mRelationHiddenMap.get(key) != null && checkPoMap.get(key) == null) {
                            checkPoMap.put(key, mRelationHiddenMap.get(key));
                        }
                    }
                }
            }
        }
        mRelationHiddenMap.clear();
        mRelationHiddenMap.putAll(checkPoMap);
    }

    /**
     * ai隐患识别
     *
     * @param imagePath 照片路径
     */
    private void hiddenImageAi(String imagePath, String imageSummary) {
        //网络请求结束隐藏弹窗
        if (!(NetStateUtil.checkNet(this) && BaseApplication.getInstance().getUserBean().aiHiddenImageRecog == 1)
                || "2".equals(mFamilyType)) {
            // Recognition is skipped and the dialog closed when there is no network, when the
            // user's aiHiddenImageRecog flag is not 1, or when the family type is "2".
            CustomProgress.closeprogress();
            return;
        }
        String uploadType;
        String businessId;
        String mImgPath = null;
        // Without a user-level task id, the work order id is sent with upload type "1"; with one,
        // the task id is sent with "2".
        if (TextUtils.isEmpty(mUserLevelTaskId)) {
            businessId = workId + "";
            uploadType = "1";
        } else {
            businessId = mUserLevelTaskId;
            uploadType = "2";
        }
        try {
            // A second compression is made for the upload, without a watermark and with 4000 as
            // the size argument; a failure here is only logged.
            mImgPath = PictureUtil.getCompressPath(imagePath, "", null, 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequestHelper.getInstance().getHiddenByImageAi(this, businessId,
                uploadType, imageSummary, new File(mImgPath), TAG_VELLOY, new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        // The list is rebuilt for every response, so dialog indexes refer only to
                        // this response.
                        mHiddenAIData.clear();
                        List<HiddenAIBean> aiBeans = JsonUtils.json2List(json, HiddenAIBean.class);
                        List<String> labels = new ArrayList<>();
                        Map<String, String> keysIndexMap = new HashMap<>();
                        // A null or empty result ends here with no dialog; the progress dialog is
                        // already closed.
                        if (aiBeans == null || aiBeans.size() <= 0) {
                            return;
                        }
                        for (HiddenAIBean aiBean : aiBeans) {
                            // Each result is matched to a local hidden-danger record through its
                            // second and third values. Unmatched results, and records already on
                            // the selected photo as judged by equals, are dropped. keysIndexMap
                            // maps each label's index string to itself.
                            SvcHiddenDangerInfoOrderEmp bean = securityCheckNewService.getHiddenMessage(aiBean.getSecond(), aiBean.getThird());
                            if (bean != null && !hiddenDangerSelectInfoAdapter.getList().contains(bean)) {//判断是否已经添加过
                                mHiddenAIData.add(bean);
                                keysIndexMap.put(labels.size() + "", labels.size() + "");
                                labels.add(bean.getHiddenDangerContentName() + "(" + bean.getHiddenDangerDescName() + ")");
                            }
                        }
                        // The dialog appears only when something new remains. The analytics tag is
                        // "专项" when there is no user-level task id; otherwise it is "日常" together
                        // with the work order id.
                        if (labels.size() > 0) {
                            ZhuGeControl.getInstance().eventData("订单详情页", "隐患发现",
                                    "弹窗", "隐患AI识别结果",
                                    "B_APP_SVR_ORDER_DANGERFIND_EXP_AIDANGER", "是", "页面点击",
                                    TextUtils.isEmpty(mUserLevelTaskId) ? "专项" : "日常", TextUtils.isEmpty(mUserLevelTaskId) ? "" : workId + "");
                            DialogViewUtils.showCenterListSelect(mContext, "隐患AI识别", "识别出存在以下隐患，请确认是否添加",
                                    labels, keysIndexMap, new DialogViewUtils.DialogListItemMultipleListener() {
                                        @Override
                                        public void itemClick(List<Integer> position) {
                                            ZhuGeControl.getInstance().eventData("订单详情页", "隐患发现",
                                                    "弹窗", "隐患AI识别结果--确定",
                                                    "B_APP_SVR_ORDER_DANGERFIND_BTN_AIDANGER_DEFINE", "", "页面点击",
                                                    TextUtils.isEmpty(mUserLevelTaskId) ? "专项" : "日常",
                                                    TextUtils.isEmpty(mUserLevelTaskId) ? "" : workId + "");
                                            List<SvcHiddenDangerInfoOrderEmp> selects = new ArrayList<>();
                                            // Chosen indexes point straight into mHiddenAIData
                                            // because the labels were built in the same order. The
                                            // entries are appended to whichever photo is selected
                                            // when the user confirms.
                                            for (int index : position) {
                                                selects.add(mHiddenAIData.get(index));
                                            }
                                            setSelectHiddenData(selects, false);
                                        }

                                        @Override
                                        public void cancleClick() {
                                            ZhuGeControl.getInstance().eventData("订单详情页", "隐患发现",
                                                    "弹窗", "隐患AI识别结果--关闭",
                                                    "B_APP_SVR_ORDER_DANGERFIND_BTN_AIDANGER_CLOSE", "", "页面点击",
                                                    TextUtils.isEmpty(mUserLevelTaskId) ? "专项" : "日常",
                                                    TextUtils.isEmpty(mUserLevelTaskId) ? "" : workId + "");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int code, String msg) {
                        CustomProgress.closeprogress();
                    }
                });
    }

    /**
     * Stamps each entry with the work order id, the order type and the current date, then either
     * replaces the selected photo's list or appends to it, and redraws the rows and the count. A
     * photo must be selected. For example, a photo holding [a] becomes [a, b] when the AI adds b,
     * but becomes [b] when the selection screen returns [b].
     */
    private void setSelectHiddenData(List<SvcHiddenDangerInfoOrderEmp> pos, boolean clear) {
        for (SvcHiddenDangerInfoOrderEmp po : pos) {
            po.setWorkOrderId(workId);
            po.setType(orderType);
            po.setFindDate(new Date());
        }

        // Appending happens only for AI results on a photo that already has a list; a selection
        // result, or a photo with no list yet, takes the given list as its own.
        if (!clear && currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos() != null) {
            currentSelectHiddenTroubleFindBean.getSvcHiddenDangerInfoOrderPos().addAll(pos);
        } else {
            currentSelectHiddenTroubleFindBean.setSvcHiddenDangerInfoOrderPos(pos);
        }

        hidden_trouble_image_lv.setVisibility(View.VISIBLE);
        hiddenDangerSelectInfoAdapter.clearListNoRefreshView();
        hiddenDangerSelectInfoAdapter.addListBottom(currentSelectHiddenTroubleFindBean
                .getSvcHiddenDangerInfoOrderPos());
        hidden_trouble_image_hidden_num.setText(currentSelectHiddenTroubleFindBean.
                getSvcHiddenDangerInfoOrderPos().size() + "");
    }


    private void setButtonClickableSryleLogic() {
    }
}
