/*
 * The stand-in server's paths for smile scores, answered from the callers' own parsing: posted smile
 * scores (table faces) listed back per user, by month (kit.domain.face.FaceChartInfo) and as today's ranking
 * (kit.domain.FaceNewTopJson.DataEntity); praises (facePraises), share info, weekly reports computed from the
 * stored scores, and the posters list. The levels config (getConfig) is answered in StartupApi; the levels'
 * emoticon and words pictures and the weekly reports' picture are placeholder files in stubs/server/files, served at
 * this server's address.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.drarelor.stubs.server.StubServer.obj;

class FaceApi {

    static void register(StubServer s) {
        final Store db = s.store;
        // the levels' pictures (seed files, stubs/server/files) as the app loads them: full addresses
        for (JsonObject e : db.table("faceEmoticons")) {
            e.addProperty("content", s.baseUrl() + OrderApi.str(e, "content"));
        }
        for (JsonObject w : db.table("faceWords")) {
            w.addProperty("imgUrl", s.baseUrl() + OrderApi.str(w, "imgUrl"));
        }

        s.on("/api/faceSwiping/add/v2.json", c -> {
            String uid = c.login().get("uid").getAsString();
            JsonObject row = obj("uid", Integer.parseInt(uid), "score", c.intParam("score", 0), "desc", c.param("desc"),
                    "sourceData", c.param("sourceData"), "wordsId", c.intParam("wordsId", 0),
                    "emoticonId", c.intParam("emoticonId", 0), "createTime", System.currentTimeMillis());
            db.insert("faces", row);
            return obj("id", row.get("id").getAsInt(), "overRate", overRate(db, row));
        });

        s.on("/api/faceSwiping/list/v1.json", c -> {
            List<JsonObject> rows = newestFirst(db.where("faces", "uid", uidParam(c)));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : rows) {
                out.add(detail(db, r, c.user));
            }
            return StubServer.page(c, out);
        });

        s.on("/api/faceSwiping/listOfMonth/v1.json", c -> {
            long start = Long.parseLong(c.param("startTime").isEmpty() ? "0" : c.param("startTime"));
            long end = c.param("endTime").isEmpty() ? Long.MAX_VALUE : Long.parseLong(c.param("endTime"));
            Map<Integer, JsonObject> days = new LinkedHashMap<Integer, JsonObject>();
            for (JsonObject r : db.where("faces", "uid", uidParam(c))) {
                long t = r.get("createTime").getAsLong();
                if (t < start || t > end) {
                    continue;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(t);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                JsonObject d = days.get(day);
                if (d == null) {
                    d = obj("day", day, "score", 0, "list", new JsonArray());
                    days.put(day, d);
                }
                d.addProperty("score", Math.max(d.get("score").getAsInt(), r.get("score").getAsInt()));
                JsonObject bean = detail(db, r, c.user);
                bean.addProperty("uid", r.get("uid").getAsInt());
                bean.addProperty("dayOfMonth", String.valueOf(day));
                bean.addProperty("emoticonId", r.get("emoticonId").getAsInt());
                bean.addProperty("emotionUrl", OrderApi.str(bean, "emoticon"));
                bean.addProperty("wordsId", r.get("wordsId").getAsInt());
                d.getAsJsonArray("list").add(bean);
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : days.values()) {
                out.add(d);
            }
            return out;
        });

        s.on("/api/faceSwiping/dailyRanking/v1.json", c -> {
            List<JsonObject> today = today(db);
            today.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
            List<JsonObject> ranking = new ArrayList<JsonObject>();
            int sum = 0;
            for (JsonObject r : today) {
                ranking.add(detail(db, r, c.user));
                sum += r.get("score").getAsInt();
            }
            int avg = today.isEmpty() ? 0 : sum / today.size();
            int over = 0;
            for (JsonObject r : today) {
                over += r.get("score").getAsInt() > avg ? 1 : 0;
            }
            // selfInfo is always there (the header binds from it): with no user in it, the caller has no smile today
            JsonObject data = obj("ranking", StubServer.page(c, ranking), "avgScore", avg, "overAvgNum", over,
                    "selfInfo", new JsonObject());
            if (c.user != null) {
                String uid = c.user.get("uid").getAsString();
                for (int i = 0; i < today.size(); i++) {
                    if (OrderApi.str(today.get(i), "uid").equals(uid)) {
                        data.add("selfInfo", ranking.get(i));
                        data.addProperty("selfRanking", i + 1);
                        data.addProperty("overRate", overRate(db, today.get(i)));
                        break;
                    }
                }
            }
            return data;
        });

        s.on("/api/faceSwiping/praise/v1.json", c -> {
            String uid = c.login().get("uid").getAsString();
            JsonObject face = db.find("faces", "id", c.param("faceId"));
            if (face == null) {
                throw new StubServer.ApiError(1, "笑值不存在");
            }
            for (JsonObject p : db.where("facePraises", "faceId", c.param("faceId"))) {
                if (OrderApi.str(p, "uid").equals(uid)) {
                    throw new StubServer.ApiError(1, "已经赞过了");
                }
            }
            db.insert("facePraises", obj("faceId", c.param("faceId"), "uid", uid, "createTime", System.currentTimeMillis()));
            return null;
        });

        s.on("/api/faceSwiping/getShareInfo/v1.json", c -> {
            JsonObject best = null;
            for (JsonObject r : today(db)) {
                if (OrderApi.str(r, "uid").equals(uidParam(c))
                        && (best == null || r.get("score").getAsInt() > best.get("score").getAsInt())) {
                    best = r;
                }
            }
            if (best == null) {
                return obj("id", 0, "score", 0);
            }
            return obj("id", best.get("id").getAsInt(), "content", OrderApi.str(best, "desc"), "score",
                    best.get("score").getAsInt(), "emoticon", level(db, "faceEmoticons", best.get("emoticonId")),
                    "overRate", overRate(db, best));
        });

        s.on("/api/faceSwiping/listWeeklyReport/v1.json", c -> {
            Map<Long, JsonObject> weeks = new LinkedHashMap<Long, JsonObject>();
            for (JsonObject r : newestFirst(db.where("faces", "uid", c.login().get("uid").getAsString()))) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(r.get("createTime").getAsLong());
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
                long week = cal.getTimeInMillis();
                JsonObject w = weeks.get(week);
                if (w == null) {
                    w = obj("id", week / 1000, "time", week, "title", "笑值周报", "max", 0, "sum", 0, "n", 0,
                            "picture", s.baseUrl() + "/files/weekly_report.png");
                    weeks.put(week, w);
                }
                int score = r.get("score").getAsInt();
                w.addProperty("max", Math.max(w.get("max").getAsInt(), score));
                w.addProperty("sum", w.get("sum").getAsInt() + score);
                w.addProperty("n", w.get("n").getAsInt() + 1);
            }
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject w : weeks.values()) {
                int ave = w.remove("sum").getAsInt() / w.remove("n").getAsInt();
                w.addProperty("ave", ave);
                w.addProperty("content", "本周平均笑值" + ave + "，最高" + w.get("max").getAsInt());
                out.add(w);
            }
            return StubServer.page(c, out);
        });

        s.on("/api/faceSwiping/user/all/v1.json", c -> {
            Map<String, JsonObject> posters = new LinkedHashMap<String, JsonObject>();
            for (JsonObject r : newestFirst(db.table("faces"))) {
                String uid = OrderApi.str(r, "uid");
                JsonObject u = ArticlesApi.user(db, uid);
                if (!posters.containsKey(uid)) {
                    posters.put(uid, obj("uid", Integer.parseInt(uid), "nickname", OrderApi.str(u, "nickName"),
                            "avatar", OrderApi.str(u, "avatar"), "showRole", intOf(u, "showRole"), "sex", intOf(u, "sex")));
                }
            }
            return StubServer.page(c, new ArrayList<JsonObject>(posters.values()));
        });

        s.on("/api/faceSwiping/view/sts/v1.json", c -> {
            db.insert("faceViews", obj("type", c.param("type"), "time", System.currentTimeMillis()));
            return null;
        });
    }

    /** The user asked for, or the logged-in one. */
    static String uidParam(StubServer.Call c) {
        return c.param("uid").isEmpty() ? c.login().get("uid").getAsString() : c.param("uid");
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        out.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return out;
    }

    static List<JsonObject> today(Store db) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject r : db.table("faces")) {
            if (r.get("createTime").getAsLong() >= cal.getTimeInMillis()) {
                out.add(r);
            }
        }
        return out;
    }

    /** The share of today's other scores below this one, in whole percent. */
    static String overRate(Store db, JsonObject face) {
        int others = 0;
        int below = 0;
        for (JsonObject r : today(db)) {
            if (r != face) {
                others++;
                below += r.get("score").getAsInt() < face.get("score").getAsInt() ? 1 : 0;
            }
        }
        return String.valueOf(others == 0 ? 100 : below * 100 / others);
    }

    /** An emoticon's or words' content by id. */
    static String level(Store db, String table, Object id) {
        JsonObject row = db.find(table, "id", String.valueOf(id));
        return row == null ? "" : OrderApi.str(row, "content");
    }

    static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** A stored score as FaceDetailInfoNew / the ranking rows read it. */
    static JsonObject detail(Store db, JsonObject r, JsonObject me) {
        String uid = OrderApi.str(r, "uid");
        JsonObject u = ArticlesApi.user(db, uid);
        int praised = 0;
        List<JsonObject> praises = db.where("facePraises", "faceId", OrderApi.str(r, "id"));
        for (JsonObject p : praises) {
            praised |= me != null && OrderApi.str(p, "uid").equals(me.get("uid").getAsString()) ? 1 : 0;
        }
        String words = level(db, "faceWords", r.get("wordsId"));
        return obj("id", r.get("id").getAsInt(), "createTime", r.get("createTime").getAsLong(), "desc",
                OrderApi.str(r, "desc"), "score", r.get("score").getAsInt(), "emoticon",
                level(db, "faceEmoticons", r.get("emoticonId")), "wordsContent", words, "words", words,
                "praiseCount", praises.size(), "isPraise", praised, "showDay", false,
                "user", obj("id", Integer.parseInt(uid), "nickname", OrderApi.str(u, "nickName"), "name",
                        OrderApi.str(u, "nickName"), "avatar", OrderApi.str(u, "avatar"), "showRole",
                        intOf(u, "showRole"), "sex", intOf(u, "sex"), "isFollow", 0, "score", intOf(u, "score")));
    }
}
