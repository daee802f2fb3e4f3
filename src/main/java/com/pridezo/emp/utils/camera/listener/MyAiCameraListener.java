/*
 * Gives an AiCameraBean on success and separately signals the activity finishing.
 */
package com.pridezo.emp.utils.camera.listener;

import com.pridezo.emp.utils.camera.bean.AiCameraBean;

public interface MyAiCameraListener {
    void success(AiCameraBean bean);
    void activityFinish();
}
