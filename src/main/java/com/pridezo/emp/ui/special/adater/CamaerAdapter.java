/*
 * Feeds a grid with one cell per PhotoInfo: a thumbnail loaded from a local path when the item has
 * an image path, or a labelled camera placeholder when it has none. Two view types keep recycled
 * cells on the matching layout, and every cell gets the same fixed size derived from the screen
 * width.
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
import com.pridezo.emp.R;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.special.bean.PhotoInfo;
import com.pridezo.lib.utils.DensityUtils;

import java.util.List;

public class CamaerAdapter extends BaseAdapter {
    /**
     * The list is stored as given, not copied, so the caller's changes appear on the next redraw.
     */
    List<PhotoInfo> photoInfos = null;
    Context context;

    public CamaerAdapter(Context context, List<PhotoInfo> photoInfos) {
        this.photoInfos = photoInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return photoInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return photoInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return, which is two.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 for items with an image path (photo layout), type 1 for those without (camera
        // layout); this must agree with the layout choice in getView.
        return StringUtils.isNotEmpty(photoInfos.get(position).getImagePath()) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoInfo info = photoInfos.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is picked only when a cell is first inflated. A recycled view comes from
            // the same view type, so it already has the matching layout.
            if (StringUtils.isNotEmpty(info.getImagePath())) {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_photo, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_camaer, null);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Width is a quarter of the display width after subtracting dip2px(35); if that returns
        // 105 on a 1080-pixel display, each cell is (1080 - 105) / 4 = 243 pixels wide, with a
        // height of dip2px(100).
        convertView.setLayoutParams(new AbsListView.LayoutParams
                ((DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 35)) / 4, DensityUtils.dip2px(context, 100)));
        if (StringUtils.isEmpty(info.getImagePath())) {
            // Camera type 0 gets the first label and any other value gets the second.
            if (info.getCamaerType() == 0) {
                holder.name.setText("到访不遇卡和门牌号");
            } else {
                holder.name.setText("技术方式拍照");
            }
        } else {
            ImageShower.getInstance().showLocalImage(holder.imageView, info.getImagePath());
        }

        return convertView;
    }

    /**
     * Only one field is set per holder: imageView for the photo layout, name for the camera
     * layout.
     */
    class ViewHolder {
        TextView name;
        ImageView imageView;

    }
}
