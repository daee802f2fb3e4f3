/*
 * Pairs a View, which adds one saveEnd callback to BaseView, with a Presenter for saving, fetching
 * and listing after-sale service records. The list that saveAfterSaleServiceData accepts has the
 * same element type, EmpAfterSaleServicePo, that saveEnd receives. setHisotryData takes an order
 * work id plus four lists of related records and returns AfterSaleServiceBean items.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.dataaccess.basedata.domain.AfterSaleServiceImagePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServicePo;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceSaleOrderPo;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.bean.AfterSaleServiceBean;

import java.util.List;
import java.util.Map;

/**
 * AfterSaleServiceContract
 */
public interface AfterSaleServiceContract {
    interface View extends BaseView{
        void saveEnd(List<EmpAfterSaleServicePo> list);
    }
    interface Presenter{
        void saveAfterSaleServiceData(List<EmpAfterSaleServicePo> empAfterSaleServicePoList,boolean isCommit);
        EmpAfterSaleServicePo getAfterSaleServiceData(String id);
        List<AfterSaleServiceBean> getAfterSaleServiceBeanList();
        EmpAfterSaleServicePo getAfterSaleServiceBean(String id);
        /**
         * Values are Integer objects, so getting an absent key yields null, and unboxing that null
         * to int throws.
         */
        Map<String,Integer> getMaterialUsedRelatedMap();

        List<AfterSaleServiceBean>  setHisotryData(String orderWorkId, List<EmpAfterSaleServicePo> saleServicePoList, List<EmpAfterSaleServiceSaleOrderPo> serviceSaleOrderPoList, List<AfterSaleServiceImagePo> serviceImagePoList, List<EmpAfterSaleServiceMaterialInfoBean> serviceMaterialInfoBeanList);
    }
}
