package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Backend replacement: stands in for every server the app talks to, on 127.0.0.1:443 over HTTPS.
 * - The app's own PHP backend under the placeholder hosts api.example, backend.example,
 *   rates.example, rates-server.example, cdn.example and app-host.example (paths under /dollar/):
 *   see Backend, tables held in memory and seeded from stubs/server/data/*.json.
 * - The public feeds the app reads (WordPress posts, the elnashra news feed, corona statistics,
 *   the fault.no oil widget, the CoinGecko coin list) and the FCM push endpoint: see Feeds.
 * - Images (any *.png/jpg/jpeg/gif/webp path on any of these hosts): a small one-colour PNG.
 * The JVM finds these names through the hosts file and trusts the certificate that
 * tools/fakenet.sh makes at build time (target/fakenet).
 * In-process: Server.start() ... Server.stop(). On its own (after mvn test-compile):
 * java -cp target/test-classes server.Server [DATA_DIR KEYSTORE PASSWORD PORT]
 */
public final class Server {
    static final String IMAGE_TYPES = ".png.jpg.jpeg.gif.webp.";

    private static HttpsServer https;
    static Path data;
    static Backend backend;
    static Feeds feeds;

    private Server() {
    }

    /** Starts with stubs/server/data and target/fakenet/server.p12 (relative to the project). */
    public static synchronized void start() throws Exception {
        start(Paths.get(System.getProperty("server.data", "stubs/server/data")),
                System.getProperty("server.keystore", "target/fakenet/server.p12"), "changeit", 443);
    }

    /** Loads fresh tables from dataDir and serves them; a server already running is kept. */
    public static synchronized void start(Path dataDir, String keystore, String password, int port) throws Exception {
        if (https != null) return;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            ks.load(in, password.toCharArray());
        }
        // The JDK's provider by name: Robolectric may have put Conscrypt first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, password.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        data = dataDir;
        backend = new Backend(dataDir);
        feeds = new Feeds(backend);
        // The address the hosts file gives the app's hosts (127.0.0.1 unless FAKENET_IP chose another).
        InetAddress address;
        try {
            address = InetAddress.getByName("api.example");
        } catch (UnknownHostException e) {
            address = InetAddress.getLoopbackAddress();
        }
        HttpsServer s = HttpsServer.create(new InetSocketAddress(address, port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ctx));
        s.createContext("/", Server::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        https = s;
    }

    public static synchronized void stop() {
        if (https != null) https.stop(0);
        https = null;
    }

    /** The pushes received so far (to, topic, title, body, data), oldest first. */
    public static List<Map<String, String>> pushes() {
        return feeds.pushes();
    }

    /** The rows a table holds now (copies), oldest first, as select_from_table.php answers them. */
    public static List<Map<String, String>> rows(String table) {
        return backend.rows(table);
    }

    public static void main(String[] a) throws Exception {
        if (a.length == 4) start(Paths.get(a[0]), a[1], a[2], Integer.parseInt(a[3]));
        else start();
        System.out.println("server listening on 127.0.0.1:" + https.getAddress().getPort());
        Thread.currentThread().join();
    }

    /** A refused request: the status and the text a PHP script or the public API answers. */
    static final class Refused extends RuntimeException {
        final int status;
        final String type;

        Refused(int status, String message) {
            this(status, message, "text/html; charset=UTF-8");
        }

        Refused(int status, String message, String type) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    /** One request: host (without port), path, query and form parameters merged, body. */
    static final class Req {
        String method, host, path, body, authorization;
        final Map<String, String> params = new LinkedHashMap<>();

        String need(String name) {
            String v = params.get(name);
            if (v == null) throw new Refused(400, "Missing parameter: " + name);
            return v;
        }

        String get(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type;
        byte[] out;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
            r.path = ex.getRequestURI().getRawPath();
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            form(ex.getRequestURI().getRawQuery(), r.params);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) form(r.body, r.params);
            Object reply = route(r);
            if (reply instanceof byte[]) {
                type = "image/png";
                out = (byte[]) reply;
            } else if (reply instanceof String) {
                type = "text/html; charset=UTF-8";
                out = ((String) reply).getBytes(StandardCharsets.UTF_8);
            } else {
                type = "application/json; charset=utf-8";
                out = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refused e) {
            status = e.status;
            type = e.type;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain; charset=UTF-8";
            out = ("Internal Server Error: " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The answer to one request: a JSON value, a String (an HTML or text page) or PNG bytes. */
    static Object route(Req r) throws IOException {
        String p = r.path;
        switch (r.host) {
            case "fcm.googleapis.com":
                if (p.equals("/fcm/send")) return feeds.push(r);
                break;
            case "api.coingecko.com":
                if (p.equals("/api/v3/coins/markets")) return feeds.coins(r);
                break;
            case "public-api.wordpress.com":
                if (p.matches("/rest/v1\\.1/sites/[^/]+/posts/?")) return feeds.posts(p.split("/")[4], r);
                break;
            case "www.elnashra.com":
                if (p.equals("/app/v2.0/json/newsfeed7.json")) return Json.parse(file("elnashra.json"));
                break;
            case "coronastats.365scores.com":
                if (p.equals("/")) return Json.parse(file("corona.json"));
                break;
            case "www.fault.no":
                if (p.equals("/v7/Finance/GetOilWidgetNest")) return feeds.oil(r);
                break;
            default:
                if (r.host.endsWith(".example") && p.startsWith("/dollar/")) {
                    String name = p.substring("/dollar/".length());
                    if (name.endsWith(".php")) return backend.php(name, r);
                    if (name.matches("privacy_(en|ar)\\.html")) return file(name);
                }
        }
        int dot = p.lastIndexOf('.');
        if (dot > p.lastIndexOf('/') && IMAGE_TYPES.contains(p.substring(dot).toLowerCase() + ".")) return png(p);
        throw new Refused(404, "Not Found");
    }

    static String file(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Parses a query string or form body into params (PHP's rules: "+" is a space). */
    static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A 48x48 PNG in one colour that the path picks, so images tell apart. */
    static byte[] png(String path) throws IOException {
        int rgb = (path.hashCode() & 0x9F9F9F) + 0x303030, size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
