package com.pridezo.dataaccess.order.domain;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;

/**
 * 公司信息
 */
public class EmpSvcCompanyInfoPo extends SvcCompanyInfoPo {


}
