package com.pridezo.dataaccess.specialtask.domain;

import com.pridezo.dataaccess.basedata.domain.SvcVisitWithoutTechnicalConfigPo;

/**
 * 不入户技术手段配置
 */
public class SvcVisitWithoutTechnicalConfigBean extends SvcVisitWithoutTechnicalConfigPo {


}
