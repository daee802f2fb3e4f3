/*
 * Builds a camera screen that takes inspection photos one checklist item at a time and submits
 * them. setExtras loads the items from AiCameraUtil and fills two tab rows: a top row of
 * categories that have items, and a second row of the current category's items, each with its own
 * guide overlay and prompt. A shutter press goes through CameraMachine to showPicture, which saves
 * the bitmap, records its path on the selected item or as an extra catch-all image, advances the
 * selection and restarts the preview. Switching category snapshots the current lists into
 * mTypeCacheData, and the complete button merges every snapshot and runs the AI check and save
 * through AiImageSaveUtil. The host must construct the view before calling setExtras and must
 * forward its lifecycle calls; the camera opens when the preview surface is created.
 */
package com.pridezo.emp.utils.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.enums.SecurityType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ScreenUtils;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.camera.adapter.AiCameraImageAdapter;
import com.pridezo.emp.utils.camera.adapter.AiCameraSecondTypeAdapter;
import com.pridezo.emp.utils.camera.adapter.AiCameraTypeAdapter;
import com.pridezo.emp.utils.camera.bean.AiCameraBean;
import com.pridezo.emp.utils.camera.bean.AiPicturesBean;
import com.pridezo.emp.utils.camera.listener.CaptureListener;
import com.pridezo.emp.utils.camera.listener.ClickListener;
import com.pridezo.emp.utils.camera.listener.ErrorListener;
import com.pridezo.emp.utils.camera.listener.IActivityLifiCycle;
import com.pridezo.emp.utils.camera.listener.JCameraListener;
import com.pridezo.emp.utils.camera.listener.MyAiCameraListener;
import com.pridezo.emp.utils.camera.listener.TypeListener;
import com.pridezo.emp.utils.camera.state.CameraMachine;
import com.pridezo.emp.utils.camera.util.AiCameraUtil;
import com.pridezo.emp.utils.camera.util.AiImageSaveUtil;
import com.pridezo.emp.utils.camera.util.FileUtil;
import com.pridezo.emp.utils.camera.util.LogUtil;
import com.pridezo.emp.utils.camera.view.CameraView;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.utils.TLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DESC:
 * CmeraView 自定义组合控件
 */

public class AiCameraView extends FrameLayout implements CameraInterface.CameraOpenOverCallback, SurfaceHolder.Callback, CameraView, IActivityLifiCycle {
    /**
     * Flash modes. The controls here only ever set OFF and LIGHT, and setFlashRes handles only
     * those two, so both flash buttons toggle between them.
     */
    private final static int TYPE_FLASH_AUTO = 0x021; //自动闪光
    private final static int TYPE_FLASH_ON = 0x022;   // 打开闪光
    private final static int TYPE_FLASH_OFF = 0x023;  // 关闭闪光
    private final static int TYPE_FLASH_LIGHT = 0x024;  //  常亮

    private Context mContext;

    /**
     * Current flash mode; starts at OFF and is applied to the camera again after each reset and on
     * every flash button press.
     */
    private int type_flash = TYPE_FLASH_OFF;
    private RecyclerView recyclerview_type_second;
    private RecyclerView recyclerview_type;
    private TextView tvPrompt;
    private View vBoxBig;
    private View vBoxSmallTop;

    private LinearLayout vBoxSmallMiddle;
    private LinearLayout vBox2;
    private View viewBigBox;
    private View viewBigBoxAlarm;

    private VideoView mVideoView;
    private ImageView mPhoto;
    private ImageView mSwitchCamera;
    private ImageView mFlashLamp;
    private RelativeLayout rlFlash;
    private ImageView imgFlash;

    private RecyclerView recyclerview_photo;


    private CaptureLayout mCaptureLayout;
    private RelativeLayout relativePhotograph;
    /**
     * Preview height divided by width, computed in onMeasure while still 0 and passed to every
     * preview start and camera switch.
     */
    private float screenProp = 0f;
    private FoucsView mFoucsView;
    private int layout_width;

    private RelativeLayout rlBack;
    private TextView btnComplete;
    private CameraMachine machine;
    private int iconSize = 0;
    private int iconMargin = 0;
    private int iconSrc = 0;
    private int iconLeft = 0;
    private int iconRight = 0;
    private int duration = 0;
    /**
     * Change in pinch distance, in pixels, that one zoom step needs: a sixteenth of the screen
     * width, e.g. 67 on a 1080-pixel-wide screen.
     */
    private int zoomGradient = 0;
    /**
     * Pinch baseline state: while firstTouch is set, the next two-finger move records its finger
     * distance as firstTouchLength, the point each zoom step is measured from.
     */
    private boolean firstTouch = true;
    private float firstTouchLength = 0;

    private JCameraListener jCameraLisenter;//回调监听
    private MyAiCameraListener myCameraListener;
    private ErrorListener errorLisenter;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;
    SensorControler sensorControler;
    private int mOrderType;  //工单类型
    /**
     * Code of the selected category; compared with SecurityType codes and stamped on every item
     * and extra image taken while it is selected.
     */
    private int photoType;  // 拍照类型
    /**
     * secondType of the selected item; setExtras may preselect it, and it is kept in step with
     * currentIndex.
     */
    private String secondType;  // 二级
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private Bundle extras;
    private AiCameraUtil aiCameraUtil;
    /**
     * Items returned by AiCameraUtil for the selected category; initTabData filters them into
     * myData.
     */
    private List<EmpSecurityCheckImagePo> allData;
    /**
     * Checklist items of the selected category shown in the second tab row; each holds at most one
     * photo path, set on capture and cleared on delete.
     */
    private List<EmpSecurityCheckImagePo> myData;
    /**
     * Images taken under the catch-all item whose remark is 其他, one entry per photo, rebuilt for
     * each category unless restored from mTypeCacheData.
     */
    private List<EmpSecurityCheckImagePo> otherData;
    private AiCameraImageAdapter mAiCameraImageAdapter;
    private AiCameraTypeAdapter mTypeAdapter;
    private AiCameraSecondTypeAdapter mSecondTypeAdapter;

    private CameraOrientationListener mOrientationListener;

    /**
     * Index into myData of the selected item, also used as the selected position of the second tab
     * row; new photos bind to this item.
     */
    private int currentIndex;

    private MediaPlayer mMediaPlayer;

