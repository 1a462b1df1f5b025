/*
 * The stand-in server's certification (UserChooseProposerIdentityActivity, UserIdentityProposerActivity,
 * UserIdentityProposerResultActivity): applications of the five kinds (table applications, with all the form's
 * fields and the SMS code checked), each user's newest one of each kind, and their state. Applications stay under
 * review (detail status 1; the role list says 2) until an operator changes their status: 2 approved (list: 1),
 * 0 refused (list: 0, with auditMsg).
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.drarelor.stubs.server.HomeApi.str;
import static com.drarelor.stubs.server.StubServer.obj;

class CertificationApi {

    /** The kinds, as the paths name them, to the role ids the app gives them (a counselor sends its own). */
    static final Map<String, Integer> KINDS = new LinkedHashMap<String, Integer>();

    static {
        KINDS.put("counselors", 2);
        KINDS.put("psychiatrist", 5);
        KINDS.put("teacher", 6);
        KINDS.put("socialWorker", 7);
        KINDS.put("student", 8);
    }

    static void register(StubServer s) {
        final Store db = s.store;
        for (final Map.Entry<String, Integer> kind : KINDS.entrySet()) {
            // code 10: its message is shown; code 9: "already applied"
            s.on("/api/apply/" + kind.getKey() + "/apply/v1.json", c -> {
                JsonObject me = c.login();
                if (!db.checkCaptcha(c.param("mobile"), c.param("captcha"))) {
                    throw new StubServer.ApiError(10, "验证码错误");
                }
                JsonObject last = newest(db, me, kind.getKey());
                if (last != null && "1".equals(str(last, "status"))) {
                    throw new StubServer.ApiError(9, "您已经申请过了");
                }
                JsonObject row = new JsonObject();
                for (Map.Entry<String, String> p : c.params.entrySet()) {
                    if (!"session_id".equals(p.getKey()) && !"captcha".equals(p.getKey())) {
                        row.addProperty(p.getKey(), p.getValue());
                    }
                }
                row.addProperty("uid", str(me, "uid"));
                row.addProperty("kind", kind.getKey());
                if (!"counselors".equals(kind.getKey())) {
                    row.addProperty("roleId", kind.getValue());
                }
                row.addProperty("status", 1);
                row.addProperty("auditMsg", "");
                row.addProperty("createTime", System.currentTimeMillis());
                db.insert("applications", row);
                return null;
            });

            // kit.domain.ProposerResultInfo of the newest application of this kind; none: an empty answer
            s.on("/api/apply/" + kind.getKey() + "/detail/v1.json", c -> {
                JsonObject last = newest(db, c.login(), kind.getKey());
                if (last == null) {
                    return null;
                }
                JsonObject out = last.deepCopy();
                out.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(
                        new Date(last.get("createTime").getAsLong())));
                if ("teacher".equals(kind.getKey())) {
                    out.addProperty("psychologistCrtificationUrl", str(last, "psychologistCertificationUrl"));
                }
                return out;
            });
        }

        // The state of each kind applied for: roleId with status 1 approved, 2 under review, 0 refused
        s.on("/api/apply/roleList/v1.json", c -> {
            JsonObject me = c.login();
            JsonArray out = new JsonArray();
            for (String kind : KINDS.keySet()) {
                JsonObject last = newest(db, me, kind);
                if (last != null) {
                    int status = last.get("status").getAsInt();
                    out.add(obj("roleId", last.get("roleId").getAsInt(), "status", status == 0 ? 0 : 3 - status));
                }
            }
            return out;
        });
    }

    static JsonObject newest(Store db, JsonObject me, String kind) {
        JsonObject last = null;
        for (JsonObject a : db.where("applications", "uid", str(me, "uid"))) {
            if (kind.equals(str(a, "kind"))) {
                last = a;
            }
        }
        return last;
    }
}
