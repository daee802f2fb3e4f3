// Backend stand-in: the materials and special-task paths (workbench material grid, special task screens),
// answered from the Store: stock in the base-data table material_stock_inventory, station storages,
// applications, pre-sale occupations, reclaims and samples; special tasks and their household details.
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

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Application status as the app's Constants read it: 0 awaiting the supplier, 1 on the road, 2 received,
 * 3 refused. Storage type 2 is a station storage, 3 a colleague's own stock. A company with SCMS supply
 * keeps each employee's stock at the location whose id is the employee's id.
 */
class RoutesMaterials {

    private static final String[] STATUS = {"待处理", "在途", "已收货", "已拒绝"};

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- stock: search, stock counts, pull ----
        Route search = c -> {
            Map<String, Object> user = Backend.session(c);
            List<String> stations = ids(c.param("stationIds"));
            String keyword = c.param("keyword").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db().list("materialStorages")) {
                if (stations.contains(str(s.get("stationId")))) {
                    Map<String, Object> group = group(s, (int) num(s.get("storageType")));
                    for (Map.Entry<String, Object> e : stock(s).entrySet()) {
                        addItem(group, s, e.getKey(), num(e.getValue()), 0, keyword);
                    }
                    addIfAny(out, group);
                }
            }
            // colleagues at the same stations lend from their own stock
            Map<String, Map<String, Object>> colleagues = new LinkedHashMap<>();
            for (Map<String, Object> row : table("material_stock_inventory")) {
                if (stations.contains(str(row.get("stationId"))) && !same(row.get("empId"), user.get("empId")) && num(row.get("stockCount")) > 0) {
                    Map<String, Object> owner = new LinkedHashMap<>();
                    Map<String, Object> u = db().first("users", "empId", row.get("empId"));
                    owner.put("storageLocationId", row.get("storageLocationId"));
                    owner.put("stockName", u == null ? str(row.get("empId")) : u.get("empName"));
                    owner.put("stationId", row.get("stationId"));
                    owner.put("serviceCompanyId", row.get("serviceCompanyId"));
                    owner.put("empId", row.get("empId"));
                    owner.put("empName", owner.get("stockName"));
                    Map<String, Object> group = colleagues.computeIfAbsent(str(row.get("storageLocationId")), k -> group(owner, 3));
                    addItem(group, owner, str(row.get("materialId")), num(row.get("stockCount")), (int) num(row.get("stockInventoryId")), keyword);
                }
            }
            for (Map<String, Object> group : colleagues.values()) {
                addIfAny(out, group);
            }
            return out;
        };
        r.put("/v1/workBench/material/search", search);
        r.put("/v1/workBench/material/searchAll", search);
        r.put("/v1/workBench/material/getStockCount", c -> {
            Backend.session(c);
            List<String> wanted = ids(c.param("materialIdsJSON"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db().where("materialStorages", "stationId", c.param("stationId"))) {
                if (same(s.get("storageType"), 2)) {
                    stockCounts(out, s, wanted);
                }
            }
            return out;
        });
        r.put("/v1/workBench/material/getStorageByCompanyId", c -> {
            Backend.session(c);
            List<String> wanted = ids(c.param("materialIds"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : db().where("materialStorages", "serviceCompanyId", c.param("serviceCompanyId"))) {
                if (same(s.get("storageType"), 2)) {
                    stockCounts(out, s, wanted);
                }
            }
            return out;
        });
        // the user's stock as the server holds it, for the device to take over
        r.put("/v1/workBench/material/locationStoragePull", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : table("material_stock_inventory")) {
                if (same(row.get("empId"), user.get("empId"))) {
                    out.add(copy(row));
                }
            }
            return out;
        });

        // ---- applications ----
        r.put("/v1/workBench/material/apply", c -> {
            Map<String, Object> user = Backend.session(c);
            List<?> groups = Store.GSON.fromJson(c.param("applyInfoJSON").isEmpty() ? "[]" : c.param("applyInfoJSON"), List.class);
            List<Map<String, Object>> made = new ArrayList<>();
            for (Object g : groups) {
                Map<?, ?> group = (Map<?, ?>) g;
                List<Map<String, Object>> materials = new ArrayList<>();
                Map<String, Object> supply = null;
                for (Object m : (List<?>) group.get("materialInventoryList")) {
                    Map<?, ?> item = (Map<?, ?>) m;
                    if (num(item.get("applyCount")) <= 0) {
                        continue;
                    }
                    supply = storage(item.get("storageLocationId"));
                    if (same(group.get("storageType"), 3) && num(item.get("applyCount")) > stockAt(item.get("storageLocationId"), item.get("materialId"))) {
                        throw new Refusal(210, item.get("materialName") + "库存不足");
                    }
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("materialId", str(item.get("materialId")));
                    line.put("applyCount", num(item.get("applyCount")));
                    materials.add(line);
                }
                if (materials.isEmpty() || supply == null) {
                    continue;
                }
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("applySecondmentId", nextId("materialApplies", "applySecondmentId", 7001));
                a.put("applyEmpId", user.get("empId"));
                a.put("applyEmpName", c.param("empName").isEmpty() ? user.get("empName") : c.param("empName"));
                a.put("applyLocationId", ownLocation(user.get("empId")));
                a.put("applyStationId", user.get("stationId"));
                a.put("supplyEmpId", supply.get("empId"));
                a.put("supplyLocationId", supply.get("storageLocationId"));
                a.put("supplyStationId", supply.get("stationId"));
                a.put("storageType", group.get("storageType"));
                a.put("storageLocationName", supply.get("stockName"));
                a.put("serviceCompanyId", c.param("companyId").isEmpty() ? user.get("serviceCompanyId") : c.param("companyId"));
                a.put("status", 0L);
                a.put("applyTime", System.currentTimeMillis());
                a.put("materials", materials);
                db().add("materialApplies", a);
                made.add(a);
            }
            if (made.isEmpty()) {
                throw new Refusal(210, "请选择需要申领的物料");
            }
            // the many-company screen reads the storages that failed; none did
            return new LinkedHashMap<String, String>();
        });
        r.put("/v1/workBench/myApply/query", c -> applies(c, "applyEmpId"));
        r.put("/v1/workBench/applyToMe/query", c -> applies(c, "supplyEmpId"));
        r.put("/v1/workBench/myApply/detail", c -> detail(apply(c, "applyEmpId"), false));
        r.put("/v1/workBench/applyToMe/detail", c -> detail(apply(c, "supplyEmpId"), true));
        // the applicant takes delivery: the shipped counts go into the applicant's stock
        r.put("/v1/workBench/myApply/confirm", c -> {
            Map<String, Object> a = apply(c, "applyEmpId");
            move(a, 1, 2);
            for (Map<String, Object> line : lines(a)) {
                Map<String, Object> row = stockRow(a.get("applyLocationId"), line.get("materialId"));
                if (row == null) {
                    row = new LinkedHashMap<>();
                    Map<String, Object> info = material(line.get("materialId"));
                    row.put("stockInventoryId", line.get("receiveInventoryId"));
                    row.put("storageLocationId", a.get("applyLocationId"));
                    row.put("materialId", line.get("materialId"));
                    row.put("materialNo", info == null ? "" : info.get("materialNo"));
                    row.put("empId", a.get("applyEmpId"));
                    row.put("stockCount", 0.0);
                    row.put("serviceCompanyId", str(a.get("serviceCompanyId")));
                    row.put("stationId", str(a.get("applyStationId")));
                    row.put("blockedStockCount", 0.0);
                    row.put("checkStockCount", 0.0);
                    table("material_stock_inventory").add(row);
                }
                row.put("stockCount", num(row.get("stockCount")) + num(line.get("actualCount")));
            }
            return "";
        });
        r.put("/v1/workBench/applyToMe/refuse", c -> {
            move(apply(c, "supplyEmpId"), 0, 3);
            return "";
        });
        // the supplier ships the counts typed in: taken from the supplier's stock, on the road to the applicant
        r.put("/v1/workBench/applyToMe/agree", c -> {
            Map<String, Object> sent = c.json("applyInfoJSON");
            c.params.put("applySecondmentId", str(sent.get("applySecondmentId")));
            Map<String, Object> a = apply(c, "supplyEmpId");
            if (!same(a.get("status"), 0)) {
                throw new Refusal(300, "申领单状态已变更");
            }
            Map<String, Double> actual = new LinkedHashMap<>();
            for (Object m : (List<?>) sent.getOrDefault("materialInventoryList", new ArrayList<>())) {
                Map<?, ?> item = (Map<?, ?>) m;
                actual.put(str(item.get("materialId")), num(item.get("actualCount")));
            }
            for (Map<String, Object> line : lines(a)) {
                double count = actual.getOrDefault(str(line.get("materialId")), 0.0);
                if (count > num(line.get("applyCount"))) {
                    throw new Refusal(210, "实际数量不得大于申领数量");
                }
                if (count > stockAt(a.get("supplyLocationId"), line.get("materialId"))) {
                    throw new Refusal(210, "库存不足");
                }
            }
            for (Map<String, Object> line : lines(a)) {
                double count = actual.getOrDefault(str(line.get("materialId")), 0.0);
                line.put("actualCount", count);
                Map<String, Object> row = stockRow(a.get("supplyLocationId"), line.get("materialId"));
                row.put("stockCount", num(row.get("stockCount")) - count);
            }
            a.put("status", 1L);
            return "";
        });

        // ---- stock occupied by pre-sale orders, handed back ----
        r.put("/v1/workBench/material/queryPreSaleOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Map<String, Object>> byStation = new LinkedHashMap<>();
            for (Map<String, Object> b : db().where("materialBlocks", "empId", user.get("empId"))) {
                if (!c.param("companyId").isEmpty() && !same(b.get("serviceCompanyId"), c.param("companyId"))) {
                    continue;
                }
                Map<String, Object> group = byStation.computeIfAbsent(str(b.get("stationName")), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("stationName", k);
                    g.put("materialList", new ArrayList<Map<String, Object>>());
                    return g;
                });
                Map<String, Object> info = material(b.get("materialId"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sessionId", b.get("sessionId"));
                item.put("materialNo", info == null ? "" : info.get("materialNo"));
                item.put("materialName", info == null ? "" : info.get("materialName"));
                item.put("blockedStockCount", str(b.get("blockedStockCount")));
                item.put("unitName", info == null ? "" : info.get("unitName"));
                list(group, "materialList").add(item);
            }
            return new ArrayList<>(byStation.values());
        });
        r.put("/v1/workBench/material/empBatchChargeOffMaterial", c -> {
            Map<String, Object> user = Backend.session(c);
            List<String> sessions = ids(c.param("sessionIdList"));
            List<Map<String, Object>> blocks = new ArrayList<>();
            for (String id : sessions) {
                Map<String, Object> b = db().first("materialBlocks", "sessionId", id);
                if (b == null || !same(b.get("empId"), user.get("empId"))) {
                    throw new Refusal(210, "占用记录不存在或已处理");
                }
                blocks.add(b);
            }
            if (blocks.isEmpty()) {
                throw new Refusal(210, "没有需要处理的异常物料");
            }
            for (Map<String, Object> b : blocks) {
                Map<String, Object> row = stockRow(b.get("storageLocationId"), b.get("materialId"));
                if (row != null) {
                    double n = num(b.get("blockedStockCount"));
                    row.put("blockedStockCount", Math.max(0, num(row.get("blockedStockCount")) - n));
                    row.put("stockCount", num(row.get("stockCount")) + n);
                }
                db().list("materialBlocks").remove(b);
            }
            return "";
        });

        // ---- reclaims: material the company takes back from the employee ----
        r.put("/v1/workBench/material/reclaimQuery", c -> {
            Backend.session(c);
            List<String> stations = ids(c.param("stationIds"));
            Map<String, Map<String, Object>> byStation = new LinkedHashMap<>();
            for (Map<String, Object> rc : db().where("materialReclaims", "empId", c.param("empId"))) {
                if (!stations.isEmpty() && !stations.contains(str(rc.get("stationId")))) {
                    continue;
                }
                Map<String, Object> group = byStation.computeIfAbsent(str(rc.get("stationId")), k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("stationId", k);
                    g.put("stationName", rc.get("stationName"));
                    g.put("materialReclaimDTOList", new ArrayList<Map<String, Object>>());
                    return g;
                });
                Map<String, Object> item = new LinkedHashMap<>();
                for (String k : new String[]{"reclaimId", "reclaimStatus", "reclaimTime", "reclaimType", "confirmReclaimFlag"}) {
                    item.put(k, rc.get(k));
                }
                list(group, "materialReclaimDTOList").add(item);
            }
            return new ArrayList<>(byStation.values());
        });
        r.put("/v1/workBench/material/reclaimDetail", c -> {
            Map<String, Object> rc = reclaim(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> line : lines(rc)) {
                Map<String, Object> info = material(line.get("materialId"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("materialId", (long) num(line.get("materialId")));
                item.put("materialNo", info == null ? "" : info.get("materialNo"));
                item.put("materialName", info == null ? "" : info.get("materialName"));
                item.put("actualReclaimCount", num(line.get("count")));
                item.put("toolsMaterialCount", 0);
                item.put("unitName", info == null ? "" : info.get("unitName"));
                item.put("stockType", "0");
                item.put("empStorageId", rc.get("storageLocationId"));
                out.add(item);
            }
            return out;
        });
        r.put("/v1/workBench/material/confirmReclaim", c -> {
            Map<String, Object> rc = reclaim(c);
            if (!same(rc.get("reclaimStatus"), 1)) {
                throw new Refusal(300, "回收单状态已变更");
            }
            for (Map<String, Object> line : lines(rc)) {
                if (num(line.get("count")) > stockAt(rc.get("storageLocationId"), line.get("materialId"))) {
                    throw new Refusal(210, "库存不足");
                }
            }
            for (Map<String, Object> line : lines(rc)) {
                Map<String, Object> row = stockRow(rc.get("storageLocationId"), line.get("materialId"));
                row.put("stockCount", num(row.get("stockCount")) - num(line.get("count")));
            }
            rc.put("reclaimStatus", 2L);
            return "";
        });
        r.put("/v1/workBench/material/queryReclaimCompanyList", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) Store.GSON.fromJson(c.param("basicDataCompanyInfo").isEmpty() ? "[]" : c.param("basicDataCompanyInfo"), List.class)) {
                Map<String, Object> company = new LinkedHashMap<>();
                company.put("companyId", str(((Map<?, ?>) o).get("companyId")));
                company.put("companyName", ((Map<?, ?>) o).get("companyName"));
                List<String> stations = new ArrayList<>();
                for (Map<String, Object> s : table("svc_station_storage")) {
                    if (same(s.get("empId"), user.get("empId")) && same(s.get("serviceCompanyId"), company.get("companyId"))) {
                        stations.add(str(s.get("stationId")));
                    }
                }
                company.put("stationIdList", stations);
                out.add(company);
            }
            return out;
        });

        // ---- samples: kept in the base-data tables svc_emp_sample and svc_emp_sample_detail ----
        r.put("/v1/sample/insertSample", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> sample = c.json("sampleKey");
            List<?> details = Store.GSON.fromJson(c.param("sampleDetailKey").isEmpty() ? "[]" : c.param("sampleDetailKey"), List.class);
            checkSample(sample, details);
            for (Map<String, Object> s : table("svc_emp_sample")) {
                if (same(s.get("empId"), sample.get("empId")) && same(s.get("storageLocationId"), sample.get("storageLocationId"))
                        && same(s.get("sampleName"), sample.get("sampleName"))) {
                    throw new Refusal(210, "样章名称已经存在");
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("empSampleId", nextId(table("svc_emp_sample"), "empSampleId", 501));
            row.put("companyId", sample.get("companyId") == null ? str(user.get("serviceCompanyId")) : sample.get("companyId"));
            row.put("empId", sample.get("empId") == null ? user.get("empId") : sample.get("empId"));
            row.put("storageLocationId", sample.get("storageLocationId"));
            row.put("sampleName", sample.get("sampleName"));
            row.put("updateTime", now());
            table("svc_emp_sample").add(row);
            return sampleAnswer(row, details);
        });
        r.put("/v1/sample/updateSample", c -> {
            Backend.session(c);
            Map<String, Object> sample = c.json("sampleKey");
            List<?> details = Store.GSON.fromJson(c.param("sampleDetailKey").isEmpty() ? "[]" : c.param("sampleDetailKey"), List.class);
            checkSample(sample, details);
            Map<String, Object> row = sample(sample.get("empSampleId"));
            row.put("sampleName", sample.get("sampleName"));
            row.put("updateTime", now());
            table("svc_emp_sample_detail").removeIf(d -> same(d.get("sampleId"), row.get("empSampleId")));
            return sampleAnswer(row, details);
        });
        r.put("/v1/sample/deleteSample", c -> {
            Backend.session(c);
            Map<String, Object> row = sample(c.param("sampleId"));
            table("svc_emp_sample").remove(row);
            table("svc_emp_sample_detail").removeIf(d -> same(d.get("sampleId"), row.get("empSampleId")));
            return "";
        });
        registerSpecialTasks(r);
    }

    /**
     * Special tasks: a task's households (userLevelTaskDetails) are free until an employee plans one
     * (empId, personalPlanState 1, planTime); the device then downloads it (catchSpecialPlans). A visit
     * that finds nobody, a refusal or a cancelled plan is kept and takes the household off the plan.
     */
    private static void registerSpecialTasks(Map<String, Route> r) {
        r.put("/ssc/v1/specialtask/list", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> t : db().where("specialTasks", "companyId", user.get("serviceCompanyId"))) {
                int num = 0, planned = 0, finished = 0;
                for (Map<String, Object> d : db().where("userLevelTaskDetails", "specialTaskId", t.get("specialTaskId"))) {
                    if (open(d, user)) {
                        num++;
                        planned += mine(d, user) && same(d.get("personalPlanState"), 1) ? 1 : 0;
                        finished += mine(d, user) && same(d.get("specialOrderStatus"), 1) ? 1 : 0;
                    }
                }
                Map<String, Object> task = new LinkedHashMap<>();
                task.put("specialTaskId", t.get("specialTaskId"));
                task.put("taskName", t.get("taskName"));
                task.put("taskStartTime", str(millis(t.get("taskStartTime"))));
                task.put("taskEndTime", str(millis(t.get("taskEndTime"))));
                task.put("taskLabel", str(t.get("taskLabel")));
                task.put("taskNum", num);
                task.put("taskPlanNum", planned);
                task.put("taskFinishNum", finished);
                task.put("remark", str(t.get("remark")));
                task.put("taskType", t.get("taskType"));
                tasks.add(task);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("taskList", tasks);
            return out;
        });
        // households of the user not yet on the device (the device sends what it holds)
        Route quantity = c -> {
            Map<String, Object> user = Backend.session(c);
            List<String> have = new ArrayList<>();
            for (Object o : (List<?>) Store.GSON.fromJson(c.param("datailList").isEmpty() ? "[]" : c.param("datailList"), List.class)) {
                have.add(str(o instanceof Map ? ((Map<?, ?>) o).get("userLevelTaskDetailId") : o));
            }
            int n = 0;
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
                n += have.contains(str(d.get("userLevelTaskDetailId"))) ? 0 : 1;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("quantity", n);
            return out;
        };
        r.put("/v1/special/taskDetailQuantity", quantity);
        r.put("/ssc/v1/specialtask/detail", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> task = db().first("specialTasks", "specialTaskId", c.param("specialTaskId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Map<String, Object>> communities = new LinkedHashMap<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "specialTaskId", c.param("specialTaskId"))) {
                if (!open(d, user) || !matches(c, "communityId", d.get("communityId")) || !matches(c, "buildingName", d.get("building"))
                        || !matches(c, "unitName", d.get("houseUnit")) || !matches(c, "roomNo", d.get("roomNo"))
                        || !str(d.get("serveAddr")).contains(c.param("serveAddr"))) {
                    continue;
                }
                boolean finished = same(d.get("specialOrderStatus"), 1);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("userLevelTaskId", d.get("userLevelTaskDetailId"));
                row.put("userLevelTaskIdList", java.util.Collections.singletonList(d.get("userLevelTaskDetailId")));
                row.put("specialTaskId", d.get("specialTaskId"));
                row.put("cityId", (long) num(user.get("cityId")));
                row.put("serveAddr", d.get("serveAddr"));
                row.put("taskDetailClass", task == null ? null : task.get("taskDetailClass"));
                row.put("personalPlanState", (long) num(d.get("personalPlanState")));
                row.put("taskNum", 1);
                row.put("taskFinishNum", finished ? 1 : 0);
                row.put("taskPlanNum", same(d.get("personalPlanState"), 1) ? 1 : 0);
                row.put("planTime", d.get("planTime") == null ? "" : str(millis(d.get("planTime"))));
                row.put("overTimeFlag", d.get("planTime") != null && millis(d.get("planTime")) < today() && !finished ? 1 : 0);
                row.put("tags", new ArrayList<String>());
                row.put("isUrgent", "0");
                row.put("selectFlag", !finished);
                rows.add(row);
                Map<String, Object> community = communities.computeIfAbsent(str(d.get("communityId")), k -> {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("communityId", d.get("communityId"));
                    one.put("communityName", communityName(d.get("communityId")));
                    one.put("buildingList", new ArrayList<Map<String, Object>>());
                    return one;
                });
                Map<String, Object> building = new LinkedHashMap<>();
                building.put("buildingName", d.get("building"));
                list(community, "buildingList").add(building);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("taskInfo", rows);
            out.put("filterData", new ArrayList<>(communities.values()));
            out.put("grabOrder", 0);
            return out;
        });
        // the days the user already has plans on, marked in the date picker
        r.put("/ssc/v1/specialtask/plandays", c -> {
            Map<String, Object> user = Backend.session(c);
            List<String> days = new ArrayList<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
                String day = d.get("planTime") == null ? "" : Store.day(millis(d.get("planTime")));
                if (same(d.get("personalPlanState"), 1) && !day.isEmpty() && !days.contains(day)) {
                    days.add(day);
                }
            }
            java.util.Collections.sort(days);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("planDays", days);
            return out;
        });
        r.put("/ssc/v1/specialtask/plan", c -> {
            Map<String, Object> user = Backend.session(c);
            long day;
            try {
                day = new SimpleDateFormat("yyyy-M-d").parse(c.param("planTime")).getTime();
            } catch (java.text.ParseException e) {
                throw new Refusal(210, "请选择计划日期");
            }
            if (day < today()) {
                throw new Refusal(210, "计划日期不能早于今天");
            }
            List<Map<String, Object>> chosen = households(c.param("taskId"), user);
            for (Map<String, Object> d : chosen) {
                if (same(d.get("specialOrderStatus"), 1)) {
                    throw new Refusal(210, d.get("serveAddr") + "已完成，不能安排计划");
                }
            }
            List<Object> planned = new ArrayList<>();
            for (Map<String, Object> d : chosen) {
                d.put("empId", user.get("empId"));
                d.put("personalPlanState", 1L);
                d.put("planTime", day + 9 * 3600000L);
                planned.add(d.get("userLevelTaskDetailId"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("planList", planned);
            return out;
        });
        // the plan is given up: the households go back to the task's list for anyone to plan
        Route giveBack = c -> {
            Map<String, Object> user = Backend.session(c);
            String ids = c.param("jsonData").isEmpty() ? c.param("userLevelTaskDetailId") : c.param("jsonData");
            for (Map<String, Object> d : households(ids, user)) {
                if (!mine(d, user)) {
                    throw new Refusal(210, "该任务不在您的计划中");
                }
                d.put("empId", null);
                d.put("personalPlanState", 0L);
                d.put("planTime", null);
                if (!c.param("remark").isEmpty()) {
                    d.put("cancelReason", c.param("remark"));
                }
            }
            return "";
        };
        r.put("/ssc/v1/specialtask/cancelPlanToDistribution", giveBack);
        r.put("/ssc/v1/plan/cancel", giveBack);
        r.put("/ssc/v1/plan/list", c -> {
            Map<String, Object> user = Backend.session(c);
            int days = Math.max(1, (int) num(c.param("days").isEmpty() ? "7" : c.param("days")));
            Map<String, Map<String, Object>> byDay = new java.util.TreeMap<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
                long at = millis(d.get("planTime"));
                if (!same(d.get("personalPlanState"), 1) || at < today() || at >= today() + days * 86400000L) {
                    continue;
                }
                Map<String, Object> day = byDay.computeIfAbsent(Store.day(at), k -> {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("planTime", k);
                    one.put("countAll", 0);
                    one.put("planned", 0);
                    return one;
                });
                day.put("countAll", (int) num(day.get("countAll")) + 1);
                day.put("planned", (int) num(day.get("planned")) + (same(d.get("specialOrderStatus"), 1) ? 1 : 0));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("planList", new ArrayList<>(byDay.values()));
            return out;
        });
        r.put("/ssc/v1/plan/info", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
                if (same(d.get("personalPlanState"), 1) && Store.day(millis(d.get("planTime"))).equals(c.param("date"))) {
                    Map<String, Object> task = db().first("specialTasks", "specialTaskId", d.get("specialTaskId"));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", str(d.get("name")));
                    row.put("serveAddr", str(d.get("serveAddr")));
                    row.put("personalPlanState", (long) num(d.get("personalPlanState")));
                    row.put("taskType", task == null ? 0 : task.get("taskType"));
                    row.put("userLevelTaskDetailId", d.get("userLevelTaskDetailId"));
                    rows.add(row);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("planInfo", rows);
            return out;
        });

        // ---- at the door: nobody home, refused, technical means ----
        r.put("/ssc/v1/specialtask/notmetCountByUserLevelTaskDetailId", c -> {
            Backend.session(c);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("num", db().where("specialNotmetRecords", "userLevelTaskDetailId", c.param("userLevelTaskDetailId")).size());
            data.put("opportunity", 3);
            data.put("month", java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1);
            data.put("flag", "false");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("data", data);
            return out;
        });
        r.put("/ssc/v1/specialtask/notService", c -> visit(c, "notmet"));
        r.put("/ssc/v1/specialtask/refuseService", c -> visit(c, "refused"));
        r.put("/ssc/v1/specialtask/refuseChangeService", c -> visit(c, "refusedChange"));
        r.put("/ssc/v1/specialtask/skillService", c -> visit(c, "skill"));
    }

    /**
     * A special task's order is made on the phone, under the phone's id: the stand-in takes it in at the first call that
     * carries it (the material check before the pay choice, the pay method, the order sync), for the user's own
     * household; once synced done (6, 7) the household is finished with it. Registered last, around the order paths.
     */
    static void specialOrders(Map<String, Route> r) {
        for (String path : java.util.Arrays.asList("/v1/order/materialCheck", "/v1/order/choosePayMethod", "/v1/order/choosePayMethod/*",
                "/work/orders/action/sync")) {
            Route order = r.get(path);
            r.put(path, c -> {
                Map<String, Object> info = c.param("workOrderInfo").isEmpty() ? castMap((Map<?, ?>) c.json("choosePayMethodReq").get("workOrderInfo")) : c.json("workOrderInfo");
                Object id = info == null || info.get("workOrderId") == null ? c.param("workOrderId") : info.get("workOrderId");
                Map<String, Object> d = info == null ? null : db().first("userLevelTaskDetails", "userLevelTaskDetailId", info.get("userLevelTaskDetailId"));
                synchronized (db()) {
                    if (d != null && mine(d, Backend.session(c)) && db().first("workOrders", "workOrderId", id) == null) {
                        Map<String, Object> o = new LinkedHashMap<>();
                        o.put("workOrderId", (long) num(id));
                        o.put("workOrderNo", info.get("workOrderNo"));
                        o.put("userLevelTaskDetailId", d.get("userLevelTaskDetailId"));
                        o.put("empId", d.get("empId"));
                        o.put("companyId", d.get("companyId"));
                        o.put("stationId", d.get("stationId"));
                        o.put("housePropertyId", d.get("housePropertyId"));
                        o.put("orderStatus", 4L);
                        db().add("workOrders", o);
                    }
                }
                Object out = order.answer(c);
                Map<String, Object> o = db().first("workOrders", "workOrderId", id);
                if (d != null && o != null && same(o.get("userLevelTaskDetailId"), d.get("userLevelTaskDetailId")) && num(o.get("orderStatus")) >= 6) {
                    d.put("specialOrderStatus", 1L);
                    d.put("workOrderId", o.get("workOrderId"));
                    d.put("finishTime", System.currentTimeMillis());
                }
                return out;
            });
        }
    }

    /** A visit kept with its photos; the household leaves the plan (nobody home) or is closed (refused). */
    private static Object visit(Call c, String kind) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Object sent = Store.GSON.fromJson(c.param("jsonData").isEmpty() ? "null" : c.param("jsonData"), Object.class);
        List<?> records = sent instanceof List ? (List<?>) sent : sent == null ? new ArrayList<>() : java.util.Collections.singletonList(sent);
        if (records.isEmpty()) {
            throw new Refusal(210, "请拍摄到访照片");
        }
        for (Object o : records) {
            Map<?, ?> rec = (Map<?, ?>) o;
            Map<String, Object> d = db().first("userLevelTaskDetails", "userLevelTaskDetailId", rec.get("userLevelTaskDetailId"));
            if (d == null || !mine(d, user)) {
                throw new Refusal(210, "该任务不在您的计划中");
            }
            Map<String, Object> kept = new LinkedHashMap<>(castMap(rec));
            kept.put("kind", kind);
            kept.put("empId", user.get("empId"));
            kept.put("notmetRecordImg", c.param("notmetRecordImg"));
            kept.put("skillMannerImg", c.param("skillMannerImg"));
            kept.put("time", System.currentTimeMillis());
            db().add("specialNotmetRecords", kept);
            if (kind.equals("notmet")) {
                d.put("notmetRecordNum", (long) num(d.get("notmetRecordNum")) + 1);
                d.put("personalPlanState", 0L);
                d.put("planTime", null);
            } else {
                d.put("specialOrderStatus", 2L);
                d.put("canNotGetReason", str(rec.get("remark")));
            }
        }
        return "";
    }

    /** Households whose details name the user, or that nobody has planned yet. */
    private static boolean open(Map<String, Object> d, Map<String, Object> user) {
        return d.get("empId") == null || mine(d, user);
    }

    private static boolean mine(Map<String, Object> d, Map<String, Object> user) {
        return same(d.get("empId"), user.get("empId"));
    }

    private static boolean matches(Call c, String param, Object value) {
        return c.param(param).isEmpty() || same(c.param(param), value);
    }

    /** The households of "#"-joined ids that the user may plan (free or already the user's). */
    private static List<Map<String, Object>> households(String ids, Map<String, Object> user) throws Refusal {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split("#")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> d = db().first("userLevelTaskDetails", "userLevelTaskDetailId", id.trim());
            if (d == null || !open(d, user)) {
                throw new Refusal(210, "任务已被他人计划");
            }
            out.add(d);
        }
        if (out.isEmpty()) {
            throw new Refusal(210, "请选择任务");
        }
        return out;
    }

    private static String communityName(Object communityId) {
        for (Map<String, Object> row : table("svc_community")) {
            if (same(row.get("communityId"), communityId)) {
                return str(row.get("communityName"));
            }
        }
        return "";
    }

    private static long today() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** How many of the downloaded households have no customer (master data) to go with them. */
    static int withoutMaster(List<Map<String, Object>> details) {
        int n = 0;
        for (Map<String, Object> d : details) {
            boolean found = false;
            for (Map<String, Object> customer : db().list("customers")) {
                for (Object h : (List<?>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                    found |= same(((Map<?, ?>) h).get("housePropertyId"), d.get("housePropertyId"));
                }
            }
            n += found ? 0 : 1;
        }
        return n;
    }

    // ---- helpers ----

    /** A base-data table's rows (what the first download hands out). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> table(String name) {
        Map<String, Object> base = db().map("basedata");
        synchronized (db()) {
            Object rows = base.get(name);
            if (!(rows instanceof List)) {
                rows = new ArrayList<Map<String, Object>>();
                base.put(name, rows);
            }
            return (List<Map<String, Object>>) rows;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> in, String key) {
        return (List<Map<String, Object>>) in.get(key);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(Map<String, Object> in) {
        return (List<Map<String, Object>>) in.get("materials");
    }

    /** The values of a JSON array parameter as text (["21"] or [21]). */
    private static List<String> ids(String json) {
        List<String> out = new ArrayList<>();
        if (json.trim().startsWith("[")) {
            for (Object o : (List<?>) Store.GSON.fromJson(json, List.class)) {
                out.add(str(o));
            }
        }
        return out;
    }

    private static Map<String, Object> material(Object materialId) {
        for (Map<String, Object> m : table("material_info")) {
            if (same(m.get("materialId"), materialId)) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> stock(Map<String, Object> storage) {
        return (Map<String, Object>) storage.get("stock");
    }

    private static Map<String, Object> stockRow(Object location, Object materialId) {
        for (Map<String, Object> row : table("material_stock_inventory")) {
            if (same(row.get("storageLocationId"), location) && same(row.get("materialId"), materialId)) {
                return row;
            }
        }
        return null;
    }

    /** What a location holds of a material: a station storage's stock, or an employee's row. */
    private static double stockAt(Object location, Object materialId) {
        for (Map<String, Object> s : db().where("materialStorages", "storageLocationId", location)) {
            return num(stock(s).get(str(materialId)));
        }
        Map<String, Object> row = stockRow(location, materialId);
        return row == null ? 0 : num(row.get("stockCount"));
    }

    /** A supplying location: a station storage, or the employee whose stock row is there. */
    private static Map<String, Object> storage(Object location) {
        Map<String, Object> s = db().first("materialStorages", "storageLocationId", location);
        if (s != null) {
            return s;
        }
        for (Map<String, Object> row : table("material_stock_inventory")) {
            if (same(row.get("storageLocationId"), location)) {
                Map<String, Object> u = db().first("users", "empId", row.get("empId"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("storageLocationId", location);
                out.put("empId", row.get("empId"));
                out.put("stationId", row.get("stationId"));
                out.put("stockName", u == null ? "" : u.get("empName"));
                return out;
            }
        }
        return null;
    }

    /** The employee's own storage location: the station storage row naming the employee, else the employee id. */
    private static Object ownLocation(Object empId) {
        for (Map<String, Object> s : table("svc_station_storage")) {
            if (same(s.get("empId"), empId)) {
                return s.get("storageLocationId");
            }
        }
        return empId;
    }

    private static Map<String, Object> group(Map<String, Object> storage, int storageType) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("serviceCompanyId", storage.get("serviceCompanyId"));
        g.put("storageLocationId", storage.get("storageLocationId"));
        g.put("stockName", storage.get("stockName"));
        g.put("stationId", storage.get("stationId"));
        g.put("storageType", storageType);
        g.put("materialInventoryList", new ArrayList<Map<String, Object>>());
        return g;
    }

    private static void addItem(Map<String, Object> group, Map<String, Object> storage, String materialId, double count, int inventoryId, String keyword) {
        Map<String, Object> info = material(materialId);
        if (info == null || count <= 0 || !(keyword.isEmpty() || str(info.get("materialName")).contains(keyword) || str(info.get("materialNo")).contains(keyword))) {
            return;
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("stockInventoryId", inventoryId);
        item.put("stockName", storage.get("stockName"));
        item.put("stationId", storage.get("stationId"));
        item.put("serviceCompanyId", storage.get("serviceCompanyId"));
        item.put("materialId", materialId);
        item.put("materialName", info.get("materialName"));
        item.put("materialNo", info.get("materialNo"));
        item.put("storageType", group.get("storageType"));
        item.put("unitName", info.get("unitName"));
        item.put("empId", storage.get("empId"));
        item.put("empName", storage.get("empName"));
        item.put("stockCount", count);
        item.put("applyCount", 0);
        item.put("storageLocationId", storage.get("storageLocationId"));
        item.put("decimalScale", (int) num(info.get("decimalScale")));
        list(group, "materialInventoryList").add(item);
    }

    private static void addIfAny(List<Map<String, Object>> out, Map<String, Object> group) {
        if (!list(group, "materialInventoryList").isEmpty()) {
            out.add(group);
        }
    }

    private static void stockCounts(List<Map<String, Object>> out, Map<String, Object> storage, List<String> wanted) {
        for (String id : wanted) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("stationId", str(storage.get("stationId")));
            row.put("materialId", id);
            row.put("stockCount", num(stock(storage).get(id)));
            row.put("serviceCompanyId", str(storage.get("serviceCompanyId")));
            out.add(row);
        }
    }

    private static long nextId(String collection, String field, long first) {
        return nextId(db().list(collection), field, first);
    }

    private static synchronized long nextId(List<Map<String, Object>> rows, String field, long first) {
        long next = first;
        for (Map<String, Object> row : rows) {
            next = Math.max(next, (long) num(row.get(field)) + 1);
        }
        return next;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The user's page of applications where the field names the user, newest first. */
    private static Map<String, Object> applies(Call c, String field) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        List<Map<String, Object>> mine = new ArrayList<>(db().where("materialApplies", field, user.get("empId")));
        mine.sort((a, b) -> Long.compare(millis(b.get("applyTime")), millis(a.get("applyTime"))));
        int size = 10;
        int page = Math.max(1, (int) num(c.param("pageNum")));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            rows.add(summary(mine.get(i), field.equals("supplyEmpId")));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", rows);
        out.put("pageSize", size);
        return out;
    }

    private static Map<String, Object> summary(Map<String, Object> a, boolean toMe) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"applySecondmentId", "applyEmpId", "applyLocationId", "supplyEmpId", "supplyLocationId", "status"}) {
            out.put(k, a.get(k));
        }
        out.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis(a.get("applyTime")))));
        out.put("statusValue", STATUS[(int) num(a.get("status"))]);
        // to the supplier the row names who asks; to the applicant, where it comes from
        out.put("storageLocationName", toMe ? a.get("applyEmpName") + "的申领" : a.get("storageLocationName"));
        out.put("createTime", a.get("applyTime"));
        return out;
    }

    private static Map<String, Object> apply(Call c, String field) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> a = db().first("materialApplies", "applySecondmentId", c.param("applySecondmentId"));
        if (a == null || !same(a.get(field), user.get("empId"))) {
            throw new Refusal(210, "申领单不存在");
        }
        return a;
    }

    private static void move(Map<String, Object> a, int from, int to) throws Refusal {
        if (!same(a.get("status"), from)) {
            throw new Refusal(300, "申领单状态已变更");
        }
        a.put("status", (long) to);
    }

    /**
     * The application with its lines; each line names the viewer's own stock row of the material: the
     * supplier's, to take from, or the applicant's, to receive into (a new row's id is fixed here).
     */
    private static Map<String, Object> detail(Map<String, Object> a, boolean supplier) {
        Map<String, Object> out = summary(a, supplier);
        out.put("stationId", a.get(supplier ? "supplyStationId" : "applyStationId"));
        out.put("applyStationId", str(a.get("applyStationId")));
        out.put("supplyStationId", str(a.get("supplyStationId")));
        out.put("applyEmpName", a.get("applyEmpName"));
        Object location = a.get(supplier ? "supplyLocationId" : "applyLocationId");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> line : lines(a)) {
            Map<String, Object> info = material(line.get("materialId"));
            Map<String, Object> row = stockRow(location, line.get("materialId"));
            if (row == null && line.get("receiveInventoryId") == null) {
                List<Map<String, Object>> taken = new ArrayList<>(table("material_stock_inventory"));
                for (Map<String, Object> other : db().list("materialApplies")) {
                    for (Map<String, Object> l : lines(other)) {
                        Map<String, Object> id = new LinkedHashMap<>();
                        id.put("stockInventoryId", l.get("receiveInventoryId"));
                        taken.add(id);
                    }
                }
                line.put("receiveInventoryId", nextId(taken, "stockInventoryId", 1));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("materialId", line.get("materialId"));
            item.put("materialName", info == null ? "" : info.get("materialName"));
            item.put("materialNo", info == null ? "" : info.get("materialNo"));
            item.put("unitName", info == null ? "" : info.get("unitName"));
            item.put("decimalScale", info == null ? 0 : (int) num(info.get("decimalScale")));
            item.put("applyCount", num(line.get("applyCount")));
            item.put("actualCount", num(line.get("actualCount")));
            item.put("stockCount", supplier ? stockAt(location, line.get("materialId")) : row == null ? 0 : num(row.get("stockCount")));
            item.put("empId", a.get("applyEmpId"));
            item.put("stockInventoryId", row != null ? row.get("stockInventoryId") : line.get("receiveInventoryId"));
            item.put("storageLocationId", location);
            items.add(item);
        }
        out.put("materialInventoryList", items);
        return out;
    }

    private static Map<String, Object> reclaim(Call c) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> rc = db().first("materialReclaims", "reclaimId", c.param("reclaimId"));
        if (rc == null || !same(rc.get("empId"), user.get("empId"))) {
            throw new Refusal(210, "回收单不存在");
        }
        return rc;
    }

    private static void checkSample(Map<String, Object> sample, List<?> details) throws Refusal {
        if (str(sample.get("sampleName")).trim().isEmpty()) {
            throw new Refusal(210, "请输入样章名称");
        }
        if (details.isEmpty()) {
            throw new Refusal(210, "请添加样章物料");
        }
    }

    private static Map<String, Object> sample(Object empSampleId) throws Refusal {
        for (Map<String, Object> s : table("svc_emp_sample")) {
            if (same(s.get("empSampleId"), empSampleId)) {
                return s;
            }
        }
        throw new Refusal(210, "样章不存在");
    }

    /** Keeps the sample's details and answers the sample as the app stores it (EmpSamplePro). */
    private static Map<String, Object> sampleAnswer(Map<String, Object> sample, List<?> details) {
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Object d : details) {
            Map<?, ?> item = (Map<?, ?>) d;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sampleDetailId", nextId(table("svc_emp_sample_detail"), "sampleDetailId", 601));
            row.put("sampleId", sample.get("empSampleId"));
            row.put("materialId", str(item.get("materialId")));
            row.put("empId", sample.get("empId"));
            row.put("amount", num(item.get("amount")));
            row.put("storageLocationId", str(item.get("storageLocationId")));
            row.put("serviceCompanyId", sample.get("companyId"));
            row.put("stationId", str(item.get("stationId")));
            row.put("updateTime", sample.get("updateTime"));
            table("svc_emp_sample_detail").add(row);
            kept.add(copy(new LinkedHashMap<>(castMap(item))));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("svcEmpSamplePo", copy(sample));
        out.put("sampleDetailList", kept);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Map<?, ?> m) {
        return (Map<String, Object>) m;
    }
}
