/*
 * Contract for a camera state object covering preview, focus, camera switching, capture,
 * recording, zoom and flash. Preview and recording calls take a surface plus a screenProp float,
 * and focus reports back through CameraInterface.FocusCallback.
 */
package com.pridezo.emp.utils.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pridezo.emp.utils.camera.CameraInterface;

public interface State {
    void start(SurfaceHolder holder, float screenProp);

    void stop();

    void foucs(float x, float y, CameraInterface.FocusCallback callback);

    void swtich(SurfaceHolder holder,float screenProp);

    void restart();

    void capture();

    void record(Surface surface,float screenProp);

    void stopRecord(boolean isShort, long time);

    void cancle(SurfaceHolder holder, float screenProp);

    void confirm();

    void zoom(float zoom,int type,String flashMode);

    void flash(String mode);
}
