/*
 * Read-only service for ProductMaterialSnRequiredConfigPo records. The constructor creates the DAO
 * from the Context. findList hands the given object and its class token to the DAO's generic
 * findList and returns that list unchanged.
 */
package com.pridezo.bussinesslogic.material.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.material.service.ProductMaterialSnRequiredConfigService;
import com.pridezo.dataaccess.basedata.dao.ProductMaterialSnRequiredConfigDao;
import com.pridezo.dataaccess.basedata.domain.ProductMaterialSnRequiredConfigPo;

import java.util.List;

public class ProductMaterialSnRequiredConfigServiceImpl extends BaseService
		implements ProductMaterialSnRequiredConfigService {

	private ProductMaterialSnRequiredConfigDao mProductMaterialSnRequiredConfigDao;

	public ProductMaterialSnRequiredConfigServiceImpl(Context context) {
		super(context);
		mProductMaterialSnRequiredConfigDao = new ProductMaterialSnRequiredConfigDao(context);
	}

	/**
	 * The DAO is called with the class token so its generic findList can build
	 * ProductMaterialSnRequiredConfigPo results.
	 */
	@Override
	public List<ProductMaterialSnRequiredConfigPo> findList(ProductMaterialSnRequiredConfigPo po) {
		return mProductMaterialSnRequiredConfigDao.findList(ProductMaterialSnRequiredConfigPo.class, po);
	}

}
