package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Small working stand-in for the publisher's server, which can't be had here (JDK only). Start it alone with
 * java stubs/server/publisher/PublisherServer.java [port] [is_login=0] [is_pay=0]
 * Every call is a form POST answered with {"code":0,"msg":"…","data":{…}}; a code other than 0 is a refusal.
 */
public class PublisherServer {
    /** The fauid given to each pgid/ly_uid pair. */
    public final Map<String, String> fauids = new ConcurrentHashMap<>();
    public final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    private final Map<String, String> switches = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(10001);
    private final HttpServer http;

    /** switches are is_login=… and is_pay=…, both "1" when not given. */
    public PublisherServer(int port, String... switchArgs) throws IOException {
        switches.put("is_login", "1");
        switches.put("is_pay", "1");
        for (String arg : switchArgs) {
            String[] pair = arg.split("=", 2);
            switches.put(pair[0], pair[1]);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        PublisherServer server = new PublisherServer(port, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        System.out.println("publisher server stand-in on " + server.url() + " " + server.switches);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        boolean get = "GET".equals(exchange.getRequestMethod());
        Map<String, String> form = parse(get ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        System.out.println(exchange.getRequestMethod() + " /" + path + " " + form);
        Map<String, String> data = new LinkedHashMap<>();
        String refusal = null;
        if (get && (path.equals("agreement.html") || path.equals("privacy.html") || path.equals("help"))) {
            String role = path.equals("help") ? "<p>role " + form.get("role_name") + " (" + form.get("role_id")
                    + ") on server " + form.get("server_id") + "</p>" : "";
            send(exchange, "text/html", "<html><body><h1>" + path + "</h1><p>game " + form.get("game_id") + "</p>"
                    + role + "</body></html>");
            return;
        }
        switch (path) {
            case "init":
                data.put("is_login", switches.get("is_login"));
                data.put("is_pay", switches.get("is_pay"));
                data.put("agreementUrl", url() + "agreement.html?game_id=" + form.get("game_id"));
                data.put("privacyUrl", url() + "privacy.html?game_id=" + form.get("game_id"));
                break;
            case "login":
                if (isEmpty(form.get("ly_uid")) || isEmpty(form.get("ly_token"))) {
                    refusal = "ly_uid and ly_token are needed";
                    break;
                }
                String fauid = fauids.computeIfAbsent(form.get("pgid") + "/" + form.get("ly_uid"),
                        key -> String.valueOf(nextId.getAndIncrement()));
                data.put("fauid", fauid);
                data.put("fausername", "xy" + fauid);
                data.put("plat_id", form.get("pgid"));
                data.put("plat_gid", form.get("game_id"));
                data.put("pf_uid", form.get("ly_uid"));
                data.put("token", UUID.randomUUID().toString());
                data.put("overtime", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600));
                break;
            case "order":
                if (!fauids.containsValue(form.getOrDefault("gameUid", ""))) {
                    refusal = "unknown gameUid";
                } else if (!isPositive(form.get("money"))) {
                    refusal = "money must be a positive number";
                } else {
                    form.put("xyOrderId", "XY" + nextId.getAndIncrement());
                    orders.add(form);
                    data.put("orderId", form.get("xyOrderId"));
                    data.put("notifyUrl", url() + "notify");
                }
                break;
            case "role":
                if (isEmpty(form.get("roleId"))) {
                    refusal = "roleId is needed";
                } else {
                    roles.add(form);
                }
                break;
            default:
                refusal = "unknown call " + path;
        }
        StringBuilder json = new StringBuilder("{\"code\":").append(refusal == null ? 0 : 1)
                .append(",\"msg\":").append(quote(refusal == null ? "ok" : refusal)).append(",\"data\":{");
        for (Map.Entry<String, String> entry : data.entrySet()) {
            json.append(json.charAt(json.length() - 1) == '{' ? "" : ",")
                    .append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
        }
        send(exchange, "application/json", json.append("}}").toString());
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new LinkedHashMap<>();
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean isPositive(String money) {
        try {
            return Double.parseDouble(money) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static String quote(String value) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
