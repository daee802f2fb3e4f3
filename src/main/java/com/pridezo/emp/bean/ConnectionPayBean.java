/*
 * Wraps a single ConnectionPayEnum value in an object; it reads null until setConnectionPayEnum is
 * called.
 */
package com.pridezo.emp.bean;

import com.pridezo.emp.enums.ConnectionPayEnum;

public class ConnectionPayBean {
    private ConnectionPayEnum connectionPayEnum;

    public ConnectionPayEnum getConnectionPayEnum() {
        return connectionPayEnum;
    }

    public void setConnectionPayEnum(ConnectionPayEnum connectionPayEnum) {
        this.connectionPayEnum = connectionPayEnum;
    }
}
