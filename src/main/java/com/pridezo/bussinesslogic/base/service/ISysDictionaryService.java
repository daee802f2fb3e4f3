/*
 * Declares the dictionary-table service: lookups by query object, by parent id or by
 * DictionaryType, insertion of a new entry that returns the new record's id, and name or id
 * resolution from a type plus a code. The three lookups and the insert declare BusinessException,
 * and findDictionaries and addNewSysDict also declare ParamsException; the four resolution methods
 * declare no checked exceptions.
 */
package com.pridezo.bussinesslogic.base.service;

import com.pridezo.dataaccess.base.domain.EmpSysDictionaryPo;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

import java.util.List;

/**
 * 字典表信息
 *
 **/
public interface ISysDictionaryService {
    /**
     * 根据条件查询字典表数据
     *
     * @param queryObj 字典表数据
     * @return 返回结果
     * @throws BusinessException
     * @throws ParamsException
     */
    List<SysDictionaryPo> findDictionaries(final SysDictionaryDao.SysDictionaryQueryObj queryObj)
            throws BusinessException, ParamsException;
    /**
     * 根据条件查询字典表数据
     *
     * @return 返回结果
     * @throws BusinessException
     */
    List<SysDictionaryPo> findByParentId(Integer parentId)
            throws BusinessException;
    /**
     * 根据条件查询字典表数据
     *
     * @return 返回结果
     * @throws BusinessException
     */
    List<SysDictionaryPo> findByType(DictionaryType dictionaryType)
            throws BusinessException;
    /**
     * 插入新数据字典数据
     *
     * @param entity
     * @return 新纪录的ID
     * @throws BusinessException
     * @throws ParamsException
     */
    Integer addNewSysDict(EmpSysDictionaryPo entity)
            throws BusinessException, ParamsException;

    /**
     * The Integer and String overloads let callers pass the code in either form, paired by return
     * type: getDictName gives a String, getDictId an Integer.
     */
    String getDictName(String dictType,Integer dictCode);
    String getDictName(String dictType,String dictCode);
    Integer getDictId(String dictType,Integer dictCode);
    Integer getDictId(String dictType,String dictCode);
}
