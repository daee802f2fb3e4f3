package com.pridezo.emp.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.pridezo.bussinesslogic.specialtask.impl.SvcSpecialVisitLogServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.SvcSpecialVisitLogService;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DeclineReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.SpecialNotmetRecordVO;
import com.pridezo.emp.bean.SpecialRefusedToCheck;
import com.pridezo.emp.bean.SpecialRejectReasonBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.sync.UploadOrderAllImage;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.SpecialTag;
import com.pridezo.emp.ui.meter.adapter.ReadingMeterFilterAdapter;
import com.pridezo.emp.ui.meter.meterutil.XGridView;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.ClickUtil;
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
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UnexpectedVisitActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.gridview_status)
    XGridView gridview_status;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.img_01)
    ImageView img_01;
    @BindView(R.id.img_02)
    ImageView img_02;
    @BindView(R.id.img_03)
    ImageView img_03;
    @BindView(R.id.img_04)
    ImageView img_04;
    @BindView(R.id.rl_img_01)
    View rl_img_01;
    @BindView(R.id.rl_img_02)
    View rl_img_02;
    @BindView(R.id.rl_img_03)
    View rl_img_03;
    @BindView(R.id.rl_img_04)
    View rl_img_04;
    @BindView(R.id.check_type)
    TextView tvCheckType;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.ll_refused_check)
    View ll_refused_check;
    @BindView(R.id.lv_change)
    ListViewForScrollView lv_change;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private DeclineReasonAdapter declineReasonAdapter;
    private ReadingMeterFilterAdapter typeGroupAdapter;
    /**
     * 当前拍摄的图片位置（1-4）
     */
    private int img_index = 1;
    /**
     * This is the number of filled photo slots, from 0 to 4. uploadImage and submit read filePath
     * up to count, so count must not exceed filePath.size().
     */
    private int count = 0;
    private List<SpecialNotmetRecordVO> specialNotmetRecordVOList = new ArrayList<SpecialNotmetRecordVO>();
    private SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    /**
     * Entry i holds the photo shown in slot i + 1. The preview result rebuilds the list in order.
     */
    private List<String> filePath = new ArrayList<>();
    /**
     * 图片路径与摘要的对应关系
     */
    private Map<String, String> mSummaryMap = new HashMap<>();
    private String path_img;
    private List<String> filePathZip = new ArrayList<>();
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private List<String> statusList = new ArrayList<>();
    /**
     * 选中的原因位置
     */
    public int changePos = -1;
    /**
     * 1：到访不遇，2：拒绝检查
     */
    private int posi = -1;
    List<Map<String, String>> strImgNoVisit = new ArrayList<>();
    private List<SpecialRejectReasonBean> specialRejectReasonBeenList;
    private SvcSpecialVisitLogService svcSpecialVisitLogService;
    /**
     * These coordinates are captured once when the activity is created and are the ones submitted.
     * The watermarks instead read BaseApplication's values at compression time.
     */
    private String longitude = BaseApplication.longitude;
    private String latitude = BaseApplication.latitude;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_unexpected_visit;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // This is a photo taken before the screen opened. initViewsAndEvents compresses it into
        // slot 1.
        path_img = bundle.getString("path");
        svcUserLevelTaskDetailBean = (SvcUserLevelTaskDetailBean) bundle.getSerializable("bean");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("到访不遇");
        tvRight.setText("示例");
        img_01.setTag(false);
        img_02.setTag(false);
        img_03.setTag(false);
        img_04.setTag(false);
        rl_img_02.setVisibility(View.INVISIBLE);
        rl_img_03.setVisibility(View.INVISIBLE);
        rl_img_04.setVisibility(View.INVISIBLE);
        restrictEditTextView.setVisibility(View.GONE);
        restrictEditTextView.setBackgroundColor(R.color.white);
        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.setRestrictSize(200);
        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonClickableSryleLogic();
            }
        });

        declineReasonAdapter = new DeclineReasonAdapter(mContext);
        lv_change.setAdapter(declineReasonAdapter);

        lv_change.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changePos = position;
                declineReasonAdapter.setsPosition(position);
                declineReasonAdapter.notifyDataSetChanged();
                /**
                 * 拒绝检查时选中最后一项（其他），显示输入框并滚动到底部
                 */
                if ((declineReasonAdapter.getCount() - 1) == position && posi == 2) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                    restrictEditTextView.setText("");
                }
                setButtonClickableSryleLogic();
            }
        });
        // Compression and watermarking run on a pool thread, and only the view updates are posted
        // back to the UI thread. That UI callback runs after this method returns, so
        // typeGroupAdapter already exists when setButtonClickableSryleLogic runs inside it.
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
                    path_img = PictureUtil.getCompressPath(path_img, String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()), bean, 4000);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            img_01.setImageURI(Uri.fromFile(new File(path_img)));
                            img_01.setTag(true);
                            // Only the slot after the last filled one is made visible, which keeps
                            // photos filling in order.
                            rl_img_02.setVisibility(View.VISIBLE);
                            rl_img_03.setVisibility(View.INVISIBLE);
                            rl_img_04.setVisibility(View.INVISIBLE);
                            filePath.add(path_img);
                            count = 1;
                            setButtonClickableSryleLogic();
                        }
                    });
                } catch (Exception e) {
                    cameraFail();
                }
            }
        });
        tvRight.setOnClickListener(this);
        rl_img_01.setOnClickListener(this);
        rl_img_02.setOnClickListener(this);
        rl_img_03.setOnClickListener(this);
        rl_img_04.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        // This must run before any direct call to setButtonClickableSryleLogic, because it creates
        // typeGroupAdapter.
        initCheckStatus();
        /**
         * 固定到访不遇
         */
        MissReasonData();

        // requestSuccess uses this service to cancel the local plan after the server accepts.
        svcSpecialVisitLogService = (SvcSpecialVisitLogService) ServiceFactory.getService(SvcSpecialVisitLogServiceImpl.class);
        setButtonClickableSryleLogic();
    }


    /**
     * 按钮是否可点击逻辑
     */
    private void setButtonClickableSryleLogic() {
        if (typeGroupAdapter.getCheckP() == 0) {
            if (count == 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, false);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
            }
        } else {
            if (changePos == -1) {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, false);
            } else {
                changeWhyBtnStyleLogic();
            }
        }
    }

    private void changeWhyBtnStyleLogic() {
        if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, false);
            }
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
        }
    }

    private void initCheckStatus() {

        int taskType = svcUserLevelTaskDetailBean.getTaskType();
        statusList.add(SpecialTag.X_7.str);
        statusList.add(SpecialTag.X_10.str);
        typeGroupAdapter = new ReadingMeterFilterAdapter(mContext, 1);
        gridview_status.setAdapter(typeGroupAdapter);
        // Tab 0 is selected by default, which matches the reasons loaded by MissReasonData.
        typeGroupAdapter.setCheckP(0);
        gridview_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Switching tabs resets the highlighted row to the first one. Only MissReasonData
                // also resets changePos, to 0.
                declineReasonAdapter.setsPosition(0);
                typeGroupAdapter.setCheckP(position);
                typeGroupAdapter.notifyDataSetChanged();
                if (position == 0) {
                    posi = 1;
                    tvCheckType.setText("请选择到访不遇类型");
                    restrictEditTextView.setVisibility(View.GONE);
                    declineReasonAdapter.clearList();
                    MissReasonData();

                } else {
                    tvCheckType.setText("请选择用户拒绝原因");
                    posi = 2;
                    declineReasonAdapter.clearList();
                    // taskType is read once here and decides which configured reasons are filtered
                    // out on every switch to this tab.
                    declineReasonData(taskType);
                }
                setButtonClickableSryleLogic();
            }
        });
        typeGroupAdapter.addListBottom(statusList);
    }

    /**
     * 拒绝原因初始化
     */
    private void declineReasonData(int taskType) {
        // This list is read straight from the user bean's switch settings. The removals and the
        // appended "其他" entry therefore change that shared list itself, not a copy. Any exception
        // leaves the adapter as the caller left it, which is cleared.
        try {
            specialRejectReasonBeenList = BaseApplication.getInstance().getUserBean().wholeSwitchSetting.svcSpecialRejectReasonList;
            if (specialRejectReasonBeenList == null && specialRejectReasonBeenList.size() == 0) {
                return;
            }
            // 按任务类型过滤不适用的拒绝原因
            if (taskType == 7 || taskType == 8 || taskType == 9 || taskType == 10) {
                for (Iterator<SpecialRejectReasonBean> iterator = specialRejectReasonBeenList.iterator(); iterator.hasNext(); ) {
                    SpecialRejectReasonBean bean = iterator.next();
                    if (TextUtils.equals("1", bean.getConfigType())) {
                        iterator.remove();
                    }
                }
            } else {
                for (Iterator<SpecialRejectReasonBean> iterator = specialRejectReasonBeenList.iterator(); iterator.hasNext(); ) {
                    SpecialRejectReasonBean bean = iterator.next();
                    if (TextUtils.equals("2", bean.getConfigType())) {
                        iterator.remove();
                    }
                }
            }
            if (specialRejectReasonBeenList == null && specialRejectReasonBeenList.size() == 0) {
                return;
            }
            SpecialRejectReasonBean bean = new SpecialRejectReasonBean();
            bean.setDescription("其他");
            // "其他" is always added last and has no reject reason id of its own. submit recognises
            // it only by its position, the adapter's last index, and sends id 0 with the typed
            // text as the remark.
            specialRejectReasonBeenList.add(specialRejectReasonBeenList.size(), bean);
            declineReasonAdapter.addListBottom(specialRejectReasonBeenList);
        } catch (Exception e) {

        }
    }

    /**
     * 到访不遇
     */
    private void MissReasonData() {
        try {
            specialRejectReasonBeenList = new ArrayList<>();
            SpecialRejectReasonBean bean = new SpecialRejectReasonBean();
            bean.setDescription("正常住房");
            bean.setRejectReasonId(1);
            SpecialRejectReasonBean bean1 = new SpecialRejectReasonBean();
            bean1.setDescription("毛坯房");
            bean1.setRejectReasonId(0);
            specialRejectReasonBeenList.add(bean);
            specialRejectReasonBeenList.add(bean1);
            declineReasonAdapter.addListBottom(specialRejectReasonBeenList);
            changePos = 0;
            declineReasonAdapter.setsPosition(0);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRight) {
            MyDialog.dialogUnexpectedVisiteImageDemo(mContext, null);
        }

        // For a filled slot, the preview shows every photo, not just this one. For an empty slot,
        // img_index and path_img record where the camera result belongs.
        if (v == rl_img_01) {
            if ((boolean) img_01.getTag()) {
                goToPre();
            } else {
                img_index = 1;
                String dir = systemCameraUtil.getSDPath();
                String cameraFile = systemCameraUtil.getPhotoFileName();
                path_img = dir + cameraFile;
                systemCameraUtil.intentSystemCamera(null, UnexpectedVisitActivity.this, dir, cameraFile);
            }

        }

        if (v == rl_img_02) {
            if ((boolean) img_02.getTag()) {
                goToPre();
            } else {
                img_index = 2;
                String dir = systemCameraUtil.getSDPath();
                String cameraFile = systemCameraUtil.getPhotoFileName();
                path_img = dir + cameraFile;
                systemCameraUtil.intentSystemCamera(null, UnexpectedVisitActivity.this, dir, cameraFile);
            }

        }

        if (v == rl_img_03) {
            if ((boolean) img_03.getTag()) {
                goToPre();
            } else {
                img_index = 3;
                String dir = systemCameraUtil.getSDPath();
                String cameraFile = systemCameraUtil.getPhotoFileName();
                path_img = dir + cameraFile;
                systemCameraUtil.intentSystemCamera(null, UnexpectedVisitActivity.this, dir, cameraFile);
            }

        }


        if (v == rl_img_04) {
            if ((boolean) img_04.getTag()) {
                goToPre();
            } else {
                img_index = 4;
                String dir = systemCameraUtil.getSDPath();
                String cameraFile = systemCameraUtil.getPhotoFileName();
                path_img = dir + cameraFile;
                systemCameraUtil.intentSystemCamera(null, UnexpectedVisitActivity.this, dir, cameraFile);
            }

        }

        if (v == btn_ok) {
            // Repeated fast taps are ignored so the same images are not uploaded and submitted
            // twice.
            if (!ClickUtil.isFastDoubleClick(btn_ok.getId())) {
                uploadImage();
            }
        }
    }

    /**
     * Request code 10014 links the preview's result to the rebuild branch in onActivityResult.
     */
    private void goToPre() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        ArrayList<BigPicActivity.BigPicBean> list = new ArrayList<>();
        for (String str : filePath) {
            BigPicActivity.BigPicBean picBean = new BigPicActivity.BigPicBean();
            picBean.imgPath = str;
            list.add(picBean);
        }
        bundle.putSerializable("big_pic_list", list);
        readyGoForResult(BigPicActivity.class, RequestCode.REQUEST_BIG_PIC, bundle);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10026) {//拍照返回
                // A filled slot opens the preview instead of the camera, so the camera only ever
                // targets the next empty slot. Because of this, filePath normally holds img_index
                // - 1 entries here and the add branch appends at the matching position. The set
                // branches replace the photo already stored for that slot.
                if (img_index == 1) {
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
                                // path_img is overwritten with the compressed, watermarked file.
                                // All later steps in this branch use that new path, not the raw
                                // camera file.
                                path_img = PictureUtil.getCompressPath(path_img, String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()), bean, 4000);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setButtonClickableSryleLogic();
                                        img_01.setImageURI(Uri.fromFile(new File(path_img)));
                                        img_01.setTag(true);
                                        rl_img_02.setVisibility(View.VISIBLE);
                                        rl_img_03.setVisibility(View.INVISIBLE);
                                        rl_img_04.setVisibility(View.INVISIBLE);
                                        if (filePath.size() > 0) {
                                            filePath.set(0, path_img);
                                        } else {
                                            filePath.add(path_img);
                                        }
                                        btn_ok.setEnabled(true);
                                        count = 1;
                                        setButtonClickableSryleLogic();
                                    }
                                });
                            } catch (Exception e) {
                                cameraFail();
                            }
                        }
                    });

                } else if (img_index == 2) {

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
                                path_img = PictureUtil.getCompressPath(path_img, String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()), bean, 4000);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setButtonClickableSryleLogic();
                                        img_02.setImageURI(Uri.fromFile(new File(path_img)));
                                        img_02.setTag(true);
                                        rl_img_02.setVisibility(View.VISIBLE);
                                        rl_img_03.setVisibility(View.VISIBLE);
                                        rl_img_04.setVisibility(View.INVISIBLE);
                                        if (filePath.size() == 2) {
                                            filePath.set(1, path_img);
                                        } else {
                                            filePath.add(path_img);
                                        }
                                        btn_ok.setEnabled(true);
                                        count = 2;
                                        setButtonClickableSryleLogic();
                                    }
                                });
                            } catch (Exception e) {
                                cameraFail();
                            }
                        }
                    });


                } else if (img_index == 3) {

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
                                path_img = PictureUtil.getCompressPath(path_img, String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()), bean, 4000);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setButtonClickableSryleLogic();
                                        img_03.setImageURI(Uri.fromFile(new File(path_img)));
                                        img_03.setTag(true);
                                        rl_img_02.setVisibility(View.VISIBLE);
                                        rl_img_03.setVisibility(View.VISIBLE);
                                        rl_img_04.setVisibility(View.VISIBLE);
                                        if (filePath.size() == 3) {
                                            filePath.set(2, path_img);
                                        } else {
                                            filePath.add(path_img);
                                        }
                                        btn_ok.setEnabled(true);
                                        count = 3;
                                        setButtonClickableSryleLogic();
                                    }
                                });
                            } catch (Exception e) {
                                cameraFail();
                            }
                        }
                    });
                } else if (img_index == 4) {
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
                                path_img = PictureUtil.getCompressPath(path_img, String.valueOf(svcUserLevelTaskDetailBean.getHousePropertyId()), bean, 4000);
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setButtonClickableSryleLogic();
                                        img_04.setImageURI(Uri.fromFile(new File(path_img)));
                                        img_04.setTag(true);
                                        rl_img_02.setVisibility(View.VISIBLE);
                                        rl_img_03.setVisibility(View.VISIBLE);
                                        rl_img_04.setVisibility(View.VISIBLE);
                                        if (filePath.size() == 4) {
                                            filePath.set(3, path_img);
                                        } else {
                                            filePath.add(path_img);
                                        }
                                        btn_ok.setEnabled(true);
                                        count = 4;
                                        setButtonClickableSryleLogic();
                                    }
                                });
                            } catch (Exception e) {
                                cameraFail();
                            }
                        }
                    });
                }
            } else if (requestCode == RequestCode.REQUEST_BIG_PIC) {
                List<BigPicActivity.BigPicBean> list = (List<BigPicActivity.BigPicBean>) data.getSerializableExtra("big_pic_list");
                if (list.size() == filePath.size()) {
                    return;
                }

                filePath.clear();
                img_01.setImageResource(R.mipmap.icon_camera_big);
                img_02.setImageResource(R.mipmap.icon_camera_big);
                img_03.setImageResource(R.mipmap.icon_camera_big);
                img_04.setImageResource(R.mipmap.icon_camera_big);
                img_01.setTag(false);
                img_02.setTag(false);
                img_03.setTag(false);
                img_04.setTag(false);
                if (list.size() == 0) {
                    btn_ok.setEnabled(false);
                    ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, false);
                    rl_img_02.setVisibility(View.GONE);
                    rl_img_03.setVisibility(View.GONE);
                    rl_img_04.setVisibility(View.GONE);
                } else if (list.size() == 1) {
                    btn_ok.setEnabled(true);
                    ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
                    rl_img_02.setVisibility(View.VISIBLE);
                    rl_img_03.setVisibility(View.GONE);
                    rl_img_04.setVisibility(View.GONE);
                } else if (list.size() == 2) {
                    rl_img_02.setVisibility(View.VISIBLE);
                    rl_img_03.setVisibility(View.VISIBLE);
                    rl_img_04.setVisibility(View.GONE);
                    btn_ok.setEnabled(true);
                    ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
                } else if (list.size() == 3) {
                    rl_img_02.setVisibility(View.VISIBLE);
                    rl_img_03.setVisibility(View.VISIBLE);
                    rl_img_04.setVisibility(View.VISIBLE);
                    btn_ok.setEnabled(true);
                    ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
                } else if (list.size() == 4) {
                    rl_img_02.setVisibility(View.VISIBLE);
                    rl_img_03.setVisibility(View.VISIBLE);
                    rl_img_04.setVisibility(View.VISIBLE);
                    btn_ok.setEnabled(true);
                    ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
                }
                // count is set from the returned list before the button state is recomputed. This
                // keeps the photo requirement on tab 0 accurate after deletions.
                count = list.size();
                setButtonClickableSryleLogic();
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i).imgPath;
                    filePath.add(path);
                    if (i == 0) {
                        img_01.setTag(true);
                        img_01.setImageURI(Uri.fromFile(new File(path)));
                    } else if (i == 1) {
                        img_02.setTag(true);
                        img_02.setImageURI(Uri.fromFile(new File(path)));
                    } else if (i == 2) {
                        img_03.setTag(true);
                        img_03.setImageURI(Uri.fromFile(new File(path)));
                    } else if (i == 3) {
                        img_04.setTag(true);
                        img_04.setImageURI(Uri.fromFile(new File(path)));
                    }
                }

            }
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        CustomProgress.closeprogress();
        // Local photos are deleted only after the server accepts. Both outcomes then cancel the
        // local plan, post event 10 for listeners, and close the screen.
        if (url.equals("https://service.example/ssc/v1/specialtask/notService")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            deleteImage(filePath);
            svcSpecialVisitLogService.cancelPlan(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId(), "到访不遇");
            EventBus.getDefault().post(new EventCenter(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        } else if (url.equals("https://service.example/ssc/v1/specialtask/refuseService") || url.equals("https://service.example/ssc/v1/specialtask/refuseChangeService")) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            deleteImage(filePath);
            svcSpecialVisitLogService.cancelPlan(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId(), "拒绝检查");
            EventBus.getDefault().post(new EventCenter(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            finish();
        }
    }

    @Override
    public void requestFail(String url, String json, int errorNo, String msg) {
        CustomProgress.closeprogress();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 上传图片，成功后提交
     */
    private void uploadImage() {
        CustomProgress.openprogress(this);
        strImgNoVisit.clear();
        List<FileUtil.FileBean> imgPaths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(filePath.get(i))) {
                Map<String, String> map = new HashMap<>();
                String summary = ImageFileIdUtil.getSummaryByPath(filePath.get(i));
                if (!TextUtils.isEmpty(summary)) {
                    mSummaryMap.put(filePath.get(i), summary);
                    map.put("summary", summary);
                    FileUtil.FileBean fileBean = new FileUtil.FileBean(summary, new File(filePath.get(i)));
                    imgPaths.add(fileBean);
                } else {
                    map.put("summary", mSummaryMap.get(filePath.get(i)));
                }
                strImgNoVisit.add(map);
            }
        }
        if (imgPaths.size() > 0) {
            new UploadOrderAllImage().aliOssUpload(null, new UploadOrderAllImage.UploadImgListener() {
                @Override
                public void success() {
                    submit(JsonUtils.toJson(strImgNoVisit), typeGroupAdapter.getCheckP());

                }

                @Override
                public void fail() {
                    ToastAlone.toast(mContext, "提交失败");
                    CustomProgress.closeprogress();
                }
            }, imgPaths);
        } else {
            CustomProgress.closeprogress();
            ToastAlone.toast(mContext, "提交失败");
        }
    }

    /**
     * 删除本地图片
     */
    private void deleteImage(List<String> path) {
        for (int i = 0; i < path.size(); i++) {
            File file = new File(path.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * type is the selected tab index: 0 for an unexpected visit, anything else for a refused
     * check. Both requests also carry the serialised image summary list.
     */
    private void submit(String strImgNoVisit, int type) {
        if (type == 0) {
            //到访不遇
            specialNotmetRecordVOList.clear();
            // In this branch the chosen entry's id comes from MissReasonData: 1 for normal
            // housing, 0 for a rough-finish house. Every photo record carries that same value as
            // isRoughcast.
            int rejectReasonId = specialRejectReasonBeenList.get(changePos).getRejectReasonId();
            for (int i = 0; i < count; i++) {
                SpecialNotmetRecordVO bean = new SpecialNotmetRecordVO();
                bean.setRemark("");
                bean.setImageSummary(ImageFileIdUtil.getSummaryByPath(filePath.get(i)));
                bean.setHousePropertyId(svcUserLevelTaskDetailBean.getHousePropertyId());
                bean.setCreateTime(System.currentTimeMillis());
                bean.setCreateUser(BaseApplication.getInstance().getEmpId());
                bean.setUserLevelTaskDetailId(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
                bean.setLongitude(longitude);
                bean.setLatitude(latitude);
                bean.setIsRoughcast(rejectReasonId);
                specialNotmetRecordVOList.add(bean);
            }
            HttpRequestHelper.getInstance().notService("https://service.example/ssc/v1/specialtask/notService", (Activity) mContext, TAG_VELLOY, strImgNoVisit, JsonUtils.toJson(specialNotmetRecordVOList), this);

        } else {
            //拒绝检查
            SpecialRejectReasonBean reasonBean = specialRejectReasonBeenList.get(changePos);
            int rejectReasonId;
            String str;
            String img = "";
            // The last position is the "其他" entry added by declineReasonData. For it, the free
            // text is the remark and the id is 0. Any other entry sends its configured id with an
            // empty remark.
            if ((declineReasonAdapter.getCount() - 1) == changePos) {
                str = restrictEditTextView.getText().toString();
                rejectReasonId = 0;
            } else {
                rejectReasonId = reasonBean.getRejectReasonId();
                str = "";
            }
            // The summaries are joined with commas in slot order. For example, three photos give
            // "s1,s2,s3".
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    img = ImageFileIdUtil.getSummaryByPath(filePath.get(i));
                } else {
                    img = img + "," + ImageFileIdUtil.getSummaryByPath(filePath.get(i));
                }
            }
            SpecialRefusedToCheck bean = new SpecialRefusedToCheck();
            bean.setRemark(str);
            bean.setRejectReasonId(rejectReasonId);
            bean.setImageSummary(img);
            bean.setHousePropertyId(svcUserLevelTaskDetailBean.getHousePropertyId());
            bean.setCreateUser(BaseApplication.getInstance().getEmpId());
            bean.setUserLevelTaskDetailId(svcUserLevelTaskDetailBean.getUserLevelTaskDetailId());
            bean.setLongitude(longitude);
            bean.setLatitude(latitude);
            bean.setTaskType(svcUserLevelTaskDetailBean.getTaskType());

            // Tab 1 is sent to refuseService. Any other non-zero tab is sent to refuseChange.
            if (typeGroupAdapter.getCheckP() == 1) {
                HttpRequestHelper.getInstance().refuseService("https://service.example/ssc/v1/specialtask/refuseService", (Activity) mContext, TAG_VELLOY, strImgNoVisit, JsonUtils.toJson(bean), this);
            } else {
                HttpRequestHelper.getInstance().refuseChange("https://service.example/ssc/v1/specialtask/refuseChangeService", (Activity) mContext, TAG_VELLOY, strImgNoVisit, JsonUtils.toJson(bean), this);
            }
        }
    }

    private void cameraFail() {
        showToast("拍摄失败，请重新拍摄!");
    }
}
