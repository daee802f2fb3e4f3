// Backend stand-in: the paths the app calls, each answered from the Store and the request's parameters.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.day;
import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Order status codes are the app's OrderStatus: 1 accepted (in the task pool), 2 dispatched, 3 set off,
 * 4 serving, 5 awaiting payment, 6 done without rating, 7 done, 8 cancelled.
 */
class Routes {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- start: login mode, image code, login, version, splash image ----
        r.put("/v1/empinfo/getLoginModel", c -> str(db().map("settings").get("loginModel")));
        r.put("/v1/empinfo/getLogonVerifyCodeImg", c -> Backend.newImageCode());
        Route sendCode = c -> {
            Map<String, Object> user = user(c.param("logonName"));
            if (user == null) {
                throw new Refusal(210, "用户不存在");
            }
            Backend.newSmsCode(c.param("logonName"));
            return "";
        };
        r.put("/v1/empinfo/empLogonSendVerifyCode", sendCode);
        r.put("/v1/empinfo/IAMLogonSendVerifyCode", sendCode);
        r.put("/v1/empinfo/empLogonByVerifyCode", c -> {
            String name = c.param("logonName");
            Backend.checkLock(name);
            if (!Backend.checkImageCode(c.param("verifyCodeKey"), c.param("verifyCode"))) {
                throw Backend.failedLogin(name, "图形验证码错误");
            }
            Map<String, Object> user = user(name);
            if (user == null || !Backend.takeSmsCode(name, c.param("mobileVerifyCode"))) {
                throw Backend.failedLogin(name, "验证码错误");
            }
            return login(c, name, user);
        });
        Route byPassword = c -> {
            String name = c.param("logonName");
            Backend.checkLock(name);
            if (!Backend.checkImageCode(c.param("verifyCodeKey"), c.param("verifyCode"))) {
                throw Backend.failedLogin(name, "图形验证码错误");
            }
            Map<String, Object> user = user(name);
            // the stand-in holds no private key: a password is checked as sent
            if (user == null || c.param("password").isEmpty() || !same(user.get("password"), c.param("password"))) {
                throw Backend.failedLogin(name, "用户名或密码错误");
            }
            if (!c.param("mobileVerifyCode").isEmpty() && !Backend.takeSmsCode(name, c.param("mobileVerifyCode"))) {
                throw Backend.failedLogin(name, "验证码错误");
            }
            return login(c, name, user);
        };
        r.put("/v1/empinfo/empLogon", byPassword);
        r.put("/v1/empinfo/empLogonByItCode", byPassword);
        r.put("/v1/profiles/selectVersion", c -> {
            long have = (long) num(c.param("version"));
            Map<String, Object> latest = null;
            boolean force = false;
            for (Map<String, Object> v : db().list("versions")) {
                if (latest == null || num(v.get("internalVersionNo")) > num(latest.get("internalVersionNo"))) {
                    latest = v;
                }
                force |= num(v.get("internalVersionNo")) > have && "1".equals(str(v.get("forceUpdateFlag")));
            }
            Map<String, Object> out = latest == null ? new LinkedHashMap<>() : copy(latest);
            boolean newer = latest != null && num(latest.get("internalVersionNo")) > have;
            out.put("haveNew", newer ? "1" : "0");
            out.put("forceUpdateFlag", force ? "1" : "0");
            return out;
        });
        r.put("/v1/ultimate/getStartImg", c -> {
            Map<String, Object> user = Backend.sessionOrNull(c);
            long now = System.currentTimeMillis();
            for (Map<String, Object> img : db().list("startImages")) {
                boolean mine = user == null || img.get("companyId") == null || same(img.get("companyId"), user.get("serviceCompanyId"));
                if (mine && millis(img.get("validFrom")) <= now && now <= millis(img.get("validTo"))) {
                    return pick(img, "svcUltimateStarId", "openPhoto", "openPhotoContentUrl");
                }
            }
            throw new Refusal(210, "暂无启动图片");
        });
        r.put("/v1/server/info/time", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("serverTime", System.currentTimeMillis());
            return out;
        });

        // ---- first download ----
        // catchBasicData (Home's daily check) sends no table names: all tables, as the first download gets them
        Route basicData = c -> {
            Map<String, Object> user = Backend.session(c);
            Set<String> wanted = new HashSet<>();
            for (String t : c.param("tableName").split(",")) {
                if (!t.trim().isEmpty()) {
                    wanted.add(t.trim());
                }
            }
            Map<String, Object> out = tables("basedata", user, wanted);
            out.put("updateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return out;
        };
        r.put("/v1/basicdata/downLoadBasicData", basicData);
        r.put("/v1/basicdata/catchBasicData", basicData);
        r.put("/amr/v1/app/meterReadingPlan/downloadBaseData", c -> tables("meterReadingData", Backend.session(c), new HashSet<>()));
        r.put("/v1/order/multiDownload", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : mine(user)) {
                int status = (int) num(o.get("orderStatus"));
                if (status >= 2 && status <= 5 && (c.param("bookDate").isEmpty() || day(millis(o.get("bookStartTime"))).equals(c.param("bookDate")))) {
                    orders.add(withMasterData(o));
                    markDownloaded(user, o);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderList", orders);
            return Backend.encrypt(out);
        });
        r.put("/v1/special/catchSpecialPlans", c -> {
            Map<String, Object> user = Backend.session(c);
            Set<String> have = new HashSet<>();
            for (Object o : (List<?>) Store.GSON.fromJson(c.param("datailList").isEmpty() ? "[]" : c.param("datailList"), List.class)) {
                have.add(str(o instanceof Map ? ((Map<?, ?>) o).get("userLevelTaskDetailId") : o));
            }
            List<Map<String, Object>> details = new ArrayList<>();
            List<Map<String, Object>> tasks = new ArrayList<>();
            List<Map<String, Object>> masters = new ArrayList<>();
            Set<String> taskIds = new HashSet<>();
            Set<String> customerIds = new HashSet<>();
            for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
                if (have.contains(str(d.get("userLevelTaskDetailId")))) {
                    continue;
                }
                details.add(copy(d));
                Map<String, Object> task = db().first("specialTasks", "specialTaskId", d.get("specialTaskId"));
                if (task != null && taskIds.add(str(task.get("specialTaskId")))) {
                    tasks.add(copy(task));
                }
                Map<String, Object> customer = customerOfHouse(d.get("housePropertyId"));
                if (customer != null && customerIds.add(str(customer.get("customerId")))) {
                    masters.add(Map.<String, Object>of("masterData", copy(customer)));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("userLevelTaskDetailList", details);
            out.put("specialTaskList", tasks);
            out.put("masterDataList", masters);
            out.put("failedCount", RoutesMaterials.withoutMaster(details));
            return Backend.encrypt(out);
        });
        r.put("/v1/basicdata/getStandardOperateFlowData", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : db().list("operateFlows")) {
                if (same(f.get("serviceCompanyId"), user.get("serviceCompanyId"))) {
                    out.add(copy(f));
                }
            }
            return out;
        });

        // ---- home: header, daily tab, task pool ----
        r.put("/amr/v1/app/meterReadingPlan/queryEmpSecState", c -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("secState", Backend.session(c).get("secState"));
            return out;
        });
        // the user's meter plans for the day asked (jsonData {planDate, type}; type is the plan status)
        r.put("/amr/v1/app/meterReadingPlan/queryReadMeterPlaned", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("jsonData");
            List<Map<String, Object>> plans = new ArrayList<>();
            List<Map<String, Object>> all = db().where("meterPlans", "empId", user.get("empId"));
            // and the meter reader's tasks of the first download, once planned
            all.addAll(RoutesMeter.of(user));
            for (Map<String, Object> p : all) {
                boolean onDay = str(vo.get("planDate")).isEmpty() || day(millis(p.get("empPlanDate"))).equals(str(vo.get("planDate")));
                if (onDay && (str(vo.get("type")).isEmpty() || same(p.get("empPlanStatus"), vo.get("type")))) {
                    Map<String, Object> plan = copy(p);
                    plan.put("empPlanDate", day(millis(p.get("empPlanDate"))));
                    plan.put("planReadMeterDate", day(millis(p.get("planReadMeterDate"))));
                    plans.add(plan);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("meterPlanList", plans);
            out.put("totalCount", plans.size());
            return out;
        });
        r.put("/amr/v1/app/onlineCompany/query", c -> {
            return company(Backend.session(c)).get("meterReading");
        });
        r.put("/v1/homepage/todayServeStatistic", c -> todayStatistic(Backend.session(c)));
        r.put("/v1/businessOpportunity/summarize", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Map<String, Object>> byClass = new LinkedHashMap<>();
            // the houses the app sends (houseInfo: its list's houses), by source house code
            Set<String> houses = new HashSet<>();
            for (Object h : (List<?>) Store.GSON.fromJson(c.param("houseInfo").isEmpty() ? "[]" : c.param("houseInfo"), List.class)) {
                houses.add(str(((Map<?, ?>) h).get("sourceHouseCodeNo")));
            }
            for (Map<String, Object> b : db().where("businessOpportunities", "companyId", user.get("serviceCompanyId"))) {
                if (!houses.contains(str(b.get("sourceHouseCodeNo")))) {
                    continue;
                }
                String name = str(b.get("recommendClassName"));
                Map<String, Object> group = byClass.computeIfAbsent(name, k -> {
                    Map<String, Object> g = new LinkedHashMap<>();
                    g.put("recommendClassName", k);
                    g.put("recommendDetailDTOList", new ArrayList<Map<String, Object>>());
                    return g;
                });
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("recommendDetailDTOList");
                list.add(pick(b, "sourceHouseCodeNo", "contactsName", "contactsMobile", "address", "reason"));
                group.put("recommendCount", list.size());
            }
            return new ArrayList<>(byClass.values());
        });
        r.put("/v1/companyConfig/allConfig", c -> company(Backend.session(c)).get("paymentConfig"));
        r.put("/v1/emp/getGrowthScore", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("authState", str(user.get("growthAuthState")));
            out.put("score", str(user.get("growthScore")));
            return out;
        });
        // the switches as the login gave them (UserBean.setWholeSwitchSetting reads them again)
        r.put("/v1/moduleShow/allToggle", c -> Backend.session(c).get("wholeSwitchSetting"));
        r.put("/v1/order/selectGtasksCount", c -> {
            Map<String, Object> user = Backend.session(c);
            String date = c.param("bookStartTime");
            int count = 0;
            for (Map<String, Object> o : mine(user)) {
                if (same(o.get("orderStatus"), 2) && !downloaded(user, o)
                        && (date.isEmpty() || day(millis(o.get("bookStartTime"))).equals(date.length() > 10 ? date.substring(0, 10) : date))) {
                    count++;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("gtasksCount", count);
            return out;
        });
        r.put("/v1/order/orderGoto", c -> {
            Map<String, Object> o = ownOrder(c, c.param("workOrderId"));
            move(o, 2, 3, "departTime");
            return "";
        });
        r.put("/v1/order/orderService", c -> {
            Map<String, Object> o = ownOrder(c, c.param("workOrderId"));
            move(o, 3, 4, "arriveTime");
            o.put("longitude", c.param("longitude"));
            o.put("latitude", c.param("latitude"));
            return "";
        });
        r.put("/v1/order/changeAppointmentOrder", c -> {
            Map<String, Object> vo = c.json("rescheduledOrderVo");
            Map<String, Object> o = ownOrder(c, str(vo.get("workOrderId")));
            Object end = vo.containsKey("expectEndTime") ? vo.get("expectEndTime") : vo.get("expectEndTime ");
            // the details' reschedule sends the picked slot's start alone: the booking keeps its length
            long start = time(str(vo.get("expectBeginTime")).isEmpty() ? str(vo.get("appointmentTime")) : str(vo.get("expectBeginTime")));
            long stop = str(end).isEmpty() ? start + (long) (num(o.get("bookEndTime")) - num(o.get("bookStartTime"))) : time(str(end));
            if (start <= 0 || stop < start) {
                throw new Refusal(210, "预约时间不正确");
            }
            o.put("bookStartTime", start);
            o.put("bookEndTime", stop);
            o.put("planStartServiceTime", start);
            o.put("planEndServiceTime", stop);
            o.put("changeBookCount", (long) num(o.get("changeBookCount")) + 1);
            o.put("changeReason", str(vo.get("chBookReason")));
            return "";
        });
        r.put("/v1/order/isGtasksMax", c -> {
            Map<String, Object> user = Backend.session(c);
            return String.valueOf(claimed(user) < maxGtasks(user));
        });
        r.put("/v1/order/selectGtasksPool", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("taskPoolListVO");
            int page = Math.max(1, (int) num(vo.get("pageNum")));
            int size = Math.max(1, (int) num(vo.get("pageSize")));
            List<Map<String, Object>> pool = pool(user);
            // flag 1: the rescheduled orders only
            pool.removeIf(o -> "1".equals(str(vo.get("flag"))) && num(o.get("changeBookCount")) <= 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(pool.size(), page * size); i++) {
                Map<String, Object> o = pool.get(i);
                Map<String, Object> row = pick(o, "workOrderId", "workOrderNo", "bookStartTime", "bookEndTime", "contactsMobile",
                        "detailAddress", "faultDesc", "community", "serviceClassId", "serviceClassName", "thirdOrderNo", "orderSource",
                        "planStartServiceTime", "planEndServiceTime", "longPeriodType", "surveyOrderFlag", "changeBookCount",
                        "relationStatus", "viewType", "workTaskId", "allToScatteredStatus", "deliverySaleOrderStatus");
                row.put("strDate", day(millis(o.get("bookStartTime"))));
                row.put("getTaskFlag", claimed(user) < maxGtasks(user));
                rows.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("gtasksPool", rows);
            return out;
        });
        r.put("/v1/order/changeCallStatus", c -> {
            Map<String, Object> o = poolOrder(Backend.session(c), c.param("workOrderId"));
            o.put("relationStatus", (long) num(c.param("status")));
            return "";
        });
        r.put("/v1/order/doNotGetGtask", c -> {
            Map<String, Object> user = Backend.session(c);
            poolOrder(user, c.param("workOrderId"));
            Map<String, Object> refusal = new LinkedHashMap<>();
            refusal.put("workOrderId", c.param("workOrderId"));
            refusal.put("empId", user.get("empId"));
            refusal.put("reasonId", c.param("reasonId"));
            refusal.put("reason", c.param("reason"));
            refusal.put("time", System.currentTimeMillis());
            db().add("poolRefusals", refusal);
            return "";
        });
        r.put("/v1/order/taskListTimeTable", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> company = company(user);
            List<Map<String, Object>> schedule = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            int days = (int) num(company.get("bookDays"));
            for (int i = 0; i < days; i++) {
                for (Object slot : company.get("timeSlots") instanceof List ? (List<?>) company.get("timeSlots") : new ArrayList<>()) {
                    String[] span = str(slot).split("-");
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("date", day(day.getTimeInMillis()));
                    s.put("startTime", day(day.getTimeInMillis()) + " " + span[0]);
                    s.put("endTime", day(day.getTimeInMillis()) + " " + (span.length > 1 ? span[1] : span[0]));
                    schedule.add(s);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("schedule", schedule);
            return out;
        });
        r.put("/v1/order/checkLongPeriodExpectEndTime", c -> {
            Map<String, Object> company = company(Backend.session(c));
            long end = (long) num(c.param("expectEndTime"));
            long now = System.currentTimeMillis();
            long limit = now + (long) num(company.get("longPeriodDays")) * 24 * 3600 * 1000;
            if (end < now || end > limit) {
                throw new Refusal(210, "期望完成时间不在可选范围内");
            }
            return "";
        });
        r.put("/v1/order/getGtask", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> vo = c.json("getTaskVO");
            synchronized (db()) {
                Map<String, Object> o = poolOrder(user, str(vo.get("workOrderId")));
                if (claimed(user) >= maxGtasks(user)) {
                    throw new Refusal(210, "已达到抢单上限");
                }
                long start = time(str(vo.get("appointmentStartTime")));
                long end = time(str(vo.get("appointmentEndTime")));
                if (start > 0 && end >= start) {
                    o.put("bookStartTime", start);
                    o.put("bookEndTime", end);
                }
                o.put("empId", user.get("empId"));
                o.put("empName", user.get("empName"));
                o.put("orderStatus", 2L);
                o.put("dispatchTime", System.currentTimeMillis());
                o.put("claimedFromPool", true);
            }
            return "";
        });

        // ---- mine ----
        r.put("/v1/profiles/info", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> out = pick(user, "empName", "headImage", "mobileNo", "empScore");
            int done = 0;
            double money = 0;
            for (Map<String, Object> o : mine(user)) {
                int status = (int) num(o.get("orderStatus"));
                if (status == 6 || status == 7) {
                    done++;
                    money += num(o.get("paidMoney"));
                }
            }
            out.put("serverCount", String.valueOf(done));
            out.put("serverMoney", String.valueOf(money));
            out.put("totalBillCount", String.valueOf(mine(user).size()));
            out.put("sortCount", String.valueOf(rank(user, 0)));
            out.put("totalCash", money);
            return out;
        });
        r.put("/v1/messageCenter/isExistsNewMessage", c -> {
            Map<String, Object> user = Backend.session(c);
            int unread = 0;
            for (Map<String, Object> m : db().where("messages", "empId", user.get("empId"))) {
                if (!same(m.get("readFlag"), 1)) {
                    unread++;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("isExists", unread > 0 ? 1 : 0);
            return out;
        });
        r.put("/v1/empExcitate/getAccountData", c -> {
            Map<String, Object> user = Backend.session(c);
            Calendar month = Calendar.getInstance();
            month.add(Calendar.MONTH, -1);
            String lastMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
            double today = 0;
            double monthSum = 0;
            boolean anyMonth = false;
            for (Map<String, Object> e : db().where("excitations", "empId", c.param("empId"))) {
                String date = day(millis(e.get("time")));
                if (date.equals(day(System.currentTimeMillis()))) {
                    today += num(e.get("amount"));
                }
                if (date.startsWith(lastMonth)) {
                    monthSum += num(e.get("amount"));
                    anyMonth = true;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("dayAmount", String.valueOf(today));
            out.put("statementMonthName", anyMonth ? String.valueOf(month.get(Calendar.MONTH) + 1) : "--");
            out.put("statementFirstExcitateAmount", anyMonth ? String.valueOf(monthSum) : null);
            out.put("companyId", user.get("serviceCompanyId"));
            return out;
        });
        r.put("/v1/empExcitate/marketYesterdayRanking", c -> {
            Map<String, Object> user = Backend.session(c);
            int rank = rank(user, -1);
            return rank == 0 ? "" : "第" + rank + "名";
        });
        r.put("/v1/empExcitate/querymarketPromoterNo", c -> str(Backend.session(c).get("marketPromoterNo")));
        r.put("/v1/empExcitate/getMarketRankingUrl", c -> str(company(Backend.session(c)).get("marketRankingUrl")));
        // the protocol's address goes in the envelope's message, where both callers read it (no data)
        r.put("/v1/emp/workerProtocol", c -> {
            throw new Refusal(200, str(company(Backend.session(c)).get("workerProtocolUrl")));
        });

        // ---- object storage: where uploads go, and short-lived credentials the OSS SDK reads raw ----
        for (String info : Arrays.asList("/v1/alioss/info", "/v1/alioss/info-audio")) {
            r.put(info, c -> {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("bucketName", info.endsWith("audio") ? "emp-audio" : "emp-images");
                out.put("endpoint", "http://oss.example");
                // the image storage's settings host answers with the bare object (RequestManager reads it whole)
                return info.endsWith("audio") ? out : Store.GSON.toJson(out).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            });
        }
        for (String sign : Arrays.asList("/v1/alioss/auth/signature", "/v1/alioss/auth/signature-audio")) {
            r.put(sign, c -> {
                SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("StatusCode", 200);
                // Each call returns a new random key id, secret and token. Backend's PUT handler
                // checks no signature, so an upload succeeds with any of them, while OSS itself
                // refuses requests not signed with credentials that STS issued.
                out.put("AccessKeyId", "STS." + java.util.UUID.randomUUID().toString().replace("-", ""));
                out.put("AccessKeySecret", java.util.UUID.randomUUID().toString().replace("-", ""));
                out.put("SecurityToken", java.util.UUID.randomUUID().toString());
                out.put("Expiration", iso.format(new java.util.Date(System.currentTimeMillis() + 3600_000L)));
                return Store.GSON.toJson(out).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            });
        }

        // ---- workbench: card companies (card.service answers raw) ----
        r.put("/login/getCompay", c -> {
            Backend.session(c);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> cc : db().list("cardCompanies")) {
                list.add(pick(cc, "companyCode", "areaCode", "companyName", "cityName", "cityId"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("success", true);
            out.put("msg", "");
            out.put("data", Store.GSON.toJson(list));
            return out;
        });
        RoutesHome.register(r);
        RoutesMaterials.register(r);
        RoutesAccount.register(r);
        RoutesOrder.register(r);
        RoutesPayment.register(r);
        RoutesSafety.register(r);
        RoutesHistory.register(r);
        RoutesMeter.register(r);
        RoutesCards.register(r);
        RoutesWorkbench.register(r);
        RoutesExtras.register(r);
        RoutesDevices.register(r);
        RoutesPressure.register(r);
        // last: it wraps the order sync registered before it, to keep the records the sync carries
        RoutesRecords.register(r);
        // after all: a special task's order made on the phone is taken in before the order paths answer
        RoutesMaterials.specialOrders(r);
    }

    // ---- helpers ----

    private static Map<String, Object> user(String logonName) {
        for (Map<String, Object> u : db().list("users")) {
            if (!logonName.isEmpty() && (same(u.get("logonName"), logonName) || same(u.get("mobileNo"), logonName) || same(u.get("empNo"), logonName))) {
                return u;
            }
        }
        return null;
    }

    /** The user as UserBean reads it, with a new token, encrypted as the app decrypts it. */
    @SuppressWarnings("unchecked")
    private static String login(Call c, String name, Map<String, Object> user) {
        Backend.loginSucceeded(name);
        Map<String, Object> bean = copy(user);
        bean.remove("password");
        bean.remove("logonName");
        bean.put("token", Backend.openSession(user));
        // the company's device, part and facility type dictionaries (UserBean's equipmentMap, fittingMap, facilityMap)
        Object dictionaries = db().map("companyDictionaries").get(str(user.get("serviceCompanyId")));
        if (dictionaries instanceof Map) {
            bean.putAll((Map<String, Object>) dictionaries);
        }
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("empId", user.get("empId"));
        device.put("terminalNo", c.param("terminalNo"));
        device.put("terminalCode", c.param("terminalCode"));
        device.put("terminalName", c.param("terminalName"));
        device.put("time", System.currentTimeMillis());
        db().add("logins", device);
        return Backend.encrypt(bean);
    }

    private static Map<String, Object> company(Map<String, Object> user) {
        Map<String, Object> company = db().first("companies", "companyId", user.get("serviceCompanyId"));
        return company == null ? new LinkedHashMap<>() : company;
    }

    static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            if (from.containsKey(k)) {
                out.put(k, copy(from.get(k)));
            }
        }
        return out;
    }

    /** The named table group, each table's rows limited to the user's company and, where rows name one, to the user. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> tables(String group, Map<String, Object> user, Set<String> wanted) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> t : db().map(group).entrySet()) {
            if (!wanted.isEmpty() && !wanted.contains(t.getKey())) {
                continue;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : (List<Map<String, Object>>) t.getValue()) {
                if (row.get("empId") != null && !same(row.get("empId"), user.get("empId"))) {
                    continue;
                }
                Object company = row.get("serviceCompanyId") != null ? row.get("serviceCompanyId") : row.get("companyId");
                if (company != null && !same(company, user.get("serviceCompanyId"))) {
                    continue;
                }
                rows.add(copy(row));
            }
            out.put(t.getKey(), rows);
        }
        return out;
    }

    private static List<Map<String, Object>> mine(Map<String, Object> user) {
        return db().where("workOrders", "empId", user.get("empId"));
    }

    private static Map<String, Object> customerOfHouse(Object housePropertyId) {
        for (Map<String, Object> customer : db().list("customers")) {
            for (Object h : (List<?>) customer.getOrDefault("housePropertyInfoList", new ArrayList<>())) {
                if (same(((Map<?, ?>) h).get("housePropertyId"), housePropertyId)) {
                    return customer;
                }
            }
        }
        return null;
    }

    /** The order as the download carries it: its customer's master data, cut to the order's house. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> withMasterData(Map<String, Object> order) {
        Map<String, Object> out = copy(order);
        Map<String, Object> customer = customerOfHouse(order.get("housePropertyId"));
        if (customer != null) {
            Map<String, Object> master = copy(customer);
            List<Map<String, Object>> houses = new ArrayList<>();
            for (Map<String, Object> h : (List<Map<String, Object>>) master.get("housePropertyInfoList")) {
                if (same(h.get("housePropertyId"), order.get("housePropertyId"))) {
                    houses.add(h);
                }
            }
            master.put("housePropertyInfoList", houses);
            out.put("masterData", master);
            out.put("userId", customer.get("customerId"));
        }
        // the local tables keep times as text; handle() itself turns bookStartTime/bookEndTime from milliseconds
        for (String k : Arrays.asList("planStartServiceTime", "planEndServiceTime", "dispatchTime", "createTime", "departTime", "arriveTime", "commitTime")) {
            if (out.get(k) instanceof Number) {
                out.put(k, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis(out.get(k)))));
            }
        }
        return out;
    }

    static void markDownloaded(Map<String, Object> user, Map<String, Object> order) {
        if (!downloaded(user, order)) {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("empId", user.get("empId"));
            d.put("workOrderId", order.get("workOrderId"));
            d.put("time", System.currentTimeMillis());
            db().add("downloads", d);
        }
    }

    private static boolean downloaded(Map<String, Object> user, Map<String, Object> order) {
        for (Map<String, Object> d : db().where("downloads", "workOrderId", order.get("workOrderId"))) {
            if (same(d.get("empId"), user.get("empId"))) {
                return true;
            }
        }
        return false;
    }

    /** The user's own order; another's gets 220 with its id, as RequestManager expects. */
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

    private static void move(Map<String, Object> order, int from, int to, String timeField) throws Refusal {
        if (!same(order.get("orderStatus"), from)) {
            throw new Refusal(300, "工单状态已变更");
        }
        order.put("orderStatus", (long) to);
        order.put(timeField, System.currentTimeMillis());
    }

    /** Orders in the pool the user may see: accepted, unassigned, of the user's company, not turned down by the user. */
    private static List<Map<String, Object>> pool(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db().where("workOrders", "companyId", user.get("serviceCompanyId"))) {
            if (o.get("empId") == null && same(o.get("orderStatus"), 1) && !refused(user, o)) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong(o -> millis(o.get("bookStartTime"))));
        return out;
    }

    private static boolean refused(Map<String, Object> user, Map<String, Object> order) {
        for (Map<String, Object> r : db().where("poolRefusals", "workOrderId", order.get("workOrderId"))) {
            if (same(r.get("empId"), user.get("empId"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> poolOrder(Map<String, Object> user, String workOrderId) throws Refusal {
        for (Map<String, Object> o : pool(user)) {
            if (same(o.get("workOrderId"), workOrderId)) {
                return o;
            }
        }
        Map<String, Object> o = db().first("workOrders", "workOrderId", workOrderId);
        if (o != null && o.get("empId") != null && !same(o.get("empId"), user.get("empId"))) {
            throw new Refusal(220, "该任务已被他人领取", o.get("workOrderId"));
        }
        throw new Refusal(210, "该任务已被领取或已失效");
    }

    /** Orders the user took from the pool and has not finished. */
    private static int claimed(Map<String, Object> user) {
        int n = 0;
        for (Map<String, Object> o : mine(user)) {
            int status = (int) num(o.get("orderStatus"));
            if (Boolean.TRUE.equals(o.get("claimedFromPool")) && status >= 2 && status <= 5) {
                n++;
            }
        }
        return n;
    }

    private static int maxGtasks(Map<String, Object> user) {
        return (int) num(company(user).get("maxGtasks"));
    }

    static long time(String text) {
        for (String pattern : Arrays.asList("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return new SimpleDateFormat(pattern).parse(text).getTime();
            } catch (ParseException e) {
                // next pattern
            }
        }
        return text.matches("\\d{10,}") ? Long.parseLong(text) : 0;
    }

    /** Today's figures: orders done today, their income, what is still due, and the ranks among the company's staff. */
    private static Map<String, Object> todayStatistic(Map<String, Object> user) {
        String today = day(System.currentTimeMillis());
        int served = 0;
        double income = 0;
        double dues = 0;
        for (Map<String, Object> o : mine(user)) {
            int status = (int) num(o.get("orderStatus"));
            if ((status == 6 || status == 7) && day(millis(o.get("commitTime"))).equals(today)) {
                served++;
                income += num(o.get("paidMoney"));
            }
            if (status == 5) {
                dues += num(o.get("payableMoney")) - num(o.get("paidMoney"));
            }
        }
        int special = 0;
        for (Map<String, Object> d : db().where("userLevelTaskDetails", "empId", user.get("empId"))) {
            if (day(millis(d.get("finishTime"))).equals(today)) {
                special++;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dailyServe", String.valueOf(served));
        out.put("serveIncome", income);
        out.put("dues", dues);
        out.put("dailyRank", (double) rank(user, 0));
        out.put("specialServe", String.valueOf(special));
        out.put("specialRank", String.valueOf(specialRank(user, today)));
        return out;
    }

    /** The user's place among the company's staff by orders done on the day (0 today, -1 yesterday); 0 if none done. */
    private static int rank(Map<String, Object> user, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        String date = day(c.getTimeInMillis());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> o : db().where("workOrders", "companyId", user.get("serviceCompanyId"))) {
            int status = (int) num(o.get("orderStatus"));
            if (o.get("empId") != null && (status == 6 || status == 7) && day(millis(o.get("commitTime"))).equals(date)) {
                counts.merge(str(o.get("empId")), 1, Integer::sum);
            }
        }
        Integer mine = counts.get(str(user.get("empId")));
        if (mine == null) {
            return 0;
        }
        int place = 1;
        for (int n : counts.values()) {
            if (n > mine) {
                place++;
            }
        }
        return place;
    }

    private static int specialRank(Map<String, Object> user, String date) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> d : db().list("userLevelTaskDetails")) {
            if (d.get("empId") != null && same(d.get("companyId"), user.get("serviceCompanyId")) && day(millis(d.get("finishTime"))).equals(date)) {
                counts.merge(str(d.get("empId")), 1, Integer::sum);
            }
        }
        Integer mine = counts.get(str(user.get("empId")));
        if (mine == null) {
            return 0;
        }
        int place = 1;
        for (int n : counts.values()) {
            if (n > mine) {
                place++;
            }
        }
        return place;
    }
}
