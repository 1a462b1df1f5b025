package com.drarelor.android.testing;

import com.drarelor.stubs.server.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the server stand-in before the first test, so every test class sees the drarelor.server setting. */
public class ServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        StubServer.startOnce();
    }
}
