/*
 * Binds the eleven view fields of OpenCardReadyActivity to views found by id and sets them back to
 * null on unbind; it matches the OpenCardReadyActivity_MH binding apart from btnNfcOpenCard.
 */
package com.pridezo.emp.ui.workbench.yyt;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridezo.emp.R;

public class OpenCardReadyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private OpenCardReadyActivity target;

    public OpenCardReadyActivity_ViewBinding(OpenCardReadyActivity target) {
        // The decor view holds the views only once the activity's content is in place, so this
        // constructor belongs after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public OpenCardReadyActivity_ViewBinding(OpenCardReadyActivity target, View source) {
        this.target = target;

        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tvUserAddress, "field 'tvUserAddress'", TextView.class);
        target.tvMeterNumber = Utils.findRequiredViewAsType(source, R.id.tvMeterNumber, "field 'tvMeterNumber'", TextView.class);
        target.tvMeterMsg = Utils.findRequiredViewAsType(source, R.id.tvMeterMsg, "field 'tvMeterMsg'", TextView.class);
        target.tvAcountBlance = Utils.findRequiredViewAsType(source, R.id.tvAcountBlance, "field 'tvAcountBlance'", TextView.class);
        target.tvMeterGasVolume = Utils.findRequiredViewAsType(source, R.id.tvMeterGasVolume, "field 'tvMeterGasVolume'", TextView.class);
        // The bound layout must also contain btnNfcOpenCard, or this required lookup throws.
        target.btnNfcOpenCard = Utils.findRequiredViewAsType(source, R.id.btnNfcOpenCard, "field 'btnNfcOpenCard'", Button.class);
        target.btnBlueToothOpenCard = Utils.findRequiredViewAsType(source, R.id.btnBlueToothOpenCard, "field 'btnBlueToothOpenCard'", Button.class);
        target.btnIcOpenCard = Utils.findRequiredViewAsType(source, R.id.btnIcOpenCard, "field 'btnIcOpenCard'", Button.class);
        target.llOpenCardTipTvStar = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTvStar, "field 'llOpenCardTipTvStar'", TextView.class);
        target.llOpenCardTipTv = Utils.findRequiredViewAsType(source, R.id.llOpenCardTipTv, "field 'llOpenCardTipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenCardReadyActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvUserAddress = null;
        target.tvMeterNumber = null;
        target.tvMeterMsg = null;
        target.tvAcountBlance = null;
        target.tvMeterGasVolume = null;
        // All eleven fields, the NFC button included, are nulled, so no view may be touched after
        // unbind.
        target.btnNfcOpenCard = null;
        target.btnBlueToothOpenCard = null;
        target.btnIcOpenCard = null;
        target.llOpenCardTipTvStar = null;
        target.llOpenCardTipTv = null;
    }
}
