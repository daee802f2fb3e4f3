/*
 * ButterKnife binding for SincerityEleCardDialog: the constructor looks up each annotated id in a
 * source view and assigns it to the dialog's matching package-private field, and unbind clears
 * those fields again. ButterKnife.bind(this, view) in the dialog's init reaches the two-argument
 * constructor with the inflated layout as source. The one-argument constructor searches the dialog
 * window's decor view instead. Binding must happen before any field is used, and unbind may be
 * called only once per binding.
 */
package com.pridezo.emp.ui.sincerity.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.RoundImageView;

public class SincerityEleCardDialog_ViewBinding implements Unbinder {
    private SincerityEleCardDialog target;

    /**
     * Searching the decor view finds the ids only after setContentView has installed the layout.
     */
    public SincerityEleCardDialog_ViewBinding(SincerityEleCardDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public SincerityEleCardDialog_ViewBinding(SincerityEleCardDialog target, View source) {
        // The target is kept only so unbind can reach it later.
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view has another type, so a layout lacking any of these ids cannot be bound.
        target.dialog_sincerity_ele_card_head_img = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_head_img, "field 'dialog_sincerity_ele_card_head_img'", RoundImageView.class);
        target.dialog_sincerity_ele_card_name_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_name_tv, "field 'dialog_sincerity_ele_card_name_tv'", TextView.class);
        target.dialog_sincerity_ele_card_company_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_company_tv, "field 'dialog_sincerity_ele_card_company_tv'", TextView.class);
        target.dialog_sincerity_ele_card_skill_score_lly = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_skill_score_lly, "field 'dialog_sincerity_ele_card_skill_score_lly'", LinearLayout.class);
        target.dialog_sincerity_ele_card_skill_score_title_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_skill_score_title_tv, "field 'dialog_sincerity_ele_card_skill_score_title_tv'", TextView.class);
        target.dialog_sincerity_ele_card_skill_score_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_skill_score_tv, "field 'dialog_sincerity_ele_card_skill_score_tv'", TextView.class);
        target.dialog_sincerity_ele_card_user_number_lly = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_user_number_lly, "field 'dialog_sincerity_ele_card_user_number_lly'", LinearLayout.class);
        target.dialog_sincerity_ele_card_user_number_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_user_number_tv, "field 'dialog_sincerity_ele_card_user_number_tv'", TextView.class);
        target.dialog_sincerity_ele_card_service_times_lly = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_service_times_lly, "field 'dialog_sincerity_ele_card_service_times_lly'", LinearLayout.class);
        target.dialog_sincerity_ele_card_service_times_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_service_times_tv, "field 'dialog_sincerity_ele_card_service_times_tv'", TextView.class);
        target.dialog_sincerity_ele_card_service_evaluate_lly = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_service_evaluate_lly, "field 'dialog_sincerity_ele_card_service_evaluate_lly'", LinearLayout.class);
        target.dialog_sincerity_ele_card_service_evaluate_tv = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_service_evaluate_tv, "field 'dialog_sincerity_ele_card_service_evaluate_tv'", TextView.class);
        target.dialog_sincerity_ele_card_service_evaluate_rb = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_service_evaluate_rb, "field 'dialog_sincerity_ele_card_service_evaluate_rb'", RatingBar.class);
        target.dialog_sincerity_ele_card_cancle_img = Utils.findRequiredViewAsType(source,
                R.id.dialog_sincerity_ele_card_cancle_img, "field 'dialog_sincerity_ele_card_cancle_img'", ImageView.class);
        // The bottom view is used only for its visibility, so it is fetched as a plain View with
        // no type check.
        target.dialog_sincerity_ele_card_bottom_view = Utils.findRequiredView(source,
                R.id.dialog_sincerity_ele_card_bottom_view, "field 'dialog_sincerity_ele_card_bottom_view'");
    }

    /**
     * Leaves the views themselves untouched and only undoes the field assignments.
     */
    @Override
    public void unbind() {
        // Reading and clearing target first makes a second call throw rather than null the fields
        // again.
        SincerityEleCardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to the bound views, so any later
        // setData call would hit null fields.
        target.dialog_sincerity_ele_card_head_img = null;
        target.dialog_sincerity_ele_card_name_tv = null;
        target.dialog_sincerity_ele_card_company_tv = null;
        target.dialog_sincerity_ele_card_skill_score_lly = null;
        target.dialog_sincerity_ele_card_skill_score_title_tv = null;
        target.dialog_sincerity_ele_card_skill_score_tv = null;
        target.dialog_sincerity_ele_card_user_number_lly = null;
        target.dialog_sincerity_ele_card_user_number_tv = null;
        target.dialog_sincerity_ele_card_service_times_lly = null;
        target.dialog_sincerity_ele_card_service_times_tv = null;
        target.dialog_sincerity_ele_card_service_evaluate_lly = null;
        target.dialog_sincerity_ele_card_service_evaluate_tv = null;
        target.dialog_sincerity_ele_card_service_evaluate_rb = null;
        target.dialog_sincerity_ele_card_cancle_img = null;
        target.dialog_sincerity_ele_card_bottom_view = null;
    }
}
