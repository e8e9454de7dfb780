/*
 * Stand-in (stubs/) for the app's HTTP API server: a small working server on the JDK's HttpServer that
 * answers every endpoint of ApiConstant/NetApiUtil (and the direct OkGo calls) with the request and
 * response shapes the app's callers and entities use. Data lives in memory per instance, seeded from
 * the class-path resource stubs/server/seed.json. Own code, written from the app's calls.
 *
 * This file: lifecycle, request parsing (query, form, multipart, JSON), routing, tokens and tenant/school
 * scope, accounts (login, tenants, register checked against its captcha, captcha, log-off), stored uploads and the two web pages
 * (student report, data dashboard). School data lives in SchoolData, image/CSV/video work in Analysis.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class ApiServer {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Path prefix the app's constants put after the host (ApiConstant: /apiv3, test mode /apiv2). */
    public static final String PREFIX = "/apiv3";
    private static final Pattern API_PREFIX = Pattern.compile("^/apiv\\d+(?=/)");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path fileDir;
    private final String host;
    final SchoolData data;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong fileSeq = new AtomicLong();
    /** token -> {userId, tenantId?} */
    private final Map<String, JSONObject> tokens = new HashMap<>();
    /** Captcha answers by uuid; each is taken by the registration that names its uuid. */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    /** Thrown by a handler to answer {code, msg}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw (non-JSON) answer. */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded multipart file part. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One parsed request. Parameters come from the query, a form or multipart body, or a JSON body. */
    static final class Req {
        String method;
        String path;
        Headers headers;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        String body = "";
        Object json;

        String param(String key) {
            String v = params.get(key);
            if (v == null && json instanceof JSONObject) {
                v = ((JSONObject) json).getString(key);
            }
            return v;
        }

        JSONObject jsonBody() {
            if (json instanceof JSONObject) {
                return (JSONObject) json;
            }
            throw new ApiError(500, "请求数据格式错误");
        }

        String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** The signed-in caller of a data endpoint: user, tenant, and the schoolid header if sent. */
    static final class Ctx {
        JSONObject user;
        int tenantId;
        Integer schoolId;
        String token;
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    private ApiServer(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        host = loopback.getHostAddress();
        fileDir = Files.createTempDirectory("api-server-files");
        data = new SchoolData(this);
        registerRoutes();
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Server root, e.g. http://127.0.0.1:PORT (report pages and the dashboard live here). */
    public String rootUrl() {
        return "http://" + host + ":" + port();
    }

    /** What ApiConstant.getBaseURL() must return: root plus the /apiv3 prefix. */
    public String baseUrl() {
        return rootUrl() + PREFIX;
    }

    /** Root of the student report pages (what ApiConstant.STUDENT_REPORT_URL() would return). */
    public String reportUrl() {
        return rootUrl() + "/report/";
    }

    /** The data dashboard page (takes ?token=). */
    public String chartUrl() {
        return rootUrl() + "/app-chart";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try {
            pool.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try (Stream<Path> files = Files.walk(fileDir)) {
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
            // best effort
        }
    }

    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        System.out.flush();
    }

    // ------------------------------------------------------------------ routing

    private void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    private void registerRoutes() {
        // accounts
        route("POST", "/system/login/v2", r -> login(r, false));
        route("POST", "/login", r -> login(r, true));
        route("GET", "/getInfo", this::getInfo);
        route("POST", "/system/login/chanagetenant", this::changeTenant);
        route("POST", "/system/register/app", this::register);
        route("POST", "/system/user/logoff", this::logoff);
        route("GET", "/appCaptchaImage", r -> captcha());
        // uploads
        route("POST", "/report/upload", r -> upload(r, "img"));
        route("POST", "/report/uploadvideo", r -> upload(r, "video"));
        route("POST", "/report/uploadcsv", r -> upload(r, "csv"));
        route("POST", "/report/uploadJsonData", this::uploadJson);
        data.registerRoutes(this::route, this::ctx);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = parse(ex);
            String p = r.path;
            if (p.startsWith("/report/") && !API_PREFIX.matcher(ex.getRequestURI().getPath()).find()
                    && "GET".equals(r.method)) {
                out = reportPage(p);
            } else if (p.equals("/app-chart")) {
                out = chartPage(r);
            } else if (p.startsWith("/files/") && "GET".equals(r.method)) {
                out = servedFile(p.substring("/files/".length()));
            } else {
                Route route = routes.get(r.method + " " + p);
                if (route == null && p.startsWith("/system/studentinfo/") && "GET".equals(r.method)) {
                    route = routes.get("GET /system/studentinfo/{id}");
                }
                if (route == null) {
                    out = new Raw(404, "application/json;charset=UTF-8",
                            fail(404, "接口不存在：" + r.method + " " + p).toJSONString().getBytes(StandardCharsets.UTF_8));
                } else {
                    synchronized (data) {
                        out = route.handle(r);
                    }
                }
            }
        } catch (ApiError e) {
            out = fail(e.code, e.getMessage());
        } catch (Exception e) {
            out = fail(500, "服务器内部错误：" + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.headers = ex.getRequestHeaders();
        String path = ex.getRequestURI().getPath();
        r.path = API_PREFIX.matcher(path).replaceFirst("");
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else {
            r.body = new String(body, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(r.body, r.params);
            } else if (!r.body.isBlank()) {
                try {
                    r.json = JSON.parse(r.body);
                } catch (RuntimeException notJson) {
                    r.json = null;
                }
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            throw new ApiError(500, "multipart 缺少 boundary");
        }
        String boundary = type.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next boundary
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, new Upload(fileName, content));
                } else {
                    r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        java.util.regex.Matcher m = Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ answers

    static JSONObject ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", "操作成功");
        o.put("data", data);
        return o;
    }

    static JSONObject okMsg(String msg, Object data) {
        JSONObject o = ok(data);
        o.put("msg", msg);
        return o;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    // ------------------------------------------------------------------ tokens and scope

    private String newToken(int userId, Integer tenantId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        JSONObject s = new JSONObject();
        s.put("userId", userId);
        s.put("tenantId", tenantId);
        tokens.put(sb.toString(), s);
        return sb.toString();
    }

    private JSONObject tokenAnswer(String token) {
        JSONObject t = new JSONObject(true);
        t.put("access_token", token);
        t.put("expires_in", 720);
        return t;
    }

    /** The session of the Authorization header, or an ApiError 401. */
    private JSONObject session(Req r) {
        String auth = r.header("Authorization");
        String token = auth == null ? null : auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        JSONObject s = token == null ? null : tokens.get(token);
        if (s == null || data.users.get(s.getIntValue("userId")) == null) {
            throw new ApiError(401, "登录状态已过期，请重新登录");
        }
        s.put("token", token);
        return s;
    }

    /** Caller of a data endpoint: a valid token bound to a tenant of the user, and a school of it if sent. */
    Ctx ctx(Req r) {
        JSONObject s = session(r);
        Ctx c = new Ctx();
        c.token = s.getString("token");
        c.user = data.users.get(s.getIntValue("userId"));
        JSONArray tenants = c.user.getJSONArray("tenantIds");
        Integer tenant = s.getInteger("tenantId");
        if (tenant == null) {
            if (tenants.size() != 1) {
                throw new ApiError(403, "请先选择所属机构");
            }
            tenant = tenants.getInteger(0);
        }
        if (!tenants.contains(tenant)) {
            throw new ApiError(403, "无权访问该机构");
        }
        c.tenantId = tenant;
        String school = r.header("schoolid");
        if (school != null && !school.isBlank()) {
            JSONObject sc = data.schools.get(SchoolData.toInt(school, -1));
            if (sc == null || sc.getIntValue("tenantId") != tenant) {
                throw new ApiError(403, "无权访问该学校");
            }
            c.schoolId = sc.getIntValue("id");
        }
        return c;
    }

    // ------------------------------------------------------------------ accounts

    private JSONObject findUser(String userName) {
        for (JSONObject u : data.users.values()) {
            if (u.getString("userName").equals(userName)) {
                return u;
            }
        }
        return null;
    }

    private Object login(Req r, boolean withTenant) {
        JSONObject b = r.jsonBody();
        String name = b.getString("username");
        String pwd = b.getString("password");
        if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
            return fail(500, "用户名和密码不能为空");
        }
        JSONObject u = findUser(name);
        if (u == null || !pwd.equals(u.getString("password"))) {
            return fail(500, "用户名或密码错误");
        }
        if ("1".equals(u.getString("status"))) {
            return fail(500, "账号已停用");
        }
        JSONArray tenants = u.getJSONArray("tenantIds");
        Integer tenant = null;
        if (withTenant) {
            tenant = b.getInteger("tenantId");
            if (tenant != null && !tenants.contains(tenant)) {
                return fail(500, "无权访问该机构");
            }
            if (tenant == null && tenants.size() == 1) {
                tenant = tenants.getInteger(0);
            }
        }
        return okMsg("登录成功", tokenAnswer(newToken(u.getIntValue("id"), tenant)));
    }

    private Object getInfo(Req r) {
        JSONObject s = session(r);
        JSONObject u = data.users.get(s.getIntValue("userId"));
        JSONObject user = new JSONObject(true);
        user.put("userId", u.getIntValue("id"));
        user.put("userName", u.getString("userName"));
        user.put("nickName", u.getString("nickName"));
        user.put("phonenumber", u.getString("phonenumber"));
        JSONArray list = new JSONArray();
        for (Object t : u.getJSONArray("tenantIds")) {
            JSONObject tenant = data.tenants.get(((Number) t).intValue());
            if (tenant != null) {
                JSONObject o = new JSONObject(true);
                o.put("tenantId", tenant.getIntValue("id"));
                o.put("tenantName", tenant.getString("name"));
                list.add(o);
            }
        }
        JSONObject o = fail(200, "操作成功");
        o.put("user", user);
        o.put("currentTenantId", s.getInteger("tenantId"));
        o.put("userTenantList", list);
        return o;
    }

    private Object changeTenant(Req r) {
        JSONObject s = session(r);
        JSONObject u = data.users.get(s.getIntValue("userId"));
        int tenant = SchoolData.toInt(r.param("tenantId"), -1);
        if (!u.getJSONArray("tenantIds").contains(tenant) || !data.tenants.containsKey(tenant)) {
            return fail(500, "无权访问该机构");
        }
        return okMsg("切换成功", tokenAnswer(newToken(u.getIntValue("id"), tenant)));
    }

    private Object register(Req r) {
        JSONObject b = r.jsonBody();
        String name = b.getString("userName") == null ? "" : b.getString("userName").trim();
        String nick = b.getString("nickName") == null ? "" : b.getString("nickName").trim();
        String phone = b.getString("phonenumber") == null ? "" : b.getString("phonenumber").trim();
        String pwd = b.getString("password") == null ? "" : b.getString("password");
        String answer = b.getString("uuid") == null ? null : captchas.remove(b.getString("uuid"));
        if (answer == null || !answer.equalsIgnoreCase(b.getString("code"))) {
            return fail(500, "验证码错误");
        }
        if (name.length() < 2 || name.length() > 20) {
            return fail(500, "账户长度必须在2到20个字符之间");
        }
        if (pwd.length() < 6 || pwd.length() > 20) {
            return fail(500, "密码长度必须在6到20个字符之间");
        }
        if (!phone.matches("1\\d{10}")) {
            return fail(500, "手机号格式不正确");
        }
        if (findUser(name) != null) {
            return fail(500, "保存用户'" + name + "'失败，注册账号已存在");
        }
        for (JSONObject u : data.users.values()) {
            if (phone.equals(u.getString("phonenumber"))) {
                return fail(500, "保存用户'" + name + "'失败，手机号码已存在");
            }
        }
        JSONObject u = new JSONObject(true);
        int id = data.users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        u.put("id", id);
        u.put("userName", name);
        u.put("nickName", nick.isEmpty() ? name : nick);
        u.put("phonenumber", phone);
        u.put("password", pwd);
        u.put("tenantIds", new JSONArray(new ArrayList<>(data.registerTenantIds)));
        data.users.put(id, u);
        return okMsg("注册成功", null);
    }

    private Object logoff(Req r) {
        JSONObject s = session(r);
        int userId = s.getIntValue("userId");
        data.users.remove(userId);
        tokens.values().removeIf(t -> t.getIntValue("userId") == userId);
        return okMsg("注销成功", null);
    }

    private Object captcha() {
        String alphabet = "23456789abcdefghjkmnpqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String value = sb.toString();
        JSONObject o = fail(200, "操作成功");
        o.put("img", Base64.getEncoder().encodeToString(Analysis.captchaPng(value, random.nextLong())));
        o.put("value", value);
        String uuid = Long.toHexString(random.nextLong());
        captchas.put(uuid, value);
        o.put("uuid", uuid);
        return o;
    }

    // ------------------------------------------------------------------ files

    /** Stores bytes as a served file and returns its URL. */
    String storeFile(String kind, String originalName, byte[] bytes) throws IOException {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0 && originalName.length() - dot <= 6) {
            ext = originalName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String name = kind + "-" + fileSeq.incrementAndGet() + ext;
        Files.write(fileDir.resolve(name), bytes);
        return baseUrl() + "/files/" + name;
    }

    /** The stored file a URL of this server names, or null. */
    File fileOf(String url) {
        if (url == null) {
            return null;
        }
        int i = url.lastIndexOf("/files/");
        if (i < 0) {
            return null;
        }
        String name = url.substring(i + 7);
        if (name.contains("/") || name.contains("\\") || name.contains("..")) {
            return null;
        }
        File f = fileDir.resolve(name).toFile();
        return f.isFile() ? f : null;
    }

    private Object upload(Req r, String kind) throws IOException {
        ctx(r);
        Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) {
            return fail(500, "上传文件不能为空");
        }
        return okMsg("上传成功", storeFile(kind, f.fileName, f.bytes));
    }

    /** uploadPosInfo: the raw JSON body is kept as a file; its URL is the meta id later submits send back. */
    private Object uploadJson(Req r) throws IOException {
        ctx(r);
        String body = r.body == null ? "" : r.body.trim();
        if (!body.isEmpty() && r.json == null) {
            return fail(500, "坐标数据不是有效的JSON");
        }
        return okMsg("上传成功", storeFile("meta", "x.json", (body.isEmpty() ? "{}" : body).getBytes(StandardCharsets.UTF_8)));
    }

    private Object servedFile(String name) throws IOException {
        File f = fileOf("/files/" + name);
        if (f == null) {
            return new Raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".json") ? "application/json;charset=UTF-8" : name.endsWith(".csv") ? "text/csv;charset=UTF-8"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        return new Raw(200, type, Files.readAllBytes(f.toPath()));
    }

    // ------------------------------------------------------------------ web pages

    /** /report/{courseId}/{studentId}/{date}: the student's report of that lesson, with a PNG share card. */
    private Object reportPage(String path) {
        String[] parts = path.substring("/report/".length()).split("/");
        String html;
        synchronized (data) {
            html = parts.length >= 2 ? data.reportHtml(SchoolData.toInt(parts[0], -1), SchoolData.toInt(parts[1], -1),
                    parts.length > 2 ? parts[2] : "") : null;
        }
        if (html == null) {
            return new Raw(404, "text/html;charset=UTF-8", "<html><body>报告不存在</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** /app-chart?token=: sign-in and score counts of the token's tenant. */
    private Object chartPage(Req r) {
        String html;
        synchronized (data) {
            JSONObject s = tokens.get(r.params.getOrDefault("token", ""));
            JSONObject u = s == null ? null : data.users.get(s.getIntValue("userId"));
            Integer tenant = s == null ? null : s.getInteger("tenantId");
            if (u != null && tenant == null && u.getJSONArray("tenantIds").size() == 1) {
                tenant = u.getJSONArray("tenantIds").getInteger(0);
            }
            html = u == null || tenant == null ? null : data.chartHtml(tenant);
        }
        if (html == null) {
            return new Raw(401, "text/html;charset=UTF-8", "<html><body>登录状态已过期</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return new Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
