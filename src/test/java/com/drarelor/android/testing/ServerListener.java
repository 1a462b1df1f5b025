/*
 * As a JUnit RunListener, it starts StubServer and FaceAuthServer when JUnit reports that the run
 * has begun, before any test runs, so every test class sees what they provide.
 */
package com.drarelor.android.testing;

import com.drarelor.stubs.faceauth.FaceAuthServer;
import com.drarelor.stubs.server.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the server stand-in and the face SDK's sign-in stand-in before the first test, so every test class sees
 *  the drarelor.server and drarelor.faceauth settings. */
public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StubServer.startOnce();
        FaceAuthServer.startOnce();
    }
}
