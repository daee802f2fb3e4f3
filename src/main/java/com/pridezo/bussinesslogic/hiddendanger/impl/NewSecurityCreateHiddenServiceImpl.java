/*
 * Builds candidate hidden danger rows for a new safety check from V2 content data and the system
 * dictionary. Content has two levels: a content row lists description rows found by its
 * cityHiddenDangerId. Each (content, description) pair becomes one SvcHiddenDangerInfoOrderEmp,
 * taking type and name from the content and level, deadline and measures from the description.
 * getHiddenInfoByType expands every content of a type. getHiddenInfoByKey starts from key matches
 * at either level and keeps only types the dictionary lists for the check mode. Both results go
 * through HiddenSort.sortHiddenGroup before return.
 */
package com.pridezo.bussinesslogic.hiddendanger.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.hiddendanger.service.NewSecurityCreateHiddenService;
import com.pridezo.bussinesslogic.utils.HiddenSort;
import com.pridezo.dataaccess.basedata.dao.SvcHiddenDangerContentV2Dao;
import com.pridezo.dataaccess.basedata.dao.SysDictionaryDao;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerContentV2Po;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.safetyInspection.domain.SvcHiddenDangerInfoOrderEmp;
import com.pridezo.dataaccess.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新增安勘安检隐患项
 */
public class NewSecurityCreateHiddenServiceImpl extends BaseService implements NewSecurityCreateHiddenService {
    SvcHiddenDangerContentV2Dao svcHiddenDangerContentV2Dao = null;
    SysDictionaryDao sysDictionaryDao = null;

    public NewSecurityCreateHiddenServiceImpl(Context context) {
        super(context);
        svcHiddenDangerContentV2Dao = new SvcHiddenDangerContentV2Dao(context);
        sysDictionaryDao = new SysDictionaryDao(context);
    }

    @Override
    public List<SysDictionaryPo> findHiddenTypeListByType(DictionaryType dicType, int checkMode) {
        return sysDictionaryDao.findHiddenTypeListByType(dicType, checkMode);
    }

    @Override
    public List<SvcHiddenDangerContentV2Po> findHiddenContent(String hiddenType, String checkMode) {
        return svcHiddenDangerContentV2Dao.findHiddenContentList(hiddenType, checkMode);
    }

    @Override
    public List<SvcHiddenDangerContentV2Po> findHiddenDesc(String hiddenDangerId) {
        return svcHiddenDangerContentV2Dao.findHiddenDescList(hiddenDangerId);
    }

    @Override
    public SvcHiddenDangerContentV2Po findHiddenDataById(String poId) {
        return svcHiddenDangerContentV2Dao.findHiddenDataById(poId);
    }

    @Override
    public List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByType(String hiddenType, String checkMode) {
        // Fills the same fields as toSvcHiddenDangerInfoOrder, one row per description of each
        // content. For example, two contents with three and one descriptions give four rows.
        List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos = new ArrayList<>();
        List<SvcHiddenDangerContentV2Po> svcHiddenDangerContentV2PoList = svcHiddenDangerContentV2Dao.findHiddenContentList(hiddenType, checkMode);
        for (SvcHiddenDangerContentV2Po po : svcHiddenDangerContentV2PoList) {
            // Descriptions are found by the content's cityHiddenDangerId, turned into text.
            List<SvcHiddenDangerContentV2Po> svcHiddenDangerContentV2Pos = svcHiddenDangerContentV2Dao.findHiddenDescList(po.getCityHiddenDangerId() + "");
            for (SvcHiddenDangerContentV2Po hiddenPo : svcHiddenDangerContentV2Pos) {
                SvcHiddenDangerInfoOrderEmp orderPo = new SvcHiddenDangerInfoOrderEmp();
                orderPo.setHiddenDangerType(po.getHiddenType());//隐患类型
                orderPo.setHiddenDangerContent(po.getCityHiddenDangerId() + "");//隐患内容id
                orderPo.setHiddenDangerContentName(po.getHiddenContent());//隐患内容名称
                orderPo.setHiddenDangerDesc(hiddenPo.getCityHiddenDangerId() + "");//描述id
                orderPo.setFindDate(new Date());
                orderPo.setHiddenDangerLevel(hiddenPo.getHiddenDangerLevel() + "");
                orderPo.setHiddenDangerAttach(hiddenPo.getAttach() + "");
                orderPo.setImproveStatus(0);//新增的整改状态为0
                // A null limitChangeDays is treated as 0 days when the deadline is computed from
                // the current date.
                orderPo.setLimitChangeDate(DateUtils.getLimitChangeDate(new Date(), hiddenPo.getLimitChangeDays() != null ? hiddenPo.getLimitChangeDays() : 0));//限期整改时间
                orderPo.setImproveMeasures(hiddenPo.getReformMeasures());//整改措施
                orderPo.setRemark(hiddenPo.getRemark());
                orderPo.setReferenceStandardMethod(hiddenPo.getReferenceStandardMethod());
                orderPo.setHiddenDangerNo(hiddenPo.getRemark());
                orderPo.setHiddenDangerDescName(hiddenPo.getHiddenContent());
                orderPo.setRelationType(hiddenPo.getRelationType());
                svcHiddenDangerInfoOrderPos.add(orderPo);
            }
        }
        // Sorting runs once, after all rows are collected.
        HiddenSort.sortHiddenGroup(svcHiddenDangerInfoOrderPos);
        return svcHiddenDangerInfoOrderPos;
    }

