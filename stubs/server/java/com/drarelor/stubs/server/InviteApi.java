/*
 * The stand-in server's invitations to a consultation: its QR code (a PNG made here with zxing and served as the
 * uploaded files are) holds the address of the invitation, which the app's scanner opens when it carries
 * "tm=drarelor_consult"; the invitation tells the consultation and whether the user is in it already; joining it
 * (with an SMS code for the phone) makes the user one of its clients (table consultMembers).
 */
package com.drarelor.stubs.server;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import javax.imageio.ImageIO;

import static com.drarelor.stubs.server.StubServer.obj;

class InviteApi {

    static final String INVITE = "/api/product/consult/invite/v1.json";

    static void register(final StubServer s, final UploadApi uploads) {
        final Store db = s.store;

        s.on("/api/product/consult/getInviteQRCode/v1.json", c -> {
            JsonObject consult = ConsultApi.member(db, c.login(), c.param("consultId"));
            if (!consult.has("inviteCode")) {
                consult.addProperty("inviteCode", UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            }
            String key = "consult_invite_" + consult.get("id").getAsString() + ".png";
            uploads.keep(key, qrCode(s.baseUrl() + INVITE + "?tm=drarelor_consult&consultId=" + consult.get("id").getAsString()
                    + "&inviteCode=" + consult.get("inviteCode").getAsString()));
            return obj("qrCode", s.baseUrl() + "/" + key, "title", consult.get("productTitle"));
        });

        s.on(INVITE, c -> {
            JsonObject user = c.login();
            JsonObject consult = invited(db, c);
            JsonObject product = db.find("consultProducts", "id", OrderApi.str(consult, "productId"));
            JsonObject counselor = db.find("consultCounselors", "uid", OrderApi.str(consult, "counselorId"));
            boolean in = user.get("uid").getAsString().equals(OrderApi.str(consult, "counselorId"))
                    || ConsultApi.isClient(db, consult, user.get("uid").getAsString());
            return obj("hasJoined", in ? 1 : 0, "data", obj("consultId", consult.get("id"), "counselorUid",
                    FaceApi.intOf(counselor, "uid"), "counselorName", OrderApi.str(counselor, "name"),
                    "productCover", product == null ? "" : OrderApi.str(product, "cover"), "productTitle", consult.get("productTitle")));
        });

        s.on("/api/product/consult/join/v1.json", c -> {
            JsonObject user = c.login();
            JsonObject consult = ConsultApi.row(db, "consults", c.param("consultId"));
            if (!consult.has("inviteCode") || consult.get("status").getAsInt() != ConsultApi.GOING) {
                throw new StubServer.ApiError(1, "这个咨询不能加入");
            }
            if (!db.checkCaptcha(c.param("mobile"), c.param("captcha"))) {
                throw new StubServer.ApiError(1, "验证码错误");
            }
            String uid = user.get("uid").getAsString();
            if (!uid.equals(OrderApi.str(consult, "counselorId")) && !ConsultApi.isClient(db, consult, uid)) {
                db.insert("consultMembers", obj("consultId", consult.get("id").getAsString(), "uid", uid,
                        "mobile", c.param("mobile"), "createTime", System.currentTimeMillis()));
            }
            return null;
        });
    }

    /** The consultation of an invitation whose code is the one its QR code was made with. */
    static JsonObject invited(Store db, StubServer.Call c) {
        JsonObject consult = ConsultApi.row(db, "consults", c.param("consultId"));
        if (!consult.has("inviteCode") || !consult.get("inviteCode").getAsString().equals(c.param("inviteCode"))) {
            throw new StubServer.ApiError(1, "邀请无效");
        }
        return consult;
    }

    /**
     * A PNG of the text's QR code, at the lowest error correction level whose picture a QR reader finds: zxing's
     * (3.2.1, the app's scanner's) stops at the first three finder-like marks of one size, and the data of a
     * sharp picture may hold one above the real bottom-left mark. Where no level reads back, the code is drawn a
     * quarter turn further (a reader finds it turned as well) until one does; none that doesn't is served.
     */
    static byte[] qrCode(String text) {
        try {
            ErrorCorrectionLevel[] levels = ErrorCorrectionLevel.values();
            BufferedImage[] images = new BufferedImage[levels.length];
            for (int i = 0; i < levels.length; i++) {
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                        Collections.singletonMap(EncodeHintType.ERROR_CORRECTION, levels[i]));
                images[i] = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++) {
                    for (int y = 0; y < m.getHeight(); y++) {
                        images[i].setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                    }
                }
            }
            for (int turns = 0; turns < 4; turns++) {
                for (int i = 0; i < images.length; i++) {
                    if (text.equals(read(images[i]))) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        ImageIO.write(images[i], "png", out);
                        return out.toByteArray();
                    }
                    images[i] = quarterTurn(images[i]);
                }
            }
            throw new IllegalStateException("no readable QR code for " + text);
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The square picture drawn a quarter turn further. */
    private static BufferedImage quarterTurn(BufferedImage image) {
        int n = image.getWidth();
        BufferedImage turned = new BufferedImage(n, n, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < n; x++) {
            for (int y = 0; y < n; y++) {
                turned.setRGB(x, y, image.getRGB(n - 1 - y, x));
            }
        }
        return turned;
    }

    /** The text a QR reader finds in the picture, as a scanner reads a picture (no PURE_BARCODE), or null. */
    private static String read(BufferedImage image) {
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                    image.getWidth(), image.getHeight(), pixels))), Collections.singletonMap(DecodeHintType.TRY_HARDER, true)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
