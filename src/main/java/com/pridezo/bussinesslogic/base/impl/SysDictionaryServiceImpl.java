/*
 * Dictionary service over SysDictionaryDao: it adds entries, lists them by type, parent id or
 * query object, and maps a type key plus a code to a dictionary id or name. The lookups share one
 * pattern, findByTypeAndCode and then one field read, returning null when the code is missing or
 * no entry matches; Integer codes are turned into strings first.
 */
package com.pridezo.bussinesslogic.base.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

public class SysDictionaryServiceImpl extends BaseService implements ISysDictionaryService {

	SysDictionaryDao sysDictionaryDao;

	public SysDictionaryServiceImpl(Context context) {
		super(context);
		this.sysDictionaryDao = new SysDictionaryDao(context);
	}

	@Override
	public Integer addNewSysDict(EmpSysDictionaryPo sysDictionaryPo) throws BusinessException, ParamsException {
		return this.sysDictionaryDao.add(sysDictionaryPo);
	}

	@Override
	public List<SysDictionaryPo> findByType(DictionaryType sysDictionaryType) throws BusinessException {
		return this.sysDictionaryDao.findListByType(sysDictionaryType);
	}

	@Override
	public List<SysDictionaryPo> findByParentId(Integer parentId) throws BusinessException {
		return this.sysDictionaryDao.findByParentId(parentId);
	}

	@Override
	public List<SysDictionaryPo> findDictionaries(SysDictionaryDao.SysDictionaryQueryObj sysDictionaryQueryObj) throws ParamsException, BusinessException {
		return this.sysDictionaryDao.findDictionaries(sysDictionaryQueryObj);
	}

	@Override
	public Integer getDictId(String dicTypeKey, String dictCode) {
		// Here an empty string also returns null without a query, while the String overload of
		// getDictName stops only on null and sends an empty code to the DAO.
		if (StringUtils.isEmpty(dictCode)) {
			return null;
		}
		SysDictionaryPo dictionaryPo = this.sysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode);
		if (dictionaryPo == null) {
			return null;
		}
		return dictionaryPo.getDictId();
	}

	@Override
	public Integer getDictId(String dicTypeKey, Integer dictCode) {
		if (dictCode == null) {
			return null;
		}
		// The code is matched as text, e.g. 7 is looked up as "7".
		SysDictionaryPo dictionaryPo = this.sysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode.toString());
		if (dictionaryPo == null) {
			return null;
		}
		return dictionaryPo.getDictId();
	}
	
	@Override
	public String getDictName(String dicTypeKey, String dictCode) {
		// Only null is rejected; an empty code still triggers a lookup.
		if (dictCode == null) {
			return null;
		}
		SysDictionaryPo dictionaryPo = this.sysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode);
		if (dictionaryPo == null) {
			return null;
		}
		return dictionaryPo.getDictName();
	}
	@Override
	public String getDictName(String dicTypeKey, Integer dictCode) {
		// Same as the String overload once the code is converted to its decimal text.
		if (dictCode == null) {
			return null;
		}
		SysDictionaryPo dictionaryPo = this.sysDictionaryDao.findByTypeAndCode(dicTypeKey, dictCode.toString());
		if (dictionaryPo == null) {
			return null;
		}
		return dictionaryPo.getDictName();
	}
}
