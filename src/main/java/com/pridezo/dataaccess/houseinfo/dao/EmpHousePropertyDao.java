/*
 * Extends the house property DAO so that label sets on the value object are flattened into
 * comma-separated columns before the inherited update writes the row.
 */
package com.pridezo.dataaccess.houseinfo.dao;

import android.content.Context;

import com.pridezo.dataaccess.basedata.dao.HousePropertyDao;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.util.StringUtils;

import java.util.Set;

public class EmpHousePropertyDao extends HousePropertyDao {

    public EmpHousePropertyDao(Context mContext) {
        super(mContext);
    }

    public void update(EmpHousePropertyPo empHousePropertyPo) throws BusinessException, ParamsException {
        // Labels are joined in the set's iteration order, so {"a","b"} may be stored as "a,b" or
        // "b,a". A null or empty set becomes an empty string, which overwrites any label text
        // already on the object.
        Set<String> houseLabels = empHousePropertyPo.getHouseLabels();
        if (houseLabels != null && !houseLabels.isEmpty()) {
            empHousePropertyPo.setHouseLabel(StringUtils.join(houseLabels.toArray(), ','));
        } else {
            empHousePropertyPo.setHouseLabel("");
        }

        Set<String> securityLabels = empHousePropertyPo.getSecurityLabels();
        if (securityLabels != null && !securityLabels.isEmpty()) {
            empHousePropertyPo.setSecurityCheckLabel(StringUtils.join(securityLabels.toArray(), ','));
        } else {
            empHousePropertyPo.setSecurityCheckLabel("");
        }
        super.update(empHousePropertyPo);
    }

}
