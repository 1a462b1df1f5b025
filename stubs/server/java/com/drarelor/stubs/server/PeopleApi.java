/*
 * The stand-in server's paths about people: psychological workers (users with showRole 2 and above) and a
 * consultant's home, reviews of consultants (table evaluations, which the desk's rating writes), what a user
 * published (articles, questions, answers, tucao subjects, read from the tables the articles paths keep), follow
 * and unfollow (table follows: fromUid follows uid) and the feed of what the people one follows published.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.drarelor.stubs.server.HomeApi.str;
import static com.drarelor.stubs.server.StubServer.obj;

class PeopleApi {

    static void register(StubServer s) {
        final Store db = s.store;

        // ConsultListActivity2: kit.domain.ConsultantJson
        s.on("/api/user/listExpert/v1.json", c -> {
            List<JsonObject> experts = new ArrayList<JsonObject>();
            for (JsonObject u : db.table("users")) {
                if (num(u, "showRole") >= 2) {
                    experts.add(obj("uid", (int) num(u, "uid"), "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                            "bgImg", str(u, "bgImg"), "description", str(u, "description"), "skill", str(u, "skill"),
                            "showRole", (int) num(u, "showRole"), "fansCount", db.where("follows", "uid", str(u, "uid")).size(),
                            "answerCount", db.where("answers", "uid", str(u, "uid")).size(), "praiseCount", praises(db, str(u, "uid"))));
                }
            }
            return StubServer.page(c, experts);
        });

        // ConsultantHomeActivity: kit.domain.ConsultantHomeInfo (level a number, shown as "LV" + level)
        s.on("/api/user/expertInfo/v1.json", c -> {
            JsonObject u = user(db, c.param("uid"));
            String uid = str(u, "uid");
            JsonObject score = evaluations(db, uid);
            return obj("uid", (int) num(u, "uid"), "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                    "bgImg", str(u, "bgImg"), "signature", str(u, "signature"), "description", str(u, "description"),
                    "skill", str(u, "skill"), "showRole", (int) num(u, "showRole"), "level", str(u, "level"),
                    "fansCount", String.valueOf(db.where("follows", "uid", uid).size()),
                    "followCount", String.valueOf(db.where("follows", "fromUid", uid).size()),
                    "isFollow", follows(db, c.user, uid) ? 1 : 0, "answerCount", db.where("answers", "uid", uid).size(),
                    "praiseCount", praises(db, uid), "evaluationAvgScore", score.get("avgScore"),
                    "evaluationRateGood", score.get("rateGood"));
        });

        // ConsultantAssessActivity: kit.domain.consultation.ConsultantAssessInfo of the reviews of uid, newest first
        s.on("/api/user/evaluation/list/v1.json", c -> {
            JsonObject info = evaluations(db, user(db, c.param("uid")).get("uid").getAsString());
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = info.getAsJsonArray("evaluations").size() - 1; i >= 0; i--) {
                JsonObject e = info.getAsJsonArray("evaluations").get(i).getAsJsonObject();
                JsonObject from = db.find("users", "uid", str(e, "uid"));
                rows.add(obj("uid", (int) num(e, "uid"), "content", str(e, "content"), "score", num(e, "score"),
                        "createTime", (long) num(e, "createTime"), "userName", from == null ? "" : str(from, "nickName"),
                        "userAvatar", from == null ? "" : str(from, "avatar"), "showRole", from == null ? 0 : (int) num(from, "showRole")));
            }
            info.add("evaluations", StubServer.page(c, rows));
            return info;
        });

        // User home and "my publications" tabs: kit.domain.NewArticleListItemInfo (createTime in seconds)
        s.on("/api/article/userArticleList/v1.json", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : newestFirst(db.where("articles", "uid", owner(c, "userId")), "createTime")) {
                JsonObject u = db.find("users", "uid", str(a, "uid"));
                out.add(obj("id", (int) num(a, "id"), "title", str(a, "title"), "uid", (int) num(a, "uid"),
                        "nickname", u == null ? "" : str(u, "nickName"), "showRole", u == null ? 0 : (int) num(u, "showRole"),
                        "cover", str(a, "cover"), "view", (int) num(a, "viewCount"), "comment", (int) num(a, "commentCount"),
                        "praiseCount", (int) num(a, "praiseCount"), "createTime", (long) num(a, "createTime") / 1000,
                        "isPraise", voted(db, "articlePraises", "articleId", a, c.user, null) ? 1 : 0));
            }
            return StubServer.page(c, toList(out));
        });

        // kit.domain.question.MyQuestionInfo (create_time in seconds)
        s.on("/api/question/userQuestionList/v1.json", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject q : newestFirst(db.where("questions", "uid", owner(c, "userId")), "createTime")) {
                out.add(obj("id", (int) num(q, "id"), "questionId", (int) num(q, "id"), "title", str(q, "title"),
                        "create_time", (long) num(q, "createTime") / 1000, "isSolve", num(q, "bestAnswerId") != 0 ? 1 : 0,
                        "answerNum", db.where("answers", "questionId", str(q, "id")).size()));
            }
            return StubServer.page(c, toList(out));
        });

        // UserTucaoListPage: my tucao subjects, as kit.domain.tucao.TucaoDetailInfo
        s.on("/api/subject/list/mine/v1.json", c ->
                StubServer.page(c, newestFirst(db.where("subjects", "userId", str(c.login(), "uid")), "createTime")));

        // UserAccountManager.follow / unfollow: follow_who; code 9: followed already, 2: not followed
        s.on("/api/user/doFollow/v1.json", c -> {
            String me = str(c.login(), "uid");
            String uid = str(user(db, c.param("follow_who")), "uid");
            if (me.equals(uid)) {
                throw new StubServer.ApiError(1, "自己不能关注自己哦");
            }
            if (follows(db, c.user, uid)) {
                throw new StubServer.ApiError(9, "该用户您已经关注了");
            }
            db.insert("follows", obj("fromUid", me, "uid", uid, "createTime", System.currentTimeMillis()));
            return null;
        });

        s.on("/api/user/unFollow/v1.json", c -> {
            String me = str(c.login(), "uid");
            for (JsonObject f : db.where("follows", "fromUid", me)) {
                if (str(f, "uid").equals(c.param("follow_who"))) {
                    db.table("follows").remove(f);
                    return null;
                }
            }
            throw new StubServer.ApiError(2, "该用户您没有关注");
        });

        // FriendsDynamicActivity: kit.domain.FrendNewsInfo, what those I follow published (1 article, 2 question,
        // 3 audio lesson, as Navigator.openAudioDetails opens it, 4 smile), newest first; createTime in milliseconds
        s.on("/api/ur/list/v1.json", c -> {
            String me = str(c.login(), "uid");
            List<JsonObject> news = new ArrayList<JsonObject>();
            for (JsonObject f : db.where("follows", "fromUid", me)) {
                JsonObject u = db.find("users", "uid", str(f, "uid"));
                JsonObject who = obj("uid", (int) num(u, "uid"), "nickname", str(u, "nickName"), "avatar", str(u, "avatar"),
                        "show_role", (int) num(u, "showRole"));
                for (JsonObject a : db.where("articles", "uid", str(f, "uid"))) {
                    news.add(obj("type", 1, "id", (int) num(a, "id"), "title", str(a, "title"), "content", str(a, "content"),
                            "cover", str(a, "cover"), "createTime", (long) num(a, "createTime"), "user", who));
                }
                for (JsonObject q : db.where("questions", "uid", str(f, "uid"))) {
                    news.add(obj("type", 2, "id", (int) num(q, "id"), "title", str(q, "title"), "content", str(q, "content"),
                            "createTime", (long) num(q, "createTime"), "user", who));
                }
                for (JsonObject v : db.where("lessonVoices", "uid", str(f, "uid"))) {
                    news.add(obj("type", 3, "id", (int) num(v, "id"), "title", str(v, "title"), "mediaUrl", str(v, "url"),
                            "cover", str(v, "coverUrl"), "length", (long) num(v, "length"),
                            "createTime", (long) num(v, "publishTime"), "user", who));
                }
                for (JsonObject face : db.where("faces", "uid", str(f, "uid"))) {
                    news.add(obj("type", 4, "id", (int) num(face, "id"), "content", str(face, "desc"),
                            "createTime", (long) num(face, "createTime"), "user", who));
                }
            }
            return StubServer.page(c, newestFirst(news, "createTime"));
        });
    }

    /**
     * The answers of uid, newest first, as both callers read them (answered flat, CoreApi): the data as
     * kit.domain.UserHomeAnswerInfo (the homes' answers tab; createTime in seconds; isPraise: the viewer supported
     * it), the top-level "list" as kit.domain.MyAnswerJson (UserAnswerActivity: the question and the answer).
     */
    static StubServer.Handler answersByUid(final Store db) {
        return c -> {
            JsonArray out = new JsonArray();
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject a : newestFirst(db.where("answers", "uid", owner(c, "uid")), "createTime")) {
                JsonObject q = db.find("questions", "id", str(a, "questionId"));
                out.add(obj("answerId", (int) num(a, "id"), "questionId", (int) num(a, "questionId"),
                        "questionTitle", q == null ? "" : str(q, "title"), "answerContent", str(a, "content"),
                        "praiseCount", (int) num(a, "supportCount"), "createTime", (long) num(a, "createTime"),
                        "isPraise", voted(db, "answerVotes", "answerId", a, c.user, "1") ? 1 : 0));
                JsonArray answer = new JsonArray();
                answer.add(obj("id", str(a, "id"), "content", str(a, "content"), "question_id", str(a, "questionId"),
                        "uid", str(a, "uid"), "support", String.valueOf((int) num(a, "supportCount"))));
                mine.add(obj("question", obj("id", str(a, "questionId"), "title", q == null ? "" : str(q, "title"),
                        "create_time", String.valueOf((long) num(q, "createTime") / 1000)), "answer", answer));
            }
            return obj("data", StubServer.page(c, toList(out)), "list", StubServer.page(c, mine));
        };
    }

    /** Whether viewer (may be null) follows uid. */
    static boolean follows(Store db, JsonObject viewer, String uid) {
        if (viewer != null) {
            for (JsonObject f : db.where("follows", "fromUid", str(viewer, "uid"))) {
                if (str(f, "uid").equals(uid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The average score, the share of good ones (4 and up) and the reviews of uid, oldest first. */
    static JsonObject evaluations(Store db, String uid) {
        List<JsonObject> rows = db.where("evaluations", "toUid", uid);
        double sum = 0;
        int good = 0;
        JsonArray list = new JsonArray();
        for (JsonObject e : rows) {
            sum += num(e, "score");
            good += num(e, "score") >= 4 ? 1 : 0;
            list.add(e);
        }
        return obj("avgScore", rows.isEmpty() ? 0 : sum / rows.size(), "total", rows.size(),
                "rateGood", Math.round(100.0 * good / Math.max(1, rows.size())) + "%", "evaluations", list);
    }

    /** Praise a user's content got: the praises of their articles and the support of their answers. */
    static int praises(Store db, String uid) {
        int n = 0;
        for (JsonObject a : db.where("articles", "uid", uid)) {
            n += num(a, "praiseCount");
        }
        for (JsonObject a : db.where("answers", "uid", uid)) {
            n += num(a, "supportCount");
        }
        return n;
    }

    /** Whether me voted on row in table (by field), of the type given unless null. */
    static boolean voted(Store db, String table, String field, JsonObject row, JsonObject me, String type) {
        if (me != null) {
            for (JsonObject v : db.where(table, field, str(row, "id"))) {
                if (str(v, "uid").equals(str(me, "uid")) && (type == null || type.equals(str(v, "type")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user a list is about: the parameter, or the logged-in user. */
    static String owner(StubServer.Call c, String param) {
        return c.param(param).isEmpty() ? str(c.login(), "uid") : c.param(param);
    }

    static JsonObject user(Store db, String uid) {
        JsonObject u = db.find("users", "uid", uid);
        if (u == null) {
            throw new StubServer.ApiError(1, "用户不存在");
        }
        return u;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<JsonObject>(rows);
        out.sort(Comparator.comparingDouble((JsonObject r) -> -num(r, field)).thenComparingDouble(r -> -num(r, "id")));
        return out;
    }

    static List<JsonObject> toList(JsonArray rows) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (int i = 0; i < rows.size(); i++) {
            out.add(rows.get(i).getAsJsonObject());
        }
        return out;
    }

    static double num(JsonObject o, String field) {
        try {
            return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
