// A stand-in replacement of the app's server, for runs and tests. It answers every call that
// com.belmevel.feiyu.network.HttpService makes, from the data in one plain JSON file
// (stubs/server/data.json), and keeps users, sign-in tokens and orders in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class AppServer {
    public static final String DEFAULT_DATA_FILE = "stubs/server/data.json";

    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String TEXT_TYPE = "text/plain; charset=utf-8";
    private static final String OK = "操作成功";
    private static final String LOGIN_EXPIRED = "登录已失效，请重新登录";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final LocalDate LIFETIME = LocalDate.of(2099, 12, 31);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HHmmss");
    private static final DateTimeFormatter ALIPAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] RECORD_KINDS = {"auction", "company", "persell", "car"};

    /** A route answers a JSONObject (sent as JSON) or a String (sent as plain text). */
    private interface Route {
        Object answer(Request request);
    }

    private static class User {
        String phone, nickname, avatar = "";
        LocalDate vipEnd;
    }

    private static class Order {
        String orderNo, amount, channel;
        User user;
        JSONObject plan;
        boolean paid;
    }

    private final JSONObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JSONObject> areas = new HashMap<>();
    private final Map<String, JSONObject> futures = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int orderCount;
    private HttpServer server;

    public static void main(String[] args) {
        if (args.length < 1) {
            System.err.println("usage: java stubserver.AppServer <port> [data file, default " + DEFAULT_DATA_FILE + "]");
            System.exit(2);
        }
        String dataFile = args.length > 1 ? args[1] : DEFAULT_DATA_FILE;
        AppServer app = start(Integer.parseInt(args[0]), dataFile);
        System.out.println("AppServer listening on " + app.baseUrl() + " (data: " + dataFile + ")");
    }

    /** Loads dataFile (null for the default) and listens on 127.0.0.1:port; port 0 takes a free port. */
    public static AppServer start(int port, String dataFile) {
        try {
            AppServer app = new AppServer(new String(Files.readAllBytes(
                    Paths.get(dataFile == null ? DEFAULT_DATA_FILE : dataFile)), StandardCharsets.UTF_8));
            app.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            app.server.createContext("/", app::handle);
            app.server.start();
            return app;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Changes the stored latest price of a futures code ("RB0" or "nf_RB0"). */
    public synchronized void setQuote(String code, double price) {
        JSONObject future = futures.get(code.startsWith("nf_") ? code.substring(3) : code);
        if (future == null) {
            throw new IllegalArgumentException("unknown futures code " + code);
        }
        future.put("price", price);
    }

    private AppServer(String json) {
        data = JSON.parseObject(json, Feature.OrderedField);
        for (JSONObject area : list("areas")) {
            areas.put(area.getString("areaId"), area);
        }
        for (JSONObject future : list("futures")) {
            futures.put(future.getString("code"), future);
        }
        routes.put("GET notice/list", r -> ok("code", page(byCreateTime(list("notices"), false), r)));
        routes.put("GET industry/list", r -> ok("state", industries(r)));
        routes.put("GET fy/industry/list", r -> ok("code", industries(r)));
        routes.put("GET news/list", r -> ok("state", news(r)));
        routes.put("GET fy/news/list", r -> ok("code", news(r)));
        routes.put("GET area/list", r -> ok("state", areaList(r)));
        routes.put("GET fy/area/list", r -> ok("code", areaList(r)));
        for (String kind : RECORD_KINDS) {
            routes.put("GET " + kind + "/list", r -> ok("state", records(kind, r)));
            routes.put("GET " + kind + "/detail", r -> detail(kind, r));
        }
        routes.put("POST user/login", this::login);
        routes.put("GET user/browse", this::browse);
        routes.put("GET user/info", this::info);
        routes.put("GET vip/list", r -> ok("code", list("plans")));
        routes.put("POST order/wx", r -> order(r, r.param("productId"), "wx"));
        routes.put("POST order/wxds", r -> order(r, list("plans").get(0).getString("id"), "wx"));
        routes.put("POST order/alipay", r -> order(r, r.param("productId"), "alipay"));
        routes.put("POST pay/notify", this::payNotify);
        routes.put("GET future/codes", r -> ok("code", new ArrayList<>(futures.keySet())));
        routes.put("GET future/quotes", this::quotes);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            int httpStatus = 200;
            Object answer;
            synchronized (this) {
                Route route = routes.get(request.method + " " + request.path);
                if (route != null) {
                    answer = route.answer(request);
                } else if (routes.containsKey("GET " + request.path) || routes.containsKey("POST " + request.path)) {
                    httpStatus = 405;
                    answer = status("code", 405, "请求方法不支持");
                } else {
                    httpStatus = 404;
                    answer = status("code", 404, "接口不存在");
                }
            }
            send(exchange, httpStatus, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, status("code", 500, "服务器内部错误"));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        boolean text = answer instanceof String;
        byte[] body = (text ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text ? TEXT_TYPE : JSON_TYPE);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    /** The path without its outer slashes, and the query and form parameters together. */
    private static class Request {
        final String method;
        final String path;
        final String authorization;
        final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return text;
            }
        }

        String param(String name) {
            return params.getOrDefault(name, "").trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static JSONObject ok(String statusKey, Object data) {
        JSONObject answer = status(statusKey, 200, OK);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject status(String statusKey, int status, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put(statusKey, status);
        answer.put("msg", msg);
        return answer;
    }

    // ---- content ----

    private List<JSONObject> list(String key) {
        return data.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static List<JSONObject> byCreateTime(List<JSONObject> records, boolean oldestFirst) {
        Comparator<JSONObject> order = Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime"))
                .thenComparingLong(o -> o.getLongValue("id"));
        records.sort(oldestFirst ? order : order.reversed());
        return records;
    }

    /** One page as {records, total, size, current, pages}; a page past the end has no records. */
    private static JSONObject page(List<JSONObject> all, Request r) {
        int pageNum = Math.max(1, r.intParam("pageNum", 1));
        int pageSize = Math.max(1, r.intParam("pageSize", 10));
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        int to = (int) Math.min((long) from + pageSize, all.size());
        JSONObject page = new JSONObject(true);
        page.put("records", new ArrayList<>(all.subList(from, to)));
        page.put("total", all.size());
        page.put("size", pageSize);
        page.put("current", pageNum);
        page.put("pages", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    /** "" matches every record; otherwise the record's area or its province must be areaId. */
    private boolean inArea(JSONObject record, String areaId) {
        if (areaId.isEmpty()) {
            return true;
        }
        String own = record.getString("areaId");
        JSONObject area = areas.get(own);
        return areaId.equals(own) || (area != null && areaId.equals(area.getString("parentId")));
    }

    private List<JSONObject> industries(Request r) {
        String parentId = r.param("parentId");
        return list("industries").stream()
                .filter(o -> parentId.equals(o.getString("parentId")))
                .collect(Collectors.toList());
    }

    private JSONObject news(Request r) {
        String industryId = r.param("industryId");
        String areaId = r.param("areaId");
        List<JSONObject> found = list("news").stream()
                .filter(o -> industryId.isEmpty() || industryId.equals(o.getString("industryId")))
                .filter(o -> inArea(o, areaId))
                .collect(Collectors.toList());
        return page(byCreateTime(found, false), r);
    }

    /** Level 1: the provinces after a 全国 entry; level 2: a province's cities after a 全省 entry. */
    private List<JSONObject> areaList(Request r) {
        boolean provinces = r.intParam("level", 1) == 1;
        String parentId = r.param("parentId");
        List<JSONObject> out = new ArrayList<>();
        JSONObject all = new JSONObject(true);
        all.put("areaId", 0);
        all.put("areaName", provinces ? "全国" : "全省");
        out.add(all);
        for (JSONObject area : list("areas")) {
            if (provinces ? area.getIntValue("level") == 1 : parentId.equals(area.getString("parentId"))) {
                out.add(area);
            }
        }
        return out;
    }

    private JSONObject records(String kind, Request r) {
        String areaId = r.param("areaId");
        String keyword = r.param("keyword");
        String biddingState = r.param("biddingState");
        List<JSONObject> found = list(kind).stream()
                .filter(o -> inArea(o, areaId))
                .filter(o -> o.getString("title").contains(keyword))
                .filter(o -> biddingState.isEmpty() || biddingState.equals(o.getString("biddingState")))
                .collect(Collectors.toList());
        return page(byCreateTime(found, "asc".equalsIgnoreCase(r.param("auctionSort"))), r);
    }

    private JSONObject detail(String kind, Request r) {
        int id = r.intParam("id", Integer.MIN_VALUE);
        return list(kind).stream().filter(o -> o.getIntValue("id") == id).findFirst()
                .map(record -> ok("state", record)).orElse(status("state", 404, "记录不存在"));
    }

    // ---- users and membership ----

    private static LocalDate today() {
        return LocalDate.now(ZONE);
    }

    private static boolean isMember(User user) {
        return user.vipEnd != null && !user.vipEnd.isBefore(today());
    }

    /** The user that an "Authorization: Bearer <token>" header names, or null. */
    private User signedIn(Request r) {
        String header = r.authorization;
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(header.substring("Bearer ".length()).trim());
    }

    private String randomHex(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        return hex(value);
    }

    private JSONObject login(Request r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return status("code", 400, "手机号格式不正确");
        }
        User user = users.computeIfAbsent(phone, p -> {
            User created = new User();
            created.phone = p;
            created.nickname = "用户" + p.substring(7);
            return created;
        });
        String token = randomHex(16);
        tokens.put(token, user);
        JSONObject answer = new JSONObject(true);
        answer.put("token", token);
        return ok("code", userFields(user, answer));
    }

    /** The signed-in user's fields, as at login but without a new token. */
    private JSONObject info(Request r) {
        User user = signedIn(r);
        return user == null ? status("code", 401, LOGIN_EXPIRED) : ok("code", userFields(user, new JSONObject(true)));
    }

    /** The user's fields, with the membership worked out from the paid end date. */
    private static JSONObject userFields(User user, JSONObject answer) {
        boolean member = isMember(user);
        answer.put("phone", user.phone);
        answer.put("nickname", user.nickname);
        answer.put("avatar", user.avatar);
        answer.put("vipStatus", member ? "1" : "0");
        answer.put("vipDay", member ? String.valueOf(ChronoUnit.DAYS.between(today(), user.vipEnd)) : "0");
        answer.put("vipEndTime", user.vipEnd == null ? "" : user.vipEnd.format(DAY));
        return answer;
    }

    private JSONObject browse(Request r) {
        User user = signedIn(r);
        if (user == null) {
            return status("code", 401, LOGIN_EXPIRED);
        }
        JSONObject answer = status("code", 200, OK);
        answer.put("browse_status", isMember(user));
        return answer;
    }

    /** From the later of today and the current end, by months; anything but 12/24/36/60 is for life. */
    private static void extendMembership(User user, String months) {
        LocalDate base = user.vipEnd == null || user.vipEnd.isBefore(today()) ? today() : user.vipEnd;
        LocalDate end = List.of("12", "24", "36", "60").contains(months)
                ? base.plusMonths(Integer.parseInt(months)) : LIFETIME;
        user.vipEnd = end.isAfter(LIFETIME) ? LIFETIME : end;
    }

    // ---- orders and payment ----

    private JSONObject plan(String id) {
        return list("plans").stream().filter(o -> o.getString("id").equals(id)).findFirst().orElse(null);
    }

    /** Creates an unpaid order of the signed-in user for the plan, and answers what the channel's SDK needs. */
    private JSONObject order(Request r, String planId, String channel) {
        User user = signedIn(r);
        if (user == null) {
            return status("code", 401, LOGIN_EXPIRED);
        }
        JSONObject plan = plan(planId);
        if (plan == null) {
            return status("code", 404, "套餐不存在");
        }
        Order order = new Order();
        order.orderNo = "FY" + LocalDateTime.now(ZONE).format(ORDER_TIME) + String.format("%04d", ++orderCount);
        order.user = user;
        order.plan = plan;
        order.amount = plan.getString("value1");
        order.channel = channel;
        orders.put(order.orderNo, order);
        return channel.equals("wx") ? wxPay(order) : alipay(order);
    }

    private JSONObject wxPay(Order order) {
        JSONObject wechat = data.getJSONObject("merchant").getJSONObject("wechat");
        Map<String, String> signed = new TreeMap<>();
        signed.put("appid", wechat.getString("appId"));
        signed.put("noncestr", randomHex(16));
        signed.put("package", "Sign=WXPay");
        signed.put("partnerid", wechat.getString("partnerId"));
        // The prepay id is built from the order number here, whereas WeChat Pay issues a real one
        // from its unified-order call, which this server never makes.
        signed.put("prepayid", "wx" + order.orderNo);
        signed.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String text = signed.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&")) + "&key=" + wechat.getString("apiKey");
        JSONObject answer = new JSONObject(true);
        answer.put("appId", signed.get("appid"));
        answer.put("partnerId", signed.get("partnerid"));
        answer.put("prepayId", signed.get("prepayid"));
        answer.put("packageValue", signed.get("package"));
        answer.put("nonceStr", signed.get("noncestr"));
        answer.put("timeStamp", signed.get("timestamp"));
        answer.put("sign", digest("MD5", text).toUpperCase(Locale.ROOT));
        answer.put("orderNo", order.orderNo);
        return ok("code", answer);
    }

    private JSONObject alipay(Order order) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", order.orderNo);
        biz.put("total_amount", new BigDecimal(order.amount).setScale(2).toPlainString());
        biz.put("subject", "会员开通-" + order.plan.getString("name"));
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", data.getJSONObject("merchant").getJSONObject("alipay").getString("appId"));
        fields.put("biz_content", biz.toJSONString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("sign_type", "RSA2");
        fields.put("timestamp", LocalDateTime.now(ZONE).format(ALIPAY_TIME));
        fields.put("version", "1.0");
        String unsigned = fields.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        // The sign here is a hex SHA-256 digest of the already URL-encoded string, not what Alipay
        // expects for sign_type RSA2, which is an RSA signature with SHA-256 made with the
        // merchant's private key and then Base64-encoded.
        JSONObject answer = ok("code", unsigned + "&sign=" + digest("SHA-256", unsigned));
        answer.put("orderNo", order.orderNo);
        return answer;
    }

    /** What a payment provider calls: TRADE_SUCCESS pays an unpaid order once. */
    private String payNotify(Request r) {
        // Reads only out_trade_no and trade_status and checks no sign field, while Alipay's
        // asynchronous notices carry a signature that the receiving server is meant to verify
        // before it trusts the status.
        Order order = orders.get(r.param("out_trade_no"));
        if (order == null) {
            return "fail";
        }
        if (!order.paid && "TRADE_SUCCESS".equals(r.param("trade_status"))) {
            order.paid = true;
            extendMembership(order.user, order.plan.getString("value2"));
        }
        return "success";
    }

    private static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    // ---- futures ----

    /** Sina-style lines: var hq_str_nf_RB0="name,time,open,high,low,...";  Unknown codes are skipped. */
    private String quotes(Request r) {
        StringBuilder out = new StringBuilder();
        for (String asked : r.param("list").split(",")) {
            String name = asked.trim();
            JSONObject future = futures.get(name.startsWith("nf_") ? name.substring(3) : name);
            if (future != null) {
                out.append("var hq_str_").append(name).append("=\"").append(quote(future)).append("\";\n");
            }
        }
        return out.toString();
    }

    /**
     * Fields: 0 name, 1 time, 2 open, 3 high, 4 low, 5 previous close, 6 bid, 7 ask, 8 latest,
     * 9 settlement, 10 previous settlement, 11 bid volume, 12 ask volume, 13 open interest,
     * 14 volume, 15 exchange, 16 kind, 17 date.
     */
    private static String quote(JSONObject future) {
        double price = future.getDoubleValue("price");
        double prevSettle = future.getDoubleValue("prevSettle");
        double tick = price >= 10000 ? 10 : price >= 1000 ? 1 : 0.02;
        // Open, high, low, bid, ask, settlement and both quantities are made up from the stored
        // price, previous settlement, volume and open interest, not taken from any market, so they
        // move only when setQuote changes the price.
        double open = toTick(prevSettle + (price - prevSettle) * 0.4, tick);
        double high = Math.max(open, price) + 3 * tick;
        double low = Math.min(open, price) - 2 * tick;
        long openInterest = future.getLongValue("openInterest");
        long volume = future.getLongValue("volume");
        String name = clean(future.getString("name"));
        List<String> fields = new ArrayList<>();
        fields.add(name);
        fields.add(LocalDateTime.now(ZONE).format(CLOCK));
        for (double value : new double[] {open, high, low, prevSettle, price, price + tick, price,
                toTick((open + high + low + price) / 4, tick), prevSettle}) {
            fields.add(String.format(Locale.ROOT, "%.2f", value));
        }
        fields.add(String.valueOf(1 + volume % 97));
        fields.add(String.valueOf(1 + openInterest % 89));
        fields.add(String.valueOf(openInterest));
        fields.add(String.valueOf(volume));
        fields.add(clean(future.getString("exchange")));
        fields.add(name.replace("连续", ""));
        fields.add(today().format(DAY));
        return String.join(",", fields);
    }

    private static double toTick(double value, double tick) {
        return Math.round(value / tick) * tick;
    }

    /** Drops the characters that would break the app's splitting of a quote line. */
    private static String clean(String text) {
        return text == null ? "" : text.replaceAll("[,=;\"\\s]", "");
    }
}
