/*
 * Holds one photo's record: an int camaerType tag, the image path, the path of a compressed copy,
 * a description, a summary and a string uuid that identifies the record. It is Serializable, so it
 * can be passed between components as a whole. Every field is read and written through plain
 * getters and setters that do no checking.
 */
package com.pridezo.emp.ui.special.bean;

import java.io.Serializable;
import java.util.UUID;

public class PhotoInfo implements Serializable {
    /**
     * Each new instance gets a fresh random UUID string. Deserializing keeps the stored value,
     * because field initializers do not run then. setUuid can overwrite it with any string,
     * including null.
     */
    private String uuid = UUID.randomUUID().toString();
    private int camaerType;
    private String imagePath;
    private String imageDes;
    private String compressPath;
    private String summary;

    public PhotoInfo(int camaerType) {
        this.camaerType = camaerType;
    }

    /**
     * imagePath is stored as given and may be null; nothing validates it.
     */
    public PhotoInfo(int camaerType,String imagePath) {
        this.imagePath = imagePath;
        this.camaerType = camaerType;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getImageDes() {
        return imageDes;
    }

    public void setImageDes(String imageDes) {
        this.imageDes = imageDes;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getCamaerType() {
        return camaerType;
    }

    public void setCamaerType(int camaerType) {
        this.camaerType = camaerType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
