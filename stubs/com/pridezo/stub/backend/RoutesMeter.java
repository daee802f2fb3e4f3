// Backend stand-in: the paths of meter reading (balances, charging, readings, payment trades) and of the data sync, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Call;
import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * plan, the last upload wins) and mark the plan done; payment trades are kept in meterTrades and stay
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
        // a reading taken (and its charge, payment and photos' summaries): kept, and the plan is done
        Route uploadPlan = c -> {
            Map<String, Object> posted = c.json("jsonData");
            Map<String, Object> plan = plan(c, str(posted.get("meterPlanId")));
            Map<String, Object> reading = new LinkedHashMap<>();
            for (String k : new String[]{"meterPlanId", "meterPlanNo", "meterTypeId", "meterNoteId", "currentMeterCount", "currentGasCount",
                    "payableMoney", "paidMoney", "payStatus", "paymentType", "syval", "remark", "imageSummarys", "readmeterStop", "stopReasonRemark"}) {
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

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
