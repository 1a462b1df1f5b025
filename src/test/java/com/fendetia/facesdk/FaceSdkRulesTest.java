/*
 * Checks how the face SDK gets its app token and how it handles error codes, against the local
 * FaceAuthServer that the runner starts and points the SDK at. setUp gives a plain host activity a
 * fixed signing certificate and the app key and secret in its manifest metadata, and clears the
 * SDK cache. The server and the system property are shared by every test in the JVM, so tearDown
 * restores the fields and the address that the tests change.
 */
package com.fendetia.facesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.faceauth.FaceAuthServer;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's request signing and the result codes its requests hand back. */
@RunWith(AppTestRunner.class)
public class FaceSdkRulesTest {
    /**
     * The host's signing certificate; the server compares the MD5 of these bytes whenever
     * androidKey is set.
     */
    static final byte[] CERT = {0x30, 0x01, 0x02, 0x03, 0x04, 0x05};
    FaceAuthServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        server = FaceAuthServer.get();
        host = Robolectric.setupActivity(Activity.class);
        // Clears tokens cached by an earlier test, so the waits below only see the token this test
        // obtains.
        Cache.clearCached(host);
        // Robolectric's package info can be changed, and the signature and metadata set here are
        // what the SDK reads when it signs the token request.
        PackageInfo info = shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName());
        info.signatures = new Signature[] {new Signature(CERT)};
        Bundle meta = new Bundle();
        meta.putString("SUPERID_APPKEY", server.appId);
        meta.putString("SUPERID_SECRET", server.appSecret);
        info.applicationInfo.metaData = meta;
    }

    @After
    public void tearDown() {
        // Restores the shared server: any key accepted, no forced error, and the real address
        // after the unreachable one.
        server.androidKey = null;
        server.attributesError = 0;
        System.setProperty("drarelor.faceauth", server.base());
    }

    @Test
    public void appTokenRequestIsSignedWithTheAppsIdSecretAndCertificate() throws Exception {
        // Hex MD5 of CERT. %032x pads with zeros because BigInteger drops leading zero digits, so
        // a digest that starts with a zero nibble still gives 32 characters.
        server.androidKey = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(CERT)));
        SuperID.initFaceSDK(host);
        Wait.until(() -> !Cache.getCached(host, "app_token").isEmpty());
        assertEquals(server.androidKey, server.lastParams.get("android_key"));
        assertEquals("com.drarelor.android", server.lastParams.get("android_package"));
        assertEquals("20160427", server.lastParams.get("sdk_version"));
        // The server names each token "apptoken-" plus the number of tokens issued so far.
        assertTrue(Cache.getCached(host, "app_token").startsWith("apptoken-"));
        assertTrue(com.fendetia.facesdk.common.SuperIDUtils.appActionRight(host, "canAccessPreview"));
    }

    @Test
    public void anotherCertificateOrNoServiceGetsNoToken() throws Exception {
        // A key that the MD5 of CERT never matches: the server answers 1002 and the failure
        // callback runs once.
        server.androidKey = "0123456789abcdef0123456789abcdef";
        SuperID.initFaceSDK(host);
        final AtomicInteger fails = new AtomicInteger();
        SuperID.requestApptoken(host, null, fails::incrementAndGet);
        Wait.until(() -> fails.get() == 1);
        // Nothing listens on port 1, so the second request fails at the connection, the callback
        // runs again, and no token is ever cached.
        System.setProperty("drarelor.faceauth", "http://127.0.0.1:1"); // no service there
        SuperID.requestApptoken(host, null, fails::incrementAndGet);
        Wait.until(() -> fails.get() == 2);
        assertEquals("", Cache.getCached(host, "app_token"));
    }

    @Test
    public void expiredUserTokenIsDroppedAndReported() throws Exception {
        SuperID.initFaceSDK(host);
        Wait.until(() -> !Cache.getCached(host, "app_token").isEmpty());
        // Key and value pairs in turn: the access token and the phone are cached together.
        Cache.saveCached(host, "access_token", "user-token", "phone", "13800000000");
        // From now on every attribute request answers status 400 with this code.
        server.attributesError = 1007;
        final AtomicInteger code = new AtomicInteger();
        new MsdkGetAttributes(host, Cache.getCached(host, "app_token"), "user-token", null, "none", "",
                null, code::set);
        // The callback receives the error code, and 0 means no answer yet.
        Wait.until(() -> code.get() != 0);
        assertEquals(1007, code.get());
        assertEquals("", Cache.getCached(host, "access_token"));
        server.attributesError = 1018;
        // Only the token is saved again, so the phone may still be left from the first round; the
        // final check only passes when both are empty.
        Cache.saveCached(host, "access_token", "user-token");
        code.set(0);
        new MsdkGetAttributes(host, Cache.getCached(host, "app_token"), "user-token", null, "none", "",
                null, code::set);
        Wait.until(() -> code.get() != 0);
        // 1018 (account thawed) makes the user sign in again: token and phone are forgotten
        assertEquals("", Cache.getCached(host, "access_token") + Cache.getCached(host, "phone"));
    }
}
