/*
 * Declares lookups for version-two hidden-danger content. They cover classification details by
 * last type and relation, dictionary entries by type enum and parent id, and single records or
 * descriptions by id. They also cover danger records within one work order, filtered either by
 * hidden type or by a key.
 */
package com.pridezo.bussinesslogic.hiddendanger.service;

import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;

import java.util.List;

public interface NewSecurityCreateHiddenService {
    /**
     * 查询隐患分类详细信息
     *
     * @param lastTypeId
     * @param relationId
     * @return
     */
    List<SvcHiddenDangerContentV2Po> findHiddenContent(String lastTypeId, String relationId);


    /**
     * 更具dictionaryId查询cvs_dictionary_id查询隐患信息
     *
     * @param cvsDictionaryId
     * @return
     */
    List<SysDictionaryPo> findHiddenTypeListByType(DictionaryType hiddenDangerRel, int cvsDictionaryId);

    /**
     * 根据隐患id查询数据
     *
     * @param hiddenId
     * @return
     */
    SvcHiddenDangerContentV2Po findHiddenDataById(String hiddenId);

    /**
     * 查询隐患说明
     *
     * @param id
     * @return
     */
    List<SvcHiddenDangerContentV2Po> findHiddenDesc(String id);

    /**
     * Here orderId is the first argument, while getHiddenInfoByKey takes it last, so mind the
     * order at call sites.
     */
    List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByType(String orderId, String hiddenType);

    List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByKey(String key, String orderId);

}
