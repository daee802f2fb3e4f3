/*
 * Records the safety measures taken on a hidden danger as a grid of photos, a large preview of the
 * selected photo, and a checklist of five fixed measures plus one free-text "other" entry. The
 * Bundle supplies the danger, work order, hidden type and any earlier measures text and images.
 * setImageData and setSelectData fill the two adapters, then the screen either opens the camera at
 * once or previews the first tile. Camera results, taps and event-bus messages edit the image
 * adapter's list in place, and commit validates that list before SaveAsyncTask either rewrites the
 * stored measures or, in supplement mode, returns the built image records to the caller.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.hiddendanger.impl.HiddenTakeStepsServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.HiddenTakeStepsService;
import com.pridezo.bussinesslogic.order.impl.MdHiddenDangerLogServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.bussinesslogic.order.service.MdHiddenDangerLogService;
import com.pridezo.dataaccess.basedata.domain.MdHiddenDangerLogPo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerImageOrderPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.MdHiddenDangerLogPoType;
import com.pridezo.dataaccess.order.domain.HiddenTakeStepsBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderExpandBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenMeasuresImageAdapter;
import com.pridezo.emp.ui.order.securitycheck.adapter.HiddenMeasuresSelecteAdapter;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenMeasuresImageBean;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenMeasuresSelectBean;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The image adapter's list is built with one trailing tile of image type 0 (the add tile), and new
 * photos are inserted before it, so a count of 1 means no photos; the checks written as "< 2" and
 * "> 1" below rely on this.
 */
public class HiddenMeasuresActivity extends BaseActivity {

    @BindView(R.id.rview_hidden_measures_img)
    RecyclerView rview_hidden_measures_img;
    @BindView(R.id.hidden_measures_list_title)
    TextView hidden_measures_list_title;
    @BindView(R.id.iv_hidden_measures_big)
    ImageView iv_hidden_measures_big;
    @BindView(R.id.rview_hidden_measures_data)
    RecyclerView rview_hidden_measures_data;
    @BindView(R.id.tv_hidden_measures_reset)
    TextView tv_hidden_measures_reset;
    @BindView(R.id.tv_hidden_measures_delete)
    TextView tv_hidden_measures_delete;
    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Looked up from ServiceFactory in initViewsAndEvents, so these are null until that method has
     * run.
     */
    private IOrderHiddenDangerInfoRectifyService iOrderHiddenDangerInfoRectifyService;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    private MdHiddenDangerLogService mMdHiddenDangerLogService;
    private HiddenTakeStepsService mHiddenTakeStepsService;

    private HiddenMeasuresImageAdapter mHiddenMeasuresImageAdapter;
    private HiddenMeasuresSelecteAdapter mHiddenMeasuresSelecteAdapter;

    /**
     * One helper is reused for every capture; toCamer sets its request code before each launch.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();

    //隐患Id
    private String mHiddenDangerId;
    /**
     * Stamped on the log entry and every saved image; mWorkId is also a filter when deleting
     * earlier records and is passed to the compression step.
     */
    private String mWorkNo;
    private int mWorkId;

    /**
     * Copied into the type field of each saved image record.
     */
    private int mOrderType;
    /**
     * Full path of the photo being taken, set in toCamer before the camera opens and read back in
     * onActivityResult.
     */
    private String imgPath = "";

    /**
     * Used only as watermark text on compressed photos.
     */
    private String mName;
    private String mAddress;
    /**
     * Measure titles joined by ";", with the other text written as 其他(text); setSelectData parses
     * it and SaveAsyncTask builds a string in the same format.
     */
    private String mMeasuresData = "";
    /**
     * Read only in supplement mode, where these records become the initial photos instead of the
     * stored ones.
     */
    private List<SvcHiddenDangerImageOrderPo> mMeasuresImg = new ArrayList<>();
    /**
     * 1 selects the "current" image lists and the danger-info update; any other value selects the
     * "last" lists, and only 2 shows the history button.
     */
    private int mHiddenType;

