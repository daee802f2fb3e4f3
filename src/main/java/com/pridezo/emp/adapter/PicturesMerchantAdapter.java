/*
 * Shows a grid of security-check photo tiles, where each item is either a camera placeholder for
 * adding a photo or an existing photo that can be viewed or deleted. onCreateViewHolder inflates a
 * tile and ViewHolder binds its views. onBindVH sizes the tile square, switches between the
 * placeholder and photo layouts, and routes taps to the Listener. The Listener receives a category
 * code for new photos and a list position for viewing or deleting. getImageSize and
 * getOtherImageSize count the real photos in the list for callers.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;

public class PicturesMerchantAdapter extends BaseRecyclerViewAdapter<EmpSecurityCheckImagePo> {

    /**
     * Stored by setPhotoType; nothing in this adapter reads it.
     */
    private int mPhotoType;
    /**
     * Receives the tile taps; every click handler checks it for null, so a null listener makes
     * taps do nothing.
     */
    private Listener listener;
    private boolean isShowMust = false;//是否展示必填，true:展示
    /**
     * Tile width in pixels cached from the first tile that lays out, then reused as the height of
     * every tile; 0 means not yet measured.
     */
    private int mWith = 0;

    public PicturesMerchantAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    public void setShowMust(boolean showMust) {
        isShowMust = showMust;
    }

    public boolean isShowMust() {
        return isShowMust;
    }

    /**
     * Only stores the value; callers must refresh the adapter themselves for it to matter.
     */
    public void setPhotoType(int photoType) {
        this.mPhotoType = photoType;
    }

    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        View view;
        if (!(inflater instanceof LayoutInflater)) {
            view = inflater.inflate(R.layout.gv_pictures_merchant, parent, false);
        } else {
            view = XMLParseInstrumentation.inflate(inflater, R.layout.gv_pictures_merchant, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, final int position, int itemViewType, EmpSecurityCheckImagePo t) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // A new one-shot listener is added on every bind, because the width is only known after
        // layout.
        viewHolder.rlPicture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from JELLY_BEAN (API 16), so older
                // devices use the deprecated name; removal keeps the callback from running on
                // every later layout pass.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    viewHolder.rlPicture.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    viewHolder.rlPicture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Only the first measured tile sets the size; for example, a first width of 240
                // gives every later tile a height of 240 even if its own width differs.
                if (mWith == 0) {
                    mWith = viewHolder.rlPicture.getWidth();
                }
                // Width matches the parent and height equals the cached width, which makes the
                // tile square when widths agree.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mWith);
                viewHolder.rlPicture.setLayoutParams(params);
            }
        });
        final EmpSecurityCheckImagePo imagePo = getItem(position);
        // Camera items show only the add area; the photo stays INVISIBLE rather than GONE, so it
        // still reserves its space.
        if (imagePo.isCamera()) {
            viewHolder.llayout_add.setVisibility(View.VISIBLE);
            viewHolder.rlDelete.setVisibility(View.GONE);
            viewHolder.imgPicture.setVisibility(View.INVISIBLE);
            viewHolder.ivStar.setVisibility(View.GONE);
            // The required-star appears only when required marks are switched on and this
            // placeholder is flagged as required.
            if (isShowMust){
                if (imagePo.isMust()){
                    viewHolder.ivStar.setVisibility(View.VISIBLE);
                }
            }
        } else {
            viewHolder.llayout_add.setVisibility(View.GONE);
            viewHolder.rlDelete.setVisibility(View.VISIBLE);
            viewHolder.imgPicture.setVisibility(View.VISIBLE);
            viewHolder.ivStar.setVisibility(View.GONE);
        }
        viewHolder.llayout_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PicturesMerchantAdapter.class);
                if (listener != null) {
                    // Passes the item's second type as the category, so the caller knows which
                    // kind of photo to take.
                    listener.takingPictures(imagePo.getSecondType());
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.rlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PicturesMerchantAdapter.class);
                if (listener != null) {
                    // Uses the position captured at bind time, so it refers to the row as it was
                    // when last bound.
                    listener.deletePicture(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PicturesMerchantAdapter.class);
                if (listener != null) {
                    listener.clickPicture(position);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        viewHolder.tvAddHint.setText(imagePo.getImageRemark());
        // An empty or null path falls back to a default icon instead of loading an image.
        if (TextUtils.isEmpty(imagePo.getImagePath())) {
            viewHolder.imgPicture.setImageResource(R.mipmap.icon_default);
        } else {
            ImageShower.getInstance().showImage(viewHolder.imgPicture, imagePo.getImagePath(), false);
        }

    }

    /**
     * Counts the real photos in the list; for example, [camera, photo, photo] gives 2.
     */
    public int getImageSize() {
        int count = 0;
        for (EmpSecurityCheckImagePo imagePo : mList) {
            if (!imagePo.isCamera()) {
                count++;
            }
        }
        return count;
    }

    /* *
     * <pre>
     *     desc     : 获取商户新增 其他 的图片个数
     * </pre>
     */
    public int getOtherImageSize() {
        // Counts real photos whose second type is empty or the OTHER code; for example, [camera,
        // photo(""), photo(OTHER), photo(another code)] gives 2 here and 3 from getImageSize.
        int count = 0;
        for (EmpSecurityCheckImagePo imagePo : mList) {
            if (!imagePo.isCamera()) {
                if(TextUtils.isEmpty(imagePo.getSecondType()) ||
                        SecurityImageType.OTHER.getCode().equals(imagePo.getSecondType())){
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Callbacks for the three tile actions: viewing or deleting by position, and taking a photo by
     * category code.
     */
    public interface Listener {
        void clickPicture(int position);

        void deletePicture(int position);

        void takingPictures(String categoryCode);
    }

    /**
     * Views are bound by ButterKnife through the generated binding class when the holder is
     * created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rlPicture)
        RelativeLayout rlPicture;
        @BindView(R.id.imgPicture)
        ImageView imgPicture;
        @BindView(R.id.llayout_add)
        LinearLayout llayout_add;
        @BindView(R.id.rlDelete)
        RelativeLayout rlDelete;
        @BindView(R.id.tvAddHint)
        TextView tvAddHint;
        @BindView(R.id.iv_Star)
        ImageView ivStar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
