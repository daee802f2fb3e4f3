// Backend stand-in: the paths of a house's devices, their parts, facilities and their checks (job 8, part 2).
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

class RoutesDevices {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- the order sync carries the house's changed devices, parts and facilities (rows with an
        // operation type): kept on the house, after what the paths registered before answer ----
        for (String path : Arrays.asList("/work/orders/action/sync", "/work/orders/v2/splitOrder/sync")) {
            Route order = r.get(path);
            r.put(path, c -> {
                Object out = order == null ? "" : order.answer(c);
                keep(c);
                return out;
            });
        }
    }

    /** Applies the synced devices, parts and facilities to the houses they name. */
    private static void keep(Call c) {
        synchronized (db()) {
            for (Map<String, Object> device : list(c.param("equipmentInfo"))) {
                Map<String, Object> house = house(device.get("housePropertyId"));
                if (house != null) {
                    replace(rows(house, "deviceInfoLst"), "equipmentId", device);
                }
            }
            for (Map<String, Object> part : list(c.param("fittingInfo"))) {
                Map<String, Object> device = device(part.get("equipmentId"));
                if (device != null) {
                    List<Map<String, Object>> parts = rows(device, "fittingInfoLst");
                    if (same(part.get("operationType"), 3)) {
                        parts.removeIf(p -> same(p.get("fittingId"), part.get("fittingId")));
                    } else {
                        replace(parts, "fittingId", part);
                    }
                }
            }
            for (Map<String, Object> facility : list(c.param("facilitiesInfo"))) {
                Map<String, Object> house = house(facility.get("houseCodeId"));
                if (house != null) {
                    List<Map<String, Object>> facilities = rows(house, "facilitiesList");
                    if (same(facility.get("operationType"), 3)) {
                        facilities.removeIf(f -> same(f.get("facilitiesCodeId"), facility.get("facilitiesCodeId")));
                    } else {
                        replace(facilities, "facilitiesCodeId", facility);
                    }
                }
            }
        }
    }

    private static void replace(List<Map<String, Object>> rows, String id, Map<String, Object> row) {
        row.remove("operationType");
        for (int i = 0; i < rows.size(); i++) {
            if (same(rows.get(i).get(id), row.get(id))) {
                rows.get(i).putAll(row);
                return;
            }
        }
        rows.add(row);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Map<String, Object> owner, String name) {
        Object v = owner.get(name);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            owner.put(name, v);
        }
        return (List<Map<String, Object>>) v;
    }

    private static List<Map<String, Object>> houses() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> customer : db().list("customers")) {
            out.addAll(rows(customer, "housePropertyInfoList"));
        }
        return out;
    }

    private static Map<String, Object> house(Object housePropertyId) {
        for (Map<String, Object> house : houses()) {
            if (housePropertyId != null && same(house.get("housePropertyId"), housePropertyId)) {
                return house;
            }
        }
        return null;
    }

    private static Map<String, Object> device(Object equipmentId) {
        for (Map<String, Object> house : houses()) {
            for (Map<String, Object> device : rows(house, "deviceInfoLst")) {
                if (equipmentId != null && same(device.get("equipmentId"), equipmentId)) {
                    return device;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object parsed = json.isEmpty() ? null : Store.GSON.fromJson(json, Object.class);
        if (parsed instanceof List) {
            for (Object o : (List<?>) parsed) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }
}
