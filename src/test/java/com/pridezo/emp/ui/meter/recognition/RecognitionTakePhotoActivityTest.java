/*
 * Runs RecognitionTakePhotoActivity on its own under a plain Application. The activity is built
 * with a type extra of 1, its preview surface is raised by hand, and a picture is taken and
 * confirmed. The test then checks that the take-photo panel gives way to the use-photo panel. It
 * also checks that the result has code 10000 and the path of an existing file, and that the
 * activity is finishing.
 */
package com.pridezo.emp.ui.meter.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;

import com.pridezo.emp.R;
import com.pridezo.emp.widgets.recognition.CameraSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

/** Meter photo recognition: take the picture, confirm it, and the caller gets the file under result code 10000. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecognitionTakePhotoActivityTest {

    @Test
    public void confirmedPictureGoesBackToTheCaller() {
        RecognitionTakePhotoActivity activity = Robolectric.buildActivity(RecognitionTakePhotoActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        CameraSurfaceView camera = activity.findViewById(R.id.cameraSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(camera).getFakeSurfaceHolder();
        // Each callback is called by hand, first created and then sized to 720 by 1280, so the
        // camera has a surface before takePic is pressed.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 720, 1280);
        }
        // The back button is showing before the shot is taken.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgbtnBack).getVisibility());

        activity.findViewById(R.id.takePic).performClick();
        // After the shot, the take-photo controls are gone and the use-photo controls are showing.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_take_photo).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_use_photo).getVisibility());

        activity.findViewById(R.id.tv_image_recognition_confirm).performClick();
        assertEquals(10000, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("filePath");
        // The file must exist on disk, not just be named in the extra.
        assertTrue(new File(path).exists());
        assertTrue(activity.isFinishing());
    }
}
