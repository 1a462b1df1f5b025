/*
 * The stand-in server's paths for a password reset and feedback, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;

import static com.drarelor.stubs.server.StubServer.obj;

class StartApi {

    static void register(StubServer s) {
        final Store db = s.store;

        // ResetPasswordActivity: mobile or email (the other ""), captcha, newPassword; success is an empty answer
        s.on("/api/user/resetPassword/v1.json", c -> {
            String account = c.param("mobile").isEmpty() ? c.param("email") : c.param("mobile");
            if (!db.checkCaptcha(account, c.param("captcha"))) {
                throw new StubServer.ApiError(1, "验证码错误");
            }
            JsonObject user = db.find("users", "mobile", account);
            if (user == null) {
                user = db.find("users", "account", account);
            }
            if (user == null) {
                user = db.find("users", "email", account);
            }
            if (user == null) {
                throw new StubServer.ApiError(1, "该账号未注册");
            }
            user.addProperty("password", c.param("newPassword"));
            return null;
        });

        // UserAccountManager.submitFeedback: content, contact (optional); kept with the sender if logged in
        s.on("/api/common/feedback/v1.json", c -> {
            if (c.param("content").isEmpty()) {
                throw new StubServer.ApiError(1, "内容不能为空");
            }
            db.insert("feedback", obj("content", c.param("content"), "contact", c.param("contact"),
                    "uid", c.user == null ? "" : c.user.get("uid").getAsString()));
            return null;
        });
    }
}
