/*
 * Pairs a Presenter and a View for a sporadic business completion step. Both Presenter methods
 * take the same four identifiers. submit also takes remarks, a signature image path and id, and a
 * material list. The View declares setViewShow for a SporadicBusinessCompleteBean and
 * setViewResult for a boolean.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteBean;
import com.pridezo.emp.ui.order.bean.SporadicBusinessCompleteMaterialBean;

import java.util.List;

/**
 * SporadicBusinessCompleteStateContract.java
 */
public interface SporadicBusinessCompleteStateContract {

    interface Presenter {
        void getData(String orderNo, String mainOrderNo ,String orderworkId, String orderTypeId);

        void submit(String orderNo, String mainOrderNo ,String orderworkId, String orderTypeId, String otherRecord, String serviceRemark, String signImageFilePath, String signImageId, List<SporadicBusinessCompleteMaterialBean> materialList);
    }

    interface View extends BaseView {
        void setViewShow(SporadicBusinessCompleteBean completeBean);

        void setViewResult(boolean b);

    }
}
