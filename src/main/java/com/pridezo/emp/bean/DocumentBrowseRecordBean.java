/*
 * Holds one browse record: which document, which browser, the start and end times and a browsing
 * time, each behind a plain getter and setter. No method derives browsingTime from the two times,
 * so whoever fills the record must keep the three consistent.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class DocumentBrowseRecordBean implements Serializable {
    
    private Integer documentId;
    
    private Integer browserId;
    
    /**
     * A long that reads 0 until set, unlike the Integer ids, which read null.
     */
    private long browseStartTime;
    
    private long browseEndTime;
    
    private int browsingTime;


    public Integer getDocumentId() {
        return documentId;
    }

    public void setDocumentId(Integer documentId) {
        this.documentId = documentId;
    }

    public Integer getBrowserId() {
        return browserId;
    }

    public void setBrowserId(Integer browserId) {
        this.browserId = browserId;
    }

    public long getBrowseStartTime() {
        return browseStartTime;
    }

    public void setBrowseStartTime(long browseStartTime) {
        this.browseStartTime = browseStartTime;
    }

    public long getBrowseEndTime() {
        return browseEndTime;
    }

    public void setBrowseEndTime(long browseEndTime) {
        this.browseEndTime = browseEndTime;
    }

    public int getBrowsingTime() {
        return browsingTime;
    }

    public void setBrowsingTime(int browsingTime) {
        this.browsingTime = browsingTime;
    }
}
