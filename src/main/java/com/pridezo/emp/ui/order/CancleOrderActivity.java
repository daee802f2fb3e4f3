/*
 * Lets the user pick a cancellation reason for a work order (titled as non-completion in the
 * "after" scene), optionally type free text and attach photos, then cancels the order. Reasons
 * come from the order detail service with a trailing "其他" entry, and choosing that entry reveals
 * the text box; the button style follows canclePos and the text. With network, photos become
 * SvcOrderCancelImagePo records and are sent as JSON with any badge audio records, and
 * requestSuccess then records the cancel locally, deletes stored cancel images, syncs and
 * finishes. Without network, photos are saved on a background task, the cancel is recorded locally
 * and the page finishes at once.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.OrderBadgeAudioServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderCancelPhotoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderCancelPhotoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.OrderBadgeAudioService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcCancelRecordPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.OrderBadgeAudioPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderCancelImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderChangeReasonPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.ReasonType;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ChangeReasonAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.ui.workbench.badge.listener.BadgeConnectListener;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 取消订单页
 */
public class CancleOrderActivity extends BaseActivity implements RequestListener {
    /**
     * requestSuccess compares the callback url with this same constant to recognise the cancel
     * response.
     */
    private static final String URL_CANCEL_ORDER = "https://api.example/v1/order/cancelOrder";

    /**
     * These five views are assigned by CancleOrderActivity_ViewBinding, which reaches them
     * directly, so they are not private.
     */
    @BindView(R.id.lv_cancle_order)
    ListViewForScrollView listView;
    @BindView(R.id.restrictEditTextView)
    RestrictEditTextView restrictEditTextView;
    @BindView(R.id.btnCancleOrder)
    Button btnCancleOrder;
    @BindView(R.id.tv_cancle_order_desc)
    TextView tvCancleOrderDesc;
    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;
    private ChangeReasonAdapter changeReasonAdapter;
    /**
     * Index of the chosen reason in changeReasonAdapter's list; -1 means none chosen, which keeps
     * the button style disabled. onClick and updateOrderState index the list with it whenever the
     * text box is hidden.
     */
    private int canclePos = -1;
    /**
     * initByBundle overwrites this default with bundle.getInt("senceFlag"), which yields 0 if the
     * key is absent.
     */
    int senceFlag = SceneFlag.SCENE_FLAG_BEFORE.getCode();
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderDetailService iOrderDetailService;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Path the camera is told to write to, kept here because onActivityResult reads it back for
     * request 10067.
     */
    private String imagePath;
    IOrderCancelPhotoService orderCancelPhotoService;
    private SyncOrderUploadService syncOrderUploadService;
    /**
     * Path returned by the image viewer; empty or missing means the viewed image is removed.
     */
    String imgPath = "";
    /**
     * Keyed by the summary of stored cancel images that had no local path, so handleImageData can
     * reuse those records instead of compressing a file.
     */
    private Map<String, SvcOrderCancelImagePo> mImageData = new HashMap<String, SvcOrderCancelImagePo>();
    private OrderBadgeAudioService mOrderBadgeAudioService;
    // 选择图片的下标
    private int mSelectCamera;

