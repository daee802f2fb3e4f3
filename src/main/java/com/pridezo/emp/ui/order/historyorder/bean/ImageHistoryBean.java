/*
 * Serializable pairing of a group title with its ImageBean list. The getter returns the stored
 * list itself, so a null list stays null and edits by callers show through.
 */
package com.pridezo.emp.ui.order.historyorder.bean;

import com.pridezo.emp.bean.ImageBean;

import java.io.Serializable;
import java.util.List;

/**
 * One titled group of a history order's photos (燃气表, 隐患发现, 到访凭据, ...).
 */
public class ImageHistoryBean implements Serializable {

    private String title;
    private List<ImageBean> imageList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageBean> imageList) {
        this.imageList = imageList;
    }
}
