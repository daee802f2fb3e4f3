/*
 * Binds the ten view fields of OpenCardReadyActivity_MH to views found by id and sets them back to
 * null on unbind, so the fields are usable only between the two calls.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpenCardReadyActivity_MH_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which is how a second unbind is detected.
     */
    private OpenCardReadyActivity_MH target;

    /**
     * Searches the window's decor view, so it must run after the content view is set or the
     * required lookups fail.
     */
    public OpenCardReadyActivity_MH_ViewBinding(OpenCardReadyActivity_MH target) {
        this(target, target.getWindow().getDecorView());
    }

    public OpenCardReadyActivity_MH_ViewBinding(OpenCardReadyActivity_MH target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted field text is used in that error message.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
        target.tvMeterNumber = Utils.findRequiredViewAsType(source, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
        target.tvMeterMsg = Utils.findRequiredViewAsType(source, R.id.tvMeterMsg, "field 'tvMeterMsg'", TextView.class);
        target.tvAcountBlance = Utils.findRequiredViewAsType(source, R.id.tvAcountBlance, "field 'tvAcountBlance'", TextView.class);
        target.tvMeterGasVolume = Utils.findRequiredViewAsType(source, R.id.tvMeterGasVolume, "field 'tvMeterGasVolume'", TextView.class);
        target.btnBlueToothOpenCard = Utils.findRequiredViewAsType(source, R.id.btnBlueToothOpenCard, "field 'btnBlueToothOpenCard'", Button.class);
        target.btnIcOpenCard = Utils.findRequiredViewAsType(source, R.id.btnIcOpenCard, "field 'btnIcOpenCard'", Button.class);
        target.llOpenCardTipTvStar = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTvStar, "field 'llOpenCardTipTvStar'", TextView.class);
        target.llOpenCardTipTv = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTv, "field 'llOpenCardTipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenCardReadyActivity_MH target = this.target;
        // unbind may be called once; a second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's views are null, so no view code may run past unbind.
        target.tvUserName = null;
        target.tvUserAddress = null;
        target.tvMeterNumber = null;
        target.tvMeterMsg = null;
        target.tvAcountBlance = null;
        target.tvMeterGasVolume = null;
        target.btnBlueToothOpenCard = null;
        target.btnIcOpenCard = null;
        target.llOpenCardTipTvStar = null;
        target.llOpenCardTipTv = null;
    }
}