    /**
     * initViewsAndEvents dereferences empSvcWorkOrderPo, so the launching bundle must carry it.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable(IntentKey.EMP_SVC_WORK_ORDER_PO);
        senceFlag = bundle.getInt("senceFlag");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_cancle;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The scene flag only changes the title and prompt text here; it also selects which
        // reasons are loaded.
        if (senceFlag == SceneFlag.SCENE_FLAG_AFTER.getCode()) {
            setTitleString("未完成");
            tvCancleOrderDesc.setText("原因");
        } else {
            setTitleString("取消");
            tvCancleOrderDesc.setText("请选择取消原因");
        }
        mOrderBadgeAudioService = (OrderBadgeAudioService) ServiceFactory.getService(OrderBadgeAudioServiceImpl.class);

        restrictEditTextView.setHint("说说其他原因");
        restrictEditTextView.setRestrictSize(200);
        restrictEditTextView.setBackgroundColor(R.color.white);
        changeReasonAdapter = new ChangeReasonAdapter(mContext);
        listView.setAdapter(changeReasonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The last adapter item is always the "其他" entry appended by cancelReasonData, so
                // only that choice shows the free-text box.
                canclePos = position;
                changeReasonAdapter.setsPosition(position);
                changeReasonAdapter.notifyDataSetChanged();

                if (changeReasonAdapter.getCount() - 1 == position) {
                    restrictEditTextView.setVisibility(View.VISIBLE);
                } else {
                    restrictEditTextView.setVisibility(View.GONE);
                }

                setButtonClickableSryleLogic();
            }
        });

        // Runs after the adapter is created because it adds the reasons to changeReasonAdapter.
        cancelReasonData();

        // Every edit re-runs the button check, so with "其他" chosen the style switches as the text
        // becomes empty or non-empty.
        restrictEditTextView.getmEt().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setButtonClickableSryleLogic();
            }
        });
        btnCancleOrder.setOnClickListener(this);
        // Starts non-clickable; afterwards only the style set by setButtonClickableSryleLogic
        // changes.
        btnCancleOrder.setClickable(false);

        ilayout_no_install_device_img.setShowDelete(true);
        ilayout_no_install_device_img.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
            @Override
            public void onAdderClick() {

                // 调系统相机
                systemCameraUtil.setCAMERA_RESULT(10067);
                // The camera result carries no path, so the target path is built here from the
                // pictures root plus a new photo name and stored in imagePath.
                imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
                // 启动系统相机
                systemCameraUtil.intentSystemCamera(imagePath, null, CancleOrderActivity.this);
            }
        });

        // Any add or remove of a photo re-runs the button check.
        ilayout_no_install_device_img.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {

            @Override
            public void onRemove(String path) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onAdd(String path) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onAddList(List<String> pathList) {
                setButtonClickableSryleLogic();
            }
        });

        // 点击查看大图事件监听
        ilayout_no_install_device_img.setOnSelectedListener(new OnSelectedListener() {

            @Override
            public void onSelected(int position) {
                // Stores the tapped index so onActivityResult knows which entry to replace or
                // drop, then opens DeviceHiddenImageActivity on that path with request code 10083.
                mSelectCamera = position;
                if (ilayout_no_install_device_img.getPathList() != null && ilayout_no_install_device_img.getPathList().size() > 0) {
                    bigPicBeanArrayList = new ArrayList<String>();
                    for (String data : ilayout_no_install_device_img.getPathList()) {
                        bigPicBeanArrayList.add(data);
                    }
                    Intent intent = new Intent(mContext, DeviceHiddenImageActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("image", bigPicBeanArrayList.get(position));
                    intent.putExtras(bundle);
                    ((Activity) mContext).startActivityForResult(intent, 10083);
                }

            }
        });
        // 设置每一个图片尺寸，图片之间的距离
        ilayout_no_install_device_img.setColumns(4, 20, 5, 5, 0);
        // 设置图片个数
        ilayout_no_install_device_img.setRestrictCount(8);

        // Shows images stored earlier for this order: an entry with a local path shows that path,
        // one without shows its summary and is kept in mImageData under it. E.g. stored {path
        // "/a.jpg"} and {path "", summary "S1"} give display ["/a.jpg", "S1"] and mImageData {"S1"
        // → second record}.
        orderCancelPhotoService = new OrderCancelPhotoServiceImpl(this);
        List<SvcOrderCancelImagePo> list = orderCancelPhotoService.findCancelImages(empSvcWorkOrderPo.getWorkOrderId() + "");
        if (list != null && list.size() > 0) {
            bigPicBeanArrayList = new ArrayList<String>();
            for (SvcOrderCancelImagePo imgPo : list) {
                if (!TextUtils.isEmpty(imgPo.getImagePath())) {
                    bigPicBeanArrayList.add(imgPo.getImagePath());
                } else {
                    bigPicBeanArrayList.add(imgPo.getImageSummary());
                    mImageData.put(imgPo.getImageSummary(), imgPo);
                }
            }
            ilayout_no_install_device_img.setData(bigPicBeanArrayList);
        }

        // Only when the user's workBadge is 1: hand this activity to BadgeControl, mark order
        // stop, connect, and on a successful connect stop audio 500 ms later via a Handler bound
        // to the thread running this method.
        if(BaseApplication.getInstance().getUserBean().workBadge == 1){
            Handler handler = new Handler();
            BadgeControl.getInstance().setContext(this);
            BadgeControl.getInstance().setIsOrderStop(true);
            BadgeControl.getInstance().setBadgeConnectListener(new BadgeConnectListener() {
                @Override
                public void onComplete(boolean connectSuccess) {
                    if (connectSuccess){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BadgeControl.getInstance().stopAudio();
                            }
                        },500);
                    }
                }
            });
            BadgeControl.getInstance().startConnect();
        }
    }

    /**
     * Copy of the displayed image paths; the viewer result edits it by index and pushes it back
     * into the layout.
     */
    ArrayList<String> bigPicBeanArrayList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera shots are accepted only on RESULT_OK for request 10067.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10067:
                    ilayout_no_install_device_img.addImageByPath(imagePath);
                    break;
            }
        }
        // This checks the result code, not the request code. E.g. list [A,B,C] with mSelectCamera
        // 1: imgPath "D" gives [A,D,C], an empty imgPath gives [A,C].
        if (resultCode == 10083) {
            imgPath = "";
            if (intent != null) {
                imgPath = intent.getStringExtra("imgPath");
            }
            if (TextUtils.isEmpty(imgPath)) {
                bigPicBeanArrayList.remove(mSelectCamera);
            } else {
                bigPicBeanArrayList.remove(mSelectCamera);
                bigPicBeanArrayList.add(mSelectCamera, imgPath);
            }
            ilayout_no_install_device_img.setData(bigPicBeanArrayList);
            ilayout_no_install_device_img.notifyDataSetChanged();
        }
    }

    /**
     * Keeps input order: a path found in mImageData reuses that record, otherwise the file is
     * compressed with a limit of 1000 and a new type-1 record gets the original path, compressed
     * path and a summary computed from the compressed file. An exception on one path is printed
     * and that path is skipped, so the result can be shorter than strs.
     */
    public List<SvcOrderCancelImagePo> handleImageData(String[] strs, Map<String, SvcOrderCancelImagePo> mImageData) {
        List<SvcOrderCancelImagePo> list = new ArrayList<SvcOrderCancelImagePo>();
        for (String path : strs) {
            try {
                if (mImageData.get(path) != null) {
                    list.add(mImageData.get(path));
                } else {
                    String bigPath = PictureUtil.getCompressedImagePath(path, "", 1000);

                    SvcOrderCancelImagePo imgPo = new SvcOrderCancelImagePo();
                    imgPo.setImagePath(path);
                    imgPo.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
                    imgPo.setImagePathCompressed(bigPath);
                    imgPo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(bigPath));
                    imgPo.setType(1);
                    list.add(imgPo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 获取的数据
     */
    private void cancelReasonData() {
        // 初始化
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);

        // Loads reasons for the current scene and the cancel reason type; the list is then
        // extended in place.
        List<SvcOrderChangeReasonPo> reasonlist = iOrderDetailService.getChangeReasonList(senceFlag, ReasonType.REASON_TYPE_CANCLE.getCode(), 1);

        // 添加其他
        SvcOrderChangeReasonPo otherPo = new SvcOrderChangeReasonPo();
        otherPo.setReasonName("其他");
        otherPo.setReasonType(ReasonType.REASON_TYPE_CHANGE.getCode());
        otherPo.setSceneFlag(SceneFlag.SCENE_FLAG_BEFORE.getCode());
        // Appended last, which the item click relies on to tell the free-text case; it carries the
        // change reason type and the before-scene code whatever the current scene.
        reasonlist.add(reasonlist.size(), otherPo);
        changeReasonAdapter.addListBottom(reasonlist);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnCancleOrder:
                // Clicks on this button within 3000 ms of the previous one are ignored.
                if (ClickUtil.isFastDoubleClick(R.id.btnCancleOrder, 3000)) {
                    return;
                }
                if (empSvcWorkOrderPo != null) {
                    if (NetStateUtil.checkNet(this)) {
                        CustomProgress.openprogress(this);
                        String changeReason = "";
                        int reasonLabelNo = 0;
                        // A typed reason is sent with label number 0; otherwise the chosen entry's
                        // id and name are sent.
                        if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                            changeReason = restrictEditTextView.getText();
                        } else {
                            reasonLabelNo = changeReasonAdapter.getList().get(canclePos).getOrderChangeReasonId();
                            changeReason = changeReasonAdapter.getList().get(canclePos).getReasonName();
                        }

                        // data stays null when no images exist; badge audio stays an empty string
                        // when there are no records.
                        List<SvcOrderCancelImagePo> mOrderCancelImageList = this.handleImageData(ilayout_no_install_device_img.getPathList().toArray(new String[]{}), mImageData);
                        String data = null;
                        if (mOrderCancelImageList != null && mOrderCancelImageList.size() > 0) {
                            data = JSON.toJSONString(mOrderCancelImageList);
                        }

                        String mOrderBadgeAudioPos = "";
                        List<OrderBadgeAudioPo> orderBadgeAudioPo = mOrderBadgeAudioService.getDataByWorkId(empSvcWorkOrderPo.getWorkOrderId() + "");
                        if (orderBadgeAudioPo != null && orderBadgeAudioPo.size() > 0) {
                            mOrderBadgeAudioPos = JSON.toJSONString(orderBadgeAudioPo);
                        }
                        CustomProgress.openprogress(mContext);
                        // This activity is the listener, so the outcome arrives in requestSuccess
                        // or requestFail.
                        HttpRequestHelper.getInstance().cancelOrder(URL_CANCEL_ORDER, this, TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderId(), String.valueOf(reasonLabelNo), changeReason, data,mOrderBadgeAudioPos ,this);
                    } else {
                        // The image task runs in the background while updateOrderState, the event
                        // and finish run immediately without waiting for it.
                        new CompassImageAsyncTask().execute(ilayout_no_install_device_img.getPathList().toArray(new String[]{}));
                        this.updateOrderState();
                        EventBus.getDefault().post(new EventCenter<Integer>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Acts only when a local state exists and is not already cancelled. Builds the cancel record
     * from the same reason source as onClick, stores it, then restores material inventory; an
     * inventory failure is printed and ignored.
     */
    private void updateOrderState() {
        Integer integer = iOrderDetailService.findWorkOrderStateById(empSvcWorkOrderPo.getWorkOrderId());
        if (integer != null) {
            if (!integer.equals(OrderStatus.ORDER_CANCLE.code())) {
                EmpSvcCancelRecordPo cancelPo = new EmpSvcCancelRecordPo();
                cancelPo.setWorkOrderId(empSvcWorkOrderPo.getWorkOrderId());
                if (restrictEditTextView.getVisibility() == View.VISIBLE) {
                    cancelPo.setCancelReason(restrictEditTextView.getText());
                } else {
                    cancelPo.setCancelReasonLabelNo((changeReasonAdapter.getList().get(canclePos).getOrderChangeReasonId()));
                    cancelPo.setCancelReason(changeReasonAdapter.getList().get(canclePos).getReasonName());
                }
                cancelPo.setSenceFlag(senceFlag);
                iOrderDetailService.executeCancelOrder(cancelPo);

                IEmpMaterialService materialService = (IEmpMaterialService) ServiceFactory.getService(EmpMaterialServiceImpl.class);
                try {
                    materialService.restoreInventory(empSvcWorkOrderPo.getWorkOrderId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Disabled until a reason is chosen; with "其他" chosen (text box visible) it is enabled only
     * for non-empty text; any other reason enables it.
     */
    private void setButtonClickableSryleLogic() {
        if (canclePos == -1) {
            ViewDataUtils.setButtonClickableStyleRadius45_00a2d0(mContext, btnCancleOrder, false);
        } else if (restrictEditTextView.getVisibility() == View.VISIBLE) {
            if (restrictEditTextView.getText().length() > 0) {
                ViewDataUtils.setButtonClickableStyleRadius45_00a2d0(mContext, btnCancleOrder, true);
            } else {
                ViewDataUtils.setButtonClickableStyleRadius45_00a2d0(mContext, btnCancleOrder, false);
            }
        } else {
            ViewDataUtils.setButtonClickableStyleRadius45_00a2d0(mContext, btnCancleOrder, true);
        }

    }

    @Override
    public void requestSuccess(String url, String json, String errorMsg) {
        // Responses for other URLs are ignored here.
        if (URL_CANCEL_ORDER.equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(CancleOrderActivity.this, errorMsg);
            updateOrderState();
            if (syncOrderUploadService == null)
                syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
            if (orderCancelPhotoService == null) {
                orderCancelPhotoService = new OrderCancelPhotoServiceImpl(this);
            }
            // A BusinessException from deleting images or syncing is printed, and the page still
            // posts the event and finishes.
            try {
                orderCancelPhotoService.deleteImageById(empSvcWorkOrderPo.getWorkOrderId());
                syncOrderUploadService.syncOrderOperation(empSvcWorkOrderPo.getWorkOrderId(),false,false);
            } catch (BusinessException e) {
                e.printStackTrace();
            }

            EventBus.getDefault().post(new EventCenter<Integer>(EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT));
            CancleOrderActivity.this.finish();
        }
    }

    /**
     * Reacts to any URL by closing progress and showing the message, leaving the page open so the
     * user can submit again.
     */
    @Override
    public void requestFail(String url, String json, int what, String errorMsg) {
        CustomProgress.closeprogress();
        ToastAlone.showToastShort(CancleOrderActivity.this, errorMsg);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BadgeControl is a singleton given this activity as context in initViewsAndEvents, so it
        // is told when the activity goes away.
        BadgeControl.getInstance().exitAct();

    }


    /**
     * Shows progress, builds records through handleImageData (including compression) off the main
     * thread, stores them with saveCancelImages, and always returns null.
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private int imageFlagComp = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            orderCancelPhotoService.saveCancelImages(handleImageData(strings, mImageData));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            CustomProgress.closeprogress();
        }
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }


}
