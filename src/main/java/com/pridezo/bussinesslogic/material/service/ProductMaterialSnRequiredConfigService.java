/*
 * Exposes a single list query over serial-number-required configuration records, filtered by the
 * passed record.
 */
package com.pridezo.bussinesslogic.material.service;

import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;

import java.util.List;

public interface ProductMaterialSnRequiredConfigService {

	List<ProductMaterialSnRequiredConfigPo> findList(ProductMaterialSnRequiredConfigPo productMaterialSnRequiredConfigPo);

}
