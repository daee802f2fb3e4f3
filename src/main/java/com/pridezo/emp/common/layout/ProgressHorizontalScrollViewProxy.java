/*
 * Sends addView, removeView, getChildCount and removeAllViews on a ViewContainer proxy to the
 * scroll view's inner container instead of the scroll view. The base handler then updates the
 * recorded child list.
 */
package com.pridezo.emp.common.layout;

import android.view.View;

import java.lang.reflect.Method;

public class ProgressHorizontalScrollViewProxy extends ViewContainerProxy {
	ProgressHorizontalScrollView progressHorizontalScrollView;
	public ProgressHorizontalScrollViewProxy(ProgressHorizontalScrollView viewContainer) {
		super(viewContainer);
		progressHorizontalScrollView=viewContainer;
	}


	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if("addView".equals(method.getName())) {
			if(args.length==1) {
				progressHorizontalScrollView.getContainer().addView((View) args[0]);
			}else {
				progressHorizontalScrollView.getContainer().addView((View) args[0],(int)args[1]);
			}
			// The string "return" tells the base invoke to update the list and return null without
			// calling the method on the scroll view.
			proxy = "return";
		}else if("removeView".equals(method.getName())) {
			progressHorizontalScrollView.getContainer().removeView((View) args[0]);
			proxy = "return";
		}else if("getChildCount".equals(method.getName())) {
			// Returns at once, so the base handler never sees this call.
			return  progressHorizontalScrollView.getContainer().getChildCount();
		}else if("removeAllViews".equals(method.getName())) {
			progressHorizontalScrollView.getContainer().removeAllViews();
			proxy = "return";
		}

		return super.invoke(proxy, method, args);
	}
}
