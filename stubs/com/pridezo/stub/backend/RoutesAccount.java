// Backend stand-in: the account's paths (Mine tab: profile, security, messages, skills, scheduling, income, dues,
// distributor, logout), the update file and feedback, each answered from the Store and the request's parameters.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.pridezo.stub.backend.Store.copy;
import static com.pridezo.stub.backend.Store.day;
import static com.pridezo.stub.backend.Store.millis;
import static com.pridezo.stub.backend.Store.num;
import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * Messages without a messageType are system messages (4). Give bills (dues handed to the company) have the
 * app's PaymentStatus: 1 paid, 2 awaiting payment, 4 cancelled; one not paid by its latestTime is cancelled.
 * Scheduling: half-hour slots from 08:00 to 20:00, state 1 set by the station master, 2 set by the employee, 0 free.
 */
class RoutesAccount {

    private static final int PAGE_SIZE = 10;
    private static final long MINUTE = 60 * 1000L;

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- profile ----
        r.put("/v1/empinfo/empInfo", c -> {
            Map<String, Object> out = copy(Backend.session(c));
            out.remove("password");
            out.remove("logonName");
            return out;
        });
        r.put("/v1/profiles/updateEmployee", c -> {
            Map<String, Object> user = Backend.session(c);
            user.put("emergencyContact", c.param("emergencyContact"));
            user.put("emergencyMobile", c.param("emergencyMobile"));
            for (String k : new String[]{"nation", "politicalStatus", "maritalStatus"}) {
                user.put(k, (long) num(c.param(k)));
            }
            return "";
        });

        // ---- security: password, phone, gesture, forgotten password (no private key here: passwords are checked as sent) ----
        r.put("/v1/empinfo/verifyOldPwd", c -> {
            if (!passwordIs(Backend.session(c), c.param("password"))) {
                throw new Refusal(210, "密码错误");
            }
            return "";
        });
        r.put("/v1/empinfo/IAMChangePwd", c -> {
            Map<String, Object> user = Backend.session(c);
            if (!passwordIs(user, c.param("currentPassword"))) {
                throw new Refusal(210, "原密码错误");
            }
            setPassword(user, c.param("newPassword"));
            return "";
        });
        r.put("/v1/profiles/getValidateCode", c -> {
            Map<String, Object> user = Backend.session(c);
            for (Map<String, Object> u : db().where("users", "mobileNo", c.param("mobileNo"))) {
                if (u != user) {
                    throw new Refusal(210, "该手机号已被使用");
                }
            }
            Backend.newSmsCode(c.param("mobileNo"));
            return "";
        });
        r.put("/v1/profiles/modifyPhone", c -> {
            Map<String, Object> user = Backend.session(c);
            if (!Backend.takeSmsCode(c.param("mobileNo"), c.param("verifyCode"))) {
                throw new Refusal(210, "验证码错误");
            }
            user.put("mobileNo", c.param("mobileNo"));
            user.put("accountMobileNo", c.param("mobileNo"));
            return "";
        });
        r.put("/v1/empinfo/setHandPwd", c -> {
            Map<String, Object> user = Backend.session(c);
            if (c.param("handPwd").length() < 4) {
                throw new Refusal(210, "手势密码至少连接4个点");
            }
            user.put("handPwd", c.param("handPwd"));
            user.put("handPwdEnableFlag", 1L);
            return "";
        });
        r.put("/v1/empinfo/updateHandPwdEnableFlag", c -> {
            Backend.session(c).put("handPwdEnableFlag", (long) num(c.param("handPwdEnableFlag")));
            return "";
        });
        r.put("/v1/empinfo/IAMResetPwdSendVerifyCode", c -> {
            if (logon(c.param("logonName")) == null) {
                throw new Refusal(210, "用户不存在");
            }
            Backend.newSmsCode(c.param("logonName"));
            Map<String, Object> reset = new LinkedHashMap<>();
            reset.put("serialNumber", UUID.randomUUID().toString());
            reset.put("logonName", c.param("logonName"));
            reset.put("time", System.currentTimeMillis());
            db().add("passwordResets", reset);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("serialNumber", reset.get("serialNumber"));
            out.put("nextSendLeftTime", 60000);
            return out;
        });
        r.put("/v1/empinfo/IAMResetPwd", c -> {
            String name = c.param("logonName");
            Map<String, Object> reset = db().first("passwordResets", "serialNumber", c.param("serialNumber"));
            if (reset == null || !same(reset.get("logonName"), name) || logon(name) == null) {
                throw new Refusal(210, "请先获取验证码");
            }
            if (!Backend.takeSmsCode(name, c.param("verifyCode"))) {
                throw new Refusal(210, "验证码错误");
            }
            setPassword(logon(name), c.param("password"));
            return "";
        });
        r.put("/v1/empinfo/getCheckCode", c -> {
            if (byIdAndMobile(c.param("cardIdNo"), c.param("mobileNo")) == null) {
                throw new Refusal(210, "证件号码或手机号不正确");
            }
            Backend.newSmsCode(c.param("mobileNo"));
            return "";
        });
        r.put("/v1/empinfo/resetPwd", c -> {
            Map<String, Object> user = db().first("users", "empId", c.param("empId"));
            if (user == null || !same(user.get("mobileNo"), c.param("mobileNo"))
                    || !Backend.takeSmsCode(c.param("mobileNo"), c.param("checkCode"))) {
                throw new Refusal(210, "验证码错误");
            }
            setPassword(user, c.param("password"));
            return "";
        });
        r.put("/v1/empinfo/empLogout", c -> {
            db().add("logouts", stamp(Backend.session(c)));
            return "";
        });
        // the upload's file part is not kept by the form parser; the upload itself is recorded
        r.put("/v1/apps/action/upload/dbfile", c -> {
            db().add("dbUploads", stamp(Backend.session(c)));
            return "";
        });

