/*
 * Declares a Presenter that commits or looks up EmpSvcSaleOrderPo lists, and a View with success,
 * failure and go-back callbacks.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.dataaccess.order.domain.EmpSvcSaleOrderPo;
import com.pridezo.emp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SaleOrderContract {

    interface Presenter {

        void commit(List<EmpSvcSaleOrderPo> list, int groundFloorFlag, Integer orderSourceType, int goodsDataShowIndex);

        List<EmpSvcSaleOrderPo> findByOrderWorkId(String orderWorkId);

    }

    interface View extends BaseView {

        /**
         * A failure carries two string-keyed maps, named notAnyNullMap and againstRulesIdsMap.
         */
        void submitFail(Map<String, String> notAnyNullMap, Map<String, String> againstRulesIdsMap);

        void submitSuccess();

        void goBack();

    }

}
