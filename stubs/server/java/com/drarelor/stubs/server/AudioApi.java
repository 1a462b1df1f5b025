/*
 * The stand-in server's paths for lessons and albums, answered from the callers' own parsing: the lesson
 * home, album and lesson lists (search, age groups, counselors, the older voice list), albums and their
 * catalogues, a lesson's detail, a consultant's albums and lessons, invite cards, comments, reviews, praise, promo
 * codes, free listens, voice categories, listening history, my bought lessons, favourites and publishing an audio
 * (uploads: UploadApi).
 * Albums, lessons, the home's banner (a picture whose tap opens an album: type 2, targetId the album's id, as
 * AudioHomeHeadHolder routes it), age groups, promo codes and categories come from data.json (lessonAlbums,
 * lessonVoices, lessonBanners, lessonLabels, promoCodes, voiceCategories), the lesson files, invite images and the
 * banner's picture from stubs/server/files; what users post is kept (voiceComments, voiceEvaluations, albumPraises,
 * voicePraises, freeListens, voiceHistory, voiceFavorites, voices). A paid lesson or album is bought when an order
 * of it (or of the lesson's album) is paid (OrderApi) or a free listen was spent on it; until then its detail
 * carries no playable url.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class AudioApi {

    static void register(final StubServer s) {
        final Store db = s.store;
        // the home's banner pictures (seed files, stubs/server/files) as the app loads them: full addresses
        for (JsonObject b : db.table("lessonBanners")) {
            b.addProperty("url", s.baseUrl() + b.get("url").getAsString());
        }

        s.on("/api/lesson/index/v1.json", c -> {
            JsonArray freeTop = new JsonArray();
            for (JsonObject v : db.table("lessonVoices")) {
                if (v.get("price").getAsDouble() == 0) {
                    JsonObject author = author(db, v);
                    freeTop.add(obj("id", v.get("id"), "name", v.get("title"), "coverUrl", v.get("coverUrl"),
                            "type", v.get("type"), "price", v.get("price"), "playCount", v.get("playCount"),
                            "viewCount", v.get("playCount"), "uid", v.get("uid"), "counselorId", v.get("uid"),
                            "counselor", author.get("nickName")));
                }
            }
            JsonArray albums = new JsonArray();
            JsonArray chargeTop = new JsonArray();
            for (JsonObject a : db.table("lessonAlbums")) {
                JsonObject item = albumItem(db, c, a);
                albums.add(item);
                if (a.get("price").getAsDouble() > 0) {
                    chargeTop.add(item);
                }
            }
            JsonArray counselors = new JsonArray();
            for (JsonObject u : db.table("users")) {
                if (u.has("showRole") && u.get("showRole").getAsInt() >= 2) {
                    counselors.add(obj("id", u.get("uid").getAsInt(), "name", u.get("nickName"),
                            "avatar", str(u, "avatar"), "userTitle", str(u, "userTitle"), "showRole", u.get("showRole"),
                            "playCount", String.valueOf(db.where("lessonVoices", "uid", u.get("uid").getAsString()).size())));
                }
            }
            JsonArray recommendAlbum = new JsonArray();
            recommendAlbum.add(obj("title", "精品课单", "items", albums));
            JsonArray recommendCounselor = new JsonArray();
            recommendCounselor.add(obj("title", "推荐咨询师", "items", counselors));
            JsonArray banner = new JsonArray();
            for (JsonObject b : db.table("lessonBanners")) {
                banner.add(obj("url", b.get("url"), "type", b.get("type"), "targetId", b.get("targetId")));
            }
            return obj("banner", banner, "bottomBanner", new JsonArray(), "freeTop", freeTop,
                    "chargeTop", chargeTop, "recommendAlbum", recommendAlbum, "recommendCounselor", recommendCounselor,
                    "recommendVoice", new JsonArray());
        });

        s.on("/api/lesson/album/detail/v1.json", c -> {
            JsonObject a = row(db, "lessonAlbums", c.param("id"), "课单不存在");
            JsonObject author = author(db, a);
            JsonObject detail = albumItem(db, c, a);
            JsonArray items = new JsonArray();
            for (JsonObject v : db.where("lessonVoices", "albumId", a.get("id").getAsString())) {
                int status = buyStatus(db, c, v);
                items.add(obj("id", v.get("id"), "name", v.get("title"), "url", status == 2 ? "" : s.baseUrl() + v.get("url").getAsString(),
                        "coverUrl", v.get("coverUrl"), "length", v.get("length"), "price", v.get("price"),
                        "discountPrice", v.get("price"), "createTime", v.get("publishTime"), "buyStatus", status,
                        "doneStatus", 0, "playCount", v.get("playCount"), "nickname", author.get("nickName"),
                        "sourceId", v.get("id"), "freeRemainTime", 0, "type", 3));
            }
            detail.add("itemList", items);
            detail.add("author", obj("id", author.get("uid").getAsInt(), "name", author.get("nickName"),
                    "avatar", str(author, "avatar"), "userTitle", str(author, "userTitle"), "showRole", author.get("showRole")));
            detail.addProperty("isFavorite", favorite(db, c, "album", a) ? 1 : 0);
            detail.addProperty("isPraise", praised(db, c, a) ? 1 : 0);
            detail.addProperty("shareUrl", "");
            detail.addProperty("androidTipUrl", "");
            detail.addProperty("iosTipUrl", "");
            for (String list : new String[]{"recommendVoice", "recommendTesting", "recommendAlbum", "label", "targets"}) {
                detail.add(list, new JsonArray());
            }
            return detail;
        });

        s.on("/api/lesson/album/item/list/v1.json", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject v : db.where("lessonVoices", "albumId", c.param("albumId"))) {
                rows.add(obj("id", v.get("id"), "name", v.get("title"), "playCount", v.get("playCount"),
                        "buyStauts", buyStatus(db, c, v) == 1 ? 1 : 0, "price", v.get("price").getAsInt(), "doneStatus", 0,
                        "type", 3, "sourceId", v.get("id"), "coverUrl", v.get("coverUrl")));
            }
            return StubServer.page(c, rows);
        });

        s.on("/api/lesson/album/item/voice/detail/v1.json", c -> voiceDetail(s, db, c, c.param("voiceId")));

        StubServer.Handler inviteCard = c -> {
            boolean album = c.path.contains("/album/");
            String id = album ? (c.param("albumId").isEmpty() ? c.param("id") : c.param("albumId"))
                    : (c.param("voiceId").isEmpty() ? c.param("id") : c.param("voiceId"));
            JsonObject r = row(db, album ? "lessonAlbums" : "lessonVoices", id, "不存在");
            JsonObject author = author(db, r);
            String title = album ? r.get("name").getAsString() : r.get("title").getAsString();
            return obj("voiceId", r.get("id"), "title", title, "voice", title, "desc", r.get("desc"),
                    "coverUrl", r.get("coverUrl"), "qrCodeUrl", s.baseUrl() + r.get("qrCodeUrl").getAsString(),
                    "nickname", author.get("nickName"), "showRole", author.get("showRole"));
        };
        s.on("/api/invite/voice/myInviteCard/v1.json", inviteCard);
        s.on("/api/invite/album/myInviteCard/v1.json", inviteCard);

        s.on("/api/voice/commentList/v1.json", c -> StubServer.page(c, db.where("voiceComments", "voiceId", c.param("voiceId"))));

        s.on("/api/voice/comment/v1.json", c -> {
            JsonObject user = c.login();
            if (c.param("content").trim().isEmpty()) {
                throw new StubServer.ApiError(1, "评论内容不能为空");
            }
            return db.insert("voiceComments", obj("voiceId", c.param("voiceId"), "content", c.param("content"),
                    "publishTime", System.currentTimeMillis(), "user", AccountApi.profile(user)));
        });

        s.on("/api/common/promoCode/get/v1.json", c -> {
            JsonObject code = db.find("promoCodes", "promoCode", c.param("promoCode").trim());
            if (code == null) {
                throw new StubServer.ApiError(1, "优惠码无效");
            }
            return obj("id", code.get("id"), "promoCode", code.get("promoCode"), "price", code.get("price"));
        });

        s.on("/api/voice/categoryList/v1.json", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject cat : db.table("voiceCategories")) {
                out.add(cat);
            }
            return out;
        });

        StubServer.Handler history = c -> {
            JsonObject user = c.login();
            String voiceId = c.param("voiceId").isEmpty() ? c.param("id") : c.param("voiceId");
            if (db.find("lessonVoices", "id", voiceId) != null) {
                db.insert("voiceHistory", obj("uid", user.get("uid").getAsString(), "voiceId", voiceId,
                        "time", System.currentTimeMillis()));
            }
            return null;
        };
        s.on("/api/voice/history/v1.json", history);
        s.on("/api/voice/audition/v1.json", history);

        s.on("/api/lesson/voice/favorite/v1.json", c -> toggleFavorite(db, c, "voice", c.param("voiceId").isEmpty() ? c.param("id") : c.param("voiceId")));
        s.on("/api/lesson/album/favorite/v1.json", c -> toggleFavorite(db, c, "album", c.param("albumId").isEmpty() ? c.param("id") : c.param("albumId")));

        s.on("/api/voice/getFavoriteList/v1.json", c -> {
            JsonObject user = c.login();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject f : db.where("voiceFavorites", "uid", user.get("uid").getAsString())) {
                boolean album = "album".equals(f.get("kind").getAsString());
                JsonObject r = db.find(album ? "lessonAlbums" : "lessonVoices", "id", f.get("targetId").getAsString());
                if (r != null) {
                    rows.add(obj("id", r.get("id"), "title", album ? r.get("name") : r.get("title"),
                            "coverUrl", r.get("coverUrl"), "playCount", r.get("playCount"), "type", album ? 2 : 1));
                }
            }
            return StubServer.page(c, rows);
        });

        // type 1 albums, 2 lessons (a lesson by its album's labels); uid, categoryIds (labelIds), labelId (the
        // age group, stageIds) and priceType (1 limited-time free: none here, 2 free, 3 paid) narrow it; "0" or "": all.
        s.on("/api/lesson/search/v1.json", c -> {
            boolean albums = "1".equals(c.param("type"));
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject r : db.table(albums ? "lessonAlbums" : "lessonVoices")) {
                JsonObject a = albums ? r : db.find("lessonAlbums", "id", r.get("albumId").getAsString());
                boolean named = false, categories = false;
                for (String id : c.param("categoryIds").split(",")) {
                    named |= !id.trim().isEmpty() && !"0".equals(id.trim());
                    categories |= inList(str(a, "labelIds"), id);
                }
                double price = r.get("price").getAsDouble();
                String priceType = c.param("priceType");
                if ((c.intParam("uid", 0) == 0 || c.param("uid").equals(r.get("uid").getAsString())) && (!named || categories)
                        && (c.intParam("labelId", 0) == 0 || inList(str(a, "stageIds"), c.param("labelId")))
                        && !"1".equals(priceType) && (!"2".equals(priceType) || price == 0) && (!"3".equals(priceType) || price > 0)) {
                    found.add(r);
                }
            }
            found.sort((x, y) -> y.get("playCount").getAsInt() - x.get("playCount").getAsInt());
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject r : found) {
                rows.add(albums ? albumItem(db, c, r) : voiceDetail(s, db, c, r.get("id").getAsString()));
            }
            return StubServer.page(c, rows);
        });

        // A consultant's home, lessons tab (CconsultantAudioAndAlbumInfo): the albums and lessons userId published;
        // its albums read targets as a list of objects, which no list shows, so the albums' id list is left out.
        s.on("/api/voice/voiceAndAlbumList/user/v1.json", c -> {
            JsonArray albums = new JsonArray();
            for (JsonObject a : db.where("lessonAlbums", "uid", c.param("userId"))) {
                JsonObject item = albumItem(db, c, a);
                item.remove("targets");
                albums.add(item);
            }
            JsonArray voices = new JsonArray();
            for (JsonObject v : db.where("lessonVoices", "uid", c.param("userId"))) {
                voices.add(voiceDetail(s, db, c, v.get("id").getAsString()));
            }
            return obj("albumList", albums, "voiceList", voices);
        });

        s.on("/api/user/listCounselor/v1.json", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject u : db.table("users")) {
                if (u.has("showRole") && u.get("showRole").getAsInt() >= 2) {
                    rows.add(obj("uid", u.get("uid").getAsInt(), "nickName", u.get("nickName"), "showRole", u.get("showRole"),
                            "fansCount", u.has("fansCount") ? u.get("fansCount").getAsInt() : 0,
                            "description", str(u, "signature"), "bgImg", str(u, "avatar")));
                }
            }
            return StubServer.page(c, rows);
        });

        // The age groups' covers, by the group's id (AudioHomeAgeCategoryActivity).
        s.on("/api/lesson/labelCover/v1.json", c -> {
            JsonObject covers = new JsonObject();
            for (JsonObject label : db.table("lessonLabels")) {
                covers.addProperty(label.get("id").getAsString(), str(label, "cover"));
            }
            return covers;
        });

        s.on("/api/lesson/album/praise/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject a = row(db, "lessonAlbums", c.param("albumId"), "课单不存在");
            if (praised(db, c, a)) {
                throw new StubServer.ApiError(1, "已经赞过了");
            }
            db.insert("albumPraises", obj("albumId", a.get("id").getAsString(), "uid", user.get("uid").getAsString()));
            return null;
        });

        // A lesson's praise (AudioPlayingPraiseView, AudioPraiseView: id), once per user; they count it on an answer
        // with data, the praise kept.
        s.on("/api/voice/praise/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject v = row(db, "lessonVoices", c.param("id"), "课程不存在");
            if (praised(db, c, v)) {
                throw new StubServer.ApiError(1, "已经赞过了");
            }
            return db.insert("voicePraises", obj("voiceId", v.get("id").getAsString(), "uid", user.get("uid").getAsString()));
        });

        s.on("/api/voice/evaluation/add/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject v = row(db, "lessonVoices", c.param("voiceId"), "课程不存在");
            if (evaluated(db, c, v.get("id").getAsString())) {
                throw new StubServer.ApiError(1, "已经评价过了");
            }
            double score;
            try {
                score = Double.parseDouble(c.param("score"));
            } catch (NumberFormatException e) {
                throw new StubServer.ApiError(1, "请选择分数");
            }
            db.insert("voiceEvaluations", obj("voiceId", v.get("id").getAsString(), "uid", user.get("uid").getAsString(),
                    "score", score, "content", c.param("content"), "tags", c.param("tags"), "createTime", System.currentTimeMillis()));
            return null;
        });

        // Newest first; the average score and the three most given tags (AudioDetailsAssessInfo).
        s.on("/api/lesson/evaluation/list/v1.json", c -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            java.util.Map<String, Integer> tags = new java.util.HashMap<String, Integer>();
            double sum = 0;
            for (JsonObject e : db.where("voiceEvaluations", "voiceId", c.param("voiceId"))) {
                JsonObject u = author(db, e);
                rows.add(0, obj("uid", e.get("uid").getAsInt(), "userName", u.get("nickName"), "userAvatar", str(u, "avatar"),
                        "showRole", u.get("showRole"), "score", e.get("score"), "content", e.get("content"),
                        "tags", e.get("tags"), "createTime", e.get("createTime")));
                sum += e.get("score").getAsDouble();
                for (String tag : str(e, "tags").split(",")) {
                    if (!tag.trim().isEmpty()) {
                        tags.merge(tag.trim(), 1, Integer::sum);
                    }
                }
            }
            List<String> top = new ArrayList<String>(tags.keySet());
            top.sort((x, y) -> tags.get(y) - tags.get(x));
            JsonArray topTags = new JsonArray();
            for (int i = 0; i < top.size() && i < 3; i++) {
                topTags.add(Integer.parseInt(top.get(i)));
            }
            return obj("evaluationCount", rows.size(), "evaluation", rows.isEmpty() ? 0 : Math.round(sum / rows.size() * 10) / 10.0,
                    "topTags", topTags, "evaluationList", StubServer.page(c, rows));
        });

        // Buying a paid lesson with one of the user's free listens (UserProfile.freeTimes).
        s.on("/api/voice/payForFreeTimes/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject v = row(db, "lessonVoices", c.param("voiceId"), "课程不存在");
            int times = user.has("freeTimes") ? user.get("freeTimes").getAsInt() : 0;
            if (times <= 0) {
                throw new StubServer.ApiError(1, "免费听次数已用完");
            }
            if (buyStatus(db, c, v) == 2) {
                user.addProperty("freeTimes", times - 1);
                db.insert("freeListens", obj("uid", user.get("uid").getAsString(), "voiceId", v.get("id").getAsString()));
            }
            return null;
        });

        // 我购买的: the paid lessons the user has bought.
        s.on("/api/voice/myVoice/v1.json", c -> {
            c.login();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject v : db.table("lessonVoices")) {
                if (buyStatus(db, c, v) == 1) {
                    rows.add(voiceDetail(s, db, c, v.get("id").getAsString()));
                }
            }
            return StubServer.page(c, rows);
        });

        // The lessons the user listened to, last listened first, each once.
        s.on("/api/voice/historyList/v1.json", c -> {
            List<JsonObject> heard = db.where("voiceHistory", "uid", c.login().get("uid").getAsString());
            List<String> seen = new ArrayList<String>();
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (int i = heard.size() - 1; i >= 0; i--) {
                String id = heard.get(i).get("voiceId").getAsString();
                if (!seen.contains(id)) {
                    seen.add(id);
                    rows.add(voiceDetail(s, db, c, id));
                }
            }
            return StubServer.page(c, rows);
        });

        // One lesson (voiceId), several (ids, comma-separated) or all of the user's history.
        StubServer.Handler forget = c -> {
            String uid = c.login().get("uid").getAsString();
            List<String> ids = java.util.Arrays.asList((c.param("voiceId") + "," + c.param("ids")).split(","));
            boolean all = c.path.contains("delAllHistory");
            db.table("voiceHistory").removeIf(h -> h.get("uid").getAsString().equals(uid)
                    && (all || ids.contains(h.get("voiceId").getAsString())));
            return null;
        };
        s.on("/api/voice/delHistory/v1.json", forget);
        s.on("/api/voice/delHistoryList/v1.json", forget);
        s.on("/api/voice/delAllHistory/v1.json", forget);

        // The older voice list (and the lessons a counselor sends in a consultation task): type 1 newest, 2 most played.
        s.on("/api/voice/list/v1.json", c -> {
            List<JsonObject> all = new ArrayList<JsonObject>(db.table("lessonVoices"));
            final String order = "2".equals(c.param("type")) ? "playCount" : "publishTime";
            all.sort((x, y) -> Long.compare(y.get(order).getAsLong(), x.get(order).getAsLong()));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject v : all) {
                rows.add(voiceDetail(s, db, c, v.get("id").getAsString()));
            }
            return StubServer.page(c, rows);
        });

        s.on("/api/voice/detail/v2.json", c -> voiceDetail(s, db, c, c.param("id")));

        s.on("/api/voice/voiceList/v1.json", c -> {
            String uid = c.param("uid").isEmpty() ? c.login().get("uid").getAsString() : c.param("uid");
            List<JsonObject> mine = new ArrayList<JsonObject>(db.where("voices", "uid", uid));
            java.util.Collections.reverse(mine);
            return StubServer.page(c, mine);
        });

        s.on("/api/voice/publishVoice/v1.json", c -> {
            JsonObject user = c.login();
            if (c.param("title").trim().isEmpty() || c.param("url").isEmpty()) {
                throw new StubServer.ApiError(1, "标题或音频为空");
            }
            return db.insert("voices", obj("uid", user.get("uid").getAsString(), "title", c.param("title"),
                    "url", c.param("url"), "coverUrl", c.param("coverUrl"), "length", c.intParam("length", 0),
                    "category", c.param("category"), "customTag", c.param("customTag"), "targets", c.param("targets"),
                    "publishTime", System.currentTimeMillis()));
        });
    }

    static JsonObject voiceDetail(StubServer s, Store db, StubServer.Call c, String id) {
        JsonObject v = row(db, "lessonVoices", id, "课程不存在");
        JsonObject author = author(db, v);
        JsonObject album = db.find("lessonAlbums", "id", v.get("albumId").getAsString());
        int status = buyStatus(db, c, v);
        return obj("id", v.get("id"), "type", v.get("type"), "title", v.get("title"), "coverUrl", v.get("coverUrl"),
                "url", status == 2 ? "" : s.baseUrl() + v.get("url").getAsString(), "uid", v.get("uid"), "publishTime", v.get("publishTime"),
                "length", v.get("length"), "price", v.get("price"), "discountPrice", v.get("price"),
                "buyStatus", status, "playCount", v.get("playCount"), "desc", v.get("desc"),
                "albumId", v.get("albumId"), "albumName", album == null ? "" : album.get("name").getAsString(),
                "commentCount", db.where("voiceComments", "voiceId", id).size(),
                "isEvaluation", evaluated(db, c, id) ? 1 : 0,
                "isFavorite", favorite(db, c, "voice", v) ? 1 : 0, "favoriteCount", favorites(db, "voice", v),
                "isPraise", praised(db, c, v) ? 1 : 0, "praiseCount", db.where("voicePraises", "voiceId", id).size(),
                "canListen", status != 2,
                "nickname", author.get("nickName"), "showRole", author.get("showRole"), "labelIds", "", "targets", "",
                "customTag", "", "categoryTitle", "", "shareUrl", "", "androidTipUrl", "", "iosTipUrl", "",
                "user", obj("id", author.get("uid").getAsInt(), "name", author.get("nickName"),
                        "nickname", author.get("nickName"), "avatar", str(author, "avatar"), "showRole", author.get("showRole")));
    }

    /** An album as the lists show it (kit.domain.AlbumItemInfo). */
    static JsonObject albumItem(Store db, StubServer.Call c, JsonObject a) {
        JsonObject author = author(db, a);
        JsonObject item = a.deepCopy();
        item.add("nickname", author.get("nickName"));
        item.addProperty("avatar", str(author, "avatar"));
        item.addProperty("userTitle", str(author, "userTitle"));
        item.add("showRole", author.get("showRole"));
        item.addProperty("buyStatus", buyStatus(db, c, a));
        item.addProperty("praiseCount", db.where("albumPraises", "albumId", a.get("id").getAsString()).size());
        item.addProperty("favoriteCount", favorites(db, "album", a));
        return item;
    }

    static JsonObject author(Store db, JsonObject r) {
        JsonObject u = db.find("users", "uid", r.get("uid").getAsString());
        return u != null ? u : obj("uid", r.get("uid").getAsString(), "nickName", "", "showRole", 0);
    }

    static JsonObject row(Store db, String table, String id, String missing) {
        JsonObject r = db.find(table, "id", id);
        if (r == null) {
            throw new StubServer.ApiError(1, missing);
        }
        return r;
    }

    /**
     * A lesson's or album's buyStatus as AudioShareHelper.applyPriceStyle reads it: 0 free, 1 bought, 2 paid and
     * not bought. Bought: a paid or done order of it, or of the lesson's album, or a free listen spent on it.
     */
    static int buyStatus(Store db, StubServer.Call c, JsonObject r) {
        if (r.get("price").getAsDouble() == 0) {
            return 0;
        }
        if (c.user == null) {
            return 2;
        }
        boolean lesson = r.has("albumId");
        String uid = c.user.get("uid").getAsString();
        for (JsonObject o : db.where("orders", "uid", uid)) {
            int type = o.get("type").getAsInt(), status = o.get("status").getAsInt();
            String goods = o.get("goodsId").getAsString();
            if ((status == ConsultApi.PAID || status == ConsultApi.DONE)
                    && ((type == (lesson ? OrderApi.VOICE : OrderApi.ALBUM) && goods.equals(r.get("id").getAsString()))
                    || (lesson && type == OrderApi.ALBUM && goods.equals(r.get("albumId").getAsString())))) {
                return 1;
            }
        }
        for (JsonObject f : db.where("freeListens", "uid", uid)) {
            if (lesson && f.get("voiceId").getAsString().equals(r.get("id").getAsString())) {
                return 1;
            }
        }
        return 2;
    }

    /** Whether the user praised the album, or the lesson (a row with an albumId). */
    static boolean praised(Store db, StubServer.Call c, JsonObject r) {
        boolean lesson = r.has("albumId");
        for (JsonObject p : db.where(lesson ? "voicePraises" : "albumPraises", lesson ? "voiceId" : "albumId", r.get("id").getAsString())) {
            if (c.user != null && p.get("uid").getAsString().equals(c.user.get("uid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean evaluated(Store db, StubServer.Call c, String voiceId) {
        for (JsonObject e : db.where("voiceEvaluations", "voiceId", voiceId)) {
            if (c.user != null && e.get("uid").getAsString().equals(c.user.get("uid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static boolean favorite(Store db, StubServer.Call c, String kind, JsonObject r) {
        if (c.user == null) {
            return false;
        }
        for (JsonObject f : db.where("voiceFavorites", "uid", c.user.get("uid").getAsString())) {
            if (kind.equals(f.get("kind").getAsString()) && f.get("targetId").getAsString().equals(r.get("id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** How many users keep the album or lesson (kind) among their favourites. */
    static int favorites(Store db, String kind, JsonObject r) {
        int n = 0;
        for (JsonObject f : db.where("voiceFavorites", "targetId", r.get("id").getAsString())) {
            n += kind.equals(f.get("kind").getAsString()) ? 1 : 0;
        }
        return n;
    }

    static com.google.gson.JsonElement toggleFavorite(Store db, StubServer.Call c, String kind, String id) {
        JsonObject user = c.login();
        JsonObject r = row(db, kind.equals("album") ? "lessonAlbums" : "lessonVoices", id, "不存在");
        List<JsonObject> favs = db.table("voiceFavorites");
        for (JsonObject f : new ArrayList<JsonObject>(favs)) {
            if (f.get("uid").getAsString().equals(user.get("uid").getAsString()) && kind.equals(f.get("kind").getAsString())
                    && f.get("targetId").getAsString().equals(id)) {
                favs.remove(f);
                return obj("isFavorite", 0);
            }
        }
        db.insert("voiceFavorites", obj("uid", user.get("uid").getAsString(), "kind", kind, "targetId", r.get("id").getAsString()));
        return obj("isFavorite", 1);
    }

    static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    static boolean inList(String list, String id) {
        return java.util.Arrays.asList(list.split(",")).contains(id.trim());
    }
}
