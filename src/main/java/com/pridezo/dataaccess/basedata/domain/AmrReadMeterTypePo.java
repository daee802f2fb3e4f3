/*
 * Holds one meter-reading type row as a plain Serializable bean. Each row has an id, a type node
 * and description, creating and updating user ids, a delete flag and two timestamps. TABLE_NAME
 * and TABLE_ALIAS give its storage names, and every method reads or writes one field with no
 * validation.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable directly rather than extending BasePo, matching the note template bean
 * above.
 */
public class AmrReadMeterTypePo implements Serializable {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "amr_read_meter_type";
    public static final String TABLE_ALIAS = "AmrReadMeterType";

    /**
     * Boxed Integer, so the id is null until a caller or mapper sets it.
     */
    private Integer meterTypeId;
    private String typeNode; //类型
    private String typeDescribe; //描述
    private Integer createUser; //创建人
    private Integer updateUser; //最后更新人
    /**
     * Nullable flag with no default value, so callers must check it for null before unboxing or
     * comparing it to a number.
     */
    private Integer delFlag; //删除标记
    private Date createTime; //创建时间
    private Date updateTime; //最后更新时间


    public Integer getMeterTypeId() {
        return meterTypeId;
    }

    public void setMeterTypeId(Integer value) {
        this.meterTypeId = value;
    }

    public String getTypeNode() {
        return typeNode;
    }

    public void setTypeNode(String value) {
        this.typeNode = value;
    }

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public void setTypeDescribe(String value) {
        this.typeDescribe = value;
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
        // Hands out the stored Date reference, so changing the returned object alters this bean.
        // setCreateTime and setUpdateTime also keep the caller's object as is.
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