    /**
     * Not read here; it is only forwarded to the measures history screen.
     */
    private List<HiddenTakeStepsBean> mTakeStepsList;

    private boolean isCamera = false;//是否进入界面马上拍照
    /**
     * In supplement mode the save deletes nothing, writes no log or info, and hands the image
     * records back through the activity result.
     */
    private boolean isSupplement = false;//是否补充资料

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hidden_measures;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true is what makes the base class deliver events to hasEventComming.
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing keys fall back to "" for strings, false for booleans, 0 for ints, and 1 for
        // hiddenType.
        isCamera = bundle.getBoolean("camera");
        mHiddenDangerId = bundle.getString("hiddenDangerId", "");
        mWorkNo = bundle.getString("work_number", "");
        mWorkId = bundle.getInt("workId");
        mOrderType = bundle.getInt("orderType");
        mName = bundle.getString("name", "");
        mAddress = bundle.getString("address", "");
        mMeasuresData = bundle.getString("measuresData", "");
        isSupplement = bundle.getBoolean("supplement", false);
        mHiddenType = bundle.getInt("hiddenType", 1);
        // The caller must store a List of the matching element type under each key; the cast is
        // unchecked, so a wrong type only fails when the list is later read.
        Serializable serializable = bundle.getSerializable("measuresImg");
        if (serializable != null) {
            this.mMeasuresImg = (List<SvcHiddenDangerImageOrderPo>) serializable;
        }
        serializable = bundle.getSerializable("list");
        if (serializable != null) {
            this.mTakeStepsList = (List<HiddenTakeStepsBean>) serializable;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("措施图片");
        tvRight.setText("措施记录");
        tvRight.setOnClickListener(this);
        tv_hidden_measures_delete.setOnClickListener(this);
        tv_hidden_measures_reset.setOnClickListener(this);
        btn_commit_order.setOnClickListener(this);
        iv_hidden_measures_big.setOnClickListener(this);

        iOrderHiddenDangerInfoRectifyService = (IOrderHiddenDangerInfoRectifyService) ServiceFactory.getService(OrderHiddenDangerInfoRectifyServiceImpl.class);
        mIOrderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService(OrderHiddenDangerInfoServiceImpl.class);
        mMdHiddenDangerLogService = (MdHiddenDangerLogService) ServiceFactory.getService(MdHiddenDangerLogServiceImpl.class);
        mHiddenTakeStepsService = (HiddenTakeStepsService) ServiceFactory.getService(HiddenTakeStepsServiceImpl.class);
        // The history button stays hidden unless the hidden type is 2.
        tvRight.setVisibility(View.GONE);
        if (mHiddenType == 2) {
            tvRight.setVisibility(View.VISIBLE);
        }
        // Four columns; the divider width is passed straight to the decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        rview_hidden_measures_img.setLayoutManager(gridLayoutManager);
        RecyclerViewGridLayoutDivider recyclerViewGridLayoutDivider = new RecyclerViewGridLayoutDivider(5);
        rview_hidden_measures_img.addItemDecoration(recyclerViewGridLayoutDivider);
        mHiddenMeasuresImageAdapter = new HiddenMeasuresImageAdapter(this);
        rview_hidden_measures_img.setAdapter(mHiddenMeasuresImageAdapter);
        mHiddenMeasuresImageAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                if (listPosition == mHiddenMeasuresImageAdapter.getSelecte() && mHiddenMeasuresImageAdapter.getList().get(listPosition).getImageType() != 0) {
                    return;
                }
                // Tapping the add tile opens the camera in "add" mode (10024). Tapping a photo
                // shows it large. Tapping the photo that is already selected does nothing.
                if (mHiddenMeasuresImageAdapter.getList().get(listPosition).getImageType() == 0) {
                    toCamer(10024);
                } else {
                    setSelectePosition(listPosition);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rview_hidden_measures_data.setLayoutManager(linearLayoutManager);
        mHiddenMeasuresSelecteAdapter = new HiddenMeasuresSelecteAdapter(this);
        rview_hidden_measures_data.setAdapter(mHiddenMeasuresSelecteAdapter);
        mHiddenMeasuresSelecteAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // Toggles the tapped measure and redraws only that row.
                mHiddenMeasuresSelecteAdapter.getList().get(listPosition).setSelect(!mHiddenMeasuresSelecteAdapter.getList().get(listPosition).isSelect());
                // Unchecking the "other" row also clears its text, so a later re-check starts
                // empty.
                if (mHiddenMeasuresSelecteAdapter.getList().get(listPosition).isOther() && !mHiddenMeasuresSelecteAdapter.getList().get(listPosition).isSelect()) {
                    mHiddenMeasuresSelecteAdapter.getList().get(listPosition).setTitle("");
                }
                mHiddenMeasuresSelecteAdapter.notifyItemChanged(listPosition);
            }
        });
        // Both lists must be filled before the preview below, since setSelectePosition reads item
        // 0; the add tile guarantees that item exists.
        setImageData();
        setSelectData();
        // In camera mode no tile is previewed yet; a cancelled capture then closes the screen in
        // onActivityResult.
        if (isCamera) {
            toCamer(10024);
        } else {
            //默认选择列表第一张
            setSelectePosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The history screen receives the danger id and, when present, the steps list from the
            // Bundle.
            case R.id.tvRight://措施记录
                Bundle bundle = new Bundle();
                bundle.putString("hiddenId", mHiddenDangerId);
                if (mTakeStepsList != null) {
                    bundle.putSerializable("list", (Serializable) mTakeStepsList);
                }
                readyGo(HiddenMeasuresHistoryDetailActivity.class, bundle);
                break;
            case R.id.tv_hidden_measures_delete://删除
                // Deletes the selected photo; a selection of -1 is ignored by deleteImage.
                deleteImage(mHiddenMeasuresImageAdapter.getSelecte());
                break;
            case R.id.tv_hidden_measures_reset://重拍
                // Retaking replaces the selected tile's image when the camera returns with request
                // code 10025.
                toCamer(10025);
                break;
            case R.id.btn_commit_order://保存数据提交
                commit();
                break;
            case R.id.iv_hidden_measures_big:
                // Ignored when there are no photos or nothing is selected.
                if (mHiddenMeasuresImageAdapter.getCount() < 2 || mHiddenMeasuresImageAdapter.getSelecte() < 0) {
                    return;
                }
                bundle = new Bundle();
                bundle.putInt("image_index", mHiddenMeasuresImageAdapter.getSelecte());
                bundle.putBoolean("isSee", false);
                ArrayList<String> listImage = new ArrayList<>();
                // Each tile contributes its local path when it has one, otherwise its stored
                // summary; a tile with neither is skipped.
                for (HiddenMeasuresImageBean imageBean : mHiddenMeasuresImageAdapter.getList()) {
                    if (!TextUtils.isEmpty(imageBean.getImageUrl())) {
                        listImage.add(imageBean.getImageUrl());
                    } else if (!TextUtils.isEmpty(imageBean.getImageSummary())) {
                        listImage.add(imageBean.getImageSummary());
                    }
                }
                bundle.putSerializable("image_urls", listImage);
                readyGo(ImageViewActivity.class, bundle);

            default:
                break;
        }
    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        if (eventCenter != null) {
            // The event data is taken as the list position of the photo to delete.
            if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
                deleteImage((int) eventCenter.getData());
            } else if (eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
                // Carries a new file path and a position, and replaces that tile's image the same
                // way a retake does.
                ImageViewBean imageViewBean = (ImageViewBean) eventCenter.getData();
                setCameraImage(imageViewBean.getImagePath(), imageViewBean.getPosition());
            }
        }
    }

    /**
     * Chooses the source: supplement mode uses the images passed in, hidden type 1 reads the
     * current measure images, and any other type reads the last ones.
     */
    private void setImageData() {
        List<HiddenMeasuresImageBean> hiddenMeasuresImageBeans = new ArrayList<>();
        List<SvcHiddenDangerImageOrderPo> svcHiddenDangerImageOrderPoList = new ArrayList<>();
        if (isSupplement) {
            svcHiddenDangerImageOrderPoList.addAll(mMeasuresImg);
        } else if (mHiddenType == 1) {
            svcHiddenDangerImageOrderPoList = iOrderHiddenDangerInfoRectifyService.getCurrentHiddenDangerImageList(mHiddenDangerId,
                    "" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
        } else {
            svcHiddenDangerImageOrderPoList = iOrderHiddenDangerInfoRectifyService.getLastHiddenDangerImageList(mHiddenDangerId,
                    "" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
        }
        // Each stored record becomes a tile with its image path as the local url and its summary
        // kept as the fallback.
        for (SvcHiddenDangerImageOrderPo svcHiddenDangerImageOrderPo : svcHiddenDangerImageOrderPoList) {
            HiddenMeasuresImageBean hiddenMeasuresImageBean = new HiddenMeasuresImageBean();
            hiddenMeasuresImageBean.setImageUrl(svcHiddenDangerImageOrderPo.getImagePath());
            hiddenMeasuresImageBean.setImageSummary(svcHiddenDangerImageOrderPo.getImageSummary());
            hiddenMeasuresImageBeans.add(hiddenMeasuresImageBean);
        }
        // The add tile always closes the list, after the stored photos.
        HiddenMeasuresImageBean hiddenMeasuresImageBean = new HiddenMeasuresImageBean();
        hiddenMeasuresImageBean.setImageType(0);
        hiddenMeasuresImageBeans.add(hiddenMeasuresImageBean);
        mHiddenMeasuresImageAdapter.setList(hiddenMeasuresImageBeans);
        // More than one item means at least one photo, so the title, retake and delete controls
        // are shown.
        if (mHiddenMeasuresImageAdapter.getCount() > 1) {
            hidden_measures_list_title.setVisibility(View.VISIBLE);
            tv_hidden_measures_reset.setVisibility(View.VISIBLE);
            tv_hidden_measures_delete.setVisibility(View.VISIBLE);
        } else {
            hidden_measures_list_title.setVisibility(View.GONE);
            tv_hidden_measures_reset.setVisibility(View.GONE);
            tv_hidden_measures_delete.setVisibility(View.GONE);
        }
    }

    private void setSelectData() {
        // For example "限制购气;其他(abc)" gives a map with "限制购气"→"限制购气" and "其他"→"abc", which checks
        // the second row and fills the other row with "abc".
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(mMeasuresData)) {
            String[] mds;
            mds = mMeasuresData.split(";");
            for (String md : mds) {
                if (md.startsWith("其他(")) {
                    // Drops the three-character "其他(" prefix and the closing ")" to leave just the
                    // free text.
                    map.put("其他", md.substring(3, md.length() - 1));
                } else {
                    map.put(md, md);
                }
            }
        }

        // The five fixed rows keep this order; each one is checked when its exact title appears as
        // a key in the map.
        List<HiddenMeasuresSelectBean> listTakeSteps = new ArrayList<>();
        HiddenMeasuresSelectBean hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        hiddenMeasuresSelectBean.setTitle("关阀、贴禁止使用贴");
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(map.get(hiddenMeasuresSelectBean.getTitle())));
        listTakeSteps.add(hiddenMeasuresSelectBean);

        hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        hiddenMeasuresSelectBean.setTitle("限制购气");
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(map.get(hiddenMeasuresSelectBean.getTitle())));
        listTakeSteps.add(hiddenMeasuresSelectBean);

        hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        hiddenMeasuresSelectBean.setTitle("物联网表关阀");
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(map.get(hiddenMeasuresSelectBean.getTitle())));
        listTakeSteps.add(hiddenMeasuresSelectBean);

        hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        hiddenMeasuresSelectBean.setTitle("末端封堵");
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(map.get(hiddenMeasuresSelectBean.getTitle())));
        listTakeSteps.add(hiddenMeasuresSelectBean);

        hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        hiddenMeasuresSelectBean.setTitle("表前接口封堵");
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(map.get(hiddenMeasuresSelectBean.getTitle())));
        listTakeSteps.add(hiddenMeasuresSelectBean);

        hiddenMeasuresSelectBean = new HiddenMeasuresSelectBean();
        // The title is null when no other entry was parsed, which leaves this row unchecked.
        hiddenMeasuresSelectBean.setTitle(map.get("其他"));
        hiddenMeasuresSelectBean.setSelect(!TextUtils.isEmpty(hiddenMeasuresSelectBean.getTitle()));
        hiddenMeasuresSelectBean.setOther(true);
        listTakeSteps.add(hiddenMeasuresSelectBean);

        mHiddenMeasuresSelecteAdapter.setList(listTakeSteps);
    }

    /**
     * 方法描述：设置选中显示大图
     */
    private void setSelectePosition(int position) {
        // Highlights the tile and previews it, preferring the local url and falling back to the
        // stored summary.
        mHiddenMeasuresImageAdapter.setSelecte(position);
        mHiddenMeasuresImageAdapter.notifyDataSetChanged();
        String url = TextUtils.isEmpty(mHiddenMeasuresImageAdapter.getItem(position).getImageUrl()) ?
                mHiddenMeasuresImageAdapter.getItem(position).getImageSummary() : mHiddenMeasuresImageAdapter.getItem(position).getImageUrl();
        ImageShower.getInstance().showImage(iv_hidden_measures_big, url, false);
    }

    /**
     * The request code decides in onActivityResult whether the new photo is added (10024) or
     * replaces the selected one (10025).
     */
    private void toCamer(int requestCodeCamer) {
        this.systemCameraUtil.setCAMERA_RESULT(requestCodeCamer);
        String path = systemCameraUtil.getSDPath();
        String name = systemCameraUtil.getPhotoFileName();
        // The path is kept here because onActivityResult reads the photo from this path, not from
        // the returned Intent.
        imgPath = path + name;
        systemCameraUtil.intentSystemCamera(null, (Activity) mContext, path, name);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK changes no images.
            if (requestCode == 10024) {//新增
                HiddenMeasuresImageBean hiddenMeasuresImageBean = new HiddenMeasuresImageBean();
                hiddenMeasuresImageBean.setImageType(1);
                hiddenMeasuresImageBean.setImageUrl(imgPath);
                // Inserts before the add tile; with [A, add] the count is 2, so the new photo goes
                // to index 1, giving [A, new, add], and count - 2 = 1 then selects it.
                mHiddenMeasuresImageAdapter.getList().add(mHiddenMeasuresImageAdapter.getCount() - 1, hiddenMeasuresImageBean);
                // A selection of -1 follows deleting every photo, so the new photo is at 0 and the
                // controls hidden by deleteImage are shown again.
                if (mHiddenMeasuresImageAdapter.getSelecte() == -1) {
                    setSelectePosition(0);
                    tv_hidden_measures_reset.setVisibility(View.VISIBLE);
                    tv_hidden_measures_delete.setVisibility(View.VISIBLE);
                } else {
                    setSelectePosition(mHiddenMeasuresImageAdapter.getCount() - 2);
                }
            } else if (requestCode == 10025) {//重拍
                setCameraImage(imgPath, mHiddenMeasuresImageAdapter.getSelecte());
            }
        } else {
            if (isCamera) {//打开就定位拍照，结果为取消关闭界面
                finish();
            }
        }
        // Cleared after the first result, so only the capture opened at start-up can close the
        // screen on cancel.
        isCamera = false;
    }

    private void commit() {
        // Validates the checklist against the photos and, if they agree, starts the save.
        boolean hasTakeSteps = false;
        for (HiddenMeasuresSelectBean selectBean : mHiddenMeasuresSelecteAdapter.getList()) {
            // The loop keeps scanning after the first checked row so that every row is tested for
            // a checked "other" with empty text.
            if (!hasTakeSteps&&selectBean.isSelect()) {
                hasTakeSteps = true;
            }
            if (selectBean.isSelect() && selectBean.isOther() && TextUtils.isEmpty(selectBean.getTitle())) {
                ToastAlone.toast(this, "请填写备注内容");
                return;
            }
        }
        // A checked measure with only the add tile in the list (size 1) is rejected with "请拍照".
        if (hasTakeSteps && mHiddenMeasuresImageAdapter.getList().size() < 2) {
            ToastAlone.toast(this, "请拍照");
            return;
        }
        // Photos with no checked measure are rejected with "请选择措施".
        if (!hasTakeSteps && mHiddenMeasuresImageAdapter.getList().size() > 1) {
            ToastAlone.toast(this, "请选择措施");
            return;
        }
        // Reached with either both measures and photos or neither; saving neither clears the
        // stored measures.
        new SaveAsyncTask().execute();
    }

    /**
     * 方法描述：删除图片
     */
    private void deleteImage(int position) {
        // -1 means no selection, so nothing is removed.
        if (position < 0) {
            return;
        }
        mHiddenMeasuresImageAdapter.getList().remove(position);
        // Only the add tile is left: the preview is cleared, the controls are hidden and the
        // selection is reset to -1.
        if (mHiddenMeasuresImageAdapter.getCount() < 2) {
            iv_hidden_measures_big.setImageDrawable(null);
            tv_hidden_measures_reset.setVisibility(View.GONE);
            tv_hidden_measures_delete.setVisibility(View.GONE);
            mHiddenMeasuresImageAdapter.setSelecte(-1);
        } else {
            if (mHiddenMeasuresImageAdapter.getCount() > 0) {
                // Moves the selection back one place; with [A, B, C, add] and C selected at 2,
                // removing it leaves [A, B, add] and selects B at 1, while removing index 0 keeps
                // the selection at 0.
                mHiddenMeasuresImageAdapter.setSelecte(mHiddenMeasuresImageAdapter.getSelecte() > 0 ? mHiddenMeasuresImageAdapter.getSelecte() - 1 : 0);
            }
            setSelectePosition(mHiddenMeasuresImageAdapter.getSelecte());
            if (!TextUtils.isEmpty(mHiddenMeasuresImageAdapter.getItem(mHiddenMeasuresImageAdapter.getSelecte()).getImageUrl())) {
                ImageShower.getInstance().showImage(iv_hidden_measures_big, mHiddenMeasuresImageAdapter.getItem(mHiddenMeasuresImageAdapter.getSelecte()).getImageUrl(), false);
            }
        }
        mHiddenMeasuresImageAdapter.notifyDataSetChanged();

    }

    /**
     * 方法描述：设置圖片
     */
    private void setCameraImage(String imagePath, int position) {
        // The summary is cleared so that the preview and the save use only the new file and the
        // tile no longer carries the replaced image's summary.
        mHiddenMeasuresImageAdapter.getList().get(position).setImageUrl(imagePath);
        mHiddenMeasuresImageAdapter.getList().get(position).setImageSummary("");
        // The big preview is refreshed only when the replaced tile is the one on display.
        if (mHiddenMeasuresImageAdapter.getSelecte() == position) {
            ImageShower.getInstance().showImage(iv_hidden_measures_big, imagePath, false);
        }
        mHiddenMeasuresImageAdapter.notifyDataSetChanged();
    }

    /**
     * The take-steps text and the supplement images are built on the background thread and read
     * again in onPostExecute on the UI thread.
     */
    class SaveAsyncTask extends AsyncTask<String, String, Boolean> {
        //保存图片信息
        List<SvcHiddenDangerImageOrderPo> supplementImages = new ArrayList<>();
        //措施内容
        String takeSteps = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is closed in onPostExecute on both success and failure.
            CustomProgress.openprogress(HiddenMeasuresActivity.this);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // Joins the checked titles with ";", wrapping the other text; checking "限制购气" plus
                // other "abc" gives "限制购气;其他(abc)".
                for (HiddenMeasuresSelectBean hiddenMeasuresSelectBean : mHiddenMeasuresSelecteAdapter.getList()) {
                    if (hiddenMeasuresSelectBean.isSelect()) {
                        String title = hiddenMeasuresSelectBean.isOther() ? ("其他(" + hiddenMeasuresSelectBean.getTitle() + ")") : hiddenMeasuresSelectBean.getTitle();
                        takeSteps += TextUtils.isEmpty(takeSteps) ? title : ";" + title;
                    }
                }
                String hiddenDangerLogCodeId = "";
                // The old measure images and log entries are deleted first so that saving replaces
                // them rather than adding to them.
                if (!isSupplement) {//非补充图片
                    //先删除

                    if (mHiddenType == 1) {
                        iOrderHiddenDangerInfoRectifyService.deleteCurrentHiddenDangerImageList(mHiddenDangerId,
                                "" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
                    } else {
                        iOrderHiddenDangerInfoRectifyService.deleteLastHiddenDangerImageList(mHiddenDangerId,
                                "" + HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode(), "" + mWorkId);
                    }
                    // Removes the measure log entries for this danger and work order before a new
                    // one may be written.
                    mMdHiddenDangerLogService.deleteData(mHiddenDangerId, "" + MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode(), "" + mWorkId);
                    // A log entry is written only when there are photos and steps; its new id
                    // links each saved image, and otherwise the id stays "".
                    if (mHiddenMeasuresImageAdapter.getList().size() > 1 && !TextUtils.isEmpty(takeSteps)) {
                        MdHiddenDangerLogPo mdHiddenDangerLogPo = new MdHiddenDangerLogPo();
                        mdHiddenDangerLogPo.setHiddenDangerLogCodeId(StringUtils.getUUid());
                        mdHiddenDangerLogPo.setHiddenDangerCodeId(mHiddenDangerId);
                        mdHiddenDangerLogPo.setOperateDate(new Date());
                        mdHiddenDangerLogPo.setOperateType(MdHiddenDangerLogPoType.HIDDEN_DANGER_MEASURES.getCode());
                        mdHiddenDangerLogPo.setCreateTime(new Date());
                        mdHiddenDangerLogPo.setWorkOrderId(mWorkId);
                        mdHiddenDangerLogPo.setWorkOrderNo(mWorkNo);
                        mdHiddenDangerLogPo.setTakeSteps(takeSteps);
                        mdHiddenDangerLogPo.setOperateContent(takeSteps);
                        mdHiddenDangerLogPo.setOperateUser(BaseApplication.getInstance().getUserBean().empName);
                        mMdHiddenDangerLogService.insertData(mdHiddenDangerLogPo);
                        hiddenDangerLogCodeId = mdHiddenDangerLogPo.getHiddenDangerLogCodeId();
                    }

                }
                // One watermark, carrying the time of the save, is applied to every compressed
                // photo in this run.
                WatermarkBean watermarkBean = new WatermarkBean();
                watermarkBean.time = (DateUtil.getCurrentTime());
                watermarkBean.name = mName;
                watermarkBean.address = mAddress;
                for (HiddenMeasuresImageBean hiddenMeasuresImageBean : mHiddenMeasuresImageAdapter.getList()) {
                    // Skips the add tile, which has no image.
                    if (hiddenMeasuresImageBean.getImageType() == 0) {
                        continue;
                    }
                    //图片保存
                    SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderPo = new SvcHiddenDangerImageOrderExpandBean();
                    svcHiddenDangerImageOrderPo.setCreateTime(new Date());
                    svcHiddenDangerImageOrderPo.setWorkOrderId(mWorkId);
                    svcHiddenDangerImageOrderPo.setSyncStatus(0);
                    svcHiddenDangerImageOrderPo.setCreateTime(DateUtils.getCurrentDate());
                    svcHiddenDangerImageOrderPo.setType(mOrderType);
                    svcHiddenDangerImageOrderPo.setHiddenDangerId(mHiddenDangerId);
                    svcHiddenDangerImageOrderPo.setCheckState(HiddenTroubleImageStateType.HIDDEN_TROUBLE_MEASURES.getCode());
                    svcHiddenDangerImageOrderPo.setCreateUser(BaseApplication.getInstance().getEmpId());
                    svcHiddenDangerImageOrderPo.setUpdateUser(BaseApplication.getInstance().getEmpId());
                    // Local photos are compressed with the watermark and their summary is taken
                    // from the compressed file; tiles loaded with only a summary keep that
                    // summary.
                    if (!TextUtils.isEmpty(hiddenMeasuresImageBean.getImageUrl())) {
                        String path = PictureUtil.getCompressPath(hiddenMeasuresImageBean.getImageUrl(), String.valueOf(mWorkId), watermarkBean, 1000);
                        svcHiddenDangerImageOrderPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(path));
                        svcHiddenDangerImageOrderPo.setImagePathCompressed(path);
                        svcHiddenDangerImageOrderPo.setImagePath(hiddenMeasuresImageBean.getImageUrl());
                    } else {
                        svcHiddenDangerImageOrderPo.setImageSummary(hiddenMeasuresImageBean.getImageSummary());
                    }
                    // In supplement mode the records are collected for the caller instead of being
                    // written.
                    if (isSupplement) {
                        supplementImages.add(svcHiddenDangerImageOrderPo);
                    } else {
                        svcHiddenDangerImageOrderPo.setHiddenDangerLogCodeId(hiddenDangerLogCodeId);
                        if (mHiddenType == 1) {
                            iOrderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList(svcHiddenDangerImageOrderPo);
                        } else {
                            iOrderHiddenDangerInfoRectifyService.addOrderHiddenDangerLastImageList(svcHiddenDangerImageOrderPo);
                        }
                    }
                }
                // The danger record itself is updated only for hidden type 1 outside supplement
                // mode.
                if (!isSupplement && mHiddenType == 1) {
                    SvcHiddenDangerInfoOrderExpandBean svcHiddenDangerInfoOrderExpandBean = new SvcHiddenDangerInfoOrderExpandBean();
                    svcHiddenDangerInfoOrderExpandBean.setHiddenDangerId(mHiddenDangerId);
                    // No photos and no steps clears the maintainer, time, steps and state;
                    // otherwise the current user, the present time, the steps text and state "1"
                    // are stored.
                    if (mHiddenMeasuresImageAdapter.getList().size() == 1 && TextUtils.isEmpty(takeSteps)) {
                        svcHiddenDangerInfoOrderExpandBean.setMaintainer("");
                        svcHiddenDangerInfoOrderExpandBean.setTakeStepsTime(null);
                        svcHiddenDangerInfoOrderExpandBean.setTakeSteps("");
                        svcHiddenDangerInfoOrderExpandBean.setTakeStepsState("");
                    } else {
                        svcHiddenDangerInfoOrderExpandBean.setMaintainer(BaseApplication.getInstance().getUserBean().empName);
                        svcHiddenDangerInfoOrderExpandBean.setTakeStepsTime(new Date());
                        svcHiddenDangerInfoOrderExpandBean.setTakeSteps(takeSteps);
                        svcHiddenDangerInfoOrderExpandBean.setTakeStepsState("1");
                    }
                    //采取措施
                    mIOrderHiddenDangerInfoService.updateOrderHiddenDangerInfoCurt(svcHiddenDangerInfoOrderExpandBean);
                }
            } catch (Exception e) {
                // Any exception during the save makes the task report false, which shows the
                // failure toast.
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            CustomProgress.closeprogress();
            if (aBoolean != null && aBoolean) {
                // In supplement mode the caller receives the image records, the danger id and the
                // steps text, in the same format as "measuresData", under result code 10066.
                if (isSupplement) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("listImg", (Serializable) supplementImages);
                    bundle.putString("hiddenId", mHiddenDangerId);
                    bundle.putString("measuresContent", takeSteps);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(10066, intent);
                }
                finish();
            } else {
                ToastAlone.toast(HiddenMeasuresActivity.this, "采取措施失败");
            }
        }

    }
}
