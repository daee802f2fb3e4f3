/*
 * Records why a field worker could not complete a home visit for a special task, and sends that
 * record to the server. A status grid picks the visit category (unexpectedType), a reason list
 * picks the cause (changePos into specialRejectReasonBeenList), and two photo grids plus an image
 * strip collect evidence. Every input change re-runs setButtonClickableSryleLogic to restyle the
 * submit button. Submitting first uploads the collected image files, then submit() posts a payload
 * for the chosen category; a success response deletes the local task row, broadcasts a finish
 * event and closes the screen. initByBundle must run before initViewsAndEvents, because the task
 * bean it reads supplies the house, task type and ids.
 */
package com.pridezo.emp.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.bussinesslogic.basedata.impl.VisitWhitoutTechnicalConfigServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.VisitWhitoutTechnicalConfigService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialVisitLogServiceImpl;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialVisitLogService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeclineReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.SpecialNotmetRecordSkill;
import com.pridezo.emp.bean.SpecialNotmetRecordVO;
import com.pridezo.emp.bean.SpecialRefusedToCheck;
import com.pridezo.emp.bean.SpecialRejectReasonBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.sync.UploadOrderAllImage;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.SpecialTag;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterFilterAdapter;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.ui.special.adater.CamaerAdapter;
import com.pridezo.emp.ui.special.bean.PhotoInfo;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.MGridView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for network results (requestSuccess and requestFail) and for the image
 * strip's add, select and delete callbacks.
 */
