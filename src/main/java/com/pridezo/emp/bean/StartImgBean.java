/*
 * A Serializable holder of three public string fields, with no behaviour.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class StartImgBean implements Serializable {
    public String svcUltimateStarId;
    public String openPhoto;
    public String openPhotoContentUrl;
}
