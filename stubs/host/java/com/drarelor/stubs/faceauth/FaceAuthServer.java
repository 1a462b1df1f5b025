/*
 * Stand-in for the face SDK's sign-in service (not rebuilt): a small HTTP server on 127.0.0.1 that answers the
 * SDK's requests. startOnce() starts it once per JVM (the tests' listener and AppTestRunner call it) and points the
 * SDK at it through the system property "drarelor.faceauth". It issues app tokens to requests signed with the
 * configured app id, secret and certificate MD5, and computes a face's attributes from the uploaded picture.
 * It keeps in memory the users that sign up through the SDK (phone, registered face, name, avatar, secure e-mail),
 * the text-message codes it sends (sentCodes) and the tokens it gives out, and signs a user in when the uploaded
 * face matches the registered one. A face is the picture's brightness pattern (an 8 x 8 grid of mean luma).
 */
package com.drarelor.stubs.faceauth;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

public class FaceAuthServer {
    private static FaceAuthServer running;
    public String appId = "drarelor-face";
    public String appSecret = "drarelor-face-secret";
    /** The MD5 the app's signing certificate must have; null accepts any. */
    public volatile String androidKey;
    /** When not 0, attribute requests answer with this error_code. */
    public volatile int attributesError;
    public final Map<String, String> lastParams = Collections.synchronizedMap(new HashMap<String, String>());
    public final Map<String, byte[]> lastFiles = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public volatile String lastPath;
    /** The text messages sent: phone to the last auth code sent to it. */
    public final Map<String, String> sentCodes = Collections.synchronizedMap(new HashMap<String, String>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> requestTokens = new HashMap<>();
    private final Map<String, User> accessTokens = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    static class User {
        String phone, openId, appUid = "", name = "", avatar = "", email = "";
        int[] face;
        boolean authorized;
    }

    /** Starts the one server of this JVM, or returns it. */
    public static synchronized FaceAuthServer startOnce() {
        if (running == null) {
            FaceAuthServer s = new FaceAuthServer();
            try {
                s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            s.server.createContext("/", s::handle);
            s.server.start();
            running = s;
        }
        System.setProperty("drarelor.faceauth", running.base());
        return running;
    }

    public static FaceAuthServer get() {
        return running;
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        if (ex.getRequestURI().getRawQuery() != null) {
            for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(readAll(ex.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), params, files);
        }
        lastPath = path;
        lastParams.clear();
        lastParams.putAll(params);
        lastFiles.clear();
        lastFiles.putAll(files);
        JSONObject reply;
        try {
            synchronized (users) {
                reply = answer(path, params, files);
            }
        } catch (Exception e) {
            reply = new JSONObject(Collections.singletonMap("message", (Object) e.toString()));
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject answer(String path, Map<String, String> p, Map<String, byte[]> files) throws Exception {
        if (path.endsWith("/token/sdk_get_app_token")) {
            boolean signed = appId.equals(p.get("app_id")) && appSecret.equals(p.get("app_secret"))
                    && (androidKey == null || androidKey.equals(p.get("android_key")));
            if (!signed) {
                return error(1002, "invalid \"android_key\"");
            }
            String token = "apptoken-" + tokens.size();
            tokens.add(token);
            return new JSONObject().put("status", 200)
                    .put("app_action", new JSONObject().put("canAccessPreview", true).toString())
                    .put("data", new JSONObject().put("app_token", token).put("app_token_expired", 7200));
        }
        if (path.contains("/logs/")) {
            return new JSONObject().put("status", 200);
        }
        if (!tokens.contains(p.get("app_token"))) {
            return error(1006, "app token expired");
        }
        if (path.endsWith("/app/get_attributes") || path.endsWith("/user/get_attributes")) {
            if (attributesError != 0) {
                return new JSONObject().put("status", 400).put("error_code", attributesError);
            }
            BufferedImage img = picture(files);
            if (img == null) {
                return error(1012, "no face picture");
            }
            return ok(new JSONObject()
                    .put("resource_id", "res-" + img.getWidth() + "x" + img.getHeight())
                    .put("smiling", new JSONObject().put("result", 1).put("score", brightness(img))));
        }
        if (path.endsWith("/user/request_auth_code")) {
            String code = String.format("%06d", random.nextInt(1000000));
            sentCodes.put(p.get("phone"), code);
            return ok(new JSONObject());
        }
        if (path.endsWith("/app/user_authorized")) {
            // the SDK sends the phone as auth_code, or the access token it keeps as phone; 1003: no such user, who
            // signs up with the code texted to the phone
            User u = p.get("auth_code") != null ? users.get(p.get("auth_code")) : accessTokens.get(p.get("phone"));
            if (u == null) {
                return error(1003, "user not found");
            }
            return ok(new JSONObject().put("phone", u.phone).put("authorized", u.authorized));
        }
        if (path.endsWith("/user/sdk_login") || path.endsWith("/app/request_token")) {
            int[] face = face(picture(files));
            if (face == null) {
                return error(1012, "no face in the picture");
            }
            String phone = p.get("phone");
            User u = users.get(phone);
            boolean login = path.endsWith("/user/sdk_login");
            // a new user's request token needs the code texted to the phone; a known user's face stands for them
            boolean vouched = !login && p.get("auth_code") != null && p.get("auth_code").equals(sentCodes.get(phone));
            if (u == null && vouched) {
                u = new User();
                u.phone = phone;
                u.openId = "openid-" + (users.size() + 1);
                u.face = face;
                users.put(phone, u);
            } else if (u == null || login && !u.authorized) {
                return login ? error(1009, "not authorized") : error(1008, "invalid auth_code");
            } else if (!same(u.face, face)) {
                return error(1005, "face does not match", new JSONObject().put("need_change_user", false));
            }
            sentCodes.remove(phone);
            if (login) {
                return ok(signIn(u));
            }
            String token = "request-" + Long.toHexString(random.nextLong());
            requestTokens.put(token, u);
            return ok(new JSONObject().put("request_token", token).put("need_setemail", u.email.isEmpty())
                    .put("info", new JSONObject().put("name", u.name).put("avatar", u.avatar)))
                    .put("message", "success");
        }
        User u = requestTokens.get(p.get("request_token"));
        if (path.endsWith("/app/access_token") || path.contains("/user/secure_email/")) {
            if (u == null) {
                return error(1002, "invalid \"request_token\"");
            }
        }
        if (path.endsWith("/app/access_token")) {
            JSONObject info = new JSONObject(p.containsKey("info") ? p.get("info") : "{}");
            u.name = info.optString("name", u.name);
            u.avatar = info.optString("avatar", u.avatar);
            if (p.get("app_uid") != null) {
                u.appUid = p.get("app_uid");
            }
            u.authorized = true;
            requestTokens.remove(p.get("request_token"));
            return ok(signIn(u));
        }
        if (path.endsWith("/user/secure_email/check")) {
            // no mail leaves this machine, so no address is ever verified
            return ok(new JSONObject().put("isSet", !u.email.isEmpty()).put("isVerified", false).put("email", u.email));
        }
        if (path.endsWith("/user/secure_email/send_verify")) {
            u.email = p.get("email");
            return ok(new JSONObject());
        }
        return new JSONObject().put("status", 404).put("error_code", 1000).put("message", "unknown " + path);
    }

    /** A new access token for the user, with what the SDK keeps of the account. */
    private JSONObject signIn(User u) throws Exception {
        String token = "access-" + Long.toHexString(random.nextLong());
        accessTokens.put(token, u);
        return new JSONObject().put("access_token", token).put("app_uid", u.appUid).put("open_id", u.openId)
                .put("expired", 7200).put("resource_id", "res-" + u.openId)
                .put("info", new JSONObject().put("name", u.name).put("avatar", u.avatar).put("phone", u.phone).toString());
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("status", 200).put("data", data);
    }

    private static JSONObject error(int code, String message) throws Exception {
        return new JSONObject().put("status", 400).put("error_code", code).put("message", message);
    }

    private static JSONObject error(int code, String message, JSONObject data) throws Exception {
        return error(code, message).put("data", data);
    }

    private static BufferedImage picture(Map<String, byte[]> files) throws java.io.IOException {
        return files.get("face") == null ? null : ImageIO.read(new ByteArrayInputStream(files.get("face")));
    }

    /** The face in a picture: mean luma of an 8 x 8 grid; null when no part is bright (above 128), as the tracker sees it. */
    static int[] face(BufferedImage img) {
        if (img == null) {
            return null;
        }
        int[] grid = new int[64];
        boolean bright = false;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                int luma = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                bright |= luma > 128;
                grid[y * 8 / img.getHeight() * 8 + x * 8 / img.getWidth()] += luma;
            }
        }
        int cell = Math.max(1, img.getWidth() * img.getHeight() / 64);
        for (int i = 0; i < 64; i++) {
            grid[i] /= cell;
        }
        return bright ? grid : null;
    }

    /** Two faces match when their grids differ by at most 12 levels on average. */
    static boolean same(int[] a, int[] b) {
        int diff = 0;
        for (int i = 0; i < 64; i++) {
            diff += Math.abs(a[i] - b[i]);
        }
        return diff <= 12 * 64;
    }

    /** The smile the service reads from a picture: its mean brightness, 0 to 1, to two places. */
    public static double brightness(BufferedImage img) {
        long sum = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                sum += (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
            }
        }
        return Math.round(sum * 100.0 / (255.0 * img.getWidth() * img.getHeight())) / 100.0;
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (headers.contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
