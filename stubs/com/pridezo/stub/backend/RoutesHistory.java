// Backend stand-in: the order history's and the after-sale's paths (jobs 9 and 10), answered from the store and kept in it.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.day;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.str;

/** A supplement is kept in securitySupplements; its check photos become the finished order's own. */
class RoutesHistory {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- a safety-check supplement to a finished order ----
        r.put("/v1/order/securityCheckSupplement", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> o = Routes.ownOrder(c, c.param("workOrderId"));
            if (num(o.get("orderStatus")) < 6 || num(o.get("orderStatus")) > 7) {
                throw new Refusal(210, "工单未完成，不能补录");
            }
            if (!"true".equals(str(o.get("securityCheckAdditionalRecordSwitch")))) {
                throw new Refusal(210, "该工单不允许安检补录");
            }
            if (c.param("supplementReason").isEmpty()) {
                throw new Refusal(210, "请选择补录原因");
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("workOrderId", o.get("workOrderId"));
            kept.put("workOrderNo", c.param("workOrderNo"));
            kept.put("empId", user.get("empId"));
            kept.put("supplementReason", c.param("supplementReason"));
            kept.put("supplementRemark", c.param("supplementRemark"));
            for (String k : new String[]{"securityCheckNew", "hiddenDangerOrderInfo", "mdHiddenDangerInfo", "hiddenDangerOrderImgInfo",
                    "hiddenDangerOrderImgImproveInfo", "mdHiddenDangerLogInfo"}) {
                kept.put(k, list(c.param(k)));
            }
            kept.put("time", System.currentTimeMillis());
            db().add("securitySupplements", kept);
            List<Map<String, Object>> images = new ArrayList<>();
            for (Object i : list(c.param("securityCheckNew"))) {
                Map<?, ?> photo = (Map<?, ?>) i;
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("workOrderId", o.get("workOrderId"));
                image.put("type", photo.get("type"));
                image.put("imageSummary", photo.get("imageSummary") != null ? photo.get("imageSummary") : photo.get("imagePath"));
                image.put("imageRemark", photo.get("imageRemark"));
                image.put("commitTime", System.currentTimeMillis());
                images.add(image);
            }
            o.put("svcWorkImageDTOList", images);
            o.put("securityCheckFlag", images.isEmpty() ? 0L : 1L);
            o.put("lastCheckDate", day(System.currentTimeMillis()));
            return "";
        });
    }

    static List<?> list(String json) {
        return json.isEmpty() ? new ArrayList<>() : (List<?>) Store.GSON.fromJson(json, List.class);
    }
}