public class UnexpectedVisitNewActivity extends BaseActivity implements RequestListener, IncrementLayout.OnAdderClickListener,
        OnSelectedListener, IncrementLayout.DeleteClickListener {

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.gridview_status)
    XGridView gridview_status;
    @BindView(R.id.grid_camaer)
    MGridView gridView;
    @BindView(R.id.grid_camaer_technology)
    MGridView gridCamaerTechnology;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lv_change)
    ListViewForScrollView lv_change;
    @BindView(R.id.ll_refused_check)
    View ll_refused_check;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.check_type)
    TextView tvCheckType;//勾选类别文本
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.lin_refused_reson)
    LinearLayout lin_refused_reson;
    /**
     * Image strip used only by the technical-means category; it holds raw camera paths, which are
     * looked up in mImageData at upload time.
     */
    @BindView(R.id.technology_means_img_ilayout)
    IncrementLayout technology_means_img_ilayout;
    @BindView(R.id.technology_means_image_rlayout)
    RelativeLayout technology_means_image_rlayout;
    @BindView(R.id.lin_camaer_technology)
    LinearLayout lin_camaer_technology;
    @BindView(R.id.visit_credentials_llayout)
    LinearLayout visit_credentials_llayout;

    /**
     * Launches the system camera; onAdderClick sets its result code to 10026, the code that
     * onActivityResult treats as a freshly taken photo.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Target file of a photo taken through goCamera for one of the two grids; onActivityResult
     * reads it back to build the PhotoInfo for the description screen.
     */
    private String imagePath;// 图片路径
    private DeclineReasonAdapter declineReasonAdapter;//拒绝原因适配器
    private ReadingMeterFilterAdapter typeGroupAdapter;
    private List<String> statusList = new ArrayList<>();//勾选类别集合
    /**
     * Index of the selected row in declineReasonAdapter, which mirrors
     * specialRejectReasonBeenList; -1 means no row is chosen, and then both the button check and
     * submit() refuse.
     */
    public int changePos = -1;
    private int unexpectedType = 1;//2用户拒绝勾选，1表示正常上门，3表示毛坯房上门，4表示技术手段上门
    /**
     * 0 for the not-met grid and 1 for the technical grid, taken from the tapped PhotoInfo; after
     * result code 10001 it decides which grid is reset.
     */
    private int camaerType;

    private List<PhotoInfo> photoInfosTechnology = new ArrayList<>();
    CamaerAdapter camaerAdapterTechnology = null;

    private List<PhotoInfo> photoInfos = new ArrayList<>();
    CamaerAdapter camaerAdapter = null;

    private boolean isLastUnexpected = false;//是否是最后一次到访不遇
    private boolean isShowD = false;//是否显示D
    /**
     * Backing rows for the reason list; missReasonData replaces it, declineReasonData fills it
     * from user settings, technologyModeData refills it in place, and submit() indexes it with
     * changePos.
     */
    private List<SpecialRejectReasonBean> specialRejectReasonBeenList;
    /**
     * Flag string sent by the server; only the exact text "true" enables the confirmation dialog
     * in submit().
     */
    private String flag = "true";
    private IHousePropertyService mHousePropertyService;

    private SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    private SvcSpecialVisitLogService svcSpecialVisitLogService;
    IUserLevelTaskDetailService userLevelTaskDetailServiceImpl;
    VisitWhitoutTechnicalConfigService visitWhitoutTechnicalConfigService;
    private HousePropertyPo mHousePropertyPo;
    /**
     * Raw camera path of the latest technical-means shot; its compressed copy is stored in
     * mImageData under this key.
     */
    private String mImagePath;
    /**
     * Summary and description maps for the not-met photos, rebuilt on every uploadImg call and
     * serialized to JSON for the request; strImgTechnical does the same for the technical grid.
     */
    private List<Map<String, String>> strImgNoVisit = new ArrayList<>();
    private List<Map<String, String>> strImgTechnical = new ArrayList<>();
    /**
     * Maps a raw strip path to {"path": compressed watermarked file, "summary": its id}; uploadImg
     * looks up every strip path here.
     */
    private Map<String, Map<String, String>> mImageData = new HashMap<>();
    /**
     * Which grid opened the photo screen (0 not-met, 1 technical); it is forwarded as
     * "handleType".
     */
    private int mHandleType = 0;
    /**
     * Task type copied from the bean. Types 7, 8, 9 and 10 form one group: they get a different
     * refusal label, filter reasons differently, hide the technical grid and skip the not-met
     * count request.
     */
    int taskType;
    /**
     * Coordinates captured once, when the activity object is created; request payloads use these,
     * while watermarks read the application's current values.
     */
    private String longitude = BaseApplication.longitude;
    private String latitude = BaseApplication.latitude;


    @Override
    protected void initByBundle(Bundle bundle) {
        // The bundle must carry this bean; every later step reads ids, the house and the task type
        // from it.
        svcUserLevelTaskDetailBean = (SvcUserLevelTaskDetailBean) bundle.getSerializable("svcUserLevelTaskDetailBean");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unexpected_visit_new;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    /**
     * 初始化状态数据
     */
    private void initCheckStatus() {
        // Builds three or four categories in grid order, and that order must match the position
        // switch in the click handler: 0 not-met, 1 refusal (label X_10 for task types 7-10, X_8
        // otherwise), 2 rough house, 3 technical means.
        statusList.add(SpecialTag.X_7.str);

        if (taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
            statusList.add(SpecialTag.X_10.str);
        } else {
            statusList.add(SpecialTag.X_8.str);
        }
        statusList.add(SpecialTag.X_11.str);
        // The fourth, technical-means entry is added only when the house's displacement status
        // equals riser_crossing or ventilation_ignition and the task type is outside 7-10;
        // otherwise position 3 does not exist.
        if (mHousePropertyPo != null) {
            if (mHousePropertyPo.getDisplaceStatus() != null) {
                if (ReplacementState.riser_crossing.getCode().intValue() == mHousePropertyPo.getDisplaceStatus().intValue()
                        || ReplacementState.ventilation_ignition.getCode().intValue() == mHousePropertyPo.getDisplaceStatus().intValue()) {
                    if (!(taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10)) {
                        statusList.add(SpecialTag.X_12.str);
                    }
                }
            }
        }
        typeGroupAdapter = new ReadingMeterFilterAdapter(mContext, 2);
        gridview_status.setAdapter(typeGroupAdapter);
        // Preselects position 0, which matches the initial unexpectedType of 1 and the reasons
        // that missReasonData loads afterwards.
        typeGroupAdapter.setCheckP(0);
        gridview_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Switching category resets the adapter's selection and clears its rows before the
                // branch refills them, so an index from the previous category is not kept.
                declineReasonAdapter.setsPosition(0);

                typeGroupAdapter.setCheckP(position);
                typeGroupAdapter.notifyDataSetChanged();

                // Every branch starts from the default layout (technical grid and reason block
                // hidden, visit photos shown, image strip hidden), and each case then reveals its
                // own sections.
                lin_camaer_technology.setVisibility(View.GONE);
                lin_refused_reson.setVisibility(View.GONE);

                visit_credentials_llayout.setVisibility(View.VISIBLE);
                technology_means_image_rlayout.setVisibility(View.GONE);
                declineReasonAdapter.clearList();
                if (position == 0) {

                    // Not-met loads the fixed house-state reasons while the reason block stays
                    // hidden, so the preselected row 0 is used without the user seeing it.
                    unexpectedType = 1;
                    tvCheckType.setText("请选择到访不遇类型");
                    restrictEditTextView.setVisibility(View.GONE);
                    missReasonData();
                } else if (position == 1) {
                    // Refusal shows the reason block; its rows come from user settings, filtered
                    // by task type.
                    lin_refused_reson.setVisibility(View.VISIBLE);
                    tvCheckType.setText("请选择用户拒绝原因");
                    unexpectedType = 2;
                    declineReasonData(taskType);


                } else if (position == 2) {

                    // Rough house uses the same fixed reasons as not-met, with the reason block
                    // hidden.
                    unexpectedType = 3;
                    missReasonData();
                } else {
                    // Technical means swaps the visit photo grid for the image strip and lists the
                    // configured technical methods, with no row preselected.
                    unexpectedType = 4;
                    technology_means_image_rlayout.setVisibility(View.VISIBLE);
                    lin_refused_reson.setVisibility(View.VISIBLE);
                    visit_credentials_llayout.setVisibility(View.GONE);
                    tvCheckType.setText("请选择技术手段方式（必填）");
                    technologyModeData();
                }
                // Visibility of the technical grid depends on the new unexpectedType, so it is
                // recomputed after the assignment above.
                setcamaerTechnologyViewVisibility();

                setButtonClickableSryleLogic();
            }
        });
        // Items reach the adapter only after the listener is installed; the final call sets the
        // technical grid for the initial category.
        typeGroupAdapter.addListBottom(statusList);
        setcamaerTechnologyViewVisibility();

    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(R.string.no_in_house);
        tvRight.setText("示例");
        // Service implementations are looked up by class through ServiceFactory; the house record
        // is read once here and feeds both the category list and the technical-means payload.
        userLevelTaskDetailServiceImpl = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
        svcSpecialVisitLogService = (SvcSpecialVisitLogService) ServiceFactory.getService(SvcSpecialVisitLogServiceImpl.class);
        visitWhitoutTechnicalConfigService = (VisitWhitoutTechnicalConfigService) ServiceFactory.getService(VisitWhitoutTechnicalConfigServiceImpl.class);
        mHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mHousePropertyPo = mHousePropertyService.findById(svcUserLevelTaskDetailBean.getHousePropertyId());
        // Each grid starts with one entry of its camera type (0 not-met, 1 technical) that serves
        // as the add tile; CamaerAdapter renders whatever the list holds.
        photoInfos.add(new PhotoInfo(0));
        camaerAdapter = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfos);
        gridView.setAdapter(camaerAdapter);

        photoInfosTechnology.add(new PhotoInfo(1));
        camaerAdapterTechnology = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfosTechnology);
        gridCamaerTechnology.setAdapter(camaerAdapterTechnology);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // 已有照片时进入照片详情界面，否则去拍照
                PhotoInfo pInfo = photoInfos.get(position);
                // Remembers which grid was tapped so later results can be routed, and marks
                // handleType 0 for the not-met grid.
                camaerType = pInfo.getCamaerType();
                mHandleType = 0;

                // A tile with a compressed file is an existing photo, so the whole list goes to
                // the detail screen; otherwise the tile is the add slot and the camera opens.
                if (StringUtils.isNotEmpty(pInfo.getCompressPath())) {
                    goPhotoAndContentActivity2(photoInfos);
                } else {
                    goCamera();
                }
            }
        });

        gridCamaerTechnology.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoInfo pInfo = photoInfosTechnology.get(position);
                camaerType = pInfo.getCamaerType();
                // Same handling as the not-met grid, but with handleType 1.
                mHandleType = 1;

                // 已有照片时进入照片详情界面，否则去拍照
                if (StringUtils.isNotEmpty(pInfo.getCompressPath())) {
                    goPhotoAndContentActivity2(photoInfosTechnology);
                } else {
                    goCamera();
                }
            }
        });
        restrictEditTextView.setVisibility(View.GONE);
        restrictEditTextView.setBackgroundColor(R.color.white);
        // Free text is limited to 200 characters and stays hidden until the "其他" row is picked.
        restrictEditTextView.setRestrictSize(200);
        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing can meet or break the free-text requirement, so the button style is
                // recomputed after every edit.
                setButtonClickableSryleLogic();
            }
        });
        declineReasonAdapter = new DeclineReasonAdapter(mContext);
        lv_change.setAdapter(declineReasonAdapter);

        lv_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped row is stored both here and in the adapter; submit() and the button
                // check read changePos.
                changePos = position;
                declineReasonAdapter.setsPosition(position);
                declineReasonAdapter.notifyDataSetChanged();
                // The last row, when it is 其他, while refusal or technical-means is active shows the
                // free-text box and scrolls to the bottom.
                // The scroll is posted so it runs after the list has been laid out again.
                if (declineReasonAdapter.getCount() - 1 == position && (unexpectedType == 2 || unexpectedType == 4)
                        && "其他".equals(declineReasonAdapter.getItem(position).getDescription())) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                    Handler mHander = new Handler();
                    mHander.post(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    // Picking any other row hides and empties the text box, so an earlier note
                    // cannot leak into a later submission.
                    restrictEditTextView.setVisibility(View.GONE);
                    restrictEditTextView.setText("");
                }

                // A new row can change whether the inputs are complete.
                setButtonClickableSryleLogic();
            }


        });
        // Taps on "示例" and on the submit button both arrive in onClick.
        tvRight.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        technology_means_img_ilayout.setOnAdderClickListener(this);
        technology_means_img_ilayout.setOnSelectedListener(this);
        technology_means_img_ilayout.setShowDelete(true);
        // The strip accepts at most 8 images, shows delete icons and lays them out 4 per row.
        technology_means_img_ilayout.setRestrictCount(8);
        technology_means_img_ilayout.setOnDeleteClickListener(this);
        technology_means_img_ilayout.setColumns(4, 0, 5, 5, 15);
        // taskType must be set before initCheckStatus and setButtonClickableSryleLogic run, since
        // the category labels and the button rules depend on it.
        taskType = svcUserLevelTaskDetailBean.getTaskType();
        //初始化申请类别
        initCheckStatus();

        // Not-met is the default category, so its reasons are loaded and row 0 is selected before
        // the first button check.
        missReasonData();


        setButtonClickableSryleLogic();
        // Only task types outside 7-10 ask the server how many not-met visits remain; the answer
        // arrives in requestSuccess and may mark this visit as the last chance. For 7-10 both
        // flags stay false.
        if (!(taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10)) {
            String notmetCountUrl = "https://ssc.service.example/ssc//v1/specialtask/notmetCountByUserLevelTaskDetailId";
            HttpRequestHelper.getInstance().notmetCount(notmetCountUrl, (Activity) mContext, TAG_VELLOY, svcUserLevelTaskDetailBean.getUserLevelTaskDetailId() + "", this);
        } else {
            isLastUnexpected = false;
            isShowD = false;
        }

    }

    private void setcamaerTechnologyViewVisibility() {
        int taskType = svcUserLevelTaskDetailBean.getTaskType();
        // Examples: not-met with isLastUnexpected true shows the grid, and so do refusal or rough
        // house for task type 3; technical means, or any task type from 7 to 10, hides it.
        if ((unexpectedType == 1 && isLastUnexpected == false)
                || unexpectedType == 4 || taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
            lin_camaer_technology.setVisibility(View.GONE);
        } else {
            lin_camaer_technology.setVisibility(View.VISIBLE);
        }
    }

    //到访不遇  相片和说明
    private void goPhotoAndContentActivity2(List<PhotoInfo> pInfo) {
        // The first entry's camera type tells the detail screen which grid it edits, and the whole
        // list travels as JSON so all photos can be shown and returned together under request
        // 10030.
        Bundle bundle = new Bundle();
        bundle.putInt("camaerType", pInfo.get(0).getCamaerType());
        //传送一个list数据  方便去对相关的数据进行解析
        bundle.putString("photoInfoList", JsonUtils.toJson(pInfo));
        bundle.putSerializable("photoInfo", pInfo.get(0));
        bundle.putInt("handleType", mHandleType);
        bundle.putSerializable("svcUserLevelTaskDetailBean", svcUserLevelTaskDetailBean);
        readyGoForResult(PhotoAndContentActivity.class, 10030, bundle);
    }

    private void goPhotoAndContentActivity(PhotoInfo pInfo) {
        Bundle bundle = new Bundle();
        // Used after a fresh shot: sends the new photo marked "add", and adds the grid's existing
        // list only when that grid already holds more than one entry.
        bundle.putInt("camaerType", pInfo.getCamaerType());
        bundle.putString("type", "add");
        bundle.putSerializable("photoInfo", pInfo);
        if (pInfo.getCamaerType() == 1 && photoInfosTechnology.size() > 1) {
            bundle.putString("photoInfoList", JsonUtils.toJson(photoInfosTechnology));
        } else if (pInfo.getCamaerType() == 0 && photoInfos.size() > 1) {
            bundle.putString("photoInfoList", JsonUtils.toJson(photoInfos));
        }
        bundle.putInt("handleType", mHandleType);
        bundle.putSerializable("svcUserLevelTaskDetailBean", svcUserLevelTaskDetailBean);
        readyGoForResult(PhotoAndContentActivity.class, 10030, bundle);
    }

    private void goCamera() {
        String sdPath = systemCameraUtil.getSDPath();
        String photoFileName = systemCameraUtil.getPhotoFileName();
        // The full target path is kept before launching the camera, so the result handler knows
        // which file was written.
        imagePath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, this, sdPath, photoFileName);
    }

    private void declineReasonData(int taskType) {
        try {
            // Reasons come from the logged-in user's settings.
            specialRejectReasonBeenList = BaseApplication.getInstance().getUserBean().wholeSwitchSetting.svcSpecialRejectReasonList;
            if (specialRejectReasonBeenList == null && specialRejectReasonBeenList.size() == 0) {
                return;
            }
            // Task types 7-10 drop reasons of config type "1" and start with no selection; the
            // other types drop config type "2" and preselect row 0. Removal goes through the
            // iterator so the list can change while it is being walked.
            if (taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
                Iterator<SpecialRejectReasonBean> reasonIterator = specialRejectReasonBeenList.iterator();
                while (reasonIterator.hasNext()) {
                    SpecialRejectReasonBean reason = reasonIterator.next();
                    String configType = reason.getConfigType();
                    if (TextUtils.equals("1", configType)) {
                        reasonIterator.remove();
                    }
                }
                changePos = -1;
            } else {
                Iterator<SpecialRejectReasonBean> reasonIterator = specialRejectReasonBeenList.iterator();
                while (reasonIterator.hasNext()) {
                    SpecialRejectReasonBean reason = reasonIterator.next();
                    String configType = reason.getConfigType();
                    if (TextUtils.equals("2", configType)) {
                        reasonIterator.remove();
                    }
                }
                changePos = 0;
            }

            if (specialRejectReasonBeenList == null && specialRejectReasonBeenList.size() == 0) {
                return;
            }
            // A final "其他" row with no reason id is appended; the click handler, the button check
            // and submit() all treat the last row as free text.
            SpecialRejectReasonBean reasonBean3 = new SpecialRejectReasonBean();
            reasonBean3.setDescription("其他");
            specialRejectReasonBeenList.add(specialRejectReasonBeenList.size(), reasonBean3);
            declineReasonAdapter.setsPosition(changePos);
            declineReasonAdapter.addListBottom(specialRejectReasonBeenList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //装载技术手段数据
    private void technologyModeData() {
        try {
            // Each configured technical method becomes one row with only a description; a null or
            // empty config list leaves the list with no rows.
            List<String> technicalConfigs = visitWhitoutTechnicalConfigService.findTechnicalConfigs();
            specialRejectReasonBeenList.clear();
            if (technicalConfigs == null || technicalConfigs.size() == 0) {
                technicalConfigs = new ArrayList<>();
            }
            for (String item : technicalConfigs) {
                SpecialRejectReasonBean bean = new SpecialRejectReasonBean();
                bean.setDescription(item);
                specialRejectReasonBeenList.add(bean);
            }

            // No row is preselected, so the button stays disabled until the user taps one.
            changePos = -1;
            declineReasonAdapter.setsPosition(changePos);
            declineReasonAdapter.addListBottom(specialRejectReasonBeenList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void missReasonData() {

        try {
            // A fresh list holding three fixed house states with ids 1, 0 and 2; for not-met and
            // rough house, submit() only needs changePos to be in range and does not send the id.
            specialRejectReasonBeenList = new ArrayList<>();
            SpecialRejectReasonBean reasonBean = new SpecialRejectReasonBean();
            reasonBean.setDescription("正常住房");
            reasonBean.setRejectReasonId(1);
            SpecialRejectReasonBean reasonBean1 = new SpecialRejectReasonBean();
            reasonBean1.setDescription("毛坯房");
            reasonBean1.setRejectReasonId(0);
            SpecialRejectReasonBean reasonBean2 = new SpecialRejectReasonBean();
            reasonBean2.setDescription("长期无人户");
            reasonBean2.setRejectReasonId(2);

            specialRejectReasonBeenList.add(reasonBean);
            specialRejectReasonBeenList.add(reasonBean1);
            specialRejectReasonBeenList.add(reasonBean2);


            declineReasonAdapter.addListBottom(specialRejectReasonBeenList);

            changePos = 0;
            declineReasonAdapter.setsPosition(changePos);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交
     */
    @Override
    public void onClick(View view) {
        // Base class handling runs first; the submit button starts the upload-then-request chain,
        // and "示例" opens the sample image dialog.
        super.onClick(view);
        if (view == btn_ok) {
            uploadImg();
        } else if (view == tvRight) {
            // 到访不遇，示例图弹出框
            MyDialog.dialogUnexpectedVisiteImageDemo(mContext, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and the custom code 10001 are acted on; any other result just refreshes
        // the button.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10026) {
                // In technical-means mode a fresh shot is watermarked with address, name, current
                // time and coordinates, then compressed on a worker thread; the layout change is
                // posted back to the UI thread.
                if (unexpectedType == 4) {
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                WatermarkBean bean = new WatermarkBean();
                                bean.address = svcUserLevelTaskDetailBean.getServeAddr();
                                bean.name = svcUserLevelTaskDetailBean.getName();
                                bean.time = DateUtil.getCurrentTime();
                                bean.longitude = BaseApplication.longitude;
                                bean.latitude = BaseApplication.latitude;
                                String path = PictureUtil.getCompressPath(mImagePath, "0", bean, 4000);
                                String summary = ImageFileIdUtil.getSummaryByPath(path);
                                Map<String, String> data = new HashMap<>();
                                data.put("path", path);
                                data.put("summary", summary);
                                // The key is the raw camera path because the strip stores raw
                                // paths; uploadImg later maps each one back to its compressed file
                                // and summary.
                                mImageData.put(mImagePath, data);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        technology_means_img_ilayout.addImageByPath(mImagePath);
                                        setButtonClickableSryleLogic();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastAlone.toast(mContext, "图片处理失败");
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Other categories send the new shot to the description screen, tagged with
                    // the grid type recorded when its tile was tapped.
                    goPhotoAndContentActivity(new PhotoInfo(camaerType, imagePath));
                }


            } else if (requestCode == 10030) {

                Bundle extras = data.getExtras();
                ArrayList<PhotoInfo> photoInfos2 = (ArrayList<PhotoInfo>) extras.getSerializable("photoInfo");
                // The first returned entry decides which grid is rebuilt: the list restarts from a
                // fresh add tile, each photo is merged in with a cap of 2 for not-met or 8 for
                // technical, and a new adapter is set.
                if (photoInfos2.get(0).getCamaerType() == 0) {
                    photoInfos.clear();
                    photoInfos.add(new PhotoInfo(0));
                    for (PhotoInfo photoInfo : photoInfos2) {
                        getCamaerPhotos(photoInfo, photoInfos, 2);
                    }
                    camaerAdapter = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfos);
                    gridView.setAdapter(camaerAdapter);
                    camaerAdapter.notifyDataSetChanged();
                } else {
                    photoInfosTechnology.clear();
                    photoInfosTechnology.add(new PhotoInfo(1));
                    for (PhotoInfo photoInfo : photoInfos2) {
                        getCamaerPhotos(photoInfo, photoInfosTechnology, 8);
                    }
                    camaerAdapterTechnology = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfosTechnology);
                    gridCamaerTechnology.setAdapter(camaerAdapterTechnology);
                    camaerAdapterTechnology.notifyDataSetChanged();
                }
            }
        } else if (resultCode == 10001) {

            // Result 10001 resets the grid that was tapped last to a single add tile, dropping its
            // photos.
            if (camaerType == 0) {
                getCamaerPhotosDeleteAfter(photoInfos, 2);
                camaerAdapter = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfos);
                gridView.setAdapter(camaerAdapter);
                camaerAdapter.notifyDataSetChanged();
            } else {
                getCamaerPhotosDeleteAfter(photoInfosTechnology, 8);
                camaerAdapterTechnology = new CamaerAdapter(UnexpectedVisitNewActivity.this, photoInfosTechnology);
                gridCamaerTechnology.setAdapter(camaerAdapterTechnology);
                camaerAdapterTechnology.notifyDataSetChanged();
            }
        }

        // Runs after every result, including cancelled ones.
        setButtonClickableSryleLogic();
    }

    private void getCamaerPhotosDeleteAfter(List<PhotoInfo> photoInfos, int i) {
        // Leaves only an add tile whose type is the current camaerType.
        photoInfos.clear();
        photoInfos.add(new PhotoInfo(camaerType));
    }

    /**
     * 得到返回的图片相关数据
     */
    private void getCamaerPhotos(PhotoInfo photoInfo, List<PhotoInfo> photoInfoss, int i) {
        boolean isEquales = false;

        // Photos are matched by uuid, and a known one has its description and both paths updated
        // in place.
        for (PhotoInfo photoInfosIndex : photoInfoss) {
            if (photoInfo.getUuid().equals(photoInfosIndex.getUuid())) {
                photoInfosIndex.setImageDes(photoInfo.getImageDes());
                photoInfosIndex.setCompressPath(photoInfo.getCompressPath());
                photoInfosIndex.setImagePath(photoInfo.getImagePath());
                isEquales = true;
                break;
            }
        }

        //如果是一条新的相关数据，则加进集合
        if (!isEquales) {
            // Example with cap 2, starting from [tile] and assuming the tile has no image path: A
            // goes to index 0, giving [A, tile]. B then goes to index 1 because A has a path,
            // giving [A, B, tile]; size 3 exceeds 2, so the last entry is removed, leaving [A, B].
            String imagePath = photoInfoss.get(0).getImagePath();
            if (StringUtils.isNotEmpty(imagePath)) {
                photoInfoss.add(1, photoInfo);
            } else {
                photoInfoss.add(0, photoInfo);
            }

        }

        // Trimming the last entry drops the add tile once the grid is full.
        if (photoInfoss.size() > i) {
            photoInfoss.remove(photoInfoss.size() - 1);
        }
    }

    /**
     * 设置提示按钮可点的样式的逻辑
     */
    private void setButtonClickableSryleLogic() {
        // Refusal for task types 7-10 needs a chosen row, a not-met photo, and either a nonzero
        // reason id or non-empty free text on the last row; picking "其他" with empty text leaves
        // the button disabled.
        if (unexpectedType == 2 && (taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10)) {
            if (changePos < 0 || specialRejectReasonBeenList == null || changePos > specialRejectReasonBeenList.size() - 1) {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
                return;
            }
            SpecialRejectReasonBean type = specialRejectReasonBeenList.get(changePos);
            String name = "";
            int rejectReasonId = 0;

            if (declineReasonAdapter.getCount() - 1 == changePos) {
                name = restrictEditTextView.getText();
                rejectReasonId = 0;
            } else {
                rejectReasonId = type.getRejectReasonId();
            }

            if (StringUtils.isNotEmpty(photoInfos.get(0).getCompressPath()) && (!TextUtils.isEmpty(name) || rejectReasonId != 0)) {

                ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
            }

        } else if (unexpectedType == 4) {
            // Technical means needs at least one strip image and a chosen row; when the free-text
            // box is visible it must not be empty.
            List<String> pathList = technology_means_img_ilayout.getPathList();
            if (pathList.size() > 0 && changePos > -1) {
                if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(restrictEditTextView.getText())) {
                        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
                    } else {
                        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                    }
                } else {
                    ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                }
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
            }
        } else {
            // The remaining cases (not-met, rough house, refusal for other task types) need a
            // compressed photo in the first slot of the not-met grid; since new photos go in front
            // of the tile, this means at least one photo.
            String imagePath = photoInfos.get(0).getCompressPath();
            if (StringUtils.isNotEmpty(imagePath)) {

                if (unexpectedType == 1) {
                    // On the last not-met visit the technical grid must also hold a photo.
                    if (isLastUnexpected) {
                        if (StringUtils.isNotEmpty(photoInfosTechnology.get(0).getCompressPath())) {
                            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                        } else {
                            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
                        }
                    } else {
                        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                    }
                } else {
                    // A visible free-text box must contain at least one character.
                    if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                        if (restrictEditTextView.getText().length() > 0) {
                            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                        } else {
                            ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
                        }
                    } else {
                        ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, true);
                    }
                }
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45(mContext, btn_ok, false);
            }
        }


    }


    @Override
    public void requestSuccess(String url, String json, String msg) {
        // The progress dialog is closed for every response; the single-id list is used by the
        // local delete.
        CustomProgress.closeprogress();
        List<Integer> list = new ArrayList<>();
        list.add(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
        // The submission endpoints share one outcome: show the server message, delete the task row
        // locally for this house, tell earlier screens to finish through EventBus, and close this
        // screen.
        if (url.equals("https://ssc.service.example/ssc/v1/specialtask/notService")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            userLevelTaskDetailServiceImpl.deleteUserLevelTaskDetailById(list, svcUserLevelTaskDetailBean.getHousePropertyId());
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        } else if (url.equals("https://ssc.service.example/ssc/v1/specialtask/refuseService")
                || url.equals("https://ssc.service.example/ssc/v1/specialtask/refuseChangeService")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            userLevelTaskDetailServiceImpl.deleteUserLevelTaskDetailById(list, svcUserLevelTaskDetailBean.getHousePropertyId());
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        } else if (url.equals("https://ssc.service.example/ssc//v1/specialtask/notmetCountByUserLevelTaskDetailId")) {
            try {
                // Response data carries the used count num, the allowed opportunity count, a month
                // and the flag. Example: opportunity 3 and num 2 give a difference of 1, so this
                // is the last visit; with month 5 isShowD is also true, with month 10 it is false.
                JSONObject jo = new JSONObject(json);
                jo = jo.getJSONObject("data");
                int num = (Integer) jo.get("num");
                int opportunity = jo.getInt("opportunity");
                int month = jo.getInt("month");
                flag = jo.getString("flag");
                isLastUnexpected = ((opportunity - num) == 1);
                isShowD = (((opportunity - num) == 1) && (month < 9));
                // Only the grid's visibility is refreshed here.
                setcamaerTechnologyViewVisibility();

            } catch (JSONException e) {

                e.printStackTrace();
            }
        } else if (url.equals("https://ssc.service.example/ssc/v1/specialtask/skillService")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            userLevelTaskDetailServiceImpl.deleteUserLevelTaskDetailById(list, svcUserLevelTaskDetailBean.getHousePropertyId());
            EventBus.getDefault().post(new EventCenter<>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        }

    }

    @Override
    public void requestFail(String url, String json, int responseCode, String msg) {
        // On any failure only the progress dialog closes and the message is shown; the inputs stay
        // as they were.
        CustomProgress.closeprogress();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交数据
     */
    private void submit(final String strImgNoVisit, final String strImgTechnical, String imageJson) {

        // Guards the index before it selects a row below.
        if (changePos < 0 || specialRejectReasonBeenList == null || changePos > specialRejectReasonBeenList.size() - 1) {

            showToast("提交失败");
            CustomProgress.closeprogress();
            return;
        }
        SpecialRejectReasonBean type = specialRejectReasonBeenList.get(changePos);

        // Technical payload: the remark is "其他(text)" when free text is visible, otherwise the
        // chosen row's description; skillImages is the comma-joined summary string built by
        // uploadImg.
        if (unexpectedType == 4) {
            SpecialNotmetRecordSkill skill = new SpecialNotmetRecordSkill();
            skill.setUserLevelTaskDetailId(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
            skill.setHousePropertyId(svcUserLevelTaskDetailBean.getHousePropertyId());
            skill.setRemark(restrictEditTextView.getVisibility() == View.VISIBLE ? "其他(" + restrictEditTextView.getText().toString() + ")" : declineReasonAdapter.getItem(changePos).getDescription());
            skill.setOperator(BaseApplication.getInstance().getUserBean().empName);
            skill.setSkillImages(imageJson);
            skill.setEmpId(BaseApplication.getInstance().getEmpId() + "");
            skill.setHousePermutationState(mHousePropertyPo.getDisplaceStatus());
            skill.setLongitude(longitude);
            skill.setLatitude(latitude);

            HttpRequestHelper.getInstance().skillService("https://ssc.service.example/ssc/v1/specialtask/skillService", this, TAG_VELLOY, JsonUtils.toJson(skill), this);
        } else if (unexpectedType == 1 || unexpectedType == 3) {

            List<SpecialNotmetRecordVO> specialNotmetRecordVOList = new ArrayList<SpecialNotmetRecordVO>();

            SpecialNotmetRecordVO refused = new SpecialNotmetRecordVO();
            refused.setRemark("");
            refused.setHousePropertyId(svcUserLevelTaskDetailBean.getHousePropertyId());
            refused.setCreateTime(System.currentTimeMillis());
            refused.setCreateUser(BaseApplication.getInstance().getEmpId());
            refused.setUserLevelTaskDetailId(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
            refused.setLongitude(longitude);
            refused.setLatitude(latitude);

            // isRoughcast 0 marks a rough house, 1 a normal not-met visit.
            if (unexpectedType == 3) {
                refused.setIsRoughcast(0);
            } else {
                refused.setIsRoughcast(1);
            }
            // The same record object is added once per not-met photo with an image path, so two
            // photos give a list with two entries that point to one record.
            for (int i = 0; i < photoInfos.size(); i++) {
                String imagePath = photoInfos.get(i).getImagePath();
                if (StringUtils.isNotEmpty(imagePath)) {
                    specialNotmetRecordVOList.add(refused);
                }

            }
            // On the last chance (isShowD) with flag "true", progress closes and a one-button
            // dialog is shown; the request is sent only when its centre button is tapped, which
            // reopens progress.
            if (unexpectedType == 1 && isShowD && "true".equals(flag)) {
                CustomProgress.closeprogress();
                MyDialog.dialog1Btn(this, "非年尾【即公历的9~12月份】不可提交最后一次到访不遇！", "温馨提示", "确定", new MyDialog.Dialog1Listener() {
                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void centerOnclick() {
                        CustomProgress.openprogress(UnexpectedVisitNewActivity.this);
                        HttpRequestHelper.getInstance().notServiceNew("https://ssc.service.example/ssc/v1/specialtask/notService", (Activity) mContext, TAG_VELLOY, strImgNoVisit, strImgTechnical, JsonUtils.toJson(specialNotmetRecordVOList), UnexpectedVisitNewActivity.this);
                    }

                }, 3);

            } else {
                CustomProgress.openprogress(this);
                HttpRequestHelper.getInstance().notServiceNew("https://ssc.service.example/ssc/v1/specialtask/notService",
                        (Activity) mContext, TAG_VELLOY,
                        strImgNoVisit, strImgTechnical,
                        JsonUtils.toJson(specialNotmetRecordVOList), this);
            }
        } else {
            // Refusal: the last row sends the free text as remark with reason id 0; any other row
            // sends its id with an empty remark.
            String name = "";
            int rejectReasonId = 0;

            if (declineReasonAdapter.getCount() - 1 == changePos) {
                name = restrictEditTextView.getText();
            } else {
                rejectReasonId = type.getRejectReasonId();
            }
            SpecialRefusedToCheck refused = new SpecialRefusedToCheck();
            refused.setRemark(name);
            refused.setRejectReasonId(rejectReasonId);
            refused.setHousePropertyId(svcUserLevelTaskDetailBean.getHousePropertyId());
            refused.setCreateUser(BaseApplication.getInstance().getEmpId());
            refused.setUserLevelTaskDetailId(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
            refused.setLongitude(longitude);
            refused.setLatitude(latitude);
            refused.setTaskType(svcUserLevelTaskDetailBean.getTaskType());

            CustomProgress.openprogress(this);
            HttpRequestHelper.getInstance().refuseServiceNew("https://ssc.service.example/ssc/v1/specialtask/refuseService",
                    (Activity) mContext, TAG_VELLOY,
                    strImgNoVisit, strImgTechnical,
                    JsonUtils.toJson(refused), this);
        }
    }


    private void uploadImg() {
        // Both lists are cleared so that a retry does not add duplicate entries.
        CustomProgress.openprogress(mContext);
        strImgNoVisit.clear();
        strImgTechnical.clear();
        List<FileUtil.FileBean> fileBeen = new ArrayList<>();
        StringBuffer imageList = new StringBuffer();
        if (unexpectedType == 4) {
            // For technical means each strip path adds its summary to a comma-separated string, so
            // two images with summaries s1 and s2 give "s1,s2"; the compressed file is queued
            // under a freshly computed key only if it exists.
            List<String> pathList = technology_means_img_ilayout.getPathList();
            for (String item : pathList) {
                if (!TextUtils.isEmpty(imageList.toString())) {
                    imageList.append(",");
                }
                imageList.append(mImageData.get(item).get("summary"));
                String key = "";
                if (new File(mImageData.get(item).get("path")).exists()) {
                    key = ImageFileIdUtil.getSummaryByPath(mImageData.get(item).get("path"));
                }
                if (!TextUtils.isEmpty(key)) {
                    fileBeen.add(new FileUtil.FileBean(key, new File(mImageData.get(item).get("path"))));
                }
            }
        } else {
            // Other categories take every photo with a compressed file from both grids: its
            // summary and description go into the JSON lists, and the file is queued under its
            // computed key.
            for (PhotoInfo photo : photoInfos) {
                if (!TextUtils.isEmpty(photo.getCompressPath())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("summary", photo.getSummary());
                    map.put("imageDes", photo.getImageDes());
                    strImgNoVisit.add(map);
                    String key = ImageFileIdUtil.getSummaryByPath(photo.getCompressPath());
                    if (!TextUtils.isEmpty(key)) {
                        fileBeen.add(new FileUtil.FileBean(key, new File(photo.getCompressPath())));
                    }
                }
            }
            for (PhotoInfo photo : photoInfosTechnology) {
                if (!TextUtils.isEmpty(photo.getCompressPath())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("summary", photo.getSummary());
                    map.put("imageDes", photo.getImageDes());
                    strImgTechnical.add(map);
                    String key = ImageFileIdUtil.getSummaryByPath(photo.getCompressPath());
                    if (!TextUtils.isEmpty(key)) {
                        fileBeen.add(new FileUtil.FileBean(key, new File(photo.getCompressPath())));
                    }
                }
            }
        }
        // With files queued, submit runs only after the upload reports success, and a failed
        // upload closes progress and shows a toast; with no files, submit is called directly.
        if (fileBeen.size() > 0) {
            new UploadOrderAllImage().aliOssUpload(null, new UploadOrderAllImage.UploadImgListener() {
                @Override
                public void success() {
                    submit(JsonUtils.toJson(strImgNoVisit), JsonUtils.toJson(strImgTechnical), imageList.toString());
                }

                @Override
                public void fail() {
                    CustomProgress.closeprogress();
                    ToastAlone.toast(mContext, "提交失败");
                }
            }, fileBeen);
        } else {
            CustomProgress.closeprogress();
            submit(JsonUtils.toJson(strImgNoVisit), JsonUtils.toJson(strImgTechnical), imageList.toString());
        }


    }

    @Override
    public void onAdderClick() {
        // The camera opens only after the storage permission is granted.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                // Result code 10026 routes the shot into the watermark branch of onActivityResult.
                systemCameraUtil.setCAMERA_RESULT(10026);
                String sdPath = systemCameraUtil.getSDPath();
                String photoFileName = systemCameraUtil.getPhotoFileName();
                mImagePath = sdPath + photoFileName;
                systemCameraUtil.intentSystemCamera(null, UnexpectedVisitNewActivity.this, sdPath, photoFileName);
            }
        });


    }

    @Override
    public void onSelected(int index) {
        // Opens the image viewer at the tapped index with all strip paths and isSee set to false.
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", index);
        bundle.putBoolean("isSee", false);
        bundle.putSerializable("image_urls", (Serializable) technology_means_img_ilayout.getPathList());
        readyGo(ImageViewActivity.class, bundle);
    }

    @Override
    public void delete() {
        // Deleting from the strip changes the image count, so the button is recomputed.
        setButtonClickableSryleLogic();
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // These events edit the strip, so they matter only in technical-means mode.
        if (eventCenter == null || unexpectedType != 4) {
            return;
        }
        if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
            // IMAGE_CODE_DELETE carries the index of the strip image to remove.
            int index = (Integer) eventCenter.getData();

            technology_means_img_ilayout.deleteImage(index);
            setButtonClickableSryleLogic();
        } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
            // IMAGE_CODE_RE_CAMERA carries the retaken image's path and position; it is
            // watermarked and compressed like a fresh shot, stored under the new path, and swapped
            // into the strip at that position on the UI thread.
            ImageViewBean bean = (ImageViewBean) eventCenter.getData();

            ThreadManager.getThreadProxyPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        WatermarkBean bean1 = new WatermarkBean();
                        bean1.address = svcUserLevelTaskDetailBean.getServeAddr();
                        bean1.name = svcUserLevelTaskDetailBean.getName();
                        bean1.time = DateUtil.getCurrentTime();
                        bean1.longitude = BaseApplication.longitude;
                        bean1.latitude = BaseApplication.latitude;
                        String path = PictureUtil.getCompressPath(bean.getImagePath(), "0", bean1, 4000);
                        String summary = ImageFileIdUtil.getSummaryByPath(path);
                        Map<String, String> data = new HashMap<>();
                        data.put("path", path);
                        data.put("summary", summary);
                        mImageData.put(bean.getImagePath(), data);
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                technology_means_img_ilayout.setReImage(bean.getImagePath(), bean.getPosition());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastAlone.toast(mContext, "图片处理失败");
                            }
                        });
                    }
                }
            });
        }
    }



}
