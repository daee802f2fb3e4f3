/*
 * Response wrapper around one nested sync request whose stat string callers inspect; the wrapper's
 * field may be null, so check getSync_req() before reading stat.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleSyncResp implements Serializable {
    /**
     * The underscored name is repeated in getSync_req and setSync_req, so renaming the field means
     * renaming both accessors.
     */
    private SyncReqBean sync_req;

    public SyncReqBean getSync_req() {
        return sync_req;
    }

    public void setSync_req(SyncReqBean sync_req) {
        this.sync_req = sync_req;
    }

    /**
     * 设备的同步请求：stat 为 "request" 时要把数据回传给设备
     */
    public static class SyncReqBean implements Serializable {
        private String stat;

        public String getStat() {
            return stat;
        }

        public void setStat(String stat) {
            this.stat = stat;
        }
    }
}