    /**
     * Per-category photo limit keyed by category code as a string; replaced as a whole by the
     * imageSize extra in setExtras and read only when shooting the catch-all item.
     */
    HashMap<String, Integer> mMaxSizeMap = new HashMap<>();
    /**
     * Per-category snapshot keyed by category code as a string. Each value maps myData and
     * otherData to copies of those lists and absolutePaths to the thumbnails shown, so a category
     * can be left and re-entered without losing its photos. An entry exists only if that category
     * had at least one thumbnail when it was last left.
     */
    Map<String, Map<String, List>> mTypeCacheData = new HashMap<>();

    /**
     * Reads the order and category from the extras, resets AiCameraUtil for them and fills both
     * tab rows. The adapters are created in the constructor, so this must be called after
     * construction; with null extras nothing changes.
     */
    public void setExtras(Bundle extras) {
        this.extras = extras;
        if (extras != null) {
            // Extra images start empty for the first category shown.
            otherData = new ArrayList<>();
            mOrderType = extras.getInt("mOrderType");
            photoType = extras.getInt("photo_type");
            secondType = extras.getString("secondType");
            mMaxSizeMap = (HashMap<String, Integer>) extras.getSerializable("imageSize");
            empSvcWorkOrderPo = (EmpSvcWorkOrderPo) extras.getSerializable("workOrderPo");
            aiCameraUtil = AiCameraUtil.getInstance();
            aiCameraUtil.setmEmpSvcWorkOrderPo(empSvcWorkOrderPo);
            aiCameraUtil.setmOrderType(mOrderType);
            aiCameraUtil.setmPhotoType(photoType);
            // Clears the AI image list kept by the shared AiCameraUtil instance; completeLogic
            // later passes that list to getMeterAiResult.
            aiCameraUtil.clearAiImageList();
            allData = aiCameraUtil.getData();
            TLog.e(allData.toString());
            // The top row is filled first; initTabLayout then reads the myData that initTabData
            // builds from allData, so those two must keep this order.
            initType();

            initTabData();
            initTabLayout();
        }
    }

    /**
     * Builds myData from allData: only entries with a non-empty remark and no securityCheckImageId
     * are kept, and each kept entry is stamped in place with the category, the work order id (an
     * empty string when there is no work order) and the order type.
     */
    private void initTabData() {
        myData = new ArrayList<>();
        for (EmpSecurityCheckImagePo po : allData) {
            if (!TextUtils.isEmpty(po.getImageRemark()) && po.getSecurityCheckImageId() == null) {
                po.setType(photoType);
                String workOrderId = "";
                if (empSvcWorkOrderPo != null) {
                    workOrderId = empSvcWorkOrderPo.getWorkOrderId() + "";
                }
                po.setWorkOrderId(workOrderId);
                po.setOrderSource(mOrderType);
                myData.add(po);
            }
        }
    }

    /**
     * Fills the second tab row with the remarks of myData and selects the item whose secondType
     * equals the requested one, otherwise the first; when several match, the last one wins. myData
     * must not be empty, since the chosen item is read without a check.
     */
    private void initTabLayout() {
        currentIndex = 0;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < myData.size(); i++) {
            titles.add(myData.get(i).getImageRemark());
            String subType = myData.get(i).getSecondType();
            if (!TextUtils.isEmpty(secondType) && !TextUtils.isEmpty(subType) && secondType.equals(subType)) {
                currentIndex = i;
            }
        }

        // Aligns secondType with the chosen item, so an unmatched or empty request becomes the
        // first item's secondType.
        secondType = myData.get(currentIndex).getSecondType();

