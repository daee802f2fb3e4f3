/*
 * Decides, for four permission kinds (storage, phone calls, location and camera), whether to send
 * the user to system settings or to ask for the permission. Every method follows one pattern. If
 * PermissionUtil reports the permission is already held, the view is told to open system settings.
 * Otherwise a request is made, and once the user agrees, the matching view callback runs. The
 * presenter keeps only the activity and view passed to its constructor.
 */
package com.pridezo.emp.ui.mine.persenter;

import android.app.Activity;

import com.pridezo.emp.ui.mine.contract.PermissionContract;
import com.pridezo.lib.utils.PermissionUtil;

public class PermissionPersenter implements PermissionContract.Persenter {
    private Activity mActivity;
    private PermissionContract.View mView;
    public PermissionPersenter(Activity activity, PermissionContract.View view){
        mActivity = activity;
        mView = view;
    }
    @Override
    public void storage() {
        if(PermissionUtil.hasReadExternalStoragePermissions(mActivity)){
            mView.goSystemSeting();
        } else {
            // The same RequestCameraListener type serves every permission kind here. Only agreed()
            // is overridden, so when the user refuses, this presenter calls nothing on the view.
            PermissionUtil.requestReadExternalStoragePermissions(mActivity, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    mView.storageView();
                }
            });
        }
    }

    @Override
    public void callPhone() {
        if(PermissionUtil.hasCallPhonePermissions(mActivity)){
            mView.goSystemSeting();

        } else {
            PermissionUtil.requestCallPhonePermissions(mActivity, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    mView.callPhoneView();
                }
            });
        }
    }

    @Override
    public void loacation() {
        if(PermissionUtil.hasLocationPermissions(mActivity)){
            mView.goSystemSeting();
        } else {
            PermissionUtil.requestLocationPermissions(mActivity, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    mView.loacationView();
                }
            });
        }
    }

    @Override
    public void camera() {
        if(PermissionUtil.hasCameraPermissions(mActivity)){
            mView.goSystemSeting();
        } else {
            PermissionUtil.requestCameraPermissions(mActivity, new PermissionUtil.RequestCameraListener() {
                @Override
                public void agreed() {
                    mView.cameraView();
                }
            });
        }
    }
}
