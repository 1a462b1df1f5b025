/*
 * Robolectric tests that drive the face SDK's screens against a stub face-auth server. setUp
 * builds a plain host activity, clears the SDK cache, initialises the SDK and waits until an app
 * token is cached. The capture helpers build Aty_NormalFaceDetect from the intent the host or app
 * started, and wait until the screen either finishes or shows a new alert dialog. Tests then check
 * the result code or the dialog. The server's attributesError field sets the error the service
 * answers with, sentCodes and lastFiles show what it received, and tearDown clears the error for
 * the next test.
 */
package com.fendetia.facesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.part.face.FaceScoreResultActivity;
import com.drarelor.android.part.face.FaceTopActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.faceauth.FaceAuthServer;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkAccessToken;
import com.fendetia.facesdk.net.MsdkGetAuthCode;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The SDK's smile capture, with the host's camera, face tracker and sign-in service: token, frame, tracked face,
 *  upload, and its result codes. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceDetectTest {
    /**
     * A single shared server instance whose fields outlive one test, which is why tearDown resets
     * attributesError.
     */
    FaceAuthServer server = FaceAuthServer.get();
    Activity host;

    @Before
    public void setUp() throws Exception {
        host = Robolectric.setupActivity(Activity.class);
        // Cleared before the SDK is initialised so the wait below sees a newly fetched token, not
        // one left by an earlier test.
        Cache.clearCached(host);
        SuperID.initFaceSDK(host);
        Wait.until(() -> !Cache.getCached(host, "app_token").isEmpty());
    }

    @After
    public void tearDown() {
        // Otherwise the next test's captures would be answered with this test's error code.
        server.attributesError = 0;
    }

    /** Opens the capture screen as the app asked for it; the camera shows it its scene. */
    private static Aty_NormalFaceDetect capture(Intent started) throws Exception {
        // The started intent must carry intent_action 5; any other value fails here before the
        // screen is built.
        assertEquals(5, started.getIntExtra("intent_action", 0));
        // The dialog shown before this capture is remembered, so an older capture's dialog is not
        // taken for this capture's outcome.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Aty_NormalFaceDetect screen = Robolectric.buildActivity(Aty_NormalFaceDetect.class, started).setup().get();
        Wait.until(() -> screen.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != before);
        return screen;
    }

    private Aty_NormalFaceDetect capture() throws Exception {
        // The SDK asks the host to start the capture screen for a result, and the next line picks
        // up that request.
        SuperID.getFaceFeatures(host);
        return capture(shadowOf(host).getNextStartedActivityForResult().intent);
    }

    @Test
    public void rankingCameraButtonTakesThePictureAndShowsItsScore() throws Exception {
        UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
        Wait.until(UserAccountManager::isLoggedIn);
        // The score screen needs the level config, so the test waits for it before taking a
        // picture.
        Wait.until(() -> FaceScoreHelper.getFaceLevel(5000) != null); // the level config MainActivity fetches

        FaceTopActivity top = Robolectric.buildActivity(FaceTopActivity.class, new Intent(host, FaceTopActivity.class)).setup().get();
        Tap.on(top.findViewById(R.id.iv_right));
        Intent started = shadowOf(top).getNextStartedActivityForResult().intent;
        Aty_NormalFaceDetect screen = capture(started);
        // 112 is the code this test expects for a taken picture. The same code is handed back to
        // the ranking screen below.
        assertEquals(112, shadowOf(screen).getResultCode());
        assertNotNull(server.lastFiles.get("face")); // the picture went to the service, which reads its smile
        // Delivers the capture's result to the ranking screen, as the framework would, so that
        // screen starts the score screen.
        shadowOf(top).receiveResult(started, 112, shadowOf(screen).getResultIntent());

        FaceScoreResultActivity result = Robolectric.buildActivity(FaceScoreResultActivity.class,
                shadowOf(top).getNextStartedActivity()).setup().get();
        String score = ((TextView) result.findViewById(R.id.tv_score)).getText().toString();
        // The score text is the failure message, so a zero or negative score shows in the report.
        assertTrue(score, Integer.parseInt(score) > 0); // the camera's bright face smiles
    }

    @Test
    public void serviceErrorsEndTheCaptureWithTheirResultCodes() throws Exception {
        // Each capture() call starts a new screen from the host. Error 1016 ends the capture with
        // 117, 1013 ends it with 1000, and 1006 leaves the screen open behind a retry dialog.
        server.attributesError = 1016;
        assertEquals(117, shadowOf(capture()).getResultCode());
        server.attributesError = 1013;
        assertEquals(1000, shadowOf(capture()).getResultCode());
        server.attributesError = 1006;
        Aty_NormalFaceDetect screen = capture();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(retry);
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aSignedInUsersRetryAfterAnExpiredAppTokenTakesThePicture() throws Exception {
        Cache.saveCached(host, "access_token", "user-token"); // signed in through the SDK: the user-level request
        server.attributesError = 1006; // app token expired
        Aty_NormalFaceDetect screen = capture();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        // Cleared before the tap so the retried upload succeeds and the screen can finish with
        // 112.
        server.attributesError = 0;
        Tap.on(retry.getButton(DialogInterface.BUTTON_POSITIVE)); // a new app token, and the picture again
        Wait.until(screen::isFinishing);
        assertEquals(112, shadowOf(screen).getResultCode());
    }

    @Test
    public void aPhoneTypedOnTheFaceLoginScreenSignsUpWithTheCodeTextedToIt() throws Exception {
        Cache.saveCached(host, "isfirststep", "no");
        Aty_FaceDetect screen = Robolectric.buildActivity(Aty_FaceDetect.class,
                new Intent(host, Aty_FaceDetect.class).putExtra("intent_action", 1)).setup().get();
        Wait.until(screen.loginView::isShown);
        screen.loginView.phoneView.setText("13912340001");
        Tap.on(screen.loginView.loginButton);
        // Both must hold: the register view is shown and the server has recorded a code for this
        // phone. That code is needed in the next step, and the register view carries the typed
        // phone.
        Wait.until(() -> screen.registView.isShown() && server.sentCodes.containsKey("13912340001"));
        assertEquals("13912340001", screen.registView.phoneText.getText().toString());

        // Types the exact code the server recorded, so the sign-up passes the service's check.
        screen.registView.codeView.setText(server.sentCodes.get("13912340001"));
        Tap.on(screen.registView.mBtnRegist);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // consumes each intent it returns, so the intent must be kept when it is first seen.
        Wait.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Aty_Auth.class.getName(), next[0].getComponent().getClassName());
        assertEquals("13912340001", next[0].getStringExtra("intent_phonenum"));
    }

    /** Face login for a phone whose registered face is another: the refusal starts a new scan, which the service refuses again. */
    @Test
    public void aFaceThatDoesNotMatchIsScannedAgain() throws Exception {
        // Registers the phone with a face first: an auth code texted to it, an uploaded image, a
        // request token, then an access token. This gives the phone a registered face that differs
        // from the camera's.
        String phone = "13900009001", appToken = Cache.getCached(host, "app_token");
        new MsdkGetAuthCode(host, appToken, phone, null, null);
        Wait.until(() -> server.sentCodes.containsKey(phone));
        // A 480x640 image with a 160x200 filled rectangle at the origin stands for the registered
        // face.
        BufferedImage other = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB); // a bright face at the top left
        other.getGraphics().fillRect(0, 0, 160, 200);
        File face = File.createTempFile("other", ".jpg");
        ImageIO.write(other, "jpg", face);
        String[] requestToken = new String[1];
        new MsdkRequestToken(host, face, appToken, server.sentCodes.get(phone), phone, "none", "",
                json -> requestToken[0] = json.getJSONObject("data").getString("request_token"), null);
        Wait.until(() -> requestToken[0] != null);
        boolean[] signedUp = new boolean[1];
        new MsdkAccessToken(host, appToken, requestToken[0], null, "{}", null, json -> signedUp[0] = true, null);
        Wait.until(() -> signedUp[0]);

        Cache.saveCached(host, "isfirststep", "no");
        Intent login = new Intent(host, Aty_FaceDetect.class).putExtra("intent_action", 1).putExtra("intent_phonenum", phone);
        Aty_FaceDetect screen = Robolectric.buildActivity(Aty_FaceDetect.class, login).setup().get();
        // faceCountSetting reaching 2 shows that the first scan was refused and the new scan was
        // refused too.
        Wait.until(() -> screen.faceCountSetting == 2); // two scans, each refused
    }

    /** The secure e-mail page, as the sign-up's "set mail" opens it, whose check the service refuses (an expired app token). */
    @Test
    public void aRefusedSecureEmailCheckShowsTheNetworkErrorAndClosesThePage() throws Exception {
        // Overwrites the valid token cached in setUp, so the service refuses the page's check.
        Cache.saveCached(host, "app_token", "expired");
        Aty_SecureEmail page = Robolectric.buildActivity(Aty_SecureEmail.class,
                new Intent(host, Aty_SecureEmail.class).putExtra("type", "judgefromnet")).setup().get();
        Wait.until(page::isFinishing);
        // The page must both close and leave the network-error string as the latest toast.
        assertEquals(page.getString(R.string.superid_tips_neterror), ShadowToast.getTextOfLatestToast());
    }
}
