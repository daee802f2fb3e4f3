/*
 * Holds one row of meter-reading note template data as a plain Serializable bean. Each row has an
 * id, the node the note belongs to, a description, creating and updating user ids, a delete flag
 * and two timestamps. TABLE_NAME and TABLE_ALIAS give its storage names, and each method reads or
 * writes one field without checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable directly, like the meter price bean, instead of extending BasePo.
 */
public class AmrReadMeterNotePo implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "amr_read_meter_note";
    public static final String TABLE_ALIAS = "AmrReadMeterNote";

    private Integer meterNoteId; //读表小票模版信息id
    private String noteNode; //票据所属节点
    private String noteDescribe; //票据描述
    /**
     * User ids are boxed Integers, so they are null until set and must be checked before unboxing.
     */
    private Integer createUser; //创建人
    private Integer updateUser; //最后更新人
    /**
     * No default is given, so an unset flag is null rather than 0.
     */
    private Integer delFlag; //删除标记
    private Date createTime; //创建时间
    private Date updateTime; //最后更新时间


    public Integer getMeterNoteId() {
        return meterNoteId;
    }

    public void setMeterNoteId(Integer value) {
        this.meterNoteId = value;
    }

    public String getNoteNode() {
        return noteNode;
    }

    public void setNoteNode(String value) {
        this.noteNode = value;
    }

    public String getNoteDescribe() {
        return noteDescribe;
    }

    public void setNoteDescribe(String value) {
        this.noteDescribe = value;
    }

    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer value) {
        this.createUser = value;
    }

    public Integer getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Integer value) {
        this.updateUser = value;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer value) {
        this.delFlag = value;
    }

    public Date getCreateTime() {
        // Returns the stored Date itself, so a caller that changes it also changes this bean. The
        // setters likewise keep the caller's reference.
        return createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

}
