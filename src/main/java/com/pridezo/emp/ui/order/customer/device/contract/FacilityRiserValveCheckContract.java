/*
 * Pairs a riser-valve check presenter with its view: the presenter starts a check, fetches a
 * report or looks up riser-valve data, and the view receives each result through checkSuccess,
 * reportData or safeValveMsg.
 */
package com.pridezo.emp.ui.order.customer.device.contract;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.customer.device.bean.RiserVavleBean;

public interface FacilityRiserValveCheckContract {
    interface Presenter {
        void startCheck(String productNumber);

        void findReport(String productNumber, String timeStr);
        void requestSafeValveMsg(String house, String facilityNumber);
    }

    interface View extends BaseView {
        void checkSuccess(String productNumber);

        void reportData(SafeValveCheckReoprtPo reoprtPo);
        void safeValveMsg(RiserVavleBean vavleBean);
    }
}
