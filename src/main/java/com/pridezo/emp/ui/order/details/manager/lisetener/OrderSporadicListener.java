/*
 * Callback invoked on finish with a hasOtherReq flag and a service item.
 */
package com.pridezo.emp.ui.order.details.manager.lisetener;

import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;

public interface OrderSporadicListener {
    void onFinish(boolean hasOtherReq, SvcServiceItemBean serviceItemBean);
}
