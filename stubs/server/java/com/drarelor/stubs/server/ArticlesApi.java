/*
 * The stand-in server's paths for articles, questions and tucao subjects, answered from the callers' own parsing:
 * articles (categories, lists, write, detail, comments, praise, favourites), reports of any content,
 * questions (categories, lists, ask, add to, detail, answers, replies in an answer's thread, support/oppose,
 * best answer) and tucao subjects (lists, detail, comments with their lastTime cursor, comment praise, publish).
 * Times are kept in milliseconds and sent in the unit each caller reads. Pictures are answered as the app loads
 * them, at this server's address: the seed subjects' pictures (placeholder files in stubs/server/files) and an
 * article's cover (the key of its upload).
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

/**
 * Handlers read named parameters from the call and either return the answer body, with null for an
 * empty one, or throw StubServer.ApiError with a numeric code the app reads; counters such as
 * viewCount and praiseCount are changed with addProperty on the rows the Store hands back.
 */
class ArticlesApi {

    static void register(StubServer s) {
        final Store db = s.store;
        // the seed subjects' pictures (stubs/server/files) as the app loads them: full addresses
        for (JsonObject subject : db.table("subjects")) {
            // Runs once, at registration, so only subjects already in the table get the server
            // address in front; a subject from publishSubject keeps the imgUrl it was sent, and a
            // second register call would prefix the seed ones again.
            subject.addProperty("imgUrl", s.baseUrl() + str(subject, "imgUrl"));
        }

        // ---- articles ----
        s.on("/api/article/getCategory/v1.json", c -> rows(db.table("articleCategories")));

        // Checks run in order: login, then title, category and content, so only the first missing
        // one is reported; a value of only spaces counts as missing, because need trims it.
        s.on("/api/article/add/v1.json", c -> {
            JsonObject me = c.login();
            need(c, "title", "标题不能为空");
            need(c, "category", "请选择类别");
            need(c, "content", "内容不能为空");
            // The cover is the first imgList entry's src with the server address in front, or
            // empty without pictures; createTime is stored in milliseconds and the answer is only
            // the new id, as a string.
            JsonObject a = db.insert("articles", obj("uid", uid(me), "title", c.param("title"),
                    "content", c.param("content"), "category", c.param("category"), "cover", cover(s, firstImage(c)),
                    "createTime", System.currentTimeMillis(), "viewCount", 0, "commentCount", 0, "praiseCount", 0));
            return new JsonPrimitive(a.get("id").getAsString());
        });

        // categoryId -1: hot, 0: latest, otherwise that category's latest.
        s.on("/api/article/getArticleList/v1.json", c -> {
            String category = c.param("categoryId");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : db.table("articles")) {
                // An empty categoryId, 0 and -1 all take every article; any other value must equal
                // the stored category exactly as text.
                if ("-1".equals(category) || "0".equals(category) || category.isEmpty() || category.equals(str(a, "category"))) {
                    list.add(a);
                }
            }
            // Hot sorts by praiseCount, then by viewCount on a tie, both highest first; every
            // other choice sorts by createTime, newest first. Example: praise 3 with view 20 comes
            // before praise 3 with view 10.
            list.sort("-1".equals(category) ? byDesc("praiseCount", "viewCount") : byDesc("createTime"));
            JsonArray out = new JsonArray();
            // c.user may be null for a caller who is not logged in; praised then gives 0 for
            // isPraise.
            JsonObject me = c.user;
            for (JsonElement e : StubServer.page(c, list)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject u = user(db, str(a, "uid"));
                // Rows are built only for the page StubServer.page picks; createTime is cut to
                // seconds, and a missing author gives an empty nickname and showRole 0 through
                // user().
                out.add(obj("id", a.get("id").getAsInt(), "title", str(a, "title"), "nickname", str(u, "nickName"),
                        "uid", a.get("uid").getAsInt(), "showRole", intOf(u, "showRole"), "comment", intOf(a, "commentCount"),
                        "view", intOf(a, "viewCount"), "cover", str(a, "cover"), "praiseCount", intOf(a, "praiseCount"),
                        "createTime", a.get("createTime").getAsLong() / 1000, "isPraise", praised(db, "articlePraises", "articleId", a, me)));
            }
            return out;
        });

