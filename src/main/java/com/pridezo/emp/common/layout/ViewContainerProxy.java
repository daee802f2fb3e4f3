/*
 * Mirrors removeView, indexed addView and removeAllViews into the container's getViewChildrenList,
 * then forwards the call to the wrapped container by reflection.
 */
package com.pridezo.emp.common.layout;

import android.view.View;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ViewContainerProxy implements InvocationHandler {
    private ViewContainer base;
    public ViewContainerProxy(ViewContainer viewChildrenList) {
        base=viewChildrenList;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if("removeView".equals(method.getName())) {
            base.getViewChildrenList().remove((View) args[0]);

        }


        //只记录两个参数且下标不为Integer.MIN_VALUE的addView
        if("addView".equals(method.getName())&&args.length==2&& (int)args[1]!=Integer.MIN_VALUE) {
            base.getViewChildrenList().add((View) args[0]);

        }

        if("removeAllViews".equals(method.getName())) {
            base.getViewChildrenList().clear();
        }

        // A subclass signals that it already handled the call by passing "return" as proxy. The
        // list is updated above first, then null is returned.
        if("return".equals(proxy)) {
            return null;
        }

        return method.invoke(base, args);
    }
}
