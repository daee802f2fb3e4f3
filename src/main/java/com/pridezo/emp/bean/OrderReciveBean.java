/*
 * Work order offered for receiving: its id, address, service class name, a display time text and
 * booking start and end times. Plain getters and setters, and not Serializable.
 */
package com.pridezo.emp.bean;

public class OrderReciveBean {
    /**
     * Primitive int, so an unset id reads as 0.
     */
    private int workOrderId;
    private String address;
    private String serviceClassName;
    /**
     * Stored apart from bookStartTime and bookEndTime and not derived from them, so setting the
     * times leaves this text unchanged; nothing checks that start comes before end.
     */
    private String timeText;
    private String bookStartTime;
    private String bookEndTime;

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }
}
