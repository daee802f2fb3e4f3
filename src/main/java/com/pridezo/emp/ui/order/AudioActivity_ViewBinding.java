/*
 * Connects AudioActivity's view fields to the views in its layout and disconnects them. Each
 * field's view is looked up by id inside the source view, checked against the field's type and
 * assigned. unbind then sets every field back to null and can be used only once.
 */
package com.pridezo.emp.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class AudioActivity_ViewBinding implements Unbinder {
  private AudioActivity target;

  public AudioActivity_ViewBinding(AudioActivity target) {
    // Without an explicit source, the activity window's decor view is searched, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AudioActivity_ViewBinding(AudioActivity target, View source) {
    this.target = target;

    // If the id is absent or the view has another class, the lookup fails. The quoted text names
    // the field in that error.
    target.llayout_audio_reset = Utils.findRequiredViewAsType(source, R.id.llayout_audio_reset, "field 'llayout_audio_reset'", LinearLayout.class);
    target.iv_audio_reset = Utils.findRequiredViewAsType(source, R.id.iv_audio_reset, "field 'iv_audio_reset'", ImageView.class);
    target.tv_andio_reset = Utils.findRequiredViewAsType(source, R.id.tv_andio_reset, "field 'tv_andio_reset'", TextView.class);
    target.llayout_audio_record = Utils.findRequiredViewAsType(source, R.id.llayout_audio_record, "field 'llayout_audio_record'", LinearLayout.class);
    target.iv_audio_record = Utils.findRequiredViewAsType(source, R.id.iv_audio_record, "field 'iv_audio_record'", ImageView.class);
    target.tv_audio_record = Utils.findRequiredViewAsType(source, R.id.tv_audio_record, "field 'tv_audio_record'", TextView.class);
    target.tv_audio_duration = Utils.findRequiredViewAsType(source, R.id.tv_audio_duration, "field 'tv_audio_duration'", TextView.class);
    target.llayout_audio_stop = Utils.findRequiredViewAsType(source, R.id.llayout_audio_stop, "field 'llayout_audio_stop'", LinearLayout.class);
    target.iv_audio_stop = Utils.findRequiredViewAsType(source, R.id.iv_audio_stop, "field 'iv_audio_stop'", ImageView.class);
    target.tv_audio_stop = Utils.findRequiredViewAsType(source, R.id.tv_audio_stop, "field 'tv_audio_stop'", TextView.class);
    target.btn_audio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'btn_audio'", Button.class);
  }

  @Override
  public void unbind() {
    AudioActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_audio_reset = null;
    target.iv_audio_reset = null;
    target.tv_andio_reset = null;
    target.llayout_audio_record = null;
    target.iv_audio_record = null;
    target.tv_audio_record = null;
    target.tv_audio_duration = null;
    target.llayout_audio_stop = null;
    target.iv_audio_stop = null;
    target.tv_audio_stop = null;
    target.btn_audio = null;
  }
}
