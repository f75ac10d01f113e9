/*
 * Stand-in for the carrier app's backend server, which can't be had. A small in-memory server on the JDK's
 * com.sun.net.httpserver.HttpServer and Gson: plain HTTP on the loopback address, a free port.
 * One instance answers the paths of both of the app's base URLs (they differ only by host, and
 * their paths don't clash; user/info is on both and means the same).
 *
 * Every API answer is HTTP 200 with the app's envelope {"code","data","message"}: code 0 is
 * success, 401 a missing or unknown token on a per-user path, other codes as the app's
 * controllers expect them (checkDeposit 100001/100002/200001, -1 for a refusal with its message).
 * Cache-Control: no-store. The token comes in the request header "token" (TokenInterceptor).
 * Besides the API it serves GET files/<name> (uploaded portraits and the PNGs of
 * stubs/backend/data) and GET message.html?id=<message id> (a system message's page).
 *
 * The only fixed data is stubs/backend/data/seed.json (classpath /seed.json): the carrier account,
 * the shippers' open orders, banners, areas, system messages and some waybills of that carrier.
 * Everything else is state that the calls make. It can't send SMS: a code is printed to stdout and
 * kept in log() as "SMS <purpose> <phone> <code>"; purpose "login" for verify_code/send/{phone}
 * (phone login, sign-up and phone binding; sign-up leaves it valid for the login that follows),
 * "forget" for the password reset.
 *
 * Use: Backend b = Backend.start(); b.url() is "http://<loopback address>:PORT/"; b.stop(). main() starts
 * one and prints its URL.
 * Test hooks (a test's own calls; the app never calls them):
 *   List<String> log()                                    the SMS lines so far
 *   String lastSmsCode(String phone, String purpose)      the last code sent, or null
 *   void markChargePaid(String chargeId)                   a channel charge (recharge or deposit) is paid
 *   void setRealPersonPassed(String phoneOrUserId, boolean passed)  the real-person audit result
 *   void setWayBillState(String wayBillNumber, int state)  e.g. 30 when the car was picked up
 *   void endBidding(String orderNumber)                    the bidding deadline is now: the lowest bid wins
 *   List<JsonObject> advices()                             the suggestions saved so far (advicemessage/save)
 *   void reset()                                           all state again as the seed gives it
 * Without them charges stay unpaid and no user is real-person verified.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String JSON = "application/json; charset=UTF-8";
    // paths that end in a parameter
    private static final String[] PARAM_PATHS = {"verify_code/send/", "line/subscribed/cancel/",
            "line/subscribed/reuse/", "message/edit/all/", "carrier/order/bidding/second/",
            "wallet/bankcard_info/", "transaction/carrier/detail/", "carrier/waybill/cancel/"};

    private HttpServer mServer;
    private final JsonObject mSeed;
    private final Random mRandom = new Random();
    private long mSeq = 10000;
    private final List<String> mLog = new ArrayList<>();
    private final List<User> mUsers = new ArrayList<>();
    private final Map<String, User> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>(); // "purpose phone" -> code
    private final List<Order> mOrders = new ArrayList<>();
    private final List<JsonObject> mWayBills = new ArrayList<>(); // newest first
    private final Map<String, Charge> mCharges = new HashMap<>();
    private final List<Transfer> mTransfers = new ArrayList<>();
    private final List<JsonObject> mAdvices = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();

    static class User {
        long id, balanceId;
        String account, password, phone, openId, nickName, photo, realName, idNumber, ticketId, payPassword, createTime;
        boolean personAuthenPass;
        int errorNum;
        float balance;
        final List<Line> lines = new ArrayList<>();
        final List<Msg> msgs = new ArrayList<>(); // newest first
        final List<Bill> bills = new ArrayList<>(); // newest first
        final List<Card> cards = new ArrayList<>();
    }

    /** MessageInfo on the wire. */
    static class Msg {
        long id;
        int messageType;
        boolean isRead, waybill;
        String messageTitle, messageContent, orderNumber, wayBillNumber, createTime;
    }

    /** Transaction on the wire. */
    static class Bill {
        long transactionId;
        int incomeExpendType;
        float dealAmount;
        String occurModel, tradeDescription, tradeChannel, tradeResult = "success", orderNumber, transactionDate;
    }

    /** MyBankCardInfo on the wire. */
    static class Card {
        long bankcardId;
        int cardType;
        boolean transferAvailable = true;
        String cardNum, bankName, cardTypeName, backcolor, bankicon;
        transient String phone;
    }

    /** LineSubscriptionInfo on the wire. */
    static class Line {
        String groupCode, orignValue, deliverValue, originProvinceCode, originCityCode;
        boolean valid = true;
        JsonArray subscibeFormSubs;
    }

    /** A Ping++-style charge, handed to the app as it is (marginpay, wallet/carrier/recharge) and polled by payresult. */
    static class Charge {
        String id, object = "charge", channel, orderNumber;
        /**
         * The amount is kept as the float the request sent, in yuan, and goes out that way,
         * whereas a Ping++ charge carries its amount as an integer in the smallest currency unit
         * (fen for CNY).
         */
        float amount;
        boolean paid;
        /**
         * The credential stays an empty object in this stub. A Ping++ charge carries
         * channel-specific payment data under the channel's key, and its client SDK needs that
         * data to open the payment.
         */
        JsonObject credential = new JsonObject();
        transient User user;
        transient boolean recharge;
    }

    /** TransferPayResult on the wire. */
    static class Transfer {
        long id;
        float amount;
        String status = "paid", payChannel, accountNumber, createTime;
        transient User user;
    }

    /** A shipper's order in bidding; json holds the published fields. */
    static class Order {
        JsonObject json;
        long deadline;
        float deposit;
        boolean closed;
        final Map<User, Float> bids = new LinkedHashMap<>(); // each carrier's lowest offer
        final Map<User, Integer> times = new HashMap<>();
        final Set<User> deposits = new HashSet<>();

        String number() {
            return str(json, "orderNumber");
        }
    }

    static class Res {
        int code;
        Object data;
        String message;

        Res(int code, Object data, String message) {
            this.code = code;
            this.data = data;
            this.message = message;
        }
    }

    private Backend() {
        InputStream in = Backend.class.getResourceAsStream("/seed.json");
        mSeed = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, "/seed.json"), UTF_8)).getAsJsonObject();
        reset();
    }

    /** Drops all state and starts again from the seed (a test's own call). */
    public synchronized void reset() {
        for (java.util.Collection<?> c : Arrays.asList(mLog, mUsers, mOrders, mWayBills, mTransfers, mAdvices))
            c.clear();
        for (Map<?, ?> m : Arrays.asList(mTokens, mCodes, mCharges, mFiles))
            m.clear();
        JsonObject c = mSeed.getAsJsonObject("carrier");
        User u = newUser(str(c, "userName"), str(c, "password"), str(c, "phoneNumber"), null);
        u.nickName = str(c, "nickName");
        u.balance = c.get("balance").getAsFloat();
        if (u.balance > 0)
            bill(u, 1, u.balance, "初始余额", null, null);
        long now = System.currentTimeMillis();
        for (JsonElement e : mSeed.getAsJsonArray("orders")) {
            Order o = new Order();
            o.json = days(e.getAsJsonObject().deepCopy());
            o.deadline = now + o.json.remove("deadline").getAsLong() * 1000;
            o.deposit = o.json.remove("deposit").getAsFloat();
            o.json.addProperty("publishTime", time(0));
            mOrders.add(o);
        }
        for (JsonElement e : mSeed.getAsJsonArray("wayBills"))
            mWayBills.add(wayBill(days(e.getAsJsonObject().deepCopy()), u));
    }

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            b.mServer.createContext("/", b::handle);
            b.mServer.start();
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(start().url());
    }

    public String url() {
        InetSocketAddress a = mServer.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    // ------------------------------------------------------------------------------ Test hooks

    public synchronized List<String> log() {
        return new ArrayList<>(mLog);
    }

    public synchronized String lastSmsCode(String phone, String purpose) {
        for (int i = mLog.size() - 1; i >= 0; i--)
            if (mLog.get(i).startsWith("SMS " + purpose + " " + phone + " "))
                return mLog.get(i).substring(mLog.get(i).lastIndexOf(' ') + 1);
        return null;
    }

    public synchronized void markChargePaid(String chargeId) {
        Charge c = mCharges.get(chargeId);
        if (c == null)
            throw new IllegalArgumentException("no charge " + chargeId);
        if (c.paid)
            return;
        c.paid = true;
        if (c.recharge) {
            c.user.balance = round(c.user.balance + c.amount);
            bill(c.user, 1, c.amount, "充值", c.channel, null);
        } else
            order(c.orderNumber).deposits.add(c.user);
    }

    public synchronized void setRealPersonPassed(String phoneOrUserId, boolean passed) {
        User u = null;
        for (User x : mUsers)
            if (phoneOrUserId.equals(x.phone) || phoneOrUserId.equals(String.valueOf(x.id)))
                u = x;
        if (u == null)
            throw new IllegalArgumentException("no user " + phoneOrUserId);
        u.personAuthenPass = passed;
    }

    public synchronized void setWayBillState(String wayBillNumber, int state) {
        for (JsonObject w : mWayBills)
            if (wayBillNumber.equals(str(w, "wayBillNumber"))) {
                if (state == 30)
                    w.addProperty("actualPickupTime", time(0));
                setState(w, state, state == 30 ? "车辆已提，运输中" : stateName(state));
                return;
            }
        throw new IllegalArgumentException("no waybill " + wayBillNumber);
    }

    public synchronized List<JsonObject> advices() {
        return new ArrayList<>(mAdvices);
    }

    public synchronized void endBidding(String orderNumber) {
        order(orderNumber).deadline = System.currentTimeMillis();
        settle();
    }

    // ------------------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null)
            for (String kv : query.split("&"))
                if (kv.indexOf('=') > 0)
                    q.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), "UTF-8"), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        byte[] raw = read(ex.getRequestBody());
        if (path.startsWith("files/")) {
            String name = path.substring(6);
            byte[] data = mFiles.get(name);
            if (data == null && name.matches("[\\w-]+\\.png"))
                data = read(Backend.class.getResourceAsStream("/" + name));
            send(ex, data == null ? 404 : 200, data, name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg");
            return;
        }
        if (path.equals("message.html")) {
            String html = "<p>消息不存在</p>";
            for (User u : mUsers)
                for (Msg m : u.msgs)
                    if (String.valueOf(m.id).equals(q.get("id")))
                        html = "<h3>" + esc(m.messageTitle) + "</h3><p>" + esc(m.messageContent) + "</p>";
            send(ex, 200, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>").getBytes(UTF_8), "text/html; charset=UTF-8");
            return;
        }
        Res r;
        try {
            JsonObject b = new JsonObject();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (raw.length > 0 && (type == null || !type.startsWith("multipart/"))) {
                JsonElement e = JsonParser.parseString(new String(raw, UTF_8));
                if (e.isJsonObject())
                    b = e.getAsJsonObject();
            }
            settle();
            r = answer(path, q, b, raw, ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = fail("请求参数错误");
        }
        send(ex, 200, GSON.toJson(r).getBytes(UTF_8), JSON);
    }

    private Res answer(String path, Map<String, String> q, JsonObject b, byte[] raw, HttpExchange ex) {
        String arg = null;
        for (String p : PARAM_PATHS)
            if (path.startsWith(p) && path.length() > p.length() && !path.equals("verify_code/send/forgetpassword")) {
                arg = path.substring(p.length());
                path = p;
                break;
            }
        JsonArray provinces = mSeed.getAsJsonArray("provinces");
        switch (path) { // no token needed
            case "login":
                return login(b);
            case "signup":
                return signUp(b);
            case "verify_code/send/":
                return sendCode("login", arg);
            case "verify_code/send/forgetpassword":
                if (byPhone(str(b, "phoneNumber")) == null)
                    return fail("该手机号未注册");
                return sendCode("forget", str(b, "phoneNumber"));
            case "user/password/forget": {
                User holder = byPhone(str(b, "phoneNumber"));
                if (holder == null)
                    return fail("该手机号未注册");
                if (empty(str(b, "password")))
                    return fail("新密码不能为空");
                if (!code("forget", holder.phone, str(b, "verifyCode"), true))
                    return fail("验证码错误");
                holder.password = str(b, "password");
                return ok(null);
            }
            case "carousel/list": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : mSeed.getAsJsonArray("banners"))
                    list.add(map("pictureUrl", url() + "files/" + e.getAsString()));
                return ok(list);
            }
            case "app/version":
                return ok(mSeed.get("appVersion"));
            case "area/provinces":
                return ok(areas(provinces));
            case "area/cities":
                return ok(areas(children(provinces, q.get("provinceCode"), "cities")));
            case "area/counties": {
                JsonArray cities = new JsonArray();
                for (JsonElement p : provinces)
                    cities.addAll(p.getAsJsonObject().getAsJsonArray("cities"));
                return ok(areas(children(cities, q.get("cityCode"), "counties")));
            }
        }
        User u = mTokens.get(ex.getRequestHeaders().getFirst("token"));
        if (u == null)
            return res(401, null, "登录已失效，请重新登录");
        switch (path) {
            // ---- account
            case "user/info":
                return ok(map("id", u.id, "userName", u.nickName, "phoneNumber", u.phone, "openId", u.openId,
                        "profilePhoto", u.photo, "realName", u.realName, "idNumber", u.idNumber,
                        "personAuthenPass", u.personAuthenPass, "realPersonAuthentication", u.personAuthenPass ? 11 : 0,
                        "status", 0, "locked", false, "createTime", u.createTime));
            case "binding/phonenumber":
                return bindPhone(u, b);
            case "binding/account_password":
                if (empty(str(b, "password")))
                    return fail("密码不能为空");
                u.password = str(b, "password");
                return ok(null);
            case "user/password/modify":
                if (u.password == null || !u.password.equals(str(b, "oldPassword")))
                    return fail("原密码错误");
                if (empty(str(b, "password")))
                    return fail("新密码不能为空");
                u.password = str(b, "password");
                return ok(null);
            case "user/update":
                if (empty(str(b, "userName")))
                    return fail("昵称不能为空");
                u.nickName = str(b, "userName");
                return ok(null);
            case "user/update/head":
                return portrait(u, raw, ex.getRequestHeaders().getFirst("Content-Type"));
            case "user/wxinfo": {
                if (empty(q.get("code")))
                    return fail("微信授权失败");
                String id = openId(q.get("code"));
                return ok(map("openid", id, "nickname", "微信用户" + id.substring(id.length() - 4), "sex", 1,
                        "language", "zh_CN", "country", "CN", "unionid", "u" + id.substring(1)));
            }
            case "user/rpbasicauthen":
                u.ticketId = uuid();
                return ok(map("token", "rp" + uuid(), "ticketId", u.ticketId));
            case "user/rpbasicauthen/notify":
                return ok(u.personAuthenPass);
            case "user/materialauthen":
                if (empty(str(b, "realName")) || empty(str(b, "cardNo")))
                    return fail("请填写姓名和身份证号");
                u.realName = str(b, "realName");
                u.idNumber = str(b, "cardNo");
                return ok(null);
            // ---- messages, advice
            case "message/list": {
                String key = q.get("messageSearchValue");
                List<Msg> list = new ArrayList<>();
                for (Msg m : u.msgs)
                    if (String.valueOf(m.messageType).equals(q.get("type"))
                            && (empty(key) || m.messageTitle.contains(key) || m.messageContent.contains(key)))
                        list.add(m);
                return ok(page(list, q));
            }
            case "message/not_read": {
                boolean unread = false;
                for (Msg m : u.msgs)
                    unread |= !m.isRead;
                return ok(unread);
            }
            case "message/edit":
                for (JsonElement id : b.getAsJsonArray("ids"))
                    for (Msg m : u.msgs)
                        if (m.id == id.getAsLong())
                            m.isRead = true;
                return ok(null);
            case "message/edit/all/":
                for (Msg m : u.msgs)
                    if (String.valueOf(m.messageType).equals(arg))
                        m.isRead = true;
                return ok(null);
            case "advicemessage/save":
                if (empty(str(b, "content")))
                    return fail("内容不能为空");
                b.addProperty("userId", u.id);
                b.addProperty("createTime", time(0));
                mAdvices.add(b);
                return ok(null);
            // ---- line subscriptions
            case "line/subscribed/add":
                return addLine(u, b);
            case "line/subscribed/list": {
                List<Line> list = new ArrayList<>();
                for (Line l : u.lines)
                    if (l.valid == Boolean.parseBoolean(q.get("validType")))
                        list.add(l);
                return ok(map("list", list));
            }
            case "line/subscribed/cancel/":
            case "line/subscribed/reuse/":
                for (Line l : u.lines)
                    if (l.groupCode.equals(arg)) {
                        l.valid = path.endsWith("reuse/");
                        return ok(null);
                    }
                return fail("线路不存在");
            // ---- orders in bidding
            case "carrier/order/list/recommend":
            case "carrier/order/list/subscribed":
            case "carrier/order/list/bidding": {
                List<JsonObject> list = new ArrayList<>();
                for (Order o : mOrders)
                    if (countDown(o) > 0 && (path.endsWith("recommend")
                            || (path.endsWith("bidding") ? o.times.containsKey(u) : subscribed(u, o))))
                        list.add(view(o, u));
                return ok(page(list, q));
            }
            case "carrier/order/info": {
                Order o = order(q.get("orderNumber"));
                return o == null ? fail("订单不存在") : ok(view(o, u));
            }
            case "carrier/order/margin/check": {
                Order o = order(q.get("orderNumber"));
                if (o == null)
                    return fail("订单不存在");
                Res r = mayBid(u, o);
                return r != null ? r : res(100002, map("amount", o.deposit), "保证金已缴纳");
            }
            case "carrier/order/bidding/offer":
                return offer(u, b);
            case "carrier/order/bidding/second/": {
                Order o = order(arg);
                if (o == null || countDown(o) <= 0)
                    return fail("订单竞价已结束");
                Res r = mayBid(u, o);
                if (r != null)
                    return r;
                award(o, u, o.json.get("amountSecond").getAsFloat(), "秒单成功");
                return ok(null);
            }
            // ---- payments
            case "marginpay": {
                Order o = order(str(b, "orderNumber"));
                if (o == null || countDown(o) <= 0)
                    return fail("订单竞价已结束");
                if (o.deposits.contains(u))
                    return fail("保证金已缴纳");
                if (str(b, "payPassword") == null && !"balance".equals(str(b, "channel")))
                    return charge(u, false, o.number(), o.deposit, str(b, "channel"));
                Res r = pay(u, str(b, "payPassword"), o.deposit);
                if (r != null)
                    return r;
                bill(u, -1, o.deposit, "保证金支付", "balance", o.number());
                o.deposits.add(u);
                return ok(null);
            }
            case "payresult":
                if ("transfer".equals(str(b, "object"))) {
                    for (Transfer t : mTransfers)
                        if (t.user == u && String.valueOf(t.id).equals(str(b, "id")))
                            return ok(t);
                } else if (mCharges.containsKey(str(b, "id")) && mCharges.get(str(b, "id")).user == u)
                    return ok(mCharges.get(str(b, "id")));
                return fail("支付记录不存在");
            case "pay/check/weixin/pay_amount":
                return ok(mSeed.get("weChatPayLimit").getAsFloat());
            // ---- wallet
            case "wallet/mybalance":
                return ok(map("balance", u.balance, "balanceId", u.balanceId, "balanceNumber", "B" + u.balanceId,
                        "errorNum", u.errorNum, "existPayPassword", u.payPassword != null, "frozenBalance", 0f,
                        "personAuthenPass", u.personAuthenPass, "realName", u.realName, "userStatus", 0, "withdrawalBalance", u.balance));
            case "wallet/querybalance":
                if (lng(b, "balanceId") != u.balanceId)
                    return fail("钱包不存在");
                return ok(map("balance", u.balance, "balanceId", u.balanceId, "balanceNumber", "B" + u.balanceId,
                        "createTime", u.createTime, "errorNum", u.errorNum, "frozenBalance", 0f, "userId", u.id,
                        "userName", u.nickName, "userStatus", 0, "userType", 2, "withdrawalBalance", u.balance));
            case "wallet/paypassword/setup": {
                String pass = str(b, "newpayPassword");
                long type = lng(b, "type");
                if (lng(b, "balanceId") != u.balanceId)
                    return fail("钱包不存在");
                if (pass == null || !pass.matches("\\d{6}"))
                    return fail("支付密码必须是6位数字");
                if (!pass.equals(str(b, "confirmPayPassword")))
                    return fail("两次输入的密码不一致");
                if (type == 1 && u.payPassword != null)
                    return fail("已设置过支付密码");
                if (type == 2 && (u.payPassword == null || !u.payPassword.equals(str(b, "oldpayPassword"))))
                    return fail("原支付密码错误");
                if (type != 1 && type != 2)
                    return fail("请求参数错误");
                u.payPassword = pass;
                u.errorNum = 0;
                return ok(null);
            }
            case "wallet/checkpaypass":
                if (u.payPassword == null)
                    return fail("请先设置支付密码");
                if (!u.payPassword.equals(str(b, "payPassword"))) {
                    u.errorNum++;
                    return fail("支付密码错误");
                }
                u.errorNum = 0;
                return ok(null);
            case "wallet/balancepayCheck":
                return flt(b, "amount") <= u.balance ? ok(null) : fail("余额不足");
            case "wallet/carrier/recharge":
                return charge(u, true, "CZ" + (mSeq + 1), flt(b, "amount"), str(b, "channel"));
            case "wallet/carrier/withdrawal":
                for (Card c : u.cards)
                    if (c.bankcardId == lng(b, "bankcardId"))
                        return transfer(u, str(b, "payPassword"), flt(b, "amount"), "bank", c.cardNum, "提现到银行卡");
                return fail("请选择银行卡");
            case "wallet/carrier/transferstowx":
                if (empty(str(b, "openId")))
                    return fail("请选择提现账户");
                return transfer(u, str(b, "payPassword"), flt(b, "amount"), "wx", str(b, "openId"), "提现到微信");
            case "wallet/bankcard_list":
                return ok(u.cards);
            case "wallet/bankcard_info/": {
                if (!arg.matches("\\d{16,19}"))
                    return fail("银行卡号格式不正确");
                Card c = card(arg);
                return ok(map("cardNum", arg, "bankName", c.bankName, "cardType", c.cardType, "cardTypeName", c.cardTypeName));
            }
            case "wallet/bankcard_certification": {
                String num = str(b, "cardNum"), phone = str(b, "phone");
                if (num == null || !num.matches("\\d{16,19}"))
                    return fail("银行卡号格式不正确");
                if (phone == null || !phone.matches("1\\d{10}"))
                    return fail("请输入银行预留手机号");
                for (Card c : u.cards)
                    if (c.cardNum.replace(" ", "").equals(num))
                        return fail("该银行卡已添加");
                Card c = card(num);
                c.phone = phone;
                c.bankcardId = ++mSeq;
                c.bankicon = url() + "files/bank.png";
                u.cards.add(c);
                return ok(null);
            }
            case "transaction/carrier/mytransaction":
                return ok(page(u.bills, q));
            case "transaction/carrier/detail/":
                for (Bill x : u.bills)
                    if (String.valueOf(x.transactionId).equals(arg))
                        return ok(x);
                return fail("交易记录不存在");
            // ---- waybills
            case "carrier/waybill/list": {
                String state = q.get("wayBillState"), key = q.get("wayBillSearchParam");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject w : wayBills(u))
                    // "all" leaves cancelled ones out: the app's list has no row for state 80
                    if ((state == null ? !"80".equals(str(w, "state")) : state.equals(str(w, "state"))) && (empty(key) || (str(w, "wayBillNumber")
                            + str(w, "orderNumber") + str(w, "originProvinceName") + str(w, "originCityName")
                            + str(w, "deliverProvinceName") + str(w, "deliverCityName")).contains(key)))
                        list.add(w);
                return ok(page(list, q));
            }
            case "carrier/waybill/top1": {
                List<JsonObject> list = wayBills(u);
                return list.isEmpty() ? fail("暂无运单") : ok(list.get(0));
            }
            case "carrier/waybill/info": {
                JsonObject w = wayBill(u, q.get("wayBillNumber"));
                return w == null ? fail("运单不存在") : ok(w);
            }
            case "carrier/waybill/info/car_code":
                for (JsonObject w : wayBills(u))
                    if (!empty(q.get("carCode")) && q.get("carCode").equals(str(w, "pickUpCarCode")))
                        return ok(w);
                return fail("提车码无效");
            case "order/check/car_code": {
                JsonObject w = wayBill(u, q.get("orderNumber"));
                if (w == null)
                    return fail("运单不存在");
                if (empty(q.get("carCode")) || !q.get("carCode").equals(str(w, "pickUpCarCode")))
                    return fail("提车码错误");
                if (w.get("state").getAsInt() != 30)
                    return fail("该运单当前不能交车");
                w.addProperty("actualDeliverTime", time(0));
                w.addProperty("deliver", true);
                setState(w, 40, "车辆已交付收车人");
                msg(u, 1, "交车成功", "运单" + str(w, "wayBillNumber") + "已交车", str(w, "orderNumber"), str(w, "wayBillNumber"));
                return ok(null);
            }
            case "carrier/waybill/cancel/": {
                JsonObject w = wayBill(u, arg);
                if (w == null)
                    return fail("运单不存在");
                int state = w.get("state").getAsInt();
                if (state == 40 || state == 80)
                    return fail("该运单当前不能取消");
                w.addProperty("orderCancelTime", time(0));
                w.addProperty("orderCancelNodeValue", stateName(state));
                w.addProperty("cancelContent", "承运商取消");
                setState(w, 80, "承运商取消运单");
                msg(u, 1, "运单已取消", "运单" + arg + "已取消", str(w, "orderNumber"), arg);
                return ok(map("ossUserPhone", str(w, "ossUserPhone")));
            }
        }
        return fail("未知接口: " + path);
    }

    // ------------------------------------------------------------------------------ Accounts

    private Res login(JsonObject b) {
        String type = str(b, "type");
        if (type == null)
            type = b.has("code") ? "wechat" : b.has("verifyCode") ? "phone" : "account";
        User u = null;
        if (type.equals("account")) {
            String name = str(b, "userName");
            for (User x : mUsers)
                if (name != null && (name.equals(x.account) || name.equals(x.phone)))
                    u = x;
            if (u == null || u.password == null || !u.password.equals(str(b, "passWord")))
                return fail("用户名或密码错误");
        } else if (type.equals("phone")) {
            if (!code("login", str(b, "phone"), str(b, "verifyCode"), true))
                return fail("验证码错误");
            u = byPhone(str(b, "phone"));
            if (u == null)
                u = newUser(null, null, str(b, "phone"), null);
        } else if (type.equals("wechat")) {
            if (empty(str(b, "code")))
                return fail("微信授权失败");
            String openId = openId(str(b, "code"));
            for (User x : mUsers)
                if (openId.equals(x.openId))
                    u = x;
            if (u == null)
                u = newUser(null, null, null, openId);
        } else
            return fail("不支持的登录方式");
        return ok(loginResult(u));
    }

    private Res signUp(JsonObject b) {
        String name = str(b, "userName"), phone = str(b, "phoneNumber");
        if (empty(name) || empty(str(b, "password")) || empty(phone))
            return fail("请填写用户名、密码和手机号");
        if (!code("login", phone, str(b, "verifyCode"), false))
            return fail("验证码错误");
        if (byPhone(phone) != null)
            return fail("该手机号已注册");
        for (User x : mUsers)
            if (name.equals(x.account))
                return fail("用户名已存在");
        newUser(name, str(b, "password"), phone, null);
        return ok(null);
    }

    /** After a WeChat login: the phone joins this user, or this WeChat joins the user who holds the phone. */
    private Res bindPhone(User u, JsonObject b) {
        String phone = str(b, "phoneNumber");
        User holder = byPhone(phone);
        if (holder != null && holder != u && holder.openId != null)
            return fail("该手机号已绑定其他微信");
        if (!code("login", phone, str(b, "verifyCode"), true))
            return fail("验证码错误");
        if (holder == null || holder == u) {
            u.phone = phone;
            return ok(loginResult(u));
        }
        holder.openId = u.openId;
        u.openId = null;
        if (u.phone == null && u.password == null) {
            mUsers.remove(u);
            mTokens.values().removeIf(x -> x == u);
        }
        return ok(loginResult(holder));
    }

    private Map<String, Object> loginResult(User u) {
        String token = uuid();
        mTokens.put(token, u);
        return map("token", token, "phoneBound", u.phone != null, "accountBound", u.password != null);
    }

    private Res sendCode(String purpose, String phone) {
        if (phone == null || !phone.matches("1\\d{10}"))
            return fail("手机号格式不正确");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(purpose + " " + phone, code);
        String line = "SMS " + purpose + " " + phone + " " + code;
        mLog.add(line);
        System.out.println(line);
        return ok(null);
    }

    private boolean code(String purpose, String phone, String code, boolean use) {
        boolean right = code != null && code.equals(mCodes.get(purpose + " " + phone));
        if (right && use)
            mCodes.remove(purpose + " " + phone);
        return right;
    }

    private User newUser(String account, String password, String phone, String openId) {
        User u = new User();
        u.id = ++mSeq;
        u.balanceId = u.id + 500000;
        u.account = account;
        u.password = password;
        u.phone = phone;
        u.openId = openId;
        u.nickName = account != null ? account : phone != null ? "用户" + phone.substring(phone.length() - 4) : "微信用户";
        u.createTime = time(0);
        JsonArray sys = mSeed.getAsJsonArray("systemMessages");
        for (int i = sys.size() - 1; i >= 0; i--)
            msg(u, 2, str(sys.get(i).getAsJsonObject(), "messageTitle"), str(sys.get(i).getAsJsonObject(), "messageContent"), null, null);
        mUsers.add(u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : mUsers)
            if (phone != null && phone.equals(u.phone))
                return u;
        return null;
    }

    private Res portrait(User u, byte[] raw, String type) {
        int at = type == null ? -1 : type.indexOf("boundary=");
        String s = new String(raw, ISO_8859_1);
        int part = s.indexOf("name=\"head\"");
        if (at < 0 || part < 0)
            return fail("请上传头像");
        String boundary = "\r\n--" + type.substring(at + 9).split(";")[0].replace("\"", "");
        int start = s.indexOf("\r\n\r\n", part) + 4, end = s.indexOf(boundary, start);
        if (start < 4 || end < 0)
            return fail("请上传头像");
        Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.\\w{1,5})?\"").matcher(s.substring(part, start));
        String name = "head" + u.id + "_" + (++mSeq) + (m.find() && m.group(1) != null ? m.group(1).toLowerCase() : ".jpg");
        mFiles.put(name, Arrays.copyOfRange(raw, start, end));
        u.photo = url() + "files/" + name;
        return ok(u.photo);
    }

    // ------------------------------------------------------------------------------ Lines, orders

    private Res addLine(User u, JsonObject b) {
        JsonArray subs = b.getAsJsonArray("subscibeFormSubs");
        if (empty(str(b, "originProvinceCode")))
            return fail("请选择出发地");
        if (subs == null || subs.size() == 0)
            return fail("请选择目的地");
        if (subs.size() > 3)
            return fail("最多选择三个目的地");
        Line l = new Line();
        l.groupCode = "G" + (++mSeq);
        l.originProvinceCode = str(b, "originProvinceCode");
        l.originCityCode = str(b, "originCityCode");
        l.orignValue = join(str(b, "originProvinceName"), str(b, "originCityName"), str(b, "originRegionName"));
        List<String> to = new ArrayList<>();
        for (JsonElement e : subs) {
            JsonObject d = e.getAsJsonObject();
            if (empty(str(d, "deliverProvinceCode")))
                return fail("请选择目的地");
            to.add(join(str(d, "deliverProvinceName"), str(d, "deliverCityName"), str(d, "deliverRegionName")));
        }
        l.deliverValue = String.join(", ", to);
        l.subscibeFormSubs = subs;
        u.lines.add(0, l);
        return ok(null);
    }

    /** An order matches a working line when both its origin and one destination lie in the line's places. */
    private boolean subscribed(User u, Order o) {
        for (Line l : u.lines)
            if (l.valid && place(l.originProvinceCode, l.originCityCode, o.json, "origin"))
                for (JsonElement e : l.subscibeFormSubs)
                    if (place(str(e.getAsJsonObject(), "deliverProvinceCode"), str(e.getAsJsonObject(), "deliverCityCode"), o.json, "deliver"))
                        return true;
        return false;
    }

    private static boolean place(String province, String city, JsonObject o, String side) {
        return province != null && province.equals(str(o, side + "ProvinceCode")) && (city == null || city.equals(str(o, side + "CityCode")));
    }

    private Order order(String number) {
        for (Order o : mOrders)
            if (o.number().equals(number))
                return o;
        return null;
    }

    private static int countDown(Order o) {
        return o.closed ? 0 : (int) Math.max(0, (o.deadline - System.currentTimeMillis()) / 1000);
    }

    /** ListOrderDetail and BiddingOrderDetail as this carrier sees the order. */
    private JsonObject view(Order o, User u) {
        JsonObject v = o.json.deepCopy();
        Map.Entry<User, Float> low = lowest(o);
        int times = o.times.containsKey(u) ? o.times.get(u) : 0;
        v.addProperty("countDown", countDown(o));
        v.addProperty("currentLowestAmount", low == null ? v.get("amountExpect").getAsFloat() : low.getValue());
        v.addProperty("carrierBiddingAmount", o.bids.containsKey(u) ? o.bids.get(u) : 0f);
        v.addProperty("offerTimes", times);
        v.addProperty("canOffer", times < 2 && countDown(o) > 0);
        v.add("vehicleInfo", vehicleInfo(v));
        return v;
    }

    private static Map.Entry<User, Float> lowest(Order o) {
        Map.Entry<User, Float> low = null;
        for (Map.Entry<User, Float> e : o.bids.entrySet())
            if (low == null || e.getValue() < low.getValue())
                low = e;
        return low;
    }

    private Res mayBid(User u, Order o) {
        if (!u.personAuthenPass)
            return res(200001, null, "请先完成实名认证");
        if (!o.deposits.contains(u))
            return res(100001, map("amount", o.deposit), "请先缴纳保证金");
        return null;
    }

    private Res offer(User u, JsonObject b) {
        Order o = order(str(b, "orderNumber"));
        if (o == null || countDown(o) <= 0)
            return fail("订单竞价已结束");
        Res r = mayBid(u, o);
        if (r != null)
            return r;
        int times = o.times.containsKey(u) ? o.times.get(u) : 0;
        if (times >= 2)
            return fail("每人仅有两次出价机会");
        float amount = Float.parseFloat(str(b, "amountBidding"));
        if (amount <= 0)
            return fail("出价必须大于0");
        Map.Entry<User, Float> low = lowest(o);
        if (low != null && low.getKey() != u && amount < low.getValue())
            msg(low.getKey(), 1, "出价被超越", "订单" + o.number() + "出现了更低的出价" + amount + "元", o.number(), null);
        o.times.put(u, times + 1);
        if (!o.bids.containsKey(u) || amount < o.bids.get(u))
            o.bids.put(u, amount);
        return ok(map("code", 0, "amount", o.bids.get(u)));
    }

    /** Bidding ends: the winner (if any) gets a waybill at the amount, the other bidders a message. */
    private void award(Order o, User winner, float amount, String title) {
        o.closed = true;
        if (winner != null) {
            JsonObject w = o.json.deepCopy();
            String number = "YD" + (++mSeq);
            w.addProperty("wayBillNumber", number);
            w.addProperty("state", 20);
            w.addProperty("amountDeal", amount);
            w.addProperty("amountSettle", amount);
            w.addProperty("dealTime", time(0));
            w.addProperty("createTime", time(0));
            w.addProperty("placeTime", str(o.json, "publishTime"));
            w.addProperty("pickUpCarCode", String.format("%06d", mRandom.nextInt(1000000)));
            mWayBills.add(0, wayBill(w, winner));
            msg(winner, 1, title, "订单" + o.number() + "由您承运，运单号" + number, o.number(), number);
        }
        for (User loser : o.times.keySet())
            if (loser != winner)
                msg(loser, 1, "竞价结束", "订单" + o.number() + "已由其他承运商承运", o.number(), null);
    }

    private void settle() {
        for (Order o : mOrders)
            if (!o.closed && System.currentTimeMillis() >= o.deadline) {
                Map.Entry<User, Float> low = lowest(o);
                award(o, low == null ? null : low.getKey(), low == null ? 0 : low.getValue(), "竞价成功");
            }
    }

    // ------------------------------------------------------------------------------ Waybills

    /** Completes a waybill's JSON (WayBillInfo and WayBillInfoDetail at once) for carrier u. */
    private JsonObject wayBill(JsonObject w, User u) {
        w.addProperty("carrierId", u.id);
        w.addProperty("ossUserPhone", str(mSeed, "ossUserPhone"));
        if (!w.has("placeTime"))
            w.addProperty("placeTime", str(w, "dealTime"));
        w.addProperty("publishTime", str(w, "placeTime"));
        w.add("driverTelphone", w.get("driverTelPhone"));
        w.add("platNumber", w.get("plateNumber"));
        w.add("vehicleInfo", vehicleInfo(w));
        int count = 0;
        for (JsonElement v : w.getAsJsonArray("vehicleListVo"))
            count += v.getAsJsonObject().getAsJsonArray("vins").size();
        w.addProperty("vehicleCount", count);
        if (!w.has("bTransportInfoVos")) {
            w.add("bTransportInfoVos", new JsonArray());
            setState(w, w.get("state").getAsInt(), "承运商已接单");
        }
        return w;
    }

    /** Sets the state and puts its step first in the transit history. */
    private void setState(JsonObject w, int state, String description) {
        JsonObject step = new JsonObject();
        step.addProperty("state", state);
        step.addProperty("stateTag", stateName(state));
        step.addProperty("description", description);
        step.addProperty("stateTime", time(0));
        JsonArray logistics = new JsonArray();
        if (state == 30) {
            JsonObject l = new JsonObject();
            l.addProperty("address", str(w, "originProvinceName") + str(w, "originCityName"));
            l.addProperty("reportTime", time(0));
            logistics.add(l);
        }
        step.add("logistics", logistics);
        JsonArray steps = new JsonArray();
        steps.add(step);
        steps.addAll(w.getAsJsonArray("bTransportInfoVos"));
        w.add("bTransportInfoVos", steps);
        w.addProperty("state", state);
        w.addProperty("updateTime", time(0));
    }

    private static String stateName(int state) {
        switch (state) {
            case 10: return "待分配";
            case 20: return "待提车";
            case 30: return "待交车";
            case 40: return "已交车";
            case 80: return "已取消";
            case 100: return "异常";
            default: return "";
        }
    }

    private List<JsonObject> wayBills(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : mWayBills)
            if (w.get("carrierId").getAsLong() == u.id)
                list.add(w);
        return list;
    }

    private JsonObject wayBill(User u, String number) {
        for (JsonObject w : wayBills(u))
            if (str(w, "wayBillNumber").equals(number))
                return w;
        return null;
    }

    private static JsonArray vehicleInfo(JsonObject o) {
        JsonArray info = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("vehicleListVo"))
            info.add(str(e.getAsJsonObject(), "vehicleModel") + " " + str(e.getAsJsonObject(), "vehicleModelCount"));
        return info;
    }

    // ------------------------------------------------------------------------------ Money

    /** Checks the pay password and the balance, then takes the amount off; null when done. */
    private Res pay(User u, String pass, float amount) {
        if (u.payPassword == null)
            return fail("请先设置支付密码");
        if (!u.payPassword.equals(pass)) {
            u.errorNum++;
            return fail("支付密码错误");
        }
        u.errorNum = 0;
        if (amount <= 0)
            return fail("金额必须大于0");
        if (amount > u.balance)
            return fail("余额不足");
        u.balance = round(u.balance - amount);
        return null;
    }

    private Res charge(User u, boolean recharge, String orderNumber, float amount, String channel) {
        if (!Arrays.asList("wx", "alipay", "upacp_wap").contains(channel))
            return fail("不支持的支付渠道");
        if (amount <= 0)
            return fail("金额必须大于0");
        Charge c = new Charge();
        c.id = "ch_" + (++mSeq) + uuid().substring(0, 8);
        c.channel = channel;
        c.amount = amount;
        c.orderNumber = orderNumber;
        c.user = u;
        c.recharge = recharge;
        mCharges.put(c.id, c);
        return ok(c);
    }

    /** A withdrawal; the bank card one answers {id}, the WeChat one the id itself. */
    private Res transfer(User u, String pass, float amount, String channel, String account, String what) {
        Res r = pay(u, pass, amount);
        if (r != null)
            return r;
        Transfer t = new Transfer();
        t.id = ++mSeq;
        t.amount = amount;
        t.payChannel = channel;
        t.accountNumber = account;
        t.createTime = time(0);
        t.user = u;
        mTransfers.add(t);
        bill(u, -1, amount, what, channel, null);
        return ok(channel.equals("bank") ? map("id", t.id) : (int) t.id);
    }

    private void bill(User u, int type, float amount, String what, String channel, String orderNumber) {
        Bill x = new Bill();
        x.transactionId = ++mSeq;
        x.incomeExpendType = type;
        x.dealAmount = amount;
        x.occurModel = type > 0 ? "收入" : "支出";
        x.tradeDescription = what;
        x.tradeChannel = channel;
        x.orderNumber = orderNumber;
        x.transactionDate = time(0);
        u.bills.add(0, x);
    }

    /** The bank follows the card number's last digit (a stand-in has no card BIN table). */
    private static Card card(String number) {
        Card c = new Card();
        boolean cmbc = (number.charAt(number.length() - 1) - '0') % 2 == 0;
        c.cardNum = number.replaceAll("(\\d{4})(?=\\d)", "$1 "); // in groups of four, which the app's list masks
        c.cardType = cmbc ? 1 : 2;
        c.bankName = cmbc ? "中国民生银行" : "中国农业银行";
        c.backcolor = cmbc ? "#1E88E5" : "#009A61";
        c.cardTypeName = "储蓄卡";
        return c;
    }

    // ------------------------------------------------------------------------------ Util

    private void msg(User u, int type, String title, String content, String orderNumber, String wayBillNumber) {
        Msg m = new Msg();
        m.id = ++mSeq;
        m.messageType = type;
        m.messageTitle = title;
        m.messageContent = content;
        m.orderNumber = orderNumber;
        m.wayBillNumber = wayBillNumber;
        m.waybill = wayBillNumber != null;
        m.createTime = time(0);
        u.msgs.add(0, m);
    }

    /** Seed times: pickupDays/deliverDays become pickupDate/deliverDate, any other xDays becomes xTime. */
    private static JsonObject days(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            if (o.get(k).isJsonArray())
                for (JsonElement e : o.getAsJsonArray(k))
                    if (e.isJsonObject())
                        days(e.getAsJsonObject());
            if (!k.endsWith("Days"))
                continue;
            String name = k.substring(0, k.length() - 4), t = time(o.remove(k).getAsLong() * 86400000L);
            boolean date = name.equals("pickup") || name.equals("deliver");
            o.addProperty(name + (date ? "Date" : "Time"), date ? t.substring(0, 10) : t);
        }
        return o;
    }

    private static JsonArray children(JsonArray areas, String code, String key) {
        for (JsonElement e : areas)
            if (str(e.getAsJsonObject(), "code").equals(code) && e.getAsJsonObject().has(key))
                return e.getAsJsonObject().getAsJsonArray(key);
        return new JsonArray();
    }

    private static List<Object> areas(JsonArray areas) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : areas)
            list.add(map("name", str(e.getAsJsonObject(), "name"), "code", str(e.getAsJsonObject(), "code")));
        return list;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int size = q.containsKey("pageSize") ? Integer.parseInt(q.get("pageSize")) : 10;
        int from = q.containsKey("pageNo") ? (Integer.parseInt(q.get("pageNo")) - 1) * size : 0;
        from = Math.max(0, Math.min(from, all.size()));
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String join(String... parts) {
        List<String> list = new ArrayList<>();
        for (String p : parts)
            if (!empty(p))
                list.add(p);
        return String.join("-", list);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static float flt(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsFloat() : 0;
    }

    private static long lng(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static float round(float f) {
        return Math.round(f * 100) / 100f;
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A WeChat code maps to one openid. */
    private static String openId(String code) {
        return "o" + UUID.nameUUIDFromBytes(("wx" + code).getBytes(UTF_8)).toString().replace("-", "").substring(0, 27);
    }

    private static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Res ok(Object data) {
        return new Res(0, data, "success");
    }

    private static Res fail(String message) {
        return new Res(-1, null, message);
    }

    private static Res res(int code, Object data, String message) {
        return new Res(code, data, message);
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null)
            ex.getResponseBody().write(body);
        ex.close();
    }
}
