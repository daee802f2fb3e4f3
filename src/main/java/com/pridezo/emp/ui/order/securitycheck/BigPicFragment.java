/*
 * Full-screen image page whose buttons depend on an integer mode kept in the fragment arguments.
 * Mode 0 shows the save button and time label and hides delete, mode 1 does the opposite, and any
 * other value leaves the layout's own visibility. The fragment created with the no-argument
 * constructor has no arguments, so the mode stays 0.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.ui.order.base.BaseOrderFragment;

public class BigPicFragment extends BaseOrderFragment implements View.OnClickListener {
    int type;

    public BigPicFragment() {
    }

    /**
     * Stores the mode under "type" for initViewsAndEvents to read back; the field itself is not
     * set here.
     */
    public BigPicFragment(int type) {
        // Kept in the arguments so the type survives the fragment being recreated.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_view_big_pic, null);
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments are read here rather than in the constructor, so a fragment rebuilt by the
        // system still gets its mode.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        if(type==0){
            findViewById(R.id.save).setVisibility(View.VISIBLE);
            findViewById(R.id.delete).setVisibility(View.GONE);
            findViewById(R.id.tv_time).setVisibility(View.VISIBLE);
        }else if(type==1){
            findViewById(R.id.save).setVisibility(View.GONE);
            findViewById(R.id.delete).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_time).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:

                break;
        }
    }
}
