// Stands in for the app's backend: its endpoints and in-memory state (seeded from seed.json), one switch per path.
package beerepair.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Api {
    static final int PAGE = 10;
    static final String ADS = "province city district address";
    static final List<String> PUBLIC = Arrays.asList("user_home/serviceType", "user/login", "user/register",
            "user/forgetPass");

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final String base;
    final SecureRandom rnd = new SecureRandom();
    final JsonObject seed;
    final List<JsonObject> users, workers, orders, coupons, messages, records, invoices, staff, feedback = new ArrayList<>();
    final Map<String, JsonArray> types = new LinkedHashMap<>();
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();          // mobile/type -> verification code
    final Map<String, byte[]> files = new HashMap<>();
    int seq = 100;

    // per request
    Map<String, String> P;
    JsonObject me;
    String msg;

    Api(String base) {
        this.base = base;
        String text = new java.util.Scanner(new InputStreamReader(Api.class.getResourceAsStream("/seed.json"),
                StandardCharsets.UTF_8)).useDelimiter("\\A").next().replace("{base}", base);
        seed = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement t : seed.getAsJsonArray("types")) types.put(t.getAsJsonArray().get(0).getAsString(), t.getAsJsonArray());
        users = list("users");
        for (JsonObject u : users) defaults(u);
        workers = list("workers");
        for (JsonObject w : workers) {
            List<JsonObject> rv = new ArrayList<>();
            for (JsonElement e : w.getAsJsonArray("reviews")) {
                JsonArray r = e.getAsJsonArray();
                rv.add(J("nickname", r.get(0), "logo", base + "files/avatar.png", "rating", r.get(1), "create_time", r.get(2),
                        "content", r.get(3), "imgs", urls(r, 4)));
            }
            w.add("reviews", gson.toJsonTree(rv));
        }
        orders = list("orders");
        JsonObject ads = seed.getAsJsonObject("addresses");
        for (JsonObject o : orders) {
            JsonArray a = ads.getAsJsonArray(s(o, "ads"));
            String[] k = {"province", "city", "district", "address"};
            for (int n = 0; n < 4; n++) o.add(k[n], a.get(n));
            JsonArray qs = new JsonArray();
            for (JsonElement e : arr(o, "quotes")) {
                JsonArray q = e.getAsJsonArray();
                qs.add(J("w", q.get(0), "price", q.get(1), "create_time", q.get(2), "memo", q.get(3), "imgs", urls(q, 4)));
            }
            o.add("quotes", qs);
            if (!o.has("order_type")) o.addProperty("order_type", i(userById(i(o, "uid")), "is_company") == 2 ? 2 : 1);
        }
        coupons = list("coupons");
        invoices = list("invoices");
        staff = list("staff");
        messages = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonArray m = e.getAsJsonArray();
            messages.add(0, J("id", messages.size() + 1, "uid", m.get(0), "title", m.get(1), "create_time", m.get(2), "is_read", m.get(3), "content", m.get(4)));
        }
        records = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("records")) {
            JsonArray m = e.getAsJsonArray();
            records.add(0, J("uid", m.get(0), "title", m.get(1), "amount", m.get(2), "create_time", m.get(3)));
        }
    }

    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    // ---- helpers
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static void need(boolean ok, String msg) {
        if (!ok) throw new Fail("0", msg);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : o.get(k).getAsInt();
    }

    static double d(JsonObject o, String k) {
        return s(o, k).isEmpty() ? 0 : o.get(k).getAsDouble();
    }

    /** Copies the named text fields ("" when missing) into r. */
    static JsonObject pick(JsonObject r, JsonObject o, String keys) {
        for (String k : keys.split(" ")) r.addProperty(k, s(o, k));
        return r;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    JsonObject J(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) o.add((String) kv[n], gson.toJsonTree(kv[n + 1]));
        return o;
    }

    JsonArray urls(JsonArray a, int from) {
        JsonArray r = new JsonArray();
        for (int n = from; n < a.size(); n++) r.add(url(a.get(n).getAsString()));
        return r;
    }

    String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + "files/" + name;
    }

    String p(String k) {
        String v = P.get(k);
        return v == null ? "" : v.trim();
    }

    JsonObject form() {
        JsonObject o = new JsonObject();
        for (String k : P.keySet()) o.addProperty(k, p(k));
        return o;
    }

    int ip(String k) {
        try {
            return Integer.parseInt(p(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    double dp(String k) {
        try {
            return Double.parseDouble(p(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < bytes; n++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    static boolean isMobile(String m) {
        return m.matches("1[3-9]\\d{9}");
    }

    JsonArray page(List<JsonObject> all) {
        int from = (Math.max(1, ip("pindex")) - 1) * PAGE;
        JsonArray r = new JsonArray();
        for (int n = from; n < all.size() && n < from + PAGE; n++) r.add(all.get(n));
        return r;
    }

    JsonObject user(String mobile) {
        for (JsonObject u : users) if (s(u, "mobile").equals(mobile) && !mobile.isEmpty()) return u;
        return null;
    }

    JsonObject userById(int id) {
        for (JsonObject u : users) if (i(u, "id") == id) return u;
        return null;
    }

    JsonObject worker(String id) {
        for (JsonObject w : workers) if (s(w, "id").equals(id)) return w;
        return null;
    }

    static void defaults(JsonObject u) {
        for (String k : "mobile pass pay_pass logo nickname real_name cause company_name license_num license token".split(" "))
            if (!u.has(k)) u.addProperty(k, "");
        for (String k : "is_company gender rating auth_status account".split(" ")) if (!u.has(k)) u.addProperty(k, k.equals("rating") ? 5 : 0);
        if (i(u, "is_company") == 0) u.addProperty("is_company", 1);
    }

    JsonObject newUser(JsonObject u) {
        int id = 0;
        for (JsonObject x : users) id = Math.max(id, i(x, "id"));
        u.addProperty("id", id + 1);
        defaults(u);
        users.add(u);
        return u;
    }

    int uid() {
        return i(me, "id");
    }

    JsonObject myOrder() {
        for (JsonObject o : orders) if (s(o, "order_num").equals(p("order_num")) && i(o, "uid") == uid()) return o;
        throw new Fail("0", "订单不存在");
    }

    JsonObject quote(JsonObject o, String w) {
        for (JsonElement q : arr(o, "quotes")) if (s(q.getAsJsonObject(), "w").equals(w)) return q.getAsJsonObject();
        return null;
    }

    String typeName(String id) {
        JsonArray t = types.get(id);
        return t == null ? "" : t.get(2).getAsString();
    }

    int rating(JsonObject w) {
        double sum = 0;
        JsonArray rv = arr(w, "reviews");
        for (JsonElement r : rv) sum += d(r.getAsJsonObject(), "rating");
        return rv.size() == 0 ? 5 : (int) Math.round(sum / rv.size());
    }

    /** The worker the platform offers: the one the user chose, else the lowest quote. */
    String dispatch(JsonObject o) {
        if (o.has("worker_id")) return s(o, "worker_id");
        if (o.has("dispatch")) return s(o, "dispatch");
        JsonObject best = null;
        for (JsonElement q : arr(o, "quotes"))
            if (best == null || d(q.getAsJsonObject(), "price") < d(best, "price")) best = q.getAsJsonObject();
        return s(best, "w");
    }

    void checkCode(String mobile, String type) {
        need(!p("verify_code").isEmpty(), "请输入短信验证码");
        need(p("verify_code").equals(codes.get(mobile + "/" + type)), "验证码错误");
        codes.remove(mobile + "/" + type);
    }

    boolean payPassOk(String pass) {
        String stored = s(me, "pay_pass");
        return !pass.isEmpty() && md5(pass).equals(stored);
    }

    void addMoney(JsonObject u, double amt, String title) {
        u.addProperty("account", r2(d(u, "account") + amt));
        records.add(0, J("uid", i(u, "id"), "title", title, "amount", r2(amt), "create_time", now()));
    }

    String login(JsonObject u) {
        tokens.remove(s(u, "token"));
        String t = hex(16);
        u.addProperty("token", t);
        tokens.put(t, u);
        return t;
    }

    JsonObject info(JsonObject u) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"mobile", "id", "token", "is_company", "logo", "nickname", "real_name", "gender", "rating",
                "auth_status", "cause", "company_name", "license_num", "license", "pay_pass"}) r.add(k, u.get(k));
        r.addProperty("is_ban", 0);
        r.addProperty("user_type", 1);
        return r;
    }

    /** Stores an uploaded base64 picture and returns its URL. */
    String store(String b64) {
        if (b64.startsWith("data:")) b64 = b64.substring(b64.indexOf(',') + 1);
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            throw new Fail("0", "图片格式不正确");
        }
        need(b.length > 0, "图片格式不正确");
        String name = "up" + (++seq) + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        files.put(name, b);
        return base + "files/" + name;
    }

    JsonArray storeAll(String list) {
        JsonArray r = new JsonArray();
        for (String b : list.split(",")) if (!b.trim().isEmpty()) r.add(store(b.trim()));
        return r;
    }

    // ---- payments
    JsonObject pay(String kind, String title, double amount, Object... more) {
        JsonObject o = J(more);
        o.addProperty("kind", kind);
        o.addProperty("title", title);
        o.addProperty("uid", uid());
        o.addProperty("amount", r2(Math.max(0, amount)));
        return o;
    }

    /** Alipay / WeChat: hands out the pay info; no pay platform reports here, so the payment stays unpaid. */
    JsonObject payInfo(JsonObject pay) {
        String trade = "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
        // Alipay's app payment checks an RSA or RSA2 signature made over the order string with the
        // merchant's private key; the sign added below is an MD5 hex of the string, so Alipay
        // would not accept it.
        String ali = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + trade
                + "&total_amount=" + money(d(pay, "amount")) + "&subject=" + s(pay, "title");
        String nonce = hex(8), ts = "" + System.currentTimeMillis() / 1000;
        msg = "下单成功，请完成支付";
        // WeChat Pay's app call is signed over the sorted appid, noncestr, package, partnerid,
        // prepayid and timestamp pairs together with the merchant key; this sign covers only the
        // trade number, nonce and time, so WeChat would not accept it.
        return J("alipay_info", ali + "&sign=" + md5(ali), "wxpay_info", J("appid", "wx0000000000000000", "partnerid", "1900000001",
                "prepayid", "wx" + trade, "noncestr", nonce, "timestamp", ts, "sign", md5(trade + nonce + ts).toUpperCase()));
    }

    JsonObject wallet(JsonObject pay) {
        need(!s(me, "pay_pass").isEmpty(), "请先设置支付密码");
        need(payPassOk(p("pay_pass")), "支付密码错误");
        need(d(me, "account") >= d(pay, "amount"), "余额不足");
        if (d(pay, "amount") > 0) addMoney(me, -d(pay, "amount"), s(pay, "title"));
        settle(pay);
        msg = "支付成功";
        return new JsonObject();
    }

    void settle(JsonObject pay) {
        JsonObject o = null;
        for (JsonObject x : orders) if (s(x, "order_num").equals(s(pay, "order_num"))) o = x;
        switch (s(pay, "kind")) {
            case "deposit":
                if (o == null || i(o, "order_status") > 2) break;
                o.addProperty("order_status", 3);
                o.addProperty("worker_id", i(pay, "worker_id"));
                o.addProperty("amount", d(quote(o, s(pay, "worker_id")), "price"));
                o.addProperty("paid", d(pay, "amount"));
                break;
            case "order":
                if (o == null || !s(o, "pay_time").isEmpty()) break;
                o.addProperty("paid", r2(d(o, "paid") + d(pay, "amount")));
                o.addProperty("pay_time", now());
                for (JsonObject c : coupons) if (s(c, "id").equals(s(pay, "coupon"))) c.addProperty("used", 1);
                if (i(o, "order_status") == 5) finish(o);
                break;
        }
    }

    static void finish(JsonObject o) {
        o.addProperty("order_status", 6);
        o.addProperty("is_user_comment", 1);
    }

    // ---- rows
    JsonObject row(JsonObject o) {
        JsonObject w = worker(s(o, "worker_id"));
        return pick(J("order_num", s(o, "order_num"), "order_status", i(o, "order_status"), "service_type", typeName(s(o, "type_id")),
                "price_count", arr(o, "quotes").size(), "actual_amt", money(d(o, "paid")), "worker_real_name", s(w, "real_name")),
                o, ADS + " question expect_time create_time");
    }

    List<JsonObject> myOrders(int... statuses) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : orders)
            for (int st : statuses) if (i(o, "uid") == uid() && i(o, "order_status") == st) r.add(row(o));
        return r;
    }

    // ---- dispatch
    synchronized JsonObject call(String path, Map<String, String> params) {
        P = params;
        msg = "请求成功";
        me = tokens.get(params.get("token"));
        JsonObject r = new JsonObject();
        try {
            if (path.equals("activities")) {
                r.addProperty("status", true);
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("activities")) {
                    JsonObject a = e.getAsJsonObject();
                    l.add(pick(new JsonObject(), a, "title date link image"));
                }
                r.add("data", gson.toJsonTree(l));
                return r;
            }
            if (me == null && !path.startsWith("common/") && !PUBLIC.contains(path))
                throw new Fail("10000", "您的帐号在别的设备上登录");
            JsonElement data = gson.toJsonTree(handle(path));
            r.addProperty("code", "1");
            r.addProperty("msg", msg);
            r.add("data", data);
        } catch (Fail f) {
            r.addProperty("code", f.code);
            r.addProperty("msg", f.getMessage());
        }
        return r;
    }

    Object handle(String path) {
        switch (path) {
            // ---- common
            case "common/getVerifyCode": {
                String m = p("mobile"), t = p("type");
                need(isMobile(m), "请输入正确的手机号");
                need(t.matches("[1-4]"), "参数错误");
                if (t.equals("1")) need(user(m) == null, "该手机号已注册");
                if (t.equals("2")) need(user(m) != null, "该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                codes.put(m + "/" + t, code);
                msg = "验证码已发送";
                return J("code", code);
            }
            case "common/aliLogin":
                // Alipay's auth request string also carries a sign made with the merchant key;
                // this one names RSA2 as the sign type but has no sign field.
                return "apiname=com.alipay.account.auth&app_id=2021000000000000&biz_type=openservice&product_id=APP_FAST_LOGIN"
                        + "&scope=kuaijie&target_id=" + hex(8) + "&auth_type=AUTHACCOUNT&sign_type=RSA2";
            case "common/splash":
                return seed.get("splash");
            case "common/content": {
                JsonElement c = seed.getAsJsonObject("content").get(p("type"));
                need(c != null, "暂无内容");
                return Collections.singletonList(J("title", c.getAsJsonArray().get(0), "content", c.getAsJsonArray().get(1)));
            }
            case "common/version":
                return seed.get("version");
            case "common/config":
                return seed.get("config");
            case "common/region":
                return J("list", seed.get("region"));

            // ---- user
            case "user/login": {
                JsonObject u;
                if (!p("mobile").isEmpty()) {
                    u = user(p("mobile"));
                    need(u != null, "该手机号未注册");
                    need(s(u, "pass").equalsIgnoreCase(p("pass")), "密码错误");
                } else {
                    String key = !p("wechat_id").isEmpty() ? "wechat_id" : !p("qq_id").isEmpty() ? "qq_id" : "alipay_id";
                    need(!p(key).isEmpty(), "登录失败");
                    u = null;
                    for (JsonObject x : users) if (s(x, key).equals(p(key))) u = x;
                    if (u == null) {
                        u = newUser(J(key, p(key), "logo", p("logo"), "nickname", p("nickname")));
                    }
                }
                login(u);
                msg = "登录成功";
                return J("user_info", info(u));
            }
            case "user/register": {
                String m = p("mobile");
                need(isMobile(m), "请输入正确的手机号");
                need(user(m) == null, "该手机号已注册");
                need(!p("pass").isEmpty(), "请输入您的密码");
                boolean company = p("type").equals("2");
                checkCode(m, "1");
                JsonObject u = newUser(J("mobile", m, "pass", p("pass"), "auth_status", company ? 1 : 0, "nickname", "用户" + m.substring(7),
                        "company_name", p("company_name"), "license_num", p("license_num"), "license", company ? store(p("license")) : ""));
                msg = "注册成功";
                return J("user_info", J("mobile", m, "token", login(u)));
            }
            case "user/bindMobile": {
                String m = p("mobile");
                need(isMobile(m), "请输入正确的手机号");
                checkCode(m, "4");
                JsonObject other = user(m);
                if (other != null && other != me) {
                    for (String k : new String[]{"wechat_id", "qq_id", "alipay_id"}) if (me.has(k)) other.add(k, me.get(k));
                    users.remove(me);
                    tokens.remove(s(me, "token"));
                    me = other;
                } else {
                    me.addProperty("mobile", m);
                }
                login(me);
                msg = "绑定成功";
                return info(me);
            }
            case "user/forgetPass": {
                JsonObject u = user(p("mobile"));
                need(u != null, "该手机号未注册");
                need(!p("new_pass").isEmpty(), "请输入您的新密码！");
                checkCode(p("mobile"), "2");
                u.addProperty("pass", p("new_pass"));
                msg = "密码重置成功";
                return new JsonObject();
            }
            case "user/userCenter": {
                int unread = 0;
                for (JsonObject m : messages) if (i(m, "uid") == uid() && i(m, "is_read") == 0) unread++;
                return J("account", money(d(me, "account")), "logo", s(me, "logo"), "nickname", s(me, "nickname"),
                        "real_name", s(me, "real_name"), "mobile", s(me, "mobile"), "gender", i(me, "gender"), "rating", i(me, "rating"),
                        "unread", unread);
            }
            case "user/recharge":
                need(dp("amount") > 0, "请输入充值金额！");
                need(p("pay_type").matches("[12]"), "请选择支付方式");
                return payInfo(pay("recharge", "账户充值", r2(dp("amount"))));
            case "user/withdraw": {
                double amt = r2(dp("amount"));
                need(amt > 0, "请输入提现金额");
                need(!s(me, "pay_pass").isEmpty(), "请先设置支付密码");
                need(payPassOk(p("pay_pass")), "支付密码错误");
                need(d(me, "account") >= amt, "提现金额不能大于账户余额");
                addMoney(me, -amt, "提现");
                msg = "提现申请已提交";
                return J("amount", money(amt), "account", money(d(me, "account")));
            }
            case "user/accountList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject r : records)
                    if (i(r, "uid") == uid()) {
                        double a = d(r, "amount");
                        l.add(J("title", s(r, "title"), "amount", (a >= 0 ? "+" : "-") + money(Math.abs(a)), "create_time", s(r, "create_time")));
                    }
                return J("list", page(l));
            }
            case "user/myPackage": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : coupons)
                    if (i(c, "uid") == uid() && i(c, "used") == 0 && (p("types").isEmpty() || s(c, "types").equals(p("types"))))
                        l.add(pick(J("id", i(c, "id"), "amount", d(c, "amount"), "types", i(c, "types"),
                                "full_reduction", i(c, "full_reduction")), c, "expire_time rules"));
                return page(l);
            }
            case "user/myStaff": {
                need(i(me, "is_company") == 2, "您还不是企业用户");
                Map<String, List<JsonObject>> g = new LinkedHashMap<>();
                for (JsonObject x : staff)
                    if (i(x, "uid") == uid()) {
                        if (!g.containsKey(s(x, "city"))) g.put(s(x, "city"), new ArrayList<JsonObject>());
                        g.get(s(x, "city")).add(pick(J("id", i(x, "id")), x, "staff_name mobile province city memo"));
                    }
                List<JsonObject> flat = new ArrayList<>();
                for (List<JsonObject> l : g.values()) flat.addAll(l);
                Map<String, JsonArray> out = new LinkedHashMap<>();
                for (JsonElement e : page(flat)) {
                    String c = s(e.getAsJsonObject(), "city");
                    if (!out.containsKey(c)) out.put(c, new JsonArray());
                    out.get(c).add(e);
                }
                List<JsonObject> r = new ArrayList<>();
                for (Map.Entry<String, JsonArray> e : out.entrySet()) r.add(J("city", e.getKey(), "staff", e.getValue()));
                return r;
            }
            case "user/addStaff":
            case "user/editStaff": {
                need(i(me, "is_company") == 2, "您还不是企业用户");
                JsonObject x = null;
                if (path.equals("user/editStaff")) {
                    for (JsonObject y : staff) if (s(y, "id").equals(p("staff_id")) && i(y, "uid") == uid()) x = y;
                    need(x != null, "员工不存在");
                }
                need(!p("name").isEmpty(), "请输入员工姓名！");
                need(x != null || isMobile(p("mobile")), "请输入合法的手机号！");
                if (x == null) {
                    int id = 0;
                    for (JsonObject y : staff) id = Math.max(id, i(y, "id"));
                    x = J("id", id + 1, "uid", uid(), "mobile", p("mobile"));
                    staff.add(x);
                    msg = "添加成功";
                } else {
                    msg = "修改成功";
                }
                x.addProperty("staff_name", p("name"));
                pick(x, form(), "province city memo");
                return new JsonObject();
            }
            case "user/delStaff": {
                JsonObject x = null;
                for (JsonObject y : staff) if (s(y, "id").equals(p("staff_id")) && i(y, "uid") == uid()) x = y;
                need(x != null, "员工不存在");
                staff.remove(x);
                msg = "删除成功";
                return new JsonObject();
            }
            case "user/applyAsCompany":
                need(i(me, "is_company") != 2, "您已是企业用户");
                need(!p("company_name").isEmpty() && !p("license_num").isEmpty(), "请输入公司名称！");
                me.addProperty("license", store(p("license_img")));
                me.addProperty("company_name", p("company_name"));
                me.addProperty("license_num", p("license_num"));
                me.addProperty("auth_status", 1);
                me.addProperty("cause", "");
                msg = "提交成功，请等待审核";
                return J("result", "");

            // ---- user_common
            case "user_common/modifyNickname":
                need(!p("nickname").isEmpty(), "请输入您的昵称");
                me.addProperty("nickname", p("nickname"));
                msg = "修改成功";
                return new JsonObject();
            case "user_common/modifyMobile": {
                String m = p("new_mobile");
                need(isMobile(m), "请输入正确的电话号码!");
                need(user(m) == null, "该手机号已被绑定");
                String old = s(me, "mobile") + "/4";
                need(p("old_verify_code").equals(codes.get(old)), "原手机号验证码错误");
                checkCode(m, "4");
                codes.remove(old);
                me.addProperty("mobile", m);
                msg = "换绑成功";
                return new JsonObject();
            }
            case "user_common/modifyLoginPass":
                need(s(me, "pass").equalsIgnoreCase(p("old_pass")), "旧密码不正确");
                need(!p("new_pass").isEmpty() && p("new_pass").equals(p("new_pass_again")), "两次输入密码不一致");
                me.addProperty("pass", p("new_pass"));
                msg = "修改成功，请重新登录";
                return new JsonObject();
            case "user_common/modifyLogo":
                need(!p("logo").isEmpty(), "请选择头像");
                me.addProperty("logo", store(p("logo")));
                msg = "修改成功";
                return J("logo", s(me, "logo"));
            case "user_common/modifyGender":
                need(p("gender").matches("[12]"), "请选择性别");
                me.addProperty("gender", ip("gender"));
                msg = "修改成功";
                return new JsonObject();
            case "user_common/setPayPass":
                need(p("pay_pass").matches("\\d{6}"), "请输入6位数字支付密码");
                checkCode(s(me, "mobile"), "3");
                me.addProperty("pay_pass", md5(p("pay_pass")));
                msg = "支付密码设置成功";
                return J("pay_pass", s(me, "pay_pass"));
            case "user_common/feedback":
                need(!p("content").isEmpty(), "请输入反馈内容");
                feedback.add(J("uid", uid(), "content", p("content"), "create_time", now()));
                msg = "提交成功，感谢您的反馈";
                return new JsonObject();

            // ---- user_home
            case "user_home/myMessage": {
                List<JsonObject> l = new ArrayList<>();
                int unread = 0;
                for (JsonObject m : messages)
                    if (i(m, "uid") == uid()) {
                        l.add(pick(J("id", i(m, "id"), "is_read", i(m, "is_read")), m, "title create_time"));
                        if (i(m, "is_read") == 0) unread++;
                    }
                return J("list", page(l), "unread", unread);
            }
            case "user_home/messageDetail":
                for (JsonObject m : messages)
                    if (i(m, "uid") == uid() && s(m, "id").equals(p("message_id"))) {
                        m.addProperty("is_read", 1);
                        return J("list", Collections.singletonList(pick(new JsonObject(), m, "title create_time content")));
                    }
                throw new Fail("0", "消息不存在");
            case "user_home/serviceType": {
                String pid = p("pid").isEmpty() ? "0" : p("pid");
                List<JsonObject> l = new ArrayList<>();
                for (JsonArray t : types.values())
                    if (t.get(1).getAsString().equals(pid)) {
                        JsonObject o = J("id", t.get(0), "class_name", t.get(2));
                        if (t.size() > 3) o.addProperty("price", t.get(3).getAsString());
                        l.add(o);
                    }
                return J("list", l);
            }

            // ---- user_order
            case "user_order/publish": {
                need(types.containsKey(p("service_type_id")) && types.get(p("service_type_id")).size() > 3, "请选择服务类型");
                need(!p("address").isEmpty(), "请输入详细地址");
                String no = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", ++seq);
                orders.add(0, pick(J("order_num", no, "uid", uid(), "order_status", 1, "type_id", p("service_type_id"), "create_time", now(),
                        "imgs", storeAll(p("imgs")), "quotes", new JsonArray(), "order_type", i(me, "is_company") == 2 ? 2 : 1),
                        form(), ADS + " question expect_time"));
                msg = "发布成功";
                return J("order_num", no);
            }
            case "user_order/myPub":
                need(p("status").matches("[12]"), "参数错误");
                return J("list", page(myOrders(ip("status"))), "quoting_count", myOrders(1).size(), "quoted_count", myOrders(2).size());
            case "user_order/orderList": {
                // tabs: 3 待师傅确认, 4 完成待确认 (in service 4 and done 5), 5 已完成 (6), 6 已取消 (7)
                int[][] tabs = {{3}, {4, 5}, {6}, {7}};
                need(p("status").matches("[3-6]"), "参数错误");
                return J("list", page(myOrders(tabs[ip("status") - 3])));
            }
            case "user_order/myPubDetail": {
                JsonObject o = myOrder();
                List<JsonObject> ql = new ArrayList<>();
                for (JsonElement e : arr(o, "quotes")) {
                    JsonObject q = e.getAsJsonObject(), w = worker(s(q, "w"));
                    ql.add(pick(pick(J("uid", i(q, "w"), "rating", rating(w), "insurance_status", i(w, "insurance_status"),
                            "is_company", i(w, "is_company"), "price", d(q, "price"),
                            "service_type", String.join("、", gson.fromJson(arr(w, "skills"), String[].class))),
                            w, "logo nickname mobile"), q, "create_time memo"));
                }
                return J("list", Collections.singletonList(pick(J("dispatch_worker_id", dispatch(o), "order_status", i(o, "order_status"),
                        "price_count", ql.size(), "service_type", typeName(s(o, "type_id")), "imgs", arr(o, "imgs"),
                        "order_type", i(o, "order_type"), "pricing_list", ql), o, ADS + " question expect_time create_time")));
            }
            case "user_order/workerDetail": {
                JsonObject w = worker(p("worker_id"));
                need(w != null, "师傅不存在");
                JsonArray prices = new JsonArray();
                int done = 0;
                for (JsonObject o : orders) {
                    if (s(o, "order_num").equals(p("order_num")) && quote(o, p("worker_id")) != null) prices = arr(quote(o, p("worker_id")), "imgs");
                    if (s(o, "worker_id").equals(p("worker_id")) && i(o, "order_status") == 6) done++;
                }
                List<JsonObject> rv = new ArrayList<>();
                for (JsonElement e : arr(w, "reviews")) rv.add(e.getAsJsonObject());
                return J("list", Collections.singletonList(pick(J("rating", rating(w), "is_company", i(w, "is_company"),
                        "service_type_list", arr(w, "skills"), "order_count", "" + (i(w, "orders") + done), "price_list", prices,
                        "comment_list", page(rv)), w, "logo real_name insurance_status mobile")));
            }
            case "user_order/determinOrder": {
                JsonObject o = myOrder();
                need(i(o, "order_status") == 2 && quote(o, p("worker_id")) != null, "该师傅未报价");
                o.addProperty("dispatch", p("worker_id"));
                msg = "选择成功";
                return new JsonObject();
            }
            case "user_order/payOrder": {
                JsonObject o = myOrder();
                int st = i(o, "order_status"), pt = ip("pay_type");
                JsonObject pay;
                if (p("deposit").equals("1")) {
                    need(st <= 2, "订单状态已改变");
                    need(quote(o, p("worker_id")) != null, "该师傅未报价");
                    pay = pay("deposit", "支付定金", Double.parseDouble(s(seed.getAsJsonObject("config"), "OrderTipMoney")),
                            "order_num", s(o, "order_num"), "worker_id", p("worker_id"));
                } else {
                    need(st == 4 || st == 5, "订单状态已改变");
                    if (pt == 0 || !s(o, "pay_time").isEmpty()) {
                        // company order confirmed without payment, or a paid order confirmed as done
                        need(pt != 0 || i(o, "order_type") == 2, "该订单需在线支付");
                        need(pt == 0 || st == 5, "订单已支付");
                        if (s(o, "pay_time").isEmpty()) o.addProperty("pay_time", now());
                        if (st == 5) finish(o);
                        msg = "确认成功";
                        return new JsonObject();
                    }
                    double due = d(o, "amount") - d(o, "paid");
                    need(due >= 0, "订单金额小于定金，请申请退还定金");
                    if (!p("coupon_id").isEmpty()) {
                        JsonObject c = null;
                        for (JsonObject x : coupons) if (s(x, "id").equals(p("coupon_id")) && i(x, "uid") == uid() && i(x, "used") == 0) c = x;
                        need(c != null, "优惠券不可用");
                        need(i(c, "types") != 2 || d(o, "amount") >= d(c, "full_reduction"), "不满足优惠券使用条件！");
                        due -= d(c, "amount");
                    }
                    pay = pay("order", "支付订单", r2(due), "order_num", s(o, "order_num"), "coupon", p("coupon_id"));
                }
                if (pt == 3) return wallet(pay);
                need(pt == 1 || pt == 2, "请选择支付方式");
                return payInfo(pay);
            }
            case "user_order/refund": {
                JsonObject o = myOrder();
                int st = i(o, "order_status");
                need((st == 4 || st == 5) && s(o, "pay_time").isEmpty(), "订单状态已改变");
                double back = r2(d(o, "paid") - d(o, "amount"));
                need(back > 0, "该订单无需退还定金");
                addMoney(me, back, "退还定金");
                o.addProperty("paid", d(o, "amount"));
                o.addProperty("pay_time", now());
                if (st == 5) finish(o);
                msg = "退还成功，已退至钱包";
                return new JsonObject();
            }
            case "user_order/cancelOrder": {
                JsonObject o = myOrder();
                int st = i(o, "order_status");
                need(st >= 1 && st <= 3, "该订单不能取消");
                if (st == 3 && d(o, "paid") > 0) addMoney(me, d(o, "paid"), "取消订单退还定金");
                o.addProperty("paid", 0);
                o.addProperty("order_status", 7);
                msg = "取消成功";
                return new JsonObject();
            }
            case "user_order/orderDetail": {
                JsonObject o = myOrder(), w = worker(s(o, "worker_id")), q = quote(o, s(o, "worker_id"));
                return J("list", Collections.singletonList(pick(J("order_status", i(o, "order_status"), "order_type", i(o, "order_type"),
                        "is_user_comment", i(o, "is_user_comment"), "worker_mobile", s(w, "mobile"), "worker_logo", s(w, "logo"),
                        "worker_real_name", s(w, "real_name"), "worker_rating", w == null ? 0 : rating(w),
                        "service_type_list", arr(w == null ? o : w, "skills"), "service_type", typeName(s(o, "type_id")),
                        "amount", d(o, "amount"), "actual_amt", money(d(o, "paid")), "memo", s(q, "memo"),
                        "protocol_url", base + "web/protocol?order_num=" + s(o, "order_num"), "imgs", arr(o, "imgs"),
                        "price_list", q == null ? new JsonArray() : arr(q, "imgs"), "service_imgs", arr(o, "service_imgs"),
                        "clean_imgs", arr(o, "clean_imgs")), o, ADS + " order_num worker_id question expect_time create_time pay_time")));
            }
            case "user_order/checkOrder": {
                JsonObject o = myOrder();
                need(i(o, "order_status") == 5 && !s(o, "pay_time").isEmpty(), "订单尚未支付");
                finish(o);
                msg = "确认成功";
                return new JsonObject();
            }
            case "user_order/delOrder": {
                JsonObject o = myOrder();
                need(i(o, "order_status") == 7, "该订单不能删除");
                orders.remove(o);
                msg = "删除成功";
                return new JsonObject();
            }
            case "user_order/commentOrder": {
                JsonObject o = myOrder();
                need(i(o, "order_status") == 6 && i(o, "is_user_comment") == 1, "该订单不能评价");
                need(!p("content").isEmpty(), "请上传评价内容!");
                int stars = Math.round((ip("punctual") + ip("professional") + ip("site_clean")) / 3f);
                JsonObject w = worker(s(o, "worker_id"));
                JsonArray rv = arr(w, "reviews");
                JsonArray nrv = new JsonArray();
                nrv.add(J("nickname", s(me, "nickname"), "logo", s(me, "logo"), "rating", stars, "create_time", now(),
                        "content", p("content"), "imgs", storeAll(p("imgs"))));
                nrv.addAll(rv);
                if (w != null) w.add("reviews", nrv);
                o.addProperty("is_user_comment", 2);
                msg = "评价成功";
                return new JsonObject();
            }
            case "user_order/complaint": {
                JsonObject o = myOrder();
                int st = i(o, "order_status");
                need(st >= 4 && st <= 6, "该订单不能投诉");
                need(!o.has("complaint"), "您已投诉过该订单");
                need(!p("content").isEmpty(), "请上传投诉内容!");
                o.add("complaint", J("content", p("content"), "imgs", storeAll(p("imgs")), "create_time", now()));
                msg = "投诉成功，我们会尽快处理";
                return new JsonObject();
            }

            // ---- invoice
            case "invoice/orderList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : orders) {
                    if (i(o, "uid") != uid()) continue;
                    if (!p("tax_id").isEmpty()) {
                        if (s(o, "invoice").equals(p("tax_id"))) l.add(row(o));
                    } else if (i(o, "order_status") == 6 && s(o, "invoice").isEmpty()) {
                        JsonObject r = row(o);
                        r.addProperty("actual_amt", d(o, "paid"));
                        l.add(r);
                    }
                }
                return J("list", page(l));
            }
            case "invoice/applyInvoice": {
                List<JsonObject> os = new ArrayList<>();
                double sum = 0;
                for (String no : p("order_nums").split(",")) {
                    JsonObject o = null;
                    for (JsonObject x : orders)
                        if (s(x, "order_num").equals(no.trim()) && i(x, "uid") == uid() && i(x, "order_status") == 6 && s(x, "invoice").isEmpty()) o = x;
                    need(o != null, "请选择需要开发票的订单！");
                    os.add(o);
                    sum += d(o, "paid");
                }
                boolean paper = p("email").isEmpty();
                need(!paper || p("pay_type").matches("[12]"), "请选择支付方式");
                int id = 0;
                for (JsonObject v : invoices) id = Math.max(id, i(v, "id"));
                double postage = paper ? Double.parseDouble(s(seed.getAsJsonObject("config"), "Postal_Money")) : 0;
                JsonObject v = J("id", ++id, "uid", uid(), "tax_type", ip("tax_type"), "company_name", p("company_name"),
                        "tax_num", p("tax_num"), "amount", r2(sum), "email", p("email"), "postal_fee", postage,
                        "create_time", now(), "update_time", now(), "tax_status", paper ? 1 : 2);
                if (paper) pick(v, form(), ADS + " contact_name contact_mobile");
                invoices.add(0, v);
                for (JsonObject o : os) o.addProperty("invoice", id);
                msg = "申请成功";
                return paper ? payInfo(pay("postage", "发票邮费", postage, "invoice", id)) : new JsonObject();
            }
            case "invoice/history": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject v : invoices)
                    if (i(v, "uid") == uid())
                        l.add(pick(J("id", i(v, "id"), "amount", d(v, "amount"), "tax_status", i(v, "tax_status")), v, "create_time email"));
                return J("list", page(l));
            }
            case "invoice/invoiceDetail":
                for (JsonObject v : invoices)
                    if (i(v, "uid") == uid() && s(v, "id").equals(p("invoice_id"))) {
                        int n = 0;
                        for (JsonObject o : orders) if (s(o, "invoice").equals(s(v, "id"))) n++;
                        return J("list", Collections.singletonList(pick(J("order_count", n, "amount", d(v, "amount"),
                                "postal_fee", d(v, "postal_fee"), "tax_status", i(v, "tax_status")),
                                v, ADS + " contact_name contact_mobile company_name tax_num create_time update_time")));
                    }
                throw new Fail("0", "发票不存在");
        }
        throw new Fail("0", "接口不存在");
    }

    // ---- web pages
    synchronized String web(String path, Map<String, String> q) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        String id = q.get("id") == null ? "" : q.get("id");
        if (path.equals("web/price")) {
            // level 1 as a heading, then each level-3 item under its level-2 name with its price
            b.append("<h3>服务价格表</h3>");
            for (JsonArray t : types.values()) {
                JsonArray up = types.get(t.get(1).getAsString());
                if (up == null) b.append("<h4>").append(t.get(2).getAsString()).append("</h4>");
                else if (t.size() > 3) b.append("<p>").append(up.get(2).getAsString()).append(" - ").append(t.get(2).getAsString())
                        .append("：").append(t.get(3).getAsString()).append("元</p>");
            }
        } else if (path.equals("web/activity")) {
            for (JsonElement e : seed.getAsJsonArray("activities")) {
                JsonObject a = e.getAsJsonObject();
                if (s(a, "id").equals(id))
                    b.append("<h3>").append(s(a, "title")).append("</h3><p>").append(s(a, "date")).append("</p>").append(s(a, "content"));
            }
        } else if (path.equals("web/protocol")) {
            for (JsonObject o : orders)
                if (s(o, "order_num").equals(q.get("order_num"))) {
                    JsonObject w = worker(s(o, "worker_id"));
                    b.append("<h3>维修服务电子协议</h3><p>订单编号：").append(s(o, "order_num")).append("</p><p>服务项目：")
                            .append(typeName(s(o, "type_id"))).append("</p><p>服务师傅：").append(s(w, "real_name"))
                            .append("</p><p>服务地址：").append(s(o, "province")).append(s(o, "city")).append(s(o, "district")).append(s(o, "address"))
                            .append("</p><p>订单金额：").append(money(d(o, "amount"))).append("元，定金")
                            .append(s(seed.getAsJsonObject("config"), "OrderTipMoney")).append("元。</p>");
                }
        } else {
            return null;
        }
        return b.append("</body></html>").toString();
    }

    // ---- test support (the other parties)
    synchronized void advance(String orderNum) {
        for (JsonObject o : orders)
            if (s(o, "order_num").equals(orderNum) && (i(o, "order_status") == 3 || i(o, "order_status") == 4))
                o.addProperty("order_status", i(o, "order_status") + 1);
    }
}
