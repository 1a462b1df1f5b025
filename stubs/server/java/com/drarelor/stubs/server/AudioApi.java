/*
 * The stand-in server's paths for the "audio" part's jobs, answered from the callers' own parsing: the lesson
 * home, albums and their catalogues, a lesson's detail, invite cards, comments, promo codes, voice categories,
 * listening history, favourites and publishing an audio (uploads: UploadApi). Albums, lessons, promo codes and
 * categories come from data.json (lessonAlbums, lessonVoices, promoCodes, voiceCategories); what users post is
 * kept (voiceComments, voiceHistory, voiceFavorites, voices).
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
                JsonObject item = albumItem(db, a);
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
            return obj("banner", new JsonArray(), "bottomBanner", new JsonArray(), "freeTop", freeTop,
                    "chargeTop", chargeTop, "recommendAlbum", recommendAlbum, "recommendCounselor", recommendCounselor,
                    "recommendVoice", new JsonArray());
        });

        s.on("/api/lesson/album/detail/v1.json", c -> {
            JsonObject a = row(db, "lessonAlbums", c.param("id"), "课单不存在");
            JsonObject author = author(db, a);
            JsonObject detail = albumItem(db, a);
            JsonArray items = new JsonArray();
            for (JsonObject v : db.where("lessonVoices", "albumId", a.get("id").getAsString())) {
                items.add(obj("id", v.get("id"), "name", v.get("title"), "url", s.baseUrl() + v.get("url").getAsString(),
                        "coverUrl", v.get("coverUrl"), "length", v.get("length"), "price", v.get("price"),
                        "discountPrice", v.get("price"), "createTime", v.get("publishTime"), "buyStatus", bought(v),
                        "doneStatus", 0, "playCount", v.get("playCount"), "nickname", author.get("nickName"),
                        "sourceId", v.get("id"), "freeRemainTime", 0, "type", 3));
            }
            detail.add("itemList", items);
            detail.add("author", obj("id", author.get("uid").getAsInt(), "name", author.get("nickName"),
                    "avatar", str(author, "avatar"), "userTitle", str(author, "userTitle"), "showRole", author.get("showRole")));
            detail.addProperty("isFavorite", favorite(db, c, "album", a) ? 1 : 0);
            detail.addProperty("isPraise", 0);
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
                        "buyStauts", bought(v), "price", v.get("price").getAsInt(), "doneStatus", 0,
                        "type", v.get("type"), "sourceId", v.get("id"), "coverUrl", v.get("coverUrl")));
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
                    "coverUrl", r.get("coverUrl"), "qrCodeUrl", s.baseUrl() + "/invite/" + id,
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
                    "createTime", System.currentTimeMillis(), "user", AccountApi.profile(user)));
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
                            "coverUrl", r.get("coverUrl"), "playCount", r.get("playCount"), "type", album ? 1 : 2));
                }
            }
            return StubServer.page(c, rows);
        });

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
        return obj("id", v.get("id"), "type", v.get("type"), "title", v.get("title"), "coverUrl", v.get("coverUrl"),
                "url", s.baseUrl() + v.get("url").getAsString(), "uid", v.get("uid"), "publishTime", v.get("publishTime"),
                "length", v.get("length"), "price", v.get("price"), "discountPrice", v.get("price"),
                "buyStatus", bought(v), "playCount", v.get("playCount"), "desc", v.get("desc"),
                "albumId", v.get("albumId"), "albumName", album == null ? "" : album.get("name").getAsString(),
                "commentCount", db.where("voiceComments", "voiceId", id).size(),
                "isFavorite", favorite(db, c, "voice", v) ? 1 : 0, "isPraise", 0, "canListen", true,
                "nickname", author.get("nickName"), "showRole", author.get("showRole"), "labelIds", "", "targets", "",
                "customTag", "", "categoryTitle", "", "shareUrl", "", "androidTipUrl", "", "iosTipUrl", "",
                "user", obj("id", author.get("uid").getAsInt(), "name", author.get("nickName"),
                        "nickname", author.get("nickName"), "avatar", str(author, "avatar"), "showRole", author.get("showRole")));
    }

    /** An album as the lists show it (kit.domain.AlbumItemInfo). */
    static JsonObject albumItem(Store db, JsonObject a) {
        JsonObject author = author(db, a);
        JsonObject item = a.deepCopy();
        item.add("nickname", author.get("nickName"));
        item.addProperty("avatar", str(author, "avatar"));
        item.add("showRole", author.get("showRole"));
        item.addProperty("buyStatus", a.get("price").getAsDouble() == 0 ? 1 : 0);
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

    /** Free lessons count as bought; paid ones are not (orders are not kept here). */
    static int bought(JsonObject v) {
        return v.get("price").getAsDouble() == 0 ? 1 : 0;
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
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
