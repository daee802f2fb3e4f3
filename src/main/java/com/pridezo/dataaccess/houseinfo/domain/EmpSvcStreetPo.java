/*
 * Adds only a table name constant to the street record, with no new fields.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.SvcStreetPo;

/**
 * <p>Description : EmpSvcStreetPo</p>
 */
public class EmpSvcStreetPo extends SvcStreetPo {
    public static final String TABLE_NAME = "svc_street";
}
