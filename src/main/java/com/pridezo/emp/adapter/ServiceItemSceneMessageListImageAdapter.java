/*
 * Shows the images recorded for a service item as a RecyclerView of square-ish tiles, where an
 * item flagged as camera is drawn as a dashed placeholder and every other item shows its loaded
 * image with a delete icon. Each bind resets the three icon views before applying the item's kind,
 * because holders are recycled between camera and image items. Taps are not handled here: a camera
 * tile tap and a delete icon tap are forwarded to the registered listener with the bound position.
 * The isLook flag switches image tiles to view-only by hiding their delete icon.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.EmpServiceItemSeceneInfoNodeItemImgeBean;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

/** 服务项目信息录入--预览图适配器
 */
public class ServiceItemSceneMessageListImageAdapter extends BaseRecyclerViewAdapter<EmpServiceItemSeceneInfoNodeItemImgeBean> {

    /**
     * May be null; taps are then ignored, apart from the click tracking calls.
     */
    private ServiceItemSceneMessageListImageAdapterLisenter mListener;

    /**
     * Read only while binding, so the new value shows on tiles bound after the call; tiles already
     * on screen keep their delete icon until they are rebound.
     */
    public void setLook(boolean look) {
        isLook =look;
    }

    private boolean isLook = false;

    public ServiceItemSceneMessageListImageAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 设置回调
     * @param serviceSceneMessageListAdapterLisenter
     */
    public void setServiceItemSceneMessageListImageAdapterLisenter(ServiceItemSceneMessageListImageAdapterLisenter serviceSceneMessageListAdapterLisenter) {
        this.mListener = serviceSceneMessageListAdapterLisenter;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {

        // The parent is passed only for layout params with attachToRoot false, because
        // RecyclerView adds the item view itself.
        return new RvViewHolder(XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_service_item_message_list_image, parent, false));
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int viewType, final EmpServiceItemSeceneInfoNodeItemImgeBean empServiceSeceneInfoNodeItemImgeBean) {

        // Both views are made visible first because a recycled holder may last have shown a camera
        // tile, which set them to GONE.
        RvViewHolder viewHolder = (RvViewHolder) holder;
        viewHolder.iv_service_item_message_list_image_show.setVisibility(View.VISIBLE) ;
        viewHolder.iv_service_item_message_list_image_delete.setVisibility(View.VISIBLE) ;
        // A camera item shows only the camera icon on a dashed border, with no image and no delete
        // icon.
        if (empServiceSeceneInfoNodeItemImgeBean.isCamera()) {
            //相机
            viewHolder.iv_service_item_message_list_image_show.setVisibility(View.GONE) ;
            viewHolder.iv_service_item_message_list_image_delete.setVisibility(View.GONE) ;
            viewHolder.iv_service_item_message_list_image_camera.setVisibility(View.VISIBLE) ;
            viewHolder.itemView.setBackgroundResource(R.drawable.shap_stroke_dash_e5e5e5);
        } else {
            //图片类型
            if(isLook) {
                viewHolder.iv_service_item_message_list_image_delete.setVisibility(View.GONE) ;
            }
            viewHolder.iv_service_item_message_list_image_camera.setVisibility(View.GONE) ;
            // Setting a transparent background clears the dashed border that a recycled camera
            // tile may still carry.
            viewHolder.itemView.setBackgroundResource(R.color.transparent);
            String mImageSrc = empServiceSeceneInfoNodeItemImgeBean.getImagePath();
            // Falls back to imageSummary when imagePath is null or empty; for example, an item
            // with path "" and a summary value shows the summary. Otherwise the path is used.
            mImageSrc = TextUtils.isEmpty(mImageSrc) ? empServiceSeceneInfoNodeItemImgeBean.getImageSummary() : empServiceSeceneInfoNodeItemImgeBean.getImagePath();
            ImageShower.getInstance().showImage(viewHolder.iv_service_item_message_list_image_show, mImageSrc, false);
        }
        // The whole tile reacts only for camera items; taps on image tiles do nothing beyond the
        // click tracking.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ServiceItemSceneMessageListImageAdapter.class);
                if (mListener != null) {
                    if(empServiceSeceneInfoNodeItemImgeBean.isCamera()) {
                        // position is the one captured at bind time, so it can be stale if items
                        // move without a rebind.
                        mListener.itemCamera(position);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // Set on every tile, but the icon is GONE on camera tiles and in look mode, so it can only
        // be tapped on editable image tiles.
        viewHolder.iv_service_item_message_list_image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ServiceItemSceneMessageListImageAdapter.class);
                if (mListener != null) {
                    mListener.itemDelete(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });

    }


    /**
     * 服务项目信息录入回调
     */
    public static interface ServiceItemSceneMessageListImageAdapterLisenter {
        /**
         * Called with the bind-time position of the tile whose delete icon was tapped; removing
         * the item is left to the implementer.
         */
        void itemDelete(int position);
        /**
         * Called with the bind-time position of the camera tile that was tapped.
         */
        void itemCamera(int position);
    }


    class RvViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_service_item_message_list_image_show;
        ImageView iv_service_item_message_list_image_delete;
        ImageView iv_service_item_message_list_image_camera;

        public RvViewHolder(View itemView) {
            super(itemView);

            // Tile height is a quarter of the display width after subtracting 65dp. For example,
            // on a 1080px wide display at density 3, 65dp is 195px, so the height is (1080 - 195)
            // / 4 = 221px.
            int w = (DensityUtils.getDisplayWidth(mContext)- DensityUtils.dip2px(mContext,65))/4;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    w);
            // Replaces the inflated layout params, with width MATCH_PARENT and the fixed height
            // computed above.
            itemView.setLayoutParams(params);

            iv_service_item_message_list_image_show = itemView.findViewById(R.id.iv_service_item_message_list_image_show);
            iv_service_item_message_list_image_delete = itemView.findViewById(R.id.iv_service_item_message_list_image_delete);
            iv_service_item_message_list_image_camera = itemView.findViewById(R.id.iv_service_item_message_list_image_camera);
        }
    }

}
