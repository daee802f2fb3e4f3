/*
 * Contract for a view group that keeps its own list of children and one selected child. Its
 * methods are intercepted by name when it sits behind a java.lang.reflect.Proxy.
 */
package com.pridezo.emp.common.layout;

import android.view.View;
import android.view.ViewParent;

import java.util.List;

public interface ViewContainer extends ViewParent {
	void addView(View child);

	void addView(View child, int index);

	int getChildCount();

	List<View> getViewChildrenList();

	void removeView(View view);

	void setSelectedView(View v);

	void setOtherMargin(int space);

	void setOnSelectedListener(OnSelectedListener l);

}
