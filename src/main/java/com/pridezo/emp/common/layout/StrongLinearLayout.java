/*
 * Lets visibility be locked. Once the two-argument setVisibility passes true, plain setVisibility
 * calls are ignored until it is called with false.
 */
package com.pridezo.emp.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StrongLinearLayout extends LinearLayout {
	boolean holeSwitch;

	public StrongLinearLayout(Context context) {
		super(context);
	}

	public StrongLinearLayout(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVisibility(int visibility) {
		if(!holeSwitch){
			super.setVisibility(visibility);
		}
	}

	public void setVisibility(int visibility,boolean holeSwitch){
		// Visibility is applied before the flag is stored. Unlocking with false therefore leaves
		// visibility unchanged, because this call's own setVisibility is still blocked.
		setVisibility(visibility);
		this.holeSwitch=holeSwitch;
	}
}
