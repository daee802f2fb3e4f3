/*
 * Pairs an image path with an int position; the position defaults to 0, so an unset position and
 * the first slot read the same.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ImageViewBean implements Serializable {
    private String imagePath;
    private int position;

    public String getImagePath() {
        return imagePath;
    }

    public int getPosition() {
        return position;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
