/*
 * Starts one background thread that runs three uploads in order: security-check images, then order
 * audio, then meter images. Both image loops get the class tag and listeners with empty callbacks.
 */
package com.pridezo.emp.service;

import com.pridezo.emp.common.sync.UploadOrderMeterImage;
import com.pridezo.emp.common.sync.UploadOrderSecurityImage;

/**
 * 工单图片的后台上传：把本地待传的安检图片和抄表图片各批上传，并同步待传的工单录音
 */
public class EmpService {

    /**
     * The simple class name is passed as the tag to both image loops.
     */
    private static final String TAG_VELLOY = EmpService.class.getSimpleName();

    /** Uploads the waiting security-check and meter images on a background thread, and the waiting order recordings. */
    public static void syncOrderImages() {
        // Each call starts its own thread, so repeated calls run their uploads side by side.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks are empty, so completion and the no-orders case are reported to
                // no one.
                new UploadOrderSecurityImage().synImageLoop(TAG_VELLOY, new UploadOrderSecurityImage.UploadAllImgListener() {
                    @Override
                    public void complete() {
                    }

                    @Override
                    public void noOrders() {
                    }
                });
                // The audio sync is called with null and runs after the security-image call
                // returns on this thread.
                new com.pridezo.emp.common.sync.UploadOrderAudio().synAll(null);
                // The meter-image loop runs last on the same thread, with the same tag and empty
                // callbacks.
                new UploadOrderMeterImage().synImageLoop(TAG_VELLOY, new UploadOrderMeterImage.UploadAllImgListener() {
                    @Override
                    public void complete() {
                    }

                    @Override
                    public void noOrders() {
                    }
                });
            }
        }).start();
    }
}
