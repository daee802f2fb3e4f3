/*
 * Connects each view field of MyProfileActivity to the view with the matching id and type, and
 * clears those fields again on unbind. The one-argument constructor looks the views up in the
 * activity's window decor view, while the two-argument one accepts any root view. Every field is
 * assigned before the constructor returns, and unbind may run only once per binding.
 */
package com.pridezo.emp.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.RoundImageView;

public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value afterwards marks the binding as cleared.
   */
  private MyProfileActivity target;

  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // Delegates with the window's decor view as the root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type. A layout change that drops or retypes one of these ids
    // therefore fails here.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgHeadImage = Utils.findRequiredViewAsType(source, R.id.imgHeadImage, "field 'imgHeadImage'", RoundImageView.class);
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tvEmpName, "field 'tvEmpName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTheirCompanyName = Utils.findRequiredViewAsType(source, R.id.tvTheirCompanyName, "field 'tvTheirCompanyName'", TextView.class);
    target.tvServiceCompany = Utils.findRequiredViewAsType(source, R.id.tvServiceCompany, "field 'tvServiceCompany'", TextView.class);
    target.tvMultiSkillEmpPlatNo = Utils.findRequiredViewAsType(source, R.id.tvMultiSkillEmpPlatNo, "field 'tvMultiSkillEmpPlatNo'", TextView.class);
    target.tvEmpNo = Utils.findRequiredViewAsType(source, R.id.tvEmpNo, "field 'tvEmpNo'", TextView.class);
    target.tvCredentialTpye = Utils.findRequiredViewAsType(source, R.id.tvCredentialTpye, "field 'tvCredentialTpye'", TextView.class);
    target.tvCredentialNo = Utils.findRequiredViewAsType(source, R.id.tvCredentialNo, "field 'tvCredentialNo'", TextView.class);
    target.tvEntryTime = Utils.findRequiredViewAsType(source, R.id.tvEntryTime, "field 'tvEntryTime'", TextView.class);
    target.tvDivisionAge = Utils.findRequiredViewAsType(source, R.id.tvDivisionAge, "field 'tvDivisionAge'", TextView.class);
    target.rlPhoneNum = Utils.findRequiredViewAsType(source, R.id.rlPhoneNum, "field 'rlPhoneNum'", RelativeLayout.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.edEmergencyContact = Utils.findRequiredViewAsType(source, R.id.edEmergencyContact, "field 'edEmergencyContact'", EditText.class);
    target.edEmergencyMobile = Utils.findRequiredViewAsType(source, R.id.edEmergencyMobile, "field 'edEmergencyMobile'", EditText.class);
    target.rlNation = Utils.findRequiredViewAsType(source, R.id.rlNation, "field 'rlNation'", RelativeLayout.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.rlPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.rlPoliticalStatus, "field 'rlPoliticalStatus'", RelativeLayout.class);
    target.tvPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.tvPoliticalStatus, "field 'tvPoliticalStatus'", TextView.class);
    target.rlMaritalStatus = Utils.findRequiredViewAsType(source, R.id.rlMaritalStatus, "field 'rlMaritalStatus'", RelativeLayout.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tvMaritalStatus, "field 'tvMaritalStatus'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    // Each assignment is independent; the order only decides which missing view is reported first.
    target.rly_QR_code = Utils.findRequiredViewAsType(source, R.id.rly_QR_code, "field 'rly_QR_code'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    MyProfileActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null, so the activity no longer holds its views, and any later
    // access to them throws a NullPointerException.
    target.scrollView = null;
    target.imgHeadImage = null;
    target.tvEmpName = null;
    target.tvGender = null;
    target.tvCity = null;
    target.tvTheirCompanyName = null;
    target.tvServiceCompany = null;
    target.tvMultiSkillEmpPlatNo = null;
    target.tvEmpNo = null;
    target.tvCredentialTpye = null;
    target.tvCredentialNo = null;
    target.tvEntryTime = null;
    target.tvDivisionAge = null;
    target.rlPhoneNum = null;
    target.tvMobileNo = null;
    target.edEmergencyContact = null;
    target.edEmergencyMobile = null;
    target.rlNation = null;
    target.tvNation = null;
    target.rlPoliticalStatus = null;
    target.tvPoliticalStatus = null;
    target.rlMaritalStatus = null;
    target.tvMaritalStatus = null;
    target.btnConfirm = null;
    target.rly_QR_code = null;
  }
}
