/*
 * Describes one workbench entry: an image ID, a display name and a type code.
 */
package com.pridezo.emp.bean;

public class WorkbenchTypeBean {
    public int typeImageId;
    public String typeName;
    public int type;
}
