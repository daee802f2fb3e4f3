/*
 * Shows a grid of picture URLs, up to maxImgSize of them, with an optional trailing add tile.
 * getCount and createView work together: when editable and below the limit, the count is one more
 * than the list, and the last position becomes the add tile that calls Listener.takingPictures,
 * while every other tile shows its image with a delete button. Tapping an image opens
 * BigPicActivity when a big-picture list is set, and calls Listener.clickPicture otherwise.
 * intParentItem is passed back in every callback, so one Listener can tell several adapters apart.
 */
package com.pridezo.emp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;

import java.util.ArrayList;

/**
 * 图片展示
 *
 */
public class PicturesAdapter extends MyBaseAdapter<String> {

    /**
     * Defaults to 4 and is compared with the list size, not with getCount.
     */
    private int maxImgSize = 4;
    /**
     * When true, neither the add tile nor the delete buttons appear.
     */
    private boolean notEditable = false;

    /**
     * Passed back unchanged in every Listener callback.
     */
    private int intParentItem;

    /**
     * When non-null and non-empty, image taps open BigPicActivity with this list instead of
     * calling clickPicture.
     */
    private ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList;

    public PicturesAdapter(Context context) {
        super(context);
    }

    public PicturesAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    private Listener listener;


    public void setMaxImgSize(int maxImgSize) {
        this.maxImgSize = maxImgSize;
    }

    public void setNotEditable(boolean notEditable) {
        this.notEditable = notEditable;
    }

    public void setParentItem(int mParentItem) {
        this.intParentItem = mParentItem;
    }


    public void setBigPicBeanArrayList(ArrayList<BigPicActivity.BigPicBean> bigPicBeanArrayList) {
        this.bigPicBeanArrayList = bigPicBeanArrayList;
    }

    /**
     * With maxImgSize 4 and editing allowed: 2 pictures give 3 (one add tile), 4 give 4 and 5 give
     * 5 (no add tile). When not editable, the count is always the list size.
     */
    @Override
    public int getCount() {
        int count = getList().size();
        if (notEditable) {
            return count;
        }
        if (count >= maxImgSize) {
            return count;
        }
        // extra slot for the "add picture" item
        return ++count;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (!(inflater instanceof LayoutInflater)) {
                convertView = inflater.inflate(R.layout.gv_pictures, null);
            } else {
                convertView = XMLParseInstrumentation.inflate(inflater, R.layout.gv_pictures, null);
            }
            holder = new ViewHolder(convertView);
            // The listener removes itself on the first layout pass, then sets the image height to
            // its measured width so each tile is square. It is registered only when a view is
            // created, so reused views keep their earlier height.
            holder.imgPicture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Below Jelly Bean only the older removeGlobalOnLayoutListener name is
                    // available.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        holder.imgPicture.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        holder.imgPicture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // make the picture square
                    int height = holder.imgPicture.getWidth();
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
                    holder.imgPicture.setLayoutParams(layoutParams);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String imgUrl = getItem(position);

        if (notEditable) {
            displayImage(holder, imgUrl);
            holder.rlDelete.setVisibility(View.GONE);
            viewPhotos(holder, position);
        } else {
            // Add tile test: with max 4 and 2 pictures the count is 3, so position 2 becomes the
            // add tile. With 4 pictures the list size equals max, so the last position shows a
            // picture instead.
            if (position == getCount() - 1 && getCount() <= maxImgSize && getList().size() != maxImgSize) {
                holder.imgAdd.setVisibility(View.VISIBLE);
                holder.rlDelete.setVisibility(View.GONE);
                holder.imgPicture.setVisibility(View.GONE);
                // Only the add tile sets a click on rlPicture; picture tiles clear it further
                // down, so a recycled add tile does not keep starting the camera.
                holder.rlPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, PicturesAdapter.class);
                        if (listener != null) {
                            listener.takingPictures(intParentItem, position);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
            } else {
                holder.imgAdd.setVisibility(View.GONE);
                holder.rlDelete.setVisibility(View.VISIBLE);
                holder.imgPicture.setVisibility(View.VISIBLE);
                // Because the add tile is always last, a picture tile's position is also its list
                // index, which deletePicture receives.
                holder.rlDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, PicturesAdapter.class);
                        if (listener != null) {
                            listener.deletePicture(intParentItem, position);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
                // Clears any add-tile click left on this recycled view.
                holder.rlPicture.setOnClickListener(null);
                viewPhotos(holder, position);
                displayImage(holder, imgUrl);
            }
        }
        return convertView;
    }

    /**
     * An empty or null URL shows the add icon in the picture's place instead of loading an image.
     */
    private void displayImage(ViewHolder holder, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            holder.imgPicture.setVisibility(View.GONE);
            holder.imgAdd.setVisibility(View.VISIBLE);
        } else {
            holder.imgPicture.setVisibility(View.VISIBLE);
            holder.imgAdd.setVisibility(View.GONE);
            ImageShower.getInstance().showImage(holder.imgPicture, imgUrl, false);
        }
    }

    /**
     * Rebinds the image tap each time so it carries the current position; BigPicActivity receives
     * it as the "position" extra, with type 0 and the list bundled under "big_pic_list".
     */
    private void viewPhotos(ViewHolder holder, final int position) {
        holder.imgPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PicturesAdapter.class);
                if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                    Intent intent = new Intent(mContext, BigPicActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("position", position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("big_pic_list", bigPicBeanArrayList);
                    intent.putExtra("bundle", bundle);
                    mContext.startActivity(intent);
                } else {
                    if (listener != null) {
                        listener.clickPicture(intParentItem, position);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }


    public interface Listener {
        void takingPictures(int intParentItem, int position);

        void deletePicture(int intParentItem, int position);

        void clickPicture(int intParentItem, int position);
    }

    /**
     * Fields are filled by ButterKnife.bind and cleared by the generated binding's unbind.
     */
    class ViewHolder {
        @BindView(R.id.rlPicture)
        RelativeLayout rlPicture;
        @BindView(R.id.imgPicture)
        ImageView imgPicture;
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        @BindView(R.id.rlDelete)
        RelativeLayout rlDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
