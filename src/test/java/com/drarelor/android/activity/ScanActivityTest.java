/*
 * Tests of the QR scanner screens that skip the camera. qrPicture renders text as a QR PNG in the
 * cache directory. pick hands that PNG to the activity as uCrop's crop result. The tests then
 * check which activity starts, which result is set or which toast appears. That outcome depends on
 * the tm= value, the host of the URL and whether a user is logged in. logIn performs a real login,
 * and the @After method clears the login values again.
 */
package com.drarelor.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.activity.ConsultationQRCodeResultActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A QR picture picked in the scanner is decoded with the served zxing and routed by its tm= value. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

    @After
    public void logOut() {
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }

    /**
     * A null text gives an empty 300 by 300 matrix, which renders all white, so the picture holds
     * no code. Otherwise each set module of the zxing matrix becomes one black pixel.
     */
    static Uri qrPicture(String text) throws Exception {
        BitMatrix m = text == null ? new BitMatrix(300) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The name comes from String.valueOf(text).hashCode(), so null hashes the string "null".
        // The same text always reuses and overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr" + String.valueOf(text).hashCode() + ".png");
        // The stream is closed before the Uri is returned, so the PNG is fully written when the
        // activity reads it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The result of picking and cropping a picture, as uCrop hands it back. */
    static void pick(Activity activity, String text) throws Exception {
        Intent cropped = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, qrPicture(text));
        // The activity receives REQUEST_CROP with RESULT_OK and the output URI, just as after a
        // real crop. The looper is then idled so the work posted while handling the result has
        // run.
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, cropped);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real session: a made-up one is refused by the server, and the app then logs itself out mid-test. */
    private static void logIn() throws Exception {
        // Uses the stub server's account, then waits for LoginActivity to finish before any
        // scanner is built.
        LoginActivity login = LoginActivityTest.login("13800000001", "secret1");
        Wait.until(login::isFinishing);
    }

    private ScanActivity scan(Intent intent) {
        return Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
    }

    @Test
    public void pictureOfATestCodeOpensTheTestPage() throws Exception {
        logIn();
        ScanActivity activity = scan(new Intent());
        String code = "http://127.0.0.1/qt/testing/ts_initTesting.action?id=3&tm=drarelor_testing";
        pick(activity, code);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TestSystemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code + "&drarelorPlatform=Android&session_id=drarelor." + UiUtils.getToken(), next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTestCodeOfAnotherHostOpensWithoutTheSession() throws Exception {
        logIn();
        ScanActivity activity = scan(new Intent());
        pick(activity, "http://example.com/qt/testing/ts_initTesting.action?id=3&tm=drarelor_testing");
        String url = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // For example.com the token must not appear. The url is the assertion message, so a
        // failure shows it.
        assertTrue(url, !url.contains(UiUtils.getToken()));
    }

    @Test
    public void resultIsRoutedByTm() throws Exception {
        // a code for the caller goes back as the activity result
        ScanActivity activity = scan(new Intent().putExtra("id", 4));
        // With an id extra, a drarelor_getcode_AB12 code sets RESULT_OK and returns the suffix
        // AB12 as the code extra.
        pick(activity, "http://127.0.0.1/x?tm=drarelor_getcode_AB12");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("AB12", shadowOf(activity).getResultIntent().getStringExtra("code"));

        // a test code asks a logged-out user to log in first
        activity = scan(new Intent());
        // No login has happened yet in this test, so a test code leads to LoginActivity instead of
        // the test page.
        pick(activity, "http://127.0.0.1/qt/testing/ts_initTesting.action?id=3&tm=drarelor_testing");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a consultation code opens the join screen
        logIn();
        activity = scan(new Intent());
        pick(activity, "http://127.0.0.1/qs/consult/join.action?cid=9&tm=drarelor_consult");
        assertEquals(ConsultationQRCodeResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // plain text is only shown
        activity = scan(new Intent());
        pick(activity, "hello");
        // Text that is not a URL starts nothing and appears only as a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Wait.until(() -> ShadowToast.showedToast("hello"));   // the chat socket may toast after it
    }

    @Test
    public void pictureScreenShowsTheDecodedText() throws Exception {
        // ScanPicQRActivity is a separate screen that only toasts whatever it decodes.
        ScanPicQRActivity activity = Robolectric.buildActivity(ScanPicQRActivity.class).setup().get();
        pick(activity, "drarelor-qr");
        Wait.forToast("drarelor-qr");
        pick(activity, null);   // a picture with no code in it
        // The toast says the picture is not a QR code.
        Wait.forToast("不是二维码？？？？");
    }
}
