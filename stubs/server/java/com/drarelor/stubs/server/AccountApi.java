/*
 * The stand-in server's accounts: SMS codes (and a password reset's mailed ones), register (with an inviter's
 * code), log in (phone or username + password), log in again by uid and stored password, log out, profiles (own
 * and others'), profile changes (phone with its SMS code, tags from table profileTags, region from table regions),
 * identity, bound third-party accounts (table binds) and the office portrait.
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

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
        // ResetPasswordActivity: email and mobile (either may be "", or kept from an earlier tap); a code to each
        s.on("/api/captcha/resetPassword/sendCaptcha/v1.json", c -> {
            if (c.param("mobile").isEmpty() && c.param("email").isEmpty()) {
                throw new StubServer.ApiError(1, "手机号或邮箱不能为空");
            }
            for (String to : new String[]{c.param("mobile"), c.param("email")}) {
                if (!to.isEmpty()) {
                    db.newCaptcha(to);
                }
            }
            return null;
        });

        s.on("/api/user/register/v1.json", c -> {
            String phone = c.param("mobile");
            if (!db.checkCaptcha(phone, c.param("captcha"))) {
                throw new StubServer.ApiError(1, "验证码错误");
            }
            if (db.find("users", "account", phone) != null) {
                throw new StubServer.ApiError(1, "该手机号已注册");
            }
            JsonObject inviter = c.param("inviteCode").isEmpty() ? null : db.find("users", "inviteCode", c.param("inviteCode"));
            JsonObject user = db.insert("users", obj("account", phone, "mobile", phone, "password", c.param("password"),
                    "nickName", c.param("nickname"), "inviteCode", newInviteCode(db), "identity", 0, "showRole", 0,
                    "level", 1, "invitedBy", inviter == null ? "" : inviter.get("uid").getAsString()));
            user.addProperty("uid", user.get("id").getAsString());
            return loginAnswer(s, user);
        });

        s.on("/api/user/login/v1.json", c -> {
            JsonObject user = db.find("users", "account", c.param("account"));
            if (user == null) {
                user = db.find("users", "mobile", c.param("account"));
            }
            if (user == null || !user.get("password").getAsString().equals(c.param("password"))) {
                throw new StubServer.ApiError(1, "用户名或密码错误");
            }
            return loginAnswer(s, user);
        });

        // UserAccountManager/AccountManager.loginByUid: the uid with the password the app kept from its login
        s.on("/api/user/loginByUid/v1.json", c -> {
            JsonObject user = db.find("users", "uid", c.param("uid"));
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            if (!user.get("password").getAsString().equals(c.param("password"))) {
                throw new StubServer.ApiError(1, "用户名或密码错误");
            }
            return loginAnswer(s, user);
        });

        s.on("/api/user/logout/v1.json", c -> {
            db.endSession(c.param("session_id"));
            return null;
        });

        s.on("/api/user/personalInfo/v1.json", c -> profile(s, c.login(), c.login(), false));

        // Others' profiles (UserHomeActivity, UserScoreLevelActivity, profile edit) carry the level as "LV n".
        s.on("/api/user/getUserProfile/v1.json", c -> {
            JsonObject user = db.find("users", "uid", c.param("uid"));
            if (user == null) {
                throw new StubServer.ApiError(1, "用户不存在");
            }
            return profile(s, user, c.user, true);
        });

        s.on("/api/user/setUserProfile/v1.json", c -> {
            JsonObject user = c.login();
            if (c.params.containsKey("phone")) {
                String phone = c.param("phone");
                if (!db.checkCaptcha(phone, c.param("captcha"))) {
                    throw new StubServer.ApiError(1, "验证码错误");
                }
                user.addProperty("mobile", phone);
            }
            for (String field : new String[]{"nickName", "sex", "signature", "birthday", "avatar", "description",
                    "userTag", "pId", "cId", "dId"}) {
                if (c.params.containsKey(field)) {
                    user.addProperty(field, c.param(field));
                }
            }
            return profile(s, user, user, false);
        });

        // UserIdentityActivity, UserIdentityDialog: identityId; an empty answer is success
        s.on("/api/user/updateIdentity/v1.json", c -> {
            c.login().addProperty("identity", c.intParam("identityId", 0));
            return null;
        });

        // UserBindAccountActivity: 1 where the platform is bound (type 1 weixin, 2 qq, 3 sina)
        s.on("/api/user/bind/info/v1.json", c -> {
            String uid = c.login().get("uid").getAsString();
            JsonObject info = obj("weixin", 0, "qq", 0, "sina", 0);
            for (JsonObject bind : db.where("binds", "uid", uid)) {
                info.addProperty(new String[]{"", "weixin", "qq", "sina"}[bind.get("type").getAsInt()], 1);
            }
            return info;
        });

        // AccontBindButtonView.bindAccount: type, openId; code 9: that account is bound to another user
        s.on("/api/user/bindAccount/v1.json", c -> {
            String uid = c.login().get("uid").getAsString();
            int type = c.intParam("type", 0);
            if (type < 1 || type > 3 || c.param("openId").isEmpty()) {
                throw new StubServer.ApiError(1, "授权信息有误");
            }
            for (JsonObject bind : db.where("binds", "openId", c.param("openId"))) {
                if (bind.get("type").getAsInt() == type && !uid.equals(bind.get("uid").getAsString())) {
                    throw new StubServer.ApiError(9, "该账号已绑定其他用户");
                }
            }
            for (JsonObject bind : db.where("binds", "uid", uid)) {
                if (bind.get("type").getAsInt() == type) {
                    db.table("binds").remove(bind);
                }
            }
            db.insert("binds", obj("uid", uid, "type", type, "openId", c.param("openId")));
            return null;
        });

        // UserProfileOfficePortraitActivity: imgUrl of the uploaded picture
        s.on("/api/user/setBackgroundImg/v1.json", c -> {
            if (c.param("imgUrl").isEmpty()) {
                throw new StubServer.ApiError(1, "图片不能为空");
            }
            c.login().addProperty("bgImg", c.param("imgUrl"));
            return null;
        });
    }

    /** What the app keeps after logging in: the profile with the new session's id. */
    static JsonObject loginAnswer(StubServer s, JsonObject user) {
        JsonObject data = profile(s, user, user, false);
        data.addProperty("sessionId", s.store.newSession(user));
        return data;
    }

    /** A user as a row shows another (kit.domain.UserProfile's fields), without the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        p.remove("account");
        p.remove("invitedBy");
        if (!p.has("avatar")) {
            p.addProperty("avatar", "");
        }
        return p;
    }

    /**
     * A user as kit.domain.UserProfile: follows and fans counted, whether the viewer follows them, the invite code
     * with its QR image and the number of users registered with it, tags (own and all), region, and the level as
     * the caller reads it (a number, or "LV n").
     */
    static JsonObject profile(StubServer s, JsonObject user, JsonObject viewer, boolean levelText) {
        Store db = s.store;
        String uid = user.get("uid").getAsString();
        JsonObject p = profile(user);
        for (String field : new String[]{"userTag", "pId", "cId", "dId"}) {
            p.remove(field);
        }
        p.addProperty("followCount", db.where("follows", "fromUid", uid).size());
        p.addProperty("fansCount", db.where("follows", "uid", uid).size());
        p.addProperty("isFollow", PeopleApi.follows(db, viewer, uid) ? 1 : 0);
        p.addProperty("level", (levelText ? "LV " : "") + HomeApi.str(user, "level"));
        p.addProperty("inviteCount", db.where("users", "invitedBy", uid).size());
        if (!HomeApi.str(user, "inviteCode").isEmpty()) {
            p.addProperty("inviteQRCode", CoreApi.qrUrl(s, HomeApi.str(user, "inviteCode")));
        }
        JsonArray all = new JsonArray();
        JsonArray mine = new JsonArray();
        java.util.List<String> chosen = java.util.Arrays.asList(HomeApi.str(user, "userTag").split(","));
        for (JsonObject tag : db.table("profileTags")) {
            all.add(tag);
            if (chosen.contains(tag.get("id").getAsString())) {
                mine.add(tag);
            }
        }
        p.add("allTags", all);
        p.add("userTags", mine);
        String[][] region = {{"pId", "posProvince"}, {"cId", "posCity"}, {"dId", "posDistrict"}};
        for (String[] r : region) {
            JsonObject place = db.find("regions", "id", HomeApi.str(user, r[0]));
            if (place != null) {
                p.add(r[1], place);
            }
        }
        return p;
    }

    static String newInviteCode(Store db) {
        Random random = new Random();
        String code;
        do {
            code = "";
            for (int i = 0; i < 6; i++) {
                code += "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32));
            }
        } while (db.find("users", "inviteCode", code) != null);
        return code;
    }
}
