/*
 * The stand-in server's notices to a user about what others did to their things, made from the rows the other
 * paths store (answers to a question: type 14; comments on an article: 12; praise of an article: 13; follows: 11),
 * in the shape kit.domain.msg.MsgCommonInfo / MsgNewFans read (isFollow: followed back; create_time as the screens
 * show it; a follow's content names the follower, as the new fans' list shows the content alone). They go to
 * table "notices", which the chat socket delivers (1000002), the unread counts count and the message lists
 * (MessagesApi) list. Nothing is noticed about one's own doings.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;

import static com.drarelor.stubs.server.StubServer.obj;

class Notices implements Store.Listener {

    private final Store db;

    Notices(Store db) {
        this.db = db;
        db.listen(this);
    }

    @Override
    public void inserted(String table, JsonObject row) {
        if ("answers".equals(table)) {
            JsonObject q = db.find("questions", "id", OrderApi.str(row, "questionId"));
            if (q != null) {
                notice(q, row, 14, row, OrderApi.str(q, "title"));
            }
        } else if ("articleComments".equals(table)) {
            JsonObject a = db.find("articles", "id", OrderApi.str(row, "articleId"));
            if (a != null) {
                notice(a, row, 12, row, OrderApi.str(a, "title"));
            }
        } else if ("articlePraises".equals(table)) {
            JsonObject a = db.find("articles", "id", OrderApi.str(row, "articleId"));
            if (a != null) {
                notice(a, row, 13, obj("content", "赞了你的文章"), OrderApi.str(a, "title"));
            }
        } else if ("follows".equals(table)) {
            JsonObject from = db.find("users", "uid", OrderApi.str(row, "fromUid"));
            if (from != null && !OrderApi.str(row, "uid").equals(OrderApi.str(from, "uid"))) {
                boolean followedBack = PeopleApi.follows(db, db.find("users", "uid", OrderApi.str(row, "uid")), OrderApi.str(from, "uid"));
                db.insert("notices", obj("toUid", OrderApi.str(row, "uid"), "type", 11, "uid", OrderApi.str(from, "uid"),
                        "nickname", OrderApi.str(from, "nickName"), "avatar", OrderApi.str(from, "avatar"),
                        "show_role", from.get("showRole"), "content", OrderApi.str(from, "nickName") + " 关注了你",
                        "isFollow", followedBack ? 1 : 0, "hasRead", 0, "create_time", now()));
            }
        }
    }

    /** A notice to the owner of target about row (by row's uid), unless the owner did it. */
    private void notice(JsonObject target, JsonObject row, int type, JsonObject says, String title) {
        String owner = OrderApi.str(target, "uid");
        JsonObject from = db.find("users", "uid", OrderApi.str(row, "uid"));
        if (from == null || owner.isEmpty() || owner.equals(OrderApi.str(from, "uid"))) {
            return;
        }
        JsonObject n = obj("toUid", owner, "type", type, "subtype", 0, "uid", OrderApi.str(from, "uid"),
                "nickname", OrderApi.str(from, "nickName"), "avatar", OrderApi.str(from, "avatar"),
                "show_role", OrderApi.str(from, "showRole"), "title", title, "content", OrderApi.str(says, "content"),
                "hasRead", 0, "create_time", now());
        n.addProperty("artId", OrderApi.str(target, "id"));
        if (type == 14) {
            n.addProperty("answerId", OrderApi.str(row, "id"));
        }
        db.insert("notices", n);
    }

    /** The time as the message screens show create_time, as it is. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
