/*
 * The stand-in server's paths for a consultation's tasks beside ConsultApi's phone task: the counselor gives the
 * clients of a catalog a picture task (type 2, uploaded keys), a file task (4), a lesson task (5, lessonVoices) or a
 * test task (3, tests, picked from the testing table list), opens any of their tasks with its clients' states, and
 * deletes one; a client opens a task given to them (the .../detail/normal paths, and testing/detail with
 * isClient=1). Kept in table consultTasks with the phone tasks.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import static com.drarelor.stubs.server.StubServer.obj;

class TaskApi {

    static void register(final StubServer s) {
        final Store db = s.store;

        s.on("/api/consult/task/img/add/v1.json", c -> add(db, c, 2, "imgs", c.param("imgs")));

        s.on("/api/consult/task/file/add/v1.json", c -> {
            if (c.param("files").trim().isEmpty()) {
                throw new StubServer.ApiError(1, "没有文件");
            }
            return add(db, c, 4, "files", c.param("files"), "fileNames", c.param("fileNames"));
        });

        s.on("/api/consult/task/voice/add/v1.json", c -> add(db, c, 5, "voiceIds", ids(db, c.param("voiceIds"), "lessonVoices")));

        s.on("/api/consult/task/testing/add/v1.json", c -> add(db, c, 3, "tableIds", ids(db, c.param("tableIds"), "tests")));

        for (String type : new String[]{"phone", "img", "file", "voice"}) {
            s.on("/api/consult/task/" + type + "/detail/v1.json", c -> detail(s, db, expertTask(db, c)));
        }
        for (String type : new String[]{"img", "file", "voice"}) {
            s.on("/api/consult/task/" + type + "/detail/normal/v1.json", c -> detail(s, db, ConsultApi.ownTask(db, c)));
        }
        s.on("/api/consult/task/testing/detail/v1.json",
                c -> detail(s, db, "1".equals(c.param("isClient")) ? ConsultApi.ownTask(db, c) : expertTask(db, c)));

        s.on("/api/consult/task/delete/v1.json", c -> {
            db.table("consultTasks").remove(expertTask(db, c));
            return null;
        });

        // the tests a counselor can give, with how many people have a report of each
        s.on("/api/testing/table/list/v1.json", c -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject t : db.table("tests")) {
                List<String> takers = new ArrayList<String>();
                for (JsonObject o : db.where("orders", "goodsId", t.get("id").getAsString())) {
                    int type = o.get("type").getAsInt();
                    if ((type == OrderApi.READING || type == OrderApi.REPORT) && !takers.contains(OrderApi.str(o, "uid"))) {
                        takers.add(OrderApi.str(o, "uid"));
                    }
                }
                out.add(obj("id", t.get("id"), "name", t.get("title"), "subhead", OrderApi.str(t, "subhead"),
                        "type", OrderApi.str(t, "label"), "cover", OrderApi.str(t, "picture"), "finishedCount", takers.size()));
            }
            return StubServer.page(c, out);
        });
    }

    /** A new task of the catalog's counselor for some of its clients, with the type's own fields. */
    static JsonObject add(Store db, StubServer.Call c, int type, Object... fields) {
        JsonObject cat = ConsultApi.catalog(db, c);
        JsonObject consult = ConsultApi.row(db, "consults", cat.get("consultId").getAsString());
        ConsultApi.counselorOnly(c, consult);
        for (String uid : c.param("uids").split(",")) {
            if (!ConsultApi.isClient(db, consult, uid.trim())) {
                throw new StubServer.ApiError(1, "缺少用户");
            }
        }
        JsonObject task = obj(fields);
        for (java.util.Map.Entry<String, JsonElement> e : obj("consultCatalogId", cat.get("id"), "counselorId",
                consult.get("counselorId"), "uids", c.param("uids"), "type", type, "name", c.param("name"),
                "description", c.param("description"), "createTime", System.currentTimeMillis(), "status", 0).entrySet()) {
            task.add(e.getKey(), e.getValue());
        }
        return db.insert("consultTasks", task);
    }

    /** The ids (a comma list), each a row of the table, or an error. */
    static String ids(Store db, String ids, String table) {
        for (String id : ids.split(",")) {
            ConsultApi.row(db, table, id.trim());
        }
        return ids;
    }

    /** A task of the logged-in counselor. */
    static JsonObject expertTask(Store db, StubServer.Call c) {
        JsonObject task = ConsultApi.row(db, "consultTasks", c.param("taskId"));
        if (!OrderApi.str(task, "counselorId").equals(c.login().get("uid").getAsString())) {
            throw new StubServer.ApiError(1, "不是你的任务");
        }
        return task;
    }

    /** A task as both detail screens read it (kit.domain.consultation.ExpertTaskDetailInfo). */
    static JsonObject detail(StubServer s, Store db, JsonObject task) {
        int id = task.get("id").getAsInt();
        int status = task.get("status").getAsInt();
        JsonObject out = obj("id", id, "taskId", id, "name", task.get("name"), "type", task.get("type"),
                "time", task.has("time") ? task.get("time").getAsLong() : 0, "description", OrderApi.str(task, "description"),
                "status", status, "createTime", task.get("createTime"), "consultCatalogId", task.get("consultCatalogId"),
                "counselorId", task.get("counselorId"), "isFinished", status == 1 ? 1 : 0, "isOneMoreFinished", status == 1 ? 1 : 0);
        JsonArray users = new JsonArray();
        List<String> names = new ArrayList<String>();
        for (String uid : OrderApi.str(task, "uids").split(",")) {
            JsonObject u = ConsultApi.person(db, uid.trim());
            names.add(OrderApi.str(u, "nickName"));
            users.add(obj("uid", Integer.parseInt(uid.trim()), "nickname", OrderApi.str(u, "nickName"), "avatar",
                    OrderApi.str(u, "avatar"), "showRole", FaceApi.intOf(u, "showRole"), "status", status, "taskId", id));
        }
        out.add("users", users);
        JsonArray items = new JsonArray();
        switch (task.get("type").getAsInt()) {
            case 2:
            case 4:
                String[] keys = OrderApi.str(task, task.has("files") ? "files" : "imgs").split(",");
                JsonArray fileNames = task.has("fileNames") ? JsonParser.parseString(OrderApi.str(task, "fileNames")).getAsJsonArray() : null;
                for (int i = 0; i < keys.length; i++) {
                    if (!keys[i].trim().isEmpty()) {
                        String url = s.baseUrl() + "/" + keys[i].trim();
                        items.add(obj("id", i + 1, "path", url, "url", url, "fileName", fileNames != null && i < fileNames.size()
                                ? fileNames.get(i).getAsString() : keys[i].trim(), "createTime", task.get("createTime")));
                    }
                }
                out.add(task.has("files") ? "fileList" : "imgList", items);
                break;
            case 5:
                for (String voiceId : OrderApi.str(task, "voiceIds").split(",")) {
                    JsonObject v = db.find("lessonVoices", "id", voiceId.trim());
                    JsonObject author = ConsultApi.person(db, OrderApi.str(v, "uid"));
                    items.add(obj("id", v.get("id"), "title", v.get("title"), "coverUrl", OrderApi.str(v, "coverUrl"),
                            "url", s.baseUrl() + OrderApi.str(v, "url"), "length", v.get("length"), "publishTime", v.get("publishTime"),
                            "playCount", v.get("playCount"), "desc", OrderApi.str(v, "desc"), "user", obj("id",
                                    FaceApi.intOf(author, "uid"), "nickname", OrderApi.str(author, "nickName"),
                                    "showRole", FaceApi.intOf(author, "showRole"))));
                }
                out.add("voiceList", items);
                break;
            case 3:
                for (String testId : OrderApi.str(task, "tableIds").split(",")) {
                    JsonObject t = db.find("tests", "id", testId.trim());
                    items.add(obj("testId", t.get("id"), "name", t.get("title"), "cover", OrderApi.str(t, "picture"),
                            "status", status == 1 ? 0 : 1, "userName", String.join("、", names)));
                }
                out.add("testings", items);
                break;
            default:
                break;
        }
        return out;
    }
}
