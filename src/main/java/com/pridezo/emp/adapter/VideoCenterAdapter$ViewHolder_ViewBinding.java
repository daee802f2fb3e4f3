/*
 * Wires the four VideoCenterAdapter.ViewHolder fields to views found by id in a row, through the
 * ButterKnife Unbinder pattern, and clears them again on unbind.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class VideoCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoCenterAdapter.ViewHolder target;

  public VideoCenterAdapter$ViewHolder_ViewBinding(VideoCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The findRequired calls fail with the quoted field name in the message if an id is missing
    // from the row; the AsType variants also check the view's class.
    target.itemAll = Utils.findRequiredViewAsType(source, R.id.itemAll, "field 'itemAll'", LinearLayout.class);
    target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
    target.imgCoverPhoto = Utils.findRequiredViewAsType(source, R.id.imgCoverPhoto, "field 'imgCoverPhoto'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tvVideoName, "field 'tvVideoName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoCenterAdapter.ViewHolder target = this.target;
    // unbind works only once: a second call finds target null and throws, and nulling the fields
    // drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAll = null;
    target.vTop = null;
    target.imgCoverPhoto = null;
    target.tvVideoName = null;
  }
}
