/*
 * Wraps three DAOs to add, delete and list after-sale service material records. In getSumbitData,
 * it also links each material line of a work order to usage records. For each line it loads the
 * usage records of the line's service item and the after-sale services of its process. It then
 * draws matching usage counts until the line's material count is covered, appending each draw to
 * the line's related list. Usage lists are kept per service item across lines, so later lines see
 * what earlier lines already consumed.
 */
package com.pridezo.bussinesslogic.svcservice.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.svcservice.service.AfterSaleServiceMaterialService;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceDao;
import com.pridezo.dataaccess.basedata.dao.AfterSaleServiceMaterialDao;
import com.pridezo.dataaccess.basedata.dao.MaterialUsedDao;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceMaterialInfo;
import com.pridezo.dataaccess.basedata.domain.AfterSaleServicePo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSaleServiceMaterialServiceImpl extends BaseService implements AfterSaleServiceMaterialService {

    private AfterSaleServiceMaterialDao mAfterSaleServiceMaterialDao;
    private MaterialUsedDao mMaterialUsedDao;
    private AfterSaleServiceDao mAfterSaleServiceDao;

    public AfterSaleServiceMaterialServiceImpl(Context context) {
        super(context);
        mAfterSaleServiceMaterialDao = new AfterSaleServiceMaterialDao(context);
        mMaterialUsedDao = new MaterialUsedDao(context);
        mAfterSaleServiceDao = new AfterSaleServiceDao(context);
    }

    @Override
    public String addData(AfterSaleServiceMaterialInfo servicePo) {
        return mAfterSaleServiceMaterialDao.addData(servicePo);
    }

    @Override
    public void delete(AfterSaleServiceMaterialInfo condition) {
        mAfterSaleServiceMaterialDao.delete(condition);
    }

    /**
     * findList and findListData run the same DAO query with the same condition and differ only in
     * the element type built for each row.
     */
    @Override
    public List<EmpAfterSaleServiceMaterialInfoBean> findList(AfterSaleServiceMaterialInfo condition) {
        return mAfterSaleServiceMaterialDao.findList(EmpAfterSaleServiceMaterialInfoBean.class, condition);
    }

    @Override
    public List<AfterSaleServiceMaterialInfo> findListData(AfterSaleServiceMaterialInfo condition) {
        return mAfterSaleServiceMaterialDao.findList(AfterSaleServiceMaterialInfo.class, condition);
    }

    @Override
    public List<EmpAfterSaleServiceMaterialInfoBean> getSumbitData(String work_order_id) {
        // A null or empty work order id returns a new empty list without querying.
        if (TextUtils.isEmpty(work_order_id)) {
            return new ArrayList<>();
        }

        AfterSaleServiceMaterialInfo condition = new AfterSaleServiceMaterialInfo();
        condition.setWorkOrderId(work_order_id);
        List<EmpAfterSaleServiceMaterialInfoBean> serviceMaterialInfos = mAfterSaleServiceMaterialDao.findList(EmpAfterSaleServiceMaterialInfoBean.class, condition);

        Map<String, List<MaterialUsedPo>> materialUsedListMap = new HashMap<>();
        for (EmpAfterSaleServiceMaterialInfoBean info : serviceMaterialInfos) {
            List<MaterialUsedPo> materialUsedList = materialUsedListMap.get(info.getServiceItemId());
            if (materialUsedList == null) {
                MaterialUsedPo condition1 = new MaterialUsedPo();
                // The service item id is stored as a string here, so a null or non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                condition1.setServiceItemId(Integer.parseInt(info.getServiceItemId()));
                materialUsedList = mMaterialUsedDao.findList(MaterialUsedPo.class, condition1);
            }
            // 初始化物料使用列表
            if (info.getMaterialUsedRelatedDTOList() == null) {
                info.setMaterialUsedRelatedDTOList(new ArrayList<Map<String, Object>>());
            }

            AfterSaleServicePo servicePo = new AfterSaleServicePo();
            servicePo.setProcessId(info.getProcessId());
            // The loop below reads the first of these services, so at least one must exist for the
            // process whenever usage records exist.
            List<AfterSaleServicePo> list = mAfterSaleServiceDao.findList(AfterSaleServicePo.class, servicePo);

            // surplusAmount is the quantity of this line still to cover; subtract returns new
            // values, so the line's own material count is never changed.
            BigDecimal surplusAmount = info.getMaterialCount().add(new BigDecimal(0));
            for (MaterialUsedPo materialUsedPo : materialUsedList) {
                // A usage record qualifies only if the service has no company id or the record's
                // material company equals it, and the record also has attribute "1", a fitting
                // number equal to the line's material number and storage business type "2".
                if (TextUtils.isEmpty(list.get(0).getCompanyId()) || list.get(0).getCompanyId().equals(materialUsedPo.getMaterialCompanyId())) {
                    if ("1".equals(materialUsedPo.getMaterialAttribute())) {
                        if (info.getMaterialNo().equals(materialUsedPo.getFittingNo()) && "2".equals(materialUsedPo.getStorageBusType())) {
                            // 判断是否为小物件 && 还有剩余物料
                            if ("1".equals(materialUsedPo.getMaterialAttribute()) && materialUsedPo.getUsedCount().doubleValue() > 0) {

                                // Example: a line needing 5 against records with 3 and 4 left
                                // takes all 3 (remainder 2, record set to 0), then takes 2 from
                                // the 4 (record left at 2) and stops; an equal count goes to the
                                // else branch and empties the record.
                                if (materialUsedPo.getUsedCount().compareTo(surplusAmount) < 0) {
                                    // 剩余数量大于物料使用数量
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("materialUsedUuid", materialUsedPo.getMaterialUsedUuid());
                                    map.put("count", materialUsedPo.getUsedCount());
                                    info.getMaterialUsedRelatedDTOList().add(map);
                                    surplusAmount = surplusAmount.subtract(materialUsedPo.getUsedCount());
                                    materialUsedPo.setUsedCount(new BigDecimal(0));
                                    continue;
                                } else {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("materialUsedUuid", materialUsedPo.getMaterialUsedUuid());
                                    map.put("count", surplusAmount);
                                    info.getMaterialUsedRelatedDTOList().add(map);
                                    // The record keeps its reduced count, and the break ends the
                                    // loop once the line is fully covered; if records run out
                                    // first, the line keeps the partial draws with no error.
                                    materialUsedPo.setUsedCount(materialUsedPo.getUsedCount().subtract(surplusAmount));
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Storing the mutated list makes the next line with this service item draw from the
            // remaining counts instead of reloading from the DAO; records already at zero are then
            // skipped by the greater-than-zero check.
            materialUsedListMap.put(info.getServiceItemId(), materialUsedList);
        }
        return serviceMaterialInfos;
    }
}
