/*
 * Public fields for one message-centre summary row; createTime is kept as text, not as a number.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MessageCenterBean implements Serializable {

    public int count;
    public String createTime;
    public String messageHeader;
    public int messageType;

}
