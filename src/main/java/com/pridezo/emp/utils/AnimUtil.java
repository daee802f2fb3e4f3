/*
 * Builds layout-animation controllers for the children of a ViewGroup. Each child fades from
 * transparent to opaque over 300 ms while sliding horizontally into place from one of its own
 * widths away. The two methods differ only in the starting side: +1.0 starts from the right and
 * -1.0 from the left. Every call returns a new controller.
 */
package com.pridezo.emp.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class AnimUtil {

    /**
     * 从右边进入的 动画
     **/
    public static LayoutAnimationController getFromRightAnimationController(){
        AnimationSet aset =new AnimationSet(true);
        Animation alphaAnimation =new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(300);
        aset.addAnimation(alphaAnimation);
        // An X start of 1.0 relative to self puts the child one full width to its right. Both Y
        // values are 0, so movement is horizontal only.
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        aset.addAnimation(translateAnimation);

        // The delay 0.2 is a fraction of the child animation's duration, so consecutive children
        // start 0.2 × 300 ms = 60 ms apart. ORDER_NORMAL applies that stagger by child index, from
        // first to last.
        LayoutAnimationController controller =new LayoutAnimationController(aset,0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    /**
     * 从左边进入的 动画
     **/
    public static LayoutAnimationController getFromLeftAnimationController(){
        AnimationSet aset =new AnimationSet(true);
        Animation alphaAnimation =new AlphaAnimation(0.0f,1.0f);
        alphaAnimation.setDuration(300);
        aset.addAnimation(alphaAnimation);
        Animation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(300);
        aset.addAnimation(translateAnimation);

        LayoutAnimationController controller =new LayoutAnimationController(aset,0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

}
