/*
 * Shows the residential indoor-info section with three photo grids, each keyed by a type code: 1
 * for gas meter, 2 for site panorama and 6 for situation. getChildView inflates the layout and
 * creates mHolder, so it has to run before any other method here. Each refresh method builds a new
 * PicturesAdapter and fills it with the stored SecurityCheckImagePo paths for its type. The add,
 * delete and click callbacks either call takingPicture with a request code, write the shortened
 * list back through the service and refresh, or set photoType and open GalleryCheckPhotoActivity.
 * In see mode (mData.isSee) the grids are read-only and empty sections are hidden.
 */
package com.pridezo.emp.ui.order.widgets;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.OutdoorWallWatchImgPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PicturesAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.securitycheck.GalleryCheckPhotoActivity;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.camera.ui.CameraActivity;
import com.pridezo.emp.widgets.MGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 户内基本情况  (居民)
 */

public class OrderIndoorInfoView extends OrderIndoorInfoBaseView {

    /**
     * Assigned only in getChildView; every method that touches a view reads it.
     */
    private ViewHolder mHolder;
    /**
     * Each adapter is replaced on every call to its refresh method, so these fields always point
     * at the adapter currently attached to the grid.
     */
    private PicturesAdapter adapterGasMeter;
    private PicturesAdapter adapterSitePhotos;
    private PicturesAdapter adapterSituationPhotos;

    public OrderIndoorInfoView(BaseActivity mContext, ViewGroup mParentLayout) {
        super(mContext, mParentLayout);
    }

    public OrderIndoorInfoView(BaseFragment mContext, ViewGroup mParentLayout) {
        super(mContext, mParentLayout);
    }

    @Override
    protected View getChildView() {
        // Inflated with a null parent, so the view is not attached here; the base class receives
        // it as the return value.
        View convertView = XMLParseInstrumentation.inflate(LayoutInflater.from(mContext), R.layout.include_indoor_info_civilian, null);
        mHolder = new ViewHolder(convertView);
        return convertView;
    }