        s.on("/api/article/detail/v1.json", c -> {
            JsonObject a = found(db, "articles", c.param("id"));
            // The view is counted before the answer is built, so the returned viewCount already
            // includes it: a stored 4 is saved and sent as 5.
            a.addProperty("viewCount", intOf(a, "viewCount") + 1);
            JsonObject category = db.find("articleCategories", "id", str(a, "category"));
            // description repeats content, imgList is always empty, and category becomes the
            // category's title, or empty when that category row is gone.
            return obj("id", a.get("id").getAsInt(), "title", str(a, "title"), "content", str(a, "content"),
                    "description", str(a, "content"), "cover", str(a, "cover"),
                    "category", category == null ? "" : str(category, "title"), "viewCount", intOf(a, "viewCount"),
                    "commentCount", intOf(a, "commentCount"), "praiseCount", intOf(a, "praiseCount"),
                    "praised", praised(db, "articlePraises", "articleId", a, c.user),
                    "favorited", praised(db, "articleFavorites", "articleId", a, c.user),
                    "createTime", a.get("createTime").getAsLong() / 1000, "imgList", new JsonArray(),
                    "user", person(db, str(a, "uid")));
        });

        // Newest first; createTime in seconds, as kit.domain.NewArticleCommentInfo holds it in an int.
        s.on("/api/article/getArticleCommentList/v1.json", c -> {
            // Called only for its check: a missing article answers code 6 instead of an empty
            // list.
            found(db, "articles", c.param("articleId"));
            List<JsonObject> list = db.where("articleComments", "articleId", c.param("articleId"));
            // Ordered by id alone, highest first; the stored createTime is whole seconds.
            list.sort(byDesc("id"));
            return StubServer.page(c, list);
        });

        s.on("/api/article/sendArticleComment/v1.json", c -> {
            JsonObject me = c.login();
            // The order fixes which error is reported: not logged in first, then a missing article
            // (code 6), then empty content.
            JsonObject a = found(db, "articles", c.param("articleId"));
            need(c, "content", "评论不能为空");
            // The count rises before the row is inserted; the row copies the author's nickName,
            // avatar and showRole as they are now, so later profile changes do not show in old
            // comments.
            a.addProperty("commentCount", intOf(a, "commentCount") + 1);
            return db.insert("articleComments", obj("articleId", a.get("id").getAsInt(), "uid", me.get("uid").getAsInt(),
                    "nickName", str(me, "nickName"), "avatar", str(me, "avatar"), "showRole", intOf(me, "showRole"),
                    "content", c.param("content"), "toUid", c.param("toUid"),
                    "createTime", (int) (System.currentTimeMillis() / 1000)));
        });

