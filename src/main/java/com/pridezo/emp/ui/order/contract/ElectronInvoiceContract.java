/*
 * Presenter and view halves of the electronic-invoice screen. The order list that submit takes is
 * typed as ElectronInvoiceBean.OrderBean, which is the bean type setData hands to the view.
 */
package com.pridezo.emp.ui.order.contract;

import com.pridezo.emp.base.BaseView;
import com.pridezo.emp.bean.ElectronInvoiceBean;
import com.pridezo.emp.bean.InvoiceAddressBean;

import java.util.List;

public interface ElectronInvoiceContract {

    interface Presenter {

        void getData(String workOrderId, String saleOrderFlag);

        /**
         * Every value except the order list is a String, with the address split into province,
         * city and region ids plus free text.
         */
        void submit(String invoiceFlag, String issueType, String recordType, String invoiceTitle, String taxNumber, String receiveEmail, String mobile, String provinceId, String cityId, String regionId, String customAddress, List<ElectronInvoiceBean.OrderBean> data);

        void getAddressData(String orderId);
    }

    interface View extends BaseView {

        void setData(ElectronInvoiceBean electronInvoiceBean);

        void openSuccess();

        void setAddressData(InvoiceAddressBean invoiceAddressBean);
    }
}
