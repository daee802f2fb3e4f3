// Backend stand-in: the card company's paths (card.service: customers, card versions, the Bluetooth card's key
// exchange and its data) and the hall's card paths, answered from the Store.
package com.pridezo.stub.backend;

import com.pridezo.stub.backend.Backend.Refusal;
import com.pridezo.stub.backend.Backend.Route;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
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

        // ---- card.service: the Bluetooth card's key exchange, answered to its challenge, and its data opened ----
        r.put("/encrypt/checkClient", c -> keyAnswer(c, "1"));
        r.put("/encrypt/build", c -> keyAnswer(c, "2"));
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
            return ok(Store.GSON.toJson(card));
        });
    }

    // ---- helpers ----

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
