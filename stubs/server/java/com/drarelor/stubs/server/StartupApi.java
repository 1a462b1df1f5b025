/*
 * The stand-in server's paths that the app calls at start and on every screen: install reports (kept), the newest
 * app version (table appVersions, seeded with the current one; a url that is a path names a file served here), the
 * face-score levels with their emoticons and words (faceLevels, faceEmoticons, faceWords, as
 * kit.domain.face.LevelsInfo) and the unread counts by message type
 * (private messages not yet fetched, notices not yet read (hasRead 0): "0" system, "1" private, "11" fans, "12" comments,
 * "13" praise, "14" answers, with their "total").
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.drarelor.stubs.server.StubServer.obj;

class StartupApi {

    static void register(StubServer s) {
        final Store db = s.store;

        s.on("/api/home/addInstallInfo/v1.json", c -> {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"version", "versionCode", "phoneOs", "phoneModel", "ip", "channel",
                    "latitude", "longitude"}) {
                row.addProperty(field, c.param(field));
            }
            row.addProperty("uid", c.user == null ? "" : c.user.get("uid").getAsString());
            row.addProperty("time", System.currentTimeMillis());
            db.insert("installs", row);
            return null;
        });

        s.on("/api/version/latestVersion/v1.json", c -> {
            JsonObject newest = null;
            for (JsonObject v : db.where("appVersions", "platform", "1")) {
                if (newest == null || v.get("code").getAsInt() > newest.get("code").getAsInt()) {
                    newest = v;
                }
            }
            if (newest != null && OrderApi.str(newest, "url").startsWith("/")) {
                newest = newest.deepCopy();  // a seed file's path, served here
                newest.addProperty("url", s.baseUrl() + OrderApi.str(newest, "url"));
            }
            return newest;
        });

        s.on("/api/faceSwiping/getConfig/v1.json", c -> obj("level", rows(db, "faceLevels"),
                "emoticon", rows(db, "faceEmoticons"), "words", rows(db, "faceWords")));

        s.on("/api/msg/unreadMsg/count/v1.json", c -> {
            String uid = c.login().get("uid").getAsString();
            int[] types = {0, 11, 12, 13, 14};
            JsonObject counts = new JsonObject();
            int chats = 0;
            for (JsonObject msg : db.where("chats", "toUid", uid)) {
                chats += msg.get("delivered").getAsBoolean() ? 0 : 1;
            }
            counts.addProperty("1", chats);
            int total = chats;
            for (int type : types) {
                int n = 0;
                for (JsonObject notice : db.where("notices", "toUid", uid)) {
                    if (notice.get("type").getAsInt() == type && !"1".equals(OrderApi.str(notice, "hasRead"))) {
                        n++;
                    }
                }
                counts.addProperty(String.valueOf(type), n);
                total += n;
            }
            counts.addProperty("total", total);
            return counts;
        });
    }

    static JsonArray rows(Store db, String table) {
        JsonArray out = new JsonArray();
        for (JsonElement row : db.table(table)) {
            out.add(row);
        }
        return out;
    }
}