    @Override
    public void setSituationMustShowAndHide(boolean mustShowAndHide) {
        // Resetting to GONE first and then showing it gives the same result as an if/else: the
        // marker is visible exactly when the argument is true.
        mHolder.tvSituationPhotosMust.setVisibility(View.GONE);
        if (mustShowAndHide) {
            mHolder.tvSituationPhotosMust.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void setGasMeterMust(boolean active) {
        if (active) {
            mHolder.tvGasMeterMust.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvGasMeterMust.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setSiteMust(boolean active) {
        if (active) {
            mHolder.tvSitePhotosMust.setVisibility(View.VISIBLE);
        } else {
            mHolder.tvSitePhotosMust.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getChildAlreadyImageSize(int type) {
        // Maps type codes to adapters: 1 to gas meter, 2 to site, 6 to situation; any other code,
        // such as 3, counts as 0. It depends on the refresh methods having created the adapters.
        return type == 1 ? adapterGasMeter.getList().size() : type == 2 ? adapterSitePhotos.getList().size() : type == 6 ? adapterSituationPhotos.getList().size() : 0;
    }

    @Override
    protected int getOtherImgSize(int type) {
        // Other-image counts use the same per-type adapter sizes.
        return getChildAlreadyImageSize(type);
    }


    @Override
    public void refreshSitePhotosData() {
        // A new adapter is created on every refresh, which also reapplies the see-mode lock and
        // the maximum image size.
        initSitePhotosAdapter();
        //显示数据回填
        List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(2);
        // There are three cases: stored photos are shown, with the required marker hidden in see
        // mode; no photos in see mode hides the whole section; no photos while editing leaves an
        // emptied grid.
        if (securityCheckImagePos != null && securityCheckImagePos.size() > 0) {
            List<String> list = new ArrayList<>();
            for (SecurityCheckImagePo item : securityCheckImagePos) {
                list.add(item.getImagePath());
            }
            // The new adapter's list is emptied without a redraw before the stored paths are
            // appended.
            adapterSitePhotos.clearListNoRefreshView();
            adapterSitePhotos.addListBottom(list);

            if (mData.isSee) {
                mHolder.tvSitePhotosMust.setVisibility(View.GONE);
            }

        } else if (mData.isSee) {
            mHolder.llSitePhotos.setVisibility(View.GONE);
            mHolder.tvSitePhotosMust.setVisibility(View.GONE);
        } else {
            adapterSitePhotos.clearList();
        }
    }

    @Override
    public void refreshSitutionPhotosData() {
        initSituationPhotosAdapter();
        //显示数据回填
        List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(6);
        if (securityCheckImagePos != null && securityCheckImagePos.size() > 0) {
            List<String> list = new ArrayList<>();
            for (SecurityCheckImagePo item : securityCheckImagePos) {
                list.add(item.getImagePath());
            }
            adapterSituationPhotos.clearListNoRefreshView();
            adapterSituationPhotos.addListBottom(list);

            if (mData.isSee) {
                mHolder.tvSituationPhotosMust.setVisibility(View.GONE);
            }

        } else if (mData.isSee) {
            // Unlike the other two refreshes, this branch hides only the section and leaves the
            // marker as setSituationMustShowAndHide set it.
            mHolder.llSituationPhotos.setVisibility(View.GONE);
        } else {
            adapterSituationPhotos.clearList();
        }
    }

    @Override
    public void refreshGasMeterData() {
        initGasMeterAdapter();
        //显示数据回填
        List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(1);
        if (securityCheckImagePos != null && securityCheckImagePos.size() > 0) {
            List<String> list = new ArrayList<>();
            for (SecurityCheckImagePo item : securityCheckImagePos) {
                list.add(item.getImagePath());
            }
            adapterGasMeter.clearListNoRefreshView();
            adapterGasMeter.addListBottom(list);

            if (mData.isSee) {
                mHolder.tvGasMeterMust.setVisibility(View.GONE);
            }

        } else if (mData.isSee) {
            mHolder.llGasMeter.setVisibility(View.GONE);
            mHolder.tvGasMeterMust.setVisibility(View.GONE);
        } else {
            adapterGasMeter.clearList();
        }
    }

    private void initSitePhotosAdapter() {
        adapterSitePhotos = new PicturesAdapter(mContext, new PicturesAdapter.Listener() {

            @Override
            public void takingPictures(int intParentItem, final int imagePosition) {
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号", "现场全景", "B_APP_SVR_ORDER_INDOORMSG_PLUS_PANORAMA", "否", "页面点击",orderType_zg,workOrderId+"");
                // Type 2 with request code 10077 identifies the panorama group when the capture
                // result comes back.
                takingPicture(2, 10077);
            }

            @Override
            public void deletePicture(int intParentItem, int imagePosition) {
                List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(2);
                // Removes by grid index, then saves the whole remaining type-2 list for this work
                // order and rebuilds the grid from storage.
                securityCheckImagePos.remove(imagePosition);
                securityCheckNewService.addSecurityCheckImage(securityCheckImagePos, mData.mOrderType, 2, mData.empSvcWorkOrderPo.getWorkOrderId() + "");
                refreshSitePhotosData();
            }

            @Override
            public void clickPicture(int intParentItem, int imagePosition) {
                // photoType tells openGalleryCheckPhotoActivity which group's records and path
                // rules to use.
                photoType = 2;
                openGalleryCheckPhotoActivity(null, imagePosition);
            }
        });
        mHolder.gvSitePhotos.setAdapter(adapterSitePhotos);
        if (mData.isSee) {
            // See mode locks the grid against adding or deleting.
            adapterSitePhotos.setNotEditable(true);
        }
        adapterSitePhotos.setMaxImgSize(maxImgSize);
    }

    private void initSituationPhotosAdapter() {
        adapterSituationPhotos = new PicturesAdapter(mContext, new PicturesAdapter.Listener() {

            @Override
            public void takingPictures(int intParentItem, final int imagePosition) {
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号", "现场情况", "B_APP_SVR_ORDER_INDOORMSG_PLUS_SITUATION", "否", "页面点击",orderType_zg,workOrderId+"");
                // Type 6 with request code 10080 marks the situation group.
                takingPicture(6, 10080);
            }

            @Override
            public void deletePicture(int intParentItem, int imagePosition) {
                List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(6);
                // The situation list is saved back in full after the removal and then redisplayed.
                securityCheckImagePos.remove(imagePosition);
                securityCheckNewService.addSecurityCheckImage(securityCheckImagePos, mData.mOrderType, 6, mData.empSvcWorkOrderPo.getWorkOrderId() + "");
                refreshSitutionPhotosData();
            }

            @Override
            public void clickPicture(int intParentItem, int imagePosition) {
                photoType = 6;
                openGalleryCheckPhotoActivity(null, imagePosition);
            }
        });
        mHolder.gvSituationPhotos.setAdapter(adapterSituationPhotos);
        if (mData.isSee) {
            adapterSituationPhotos.setNotEditable(true);
        }
        adapterSituationPhotos.setMaxImgSize(maxImgSize);
    }

    private void initGasMeterAdapter() {
        adapterGasMeter = new PicturesAdapter(mContext, new PicturesAdapter.Listener() {

            @Override
            public void takingPictures(int intParentItem, final int imagePosition) {
                ZhuGeControl.getInstance().eventData("订单详情页", "户内基本情况", "加号", "燃气表", "B_APP_SVR_ORDER_INDOORMSG_PLUS_GASMETER", "否", "页面点击",orderType_zg,workOrderId+"");
                /**
                 * 优先使用该房屋户外拍到的燃气表照片；有则提示“识别到有待使用的燃气表照片，是否使用该照片？”
                 * 同意进Gallery，拒绝打开相机拍摄
                 */
                final ArrayList<String> imgPaths = new ArrayList<>();
                // Gas-meter photos already taken outside for the same house are collected as
                // candidates for reuse.
                List<OutdoorWallWatchImgPo> list = mOutDMasterScreenService.findOutDoorsImag(mData.houseId);
                if (list != null && list.size() > 0) {
                    for (OutdoorWallWatchImgPo item : list) {
                        imgPaths.add(item.getImagePath());
                    }
                }
                //如果户内有数据，并且有燃气表照片，并且列表没照片
                if (hasMainData() && imgPaths.size() > 0 && getAlreadyImageSize(1) == 0) {
                    MyDialog.dialog2Btn(mContext,"识别到有待使用的燃气表照片，是否使用该照片？","取消","确定", new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {
                            // Cancel falls back to taking a type-1 photo with request code 10076.
                            takingPicture(1, 10076);
                        }

                        @Override
                        public void rightOnclick() {
                            photoType = 1;
                            // Confirm opens the gallery with no clicked position and the outdoor
                            // photo paths.
                            openGalleryCheckPhotoActivity(null, -1, imgPaths);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                } else {
                    takingPicture(1, 10076);
                }
            }

            @Override
            public void deletePicture(int intParentItem, int imagePosition) {
                List<SecurityCheckImagePo> securityCheckImagePos = getSecurityCheckImagePos(1);
                // The size check skips the delete when the list is null or the index is past its
                // end, so nothing is saved or refreshed.
                if (securityCheckImagePos != null && securityCheckImagePos.size() > imagePosition) {
                    securityCheckImagePos.remove(imagePosition);
                    securityCheckNewService.addSecurityCheckImage(securityCheckImagePos, mData.mOrderType, 1, mData.empSvcWorkOrderPo.getWorkOrderId() + "");
                    refreshGasMeterData();
                }
            }

            @Override
            public void clickPicture(int intParentItem, int imagePosition) {
                photoType = 1;
                openGalleryCheckPhotoActivity(null, imagePosition);
            }
        });
        mHolder.gvGasMeter.setAdapter(adapterGasMeter);
        if (mData.isSee) {
            adapterGasMeter.setNotEditable(true);
        }
        adapterGasMeter.setMaxImgSize(maxImgSize);
    }

    @Override
    public void openGalleryCheckPhotoActivity(Intent data) {
        // A camera result never refers to a clicked image, so the position is -1.
        openGalleryCheckPhotoActivity(data, -1);
    }


    @Override
    public String getSubmitOrderHint(boolean isDanger) {
        // Content below is set only when the flag is 1, and a flag of 1 also makes isDanger true.
        // So the hint is returned whenever content is set, whatever was passed in.
        if (!isDanger && mData.empSvcWorkOrderPo.getSecurityCheckFlag() != null && mData.empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
            isDanger = true;
        }
        String content = "";
        //判断燃气表信息是否维护
        List<SecurityCheckImagePo> securityCheckImagePos = securityCheckNewService.findSecurityCheckList(0, "1", mData.empSvcWorkOrderPo.getWorkOrderId() + "");
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(mData.houseId);
        // The hint is needed only when the order's security-check flag is 1, the house has a
        // displacement status that is neither riser crossing nor ventilation ignition, and the
        // lookup found no records.
        if (mData.empSvcWorkOrderPo.getSecurityCheckFlag() != null && mData.empSvcWorkOrderPo.getSecurityCheckFlag() == 1 && housePropertyPo != null && housePropertyPo.getDisplaceStatus() != null
                && ReplacementState.riser_crossing.getCode().intValue() != housePropertyPo.getDisplaceStatus().intValue()
                && ReplacementState.ventilation_ignition.getCode().intValue() != housePropertyPo.getDisplaceStatus().intValue() && (securityCheckImagePos == null || securityCheckImagePos.size() == 0)) {
            content = "请维护燃气表信息";
        }
        if (isDanger && !TextUtils.isEmpty(content)) {
            return content;
        }
        return "";
    }

    /**
     * @param data
     * @param position     点击的图片位置，-1 表示非点击已有图片
     */
    public void openGalleryCheckPhotoActivity(Intent data, int position) {
        openGalleryCheckPhotoActivity(data, position, null);
    }

    public void openGalleryCheckPhotoActivity(Intent data, int position, ArrayList<String> imgPaths) {
        Bundle bundle = getSecurityBundle();
        // A clicked image passes its index. Otherwise the first condition already holds for types
        // 1 and 2, so mImagePath is passed for any type except 6 and never for type 6.
        if (position != -1) {
            bundle.putInt("position", position);
        }else if(6 != photoType || (BaseApplication.getInstance().getUserBean().meterAndPanoramaContinuousPhotoFlag == 1
                && BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger != 1
                && (2 == photoType || 1 == photoType))){
            bundle.putString("imagePath", mImagePath);
        }
        // The current group's stored records are handed over whole; the cast assumes the returned
        // list is Serializable.
        bundle.putSerializable("SecurityCheckImagePos", (Serializable) getSecurityCheckImagePos(photoType));
        bundle.putBoolean("supplement", false);

        if (data != null) {
            // Camera paths are forwarded for type 6 always, and for types 1 and 2 only when
            // continuous meter-and-panorama shooting is on (flag 1) and AI hidden-danger
            // classification is not 1.
            if (6 == photoType ||
                    (BaseApplication.getInstance().getUserBean().meterAndPanoramaContinuousPhotoFlag == 1
                            && BaseApplication.getInstance().getUserBean().photoClassificationAIHiddenDanger != 1
                            && (2 == photoType || 1 == photoType))) {
                bundle.putStringArrayList("imgPaths", data.getStringArrayListExtra(CameraActivity.ABSOLUTE_PATHS));
            }
        }else{
            // Without camera data, explicitly supplied paths, such as the reused outdoor gas-meter
            // photos, are passed instead.
            if (imgPaths != null) {
                bundle.putStringArrayList("imgPaths", imgPaths);
            }
        }



        // The gallery gets the same read-only flag as this view.
        bundle.putBoolean("isSee", mData.isSee);
        Intent intent = new Intent(mContext, GalleryCheckPhotoActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean isOpenCustomCamera() {
        // Always true, so capture for this section goes through the custom camera path.
        return true;
    }

    /**
     * Holds the nine views bound from the inflated indoor-info layout.
     */
    static class ViewHolder {

        @BindView(R.id.tvGasMeterMust)
        TextView tvGasMeterMust;
        @BindView(R.id.gvGasMeter)
        MGridView gvGasMeter;
        @BindView(R.id.llGasMeter)
        LinearLayout llGasMeter;
        @BindView(R.id.tvSitePhotosMust)
        TextView tvSitePhotosMust;
        @BindView(R.id.gvSitePhotos)
        MGridView gvSitePhotos;
        @BindView(R.id.llSitePhotos)
        LinearLayout llSitePhotos;
        @BindView(R.id.llSituationPhotos)
        LinearLayout llSituationPhotos;
        @BindView(R.id.tvSituationPhotosMust)
        TextView tvSituationPhotosMust;
        @BindView(R.id.gvSituationPhotos)
        MGridView gvSituationPhotos;

        ViewHolder(View view) {
            // Fills every annotated field from the view; it fails if any id is absent from the
            // layout.
            ButterKnife.bind(this, view);
        }
    }


}
