/*
 * Dictionary PO that only adds the sys_dictionary table name as a constant.
 */
package com.pridezo.dataaccess.base.domain;

import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;

/**
 * <p>
 * 工单相关字典项PO
 * </p>
 */
public class EmpSysDictionaryPo extends SysDictionaryPo {

    public static final String TABLE_NAME = "sys_dictionary";

}
