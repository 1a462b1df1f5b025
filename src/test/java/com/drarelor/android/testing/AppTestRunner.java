package com.drarelor.android.testing;

import com.drarelor.stubs.server.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/** Robolectric's runner, with the server stand-in started once per JVM and the app pointed at it. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.startOnce();
    }
}
