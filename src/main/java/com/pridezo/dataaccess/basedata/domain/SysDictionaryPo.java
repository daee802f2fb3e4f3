/*
 * Holds one dictionary entry for the table named by TABLE_NAME: a type key, a code and name, an
 * Integer parent reference, a display position, an update time and a remark. All access goes
 * through plain getters and setters, so grouping, ordering and parent lookups are left to the code
 * that reads these values.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 数据字典表实体类
 */
public class SysDictionaryPo extends BasePo {
    /**
     * 对应数据库表名称
     */
    public static final String TABLE_NAME = "sys_dictionary";
    /**
     * 对应数据库表名称别名
     */
    public static final String TABLE_ALIAS = "SysDictionary";

    /**
     * Serialization version read when instances are deserialized; a change makes data written with
     * 1L unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Integer dictId;

    /**
     * 字典类型标识
     */
    private String dictTypeKey;

    /**
     * 字典项编码
     */
    private String dictCode;

    /**
     * 字典项名称
     */
    private String dictName;

    /**
     * 父id
     */
    private Integer parentCode;

    /**
     * 显示顺序
     */
    private Integer displayIndex;

    /**
     * 更新时间
     */
    private Date updateTime;

    /**
     * Free-text remark; its accessors sit above the documented ones but behave the same, storing
     * and returning the value unchanged.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取:主键
     */
    public Integer getDictId() {
        return dictId;
    }

    /**
     * 设置:主键
     */
    public void setDictId(Integer value) {
        this.dictId = value;
    }

    /**
     * 获取:字典类型标识
     */
    public String getDictTypeKey() {
        return dictTypeKey;
    }

    /**
     * 设置:字典类型标识
     */
    public void setDictTypeKey(String value) {
        this.dictTypeKey = value;
    }

    /**
     * 获取:字典项编码
     */
    public String getDictCode() {
        return dictCode;
    }

    /**
     * 设置:字典项编码
     */
    public void setDictCode(String value) {
        this.dictCode = value;
    }

    /**
     * 获取:字典项名称
     */
    public String getDictName() {
        return dictName;
    }

    /**
     * 设置:字典项名称
     */
    public void setDictName(String value) {
        this.dictName = value;
    }

    /**
     * 获取:父id
     */
    public Integer getParentCode() {
        return parentCode;
    }

    /**
     * 设置:父id
     */
    public void setParentCode(Integer value) {
        // Accepts any Integer or null; this class does not check that the parent exists or that a
        // chain of parents ends.
        this.parentCode = value;
    }

    /**
     * 获取:显示顺序
     */
    public Integer getDisplayIndex() {
        return displayIndex;
    }

    /**
     * 设置:显示顺序
     */
    public void setDisplayIndex(Integer value) {
        // Display position as an Integer that may be null; sorting by it must decide where null
        // entries go, since unboxing a null Integer for comparison throws.
        this.displayIndex = value;
    }

    /**
     * 获取:更新时间
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置:更新时间
     */
    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

}
