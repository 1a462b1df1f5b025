/*
 * The stand-in server's paths for chat, search and the home tab, answered from the callers' own parsing:
 * private chat (send, customer service, fetch new messages), the global search (articles, questions, lesson
 * voices and albums, tests, users, consultation products), the follow/fan lists and the home tab's data.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class HomeApi {

    /** Customer service's uid, as the app's chat screen names it. */
    static final String CUSTOM_SERVICE_UID = "3992";

    /** The name customer service goes by on a consultation's order (OrderDetailInfo.customerServiceName). */
    static final String CUSTOM_SERVICE_NAME = "客服";

    static void register(StubServer s) {
        final Store db = s.store;

        s.on("/api/chat/addMsg/v1.json", c -> {
            JsonObject me = c.login();
            if (c.param("toUid").isEmpty() || c.param("content").isEmpty()) {
                throw new StubServer.ApiError(1, "参数错误");
            }
            db.insert("chats", chat(me, c.param("toUid"), c));
            return null;
        });

        s.on("/api/chat/customService/v1.json", c -> {
            JsonObject me = c.login();
            db.insert("chats", chat(me, CUSTOM_SERVICE_UID, c));
            return null;
        });

        // The messages sent to me that I have not fetched yet, as kit.domain.chat.NetPrivateMsgInfo.
        s.on("/api/chat/getdMsgList/v1.json", c -> {
            JsonObject me = c.login();
            JsonArray out = new JsonArray();
            for (JsonObject msg : db.where("chats", "toUid", me.get("uid").getAsString())) {
                if (msg.get("delivered").getAsBoolean()) {
                    continue;
                }
                msg.addProperty("delivered", true);
                JsonObject from = db.find("users", "uid", msg.get("fromUid").getAsString());
                out.add(obj("content", msg.get("content"), "createTime", msg.get("createTime"),
                        "toUid", msg.get("toUid").getAsInt(), "type", msg.get("type"),
                        "fromUser", obj("id", msg.get("fromUid").getAsInt(),
                                "nickname", from == null ? "" : str(from, "nickName"),
                                "avatar", from == null ? "" : str(from, "avatar"),
                                "showRole", from == null ? 0 : from.get("showRole").getAsInt())));
            }
            return out;
        });

        // kit.domain.search.SearchInfo: per asked type, the rows whose title holds the query.
        s.on("/api/search/lesson/v1.json", c -> {
            String query = c.param("query");
            JsonObject info = new JsonObject();
            for (String type : c.param("type").split(",")) {
                String[] spec = SEARCH.get(type.trim());
                if (spec == null) {
                    continue;
                }
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject row : db.table(spec[1])) {
                    if (!query.isEmpty() && str(row, spec[2]).contains(query)) {
                        String content = str(row, row.has("content") ? "content" : "desc").replaceAll("<[^>]*>", "");
                        found.add(obj("id", "11".equals(type.trim()) ? row.get("uid").getAsInt() : row.get("id"), "title", str(row, spec[2]),
                                "content", content, "picture", str(row, spec[3]),
                                "showRole", row.has("showRole") ? row.get("showRole").getAsInt() : 0,
                                "type", Integer.parseInt(type.trim()), "playCount", row.get("playCount")));
                    }
                }
                info.add(spec[0], StubServer.page(c, found));
                if (spec.length > 4) {
                    info.addProperty(spec[4], found.size());
                }
            }
            return info;
        });

        // part.pagelevle1.NewHomeTucaoBean: the newest tucao subject with its comments, and the newest questions.
        s.on("/api/home/data/v2.json", c -> {
            JsonObject latest = null;
            for (JsonObject subject : db.table("subjects")) {
                if (latest == null || subject.get("id").getAsInt() > latest.get("id").getAsInt()) {
                    latest = subject;
                }
            }
            if (latest == null) {
                return null;
            }
            JsonArray comments = new JsonArray();
            for (JsonObject comment : db.where("subjectComments", "subjectId", str(latest, "id"))) {
                comments.add(obj("content", str(comment, "content"), "nickname", str(comment, "nickname")));
            }
            List<JsonObject> questions = new ArrayList<JsonObject>(db.table("questions"));
            java.util.Collections.reverse(questions);
            JsonArray newest = new JsonArray();
            for (int i = 0; i < questions.size() && i < 10; i++) {
                JsonObject q = questions.get(i);
                newest.add(obj("id", q.get("id").getAsInt(), "title", str(q, "title"),
                        "answerNum", db.where("answers", "questionId", str(q, "id")).size()));
            }
            return obj("Subject", obj("latestSubjectId", latest.get("id").getAsInt(), "latestSubjectName",
                    str(latest, "name"), "subject", latest, "comment", comments), "Question", newest);
        });
    }

    /**
     * kit.domain.FriendsFollowsJson: categoryId 0 lists whom uid follows, 1 who follows uid; isFollow: the viewer
     * follows that person. Answered flat (CoreApi): FriendsListFragment reads the top-level "dataList".
     */
    static StubServer.Handler followList(final Store db) {
        return c -> {
            String uid = c.param("uid").isEmpty() ? c.login().get("uid").getAsString() : c.param("uid");
            boolean fans = "1".equals(c.param("categoryId"));
            List<JsonObject> people = new ArrayList<JsonObject>();
            for (JsonObject f : db.where("follows", fans ? "uid" : "fromUid", uid)) {
                JsonObject u = db.find("users", "uid", f.get(fans ? "fromUid" : "uid").getAsString());
                if (u != null) {
                    people.add(obj("uid", u.get("uid").getAsInt(), "nickname", str(u, "nickName"),
                            "avatar", str(u, "avatar"), "signature", str(u, "signature"),
                            "showRole", u.get("showRole").getAsInt(),
                            "isFollow", PeopleApi.follows(db, c.user, str(u, "uid")) ? 1 : 0));
                }
            }
            return obj("dataList", StubServer.page(c, people), "total", people.size());
        };
    }

    /**
     * Search types of the app (query "type") to: SearchInfo list, store table, title field, picture field and
     * SearchInfo count field. The content is the row's "content", or its "desc" (lessons, products) as text; albums
     * also carry their playCount. A user's id is their uid, which the result opens their home with.
     */
    static final java.util.Map<String, String[]> SEARCH = new java.util.HashMap<String, String[]>();

    static {
        SEARCH.put("1", new String[]{"articles", "articles", "title", "cover", "articleSize"});
        SEARCH.put("3", new String[]{"questions", "questions", "title", "picture", "questionSize"});
        SEARCH.put("5", new String[]{"voices", "lessonVoices", "title", "coverUrl", "audioSize"});
        SEARCH.put("10", new String[]{"testingTables", "tests", "title", "picture", "testSize"});
        SEARCH.put("11", new String[]{"users", "users", "nickName", "avatar", "userSize"});
        SEARCH.put("12", new String[]{"albums", "lessonAlbums", "name", "coverUrl"});
        SEARCH.put("13", new String[]{"products", "consultProducts", "title", "cover"});
    }

    static JsonObject chat(JsonObject me, String toUid, StubServer.Call c) {
        return obj("fromUid", me.get("uid").getAsString(), "toUid", toUid, "content", c.param("content"),
                "type", c.intParam("type", 1), "createTime", System.currentTimeMillis(), "delivered", false);
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
