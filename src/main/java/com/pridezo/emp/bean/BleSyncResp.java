package com.pridezo.emp.bean;

import java.io.Serializable;

public class BleSyncResp implements Serializable {
    private String sync_req;

    public String getSync_req() {
        return sync_req;
    }
}
