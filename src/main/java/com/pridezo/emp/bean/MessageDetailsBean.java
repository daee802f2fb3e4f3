/*
 * Public fields for one message's detail; feedbackStatus is an Integer, so it may be null, and
 * unboxing it to int then throws NullPointerException.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MessageDetailsBean implements Serializable {

    public String createTime;
    public String messageContent;
    public String messageHeader;
    public String workOrderNo;
    public String messageId;
    public Integer feedbackStatus;

}
