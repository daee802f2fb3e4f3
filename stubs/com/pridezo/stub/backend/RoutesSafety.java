// Backend stand-in: the safety check's paths. The hidden dangers and checks an order's sync carries are kept on
// the house in the store, so the next download of the house carries them; hidden-danger repair orders are made from them.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Hidden-danger improve status: 0 open, 1 rectified. A repair order made for hidden dangers names them in its
 * hiddenDangerIds; a danger so named gets no second order.
 */
class RoutesSafety {

    private static Store db() {
        return Backend.store();
    }

    /** Registered last: the order sync that another part answers is wrapped, the safety data kept first. */
    static void register(Map<String, Route> r) {
        for (String path : Arrays.asList("/work/orders/action/sync", "/work/orders/v2/splitOrder/sync")) {
            Route order = r.get(path);
            r.put(path, c -> {
                Map<String, Object> user = Backend.session(c);
                Map<String, Object> info = c.json("workOrderInfo");
                Map<String, Object> o = db().first("workOrders", "workOrderId", info.get("workOrderId"));
                if (o == null || !same(o.get("empId"), user.get("empId"))) {
                    throw new Refusal(220, "该工单已不属于您", info.get("workOrderId"));
                }
                keepSafety(c, user, o, info);
                if (order != null) {
                    return order.answer(c);
                }
                o.put("orderStatus", num(o.get("payableMoney")) > num(o.get("paidMoney")) ? 5L : 6L);
                o.put("commitTime", System.currentTimeMillis());
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("workOrderId", o.get("workOrderId"));
                out.put("workOrderNo", o.get("workOrderNo"));
                return out;
            });
        }
        // opening the order: the business the house is recommended for (its details show a button when there is some)
        r.put("/v1/businessOpportunity/query", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : db().where("businessOpportunities", "sourceHouseCodeNo", c.param("houseCodeNo"))) {
                if (same(b.get("companyId"), user.get("serviceCompanyId"))) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("name", b.get("recommendClassName"));
                    bean.put("feedbackText", String.join("、", castStrings(b.get("reason"))));
                    out.add(bean);
                }
            }
            return out;
        });
        // after an order's upload: may the house's open hidden dangers still get a repair order?
        r.put("/v1/order/hasHiddenDangerInfo", c -> {
            Backend.session(c);
            return String.valueOf(!repairable(c.param("housePropertyId")).isEmpty());
        });
        r.put("/v1/order/getHiddenDangerInfo", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : repairable(c.param("housePropertyId"))) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("hiddenDangerId", d.get("hiddenDangerId"));
                bean.put("hiddenDangerAttach", d.get("hiddenDangerAttach"));
                bean.put("improveStatus", d.get("improveStatus"));
                bean.put("limitChangeDate", d.get("limitChangeDate"));
                bean.put("findDate", d.get("findDate"));
                bean.put("hiddenDangerContent", d.get("hiddenDangerContentName"));
                bean.put("hiddenDangerDesc", d.get("hiddenDangerDescName"));
                bean.put("hiddenDangerType", d.get("hiddenDangerType"));
                out.add(bean);
            }
            return out;
        });
        r.put("/v1/order/releaseEmp", c -> {
            Backend.session(c);
            db().list("timeLocks").removeIf(l -> same(l.get("guid"), c.param("guid")));
            return "";
        });
        // the company's staff who can take the repair order, nearest first day on
        r.put("/v1/flexibleTeam/getFlexibleEmpList", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : db().where("users", "serviceCompanyId", user.get("serviceCompanyId"))) {
                Map<String, Object> emp = new LinkedHashMap<>();
                emp.put("empId", str(u.get("empId")));
                emp.put("empName", u.get("empName"));
                emp.put("mobileNo", u.get("mobileNo"));
                emp.put("recommDate", String.valueOf(System.currentTimeMillis()));
                out.add(emp);
            }
            return out;
        });
        r.put("/v1/order/sporadicBusiness/findUnfinishedSporadic", c -> {
            Backend.session(c);
            return new ArrayList<>();
        });
        Route create = c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("createHiddenOrderVO");
            Map<String, Object> from = db().first("workOrders", "workOrderId", vo.get("workOrderId"));
            if (from == null) {
                throw new Refusal(210, "工单不存在");
            }
            List<String> ids = Arrays.asList(str(vo.get("hiddenDangerIds")).split(","));
            List<Map<String, Object>> open = repairable(str(from.get("housePropertyId")));
            // a booking from a finished special task's success screen names no danger, but its reason
            if (str(vo.get("hiddenDangerIds")).isEmpty() ? str(vo.get("remarkContent")).isEmpty() : open.stream().noneMatch(d -> ids.contains(str(d.get("hiddenDangerId"))))) {
                throw new Refusal(210, "请选择需要维修的隐患");
            }
            long start = time(str(vo.get("bookStartTime")));
            if (start <= 0) {
                throw new Refusal(210, "请选择上门时间");
            }
            Map<String, Object> service = null;
            for (Map<String, Object> sc : castList(db().map("basedata").get("svc_service_class"))) {
                if (same(sc.get("serviceClassId"), vo.get("serviceClassId"))) {
                    service = sc;
                }
            }
            Map<String, Object> o = copy(from);
            long id = 0;
            for (Map<String, Object> w : db().list("workOrders")) {
                id = Math.max(id, (long) num(w.get("workOrderId")));
            }
            o.put("workOrderId", id + 1);
            o.put("workOrderNo", String.format("WO%08d", id + 1));
            o.put("parentOrderNo", from.get("workOrderNo"));
            o.put("serviceClassId", (long) num(vo.get("serviceClassId")));
            o.put("serviceClassName", service == null ? "" : service.get("serviceClassName"));
            o.put("bookStartTime", start);
            o.put("bookEndTime", start + 2 * 3600 * 1000);
            o.put("createTime", System.currentTimeMillis());
            o.put("faultDesc", str(vo.get("remarkContent")));
            o.put("hiddenDangerIds", str(vo.get("hiddenDangerIds")));
            // the contact and address the booking was made under
            for (String[] k : new String[][]{{"contactsName", "userName"}, {"contactsMobile", "userMobile"}, {"province", "provinceName"},
                    {"district", "districtName"}, {"community", "communityName"}, {"detailAddress", "detailAddress"}, {"longitude", "longitude"}, {"latitude", "latitude"}}) {
                if (!str(vo.get(k[1])).isEmpty()) {
                    o.put(k[0], vo.get(k[1]));
                }
            }
            o.put("serviceItemList", new ArrayList<>());
            o.remove("commitTime");
            boolean assigned = num(vo.get("motorDrivenOrderFlag")) == 1 && !str(vo.get("empId")).isEmpty();
            o.put("empId", assigned ? (long) num(vo.get("empId")) : null);
            o.put("orderStatus", assigned ? 2L : 1L);
            o.put("createdBy", user.get("empId"));
            db().add("workOrders", o);
            return "";
        };
        r.put("/v1/order/createHiddenDangerOrder", create);
        r.put("/v1/special/createHiddenDangerOrder", create);
    }

    // ---- keeping what an order's sync carries ----

    @SuppressWarnings("unchecked")
    private static void keepSafety(Backend.Call c, Map<String, Object> user, Map<String, Object> order, Map<String, Object> info) {
        Map<String, Object> house = house(order.get("housePropertyId"));
        if (house == null) {
            return;
        }
        List<Map<String, Object>> dangers = (List<Map<String, Object>>) house.computeIfAbsent("hiddenDangerLst", k -> new ArrayList<>());
        // the house's dangers as the app changed them (rectified, informed, steps taken)
        for (Map<String, Object> d : jsonList(c.param("mdHiddenDangerInfo"))) {
            for (Map<String, Object> have : dangers) {
                if (same(have.get("hiddenDangerId"), d.get("hiddenDangerId"))) {
                    for (String k : Arrays.asList("improveStatus", "improveDate", "improveUser", "improveWorkOrder", "informStatus",
                            "informUser", "informDate", "takeStepsState", "takeSteps")) {
                        if (d.get(k) != null) {
                            have.put(k, d.get(k));
                        }
                    }
                    if (same(d.get("improveStatus"), 1)) {
                        have.put("improveStatusName", "已整改");
                    }
                }
            }
        }
        // the dangers found in this order become the house's
        for (Map<String, Object> d : jsonList(c.param("hiddenDangerOrderInfo"))) {
            Map<String, Object> found = new LinkedHashMap<>();
            for (String k : Arrays.asList("hiddenDangerId", "hiddenDangerType", "hiddenDangerContent", "hiddenDangerDesc", "hiddenDangerLevel",
                    "hiddenDangerAttach", "improveStatus", "findDate", "limitChangeDate", "improveDate", "referenceStandardMethod",
                    "takeStepsState", "takeSteps", "informStatus", "remark")) {
                found.put(k, d.get(k));
            }
            found.put("housePropertyId", order.get("housePropertyId"));
            found.put("hiddenDangerContentType", d.get("hiddenDangerContent"));
            found.put("hiddenDangerDescType", d.get("hiddenDangerDesc"));
            found.put("reformMeasures", d.get("improveMeasures"));
            found.put("findUser", user.get("empName"));
            found.put("findUserId", user.get("empId"));
            found.put("foundWorkOrder", order.get("workOrderNo"));
            found.put("gasCheckRecordId", "GC" + order.get("workOrderId"));
            found.put("hiddenDangerContentName", contentName(d.get("hiddenDangerContent")));
            found.put("hiddenDangerDescName", contentName(d.get("hiddenDangerDesc")));
            found.put("improveStatusName", same(d.get("improveStatus"), 1) ? "已整改" : "未整改");
            dangers.removeIf(have -> same(have.get("hiddenDangerId"), d.get("hiddenDangerId")));
            dangers.add(found);
        }
        if (same(info.get("securityCheckFlag"), 1)) {
            List<Map<String, Object>> checks = (List<Map<String, Object>>) house.computeIfAbsent("checkRecordLst", k -> new ArrayList<>());
            Map<String, Object> check = new LinkedHashMap<>();
            check.put("gasCheckRecordId", "GC" + order.get("workOrderId"));
            check.put("findUser", user.get("empName"));
            check.put("checkTime", System.currentTimeMillis());
            checks.add(0, check);
        }
        // the check's items and photos, as sent
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("workOrderId", order.get("workOrderId"));
        kept.put("housePropertyId", order.get("housePropertyId"));
        for (String k : Arrays.asList("securityCheckItem", "securityCheckNew", "hiddenDangerOrderImgInfo", "hiddenDangerOrderImgImproveInfo",
                "mdHiddenDangerLogInfo", "pivotalPlaceRecord")) {
            kept.put(k, jsonList(c.param(k)));
        }
        db().add("securityChecks", kept);
    }

    /** The house's open dangers that no repair order names yet. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> repairable(String housePropertyId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> house = house(housePropertyId);
        if (house == null) {
            return out;
        }
        for (Map<String, Object> d : (List<Map<String, Object>>) house.getOrDefault("hiddenDangerLst", new ArrayList<>())) {
            boolean ordered = false;
            for (Map<String, Object> o : db().list("workOrders")) {
                ordered |= Arrays.asList(str(o.get("hiddenDangerIds")).split(",")).contains(str(d.get("hiddenDangerId")));
            }
            if (!same(d.get("improveStatus"), 1) && !ordered) {
                out.add(d);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> house(Object housePropertyId) {
        for (Map<String, Object> customer : db().list("customers")) {
            for (Object h : (List<?>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                if (same(((Map<String, Object>) h).get("housePropertyId"), housePropertyId)) {
                    return (Map<String, Object>) h;
                }
            }
        }
        return null;
    }

    /** A hidden-danger content's or description's name, from the base data. */
    private static Object contentName(Object id) {
        for (Map<String, Object> row : castList(db().map("basedata").get("svc_hidden_danger_content_v2"))) {
            if (same(row.get("cityHiddenDangerId"), id)) {
                return row.get("hiddenContent");
            }
        }
        return id;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    private static List<String> castStrings(Object o) {
        List<String> out = new ArrayList<>();
        for (Object v : o instanceof List ? (List<?>) o : new ArrayList<>()) {
            out.add(str(v));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> jsonList(String json) {
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        Object parsed = Store.GSON.fromJson(json, Object.class);
        return parsed instanceof List ? (List<Map<String, Object>>) parsed : new ArrayList<>();
    }

    private static long time(String text) {
        for (String pattern : Arrays.asList("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return new java.text.SimpleDateFormat(pattern).parse(text).getTime();
            } catch (java.text.ParseException e) {
                // next pattern
            }
        }
        return text.matches("\\d{10,}") ? Long.parseLong(text) : 0;
    }
}
