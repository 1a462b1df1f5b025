/*
 * The stand-in server's memory: tables of JSON rows with their own id counters, the sessions, and the SMS codes
 * it "sends". Seeded from stubs/server/data.json: each top-level array there is a table.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, Integer> ids = new HashMap<String, Integer>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Random random = new Random();
    private final List<Listener> listeners = new ArrayList<Listener>();

    /** Told of every row added after the seed (the chat socket delivers new messages this way). */
    public interface Listener {
        void inserted(String table, JsonObject row);
    }

    public void listen(Listener listener) {
        listeners.add(listener);
    }

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    insert(e.getKey(), row.getAsJsonObject());
                }
            }
        }
    }

    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<JsonObject>();
            tables.put(name, t);
        }
        return t;
    }

    /** Adds a row, giving it the table's next id unless it has one. */
    public JsonObject insert(String table, JsonObject row) {
        int next = ids.containsKey(table) ? ids.get(table) + 1 : 1;
        if (row.has("id")) {
            try {
                next = Math.max(next, row.get("id").getAsInt());
            } catch (RuntimeException ignored) {
                // ids that are not numbers keep the counter as it is
            }
        } else {
            row.addProperty("id", next);
        }
        ids.put(table, next);
        table(table).add(row);
        for (Listener l : listeners) {
            l.inserted(table, row);
        }
        return row;
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : table(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                out.add(row);
            }
        }
        return out;
    }

    public String newSession(JsonObject user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user.get("uid").getAsString());
        return id;
    }

    public void endSession(String session) {
        sessions.remove(session);
    }

    JsonObject userBySession(String session) {
        String uid = session == null ? null : sessions.get(session);
        return uid == null ? null : find("users", "uid", uid);
    }

    /** Makes and keeps a six-digit code for a phone or an e-mail address; the SMS or mail itself is not sent. */
    public String newCaptcha(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        captchas.put(phone, code);
        return code;
    }

    /** The last code made for a phone or an e-mail address, as the SMS or mail would have told its owner. */
    public String captchaFor(String phone) {
        return captchas.get(phone);
    }

    public boolean checkCaptcha(String phone, String code) {
        return code != null && code.equals(captchas.get(phone));
    }
}
