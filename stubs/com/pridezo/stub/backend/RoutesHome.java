// Backend stand-in: the paths of Home's lists, the day map and its settings, and the task pool's calls, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;

class RoutesHome {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- task pool: may the order be called, and the number to call ----
        r.put("/v1/order/judgeOrderIsCalled", c -> {
            Backend.session(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("relationStatus", (long) num(order(c.param("workOrderId")).get("relationStatus")));
            return out;
        });
        // no privacy-number service here: no virtual number is bound, so the app dials the contact itself
        r.put("/v1/order/findOrderSecretMobile", c -> {
            Backend.session(c);
            if (db().first("workOrders", "workOrderNo", c.param("orderNo")) == null) {
                throw new Refusal(210, "工单不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("secretMobileNo", "");
            return out;
        });

        // ---- day map: a house's value labels (its business opportunities), start and end points ----
        r.put("/v1/empinfo/routeRecommendValueCreationLabel", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> b : db().where("businessOpportunities", "sourceHouseCodeNo", c.param("sourceHouseCodeNo"))) {
                if (same(b.get("companyId"), user.get("serviceCompanyId"))) {
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("labelName", b.get("recommendClassName"));
                    label.put("type", 1);
                    labels.add(label);
                }
            }
            return labels;
        });
        r.put("/v1/order/getGuid", c -> {
            Backend.session(c);
            return UUID.randomUUID().toString();
        });
        r.put("/v1/empinfo/findStationInfo", c -> {
            Map<String, Object> station = db().first("stations", "stationId", Backend.session(c).get("stationId"));
            if (station == null) {
                throw new Refusal(210, "未找到服务站");
            }
            return station;
        });
        r.put("/v1/empinfo/getHouseAdress", c -> db().first("homeAddresses", "empId", Backend.session(c).get("empId")));
        r.put("/v1/empinfo/saveHouseAdress", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> home = db().first("homeAddresses", "empId", user.get("empId"));
            if (home == null) {
                home = new LinkedHashMap<>();
                home.put("empId", user.get("empId"));
                db().add("homeAddresses", home);
            }
            home.put("houseAddress", c.param("houseAddress"));
            home.put("longitude", num(c.param("longitude")));
            home.put("latitude", num(c.param("latitude")));
            home.put("workPlaceFalg", c.param("workPlaceFalg"));
            home.put("placeOfWorkFalg", c.param("placeOfWorkFalg"));
            return "";
        });
        // the day's start and end points; a guid already kept is not kept twice
        r.put("/v1/order/startEndPositionSetting", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("startEndPositionVO");
            if (db().first("startEndPositions", "guid", vo.get("guid")) == null) {
                Map<String, Object> row = new LinkedHashMap<>(vo);
                row.put("empId", user.get("empId"));
                row.put("time", System.currentTimeMillis());
                db().add("startEndPositions", row);
            }
            return "";
        });
    }

    private static Map<String, Object> order(String workOrderId) throws Refusal {
        Map<String, Object> o = db().first("workOrders", "workOrderId", workOrderId);
        if (o == null) {
            throw new Refusal(210, "工单不存在");
        }
        return o;
    }
}
