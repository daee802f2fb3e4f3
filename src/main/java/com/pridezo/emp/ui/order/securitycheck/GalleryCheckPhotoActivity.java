/*
 * Shows and saves the photos of one photo type for a security-check work order, working on the
 * PhotoGallery's photoInfos list, whose last entry is treated as an empty take-photo slot. Photos
 * come from the launching bundle, a camera result, a multi-select result or a re-shoot event.
 * Camera shots are watermarked, compressed and given a summary on a pool thread, then inserted on
 * the main thread. On commit, type 4 rewrites the outdoor wall images for mHouseId at once. Other
 * types finish compressing on a pool thread and store the images through SecurityCheckNewService,
 * then either return the list to the caller in supplement mode or let the presenter handle meter
 * position and AI results before closing.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.outdoorsmeter.impl.OutDMasterScreenServiceImpl;
import com.pridezo.bussinesslogic.outdoorsmeter.service.OutDMasterScreenService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.PhotoGallery;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.contract.GalleryCheckPhotoMerchantContract;
import com.pridezo.emp.ui.order.presenter.GalleryCheckPhotoMerchantPresenter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GalleryCheckPhotoActivity extends BaseActivity implements GalleryCheckPhotoMerchantContract.View {
    @BindView(R.id.photo_gallery)
    PhotoGallery photoGallery;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Selects the title and the commit path: 1, 2, 3, 4 and 6 set titles, 1 also drives uploads
     * and AI ids, and 4 saves outdoor wall images instead of security-check images.
     */
    int photoType;
    private String mWorkNo;
    private String mHouseId = "";
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    /**
     * Also picks the watermark address: 0 uses getAddress, any other value uses getDetailAddress.
     */
    private int mOrderType;//0 日常 1户表
    /**
     * Set only when mOrderType is 0, from whether mWorkNo is empty; for other order types it stays
     * null when passed to PhotoGallery.setPhotoType.
     */
    private String orderType_zg;
    /**
     * Read from the bundle and forwarded to the gallery only when it is not zero.
     */
    private int currentPhotoPosition;//当前已选第几个图片
    private GalleryCheckPhotoMerchantContract.Presenter mPresenter;


    /**
     * When true, commit skips the database save and the AI-id bookkeeping, and returns the image
     * list to the caller with result code 10053.
     */
    private boolean isSupplement = false;
    SecurityCheckNewService securityCheckNewService = null;
    /**
     * Images already stored for this type; copied into the gallery at start, and again at the head
     * of the list whenever setImgListData rebuilds it.
     */
    List<SecurityCheckImagePo> securityCheckImagePos = null;
    /**
     * A single camera path from the caller; when present it is handled as if request 10026 had
     * just returned.
     */
    private String imageP;
    private ArrayList<String> imgPaths = new ArrayList<>();//多选图片
    /**
     * View-only flag: handed to the gallery and used to hide the commit button.
     */
    private boolean isSee = false;


    @Override
    protected void initByBundle(Bundle bundle) {
        photoType = bundle.getInt("photo_type");
        mOrderType = bundle.getInt("mOrderType");
        mWorkNo = bundle.getString("mWorkNo");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("workOrderPo");
        // Unchecked cast: the caller must put a List of SecurityCheckImagePo under this key, or
        // null.
        securityCheckImagePos = (List<SecurityCheckImagePo>) bundle.getSerializable("SecurityCheckImagePos");
        imageP = bundle.getString("imagePath");//单张拍照
        // Null when the key is absent, which the check before setImgListData allows for.
        imgPaths = bundle.getStringArrayList("imgPaths");//多张
        isSupplement = bundle.getBoolean("supplement", false);//补拍照标识
        mHouseId = bundle.getString("mHouseId", "");//安检户表，业务户号ID
        currentPhotoPosition = bundle.getInt("position", 0);
        isSee = bundle.getBoolean("isSee", false);//不能删除
    }

    @Override
    protected void initViewsAndEvents() {
        // Types not listed here, such as 5, keep the default title.
        if (photoType == 1) {
            setTitleString("燃气表");
        } else if (photoType == 2) {
            setTitleString("现场全景");
        } else if (photoType == 3) {
            setTitleString("其他位置");
        } else if (photoType == 4) {
            setTitleString("燃气表");
        } else if (photoType == 6) {
            setTitleString("现场情况");
        }

        if (mOrderType == 0) {
            if (TextUtils.isEmpty(mWorkNo)) {
                orderType_zg = "专项单";
            } else {
                orderType_zg = "日常单";
            }
        }
        mPresenter = new GalleryCheckPhotoMerchantPresenter(this, this);
        // Hands the order type, photo type and work order to the presenter, which later handles
        // uploads, AI ids and meter position.
        mPresenter.setData(mOrderType, photoType, empSvcWorkOrderPo);

        // Letting the ScrollView take focus before its children, and requesting focus on every
        // touch, pulls focus off a focused child input when the user touches the scroll area;
        // returning false leaves the touch for normal scrolling.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });
        // Creating the list when absent lets the addAll below and every later add or clear run.
        if (photoGallery.photoInfos == null) {
            photoGallery.photoInfos = new ArrayList<>();
        }
        //防止出现空指针异常
        if (securityCheckImagePos == null) {
            securityCheckImagePos = new ArrayList<>();
        }

        photoGallery.isSee = isSee;
        // photoInfos is the single list shared by display, camera insertion, multi-select and
        // commit.
        photoGallery.photoInfos.addAll(securityCheckImagePos);

        securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl.class);
        photoGallery.setPhotoType(orderType_zg, mWorkNo, photoType, this, new DeleteLPhotoistener() {
            @Override
            public void delete(String imageSummary) {
            }
        });
        if (currentPhotoPosition != 0) {
            photoGallery.setCurrentPhotoPosition(currentPhotoPosition);
        }
        // Redraws the gallery from photoInfos; every change to that list is followed by a setData
        // call.
        photoGallery.setData();
        photoGallery.setPhotoGalleryListener(new PhotoGallery.PhotoGalleryListener() {
            @Override
            public void checkImage(int imagePosition) {
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", imagePosition);
                bundle.putBoolean("isSee", false);
                List<String> urls = new ArrayList<>();
                for (SecurityCheckImagePo po : photoGallery.photoInfos) {
                    if (!TextUtils.isEmpty(po.getImagePath())) {
                        urls.add(po.getImagePath());
                    } else {
                        if (!TextUtils.isEmpty(po.getImageSummary())) {
                            urls.add(po.getImageSummary());
                        }
                    }
                }
                bundle.putSerializable("image_urls", (Serializable) urls);
                readyGo(ImageViewActivity.class, bundle);
            }
        });
        btnCommit.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, GalleryCheckPhotoActivity.class);
            // Type 4 saves on the calling thread and shows no progress dialog.
            if (photoType == 4) {
                //表位置保存
                List<OutdoorWallWatchImgPo> listPo = new ArrayList<>();
                // Only entries with a local path are saved; summary-only entries and the blank
                // slot are left out.
                for (SecurityCheckImagePo po : photoGallery.photoInfos) {
                    if (!TextUtils.isEmpty(po.getImagePath())) {
                        OutdoorWallWatchImgPo outPo = new OutdoorWallWatchImgPo();
                        outPo.setHousePropertyId(mHouseId);
                        outPo.setImagePath(po.getImagePath());
                        listPo.add(outPo);
                    }
                }
                OutDMasterScreenService outDMasterScreenService = (OutDMasterScreenService) ServiceFactory.getService(OutDMasterScreenServiceImpl.class);
                //先删除重新保存
                outDMasterScreenService.deleteByHousePropertyId(mHouseId);
                // Because everything for the house id was deleted first, the stored set afterwards
                // is exactly listPo, so photos removed in the gallery are gone too.
                outDMasterScreenService.addOutDoorsImag(listPo);
                setResult(RESULT_OK);
                finish();
            } else {
                try {
                    // The dialog is closed by whichever of the two main-thread posts below runs.
                    CustomProgress.openprogress(GalleryCheckPhotoActivity.this);
                    //新增壓縮圖片並且獲取文件id
                    ThreadManager.getThreadProxyPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // AI image ids to keep, keyed by local path; they replace the
                                // presenter's map only after a successful non-supplement save.
                                Map<String, String> map = new HashMap<>();
                                // over a copy: the blank slot at the end is removed from the list on the way
                                for (SecurityCheckImagePo po : new ArrayList<>(photoGallery.photoInfos)) {
                                    // Blank entries are removed from the shared list itself, so
                                    // the saved and returned lists hold no take-photo slot.
                                    if (StringUtils.isEmpty(po.getImagePath()) && StringUtils.isEmpty(po.getImageSummary())) {
                                        photoGallery.photoInfos.remove(po);
                                        continue;
                                    }
                                    if (!TextUtils.isEmpty(po.getImagePath())) {
                                        //获取文件id
                                        if (TextUtils.isEmpty(po.getImageSummary())) {
                                            WatermarkBean watermarkBean = new WatermarkBean();
                                            if (empSvcWorkOrderPo != null) {
                                                //设置水印客户地址
                                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                                if (mOrderType == 0) {
                                                    watermarkBean.address = empSvcWorkOrderPo.getAddress();
                                                } else {
                                                    watermarkBean.address = empSvcWorkOrderPo.getDetailAddress();
                                                }
                                            }
                                            //设置水印时间
                                            watermarkBean.time = DateUtil.getCurrentTime();
                                            // The watermark path uses the entry's own work order
                                            // id rather than the one from the work order object.
                                            String path = PictureUtil.getCompressPath(po.getImagePath(), po.getWorkOrderId(), watermarkBean, 1000);
                                            po.setImagePathCompressed(path);
                                            String summary = ImageFileIdUtil.getSummaryByPath2(path);
                                            po.setImageSummary(summary);
                                            po.setCommitTime(new Date());
                                        }

                                        //燃气表需要保留AI识别的图片id
                                        if (photoType == 1) {
                                            //补拍照不需要
                                            if (!isSupplement) {
                                                if (!TextUtils.isEmpty(po.getImagePath())) {
                                                    // Only paths for which the presenter already holds
                                                    // an AI id are carried over; the rest are dropped
                                                    // when the map is replaced.
                                                    if (mPresenter.getAiImageId().get(po.getImagePath()) != null) {
                                                        map.put(po.getImagePath(), mPresenter.getAiImageId().get(po.getImagePath()));
                                                    }
                                                }
                                            }
                                        }


                                    }
                                }
                                // In supplement mode nothing is written here; the caller receives
                                // the list instead.
                                if (!isSupplement) {
                                    // Stores every remaining photoInfos entry under this order
                                    // type, photo type and work order id.
                                    securityCheckNewService.addSecurityCheckImage(photoGallery.photoInfos, mOrderType, photoType, "" + empSvcWorkOrderPo.getWorkOrderId());
                                    if (photoType == 1) {
                                        //保存临时图片id
                                        mPresenter.getAiImageId().clear();
                                        mPresenter.getAiImageId().putAll(map);
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure in compressing or saving is reported once on the
                                // main thread and returns before the success post, so the screen
                                // stays open for another try.
                                e.printStackTrace();
                                WUtil.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            CustomProgress.closeprogress();
                                            ToastAlone.showToastShort(GalleryCheckPhotoActivity.this, "保存图片失败");
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                });
                                return;
                            }
                            // Closing the dialog, setting the result and finishing are UI work, so
                            // they are posted to the main thread.
                            WUtil.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        CustomProgress.closeprogress();
                                        if (isSupplement) {
                                            //回传
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            List<SecurityCheckImagePo> list = photoGallery.photoInfos;
                                            bundle.putSerializable("list", (Serializable) list);
                                            //传递图片类型
                                            bundle.putInt("type", photoType);
                                            intent.putExtras(bundle);
                                            // The caller reads result code 10053, with the image
                                            // list under key list and the photo type under key
                                            // type.
                                            setResult(10053, intent);
                                            finish();
                                        } else {
                                            //保存放仪表的位置
                                            if (photoType == 1) {
                                                mPresenter.saveMeterPosition();
                                            }
                                            //燃气表开启AI识别时获取识别结果
                                            if (photoType == 1 && mPresenter.isOpenAiTableSteelGrade()) {
                                                mPresenter.getAiImageResult(new ArrayList<>(mPresenter.getAiImageId().values()));
                                            } else {
                                                // In the other cases, SECURITY_CHANGE_NUM is posted
                                                // with the photo type as text, then the screen
                                                // closes.
                                                EventBus.getDefault().post(new EventCenter<>(EventCode.SECURITY_CHANGE_NUM, photoType + ""));
                                                finish();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MethodInfo.onClickEventEnd();
        });
        // A single path takes priority over a list of paths.
        if (StringUtils.isNotEmpty(imageP)) {
            photoGallery.imagePath = imageP;

            // Calling onActivityResult directly reuses the camera branch, which reads the
            // imagePath set just above; the re-shoot flag and position come from the gallery's
            // current state.
            onActivityResult(10026, RESULT_OK, null);
        } else if (imgPaths != null && imgPaths.size() > 0) {
            setImgListData(imgPaths);
        }
        setButtonClickableSryleLogic();
        if (isSee) {
            btnCommit.setVisibility(View.GONE);
        } else {
            btnCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10026) {
                setCameraImage(photoGallery.imagePath, photoGallery.isAgainP, photoGallery.currentPhotoPosition);
            } else if (requestCode == 10051 && data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                setImgListData(paths);
            }
        }
        setButtonClickableSryleLogic();
    }

    /**
     * @param photoUrl   拍照得到的图片路径
     * @param isAgainP   是否是重拍
     * @param imgncsPos2 重拍时被替换图片的位置
     */
    private void setCameraImage(final String photoUrl, final boolean isAgainP, final int imgncsPos2) {

        // An empty path adds nothing.
        if (TextUtils.isEmpty(photoUrl)) {
            return;
        }
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                // Empty work id used when there is no work order.
                String workId = "";
                SecurityCheckImagePo po = new SecurityCheckImagePo();
                // If compression or summary fails, the photo is still added with its local path
                // and no summary, so commit compresses it again.
                try {
                    WatermarkBean watermarkBean = new WatermarkBean();
                    if (empSvcWorkOrderPo != null) {
                        //设置水印客户地址
                        watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                        if (mOrderType == 0) {
                            watermarkBean.address = empSvcWorkOrderPo.getAddress();
                        } else {
                            watermarkBean.address = empSvcWorkOrderPo.getDetailAddress();
                        }
                    }
                    //设置水印时间
                    watermarkBean.time = DateUtil.getCurrentTime();
                    // Without a work order, the compressor gets an empty id and the watermark
                    // carries only the time.
                    String path = PictureUtil.getCompressPath(photoUrl, empSvcWorkOrderPo == null ? "" : empSvcWorkOrderPo.getWorkOrderId() + "", watermarkBean, 1000);
                    po.setImagePathCompressed(path);
                    String summary = ImageFileIdUtil.getSummaryByPath2(path);
                    po.setImageSummary(summary);
                    po.setCommitTime(new Date());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                po.setImagePath(photoUrl);
                po.setType(photoType);
                po.setWorkOrderId(empSvcWorkOrderPo == null ? workId : empSvcWorkOrderPo.getWorkOrderId() + "");
                po.setOrderSource(mOrderType);
                // The list change, redraw, media scan and upload run on the main thread.
                // Only type 1 uploads.
                WUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A re-shoot replaces the entry at imgncsPos2 in place and keeps its
                        // remark; the index must be valid for the current list.
                        if (isAgainP) {
                            //删除旧的，插入新的
                            SecurityCheckImagePo oldSecuirity = photoGallery.photoInfos.get(imgncsPos2);
                            po.setImageRemark(oldSecuirity.getImageRemark());
                            photoGallery.photoInfos.remove(oldSecuirity);

                            photoGallery.photoInfos.add(imgncsPos2, po);
                        } else {
                            //因为最后一个是 显示拍照的分界点，空的 SecurityCheckImagePo()
                            photoGallery.currentPhotoPosition = photoGallery.photoInfos.size() - 1;
                            // Example: with [A, B, blank], currentPhotoPosition becomes 2 and the
                            // photo goes in at index 2, giving [A, B, new, blank]. An empty list
                            // has no slot, so the photo is appended and the position is left at
                            // -1.
                            if (photoGallery.photoInfos.size() == 0) {
                                photoGallery.photoInfos.add(po);
                            } else {
                                photoGallery.photoInfos.add(photoGallery.photoInfos.size() - 1, po);
                            }
                        }
                        photoGallery.setData();
                        // Broadcasts a media scan of the original shot, not the compressed copy.
                        galleryAddPic(photoUrl);
                        if (photoType == 1) {
                            // Only meter photos are sent to the presenter for upload.
                            mPresenter.uploadImage(photoUrl, "");
                        }
                    }
                });
            }
        });
    }

    //多张
    private void setImgListData(List<String> imgPaths) {
        // Rebuilds the list as stored images, then each picked path, then a new blank slot, with
        // currentPhotoPosition on the last picked photo. Example: 2 stored and 3 picked give 6
        // entries and position 4.
        if (imgPaths != null) {
            photoGallery.photoInfos.clear();
            if (securityCheckImagePos != null) {
                photoGallery.photoInfos.addAll(securityCheckImagePos);
            }
            for (String path : imgPaths) {
                SecurityCheckImagePo po = new SecurityCheckImagePo();
                po.setImagePath(path);
                po.setType(photoType);
                po.setWorkOrderId(empSvcWorkOrderPo == null ? "" : empSvcWorkOrderPo.getWorkOrderId() + "");
                po.setOrderSource(mOrderType);
                photoGallery.photoInfos.add(po);
            }
            photoGallery.currentPhotoPosition = photoGallery.photoInfos.size() - 1;
            photoGallery.photoInfos.add(new SecurityCheckImagePo());
            if (photoType == 1) {
                // For meter photos only the first picked path is uploaded.
                mPresenter.uploadImage(imgPaths.get(0), "");
            }
        }
        // Redraws even when imgPaths is null.
        photoGallery.setData();
    }

    /**
     * 根据摘要删除安检照片
     *
     * @param summary
     * @param workOrderNo
     */
    public void deletePhotoBySummary(String summary, String workOrderNo) {
        // Uses the service set in initViewsAndEvents, so it must not be called before that method
        // has run.
        securityCheckNewService.deleteCheckInfoPhotoBySummary(summary, workOrderNo);
    }

    /**
     * 把本地图片保存到本地相册
     */
    public void galleryAddPic(String photoPath) {
        // A file URI with the media-scanner broadcast registers the file with the device's media
        // store so gallery apps list it.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * 事件监听回调处理
     *
     * @param event
     */
    @Override
    protected void hasEventComming(EventCenter event) {
        // Events arrive because needsBindEventBus returns true. Delete events carry the position
        // to remove; re-shoot events carry an ImageViewBean whose path and position go through
        // setCameraImage in replace mode.
        if (event != null) {
            if (event.getEventCode() == EventCode.IMAGE_CODE_DELETE) {
                //图片删除，位置重新排列
                photoGallery.deleteImage((Integer) event.getData());
            } else if (event.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
                //再次拍照
                ImageViewBean imageViewBean = (ImageViewBean) event.getData();
                setCameraImage(imageViewBean.getImagePath(), true, imageViewBean.getPosition());
            }
        }
    }

    /**
     * 设置按钮是否可以点击
     */
    private void setButtonClickableSryleLogic() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gallery_check_photo;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returning true subscribes the screen to the event bus, which hasEventComming relies on.
        return true;
    }

    /**
     * Callback type passed to PhotoGallery.setPhotoType for deletions.
     */
    public interface DeleteLPhotoistener {
        void delete(String imgPath);
    }
}
