// Backend stand-in: the paths of the extras (job 24's pushed orders and reminders; job 22's price lists, rectification
// measures, videos and documents; job 23's send-card manager, connection orders, growth score, survey and web pages),
// each answered from the Store and the request's parameters.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/** Order reminds ("orderReminds") are the customers' reminders of an order, kept by workOrderNo. */
class RoutesExtras {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- job 24: what a push names: one order downloaded, an order's reminders ----
        r.put("/v1/order/singleDownload", c -> {
            Map<String, Object> order = Routes.ownOrder(c, c.param("workOrderId"));
            Routes.markDownloaded(Backend.session(c), order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("workOrder", Routes.withMasterData(order));
            return Backend.encrypt(out);
        });
        r.put("/v1/order/queryOrderRemindNum", c -> {
            List<Map<String, Object>> reminds = db().where("orderReminds", "workOrderNo", c.param("workOrderNo"));
            if (reminds.isEmpty()) {
                throw new Refusal(210, "暂无催单");
            }
            Map<String, Object> last = reminds.get(reminds.size() - 1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("remindId", str(last.get("remindId")));
            out.put("remindReason", str(last.get("remindReason")));
            out.put("remindNum", reminds.size());
            out.put("processLaterNum", reminds.stream().filter(m -> same(m.get("processType"), "2")).count());
            out.put("remindTime", millis(last.get("time")));
            return out;
        });
        r.put("/v1/order/submitOrderRemindOperation", c -> {
            Backend.session(c);
            Map<String, Object> remind = db().first("orderReminds", "remindId", c.param("remindId"));
            if (remind == null) {
                throw new Refusal(210, "催单不存在");
            }
            remind.put("processType", c.param("processType"));
            return "";
        });
    }
}