        mSecondTypeAdapter.setmSelectPositon(currentIndex);
        mSecondTypeAdapter.setList(titles);
        showAuxiliaryBoxOrInfo(myData.get(currentIndex).getImageRemark());
    }

    /**
     * Lists, in the fixed order gas meter, scene, scene situation, only the categories for which
     * AiCameraUtil has data, and selects the one whose code equals photoType. Example: with data
     * only for SCENE and SCENE_SITUATION and photoType equal to SCENE_SITUATION's code, position 1
     * is selected; a photoType not in the list selects position 0.
     */
    private void initType() {
        List<SecurityType> typeList = new ArrayList<>();
        if (aiCameraUtil.getData(SecurityType.GAS_METER.getCode()).size() > 0) {
            typeList.add(SecurityType.GAS_METER);
        }
        if (aiCameraUtil.getData(SecurityType.SCENE.getCode()).size() > 0) {
            typeList.add(SecurityType.SCENE);
        }
        if (aiCameraUtil.getData(SecurityType.SCENE_SITUATION.getCode()).size() > 0) {
            typeList.add(SecurityType.SCENE_SITUATION);
        }
        int cuerrentIndex = 0;
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).getCode() == photoType) {
                cuerrentIndex = i;
                break;
            }
        }
        mTypeAdapter.setmSelectPositon(cuerrentIndex);
        mTypeAdapter.setList(typeList);
    }

    /**
     * Shows the guide overlay and prompt for an item, chosen by its remark. Remarks without a
     * case, such as the catch-all item, leave every overlay hidden and the prompt gone; one case
     * sets a prompt without an overlay. typeName must not be null, because switching on a null
     * String throws NullPointerException.
     */
    private void showAuxiliaryBoxOrInfo(String typeName) {
        // All overlays are hidden first, so only the one for this item can remain visible.
        boxGone();
        String prompt = "";
        switch (typeName) {
            case "正面全景":
                //燃气表正面全景
                vBoxBig.setVisibility(View.VISIBLE);
                prompt = "请将燃气表正面照放入取景框，需看清表上液晶读数、字轮数、表钢号";
                break;
            case "厨房全景":
                prompt = "拍摄尽量包含燃气灶、洗碗池、窗、门。若发现床或液化罐需拍摄在内";
                break;
            case "灶具全景":
                vBox2.setVisibility(View.VISIBLE);
                prompt = "请将煤气灶放入取景框，两个灶的需至少一个灶看清点火针和熄火保护针";
                break;
            case "灶具软管接头":
                vBoxSmallMiddle.setVisibility(View.VISIBLE);
                prompt = "请将软管连接灶具部分放入取景框，需看清接头处，必要情况请打开闪光灯拍摄";
                break;
            case "胶管连接处":
                viewBigBox.setVisibility(View.VISIBLE);
                prompt = "请将软管连接接头和阀门放到取景框，若阀门遮挡接头处，请稍微侧拍";
                break;
            case "含防护卡":
                vBoxSmallTop.setVisibility(View.VISIBLE);
                prompt = "请将防盗卡放入取景框，尽可能看清防盗卡号";
                break;
            case "报警器":
                viewBigBoxAlarm.setVisibility(View.VISIBLE);
                prompt = "请将燃气报警器（指示灯亮起状态）放入取景框，推荐将电源线、切断阀拍全";
                break;
            case "采暖炉正面":
                viewBigBox.setVisibility(View.VISIBLE);
                prompt = "请将采暖炉正面及相连的排烟管道拍摄在画面中";
                break;
            case "热水器正面":
                viewBigBox.setVisibility(View.VISIBLE);
                prompt = "请将热水器正面及相连的排烟管道拍摄在画面中";
                break;
        }
        // Runs once at the next draw, after the new text is laid out: a prompt of several lines is
        // left-aligned and a single line is centred. The listener removes itself, and returning
        // false skips that frame so it is drawn again with the new gravity. It is added before
        // setText, and each call adds its own listener.
        tvPrompt.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int lineCount = tvPrompt.getLineCount();
                if (lineCount > 1) {
                    //行数大于1 解决文字对齐问题
                    tvPrompt.setGravity(Gravity.LEFT);
                } else {
                    //行数等于1
                    tvPrompt.setGravity(Gravity.CENTER);
                }
                tvPrompt.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
        // An empty prompt hides the text view instead of showing a blank bar.
        if (!TextUtils.isEmpty(prompt)) {
            tvPrompt.setText(prompt);
            tvPrompt.setVisibility(VISIBLE);
        } else {
            tvPrompt.setText("");
            tvPrompt.setVisibility(GONE);
        }
    }

    private void boxGone() {
        vBoxBig.setVisibility(View.GONE);
        vBoxSmallTop.setVisibility(GONE);
        vBoxSmallMiddle.setVisibility(GONE);
        vBox2.setVisibility(View.GONE);
        viewBigBox.setVisibility(View.GONE);
        viewBigBoxAlarm.setVisibility(View.GONE);
    }

    /**
     * Binds a newly saved photo at path to the selected item. A catch-all shot becomes a new
     * otherData entry appended to the strip, and the selection stays put so further shots go to
     * the same item. Any other item gets the path recorded on it and the selection moves to the
     * next item; the strip, tab row and prompt then follow the selection.
     */
    private void addPicturesLogic(String path) {
        EmpSecurityCheckImagePo secCheckImage = myData.get(currentIndex);
        String typeName = secCheckImage.getImageRemark();
        int index = 0;
        AiPicturesBean picturesBean = new AiPicturesBean();
        picturesBean.setUrl(path);
        if (isOther(typeName)) {
            picturesBean.setOther(true);
            otherData.add(getOtherImagePo(path));
            mAiCameraImageAdapter.addBottom(picturesBean);
            index = mAiCameraImageAdapter.getCount() - 1;
        } else {
            picturesBean.setOther(false);
            String oldPath = secCheckImage.getImagePath();
            // A retake of an item that already has a photo replaces its thumbnail in place, found
            // by comparing the old path with each thumbnail url, so the strip keeps one entry per
            // item; a first shot is appended.
            if (!TextUtils.isEmpty(oldPath)) {
                List<AiPicturesBean> list = mAiCameraImageAdapter.getList();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (oldPath.equals(list.get(i).getUrl())) {
                            AiPicturesBean bean = new AiPicturesBean();
                            bean.setOther(false);
                            bean.setUrl(path);
                            list.set(i, bean);
                            mAiCameraImageAdapter.notifyDataSetChanged();
                            index = i;
                        }
                    }
                }
            } else {
                mAiCameraImageAdapter.addBottom(picturesBean);
                index = mAiCameraImageAdapter.getCount() - 1;
            }
            // The item now owns the new path; completeLogic submits only entries whose path is
            // non-empty.
            secCheckImage.setImagePath(path);
            // Moves to the next item unless this is the last one. Example: with 5 items, a shot at
            // index 2 selects 3, while a shot at index 4 stays at 4, so another shot replaces that
            // photo.
            if (currentIndex + 1 < mSecondTypeAdapter.getCount()) {
                currentIndex++;
                secondType = myData.get(currentIndex).getSecondType();
            }
            mSecondTypeAdapter.setmSelectPositon(currentIndex);
            mSecondTypeAdapter.notifyDataSetChanged();

            // Each checklist shot is uploaded at once with its item's secondType; catch-all shots
            // are not uploaded here.
            aiCameraUtil.uploadImage(path, secCheckImage.getSecondType());
        }
        // Scrolls the strip to the thumbnail just added or replaced and the tab row to the
        // selected item, then refreshes the guide for it.
        recyclerview_photo.scrollToPosition(index);
        recyclerview_type_second.scrollToPosition(currentIndex);
        //更新提示
        showAuxiliaryBoxOrInfo(mSecondTypeAdapter.getItem(currentIndex));
    }

    /**
     * Submits every photo taken in any category. The current category is snapshotted first so it
     * is included, and with no snapshot at all the user is told no photo has been taken. The items
     * and extra images of every snapshot are merged, those without a path are dropped, and the
     * rest go through AiImageSaveUtil.
     */
    private void completeLogic() {
        setCacheData();
        if (mTypeCacheData.size() == 0) {
            Toast.makeText(mContext, "你还没有拍照~", Toast.LENGTH_SHORT).show();
            return;
        }
        List<EmpSecurityCheckImagePo> imageList = new ArrayList<>();
        // Snapshots are read in HashMap iteration order, so the merged list is not ordered by
        // category.
        for (Object value : mTypeCacheData.values()) {
            Map<String, List> data = (Map<String, List>) value;
            imageList.addAll(data.get("myData"));
            imageList.addAll(data.get("otherData"));
        }
        List<EmpSecurityCheckImagePo> commitImageList = new ArrayList<>();
        // Checklist items never shot, or whose photo was deleted, have no path and are left out.
        for (EmpSecurityCheckImagePo po : imageList) {
            if (!TextUtils.isEmpty(po.getImagePath())) {
                commitImageList.add(po);
            }
        }
        AiImageSaveUtil aiImageSaveUtil;
        // empSvcWorkOrderPo, its order type and its work order id must be non-null here, since
        // they are dereferenced directly; a missing task detail id becomes an empty string.
        aiImageSaveUtil = new AiImageSaveUtil(mContext,
                empSvcWorkOrderPo.getHousePropertyId(),
                empSvcWorkOrderPo.getOrderType().intValue() + "",
                empSvcWorkOrderPo.getWorkOrderId().intValue() + "",
                empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() + "" : "",
                empSvcWorkOrderPo.getWorkOrderNo(),
                empSvcWorkOrderPo.getContractNo());

        List<EmpSecurityCheckImagePo> finalCommitImageList = commitImageList;
        // Saving is a two-step flow: the AI result request must succeed before saveImage runs. The
        // progress dialog opened below is closed in onSuccess and in onFail.
        aiImageSaveUtil.setListener(new AiImageSaveUtil.AiImageSaveUtilListener() {
            @Override
            public void onAiResultHandleSuccess() {
                aiImageSaveUtil.saveImage(finalCommitImageList);
            }

            @Override
            public void onSuccess() {
                CustomProgress.closeprogress();
                AiCameraBean bean = new AiCameraBean();
                bean.setList(finalCommitImageList);
                // The host receives the submitted list on success, so myCameraListener must be set
                // before completing.
                myCameraListener.success(bean);
            }

            @Override
            public void onFail(String res) {
                CustomProgress.closeprogress();
                Toast.makeText(mContext, res, Toast.LENGTH_SHORT).show();
            }
        });
        // The AI request gets both the submitted list and the AI image list that AiCameraUtil has
        // collected since setExtras cleared it.
        CustomProgress.openprogress(mContext);
        aiImageSaveUtil.getMeterAiResult(commitImageList,aiCameraUtil.getmAiImageList());

    }

    public AiCameraView(Context context) {
        this(context,null);
    }

    public AiCameraView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Reads icon and recording attributes from the MyCameraView styleable, with 35sp and 15sp icon
     * defaults and a 10 000 ms maximum recording time, hooks the shared SensorControler to refocus
     * at the screen centre, then builds data and views. initView creates the adapters that
     * setExtras needs.
     */
    public AiCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,R.styleable.MyCameraView,defStyleAttr,0);
        iconSize = a.getDimensionPixelSize(R.styleable.MyCameraView_iconSize,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,35,getResources().getDisplayMetrics()));
        iconMargin = a.getDimensionPixelSize(R.styleable.MyCameraView_iconMargin,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,15,getResources().getDisplayMetrics()));
        iconSrc = a.getResourceId(R.styleable.MyCameraView_iconSrc,R.drawable.ic_camera);
        iconLeft = a.getResourceId(R.styleable.MyCameraView_iconLeft,0);
        iconRight = a.getResourceId(R.styleable.MyCameraView_iconRight,0);
        duration = a.getInteger(R.styleable.MyCameraView_duration_max,10 * 1000);
        sensorControler = SensorControler.getInstance();
        // When SensorControler reports a focus event, the focus indicator is drawn at the centre
        // of the full display and CameraInterface runs auto focus.
        sensorControler.setCameraFocusListener(new SensorControler.CameraFocusListener() {
            @Override
            public void onFocus() {
                Log.i("CJT", "=== 开始对焦 ===");
                final DisplayMetrics dm = BaseApplication.context.getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                handlerFoucs(screenWidth / 2, screenHeight / 2);
                CameraInterface.getInstance().doAutoFocus(sensorControler);
            }
        });
        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        initData();
        initView();
    }

    private void initData() {
        layout_width = ScreenUtils.getScreenWidth(mContext);
        // Integer result of width / 16; see zoomGradient.
        zoomGradient = (int) (layout_width / 16f);
        LogUtil.i("zoom = " + zoomGradient);
        // The state machine receives this view for its callbacks; capture, record, zoom, focus and
        // flash requests all go through it.
        machine = new CameraMachine(getContext(),this,this);
    }


    /**
     * 初始化视图
     */
    private void initView() {
        // Lets the FrameLayout run its own onDraw, which a ViewGroup skips by default.
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.camera_view_ai,this);
        recyclerview_type_second = view.findViewById(R.id.recyclerview_type_second);
        recyclerview_type = view.findViewById(R.id.recyclerview_type);
        tvPrompt = view.findViewById(R.id.tvPrompt);
        vBoxBig = view.findViewById(R.id.vBoxBig);
        vBoxSmallTop = view.findViewById(R.id.vBoxSmallTop);
        vBoxSmallMiddle = view.findViewById(R.id.llBoxSmallMiddle);
        vBox2 = view.findViewById(R.id.ll2Box);
        viewBigBox = view.findViewById(R.id.viewBigBox);
        viewBigBoxAlarm = view.findViewById(R.id.viewBigBoxAlarm);
        mVideoView = view.findViewById(R.id.video_preview);
        mPhoto = view.findViewById(R.id.image_photo);
        mSwitchCamera = view.findViewById(R.id.image_switch);
        mSwitchCamera.setImageResource(iconSrc);
        mFlashLamp = view.findViewById(R.id.image_flash);
        recyclerview_photo = view.findViewById(R.id.recyclerview_photo);
        // The strip of taken photos stays hidden until it holds a thumbnail; setGvPhotoVisibility
        // and the category switch keep it in step with the adapter.
        recyclerview_photo.setVisibility(GONE);
        relativePhotograph = view.findViewById(R.id.relativePhotograph);
        rlBack = view.findViewById(R.id.rlBack);
        btnComplete = view.findViewById(R.id.btnComplete);
        rlFlash = view.findViewById(R.id.rlFlash);
        imgFlash = view.findViewById(R.id.imgFlash);


        recyclerview_type_second.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerview_type_second.addItemDecoration(new RycyclerviewDivider(getContext(), LinearLayoutManager.VERTICAL,
                5, Color.WHITE,false,false));
        mSecondTypeAdapter = new AiCameraSecondTypeAdapter(getContext());
        // Selecting an item only makes new photos bind to it and shows its guide; no photo data
        // changes.
        mSecondTypeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                currentIndex = listPosition;
                secondType = myData.get(listPosition).getSecondType();
                String prompt = myData.get(listPosition).getImageRemark();
                showAuxiliaryBoxOrInfo(prompt);
                mSecondTypeAdapter.setmSelectPositon(listPosition);
                mSecondTypeAdapter.notifyDataSetChanged();
            }
        });
        recyclerview_type_second.setAdapter(mSecondTypeAdapter);

        recyclerview_type.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerview_type.addItemDecoration(new RycyclerviewDivider(getContext(), LinearLayoutManager.VERTICAL,
                25, Color.WHITE,false,false));
        mTypeAdapter = new AiCameraTypeAdapter(getContext());
        // Switching category saves the current one, loads the new category's items from the cache
        // or from AiCameraUtil, and rebuilds the second tab row.
        mTypeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int listPosition) {
                // The snapshot is taken before photoType changes and while the top row still
                // selects the old category, because setCacheData keys it by that selection.
                setCacheData();
                photoType = mTypeAdapter.getItem(listPosition).getCode();
                secondType = "";
                aiCameraUtil.setmPhotoType(photoType);
                // allData is reloaded for the photoType just set on AiCameraUtil.
                allData = aiCameraUtil.getData();
                // A cached category restores its items, extra images and thumbnails; otherwise
                // fresh lists are built from allData and the strip is emptied.
                Map<String, List> cacheData = mTypeCacheData.get(photoType + "");
                if (cacheData != null) {
                    cacheData = mTypeCacheData.get(photoType + "");
                    myData = cacheData.get("myData");
                    otherData = cacheData.get("otherData");
                    List<AiPicturesBean> list = cacheData.get("absolutePaths");
                    recyclerview_photo.setVisibility(null != list && list.size() > 0 ? VISIBLE : GONE);
                    mAiCameraImageAdapter.clearListNotify();
                    mAiCameraImageAdapter.addListBottom(list);
                } else {
                    otherData = new ArrayList<>();
                    mAiCameraImageAdapter.clearList();
                    mAiCameraImageAdapter.notifyDataSetChanged();
                    recyclerview_photo.setVisibility(GONE);

                    initTabData();
                }

                // secondType was cleared above, so no item matches and the tab row opens at the
                // first item of the category.
                initTabLayout();
                mTypeAdapter.setmSelectPositon(listPosition);
                mTypeAdapter.notifyDataSetChanged();
            }
        });
        recyclerview_type.setAdapter(mTypeAdapter);


        recyclerview_photo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerview_photo.addItemDecoration(new RycyclerviewDivider(getContext(), LinearLayoutManager.VERTICAL,
                10, Color.WHITE,false,false));
        mAiCameraImageAdapter = new AiCameraImageAdapter(mContext);
        mAiCameraImageAdapter.setOnItemClickListener(new AiCameraImageAdapter.AiCameraImageListener() {
            @Override
            public void onItemClick(int listPosition) {

            }

            // Removes a thumbnail and its file. A catch-all photo drops its otherData entry; a
            // checklist photo only clears the path on its item, so the item stays in the list and
            // can be shot again. Matching is by path string.
            @Override
            public void onDelete(int listPosition, AiPicturesBean item) {
                String deletePath = item.getUrl();
                boolean isOther = item.isOther();
                if (isOther) {
                    if (null != otherData) {
                        for (int i = 0; i < otherData.size(); i++) {
                            EmpSecurityCheckImagePo po = otherData.get(i);
                            String path = po.getImagePath();
                            if (deletePath.equals(path)) {
                                FileUtil.deleteFile(path);
                                otherData.remove(i);
                                // Steps back after a removal so the element shifted into slot i is
                                // checked too.
                                i--;
                            }
                        }
                    }
                } else {
                    if (null != myData) {
                        for (int i = 0; i < myData.size(); i++) {
                            EmpSecurityCheckImagePo po = myData.get(i);
                            String path = po.getImagePath();
                            if (deletePath.equals(path)) {
                                po.setImagePath(null);
                                FileUtil.deleteFile(path);
                            }
                        }
                    }
                }
                // listPosition must be the thumbnail's current index in the adapter list.
                mAiCameraImageAdapter.getList().remove(listPosition);
                mAiCameraImageAdapter.notifyDataSetChanged();
                setGvPhotoVisibility();
            }
        });
        recyclerview_photo.setAdapter(mAiCameraImageAdapter);


        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is forwarded to the host; without a listener nothing happens.
                if (null != myCameraListener) {
                    myCameraListener.activityFinish();
                }
            }
        });
        btnComplete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                completeLogic();
            }
        });
        // 拍照
        relativePhotograph.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses close together are dropped through ClickUtil.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                String typeName = myData.get(currentIndex).getImageRemark();
                if (isOther(typeName)) {
                    // The limit is looked up by the selected item's type, which initTabData set to
                    // the category code; without an entry there is no limit.
                    Integer maxSize = mMaxSizeMap.get(myData.get(mSecondTypeAdapter.getmSelectPositon()).getType().intValue() + "");
                    if (maxSize != null) {
                        // Allowed catch-all shots: 16 minus the configured value when it is
                        // positive, else 16. Example: a value of 4 allows 12, so with 12 catch-all
                        // thumbnails already in the strip the shot is refused.
                        Integer realySize = 16;
                        if (maxSize > 0) {
                            realySize = (16 - maxSize);
                            if (realySize > 16) {
                                realySize = 16;
                            }
                        }
                        int index = 0;
                        for (AiPicturesBean bean : mAiCameraImageAdapter.getList()) {
                            if (bean.isOther()) {
                                index++;
                            }
                        }
                        if (index >= realySize) {
                            Toast.makeText(mContext, "单场景拍照最多支持16张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                mSwitchCamera.setVisibility(View.INVISIBLE);
                mFlashLamp.setVisibility(View.INVISIBLE);
                machine.capture();
                // The shutter stays disabled until showPicture has stored the photo and restarted
                // the preview, so one press yields one photo.
                relativePhotograph.setClickable(false);

            }
        });

        mFlashLamp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From OFF (0x023) this gives LIGHT (0x024); from LIGHT it passes 0x024 and wraps
                // to OFF, so presses alternate between the two.
                type_flash++;
                if (type_flash > 0x024)
                    type_flash = TYPE_FLASH_OFF;
                setFlashRes();
            }
        });

        rlFlash.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flash bar toggles between OFF and LIGHT and swaps its own icon; setFlashRes
                // then updates the lamp icon and the camera.
                if (type_flash == TYPE_FLASH_OFF) {
                    type_flash = TYPE_FLASH_LIGHT;
                    imgFlash.setImageResource(R.mipmap.flash_open);
                } else {
                    type_flash = TYPE_FLASH_OFF;
                    imgFlash.setImageResource(R.mipmap.flash_close);
                }
                setFlashRes();
            }
        });
        mCaptureLayout = view.findViewById(R.id.capture_layout);
        mCaptureLayout.setDuration(duration);
        mCaptureLayout.setIconSrc(iconLeft, iconRight);
        mFoucsView = view.findViewById(R.id.fouce_view);
        // This view is the preview surface callback, so the camera opens in surfaceCreated and is
        // destroyed in surfaceDestroyed.
        mVideoView.getHolder().addCallback(this);
        mSwitchCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching camera restarts the preview on the same surface with the stored aspect
                // ratio.
                machine.swtich(mVideoView.getHolder(), screenProp);
            }
        });
        mCaptureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void takePictures() {
                mSwitchCamera.setVisibility(View.INVISIBLE);
                mFlashLamp.setVisibility(View.INVISIBLE);
                machine.capture();
            }

            @Override
            public void recordStart() {
                mSwitchCamera.setVisibility(View.INVISIBLE);
                mFlashLamp.setVisibility(View.INVISIBLE);
                machine.record(mVideoView.getHolder().getSurface(), screenProp);
            }
            // Shows the too-short hint and the switch and flash buttons, then calls
            // stopRecord(true, time) after 1500 minus time milliseconds. Example: a time of 600
            // delays the stop by 900 ms.
            @Override
            public void recordShort(final long time) {
                mCaptureLayout.setTextWithAnimation("录制时间过短");
                mSwitchCamera.setVisibility(View.VISIBLE);
                mFlashLamp.setVisibility(View.VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        machine.stopRecord(true, time);
                    }
                }, 1500 - time);
            }
            @Override
            public void recordEnd(long time) {
                machine.stopRecord(false, time);
            }
            @Override
            public void recordZoom(float zoom) {
                LogUtil.i("recordZoom");
                String zoomType = "";
                // Only OFF and LIGHT map to a flash string; any other mode passes an empty string.
                switch (type_flash) {
                    case TYPE_FLASH_OFF:
                        zoomType = "off";
                        break;
                    case TYPE_FLASH_LIGHT:
                        zoomType = "torch";
                        break;
                }
                machine.zoom(zoom, CameraInterface.TYPE_RECORDER, zoomType);
            }
            @Override
            public void recordError() {
                if (errorLisenter != null) {
                    errorLisenter.AudioPermissionError();
                }
            }
        });
        //确认 取消
        mCaptureLayout.setTypeLisenter(new TypeListener() {
            @Override
            public void cancel() {
                machine.cancle(mVideoView.getHolder(), screenProp);
            }
            @Override
            public void confirm() {
                machine.confirm();
            }
        });
        //左边回调按钮
        mCaptureLayout.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });
        //右边回调按钮
        mCaptureLayout.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {

                if (rightClickListener != null) {
                    rightClickListener.onClick();
                }
            }
        });
        // The orientation listener starts here and is then turned on and off by onStart and
        // onStop.
        mOrientationListener = new CameraOrientationListener(mContext);
        mOrientationListener.enable();
    }

    /**
     * Snapshots the selected category into mTypeCacheData, keyed by the code at the top row's
     * selected position. The lists are copied, but the copies hold the same item objects, so later
     * path changes on those items show in the snapshot too. With no thumbnails, an existing entry
     * for the category is removed, so completeLogic skips it and the next visit rebuilds its
     * lists.
     */
    private void setCacheData() {
        if (mAiCameraImageAdapter.getList().size() > 0) {
            Map<String, List> tempData = new HashMap<>();
            List<EmpSecurityCheckImagePo> myData = new ArrayList<>();
            myData.addAll(this.myData);
            List<EmpSecurityCheckImagePo> otherData = new ArrayList<>();
            otherData.addAll(this.otherData);
            tempData.put("myData", myData);
            tempData.put("otherData", otherData);
            List<AiPicturesBean> absolutePaths = new ArrayList<>();
            absolutePaths.addAll(mAiCameraImageAdapter.getList());
            tempData.put("absolutePaths", absolutePaths);
            mTypeCacheData.put(mTypeAdapter.getItem(mTypeAdapter.getmSelectPositon()).getCode() + "", tempData);
        } else if (mTypeCacheData.get(mTypeAdapter.getItem(mTypeAdapter.getmSelectPositon()).getCode() + "") != null) {
            mTypeCacheData.remove(mTypeAdapter.getItem(mTypeAdapter.getmSelectPositon()).getCode() + "");
        }
    }

    /**
     * True only for the catch-all item's remark; a null name gives false.
     */
    private boolean isOther(String typeName) {
        if ("其他".equals(typeName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断gv界面是否显示
     */
    private void setGvPhotoVisibility() {
        if (mAiCameraImageAdapter.getList().size() > 0) {
            recyclerview_photo.setVisibility(VISIBLE);
        } else {
            recyclerview_photo.setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = mVideoView.getMeasuredWidth();
        int height = mVideoView.getMeasuredHeight();
        // Only the first measurement sets the ratio, e.g. 1920 / 1080 gives about 1.78 for a
        // full-screen portrait preview; later layout changes do not update it.
        if (screenProp == 0) {
            screenProp = Float.valueOf(height) / Float.valueOf(width);
        }
    }

    /**
     * open Camera success callback
     */
    @Override
    public void cameraHasOpened() {
        // Called after doOpenCamera succeeds on the thread started in surfaceCreated; starts the
        // preview on this view's surface.
        CameraInterface.getInstance().doStartPreview(mVideoView.getHolder(), screenProp);
        SensorControler.getInstance();
    }

    public void onResume() {
        LogUtil.i("JCameraView onResume");
        // Resume order: reset the controls, register CameraInterface's sensor listener, hand it
        // the switch and flash buttons, then start the preview.
        resetState(CameraMachine.TYPE_DEFAULT);
        CameraInterface.getInstance().registerSensorManager(mContext);
        CameraInterface.getInstance().setSwitchView(mSwitchCamera, mFlashLamp);
        machine.start(mVideoView.getHolder(), screenProp);
    }

    public void onPause() {
        LogUtil.i("JCameraView onPause");
        stopVideo();
        // Pause stops any playback, hides the still image, marks the preview stopped and
        // unregisters the sensor; the camera itself is released in surfaceDestroyed.
        resetState(CameraMachine.TYPE_PICTURE);
        CameraInterface.getInstance().isPreview(false);
        CameraInterface.getInstance().unregisterSensorManager(mContext);
    }


    @Override
    public void onStart() {
        // onStart and onStop start and stop the SensorControler and the orientation listener
        // together.
        sensorControler.onStart();
        mOrientationListener.enable();
    }


    @Override
    public void onStop() {
        sensorControler.onStop();
        mOrientationListener.disable();
    }

    /**
     * surfaceView Callback
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.i("JCameraView SurfaceCreated");
        // Opening the camera runs off the UI thread; cameraHasOpened is the callback that then
        // starts the preview.
        new Thread() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(AiCameraView.this);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.i("JCameraView SurfaceDestroyed");
        CameraInterface.getInstance().doDestroyCamera();
    }

    /**
     * Consumes every touch, since it returns true. One finger down focuses at the tap; a
     * two-finger move zooms in steps of zoomGradient pixels of change in finger distance; lifting
     * a finger resets the pinch baseline.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (event.getPointerCount() == 1) {
                    //显示对焦指示器
                    setFocusViewWidthAnimation(event.getX(), event.getY());
                }
                if (event.getPointerCount() == 2) {
                    Log.i("CJT", "ACTION_DOWN = " + 2);
                }
                break;

            case MotionEvent.ACTION_UP:
                firstTouch = true;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1) {
                    firstTouch = true;
                }
                if (event.getPointerCount() == 2) {
                    //第一个手指
                    float point_1_X = event.getX(0);
                    float point_1_Y = event.getY(0);
                    //第二个手指
                    float point_2_X = event.getX(1);
                    float point_2_Y = event.getY(1);

                    // Distance between the two fingers in pixels.
                    float result = (float) Math.sqrt(Math.pow(point_1_X - point_2_X, 2) + Math.pow(point_1_Y - point_2_Y, 2));

                    if (firstTouch) {
                        firstTouchLength = result;
                        firstTouch = false;
                    }
                    // The cast applies before the division, so this is integer division of the
                    // distance change by zoomGradient. Example with zoomGradient 67: a change of
                    // 70 gives 1 and zooms, a change of -30 gives 0 and waits. After each zoom
                    // step firstTouch is set, so the next move records a new baseline.
                    if ((int) (result - firstTouchLength) / zoomGradient != 0) {
                        firstTouch = true;

                        String typeFlash = "";
                        switch (type_flash) {
                            case TYPE_FLASH_OFF:
                                typeFlash = "off";
                                break;
                            case TYPE_FLASH_LIGHT:
                                typeFlash = "torch";
                                break;
                        }
                        // The zoom amount passed is the raw change in finger distance, with the
                        // current flash mode mapped as in recordZoom.
                        machine.zoom(result - firstTouchLength, CameraInterface.TYPE_CAPTURE, typeFlash);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 对焦框指示器动画
     */
    private void setFocusViewWidthAnimation(float x, float y) {
        // Asks the machine to focus at the tap; the indicator is hidden once focus succeeds.
        machine.foucs(x, y, new CameraInterface.FocusCallback() {
            @Override
            public void focusSuccess() {
                mFoucsView.setVisibility(INVISIBLE);
            }
        });
    }

    private void updateVideoViewSize(float videoWidth, float videoHeight) {
        // Only landscape videos are resized, to the view's width and a proportional height,
        // centred. Example: a 1920×1080 video in a 1080-wide view gets a height of 607. Other
        // videos keep the current size.
        if (videoWidth > videoHeight) {
            int height = (int) ((videoHeight / videoWidth) * getWidth());
            LayoutParams videoViewParam;
            videoViewParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            videoViewParam.gravity = Gravity.CENTER;
            mVideoView.setLayoutParams(videoViewParam);
        }
    }

    public void setSaveVideoPath(String path) {
        CameraInterface.getInstance().setSaveVideoPath(path);
    }

    public void setJCameraLisenter(JCameraListener jCameraLisenter) {
        this.jCameraLisenter = jCameraLisenter;
    }

    public void setMyCameraListener(MyAiCameraListener listener) {
        this.myCameraListener = listener;
    }

    public void setErrorLisenter(ErrorListener errorLisenter) {
        this.errorLisenter = errorLisenter;
        CameraInterface.getInstance().setErrorLinsenter(errorLisenter);
    }

    public void setFeatures(int state) {
        this.mCaptureLayout.setButtonFeatures(state);
    }

    public void setMediaQuality(int quality) {
        CameraInterface.getInstance().setMediaQuality(quality);
    }


    /**
     * Returns the screen to shooting mode after a capture, recording or discard. TYPE_VIDEO stops
     * playback, deletes the recorded file and restarts the preview at full size; TYPE_PICTURE
     * hides the still image; TYPE_DEFAULT restores the full-size preview. Every type then shows
     * the switch and flash buttons and resets the capture layout.
     */
    @Override
    public void resetState(int type) {
        switch (type) {
            case CameraMachine.TYPE_VIDEO:
                stopVideo();    //停止播放
                FileUtil.deleteFile(videoUrl);    //删除视频文件

                mVideoView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                machine.start(mVideoView.getHolder(), screenProp);
                break;
            case CameraMachine.TYPE_PICTURE:
                mPhoto.setVisibility(INVISIBLE);
                break;

            case CameraMachine.TYPE_DEFAULT:
                mVideoView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                break;
        }
        mSwitchCamera.setVisibility(VISIBLE);
        mFlashLamp.setVisibility(VISIBLE);
        mCaptureLayout.resetCaptureLayout();
        // The current flash mode is applied to the camera again one second later; new Handler()
        // binds to the calling thread's Looper, so this must run on a thread that has one, such as
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setFlashRes();
            }
        }, 1000);
    }

    /**
     * Accepts a recording or photo: the result goes to jCameraLisenter when it is set, and a video
     * also restarts the preview.
     */
    @Override
    public void confirmState(int type) {
        switch (type) {
            case CameraMachine.TYPE_VIDEO:
                stopVideo();    //停止播放
                mVideoView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                machine.start(mVideoView.getHolder(), screenProp);
                if (jCameraLisenter != null) {
                    jCameraLisenter.recordSuccess(videoUrl, firstFrame);
                }
                break;
            case CameraMachine.TYPE_PICTURE:
                mPhoto.setVisibility(INVISIBLE);
                if (jCameraLisenter != null) {
                    jCameraLisenter.captureSuccess(captureBitmap);
                }
                break;
        }
        mCaptureLayout.resetCaptureLayout();
    }

    private Bitmap captureBitmap;
    private Bitmap firstFrame;

    /**
     * Builds the submission entry for one catch-all photo, tagged with the OTHER image type and
     * the selected category. The second setOrderSource call leaves the order source at 0.
     */
    private EmpSecurityCheckImagePo getOtherImagePo(String path) {
        EmpSecurityCheckImagePo po = new EmpSecurityCheckImagePo();
        po.setImagePath(path);
        po.setImageRemark(SecurityImageType.OTHER.getDescription());
        po.setType(photoType);
        String workOrderId = "";
        if (empSvcWorkOrderPo != null) {
            workOrderId = empSvcWorkOrderPo.getWorkOrderId() + "";
        }
        po.setWorkOrderId(workOrderId);
        po.setOrderSource(mOrderType);
        po.setSecondType(SecurityImageType.OTHER.getCode());
        po.setOrderSource(0);
        return po;
    }


    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        // FIT_XY for portrait shots and FIT_CENTER otherwise.
        if (isVertical) {
            mPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            mPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        captureBitmap = bitmap;
        // The returned path is what the item and thumbnail store, and what later replace and
        // delete steps compare against.
        String path = ViewDataUtils.saveBitmap(mContext, bitmap);

        addPicturesLogic(path);

        // After the photo is stored, the camera goes back to preview in the same order as
        // onResume.
        resetState(CameraMachine.TYPE_DEFAULT);
        CameraInterface.getInstance().registerSensorManager(mContext);
        CameraInterface.getInstance().setSwitchView(mSwitchCamera, mFlashLamp);
        machine.start(mVideoView.getHolder(), screenProp);
        // Re-enables the shutter that the photograph button disabled.
        relativePhotograph.setClickable(true);
        setGvPhotoVisibility();
    }

    private String videoUrl;

    @Override
    public void playVideo(Bitmap firstFrame, final String url) {
        videoUrl = url;
        this.firstFrame = firstFrame;
        // One player is reused across calls and reset before each new source.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        final MediaPlayer player = mMediaPlayer;
        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // prepare() blocks, which is why it runs on a worker thread, and playback
                    // starts from onPrepared and loops.
                    player.setDataSource(url);
                    player.setSurface(mVideoView.getHolder().getSurface());
                    player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            updateVideoViewSize(mp.getVideoWidth(), mp.getVideoHeight());
                        }
                    });

                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Starts only if this player is still the current one; if stopVideo
                            // released it and cleared the field before preparing finished, nothing
                            // plays.
                            if (mp == mMediaPlayer) {
                                mp.start();
                            }
                        }
                    });
                    player.setLooping(true);
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
        mThread.start();
    }

    @Override
    public void stopVideo() {
        // A playing player is stopped first; any existing player is then released.
        if (null != mMediaPlayer) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void setTip(String tip) {
        mCaptureLayout.setTip(tip);
    }

    @Override
    public void startPreviewCallback() {
        LogUtil.i("startPreviewCallback");
        // Draws the focus indicator near the top-left corner, half its own size in from the edges,
        // when the preview starts.
        handlerFoucs(mFoucsView.getWidth() / 2, mFoucsView.getHeight() / 2);
    }

    @Override
    public boolean handlerFoucs(float x, float y) {
        // Clamps the indicator so it stays fully on screen and above the capture controls; a point
        // below their top is ignored and returns false. Example with a 100-pixel indicator, a
        // 1080-pixel width and controls at 1500: a tap at (20, 30) draws at (50, 50), and one at
        // (1070, 1480) draws at (1030, 1450). The vertical clamps also use the indicator's width.
        if (y > mCaptureLayout.getTop()) {
            return false;
        }
        if (x < mFoucsView.getWidth() / 2) {
            x = mFoucsView.getWidth() / 2;
        }
        if (x > layout_width - mFoucsView.getWidth() / 2) {
            x = layout_width - mFoucsView.getWidth() / 2;
        }
        if (y < mFoucsView.getWidth() / 2) {
            y = mFoucsView.getWidth() / 2;
        }
        if (y > mCaptureLayout.getTop() - mFoucsView.getWidth() / 2) {
            y = mCaptureLayout.getTop() - mFoucsView.getWidth() / 2;
        }
        mFoucsView.setVisibility(VISIBLE);
        mFoucsView.setX(x - mFoucsView.getWidth() / 2);
        mFoucsView.setY(y - mFoucsView.getHeight() / 2);
        // The indicator shrinks to 0.6 of its size, then its alpha blinks three times. setDuration
        // on the set gives each animator 400 ms, and the alpha starts after the scale, so the
        // effect lasts about 800 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mFoucsView, "scaleX", 1, 0.6f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mFoucsView, "scaleY", 1, 0.6f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mFoucsView, "alpha", 1f, 0.4f, 1f, 0.4f, 1f, 0.4f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY).before(alpha);
        animSet.setDuration(400);
        animSet.start();
        return true;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }


    private void setFlashRes() {
        // Only OFF and LIGHT change the lamp icon and the camera's flash mode; other values leave
        // both unchanged.
        switch (type_flash) {
            case TYPE_FLASH_OFF:
                mFlashLamp.setImageResource(R.drawable.ic_flash_off);
                machine.flash("off");
                break;
            case TYPE_FLASH_LIGHT:
                mFlashLamp.setImageResource(R.drawable.ic_flash_on);
                machine.flash("torch");
                break;
        }
    }

    /**
     * Tracks device orientation snapped to 0, 90, 180 or 270; rememberOrientation copies the
     * current value so it can be read later through getRememberedNormalOrientation.
     */
    private class CameraOrientationListener extends OrientationEventListener {

        private int mCurrentNormalizedOrientation;
        private int mRememberedNormalOrientation;

        public CameraOrientationListener(Context context) {
            super(context, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // When the device lies flat the reading is unknown, and the last known orientation is
            // kept.
            if (orientation != ORIENTATION_UNKNOWN) {
                mCurrentNormalizedOrientation = normalize(orientation);
            }
        }

        /**
         * @param degrees Amount of clockwise rotation from the device's natural position
         * @return Normalized degrees to just 0, 90, 180, 270
         */
        private int normalize(int degrees) {
            // Rounds to the nearest quarter turn, with the 0 range wrapping across 360. Example:
            // 350 and 30 give 0, 100 gives 90, 226 gives 270.
            if (degrees > 315 || degrees <= 45) {
                return 0;
            }

            if (degrees > 45 && degrees <= 135) {
                return 90;
            }

            if (degrees > 135 && degrees <= 225) {
                return 180;
            }

            if (degrees > 225 && degrees <= 315) {
                return 270;
            }

            throw new RuntimeException("The physics as we know them are no more. Watch out for anomalies.");
        }

        public void rememberOrientation() {
            mRememberedNormalOrientation = mCurrentNormalizedOrientation;
        }

        public int getRememberedNormalOrientation() {
            return mRememberedNormalOrientation;
        }
    }

}
