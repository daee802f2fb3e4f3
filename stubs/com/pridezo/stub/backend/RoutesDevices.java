// Backend stand-in: the paths of a house's devices, their parts, facilities and their checks.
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

    @SuppressWarnings("unchecked")
    static void register(Map<String, Route> r) {
        valves(r);
        // the AI reading of a device photo (a recognition service, not had here): what deviceRecognitions holds for the
        // device type (none in the seed); a type it holds none for is not read (null)
        r.put("/v1/device/image/recognize", c -> Store.copy(db().first("deviceRecognitions", "deviceType", c.param("deviceType"))));
        // the IoT meter platform (a stand-in, not rebuilt): a meter's IoT state is the "iot" the seed gives its row
        r.put("/v1/iot/detail", c -> {
            Backend.session(c);
            Map<String, Object> meter = iotMeter(c);
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("meterSerialNo", meter.get("meterSerialNo"));
            out.put("realSteelGrade", meter.get("realSteelGrade"));
            Object iot = meter.get("iot");
            if (iot instanceof Map) {
                out.putAll(Store.copy((Map<String, Object>) iot));
            }
            return out;
        });
        // an instruction sent to the meter is kept as sent (with its valve order code, if any)
        for (String path : Arrays.asList("/v1/iot/meterInstructions", "/v1/iot/saveMeterInstructions")) {
            r.put(path, c -> {
                Backend.session(c);
                iotMeter(c);
                Map<String, Object> sent = new java.util.LinkedHashMap<>(c.params);
                sent.put("path", c.path);
                sent.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                synchronized (db()) {
                    db().list("iotInstructions").add(sent);
                }
                return "";
            });
        }
        // an alarm's QR code (a link) names the alarm: its number, model and guarantee period ("alarmCodes")
        r.put("/v1/alarm/alarmQualityGuaranteePeriod", c -> {
            Backend.session(c);
            for (Map<String, Object> alarm : db().list("alarmCodes")) {
                if (same(alarm.get("url"), c.param("url"))) {
                    Map<String, Object> out = new java.util.LinkedHashMap<>(alarm);
                    out.remove("url");
                    return out;
                }
            }
            throw new Backend.Refusal(1, "未查询到报警器信息");
        });
        // the company and station that sold a house's device (an after-sale repair's supplier): the device's "saleCompanyId"/"saleStationId"
        r.put("/v1/order/afterSaleService/findCompanyInfoBySnAndMaterialNo", c -> {
            for (Map<String, Object> house : houses()) {
                for (Map<String, Object> device : rows(house, "deviceInfoLst")) {
                    if (!c.param("deviceNo").isEmpty() && same(device.get("equipCodeNo"), c.param("deviceNo"))) {
                        Map<String, Object> out = new java.util.LinkedHashMap<>();
                        out.put("companyId", str(device.get("saleCompanyId")));
                        out.put("stationId", str(device.get("saleStationId")));
                        return out;
                    }
                }
            }
            throw new Backend.Refusal(1, "未查询到设备供货商");
        });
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

    /**
     * The AI safety valves' device service (a stand-in for the valves themselves, not rebuilt): a valve
     * is the house's part of that fitting code; a pressure-hold check started on it is kept and, when
     * asked for, reports the pressure drops the seed gives the valve ("valvePressureDrops": before, behind).
     */
    private static void valves(Map<String, Route> r) {
        // a valve registered by its number is kept as a part of the house's first device (5555: already registered)
        r.put("/v1/device/safetyValve/register", c -> {
            Backend.session(c);
            @SuppressWarnings("unchecked") Map<String, Object> info = Store.GSON.fromJson(c.param("deviceInfo"), Map.class);
            Map<String, Object> house = house(info == null ? null : info.get("sourceHouseCodeId"));
            boolean riser = info != null && same(info.get("deviceType"), "51");
            if (house == null || !riser && rows(house, "deviceInfoLst").isEmpty() || str(info.get("deviceNo")).isEmpty()) {
                throw new Backend.Refusal(1, "设备信息有误");
            }
            // a riser valve (type 51) is kept as the house's AI riser facility, with its pipe (metres, millimetres)
            if (riser) {
                synchronized (db()) {
                    for (Map<String, Object> h : houses()) {
                        for (Map<String, Object> f : rows(h, "facilitiesList")) {
                            if (same(f.get("facilityNumber"), info.get("deviceNo"))) {
                                throw new Backend.Refusal(5555, "立管阀已注册");
                            }
                        }
                    }
                    Map<String, Object> facility = new java.util.LinkedHashMap<>();
                    facility.put("houseCodeId", house.get("housePropertyId"));
                    facility.put("facilitiesType", "6");
                    facility.put("facilityNumber", info.get("deviceNo"));
                    facility.put("imei", info.get("imei"));
                    facility.put("pipeLength", info.get("pipeLength"));
                    facility.put("pipeDiameter", info.get("pipeDiameter"));
                    facility.put("businessFlag", info.get("businessFlag"));
                    rows(house, "facilitiesList").add(facility);
                }
                return "";
            }
            synchronized (db()) {
                boolean known = true;
                try {
                    valve(str(info.get("deviceNo")));
                } catch (Backend.Refusal e) {
                    known = false;
                }
                if (known) {
                    throw new Backend.Refusal(5555, "安全阀已注册");
                }
                Map<String, Object> part = new java.util.LinkedHashMap<>();
                part.put("fittingCodeNo", info.get("deviceNo"));
                part.put("deviceType", info.get("deviceType"));
                part.put("imei", info.get("imei"));
                part.put("valveFrontPipelineLength", info.get("frontPipingLength"));
                part.put("valveBehindPipelineLength", info.get("afterPipingLength"));
                rows(rows(house, "deviceInfoLst").get(0), "fittingInfoLst").add(part);
            }
            return "";
        });
        // a registered valve names the house it is a part of; an unregistered one answers null
        r.put("/v1/device/safetyValve/getRegisterInfo", c -> {
            for (Map<String, Object> house : houses()) {
                for (Map<String, Object> device : rows(house, "deviceInfoLst")) {
                    for (Map<String, Object> part : rows(device, "fittingInfoLst")) {
                        if (!c.param("deviceNo").isEmpty() && same(part.get("fittingCodeNo"), c.param("deviceNo"))) {
                            return java.util.Collections.singletonMap("houseCodeId", house.get("housePropertyId"));
                        }
                    }
                }
            }
            return null;
        });
        r.put("/v1/device/safetyValve/detail", c -> {
            Map<String, Object> valve = valve(c.param("deviceNo"));
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("deviceNo", c.param("deviceNo"));
            out.put("deviceStatus", str(valve.getOrDefault("deviceStatus", "1")));
            return out;
        });
        r.put("/v1/master-data/equipment/fitting/findAiSafetyValveByHouseId", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> house = house(c.param("housePropertyId"));
            for (Map<String, Object> device : house == null ? new ArrayList<Map<String, Object>>() : rows(house, "deviceInfoLst")) {
                for (Map<String, Object> part : rows(device, "fittingInfoLst")) {
                    if (same(part.get("fittingCodeNo"), c.param("fittingCodeNo"))) {
                        out.add(part);
                    }
                }
            }
            return out;
        });
        r.put("/v1/device/safetyValve/issueInstruction", c -> {
            valve(c.param("deviceNo"));
            synchronized (db()) {
                List<Map<String, Object>> checks = db().list("safetyValveChecks");
                Map<String, Object> check = new java.util.LinkedHashMap<>();
                check.put("id", 60000 + checks.size() + 1);
                check.put("deviceNo", c.param("deviceNo"));
                check.put("deviceType", c.param("deviceType"));
                check.put("checksType", "1");
                check.put("requestTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                checks.add(check);
                return check.get("requestTime");
            }
        });
        // the AI riser valves: a facility of that number; its pressure hold reports the pressures the seed gives it
        r.put("/v1/device/riserValue/queryDeviceStatus", c -> {
            Map<String, Object> valve = riser(c.param("deviceNo"));
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("deviceNo", c.param("deviceNo"));
            out.put("deviceStatus", str(valve.getOrDefault("deviceStatus", "1")));
            return out;
        });
        r.put("/v1/device/activeDefenseDevice/setDeviceTestOnOff", c -> {
            // the instruction that ends (onOff 1) a riser valve's test: kept on the valve
            riser(c.param("deviceNo")).put("testOnOff", c.param("onOff"));
            return "";
        });
        r.put("/v1/device/riserValue/calculationChecksTime", c -> {
            // the hold lasts a minute per metre of pipe, longer for wider pipes (25 mm as the base), three minutes at least
            double metres = Double.parseDouble(c.param("pipeLength").replaceAll("[^0-9.]", "").isEmpty() ? "0" : c.param("pipeLength").replaceAll("[^0-9.]", ""));
            double mm = Double.parseDouble(c.param("pipeDiameter").replaceAll("[^0-9.]", "").isEmpty() ? "25" : c.param("pipeDiameter").replaceAll("[^0-9.]", ""));
            return String.valueOf(Math.max(180, Math.round(metres * 60 * mm / 25)));
        });
        r.put("/v1/device/riserValue/issueInstruction", c -> {
            riser(c.param("deviceNo"));
            synchronized (db()) {
                List<Map<String, Object>> checks = db().list("safetyValveChecks");
                Map<String, Object> check = new java.util.LinkedHashMap<>();
                check.put("id", 60000 + checks.size() + 1);
                check.put("deviceNo", c.param("deviceNo"));
                check.put("deviceType", c.param("deviceType"));
                check.put("checksType", "3");
                check.put("requestTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                checks.add(check);
                return check.get("requestTime");
            }
        });
        r.put("/v1/device/safetyValve/getAiSafetyValveChecks", c -> {
            synchronized (db()) {
                for (Map<String, Object> check : db().list("safetyValveChecks")) {
                    if (c.param("id").isEmpty() ? same(check.get("deviceNo"), c.param("deviceNo")) && same(check.get("requestTime"), c.param("requestTime"))
                            : same(check.get("id"), c.param("id"))) {
                        return "3".equals(check.get("checksType")) ? riserReport(check) : report(check);
                    }
                }
            }
            throw new Backend.Refusal(1, "没有检测记录");
        });
        // the report a valve's own check sends with its push notice (type 39): the check's report, when and where
        r.put("/v1/device/safetyValve/getMasterDataAiSafetyValveCheckReport", c -> {
            synchronized (db()) {
                for (Map<String, Object> check : db().list("safetyValveChecks")) {
                    if (!c.param("recordId").isEmpty() && same(check.get("id"), c.param("recordId"))) {
                        Map<String, Object> out = new java.util.LinkedHashMap<>("3".equals(check.get("checksType")) ? riserReport(check) : report(check));
                        try {
                            out.put("checkTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(check.get("requestTime"))).getTime());
                        } catch (java.text.ParseException e) {
                            throw new Backend.Refusal(1, "检测时间有误");
                        }
                        out.put("aiSafetyValveType", (int) Store.num(check.getOrDefault("aiSafetyValveType", 0)));
                        for (Map<String, Object> house : houses()) {
                            List<Map<String, Object>> valves = new ArrayList<>(rows(house, "facilitiesList"));
                            for (Map<String, Object> device : rows(house, "deviceInfoLst")) {
                                valves.addAll(rows(device, "fittingInfoLst"));
                            }
                            for (Map<String, Object> valve : valves) {
                                if (same(valve.get("facilityNumber"), check.get("deviceNo")) || same(valve.get("fittingCodeNo"), check.get("deviceNo"))) {
                                    out.put("address", str(house.get("communityName")) + house.get("building") + "号楼" + house.get("houseUnit") + "单元" + house.get("roomNo"));
                                }
                            }
                        }
                        return out;
                    }
                }
            }
            throw new Backend.Refusal(1, "没有检测记录");
        });
        r.put("/v1/device/safetyValve/getAiSafetyValveChecksList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (db()) {
                for (Map<String, Object> check : db().list("safetyValveChecks")) {
                    if (same(check.get("deviceNo"), c.param("deviceNo"))) {
                        out.add(0, "3".equals(check.get("checksType")) ? riserReport(check) : report(check));
                    }
                }
            }
            return out;
        });
    }

    /**
     * The riser valve's pressure hold: the initial and balance pressures (Pa) the seed gives its pipe behind it; a drop under
     * 200 Pa passes, up to 500 Pa asks for a re-check, more fails. The pipe's volume (L) is worked out from its length and bore.
     */
    private static Map<String, Object> riserReport(Map<String, Object> check) throws Backend.Refusal {
        Map<String, Object> valve = riser(str(check.get("deviceNo")));
        List<?> pressures = (List<?>) valve.getOrDefault("riserPressures", Arrays.asList(0, 0));
        double initial = Double.parseDouble(str(pressures.get(0)));
        double balance = Double.parseDouble(str(pressures.get(1)));
        double metres = Double.parseDouble(str(valve.getOrDefault("pipeLength", "0")));
        double bore = Double.parseDouble(str(valve.getOrDefault("pipeDiameter", "0"))) / 1000;
        check.put("valveBehindPipelineInitialPressure", str(pressures.get(0)));
        check.put("valveBehindPipelineBalancePressure", str(pressures.get(1)));
        check.put("pipeLength", str(valve.get("pipeLength")));
        check.put("pipeDiameter", str(valve.get("pipeDiameter")));
        check.put("valveBehindPipelinePressureTotalVolume", String.format("%.1f", Math.PI * bore * bore / 4 * metres * 1000));
        check.put("maintainWay", "1");
        check.put("pressurizeThreshold", "200");
        check.put("userGasThreshold", "500");
        check.put("totalDetectionTime", "180");
        check.put("valveStatus", "1");
        double drop = initial - balance;
        check.put("checkResult", drop < 200 ? "1" : drop <= 500 ? "3" : "2");
        check.put("responseTime", check.get("requestTime"));
        return check;
    }

    private static Map<String, Object> riser(String deviceNo) throws Backend.Refusal {
        for (Map<String, Object> house : houses()) {
            for (Map<String, Object> facility : rows(house, "facilitiesList")) {
                if (!deviceNo.isEmpty() && same(facility.get("facilityNumber"), deviceNo)) {
                    return facility;
                }
            }
        }
        throw new Backend.Refusal(1, "设备不存在");
    }

    /** The valve's answer to a check: the pressure drops it measured before and behind it (Pa), and whether it held (behind under 50 Pa). */
    private static Map<String, Object> report(Map<String, Object> check) throws Backend.Refusal {
        List<?> drops = (List<?>) valve(str(check.get("deviceNo"))).getOrDefault("valvePressureDrops", Arrays.asList(0, 0));
        long front = Math.round(Double.parseDouble(str(drops.get(0))));
        long behind = Math.round(Double.parseDouble(str(drops.get(1))));
        check.put("valveFrontPipelinePressure", String.valueOf(front));
        check.put("valveBehindPipelinePressure", String.valueOf(behind));
        check.put("valveBeforePipeAirPressureDropCheckResult", front < 50 ? "1" : "2");
        check.put("valveAfterPipeAirPressureDropCheckResult", behind < 50 ? "1" : "2");
        check.put("checkResult", behind < 50 ? "1" : "2");
        return check;
    }

    private static Map<String, Object> valve(String deviceNo) throws Backend.Refusal {
        for (Map<String, Object> house : houses()) {
            for (Map<String, Object> device : rows(house, "deviceInfoLst")) {
                for (Map<String, Object> part : rows(device, "fittingInfoLst")) {
                    if (!deviceNo.isEmpty() && same(part.get("fittingCodeNo"), deviceNo)) {
                        return part;
                    }
                }
            }
        }
        throw new Backend.Refusal(1, "设备不存在");
    }

    private static Map<String, Object> iotMeter(Call c) throws Backend.Refusal {
        for (Map<String, Object> house : houses()) {
            for (Map<String, Object> meter : rows(house, "meterInfoLst")) {
                if (!c.param("meterCodeId").isEmpty() && same(meter.get("meterId"), c.param("meterCodeId"))) {
                    return meter;
                }
            }
        }
        throw new Backend.Refusal(1, "未查询到物联网表信息");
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
            // the order's alarms (its alarm_info rows) go on the order, which the order history's detail answers
            Map<String, Object> order = db().first("workOrders", "workOrderId", c.json("workOrderInfo").get("workOrderId"));
            if (order != null && !c.param("alarmInfo").isEmpty()) {
                order.put("alarmInfo", list(c.param("alarmInfo")));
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
