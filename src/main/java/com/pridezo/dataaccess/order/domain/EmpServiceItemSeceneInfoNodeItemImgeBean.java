/*
 * Adds a camera flag, starting false, to the node item image record. Unlike most added fields in
 * these beans it is marked ignore = false, so ContentValuesUtils is not told to skip it.
 */
package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.ServiceItemSeceneInfoNodeItemImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

public class EmpServiceItemSeceneInfoNodeItemImgeBean extends ServiceItemSeceneInfoNodeItemImagePo {


    @ContentValueKey(ignore = false)
    private boolean isCamera = false;

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }
}
