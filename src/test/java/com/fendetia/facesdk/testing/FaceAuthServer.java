/*
 * Test stand-in for the face SDK's sign-in service (not rebuilt): a small HTTP server on 127.0.0.1
 * that answers the SDK's requests. start() points the SDK at it through the system property
 * "drarelor.faceauth". It issues app tokens to requests signed with the configured app id, secret
 * and certificate MD5, and computes a face's attributes from the uploaded picture.
 */
package com.fendetia.facesdk.testing;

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
import java.util.Set;

import javax.imageio.ImageIO;

public class FaceAuthServer {
    public String appId = "drarelor-face";
    public String appSecret = "drarelor-face-secret";
    /** The MD5 the app's signing certificate must have; null accepts any. */
    public String androidKey;
    /** When not 0, attribute requests answer with this error_code. */
    public volatile int attributesError;
    public final Map<String, String> lastParams = Collections.synchronizedMap(new HashMap<String, String>());
    public final Map<String, byte[]> lastFiles = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public volatile String lastPath;
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());
    private HttpServer server;

    public static FaceAuthServer start() throws Exception {
        FaceAuthServer s = new FaceAuthServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        System.setProperty("drarelor.faceauth", "http://127.0.0.1:" + s.server.getAddress().getPort());
        return s;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("drarelor.faceauth");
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
            reply = answer(path, params, files);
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
                return new JSONObject().put("status", 400).put("error_code", 1002).put("message", "invalid \"android_key\"");
            }
            String token = "apptoken-" + tokens.size();
            tokens.add(token);
            return new JSONObject().put("status", 200)
                    .put("app_action", new JSONObject().put("canAccessPreview", true).toString())
                    .put("data", new JSONObject().put("app_token", token).put("app_token_expired", 7200));
        }
        if (path.endsWith("/app/get_attributes") || path.endsWith("/user/get_attributes")) {
            if (!tokens.contains(p.get("app_token"))) {
                return new JSONObject().put("status", 400).put("error_code", 1006).put("message", "app token expired");
            }
            if (attributesError != 0) {
                return new JSONObject().put("status", 400).put("error_code", attributesError);
            }
            BufferedImage img = files.get("face") == null ? null : ImageIO.read(new ByteArrayInputStream(files.get("face")));
            if (img == null) {
                return new JSONObject().put("status", 400).put("error_code", 1012).put("message", "no face picture");
            }
            return new JSONObject().put("status", 200).put("data", new JSONObject()
                    .put("resource_id", "res-" + img.getWidth() + "x" + img.getHeight())
                    .put("smiling", new JSONObject().put("result", 1).put("score", brightness(img))));
        }
        if (path.contains("/logs/")) {
            return new JSONObject().put("status", 200);
        }
        return new JSONObject().put("status", 404).put("error_code", 1000).put("message", "unknown " + path);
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
