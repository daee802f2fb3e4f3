package com.pridezo.bussinesslogic.order.impl;

import android.content.Context;

import com.pridezo.bussinesslogic.base.BaseService;
import com.pridezo.bussinesslogic.order.service.ISvcTempletService;
import com.pridezo.dataaccess.basedata.dao.SvcTempletDao;
import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;

import java.util.List;

/**
 * 服务模板serviceImpl
 * 服务模板查询基于的条件：
 * 1.任务类型
 * 2.表类型
 * 3.公司代号
 * 4.客户类型
 */
public class ISvcTempletServiceImpl extends BaseService implements ISvcTempletService {

    /**
     * The field initializer null is overwritten by the constructor.
     */
    private SvcTempletDao svcTempletDao = null;

    public ISvcTempletServiceImpl(Context context) {
        super(context);
        svcTempletDao = new SvcTempletDao(context);
    }

    /**
     * 根据条件查询维修模板
     *
     * @param serviceType      任务类型
     * @param meterType        表类型
     * @param companyId        公司
     * @param customerType     客户类型
     * @param templeteTypeId   模板类型
     * @param applicationScope 适用范围
     * @param isCommericeInd   是否商户
     * @return 维修模版
     */
    @Override
    public SvcTempletPo findSvcTempletPo(String serviceType, String meterType, String companyId, int customerType, int templeteTypeId, String applicationScope, boolean isCommericeInd) {
        // Several templates may match. Only the first one in DAO order is used, and null is
        // returned when none match.
        List<SvcTempletPo> listSvcTemplet = svcTempletDao.findByserviceType(serviceType,
                meterType, companyId, customerType, templeteTypeId, applicationScope, isCommericeInd);
        if (listSvcTemplet != null && listSvcTemplet.size() > 0) {
            return listSvcTemplet.get(0);
        }
        return null;
    }

    /**
     * 根据条件查询维修模板
     *
     * @param typeId
     * @param meterType
     * @param companyId
     * @param customerType
     * @param templeId
     * @return
     */
    @Override
    public SvcTempletPo findSvcTempletPo(String typeId, String meterType, String companyId, int customerType,
                                         int templeId) {
        // Five-argument DAO query with no application scope or merchant flag. It also returns the
        // first match or null.
        List<SvcTempletPo> listSvcTemplet = svcTempletDao.findByserviceType(typeId, meterType, companyId, customerType, templeId);
        if (listSvcTemplet != null && listSvcTemplet.size() > 0) {
            return listSvcTemplet.get(0);
        }
        return null;
    }

    /**
     * 获取整改模版
     *
     * @param companyId
     * @param isMerchantInd
     * @return
     */
    @Override
    public SvcTempletPo findCheckSvcTempletPo(String companyId, boolean isMerchantInd) {
        // Fixed arguments: type "1", customer type 3, template type 3, scope "1". Only companyId
        // and the merchant flag come from the caller.
        return findSvcTempletPo("1", "", companyId, 3, 3, "1", isMerchantInd);
    }

    /**
     * 获取隐患维修模板
     *
     * @param companyId
     * @param isMerchantInd
     */
    @Override
    public SvcTempletPo findCheckSvcHiddenTempletPo(String companyId, boolean isMerchantInd) {
        // Identical to findCheckSvcTempletPo except for application scope "10".
        return findSvcTempletPo("1", "", companyId, 3, 3, "10", isMerchantInd);
    }

    /**
     * 获取抄表模版
     *
     * @param metertype
     * @param companyId
     * @param customerType
     * @param templeId
     * @return
     */
    @Override
    public SvcTempletPo findMeterSvcTempletPo(String metertype, String companyId, int customerType, int templeId) {
        // Uses type "2" and passes the caller's meter type, customer type and template id straight
        // through.
        return findSvcTempletPo("2", metertype, companyId, customerType, templeId);
    }

    /**
     * 附加任务，非固定巡检任务
     *
     * @param companyId
     * @return
     */
    @Override
    public SvcTempletPo findDailyTempletPo(String companyId) {
        // Uses type "3" and passes -1 for both customer type and template id.
        return findSvcTempletPo("3", "", companyId, -1, -1);
    }
}
