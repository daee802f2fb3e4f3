// Backend stand-in: a small HTTPS/HTTP server for the hosts the app names, answering its paths from Store.
package com.pridezo.stub.backend;

import com.pridezo.emp.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * One server for every host: the hosts file (-Djdk.net.hosts.file) sends them all to 127.0.0.1, HTTPS
 * on 443 with the certificate the build makes (target/backend/server.p12), and plain HTTP on 80 for the
 * image host. A path is answered the same on any host; only the envelope depends on the host, as
 * RequestManager reads it: card.service gets the raw body, gas.service retCode/retMsg/result, the rest
 * resultCode/message/data.
 */
public class Backend {

    /** A refusal (or, with 200, an answer its callers read from the message): the code and message the envelope carries instead of data. */
    static class Refusal extends Exception {
        final int code;
        final Object workOrderId;

        Refusal(int code, String message) {
            this(code, message, null);
        }

        Refusal(int code, String message, Object workOrderId) {
            super(message);
            this.code = code;
            this.workOrderId = workOrderId;
        }
    }

    /** One request: where it went, what it carried, and who sent it. */
    static class Call {
        final String host;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        /** the files a multipart body carries, by part name */
        final Map<String, byte[]> files = new HashMap<>();

        Call(String host, String path) {
            this.host = host;
            this.path = path;
        }

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** A field of a parameter the app sends as one JSON object (taskPoolListVO, getTaskVO, ...). */
        @SuppressWarnings("unchecked")
        Map<String, Object> json(String name) {
            String v = param(name);
            if (v.isEmpty()) {
                return new HashMap<>();
            }
            return Store.GSON.fromJson(v, Map.class);
        }
    }

    interface Route {
        Object answer(Call call) throws Refusal;
    }

