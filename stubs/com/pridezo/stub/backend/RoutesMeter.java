// Backend stand-in: the paths of meter reading (balances, charging, readings, payment trades) and of the data sync, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * A meter plan is a row of meterReadingData.amr_read_meter_plan (what the first download carries): its
 * last reading, price and account balance. Readings the app uploads are kept in meterReadings (one per
 * plan, the last upload wins) and mark the plan done, unless the office has locked the plan (state other than 1); payment trades are kept in meterTrades and stay
 * unpaid (no payment service here).
 */
class RoutesMeter {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // the customer's account balance, as text
        r.put("/amr/v1/app/meterReadingPlan/accountBalance", c -> money(num(plan(c, c.param("meterPlanId")).get("balance"))).toPlainString());
        // the charge of a reading: (reading - last reading) x price, with the balance that is left
        r.put("/amr/v1/app/meterReadingPlan/sapCharge", c -> {
            Map<String, Object> vo = c.json("jsonData");
            Map<String, Object> plan = plan(c, str(vo.get("mridnumber")));
            BigDecimal used = new BigDecimal(str(vo.get("fstdccfa"))).subtract(BigDecimal.valueOf(num(plan.get("lastReadingCount"))));
            BigDecimal price = BigDecimal.valueOf(num(plan.get("billingPrice")));
            BigDecimal charge = money(used.multiply(price).doubleValue());
            Map<String, Object> ladder = new LinkedHashMap<>();
            ladder.put("levelName", "基础档");
            ladder.put("meterCount", used.stripTrailingZeros().toPlainString());
            ladder.put("price", price.toPlainString());
            ladder.put("totalMoney", charge.toPlainString());
            List<Map<String, Object>> ladders = new ArrayList<>();
            ladders.add(ladder);
            Map<String, Object> period = new LinkedHashMap<>();
            SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            period.put("startDate", full.format(new Date(Store.millis(plan.get("lastActualMeterTime")))));
            period.put("endDate", full.format(new Date()));
            period.put("sapChargeInfoModelList", ladders);
            List<Map<String, Object>> periods = new ArrayList<>();
            periods.add(period);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("chargeMoney", charge.toPlainString());
            result.put("balance", money(num(plan.get("balance"))).toPlainString());
            result.put("chargeFormula", "计费公式:  " + price.toPlainString() + " × " + used.stripTrailingZeros().toPlainString());
            result.put("meterCount", used.stripTrailingZeros().toPlainString());
            result.put("sapChargeGridModelList", periods);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sapChargeFlag", "1");
            out.put("sapChargeResult", Store.GSON.toJson(result));
            return out;
        });
        // a reading taken (and its charge, payment, seals and photos' summaries): kept, and the plan is done
        Route uploadPlan = c -> {
            Map<String, Object> posted = c.json("jsonData");
            Map<String, Object> plan = plan(c, str(posted.get("meterPlanId")));
            // state 1: open for readings; the office locks a plan (any other state) while it bills
            if (!same(plan.get("state"), 1)) {
                throw new Refusal(210, "抄表计划已锁定，暂不能上传");
            }
            Map<String, Object> reading = new LinkedHashMap<>();
            for (String k : new String[]{"meterPlanId", "meterPlanNo", "meterTypeId", "meterNoteId", "currentMeterCount", "currentGasCount",
                    "payableMoney", "paidMoney", "payStatus", "paymentType", "syval", "remark", "imageSummarys", "readmeterStop", "stopReasonRemark",
                    "tableLeadSealing", "tableLeadSealing1", "eleLeadSealing", "pipLeadSealing", "sensorLeadSealing", "sensorLeadSealing1",
                    "sensorLeadSealing2", "otherLeadSealing", "otherLeadSealing1", "otherLeadSealing2"}) {
                if (posted.get(k) != null) {
                    reading.put(k, posted.get(k));
                }
            }
            reading.put("empId", Backend.session(c).get("empId"));
            reading.put("time", System.currentTimeMillis());
            synchronized (db()) {
                db().list("meterReadings").removeIf(m -> same(m.get("meterPlanId"), plan.get("meterPlanId")));
                db().add("meterReadings", reading);
                plan.put("orderStatus", 3L);
                plan.put("currentMeterCount", posted.get("currentMeterCount"));
            }
            return "";
        };
        r.put("/amr/v1/app/meterPlan/uploadPlan", uploadPlan);
        // the safety check taken with a reading (its record, dangers, items and photos): kept, one per plan, the last upload wins
        r.put("/amr/v1/app/meterPlan/uploadCheckRecord", c -> {
            Map<String, Object> check = new LinkedHashMap<>(c.json("jsonData"));
            Map<String, Object> plan = plan(c, str(check.get("meterPlanId")));
            check.put("empId", Backend.session(c).get("empId"));
            check.put("time", System.currentTimeMillis());
            synchronized (db()) {
                db().list("meterCheckRecords").removeIf(m -> same(m.get("meterPlanId"), plan.get("meterPlanId")));
                db().add("meterCheckRecords", check);
            }
            return "";
        });

