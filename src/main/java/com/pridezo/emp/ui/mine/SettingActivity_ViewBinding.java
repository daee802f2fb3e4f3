/*
 * Binds SettingActivity's sixteen @BindView fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any given root. Either must run after the layout is in place, because each lookup
 * requires its view to exist.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or has another type, and the quoted field
    // name goes into that error message.
    target.rlSampleChapter = Utils.findRequiredViewAsType(source, R.id.rlSampleChapter, "field 'rlSampleChapter'", RelativeLayout.class);
    target.rlSecurity = Utils.findRequiredViewAsType(source, R.id.rlSecurity, "field 'rlSecurity'", RelativeLayout.class);
    target.rlUploadPictures = Utils.findRequiredViewAsType(source, R.id.rlUploadPictures, "field 'rlUploadPictures'", RelativeLayout.class);
    target.tvUploadPicturesSetting = Utils.findRequiredViewAsType(source, R.id.tvUploadPicturesSetting, "field 'tvUploadPicturesSetting'", TextView.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rlAboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    target.llSpeech = Utils.findRequiredViewAsType(source, R.id.llSpeech, "field 'llSpeech'", LinearLayout.class);
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tvVersionUpdate, "field 'tvVersionUpdate'", TextView.class);
    target.imgNewVersionUpdate = Utils.findRequiredViewAsType(source, R.id.imgNewVersionUpdate, "field 'imgNewVersionUpdate'", ImageView.class);
    target.rlVersionUpdate = Utils.findRequiredViewAsType(source, R.id.rlVersionUpdate, "field 'rlVersionUpdate'", RelativeLayout.class);
    target.rlUploadDbFile = Utils.findRequiredViewAsType(source, R.id.rlUploadDbFile, "field 'rlUploadDbFile'", RelativeLayout.class);
    target.btnExitLogin = Utils.findRequiredViewAsType(source, R.id.btnExitLogin, "field 'btnExitLogin'", Button.class);
    target.cbIsSpeech = Utils.findRequiredViewAsType(source, R.id.cbIsSpeech, "field 'cbIsSpeech'", CheckBox.class);
    target.rlCancelAccount = Utils.findRequiredViewAsType(source, R.id.rlCancelAccount, "field 'rlCancelAccount'", RelativeLayout.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rlPermission, "field 'rlPermission'", RelativeLayout.class);
    target.assemblyTest = Utils.findRequiredViewAsType(source, R.id.assemblyTest, "field 'assemblyTest'", Button.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind; adding a @BindView field means adding it to both lists.
    target.rlSampleChapter = null;
    target.rlSecurity = null;
    target.rlUploadPictures = null;
    target.tvUploadPicturesSetting = null;
    target.rlFeedback = null;
    target.rlAboutUs = null;
    target.llSpeech = null;
    target.tvVersionUpdate = null;
    target.imgNewVersionUpdate = null;
    target.rlVersionUpdate = null;
    target.rlUploadDbFile = null;
    target.btnExitLogin = null;
    target.cbIsSpeech = null;
    target.rlCancelAccount = null;
    target.rlPermission = null;
    target.assemblyTest = null;
  }
}
