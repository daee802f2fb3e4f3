/*
 * Pairs a safety-valve check presenter with its view: the presenter starts a check or fetches a
 * report for a given facility type, or looks up valve data, and the view receives checkSuccess,
 * reportData or safeValveMsg.
 */
package com.pridezo.emp.ui.order.customer.device.contract;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.customer.device.bean.SafeVavleBean;

public interface FacilitySafeValveCheckContract {
    interface Presenter {
        void startCheck(String productNumber, String faciType);

        void findReport(String productNumber, String timeStr, String faciType);
        void requestSafeValveMsg(String house, String facilityNumber);
    }

    interface View extends BaseView {
        void checkSuccess(String productNumber);

        void reportData(SafeValveCheckReoprtPo reoprtPo);
        void safeValveMsg(SafeVavleBean vavleBean);
    }
}
