// Backend stand-in: the paths of the extras (pushed orders and reminders; price lists, rectification
// measures, videos and documents; the send-card manager, connection orders, growth score, survey and web pages),
// each answered from the Store and the request's parameters.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Order reminds ("orderReminds") are the customers' reminders of an order, kept by workOrderNo. Videos and documents
 * belong to classifies ("videoClassifies", "documentClassifies"); each keeps its browse count. Growth: the user's
 * score is the user's growthScore, its parts "growthElements"; a right ("growthRights") is held from its minScore on,
 * its code given ("1") or still to come ("2"); "growUpMonths" are the settled months of skill salary. Excitation
 * dimensions: 13 and 23 a day, 12 and 22 a month, 11 and 21 a year; an excitation's excitateType is 0 trough,
 * 1 regular (the default), 2 peak.
 */
class RoutesExtras {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- what a push names: one order downloaded, an order's reminders ----
        r.put("/v1/order/singleDownload", c -> {
            Map<String, Object> order = Routes.ownOrder(c, c.param("workOrderId"));
            Routes.markDownloaded(Backend.session(c), order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("workOrder", Routes.withMasterData(order));
            return Backend.encrypt(out);
        });
        r.put("/v1/order/queryOrderRemindNum", c -> {
            List<Map<String, Object>> reminds = db().where("orderReminds", "workOrderNo", c.param("workOrderNo"));
            if (reminds.isEmpty()) {
                throw new Refusal(210, "暂无催单");
            }
            Map<String, Object> last = reminds.get(reminds.size() - 1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("remindId", str(last.get("remindId")));
            out.put("remindReason", str(last.get("remindReason")));
            out.put("remindNum", reminds.size());
            out.put("processLaterNum", reminds.stream().filter(m -> same(m.get("processType"), "1")).count());
            out.put("remindTime", millis(last.get("time")));
            return out;
        });
        r.put("/v1/order/submitOrderRemindOperation", c -> {
            Backend.session(c);
            Map<String, Object> remind = db().first("orderReminds", "remindId", c.param("remindId"));
            if (remind == null) {
                throw new Refusal(210, "催单不存在");
            }
            remind.put("processType", c.param("processType"));
            return "";
        });
    
        // ---- growth score and its rights; the settled months of skill salary ----
        r.put("/v1/emp/getGrowthScoreDetail", c -> {
            Map<String, Object> user = Backend.session(c);
            double score = num(user.get("growthScore"));
            int staff = 0;
            int below = 0;
            for (Map<String, Object> u : db().where("users", "serviceCompanyId", user.get("serviceCompanyId"))) {
                if (!same(u.get("empId"), user.get("empId")) && u.get("growthScore") != null) {
                    staff++;
                    below += num(u.get("growthScore")) < score ? 1 : 0;
                }
            }
            List<Map<String, Object>> rights = new ArrayList<>();
            for (Map<String, Object> right : db().list("growthRights")) {
                Map<String, Object> row = copy(right);
                Object code = ((Map<?, ?>) right.getOrDefault("redeemCodes", new LinkedHashMap<>())).get(str(user.get("empId")));
                row.remove("redeemCodes");
                row.put("holdFlag", score < num(right.get("minScore")) ? "0" : "0".equals(str(right.get("rightType"))) || code != null ? "1" : "2");
                row.put("redeemCode", code == null ? "" : str(code));
                rights.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("skillTypeName", "同行");
            out.put("totalScore", str(user.get("growthScore")));
            out.put("beyondScoreRatio", staff == 0 ? "--" : (100 * below / staff) + "%");
            out.put("scoreUpdateTime", String.valueOf(System.currentTimeMillis()));
            out.put("modelElementList", copy(db().where("growthElements", "empId", user.get("empId"))));
            out.put("rightList", rights);
            return out;
        });
        // the growth score's service authorized by the user: the score may be shown from now on
        r.put("/v1/emp/authService", c -> {
            Map<String, Object> user = db().first("users", "empId", Backend.session(c).get("empId"));
            user.put("growthAuthState", "1");
            Map<String, Object> auth = new LinkedHashMap<>();
            auth.put("empId", user.get("empId"));
            auth.put("time", System.currentTimeMillis());
            db().list("growthAuthorizations").add(auth);
            return "";
        });
        r.put("/v1/profiles/monthHistory", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : db().where("growUpMonths", "empId", Backend.session(c).get("empId"))) {
                Map<String, Object> row = Routes.pick(m, "years", "months", "salaryPlanId");
                double salary = 0;
                for (Object d : (List<?>) m.get("skills")) {
                    salary += same(((Map<?, ?>) d).get("skillReachFlag"), 1) ? num(((Map<?, ?>) d).get("skillSalary")) : 0;
                }
                row.put("salary", str(salary));
                out.add(row);
            }
            return out;
        });
        r.put("/v1/profiles/monthHistoryDes", c -> {
            for (Map<String, Object> m : db().where("growUpMonths", "empId", Backend.session(c).get("empId"))) {
                if (same(m.get("salaryPlanId"), c.param("salaryPlanId"))) {
                    return copy(m.get("skills"));
                }
            }
            return new ArrayList<>();
        });

        // ---- excitation: the trend of the periods up to the chosen one, one period's detail ----
        r.put("/v1/empExcitate/getEmpExcitateDesc", c -> {
            Map<String, Object> company = db().first("companies", "companyId", Backend.session(c).get("serviceCompanyId"));
            return company == null ? "" : str(company.get("excitateDesc"));
        });
        r.put("/v1/empExcitate/explanationOfExcitateRule", c -> {
            Backend.session(c);
            Map<String, Object> company = db().first("companies", "companyId", c.param("companyId"));
            return company == null ? "" : str(company.get("excitateRule"));
        });
        r.put("/v1/empExcitate/querySummaryAmountList", c -> {
            Map<String, Object> user = Backend.session(c);
            int unit = unit(c.param("dimension"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int back = Math.abs((int) num(c.param("offset"))) - 1; back >= 0; back--) {
                Calendar start = periodStart((long) num(c.param("excitateDate")), unit);
                start.add(unit, -back);
                Calendar end = (Calendar) start.clone();
                end.add(unit, 1);
                BigDecimal amount = BigDecimal.ZERO;
                for (Map<String, Object> e : excitations(user, start.getTimeInMillis(), end.getTimeInMillis())) {
                    amount = amount.add(BigDecimal.valueOf(num(e.get("amount"))));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("excitateDate", start.getTimeInMillis());
                row.put("excitateEndDate", end.getTimeInMillis() - 1);
                row.put("amount", amount);
                row.put("excitateDateText", new SimpleDateFormat(unit == Calendar.DAY_OF_MONTH ? "M.d" : unit == Calendar.MONTH ? "M月" : "yyyy").format(start.getTime()));
                row.put("excitateFlag", amount.signum() > 0 ? 1 : 0);
                out.add(row);
            }
            return out;
        });
        r.put("/v1/empExcitate/findDimensionData", c -> {
            Map<String, Object> user = Backend.session(c);
            int unit = unit(c.param("dimension"));
            long from = (long) num(c.param("excitateDate"));
            long to = (long) num(c.param("excitateEndDate")) + 1;
            List<Map<String, Object>> rows = excitations(user, from, to);
            List<Map<String, Object>> before = excitations(user, from - (to - from), from);
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> e : rows) {
                total = total.add(BigDecimal.valueOf(num(e.get("amount"))));
            }
            List<Map<String, Object>> summary = new ArrayList<>();
            String[] names = {"低谷期", "常规期", "业务尖峰"};
            for (int type = 0; type < names.length; type++) {
                BigDecimal amount = sum(rows, type);
                long count = rows.stream().filter(typeIs(type)).count();
                if (count > 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("excitateType", String.valueOf(type));
                    row.put("excitateTypeName", names[type]);
                    row.put("amount", amount);
                    row.put("quantity", String.valueOf(count));
                    row.put("amountPercent", amount.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP));
                    row.put("differenceAmount", amount.subtract(sum(before, type)));
                    summary.add(row);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("empExcitationTypeSummaryFindResultList", summary);
            List<Map<String, Object>> orders = new ArrayList<>();
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> e : rows) {
                if (unit == Calendar.DAY_OF_MONTH) {
                    Map<String, Object> order = Routes.pick(e, "orderCat", "address");
                    order.put("orderNo", str(e.get("workOrderNo")));
                    order.put("finishTime", millis(e.get("time")));
                    order.put("excitateTime", millis(e.get("time")));
                    order.put("commissionAmount", BigDecimal.valueOf(num(e.get("amount"))));
                    order.put("itemList", new ArrayList<>());
                    orders.add(order);
                    continue;
                }
                // a month's days, a year's months, each once with its sum
                Calendar part = periodStart(millis(e.get("time")), unit == Calendar.MONTH ? Calendar.DAY_OF_MONTH : Calendar.MONTH);
                Map<String, Object> item = null;
                for (Map<String, Object> have : items) {
                    item = same(have.get("excitateDate"), part.getTimeInMillis()) ? have : item;
                }
                if (item == null) {
                    item = new LinkedHashMap<>();
                    Calendar end = (Calendar) part.clone();
                    end.add(unit == Calendar.MONTH ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
                    item.put("excitateDate", part.getTimeInMillis());
                    item.put("excitateEndDate", end.getTimeInMillis() - 1);
                    item.put("amount", BigDecimal.ZERO);
                    item.put("excitateDateText", new SimpleDateFormat(unit == Calendar.MONTH ? "M月d日" : "M月").format(part.getTime()));
                    items.add(item);
                }
                item.put("amount", ((BigDecimal) item.get("amount")).add(BigDecimal.valueOf(num(e.get("amount")))));
            }
            out.put("itemList", items);
            out.put("orderList", orders);
            return out;
        });

        // ---- video center (the player itself is a stand-in) and document center, ten a page ----
        r.put("/v1/ultimate/videoClasssify/list", c -> classifies("videoClassifies", "svcVideoClassifyId", c));
        r.put("/v1/ultimate/video/alllist", c -> page(db().list("videos"), c));
        r.put("/v1/ultimate/video/list", c -> page(db().where("videos", "svcVideoClassifyId", c.param("videoClassifyId")), c));
        r.put("/v1/ultimate/video/detail", c -> copy(one("videos", "svcVideoManageId", c.param("svcVideoManageId"))));
        r.put("/v1/ultimate/updateBrowseCount", c -> browsed(one("videos", "svcVideoManageId", c.param("svcVideoManageId"))));
        r.put("/v1/ultimate/classify/list", c -> classifies("documentClassifies", "svcVideoClassifyId", c));
        r.put("/v1/ultimate/document/alllist", c -> page(db().list("documents"), c));
        r.put("/v1/ultimate/document/list", c -> page(db().where("documents", "classifyId", c.param("classifyId")), c));
        r.put("/v1/ultimate/updatBaseBrowseCount", c -> browsed(one("documents", "svcDocumentManageId", c.param("svcManageId"))));
        r.put("/v1/documentBrowse/save", c -> {
            Backend.session(c);
            db().list("documentBrowses").add(Store.GSON.fromJson(c.param("recordJson"), Map.class));
            return "";
        });

        // ---- a survey order's install order: the company's gas service classes and items, the order
        // kept in installOrders (orderStatus 0 unpaid, 1 paid, 2 cancelled), its QR payment (no payment service
        // answers, so it stays unpaid), or the application that none is needed (installApplies) ----
        r.put("/v1/order/queryGasServiceClassList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : db().where("gasServiceClasses", "companyCode", c.param("companyCode"))) {
                out.add(Routes.pick(k, "serviceClassId", "serviceClassName"));
            }
            return out;
        });
        r.put("/v1/order/queryGasServiceItemList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> item : db().where("gasServiceItems", "serviceClassId", c.param("serviceClassId"))) {
                Map<String, Object> k = db().first("gasServiceClasses", "serviceClassId", item.get("serviceClassId"));
                if (k != null && same(k.get("companyCode"), c.param("companyCode"))) {
                    out.add(copy(item));
                }
            }
            return out;
        });
        r.put("/v1/install/order/queryOnlineOrderList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : db().where("installOrders", "housePropertyId", c.param("housePropertyId"))) {
                out.add(0, copy(o));
            }
            return out;
        });
        r.put("/v1/install/order/save", c -> {
            Backend.session(c);
            List<Map<String, Object>> items = Store.GSON.fromJson(c.param("serviceItemInfo"), List.class);
            if (items == null || items.isEmpty()) {
                throw new Refusal(210, "请选择服务项目");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("localOrderNo", "IO" + (65501 + db().list("installOrders").size()));
            order.put("workOrderNo", c.param("workOrderNo"));
            order.put("housePropertyId", c.param("housePropertyId"));
            order.put("serviceClassId", c.param("serviceClassId"));
            order.put("serviceClassName", c.param("serviceClassName"));
            order.put("orderType", c.param("orderType"));
            order.put("payMoney", new BigDecimal(c.param("amount")));
            order.put("orderStatus", 0);
            order.put("orderStatusStr", "待支付");
            order.put("createTime", System.currentTimeMillis());
            order.put("itemList", items);
            db().add("installOrders", order);
            return order.get("localOrderNo");
        });
        r.put("/v1/order/payGasItemOrderByQrcode", c -> {
            Map<String, Object> order = payable(c.param("connectionOrderNo"));
            order.put("paymentType", c.param("method"));
            return "https://pay.example/qr/" + order.get("localOrderNo") + "?method=" + c.param("method");
        });
        r.put("/v1/order/checkPayStatus", c -> same(payable(c.param("connectionOrderNo")).get("orderStatus"), 1));
        r.put("/v1/install/order/updateApplyInfo", c -> {
            Backend.session(c);
            Map<String, Object> apply = Routes.pick(new LinkedHashMap<String, Object>(c.params), "workOrderNo", "applyStatus", "rejectReason", "installOrderNo", "paymentType");
            apply.put("imageList", c.param("imageInfo"));
            db().add("installApplies", apply);
            return "";
        });
        r.put("/v1/install/order/getServiceApplyDetail", c -> {
            List<Map<String, Object>> applies = db().where("installApplies", "workOrderNo", c.param("workOrderNo"));
            return applies.isEmpty() ? "" : copy(applies.get(applies.size() - 1));
        });
        // a connection order (a special task's installation, ConnectionActivity), kept in connectionOrders
        Route connection = c -> {
            Backend.session(c);
            List<Map<String, Object>> items = Store.GSON.fromJson(c.param("serviceItems"), List.class);
            if (items == null || items.isEmpty()) {
                throw new Refusal(210, "请选择服务项目");
            }
            Map<String, Object> order = Routes.pick(new LinkedHashMap<String, Object>(c.params), "housePropertyId", "houseCodeNo", "housePropertyAddr",
                    "companyCode", "custName", "mobilePhone", "serviceClassId", "serviceClassName", "orderType", "userLevelTaskDetailId", "jieboOrderNo");
            order.put("localOrderNo", "CO" + (65501 + db().list("connectionOrders").size()));
            order.put("payMoney", new BigDecimal(c.param("payableMoney")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.put("orderStatus", 0);
            order.put("orderStatusStr", "待支付");
            order.put("createTime", System.currentTimeMillis());
            List<Object> names = new ArrayList<>();
            items.forEach(i -> names.add(i.get("serviceItemName")));
            order.put("serviceItemList", names);
            db().add("connectionOrders", order);
            return order.get("localOrderNo");
        };
        r.put("/v1/order/saveForApp", connection);
        r.put("/v1/order/saveGasInstall", connection);
        r.put("/v1/order/queryConnectionOrderList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : db().where("connectionOrders", "housePropertyId", c.param("housePropertyId"))) {
                out.add(0, Routes.pick(o, "localOrderNo", "orderStatus", "orderStatusStr", "serviceItemList", "payMoney", "orderType", "createTime"));
            }
            return out;
        });
        r.put("/v1/order/sendMsg", c -> {
            Map<String, Object> sent = Routes.pick(new LinkedHashMap<String, Object>(c.params), "mobileNo", "connectionOrderNo");
            payable(c.param("connectionOrderNo"));
            db().add("payMessages", sent);
            return "";
        });
        r.put("/v1/order/cancelConnectionOrder", c -> {
            Map<String, Object> order = payable(c.param("connectionOrderNo"));
            if (same(order.get("orderStatus"), 1)) {
                throw new Refusal(210, "订单已支付");
            }
            order.put("orderStatus", 2);
            order.put("orderStatusStr", "已取消");
            return "";
        });
    }

    /** The calendar field of an excitation dimension. */
    private static int unit(String dimension) {
        return dimension.endsWith("3") ? Calendar.DAY_OF_MONTH : dimension.endsWith("2") ? Calendar.MONTH : Calendar.YEAR;
    }

    private static Calendar periodStart(long time, int unit) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (unit != Calendar.DAY_OF_MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (unit == Calendar.YEAR) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        return c;
    }

    /** The user's excitations from (inclusive) to (exclusive), oldest first. */
    private static List<Map<String, Object>> excitations(Map<String, Object> user, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : db().where("excitations", "empId", user.get("empId"))) {
            if (millis(e.get("time")) >= from && millis(e.get("time")) < to) {
                out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(millis(a.get("time")), millis(b.get("time"))));
        return out;
    }

    private static java.util.function.Predicate<Map<String, Object>> typeIs(int type) {
        return e -> (e.get("excitateType") == null ? 1 : (int) num(e.get("excitateType"))) == type;
    }

    private static BigDecimal sum(List<Map<String, Object>> rows, int type) {
        BigDecimal out = BigDecimal.ZERO;
        for (Map<String, Object> e : rows) {
            out = typeIs(type).test(e) ? out.add(BigDecimal.valueOf(num(e.get("amount")))) : out;
        }
        return out;
    }

    private static List<Map<String, Object>> classifies(String name, String idKey, Backend.Call c) throws Refusal {
        Backend.session(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : db().list(name)) {
            out.add(Routes.pick(k, idKey, "classifyName"));
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Backend.Call c) throws Refusal {
        Backend.session(c);
        int size = (int) num(c.param("pageSize"));
        int from = Math.max(0, ((int) num(c.param("pageNo")) - 1) * size);
        return copy(new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }

    private static Map<String, Object> one(String name, String field, String id) throws Refusal {
        Map<String, Object> row = db().first(name, field, id);
        if (row == null) {
            throw new Refusal(210, "内容不存在");
        }
        return row;
    }

    /** An install order or a connection order by its number. */
    private static Map<String, Object> payable(String no) throws Refusal {
        Map<String, Object> order = db().first("installOrders", "localOrderNo", no);
        return order != null ? order : one("connectionOrders", "localOrderNo", no);
    }

    private static String browsed(Map<String, Object> row) {
        row.put("browseCount", (long) num(row.get("browseCount")) + 1);
        return "";
    }
}
