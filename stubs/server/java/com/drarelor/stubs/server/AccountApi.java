/*
 * The stand-in server's accounts: SMS codes, register, log in (phone or username + password), log in again by
 * uid, log out, profiles (own and others'), profile changes.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;

import static com.drarelor.stubs.server.StubServer.obj;

class AccountApi {

    static void register(final StubServer s) {
        final Store db = s.store;
        StubServer.Handler captcha = c -> {
            String phone = c.param("mobile").isEmpty() ? c.param("phone") : c.param("mobile");
            if (phone.isEmpty()) {
                throw new StubServer.ApiError(1, "手机号不能为空");
            }
            db.newCaptcha(phone);
            return obj("mobile", phone);
        };
        s.on("/api/captcha/send/v1.json", captcha);
        s.on("/api/captcha/resetPassword/sendCaptcha/v1.json", captcha);

        s.on("/api/user/register/v1.json", c -> {
            String phone = c.param("mobile");
            if (!db.checkCaptcha(phone, c.param("captcha"))) {
                throw new StubServer.ApiError(1, "验证码错误");
            }
            if (db.find("users", "account", phone) != null) {
                throw new StubServer.ApiError(1, "该手机号已注册");
            }
            JsonObject user = db.insert("users", obj("account", phone, "mobile", phone, "password", c.param("password"),
                    "nickName", c.param("nickname"), "inviteCode", "", "identity", 0, "showRole", 0, "level", 1));
            user.addProperty("uid", user.get("id").getAsString());
            return loginAnswer(db, user);
        });

        s.on("/api/user/login/v1.json", c -> {
            JsonObject user = db.find("users", "account", c.param("account"));
            if (user == null) {
                user = db.find("users", "mobile", c.param("account"));
            }
            if (user == null || !user.get("password").getAsString().equals(c.param("password"))) {
                throw new StubServer.ApiError(1, "用户名或密码错误");
            }
            return loginAnswer(db, user);
        });

        s.on("/api/user/loginByUid/v1.json", c -> {
            JsonObject user = db.find("users", "uid", c.param("uid"));
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            return loginAnswer(db, user);
        });

        s.on("/api/user/logout/v1.json", c -> {
            db.endSession(c.param("session_id"));
            return null;
        });

        s.on("/api/user/personalInfo/v1.json", c -> profile(c.login()));

        s.on("/api/user/getUserProfile/v1.json", c -> {
            JsonObject user = db.find("users", "uid", c.param("uid"));
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            return profile(user);
        });

        s.on("/api/user/setUserProfile/v1.json", c -> {
            JsonObject user = c.login();
            for (String field : new String[]{"nickName", "sex", "signature", "birthday", "avatar", "description"}) {
                if (c.params.containsKey(field)) {
                    user.addProperty(field, c.param(field));
                }
            }
            return profile(user);
        });
    }

    /** What the app keeps after logging in: the profile with the new session's id. */
    static JsonObject loginAnswer(Store db, JsonObject user) {
        JsonObject data = profile(user);
        data.addProperty("sessionId", db.newSession(user));
        return data;
    }

    /** A user as the app reads it (kit.domain.UserProfile), without the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("account");
        return p;
    }
}
