/*
 * Binds the views of a customer-material screen onto the activity's fields, wires one click
 * handler, and undoes both in unbind. The constructors look up each view by id in a source view
 * and store it straight into the matching activity field, so those fields are ready only after
 * construction. The clickable view is also kept here, because unbind must detach its listener
 * after the activity fields are nulled. unbind may run once; a second call throws.
 */
package com.pridezo.emp.ui.order.serve;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class CustomerInformationMaterialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as released.
   */
  private CustomerInformationMaterialActivity target;

  /**
   * Holds the iv_money view so unbind can still remove its click listener.
   */
  private View view2131297920;

  public CustomerInformationMaterialActivity_ViewBinding(CustomerInformationMaterialActivity target) {
    // The window's decor view is the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerInformationMaterialActivity_ViewBinding(final CustomerInformationMaterialActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type; the quoted text
    // names the field in that error.
    target.imgbtnBack = Utils.findRequiredViewAsType(source, R.id.imgbtnBack, "field 'imgbtnBack'", ImageButton.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rvLeft, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rvRight, "field 'rvRight'", RecyclerView.class);
    target.et_searchNameCode = Utils.findRequiredViewAsType(source, R.id.et_searchNameCode, "field 'et_searchNameCode'", EditText.class);
    target.tv_rightSearch = Utils.findRequiredViewAsType(source, R.id.tv_rightSearch, "field 'tv_rightSearch'", TextView.class);
    target.accessoriesLin = Utils.findRequiredViewAsType(source, R.id.accessoriesLin, "field 'accessoriesLin'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    // iv_money is fetched as a plain View first, because the same view is cast for the field and
    // kept as the click source for unbind.
    view = Utils.findRequiredView(source, R.id.iv_money, "field 'iv_money' and method 'onClick'");
    target.iv_money = Utils.castView(view, R.id.iv_money, "field 'iv_money'", ImageView.class);
    view2131297920 = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.iv_money2 = Utils.findRequiredViewAsType(source, R.id.iv_money2, "field 'iv_money2'", ImageView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    target.rl_confirm_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_confirm_wrapper, "field 'rl_confirm_wrapper'", RelativeLayout.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rvCompany, "field 'rvCompany'", RecyclerView.class);
    target.rvStation = Utils.findRequiredViewAsType(source, R.id.rvStation, "field 'rvStation'", RecyclerView.class);
    // root is bound as a plain View with no cast.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    CustomerInformationMaterialActivity target = this.target;
    // Reading and clearing target first makes a second unbind fail at once instead of nulling
    // fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtnBack = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.et_searchNameCode = null;
    target.tv_rightSearch = null;
    target.accessoriesLin = null;
    target.rvSearch = null;
    target.iv_money = null;
    target.tv_money = null;
    target.iv_money2 = null;
    target.btnOk = null;
    target.rl_confirm_wrapper = null;
    target.rvCompany = null;
    target.rvStation = null;
    target.root = null;

    // The stored view is needed here because target.iv_money was nulled just above.
    view2131297920.setOnClickListener(null);
    view2131297920 = null;
  }
}