    @Override
    public List<SvcHiddenDangerInfoOrderEmp> getHiddenInfoByKey(String hiddenKey, String checkMode) {
        List<SvcHiddenDangerInfoOrderEmp> svcHiddenDangerInfoOrderPos = new ArrayList<>();
        // Each key match is either a description, marked by hiddenType "-1", or a content row.
        List<SvcHiddenDangerContentV2Po> svcHiddenDangerContentV2Pos = svcHiddenDangerContentV2Dao.getHiddenInfoByKey(hiddenKey);
        for (SvcHiddenDangerContentV2Po po : svcHiddenDangerContentV2Pos) {
            if ("-1".equals(po.getHiddenType())) {
                // A description's parent content is looked up by its parentCode. Only the first
                // returned parent is used, and an empty result drops the match.
                List<SvcHiddenDangerContentV2Po> hiddenContentV2PoList = svcHiddenDangerContentV2Dao.getHiddenContentById(po.getParentCode() + "");
                if (hiddenContentV2PoList != null && hiddenContentV2PoList.size() > 0) {
                    // checkMode is passed as the dictionary type and the parent's hiddenType as
                    // the code. A null lookup leaves the row out.
                    if (sysDictionaryDao.findByTypeAndCode(checkMode, hiddenContentV2PoList.get(0).getHiddenType()) != null) {
                        SvcHiddenDangerInfoOrderEmp orderPo = toSvcHiddenDangerInfoOrder(hiddenContentV2PoList.get(0), po);
                        // contains relies on SvcHiddenDangerInfoOrderEmp equality. Whether a pair
                        // reached from both a content match and a description match appears once
                        // depends on that class's equals.
                        if (!svcHiddenDangerInfoOrderPos.contains(orderPo)) {
                            svcHiddenDangerInfoOrderPos.add(orderPo);
                        }
                    }
                }
            } else {
                // Content rows whose type has no dictionary entry for this check mode are skipped
                // before any description query runs.
                if (sysDictionaryDao.findByTypeAndCode(checkMode, po.getHiddenType()) == null) {
                    continue;
                }
                // A matched content expands to all its descriptions, as in the type search.
                List<SvcHiddenDangerContentV2Po> hiddenPoList = svcHiddenDangerContentV2Dao.findHiddenDescList(po.getCityHiddenDangerId() + "");
                for (SvcHiddenDangerContentV2Po hiddenContentV2Po : hiddenPoList) {
                    SvcHiddenDangerInfoOrderEmp orderPo = toSvcHiddenDangerInfoOrder(po, hiddenContentV2Po);
                    if (!svcHiddenDangerInfoOrderPos.contains(orderPo)) {
                        svcHiddenDangerInfoOrderPos.add(orderPo);
                    }
                }
            }
        }
        HiddenSort.sortHiddenGroup(svcHiddenDangerInfoOrderPos);
        return svcHiddenDangerInfoOrderPos;
    }

    /**
     * The first argument is the content row, which supplies type, content id and name. The second
     * is the description, which supplies description id, level, attach, deadline days, measures,
     * remark and relation type. Find date and the deadline base are the current time of each call.
     */
    private SvcHiddenDangerInfoOrderEmp toSvcHiddenDangerInfoOrder(SvcHiddenDangerContentV2Po svcHiddenDangerContentV2Po, SvcHiddenDangerContentV2Po hiddenDangerContentV2Po) {
        SvcHiddenDangerInfoOrderEmp orderPo = new SvcHiddenDangerInfoOrderEmp();
        orderPo.setHiddenDangerType(svcHiddenDangerContentV2Po.getHiddenType());//隐患类型
        orderPo.setHiddenDangerContent(svcHiddenDangerContentV2Po.getCityHiddenDangerId() + "");//隐患内容id
        orderPo.setHiddenDangerContentName(svcHiddenDangerContentV2Po.getHiddenContent());//隐患内容
        orderPo.setHiddenDangerDesc(hiddenDangerContentV2Po.getCityHiddenDangerId() + "");
        orderPo.setFindDate(new Date());
        orderPo.setHiddenDangerLevel(hiddenDangerContentV2Po.getHiddenDangerLevel() + "");
        orderPo.setHiddenDangerAttach(hiddenDangerContentV2Po.getAttach() + "");
        orderPo.setImproveStatus(0);//新增的整改状态为0
        orderPo.setLimitChangeDate(DateUtils.getLimitChangeDate(new Date(), hiddenDangerContentV2Po.getLimitChangeDays() != null ? hiddenDangerContentV2Po.getLimitChangeDays() : 0));//限期整改时间
        orderPo.setImproveMeasures(hiddenDangerContentV2Po.getReformMeasures());//整改措施
        orderPo.setRemark(hiddenDangerContentV2Po.getRemark());
        orderPo.setReferenceStandardMethod(hiddenDangerContentV2Po.getReferenceStandardMethod());
        orderPo.setHiddenDangerNo(hiddenDangerContentV2Po.getRemark());
        orderPo.setHiddenDangerDescName(hiddenDangerContentV2Po.getHiddenContent());
        orderPo.setRelationType(hiddenDangerContentV2Po.getRelationType());
        return orderPo;
    }
}
