// Backend stand-in: the paths of the Workbench's tools (IoT meter search, risers, alarm tests, linkage boxes, ...), answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/** Houses are the customers' housePropertyInfoList rows; a house keeps its riser as mainRiserCode/Name/InstallDate/Position. */
class RoutesWorkbench {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- IoT meter search: the meters whose steel grade is the one typed or scanned ----
        r.put("/v1/iot/queryCustomInfoByRealSteelGrade", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object>[] ch : houses()) {
                for (Map<String, Object> m : list(ch[1], "meterInfoLst")) {
                    if (!c.param("realSteelGrade").isEmpty() && same(m.get("realSteelGrade"), c.param("realSteelGrade"))) {
                        Map<String, Object> hit = new LinkedHashMap<>();
                        hit.put("meterSerialNo", m.get("meterSerialNo"));
                        hit.put("contractNo", m.get("contractNo"));
                        hit.put("cellphone", ch[0].get("cellphone1"));
                        hit.put("name", ch[0].get("name"));
                        hit.put("realSteelGrade", m.get("realSteelGrade"));
                        hit.put("meterCodeId", m.get("meterId"));
                        hit.put("address", address(ch[1]));
                        hit.put("meterDescCodeNo", m.get("meterDescCodeNo"));
                        hit.put("meterDesc", m.get("meterDesc"));
                        out.add(hit);
                    }
                }
            }
            return out;
        });

        // ---- risers: the names, the houses at an address and their riser, relating houses to a riser ----
        r.put("/v1/masterData/mainRiser/getDictionaryList", c -> {
            Backend.session(c);
            return Store.copy(db().where("dictionaries", "dictTypeKey", c.param("dictTypeKey")));
        });
        r.put("/v1/masterData/mainRiser/getCommunityList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> community : communities()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("communityId", str(community.get("communityId")));
                row.put("communityName", community.get("communityName"));
                out.add(row);
            }
            return out;
        });
        r.put("/v1/masterData/mainRiser/getHouseUnitList", c -> {
            Backend.session(c);
            List<String> units = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), "", "")) {
                String unit = str(ch[1].get("houseUnit"));
                if (!units.contains(unit)) {
                    units.add(unit);
                }
            }
            units.sort(null);
            return units;
        });
        // a riser's houses ("0": related); with no riser named, every house at the address ("-1": free to relate)
        r.put("/v1/masterData/mainRiser/getAllEmpMainRiserForCustomerInfo", c -> {
            Backend.session(c);
            String code = c.param("mainRiserCode");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), c.param("houseUnitLists"), c.param("roomNo"))) {
                if (!inCommunity(ch[1], c) || !code.isEmpty() && !same(ch[1].get("mainRiserCode"), code)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", ch[0].get("name"));
                row.put("cellphone", ch[0].get("cellphone1"));
                row.put("address", address(ch[1]));
                row.put("associatedStatus", code.isEmpty() ? "-1" : "0");
                row.put("houseCodeId", ch[1].get("housePropertyId"));
                row.put("mainRiserPosition", ch[1].get("mainRiserPosition"));
                row.put("mainRiserInstallDate", ch[1].get("mainRiserInstallDate"));
                out.add(row);
            }
            return out;
        });
        // the risers of an address, per building: each unit's risers
        r.put("/v1/masterData/mainRiser/getAllEmpMainRiserInfo", c -> {
            Backend.session(c);
            Map<String, Map<String, Object>> buildings = new LinkedHashMap<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), c.param("houseUnitLists"), c.param("roomNo"))) {
                Map<String, Object> h = ch[1];
                if (!inCommunity(h, c) || str(h.get("mainRiserCode")).isEmpty()
                        || !c.param("mainRiserCode").isEmpty() && !same(h.get("mainRiserCode"), c.param("mainRiserCode"))) {
                    continue;
                }
                String where = str(h.get("communityName")) + str(h.get("building")) + "号楼";
                Map<String, Object> building = buildings.computeIfAbsent(where, k -> {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("address", k);
                    b.put("mainRiserInfoLists", new ArrayList<Map<String, Object>>());
                    return b;
                });
                List<Map<String, Object>> risers = list(building, "mainRiserInfoLists");
                boolean listed = false;
                for (Map<String, Object> riser : risers) {
                    listed |= same(riser.get("houseUnit"), h.get("houseUnit")) && same(riser.get("mainRiserCode"), h.get("mainRiserCode"));
                }
                if (!listed) {
                    Map<String, Object> riser = new LinkedHashMap<>();
                    riser.put("houseUnit", str(h.get("houseUnit")));
                    riser.put("mainRiserCode", h.get("mainRiserCode"));
                    riser.put("mainRiserName", h.get("mainRiserName"));
                    risers.add(riser);
                }
            }
            return new ArrayList<>(buildings.values());
        });
        // each house related ("0") to the riser with its install date and position, or let go ("-1")
        r.put("/v1/masterData/mainRiser/modifyEmpMainRiserInfo", c -> {
            Backend.session(c);
            List<Map<String, Object>> dtos = json(c.param("modifyMainRiserParamDTOs"));
            for (Map<String, Object> dto : dtos) {
                Map<String, Object> house = house(dto.get("operateHouseId"));
                if ("-1".equals(str(dto.get("associationFlag")))) {
                    if (same(house.get("mainRiserCode"), dto.get("mainRiserCode"))) {
                        for (String k : new String[]{"mainRiserCode", "mainRiserName", "mainRiserInstallDate", "mainRiserPosition"}) {
                            house.remove(k);
                        }
                    }
                } else {
                    relate(house, str(dto.get("mainRiserCode")), dto.get("mainRiserInstallDate"), dto.get("mainRiserPosition"));
                }
            }
            return "";
        });
        r.put("/v1/masterData/mainRiser/associatedWithMultipleHouse", c -> {
            Backend.session(c);
            for (Object id : Store.GSON.fromJson(c.param("houseCodeIds"), List.class)) {
                relate(house(id), c.param("mainRiserCode"), Store.millis(c.param("mainRiserInstallDate")), c.param("mainRiserPosition"));
            }
            return "";
        });
    }

    private static void relate(Map<String, Object> house, String code, Object installDate, Object position) throws Refusal {
        Map<String, Object> riser = null;
        for (Map<String, Object> d : db().where("dictionaries", "dictTypeKey", "main_riser_code")) {
            riser = same(d.get("dictCode"), code) ? d : riser;
        }
        if (riser == null) {
            throw new Refusal(210, "立管不存在");
        }
        house.put("mainRiserCode", code);
        house.put("mainRiserName", riser.get("dictName"));
        house.put("mainRiserInstallDate", installDate);
        house.put("mainRiserPosition", position);
    }

    // ---- houses and addresses ----

    /** Every [customer, house] the store holds. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>[]> houses() {
        List<Map<String, Object>[]> out = new ArrayList<>();
        for (Map<String, Object> customer : db().list("customers")) {
            for (Map<String, Object> house : list(customer, "housePropertyInfoList")) {
                out.add(new Map[]{customer, house});
            }
        }
        return out;
    }

    static Map<String, Object> house(Object housePropertyId) throws Refusal {
        for (Map<String, Object>[] ch : houses()) {
            if (same(ch[1].get("housePropertyId"), housePropertyId)) {
                return ch[1];
            }
        }
        throw new Refusal(210, "房产不存在");
    }

    /** Houses in the building (any when none is named), in one of the units (a JSON list, or one unit; any when empty), whose room holds roomNo. */
    static List<Map<String, Object>[]> at(String buildingCodeId, String units, String roomNo) {
        Map<String, Object> building = buildingCodeId.isEmpty() ? null : db().first("buildings", "buildingCodeId", buildingCodeId);
        List<String> unitList = new ArrayList<>();
        if (units.startsWith("[")) {
            for (Object u : Store.GSON.fromJson(units, List.class)) {
                if (!str(u).isEmpty()) {
                    unitList.add(str(u));
                }
            }
        } else if (!units.isEmpty()) {
            unitList.add(units);
        }
        List<Map<String, Object>[]> out = new ArrayList<>();
        for (Map<String, Object>[] ch : houses()) {
            Map<String, Object> h = ch[1];
            if (!buildingCodeId.isEmpty() && (building == null || !same(h.get("communityId"), building.get("communityId"))
                    || !same(h.get("building"), building.get("buildingName")))) {
                continue;
            }
            if (!unitList.isEmpty() && !unitList.contains(str(h.get("houseUnit"))) || !str(h.get("roomNo")).contains(roomNo)) {
                continue;
            }
            out.add(ch);
        }
        return out;
    }

    static boolean inCommunity(Map<String, Object> house, Backend.Call c) {
        return c.param("communityId").isEmpty() || same(house.get("communityId"), c.param("communityId"));
    }

    static String address(Map<String, Object> house) {
        return str(house.get("communityName")) + str(house.get("building")) + "号楼" + str(house.get("houseUnit")) + "单元" + str(house.get("roomNo"));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> communities() {
        Object rows = db().map("basedata").get("svc_community");
        return rows instanceof List ? (List<Map<String, Object>>) rows : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> row, String field) {
        Object v = row.get(field);
        if (!(v instanceof List)) {
            v = new ArrayList<Map<String, Object>>();
            row.put(field, v);
        }
        return (List<Map<String, Object>>) v;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> json(String text) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object parsed = text.isEmpty() ? null : Store.GSON.fromJson(text, Object.class);
        if (parsed instanceof List) {
            for (Object o : (List<Object>) parsed) {
                if (o instanceof Map) {
                    out.add((Map<String, Object>) o);
                }
            }
        }
        return out;
    }
}
