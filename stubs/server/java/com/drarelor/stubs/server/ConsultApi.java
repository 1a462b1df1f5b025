/*
 * The stand-in server's paths for consultations, answered from the callers' own parsing: consultation
 * products, choosing a counselor (recommended, or by sex, province and skill; only those accepting consultations),
 * orders and their payment, the consultation desk, its summary and catalog notes, and the catalogs' tasks. Products
 * (their covers: stubs/server/files) and counselors come from data.json (consultProducts, consultCounselors), which
 * holds no consultation: each one is ordered here. Orders, tasks and notes that the app posts are kept. Ordering a
 * consultation makes it (status 1, waiting for payment; the order's goodsId is the consultation, as the app opens
 * it); it starts (2) when its order is paid or an experience code is used (OrderApi), and the counselor completes it
 * (3, DeskApi). Paying is only prepared here: no payment service ever tells this server an order was paid, so what
 * the client reports (updateOrderClientStatus) is kept beside the order, never as its state.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class ConsultApi {

    /** Order states as the order list reads them: 1, 2, 4 wait for payment, 3 paid, 5 cancelled, 7 done. */
    static final int UNPAID = 1, PAID = 3, CANCELLED = 5, DONE = 7;
    /** Consultation states: waiting for its order's payment, going on (the desk's 2), completed (3). */
    static final int WAITING = 1, GOING = 2, COMPLETED = 3;

    static void register(final StubServer s) {
        final Store db = s.store;
        // the products' covers (seed files, stubs/server/files) as the app loads them: full addresses
        for (JsonObject p : db.table("consultProducts")) {
            p.addProperty("cover", s.baseUrl() + p.get("cover").getAsString());
        }

        s.on("/api/product/list/v1.json", c -> StubServer.page(c, db.table("consultProducts")));

        s.on("/api/product/detail/v1.json",
                c -> row(db, "consultProducts", c.param("productId").isEmpty() ? c.param("id") : c.param("productId")));

        s.on("/api/product/counselor/rcmd/v1.json", c -> {
            c.login();
            return StubServer.page(c, counselorsOf(db, c.param("productId")));
        });

        // -1 (or nothing) in a filter means any; skill is a comma list, any one of which must match
        s.on("/api/product/counselor/query/v1.json", c -> {
            c.login();
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject u : counselorsOf(db, c.param("productId"))) {
                if (any(c, "sex") || u.get("sex").getAsString().equals(c.param("sex"))) {
                    if (any(c, "province") || u.get("province").getAsString().equals(c.param("province"))) {
                        if (any(c, "skill") || sharesSkill(u.get("skill").getAsString(), c.param("skill"))) {
                            out.add(u);
                        }
                    }
                }
            }
            return StubServer.page(c, out);
        });

        s.on("/api/order/product/create/counsult/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject product = row(db, "consultProducts", c.param("productId"));
            JsonObject counselor = db.find("consultCounselors", "uid", c.param("counselorId"));
            if (counselor == null || !accepts(db, counselor)) {
                throw new StubServer.ApiError(1, "咨询师不存在");
            }
            JsonObject consult = db.insert("consults", obj("productId", product.get("id"), "productTitle",
                    product.get("title"), "uid", user.get("uid").getAsString(), "counselorId",
                    counselor.get("uid").getAsString(), "status", WAITING, "createTime", System.currentTimeMillis()));
            JsonObject order = db.insert("orders", obj("uid", user.get("uid").getAsString(), "type", 4,
                    "goodsId", consult.get("id"), "productId", product.get("id"), "goodsName", product.get("title"),
                    "goodsCover", product.get("cover"),
                    "fee", product.get("price").getAsString(), "counselorId", counselor.get("uid"),
                    "userName", counselor.get("name"), "status", UNPAID, "createTime", System.currentTimeMillis()));
            order.addProperty("transId", "T" + (100000 + order.get("id").getAsInt()));
            consult.addProperty("orderId", order.get("id").getAsInt());
            return order;
        });

        // 1 when the order's counselor has an unused experience code for its product (the code's entry shows)
        s.on("/api/common/check/experienceCode/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            return new JsonPrimitive(OrderApi.freeCode(db, order, null) == null ? 0 : 1);
        });

        // what a payment service needs to start; paying itself happens there, not here
        s.on("/api/order/preparePay/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            if (order.get("status").getAsInt() == PAID || order.get("status").getAsInt() == CANCELLED) {
                throw new StubServer.ApiError(1, "订单不能支付");
            }
            // The prepay id is made up here from the order id and the clock, and nothing is sent
            // to a payment service; with WeChat Pay, a real server gets the prepay id from the
            // payment service's unified order call, so no payment can follow from this one.
            String prepay = "prepay" + order.get("id").getAsString() + "_" + System.nanoTime();
            db.insert("payments", obj("orderId", order.get("id"), "payway", c.param("payway"), "prepayId", prepay));
            if ("2".equals(c.param("payway"))) {
                return obj("signData", "out_trade_no=\"" + order.get("transId").getAsString() + "\"&total_fee=\""
                        + order.get("fee").getAsString() + "\"", "sign", prepay);
            }
            // Every value here is fixed or reused. The appid is a placeholder, the partnerid is
            // "stub", and both the nonce and the sign are only the prepay id. WeChat Pay expects
            // the merchant's registered app and partner ids, and a sign computed over these fields
            // with the merchant key. The app can read this answer as a payment request, but the
            // payment service would not accept it.
            return obj("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "stub", "noncestr", prepay,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "prepayid", prepay,
                    "package", "Sign=WXPay", "sign", prepay);
        });

        s.on("/api/order/updateOrderClientStatus/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            order.addProperty("clientStatus", c.param("status"));
            return null;
        });

        s.on("/api/order/cancel/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            if (order.get("status").getAsInt() != UNPAID) {
                throw new StubServer.ApiError(1, "订单不能取消");
            }
            order.addProperty("status", CANCELLED);
            return null;
        });

        // status: 0 all, 1 waiting for payment, 2 paid, 3 done
        s.on("/api/order/list/order/v1.json", c -> {
            JsonObject user = c.login();
            return StubServer.page(c, OrderApi.orders(db, c, "uid", user));
        });

        // the buyer's order, or one a counselor received, as the viewer sees it
        s.on("/api/order/detail/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject order = row(db, "orders", c.param("orderId"));
            if (!OrderApi.str(order, "uid").equals(user.get("uid").getAsString())
                    && !OrderApi.str(order, "counselorId").equals(user.get("uid").getAsString())) {
                throw new StubServer.ApiError(1, "订单不存在");
            }
            return OrderApi.view(s, db, order, user);
        });

        // the consultations a user bought (mine) or runs (receive); status 0 going on, 1 finished
        s.on("/api/product/consult/list/mine/v1.json", c -> consultList(db, c, "uid", "counselorId"));
        s.on("/api/product/consult/list/receive/v1.json", c -> consultList(db, c, "counselorId", "uid"));

        // a counselor's income: the fees of their orders that the payment service paid, today's since midnight
        s.on("/api/user/wallet/v1.json", c -> {
            JsonObject user = c.login();
            double total = 0;
            double today = 0;
            long midnight = midnight();
            for (JsonObject o : db.where("orders", "counselorId", user.get("uid").getAsString())) {
                if (o.has("payTime")) {
                    total += Double.parseDouble(o.get("fee").getAsString());
                    today += o.get("payTime").getAsLong() >= midnight ? Double.parseDouble(o.get("fee").getAsString()) : 0;
                }
            }
            return obj("remainAmount", String.valueOf(total), "todayIncome", String.valueOf(today),
                    "totalIncome", String.valueOf(total), "wxBind", 0, "wxName", "");
        });

        // the desk: to a client its counselor, to the counselor its clients, each with their unread board messages
        s.on("/api/product/consult/index/v1.json", c -> {
            JsonObject user = c.login();
            String me = user.get("uid").getAsString();
            JsonObject consult = member(db, user, c.param("consultId"));
            String id = consult.get("id").getAsString();
            JsonArray catalogs = new JsonArray();
            for (JsonObject cat : db.where("consultCatalogs", "consultId", id)) {
                catalogs.add(obj("id", cat.get("id"), "name", cat.get("name"), "consultId", consult.get("id")));
            }
            boolean isClient = !me.equals(OrderApi.str(consult, "counselorId"));
            JsonArray users = new JsonArray();
            if (isClient) {
                String counselorId = OrderApi.str(consult, "counselorId");
                JsonObject cc = db.find("consultCounselors", "uid", counselorId);
                JsonObject u = person(db, counselorId);
                users.add(obj("uid", Integer.parseInt(counselorId), "nickname", u.has("nickName") ? OrderApi.str(u, "nickName")
                        : OrderApi.str(cc, "name"), "showRole", u.has("showRole") ? u.get("showRole").getAsInt()
                        : FaceApi.intOf(cc, "role"), "avatar", OrderApi.str(u, "avatar"), "mobile", OrderApi.str(u, "mobile"),
                        "skill", OrderApi.str(cc, "skill"), "answerCount", FaceApi.intOf(cc, "answerCount"),
                        "praiseCount", FaceApi.intOf(cc, "praiseCount"), "unReadCount", unread(db, id, counselorId, me)));
            } else {
                for (JsonObject u : clients(db, consult)) {
                    users.add(obj("uid", u.get("uid").getAsInt(), "nickname", u.get("nickName"),
                            "showRole", u.get("showRole"), "mobile", OrderApi.str(u, "mobile"), "avatar", OrderApi.str(u, "avatar"),
                            "unReadCount", unread(db, id, u.get("uid").getAsString(), me)));
                }
            }
            JsonObject rated = db.find("evaluations", "refId", id);
            long wait = isClient ? DeskApi.remindWait(db, id, me) : 0;
            return obj("consultId", consult.get("id"), "productTitle", consult.get("productTitle"),
                    "status", consult.get("status"), "remainTime", wait, "isWrite", written(db, consult),
                    "isFeedBack", db.where("consultFeedbacks", "consultId", id).isEmpty() ? 0 : 1,
                    "isEvaluate", rated == null ? 0 : 1, "evaluateScore", rated == null ? 0 : rated.get("score").getAsDouble(),
                    "evaluateContent", rated == null ? "" : OrderApi.str(rated, "content"),
                    "isClient", isClient ? 1 : 0, "users", users, "catalogs", catalogs);
        });

        s.on("/api/product/consult/summarize/view/v1.json", c -> text(member(db, c.login(), c.param("consultId")), "summarize"));
        s.on("/api/product/consult/summarize/save/v1.json", c -> {
            JsonObject consult = member(db, c.login(), c.param("consultId"));
            counselorOnly(c, consult);
            consult.addProperty("summarize", c.param("summarize"));
            return null;
        });
        s.on("/api/consult/catalog/notes/view/v1.json", c -> text(catalog(db, c), "notes"));
        s.on("/api/consult/catalog/notes/save/v1.json", c -> {
            JsonObject cat = catalog(db, c);
            counselorOnly(c, row(db, "consults", cat.get("consultId").getAsString()));
            cat.addProperty("notes", c.param("notes"));
            return null;
        });

        s.on("/api/consult/catalog/detail/v1.json", c -> {
            JsonObject cat = catalog(db, c);
            JsonObject consult = row(db, "consults", cat.get("consultId").getAsString());
            JsonArray users = new JsonArray();
            for (JsonObject client : clients(db, consult)) {
                users.add(obj("id", client.get("uid").getAsInt(), "nickname", client.get("nickName"),
                        "name", client.get("nickName"), "sex", client.get("sex"), "showRole", client.get("showRole"),
                        "unReadMsg", unread(db, consult.get("id").getAsString(), client.get("uid").getAsString(),
                                c.login().get("uid").getAsString()), "avatar", OrderApi.str(client, "avatar")));
            }
            return obj("taskList", tasks(db, cat, null), "userList", users);
        });
        s.on("/api/consult/catalog/detail/normal/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject cat = catalog(db, c);
            JsonObject consult = row(db, "consults", cat.get("consultId").getAsString());
            return obj("taskList", tasks(db, cat, user.get("uid").getAsString()), "unReadCount", unread(db,
                    consult.get("id").getAsString(), OrderApi.str(consult, "counselorId"), user.get("uid").getAsString()));
        });

        s.on("/api/consult/task/phone/add/v1.json", c -> {
            JsonObject cat = catalog(db, c);
            JsonObject consult = row(db, "consults", cat.get("consultId").getAsString());
            counselorOnly(c, consult);
            if (c.param("uids").isEmpty() || c.param("time").isEmpty()) {
                throw new StubServer.ApiError(1, "缺少用户或时间");
            }
            return db.insert("consultTasks", obj("consultCatalogId", cat.get("id"), "counselorId", consult.get("counselorId"),
                    "uids", c.param("uids"), "type", 1, "name", c.param("name"), "description", c.param("description"),
                    "time", Long.parseLong(c.param("time")), "createTime", System.currentTimeMillis(), "status", 0));
        });

        s.on("/api/consult/task/phone/detail/normal/v1.json", c -> TaskApi.detail(s, db, ownTask(db, c)));

        // a client agrees to the time of a phone task: 0 (new) becomes 2 (time agreed)
        s.on("/api/consult/task/status/phone/confirmTime/v1.json", c -> {
            JsonObject task = ownTask(db, c);
            if (task.get("status").getAsInt() != 0) {
                throw new StubServer.ApiError(1, "时间已经确认过了");
            }
            task.addProperty("status", 2);
            return null;
        });

        // a client marks a task of theirs done (1) or not (anything else: 0)
        s.on("/api/consult/task/status/update/v1.json", c -> {
            JsonObject task = ownTask(db, c);
            task.addProperty("status", "1".equals(c.param("status")) ? 1 : 0);
            return null;
        });
    }

    /**
     * Started consultations of the user (bought or joined: mine; run: receive); status 1 going on, 2 completed;
     * isInvited 1: one the user joined through its invitation.
     */
    static JsonArray consultList(Store db, StubServer.Call c, String mine, String other) {
        JsonObject user = c.login();
        List<JsonObject> theirs = new ArrayList<JsonObject>(db.where("consults", mine, user.get("uid").getAsString()));
        for (JsonObject m : "uid".equals(mine) ? db.where("consultMembers", "uid", user.get("uid").getAsString())
                : new ArrayList<JsonObject>()) {
            theirs.add(db.find("consults", "id", OrderApi.str(m, "consultId")));
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject consult : theirs) {
            int status = consult.get("status").getAsInt();
            if (status >= GOING && (any(c, "status") || "2".equals(c.param("status")) == (status == COMPLETED))) {
                JsonObject peer = db.find("users", "uid", consult.get(other).getAsString());
                String name = peer != null ? OrderApi.str(peer, "nickName")
                        : OrderApi.str(db.find("consultCounselors", "uid", consult.get(other).getAsString()), "name");
                out.add(0, obj("consultId", consult.get("id"), "productTitle", consult.get("productTitle"),
                        "userName", name, "avatar", peer == null ? "" : OrderApi.str(peer, "avatar"),
                        "isWrite", written(db, consult), "createTime", consult.get("createTime").getAsLong(),
                        "isInvited", "uid".equals(mine) && !consult.get("uid").getAsString().equals(user.get("uid").getAsString()) ? 1 : 0));
            }
        }
        return StubServer.page(c, out);
    }

    /** 1 when the consultation's client has sent the information form (the notice page's), else 0. */
    static int written(Store db, JsonObject consult) {
        for (JsonObject f : db.where("consultForms", "consultId", consult.get("id").getAsString())) {
            if (OrderApi.str(f, "uid").equals(OrderApi.str(consult, "uid"))) {
                return 1;
            }
        }
        return 0;
    }

    /** The consultation's clients: the one who bought it and those who joined it by its invitation. */
    static List<JsonObject> clients(Store db, JsonObject consult) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        out.add(person(db, OrderApi.str(consult, "uid")));
        for (JsonObject m : db.where("consultMembers", "consultId", consult.get("id").getAsString())) {
            out.add(person(db, OrderApi.str(m, "uid")));
        }
        return out;
    }

    /** A user's row, or an empty one for a counselor who has no account here. */
    static JsonObject person(Store db, String uid) {
        JsonObject u = db.find("users", "uid", uid);
        return u != null ? u : new JsonObject();
    }

    /** Message-board messages of a consultation from one user to another that the receiver has not read. */
    static int unread(Store db, String consultId, String from, String to) {
        int n = 0;
        for (JsonObject m : db.where("messageBoard", "refId", consultId)) {
            n += OrderApi.str(m, "fromUid").equals(from) && OrderApi.str(m, "toUid").equals(to)
                    && !m.get("hasRead").getAsBoolean() ? 1 : 0;
        }
        return n;
    }

    /** A counselor is offered unless their account has turned accepting consultations off. */
    static boolean accepts(Store db, JsonObject counselor) {
        JsonObject u = db.find("users", "uid", counselor.get("uid").getAsString());
        return u == null || !"0".equals(OrderApi.str(u, "isAcceptConsult"));
    }

    static long midnight() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
        cal.set(java.util.Calendar.MINUTE, 0);
        cal.set(java.util.Calendar.SECOND, 0);
        cal.set(java.util.Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /** A task given to the logged-in client. */
    static JsonObject ownTask(Store db, StubServer.Call c) {
        JsonObject user = c.login();
        JsonObject task = row(db, "consultTasks", c.param("taskId"));
        if (!("," + task.get("uids").getAsString() + ",").contains("," + user.get("uid").getAsString() + ",")) {
            throw new StubServer.ApiError(1, "不是你的任务");
        }
        return task;
    }

    static JsonObject row(Store db, String table, String id) {
        JsonObject r = db.find(table, "id", id);
        if (r == null) {
            throw new StubServer.ApiError(1, "不存在");
        }
        return r;
    }

    static boolean any(StubServer.Call c, String name) {
        return c.param(name).isEmpty() || "-1".equals(c.param(name));
    }

    static boolean sharesSkill(String have, String want) {
        for (String w : want.split(",")) {
            if (("," + have + ",").contains("," + w.trim() + ",")) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> counselorsOf(Store db, String productId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : db.table("consultCounselors")) {
            if ((productId.isEmpty() || ("," + u.get("products").getAsString() + ",").contains("," + productId + ","))
                    && accepts(db, u)) {
                out.add(u);
            }
        }
        return out;
    }

    static JsonObject ownOrder(Store db, StubServer.Call c) {
        JsonObject user = c.login();
        JsonObject order = row(db, "orders", c.param("orderId"));
        if (!order.get("uid").getAsString().equals(user.get("uid").getAsString())) {
            throw new StubServer.ApiError(1, "订单不存在");
        }
        return order;
    }

    /** The consultation, if the user is its counselor or one of its clients. */
    static JsonObject member(Store db, JsonObject user, String consultId) {
        JsonObject consult = row(db, "consults", consultId);
        String uid = user.get("uid").getAsString();
        if (!uid.equals(consult.get("counselorId").getAsString()) && !isClient(db, consult, uid)) {
            throw new StubServer.ApiError(1, "不是你的咨询");
        }
        return consult;
    }

    static boolean isClient(Store db, JsonObject consult, String uid) {
        for (JsonObject u : clients(db, consult)) {
            if (uid.equals(OrderApi.str(u, "uid"))) {
                return true;
            }
        }
        return false;
    }

    static void counselorOnly(StubServer.Call c, JsonObject consult) {
        if (!c.login().get("uid").getAsString().equals(consult.get("counselorId").getAsString())) {
            throw new StubServer.ApiError(1, "只有咨询师可以这样做");
        }
    }

    static JsonObject catalog(Store db, StubServer.Call c) {
        JsonObject cat = row(db, "consultCatalogs", c.param("consultCatalogId"));
        member(db, c.login(), cat.get("consultId").getAsString());
        return cat;
    }

    static JsonElement text(JsonObject r, String field) {
        return r.has(field) ? r.get(field) : null;
    }

    static JsonArray tasks(Store db, JsonObject cat, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject t : db.where("consultTasks", "consultCatalogId", cat.get("id").getAsString())) {
            if (uid == null || ("," + t.get("uids").getAsString() + ",").contains("," + uid + ",")) {
                out.add(t);
            }
        }
        return out;
    }
}
