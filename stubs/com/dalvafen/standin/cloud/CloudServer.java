// Stands in for the cloud API server the app talks to (accounts and sign-in, devices and groups,
// shares, alarm messages, cloud services, goods and orders, the log token service). It cannot be
// had, so this small HTTP server (the JDK's com.sun.net.httpserver, on 127.0.0.1) answers each call
// the app makes, on state it keeps in memory. Calls are POST /api/<area>/<name> with form fields;
// answers are JSON with "error" 0 on success. Sign-in is a service: any account given signs in
// (made on first sign-in). An order stays unpaid unless a test pays it with payOrder.
package com.dalvafen.standin.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class CloudServer {

    /** The token has expired: the app signs in again with the stored account. */
    public static final int ERROR_TOKEN_EXPIRED = 3003;
    /** The token is not known: the app asks the user to sign in. */
    public static final int ERROR_TOKEN_INVALID = 3002;
    public static final int ERROR_DEVICE_NOT_FOUND = 3301;
    public static final int ERROR_DEVICE_EXISTS = 3302;
    public static final int ERROR_GROUP_NOT_FOUND = 3310;
    public static final int ERROR_NOT_FOUND = 404;

    private static final long TOKEN_LIFETIME = 7 * 24 * 3600;

    private final Gson mGson = new Gson();
    private final AtomicInteger mIds = new AtomicInteger(1000);
    private HttpServer mServer;
    private final ObjectStore mObjectStore = new ObjectStore();

    // ---- state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    /** Devices the server knows (as if registered at the factory): eseeid -> its data. */
    final Map<String, JsonObject> catalog = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final List<JsonObject> alarms = new ArrayList<>();
    final List<JsonObject> goods = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> demos = new ArrayList<>();
    /** Devices that are online (the push server hears from them). */
    final Map<String, Boolean> online = new HashMap<>();
    /** The ad platform (its exposure code) each ad type goes to, as the ratio call names the types. */
    final Map<String, Integer> adPlatforms = new LinkedHashMap<>();
    /** Each ad platform's ids (appid, appkey, spid, nbid, inid) by its exposure code. */
    final Map<Integer, JsonObject> adPlacements = new HashMap<>();
    /** The install guides by device kind (a newer code's part before its last "_"): kind -> guide data. */
    final Map<String, JsonObject> guides = new HashMap<>();
    /** The warning tones offered for the cameras' alarms: id, names and the pitch of its sound. */
    final List<JsonObject> warningTones = new ArrayList<>();
    /** The 4G cards the IoT platform serves: ICCID -> the card's state and its packages. */
    final Map<String, JsonObject> simCards = new HashMap<>();

    public static class Account {
        public final int id;
        public final String username;
        public String password;
        public int alarmswitch = 1;
        /** Whether the account is shown ads (1) or not (0); the sign-in answer carries it. */
        public int adswitch = 1;
        public String email;
        public boolean emailAlarm;
        public final List<JsonObject> devices = new ArrayList<>();
        public final List<JsonObject> groups = new ArrayList<>();
        public final List<JsonObject> services = new ArrayList<>();
        public final Map<String, Boolean> push = new HashMap<>();
        /** The push platform and token bound to the account (user/pushOperation); null when unbound. */
        public String pushPlatform;
        public String pushRegid;
        public String privateStore = "{}";

        Account(int id, String username, String password) {
            this.id = id;
            this.username = username;
            this.password = password;
        }
    }

    public static class Token {
        public final String value;
        public final Account account;
        public long expiresAt;

        Token(String value, Account account, long expiresAt) {
            this.value = value;
            this.account = account;
            this.expiresAt = expiresAt;
        }
    }

    public static class Share {
        public final String id;
        public final Account owner;
        public final String eseeid;
        public final int permission;
        public Account user;

        Share(String id, Account owner, String eseeid, int permission) {
            this.id = id;
            this.owner = owner;
            this.eseeid = eseeid;
            this.permission = permission;
        }
    }

    public static class Order {
        public final String id;
        public final Account account;
        public final JsonObject goods;
        public final String eseeid;
        public final int channel;
        public boolean paid;

        Order(String id, Account account, JsonObject goods, String eseeid, int channel) {
            this.id = id;
            this.account = account;
            this.goods = goods;
            this.eseeid = eseeid;
            this.channel = channel;
        }
    }

    private interface Call {
        Object run(Map<String, String> p) throws ApiError;
    }

    private static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Map<String, Call> mCalls = new HashMap<>();

    public CloudServer() {
        registerUser();
        registerDevice();
        registerShare();
        registerCloud();
        registerIot();
        JsonObject month = goodsItem(1, "Cloud 30 days", 30, 1, 1, 0);
        goods.add(month);
        goods.add(goodsItem(2, "Cloud 7 days free", 7, 1, 1, 1));
        // the ad cloud: a device already in a list (receive condition 1) gets it for a reward ad
        JsonObject adCloud = goodsItem(3, "Cloud 3 days for an ad", 3, 1, 1, 2);
        adCloud.addProperty("receive_condition", 1);
        goods.add(adCloud);
        // the app's own splash (0), native ads on TopOn abroad (5), interstitials on AdBright (13),
        // reward on TopOn (3, its ids in the brand's ad list)
        adPlatforms.put("splashAd", 0);
        adPlatforms.put("devNative", 5);
        adPlatforms.put("devInterstitial", 13);
        adPlatforms.put("devReward", 3);
        JsonObject topOnForeign = new JsonObject();
        topOnForeign.addProperty("appid", "topon-app");
        topOnForeign.addProperty("appkey", "topon-key");
        topOnForeign.addProperty("nbid", "topon-native");
        adPlacements.put(5, topOnForeign);
        JsonObject adBright = new JsonObject();
        adBright.addProperty("appid", "adbright-app");
        adBright.addProperty("appkey", "adbright-key");
        adBright.addProperty("inid", "adbright-interstitial");
        adPlacements.put(13, adBright);
        warningTones.add(warningTone(1, "警报", "Alarm", 880));
        warningTones.add(warningTone(2, "门铃", "Doorbell", 660));
        warningTones.add(warningTone(3, "哨声", "Whistle", 1320));
    }

    /** Starts on 127.0.0.1 (port 0: any free port); returns the base address, e.g. http://127.0.0.1:8380 */
    public synchronized String start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        mObjectStore.start();
        return getBaseUrl();
    }

    /** The object storage of the cloud recordings, on its own port. */
    public ObjectStore objectStore() {
        return mObjectStore;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
            mObjectStore.stop();
        }
    }

    // ---------------- what tests and the launcher set up ----------------

    /** A device the server knows (made and registered), so it can be added by its id. */
    public synchronized void registerDevice(String eseeid, int channels, int devicetype, String serial, String fwversion) {
        JsonObject device = new JsonObject();
        device.addProperty("eseeid", eseeid);
        device.addProperty("channel_count", channels);
        device.addProperty("devicetype", devicetype);
        device.addProperty("sn", serial);
        device.addProperty("fwversion", fwversion);
        catalog.put(eseeid, device);
    }

    /** What a known device can do, as its list entry names it (5: cloud storage, 11: card). */
    public synchronized void setCapabilities(String eseeid, int... capabilities) {
        JsonArray list = new JsonArray();
        for (int capability : capabilities) {
            list.add(capability);
        }
        catalog.get(eseeid).add("capabilities", list);
    }

    /** A demo camera channel that the demo centre lists under its section. */
    public synchronized void addDemo(String section, String eseeid, int channel, String shareid, String desc) {
        JsonObject demo = new JsonObject();
        demo.addProperty("UID", eseeid);
        demo.addProperty("channelCount", channel + 1);
        demo.addProperty("channelid", channel);
        demo.addProperty("shareid", shareid);
        demo.addProperty("playcount", 0);
        demo.addProperty("desc", desc);
        demo.addProperty("section", section);
        demos.add(demo);
    }

    /** The install guide of a device kind: the "data" the app reads (product_networking_guide, ...). */
    public synchronized void setDeviceGuide(String kind, JsonObject data) {
        guides.put(kind, data);
    }

    public synchronized void setOnline(String eseeid, boolean isOnline) {
        online.put(eseeid, isOnline);
    }

    /** The operator locks the 4G card (card_status 3, to be unlocked). */
    public synchronized void lockSimCard(String iccid) throws Exception {
        simCard(iccid).addProperty("card_status", 3);
    }

    /** An alarm the device raised at the given time (seconds). */
    public synchronized void raiseAlarm(String eseeid, int channel, String type, long timeSec) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("id", mIds.incrementAndGet());
        alarm.addProperty("eseeid", eseeid);
        alarm.addProperty("channel", channel);
        alarm.addProperty("type", type);
        alarm.addProperty("time", timeSec);
        alarm.addProperty("isRead", false);
        alarms.add(alarm);
    }

    /** The token given to the account has expired (as after a week). */
    public synchronized void expireTokens(String username) {
        for (Token token : tokens.values()) {
            if (token.account.username.equals(username)) {
                token.expiresAt = 0;
            }
        }
    }

    /** A test's own payment of an order: only this marks an order paid and opens its service. */
    public synchronized void payOrder(String orderId) {
        Order order = orders.get(orderId);
        if (order == null || order.paid) {
            return;
        }
        order.paid = true;
        addService(order.account, order.goods, order.eseeid, order.channel);
    }

    public synchronized Account account(String username) {
        return accounts.get(username);
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized List<JsonObject> alarmsOf(String eseeid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject alarm : alarms) {
            if (alarm.get("eseeid").getAsString().equals(eseeid)) {
                list.add(alarm);
            }
        }
        return list;
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        if (path.startsWith("/voice/")) {
            serveVoice(exchange, path.substring(7));
            return;
        }
        String answer;
        int status = 200;
        synchronized (this) {
            if (path.equals("/secure/nonce")) {
                answer = "{\"request_id\":\"r" + mIds.incrementAndGet() + "\",\"nonce\":\"n" + System.nanoTime() + "\"}";
            } else if (path.equals("/secure/psts")) {
                answer = logToken();
            } else if (path.startsWith("/api/") && mCalls.containsKey(path.substring(5))) {
                try {
                    Object result = mCalls.get(path.substring(5)).run(params);
                    JsonElement json = result instanceof JsonElement ? (JsonElement) result : mGson.toJsonTree(result);
                    if (json.isJsonObject() && !json.getAsJsonObject().has("error")) {
                        json.getAsJsonObject().addProperty("error", 0);
                    }
                    answer = json.toString();
                } catch (ApiError e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("error", e.code);
                    error.addProperty("error_description", e.getMessage());
                    answer = error.toString();
                }
            } else if (path.equals("/cloud/storage.html")) {
                answer = storePage(params);
            } else {
                status = 404;
                answer = "{\"error\":404,\"error_description\":\"no such call\"}";
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (path.endsWith(".html") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject warningTone(int id, String nameCn, String nameEn, int pitch) {
        JsonObject tone = new JsonObject();
        tone.addProperty("id", id);
        tone.addProperty("name_cn", nameCn);
        tone.addProperty("name_en", nameEn);
        tone.addProperty("pitch", pitch);
        return tone;
    }

    /**
     * The sound of a warning tone ("<id>.wav"): a second of its pitch, as 16-bit mono PCM at 8 kHz
     * in a WAV file.
     */
    private void serveVoice(HttpExchange exchange, String name) throws IOException {
        JsonObject tone = null;
        synchronized (this) {
            for (JsonObject item : warningTones) {
                if (name.equals(item.get("id").getAsInt() + ".wav")) {
                    tone = item;
                }
            }
        }
        if (tone == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int rate = 8000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + rate * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + rate * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(rate * 2);
        for (int i = 0; i < rate; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * tone.get("pitch").getAsInt() * i / rate)));
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(200, wav.capacity());
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(wav.array());
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, len);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private String logToken() {
        JsonObject token = new JsonObject();
        token.addProperty("accessKeyId", "standin-key");
        token.addProperty("accessKeySecret", "standin-secret");
        token.addProperty("stsToken", "sts-" + mIds.incrementAndGet());
        token.addProperty("endpoint", getBaseUrl() + "/log");
        token.addProperty("project", "app-log");
        token.addProperty("logstore", "app");
        token.addProperty("expiration", System.currentTimeMillis() / 1000 + 3600);
        return token.toString();
    }

    /**
     * The cloud store's web page, plainly: the goods for the device and channel asked (a buy places
     * the order here, then asks the app's page bridge to pay it; a free package goes through the
     * bridge's free-storage call), or with toCloudOrderList the account's orders; without a valid
     * token, the bridge's sign-in. The app's answers (exceptionPrompt, payment_failed) show on it.
     */
    private String storePage(Map<String, String> p) {
        Token token = tokens.get(p.get("access_token"));
        String eseeid = p.get("eseeid");
        StringBuilder body = new StringBuilder();
        if (token == null) {
            body.append("<button onclick=\"androidNative.goAppLogin()\">Sign in</button>");
        } else if ("true".equals(p.get("toCloudOrderList"))) {
            body.append("<h3>My orders</h3>");
            for (Order order : orders.values()) {
                if (order.account == token.account) {
                    body.append("<p>").append(html(order.id + ": " + order.goods.get("goods_name").getAsString() + ", "
                            + order.eseeid + " CH" + (order.channel + 1) + ", " + (order.paid ? "paid" : "unpaid"))).append("</p>");
                }
            }
        } else {
            body.append("<h3>").append(html(eseeid == null ? "Cloud storage" : eseeid + " CH" + (intOf(p, "channel", 0) + 1))).append("</h3>");
            for (int i = 0; i < goods.size(); i++) {
                JsonObject item = goods.get(i);
                body.append("<p>").append(html(item.get("goods_name").getAsString() + ", " + item.get("cloud_days").getAsInt() + " days"));
                if (eseeid != null) {
                    body.append(" <button onclick=\"buy(").append(i).append(")\">Buy</button>");
                }
                body.append("</p>");
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("token", p.get("access_token"));
        page.addProperty("eseeid", eseeid);
        page.addProperty("channel", String.valueOf(intOf(p, "channel", 0)));
        page.add("goods", mGson.toJsonTree(goods));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<script>var S = " + mGson.toJson(page) + ";\n"
                + "function buy(i) {\n"
                + "  var g = S.goods[i];\n"
                + "  if (g.promo_type != 0) { androidNative.FreeCloudStorage('upService', JSON.stringify({eseeid: S.eseeid, pack: g})); return; }\n"
                + "  var x = new XMLHttpRequest();\n"
                + "  x.open('POST', '/api/cloud/createOrder');\n"
                + "  x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');\n"
                + "  x.onload = function () { androidNative.EasyWeChatPayV2(S.eseeid, S.channel, String(g.cloud_days), String(g.type_kind), String(g.goods_id)); };\n"
                + "  x.send('access_token=' + encodeURIComponent(S.token) + '&goods_id=' + g.goods_id + '&eseeid=' + encodeURIComponent(S.eseeid) + '&channel=' + S.channel);\n"
                + "}\n"
                + "function exceptionPrompt(m) { document.getElementById('msg').textContent = m; }\n"
                + "var payment_failed = exceptionPrompt;</script></head><body>"
                + body + "<p id=\"msg\"></p><button onclick=\"androidNative.onClickBack()\">Back</button></body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------- helpers ----------------

    private Account signedIn(Map<String, String> p) throws ApiError {
        Token token = tokens.get(p.get("access_token"));
        if (token == null) {
            throw new ApiError(ERROR_TOKEN_INVALID, "invalid token");
        }
        if (token.expiresAt * 1000 < System.currentTimeMillis()) {
            throw new ApiError(ERROR_TOKEN_EXPIRED, "token expired");
        }
        return token.account;
    }

    private JsonObject signIn(String username, String password) {
        Account account = accounts.get(username);
        if (account == null) {
            account = new Account(mIds.incrementAndGet(), username, password);
            accounts.put(username, account);
        }
        account.password = password;
        String value = "tok-" + account.id + "-" + Long.toHexString(System.nanoTime());
        long expiresIn = TOKEN_LIFETIME;
        tokens.put(value, new Token(value, account, System.currentTimeMillis() / 1000 + expiresIn));
        JsonObject info = new JsonObject();
        info.addProperty("access_token", value);
        info.addProperty("expires_in", expiresIn);
        info.addProperty("esee_user", username);
        info.addProperty("nickname", username);
        info.addProperty("alarmswitch", account.alarmswitch);
        info.addProperty("adswitch", account.adswitch);
        return info;
    }

    private static int intOf(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    private static boolean boolOf(Map<String, String> p, String key) {
        String value = p.get(key);
        return "true".equals(value) || "1".equals(value);
    }

    private static JsonObject list(List<JsonObject> items) {
        JsonObject result = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        result.addProperty("count", items.size());
        result.add("list", array);
        return result;
    }

    private static JsonArray parseArray(String json) {
        if (json == null || json.isEmpty()) {
            return new JsonArray();
        }
        JsonElement element = new JsonParser().parse(json);
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private JsonObject findDevice(Account account, long deviceId) throws ApiError {
        for (JsonObject device : account.devices) {
            if (device.get("device_id").getAsLong() == deviceId) {
                return device;
            }
        }
        throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such device");
    }

    private JsonObject findDevice(Account account, String eseeid) {
        for (JsonObject device : account.devices) {
            if (device.get("eseeid").getAsString().equals(eseeid)) {
                return device;
            }
        }
        return null;
    }

    private Account ownerOf(String eseeid) throws ApiError {
        for (Account account : accounts.values()) {
            JsonObject device = findDevice(account, eseeid);
            if (device != null && !device.has("share_id")) {
                return account;
            }
        }
        throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such device");
    }

    private JsonObject newDevice(Account account, String eseeid, String nickname, String user, String password,
                                 int devicetype, int channels) {
        JsonObject device = new JsonObject();
        device.addProperty("device_id", mIds.incrementAndGet());
        device.addProperty("eseeid", eseeid);
        device.addProperty("nickname", nickname);
        device.addProperty("device_user", user);
        device.addProperty("device_password", password);
        device.addProperty("devicetype", devicetype);
        device.addProperty("channel_count", channels);
        device.addProperty("canModifyName", true);
        JsonObject known = catalog.get(eseeid);
        if (known != null) {
            device.addProperty("serial_id", known.get("sn").getAsString());
            if (known.has("capabilities")) {
                device.add("capabilities", known.get("capabilities"));
            }
        }
        JsonArray cameras = new JsonArray();
        for (int i = 0; i < channels; i++) {
            JsonObject camera = new JsonObject();
            camera.addProperty("camera_id", mIds.incrementAndGet());
            camera.addProperty("eseeid", eseeid);
            camera.addProperty("channel", i);
            camera.addProperty("name", "CH" + (i + 1));
            cameras.add(camera);
        }
        device.add("cameralist", cameras);
        account.devices.add(device);
        return device;
    }

    private static JsonObject goodsItem(int id, String name, int days, int channels, int typeKind, int promo) {
        JsonObject goods = new JsonObject();
        goods.addProperty("goods_id", id);
        goods.addProperty("goods_name", name);
        goods.addProperty("goods_count", 100);
        goods.addProperty("channel_count", channels);
        goods.addProperty("type_kind", typeKind);
        goods.addProperty("cloud_days", days);
        goods.addProperty("promo_type", promo);
        goods.addProperty("allow_buy", 0);
        return goods;
    }

    private JsonObject findGoods(int id) throws ApiError {
        for (JsonObject item : goods) {
            if (item.get("goods_id").getAsInt() == id) {
                return item;
            }
        }
        throw new ApiError(ERROR_NOT_FOUND, "no such goods");
    }

    private JsonObject addService(Account account, JsonObject goodsItem, String eseeid, int channel) {
        long now = System.currentTimeMillis() / 1000;
        int days = goodsItem.get("cloud_days").getAsInt();
        JsonObject service = new JsonObject();
        service.addProperty("cloud_id", mIds.incrementAndGet());
        service.addProperty("cloud_name", goodsItem.get("goods_name").getAsString());
        service.addProperty("esee_id", eseeid);
        service.addProperty("type_kind", goodsItem.get("type_kind").getAsInt());
        service.addProperty("cloud_video", 0);
        service.addProperty("cloud_days", days);
        service.addProperty("cloud_starttime", now);
        service.addProperty("cloud_endtime", now + days * 24L * 3600);
        JsonObject bind = new JsonObject();
        bind.addProperty("eseeid", eseeid);
        bind.addProperty("channel", channel);
        bind.addProperty("state", 1);
        service.add("bind_status", bind);
        account.services.add(service);
        // the device list names the service on the channel's camera
        for (JsonObject device : account.devices) {
            if (device.get("eseeid").getAsString().equals(eseeid)) {
                for (JsonElement camera : device.getAsJsonArray("cameralist")) {
                    if (camera.getAsJsonObject().get("channel").getAsInt() == channel) {
                        camera.getAsJsonObject().addProperty("cloud_id", service.get("cloud_id").getAsInt());
                        camera.getAsJsonObject().addProperty("cloud_status", 1);
                    }
                }
            }
        }
        return service;
    }

    private List<JsonObject> servicesOf(Account account, String eseeid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject service : account.services) {
            if (eseeid == null || eseeid.isEmpty() || service.get("esee_id").getAsString().equals(eseeid)) {
                list.add(service);
            }
        }
        return list;
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    // ---------------- calls ----------------

    private void registerUser() {
        mCalls.put("user/login", p -> {
            String username = p.get("username");
            if (username == null || username.isEmpty()) {
                throw new ApiError(3208, "no account");
            }
            return signIn(username, p.get("password"));
        });
        mCalls.put("user/getWeChatInfo", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("wechat_open_access_token", "wx-" + p.get("code"));
            info.addProperty("openid", "openid-" + p.get("code"));
            info.addProperty("unionid", "union-" + p.get("code"));
            info.addProperty("nickname", "WeChat");
            return info;
        });
        mCalls.put("user/loginByOAuth", p -> signIn("wechat:" + p.get("unionid"), null));
        mCalls.put("user/getBindInformation", p -> {
            Account account = signedIn(p);
            JsonObject info = new JsonObject();
            info.addProperty("email", account.email);
            info.addProperty("esee_user", account.username);
            return info;
        });
        mCalls.put("user/optionOperation", p -> {
            Account account = signedIn(p);
            if (boolOf(p, "set")) {
                account.alarmswitch = boolOf(p, "alarmswitch") ? 1 : 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("alarmswitch", account.alarmswitch);
            return info;
        });
        mCalls.put("user/checkAppUpdate", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("version", p.get("version"));
            info.addProperty("upgrade", 0);
            return info;
        });
        mCalls.put("user/getAdvertisementUrl", p -> list(new ArrayList<JsonObject>()));
        mCalls.put("user/pushOperation", p -> {
            Account account = signedIn(p);
            boolean bind = boolOf(p, "bind");
            account.pushPlatform = bind ? p.get("platform") : null;
            account.pushRegid = bind ? p.get("regid") : null;
            return ok();
        });
        mCalls.put("user/bindPushToService", p -> {
            signedIn(p);
            return ok();
        });
        mCalls.put("user/unBindPushFromService", p -> {
            signedIn(p);
            return ok();
        });
        mCalls.put("user/getEMailAlarmBindState", p -> {
            Account account = signedIn(p);
            JsonObject info = new JsonObject();
            info.addProperty("email", account.email);
            return info;
        });
        mCalls.put("user/getEMailAlarmBindVerifyCode", p -> {
            Account account = signedIn(p);
            account.email = p.get("email");
            return ok();
        });
        mCalls.put("user/bindEMailAlarmEmail", p -> {
            signedIn(p);
            return ok();
        });
        mCalls.put("user/unbindEMailAlarmEmail", p -> {
            signedIn(p).email = null;
            return ok();
        });
        mCalls.put("user/getEMailAlarmEnableState", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("enable", signedIn(p).emailAlarm ? 1 : 0);
            return info;
        });
        mCalls.put("user/setEMailAlarmEnableState", p -> {
            signedIn(p).emailAlarm = boolOf(p, "enable");
            return ok();
        });
        mCalls.put("user/getSupportCenterInfo", p -> {
            JsonObject data = new JsonObject();
            data.add("device_belong_list", new JsonArray());
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
    }

    private void registerDevice() {
        mCalls.put("device/getDeviceListV3", p -> list(signedIn(p).devices));
        mCalls.put("device/getTempDeviceList", p -> {
            signedIn(p);
            return list(new ArrayList<JsonObject>());
        });
        mCalls.put("device/addDeviceWithType", p -> {
            Account account = signedIn(p);
            String eseeid = p.get("eseeid");
            if (findDevice(account, eseeid) != null) {
                throw new ApiError(ERROR_DEVICE_EXISTS, "device already added");
            }
            JsonObject device = newDevice(account, eseeid, p.get("nickname"), p.get("device_user"), p.get("device_password"),
                    intOf(p, "devicetype", 0), intOf(p, "channel_count", 1));
            if (p.containsKey("detail")) {
                device.addProperty("detail", p.get("detail"));
            }
            return device;
        });
        mCalls.put("device/modifyDevice", p -> {
            Account account = signedIn(p);
            long deviceId = Long.parseLong(p.get("device_id"));
            JsonObject device;
            try {
                device = findDevice(account, deviceId);
            } catch (ApiError e) {
                // 不存在：按设备 id 添加
                String eseeid = p.get("eseeid");
                if (eseeid == null) {
                    throw e;
                }
                return newDevice(account, eseeid, p.get("nickname"), p.get("device_user"), p.get("device_password"),
                        intOf(p, "devicetype", 0), intOf(p, "channel_count", 1));
            }
            for (String key : new String[]{"eseeid", "device_user", "device_password", "nickname", "serial_id"}) {
                if (p.containsKey(key)) {
                    device.addProperty(key, p.get(key));
                }
            }
            if (intOf(p, "devicetype", -1) != -1) {
                device.addProperty("devicetype", intOf(p, "devicetype", -1));
            }
            return device;
        });
        mCalls.put("device/deleteDevice", p -> {
            Account account = signedIn(p);
            JsonObject device = findDevice(account, Long.parseLong(p.get("device_id")));
            account.devices.remove(device);
            String eseeid = device.get("eseeid").getAsString();
            for (Iterator<JsonObject> it = account.groups.iterator(); it.hasNext(); ) {
                JsonObject group = it.next();
                JsonArray cameras = group.getAsJsonArray("cameralist");
                JsonArray kept = new JsonArray();
                for (JsonElement camera : cameras) {
                    if (!camera.getAsJsonObject().get("eseeid").getAsString().equals(eseeid)) {
                        kept.add(camera);
                    }
                }
                group.add("cameralist", kept);
                group.addProperty("camera_count", kept.size());
            }
            return ok();
        });
        mCalls.put("device/modifyCamera", p -> {
            Account account = signedIn(p);
            long cameraId = Long.parseLong(p.get("camera_id"));
            for (JsonObject device : account.devices) {
                for (JsonElement element : device.getAsJsonArray("cameralist")) {
                    JsonObject camera = element.getAsJsonObject();
                    if (camera.get("camera_id").getAsLong() == cameraId) {
                        camera.addProperty("name", p.get("name"));
                        if (p.containsKey("remark")) {
                            camera.addProperty("remark", p.get("remark"));
                        }
                        return camera;
                    }
                }
            }
            throw new ApiError(ERROR_NOT_FOUND, "no such camera");
        });
        mCalls.put("device/addGroup", p -> {
            Account account = signedIn(p);
            JsonObject group = new JsonObject();
            group.addProperty("group_id", mIds.incrementAndGet());
            group.addProperty("name", p.get("name"));
            JsonArray cameras = parseArray(p.get("cameras"));
            group.add("cameralist", cameras);
            group.addProperty("camera_count", cameras.size());
            account.groups.add(group);
            return group;
        });
        mCalls.put("device/getGroupList", p -> list(signedIn(p).groups));
        mCalls.put("device/deleteGroup", p -> {
            Account account = signedIn(p);
            for (Iterator<JsonObject> it = account.groups.iterator(); it.hasNext(); ) {
                if (it.next().get("group_id").getAsString().equals(p.get("group_id"))) {
                    it.remove();
                    return ok();
                }
            }
            throw new ApiError(ERROR_GROUP_NOT_FOUND, "no such group");
        });
        mCalls.put("device/getPrivateStore", p -> new JsonParser().parse(signedIn(p).privateStore).getAsJsonObject());
        mCalls.put("device/setPrivateStore", p -> {
            Account account = signedIn(p);
            JsonObject store = new JsonParser().parse(p.get("data")).getAsJsonObject();
            store.remove("error");
            account.privateStore = store.toString();
            return ok();
        });
        mCalls.put("device/getDeviceInfo", p -> {
            JsonObject known = catalog.get(p.get("eseeid"));
            if (known == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "unknown device");
            }
            JsonObject info = new JsonObject();
            info.addProperty("channel_count", known.get("channel_count").getAsInt());
            info.addProperty("sn", known.get("sn").getAsString());
            info.addProperty("devicetype", known.get("devicetype").getAsInt());
            return info;
        });
        mCalls.put("device/getDeviceVersion", p -> {
            JsonArray answer = new JsonArray();
            for (JsonElement id : parseArray(p.get("eseeids"))) {
                JsonObject known = catalog.get(id.getAsString());
                if (known != null) {
                    JsonObject version = new JsonObject();
                    version.addProperty("eseeid", id.getAsString());
                    version.addProperty("fwversion", known.get("fwversion").getAsString());
                    version.addProperty("ch_count", known.get("channel_count").getAsInt());
                    answer.add(version);
                }
            }
            return answer;
        });
        mCalls.put("device/checkFWVersion", p -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : parseArray(p.get("devices"))) {
                JsonObject check = new JsonObject();
                check.addProperty("deviceSN", element.getAsJsonObject().has("deviceSn")
                        ? element.getAsJsonObject().get("deviceSn").getAsString() : "");
                check.addProperty("newFirmware", 0);
                check.addProperty("forceUpdate", 0);
                answer.add(check);
            }
            return answer;
        });
        mCalls.put("device/getIotPfDevProductInfo", p -> {
            JsonObject known = catalog.get(p.get("eseeid"));
            JsonObject data = new JsonObject();
            data.addProperty("productKey", known == null ? "" : "pk-" + known.get("devicetype").getAsInt());
            // The product's pictures: none kept here.
            data.addProperty("sideImgUrl", "");
            JsonObject info = new JsonObject();
            info.addProperty("ack", "200");
            info.add("data", data);
            return info;
        });
        mCalls.put("device/getPushNodeServer", p -> {
            List<JsonObject> nodes = new ArrayList<>();
            for (JsonElement id : parseArray(p.get("eseeids"))) {
                JsonObject node = new JsonObject();
                node.addProperty("eseeid", id.getAsString());
                node.addProperty("pmnode", "127.0.0.1");
                nodes.add(node);
            }
            return list(nodes);
        });
        mCalls.put("device/getPushStatus", p -> {
            Account account = signedIn(p);
            JsonArray data = new JsonArray();
            for (JsonElement id : parseArray(p.get("eseeids"))) {
                JsonObject item = new JsonObject();
                item.addProperty("eseeid", id.getAsString());
                Boolean enabled = account.push.get(id.getAsString());
                item.addProperty("status", enabled == null || enabled ? 1 : 0);
                data.add(item);
            }
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        mCalls.put("device/enablePush", p -> {
            signedIn(p).push.put(p.get("eseeid"), boolOf(p, "enable"));
            return ok();
        });
        mCalls.put("device/getSessionId", p -> {
            signedIn(p);
            JsonObject info = new JsonObject();
            info.addProperty("session_id", "s" + mIds.incrementAndGet());
            return info;
        });
        mCalls.put("device/getShareIdToPlayCount", p -> {
            for (JsonObject demo : demos) {
                if (demo.get("shareid").getAsString().equals(p.get("shareid"))) {
                    demo.addProperty("playcount", demo.get("playcount").getAsInt() + 1);
                }
            }
            return ok();
        });
        mCalls.put("device/updateThirdBindStatus", p -> ok());
        mCalls.put("device/getDemoList", p -> list(demos));
        mCalls.put("device/getOnlineStatus", p -> {
            signedIn(p);
            JsonObject info = new JsonObject();
            info.addProperty("change", Boolean.TRUE.equals(online.get(p.get("eseeid"))) ? 1 : 0);
            return info;
        });
        mCalls.put("device/getAlarmMessageList", p -> {
            Account account = signedIn(p);
            String eseeid = p.get("eseeid");
            if (findDevice(account, eseeid) == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such device");
            }
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            day.setTimeZone(TimeZone.getDefault());
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject alarm : alarmsOf(eseeid)) {
                if (p.get("date") == null || p.get("date").equals(day.format(new Date(alarm.get("time").getAsLong() * 1000)))) {
                    found.add(alarm);
                }
            }
            return list(found);
        });
        mCalls.put("device/markAlarmMessageRead", p -> {
            signedIn(p);
            for (JsonObject alarm : alarmsOf(p.get("eseeid"))) {
                alarm.addProperty("isRead", true);
            }
            return ok();
        });
        mCalls.put("device/cleanHistoryWarningMsg", p -> {
            Account account = signedIn(p);
            if (findDevice(account, p.get("eseeid")) == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such device");
            }
            alarms.removeAll(alarmsOf(p.get("eseeid")));
            return ok();
        });
        mCalls.put("device/getAppWarningVoiceList", p -> {
            JsonArray tones = new JsonArray();
            for (JsonObject item : warningTones) {
                JsonObject tone = item.deepCopy();
                tone.remove("pitch");
                tone.addProperty("voice_url", getBaseUrl() + "/voice/" + item.get("id").getAsInt() + ".wav");
                tones.add(tone);
            }
            JsonObject data = new JsonObject();
            data.add("list", tones);
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        mCalls.put("device/getDeviceGuideInfoPower", p -> {
            JsonObject guide = guides.get(p.get("eseeid"));
            JsonObject info = new JsonObject();
            info.addProperty("ack", guide == null ? "404" : "200");
            info.add("data", guide);
            return info;
        });
    }

    private void registerShare() {
        mCalls.put("share/getQRCode", p -> {
            Account account = signedIn(p);
            String eseeid = p.get("eseeid");
            if (findDevice(account, eseeid) == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such device");
            }
            String id = "sh" + mIds.incrementAndGet();
            shares.put(id, new Share(id, account, eseeid, intOf(p, "permission", 0)));
            JsonObject info = new JsonObject();
            info.addProperty("url", getBaseUrl() + "/share?code=" + id);
            return info;
        });
        mCalls.put("share/useQRCodeNew", p -> {
            Account account = signedIn(p);
            String data = p.get("data");
            String id = data == null ? "" : data.substring(data.indexOf("code=") + 5);
            Share share = shares.get(id);
            if (share == null || share.user != null) {
                throw new ApiError(ERROR_NOT_FOUND, "no such share");
            }
            JsonObject owned = findDevice(share.owner, share.eseeid);
            if (owned == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "device gone");
            }
            share.user = account;
            JsonObject device = newDevice(account, share.eseeid, owned.get("nickname").getAsString(), null, null,
                    owned.get("devicetype").getAsInt(), owned.get("channel_count").getAsInt());
            device.addProperty("share_id", share.id);
            device.addProperty("permission", share.permission);
            return device;
        });
        mCalls.put("share/deleteDevice", p -> {
            Account account = signedIn(p);
            Share share = shares.remove(p.get("share_id"));
            if (share == null) {
                throw new ApiError(ERROR_DEVICE_NOT_FOUND, "no such share");
            }
            JsonObject device = findDevice(account, share.eseeid);
            if (device != null) {
                account.devices.remove(device);
            }
            return ok();
        });
    }

    private void registerCloud() {
        mCalls.put("cloud/getCloudList", p -> list(servicesOf(signedIn(p), p.get("eseeid"))));
        mCalls.put("cloud/getCloudStatus", p -> {
            Account account = signedIn(p);
            JsonObject device = findDevice(account, p.get("eseeid"));
            List<JsonObject> status = new ArrayList<>();
            int channels = device == null ? 0 : device.get("channel_count").getAsInt();
            for (int i = 0; i < channels; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("channel", i);
                // 1: the account may buy for the channel; 0: the device is bound to another
                // account (its owner, who shared it to this one)
                item.addProperty("status", device.has("share_id") ? 0 : 1);
                status.add(item);
            }
            return list(status);
        });
        mCalls.put("cloud/getCloudTrialStatus", p -> {
            Account account = signedIn(p);
            List<JsonObject> trials = new ArrayList<>();
            for (JsonElement id : parseArray(p.get("eseeids"))) {
                JsonObject item = new JsonObject();
                item.addProperty("eseeid", id.getAsString());
                item.addProperty("trial_status", servicesOf(account, id.getAsString()).isEmpty() ? 0 : 1);
                item.addProperty("is_single", true);
                trials.add(item);
            }
            return list(trials);
        });
        mCalls.put("cloud/operate", p -> {
            Account account = signedIn(p);
            boolean enable = boolOf(p, "enable");
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement channel : parseArray(p.get("channels"))) {
                for (JsonObject service : servicesOf(account, p.get("eseeid"))) {
                    JsonObject bind = service.getAsJsonObject("bind_status");
                    if (bind.get("channel").getAsInt() == channel.getAsInt()) {
                        bind.addProperty("state", enable ? 1 : 0);
                        JsonObject item = new JsonObject();
                        item.addProperty("channel", channel.getAsInt());
                        item.addProperty("status", enable ? 1 : 0);
                        done.add(item);
                    }
                }
            }
            return list(done);
        });
        mCalls.put("cloud/getFreeGoods", p -> {
            List<JsonObject> free = new ArrayList<>();
            for (JsonObject item : goods) {
                if (item.get("promo_type").getAsInt() != 0) {
                    free.add(item);
                }
            }
            return list(free);
        });
        mCalls.put("cloud/getFreeCloudGoods", p -> {
            JsonArray devices = new JsonArray();
            for (JsonElement id : parseArray(p.get("eseeids"))) {
                JsonObject item = new JsonObject();
                item.addProperty("eseeid", id.getAsString());
                item.addProperty("allow_receive", 1);
                devices.add(item);
            }
            JsonArray free = new JsonArray();
            for (JsonObject item : goods) {
                if (item.get("promo_type").getAsInt() != 0) {
                    free.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("device_list", devices);
            data.add("goods_list", free);
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        mCalls.put("cloud/createFreeCloudService", p -> {
            // free goods need no payment; the service goes to the account that owns the device
            Account account = ownerOf(p.get("eseeid"));
            JsonObject item = findGoods(intOf(p, "goods_id", -1));
            if (item.get("promo_type").getAsInt() == 0) {
                throw new ApiError(403, "not free");
            }
            JsonArray services = new JsonArray();
            for (JsonElement channel : parseArray(p.get("channels"))) {
                services.add(addService(account, item, p.get("eseeid"), channel.getAsInt()));
            }
            JsonObject data = new JsonObject();
            data.add("cloud_list", services);
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        mCalls.put("cloud/getOssCloudGoodsList", p -> {
            JsonObject data = new JsonObject();
            data.add("list", list(goods).get("list"));
            JsonObject info = new JsonObject();
            info.add("data", data);
            return info;
        });
        mCalls.put("cloud/createOrder", p -> {
            Account account = signedIn(p);
            JsonObject item = findGoods(intOf(p, "goods_id", -1));
            String id = "ord" + mIds.incrementAndGet();
            Order order = new Order(id, account, item, p.get("eseeid"), intOf(p, "channel", 0));
            orders.put(id, order);
            JsonObject info = new JsonObject();
            info.addProperty("order_id", id);
            info.addProperty("pay_status", 0);
            return info;
        });
        mCalls.put("cloud/getOrder", p -> {
            Account account = signedIn(p);
            Order order = orders.get(p.get("order_id"));
            if (order == null || order.account != account) {
                throw new ApiError(ERROR_NOT_FOUND, "no such order");
            }
            JsonObject info = new JsonObject();
            info.addProperty("order_id", order.id);
            info.addProperty("pay_status", order.paid ? 1 : 0);
            return info;
        });
        mCalls.put("cloud/getStsToken", p -> {
            Account account = signedIn(p);
            String eseeid = p.get("eseeid");
            JsonArray channels = new JsonArray();
            for (JsonElement channel : parseArray(p.get("channels"))) {
                for (JsonObject service : servicesOf(account, eseeid)) {
                    JsonObject bind = service.getAsJsonObject("bind_status");
                    if (bind.get("channel").getAsInt() == channel.getAsInt() && bind.get("state").getAsInt() == 1) {
                        JsonObject sts = new JsonObject();
                        // the channel's recordings in the object storage (type 0: OSS), its key prefix the channel
                        sts.addProperty("prefix", String.valueOf(channel.getAsInt()));
                        sts.addProperty("type", 0);
                        sts.addProperty("expiration", System.currentTimeMillis() / 1000 + 3600);
                        sts.addProperty("accessKeyId", ObjectStore.ACCESS_KEY_ID);
                        sts.addProperty("accessKeySecret", ObjectStore.ACCESS_KEY_SECRET);
                        sts.addProperty("securityToken", mObjectStore.issueToken(eseeid, channel.getAsInt(), "sts-" + mIds.incrementAndGet()));
                        sts.addProperty("bucket", ObjectStore.BUCKET);
                        sts.addProperty("endpoint", mObjectStore.getEndpoint());
                        channels.add(sts);
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("eseeid", eseeid);
            item.add("channel", channels);
            List<JsonObject> answer = new ArrayList<>();
            answer.add(item);
            return list(answer);
        });
        mCalls.put("cloud/customApp", p -> {
            JsonObject info = new JsonObject();
            info.addProperty("custom_display", "cloud");
            info.addProperty("IOT4G", 0);
            info.addProperty("realIp", "127.0.0.1");
            return info;
        });
        mCalls.put("cloud/ratioControlAd", p -> {
            JsonObject data = new JsonObject();
            JsonObject config = new JsonObject();
            for (Map.Entry<String, Integer> type : adPlatforms.entrySet()) {
                data.addProperty(type.getKey(), type.getValue());
                if (adPlacements.containsKey(type.getValue())) {
                    config.add(type.getKey(), adPlacements.get(type.getValue()));
                }
            }
            data.add("config", config);
            JsonObject info = new JsonObject();
            info.addProperty("ack", "200");
            info.add("data", data);
            return info;
        });
    }

    /**
     * The 4G card of the ICCID, with the starter package it was sold with (3 GB for 30 days, in use
     * from its first query on); only cards of the operators the platform docks with (China Mobile,
     * Unicom, Telecom: the issuer digits after 8986) are served.
     */
    private JsonObject simCard(String iccid) throws ApiError {
        JsonObject card = simCards.get(iccid);
        if (card != null) {
            return card;
        }
        String issuer = iccid != null && iccid.length() > 6 && iccid.startsWith("8986") ? iccid.substring(4, 6) : "";
        String operator = java.util.Arrays.asList("00", "02", "04", "07").contains(issuer) ? "CMCC"
                : java.util.Arrays.asList("01", "06", "09").contains(issuer) ? "CUCC"
                : java.util.Arrays.asList("03", "05", "11").contains(issuer) ? "CTCC" : null;
        if (operator == null) {
            throw new ApiError(ERROR_NOT_FOUND, "operator not docked");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject starter = new JsonObject();
        starter.addProperty("package_id", "TC_" + now + "_starter");
        starter.addProperty("package_name", "4G 3GB / 30 days");
        starter.addProperty("buy_time", now);
        starter.addProperty("stop_time", now + 30 * 24 * 3600L);
        starter.addProperty("status", 1);
        JsonArray packages = new JsonArray();
        packages.add(starter);
        card = new JsonObject();
        card.addProperty("operator", operator);
        card.addProperty("card_status", 1);
        card.addProperty("online_status", 1);
        card.addProperty("all_flow", 3072);
        card.addProperty("used_flow", 0);
        card.addProperty("unused_flow", 0);
        card.addProperty("start_time", now);
        card.addProperty("stop_time", starter.get("stop_time").getAsLong());
        card.addProperty("recharge", true);
        card.add("packages", packages);
        simCards.put(iccid, card);
        return card;
    }

    private void registerIot() {
        mCalls.put("iot/getOtherCardImg", p -> {
            JsonObject info = new JsonObject();
            info.add("data", new JsonArray());
            return info;
        });
        mCalls.put("iot/unLockCard", p -> {
            simCard(p.get("iccid")).addProperty("card_status", 1);
            JsonObject info = new JsonObject();
            info.addProperty("ack", 200);
            return info;
        });
        mCalls.put("iot/getCardTraffic", p -> {
            JsonObject card = simCard(p.get("iccid"));
            JsonObject traffic = card.deepCopy();
            traffic.remove("packages");
            return traffic;
        });
        mCalls.put("iot/getCardPackageList", p -> {
            JsonObject info = new JsonObject();
            info.add("data", simCard(p.get("iccid")).getAsJsonArray("packages").deepCopy());
            return info;
        });
    }
}