        s.on("/api/article/praise/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject a = found(db, "articles", c.param("articleId"));
            // One praise per user and article: a repeat throws code 1 and leaves praiseCount
            // alone; otherwise the new count is answered, e.g. 2 becomes 3.
            if (praised(db, "articlePraises", "articleId", a, me) == 1) {
                throw new StubServer.ApiError(1, "已经赞过了");
            }
            db.insert("articlePraises", obj("articleId", str(a, "id"), "uid", uid(me)));
            a.addProperty("praiseCount", intOf(a, "praiseCount") + 1);
            return obj("praiseCount", intOf(a, "praiseCount"));
        });

        // SharePopup's favourite (newsId): both answer nothing, which the app takes as done.
        s.on("/api/article/addFavorite/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject a = found(db, "articles", c.param("newsId"));
            // Adding twice keeps a single row, so a repeat is answered the same as the first.
            if (praised(db, "articleFavorites", "articleId", a, me) == 0) {
                db.insert("articleFavorites", obj("articleId", str(a, "id"), "uid", uid(me)));
            }
            return null;
        });

        s.on("/api/article/delFavorite/v1.json", c -> {
            JsonObject me = c.login();
            // No check that the article exists; a newsId with no favourite removes nothing and
            // still succeeds. Ids are compared as text, as addFavorite stores articleId.
            db.table("articleFavorites").removeIf(f -> uid(me).equals(str(f, "uid")) && c.param("newsId").equals(str(f, "articleId")));
            return null;
        });

        // The user's favourite articles, last added first (kit.domain.ArticleEnshrineJson).
        s.on("/api/article/favorite/list/v1.json", c -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject f : db.where("articleFavorites", "uid", uid(c.login()))) {
                JsonObject a = db.find("articles", "id", str(f, "articleId"));
                if (a != null) {
                    JsonObject category = db.find("articleCategories", "id", str(a, "category"));
                    // Each entry goes to the front, reversing the order db.where gives; favourites
                    // whose article is gone are skipped before paging, so pages hold only existing
                    // articles.
                    list.add(0, obj("id", a.get("id").getAsInt(), "title", str(a, "title"), "cover", str(a, "cover"),
                            "category", category == null ? "" : str(category, "title"), "viewCount", intOf(a, "viewCount"),
                            "commentCount", intOf(a, "commentCount"), "praiseCount", intOf(a, "praiseCount"),
                            "praised", praised(db, "articlePraises", "articleId", a, c.user),
                            "createTime", a.get("createTime").getAsLong() / 1000, "user", person(db, str(a, "uid"))));
                }
            }
            return StubServer.page(c, list);
        });

        // A report from SharePopup (content: the reason picked, type: its code of the reported kind, reportId: the
        // content reported) is kept for the staff.
        s.on("/api/common/report/v1.json", c -> {
            JsonObject me = c.login();
            // Stored without checking type or reportId; createTime is in milliseconds.
            db.insert("reports", obj("uid", uid(me), "type", c.param("type"), "reportId", c.param("reportId"),
                    "subId", c.param("subId"), "content", c.param("content"), "createTime", System.currentTimeMillis()));
            return null;
        });

        // ---- questions ----
        s.on("/api/question/questionCategory/v1.json", c -> rows(db.table("questionCategories")));

        s.on("/api/question/add/v1.json", c -> {
            JsonObject me = c.login();
            // title and category are required but content is not, so a question may have only a
            // title.
            need(c, "title", "标题不能为空");
            need(c, "category", "请选择分类");
            // imgList is kept as the app's {src,pos} entries, picture is the first src, and
            // bestAnswerId 0 means no best answer yet, which the list's type 2 and
            // setQuestionBestAnswer both test.
            JsonObject q = db.insert("questions", obj("uid", uid(me), "title", c.param("title"),
                    "content", c.param("content"), "category", c.param("category"), "imgList", images(c),
                    "picture", firstImage(c), "createTime", System.currentTimeMillis(), "bestAnswerId", 0));
            return new JsonPrimitive(q.get("id").getAsString());
        });

        s.on("/api/question/append/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject q = found(db, "questions", c.param("questionId"));
            // Only the asker may append, and this is checked before the content.
            if (!uid(me).equals(str(q, "uid"))) {
                throw new StubServer.ApiError(1, "只能补充自己的问题");
            }
            need(c, "content", "内容不能为空");
            // Additions are joined with a line-break tag: content a, then b, becomes a<br/>b; the
            // list strips the tag again for its summary.
            q.addProperty("content", str(q, "content") + "<br/>" + c.param("content"));
            return null;
        });

        // type 0: latest, -1: most answered, 2: recommended (those with a best answer); categoryId 0 or -1: all.
        s.on("/api/question/questionList/v2.json", c -> {
            String category = c.param("categoryId");
            String type = c.param("type");
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject q : db.table("questions")) {
                boolean inCategory = category.isEmpty() || "0".equals(category) || "-1".equals(category)
                        || category.equals(str(q, "category"));
                // An empty categoryId, 0 and -1 take all questions; type 2 keeps only those whose
                // bestAnswerId is not 0.
                if (inCategory && (!"2".equals(type) || intOf(q, "bestAnswerId") != 0)) {
                    list.add(q);
                }
            }
            final Store d = db;
            // For type -1 the answer count is negated so more answers sort first, and answers() is
            // queried again on each comparison; ties keep the table's order, as List.sort is
            // stable. Every other type sorts by createTime, newest first.
            list.sort("-1".equals(type) ? Comparator.comparingInt((JsonObject q) -> -answers(d, q).size())
                    : byDesc("createTime"));
            JsonArray out = new JsonArray();
            for (JsonElement e : StubServer.page(c, list)) {
                JsonObject q = e.getAsJsonObject();
                JsonObject u = user(db, str(q, "uid"));
                // create_time goes out in seconds as an int, and answerNum is counted afresh for
                // each row on the page.
                out.add(obj("questionId", q.get("id").getAsInt(), "uid", q.get("uid").getAsInt(), "title", str(q, "title"),
                        "description", str(q, "content").replaceAll("<[^>]*>", ""), // the list's summary is plain text
                        "nickName", str(u, "nickName"), "avatar", str(u, "avatar"),
                        "showRole", intOf(u, "showRole"), "answerNum", answers(db, q).size(),
                        "create_time", (int) (q.get("createTime").getAsLong() / 1000)));
            }
            return out;
        });

        s.on("/api/question/detail/v1.json", c -> {
            // Takes questionId, or id when questionId is empty; either way a missing question
            // answers code 6.
            JsonObject q = found(db, "questions", c.param("questionId").isEmpty() ? c.param("id") : c.param("questionId"));
            JsonObject category = db.find("questionCategories", "id", str(q, "category"));
            JsonObject u = person(db, str(q, "uid"));
            // avatar128 is the same address as avatar.
            u.addProperty("avatar128", str(u, "avatar"));
            return obj("id", q.get("id").getAsInt(), "title", str(q, "title"), "content", str(q, "content"),
                    "categoryTitle", category == null ? "" : str(category, "title"), "answerNum", answers(db, q).size(),
                    "bestAnswerId", intOf(q, "bestAnswerId"), "createTime", q.get("createTime").getAsLong() / 1000,
                    "imgList", q.has("imgList") ? q.get("imgList") : new JsonArray(), "user", u);
        });

        // Experts' answers (identity 2) in full; everyone else's a page at a time.
        s.on("/api/question/expertAnswers/v1.json", c -> answerList(db, c, true, false));
        s.on("/api/question/otherAnswers/v1.json", c -> answerList(db, c, false, true));

        // An answer to the question, from the detail's "写回答".
        s.on("/api/question/sendQuestionComment/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject q = found(db, "questions", c.param("questionId"));
            need(c, "content", "回答不能为空");
            // The answer's createTime is whole seconds in an int, which answerList copies into
            // updateTime; supportCount and opposeCount start at 0 and only questionAnswerSupport
            // raises them.
            return db.insert("answers", obj("questionId", q.get("id").getAsInt(), "uid", me.get("uid").getAsInt(),
                    "content", c.param("content"), "toUserId", c.param("toUserId"),
                    "createTime", (int) (System.currentTimeMillis() / 1000), "supportCount", 0, "opposeCount", 0));
        });

        // A reply inside an answer's thread.
        s.on("/api/question/answer/v1.json", c -> {
            JsonObject me = c.login();
            // toAnswerId must name an existing answer (else code 6); the reply's createTime is in
            // milliseconds, unlike the answer's seconds, and answerList passes it on unchanged.
            JsonObject answer = found(db, "answers", c.param("toAnswerId"));
            need(c, "content", "回复不能为空");
            return db.insert("answerComments", obj("answerId", answer.get("id").getAsInt(), "uid", me.get("uid").getAsInt(),
                    "content", c.param("content"), "createTime", System.currentTimeMillis()));
        });

        // type 1 supports, 0 opposes; 103/104: already done, 105: own answer (the app words these itself).
        s.on("/api/question/questionAnswerSupport/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject answer = found(db, "answers", c.param("answerId"));
            // Voting on one's own answer is refused first, with 105.
            if (uid(me).equals(str(answer, "uid"))) {
                throw new StubServer.ApiError(105, "");
            }
            String type = c.param("type");
            // Only a vote of the same type blocks, so one user may both support and oppose an
            // answer; a repeat gives 103 for support and 104 for any other type.
            for (JsonObject v : db.where("answerVotes", "answerId", str(answer, "id"))) {
                if (uid(me).equals(str(v, "uid")) && type.equals(str(v, "type"))) {
                    throw new StubServer.ApiError("1".equals(type) ? 103 : 104, "");
                }
            }
            db.insert("answerVotes", obj("answerId", str(answer, "id"), "uid", uid(me), "type", type));
            // type is stored as sent and any value other than 1 counts as an oppose: type 0 raises
            // opposeCount.
            String field = "1".equals(type) ? "supportCount" : "opposeCount";
            answer.addProperty(field, intOf(answer, field) + 1);
            return null;
        });

        // Only the asker picks, once (102: already picked).
        s.on("/api/question/setQuestionBestAnswer/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject q = found(db, "questions", c.param("questionId"));
            // Checks run: question exists (6), caller is the asker, no best answer yet (102), then
            // the answer exists (6); that answer's id becomes the question's bestAnswerId.
            if (!uid(me).equals(str(q, "uid"))) {
                throw new StubServer.ApiError(1, "只有提问者可以采纳");
            }
            if (intOf(q, "bestAnswerId") != 0) {
                throw new StubServer.ApiError(102, "");
            }
            q.addProperty("bestAnswerId", found(db, "answers", c.param("answerId")).get("id").getAsInt());
            return null;
        });

        // ---- tucao subjects ----
        // type 1: latest, 2: most commented.
        s.on("/api/subject/list/v2.json", c -> {
            // Sorted on a copy so the table's own order is left alone; type 2 sorts by
            // commentCount and any other type by createTime, both highest first.
            List<JsonObject> list = new ArrayList<JsonObject>(db.table("subjects"));
            list.sort("2".equals(c.param("type")) ? byDesc("commentCount") : byDesc("createTime"));
            return StubServer.page(c, list);
        });

        s.on("/api/subject/subjectList/v1.json", c -> {
            // A user's own subjects: userId must equal the uid parameter, newest first.
            List<JsonObject> list = db.where("subjects", "userId", c.param("uid"));
            list.sort(byDesc("createTime"));
            return StubServer.page(c, list);
        });

        StubServer.Handler hot = c -> {
            List<JsonObject> list = new ArrayList<JsonObject>(db.table("subjects"));
            list.sort(byDesc("commentCount"));
            return StubServer.page(c, list);
        };
        // The same handler answers both addresses, the one with a doubled slash included.
        s.on("/api/subject//hotSubjects/v1.json", hot);
        s.on("/api/subject/hotSubjects/v1.json", hot);

        // The stored row is answered whole under subject, with nothing added for the viewer.
        s.on("/api/subject/subjectDetail/v1.json", c -> obj("subject", found(db, "subjects", c.param("subjectId"))));

        // Newest first; a lastTime other than 0 asks for the comments older than it.
        s.on("/api/subject/commentList/v1.json", c -> {
            JsonObject subject = found(db, "subjects", c.param("subjectId"));
            // An empty or non-numeric lastTime stays 0, which selects the newest page.
            long lastTime = 0;
            try {
                lastTime = Long.parseLong(c.param("lastTime"));
            } catch (NumberFormatException ignored) {
                // none given: the newest page
            }
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject comment : db.where("subjectComments", "subjectId", str(subject, "id"))) {
                // Strictly older than lastTime; publishComment gives each new comment a later time
                // than any before it on that subject, so posting never creates the equal times
                // this strict test would skip.
                if (lastTime == 0 || comment.get("createTime").getAsLong() < lastTime) {
                    list.add(comment);
                }
            }
            // createTime decides the order, with id breaking ties, newest first.
            list.sort(byDesc("createTime", "id"));
            // No page number here: only the first pageSize rows (20 when not given) after the
            // cursor are answered.
            int size = c.intParam("pageSize", 20);
            JsonArray out = new JsonArray();
            for (int i = 0; i < list.size() && i < size; i++) {
                // Each row is a deepCopy, so the viewer's praised flag and the user object go into
                // the answer only, not into the stored comment.
                JsonObject comment = list.get(i).deepCopy();
                comment.addProperty("praised", praised(db, "subjectCommentPraises", "commentId", list.get(i), c.user));
                comment.add("user", person(db, str(comment, "uid")));
                out.add(comment);
            }
            return out;
        });

        // Answers the subject's new comment count, which the app shows.
        s.on("/api/subject/publishComment/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject subject = found(db, "subjects", c.param("subjectId"));
            need(c, "content", "吐槽不能为空");
            long now = System.currentTimeMillis();
            // The new time is at least one millisecond past the subject's newest comment: with
            // comments at 1000 and 1001 and a clock reading 1000, the comment gets 1002.
            for (JsonObject old : db.where("subjectComments", "subjectId", str(subject, "id"))) {
                now = Math.max(now, old.get("createTime").getAsLong() + 1);
            }
            db.insert("subjectComments", obj("subjectId", subject.get("id").getAsInt(), "uid", uid(me),
                    "nickname", str(me, "nickName"), "content", c.param("content"), "createTime", now, "praiseCount", 0));
            subject.addProperty("commentCount", intOf(subject, "commentCount") + 1);
            // The answer is the new count alone, as a bare number.
            return new JsonPrimitive(intOf(subject, "commentCount"));
        });

        s.on("/api/subject/commentPraise/v1.json", c -> {
            JsonObject me = c.login();
            JsonObject comment = found(db, "subjectComments", c.param("commentId"));
            // One praise per user and comment, as for articles: a repeat throws code 1.
            if (praised(db, "subjectCommentPraises", "commentId", comment, me) == 1) {
                throw new StubServer.ApiError(1, "已经赞过了");
            }
            db.insert("subjectCommentPraises", obj("commentId", str(comment, "id"), "uid", uid(me)));
            comment.addProperty("praiseCount", intOf(comment, "praiseCount") + 1);
            return obj("praiseCount", intOf(comment, "praiseCount"));
        });

        s.on("/api/subject/publishSubject/v1.json", c -> {
            JsonObject me = c.login();
            need(c, "name", "请输入标题");
            long now = System.currentTimeMillis();
            // name is the only required field; imgUrl is stored as sent, without the server
            // address the seed subjects get, and createTime and updateTime share one millisecond
            // value.
            JsonObject subject = db.insert("subjects", obj("name", c.param("name"), "content", c.param("content"),
                    "imgUrl", c.param("imgUrl"), "mediaUrl", "", "type", 1, "status", 1, "commentCount", 0,
                    "userId", me.get("uid").getAsInt(), "userName", str(me, "nickName"), "createTime", now, "updateTime", now));
            return obj("id", subject.get("id").getAsInt());
        });
    }

    // ---- helpers ----

    static JsonElement answerList(Store db, StubServer.Call c, boolean experts, boolean paged) {
        // Shared by both answer paths: a missing question answers code 6.
        JsonObject q = found(db, "questions", c.param("questionId"));
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : answers(db, q)) {
            // An answer counts as an expert's when its author has identity 2; an author not found
            // reads as identity 0 and falls among the others.
            if ((intOf(user(db, str(a, "uid")), "identity") == 2) == experts) {
                list.add(a);
            }
        }
        // Highest id first, before paging, so a page of others' answers is cut from this order.
        list.sort(byDesc("id"));
        JsonArray out = new JsonArray();
        for (JsonElement e : paged ? StubServer.page(c, list) : rows(list)) {
            // rows hands out the stored answer objects, so each is deep-copied before fields are
            // added; otherwise the table rows would gain comments, best and isPraise.
            JsonObject a = e.getAsJsonObject().deepCopy();
            JsonArray comments = new JsonArray();
            // Replies keep the order db.where returns and are not paged; commentCount is their
            // number.
            for (JsonObject r : db.where("answerComments", "answerId", str(a, "id"))) {
                JsonObject u = user(db, str(r, "uid"));
                comments.add(obj("id", r.get("id").getAsInt(), "content", str(r, "content"),
                        "createTime", r.get("createTime").getAsLong(), "user", obj("id", r.get("uid").getAsInt(),
                                "nickname", str(u, "nickName"), "showRole", intOf(u, "showRole"))));
            }
            a.add("comments", comments);
            a.addProperty("commentCount", comments.size());
            // best is 1 only for the answer whose id the question holds as bestAnswerId.
            a.addProperty("best", intOf(q, "bestAnswerId") == a.get("id").getAsInt() ? 1 : 0);
            int mine = 0;
            if (c.user != null) {
                // isPraise is 1 for the viewer's support and -1 for an oppose; with both, the vote
                // db.where returns last wins. A caller not logged in gets 0.
                for (JsonObject v : db.where("answerVotes", "answerId", str(a, "id"))) {
                    if (uid(c.user).equals(str(v, "uid"))) {
                        mine = "1".equals(str(v, "type")) ? 1 : -1;
                    }
                }
            }
            a.addProperty("isPraise", mine);
            // updateTime repeats createTime, which for answers is seconds.
            a.addProperty("updateTime", a.get("createTime").getAsInt());
            a.add("user", person(db, str(a, "uid")));
            a.add("imgList", new JsonArray());
            out.add(a);
        }
        return out;
    }

    static List<JsonObject> answers(Store db, JsonObject question) {
        return db.where("answers", "questionId", str(question, "id"));
    }

    /** A user as the detail screens read one (id, nickname, avatar, showRole ...). */
    static JsonObject person(Store db, String uid) {
        JsonObject u = user(db, uid);
        // A uid with no user still yields a row of empty names and zeros, and isFollow is always 0
        // here; id is the uid parsed as an int.
        return obj("id", Integer.parseInt(uid), "nickname", str(u, "nickName"), "name", str(u, "nickName"),
                "avatar", str(u, "avatar"), "showRole", intOf(u, "showRole"), "sex", intOf(u, "sex"), "isFollow", 0);
    }

    static JsonObject user(Store db, String uid) {
        // Never null: a missing user becomes an empty object, which str and intOf read as empty
        // and 0.
        JsonObject u = db.find("users", "uid", uid);
        return u == null ? new JsonObject() : u;
    }

    /**
     * Answers 1 or 0, the numbers the app reads: 0 when there is no viewer, else 1 when the table
     * holds a row for this row's id with the viewer's uid.
     */
    static int praised(Store db, String table, String field, JsonObject row, JsonObject me) {
        if (me == null) {
            return 0;
        }
        for (JsonObject p : db.where(table, field, str(row, "id"))) {
            if (uid(me).equals(str(p, "uid"))) {
                return 1;
            }
        }
        return 0;
    }

    static JsonObject found(Store db, String table, String id) {
        // Lookups by id go through here, so a missing row answers code 6.
        JsonObject row = db.find(table, "id", id);
        if (row == null) {
            throw new StubServer.ApiError(6, "内容已删除");
        }
        return row;
    }

    static void need(StubServer.Call c, String param, String message) {
        // The parameter is trimmed first, so one of only spaces fails like an empty one.
        if (c.param(param).trim().isEmpty()) {
            throw new StubServer.ApiError(1, message);
        }
    }

    /** The imgList parameter (a JSON array of {url,width,height}) as the app's {src,pos} entries. */
    static JsonArray images(StubServer.Call c) {
        JsonArray out = new JsonArray();
        try {
            // An absent or malformed imgList, or an entry that is not an object, ends the loop
            // through the catch, keeping entries added before it. Example:
            // [{"url":"a.jpg","width":1,"height":1}] becomes [{"src":"a.jpg","pos":""}].
            for (JsonElement e : JsonParser.parseString(c.param("imgList")).getAsJsonArray()) {
                out.add(obj("src", str(e.getAsJsonObject(), "url"), "pos", ""));
            }
        } catch (RuntimeException ignored) {
            // no pictures sent
        }
        return out;
    }

    static String firstImage(StubServer.Call c) {
        JsonArray images = images(c);
        return images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "src");
    }

    /** A cover's upload key as the address where the upload is served (UploadApi), or "" for none. */
    static String cover(StubServer s, String key) {
        // Example: key abc.jpg becomes the base address followed by /abc.jpg.
        return key.isEmpty() ? "" : s.baseUrl() + "/" + key;
    }

    static JsonArray rows(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject row : list) {
            // The rows are added as the same objects, not copies.
            out.add(row);
        }
        return out;
    }

    static Comparator<JsonObject> byDesc(final String... fields) {
        // Compares numbers, highest first, field by field: a later field is read only when the
        // earlier ones are equal, and rows equal on every field compare as 0.
        return (a, b) -> {
            for (String f : fields) {
                // Putting b before a in the compare gives the descending order.
                int cmp = Double.compare(num(b, f), num(a, f));
                if (cmp != 0) {
                    return cmp;
                }
            }
            return 0;
        };
    }

    static double num(JsonObject o, String f) {
        try {
            // A missing field reads as 0, and so does a value that cannot be read as a number,
            // such as non-numeric text or a JSON null.
            return o.has(f) ? o.get(f).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int intOf(JsonObject o, String f) {
        // Truncates toward zero: 2.9 becomes 2.
        return (int) num(o, f);
    }

    static String str(JsonObject o, String f) {
        // Empty for a null object, a missing field or a JSON null; a number comes back as its
        // text, e.g. 5 as "5".
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static String uid(JsonObject user) {
        return str(user, "uid");
    }
}
