/*
 * The stand-in server's paths for the "consult" part's jobs, answered from the callers' own parsing: consultation
 * products, choosing a counselor (recommended, or by sex, province and skill), orders and their payment, the
 * consultation desk, its summary and catalog notes, and the catalogs' tasks. Products, counselors and consultations
 * come from data.json (consultProducts, consultCounselors, consults, consultCatalogs, consultTasks); orders, tasks
 * and notes that the app posts are kept. Paying is only prepared here: no payment service ever tells this server an
 * order was paid, so what the client reports (updateOrderClientStatus) is kept beside the order, never as its state.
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

    static void register(final StubServer s) {
        final Store db = s.store;

        s.on("/api/product/list/v1.json", c -> StubServer.page(c, db.table("consultProducts")));

        s.on("/api/product/detail/v1.json", c -> {
            JsonObject p = row(db, "consultProducts", c.param("productId").isEmpty() ? c.param("id") : c.param("productId"));
            return p;
        });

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
            if (counselor == null) {
                throw new StubServer.ApiError(1, "咨询师不存在");
            }
            JsonObject order = db.insert("orders", obj("uid", user.get("uid").getAsString(), "type", 4,
                    "goodsId", product.get("id"), "goodsName", product.get("title"), "goodsCover", product.get("cover"),
                    "fee", product.get("price").getAsString(), "counselorId", counselor.get("uid"),
                    "userName", counselor.get("name"), "status", UNPAID, "createTime", System.currentTimeMillis()));
            order.addProperty("transId", "T" + (100000 + order.get("id").getAsInt()));
            return order;
        });

        s.on("/api/common/check/experienceCode/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            return new JsonPrimitive(db.where("experienceCodes", "goodsId", order.get("goodsId").getAsString()).isEmpty() ? 0 : 1);
        });

        // what a payment service needs to start; paying itself happens there, not here
        s.on("/api/order/preparePay/v1.json", c -> {
            JsonObject order = ownOrder(db, c);
            if (order.get("status").getAsInt() == PAID || order.get("status").getAsInt() == CANCELLED) {
                throw new StubServer.ApiError(1, "订单不能支付");
            }
            String prepay = "prepay" + order.get("id").getAsString() + "_" + System.nanoTime();
            db.insert("payments", obj("orderId", order.get("id"), "payway", c.param("payway"), "prepayId", prepay));
            if ("2".equals(c.param("payway"))) {
                return obj("signData", "out_trade_no=\"" + order.get("transId").getAsString() + "\"&total_fee=\""
                        + order.get("fee").getAsString() + "\"", "sign", prepay);
            }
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
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject o : db.where("orders", "uid", user.get("uid").getAsString())) {
                int st = o.get("status").getAsInt();
                String want = c.param("status");
                if ("1".equals(want) ? st == 1 || st == 2 || st == 4 : "2".equals(want) ? st == PAID
                        : "3".equals(want) ? st == DONE : true) {
                    out.add(0, o);
                }
            }
            return StubServer.page(c, out);
        });

        s.on("/api/order/detail/v1.json", c -> ownOrder(db, c));

        // the consultations a user bought (mine) or runs (receive); status 0 going on, 1 finished
        s.on("/api/product/consult/list/mine/v1.json", c -> consultList(db, c, "uid", "counselorId"));
        s.on("/api/product/consult/list/receive/v1.json", c -> consultList(db, c, "counselorId", "uid"));

        s.on("/api/user/wallet/v1.json", c -> {
            JsonObject user = c.login();
            double total = 0;
            for (JsonObject o : db.table("orders")) {
                if (o.get("status").getAsInt() == PAID || o.get("status").getAsInt() == DONE) {
                    if (user.get("uid").getAsString().equals(o.has("counselorId") ? o.get("counselorId").getAsString() : "")) {
                        total += Double.parseDouble(o.get("fee").getAsString());
                    }
                }
            }
            return obj("remainAmount", String.valueOf(total), "todayIncome", "0", "totalIncome", String.valueOf(total),
                    "wxBind", 0, "wxName", "");
        });

        s.on("/api/product/consult/index/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = member(db, user, c.param("consultId"));
            JsonObject client = db.find("users", "uid", consult.get("uid").getAsString());
            JsonArray catalogs = new JsonArray();
            for (JsonObject cat : db.where("consultCatalogs", "consultId", consult.get("id").getAsString())) {
                catalogs.add(obj("id", cat.get("id"), "name", cat.get("name"), "consultId", consult.get("id")));
            }
            JsonArray users = new JsonArray();
            users.add(obj("uid", client.get("uid").getAsInt(), "nickname", client.get("nickName"),
                    "showRole", client.get("showRole"), "mobile", client.get("mobile"), "avatar", ""));
            boolean isClient = consult.get("uid").getAsString().equals(user.get("uid").getAsString());
            return obj("consultId", consult.get("id"), "productTitle", consult.get("productTitle"),
                    "status", consult.get("status"), "remainTime", 0, "isWrite", 1, "isFeedBack", 0, "isEvaluate", 0,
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
            JsonObject client = db.find("users", "uid", consult.get("uid").getAsString());
            JsonArray users = new JsonArray();
            users.add(obj("id", client.get("uid").getAsInt(), "nickname", client.get("nickName"),
                    "name", client.get("nickName"), "sex", client.get("sex"), "showRole", client.get("showRole"),
                    "unReadMsg", 0, "avatar", ""));
            return obj("taskList", tasks(db, cat, null), "userList", users);
        });
        s.on("/api/consult/catalog/detail/normal/v1.json", c -> {
            JsonObject user = c.login();
            return obj("taskList", tasks(db, catalog(db, c), user.get("uid").getAsString()));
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

        s.on("/api/consult/task/phone/detail/normal/v1.json", c -> {
            JsonObject task = ownTask(db, c);
            JsonObject out = task.deepCopy();
            out.addProperty("taskId", task.get("id").getAsInt());
            return out;
        });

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

    static JsonArray consultList(Store db, StubServer.Call c, String mine, String other) {
        JsonObject user = c.login();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject k : db.where("consults", mine, user.get("uid").getAsString())) {
            boolean finished = k.get("status").getAsInt() == 3;
            if (any(c, "status") || "1".equals(c.param("status")) == finished) {
                JsonObject peer = db.find("users", "uid", k.get(other).getAsString());
                out.add(obj("consultId", k.get("id"), "productTitle", k.get("productTitle"),
                        "userName", peer == null ? "" : peer.get("nickName").getAsString(), "avatar", "",
                        "isWrite", 1, "createTime", 0));
            }
        }
        return StubServer.page(c, out);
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
            if (productId.isEmpty() || ("," + u.get("products").getAsString() + ",").contains("," + productId + ",")) {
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

    /** The consultation, if the user is its client or its counselor. */
    static JsonObject member(Store db, JsonObject user, String consultId) {
        JsonObject consult = row(db, "consults", consultId);
        String uid = user.get("uid").getAsString();
        if (!uid.equals(consult.get("uid").getAsString()) && !uid.equals(consult.get("counselorId").getAsString())) {
            throw new StubServer.ApiError(1, "不是你的咨询");
        }
        return consult;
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
