/*
 * Shows a grid of security-check images, one cell per SecurityCheckImagePo, using a photo layout
 * when an item has a local path or a summary and a blank camera layout otherwise. It reports a
 * single view type, so getView checks whether a recycled cell's holder fits the item and inflates
 * a fresh layout when it does not. setSelect records one highlighted position, and cells with a
 * local path are drawn fully opaque there and dimmed elsewhere.
 */
package com.pridezo.emp.ui.special.adater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

import java.util.List;

public class CamaerGeneralAdapter extends BaseAdapter {
    List<SecurityCheckImagePo> securityCheckImagePos = null;
    Context context;
    /**
     * Starts at 0, so the first cell is highlighted until setSelect is called.
     */
    int selectPosion = 0;

    public CamaerGeneralAdapter(Context context, List<SecurityCheckImagePo> photoInfos) {
        this.securityCheckImagePos = photoInfos;
        this.context = context;
    }

    public void setSelect(int posion) {
        selectPosion = posion;
        // Every visible cell is redrawn so the old selection is dimmed and the new one brightened.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return securityCheckImagePos.size();
    }

    @Override
    public Object getItem(int position) {
        return securityCheckImagePos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecurityCheckImagePo securityCheckImagePo;
        // A position past the end gets an empty item, which is drawn as a blank camera cell
        // instead of throwing.
        if (securityCheckImagePos.size() > position) {
            securityCheckImagePo = securityCheckImagePos.get(position);
        } else {
            securityCheckImagePo = new SecurityCheckImagePo();
        }
        ViewHolder holder = null;
        // Either source counts as an image; the local path is preferred below when both are
        // present.
        boolean hasImage = StringUtils.isNotEmpty(securityCheckImagePo.getImagePath()) || StringUtils.isNotEmpty(securityCheckImagePo.getImageSummary());
        // A holder with a non-null imageView came from the photo layout; when that differs from
        // hasImage, the recycled view is discarded and a new one inflated, e.g. a camera cell
        // reused for an item that now has a photo.
        if (convertView == null || (((ViewHolder) convertView.getTag()).imageView != null) != hasImage) {
            holder = new ViewHolder();

            if (hasImage) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_photo, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_camaer, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                // The label is hidden, so empty cells show only the camera layout without text.
                holder.name.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (hasImage) {
            String url;
            if (StringUtils.isNotEmpty(securityCheckImagePo.getImagePath())) {
                url = securityCheckImagePo.getImagePath();
            } else {
                url = securityCheckImagePo.getImageSummary();
            }
            // The third argument is passed as true for every image, whether it came from the path
            // or the summary.
            ImageShower.getInstance().showImage(holder.imageView, url, true);
        }

        // Same width formula as the other grid adapter, a quarter of the display width minus
        // dip2px(35), but with a height of dip2px(80).
        convertView.setLayoutParams(new AbsListView.LayoutParams
                ((DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 35)) / 4, DensityUtils.dip2px(context, 80)));

        // Highlighting applies only to items with a local path; items shown from the summary alone
        // get no alpha change here.
        if (StringUtils.isNotEmpty(securityCheckImagePo.getImagePath())) {
            if (holder.imageView != null) {
                if (position == selectPosion) {
                    // On the 0–255 alpha scale, 255 is fully opaque and 180 leaves roughly 70%
                    // opacity for unselected cells.
                    holder.imageView.setAlpha(255);
                } else {
                    holder.imageView.setAlpha(180);
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView imageView;

    }
}
