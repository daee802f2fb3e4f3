// Backend stand-in: the paths of an order's reassignment, cancellation, payment and invoices, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.pridezo.stub.backend.Routes.ownOrder;
import static com.pridezo.stub.backend.Routes.pick;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Reassignment: the order's owner picks a colleague of the company (stations, a lock on the picked one under a
 * guid), then hands the order over. Skills (empSkills rows) decide which colleagues fit the order's service class.
 * An e-invoice is issued for a paid order once (invoices rows, its picture an image the image host draws); heating
 * fees are the heatingRooms rows the heating company holds.
 */
class RoutesPayment {

    /** The app's OrderStatus names by code. */
    private static final String[] STATUS_NAMES = {"", "受理中", "已派工", "已出发", "服务中", "待支付", "已完成未评价", "已完成", "已取消"};

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // .../check/service/class/{cityId}/{serviceClassId}: off when the city has no such class or it is disabled
        r.put("/v1/order/check/service/class/*", c -> {
            Backend.session(c);
            String[] parts = c.path.split("/");
            boolean on = false;
            for (Object row : (List<?>) db().map("basedata").getOrDefault("svc_service_class", new ArrayList<>())) {
                Map<?, ?> cls = (Map<?, ?>) row;
                on |= same(cls.get("serviceClassId"), parts[parts.length - 1]) && same(cls.get("cityId"), parts[parts.length - 2])
                        && same(cls.get("enableFlag"), 1);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isOff", !on);
            return out;
        });
        r.put("/v1/order/selectStations", c -> {
            Map<String, Object> user = Backend.session(c);
            String company = c.param("serviceCompanyId").isEmpty() ? str(user.get("serviceCompanyId")) : c.param("serviceCompanyId");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db().where("stations", "serviceCompanyId", company)) {
                out.add(pick(s, "stationId", "stationName"));
            }
            return out;
        });
        // the company's staff at the station, but the order's owner: "0" those skilled in the class, "1" the rest
        r.put("/v1/order/getChangeDispatchWorker", c -> {
            Map<String, Object> vo = c.json("dispatchEmpListVO");
            Map<String, Object> order = ownOrder(c, str(vo.get("workOrderId")));
            Map<String, List<Map<String, Object>>> byFit = new LinkedHashMap<>();
            byFit.put("0", new ArrayList<>());
            byFit.put("1", new ArrayList<>());
            for (Map<String, Object> u : db().where("users", "serviceCompanyId", order.get("companyId"))) {
                if (same(u.get("empId"), order.get("empId")) || !str(vo.get("stationId")).isEmpty() && !same(u.get("stationId"), vo.get("stationId"))) {
                    continue;
                }
                Map<String, Object> emp = pick(u, "empId", "empName", "headImage", "mobileNo", "stationId");
                emp.put("empId", str(u.get("empId")));
                emp.put("optionalState", same(u.get("empId"), vo.get("lockEmpId")) ? 2 : 0);
                byFit.get(skilled(u.get("empId"), vo.get("serviceClassId")) ? "0" : "1").add(emp);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("empList", byFit);
            return out;
        });
        r.put("/v1/order/judgeEmpOfServiceClass", c -> {
            Backend.session(c);
            return String.valueOf(skilled(c.param("selectedEmpId"), c.param("serviceClassId")));
        });
        // holds the picked colleague for the order under the guid of the list it was picked from
        r.put("/v1/order/lockEmpAndChoiceTime", c -> {
            Map<String, Object> vo = c.json("lockEmpAndTimeVO");
            Map<String, Object> order = ownOrder(c, str(vo.get("workOrderId")));
            if ("1".equals(str(vo.get("lockEmpType")))) {
                return RoutesOrder.lockTime(vo, order);
            }
            Map<String, Object> emp = db().first("users", "empId", vo.get("selectedEmpId"));
            if (emp == null || !same(emp.get("serviceCompanyId"), order.get("companyId")) || same(emp.get("empId"), order.get("empId"))) {
                throw new Refusal(210, "该师傅不可选择");
            }
            Map<String, Object> lock = new LinkedHashMap<>();
            lock.put("guid", str(vo.get("guid")));
            lock.put("workOrderId", order.get("workOrderId"));
            lock.put("empId", emp.get("empId"));
            lock.put("stationId", str(vo.get("stationId")));
            lock.put("time", System.currentTimeMillis());
            db().add("empLocks", lock);
            return "";
        });
        r.put("/v1/order/changeDispatchOrder", c -> {
            Map<String, Object> vo = c.json("dispatchOrderVO");
            Map<String, Object> order = ownOrder(c, str(vo.get("workOrderId")));
            if (str(vo.get("dispatchReason")).trim().isEmpty()) {
                throw new Refusal(210, "请选择改派原因");
            }
            Map<String, Object> lock = null;
            for (Map<String, Object> l : db().where("empLocks", "guid", vo.get("guid"))) {
                if (same(l.get("workOrderId"), order.get("workOrderId")) && same(l.get("empId"), vo.get("changeEmpId"))) {
                    lock = l;
                }
            }
            if (lock == null) {
                throw new Refusal(210, "请重新选择上门师傅");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("workOrderId", order.get("workOrderId"));
            record.put("fromEmpId", order.get("empId"));
            record.put("toEmpId", lock.get("empId"));
            record.put("dispatchReasonId", str(vo.get("dispatchReasonId")));
            record.put("dispatchReason", str(vo.get("dispatchReason")));
            record.put("time", System.currentTimeMillis());
            db().add("reassignments", record);
            order.put("empId", lock.get("empId"));
            if (!str(lock.get("stationId")).isEmpty()) {
                order.put("stationId", (long) num(lock.get("stationId")));
            }
            order.put("reassignmentCount", (long) num(order.get("reassignmentCount")) + 1);
            return "";
        });

        // ---- payment: a pay token, then the method; online methods are billing and stay unpaid ----
        r.put("/v1/order/payorderInfo/*", c -> {
            Map<String, Object> order = ownOrder(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("paidmondy", due(order));
            return out;
        });
        r.put("/v1/order/choosePayMethod", c -> {
            Map<String, Object> order = ownOrder(c, c.param("workOrderId"));
            if (num(order.get("orderStatus")) != 4 && num(order.get("orderStatus")) != 5) {
                throw new Refusal(300, "工单状态已变更");
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("payToken", UUID.randomUUID().toString().replace("-", ""));
            token.put("workOrderId", order.get("workOrderId"));
            db().add("payTokens", token);
            return token.get("payToken");
        });
        // .../choosePayMethod/{cash|user_app|wechat_scavenging|ali_pay}/{fromHistory}, with the order's items as posted
        r.put("/v1/order/choosePayMethod/*", c -> {
            Map<String, Object> order = ownOrder(c, c.param("workOrderId"));
            String method = c.path.split("/")[c.path.split("/").length - 2];
            Map<String, Object> token = db().first("payTokens", "payToken", c.param("payToken"));
            if (token == null || !same(token.get("workOrderId"), order.get("workOrderId"))) {
                throw new Refusal(210, "支付信息已失效，请重新选择支付方式");
            }
            // the order's sync may bring the cash-paid status first: what is paid is what the pay details hold
            if (!payDetails(order).isEmpty() && due(order) <= 0) {
                throw new Refusal(205, "该工单已支付");
            }
            List<?> items = (List<?>) c.json("choosePayMethodReq").get("serviceItems");
            if (items != null && !items.isEmpty()) {
                order.put("serviceItemList", items);
            }
            List<?> used = (List<?>) c.json("choosePayMethodReq").get("materialUsed");
            if (used != null && !used.isEmpty()) {
                order.put("materialUsedList", used);
            }
            double amount = due(order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("workOrderId", order.get("workOrderId"));
            out.put("paidMoney", amount);
            order.put("payableMoney", paid(order) + amount);
            if (method.equals("cash")) {
                Map<String, Object> paid = new LinkedHashMap<>();
                paid.put("workOrderId", order.get("workOrderId"));
                paid.put("paidMoney", amount);
                paid.put("payType", "CASH");
                paid.put("payTypeName", "现金");
                paid.put("payStatus", 1);
                List<Object> details = new ArrayList<>(payDetails(order));
                details.add(paid);
                order.put("payDetails", details);
                order.put("paidMoney", paid(order));
                order.put("payType", 1L);
                order.put("orderStatus", 6L);
                order.put("commitTime", System.currentTimeMillis());
                return out;
            }
            int payType = method.equals("user_app") ? 2 : method.equals("wechat_scavenging") ? 3 : method.equals("ali_pay") ? 4 : 0;
            if (payType == 0) {
                throw new Refusal(210, "不支持的支付方式");
            }
            order.put("payType", (long) payType);
            order.put("orderStatus", 5L);
            if (payType > 2) {
                out.put("codeUrl", "https://pay.example/qr/" + order.get("workOrderNo") + "/" + c.param("payToken"));
            }
            return out;
        });
        r.put("/v1/order/status", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderStatus", ownOrder(c, c.param("workOrderId")).get("orderStatus"));
            return out;
        });
        r.put("/v1/order/payment-detail/*", c -> {
            Map<String, Object> order = ownOrder(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            return order.getOrDefault("payDetails", new ArrayList<>());
        });

        // ---- cancel, and the cancelled order in the history ----
        r.put("/v1/order/cancelOrder", c -> {
            Map<String, Object> vo = c.json("cancelOrderVO");
            Map<String, Object> order = ownOrder(c, str(vo.get("workOrderId")));
            int status = (int) num(order.get("orderStatus"));
            if (status < 2 || status > 4) {
                throw new Refusal(300, "工单状态已变更");
            }
            if (str(vo.get("cancelReason")).trim().isEmpty()) {
                throw new Refusal(210, "请选择取消原因");
            }
            Map<String, Object> cancel = new LinkedHashMap<>();
            cancel.put("operatorReason", str(vo.get("cancelReason")));
            cancel.put("cancelReasonLabelNo", str(vo.get("cancelReasonLabelNo")));
            cancel.put("operatorTime", System.currentTimeMillis());
            cancel.put("imageList", Store.GSON.fromJson(str(vo.get("workImageInfo")).isEmpty() ? "[]" : str(vo.get("workImageInfo")), List.class));
            order.put("svcOrderOperHistInfo", cancel);
            order.put("orderStatus", 8L);
            return "";
        });
        // the user's finished and cancelled orders (orderType 1 daily, 2 special-task), of one month (yyyyMM) or all
        r.put("/v1/workBench/orderHistory/query", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : db().where("workOrders", "empId", user.get("empId"))) {
                boolean inMonth = c.param("date").isEmpty() || Store.day(Store.millis(o.get("bookStartTime"))).replace("-", "").startsWith(c.param("date"));
                boolean special = o.get("userLevelTaskDetailId") != null;
                if (num(o.get("orderStatus")) >= 6 && inMonth && special == c.param("orderType").equals("2")) {
                    out.add(record(o));
                }
            }
            return out;
        });
        r.put("/v1/workBench/orderHistory/detail", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> order = db().first("workOrders", "workOrderId", c.param("workOrderId"));
            if (order == null || !same(order.get("empId"), user.get("empId"))) {
                throw new Refusal(210, "工单不存在");
            }
            return record(order);
        });

        // ---- e-invoices of paid orders: "99" none yet, "01" issued (its image on the image host) ----
        r.put("/v1/electronicInvoice/queryInvoice", c -> {
            Map<String, Object> order = ownOrder(c, c.param("workOrderId"));
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> invoice = invoiceOf(order.get("workOrderNo"));
            if (invoice != null || num(order.get("orderStatus")) >= 6 && num(order.get("orderStatus")) <= 7 && due(order) <= 0) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("workOrderNo", order.get("workOrderNo"));
                bean.put("openFlag", "1");
                bean.put("invoiceStatus", invoice == null ? "99" : invoice.get("invoiceStatus"));
                bean.put("imgUrl", invoice == null ? "" : invoice.get("imgUrl"));
                out.add(bean);
            }
            return out;
        });
        r.put("/v1/electronicInvoice/getInvoiceOrderInfo", c -> {
            Map<String, Object> order = paidOrder(c, c.param("workOrderId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("workOrderNo", order.get("workOrderNo"));
            item.put("marketFlag", "1");
            item.put("productName", order.get("serviceClassName"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", order.get("contactsName"));
            out.put("mobile", order.get("contactsMobile"));
            out.put("workOrderNo", order.get("workOrderNo"));
            out.put("orderList", new ArrayList<>(java.util.Collections.singletonList(item)));
            return out;
        });
        r.put("/v1/electronicInvoice/queryAddressByWorkOrderId", c -> {
            Map<String, Object> order = ownOrder(c, c.param("workOrderId"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("provinceName", order.get("province"));
            out.put("cityName", order.get("city"));
            out.put("districtName", order.get("district"));
            out.put("address", order.get("detailAddress"));
            return out;
        });
        r.put("/v1/electronicInvoice/openInvoice", c -> {
            Backend.session(c);
            List<?> orders = Store.GSON.fromJson(c.param("empOpenInvoiceOrderList").isEmpty() ? "[]" : c.param("empOpenInvoiceOrderList"), List.class);
            if (orders.isEmpty()) {
                throw new Refusal(210, "请选择开票工单");
            }
            if (c.param("headerType").equals("1") && c.param("openInvoiceCode").trim().isEmpty()) {
                throw new Refusal(210, "请填写纳税人识别号");
            }
            if (c.param("email").trim().isEmpty() && c.param("phoneNumber").trim().isEmpty()) {
                throw new Refusal(210, "请填写手机号或邮箱");
            }
            for (Object o : orders) {
                Map<String, Object> order = db().first("workOrders", "workOrderNo", ((Map<?, ?>) o).get("workOrderNo"));
                paidOrder(c, order == null ? "" : str(order.get("workOrderId")));
                if (invoiceOf(order.get("workOrderNo")) != null) {
                    throw new Refusal(210, "该工单已开票");
                }
            }
            String id = "invoice" + str(((Map<?, ?>) orders.get(0)).get("workOrderNo"));
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", id);
            image.put("caption", (c.param("openInvoiceType").equals("1") ? "数电专票 " : "数电普票 ") + c.param("headerName"));
            image.put("width", 600L);
            image.put("height", 400L);
            db().add("images", image);
            Map<String, Object> invoice = new LinkedHashMap<>();
            for (String k : new String[]{"openInvoiceType", "itemContent", "headerType", "headerName", "openInvoiceCode", "email",
                    "phoneNumber", "provinceName", "cityName", "districtName", "address"}) {
                invoice.put(k, c.param(k));
            }
            invoice.put("orders", orders);
            invoice.put("invoiceStatus", "01");
            invoice.put("imgUrl", "http://img.example/invoice/" + id + "/s0");
            invoice.put("time", System.currentTimeMillis());
            db().add("invoices", invoice);
            return "";
        });

        // ---- heating fees: the house's room and its building's rooms, paid or not, as the heating company holds them ----
        r.put("/v1/heatingService/queryHeatingFeeInfo", c -> {
            Backend.session(c);
            Map<String, Object> room = db().first("heatingRooms", "housePropertyId", c.param("housePropertyId"));
            return room == null ? "" : str(room.get("heatMeterPayStatus"));
        });
        r.put("/v1/heatingService/queryBuildingPayStatusByAddress", c -> {
            Backend.session(c);
            Map<String, Map<String, Object>> units = new java.util.TreeMap<>();
            for (Map<String, Object> room : db().where("heatingRooms", "buildingCodeId", c.param("buildingCodeId"))) {
                if (!same(room.get("communityId"), c.param("communityId"))) {
                    continue;
                }
                Map<String, Object> unit = units.computeIfAbsent(str(room.get("houseUnit")), u -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("houseUnit", u);
                    m.put("roomList", new ArrayList<Map<String, Object>>());
                    return m;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> rooms = (List<Map<String, Object>>) unit.get("roomList");
                rooms.add(pick(room, "roomNo", "heatMeterPayStatus"));
            }
            // rooms a floor: the most rooms that share a floor (room number less its last two digits)
            for (Map<String, Object> unit : units.values()) {
                Map<String, Integer> floors = new LinkedHashMap<>();
                for (Object room : (List<?>) unit.get("roomList")) {
                    String no = str(((Map<?, ?>) room).get("roomNo"));
                    floors.merge(no.length() > 2 ? no.substring(0, no.length() - 2) : "", 1, Integer::sum);
                }
                unit.put("oneFloorNum", floors.values().stream().max(Integer::compare).orElse(1));
            }
            return new ArrayList<>(units.values());
        });
    }

    /** A paid order of the user: done (6, 7) and nothing due. */
    private static Map<String, Object> paidOrder(Call c, String workOrderId) throws Refusal {
        Map<String, Object> order = ownOrder(c, workOrderId);
        if (num(order.get("orderStatus")) < 6 || num(order.get("orderStatus")) > 7 || due(order) > 0) {
            throw new Refusal(210, "工单未支付，不能开票");
        }
        return order;
    }

    private static Map<String, Object> invoiceOf(Object workOrderNo) {
        for (Map<String, Object> i : db().list("invoices")) {
            for (Object o : (List<?>) i.get("orders")) {
                if (same(((Map<?, ?>) o).get("workOrderNo"), workOrderNo)) {
                    return i;
                }
            }
        }
        return null;
    }

    /** What is still due on the order: its service items' receivable money less what its pay details hold. */
    private static double due(Map<String, Object> order) {
        double receivable = 0;
        for (Object item : (List<?>) order.getOrDefault("serviceItemList", new ArrayList<>())) {
            receivable += num(((Map<?, ?>) item).get("receivableMoney"));
        }
        // the materials used are charged besides the items
        for (Object used : (List<?>) order.getOrDefault("materialUsedList", new ArrayList<>())) {
            receivable += num(((Map<?, ?>) used).get("receivableMoney"));
        }
        return Math.max(0, receivable - paid(order));
    }

    private static List<?> payDetails(Map<String, Object> order) {
        return (List<?>) order.getOrDefault("payDetails", new ArrayList<>());
    }

    private static double paid(Map<String, Object> order) {
        double paid = 0;
        for (Object detail : payDetails(order)) {
            paid += num(((Map<?, ?>) detail).get("paidMoney"));
        }
        return paid;
    }

    static Map<String, Object> record(Map<String, Object> order) {
        Map<String, Object> out = Store.copy(order);
        out.put("orderStatusName", STATUS_NAMES[(int) num(order.get("orderStatus"))]);
        // the row's service time, as the phone writes its own history: "yyyy.MM.dd HH:mm—HH:mm" of the booking
        out.put("serviceTime", new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(Store.millis(order.get("bookStartTime"))))
                + "—" + new SimpleDateFormat("HH:mm").format(new Date(Store.millis(order.get("bookEndTime")))));
        return out;
    }

    private static boolean skilled(Object empId, Object serviceClassId) {
        for (Map<String, Object> s : db().where("empSkills", "empId", empId)) {
            if (same(s.get("serviceClassId"), serviceClassId)) {
                return true;
            }
        }
        return false;
    }
}
