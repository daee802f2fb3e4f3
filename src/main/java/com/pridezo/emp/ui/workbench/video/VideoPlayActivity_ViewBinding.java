/*
 * Wires the views of a video play screen into the activity's fields and later releases them, in
 * the ButterKnife binding form. A constructor must run before the activity touches any of these
 * fields. Each id is looked up under the given root view and cast to the field's declared type.
 * unbind is the last step: it sets all twelve fields back to null, so the activity no longer holds
 * the views.
 */
package com.pridezo.emp.ui.workbench.video;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Used when only the activity is given: the window's decor view becomes the root, so every id
   * below is searched across the whole window content.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.ib_detail_play_control = Utils.findRequiredViewAsType(source, R.id.ib_detail_play_control, "field 'ib_detail_play_control'", ImageView.class);
    target.loadingTargetView = Utils.findRequiredViewAsType(source, R.id.loadingTargetView, "field 'loadingTargetView'", LinearLayout.class);
    target.tv_browse_times = Utils.findRequiredViewAsType(source, R.id.tv_browse_times, "field 'tv_browse_times'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_encryptedVideo = Utils.findRequiredViewAsType(source, R.id.ll_encryptedVideo, "field 'll_encryptedVideo'", LinearLayout.class);
    target.ll_noPassVideo = Utils.findRequiredViewAsType(source, R.id.ll_noPassVideo, "field 'll_noPassVideo'", LinearLayout.class);
    target.edt_videoPass = Utils.findRequiredViewAsType(source, R.id.edt_videoPass, "field 'edt_videoPass'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    // ll_img and ll_share are looked up as plain View with no cast, so a widget of any type with
    // these ids is accepted.
    target.ll_img = Utils.findRequiredView(source, R.id.ll_img, "field 'll_img'");
    target.ll_share = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share'");
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    // target is cleared before the fields, so unbind works once; a second call always fails here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_detail_play_control = null;
    target.loadingTargetView = null;
    target.tv_browse_times = null;
    target.tv_title = null;
    target.tv_content = null;
    target.ll_encryptedVideo = null;
    target.ll_noPassVideo = null;
    target.edt_videoPass = null;
    target.btn_ok = null;
    target.img_video = null;
    target.ll_img = null;
    target.ll_share = null;
  }
}
