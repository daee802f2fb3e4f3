/*
 * Adapter for a list or grid of hidden-danger photo cells, each made square at a quarter of the
 * screen width after a 35 dp reduction. An item with no image order object shows the take-photo
 * prompt and hides the image. Otherwise the item's image path, or its summary when the path is
 * empty, is loaded as a local image. Views are reused through a holder kept in each cell's tag.
 */
package com.pridezo.emp.ui.order.securitycheck.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.hiddendanger.bean.HiddenTroubleFindBean;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.base.MyBaseAdapter;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.lib.utils.DensityUtils;

public class HiddenDangerFindPhotoAdater extends MyBaseAdapter<HiddenTroubleFindBean> {
  /**
   * Used for the display-size calculations in createView.
   */
  Context context;

  public HiddenDangerFindPhotoAdater(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public View createView(final int position, View convertView, final ViewGroup parent) {
    ViewHolder holder;
    // Inflates and looks up child views only for a new cell. Recycled cells get their holder back
    // from the tag, so every cell must have been created here first.
    if (convertView == null) {
      holder = new ViewHolder();
      LayoutInflater inflater = LayoutInflater.from(this.mContext);
      if (!(inflater instanceof LayoutInflater)) {
        // Inflated without a parent, so the cell's layout params are assigned explicitly below.
        convertView = inflater.inflate(R.layout.layout_photo, null);
      } else {
        convertView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_photo, null);
      }
      holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
      holder.linTakePhoto = (LinearLayout) convertView.findViewById(R.id.lin_take_photo);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    int displayWidth = (DensityUtils.getDisplayWidth(context) - DensityUtils.dip2px(context, 35)) / 4;
    // Square cell: with a 1080 px display and dip2px returning 105 for 35, each side is (1080 -
    // 105) / 4 = 243 px.
    convertView.setLayoutParams(new AbsListView.LayoutParams(displayWidth, displayWidth));
    final HiddenTroubleFindBean item = this.getItem(position);
    // A null image object marks a take-photo slot rather than a picture.
    if (item.getSvcHiddenDangerImageOrderPo() == null) {
      holder.linTakePhoto.setVisibility(View.VISIBLE);
      holder.imageView.setVisibility(View.GONE);
    } else {
      // A non-empty image path takes priority. Otherwise the summary is used as the image source,
      // even if it is also empty.
      String url = StringUtils.isNotEmpty(item.getSvcHiddenDangerImageOrderPo().getImagePath()) ? item
          .getSvcHiddenDangerImageOrderPo().getImagePath() : item.getSvcHiddenDangerImageOrderPo().getImageSummary();
      ImageShower.getInstance().showLocalImage(holder.imageView, url);
      // Both visibilities are set on every call, because a recycled cell may still hold the other
      // state.
      holder.linTakePhoto.setVisibility(View.GONE);
      holder.imageView.setVisibility(View.VISIBLE);
    }
    return convertView;
  }

  class ViewHolder {
    LinearLayout linTakePhoto;
    ImageView imageView;
  }

}
