// Backend stand-in: the paths of a work order's steps, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/** Order details, phone fix, service items, materials, completion and the sync queue's uploads. */
class RoutesOrder {

    /** The company's visit slots (a reschedule's time type is the slot's number). */
    private static final String[] SLOTS = {"09:00~11:00", "11:00~13:00", "14:00~16:00", "16:00~18:00"};

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // the reasons a phone fix may give (base data's sys_dictionary of the asked type)
        r.put("/v1/basicdata/getSysDictionaryByDictTypeKey", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object d : (List<?>) db().map("basedata").getOrDefault("sys_dictionary", new ArrayList<>())) {
                if (same(((Map<?, ?>) d).get("dictTypeKey"), c.param("dictTypeKey"))) {
                    out.add(copy((Map<String, Object>) d));
                }
            }
            return out;
        });
        // a dispatched order fixed by phone: kept with its reason, remark, photos and item, and done (status 6)
        r.put("/work/orders/action/sync/phone/solve", c -> {
            Map<String, Object> o = orderByNo(c, c.param("workOrderNo"));
            if (!same(o.get("orderStatus"), 2)) {
                throw new Refusal(300, "工单状态已变更");
            }
            o.put("orderStatus", 6L);
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"workOrderNo", "housePropertyId", "operatorReason", "innerRemark", "telImageUrl", "serviceClassId", "serviceItemId", "serviceItemName"}) {
                row.put(k, c.param(k));
            }
            db().add("phoneSolves", row);
            return "";
        });
        // the phone fix the order's service class offers (company's phoneSolveItems), "" when none
        r.put("/v1/order/getPhoneSolveSwitch", c -> {
            Map<String, Object> o = orderByNo(c, c.param("workOrderNo"));
            Map<String, Object> item = db().first("phoneSolveItems", "serviceClassId", o.get("serviceClassId"));
            return item == null ? "" : copy(item);
        });
        // a house with a meter under no contract gets the signing page; a signed one is refused, and the visit goes on
        r.put("/v1/order/getSignContractUrl", c -> {
            Backend.session(c);
            Map<String, Object> h = house(c.param("housePropertyId"));
            for (Object m : h == null ? new ArrayList<>() : (List<?>) h.getOrDefault("meterInfoLst", new ArrayList<>())) {
                if (str(((Map<?, ?>) m).get("contractNo")).isEmpty()) {
                    return "https://emp.example/h5/sign?housePropertyId=" + c.param("housePropertyId");
                }
            }
            throw new Refusal(210, "表计均已签约");
        });
        // a reschedule's recommended time: the first slot from tomorrow on (a week ahead) in which the one who is to
        // come (type 1 the user; 2 the platform, whoever is free) has no other open order booked; state 0 when none
        r.put("/v1/order/recommTime", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> o = ownOrder(c, c.param("workOrderId"));
            Calendar day = Calendar.getInstance();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            Map<String, Object> out = new LinkedHashMap<>();
            for (int d = 1; d <= 7; d++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                for (int i = 0; i < SLOTS.length; i++) {
                    long start = day.getTimeInMillis() + Integer.parseInt(SLOTS[i].substring(0, 2)) * 3600000L;
                    if (!"1".equals(c.param("type")) || !busy(user.get("empId"), o, start)) {
                        out.put("state", "1");
                        out.put("workDate", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                        out.put("weekTab", new SimpleDateFormat("EEE", Locale.CHINA).format(day.getTime()));
                        out.put("workTime", SLOTS[i]);
                        out.put("timeType", String.valueOf(i + 1));
                        out.put("userId", "1".equals(c.param("type")) ? str(user.get("empId")) : "");
                        return out;
                    }
                }
            }
            out.put("state", "0");
            return out;
        });
        // a reschedule's bookable days: a week from tomorrow on, each day's tab its date (yyyy-MM-dd) and weekday
        r.put("/v1/order/prepareChangeAppointmentTime", c -> {
            ownOrder(c, str(c.json("canBookDaysInputVO").get("workOrderId")));
            Calendar day = Calendar.getInstance();
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= 7; d++) {
                day.add(Calendar.DAY_OF_MONTH, 1);
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("dateTab", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                tab.put("weekTab", new SimpleDateFormat("EEE", Locale.CHINA).format(day.getTime()));
                days.add(tab);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("canBookDays", days);
            return out;
        });
        // a day's slots: free (0) unless the one who is to come (empId; none: the platform, whoever is free) has another
        // open order booked or a time locked then (1); the slot locked under this guid is marked (2)
        r.put("/v1/order/getChangeAppointmentTime", c -> {
            Map<String, Object> vo = c.json("timeTableVO");
            Map<String, Object> o = ownOrder(c, str(vo.get("workOrderId")));
            List<Object> schedule = new ArrayList<>();
            for (int i = 0; i < SLOTS.length; i++) {
                long start = timeOf(str(vo.get("bookDate")) + " " + SLOTS[i].substring(0, 5));
                Map<String, Object> lock = db().first("timeLocks", "guid", str(vo.get("guid")));
                Map<String, Object> slot = new LinkedHashMap<>();
                slot.put("startTime", SLOTS[i].substring(0, 5));
                slot.put("endTime", SLOTS[i].substring(6));
                slot.put("timeType", String.valueOf(i + 1));
                slot.put("timeTypeName", i < 2 ? "上午" : "下午");
                slot.put("optionalState", lock != null && num(lock.get("appointmentTime")) == start ? 2
                        : !str(vo.get("empId")).isEmpty() && busy(vo.get("empId"), o, start) ? 1 : 0);
                schedule.add(slot);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userId", str(vo.get("empId")));
            out.put("schedule", schedule);
            return out;
        });
        // the house's labels as a list of texts
        r.put("/v1/bigDataHouseLabel", c -> {
            Backend.session(c);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : db().where("bigDataLabels", "sourceHouseCodeNo", c.param("sourceHouseCodeNo"))) {
                out.add(l.get("label"));
            }
            return out;
        });
        // the house's restriction rules (houseQuotas); none: refused, and the details open without the notice
        r.put("/v1/order/findQuotaDetailByHouseId", c -> {
            Backend.session(c);
            Map<String, Object> q = db().first("houseQuotas", "housePropertyId", c.param("housePropertyId"));
            if (q == null) {
                throw new Refusal(210, "该房产无限购规则");
            }
            return copy(q);
        });
        // the house's policies (insurancePolicies rows of its code)
        r.put("/v1/insurance/getList", c -> {
            Backend.session(c);
            List<Map<String, Object>> records = db().where("insurancePolicies", "sourceHouseCodeNo", c.param("sourceHouseCodeNo"));
            if (records.isEmpty()) {
                throw new Refusal(210, "暂无保单");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("itcode", records.get(0).get("itcode"));
            out.put("insuranceRecordVOList", copy(records));
            return out;
        });
        // the user's favourite service items; status 1 adds one, 0 removes it
        r.put("/v1/empServiceClassCollectQuery", c -> copy(db().where("serviceCollects", "empId", Backend.session(c).get("empId"))));
        r.put("/v1/empServiceClassCollect", c -> {
            Map<String, Object> user = Backend.session(c);
            synchronized (db()) {
                if ("1".equals(c.param("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", (long) db().list("serviceCollects").size() + 1);
                    row.put("empId", user.get("empId"));
                    for (String k : new String[]{"bigClassId", "deviceId", "serviceClassId", "serviceItemId", "companyId", "cityId"}) {
                        row.put(k, c.param(k));
                    }
                    row.put("serviceItemId", Long.parseLong(c.param("serviceItemId")));
                    row.put("serviceClassId", Long.parseLong(c.param("serviceClassId")));
                    db().add("serviceCollects", row);
                } else {
                    db().list("serviceCollects").removeIf(f -> same(f.get("empId"), user.get("empId"))
                            && (same(f.get("id"), c.param("id")) || same(f.get("serviceItemId"), c.param("serviceItemId"))));
                }
            }
            return "";
        });
        // the customer's signature (multipart imageFile), kept as an image the image host draws
        r.put("/v1/order/electronicsignature/sign", c -> {
            Map<String, Object> o = orderByNo(c, c.param("workOrderNo"));
            String id = "sign" + o.get("workOrderId") + "_" + (db().list("signatures").size() + 1);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", id);
            image.put("caption", "签名 " + o.get("workOrderNo"));
            image.put("width", 400L);
            image.put("height", 200L);
            db().add("images", image);
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("workOrderNo", o.get("workOrderNo"));
            sign.put("housePropertyId", c.param("housePropertyId"));
            sign.put("signUrl", "http://img.example/sign/" + id + "/s0");
            sign.put("time", System.currentTimeMillis());
            db().add("signatures", sign);
            return pick(sign, "signUrl");
        });
        // the materials the order uses must be in the user's stock; the check holds them for the order
        r.put("/v1/order/materialCheck", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> req = c.json("choosePayMethodReq");
            synchronized (db()) {
                for (Object m : req.get("materialUsed") instanceof List ? (List<?>) req.get("materialUsed") : new ArrayList<>()) {
                    Map<?, ?> used = (Map<?, ?>) m;
                    double have = 0;
                    for (Object row : (List<?>) db().map("basedata").getOrDefault("material_stock_inventory", new ArrayList<>())) {
                        Map<?, ?> stock = (Map<?, ?>) row;
                        if (same(stock.get("empId"), user.get("empId")) && same(stock.get("materialId"), used.get("fittingId"))) {
                            have += num(stock.get("stockCount"));
                        }
                    }
                    if (num(used.get("usedCount")) > have) {
                        throw new Refusal(210, "物料【" + str(used.get("fittingName")) + "】库存不足");
                    }
                }
                Map<String, Object> hold = new LinkedHashMap<>();
                hold.put("workOrderId", c.param("workOrderId"));
                hold.put("empId", user.get("empId"));
                hold.put("materialUsed", req.get("materialUsed"));
                hold.put("time", System.currentTimeMillis());
                db().add("stockHolds", hold);
            }
            return "";
        });
        // the sync queue's upload of an order: its status, items, materials, photos and signature are kept
        r.put("/work/orders/action/sync", c -> {
            Map<String, Object> info = c.json("workOrderInfo");
            Map<String, Object> o = ownOrder(c, str(info.get("workOrderId")));
            synchronized (db()) {
                long status = (long) num(info.get("orderStatus"));
                if (status > 0) {
                    o.put("orderStatus", status);
                }
                if (status == 6 || status == 7) {
                    o.put("commitTime", System.currentTimeMillis());
                }
                for (String k : new String[]{"payType", "paidMoney", "payableMoney", "securityCheckFlag", "meterCodeId", "contractNo"}) {
                    if (info.get(k) != null) {
                        o.put(k, info.get(k));
                    }
                }
                Map<String, Object> upload = new LinkedHashMap<>();
                upload.put("workOrderId", o.get("workOrderId"));
                upload.put("empId", o.get("empId"));
                upload.put("online", c.param("online"));
                upload.put("time", System.currentTimeMillis());
                for (Map.Entry<String, String> p : c.params.entrySet()) {
                    if (!p.getKey().equals("token") && !p.getKey().equals("online")) {
                        upload.put(p.getKey(), p.getValue().startsWith("[") || p.getValue().startsWith("{") ? Store.GSON.fromJson(p.getValue(), Object.class) : p.getValue());
                    }
                }
                if (upload.get("serviceItemInfo") instanceof List) {
                    o.put("serviceItemList", upload.get("serviceItemInfo"));
                    o.put("empSvcOrderServiceItems", upload.get("serviceItemInfo"));
                }
                if (upload.get("materialUsedInfo") instanceof List) {
                    o.put("materialUsedList", upload.get("materialUsedInfo"));
                }
                // the scene (现场情况) with its photos and descriptions, as the finished order's history shows it
                if (upload.get("liveSituationInfo") instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> live = new LinkedHashMap<>(Store.copy((Map<String, Object>) upload.get("liveSituationInfo")));
                    live.put("svcLiveSituationImages", upload.get("liveSituationImgInfo"));
                    live.put("liveSituationDescriptionList", upload.get("liveSituationDescriptionList"));
                    o.put("empSvcLiveSituation", live);
                }
                db().add("orderUploads", upload);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("workOrderId", o.get("workOrderId"));
            out.put("workOrderNo", o.get("workOrderNo"));
            out.put("hasHiddenDanger", hiddenDangers(o.get("workOrderId")));
            out.put("needBookNewOrder", false);
            return out;
        });
        // an order's outside environment (Home's 外环境): its description, photo ids and transfer flag are kept on the order
        r.put("/work/orders/action/sync/externalEnvironment", c -> {
            Map<String, Object> o = ownOrder(c, c.param("workOrderId"));
            if (num(o.get("orderStatus")) >= 6) {
                throw new Refusal(210, "工单已完成或已取消，不能上报外环境");
            }
            synchronized (db()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("workOrderId", o.get("workOrderId"));
                row.put("serviceClassId", c.param("serviceClassId"));
                row.put("sceneCondition", c.param("sceneCondition"));
                row.put("sceneImageUrl", Store.GSON.fromJson(c.param("sceneImageUrl"), List.class));
                row.put("tranferOrderFlag", c.param("tranferOrderFlag"));
                row.put("time", System.currentTimeMillis());
                db().add("externalEnvironments", row);
                o.put("sceneCondition", row.get("sceneCondition"));
                o.put("sceneImageUrl", c.param("sceneImageUrl"));
                o.put("tranferOrderFlag", row.get("tranferOrderFlag"));
            }
            return "";
        });
        // the alarm reasons of the order's house: its active-defense devices' (defenseAlarmReasons) and its AI riser valve's
        r.put("/v1/device/activeDefenseDevice/getReasonForAlarmDTO", c -> {
            orderByNo(c, c.param("workOrderNo"));
            return copy(db().where("defenseAlarmReasons", "housePropertyId", c.param("housePropertyId")));
        });
        r.put("/v1/device/riserValue/getAlarmReason", c -> copy(db().where("riserAlarmReasons", "housePropertyId",
                orderByNo(c, c.param("workOrderNo")).get("housePropertyId"))));
        // a several-meter house's alarms: the codes of the house's devices of the asked type that have an alarm on record
        r.put("/v1/device/activeDefenseDevice/getAlarmContractNoList", c -> {
            Map<String, Object> h = house(str(orderByNo(c, c.param("workOrderNo")).get("housePropertyId")));
            List<Object> out = new ArrayList<>();
            for (Object d : h == null ? new ArrayList<>() : (List<?>) h.getOrDefault("deviceInfoLst", new ArrayList<>())) {
                Object code = ((Map<?, ?>) d).get("equipCodeNo");
                if (same(((Map<?, ?>) d).get("equipmentType"), c.param("deviceType")) && db().first("defenseAlarmReasons", "equipCodeNo", code) != null) {
                    out.add(code);
                }
            }
            return out;
        });
        // the meter an order serves (of the order's house): kept on the order with its contract, and as a relation
        r.put("/v1/meter/relateOrderMeter", c -> {
            Map<String, Object> o = orderByNo(c, c.param("workOrderNo"));
            Map<String, Object> h = house(str(o.get("housePropertyId")));
            for (Object m : h == null ? new ArrayList<>() : (List<?>) h.getOrDefault("meterInfoLst", new ArrayList<>())) {
                if (same(((Map<?, ?>) m).get("meterId"), c.param("meterCodeId"))) {
                    synchronized (db()) {
                        o.put("meterCodeId", c.param("meterCodeId"));
                        o.put("contractNo", ((Map<?, ?>) m).get("contractNo"));
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("workOrderNo", o.get("workOrderNo"));
                        row.put("meterCodeId", c.param("meterCodeId"));
                        row.put("contractNo", ((Map<?, ?>) m).get("contractNo"));
                        row.put("time", System.currentTimeMillis());
                        db().add("orderMeterRelations", row);
                    }
                    return "";
                }
            }
            throw new Refusal(210, "表计不属于该房产");
        });
        // before a visit to a several-household house: the stand-in holds the house's current record, so the phone
        // is told to load it again (11); reLoad hands it as the order download carries it
        r.put("/masterdata/todaySpecialTaskMasterSyncCheck", c -> {
            Backend.session(c);
            if (house(c.param("housePropertyId")) == null) {
                throw new Refusal(210, "房产不存在");
            }
            return "11";
        });
        r.put("/v1/workBench/orderHistory/master/reLoad", c -> {
            Backend.session(c);
            for (Map<String, Object> customer : db().list("customers")) {
                for (Map<String, Object> h : (List<Map<String, Object>>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                    if (same(h.get("housePropertyId"), c.param("housePropertyId"))) {
                        Map<String, Object> out = copy(customer);
                        out.put("housePropertyInfoList", new ArrayList<>(List.of(copy(h))));
                        return out;
                    }
                }
            }
            throw new Refusal(210, "房产不存在");
        });
        // the contact and address a booking for the house starts from: its customer and the house's address
        r.put("/v1/master-data/userPartInfo/*", c -> {
            Backend.session(c);
            for (Map<String, Object> customer : db().list("customers")) {
                for (Map<String, Object> h : (List<Map<String, Object>>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                    if (same(h.get("housePropertyId"), c.param("houseId"))) {
                        Map<String, Object> out = new LinkedHashMap<>();
                        out.put("userName", customer.get("name"));
                        out.put("mobileNo", customer.get("cellphone1"));
                        out.put("communityName", h.get("communityName"));
                        out.put("serviceAddress", str(h.get("cityName")) + str(h.get("streetName")) + str(h.get("communityName")));
                        out.put("detailAddress", str(h.get("building")) + "号楼" + str(h.get("houseUnit")) + "单元" + str(h.get("roomNo")));
                        out.put("latitude", h.get("latitude"));
                        out.put("longitude", h.get("longitude"));
                        return out;
                    }
                }
            }
            throw new Refusal(210, "房产不存在");
        });
        // after a daily order: the house's special-task households nobody has planned, of the user's company's tasks
        // running when the order was committed
        r.put("/v1/order/getDailyEntryReminderInfo", c -> {
            Map<String, Object> user = Backend.session(c);
            long at = Long.parseLong(c.param("orderCommitTime"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "housePropertyId", c.param("housePropertyId"))) {
                Map<String, Object> task = db().first("specialTasks", "specialTaskId", d.get("specialTaskId"));
                if (task != null && same(task.get("companyId"), user.get("serviceCompanyId")) && d.get("empId") == null
                        && !same(d.get("specialOrderStatus"), 1) && num(task.get("taskStartTime")) <= at && at <= num(task.get("taskEndTime"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"userLevelTaskDetailId", "housePropertyId", "serveAddr", "name", "cellphone", "communityId", "building", "houseUnit", "roomNo", "stationId", "companyId"}) {
                        row.put(k, str(d.get(k)));
                    }
                    Map<String, Object> h = house(str(d.get("housePropertyId")));
                    row.put("streetName", h == null ? "" : str(h.get("streetName")));
                    row.put("communityName", h == null ? "" : str(h.get("communityName")));
                    row.put("sourceHouseCodeNo", h == null ? "" : str(h.get("sourceHouseCodeNo")));
                    row.put("buildingName", str(d.get("building")) + "号楼");
                    row.put("houseUnit", str(d.get("houseUnit")) + "单元");
                    out.add(row);
                }
            }
            return out;
        });
        // the households picked from that reminder, planned for the user on the day given; their ids go back to download
        r.put("/ssc/v1/specialtask/empSuggestDetailPlan", c -> {
            Backend.session(c);
            List<Object> planned = new ArrayList<>();
            synchronized (db()) {
                for (Object o : Store.GSON.fromJson(c.param("jsonData"), List.class)) {
                    Map<?, ?> pick = (Map<?, ?>) o;
                    Map<String, Object> d = db().first("userLevelTaskDetails", "userLevelTaskDetailId", pick.get("userLevelTaskDetailId"));
                    if (d == null || d.get("empId") != null) {
                        throw new Refusal(210, str(pick.get("serveAddr")) + "已被计划");
                    }
                    d.put("empId", (long) num(pick.get("empId")));
                    d.put("personalPlanState", 1L);
                    d.put("planTime", timeOf(str(pick.get("planDate")) + " 09:00"));
                    planned.add((long) num(d.get("userLevelTaskDetailId")));
                }
            }
            return planned;
        });
        // a service item's photo examples (serviceItemSamples; their pictures are images the image host draws)
        r.put("/v1/serviceItemSample/query", c -> {
            Backend.session(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("exampleImage", copy(db().where("serviceItemSamples", "itemId", c.param("itemId"))));
            return out;
        });
        // the success screen: the company's evaluation code (an image the image host draws) and the order's notices
        r.put("/v1/order/loadLiveCode", c -> {
            Map<String, Object> o = orderByNo(c, c.param("workOrderNo"));
            Map<String, Object> code = db().first("images", "id", "live" + str(o.get("companyId")));
            return code == null ? "" : "http://img.example/live/" + code.get("id") + "/s0";
        });
        r.put("/v1/order/pointQueryMessage", c -> {
            orderByNo(c, c.param("workOrderNo"));
            Map<String, Object> notice = db().first("orderNotices", "workOrderNo", c.param("workOrderNo"));
            return notice == null ? "" : str(notice.get("text"));
        });
        // the follow-up visit booked from the success screen: whether the house's service of this class was already
        // finished offline (another finished order of the house and class from source B)
        r.put("/work/orders/action/checkServiceFinished", c -> {
            Map<String, Object> o = ownOrder(c, c.param("workOrderId"));
            boolean offline = false;
            for (Map<String, Object> w : db().where("workOrders", "housePropertyId", o.get("housePropertyId"))) {
                offline |= w != o && same(w.get("serviceClassId"), c.param("serviceClassId")) && num(w.get("orderStatus")) >= 6 && "B".equals(str(w.get("orderSource")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("showOfflineFinished", offline);
            return out;
        });
        // the booking: a new order for the house of the finished one, of the class and time chosen (the time locked
        // under the guid is freed); the one picked (empId) gets it, else it waits in the platform's pool
        r.put("/v1/order/bookAppointmentOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("createOrderVo");
            Map<String, Object> from = ownOrder(c, str(vo.get("workOrderId")));
            long start = timeOf(str(vo.get("bookStartTime")));
            if (start <= 0) {
                throw new Refusal(210, "请选择预约时间");
            }
            // the one picked was given another order at that time since the pick: the time is to be picked again
            if (!str(vo.get("empId")).isEmpty() && busy(vo.get("empId"), from, start)) {
                throw new Refusal(502, "该时间已有其他工单，请重新选择上门时间");
            }
            Map<String, Object> o = copy(from);
            synchronized (db()) {
                long id = 0;
                for (Map<String, Object> w : db().list("workOrders")) {
                    id = Math.max(id, (long) num(w.get("workOrderId")));
                }
                Object service = null;
                for (Object sc : (List<?>) db().map("basedata").get("svc_service_class")) {
                    service = same(((Map<?, ?>) sc).get("serviceClassId"), vo.get("serviceClassId")) ? ((Map<?, ?>) sc).get("serviceClassName") : service;
                }
                o.put("workOrderId", id + 1);
                o.put("workOrderNo", String.format("WO%08d", id + 1));
                o.put("parentOrderNo", from.get("workOrderNo"));
                o.put("serviceClassId", (long) num(vo.get("serviceClassId")));
                o.put("serviceClassName", service == null ? "" : service);
                o.put("bookStartTime", start);
                long end = timeOf(str(vo.get("bookEndTime")));
                o.put("bookEndTime", end > start ? end : start + 2 * 3600000L);
                o.put("changeReason", str(vo.get("chBookReason")));
                o.put("serviceItemList", new ArrayList<>());
                o.put("createTime", System.currentTimeMillis());
                o.remove("commitTime");
                o.put("empId", str(vo.get("empId")).isEmpty() ? null : (long) num(vo.get("empId")));
                o.put("orderStatus", str(vo.get("empId")).isEmpty() ? 1L : 2L);
                o.put("createdBy", user.get("empId"));
                db().add("workOrders", o);
                db().list("timeLocks").removeIf(l -> same(l.get("guid"), vo.get("guid")));
            }
            return "";
        });
    }

    /**
     * A time pick (lockEmpAndChoiceTime, lock type 1) holds the slot for the order under the pick's guid: one per
     * guid, refused when the one who is to come is busy then.
     */
    static Object lockTime(Map<String, Object> vo, Map<String, Object> order) throws Refusal {
        long start = timeOf(str(vo.get("appointmentTime")));
        if (start <= 0 || !str(vo.get("selectedEmpId")).isEmpty() && busy(vo.get("selectedEmpId"), order, start)) {
            throw new Refusal(210, "该时间不可预约，请重新选择");
        }
        synchronized (db()) {
            db().list("timeLocks").removeIf(l -> same(l.get("guid"), vo.get("guid")));
            Map<String, Object> lock = new LinkedHashMap<>();
            lock.put("guid", str(vo.get("guid")));
            lock.put("workOrderId", order.get("workOrderId"));
            lock.put("empId", str(vo.get("selectedEmpId")));
            lock.put("appointmentTime", start);
            lock.put("time", System.currentTimeMillis());
            db().add("timeLocks", lock);
        }
        return "";
    }

    /** Whether this employee has another open order booked, or a time locked for another order, at this start. */
    private static boolean busy(Object empId, Map<String, Object> order, long start) {
        for (Map<String, Object> other : db().where("workOrders", "empId", empId)) {
            if (other != order && num(other.get("orderStatus")) < 6 && num(other.get("bookStartTime")) == start) {
                return true;
            }
        }
        for (Map<String, Object> lock : db().where("timeLocks", "empId", str(empId))) {
            if (!same(lock.get("workOrderId"), order.get("workOrderId")) && num(lock.get("appointmentTime")) == start) {
                return true;
            }
        }
        return false;
    }

    private static long timeOf(String text) {
        try {
            return new SimpleDateFormat(text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static boolean hiddenDangers(Object workOrderId) {
        List<Map<String, Object>> uploads = db().where("orderUploads", "workOrderId", workOrderId);
        Object dangers = uploads.isEmpty() ? null : uploads.get(uploads.size() - 1).get("hiddenDangerOrderInfo");
        return dangers instanceof List && !((List<?>) dangers).isEmpty();
    }

    /** The user's own order; another's gets 220 with its id. */
    static Map<String, Object> ownOrder(Call c, String workOrderId) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> o = db().first("workOrders", "workOrderId", workOrderId);
        if (o == null) {
            throw new Refusal(210, "工单不存在");
        }
        if (!same(o.get("empId"), user.get("empId"))) {
            throw new Refusal(220, "该工单已不属于您", o.get("workOrderId"));
        }
        return o;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, from.get(k));
        }
        return out;
    }

    /** The house of the customers' records, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> house(String housePropertyId) {
        for (Map<String, Object> customer : db().list("customers")) {
            for (Map<String, Object> h : (List<Map<String, Object>>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                if (same(h.get("housePropertyId"), housePropertyId)) {
                    return h;
                }
            }
        }
        return null;
    }

    /** The user's own order by its number; another's gets 220 with its id. */
    static Map<String, Object> orderByNo(Call c, String workOrderNo) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> o = db().first("workOrders", "workOrderNo", workOrderNo);
        if (o == null) {
            throw new Refusal(210, "工单不存在");
        }
        if (!same(o.get("empId"), user.get("empId"))) {
            throw new Refusal(220, "该工单已不属于您", o.get("workOrderId"));
        }
        return o;
    }
}
