/*
 * Extends the security check image record with must and camera flags, both marked ignore = true
 * for ContentValuesUtils. It also adds a natural ordering, so a list of images sorts by second
 * type first and then by the camera flag.
 */
package com.pridezo.dataaccess.order.domain;

import android.text.TextUtils;

import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

public class EmpSecurityCheckImagePo extends SecurityCheckImagePo implements Comparable<EmpSecurityCheckImagePo> {

    @ContentValueKey(ignore = true)
    private boolean isMust = false;

    @ContentValueKey(ignore = true)
    private boolean isCamera = false;

    public boolean isMust() {
        return isMust;
    }

    public void setMust(boolean must) {
        isMust = must;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    /**
     * A null or empty second type sorts first. Otherwise both types are parsed as integers, so "2"
     * sorts before "10" although text order is the reverse, and a non-numeric value makes parseInt
     * throw NumberFormatException. When the types are equal, a non-camera image comes before a
     * camera one, and two images with the same flag tie.
     */
    @Override
    public int compareTo(EmpSecurityCheckImagePo another) {
        if (TextUtils.isEmpty(this.getSecondType())) {
            return TextUtils.isEmpty(another.getSecondType()) ? 0 : -1;
        }
        if (TextUtils.isEmpty(another.getSecondType())) {
            return 1;
        }
        if (Integer.parseInt(this.getSecondType()) > Integer.parseInt(another.getSecondType())) {
            return 1;
        }
        if (Integer.parseInt(this.getSecondType()) < Integer.parseInt(another.getSecondType())) {
            return -1;
        }

        if (isCamera) {
            return another.isCamera() ? 0 : 1;
        }

        if (another.isCamera()) {
            return -1;
        }

        return 0;
    }
}