        // the AI reading of a meter photo (a recognition service, not had here): the dial of the plan's meter as the seed
        // gives it (meterDials); a meter it has none for is not read (null)
        r.put("/amr/v1/app/meterPlan/imageRecognition", c -> {
            Map<String, Object> dial = db().first("meterDials", "meterPlanId", plan(c, c.param("meterPlanId")).get("meterPlanId"));
            return dial == null ? null : dial.get("reading");
        });
        // a meter customer's signature: kept in meterSignatures with its picture's size
        r.put("/amr/v1/app/electronicsignature/sign", c -> {
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("meterPlanNo", c.param("meterPlanNo"));
            sign.put("userName", c.param("userName"));
            sign.put("size", c.files.containsKey("imageFile") ? c.files.get("imageFile").length : 0);
            sign.put("signUrl", "http://img.example/sign/" + c.param("meterPlanNo") + "_" + (db().list("meterSignatures").size() + 1) + "/s0");
            db().add("meterSignatures", sign);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("signUrl", sign.get("signUrl"));
            return out;
        });
        // the photos the sync sends (uploadType 1 meter, 2 safety check), one part each named by its file: kept in
        // meterImages (name, type, size); the answer names the ones kept, which the phone then deletes
        r.put("/amr/v1/app/meterPlan/uploadImages", c -> {
            Object emp = Backend.session(c).get("empId");
            List<String> kept = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("name", f.getKey());
                image.put("uploadType", c.param("uploadType"));
                image.put("size", f.getValue().length);
                image.put("empId", emp);
                db().add("meterImages", image);
                kept.add(f.getKey());
            }
            return kept;
        });

        // the trade's payment state: no payment service here, so it stays as kept (0, unpaid)
        r.put("/amr/v1/app/onlinePay/queryOrderStatus", c -> {
            Backend.session(c);
            Map<String, Object> trade = db().first("meterTrades", "localOrderNo", c.param("localOrderNo"));
            if (trade == null) {
                throw new Refusal(210, "订单不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("localOrderNo", trade.get("localOrderNo"));
            out.put("payStatus", trade.get("payStatus"));
            return out;
        });

        // ---- plans: the user's tasks, planned for a day by building ----
        // the coming week, each day with the tasks planned for it; planned and pending (not yet planned) overall
        r.put("/amr/v1/app/meterReadingPlan/getPlanData", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> days = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            for (int i = 0; i < 7; i++) {
                String date = Store.day(day.getTimeInMillis());
                int planned = onDay(user, date).size();
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("date", date);
                d.put("week", weeks[day.get(Calendar.DAY_OF_WEEK) - 1]);
                d.put("value", planned);
                d.put("total", planned);
                days.add(d);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            int planned = 0;
            int pending = 0;
            for (Map<String, Object> p : open(user)) {
                if (same(p.get("empPlanStatus"), 1)) {
                    planned++;
                } else {
                    pending++;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("planned", planned);
            out.put("pending", pending);
            out.put("list", days);
            return out;
        });
        // the tasks not planned yet, by meter unit and building, with the day's totals
        r.put("/amr/v1/app/meterplan/planing", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Map<String, Object>> units = new LinkedHashMap<>();
            for (Map<String, Object> p : open(user)) {
                if (same(p.get("empPlanStatus"), 1)) {
                    continue;
                }
                Map<String, Object> unit = units.computeIfAbsent(str(p.get("meterUnitCode")), k -> {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("unitCode", k);
                    u.put("unitDescribe", str(p.get("streetName")));
                    u.put("unitPlanTotal", 0);
                    u.put("buildingList", new ArrayList<Map<String, Object>>());
                    return u;
                });
                unit.put("unitPlanTotal", (int) num(unit.get("unitPlanTotal")) + 1);
                building(unit, p, "buildingPlanTotal").put("companyCode", p.get("companyCode"));
            }
            Map<String, Object> out = totals(user, c.param("planDate"));
            out.put("dataList", new ArrayList<>(units.values()));
            return out;
        });
        // the tasks planned for the day, by building
        r.put("/amr/v1/app/meterplan/planed", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> holder = new LinkedHashMap<>();
            holder.put("buildingList", new ArrayList<Map<String, Object>>());
            for (Map<String, Object> p : onDay(user, c.param("planDate"))) {
                Map<String, Object> b = building(holder, p, "buildingPlanTotal");
                b.put("unitCode", str(p.get("meterUnitCode")));
                b.put("buildingFinishedTotal", (int) num(b.get("buildingFinishedTotal")) + (same(p.get("orderStatus"), 3) ? 1 : 0));
            }
            Map<String, Object> out = totals(user, c.param("planDate"));
            out.put("dataList", holder.get("buildingList"));
            return out;
        });
        r.put("/amr/v1/app/meterplan/checkPlan", c -> {
            Backend.session(c);
            return "";
        });
        // the buildings picked are planned for the day
        r.put("/amr/v1/app/meterplan/saveEmpPlanDate", c -> {
            Map<String, Object> user = Backend.session(c);
            long date;
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(c.param("empPlanDate")).getTime();
            } catch (java.text.ParseException e) {
                throw new Refusal(210, "请选择计划日期");
            }
            for (Object u : Store.GSON.fromJson(c.param("meterUnitList").isEmpty() ? "[]" : c.param("meterUnitList"), List.class)) {
                Map<?, ?> unit = (Map<?, ?>) u;
                for (Object b : (List<?>) unit.get("buildingList")) {
                    for (Map<String, Object> p : inBuilding(user, unit.get("unitCode"), (Map<?, ?>) b)) {
                        if (!same(p.get("empPlanStatus"), 1)) {
                            p.put("empPlanStatus", 1L);
                            p.put("empPlanDate", date);
                        }
                    }
                }
            }
            return "";
        });
        // a building taken off the day's plan
        r.put("/amr/v1/app/meterplan/deletePlan", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("communityName", c.param("communityName"));
            b.put("buildingName", c.param("buildingName"));
            for (Map<String, Object> p : inBuilding(user, c.param("unitCode"), b)) {
                if (Store.day(Store.millis(p.get("empPlanDate"))).equals(c.param("empPlanDate"))) {
                    p.put("empPlanStatus", 0L);
                    p.remove("empPlanDate");
                }
            }
            return "";
        });

        // ---- statistics and history: a plan read counts on the day of its reading ----
        // the user's open plans: all, planned for a day, not yet planned
        r.put("/amr/v1/app/meterplan/statsByEmpStatus", c -> {
            Map<String, Object> user = Backend.session(c);
            int planned = 0;
            int total = 0;
            for (Map<String, Object> p : open(user)) {
                total++;
                planned += same(p.get("empPlanStatus"), 1) ? 1 : 0;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("totalNum", total);
            out.put("planedNum", planned);
            out.put("unplanNum", total - planned);
            return out;
        });
        // the days the user read on, newest first (today when none)
        r.put("/amr/v1/app/meterplan/statsByMeterType", c -> {
            Map<String, Object> user = Backend.session(c);
            List<String> days = new ArrayList<>();
            List<Map<String, Object>> readings = readings(user);
            readings.sort((a, b) -> Long.compare(Store.millis(b.get("time")), Store.millis(a.get("time"))));
            for (Map<String, Object> m : readings) {
                String day = Store.day(Store.millis(m.get("time"))).replace("-", ".");
                if (!days.contains(day)) {
                    days.add(day);
                }
            }
            if (days.isEmpty()) {
                days.add(Store.day(System.currentTimeMillis()).replace("-", "."));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("dateList", days);
            return out;
        });
        // the day's readings (filtered by meter unit, community, building, unit, room): by reading type, with their sums
        r.put("/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanList", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> filter = c.json("jsonData");
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            BigDecimal payable = BigDecimal.ZERO;
            BigDecimal gas = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            int paidCount = 0;
            for (Map<String, Object> m : readDay(user, filter, str(filter.get("planDate")))) {
                Map<String, Object> type = types.computeIfAbsent(str(m.get("meterTypeId")), k -> {
                    Map<String, Object> t = new LinkedHashMap<>();
                    t.put("meterType", k);
                    t.put("typeName", db().map("meterReadTypes").containsKey(k) ? db().map("meterReadTypes").get(k) : k);
                    t.put("total", 0);
                    return t;
                });
                type.put("total", (int) num(type.get("total")) + 1);
                payable = payable.add(BigDecimal.valueOf(num(m.get("payableMoney"))));
                gas = gas.add(BigDecimal.valueOf(num(m.get("currentGasCount"))));
                if (paid(m)) {
                    paidCount++;
                    paid = paid.add(BigDecimal.valueOf(num(m.get("paidMoney"))));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("payableMoney", payable.stripTrailingZeros().toPlainString());
            out.put("gasCount", gas.stripTrailingZeros().toPlainString());
            out.put("paidMoney", paid.stripTrailingZeros().toPlainString());
            out.put("paidReadingCount", paidCount);
            out.put("statisticsDetailList", new ArrayList<>(types.values()));
            return out;
        });
        // one page of the day's readings of a type ("04": the paid ones), as rows of their plans
        r.put("/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanDetailList", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> filter = c.json("jsonData");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : readDay(user, filter, str(filter.get("planDate")))) {
                if ("04".equals(str(filter.get("meterType"))) ? paid(m) : same(m.get("meterTypeId"), filter.get("meterType"))) {
                    Map<String, Object> p = plan(c, str(m.get("meterPlanId")));
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"meterPlanId", "communityName", "building", "houseUnit", "roomNo", "orderStatus"}) {
                        row.put(k, p.get(k));
                    }
                    row.put("actualReadMeterDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.millis(m.get("time")))));
                    rows.add(row);
                }
            }
            int size = Math.max(1, (int) num(filter.get("pageSize")));
            int from = Math.max(0, ((int) num(filter.get("pageNum")) - 1) * size);
            return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        });
        // a plan read, with its reading
        r.put("/amr/v1/app/meterReadingPlan/queryHistoryOrderDetail", c -> {
            Map<String, Object> p = plan(c, c.param("meterPlanId"));
            Map<String, Object> m = db().first("meterReadings", "meterPlanId", p.get("meterPlanId"));
            if (m == null) {
                throw new Refusal(210, "该计划尚未抄表");
            }
            Map<String, Object> out = new LinkedHashMap<>(p);
            out.putAll(m);
            out.put("typeDescribe", db().map("meterReadTypes").get(str(m.get("meterTypeId"))));
            out.put("actualReadMeterDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Store.millis(m.get("time")))));
            out.put("lastReadingCount", p.get("lastReadingCount"));
            out.put("payAmount", money(num(m.get("payableMoney")) - num(m.get("syval"))).max(BigDecimal.ZERO).toPlainString());
            return out;
        });

        // ---- data sync ----
        // the stand-in's base data does not change once it runs: what the first download got stays current
        r.put("/v1/basicdata/remindDownloadBasicData", c -> {
            Backend.session(c);
            return "false";
        });
        // the user's open orders (dispatched to awaiting payment) that the phone does not hold yet: how many, and which
        r.put("/v1/order/newOrderQuantity", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("quantity", newOrders(c).size());
            return out;
        });
        r.put("/v1/order/newOrderList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : newOrders(c)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String k : new String[]{"workOrderId", "workOrderNo", "thirdOrderNo", "bookStartTime", "bookEndTime", "street", "community",
                        "detailAddress", "serviceClassName", "orderSource"}) {
                    row.put(k, o.get(k));
                }
                out.add(row);
            }
            return out;
        });
        // a payment trade for the reading's charge, cash or a pay code: kept unpaid until a payment service says otherwise
        r.put("/amr/v1/app/onlinePay/trade", c -> {
            Map<String, Object> vo = c.json("jsonData");
            Map<String, Object> plan = null;
            for (Map<String, Object> p : plans()) {
                if (same(p.get("meterPlanNo"), vo.get("meterPlanNo"))) {
                    plan = p;
                }
            }
            if (plan == null || !same(plan.get("empId"), Backend.session(c).get("empId"))) {
                throw new Refusal(210, "抄表计划不存在");
            }
            Map<String, Object> trade = new LinkedHashMap<>(vo);
            trade.put("localOrderNo", "MT" + System.currentTimeMillis());
            trade.put("payStatus", 0);
            trade.put("qrCodeUrl", "https://pay.example/qr/" + trade.get("localOrderNo"));
            db().add("meterTrades", trade);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("localOrderNo", trade.get("localOrderNo"));
            out.put("qrCodeUrl", trade.get("qrCodeUrl"));
            return out;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> plans() {
        Object rows = db().map("meterReadingData").get("amr_read_meter_plan");
        return rows instanceof List ? (List<Map<String, Object>>) rows : new ArrayList<>();
    }

    /** The user's own plan; another's or an unknown one is refused. */
    private static Map<String, Object> plan(Call c, String meterPlanId) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        for (Map<String, Object> p : plans()) {
            if (same(p.get("meterPlanId"), meterPlanId) && same(p.get("empId"), user.get("empId"))) {
                return p;
            }
        }
        throw new Refusal(210, "抄表计划不存在");
    }

    /** The user's plans. */
    static List<Map<String, Object>> of(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : plans()) {
            if (same(p.get("empId"), user.get("empId"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The user's plans not yet done. */
    private static List<Map<String, Object>> open(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : plans()) {
            if (same(p.get("empId"), user.get("empId")) && !same(p.get("orderStatus"), 3)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The user's plans planned for the day (yyyy-MM-dd). */
    private static List<Map<String, Object>> onDay(Map<String, Object> user, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : plans()) {
            if (same(p.get("empId"), user.get("empId")) && same(p.get("empPlanStatus"), 1) && Store.day(Store.millis(p.get("empPlanDate"))).equals(date)) {
                out.add(p);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> inBuilding(Map<String, Object> user, Object unitCode, Map<?, ?> building) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : open(user)) {
            if (str(p.get("meterUnitCode")).equals(str(unitCode)) && same(p.get("communityName"), building.get("communityName"))
                    && same(p.get("building"), building.get("buildingName"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** The plan's building row in the holder's buildingList, its count (under countKey) one up. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> building(Map<String, Object> holder, Map<String, Object> plan, String countKey) {
        List<Map<String, Object>> buildings = (List<Map<String, Object>>) holder.get("buildingList");
        for (Map<String, Object> b : buildings) {
            if (same(b.get("communityName"), plan.get("communityName")) && same(b.get("buildingName"), plan.get("building"))) {
                b.put(countKey, (int) num(b.get(countKey)) + 1);
                return b;
            }
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("communityName", plan.get("communityName"));
        b.put("buildingName", plan.get("building"));
        b.put(countKey, 1);
        buildings.add(b);
        return b;
    }

    /** The day's planned, finished and unfinished counts. */
    private static Map<String, Object> totals(Map<String, Object> user, String date) {
        int finished = 0;
        int total = 0;
        for (Map<String, Object> p : plans()) {
            if (same(p.get("empId"), user.get("empId")) && same(p.get("empPlanStatus"), 1) && Store.day(Store.millis(p.get("empPlanDate"))).equals(date)) {
                total++;
                finished += same(p.get("orderStatus"), 3) ? 1 : 0;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("planTotal", total);
        out.put("finishedTotal", finished);
        out.put("unfinishTotal", total - finished);
        return out;
    }

    /** The user's open orders (dispatched to awaiting payment) not in the phone's orderList. */
    private static List<Map<String, Object>> newOrders(Call c) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        List<?> have = Store.GSON.fromJson(c.param("orderList").isEmpty() ? "[]" : c.param("orderList"), List.class);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db().where("workOrders", "empId", user.get("empId"))) {
            int status = (int) num(o.get("orderStatus"));
            boolean held = false;
            for (Object id : have) {
                held |= same(id, o.get("workOrderId"));
            }
            if (status >= 2 && status <= 5 && !held) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user's readings. */
    private static List<Map<String, Object>> readings(Map<String, Object> user) {
        return db().where("meterReadings", "empId", user.get("empId"));
    }

    /** The user's readings of that day (yyyy-MM-dd) whose plans match the filter's non-empty fields. */
    private static List<Map<String, Object>> readDay(Map<String, Object> user, Map<String, ?> filter, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[][] fields = {{"meterUnitCode", "meterUnitCode"}, {"communityName", "communityName"}, {"buildingName", "building"}, {"houseUnit", "houseUnit"}, {"roomNo", "roomNo"}};
        for (Map<String, Object> m : readings(user)) {
            boolean match = Store.day(Store.millis(m.get("time"))).equals(date);
            for (Map<String, Object> p : plans()) {
                if (same(p.get("meterPlanId"), m.get("meterPlanId"))) {
                    for (String[] f : fields) {
                        match &= str(filter.get(f[0])).isEmpty() || same(p.get(f[1]), filter.get(f[0]));
                    }
                }
            }
            if (match) {
                out.add(m);
            }
        }
        return out;
    }

    /** Paid on the spot: cash (1) or POS (2). */
    private static boolean paid(Map<String, Object> reading) {
        return same(reading.get("paymentType"), 1) || same(reading.get("paymentType"), 2);
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
