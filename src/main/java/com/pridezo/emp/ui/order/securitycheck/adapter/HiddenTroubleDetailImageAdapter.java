/*
 * Supplies cells for a grid of ImageBean pictures, each a square image sized from the display
 * width. Each cell has an overlay view that is hidden only at the selected position. Views are
 * reused through a tag-held holder, and each item loads its URL, or its summary when the URL is
 * empty.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.bean.ImageBean;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

public class HiddenTroubleDetailImageAdapter extends MyBaseAdapter<ImageBean> {
    /**
     * Defaults to 0, so the first item is drawn without the overlay until another position is set.
     * Setting it does not redraw cells by itself.
     */
    private int selectePosition;

    public void setSelectePosition(int selectePosition) {
        this.selectePosition = selectePosition;
    }

    public int getSelectePosition() {
        return selectePosition;
    }

    public HiddenTroubleDetailImageAdapter(Context context) {
        super(context);
    }


    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hidden_trouble_image_gv, null);
            convertView.setTag(hodler);
            hodler.hidden_trouble_image_gv_iv = convertView.findViewById(R.id.hidden_trouble_image_gv_iv);
            hodler.hidden_trouble_image_bg = convertView.findViewById(R.id.hidden_trouble_image_bg);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Recomputed on every call as (display width - dip2px(35f)) / 4; for example, 1080 and 105
        // give 243. The value is used as the row height and as the image's width and height.
        int itemsize = (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dip2px(mContext, 35f)) / 4;
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemsize));
        // Falls back to the summary when the URL is null or empty.
        String path = TextUtils.isEmpty(list.get(position).getImageUrl()) ? list.get(position).getImageSummary() : list.get(position).getImageUrl();

        if (position == selectePosition) {
            hodler.hidden_trouble_image_bg.setVisibility(View.GONE);
        } else {
            hodler.hidden_trouble_image_bg.setVisibility(View.VISIBLE);
        }

        hodler.hidden_trouble_image_gv_iv.setLayoutParams(new RelativeLayout.LayoutParams(itemsize,
                itemsize));
        ImageShower.getInstance().showImage(hodler.hidden_trouble_image_gv_iv, path, false);
        return convertView;
    }


    class ViewHodler {
        ImageView hidden_trouble_image_gv_iv, hidden_trouble_image_bg;
    }
}