    private static Store store;
    private static HttpsServer https;
    private static HttpServer http;
    private static final Map<String, Route> ROUTES = new HashMap<>();
    /** token to user */
    private static final Map<String, Map<String, Object>> SESSIONS = new ConcurrentHashMap<>();
    private static volatile Map<String, Object> lastUser;
    private static final Map<String, String> IMAGE_CODES = new ConcurrentHashMap<>();
    private static volatile String lastImageCode;
    private static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> FAILED_LOGINS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in: https://127.0.0.1:" + https.getAddress().getPort()
                + ", http://127.0.0.1:" + http.getAddress().getPort() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /**
     * Starts the server with a fresh store from the seed file. Settings: emp.backend.seed (the data file),
     * emp.backend.keystore (PKCS12, password emp.backend.storepass, default changeit),
     * emp.backend.httpsPort (443), emp.backend.httpPort (80).
     */
    public static synchronized void start() throws Exception {
        if (https != null) {
            return;
        }
        Path seed = Paths.get(System.getProperty("emp.backend.seed", "stubs/com/pridezo/stub/backend/seed.json"));
        store = new Store(seed);
        SESSIONS.clear();
        IMAGE_CODES.clear();
        SMS_CODES.clear();
        FAILED_LOGINS.clear();
        lastUser = null;
        lastImageCode = null;
        if (ROUTES.isEmpty()) {
            Routes.register(ROUTES);
        }

        char[] pass = System.getProperty("emp.backend.storepass", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = java.nio.file.Files.newInputStream(Paths.get(
                System.getProperty("emp.backend.keystore", "target/backend/server.p12")))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        https = HttpsServer.create(new InetSocketAddress(local, Integer.getInteger("emp.backend.httpsPort", 443)), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Backend::serve);
        https.setExecutor(Executors.newCachedThreadPool(daemons()));
        http = HttpServer.create(new InetSocketAddress(local, Integer.getInteger("emp.backend.httpPort", 80)), 50);
        http.createContext("/", Backend::serveImage);
        http.setExecutor(Executors.newCachedThreadPool(daemons()));
        https.start();
        http.start();
    }

    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
            http.stop(0);
            https = null;
            http = null;
        }
    }

    /** What the server holds now: the seed and all the app has posted. */
    public static Store store() {
        return store;
    }

    /** The code drawn on the image last served for this key. */
    public static String imageCode(String verifyCodeKey) {
        return IMAGE_CODES.get(verifyCodeKey);
    }

    /** The code drawn on the last image served. */
    public static String lastImageCode() {
        return lastImageCode;
    }

    /** The SMS code last sent to this logon name (the stand-in sends no SMS; it keeps the code). */
    public static String smsCode(String logonName) {
        return SMS_CODES.get(logonName);
    }

    private static java.util.concurrent.ThreadFactory daemons() {
        return r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        };
    }

    // ---- sessions and login codes, used by Routes ----

    static Map<String, Object> session(Call call) throws Refusal {
        String token = call.param("token");
        if (token.isEmpty() && call.headers.get("token") != null) {
            token = call.headers.get("token");
        }
        Map<String, Object> user = token.isEmpty() ? lastUser : SESSIONS.get(token);
        if (user == null) {
            throw new Refusal(310, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The signed-in user, or null when the request carries no live session. */
    static Map<String, Object> sessionOrNull(Call call) {
        try {
            return session(call);
        } catch (Refusal r) {
            return null;
        }
    }

    static String openSession(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, user);
        lastUser = user;
        return token;
    }

    static String newSmsCode(String logonName) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(logonName, code);
        return code;
    }

    static boolean takeSmsCode(String logonName, String code) {
        return !code.isEmpty() && SMS_CODES.remove(logonName, code);
    }

    /** True when no image code was asked for (no key) or the typed one matches the drawn one. */
    static boolean checkImageCode(String key, String typed) {
        if (key.isEmpty()) {
            return true;
        }
        String code = IMAGE_CODES.remove(key);
        return code != null && code.equalsIgnoreCase(typed);
    }

    /** Counts a failed login; the fifth in a row locks the name (214) until a success. */
    static Refusal failedLogin(String logonName, String message) {
        int n = FAILED_LOGINS.merge(logonName, 1, Integer::sum);
        return n >= 5 ? new Refusal(214, "登录失败次数过多，账号已锁定") : new Refusal(210, message);
    }

    static void checkLock(String logonName) throws Refusal {
        if (FAILED_LOGINS.getOrDefault(logonName, 0) >= 5) {
            throw new Refusal(214, "登录失败次数过多，账号已锁定");
        }
    }

    static void loginSucceeded(String logonName) {
        FAILED_LOGINS.remove(logonName);
    }

    /** A new image code: {verifyCodeKey, image (Base64 PNG)}. */
    static Map<String, Object> newImageCode() {
        String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        String key = UUID.randomUUID().toString();
        IMAGE_CODES.put(key, code.toString());
        lastImageCode = code.toString();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("verifyCodeKey", key);
        out.put("image", Base64.getEncoder().encodeToString(png(code.toString(), 100, 40)));
        return out;
    }

    static byte[] png(String text, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0F4F8));
        g.fillRect(0, 0, width, height);
        g.setColor(new Color(0x1F5FA8));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, height / 2)));
        g.drawString(text, 8, height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static String encrypt(Object payload) {
        return AESUtil.encrypt(Store.GSON.toJson(payload));
    }

    // ---- HTTP ----

    private static void serve(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        // the raw target, not getPath(): "//v1/..." (a doubled slash some URLs carry) would read as an authority
        String target = exchange.getRequestURI().toString().replaceAll("[?#].*$", "");
        Call call = new Call(host, URLDecoder.decode(target.replaceAll("/{2,}", "/"), StandardCharsets.UTF_8));
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = readAll(exchange.getRequestBody());
        parseBody(call.headers.get("content-type"), body, call.params, call.files);

        Map<String, Object> envelope = new LinkedHashMap<>();
        Route route = ROUTES.get(call.path);
        // a path that ends in parameters (.../class/{cityId}/{id}) is answered by the route kept under its prefix + "/*"
        for (String p = call.path; route == null && p.lastIndexOf('/') > 0; route = ROUTES.get(p + "/*")) {
            p = p.substring(0, p.lastIndexOf('/'));
        }
        Object data = null;
        int code = 200;
        String message = "成功";
        Object workOrderId = null;
        try {
            if (route == null) {
                throw new Refusal(303, "接口不存在");
            }
            data = route.answer(call);
        } catch (Refusal r) {
            code = r.code;
            message = r.getMessage();
            workOrderId = r.workOrderId;
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            message = "服务异常";
        }
        if (data instanceof byte[]) {
            send(exchange, 200, "application/octet-stream", (byte[]) data);
            return;
        }
        Object answer;
        if (host.equals("card.service.example")) {
            answer = data != null ? data : cardFailure(message);
        } else if (host.equals("gas.service.example")) {
            envelope.put("retCode", code);
            envelope.put("retMsg", message);
            envelope.put("result", data);
            answer = envelope;
        } else {
            envelope.put("resultCode", code);
            envelope.put("message", message);
            envelope.put("data", data);
            if (workOrderId != null) {
                envelope.put("workOrderId", workOrderId);
            }
            answer = envelope;
        }
        send(exchange, 200, "application/json;charset=UTF-8", Store.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> cardFailure(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("success", false);
        out.put("msg", message);
        out.put("data", "");
        return out;
    }

    /**
     * Object storage (the photos and recordings the app uploads through the OSS SDK): a PUT keeps the object's
     * bucket host, key, size and MD5 in the store's ossObjects and answers with its ETag, as the storage does.
     */
    private static void keepObject(HttpExchange exchange, String host) throws IOException {
        // The body is read only for its size and MD5 and then dropped. A later GET of the same key
        // goes to serveImage, which answers from the store's images (404 when no image id
        // matches), not with the uploaded bytes as OSS returns them. No Authorization header is
        // checked here either, whereas OSS refuses a request whose signature does not match the
        // access key secret.
        byte[] body = readAll(exchange.getRequestBody());
        String md5;
        try {
            md5 = String.format("%032X", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(body)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("host", host);
        object.put("key", exchange.getRequestURI().getPath().replaceAll("^/+", ""));
        object.put("size", body.length);
        object.put("md5", md5);
        store.add("ossObjects", object);
        exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        send(exchange, 200, "application/xml", new byte[0]);
    }

    /** The image host: /{group}/{id}/{size}, drawn from the store's images (s1 is the thumbnail). */
    private static void serveImage(HttpExchange exchange) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            keepObject(exchange, String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", ""));
            return;
        }
        readAll(exchange.getRequestBody());
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        Map<String, Object> image = parts.length >= 2 ? store.first("images", "id", parts[1]) : null;
        if (image == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean thumbnail = parts.length > 2 && parts[2].equals("s1");
        int width = (int) Store.num(image.get("width"));
        int height = (int) Store.num(image.get("height"));
        byte[] png = png(Store.str(image.get("caption")), thumbnail ? width / 4 : width, thumbnail ? height / 4 : height);
        send(exchange, 200, "image/png", png);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    @SuppressWarnings("unchecked")
    private static void parseBody(String type, byte[] body, Map<String, String> into, Map<String, byte[]> files) {
        if (body.length == 0) {
            return;
        }
        String t = type == null ? "" : type.toLowerCase();
        if (t.startsWith("multipart/form-data")) {
            String boundary = "--" + type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String name = head.replaceAll("(?is).*name=\"([^\"]*)\".*", "$1");
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                if (!name.equals(head) && head.toLowerCase().contains("filename=")) {
                    files.put(head.replaceAll("(?is).*?[; ]name=\"([^\"]*)\".*", "$1"), value.getBytes(StandardCharsets.ISO_8859_1));
                }
                if (name.equals(head) || head.toLowerCase().contains("filename=")) {
                    continue;
                }
                into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (t.contains("json")) {
            Object parsed = Store.GSON.fromJson(new String(body, StandardCharsets.UTF_8), Object.class);
            if (parsed instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) parsed).entrySet()) {
                    Object v = e.getValue();
                    into.put(e.getKey(), v instanceof String || v == null ? Store.str(v) : Store.GSON.toJson(v));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), into);
        }
    }
}
