// Backend stand-in: the paths of the extras (job 24's pushed orders and reminders; job 22's price lists, rectification
// measures, videos and documents; job 23's send-card manager, connection orders, growth score, survey and web pages),
// each answered from the Store and the request's parameters.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.util.ArrayList;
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
 * its code given ("1") or still to come ("2"); "growUpMonths" are the settled months of skill salary.
 */
class RoutesExtras {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- job 24: what a push names: one order downloaded, an order's reminders ----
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
            out.put("processLaterNum", reminds.stream().filter(m -> same(m.get("processType"), "2")).count());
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
    
        // ---- job 23: growth score and its rights; the settled months of skill salary ----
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

        // ---- job 22: video center (the player itself is a stand-in) and document center, ten a page ----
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

    private static String browsed(Map<String, Object> row) {
        row.put("browseCount", (long) num(row.get("browseCount")) + 1);
        return "";
    }
}