        // ---- message center ----
        r.put("/v1/messageCenter/getSelectCollect", c -> {
            Map<Integer, Map<String, Object>> groups = new TreeMap<>();
            for (Map<String, Object> m : messages(Backend.session(c), 0)) {
                Map<String, Object> g = groups.computeIfAbsent(type(m), t -> {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("messageType", t);
                    row.put("count", 0);
                    row.put("createTime", time(m.get("time")));
                    row.put("messageHeader", str(m.get("title")));
                    return row;
                });
                if (!same(m.get("readFlag"), 1)) {
                    g.put("count", (int) num(g.get("count")) + 1);
                }
            }
            return new ArrayList<>(groups.values());
        });
        r.put("/v1/messageCenter/selectDetailsList", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : page(messages(Backend.session(c), (int) num(c.param("messageType"))), c.param("pageNum"))) {
                m.put("readFlag", 1L);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("messageId", str(m.get("messageId")));
                row.put("messageHeader", str(m.get("title")));
                row.put("messageContent", str(m.get("content")));
                row.put("createTime", time(m.get("time")));
                row.put("workOrderNo", m.get("workOrderNo"));
                Map<String, Object> feedback = db().first("orderFeedbacks", "workOrderNo", m.get("workOrderNo"));
                row.put("feedbackStatus", feedback == null ? 0 : (int) num(feedback.get("feedbackStatus")));
                rows.add(row);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("pageSize", PAGE_SIZE);
            out.put("messList", rows);
            return out;
        });
        // one message (messageId), a type (messageType, 0 all), older than some days (day, 0 any age)
        r.put("/v1/messageCenter/deleteBeforNday", c -> {
            Map<String, Object> user = Backend.session(c);
            long before = System.currentTimeMillis() - (long) num(c.param("day")) * 24 * 60 * MINUTE;
            int type = (int) num(c.param("messageType"));
            String id = c.param("messageId");
            List<Map<String, Object>> gone = new ArrayList<>();
            for (Map<String, Object> m : messages(user, type)) {
                boolean picked = id.isEmpty() || id.equals("0") ? num(c.param("day")) == 0 || millis(m.get("time")) < before : same(m.get("messageId"), id);
                if (picked) {
                    gone.add(m);
                }
            }
            db().list("messages").removeAll(gone);
            return "";
        });
        r.put("/v1/homepage/remind/query", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : db().where("reminders", "empId", Backend.session(c).get("empId"))) {
                Map<String, Object> row = copy(m);
                row.put("bookTime", time(m.get("bookTime")));
                row.put("reMindTime", time(m.get("reMindTime")));
                out.add(row);
            }
            return out;
        });

        // ---- skills: a skill is the company's service class, reached by orders of that class done ----
        r.put("/v1/profiles/myGrowUp", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> finish = new ArrayList<>();
            List<Map<String, Object>> unFinish = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> s : skills(user)) {
                Map<String, Object> row = skill(user, s);
                if (num(row.get("nowReachCounts")) >= num(s.get("reachTarget"))) {
                    finish.add(row);
                    sum += num(s.get("labelSalary"));
                } else if (num(row.get("nowReachCounts")) > 0) {
                    unFinish.add(row);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("sumlabelSalary", sum);
            out.put("salaryPlanId", 0);
            out.put("accountingType", 1);
            out.put("finish", finish);
            out.put("unFinish", unFinish);
            return out;
        });
        r.put("/v1/profiles/selectServiceClass", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Map<String, Object>> classes = new LinkedHashMap<>();
            for (Map<String, Object> s : skills(user)) {
                if (num(skill(user, s).get("nowReachCounts")) == 0) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("bigClassId", str(s.get("bigClassId")));
                    row.put("bigClassName", str(s.get("bigClassName")));
                    classes.putIfAbsent(str(s.get("bigClassId")), row);
                }
            }
            return new ArrayList<>(classes.values());
        });
        r.put("/v1/profiles/selectMisssKill", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : skills(user)) {
                Map<String, Object> row = skill(user, s);
                if (same(s.get("bigClassId"), c.param("serviceClassId")) && num(row.get("nowReachCounts")) == 0) {
                    out.add(row);
                }
            }
            return out;
        });

        // ---- scheduling ----
        r.put("/v2/automatedcomposition/checkScheduleDate", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < 7; i++) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dateStr", day(day.getTimeInMillis()));
                d.put("date", day(day.getTimeInMillis()));
                d.put("showDate", i == 0 ? "今天" : format(day.getTimeInMillis(), "MM-dd"));
                out.add(d);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            return out;
        });
        r.put("/v2/automatedcomposition/checkScheduleByDate", c -> {
            Map<String, Object> user = Backend.session(c);
            long start = parse(c.param("date") + " 08:00");
            Map<String, Object> nodes = new LinkedHashMap<>();
            List<Map<String, Object>> dates = new ArrayList<>();
            List<String> master = new ArrayList<>();
            List<String> own = new ArrayList<>();
            for (int i = 0; i <= 24; i++) {
                long from = start + i * 30 * MINUTE;
                int state = i < 24 ? slotState(user, from) : 0;
                if (i < 24) {
                    Map<String, Object> node = new LinkedHashMap<>();
                    node.put("index", i);
                    node.put("startTime", from);
                    node.put("endTime", from + 30 * MINUTE);
                    node.put("state", state);
                    nodes.put(format(from, "HHmm") + "~" + format(from + 30 * MINUTE, "HHmm"), node);
                    String span = format(from, "HH:mm") + "-" + format(from + 30 * MINUTE, "HH:mm");
                    if (state == 1) {
                        master.add(span);
                    } else if (state == 2 && i > 0 && slotState(user, from - 30 * MINUTE) == 2) {
                        own.set(own.size() - 1, own.get(own.size() - 1).substring(0, 6) + span.substring(6));
                    } else if (state == 2) {
                        own.add(span);
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("dateStr", format(from, "yyyy-MM-dd HH:mm"));
                d.put("date", format(from, "HH:mm"));
                d.put("statu", state);
                dates.add(d);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("scheduleRecordId", 0);
            out.put("masterRecord", String.join("，", master));
            out.put("ownRecord", String.join("，", own));
            out.put("defaultScheduleNodes", nodes);
            out.put("dateList", dates);
            return out;
        });
        r.put("/v2/autonomy/schedule/add", c -> schedule(c, true));
        r.put("/v2/autonomy/schedule/cancel", c -> schedule(c, false));

        // ---- income: the company's settlements (incomes), by year, month and day ----
        r.put("/v1/profiles/selectDate", c -> {
            List<String> years = new ArrayList<>();
            for (Map<String, Object> i : incomes(Backend.session(c), x -> true)) {
                if (!years.contains(format(millis(i.get("time")), "yyyy"))) {
                    years.add(format(millis(i.get("time")), "yyyy"));
                }
            }
            return years;
        });
        r.put("/v1/profiles/selectYearSituation", c -> {
            Map<String, Object> user = Backend.session(c);
            Predicate<Map<String, Object>> inYear = i -> format(millis(i.get("time")), "yyyy").equals(c.param("year"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("all", summary(incomes(user, inYear), "yyyy.MM"));
            out.put("daily", summary(incomes(user, inYear.and(i -> same(i.get("orderType"), 1))), "yyyy.MM"));
            out.put("special", summary(incomes(user, inYear.and(i -> same(i.get("orderType"), 2))), "yyyy.MM"));
            return out;
        });
        r.put("/v1/profiles/selectMonthSituation", c -> {
            String month = c.param("year") + "." + (c.param("month").length() == 1 ? "0" : "") + c.param("month");
            List<Map<String, Object>> days = (List<Map<String, Object>>) summary(incomes(Backend.session(c),
                    i -> format(millis(i.get("time")), "yyyy.MM").equals(month)), "yyyy.MM.dd").get("detailsResult");
            for (Map<String, Object> d : days) {
                d.put("daySort", d.remove("monthSort"));
            }
            return paged(page(days, c.param("pageNum")), "list");
        });
        r.put("/v1/profiles/selectDaySituation", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : page(incomes(Backend.session(c),
                    x -> format(millis(x.get("time")), "yyyyMMdd").equals(c.param("yyyymmdd"))), c.param("pageNum"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("totalMoney", total(i));
                row.put("detailAddress", str(i.get("detailAddress")));
                row.put("serviceMoney", num(i.get("serviceMoney")));
                row.put("materialMoney", num(i.get("materialMoney")));
                row.put("evaluateMoney", str(i.get("evaluateMoney")));
                row.put("slevel", num(i.get("slevel")));
                row.put("createTime", time(i.get("time")));
                row.put("payEndTime", time(i.get("time")));
                rows.add(row);
            }
            return paged(rows, "list");
        });

        // ---- dues: money collected in hand (orders done and paid other than online, meter readings charged) ----
        r.put("/v1/profiles/selectGiveBillDesDues", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> o : orderDues(user)) {
                rows.add(billDes(o));
                total += num(o.get("paidMoney"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("maxCash", num(db().map("cashLimits").get(str(user.get("serviceCompanyId")))));
            out.put("totalMoney", total);
            out.put("totalCount", rows.size());
            out.put("billDes", rows);
            return out;
        });
        r.put("/amr/v1/app/meterReadingPlan/queryMeterReceive", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> m : meterDues(user)) {
                rows.add(meterDes(m));
                total += num(m.get("paidMoney"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("receivedMoney", total);
            out.put("notHandoverMaxCash", num(db().map("cashLimits").get(str(user.get("serviceCompanyId")))));
            out.put("detail", rows);
            return out;
        });
        r.put("/v1/pay/epay", c -> giveBill(c, "order"));
        r.put("/v1/checkMeter/execGiveBill", c -> giveBill(c, "meter"));
        r.put("/v1/profiles/selectSvcEmpGiveBillList", c -> paged(page(billRows(Backend.session(c), "order"), c.param("pageNum")), "empGiveBillDaoList"));
        r.put("/amr/v1/app/meterReadingPlan/queryPaidHistory", c -> paged(page(billRows(Backend.session(c), "meter"), c.param("pageNum")), "list"));
        r.put("/v1/profiles/selectGiveBillDesPayed", c -> {
            Map<String, Object> bill = bill(c, "giveBillId", c.param("giveBillId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object id : (List<?>) bill.get("orderIds")) {
                rows.add(billDes(db().first("workOrders", "workOrderId", id)));
            }
            Map<String, Object> out = billHead(bill);
            out.put("totalMoney", bill.get("giveBillMoney"));
            out.put("totalCount", rows.size());
            out.put("billDes", rows);
            out.put("status", bill.get("status"));
            return out;
        });
        r.put("/amr/v1/app/meterReadingPlan/queryPaidHistoryDetail", c -> {
            Map<String, Object> bill = bill(c, "giveBillId", c.param("giveBillId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object id : (List<?>) bill.get("orderIds")) {
                Map<String, Object> row = meterDes(db().first("meterCollections", "meterPlanId", id));
                row.put("screateTime", row.remove("actualReadMeterDate"));
                rows.add(row);
            }
            Map<String, Object> out = billHead(bill);
            out.put("money", bill.get("giveBillMoney"));
            out.put("total", rows.size());
            out.put("list", rows);
            out.put("status", str(bill.get("status")));
            return out;
        });
        Route cancel = c -> {
            Map<String, Object> bill = bill(c, "thirdOrderNo", c.param("thirdOrderNo"));
            if (same(bill.get("status"), 1)) {
                throw new Refusal(300, "缴款已成功");
            }
            if (same(bill.get("status"), 4)) {
                throw new Refusal(400, "逾期未支付，订单已取消");
            }
            bill.put("status", 4L);
            return "";
        };
        r.put("/v1/pay/cancelPay", cancel);
        r.put("/v1/checkMeter/cancelPay", cancel);

        // ---- distributor (market promoter) binding, confirmed by a code sent to the promoter's mobile ----
        r.put("/v1/empExcitate/queryPromoterList", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : db().list("marketPromoters")) {
                if (c.param("marketPromoterNo").isEmpty() ? same(p.get("employeeMobile"), c.param("mobileNo")) : same(p.get("marketPromoterNo"), c.param("marketPromoterNo"))) {
                    Map<String, Object> row = copy(p);
                    row.put("bindEmpId", str(p.get("bindEmpId")));
                    row.put("bindStatus", same(p.get("bindEmpId"), user.get("empId")) ? "1" : "0");
                    out.add(row);
                }
            }
            return out;
        });
        r.put("/v1/empExcitate/getPromoterMobileVerifyCode", c -> {
            Backend.session(c);
            if (db().first("marketPromoters", "employeeMobile", c.param("mobileNo")) == null) {
                throw new Refusal(210, "分销员不存在");
            }
            Backend.newSmsCode(c.param("mobileNo"));
            return "";
        });
        r.put("/v1/empExcitate/bindEmp", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> p = promoter(c);
            if (!str(user.get("marketPromoterNo")).isEmpty()) {
                throw new Refusal(210, "请先解绑已绑定的分销员账号");
            }
            if (p.get("bindEmpId") != null) {
                throw new Refusal(210, "该分销员已被绑定");
            }
            p.put("bindEmpId", user.get("empId"));
            user.put("marketPromoterNo", p.get("marketPromoterNo"));
            return "";
        });
        r.put("/v1/empExcitate/unbind", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> p = promoter(c);
            if (!same(p.get("bindEmpId"), user.get("empId"))) {
                throw new Refusal(210, "未绑定该分销员");
            }
            p.put("bindEmpId", null);
            user.put("marketPromoterNo", "");
            return "";
        });

        // ---- feedback: the app's (insertFeedback) and the orders' audit feedback (list, detail, update) ----
        r.put("/v1/feedback/insertFeedback", c -> {
            Map<String, Object> row = stamp(Backend.session(c));
            if (c.param("content").trim().isEmpty()) {
                throw new Refusal(210, "请输入反馈内容");
            }
            for (String k : new String[]{"content", "version", "osType", "imei", "feedbackSource"}) {
                row.put(k, c.param(k));
            }
            db().add("feedbacks", row);
            return "";
        });
        r.put("/v1/order/feedback/list", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : db().where("orderFeedbacks", "empId", user.get("empId"))) {
                if (same(f.get("feedbackStatus"), c.param("feedbackStatus"))) {
                    Map<String, Object> o = order(f);
                    Map<String, Object> row = pick(f, "workOrderNo", "evaluateResult", "feedbackReason");
                    row.put("orderType", str(o.get("orderType")));
                    row.put("serviceClassName", o.get("serviceClassName"));
                    row.put("address", o.get("detailAddress"));
                    row.put("feedbackDeadline", time(f.get("feedbackDeadline")));
                    row.put("feedbackTime", time(f.get("feedbackTime")));
                    rows.add(row);
                }
            }
            int size = Math.max(1, (int) num(c.param("pageSize")));
            int from = Math.max(0, ((int) num(c.param("pageNum")) - 1) * size);
            return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
        });
        r.put("/v1/order/feedback/detail", c -> {
            Map<String, Object> f = feedback(c, "workOrderNo", c.param("workOrderNo"));
            Map<String, Object> o = order(f);
            Map<String, Object> out = pick(f, "workOrderNo", "checkSource", "checker", "feedbackReason", "evaluation", "feedbackDesc");
            out.put("svcOrderFeedbackId", str(f.get("svcOrderFeedbackId")));
            out.put("feedbackStatus", same(f.get("feedbackStatus"), 1) ? "已反馈" : "待反馈");
            out.put("serviceClassName", o.get("serviceClassName"));
            out.put("address", o.get("detailAddress"));
            out.put("contactsName", o.get("contactsName"));
            out.put("orderType", str(o.get("orderType")));
            out.put("finishOrderTime", time(o.get("commitTime")));
            out.put("securityCheckFlag", "0");
            out.put("feedbackImageList", f.getOrDefault("feedbackImageList", new ArrayList<>()));
            return out;
        });
        r.put("/v1/order/feedback/update", c -> {
            Map<String, Object> f = feedback(c, "svcOrderFeedbackId", c.param("svcOrderFeedbackId"));
            if (same(f.get("feedbackStatus"), 1)) {
                throw new Refusal(210, "该工单已反馈");
            }
            if (c.param("feedbackDesc").trim().isEmpty()) {
                throw new Refusal(210, "请填写反馈说明");
            }
            f.put("feedbackStatus", 1L);
            f.put("feedbackDesc", c.param("feedbackDesc"));
            f.put("feedbackTime", System.currentTimeMillis());
            f.put("feedbackImageList", Store.GSON.fromJson(c.param("imageInfo").isEmpty() ? "[]" : c.param("imageInfo"), List.class));
            return "";
        });

        // ---- the update files the versions name (a package holding its version), raw ----
        for (Map<String, Object> v : db().list("versions")) {
            String path = URI.create(str(v.get("updateUrl"))).getPath();
            r.put(path, c -> {
                for (Map<String, Object> now : db().list("versions")) {
                    if (str(now.get("updateUrl")).endsWith(path)) {
                        return apk(now);
                    }
                }
                throw new Refusal(404, "文件不存在");
            });
        }
    }

    // ---- helpers ----

    private static Map<String, Object> stamp(Map<String, Object> user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("empId", user.get("empId"));
        row.put("time", System.currentTimeMillis());
        return row;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, copy(from.get(k)));
        }
        return out;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date(millis));
    }

    /** A stored time as the app shows it; "" when none. */
    private static String time(Object millis) {
        return millis == null ? "" : format(millis(millis), "yyyy-MM-dd HH:mm");
    }

    private static long parse(String text) throws Refusal {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (ParseException e) {
            throw new Refusal(210, "日期格式不正确");
        }
    }

    private static <T> List<T> page(List<T> rows, String pageNum) {
        int from = Math.max(0, ((int) num(pageNum) - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size())));
    }

    private static Map<String, Object> paged(List<Map<String, Object>> rows, String key) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("pageSize", PAGE_SIZE);
        out.put(key, rows);
        return out;
    }

    private static Map<String, Object> logon(String name) {
        for (Map<String, Object> u : db().list("users")) {
            if (!name.isEmpty() && (same(u.get("logonName"), name) || same(u.get("mobileNo"), name) || same(u.get("empNo"), name))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> byIdAndMobile(String credentialNo, String mobileNo) {
        for (Map<String, Object> u : db().where("users", "mobileNo", mobileNo)) {
            if (same(u.get("credentialNo"), credentialNo)) {
                return u;
            }
        }
        return null;
    }

    private static boolean passwordIs(Map<String, Object> user, String password) {
        return !password.isEmpty() && same(user.get("password"), password);
    }

    private static void setPassword(Map<String, Object> user, String password) throws Refusal {
        if (password.isEmpty()) {
            throw new Refusal(210, "新密码不能为空");
        }
        user.put("password", password);
    }

    private static int type(Map<String, Object> message) {
        return message.get("messageType") == null ? 4 : (int) num(message.get("messageType"));
    }

    /** The user's messages of a type (0 all), newest first. */
    private static List<Map<String, Object>> messages(Map<String, Object> user, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : db().where("messages", "empId", user.get("empId"))) {
            if (type == 0 || type(m) == type) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> m) -> millis(m.get("time"))).reversed());
        return out;
    }

    private static List<Map<String, Object>> skills(Map<String, Object> user) {
        return db().where("skills", "companyId", user.get("serviceCompanyId"));
    }

    private static Map<String, Object> skill(Map<String, Object> user, Map<String, Object> s) {
        int done = 0;
        for (Map<String, Object> o : db().where("workOrders", "empId", user.get("empId"))) {
            if (same(o.get("serviceClassName"), s.get("serviceClassName")) && num(o.get("orderStatus")) >= 6 && num(o.get("orderStatus")) <= 7) {
                done++;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("skillLabelName", s.get("serviceClassName"));
        row.put("reachTarget", s.get("reachTarget"));
        row.put("nowReachCounts", done);
        row.put("labelSalary", s.get("labelSalary"));
        return row;
    }

    /** 1 if the station master set the half hour from this time, 2 if the employee did, 0 if free. */
    private static int slotState(Map<String, Object> user, long from) {
        int state = 0;
        for (Map<String, Object> s : db().where("schedules", "empId", user.get("empId"))) {
            if (millis(s.get("begin")) <= from && from + 30 * MINUTE <= millis(s.get("end"))) {
                state = state == 1 ? 1 : (int) num(s.get("type"));
            }
        }
        return state;
    }

    /** Adds the free half hours of the span as the employee's own, or cancels the employee's own in it. */
    private static Object schedule(Call c, boolean add) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        long begin = parse(c.param("date") + " " + c.param("beginTime"));
        long end = parse(c.param("date") + " " + c.param("endTime"));
        if (begin < System.currentTimeMillis()) {
            throw new Refusal(303, "开始时间已过");
        }
        int changed = 0;
        for (long from = begin; from + 30 * MINUTE <= end; from += 30 * MINUTE) {
            if (add && slotState(user, from) == 0) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("empId", user.get("empId"));
                s.put("type", 2L);
                s.put("begin", from);
                s.put("end", from + 30 * MINUTE);
                db().add("schedules", s);
                changed++;
            } else if (!add && slotState(user, from) == 2) {
                for (Map<String, Object> s : db().where("schedules", "empId", user.get("empId"))) {
                    if (same(s.get("type"), 2) && millis(s.get("begin")) == from) {
                        db().list("schedules").remove(s);
                        changed++;
                    }
                }
            }
        }
        if (changed == 0) {
            throw new Refusal(210, add ? "所选时段已有排班" : "所选时段没有自主排班");
        }
        return "";
    }

    private static List<Map<String, Object>> incomes(Map<String, Object> user, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> i : db().where("incomes", "empId", user.get("empId"))) {
            if (which.test(i)) {
                out.add(i);
            }
        }
        out.sort(Comparator.comparingLong((Map<String, Object> i) -> millis(i.get("time"))).reversed());
        return out;
    }

    private static double total(Map<String, Object> income) {
        return num(income.get("serviceMoney")) + num(income.get("materialMoney")) + num(income.get("evaluateMoney"));
    }

    /** Totals of the incomes and one detail row per period (month "yyyy.MM" or day "yyyy.MM.dd"), newest first. */
    private static Map<String, Object> summary(List<Map<String, Object>> incomes, String period) {
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        double[] totals = new double[5];
        for (Map<String, Object> i : incomes) {
            String key = format(millis(i.get("time")), period);
            Map<String, Object> row = rows.computeIfAbsent(key, k -> {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("monthSort", String.valueOf(rows.size() + 1));
                d.put("daTime", k.length() == 7 ? k + ".01" : k);
                return d;
            });
            double[] add = {total(i), num(i.get("serviceMoney")), num(i.get("materialMoney")), num(i.get("evaluateMoney")), num(i.get("evaluateMoney")) > 0 ? 1 : 0};
            String[] names = {"totalMoney", "serviceMoney", "materialMoney", "evaluateMoney", "evaluateCount"};
            for (int n = 0; n < add.length; n++) {
                row.put(names[n], num(row.get(names[n])) + add[n]);
                totals[n] += add[n];
            }
            row.put("serviceCount", String.valueOf((int) num(row.get("serviceCount")) + 1));
            row.put("materialCount", String.valueOf((int) num(row.get("materialCount")) + (num(i.get("materialMoney")) > 0 ? 1 : 0)));
        }
        for (Map<String, Object> row : rows.values()) {
            row.put("evaluateCount", String.valueOf((int) num(row.get("evaluateCount"))));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalIncome", totals[0]);
        out.put("totalServiceMoney", totals[1]);
        out.put("totalServiceCount", String.valueOf(incomes.size()));
        out.put("totalMaterialMoney", totals[2]);
        out.put("totalEvaluateMoney", totals[3]);
        out.put("totalEvaluateCount", String.valueOf((int) totals[4]));
        out.put("detailsResult", new ArrayList<>(rows.values()));
        return out;
    }

    /** The kind's bills of the user, newest first; one past its latestTime unpaid is cancelled. */
    private static List<Map<String, Object>> bills(Map<String, Object> user, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : db().where("giveBills", "empId", user.get("empId"))) {
            if (same(b.get("status"), 2) && millis(b.get("latestTime")) < System.currentTimeMillis()) {
                b.put("status", 4L);
            }
            if (same(b.get("kind"), kind)) {
                out.add(0, b);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> billRows(Map<String, Object> user, String kind) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : bills(user, kind)) {
            Map<String, Object> row = pick(b, "giveBillId", "giveBillMoney", "thirdOrderNo", "status");
            row.put("giveBillTime", time(b.get("giveBillTime")));
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> bill(Call c, String field, String value) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        for (Map<String, Object> b : bills(user, "order")) {
            if (same(b.get(field), value)) {
                return b;
            }
        }
        for (Map<String, Object> b : bills(user, "meter")) {
            if (same(b.get(field), value)) {
                return b;
            }
        }
        throw new Refusal(210, "缴款单不存在");
    }

    private static Map<String, Object> billHead(Map<String, Object> bill) {
        Map<String, Object> out = pick(bill, "giveBillId", "thirdOrderNo", "tradeChannel");
        out.put("latestTime", time(bill.get("latestTime")));
        return out;
    }

    /** True when an open or paid bill of the kind holds the id. */
    private static boolean billed(Map<String, Object> user, String kind, Object id) {
        for (Map<String, Object> b : bills(user, kind)) {
            if (!same(b.get("status"), 4) && ((List<?>) b.get("orderIds")).stream().anyMatch(x -> same(x, id))) {
                return true;
            }
        }
        return false;
    }

    private static List<Map<String, Object>> orderDues(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : db().where("workOrders", "empId", user.get("empId"))) {
            int status = (int) num(o.get("orderStatus"));
            int payType = (int) num(o.get("payType"));
            boolean online = payType == 1 || payType == 3 || payType == 5;
            if ((status == 6 || status == 7) && num(o.get("paidMoney")) > 0 && !online && !billed(user, "order", o.get("workOrderId"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> meterDues(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : db().where("meterCollections", "empId", user.get("empId"))) {
            if (!billed(user, "meter", m.get("meterPlanId"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> billDes(Map<String, Object> o) {
        Map<String, Object> row = pick(o, "orderSource", "paidMoney", "detailAddress", "workOrderNo");
        row.put("orderId", str(o.get("workOrderId")));
        row.put("orderType", str(o.get("orderType")));
        row.put("payTime", time(o.get("commitTime")));
        return row;
    }

    private static Map<String, Object> meterDes(Map<String, Object> m) {
        Map<String, Object> row = pick(m, "meterPlanNo", "paidMoney", "communityName", "building", "houseUnit", "roomNo");
        row.put("meterPlanId", str(m.get("meterPlanId")));
        row.put("actualReadMeterDate", time(m.get("actualReadMeterDate")));
        return row;
    }

    /** A new bill for the chosen dues (orderIds), or the open one named by thirdOrderNo paid again. */
    private static Object giveBill(Call c, String kind) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        Map<String, Object> bill;
        if (!c.param("thirdOrderNo").isEmpty()) {
            bill = bill(c, "thirdOrderNo", c.param("thirdOrderNo"));
            if (!same(bill.get("status"), 2)) {
                throw new Refusal(210, same(bill.get("status"), 1) ? "缴款已成功" : "逾期未支付，订单已取消");
            }
        } else {
            List<?> ids = Store.GSON.fromJson(c.param("orderIds").isEmpty() ? "[]" : c.param("orderIds"), List.class);
            if (ids.isEmpty()) {
                throw new Refusal(210, "请选择要缴款的订单");
            }
            List<Object> billedIds = new ArrayList<>();
            double money = 0;
            for (Object id : ids) {
                Map<String, Object> due = null;
                for (Map<String, Object> d : kind.equals("order") ? orderDues(user) : meterDues(user)) {
                    if (same(d.get(kind.equals("order") ? "workOrderId" : "meterPlanId"), id)) {
                        due = d;
                    }
                }
                if (due == null) {
                    throw new Refusal(210, "订单已缴款或正在缴款");
                }
                billedIds.add(str(id));
                money += num(due.get("paidMoney"));
            }
            long now = System.currentTimeMillis();
            long no = 90001 + db().list("giveBills").size();
            bill = new LinkedHashMap<>();
            bill.put("giveBillId", String.valueOf(no));
            bill.put("kind", kind);
            bill.put("empId", user.get("empId"));
            bill.put("orderIds", billedIds);
            bill.put("giveBillMoney", money);
            bill.put("status", 2L);
            bill.put("thirdOrderNo", "GB" + no);
            bill.put("giveBillTime", now);
            bill.put("latestTime", now + 30 * MINUTE);
            db().add("giveBills", bill);
        }
        bill.put("tradeChannel", c.param("tradeChannel"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("giveBillId", bill.get("giveBillId"));
        out.put("bankFlowNo", bill.get("thirdOrderNo"));
        return out;
    }

    private static Map<String, Object> promoter(Call c) throws Refusal {
        Map<String, Object> p = db().first("marketPromoters", "marketPromoterNo", c.param("marketPromoterNo"));
        if (p == null) {
            throw new Refusal(210, "分销员不存在");
        }
        if (!Backend.takeSmsCode(str(p.get("employeeMobile")), c.param("verifyCode"))) {
            throw new Refusal(210, "验证码错误");
        }
        return p;
    }

    private static Map<String, Object> feedback(Call c, String field, String value) throws Refusal {
        Map<String, Object> user = Backend.session(c);
        for (Map<String, Object> f : db().where("orderFeedbacks", field, value)) {
            if (same(f.get("empId"), user.get("empId"))) {
                return f;
            }
        }
        throw new Refusal(210, "反馈不存在");
    }

    private static Map<String, Object> order(Map<String, Object> feedback) {
        Map<String, Object> o = db().first("workOrders", "workOrderNo", feedback.get("workOrderNo"));
        return o == null ? new LinkedHashMap<>() : o;
    }

    /** An installable file's stand-in: a zip holding the version it is. */
    private static byte[] apk(Map<String, Object> version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(version.get("versionNo")) + " " + str(version.get("internalVersionNo"))).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
