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
@SuppressWarnings("unchecked")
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
        // ---- alarm test: the alarm's state and house, a test started and ended, its records ----
        r.put("/v1/alarm/test/getDeviceStatus", c -> {
            Backend.session(c);
            Map<String, Object> alarm = alarm(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("deviceNo", alarm.get("deviceNo"));
            out.put("registResult", alarm.get("registResult"));
            out.put("deviceStatus", alarm.get("deviceStatus"));
            out.put("deviceStatusDesc", alarm.get("deviceStatusDesc"));
            return out;
        });
        r.put("/v1/alarm/customerAndAlarmInfo/query", c -> {
            Backend.session(c);
            Map<String, Object> alarm = alarm(c);
            Map<String, Object> out = new LinkedHashMap<>();
            for (String k : new String[]{"housePropertyId", "deviceNo", "registResult", "registDate", "saleDate", "warrantyFlag",
                    "warrantyEndDate", "stopValve", "stopValveInstallDate"}) {
                out.put(k, alarm.get(k));
            }
            for (Map<String, Object>[] ch : houses()) {
                if (same(ch[1].get("housePropertyId"), alarm.get("housePropertyId"))) {
                    out.put("name", ch[0].get("name"));
                    out.put("cellphone", ch[0].get("cellphone1"));
                    out.put("address", address(ch[1]));
                }
            }
            return out;
        });
        r.put("/v1/alarm/test/startTest", c -> {
            Backend.session(c);
            Map<String, Object> alarm = alarm(c);
            if (!same(alarm.get("deviceStatus"), 1) && !same(alarm.get("deviceStatus"), 3)) {
                throw new Refusal(210, "当前设备为离线状态，请重试~");
            }
            alarm.put("testing", true);
            return "";
        });
        // the test ends once started; an alarm with no house in the master data is refused with 201
        r.put("/v1/alarm/test/endTest", c -> {
            Backend.session(c);
            Map<String, Object> alarm = alarm(c);
            if (!Boolean.TRUE.equals(alarm.get("testing"))) {
                throw new Refusal(210, "报警器未开始测试");
            }
            alarm.put("testing", false);
            if (str(alarm.get("housePropertyId")).isEmpty()) {
                throw new Refusal(201, "报警器未关联房产");
            }
            return "";
        });
        r.put("/v1/alarm/test/save", c -> {
            Map<String, Object> user = Backend.session(c);
            alarm(c);
            Map<String, Object> test = new LinkedHashMap<>();
            test.put("deviceNo", c.param("deviceNo"));
            test.put("housePropertyId", c.param("housePropertyId"));
            test.put("result", (long) Store.num(c.param("result")));
            test.put("reason", c.param("reason"));
            test.put("empId", user.get("empId"));
            test.put("testTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            db().add("alarmTests", test);
            return "";
        });
        // newest first, ten a page
        r.put("/v1/alarm/test/query", c -> {
            Backend.session(c);
            List<Map<String, Object>> tests = Store.copy(db().where("alarmTests", "deviceNo", c.param("deviceNo")));
            java.util.Collections.reverse(tests);
            int page = Math.max(1, (int) Store.num(c.param("pageNo")));
            return new ArrayList<>(tests.subList(Math.min(tests.size(), (page - 1) * 10), Math.min(tests.size(), page * 10)));
        });
        // ---- heating fee: communities by name, the heating accounts at an address, a valve opened or closed, a reminder sent ----
        r.put("/v1/blueCard/searchCommunityInfo", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> community : communities()) {
                if (str(community.get("communityName")).contains(c.param("communityName"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("communityId", community.get("communityId"));
                    row.put("communityName", community.get("communityName"));
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/v1/master-data/queryValveAndPayStatus", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), c.param("houseUnit"), c.param("roomNo"))) {
                if (!inCommunity(ch[1], c)) {
                    continue;
                }
                for (Map<String, Object> account : db().where("heatingAccounts", "housePropertyId", ch[1].get("housePropertyId"))) {
                    Map<String, Object> row = Store.copy(account);
                    row.put("name", ch[0].get("name"));
                    row.put("cellphone", ch[0].get("cellphone1"));
                    row.put("address", address(ch[1]));
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/v1/master-data/updateValveAndPayStatus", c -> {
            Backend.session(c);
            Map<String, Object> account = db().first("heatingAccounts", "contractNo", c.param("contractNo"));
            if (account == null || !same(account.get("vstelle"), c.param("vstelle"))) {
                throw new Refusal(210, "未找到供暖账户");
            }
            account.put("valveStatus", c.param("valveStatus"));
            return "";
        });
        r.put("/v1/featIng/sendMsg", c -> {
            Backend.session(c);
            if (!c.param("mobileNo").matches("1\\d{10}")) {
                throw new Refusal(210, "手机号码格式不正确");
            }
            Map<String, Object> sms = new LinkedHashMap<>();
            sms.put("mobileNo", c.param("mobileNo"));
            sms.put("fmtatus", c.param("fmtatus"));
            sms.put("time", System.currentTimeMillis());
            db().add("heatingMessages", sms);
            return "";
        });
        // ---- linkage boxes: an address's units and risers, a riser's houses, a box created with its loops, found by code or address ----
        r.put("/v1/linkageBox/findHouseUnitList", c -> {
            Backend.session(c);
            List<String> units = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), "", "")) {
                if (inCommunity(ch[1], c) && !units.contains(str(ch[1].get("houseUnit")))) {
                    units.add(str(ch[1].get("houseUnit")));
                }
            }
            units.sort(null);
            return units;
        });
        r.put("/v1/linkageBox/findMainRiserCodeList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), c.param("houseUnit"), "")) {
                String code = str(ch[1].get("mainRiserCode"));
                if (inCommunity(ch[1], c) && !code.isEmpty() && !codes.contains(code)) {
                    codes.add(code);
                    Map<String, Object> riser = new LinkedHashMap<>();
                    riser.put("mainRiserCode", code);
                    riser.put("mainRiserCodeDesc", ch[1].get("mainRiserName"));
                    out.add(riser);
                }
            }
            return out;
        });
        // the box and loop that already hold this riser of the unit, or nothing
        r.put("/v1/linkageBox/checkAssociatedLinkageBoxByAddress", c -> {
            Backend.session(c);
            for (Map<String, Object> box : db().list("linkageBoxes")) {
                for (Map<String, Object> loop : list(box, "empLoopReqVOs")) {
                    if (same(box.get("buildingCodeId"), c.param("buildingCodeId")) && same(loop.get("houseUnit"), c.param("houseUnit"))
                            && same(loop.get("mainRiserCode"), c.param("mainRiserCode"))) {
                        Map<String, Object> out = new LinkedHashMap<>();
                        out.put("linkageBoxCode", box.get("linkageBoxCode"));
                        out.put("loopCode", loop.get("loopCode"));
                        return out;
                    }
                }
            }
            return null;
        });
        r.put("/v1/linkageBox/findAssociationHouse", c -> {
            Backend.session(c);
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingCodeId"), c.param("houseUnit"), "")) {
                if (inCommunity(ch[1], c) && same(ch[1].get("mainRiserCode"), c.param("mainRiserCode"))) {
                    Map<String, Object> house = new LinkedHashMap<>();
                    house.put("houseCodeId", ch[1].get("housePropertyId"));
                    house.put("name", ch[0].get("name"));
                    house.put("cellphone", ch[0].get("cellphone1"));
                    house.put("address", address(ch[1]));
                    house.put("associationStatus", "01");
                    houses.add(house);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("size", houses.size());
            out.put("empAssociationHouseList", houses);
            return out;
        });
        r.put("/v1/linkageBox/createLinkageBox", c -> {
            Backend.session(c);
            if (!c.param("linkageBoxCode").matches("\\d{24}")) {
                throw new Refusal(210, "联动箱编号仅支持24位!");
            }
            if (db().first("linkageBoxes", "linkageBoxCode", c.param("linkageBoxCode")) != null) {
                throw new Refusal(210, "联动箱编号已存在");
            }
            Map<String, Object> building = db().first("buildings", "buildingCodeId", c.param("buildingCodeId"));
            if (building == null) {
                throw new Refusal(210, "楼栋不存在");
            }
            Map<String, Object> box = new LinkedHashMap<>();
            for (String k : new String[]{"linkageBoxCode", "cityId", "companyId", "stationId", "stationName", "communityId", "buildingCodeId", "address"}) {
                box.put(k, c.param(k));
            }
            for (Map<String, Object> community : communities()) {
                if (same(community.get("communityId"), c.param("communityId"))) {
                    box.put("communityName", community.get("communityName"));
                }
            }
            box.put("buildingName", building.get("buildingName"));
            Map<String, Object> company = db().first("companies", "companyId", c.param("companyId"));
            box.put("companyName", company == null ? "" : company.get("companyName"));
            List<Map<String, Object>> loops = json(c.param("empLoops"));
            for (Map<String, Object> loop : loops) {
                // only the houses the user kept related ("01") stay with the loop
                List<Map<String, Object>> kept = new ArrayList<>();
                for (Map<String, Object> house : list(loop, "empAssociationHouse")) {
                    if ("01".equals(str(house.get("associationStatus")))) {
                        kept.add(house);
                    }
                }
                loop.put("empAssociationHouse", kept);
                loop.put("size", String.valueOf(kept.size()));
            }
            box.put("empLoopReqVOs", loops);
            db().add("linkageBoxes", box);
            return "";
        });
        r.put("/v1/linkageBox/findLinkageBoxDetailByCode", c -> {
            Backend.session(c);
            Map<String, Object> box = db().first("linkageBoxes", "linkageBoxCode", c.param("linkageBoxCode"));
            if (box == null || !java.util.Arrays.asList(c.param("cityIds").split(",")).contains(str(box.get("cityId")))) {
                throw new Refusal(210, "未查询到联动箱");
            }
            return Store.copy(box);
        });
        r.put("/v1/linkageBox/findLinkageBoxCodeByAddress", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> box : db().list("linkageBoxes")) {
                if (!same(box.get("communityId"), c.param("communityId"))
                        || !c.param("buildingCodeId").isEmpty() && !same(box.get("buildingCodeId"), c.param("buildingCodeId"))) {
                    continue;
                }
                for (Map<String, Object> loop : list(box, "empLoopReqVOs")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("linkageBoxCode", box.get("linkageBoxCode"));
                    row.put("address", str(box.get("communityName")) + str(box.get("buildingName")) + "号楼");
                    row.put("houseUnit", loop.get("houseUnit"));
                    out.add(row);
                }
            }
            return out;
        });
        // ---- riser valves (the Workbench's facility editor): an address's risers, a valve registered at a unit's riser, found, edited ----
        r.put("/v1/masterData/mainRiser/getCommunityListByCompanyOrStation", c -> {
            Backend.session(c);
            return Store.copy(communities());
        });
        r.put("/v1/masterData/riserValue/queryMaimRiserFacilities", c -> {
            Backend.session(c);
            List<String> codes = new ArrayList<>();
            for (Map<String, Object>[] ch : at(c.param("buildingId"), c.param("houseUnit"), "")) {
                String code = str(ch[1].get("mainRiserCode"));
                if (inCommunity(ch[1], c) && !code.isEmpty() && !codes.contains(code)) {
                    codes.add(code);
                }
            }
            return codes;
        });
        r.put("/v1/masterData/riserValue/register", c -> {
            Backend.session(c);
            Map<String, Object> where = c.json("registerInfo");
            Map<String, Object> valve = dated(c.json("facilitiesInfo"));
            if (str(valve.get("facilityNumber")).isEmpty() || str(where.get("mainRiserCode")).isEmpty()) {
                throw new Refusal(210, "请填写立管阀编号并选择立管");
            }
            if (db().first("riserValves", "facilityNumber", valve.get("facilityNumber")) != null) {
                throw new Refusal(210, "立管阀编号已注册");
            }
            for (String k : new String[]{"cityId", "companyId", "stationId", "communityId", "buildingId", "houseUnit", "mainRiserCode"}) {
                valve.put(k, where.get(k));
            }
            valve.put("address", str(where.get("communityName")) + str(where.get("buildingName")) + "号楼" + str(where.get("houseUnit")) + "单元"
                    + str(where.get("mainRiserName")));
            db().add("riserValves", valve);
            return "";
        });
        // by its number, or at an address (riser optional)
        r.put("/v1/masterData/riserValue/queryAiRiserFacilities", c -> {
            Backend.session(c);
            Map<String, Object> q = c.json("queryInfo");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : db().list("riserValves")) {
                boolean hit = !str(q.get("facilityNumber")).isEmpty() ? same(v.get("facilityNumber"), q.get("facilityNumber"))
                        : same(v.get("communityId"), q.get("communityId")) && same(v.get("buildingId"), q.get("buildingId"))
                        && same(v.get("houseUnit"), q.get("houseUnit")) && (str(q.get("mainRiserCode")).isEmpty() || same(v.get("mainRiserCode"), q.get("mainRiserCode")));
                if (hit) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("deviceNo", v.get("facilityNumber"));
                    for (String k : new String[]{"address", "houseCodeId", "cityId", "communityId", "buildingId", "houseUnit"}) {
                        row.put(k, v.get(k));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/v1/master-data/facilities/findFacilitiesByHouseIdAndCode", c -> {
            Backend.session(c);
            return Store.copy(riserValve(c.param("facilityNumber")));
        });
        // the device platform's registration: a riser valve's (type 51) pipe length and bore
        r.put("/v1/device/safetyValve/updateRegister", c -> {
            Backend.session(c);
            Map<String, Object> valve = riserValve(c.param("deviceNo"));
            valve.put("registeredPipeLength", c.param("pipeLength"));
            valve.put("registeredPipeDiameter", c.param("pipeDiameter"));
            return "";
        });
        r.put("/v1/masterData/riserValue/editAiRiserFacilities", c -> {
            Backend.session(c);
            Map<String, Object> edited = dated(c.json("facilitiesInfo"));
            Map<String, Object> valve = riserValve(str(edited.get("facilityNumber")));
            for (Map.Entry<String, Object> e : edited.entrySet()) {
                if (e.getValue() != null && !e.getKey().equals("facilityNumber")) {
                    valve.put(e.getKey(), e.getValue());
                }
            }
            return "";
        });
        // a riser valve taken down ("拆除"): dropped by the device platform (type 51), then from the master data;
        // an order's AI safety valve (types 44, 53: the house's fitting of that code) dropped by the platform alone
        r.put("/v1/device/safetyValve/deleteDevice", c -> {
            Backend.session(c);
            if ("44".equals(c.param("deviceType")) || "53".equals(c.param("deviceType"))) {
                for (Map<String, Object>[] ch : houses()) {
                    for (Map<String, Object> device : list(ch[1], "deviceInfoLst")) {
                        for (Map<String, Object> fitting : list(device, "fittingInfoLst")) {
                            if (!c.param("deviceNo").isEmpty() && same(fitting.get("fittingCodeNo"), c.param("deviceNo"))) {
                                fitting.put("deviceDeleted", true);
                                return "";
                            }
                        }
                    }
                }
                throw new Refusal(210, "未查询到安全阀");
            }
            if (!"51".equals(c.param("deviceType"))) {
                throw new Refusal(210, "设备类型不支持");
            }
            riserValve(c.param("deviceNo")).put("deviceDeleted", true);
            return "";
        });
        r.put("/v1/masterData/riserValue/removeAiRiserFacilities", c -> {
            Backend.session(c);
            db().list("riserValves").remove(riserValve(c.param("facilityNumber")));
            return "";
        });
        // ---- technical means: the labels houses carry, the houses with the picked labels, a means applied to them ----
        r.put("/v1/basicdata/getPersonalPlanState", c -> {
            Backend.session(c);
            return Store.copy(db().where("dictionaries", "dictTypeKey", "personal_plan_state"));
        });
        r.put("/ssc/v1/specialTask/getMasterByPersonalPlanState", c -> {
            Backend.session(c);
            List<String> wanted = java.util.Arrays.asList(c.param("personalPlanState").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object>[] ch : houses()) {
                Map<String, Object> h = ch[1];
                if (!inCommunity(h, c) || !c.param("building").isEmpty() && !same(h.get("building"), c.param("building"))
                        || !c.param("houseUnit").isEmpty() && !same(h.get("houseUnit"), c.param("houseUnit")) || !str(h.get("roomNo")).contains(c.param("roomNo"))) {
                    continue;
                }
                List<String> states = new ArrayList<>();
                for (String s : str(h.get("personalPlanState")).split(",")) {
                    if (!s.isEmpty() && wanted.contains(s)) {
                        states.add(s);
                    }
                }
                if (!states.isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("housePropertyId", h.get("housePropertyId"));
                    row.put("name", ch[0].get("name"));
                    row.put("cellphone", ch[0].get("cellphone1"));
                    row.put("serveAddr", address(h));
                    row.put("personalPlanState", String.join(",", states));
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/v1/submitTechnicalMeans", c -> {
            Map<String, Object> user = Backend.session(c);
            List<?> houses = c.param("houseCodeIds").isEmpty() ? new ArrayList<>() : Store.GSON.fromJson(c.param("houseCodeIds"), List.class);
            if (c.param("technicalMeansName").isEmpty() || houses.isEmpty()) {
                throw new Refusal(210, "请选择技术手段和关联主数据");
            }
            Map<String, Object> kept = new LinkedHashMap<>();
            kept.put("technicalMeansName", c.param("technicalMeansName"));
            kept.put("technicalMeansPic", c.param("technicalMeansPic"));
            kept.put("houseCodeIds", houses);
            kept.put("empId", user.get("empId"));
            kept.put("time", System.currentTimeMillis());
            db().add("technicalMeansRecords", kept);
            return "";
        });
        // ---- gold-card debug: the gold-card platform's record of the meter with this steel grade (the path's last part) ----
        r.put("/v1/master-data/goldenCardMaterInfo/*", c -> {
            Map<String, Object> user = Backend.session(c);
            String grade = c.path.substring(c.path.lastIndexOf('/') + 1);
            for (Map<String, Object>[] ch : houses()) {
                for (Map<String, Object> m : list(ch[1], "meterInfoLst")) {
                    if (same(m.get("realSteelGrade"), grade) && m.get("goldCard") instanceof Map) {
                        Map<String, Object> out = new LinkedHashMap<>(Store.copy((Map<String, Object>) m.get("goldCard")));
                        Object read = out.get("lastReadingDate");
                        out.put("lastReadingDate", read instanceof Number
                                ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(Store.millis(read))) : read);
                        out.put("customerName", ch[0].get("name"));
                        out.put("mobile", ch[0].get("cellphone1"));
                        out.put("gasMeterNo", m.get("meterSerialNo"));
                        out.put("meterType", m.get("meterTypeItem"));
                        out.put("orgName", user.get("serviceCompanyName"));
                        return out;
                    }
                }
            }
            throw new Refusal(210, "未查询到该表钢号的金卡表信息");
        });
    }

    private static Map<String, Object> alarm(Backend.Call c) throws Refusal {
        Map<String, Object> alarm = db().first("alarms", "deviceNo", c.param("deviceNo"));
        if (alarm == null) {
            throw new Refusal(201, "未发现设备信息");
        }
        return alarm;
    }

    private static Map<String, Object> riserValve(String number) throws Refusal {
        Map<String, Object> valve = number.isEmpty() ? null : db().first("riserValves", "facilityNumber", number);
        if (valve == null) {
            throw new Refusal(210, "未查询到立管阀");
        }
        return valve;
    }

    /** A posted valve's dates (text "yyyy-MM-dd HH:mm:ss", the JVM's zone) as the epoch millis the app reads back. */
    private static Map<String, Object> dated(Map<String, Object> valve) {
        for (Map.Entry<String, Object> e : valve.entrySet()) {
            if (str(e.getValue()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
                e.setValue(Routes.time(str(e.getValue())));
            }
        }
        return valve;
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
