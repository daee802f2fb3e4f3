/*
 * Declares the permission contract: presenter calls for four permissions, and a view with one
 * callback for each plus a jump to system settings.
 */
package com.pridezo.emp.ui.mine.contract;

import com.pridezo.emp.base.BaseView;

public interface PermissionContract {


    interface Persenter {
        void callPhone();

        void camera();

        void storage();

        void loacation();
    }


    interface View extends BaseView {

        void goSystemSeting();

        void callPhoneView();

        void cameraView();

        void storageView();

        void loacationView();


    }

}
