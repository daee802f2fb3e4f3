/*
 * Looks up the layout's views and assigns them to SearchAddressActivity's @BindView fields, then
 * clears them again on unbind. The one-argument constructor uses the activity's decor view as the
 * root for the lookups. unbind may be called only once; a second call throws.
 */
package com.pridezo.emp.ui.bluetooth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class SearchAddressActivity_ViewBinding implements Unbinder {
  private SearchAddressActivity target;

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
    // Delegates to the two-argument constructor, which searches the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of another type. A layout
    // change therefore surfaces here rather than as a later null.
    target.rl_house = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rl_house'", RelativeLayout.class);
    target.rl_loudong = Utils.findRequiredViewAsType(source, R.id.rl_loudong, "field 'rl_loudong'", RelativeLayout.class);
    target.tv_xiaoqu = Utils.findRequiredViewAsType(source, R.id.tv_xiaoqu, "field 'tv_xiaoqu'", TextView.class);
    target.tv_loudong = Utils.findRequiredViewAsType(source, R.id.tv_loudong, "field 'tv_loudong'", TextView.class);
    // The field et_danyuan is bound to the layout id et_duanyuan; the two spellings differ.
    target.et_danyuan = Utils.findRequiredViewAsType(source, R.id.et_duanyuan, "field 'et_danyuan'", EditText.class);
    target.et_fangjianhao = Utils.findRequiredViewAsType(source, R.id.et_fangjianhao, "field 'et_fangjianhao'", EditText.class);
    target.btnCancleOrder = Utils.findRequiredViewAsType(source, R.id.btnCancleOrder, "field 'btnCancleOrder'", Button.class);
  }

  @Override
  public void unbind() {
    SearchAddressActivity target = this.target;
    // Clearing target first makes any repeat call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_house = null;
    target.rl_loudong = null;
    target.tv_xiaoqu = null;
    target.tv_loudong = null;
    target.et_danyuan = null;
    target.et_fangjianhao = null;
    target.btnCancleOrder = null;
  }
}
