// Stands in for the object storage (Aliyun OSS) that holds the cameras' cloud recordings. It
// cannot be had, so this small HTTP server (the JDK's com.sun.net.httpserver, on 127.0.0.1, on a
// port of its own) serves the calls the OSS client makes, path style as the client builds them
// for an IP endpoint (/<bucket>/<key>): list objects by prefix (with delimiter and paging), get,
// head and put an object, keeping the objects in memory. Every call carries a security token the
// cloud server handed out (header x-oss-security-token or query security-token), and a token only
// reaches the objects of its device and channel (<eseeid>/<channel>/...). A presigned address is
// checked as OSS does: not expired, and its signature (HMAC-SHA1 of the canonical string with the
// token's secret) matches. An HLS playlist got with x-oss-process=hls/sign has its segment lines
// signed the same way, so the player can fetch them.
package com.dalvafen.standin.cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ObjectStore {

    public static final String BUCKET = "cloud-records";
    public static final String ACCESS_KEY_ID = "standin-key";
    public static final String ACCESS_KEY_SECRET = "standin-secret";

    private HttpServer mServer;
    /** bucket/key -> content */
    private final TreeMap<String, byte[]> mObjects = new TreeMap<>();
    /** security token -> the key prefix it reaches (eseeid/channel/) */
    private final Map<String, String> mTokens = new HashMap<>();

    public synchronized String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
        return getEndpoint();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
        }
    }

    /** A token for the objects of one device's channel (the STS the cloud server hands out). */
    public synchronized String issueToken(String eseeid, int channel, String token) {
        mTokens.put(token, eseeid + "/" + channel + "/");
        return token;
    }

    public synchronized byte[] getObject(String key) {
        return mObjects.get(BUCKET + "/" + key);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body = CloudServer.readAll(exchange.getRequestBody());
        String name = path.length() > 1 ? path.substring(1) : "";
        int slash = name.indexOf('/');
        String bucket = slash < 0 ? name : name.substring(0, slash);
        String key = slash < 0 ? "" : name.substring(slash + 1);
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        if (token == null) {
            token = query.get("security-token");
        }
        int status = 200;
        byte[] out = new byte[0];
        String contentType = "application/xml";
        synchronized (this) {
            String reach = mTokens.get(token);
            String reached = key.isEmpty() ? query.get("prefix") : key;
            if (!BUCKET.equals(bucket)) {
                status = 404;
                out = error("NoSuchBucket", "The specified bucket does not exist.");
            } else if (reach == null || reached == null || !reached.startsWith(reach)) {
                status = 403;
                out = error("AccessDenied", "The token does not reach " + reached);
            } else if (query.containsKey("Signature") && !presignValid(method, bucket, key, query)) {
                status = 403;
                out = error("SignatureDoesNotMatch", "The request signature does not match, or it expired.");
            } else if (key.isEmpty() && "GET".equals(method)) {
                out = list(bucket, query).getBytes(StandardCharsets.UTF_8);
            } else if ("PUT".equals(method)) {
                // An upload gets no ETag header in its response here, unlike OSS, whose PutObject
                // response carries the object's ETag.
                mObjects.put(bucket + "/" + key, body);
            } else if (!mObjects.containsKey(bucket + "/" + key)) {
                status = 404;
                out = error("NoSuchKey", "The specified key does not exist.");
            } else {
                // The Range header is ignored here, so the whole object always comes back with
                // 200, unlike OSS, which answers a range with 206 and only that part. DELETE and
                // any other method besides GET, HEAD and PUT also land here and remove nothing.
                byte[] content = mObjects.get(bucket + "/" + key);
                contentType = key.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                        : key.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                if ("hls/sign".equals(query.get("x-oss-process")) && key.endsWith(".m3u8")) {
                    content = signSegments(bucket, key, new String(content, StandardCharsets.UTF_8), query)
                            .getBytes(StandardCharsets.UTF_8);
                }
                out = content;
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.getResponseHeaders().set("Date", httpDate(new Date()));
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(out.length));
            // The ETag here is the hex of Java's array hash. OSS gives a simply uploaded object
            // the MD5 of its content instead.
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(out)) + "\"");
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private String list(String bucket, Map<String, String> query) {
        String prefix = query.containsKey("prefix") ? query.get("prefix") : "";
        String delimiter = query.get("delimiter");
        String marker = query.containsKey("marker") ? query.get("marker") : "";
        int maxKeys = query.containsKey("max-keys") ? Integer.parseInt(query.get("max-keys")) : 100;
        StringBuilder contents = new StringBuilder();
        TreeSet<String> prefixes = new TreeSet<>();
        int count = 0;
        String last = null;
        boolean truncated = false;
        for (Map.Entry<String, byte[]> entry : mObjects.tailMap(bucket + "/" + marker, false).entrySet()) {
            String key = entry.getKey().substring(bucket.length() + 1);
            if (!entry.getKey().startsWith(bucket + "/") || !key.startsWith(prefix)) {
                continue;
            }
            int cut = delimiter == null || delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            String group = cut < 0 ? null : key.substring(0, cut + delimiter.length());
            if (group != null && prefixes.contains(group)) {
                last = key;
                continue;
            }
            if (count == maxKeys) {
                truncated = true;
                break;
            }
            if (group != null) {
                prefixes.add(group);
                count++;
            } else {
                // LastModified here is always the time of listing, not the time the object was
                // stored as in OSS, and the ETag is the same array hash that HEAD returns.
                contents.append("<Contents><Key>").append(xml(key)).append("</Key><LastModified>")
                        .append(isoDate(new Date())).append("</LastModified><ETag>\"")
                        .append(Integer.toHexString(java.util.Arrays.hashCode(entry.getValue())))
                        .append("\"</ETag><Type>Normal</Type><Size>").append(entry.getValue().length)
                        .append("</Size><StorageClass>Standard</StorageClass></Contents>");
                count++;
            }
            last = key;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                .append(bucket).append("</Name><Prefix>").append(xml(prefix)).append("</Prefix><Marker>")
                .append(xml(marker)).append("</Marker><MaxKeys>").append(maxKeys).append("</MaxKeys>");
        if (delimiter != null) {
            xml.append("<Delimiter>").append(xml(delimiter)).append("</Delimiter>");
        }
        xml.append("<IsTruncated>").append(truncated).append("</IsTruncated>");
        if (truncated) {
            xml.append("<NextMarker>").append(xml(last)).append("</NextMarker>");
        }
        xml.append(contents);
        for (String common : prefixes) {
            xml.append("<CommonPrefixes><Prefix>").append(xml(common)).append("</Prefix></CommonPrefixes>");
        }
        return xml.append("</ListBucketResult>").toString();
    }

    /** Checks a presigned address: its key id, that it has not expired and its signature. */
    private boolean presignValid(String method, String bucket, String key, Map<String, String> query) {
        long expires;
        try {
            expires = Long.parseLong(query.get("Expires"));
        } catch (NumberFormatException e) {
            return false;
        }
        return ACCESS_KEY_ID.equals(query.get("OSSAccessKeyId"))
                && expires * 1000 >= System.currentTimeMillis()
                && sign(method, bucket, key, expires, query).equals(query.get("Signature"));
    }

    /** The OSS signature: VERB, Content-MD5, Content-Type, Expires, then the resource with its sub-resources. */
    private static String sign(String method, String bucket, String key, long expires, Map<String, String> query) {
        TreeMap<String, String> sub = new TreeMap<>();
        for (String name : new String[]{"security-token", "x-oss-process"}) {
            if (query.containsKey(name)) {
                sub.put(name, query.get(name));
            }
        }
        StringBuilder resource = new StringBuilder("/" + bucket + "/" + key);
        char separator = '?';
        for (Map.Entry<String, String> entry : sub.entrySet()) {
            resource.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        String content = method + "\n\n\n" + expires + "\n" + resource;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(ACCESS_KEY_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each relative segment line becomes an address signed like the playlist's (same token and expiry). */
    private String signSegments(String bucket, String key, String playlist, Map<String, String> query) throws IOException {
        String dir = key.substring(0, key.lastIndexOf('/') + 1);
        long expires = Long.parseLong(query.get("Expires"));
        Map<String, String> sub = new HashMap<>();
        sub.put("security-token", query.get("security-token"));
        StringBuilder out = new StringBuilder();
        for (String line : playlist.split("\n")) {
            if (!line.isEmpty() && !line.startsWith("#") && !line.contains("://")) {
                String segment = dir + line.trim();
                line = getEndpoint() + "/" + bucket + "/" + segment + "?Expires=" + expires
                        + "&OSSAccessKeyId=" + ACCESS_KEY_ID
                        + "&Signature=" + URLEncoder.encode(sign("GET", bucket, segment, expires, sub), "UTF-8")
                        + "&security-token=" + URLEncoder.encode(query.get("security-token"), "UTF-8");
            }
            out.append(line).append('\n');
        }
        return out.toString();
    }

    private static byte[] error(String code, String message) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>standin</RequestId><HostId>127.0.0.1</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String isoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String httpDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
