/*
 * Backs a grid of HiddenTroubleImageBean items, creating or reusing tag-held views. Type 0 items
 * show the camera placeholder and all others show the picture, which is loaded from the URL or, if
 * that is empty, from the summary. selectePosition picks the one cell whose overlay is hidden and
 * is read on each createView call, so a change only shows after the grid redraws.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.order.securitycheck.bean.HiddenTroubleImageBean;
import com.pridezo.lib.utils.DensityUtils;

public class HiddenTroubleImageGvAdapter extends MyBaseAdapter<HiddenTroubleImageBean> {
    /**
     * -1 leaves every overlay visible until a position is chosen.
     */
    private int selectePosition = -1;

    public HiddenTroubleImageGvAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the selected position as an int, -1 while none has been set.
     */
    public int isSelecte() {
        return selectePosition;
    }

    public void setSelecte(int selecte) {
        this.selectePosition = selecte;
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_trouble_image_gv, null);
            hodler = new ViewHodler();
            convertView.setTag(hodler);
            hodler.hidden_trouble_image_gv_iv = convertView.findViewById(R.id.hidden_trouble_image_gv_iv);
            hodler.hidden_trouble_image_gv_camera = convertView.findViewById(R.id.hidden_trouble_image_gv_camera);
            hodler.hidden_trouble_image_bg = convertView.findViewById(R.id.hidden_trouble_image_bg);

        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Row height is (display width - dip2px(35f)) / 4 after integer division, reapplied on
        // each call, while width fills the column.
        int itemsize = (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 35f)) / 4;
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemsize));
        // Both views are reset to hidden first, since a reused convertView may carry the
        // visibility set for another item.
        hodler.hidden_trouble_image_gv_camera.setVisibility(View.GONE);
        hodler.hidden_trouble_image_gv_iv.setVisibility(View.GONE);
        if (list.get(position).getImageType() == 0) {
            hodler.hidden_trouble_image_gv_camera.setVisibility(View.VISIBLE);
        } else {
            hodler.hidden_trouble_image_gv_iv.setVisibility(View.VISIBLE);
        }
        // The summary path passes true and the URL path false as ImageShower's third argument. The
        // picture is loaded even when the camera placeholder is the visible view.
        if (TextUtils.isEmpty(list.get(position).getImageUrl())) {
            ImageShower.getInstance().showImage(hodler.hidden_trouble_image_gv_iv, list.get(position).getImageSummary(), true);
        } else {
            ImageShower.getInstance().showImage(hodler.hidden_trouble_image_gv_iv, list.get(position).getImageUrl(), false);
        }
        if (selectePosition == position) {
            hodler.hidden_trouble_image_bg.setVisibility(View.GONE);
        } else {
            hodler.hidden_trouble_image_bg.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    class ViewHodler {
        ImageView hidden_trouble_image_gv_iv, hidden_trouble_image_gv_camera, hidden_trouble_image_bg;
    }
}
