// Stand-in for the charging backend, which commands the charging piles and cannot be had here: JDK HttpServer on 127.0.0.1, state in memory seeded from /backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final String BASE = "/xsai/f/serv/";
    private static final String[] STATES = {"", "空闲", "已插枪", "已充满", "暂停", "充电中", "涓流充", "故障", "离网"};
    // 不需要登录的接口
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("usr/login", "usr/regisit", "code/send", "code/check",
            "usr/findPassword", "station/search", "station/searchAll", "station/detail", "station/point_detail",
            "about/appVersion", "about/content", "about/feedback"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Random random = new Random();
    private final JsonObject version, about;
    private final JsonArray questions;
    private final List<JsonObject> users, stations, points, cards;
    // topUps stay pending here: only a test marks them paid (AppTest.payTopUps reads topUps, users, addMoney and log)
    private final List<JsonObject> orders = new ArrayList<>(), moneyLog = new ArrayList<>(), withdraws = new ArrayList<>(), topUps = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>(), bills = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private int seq = 1000;

    public BackendServer(int port) throws IOException {
        JsonObject d;
        try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/data.json"), UTF_8)) {
            d = JsonParser.parseReader(r).getAsJsonObject();
        }
        users = list(d, "users");
        stations = list(d, "stations");
        points = list(d, "points");
        cards = list(d, "cards");
        questions = d.getAsJsonArray("questions");
        version = d.getAsJsonObject("version");
        about = d.getAsJsonObject("about");
        long now = System.currentTimeMillis();
        // 别人正在充的终端
        for (JsonObject pt : points) if (pt.has("user")) pt.addProperty("start", now - 20 * 60000L);
        for (JsonObject o : list(d, "orders")) {
            long end = ago(o);
            orders.add(0, order(s(o, "userId"), find(points, "id", s(o, "pointId")), end - o.get("minutes").getAsLong() * 60000, end, d(o, "chargeEle"), s(o, "payState")));
        }
        for (JsonObject o : list(d, "moneyLog")) log(s(o, "userId"), s(o, "type"), s(o, "remarks"), s(o, "money"), ago(o));
        for (JsonObject o : list(d, "withdraws")) {
            long at = ago(o);
            withdraws.add(0, obj("id", next(), "userId", s(o, "userId"), "card", find(cards, "id", s(o, "cardId")), "money", s(o, "money"),
                    "createDate", date(at), "dealTime", "1".equals(s(o, "isDeal")) ? date(at + 86400000L) : "", "isDeal", s(o, "isDeal")));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("[backend] stand-in backend at " + server.baseUrl());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE;
    }

    /** 最近一次发给该手机号的验证码 */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public synchronized void setAppVersion(String versionNo, String forceUpdate) {
        version.addProperty("versionNo", versionNo);
        version.addProperty("forceUpdate", forceUpdate);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        // The download path returns a short fixed text body with the Android package content type.
        // It is not an installable file.
        if (path.equals(s(version, "downloadUrl"))) {
            out = "stand-in apk".getBytes(UTF_8);
            type = "application/vnd.android.package-archive";
        } else {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            out = GSON.toJson(reply(path.startsWith(BASE) ? path.substring(BASE.length()) : path, p)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject reply(String path, Map<String, String> p) {
        String u = p.getOrDefault("u", "0");
        if (!md5("SIGN_KEY_PLACEHOLDER" + u + BASE + path + p.get("t")).equals(p.get("m"))) return env("error", "403", "签名错误", null);
        JsonObject me = find(users, "id", u);
        if (me == null && !OPEN.contains(path)) return env("error", "401", "请先登录", null);
        try {
            return call(path, p, me, u);
        } catch (Fail f) {
            return env("error", "400", f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return env("error", "500", "服务器错误", null);
        }
    }

    private JsonObject call(String path, Map<String, String> p, JsonObject me, String u) {
        long now = System.currentTimeMillis();
        switch (path) {
            // ---------- 账号 ----------
            case "usr/login": {
                String name = p.get("username");
                for (JsonObject x : users) {
                    if ((s(x, "userName").equals(name) || s(x, "mobile").equals(name)) && s(x, "password").equals(p.get("password"))) {
                        JsonObject r = copy(x, "id", "birthday", "headImg", "nickName", "realName", "mobile", "sex", "userName", "password");
                        r.addProperty("money", fmt(d(x, "money")));
                        r.addProperty("payPassword", !s(x, "payPassword").isEmpty());
                        r.add("tUserExt", obj("isManager", s(x, "isManager")));
                        return ok(r, "登录成功");
                    }
                }
                throw new Fail("用户名或密码错误");
            }
            case "code/send": {
                String phone = p.get("phone");
                if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Fail("请输入正确的手机号");
                if ("3".equals(p.get("type")) && find(users, "mobile", phone) == null) throw new Fail("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + "/" + p.get("type"), code);
                lastCodes.put(phone, code);
                // The code is only printed and kept in memory, where lastCode can read it back.
                // Nothing is sent to the phone.
                System.out.println("[backend] SMS to " + phone + ": " + code);
                return done("验证码已发送");
            }
            case "code/check":
                checkCode(p);
                verified.add(p.get("type") + ":" + p.get("phone"));
                verified.add(p.get("type") + ":u" + u);
                return done("验证成功");
            case "usr/regisit": {
                checkCode(p);
                String phone = p.get("phone"), name = p.getOrDefault("username", phone), pwd = p.get("password");
                if (find(users, "mobile", phone) != null || find(users, "userName", name) != null) throw new Fail("该手机号已注册");
                if (pwd == null) throw new Fail("请输入密码");
                users.add(obj("id", next(), "userName", name, "password", pwd, "mobile", phone, "money", 0, "isManager", "0",
                        "payPassword", "", "favor", new JsonArray(), "favorPoint", new JsonArray()));
                codes.remove(phone + "/" + p.get("type"));
                return ok(obj("userName", name, "password", pwd), "注册成功");
            }
            case "usr/findPassword": {
                if (!verified.remove("3:" + p.get("phone"))) throw new Fail("请先验证手机号");
                JsonObject x = need(users, "mobile", p.get("phone"), "该手机号未注册");
                if (p.get("new_password") == null) throw new Fail("请输入新密码");
                x.addProperty("password", p.get("new_password"));
                return done("密码已重置");
            }
            case "usr/updatePassword":
                if (!s(me, "password").equals(p.get("old_password"))) throw new Fail("原密码错误");
                if (p.get("new_password") == null) throw new Fail("请输入新密码");
                me.addProperty("password", p.get("new_password"));
                return done("密码已修改");
            case "usr/updateInfo": {
                String phone = p.get("phone");
                if (!verified.remove("1:" + phone)) throw new Fail("请先验证新手机号");
                JsonObject other = find(users, "mobile", phone);
                if (other != null && other != me) throw new Fail("该手机号已被使用");
                me.addProperty("mobile", phone);
                return done("手机号已修改");
            }
            case "usr/createManager":
                if (!verified.remove("4:u" + u)) throw new Fail("请先验证手机号");
                me.addProperty("isManager", "1");
                return done("申请成功");
            case "usr/money":
                return ok(fmt(d(me, "money")));
            case "usr/moneyLog":
                return ok(page(mine(moneyLog, u), p));
            // ---------- 支付密码 ----------
            case "usr/getQuestionList":
                return ok(questions);
            case "usr/setPayPassword":
                for (int i = 1; i <= 3; i++) {
                    if (!questions.contains(new JsonPrimitive(p.getOrDefault("safeQuestion" + i, ""))) || p.get("safeAnswer" + i) == null)
                        throw new Fail("请选择问题并填写答案");
                }
                setPay(me, p);
                for (int i = 1; i <= 3; i++) {
                    me.addProperty("safeQuestion" + i, p.get("safeQuestion" + i));
                    me.addProperty("safeAnswer" + i, p.get("safeAnswer" + i));
                }
                return done("支付密码已设置");
            case "usr/updatePayPassword":
                if (s(me, "payPassword").isEmpty() || !s(me, "payPassword").equals(p.get("oldPassword"))) throw new Fail("原支付密码错误");
                setPay(me, p);
                return done("支付密码已修改");
            case "usr/findPayPassword1":
                if (s(me, "payPassword").isEmpty()) throw new Fail("尚未设置支付密码");
                return ok(copy(me, "safeQuestion1", "safeQuestion2", "safeQuestion3"));
            case "usr/findPayPassword2":
                for (int i = 1; i <= 3; i++) {
                    if (!s(me, "safeQuestion" + i).equals(p.get("safeQuestion" + i)) || !s(me, "safeAnswer" + i).equals(p.get("safeAnswer" + i)))
                        throw new Fail("答案不正确");
                }
                verified.add("pay:u" + u);
                return done("验证成功");
            case "usr/findPayPassword3":
                if (!verified.contains("pay:u" + u)) throw new Fail("请先回答安全问题");
                setPay(me, p);
                verified.remove("pay:u" + u);
                return done("支付密码已重置");
            // ---------- 电站和终端 ----------
            case "station/search": {
                String[] a = p.getOrDefault("address", "").split(",");
                String city = a.length > 1 ? a[1] : a.length > 0 ? a[0] : "", key = p.getOrDefault("key", "");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject st : stations) {
                    String c = s(st, "city");
                    if ((c.contains(city) || city.contains(c)) && (s(st, "name") + s(st, "address") + s(st, "addressStreet")).contains(key))
                        l.add(item(st, p));
                }
                l.sort(Comparator.comparingDouble(o -> d(o, "distince")));
                return ok(page(l, p));
            }
            case "station/searchAll": {
                JsonArray a = new JsonArray();
                for (JsonObject st : stations) a.add(item(st, p));
                return ok(a);
            }
            case "station/detail": {
                JsonObject st = need(stations, "id", p.get("id"), "电站不存在"), o = st.deepCopy();
                int[] n = count(st);
                JsonArray a = new JsonArray();
                for (JsonObject pt : points) if (s(pt, "stationId").equals(s(st, "id"))) a.add(terminal(pt, me));
                o.add("prop", obj("is_favor", fav(me, "favor", st) ? 1 : 0));
                o.addProperty("pointNum", n[0] + n[2]);
                o.addProperty("pointFNum", n[0]);
                o.addProperty("pointFFreeNum", n[1]);
                o.addProperty("pointSNum", n[2]);
                o.addProperty("pointSFreeNum", n[3]);
                o.add("pointList", a);
                return ok(o);
            }
            case "station/point_detail": {
                JsonObject pt = p.containsKey("pointId") ? find(points, "id", p.get("pointId")) : find(points, "pointNum", p.get("pointNum"));
                if (pt == null) throw new Fail("终端不存在");
                return ok(terminal(pt, me));
            }
            case "station/favor_list": {
                JsonArray a = new JsonArray();
                for (JsonObject st : stations) if (fav(me, "favor", st)) a.add(item(st, p));
                return ok(a);
            }
            case "station/favor_point_list": {
                JsonArray a = new JsonArray();
                for (JsonObject pt : points) if (fav(me, "favorPoint", pt)) a.add(terminal(pt, me));
                return ok(a);
            }
            case "station/favor_add":
            case "station/favor_del":
                return favor(me, "favor", need(stations, "id", p.get("stationId"), "电站不存在"), path.endsWith("add"));
            case "station/favor_point_add":
            case "station/favor_point_del":
                return favor(me, "favorPoint", need(points, "id", p.get("pointId"), "终端不存在"), path.endsWith("add"));
            // ---------- 充电 ----------
            case "point/startCharge": {
                JsonObject pt = need(points, "id", p.get("pointId"), "终端不存在");
                String st = s(pt, "state");
                boolean own = u.equals(s(pt, "user"));
                if ("1".equals(st) || "2".equals(st) && (own || !pt.has("user"))) {
                    if (d(me, "money") < 1) return ok(stateData(pt, u, cmd("CHG-3104", "余额不足1元，请充值")));
                    pt.addProperty("state", "2");
                    pt.addProperty("user", u);
                    pt.addProperty("polls", 0);
                    pt.add("entity", cmd("CHG-3100", "充电指令已下发，等待车辆响应"));
                }
                return ok(stateData(pt, u, null));
            }
            case "point/state": {
                JsonObject pt = need(points, "id", p.get("pointID"), "终端不存在");
                // No pile is contacted here. The charge moves from command sent, to vehicle
                // connected, to charging only on repeated state queries from the session's own
                // user, so a client must keep polling point/state or the terminal stays in state
                // 2.
                if (u.equals(s(pt, "user")) && pt.has("polls")) {
                    // 下发指令后第一次查询：车辆已连接；第二次：开始充电
                    int n = pt.get("polls").getAsInt() + 1;
                    if (n < 2) {
                        pt.addProperty("polls", n);
                        pt.add("entity", cmd("CHG-3102", "车辆已连接，正在启动充电"));
                    } else {
                        pt.remove("polls");
                        pt.addProperty("state", "5");
                        pt.addProperty("start", now);
                        pt.add("entity", cmd("CHG-3107", "充电已开始"));
                    }
                }
                return ok(stateData(pt, u, null));
            }
            case "point/getCharge": {
                JsonObject pt = need(points, "id", p.get("pointId"), "终端不存在");
                if (!charging(pt, u)) return env("error", "CHG-3111", "当前没有进行中的充电", null);
                return env("success", "CHG-3110", "充电中", live(pt));
            }
            case "point/stopCharge": {
                JsonObject pt = need(points, "id", p.get("pointId"), "终端不存在");
                // 账单在停止时就已生成，下一次请求才交出
                String bill = bills.remove(s(pt, "id") + "/" + u);
                if (bill != null) return env("success", "CHG-3120", "账单已生成", obj("orderId", bill));
                if (!charging(pt, u)) return env("error", "CHG-3121", "当前没有进行中的充电", null);
                JsonObject o = order(u, pt, pt.get("start").getAsLong(), now, d(live(pt), "chargeEle"), "1");
                orders.add(0, o);
                for (String k : new String[]{"user", "start", "entity"}) pt.remove(k);
                pt.addProperty("state", "1");
                bills.put(s(pt, "id") + "/" + u, s(o, "id"));
                return env("success", "CHG-3122", "正在计算账单，请稍候", null);
            }
            case "point/listCharge": {
                JsonArray a = new JsonArray();
                for (JsonObject pt : points) if (charging(pt, u)) a.add(obj("pointID", s(pt, "id"), "pointName", s(pt, "pointName")));
                return ok(a);
            }
            // ---------- 订单和钱 ----------
            case "order/vlist": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : mine(orders, u)) {
                    JsonObject pt = find(points, "id", s(o, "pointId")), st = station(pt);
                    l.add(obj("id", s(o, "id"), "stationHeadImg", s(st, "headImg"), "stationName", s(st, "name"),
                            "pointName", s(pt, "pointName"), "priceCharge", s(o, "priceCharge")));
                }
                return ok(page(l, p));
            }
            case "order/get": {
                JsonObject o = need(mine(orders, u), "id", p.get("orderId"), "订单不存在"), pt = find(points, "id", s(o, "pointId")), st = station(pt);
                JsonObject r = copy(o, "orderNum", "payState", "createDate", "priceCharge");
                r.add("station", copy(st, "name", "headImg"));
                r.add("point", copy(pt, "pointName", "pointNum"));
                r.add("state", copy(o, "startTime", "endTime", "chargeEle"));
                return ok(r);
            }
            case "order/userPay":
                if (s(me, "payPassword").isEmpty()) throw new Fail("请先设置支付密码");
                if (!s(me, "payPassword").equals(p.get("payPassword"))) throw new Fail("支付密码错误");
                // fall through: 密码正确后和余额支付一样
            case "order/userPayAuto": {
                JsonObject o = need(mine(orders, u), "id", p.get("orderId"), "订单不存在");
                double price = d(o, "priceCharge");
                if ("2".equals(s(o, "payState"))) throw new Fail("订单已支付");
                if (d(me, "money") < price) throw new Fail("余额不足，请充值");
                addMoney(me, -price);
                o.addProperty("payState", "2");
                log(u, "消费", "支付订单" + s(o, "orderNum"), "-" + fmt(price), now);
                return done("支付成功");
            }
            case "alipay/create":
            case "wxpay/create": {
                double amount = Math.round(num(p.get("total_fee")) * 100) / 100.0;
                if (amount <= 0) throw new Fail("请输入有效金额");
                String id = next();
                boolean wx = path.startsWith("wx");
                topUps.add(obj("id", id, "userId", u, "amount", amount, "channel", wx ? "微信充值" : "支付宝充值"));
                if (!wx) return ok("out_trade_no=" + id + "&total_fee=" + fmt(amount) + "&subject=账户充值");
                String nonce = md5(id + System.nanoTime()).substring(0, 16), ts = String.valueOf(now / 1000);
                return ok(obj("app_id", "YOUR_WECHAT_APP_ID", "partner_id", "1900000000", "prepay_id", "wx" + id, "package", "Sign=WXPay",
                        "nonce_str", nonce, "timestamp", ts, "sign", md5("wx" + id + nonce + ts)));
            }
            // ---------- 提现和收入 ----------
            case "usr/withDraw/card/list":
                return ok(GSON.toJsonTree(mine(cards, u)));
            case "usr/withDraw/card/add": {
                String type = p.get("cardType"), bank = p.get("bankName");
                if (p.get("cardValue") == null || !("1".equals(type) || "2".equals(type) && bank != null)) throw new Fail("请填写完整的账户信息");
                cards.add(obj("id", next(), "userId", u, "cardType", type, "cardValue", p.get("cardValue"), "bankName", bank, "userName", p.get("userName")));
                return done("添加成功");
            }
            case "usr/withDraw/card/delete":
                cards.remove(need(mine(cards, u), "id", p.get("id"), "账户不存在"));
                return done("删除成功");
            case "usr/withDraw/add": {
                JsonObject c = need(mine(cards, u), "id", p.get("cardId"), "请选择提现账户");
                double m = Math.round(num(p.get("money")) * 100) / 100.0;
                if (m <= 0) throw new Fail("请输入提现金额");
                if (m > d(me, "money")) throw new Fail("余额不足");
                addMoney(me, -m);
                withdraws.add(0, obj("id", next(), "userId", u, "card", c, "money", fmt(m), "createDate", date(now), "dealTime", "", "isDeal", "0"));
                log(u, "提现", "提现到" + s(c, "bankName"), "-" + fmt(m), now);
                return done("申请成功");
            }
            case "usr/withDraw/list":
                return ok(page(mine(withdraws, u), p));
            case "usr/myPoint": {
                JsonArray a = new JsonArray();
                for (JsonObject pt : points) {
                    if (!u.equals(s(pt, "owner"))) continue;
                    JsonObject t = terminal(pt, me);
                    t.addProperty("totalIncome", sum(incomes(u, s(pt, "id"))));
                    a.add(t);
                }
                return ok(a);
            }
            case "usr/myIncome": {
                String from = p.getOrDefault("startTime", ""), to = p.getOrDefault("endTime", "9999");
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : incomes(u, p.get("pointId"))) {
                    String day = s(o, "endTime").substring(0, 10);
                    if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                    JsonObject pt = find(points, "id", s(o, "pointId")), r = copy(o, "startTime", "endTime", "chargeEle", "priceCharge");
                    r.addProperty("stationName", s(station(pt), "name"));
                    r.addProperty("pointName", s(pt, "pointName"));
                    l.add(r);
                }
                return ok(page(l, p));
            }
            case "usr/myIncomeSum":
                return ok(sum(incomes(u, p.get("pointId"))));
            // ---------- 关于 ----------
            case "about/appVersion": {
                JsonObject v = version.deepCopy();
                if (s(v, "downloadUrl").startsWith("/")) v.addProperty("downloadUrl", "http://127.0.0.1:" + getPort() + s(v, "downloadUrl"));
                return ok(v);
            }
            case "about/content": {
                String title = p.get("title");
                if (title == null || !about.has(title)) throw new Fail("页面不存在");
                return ok("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + s(about, title) + "</body></html>");
            }
            case "about/feedback":
                if (p.get("content") == null) throw new Fail("请输入反馈内容");
                feedback.add(p.get("content"));
                System.out.println("[backend] feedback from " + u + ": " + p.get("content"));
                return done("感谢您的反馈");
            default:
                return env("error", "404", "未知接口: " + path, null);
        }
    }

    // ---------- 终端和电站的数据 ----------

    private JsonObject terminal(JsonObject pt, JsonObject me) {
        JsonObject o = copy(pt, "id", "pointNum", "pointName", "pointInType", "pointSpeed", "priceElec", "priceServ");
        o.addProperty("pointStat", STATES[Integer.parseInt(s(pt, "state"))]);
        o.add("prop", obj("is_favor", fav(me, "favorPoint", pt) ? 1 : 0));
        o.add("tStation", obj("name", s(station(pt), "name")));
        return o;
    }

    private JsonObject item(JsonObject st, Map<String, String> p) {
        JsonObject o = copy(st, "id", "name", "address", "addressStreet", "headImg", "type", "owner", "priceCharge", "mapWei", "mapJing");
        int[] n = count(st);
        o.addProperty("pointStat", "空闲" + (n[1] + n[3]) + "/共" + (n[0] + n[2]));
        o.addProperty("distince", distance(p, st));
        return o;
    }

    /** 快充总数、快充空闲、慢充总数、慢充空闲 */
    private int[] count(JsonObject st) {
        int[] n = new int[4];
        for (JsonObject pt : points) {
            if (!s(pt, "stationId").equals(s(st, "id"))) continue;
            int i = "快充".equals(s(pt, "pointSpeed")) ? 0 : 2;
            n[i]++;
            if ("1".equals(s(pt, "state"))) n[i + 1]++;
        }
        return n;
    }

    private static long distance(Map<String, String> p, JsonObject st) {
        if (!p.containsKey("weidu") || !p.containsKey("jingdu")) return 0;
        double la1 = Math.toRadians(num(p.get("weidu"))), la2 = Math.toRadians(d(st, "mapWei"));
        double dlo = Math.toRadians(d(st, "mapJing") - num(p.get("jingdu")));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private JsonObject station(JsonObject pt) {
        return find(stations, "id", s(pt, "stationId"));
    }

    private static boolean fav(JsonObject me, String k, JsonObject x) {
        return me != null && me.getAsJsonArray(k).contains(x.get("id"));
    }

    private JsonObject favor(JsonObject me, String k, JsonObject x, boolean add) {
        me.getAsJsonArray(k).remove(x.get("id"));
        if (add) me.getAsJsonArray(k).add(x.get("id"));
        return done(add ? "收藏成功" : "已取消收藏");
    }

    // ---------- 充电 ----------

    private static JsonObject cmd(String code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** 终端状态；entity 为空时，本人的会话给最近的指令结果，否则说明终端为什么不能充 */
    private static JsonObject stateData(JsonObject pt, String u, JsonObject entity) {
        String st = s(pt, "state");
        boolean own = u.equals(s(pt, "user"));
        if (entity == null && own) entity = pt.getAsJsonObject("entity");
        if (entity == null) {
            entity = "1".equals(st) || "2".equals(st) && !pt.has("user") ? cmd("CHG-3106", "终端空闲，未在充电")
                    : "5".equals(st) ? cmd("CHG-3101", "终端正在被他人使用") : cmd("CHG-3101", "终端" + STATES[Integer.parseInt(st)] + "，无法充电");
        }
        return obj("state", st, "own", own, "entity", entity);
    }

    private static boolean charging(JsonObject pt, String u) {
        return "5".equals(s(pt, "state")) && u.equals(s(pt, "user"));
    }

    /** 实时数据：快充 30kW/380V，慢充 7kW/220V，电量和费用随时间增长 */
    private static JsonObject live(JsonObject pt) {
        long start = pt.get("start").getAsLong(), sec = (System.currentTimeMillis() - start) / 1000;
        boolean fast = "快充".equals(s(pt, "pointSpeed"));
        double kw = fast ? 30 : 7, v = fast ? 380 : 220, ele = kw * sec / 3600, fee = Math.round(ele * price(pt) * 100) / 100.0;
        return obj("dianya", fmt(v), "dianliu", fmt(kw * 1000 / v), "gonglv", fmt(kw * 1000), "warn", "3333", "startTime", start,
                "chargeTime", String.format("%02d%02d%02d", sec / 3600, sec / 60 % 60, sec % 60), "chargeEle", fmt(ele), "userFee", fee, "money", fmt(fee));
    }

    private static double price(JsonObject pt) {
        return d(pt, "priceElec") + d(pt, "priceServ");
    }

    private JsonObject order(String u, JsonObject pt, long start, long end, double ele, String payState) {
        String id = next();
        return obj("id", id, "orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(end)) + id, "userId", u, "pointId", s(pt, "id"),
                "startTime", date(start), "endTime", date(end), "createDate", date(end), "chargeEle", fmt(ele), "priceCharge", fmt(ele * price(pt)), "payState", payState);
    }

    /** 该用户的终端上已支付的订单，pointId 为空时是全部终端 */
    private List<JsonObject> incomes(String u, String pointId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            JsonObject pt = find(points, "id", s(o, "pointId"));
            if ("2".equals(s(o, "payState")) && u.equals(s(pt, "owner")) && (pointId == null || pointId.equals(s(pt, "id")))) l.add(o);
        }
        return l;
    }

    private static double sum(List<JsonObject> l) {
        double sum = 0;
        for (JsonObject o : l) sum += d(o, "priceCharge");
        return Math.round(sum * 100) / 100.0;
    }

    // ---------- 账号和钱 ----------

    private void checkCode(Map<String, String> p) {
        String code = codes.get(p.get("phone") + "/" + p.get("type"));
        if (code == null || !code.equals(p.get("vercode"))) throw new Fail("验证码错误");
    }

    private static void setPay(JsonObject me, Map<String, String> p) {
        String pwd = p.getOrDefault("newPassword1", "");
        if (!pwd.matches("\\d{6}") || !pwd.equals(p.get("newPassword2"))) throw new Fail("支付密码须为6位数字，且两次输入一致");
        me.addProperty("payPassword", pwd);
    }

    private static void addMoney(JsonObject me, double delta) {
        me.addProperty("money", Math.round((d(me, "money") + delta) * 100) / 100.0);
    }

    private void log(String u, String type, String remarks, String money, long at) {
        moneyLog.add(0, obj("userId", u, "type", type, "remarks", remarks, "money", money, "createDate", date(at)));
    }

    // ---------- 通用 ----------

    private static JsonObject env(String status, String code, String msg, Object data) {
        return obj("status", status, "msg", msg, "code", code, "data", data);
    }

    private static JsonObject ok(Object data) {
        return ok(data, "操作成功");
    }

    private static JsonObject ok(Object data, String msg) {
        return env("success", "200", msg, data);
    }

    private static JsonObject done(String msg) {
        return ok(msg, msg);
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int no = Math.max(1, (int) num(p.getOrDefault("pageNo", "1"))), size = Math.max(1, (int) num(p.getOrDefault("pageSize", "20")));
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(all.get(i));
        return obj("list", list, "lastPage", no * size >= all.size());
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from != null && from.has(k)) o.add(k, from.get(k));
        return o;
    }

    private static List<JsonObject> list(JsonObject d, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> mine(List<JsonObject> all, String u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : all) if (u.equals(s(o, "userId"))) l.add(o);
        return l;
    }

    private static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject o : l) if (s(o, k).equals(v)) return o;
        return null;
    }

    private static JsonObject need(List<JsonObject> l, String k, String v, String msg) {
        JsonObject o = find(l, k, v);
        if (o == null) throw new Fail(msg);
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double d(JsonObject o, String k) {
        return num(s(o, k));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String date(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static long ago(JsonObject o) {
        return System.currentTimeMillis() - o.get("daysAgo").getAsLong() * 86400000L;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }
}
