package com.drarelor.android.testing;

import com.drarelor.stubs.server.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric's runner, with the server stand-in started once per JVM and the app pointed at it. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.startOnce();
    }

    /** Tests reach the one running server (StubServer.get()), not a copy loaded again in the sandbox.
     *  Robolectric's sandbox cache ignores doNotAcquirePackage, so a not-acquired class keeps these sandboxes
     *  apart from those of plain RobolectricTestRunner tests (where the server is loaded again). */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(StubServer.class.getName())
                .doNotAcquirePackage("com.drarelor.stubs.server")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
