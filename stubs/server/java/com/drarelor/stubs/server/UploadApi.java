/*
 * The stand-in server's uploads, replacing Qiniu's storage for the app's Qiniu SDK (7.3.15): the token paths
 * (uploadToken, one key or a comma list of keys; uploadSingleToken, one key) hand out tokens of the shape the SDK
 * parses (accessKey:sign:urlsafe-base64 policy with scope and deadline); the SDK posts the file here (form upload
 * to "/", or mkblk/bput/mkfile for large files) and gets Qiniu's answer {"key","hash"} (hash: Qiniu's etag);
 * stored files are served back at /<key> (and /files/<key>), as the app builds their addresses, and so are the
 * seed files in stubs/server/files that data.json names (lesson audio, invite images, placeholder pictures) and the
 * ones the server makes itself (keep).
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.drarelor.stubs.server.StubServer.obj;

class UploadApi {

    static final String BUCKET = "drarelor";
    private static final int BLOCK = 4 * 1024 * 1024;

    private final Store db;
    /** Stored files by key. */
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** Blocks of resumable uploads by their ctx. */
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<String, ByteArrayOutputStream>();

    UploadApi(Store db) {
        this.db = db;
        // the files that data.json names (lesson audio, invite images, placeholder pictures), served like uploads
        File[] given = new File("stubs/server/files").listFiles();
        for (int i = 0; given != null && i < given.length; i++) {
            try {
                files.put(given[i].getName(), Files.readAllBytes(given[i].toPath()));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    void register(StubServer s) {
        s.on("/api/storage/uploadToken/v1.json", c -> {
            String uid = c.login().get("uid").getAsString();
            if (!c.params.containsKey("keys")) {
                return obj("key", c.param("key"), "token", token(uid, c.param("key")));
            }
            JsonArray out = new JsonArray();
            for (String key : c.param("keys").split(",")) {
                if (!key.trim().isEmpty()) {
                    out.add(obj("key", key.trim(), "token", token(uid, key.trim())));
                }
            }
            return out;
        });
        s.on("/api/storage/uploadSingleToken/v1.json",
                c -> obj("key", c.param("key"), "token", token(c.login().get("uid").getAsString(), c.param("key"))));
    }

    /** A token for one key (or any key when none is named), valid for an hour, kept to be checked on upload. */
    String token(String uid, String key) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = obj("scope", key.isEmpty() ? BUCKET : BUCKET + ":" + key, "deadline", deadline).toString();
        // The middle part of the token is a random hex string here, whereas Qiniu signs the
        // urlsafe-base64 policy with HMAC-SHA1 under the secret key and puts that signature there;
        // this server never verifies a signature.
        String token = "stubak:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        db.insert("uploadTokens", obj("token", token, "key", key, "uid", uid, "deadline", deadline));
        return token;
    }

    /** Answers the storage requests (and GETs of stored files); false for anything else. */
    boolean serves(HttpExchange ex, String path, byte[] body) throws Exception {
        String method = ex.getRequestMethod();
        if ("GET".equals(method)) {
            String key = URLDecoder.decode(path.substring(1), "UTF-8");
            byte[] file;
            synchronized (db) {
                file = files.containsKey(key) ? files.get(key) : key.startsWith("files/") ? files.get(key.substring(6)) : null;
            }
            if (file == null) {
                return false;
            }
            ex.sendResponseHeaders(200, file.length);
            OutputStream os = ex.getResponseBody();
            os.write(file);
            os.close();
            return true;
        }
        if (!"POST".equals(method)) {
            return false;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String uptoken = auth != null && auth.startsWith("UpToken ") ? auth.substring(8) : null;
        synchronized (db) {
            if ("/".equals(path)) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type == null || !type.contains("multipart/form-data")) {
                    return false;
                }
                Map<String, byte[]> form = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                String token = text(form.get("token"));
                String key = form.containsKey("key") ? text(form.get("key")) : null;
                byte[] file = form.get("file");
                answer(ex, file == null ? 400 : 200, file == null ? obj("error", "file is empty") : store(token, key, file));
            } else if (path.startsWith("/mkblk/") && uptoken != null) {
                // The block size that Qiniu's path carries after /mkblk/ is ignored here, and the
                // body's length is not compared with it.
                check(uptoken, null);
                String ctx = UUID.randomUUID().toString().replace("-", "");
                ByteArrayOutputStream block = new ByteArrayOutputStream();
                block.write(body);
                blocks.put(ctx, block);
                answer(ex, 200, chunkAnswer(ctx, block.size(), body));
            } else if (path.startsWith("/bput/") && uptoken != null) {
                String[] parts = path.split("/");
                ByteArrayOutputStream block = blocks.remove(parts[2]);
                if (block == null || block.size() != Long.parseLong(parts[3])) {
                    answer(ex, 701, obj("error", "invalid ctx or offset"));
                    return true;
                }
                block.write(body);
                String ctx = UUID.randomUUID().toString().replace("-", "");
                blocks.put(ctx, block);
                answer(ex, 200, chunkAnswer(ctx, block.size(), body));
            } else if (path.startsWith("/mkfile/") && uptoken != null) {
                // Qiniu's mkfile path puts the file size right after /mkfile/, and this loop skips
                // it; the size is never compared with the joined blocks, and only the key pair
                // from the following name/value pairs is read.
                String[] parts = path.split("/");
                String key = null;
                for (int i = 3; i + 1 < parts.length; i += 2) {
                    if ("key".equals(parts[i])) {
                        key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                    }
                }
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream block = blocks.remove(ctx.trim());
                    if (block == null) {
                        answer(ex, 701, obj("error", "invalid ctx"));
                        return true;
                    }
                    block.writeTo(file);
                }
                answer(ex, 200, store(uptoken, key, file.toByteArray()));
            } else {
                return false;
            }
        }
        return true;
    }

    /** Keeps a file that this server makes itself, served at /<key> as the uploaded ones. */
    void keep(String key, byte[] file) {
        files.put(key, file);
    }

    /** Keeps the file under its key (the token's when the form names none) and answers as Qiniu does. */
    private JsonObject store(String token, String key, byte[] file) throws Exception {
        JsonObject issued = check(token, key);
        if (key == null) {
            key = issued.get("key").getAsString().isEmpty() ? etag(file) : issued.get("key").getAsString();
        }
        String hash = etag(file);
        if (files.containsKey(key) && !etag(files.get(key)).equals(hash)) {
            throw new Refused(614, "file exists");
        }
        files.put(key, file);
        db.insert("uploads", obj("key", key, "hash", hash, "size", file.length, "uid", issued.get("uid"),
                "time", System.currentTimeMillis()));
        return obj("key", key, "hash", hash);
    }

    /** The token must be one handed out here, not expired, and for this key if it names one. */
    private JsonObject check(String token, String key) {
        // A token passes only if this server recorded it when handing it out, and only its stored
        // deadline and key are used; Qiniu instead checks the signature and reads the scope and
        // deadline from the policy inside the token itself.
        JsonObject issued = token == null ? null : db.find("uploadTokens", "token", token);
        if (issued == null || !issued.has("deadline") || issued.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Refused(401, "bad token");
        }
        if (key != null && !issued.get("key").getAsString().isEmpty() && !issued.get("key").getAsString().equals(key)) {
            throw new Refused(403, "key doesn't match with scope");
        }
        return issued;
    }

    private static JsonObject chunkAnswer(String ctx, int offset, byte[] chunk) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(chunk);
        // The checksum and host are always empty strings here, whereas Qiniu fills both in its
        // block answers.
        return obj("ctx", ctx, "checksum", "", "crc32", crc.getValue(), "offset", offset, "host", "",
                "expired_at", System.currentTimeMillis() / 1000 + 3600);
    }

    /** Qiniu's etag: urlsafe base64 of 0x16 + sha1 (one 4 MB block) or 0x96 + sha1 of the blocks' sha1s. */
    static String etag(byte[] data) throws Exception {
        byte[] out;
        if (data.length <= BLOCK) {
            out = concat(new byte[]{0x16}, MessageDigest.getInstance("SHA-1").digest(data));
        } else {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < data.length; i += BLOCK) {
                MessageDigest one = MessageDigest.getInstance("SHA-1");
                one.update(data, i, Math.min(BLOCK, data.length - i));
                all.update(one.digest());
            }
            out = concat(new byte[]{(byte) 0x96}, all.digest());
        }
        return Base64.getUrlEncoder().encodeToString(out);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delim, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] value = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    static void answer(HttpExchange ex, int status, JsonObject json) throws java.io.IOException {
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** An upload Qiniu would refuse, with its status code. */
    static class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
