/*
 * The stand-in server's paths for the consultation desk's work beside ConsultApi's: a client reminding the counselor
 * (once an hour; table consultReminds), the counselor completing the consultation (its paid order becomes done), the
 * client rating the counselor (evaluations), follow-up records and customer-service records (written by the
 * service staff, not the app: consultFeedbacks, customerServiceRecords), the counselor's catalog edits, the message
 * board between a counselor and each client (messageBoard), and a product counselor's switch for accepting
 * consultations (kept on the account, read by ConsultApi when counselors are offered).
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class DeskApi {

    static final long REMIND_EVERY = 60 * 60 * 1000L;

    static void register(final StubServer s) {
        final Store db = s.store;

        s.on("/api/product/consult/remind/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = ConsultApi.member(db, user, c.param("consultId"));
            String me = user.get("uid").getAsString();
            long wait = remindWait(db, consult.get("id").getAsString(), me);
            if (me.equals(OrderApi.str(consult, "counselorId")) || consult.get("status").getAsInt() != ConsultApi.GOING) {
                throw new StubServer.ApiError(1, "不能提醒");
            }
            if (wait > 0) {
                throw new StubServer.ApiError(4, "已经提醒过了," + (wait / 60000 + 1) + "分钟后可再次提醒");
            }
            db.insert("consultReminds", obj("consultId", consult.get("id").getAsString(), "uid", me,
                    "counselorId", OrderApi.str(consult, "counselorId"), "time", System.currentTimeMillis()));
            return obj("remainTime", REMIND_EVERY);
        });

        s.on("/api/product/consult/completed/v1.json", c -> {
            JsonObject consult = ConsultApi.member(db, c.login(), c.param("consultId"));
            ConsultApi.counselorOnly(c, consult);
            if (consult.get("status").getAsInt() != ConsultApi.GOING) {
                throw new StubServer.ApiError(1, "咨询不能完成");
            }
            consult.addProperty("status", ConsultApi.COMPLETED);
            JsonObject order = db.find("orders", "id", OrderApi.str(consult, "orderId"));
            if (order != null && order.get("status").getAsInt() == ConsultApi.PAID) {
                order.addProperty("status", ConsultApi.DONE);
            }
            return null;
        });

        // the client rates the counselor of a completed consultation, once
        s.on("/api/user/evaluation/add/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = ConsultApi.member(db, user, c.param("refId"));
            if (!OrderApi.str(consult, "uid").equals(user.get("uid").getAsString())
                    || consult.get("status").getAsInt() != ConsultApi.COMPLETED
                    || !c.param("toUid").equals(OrderApi.str(consult, "counselorId"))
                    || db.find("evaluations", "refId", consult.get("id").getAsString()) != null) {
                throw new StubServer.ApiError(1, "不能评价");
            }
            double score;
            try {
                score = Double.parseDouble(c.param("score"));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(1, "评分无效");
            }
            db.insert("evaluations", obj("refType", c.param("refType"), "refId", consult.get("id").getAsString(),
                    "uid", user.get("uid").getAsString(), "toUid", c.param("toUid"), "score", score,
                    "content", c.param("content"), "createTime", System.currentTimeMillis()));
            return null;
        });

        s.on("/api/product/consult/feedback/view/v1.json", c -> {
            JsonObject consult = ConsultApi.member(db, c.login(), c.param("consultId"));
            return StubServer.page(c, FaceApi.newestFirst(db.where("consultFeedbacks", "consultId", consult.get("id").getAsString())));
        });

        s.on("/api/user/customerServiceRecord/list/v1.json", c -> {
            c.login();
            return StubServer.page(c, FaceApi.newestFirst(db.where("customerServiceRecords", "uid", c.param("uid"))));
        });

        // catalogs: [{"id","name","consultId"}], id 0 for a new one
        s.on("/api/consult/catalog/edit/v1.json", c -> {
            JsonElement all;
            try {
                all = JsonParser.parseString(c.param("catalogs"));
            } catch (RuntimeException e) {
                throw new StubServer.ApiError(1, "目录无效");
            }
            for (JsonElement e : all.getAsJsonArray()) {
                JsonObject in = e.getAsJsonObject();
                JsonObject consult = ConsultApi.member(db, c.login(), OrderApi.str(in, "consultId"));
                ConsultApi.counselorOnly(c, consult);
                if (consult.get("status").getAsInt() == ConsultApi.COMPLETED || OrderApi.str(in, "name").trim().isEmpty()) {
                    throw new StubServer.ApiError(1, "不能修改目录");
                }
                JsonObject cat = db.find("consultCatalogs", "id", OrderApi.str(in, "id"));
                if (cat == null || !OrderApi.str(cat, "consultId").equals(consult.get("id").getAsString())) {
                    db.insert("consultCatalogs", obj("consultId", consult.get("id").getAsInt(), "name", OrderApi.str(in, "name")));
                } else {
                    cat.addProperty("name", OrderApi.str(in, "name"));
                }
            }
            return null;
        });

        // a catalog goes with its tasks
        s.on("/api/consult/catalog/delete/v1.json", c -> {
            JsonObject cat = ConsultApi.row(db, "consultCatalogs", c.param("catalogId"));
            ConsultApi.counselorOnly(c, ConsultApi.member(db, c.login(), OrderApi.str(cat, "consultId")));
            db.table("consultTasks").removeAll(db.where("consultTasks", "consultCatalogId", cat.get("id").getAsString()));
            db.table("consultCatalogs").remove(cat);
            return null;
        });

        // the messages between the user and toUid in one consultation, newest first; reading marks those to the user read
        s.on("/api/messageBoard/list/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = ConsultApi.member(db, user, c.param("refId"));
            String me = user.get("uid").getAsString();
            String other = c.param("toUid");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject m : db.where("messageBoard", "refId", consult.get("id").getAsString())) {
                String from = OrderApi.str(m, "fromUid");
                String to = OrderApi.str(m, "toUid");
                if (from.equals(me) && to.equals(other) || from.equals(other) && to.equals(me)) {
                    JsonObject sender = ConsultApi.person(db, from);
                    out.add(0, obj("id", m.get("id"), "fromUid", Integer.parseInt(from), "toUid", Integer.parseInt(to),
                            "content", OrderApi.str(m, "content"), "imgs", OrderApi.str(m, "imgs"),
                            "voiceUrl", OrderApi.str(m, "voice").isEmpty() ? "" : s.baseUrl() + "/" + OrderApi.str(m, "voice"),
                            "voiceLength", m.get("voiceLength").getAsInt(), "createTime", m.get("createTime").getAsLong(),
                            "userName", OrderApi.str(sender, "nickName"), "avatar", OrderApi.str(sender, "avatar")));
                    m.addProperty("hasRead", m.get("hasRead").getAsBoolean() || to.equals(me));
                }
            }
            boolean isClient = !me.equals(OrderApi.str(consult, "counselorId"));
            String mobile = OrderApi.str(ConsultApi.person(db, other), "mobile");
            return obj("isClient", isClient ? 1 : 0, "mobile", isClient || mobile.isEmpty() ? 0 : Long.parseLong(mobile),
                    "list", StubServer.page(c, out));
        });

        // between the counselor and one of the clients only
        s.on("/api/messageBoard/send/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = ConsultApi.member(db, user, c.param("refId"));
            String me = user.get("uid").getAsString();
            String to = c.param("toUid");
            boolean counselor = me.equals(OrderApi.str(consult, "counselorId"));
            if (counselor ? !ConsultApi.isClient(db, consult, to) : !to.equals(OrderApi.str(consult, "counselorId"))) {
                throw new StubServer.ApiError(1, "不能给他留言");
            }
            if (c.param("content").isEmpty() && c.param("imgs").isEmpty() && c.param("voice").isEmpty()) {
                throw new StubServer.ApiError(1, "留言是空的");
            }
            db.insert("messageBoard", obj("refId", consult.get("id").getAsString(), "refType", c.param("refType"),
                    "fromUid", me, "toUid", to, "content", c.param("content"), "imgs", c.param("imgs"),
                    "voice", c.param("voice"), "voiceLength", c.intParam("voiceLength", 0),
                    "createTime", System.currentTimeMillis(), "hasRead", false));
            return null;
        });

        s.on("/api/user/isAcceptConsult/v1.json", c -> {
            JsonObject user = c.login();
            if (FaceApi.intOf(user, "isProductCounselor") != 1) {
                throw new StubServer.ApiError(1, "不是咨询产品的咨询师");
            }
            user.addProperty("isAcceptConsult", "1".equals(c.param("isAcceptConsult")) ? 1 : 0);
            return null;
        });
    }

    /** How long until the user may remind the counselor of the consultation again (0: now). */
    static long remindWait(Store db, String consultId, String uid) {
        long last = 0;
        for (JsonObject r : db.where("consultReminds", "consultId", consultId)) {
            last = OrderApi.str(r, "uid").equals(uid) ? Math.max(last, r.get("time").getAsLong()) : last;
        }
        return Math.max(0, last + REMIND_EVERY - System.currentTimeMillis());
    }
}
