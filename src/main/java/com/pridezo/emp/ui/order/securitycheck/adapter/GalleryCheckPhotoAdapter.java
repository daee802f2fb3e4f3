/*
 * Shows security-check photo slots from EmpSecurityCheckImagePo items in a list. Each cell's
 * height is a quarter of the screen width after a 50 dp reduction. A camera slot shows the add
 * prompt and may show a star. A photo slot shows the stored image or a default icon. The base
 * class's mSelectPositon decides which cell shows the view_img_top overlay. isShowMust is read
 * only while binding, so changing it affects only cells bound afterwards.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

/**
 * [拍照 Adapter]
 */
public class GalleryCheckPhotoAdapter extends BaseRecyclerViewAdapter<EmpSecurityCheckImagePo> {
    /**
     * When true, camera slots whose item is marked must show the star; false by default.
     */
    private boolean isShowMust = false;

    public GalleryCheckPhotoAdapter(Context context) {
        super(context);
    }

    public void setShowMust(boolean isShowMust) {
        this.isShowMust = isShowMust;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        View itemView = !(layoutInflater instanceof LayoutInflater)
                ? layoutInflater.inflate(R.layout.item_gallery_check_photo_merchant, parent, false)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_gallery_check_photo_merchant, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position, int viewType, EmpSecurityCheckImagePo empSecurityCheckImagePo) {
        ViewHolder vh = (ViewHolder) holder;
        // Cell height in pixels. For example, on a 1080 px wide display where dip2px returns 150
        // for 50, the height is (1080 - 150) / 4 = 232.
        int width = (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 50)) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        vh.rlPicture.setLayoutParams(layoutParams);
        // The item is fetched again by position instead of using the passed-in item.
        EmpSecurityCheckImagePo item = this.getItem(position);
        if(item.isCamera()){
            vh.llayout_add.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the image's space in the layout, unlike GONE.
            vh.imgPicture.setVisibility(View.INVISIBLE);
            // Reset on each bind because holders are reused, so a star left from a previous item
            // could remain otherwise.
            vh.ivStar.setVisibility(View.GONE);
            if (isShowMust && item.isMust()) {
                vh.ivStar.setVisibility(View.VISIBLE);
            }
        } else {
            vh.llayout_add.setVisibility(View.GONE);
            vh.imgPicture.setVisibility(View.VISIBLE);
            vh.ivStar.setVisibility(View.GONE);
        }
        // Only the cell at the selected position shows the overlay; every other cell has it hidden
        // again.
        if (mSelectPositon == position) {
            vh.view_img_top.setVisibility(View.VISIBLE);
        } else {
            vh.view_img_top.setVisibility(View.GONE);
        }
        // The remark text is set for both camera and photo slots.
        vh.tvAddHint.setText(item.getImageRemark());
        String imagePath = item.getImagePath();
        // A null or empty path shows the default icon instead of loading an image.
        if(TextUtils.isEmpty(imagePath)){
            vh.imgPicture.setImageResource(R.mipmap.icon_default);
        } else {
            ImageShower.getInstance().showImage(vh.imgPicture, imagePath, false);
        }
    }

    @Override
    protected boolean isDoubleClick() {
        return false;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlPicture)
        RelativeLayout rlPicture;
        @BindView(R.id.imgPicture)
        ImageView imgPicture;
        @BindView(R.id.llayout_add)
        LinearLayout llayout_add;
        @BindView(R.id.tvAddHint)
        TextView tvAddHint;
        @BindView(R.id.iv_Star)
        ImageView ivStar;
        @BindView(R.id.view_img_top)
        View view_img_top;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
