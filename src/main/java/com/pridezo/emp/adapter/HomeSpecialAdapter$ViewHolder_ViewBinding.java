/*
 * Connects one list-row ViewHolder to its inflated row: the constructor fills every view field of
 * the holder from the row's view tree, and unbind later nulls those same fields. The constructor
 * must run before the holder's fields are read, and unbind may run only once per binding.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.HideTextView;
import com.pridezo.emp.widgets.assembly.LabelView1;

public class HomeSpecialAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null so that a second unbind call can be detected.
     */
    private HomeSpecialAdapter.ViewHolder target;

    /**
     * Runs through ButterKnife.bind with the holder and its row view; each lookup below searches
     * source for the id and casts the result to the given class.
     */
    public HomeSpecialAdapter$ViewHolder_ViewBinding(HomeSpecialAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // stated class; the quoted field name is used only in that error message.
        target.tvServiceClassName = Utils.findRequiredViewAsType(source, R.id.tvServiceClassName, "field 'tvServiceClassName'", TextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tvDetailAddress, "field 'tvDetailAddress'", HideTextView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.itemAll = Utils.findRequiredViewAsType(source, R.id.itemAll, "field 'itemAll'", LinearLayout.class);
        target.btnGoto = Utils.findRequiredViewAsType(source, R.id.btnGoto, "field 'btnGoto'", TextView.class);
        target.btnCall = Utils.findRequiredViewAsType(source, R.id.btnCall, "field 'btnCall'", TextView.class);
        target.btnNotmetRecordNum = Utils.findRequiredViewAsType(source, R.id.btnNotmetRecordNum, "field 'btnNotmetRecordNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvAliasName = Utils.findRequiredViewAsType(source, R.id.tvAliasName, "field 'tvAliasName'", TextView.class);
        target.llyNotmetRecordNum = Utils.findRequiredViewAsType(source, R.id.llyNotmetRecordNum, "field 'llyNotmetRecordNum'", LinearLayout.class);
        target.tv_notmetRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_notmetRecordNum, "field 'tv_notmetRecordNum'", TextView.class);
        target.tv_check_time = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tv_check_time'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.tvLable = Utils.findRequiredViewAsType(source, R.id.tvLable, "field 'tvLable'", TextView.class);
        target.tvRedLable = Utils.findRequiredViewAsType(source, R.id.tvRedLable, "field 'tvRedLable'", TextView.class);
        target.tvLableImage = Utils.findRequiredViewAsType(source, R.id.tvLableImage, "field 'tvLableImage'", TextView.class);
        target.labelView = Utils.findRequiredViewAsType(source, R.id.labelView, "field 'labelView'", LabelView1.class);
    }

    @Override
    public void unbind() {
        HomeSpecialAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so this binding no longer holds the holder.
        this.target = null;

        // Nulling every field drops the holder's references to the row views; this list matches
        // the constructor's assignments one for one.
        target.tvServiceClassName = null;
        target.tvDetailAddress = null;
        target.tv_tag = null;
        target.itemAll = null;
        target.btnGoto = null;
        target.btnCall = null;
        target.btnNotmetRecordNum = null;
        target.tvName = null;
        target.tvAliasName = null;
        target.llyNotmetRecordNum = null;
        target.tv_notmetRecordNum = null;
        target.tv_check_time = null;
        target.tvRemark = null;
        target.tvLable = null;
        target.tvRedLable = null;
        target.tvLableImage = null;
        target.labelView = null;
    }
}
