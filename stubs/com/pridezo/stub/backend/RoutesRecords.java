// Backend stand-in: the customer, house, meter and card record paths (search, master data, relations, histories, labels).
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Records live in the store's customers (master data: a customer with housePropertyInfoList, each house
 * with meterInfoLst and deviceInfoLst); seed-records.json adds buildings, meter histories (meterPayments,
 * gasUses, gasPurchases) and bigDataLabels. Relations between orders and houses are the orders'
 * housePropertyId; what the app posts is kept (masterDataCreated, relationCancels).
 */
class RoutesRecords {

    private static final int PAGE = 10;

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- search: buildings of a community, master data by content or address ----
        r.put("/v1/blueCard/searchBuildings", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : db().where("buildings", "communityId", c.param("communityId"))) {
                if (str(b.get("buildingName")).contains(c.param("buildName"))) {
                    out.add(copy(b));
                }
            }
            return out;
        });
        r.put("/v1/blueCard/searchMasterInfoByContext", c -> {
            Backend.session(c);
            String text = c.param("searchContent");
            String type = c.param("type");
            List<Map<String, Object>> out = new ArrayList<>();
            if ("5".equals(type)) {
                Map<String, Object> order = db().first("workOrders", "workOrderNo", c.param("workOrderNo"));
                Map<String, Object>[] found = order == null ? null : house(order.get("housePropertyId"));
                if (found != null) {
                    out.add(summary(found[0], found[1]));
                }
                return out;
            }
            for (Map<String, Object> customer : db().list("customers")) {
                for (Map<String, Object> house : houses(customer)) {
                    boolean hit;
                    if ("1".equals(type)) {
                        hit = steelGrades(house).stream().anyMatch(g -> g.contains(text));
                    } else if ("4".equals(type)) {
                        hit = Arrays.asList("cellphone1", "cellphone2", "cellphone3").stream().anyMatch(k -> str(customer.get(k)).contains(text));
                    } else {
                        hit = str(customer.get("name")).contains(text);
                    }
                    if (hit && !text.isEmpty()) {
                        out.add(summary(customer, house));
                    }
                }
            }
            return out;
        });
        r.put("/v1/blueCard/searchMasterInfoByhousePropertyAddress", c -> byAddress(c, false));
        r.put("/v1/blueCard/searchAccurateMasterInfoByHousePropertyAddress", c -> byAddress(c, true));
        // one house's master data as MasterDataOnline reads it
        r.put("/v1/workBench/orderHistory/master/request", c -> {
            Backend.session(c);
            Map<String, Object>[] found = house(c.param("housePropertyId"));
            if (found == null) {
                throw new Refusal(210, "没有搜索到相应的结果");
            }
            return online(found[0], found[1]);
        });

        // ---- relations of an order and a house ----
        r.put("/v1/order/connectUserAndHousePropertyRelation", c -> {
            Map<String, Object> order = ownOrder(c);
            Map<String, Object>[] found = house(c.param("housePropertyId"));
            if (found == null) {
                throw new Refusal(210, "房产不存在");
            }
            order.put("housePropertyId", found[1].get("housePropertyId"));
            order.put("userId", found[0].get("customerId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("masterData", masterData(found[0], found[1]));
            return out;
        });
        r.put("/v1/order/cancelUserAndHousePropertyRelation", c -> {
            Map<String, Object> order = ownOrder(c);
            if (c.param("relationCancelReason").trim().isEmpty()) {
                throw new Refusal(210, "请输入取消的原因");
            }
            Map<String, Object> cancel = new LinkedHashMap<>();
            cancel.put("workOrderId", order.get("workOrderId"));
            cancel.put("housePropertyId", c.param("housePropertyId"));
            cancel.put("userId", c.param("userId"));
            cancel.put("relationCancelReason", c.param("relationCancelReason"));
            cancel.put("empId", Backend.session(c).get("empId"));
            cancel.put("time", System.currentTimeMillis());
            db().add("relationCancels", cancel);
            order.put("housePropertyId", null);
            order.put("userId", null);
            return "";
        });

        // ---- new master data and meters from the field ----
        r.put("/v1/master-data/create", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> customer = c.json("customerInfo");
            Map<String, Object> house = c.json("houseInfo");
            if (str(customer.get("name")).isEmpty() || str(house.get("communityId")).isEmpty()) {
                throw new Refusal(210, "主数据不完整");
            }
            String houseId = "H" + (System.currentTimeMillis() % 100000000);
            if (str(customer.get("customerId")).isEmpty()) {
                customer.put("customerId", "C" + houseId.substring(1));
            }
            house.put("housePropertyId", houseId);
            house.put("customerId", customer.get("customerId"));
            house.put("meterInfoLst", list(c.param("meterInfo")));
            for (Object m : (List<?>) house.get("meterInfoLst")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> meter = (Map<String, Object>) m;
                meter.putIfAbsent("meterId", "M" + houseId.substring(1));
                meter.put("housePropertyId", houseId);
            }
            house.put("deviceInfoLst", list(c.param("equipmentInfo")));
            house.put("facilitiesList", list(c.param("facilitiesInfo")));
            List<Map<String, Object>> houses = new ArrayList<>();
            houses.add(house);
            customer.put("housePropertyInfoList", houses);
            customer.put("memberOfFamilyList", list(c.param("familyRolesInfo")));
            customer.put("createdBy", user.get("empId"));
            db().add("customers", customer);
            db().add("masterDataCreated", copy(customer));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("housePropertyId", houseId);
            return out;
        });
        r.put("/v1/master-data/meter/create", c -> {
            Backend.session(c);
            Map<String, Object> meter = c.json("meterInfo");
            Map<String, Object>[] found = house(meter.get("housePropertyId"));
            if (found == null) {
                throw new Refusal(210, "房产不存在");
            }
            if (str(meter.get("meterId")).isEmpty()) {
                meter.put("meterId", "M" + (System.currentTimeMillis() % 100000000));
            }
            meters(found[1]).add(meter);
            // the app then reads the new meter back from /v1/master-data/meter/{housePropertyId}/{meterId}
            String houseId = str(found[1].get("housePropertyId"));
            String meterId = str(meter.get("meterId"));
            r.put("/v1/master-data/meter/" + houseId + "/" + meterId, q -> {
                Backend.session(q);
                Map<String, Object>[] now = house(houseId);
                Map<String, Object> saved = meter("meterId", meterId);
                if (now == null || saved == null) {
                    throw new Refusal(210, "表计不存在");
                }
                return copy(saved);
            });
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("meterId", meterId);
            return out;
        });
        // whether another meter already has this steel grade
        r.put("/v1/master-data/meter/findMeterByRealSteelGrade", c -> {
            Backend.session(c);
            return String.valueOf(meter("realSteelGrade", c.param("realSteelGrade")) != null);
        });

        // ---- meter figures and histories (blueCard by meter id, checkMeter by company and serial number) ----
        r.put("/v1/meter/sap/getMeterBalanceInfo", c -> {
            Backend.session(c);
            Map<String, Object> meter = meter("contractNo", c.param("contractNo"));
            if (meter == null) {
                throw new Refusal(210, "无法获取上次抄表数据");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            Map<String, Object> use = latest(uses(meter), "thisCheckMeter");
            out.put("lastReadMeterNumber", str(use != null ? use.get("thisMeterNumber") : meter.get("lastMechanicalMeterCount")));
            out.put("lastReadMeterTime", use == null ? "" : new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis(use.get("thisCheckMeter")))));
            out.put("balance", str(meter.get("accountBalance")));
            out.put("price", str(meter.get("gasPrice")));
            out.put("s4Database", true);
            return out;
        });
        r.put("/v1/master-data/goldenCardMaterInfo/getCompareMeterInfo", c -> {
            Backend.session(c);
            Map<String, Object> meter = meter("meterId", c.param("meterId"));
            if (meter == null) {
                throw new Refusal(210, "表计不存在");
            }
            double total = num(meter.get("totalPurchaseGasCount"));
            for (Map<String, Object> p : db().where("gasPurchases", "meterId", meter.get("meterId"))) {
                total += num(p.get("thisTotalGasCount"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("ljgmenge", total);
            return out;
        });
        // a steel grade's material number and production month, as the meter records hold them
        r.put("/v1/meter/sap/getMaterialNoAndMakeYearMonthByRealSteelGrade", c -> {
            Backend.session(c);
            Map<String, Object> meter = meter("realSteelGrade", c.param("realSteelGrade"));
            if (meter == null || str(meter.get("materialNo")).isEmpty()) {
                throw new Refusal(210, "未查询到该表钢号的物料信息");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("materialNo", meter.get("materialNo"));
            out.put("makeYearMonth", meter.get("makeYearMonth"));
            return out;
        });
        // a gold-card meter changed in the field, with its protection card
        r.put("/v1/master-data/goldenCardMaterInfo/changeMaterInfo", c -> {
            Backend.session(c);
            Map<String, Object> changed = c.json("goldCardChangeMeterInfoJson");
            Map<String, Object> meter = meter("meterId", str(changed.get("meterId")));
            if (meter == null) {
                throw new Refusal(210, "表计不存在");
            }
            update(meter, changed);
            if (!c.json("goldCardChangeProjectCardInfoJson").isEmpty()) {
                meter.put("protectionCard", c.json("goldCardChangeProjectCardInfoJson"));
            }
            return "";
        });
        r.put("/v1/blueCard/payHistorySearch", c -> page(c, payments(meter("meterId", c.param("meterId")))));
        r.put("/v1/checkMeter/ordinaryPaymentHistorySearch", c -> page(c, payments(bySerial(c))));
        r.put("/v1/blueCard/gasHistoryListSearch", c -> page(c, gasUses(meter("meterId", c.param("meterId")))));
        r.put("/v1/checkMeter/ordinaryWithGasHistorySearch", c -> page(c, gasUses(bySerial(c))));
        r.put("/v1/blueCard/purchaseHistorySearch", c -> page(c, purchases(meter("meterId", c.param("meterId")))));
        r.put("/v1/checkMeter/purchaseHistorySearch", c -> page(c, purchases(bySerial(c))));

        // ---- the order sync carries the house's records as the local store holds them: they are kept here,
        // after whatever the order part of this path answers (registered before this) ----
        for (String path : Arrays.asList("/work/orders/action/sync", "/work/orders/v2/splitOrder/sync")) {
            Route order = r.get(path);
            r.put(path, c -> {
                Object out = order == null ? "" : order.answer(c);
                try {
                    keep(c);
                } catch (RuntimeException e) {
                    // records the stand-in cannot read are not kept; the order part's answer stands
                    e.printStackTrace();
                }
                return out;
            });
        }

        // ---- labels: of a customer's phones or a house (type 1 customer, 2 house), of a contract ----
        r.put("/v1/bigDataLabelList", c -> {
            Backend.session(c);
            List<String> labels = new ArrayList<>();
            for (Map<String, Object> l : db().list("bigDataLabels")) {
                boolean mine = "2".equals(c.param("type"))
                        ? same(l.get("sourceHouseCodeNo"), c.param("sourceHouseCodeNo"))
                        : l.get("mobile") != null && Arrays.asList(c.param("mobile").split(",")).contains(str(l.get("mobile")));
                if (mine && same(l.get("type"), c.param("type"))) {
                    labels.add(str(l.get("label")));
                }
            }
            return String.join("，", labels);
        });
        r.put("/v1/bigDataBusinessLabelList", c -> {
            Backend.session(c);
            List<String> labels = new ArrayList<>();
            for (Map<String, Object> l : db().where("bigDataLabels", "contractNo", c.param("contractNo"))) {
                labels.add(str(l.get("label")));
            }
            return String.join("；", labels);
        });
        r.put("/v1/getBigDataBusinessLabelSmallUrl", c -> {
            Backend.session(c);
            return db().where("bigDataLabels", "contractNo", c.param("contractNo")).isEmpty() ? ""
                    : "https://api.example/v1/bigDataBusinessLabelList?contractNo=" + c.param("contractNo");
        });
    }

    // ---- helpers ----

    /** Applies the synced customer, house, meters, protection cards and family members to the store. */
    @SuppressWarnings("unchecked")
    private static void keep(Call c) throws Refusal {
        Backend.session(c);
        Map<String, Object>[] found = house(c.json("houseInfo").isEmpty() ? c.param("housePropertyId") : c.json("houseInfo").get("housePropertyId"));
        if (found == null) {
            return;
        }
        update(found[0], c.json("customerInfo"));
        update(found[1], c.json("houseInfo"));
        for (Map<String, Object> m : list(c.param("meterInfo"))) {
            Map<String, Object> meter = meter("meterId", str(m.get("meterId")));
            if (meter == null) {
                meters(found[1]).add(meter = new LinkedHashMap<>());
            }
            update(meter, m);
        }
        for (Map<String, Object> card : list(c.param("protectionCardInfo"))) {
            Map<String, Object> meter = meter("meterId", str(card.get("meterId")));
            if (meter != null) {
                meter.put("protectionCard", copy(card));
            }
        }
        List<Map<String, Object>> members = (List<Map<String, Object>>) found[0].computeIfAbsent("memberOfFamilyList", k -> new ArrayList<>());
        for (Map<String, Object> m : list(c.param("familyRoleInfoList"))) {
            members.removeIf(old -> same(old.get("familyRolesId"), m.get("familyRolesId")));
            if (!"1".equals(str(m.get("deleteFlag")))) {
                m.put("housePropertyId", found[1].get("housePropertyId"));
                members.add(m);
            }
        }
    }

    /** Copies the given plain values (no lists or objects) onto the record. */
    private static void update(Map<String, Object> record, Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() != null && !(e.getValue() instanceof Map) && !(e.getValue() instanceof List)) {
                // a number the phone sends back as text stays a number (the downloads' readers cast it)
                boolean number = record.get(e.getKey()) instanceof Number && String.valueOf(e.getValue()).matches("-?\\d+(\\.\\d+)?");
                record.put(e.getKey(), number ? Store.GSON.fromJson(String.valueOf(e.getValue()), Object.class) : e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> houses(Map<String, Object> customer) {
        Object h = customer.get("housePropertyInfoList");
        return h instanceof List ? (List<Map<String, Object>>) h : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> meters(Map<String, Object> house) {
        Object m = house.get("meterInfoLst");
        if (!(m instanceof List)) {
            m = new ArrayList<Map<String, Object>>();
            house.put("meterInfoLst", m);
        }
        return (List<Map<String, Object>>) m;
    }

    /** The customer and the house of this id, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object>[] house(Object housePropertyId) {
        for (Map<String, Object> customer : db().list("customers")) {
            for (Map<String, Object> house : houses(customer)) {
                if (same(house.get("housePropertyId"), housePropertyId)) {
                    return new Map[]{customer, house};
                }
            }
        }
        return null;
    }

    private static Map<String, Object> meter(String field, String value) {
        for (Map<String, Object> customer : db().list("customers")) {
            for (Map<String, Object> house : houses(customer)) {
                for (Map<String, Object> meter : meters(house)) {
                    if (!value.isEmpty() && same(meter.get(field), value)) {
                        return meter;
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, Object> bySerial(Call c) {
        Map<String, Object> meter = meter("meterSerialNo", c.param("meterSerialNo"));
        return meter != null && same(meter.get("comanyCodeNo"), c.param("companyCodeNo")) ? meter : null;
    }

    private static List<String> steelGrades(Map<String, Object> house) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> m : meters(house)) {
            String grade = str(m.get("realSteelGrade")).isEmpty() ? str(m.get("meterSerialNo")) : str(m.get("realSteelGrade"));
            if (!grade.isEmpty()) {
                out.add(grade);
            }
        }
        return out;
    }

    private static String address(Map<String, Object> house) {
        return str(house.get("communityName")) + str(house.get("building")) + "号楼" + str(house.get("houseUnit")) + "单元" + str(house.get("roomNo"));
    }

    /** A search hit as MasterData reads it. */
    private static Map<String, Object> summary(Map<String, Object> customer, Map<String, Object> house) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("housePropertyId", house.get("housePropertyId"));
        out.put("name", customer.get("name"));
        out.put("housePropertyAddress", address(house));
        for (String k : Arrays.asList("cellphone1", "cellphone2", "cellphone3")) {
            out.put(k, customer.get(k));
        }
        out.put("realSteelGrade", steelGrades(house));
        out.put("communityId", str(house.get("communityId")));
        out.put("communityName", house.get("communityName"));
        out.put("buildingId", house.get("buildingId"));
        out.put("buildingName", house.get("building"));
        return out;
    }

    /** Houses at the address: every given part must match (all of them when accurate). */
    private static List<Map<String, Object>> byAddress(Call c, boolean accurate) throws Refusal {
        Backend.session(c);
        boolean byId = !c.param("communityId").isEmpty() && !c.param("communityId").equals("null");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> customer : db().list("customers")) {
            for (Map<String, Object> house : houses(customer)) {
                boolean hit = byId ? same(house.get("communityId"), c.param("communityId")) : same(house.get("communityName"), c.param("communityName"));
                for (String k : Arrays.asList("building", "houseUnit", "roomNo")) {
                    hit &= (!accurate && c.param(k).isEmpty()) || same(house.get(k), c.param(k));
                }
                if (hit) {
                    out.add(summary(customer, house));
                }
            }
        }
        return out;
    }

    /** The customer cut to one house, as the order download and the relation carry it. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> masterData(Map<String, Object> customer, Map<String, Object> house) {
        Map<String, Object> out = copy(customer);
        List<Map<String, Object>> one = new ArrayList<>();
        one.add(copy(house));
        out.put("housePropertyInfoList", one);
        List<Map<String, Object>> members = new ArrayList<>();
        for (Object m : (List<?>) out.getOrDefault("memberOfFamilyList", new ArrayList<>())) {
            if (same(((Map<String, Object>) m).get("housePropertyId"), house.get("housePropertyId"))) {
                members.add((Map<String, Object>) m);
            }
        }
        out.put("memberOfFamilyList", members);
        return out;
    }

    /** The house's records as MasterDataOnline reads them. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> online(Map<String, Object> customer, Map<String, Object> house) {
        Map<String, Object> data = masterData(customer, house);
        Map<String, Object> h = ((List<Map<String, Object>>) data.remove("housePropertyInfoList")).get(0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("familyRolesInfoPoList", data.remove("memberOfFamilyList"));
        out.put("customerInfo", data);
        List<Map<String, Object>> meters = meters(h);
        h.remove("meterInfoLst");
        for (Map<String, Object> m : meters) {
            m.put("cardInfo", m.remove("cardInfoResultPo"));
            m.put("protectionCardInfo", m.remove("protectionCard"));
        }
        out.put("meterInfo", meters);
        out.put("equipmentInfo", h.remove("deviceInfoLst"));
        out.put("facilitiesInfo", h.remove("facilitiesList"));
        out.put("mdAccidentEventInfoList", h.remove("mdAccidentEventInfoList"));
        h.put("customerId", customer.get("customerId"));
        out.put("housePropertyInfo", h);
        return out;
    }

    /** The user's own order named by workOrderId. */
    private static Map<String, Object> ownOrder(Call c) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> order = db().first("workOrders", "workOrderId", c.param("workOrderId"));
        if (order == null) {
            throw new Refusal(210, "工单不存在");
        }
        if (!same(order.get("empId"), user.get("empId"))) {
            throw new Refusal(220, "该工单已不属于您", order.get("workOrderId"));
        }
        return order;
    }

    private static List<Map<String, Object>> list(String json) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object parsed = json.isEmpty() ? null : Store.GSON.fromJson(json, Object.class);
        if (parsed instanceof List) {
            for (Object o : (List<?>) parsed) {
                if (o instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> m = (Map<String, Object>) o;
                    out.add(m);
                }
            }
        }
        return out;
    }

    private static List<Map<String, Object>> uses(Map<String, Object> meter) {
        return meter == null ? new ArrayList<>() : db().where("gasUses", "meterId", meter.get("meterId"));
    }

    private static Map<String, Object> latest(List<Map<String, Object>> rows, String timeField) {
        return rows.stream().max(Comparator.comparingLong(r -> millis(r.get(timeField)))).orElse(null);
    }

    /** Newest first, as PayHistory reads them. */
    private static List<Map<String, Object>> payments(Map<String, Object> meter) throws Refusal {
        if (meter == null) {
            throw new Refusal(210, "表计不存在");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : db().where("meterPayments", "meterId", meter.get("meterId"))) {
            out.add(copy(p));
        }
        out.sort(Comparator.comparingLong(p -> -millis(p.get("payTime"))));
        return out;
    }

    /** Newest first, as GasHistoryForEmpResultPo reads them, each with the account's balance and this year's gas. */
    private static List<Map<String, Object>> gasUses(Map<String, Object> meter) throws Refusal {
        if (meter == null) {
            throw new Refusal(210, "表计不存在");
        }
        List<Map<String, Object>> rows = uses(meter);
        rows.sort(Comparator.comparingLong(u -> -millis(u.get("thisCheckMeter"))));
        String year = new SimpleDateFormat("yyyy").format(new Date());
        double thisYear = 0;
        for (Map<String, Object> u : rows) {
            if (new SimpleDateFormat("yyyy").format(new Date(millis(u.get("thisCheckMeter")))).equals(year)) {
                thisYear += num(u.get("useGasNumber"));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : rows) {
            Map<String, Object> history = copy(u);
            Object ladders = history.remove("ladders");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gasHistory", history);
            item.put("gasLadderPrices", ladders == null ? new ArrayList<>() : ladders);
            item.put("accountBanlance", meter.get("accountBalance"));
            item.put("thisYearGas", thisYear);
            out.add(item);
        }
        return out;
    }

    /** Newest first, as PurchaseHistoryForEmpResultPo reads them: purchases (businessType 1) and gas added by hand. */
    private static List<Map<String, Object>> purchases(Map<String, Object> meter) throws Refusal {
        if (meter == null) {
            throw new Refusal(210, "表计不存在");
        }
        List<Map<String, Object>> rows = db().where("gasPurchases", "meterId", meter.get("meterId"));
        rows.sort(Comparator.comparingLong(p -> -millis(p.get("purchaseTime"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            Map<String, Object> purchase = copy(p);
            Object ladders = purchase.remove("ladders");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("purchaseHistory", purchase);
            item.put("purchaseLadderPrices", ladders == null ? new ArrayList<>() : ladders);
            out.add(item);
        }
        return out;
    }

    /** Page "index" (from 1) of ten. */
    private static List<Map<String, Object>> page(Call c, List<Map<String, Object>> rows) throws Refusal {
        Backend.session(c);
        int index = Math.max(1, (int) num(c.param("index")));
        int from = Math.min(rows.size(), (index - 1) * PAGE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }
}
