// Backend stand-in: the card company's paths (card.service: customers, card versions, the Bluetooth card's key
// exchange and its data) and the hall's card paths, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.pridezo.stub.backend.Store.same;
import static com.pridezo.stub.backend.Store.str;

/**
 * card.service answers its raw body ({success, msg, data}); its customers are the collection cardCustomers, one a
 * card meter, and cardVersions says which Bluetooth card versions fit which meter software. A Bluetooth card's
 * data read in ciphertext is its fields XORed with SHA-256 of "bluecard:" + its serial (the card's uuid), as the
 * simulated card (cardsim.SimBlueCard) seals it.
 */
class RoutesCards {

    private static Store db() {
        return Backend.store();
    }

    static void register(Map<String, Route> r) {
        // ---- the user's recently served card customers (emp API) ----
        r.put("/v1/blueCard/searchMasterInfoBylatelyOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : db().where("cardCustomers", "lastServedEmpId", user.get("empId"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("housePropertyAddress", k.get("houseAddress"));
                row.put("name", k.get("userName"));
                row.put("telephone", k.get("telphone"));
                row.put("realSteelGrade", k.get("realSteelGrade"));
                row.put("meterSerialNo", k.get("meterSerialNo"));
                out.add(row);
            }
            return out;
        });

        // ---- the user's work orders (emp API), newest first, to name the one gas is added for ----
        r.put("/v1/blueCard/UserOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (Map<String, Object> o : db().where("workOrders", "empId", user.get("empId"))) {
                Map<String, Object> row = pick(o, "workOrderId", "workOrderNo", "serviceClassName");
                row.put("orderStatus", str(o.get("orderStatus")));
                row.put("createTime", time.format(new Date(Store.millis(o.get("createTime")))));
                out.add(0, row);
            }
            return out;
        });

        // ---- a Bluetooth card's purchases (emp API), newest first ----
        r.put("/v1/blueCard/empBlueCardHistory", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : db().where("blueCardPurchases", "cardId", c.param("cardId"))) {
                out.add(0, Store.copy(p));
            }
            if (out.isEmpty()) {
                throw new Refusal(210, "没有查询到数据");
            }
            return out;
        });

        // ---- card.service: customers of a company, by meter serial, name or address ----
        r.put("/v3/app/openCard/getCustomInfoList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : db().where("cardCustomers", "companyCode", c.param("companyCode"))) {
                if (matches(k, "meterSerialNo", c.param("sernr")) && contains(k, "userName", c.param("custName"))
                        && contains(k, "communityName", c.param("community")) && matches(k, "buildingName", c.param("building"))
                        && matches(k, "houseUnitName", c.param("unit")) && matches(k, "roomNo", c.param("roomNo"))) {
                    out.add(Store.copy(k));
                }
            }
            if (out.isEmpty()) {
                return fail("没有搜索到该客户的信息");
            }
            return ok(Store.GSON.toJson(out));
        });
        // the company's communities, and a community's buildings, to search customers by address
        r.put("/v3/app/openCard/getCustomerAreaList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : db().where("cardCommunities", "companyCode", c.param("companyCode"))) {
                out.add(pick(k, "communityId", "communityName"));
            }
            return out.isEmpty() ? fail("没有查询到小区") : ok(Store.GSON.toJson(out));
        });
        r.put("/v3/app/openCard/getCustomerBuildingList", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : db().where("cardBuildings", "communityId", c.param("communityId"))) {
                out.add(pick(k, "buildingId", "buildingName"));
            }
            return out.isEmpty() ? fail("没有查询到楼栋") : ok(Store.GSON.toJson(out));
        });
        r.put("/v3/app/openCard/getCardVersion", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : db().where("cardVersions", "meterVersion", c.param("revno"))) {
                out.add(Store.copy(v));
            }
            Map<String, Object> answer = ok("");
            answer.put("list", Store.GSON.toJson(out));
            return answer;
        });

        // ---- card.service: reasons for gas added by hand (type 2) or a card replaced, the card's customer, gas added ----
        // (a card read from the Bluetooth card screen comes with no company code: the card alone names its customer)
        r.put("/login/getPatchReason", c -> {
            Backend.session(c);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> reason : db().where("patchReasons", "type", c.param("type"))) {
                if (matches(reason, "companyCode", c.param("companyCode"))) {
                    out.add(pick(reason, "patchReasonCode", "patchReasonName", "moneyFlag", "orderFlag"));
                }
            }
            return ok(Store.GSON.toJson(out));
        });
        r.put("/v3/app/openCard/findCustomerByCard", c -> {
            Backend.session(c);
            Map<String, Object> k = cardCustomer(c.param("companyCode"), c.param("cardId"));
            if (k == null) {
                return fail("未查询到该卡的用户信息");
            }
            Map<String, Object> out = pick(k, "userName", "companyCode", "houseAddress");
            out.put("platformOnlyCardNo", k.get("cardPrintNO"));
            out.put("syval", money(Store.num(k.get("balance"))));
            return ok(Store.GSON.toJson(out));
        });
        r.put("/v3/app/openCard/patchGas", c -> {
            Map<String, Object> user = Backend.session(c);
            if (cardCustomer(c.param("companyCode"), c.param("cardId")) == null) {
                return fail("未查询到该卡的用户信息");
            }
            if (Store.num(c.param("patchGas")) <= 0) {
                return fail("补气量错误");
            }
            boolean known = false;
            for (Map<String, Object> reason : db().where("patchReasons", "patchReasonCode", c.param("patchReasonCode"))) {
                known |= matches(reason, "companyCode", c.param("companyCode"));
            }
            if (!known) {
                return fail("补气原因错误");
            }
            Map<String, Object> patch = new LinkedHashMap<>(c.params);
            patch.put("empId", user.get("empId"));
            patch.put("patchTime", System.currentTimeMillis());
            db().add("cardPatches", patch);
            return ok("");
        });

        // ---- card.service: the Bluetooth card's key exchange, answered to its challenge, and its data opened ----
        r.put("/encrypt/checkClient", c -> keyAnswer(c, "1"));
        r.put("/encrypt/build", c -> keyAnswer(c, "2"));
        // the data to write to a card, sealed for it (its text's bytes, as the card takes them), with their sum
        r.put("/encrypt/encrypt", c -> {
            Backend.session(c);
            if (c.param("uuid").isEmpty() || c.param("data").isEmpty()) {
                return fail("写卡数据错误");
            }
            byte[] sealed = seal(c.param("uuid"), c.param("data").getBytes(StandardCharsets.US_ASCII));
            int sum = 0;
            for (byte b : sealed) {
                sum += b & 0xFF;
            }
            Map<String, Object> out = ok(hexOf(sealed, 0, sealed.length));
            out.put("crc", String.format("%04X", sum & 0xFFFF));
            return out;
        });
        // a Bluetooth card reissued: the customer's card is now the new one (its QR code), one issue more
        r.put("/v3/app/openCard/patchCard", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> info = c.json("gasCardInfo");
            Map<String, Object> k = null;
            for (Map<String, Object> one : db().where("cardCustomers", "meterSerialNo", info.get("meterSerialNo"))) {
                k = same(one.get("companyCode"), info.get("companyCodeNo")) ? one : k;
            }
            if (k == null || !same(k.get("cardId"), info.get("cardNo"))) {
                return fail("未查询到该卡的用户信息");
            }
            Map<String, Object> reason = db().first("patchReasons", "patchReasonCode", info.get("fillCardReasonCode"));
            if (reason == null || !same(reason.get("type"), "1") || !same(reason.get("companyCode"), k.get("companyCode"))) {
                return fail("补卡原因错误");
            }
            Map<String, Object> kept = new LinkedHashMap<>(info);
            kept.put("empId", user.get("empId"));
            kept.put("patchTime", System.currentTimeMillis());
            db().add("cardReplacements", kept);
            k.put("cardPrintNO", info.get("blueCardQrCode"));
            k.put("cardCount", Store.str(info.get("deliverCardCount")));
            return ok("");
        });
        r.put("/encrypt/decode", c -> {
            Backend.session(c);
            byte[] plain = seal(c.param("uuid"), hex(c.param("data")));
            if (plain.length < 34) {
                return fail("卡数据长度错误");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("status", plain[0] & 0xFF);
            card.put("cardId", hexOf(plain, 1, 4));
            card.put("cardRemark", plain[5] & 0xFF);
            card.put("cardCount", plain[6] & 0xFF);
            card.put("cardGas", number(plain, 7, 4));
            card.put("meterGas", number(plain, 11, 4));
            card.put("usedGas", number(plain, 15, 4));
            card.put("version", hexOf(plain, 19, 1));
            card.put("gasCount", number(plain, 20, 2));
            card.put("allGas", number(plain, 22, 4));
            card.put("other", hexOf(plain, 26, 8));
            Map<String, Object> k = db().first("cardCustomers", "cardId", card.get("cardId"));
            if (k != null) {
                k.put("cardUuid", c.param("uuid"));
            }
            return ok(Store.GSON.toJson(card));
        });

        // ---- the hall's IC cards: the city key, the card's data read and made, the customer, prices, orders ----
        r.put("/encryption/app/getCityCode", c -> {
            Backend.session(c);
            Map<String, Object> key = db().first("cardCityKeys", "companyCode", c.param("companyCode"));
            if (key == null) {
                return fail("未配置城市代码");
            }
            Map<String, Object> out = ok("");
            out.put("data", pick(key, "encryptionCityCode", "keyIndex", "companyCode", "fingerPrintIndex", "fingerPrintLock"));
            return out;
        });
        Route card102Password = c -> {
            Map<String, Object> key = cityKey(c, c.param("cityCode"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("checkPWD", key.get("card102Pwd"));
            return out;
        };
        r.put("/v1/sdk/getEnn102CardPassword", card102Password);
        // the card replacement asks for the same key under this name
        r.put("/v1/sdk/getCard102Password", card102Password);
        r.put("/v1/sdk/analyzeCardData", c -> {
            cityKey(c, null);
            return readImage(c.param("cardkind"), c.param("carddata"));
        });
        r.put("/v1/sdk/createCardData", c -> {
            cityKey(c, c.param("CityCode"));
            Map<String, Object> card = readImage(c.param("cardkind"), c.param("carddata"));
            if ("301".equals(c.param("operatecode"))) {
                return openImage(c, card);
            }
            Map<String, Object> customer = db().first("cardCustomers", "cardId", card.get("cardid"));
            if (customer == null || !same(card.get("cardid"), c.param("cardid"))) {
                throw new Refusal(210, "卡号不符");
            }
            if ("32".equals(c.param("operatecode"))) {
                // a card changed between user card (0) and opening card (1)
                card.put("cardType", c.param("CardType"));
            } else {
                // a purchase: the gas bought waits on the card for the meter
                card.put("buyVal", (long) Store.num(card.get("buyVal")) + (long) Store.num(c.param("buyVal")));
                card.put("buyCount", c.param("buyCount"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("writeText", image(card));
            out.put("checkPWD", customer.get("cardPsc"));
            return out;
        });
        // a new card: the next number of the company's pool, registered to the customer once written
        r.put("/v3/app/openCard/getCardInfo", c -> {
            Backend.session(c);
            Map<String, Object> pool = db().first("cardNumberPools", "companyCode", c.param("companyCode"));
            if (pool == null) {
                return fail("未配置卡号段");
            }
            long next = (long) Store.num(pool.get("nextCardId"));
            pool.put("nextCardId", next + 1);
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("cardid", String.format("%08d", next));
            db().add("cardNumbersGiven", given);
            Map<String, Object> out = ok("");
            out.put("cardId", String.format("%08d", next));
            out.put("cardCount", "1");
            out.put("cardRemark", "0");
            out.put("gasCount", "0");
            return out;
        });
        r.put("/v3/app/openCard/register", c -> {
            Backend.session(c);
            Map<String, Object> info = c.json("gasCardInfo");
            Map<String, Object> issued = db().first("issuedCards", "cardid", info.get("cardNo"));
            // a Bluetooth card (type 6) is issued no code: its number need only be one the pool gave; it is known by its QR code
            if (issued == null && same(info.get("cardType"), "6")) {
                issued = db().first("cardNumbersGiven", "cardid", info.get("cardNo"));
            }
            for (Map<String, Object> k : db().where("cardCustomers", "meterSerialNo", info.get("meterSerialNo"))) {
                if (issued != null && same(k.get("companyCode"), info.get("companyCodeNo")) && str(k.get("cardId")).isEmpty()) {
                    k.put("cardId", info.get("cardNo"));
                    k.put("cardPsc", issued.get("cardPsc"));
                    k.put("cardCount", Store.str(info.get("deliverCardCount")));
                    k.put("cardRemark", Store.str(info.get("cardRemark")));
                    k.put("cardPrintNO", str(info.get("blueCardQrCode")));
                    return ok("");
                }
            }
            return fail("开卡信息不符");
        });
        // ---- the hall's card replacement: the company's fees, an unwritten replacement order, the replacement kept ----
        r.put("/v1/hall/getCompanyConfig", c -> {
            Backend.session(c);
            Map<String, Object> config = db().first("cardCompanyConfigs", "companyCode", c.param("companyCode"));
            if (config == null) {
                throw new Refusal(210, "未配置补卡费用");
            }
            return pick(config, "icPatchMoney", "bcPatchMoney", "nfcPatchMoney", "wxIcPatchMoney");
        });
        r.put("/v1/hall/queryNoWriteCard", c -> {
            Backend.session(c);
            for (Map<String, Object> o : db().where("cardReplaceOrders", "contractNo", c.param("contractNo"))) {
                if (same(o.get("companyCode"), c.param("companyCode")) && same(o.get("payStatus"), 1) && !same(o.get("writeStatus"), 1)) {
                    return pick(o, "remark", "amount", "paymentTypeStr", "thirdBackOrderNo", "cardCount");
                }
            }
            throw new Refusal(210, "没有未写卡的补卡订单");
        });
        // a replacement fee's pay order for the card's customer; paid by QR code, it stays unpaid here (a test may mark it paid)
        r.put("/v1/hall/createPayOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> k = hallCustomer(c);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("thirdBackOrderNo", "RP" + (63000 + db().list("cardReplaceOrders").size() + 1) + System.currentTimeMillis() % 100000);
            order.put("localOrderNo", "RL" + str(order.get("thirdBackOrderNo")).substring(2));
            order.put("contractNo", k.get("contractNo"));
            order.put("companyCode", k.get("companyCode"));
            order.put("cardId", k.get("cardId"));
            order.put("cardCount", c.param("cardCount"));
            order.put("amount", Store.num(c.param("paidMoney")));
            order.put("paymentTypeStr", c.param("paymentType"));
            order.put("remark", c.param("remark"));
            order.put("empId", user.get("empId"));
            order.put("createTime", System.currentTimeMillis());
            order.put("payStatus", 0);
            order.put("writeStatus", 0);
            db().add("cardReplaceOrders", order);
            Map<String, Object> out = pick(order, "localOrderNo", "thirdBackOrderNo", "cardCount");
            out.put("result", "https://pay.example/qr/" + order.get("thirdBackOrderNo"));
            return out;
        });
        // the QR screen takes any answer as paid: an unpaid order is refused
        r.put("/v1/hall/queryPayStatus", c -> {
            Backend.session(c);
            if (!same(replaceOrder(c).get("payStatus"), 1)) {
                throw new Refusal(210, "订单未支付");
            }
            return "1";
        });
        r.put("/v1/hall/updateOrderFinish", c -> {
            Backend.session(c);
            replaceOrder(c).put("writeStatus", 1);
            return "";
        });
        r.put("/v1/hall/patchCard", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> k = null;
            for (Map<String, Object> one : db().where("cardCustomers", "meterSerialNo", c.param("meterSerialNo"))) {
                k = same(one.get("companyCode"), c.param("companyCodeNo")) ? one : k;
            }
            if (k == null || !same(k.get("cardId"), c.param("cardId"))) {
                throw new Refusal(210, "未查询到该卡的用户信息");
            }
            Map<String, Object> reason = db().first("patchReasons", "patchReasonCode", c.param("fillCardReasonCode"));
            if (reason == null || !same(reason.get("type"), "1") || !same(reason.get("companyCode"), c.param("companyCodeNo"))) {
                throw new Refusal(210, "补卡原因错误");
            }
            Map<String, Object> kept = new LinkedHashMap<>(c.params);
            kept.remove("token");
            kept.put("empId", user.get("empId"));
            kept.put("patchTime", System.currentTimeMillis());
            db().add("cardReplacements", kept);
            k.put("cardCount", c.param("cardCount"));
            return "";
        });
        r.put("/v1/hall/getCustomerInfo", c -> {
            Backend.session(c);
            Map<String, Object> k = hallCustomer(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("propertyNo", k.get("houseCodeNo"));
            out.put("address", k.get("houseAddress"));
            out.put("sapBanlance", String.format("%.2f", Store.num(k.get("balance"))));
            out.put("userName", k.get("userName"));
            out.put("buyGasYear", Store.str(k.get("buyGasYear")));
            out.put("gasLimit", Store.str(k.get("gasLimit")));
            return out;
        });
        r.put("/v1/hall/getLaddersInfo", c -> {
            Backend.session(c);
            Map<String, Object> k = hallCustomer(c);
            Map<String, Object> ladder = new LinkedHashMap<>();
            ladder.put("gasPriceName", "第一阶梯");
            ladder.put("gasPrice", String.format("%.2f", Store.num(k.get("gasPrice"))));
            ladder.put("gasVolume", Store.str(k.get("gasLimit")));
            ladder.put("amount", Store.str(k.get("buyGasYear")));
            List<Object> out = new ArrayList<>();
            out.add(ladder);
            return out;
        });
        r.put("/v1/hall/getGasPriceInfo", c -> {
            Backend.session(c);
            Map<String, Object> k = hallCustomer(c);
            long volume = (long) Store.num(c.param("gasVolume"));
            if (volume <= 0) {
                throw new Refusal(210, "请输入购气量");
            }
            double payable = volume * Store.num(k.get("gasPrice"));
            double deductible = Math.min(payable, Store.num(k.get("balance")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("gasPrice", String.format("%.2f", Store.num(k.get("gasPrice"))));
            out.put("gasPriceDetail", volume + "*" + String.format("%.2f", Store.num(k.get("gasPrice"))));
            out.put("otherFees", "0");
            out.put("gasDeductible", money(deductible));
            out.put("payableMoney", money(payable));
            out.put("paidMoney", money(payable - deductible));
            return out;
        });
        // an order paid by QR code stays unpaid here: no payment channel answers (a test may mark it paid)
        r.put("/v1/hall/createOrder", c -> {
            Map<String, Object> user = Backend.session(c);
            Map<String, Object> dto = c.json("iCCardOrderParamsDto");
            Map<String, Object> k = db().first("cardCustomers", "cardId", dto.get("cardId"));
            if (k == null) {
                throw new Refusal(210, "未查询到用户信息");
            }
            Map<String, Object> order = new LinkedHashMap<>(dto);
            order.put("localOrderNo", "HO" + (63000 + db().list("hallOrders").size() + 1) + System.currentTimeMillis() % 100000);
            order.put("empId", user.get("empId"));
            order.put("createTime", System.currentTimeMillis());
            order.put("customName", k.get("userName"));
            order.put("address", k.get("houseAddress"));
            boolean byBalance = "BALANCE".equals(Store.str(dto.get("channelType")));
            if (byBalance) {
                k.put("balance", Store.num(k.get("balance")) - Store.num(dto.get("deductionMoney")));
            }
            order.put("payStatus", byBalance ? 1 : 0);
            order.put("writeStatus", 0);
            db().add("hallOrders", order);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("localOrderNo", order.get("localOrderNo"));
            out.put("paymentMessage", byBalance ? "" : "https://pay.example/qr/" + order.get("localOrderNo"));
            return out;
        });
        r.put("/v1/hall/checkPayStatus", c -> {
            Backend.session(c);
            return same(hallOrder(c).get("payStatus"), 1) ? "1" : "0";
        });
        r.put("/v1/hall/writeIcCard", c -> {
            Backend.session(c);
            Map<String, Object> order = hallOrder(c);
            if (!same(order.get("payStatus"), 1)) {
                throw new Refusal(210, "订单未支付，不能写卡");
            }
            if (same(order.get("writeStatus"), 1)) {
                throw new Refusal(210, "订单已写卡");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderGas", Store.str(order.get("orderGas")));
            return out;
        });
        r.put("/v1/hall/writeIcCardCallBack", c -> {
            Backend.session(c);
            Map<String, Object> order = hallOrder(c);
            order.put("writeStatus", 1);
            order.put("sapOrderNo", "SAP" + Store.str(order.get("localOrderNo")).substring(2));
            order.put("payTime", System.currentTimeMillis());
            order.put("chargeTime", c.param("chargeTime"));
            Map<String, Object> k = db().first("cardCustomers", "cardId", order.get("cardId"));
            k.put("buyGasYear", (long) Store.num(k.get("buyGasYear")) + (long) Store.num(order.get("orderGas")));
            return "";
        });
        // a paid order onto a Bluetooth card: its data (sealed for its serial) with the gas bought added, sealed again
        r.put("/v1/hall/writeCard", c -> {
            Backend.session(c);
            Map<String, Object> order = hallOrder(c);
            if (!same(order.get("payStatus"), 1)) {
                throw new Refusal(210, "订单未支付，不能写卡");
            }
            if (same(order.get("writeStatus"), 1)) {
                throw new Refusal(210, "订单已写卡");
            }
            String uuid = str(db().first("cardCustomers", "cardId", order.get("cardId")).get("cardUuid"));
            byte[] plain = seal(uuid, hex(c.param("encryptData")));
            if (plain.length < 34 || !hexOf(plain, 1, 4).equals(str(order.get("cardId")))) {
                throw new Refusal(210, "卡数据错误");
            }
            long gas = (long) Store.num(order.get("orderGas"));
            put(plain, 7, 4, number(plain, 7, 4) + gas);
            put(plain, 20, 2, number(plain, 20, 2) + 1);
            put(plain, 22, 4, number(plain, 22, 4) + gas);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("paymentMessage", hexOf(seal(uuid, plain), 0, plain.length));
            return out;
        });
        // the card says it is written (10): the order is on the card and waits for its meter
        r.put("/v1/hall/writeCardCallBack", c -> {
            Backend.session(c);
            Map<String, Object> order = hallOrder(c);
            if (!"10".equals(c.param("encryptData"))) {
                throw new Refusal(210, "写卡失败");
            }
            order.put("writeStatus", 1);
            order.put("meterStatus", 0);
            order.put("sapOrderNo", "SAP" + str(order.get("localOrderNo")).substring(2));
            order.put("payTime", System.currentTimeMillis());
            Map<String, Object> k = db().first("cardCustomers", "cardId", order.get("cardId"));
            k.put("buyGasYear", (long) Store.num(k.get("buyGasYear")) + (long) Store.num(order.get("orderGas")));
            return "";
        });
        // a Bluetooth card back from its meter (its data, sealed for its serial): the order's gas must have left the card
        r.put("/v1/hall/checkCardData", c -> {
            Backend.session(c);
            Map<String, Object> order = hallOrder(c);
            if (!same(order.get("writeStatus"), 1) || !same(order.get("meterStatus"), 0)) {
                throw new Refusal(210, "订单不是待插表订单");
            }
            Map<String, Object> k = db().first("cardCustomers", "cardId", order.get("cardId"));
            byte[] plain = seal(str(k.get("cardUuid")), hex(c.param("encryptData")));
            if (plain.length < 34 || !hexOf(plain, 1, 4).equals(str(order.get("cardId"))) || number(plain, 7, 4) != 0) {
                throw new Refusal(210, "卡内气量未充入表具，请重新插表");
            }
            order.put("meterStatus", 1);
            order.put("meterGas", number(plain, 11, 4));
            order.put("meterTime", System.currentTimeMillis());
            return "";
        });
        r.put("/v1/hall/getDetailByLocalOrderNo", c -> {
            Backend.session(c);
            return orderView(hallOrder(c));
        });
        // a card's orders, newest first, ten from pageIndex (1 the first); its written ones are its purchase history
        r.put("/v1/hall/getOrderList", c -> {
            Backend.session(c);
            List<Map<String, Object>> all = cardOrders(c, false);
            int from = Math.max(0, (int) Store.num(c.param("pageIndex")) - 1);
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
        });
        r.put("/v1/hall/getBlueCardBuyGasRecord", c -> {
            Backend.session(c);
            return cardOrders(c, true);
        });
        r.put("/v1/hall/getDetailBySapOrderNo", c -> {
            Backend.session(c);
            Map<String, Object> order = db().first("hallOrders", "sapOrderNo", c.param("sapOrderNo"));
            if (order == null) {
                throw new Refusal(210, "订单不存在");
            }
            return orderView(order);
        });
    }

    // ---- helpers ----

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, row.get(k));
        }
        return out;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The city key the request names by its fingerprint (and city code, when given); refused when none fits. */
    private static Map<String, Object> cityKey(Backend.Call c, String cityCode) throws Refusal {
        Backend.session(c);
        for (Map<String, Object> key : db().where("cardCityKeys", "fingerPrintLock", c.param("fingerprint"))) {
            if (cityCode == null || same(key.get("encryptionCityCode"), cityCode)) {
                return key;
            }
        }
        throw new Refusal(210, "城市密钥不符");
    }

    private static Map<String, Object> hallCustomer(Backend.Call c) throws Refusal {
        for (Map<String, Object> k : db().where("cardCustomers", "cardId", c.param("cardId"))) {
            if (c.param("companyCode").isEmpty() || same(k.get("companyCode"), c.param("companyCode"))) {
                return k;
            }
        }
        throw new Refusal(210, "未查询到用户信息");
    }

    private static Map<String, Object> replaceOrder(Backend.Call c) throws Refusal {
        Map<String, Object> order = db().first("cardReplaceOrders", "thirdBackOrderNo", c.param("thirdOrderNo"));
        if (order == null) {
            throw new Refusal(210, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> hallOrder(Backend.Call c) throws Refusal {
        Map<String, Object> order = db().first("hallOrders", "localOrderNo", c.param("localOrderNo"));
        if (order == null) {
            throw new Refusal(210, "订单不存在");
        }
        return order;
    }

    /**
     * A 4442 card's user area (224 bytes from 32, as hex) as the company writes it: card id (4 bytes BCD), issue
     * count, remark, card use, purchase count (2), gas bought and not yet in the meter (4, in 0.01 m3), gas used (4),
     * gas left in the meter (4); the rest zero.
     */
    private static Map<String, Object> readImage(String kind, String hex) throws Refusal {
        if (!"1".equals(kind) || hex.length() != 448) {
            throw new Refusal(210, "卡数据错误");
        }
        byte[] b = hex(hex);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardid", hexOf(b, 0, 4));
        card.put("publish", String.valueOf(b[4] & 0xFF));
        card.put("remark", String.valueOf(b[5] & 0xFF));
        card.put("cardType", String.valueOf(b[6] & 0xFF));
        card.put("buyCount", String.valueOf(number(b, 7, 2)));
        card.put("buyVal", String.valueOf(number(b, 9, 4)));
        card.put("usedVal", String.valueOf(number(b, 13, 4)));
        card.put("RSDVal", String.valueOf(number(b, 17, 4)));
        return card;
    }

    private static String image(Map<String, Object> card) {
        byte[] b = new byte[224];
        System.arraycopy(hex(Store.str(card.get("cardid"))), 0, b, 0, 4);
        b[4] = (byte) Store.num(card.get("publish"));
        b[5] = (byte) Store.num(card.get("remark"));
        b[6] = (byte) Store.num(card.get("cardType"));
        put(b, 7, 2, (long) Store.num(card.get("buyCount")));
        put(b, 9, 4, (long) Store.num(card.get("buyVal")));
        put(b, 13, 4, (long) Store.num(card.get("usedVal")));
        put(b, 17, 4, (long) Store.num(card.get("RSDVal")));
        return hexOf(b, 0, b.length);
    }

    private static void put(byte[] b, int from, int count, long n) {
        for (int i = from + count - 1; i >= from; i--, n >>= 8) {
            b[i] = (byte) n;
        }
    }

    /** An order as the app reads it: 1 to pay, 4 paid and waiting for the card, 6 on the card and waiting for the meter, 3 done; money paid beside the balance used. */
    private static Map<String, Object> orderView(Map<String, Object> order) {
        Map<String, Object> out = Store.copy(order);
        out.put("orderStatus", same(order.get("meterStatus"), 0) ? "6" : same(order.get("writeStatus"), 1) ? "3" : same(order.get("payStatus"), 1) ? "4" : "1");
        out.put("paidMoney", money(Store.num(order.get("payableMoney")) - Store.num(order.get("deductionMoney"))));
        out.putIfAbsent("businessType", "20");
        out.put("tradeClass", "T1");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        out.put("createTime", time.format(new Date(Store.millis(order.get("createTime")))));
        if (order.get("payTime") != null) {
            out.put("payTime", time.format(new Date(Store.millis(order.get("payTime")))));
        }
        Map<String, Object> k = db().first("cardCustomers", "cardId", order.get("cardId"));
        if (k != null) {
            Map<String, Object> ladder = new LinkedHashMap<>();
            ladder.put("gasPriceName", "第一阶梯");
            ladder.put("gasPrice", money(Store.num(k.get("gasPrice"))));
            ladder.put("gasVolume", Store.str(order.get("orderGas")));
            ladder.put("amount", money(Store.num(order.get("payableMoney"))));
            List<Object> ladders = new ArrayList<>();
            ladders.add(ladder);
            out.put("ladders", ladders);
            out.put("customName", k.get("userName"));
            out.put("address", k.get("houseAddress"));
        }
        return out;
    }

    private static List<Map<String, Object>> cardOrders(Backend.Call c, boolean writtenOnly) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> order : db().where("hallOrders", "cardId", c.param("cardId"))) {
            if (!writtenOnly || same(order.get("writeStatus"), 1)) {
                out.add(0, orderView(order));
            }
        }
        return out;
    }

    private static Map<String, Object> cardCustomer(String companyCode, String cardId) {
        for (Map<String, Object> k : db().where("cardCustomers", "cardId", cardId)) {
            if (matches(k, "companyCode", companyCode)) {
                return k;
            }
        }
        return null;
    }

    /** A blank card's first image (its number, issue count, remark, use), its factory code and the code it is given. */
    private static Map<String, Object> openImage(Backend.Call c, Map<String, Object> blank) throws Refusal {
        if (!"00000000".equals(blank.get("cardid")) && !"FFFFFFFF".equals(blank.get("cardid"))) {
            throw new Refusal(210, "此卡不是空白卡");
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardid", c.param("cardid"));
        card.put("publish", c.param("publish"));
        card.put("remark", c.param("remark"));
        card.put("cardType", c.param("CardType"));
        card.put("buyCount", c.param("buyCount"));
        String psc = hexOf(sha256("psc:" + c.param("cardid")), 0, 3);
        Map<String, Object> issued = new LinkedHashMap<>();
        issued.put("cardid", c.param("cardid"));
        issued.put("cardPsc", psc);
        db().add("issuedCards", issued);
        // a replacement card keeps its customer's number: the customer's card now answers to the new code
        Map<String, Object> replaced = db().first("cardCustomers", "cardId", c.param("cardid"));
        if (replaced != null) {
            replaced.put("cardPsc", psc);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("writeText", image(card));
        out.put("checkPWD", "FFFFFF");
        out.put("modifyPwd", psc);
        return out;
    }

    private static boolean matches(Map<String, Object> row, String field, String wanted) {
        return wanted.isEmpty() || same(row.get(field), wanted);
    }

    private static boolean contains(Map<String, Object> row, String field, String wanted) {
        return wanted.isEmpty() || str(row.get(field)).contains(wanted);
    }

    static Map<String, Object> ok(String data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", true);
        out.put("msg", "");
        out.put("data", data);
        return out;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", false);
        out.put("msg", msg);
        out.put("data", "");
        return out;
    }

    /** The server's answer to a challenge of the card: 18 bytes of SHA-256 over step, uuid, key index and challenge, and their sum. */
    private static Map<String, Object> keyAnswer(Backend.Call c, String step) throws Refusal {
        Backend.session(c);
        if (c.param("uuid").isEmpty() || c.param("data").length() != 36) {
            return fail("认证数据错误");
        }
        byte[] answer = new byte[18];
        System.arraycopy(sha256(step + c.param("uuid") + c.param("keyIndex") + c.param("data")), 0, answer, 0, 18);
        int sum = 0;
        for (byte b : answer) {
            sum += b & 0xFF;
        }
        Map<String, Object> out = ok(hexOf(answer, 0, answer.length));
        out.put("crc", String.format("%04X", sum & 0xFFFF));
        return out;
    }

    static byte[] seal(String uuid, byte[] data) {
        byte[] key = sha256("bluecard:" + uuid);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    static String hexOf(byte[] b, int from, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            sb.append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }

    private static long number(byte[] b, int from, int count) {
        long n = 0;
        for (int i = from; i < from + count; i++) {
            n = (n << 8) | (b[i] & 0xFF);
        }
        return n;
    }
}
