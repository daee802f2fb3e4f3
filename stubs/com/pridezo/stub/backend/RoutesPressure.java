// Backend stand-in: the pressure monitoring paths (/v1/detection/*), answered from the Store and kept in it.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * A check posted (pressure hold, night pressure, operating pressure) is kept in pressureChecks as sent, with the
 * user and the time it came; the order sync's equipmentCheckInfo rows are kept there too, with the synced order's number.
 * A finished order of a house shows the pressure-hold check kept with its number, else the house's newest one.
 */
class RoutesPressure {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        r.put("/v1/detection/saveHoldPressureDetectionData", c -> keep(c, "housePropertyId", "communityId", "initialPressure",
                "finalPressure", "initialPressureCheckTime", "finalPressureCheckTime", "pressureDrop", "checkResult",
                "equipmentCheckType", "pressurePosition", "personalPlanState", "checkTime", "deviceId"));
        r.put("/v1/detection/result/submit", c -> keep(c, "communityId", "buildingCodeIds", "movePressure", "movePressureCheckTime",
                "checkResult", "equipmentCheckType", "checkTime", "houseCodeId", "deviceId"));
        r.put("/v1/detection/historyOrder/queryEquipmentChecksByHouseIdAndWorkOrderNo", c -> {
            Backend.session(c);
            Map<String, Object> found = null;
            for (Map<String, Object> check : db().list("pressureChecks")) {
                // the pressure-hold checks: the four-in-one's (0) and the U-gauge's (5)
                boolean hold = same(check.get("equipmentCheckType"), 0) || same(check.get("equipmentCheckType"), 5);
                if (hold && same(check.get("houseCodeId"), c.param("houseCodeId")) && (found == null
                        || !same(found.get("workOrderNo"), c.param("workOrderNo")) || same(check.get("workOrderNo"), c.param("workOrderNo")))) {
                    found = check;
                }
            }
            if (found == null) {
                return null;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[]{"houseCodeId", "initialPressure", "finalPressure", "initialPressureCheckTime",
                    "finalPressureCheckTime", "pressureDrop", "checkResult", "movePressure", "deviceId"}) {
                out.put(k, found.get(k));
            }
            out.put("equipmentCheckType", (int) Store.num(found.get("equipmentCheckType")));
            out.put("equipmentCheckImages", new ArrayList<>());
            return out;
        });
        // the order sync's checks (made on the phone for the order's house), kept after the paths registered before answer
        for (String path : java.util.Arrays.asList("/work/orders/action/sync", "/work/orders/v2/splitOrder/sync")) {
            Route order = r.get(path);
            r.put(path, c -> {
                Object out = order == null ? "" : order.answer(c);
                Object checks = Store.GSON.fromJson(c.param("equipmentCheckInfo").isEmpty() ? "[]" : c.param("equipmentCheckInfo"), List.class);
                for (Object check : (List<?>) checks) {
                    @SuppressWarnings("unchecked") Map<String, Object> kept = new LinkedHashMap<>((Map<String, Object>) check);
                    kept.put("workOrderNo", c.json("workOrderInfo").get("workOrderNo"));
                    kept.put("empId", Backend.session(c).get("empId"));
                    kept.put("receivedTime", System.currentTimeMillis());
                    db().add("pressureChecks", kept);
                }
                return out;
            });
        }
        // the monitor's newest firmware for its chip (monitorFirmware rows: chip, version, downloadUrl); none: null
        r.put("/v1/detection/device/version", c -> {
            Backend.session(c);
            Map<String, Object> newest = null;
            for (Map<String, Object> f : db().where("monitorFirmware", "chip", c.param("chip"))) {
                if (newest == null || str(f.get("version")).compareTo(str(newest.get("version"))) > 0) {
                    newest = f;
                }
            }
            return newest == null ? null : Store.copy(newest);
        });
        // ---- night pressure: the task states (personal_plan_state labels), the communities, a community's houses by state ----
        r.put("/ssc/v1/specialtask/getPersonalPlanState", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : db().where("dictionaries", "dictTypeKey", "personal_plan_state")) {
                out.add(state(d, null));
            }
            return out;
        });
        r.put("/ssc/specialTaskDetail/findCommunityInfoByEmpId", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> community : RoutesWorkbench.communities()) {
                if (str(community.get("communityName")).contains(c.param("communityName"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("communityId", str(community.get("communityId")));
                    row.put("communityName", community.get("communityName"));
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/ssc/specialTaskDetail/findCountByTaskState", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : c.param("personalPlanState").split(",")) {
                Map<String, Object> d = db().first("dictionaries", "dictCode", id);
                if (d == null || !same(d.get("dictTypeKey"), "personal_plan_state")) {
                    continue;
                }
                int n = 0;
                for (Map<String, Object>[] ch : RoutesWorkbench.houses()) {
                    if (same(ch[1].get("communityId"), c.param("communityId"))
                            && java.util.Arrays.asList(str(ch[1].get("personalPlanState")).split(",")).contains(id)) {
                        n++;
                    }
                }
                out.add(state(d, n));
            }
            return out;
        });
        // the households of a community's buildings (a JSON list of building ids; none: the whole community)
        r.put("/v1/detection/city/community/building/households", c -> {
            Backend.session(c);
            List<String> names = new ArrayList<>();
            String ids = c.param("buildingCodeIds");
            for (Object id : ids.startsWith("[") ? Store.GSON.fromJson(ids, List.class) : new ArrayList<>()) {
                Map<String, Object> b = db().first("buildings", "buildingCodeId", str(id));
                names.add(b == null ? "" : str(b.get("buildingName")));
            }
            int n = 0;
            for (Map<String, Object>[] ch : RoutesWorkbench.houses()) {
                if (same(ch[1].get("communityId"), c.param("communityId")) && (names.isEmpty() || names.contains(str(ch[1].get("building"))))) {
                    n++;
                }
            }
            return String.valueOf(n);
        });
    }

    /** A task state as the night-pressure screens read it, with its count of houses when counted. */
    private static Map<String, Object> state(Map<String, Object> dictionary, Integer houses) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("personalPlanStateId", str(dictionary.get("dictCode")));
        out.put("personalPlanStateName", dictionary.get("dictName"));
        if (houses != null) {
            out.put("personalPlanStateNum", String.valueOf(houses));
        }
        return out;
    }

    /** The posted check, kept as sent, its house as houseCodeId. */
    private static Object keep(Call c, String... fields) throws Backend.Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> check = new LinkedHashMap<>();
        for (String f : fields) {
            check.put(f, c.params.get(f));
        }
        check.putIfAbsent("houseCodeId", c.params.get("housePropertyId"));
        check.put("empId", user.get("empId"));
        check.put("receivedTime", System.currentTimeMillis());
        db().add("pressureChecks", check);
        return "";
    }
}
