/*
 * Connects each field of a DoorMasterAdapter row holder to its view inside the row, and detaches
 * them again on unbind.
 */
package com.pridezo.emp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.RoundImageView;

public class DoorMasterAdapter$ViewHolder_ViewBinding implements Unbinder {
	private DoorMasterAdapter.ViewHolder target;

	public DoorMasterAdapter$ViewHolder_ViewBinding(DoorMasterAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the row layout or the view has another
		// type, so the layout must keep all five ids.
		target.llSelectMaster = Utils.findRequiredViewAsType(source, R.id.llSelectMaster, "field 'llSelectMaster'", LinearLayout.class);
		target.imgMasterHead = Utils.findRequiredViewAsType(source, R.id.imgMasterHead, "field 'imgMasterHead'", RoundImageView.class);
		target.imgSelectMaster = Utils.findRequiredViewAsType(source, R.id.imgSelectMaster, "field 'imgSelectMaster'", ImageView.class);
		target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tvMaster, "field 'tvMaster'", TextView.class);
		target.imgMasterPhone = Utils.findRequiredViewAsType(source, R.id.imgMasterPhone, "field 'imgMasterPhone'", ImageView.class);
	}

	@Override
	public void unbind() {
		DoorMasterAdapter.ViewHolder target = this.target;
		// A second unbind throws, since the holder reference is cleared at the end of the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.llSelectMaster = null;
		target.imgMasterHead = null;
		target.imgSelectMaster = null;
		target.tvMaster = null;
		target.imgMasterPhone = null;

		this.target = null;
	}
}
