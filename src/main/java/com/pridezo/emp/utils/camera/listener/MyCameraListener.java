/*
 * Same shape as MyAiCameraListener, but success gives a list of URL strings.
 */
package com.pridezo.emp.utils.camera.listener;

import java.util.List;

public interface MyCameraListener {
    void success(List<String> urlList);
    void activityFinish();
}
