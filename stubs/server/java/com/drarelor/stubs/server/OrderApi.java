/*
 * The stand-in server's orders beside the consultation ones (ConsultApi: create/consult, preparePay, cancel, list,
 * detail, client status), in the same "orders" table and shape: a lesson (type 5), an album (6), a test's detailed
 * report (3) and a report reading by a staff member (2). Something that costs nothing (a free lesson, a promo code
 * worth the lesson's whole price) is done (7) at once; anything else waits for payment (1). An order becomes paid (3) only when the
 * payment service stand-in answers that its prepared payment was paid (paidByService), which a test alone calls:
 * what the client reports never makes an order paid. An experience code (table experienceCodes, empty in the seed: a
 * counselor's code for one product, used once) makes a consultation order cost nothing, so it is done at once and its consultation
 * starts, as paying would; it is no payment (no payTime, no income). Besides: a counselor's received orders
 * (staffOrder), the client's information for a report reading, and the counselor's voice reading that completes it.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class OrderApi {

    static final int READING = 2, REPORT = 3, VOICE = 5, ALBUM = 6;
    /** How long an order waits for its payment after it was made, in milliseconds. */
    static final long PAY_WINDOW = 30 * 60 * 1000;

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
                // the code's price is taken off the lesson's (AudioDetailsActivity2.onActivityResult)
                price = Math.max(0, BigDecimal.valueOf(price).subtract(code.get("price").getAsBigDecimal()).doubleValue());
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

        s.on("/api/order/use/experienceCode/v1.json", c -> {
            JsonObject order = ConsultApi.ownOrder(db, c);
            JsonObject code = order.get("status").getAsInt() == ConsultApi.UNPAID
                    ? freeCode(db, order, c.param("experienceCode").trim()) : null;
            if (code == null) {
                throw new StubServer.ApiError(1, "体验码无效");
            }
            code.addProperty("orderId", order.get("id").getAsInt());
            order.addProperty("experienceCode", str(code, "code"));
            order.addProperty("status", ConsultApi.DONE);
            started(db, order);
            return null;
        });

        // the orders a counselor received; status as the order list's
        s.on("/api/order/list/staffOrder/v1.json", c -> StubServer.page(c, orders(db, c, "counselorId", c.login())));

        s.on("/api/order/testing/writeReadingInfo/v1.json", c -> {
            JsonObject order = ConsultApi.ownOrder(db, c);
            if (order.get("type").getAsInt() != READING) {
                throw new StubServer.ApiError(1, "订单不存在");
            }
            for (String field : new String[]{"desc1", "desc2", "desc3", "phone"}) {
                order.addProperty(field, c.param(field));
            }
            return null;
        });

        // the counselor's voice reading of a paid report-reading order, which completes it
        s.on("/api/testing/addVoice/v1.json", c -> {
            JsonObject order = ConsultApi.row(db, "orders", c.param("orderId"));
            if (!str(order, "counselorId").equals(c.login().get("uid").getAsString()) || order.get("type").getAsInt() != READING
                    || order.get("status").getAsInt() != ConsultApi.PAID || c.param("voiceUrl").isEmpty()) {
                throw new StubServer.ApiError(1, "不能解读这个订单");
            }
            order.addProperty("voiceUrl", c.param("voiceUrl"));
            order.addProperty("voiceLength", c.intParam("voiceLength", 0));
            order.addProperty("status", ConsultApi.DONE);
            return null;
        });
    }

    /** An unused experience code of the order's counselor for its product (the given one, or any when null). */
    static JsonObject freeCode(Store db, JsonObject order, String code) {
        for (JsonObject k : db.where("experienceCodes", "counselorId", str(order, "counselorId"))) {
            if (!k.has("orderId") && str(k, "productId").equals(str(order, "productId"))
                    && (code == null || str(k, "code").equalsIgnoreCase(code))) {
                return k;
            }
        }
        return null;
    }

    /** A consultation order now usable: its consultation, waiting for it, starts. */
    static void started(Store db, JsonObject order) {
        JsonObject consult = order.get("type").getAsInt() == 4 ? db.find("consults", "id", str(order, "goodsId")) : null;
        if (consult != null && consult.get("status").getAsInt() == ConsultApi.WAITING) {
            consult.addProperty("status", ConsultApi.GOING);
        }
    }

    /** The orders whose field is the user, newest first, by status: 0 all, 1 waiting for payment, 2 paid, 3 done. */
    static List<JsonObject> orders(Store db, StubServer.Call c, String field, JsonObject user) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : db.where("orders", field, user.get("uid").getAsString())) {
            int st = o.get("status").getAsInt();
            String want = c.param("status");
            if ("1".equals(want) ? st == 1 || st == 2 || st == 4 : "2".equals(want) ? st == ConsultApi.PAID
                    : "3".equals(want) ? st == ConsultApi.DONE : true) {
                out.add(0, view(StubServer.get(), db, o, user));
            }
        }
        return out;
    }

    /**
     * An order as its viewer reads it (OrderDetailInfo, ConsultantOrderInfo): the other side (the counselor to the
     * buyer, the buyer to the counselor; sex as InfoUtils.getSexText reads it, no text for 保密), whether a
     * consultation's information form was sent, the time left to pay an unpaid order (remainTime), the reading's voice.
     */
    static JsonObject view(StubServer s, Store db, JsonObject order, JsonObject viewer) {
        JsonObject out = order.deepCopy();
        boolean buyer = str(order, "uid").equals(viewer.get("uid").getAsString());
        JsonObject other = db.find("users", "uid", buyer ? str(order, "counselorId") : str(order, "uid"));
        if (other != null) {
            out.addProperty("userName", str(other, "nickName"));
            out.addProperty("userAvatar", str(other, "avatar"));
            out.addProperty("showRole", FaceApi.intOf(other, "showRole"));
            out.addProperty("uid", other.get("uid").getAsInt());
            out.addProperty("sex", "0".equals(str(other, "sex")) ? "男" : "1".equals(str(other, "sex")) ? "女" : "");
        }
        JsonObject consult = order.get("type").getAsInt() == 4 ? db.find("consults", "id", str(order, "goodsId")) : null;
        out.addProperty("isWrite", consult == null ? 0 : ConsultApi.written(db, consult));
        out.addProperty("customerServiceName", consult == null ? "" : HomeApi.CUSTOM_SERVICE_NAME);
        int st = order.get("status").getAsInt();
        out.addProperty("remainTime", st == 1 || st == 2 || st == 4
                ? Math.max(0, order.get("createTime").getAsLong() + PAY_WINDOW - System.currentTimeMillis()) : 0);
        JsonObject test = order.get("type").getAsInt() == READING ? db.find("tests", "id", str(order, "goodsId")) : null;
        out.addProperty("label", test == null ? "" : str(test, "label"));
        if (order.has("voiceUrl")) {
            out.addProperty("voiceUrl", s.baseUrl() + "/" + str(order, "voiceUrl"));
        }
        return out;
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
            started(db, order);
            return true;
        }
    }
}
