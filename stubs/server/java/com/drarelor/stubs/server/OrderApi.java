/*
 * The stand-in server's orders beside the consultation ones (ConsultApi: create/consult, preparePay, cancel, list,
 * detail, client status), in the same "orders" table and shape: a lesson (type 5), an album (6), a test's detailed
 * report (3) and a report reading by a staff member (2). Something that costs nothing (a free lesson, a promo code
 * worth 0) is done (7) at once; anything else waits for payment (1). An order becomes paid (3) only when the
 * payment service stand-in answers that its prepared payment was paid (paidByService), which a test alone calls:
 * what the client reports never makes an order paid.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.drarelor.stubs.server.StubServer.obj;

class OrderApi {

    static final int READING = 2, REPORT = 3, VOICE = 5, ALBUM = 6;

    static void register(StubServer s) {
        final Store db = s.store;

        s.on("/api/order/voice/create/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject voice = row(db, "lessonVoices", c.param("voiceId"), "课程不存在");
            double price = voice.get("price").getAsDouble();
            if (!c.param("promoCode").isEmpty()) {
                JsonObject code = db.find("promoCodes", "promoCode", c.param("promoCode").trim());
                if (code == null) {
                    throw new StubServer.ApiError(1, "优惠码无效");
                }
                price = Math.min(price, code.get("price").getAsDouble());
            }
            return order(db, user, VOICE, voice.get("id").getAsInt(), voice.get("title").getAsString(),
                    str(voice, "coverUrl"), price, str(author(db, voice), "nickName"));
        });

        s.on("/api/order/album/create/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject album = row(db, "lessonAlbums", c.param("albumId"), "专辑不存在");
            double price = album.get("price").getAsDouble();
            double discount = album.has("discountPrice") ? album.get("discountPrice").getAsDouble() : 0;
            return order(db, user, ALBUM, album.get("id").getAsInt(), album.get("name").getAsString(),
                    str(album, "coverUrl"), discount > 0 && discount < price ? discount : price,
                    str(author(db, album), "nickName"));
        });

        s.on("/api/order/testing/create/detailReport/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject test = row(db, "tests", c.param("testId"), "测评不存在");
            return order(db, user, REPORT, test.get("id").getAsInt(), test.get("title").getAsString() + "详细报告",
                    str(test, "picture"), test.get("reportPrice").getAsDouble(), "");
        });

        s.on("/api/order/testing/create/reportReading/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject test = row(db, "tests", c.param("testId"), "测评不存在");
            JsonObject staff = db.find("users", "uid", c.param("staffId"));
            if (staff == null || staff.get("showRole").getAsInt() < 2) {
                throw new StubServer.ApiError(1, "咨询师不存在");
            }
            JsonObject order = order(db, user, READING, test.get("id").getAsInt(), test.get("title").getAsString() + "报告解读",
                    str(test, "picture"), test.get("readingPrice").getAsDouble(), staff.get("nickName").getAsString());
            order.add("counselorId", staff.get("uid"));
            return order;
        });
    }

    static JsonObject row(Store db, String table, String id, String missing) {
        JsonObject r = db.find(table, "id", id);
        if (r == null) {
            throw new StubServer.ApiError(1, missing);
        }
        return r;
    }

    static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static JsonObject author(Store db, JsonObject r) {
        JsonObject u = db.find("users", "uid", str(r, "uid"));
        return u != null ? u : obj("nickName", "");
    }

    /** A new order of the logged-in user; nothing to pay makes it done at once. */
    static JsonObject order(Store db, JsonObject user, int type, int goodsId, String goodsName, String cover,
                            double price, String userName) {
        JsonObject order = db.insert("orders", obj("uid", user.get("uid").getAsString(), "type", type,
                "goodsId", goodsId, "goodsName", goodsName, "goodsCover", cover,
                "fee", BigDecimal.valueOf(price).stripTrailingZeros().toPlainString(), "userName", userName,
                "status", price <= 0 ? ConsultApi.DONE : ConsultApi.UNPAID, "createTime", System.currentTimeMillis()));
        order.addProperty("transId", "T" + (100000 + order.get("id").getAsInt()));
        return order;
    }

    /**
     * The payment service's answer that the payment prepared for an order (preparePay) was paid: the order, if it
     * still waits for payment, becomes paid. Only a test calls this; false when there is nothing to pay.
     */
    static boolean paidByService(Store db, int orderId) {
        synchronized (db) {
            JsonObject order = db.find("orders", "id", String.valueOf(orderId));
            JsonObject payment = db.find("payments", "orderId", String.valueOf(orderId));
            if (order == null || payment == null || order.get("status").getAsInt() != ConsultApi.UNPAID) {
                return false;
            }
            payment.addProperty("paid", true);
            order.addProperty("status", ConsultApi.PAID);
            order.addProperty("payTime", System.currentTimeMillis());
            return true;
        }
    }
}
