/*
 * Every request goes through the synchronized handle, which serves the login captcha PNG and head
 * images as raw bytes, parses head image uploads as multipart and QR code jumps from the query
 * string, and hands any other path, with its body read as a JSON object, to route. Replies are
 * wrapped as code, info and data; a Fail thrown anywhere becomes a 200 reply carrying its code,
 * any other RuntimeException a 500, and an unknown path a 404. The test helpers share the same
 * lock, so they see the state between requests.
 */
package assessment.vocational.ges.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the GES REST server (the maker's "hs24ges/app/" service behind Api.BASEURL), which
 * cannot be had here. It answers every path of Api that the app calls, in the JSON shapes the
 * beans and presenters read, with the codes ProgressObserver knows, and keeps all state in memory:
 * accounts, tokens, login captchas, SMS codes (printed to the log, as no SMS can be sent),
 * profiles, head images, expected positions, feedback, the projects with their games and each
 * testee's played state, and the version data. Start it with start() (tests, run command) or
 * alone from main; point the app at it with -Dges.baseurl=baseUrl().
 */
public class GesServer implements HttpHandler {

    private static final String P = "/hs24ges/app/";
    /** The ten games PlayAdapter knows, with their Chinese titles. */
    private static final String[][] GAMES = {{"speed", "极速挑战"}, {"barn", "保卫粮仓"}, {"energy", "能量卫士"},
            {"differ", "开心找不同"}, {"airport", "机场调度"}, {"gold", "黄金矿工"}, {"memory", "超强记忆"},
            {"radio", "电台寻踪"}, {"stock", "股市风云"}, {"transit", "中转换乘"}};
    /** 3x5 digit glyphs for the captcha image, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001010010010",
            "111101111101111", "111101111001111"};

    private static GesServer shared;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();   // phone -> account
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Map<String, String> captchas = new HashMap<>();    // key -> text
    private String lastCaptchaKey;
    private final Map<String, Sms> smsByKey = new HashMap<>();
    private final Map<String, Sms> lastSms = new HashMap<>();        // phone -> last code sent
    private final Map<String, Project> projects = new LinkedHashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private String latest = "1", safety = "1", apkUrl = "https://downloads.example/ges/ges.apk";

    static class Account {
        String phone, password, accId;
        final Map<String, String> profile = new LinkedHashMap<>();
        byte[] headImg;
        final Map<String, Map<String, String>> played = new HashMap<>(); // proId -> game -> time
        final Map<String, String> positions = new HashMap<>();          // proId -> position
    }

    static class Sms {
        String phone, code, type;
        long time;
    }

    static class Project {
        String accId, accName, proId, proName, proDescribe, proEndTime, proExpire = "0";
        String[] games;
    }

    /** A reply with a code other than 000000. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    public GesServer() {
        project("common", "通用测评", "common", "职业能力通用测评", "通过十个小游戏测一测你的职业能力。", "2099-12-31",
                "speed", "barn", "energy", "differ", "airport", "gold", "memory", "radio", "stock", "transit");
        project("campus", "校园招聘", "campus2019", "校园招聘专场测评", "扫码参加的企业专场测评。", "2099-06-30",
                "speed", "memory", "airport", "stock", "differ");
    }

    private void project(String accId, String accName, String proId, String proName, String describe, String end,
                         String... games) {
        Project p = new Project();
        p.accId = accId;
        p.accName = accName;
        p.proId = proId;
        p.proName = proName;
        p.proDescribe = describe;
        p.proEndTime = end;
        p.games = games;
        projects.put(proId, p);
    }

    public GesServer start() throws IOException {
        return start(0);
    }

    /** Listens on 127.0.0.1; port 0 takes a free port. */
    public GesServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
        return this;
    }

    /** One server per class loader, started on first use, with ges.baseurl pointing at it. */
    public static synchronized GesServer shared() throws IOException {
        if (shared == null) {
            shared = new GesServer().start();
        }
        System.setProperty("ges.baseurl", shared.baseUrl());
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GesServer server = new GesServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GES stand-in server at " + server.baseUrl());
    }

    // ---- helpers for tests ----

    /** The last SMS code sent to a phone, or null. */
    public synchronized String smsCode(String phone) {
        Sms s = lastSms.get(phone);
        return s == null ? null : s.code;
    }

    public synchronized String captchaText(String key) {
        return captchas.get(key);
    }

    /** The key of the last captcha image served (sent in its verify_code_key header). */
    public synchronized String lastCaptchaKey() {
        return lastCaptchaKey;
    }

    /** Creates the account if missing and returns a new login token for it. */
    public synchronized String account(String phone, String password) {
        Account a = accounts.get(phone);
        if (a == null) {
            a = newAccount(phone, password);
        }
        return login(a);
    }

    /** Marks a game played, as a game page does after it posts its results. */
    public synchronized void markPlayed(String phone, String proId, String game) {
        played(accounts.get(phone), proId).put(game, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    public synchronized Map<String, String> profile(String phone) {
        return new LinkedHashMap<>(accounts.get(phone).profile);
    }

    public synchronized String expectPosition(String phone, String proId) {
        return accounts.get(phone).positions.get(proId);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The address the campus project's QR code holds; the app adds "&token=...". */
    public String qrCode() {
        return baseUrl() + "hs24ges/app/codeJump?accId=campus&proId=campus2019";
    }

    public synchronized void setExpired(String proId, boolean expired) {
        projects.get(proId).proExpire = expired ? "1" : "0";
    }

    public synchronized void setVersion(String latest, String safety, String apkUrl) {
        this.latest = latest;
        this.safety = safety;
        this.apkUrl = apkUrl;
    }

    // ---- HTTP ----

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        try {
            if (path.equals(P + "verifycode/login")) {
                String key = UUID.randomUUID().toString().replace("-", "");
                String text = String.format("%04d", random.nextInt(10000));
                captchas.put(key, text);
                lastCaptchaKey = key;
                ex.getResponseHeaders().set("verify_code_key", key);
                ex.getResponseHeaders().set("Cache-Control", "no-cache");
                send(ex, 200, "image/png", captchaPng(text));
                return;
            }
            if (path.startsWith(P + "user/headImg/")) {
                String accId = path.substring((P + "user/headImg/").length()).replace(".jpg", "");
                for (Account a : accounts.values()) {
                    if (a.accId.equals(accId) && a.headImg != null) {
                        send(ex, 200, "image/jpeg", a.headImg);
                        return;
                    }
                }
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            Object reply;
            if (path.equals(P + "user/uploadHeadImg")) {
                reply = upload(body);
            } else if (path.equals(P + "codeJump")) {
                reply = codeJump(query(ex.getRequestURI().getRawQuery()));
            } else {
                JsonObject in = body.length == 0 ? new JsonObject()
                        : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
                reply = route(path.startsWith(P) ? path.substring(P.length()) : path, in);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            send(ex, 200, "application/json;charset=UTF-8",
                    gson.toJson(reply(f.code, f.getMessage(), null)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object route(String path, JsonObject in) {
        Account a;
        switch (path) {
            case "verifycode/register":
                return sendSms(in, "register");
            case "verifycode/retrieve":
                return sendSms(in, "retrieve");
            case "verifycode/valid":
                checkSms(in, null);
                return ok(null);
            case "user/create": {
                Sms s = checkSms(in, "register");
                if (accounts.containsKey(s.phone)) throw new Fail("320001", "手机号码已经存在");
                a = newAccount(s.phone, password(str(in, "password")));
                smsByKey.values().remove(s);
                return ok(map("token", login(a), "phone", a.phone, "requester_username", a.phone));
            }
            case "user/retrievePasswd": {
                Sms s = checkSms(in, "retrieve");
                a = accounts.get(s.phone);
                if (a == null) throw new Fail("320002", "手机号码不存在");
                a.password = password(str(in, "password"));
                smsByKey.values().remove(s);
                return ok(map("phone", a.phone));
            }
            case "login": {
                String key = str(in, "verify_code_key");
                String text = key == null ? null : captchas.get(key);
                if (text == null || !text.equalsIgnoreCase(str(in, "verify_code"))) throw new Fail("130001", "验证码错误");
                captchas.remove(key);
                a = accounts.get(str(in, "phone"));
                if (a == null || !a.password.equals(str(in, "password"))) throw new Fail("120003", "手机号或者密码错误");
                return ok(map("token", login(a), "requester_username", a.phone, "requester_realname", a.profile.get("realname")));
            }
            case "logout":
                tokens.remove(str(in, "token"));
                return ok(null);
            case "user/updatePasswd":
                a = account(str(in, "token"));
                if (!a.password.equals(str(in, "old_password"))) throw new Fail("110011", "旧密码有误");
                a.password = password(str(in, "new_password"));
                return ok(null);
            case "user/detail": {
                a = account(str(in, "token"));
                Map<String, Object> requester = new LinkedHashMap<>(a.profile);
                requester.put("phone", a.phone);
                requester.put("accId", a.accId);
                requester.put("headImgUrl", a.headImg == null ? null : headImgUrl(a));
                return ok(map("requester", requester));
            }
            case "user/update": {
                a = account(str(in, "token"));
                String name = str(in, "realname");
                if (name == null || name.trim().isEmpty() || name.length() > 16) throw new Fail("110009", "姓名格式有误");
                for (String field : new String[]{"realname", "sex", "birthDate", "education", "workYear", "expectWorkPlace"}) {
                    a.profile.put(field, str(in, field));
                }
                return ok(null);
            }
            case "user/feedback":
                a = account(str(in, "token"));
                feedback.add(str(in, "content"));
                return ok(map("requester_realname", a.profile.get("realname"), "requester_username", a.phone, "accId", a.accId));
            case "testee/position/update":
                a = account(str(in, "token"));
                a.positions.put(project(in).proId, str(in, "expectPosition"));
                return ok(null);
            case "game/playList":
                return playList(account(str(in, "token")), project(in));
            case "game/proGameList":
                return proGameList(project(in));
            case "version":
                return ok(map("version", map("latest", latest, "safety", safety, "apkUrl", apkUrl)));
            default:
                return null;
        }
    }

    private Object sendSms(JsonObject in, String type) {
        String phone = str(in, "phone");
        boolean exists = accounts.containsKey(phone);
        if (type.equals("register") && exists) throw new Fail("320001", "手机号码已经存在");
        if (type.equals("retrieve") && !exists) throw new Fail("320002", "手机号码不存在");
        Sms last = lastSms.get(phone);
        if (last != null && System.currentTimeMillis() - last.time < 60_000) {
            throw new Fail("130002", "同一个手机号一分钟之内只能发送一次验证码");
        }
        Sms s = new Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.time = System.currentTimeMillis();
        String key = UUID.randomUUID().toString().replace("-", "");
        smsByKey.put(key, s);
        lastSms.put(phone, s);
        System.out.println("[GES stand-in] SMS (" + type + ") to " + phone + ": code " + s.code);
        return ok(map("verify_code_key", key));
    }

    /** The code sent under verify_code_key must match the phone and the code, within 10 minutes. */
    private Sms checkSms(JsonObject in, String type) {
        String key = str(in, "verify_code_key");
        Sms s = key == null ? null : smsByKey.get(key);
        if (s == null || !s.phone.equals(str(in, "phone")) || !s.code.equals(str(in, "verify_code"))
                || (type != null && !type.equals(s.type)) || System.currentTimeMillis() - s.time > 600_000) {
            throw new Fail("130001", "验证码错误");
        }
        return s;
    }

    private static String password(String password) {
        if (password == null || !password.matches("[A-Za-z0-9_.]{6,18}")) {
            throw new Fail("110008", "请输入6至18位字母数字下划线或点");
        }
        return password;
    }

    private Account newAccount(String phone, String password) {
        Account a = new Account();
        a.phone = phone;
        a.password = password;
        a.accId = "u" + (accounts.size() + 1);
        accounts.put(phone, a);
        return a;
    }

    private String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.phone);
        return token;
    }

    private Account account(String token) {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) throw new Fail("120001", "token无效，请重新登录");
        return accounts.get(phone);
    }

    private Project project(JsonObject in) {
        Project p = projects.get(str(in, "proId"));
        if (p == null || !p.accId.equals(str(in, "accId"))) throw new Fail("100001", "项目不存在");
        return p;
    }

    private Map<String, String> played(Account a, String proId) {
        Map<String, String> m = a.played.get(proId);
        if (m == null) a.played.put(proId, m = new HashMap<>());
        return m;
    }

    private String headImgUrl(Account a) {
        return baseUrl() + "hs24ges/app/user/headImg/" + a.accId + ".jpg";
    }

    private Object playList(Account a, Project p) {
        Map<String, String> played = played(a, p.proId);
        Map<String, Object> list = new LinkedHashMap<>();
        for (int i = 0; i < p.games.length; i++) {
            String time = played.get(p.games[i]);
            list.put(p.games[i], map("cn", cn(p.games[i]), "index", i + 1, "play", time == null ? 0 : 1,
                    "playTime", time == null ? "" : time));
        }
        Map<String, Object> basic = map("realname", a.profile.get("realname"), "nickName", a.phone,
                "headImgUrl", a.headImg == null ? null : headImgUrl(a));
        String realname = a.profile.get("realname");
        Map<String, Object> testee = map("basic", basic,
                "unitInfoComplete", realname == null || realname.isEmpty() ? "0" : "1",
                "expectPositionComplete", a.positions.containsKey(p.proId) ? "1" : "0", "playList", list);
        return ok(map("account", map("accId", p.accId, "accName", p.accName),
                "project", map("proId", p.proId, "proName", p.proName, "proExpire", p.proExpire,
                        "proDescribe", p.proDescribe, "proEndTime", p.proEndTime),
                "testee", testee));
    }

    private Object proGameList(Project p) {
        List<Object> games = new ArrayList<>();
        for (String g : p.games) {
            String cn = cn(g);
            boolean tips2 = cn.equals("极速挑战") || cn.equals("保卫粮仓") || cn.equals("能量卫士") || cn.equals("开心找不同");
            games.add(map("cn", cn, "en", g, "describe", cn, "iconUrl", "", "type", tips2 ? "1" : "0"));
        }
        return ok(map("account", map("accId", p.accId, "accName", p.accName),
                "project", map("proId", p.proId, "proName", p.proName, "proDescribe", p.proDescribe,
                        "proEndTime", p.proEndTime, "proExpire", p.proExpire, "proIconUrl", "", "proGameList", games)));
    }

    private Object codeJump(Map<String, String> q) {
        String token = q.get("token");
        String phone = "";
        if (token != null && !token.isEmpty()) phone = account(token).phone;
        JsonObject in = new JsonObject();
        in.addProperty("accId", q.get("accId"));
        in.addProperty("proId", q.get("proId"));
        Project p = project(in);
        return ok(map("accId", p.accId, "proId", p.proId, "phone", phone, "redirect", "app"));
    }

    /** Head image upload: multipart with a headImg_file part and a token part. */
    private Object upload(byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int eol = s.indexOf("\r\n");
        if (eol > 0) {
            String boundary = s.substring(0, eol);
            for (String part : s.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (head < 0 || name < 0 || name > head) continue;
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        byte[] token = parts.get("token");
        Account a = account(token == null ? null : new String(token, StandardCharsets.UTF_8));
        byte[] file = parts.get("headImg_file");
        if (file == null || file.length == 0) throw new Fail("110010", "头像文件为空");
        a.headImg = file;
        return ok(map("headImgUrl", headImgUrl(a)));
    }

    // ---- small tools ----

    private static String cn(String game) {
        for (String[] g : GAMES) if (g[0].equals(game)) return g[1];
        return game;
    }

    private static Map<String, Object> reply(String code, String info, Object data) {
        return map("code", code, "info", info, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return reply("000000", "成功", data);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject in, String name) {
        JsonElement e = in.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Draws the digits large with jitter and noise; needs no fonts. */
    private byte[] captchaPng(String text) throws IOException {
        BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 36; y++) {
                img.setRGB(x, y, random.nextInt(12) == 0 ? 0xB0B0B0 : 0xF2F2F2);
            }
        }
        for (int i = 0; i < text.length(); i++) {
            String glyph = DIGITS[text.charAt(i) - '0'];
            int ox = 8 + i * 23, oy = 3 + random.nextInt(7);
            int color = 0x202060 + random.nextInt(0x60) * 0x10000;
            for (int b = 0; b < 15; b++) {
                if (glyph.charAt(b) != '1') continue;
                for (int d = 0; d < 25; d++) img.setRGB(ox + b % 3 * 5 + d % 5, oy + b / 3 * 5 + d / 5, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
