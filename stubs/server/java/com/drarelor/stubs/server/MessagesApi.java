/*
 * The stand-in server's message lists (kit.account.MessageManager.fetchList, which reads {"success":true,"list":...}
 * and keeps the rows in the app's own store): the user's notices of one type (table "notices", made by Notices) that
 * the chat socket has not delivered, newest first, each with its msgId. Fetching a list reads all notices of that
 * type, so they leave the unread counts, and delivers them, so the socket does not send them again.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class MessagesApi {

    static void register(StubServer s) {
        final Store db = s.store;
        String[][] types = {{"fans", "11"}, {"sys", "0"}, {"comment", "12"}, {"praise", "13"}, {"answer", "14"}};
        for (final String[] type : types) {
            CoreApi.flat(s, "/api/msg/unreadMsg/" + type[0] + "/list/v1.json", c -> {
                List<JsonObject> notices = db.where("notices", "toUid", c.login().get("uid").getAsString());
                JsonArray list = new JsonArray();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    JsonObject n = notices.get(i);
                    if (!type[1].equals(HomeApi.str(n, "type"))) {
                        continue;
                    }
                    if (!n.has("acked") || !n.get("acked").getAsBoolean()) {
                        JsonObject row = n.deepCopy();
                        row.add("msgId", n.get("id"));
                        list.add(row);
                    }
                    n.addProperty("hasRead", 1);
                    n.addProperty("acked", true);
                }
                return obj("list", list);
            });
        }
    }
}
