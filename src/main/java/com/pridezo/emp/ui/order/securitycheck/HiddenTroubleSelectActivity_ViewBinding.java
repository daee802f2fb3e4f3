/*
 * Binds the activity's annotated view fields to views found under a root view. The constructor
 * looks up each id and assigns the matching field, and unbind sets those fields back to null.
 * unbind may run only once; a second call throws.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.ClearEditText;
import com.pridezo.emp.widgets.HorizontalListView;

public class HiddenTroubleSelectActivity_ViewBinding implements Unbinder {
  private HiddenTroubleSelectActivity target;

  public HiddenTroubleSelectActivity_ViewBinding(HiddenTroubleSelectActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HiddenTroubleSelectActivity_ViewBinding(HiddenTroubleSelectActivity target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type. The quoted field name
    // is used in that error.
    target.lin_topSeclect = Utils.findRequiredViewAsType(source, R.id.lin_topSeclect, "field 'lin_topSeclect'", LinearLayout.class);
    target.svcHiddenTypeList = Utils.findRequiredViewAsType(source, R.id.svcHiddenTypeList, "field 'svcHiddenTypeList'", HorizontalListView.class);
    target.listSearchHidden = Utils.findRequiredViewAsType(source, R.id.list_searchHidden, "field 'listSearchHidden'", ListView.class);
    target.relat_bottom = Utils.findRequiredViewAsType(source, R.id.relat_bottom, "field 'relat_bottom'", RelativeLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
    target.frameSelect = Utils.findRequiredViewAsType(source, R.id.frame_select, "field 'frameSelect'", FrameLayout.class);
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imageButton'", ImageButton.class);
    target.tvRightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tvRightSearch'", TextView.class);
    target.clearEditText = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'clearEditText'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    HiddenTroubleSelectActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_topSeclect = null;
    target.svcHiddenTypeList = null;
    target.listSearchHidden = null;
    target.relat_bottom = null;
    target.tvSelected = null;
    target.tvSure = null;
    target.frameSelect = null;
    target.imageButton = null;
    target.tvRightSearch = null;
    target.clearEditText = null;
  }
}
