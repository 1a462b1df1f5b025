/*
 * Prepares every test class that uses this runner. The constructor starts the shared servers and
 * adds the crypto providers before any sandbox exists; getHelperTestRunner appends the Device and
 * SettleRequests rules to each test's rules; and createClassLoaderConfig keeps the server,
 * face-auth and Gson classes out of the sandbox class loader so the tests and the app reach one
 * shared copy.
 */
package com.drarelor.android.testing;

import com.drarelor.stubs.faceauth.FaceAuthServer;
import com.drarelor.stubs.host.CryptoProvider;
import com.drarelor.stubs.server.StubServer;

import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.TestRule;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric's runner, with the server stand-in and the face SDK's sign-in stand-in started once per JVM and
 *  the app pointed at them, and the old platform's "Crypto" provider and default AES cipher (CryptoProvider) added;
 *  FileDownloader's service declared, the manifest's permissions held and the device's media store in place
 *  (Device); each test ends with its requests answered (SettleRequests). The other host stand-ins (stubs/host) are
 *  registered in robolectric.properties. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.startOnce();
        FaceAuthServer.startOnce();
        // The check keeps the providers from being added again when another test class builds this
        // runner in the same JVM.
        if (Security.getProvider("Crypto") == null) {
            Security.addProvider(new CryptoProvider()); // the platform provider AesUtil asks for
            // Position 1 is the highest preference, so a cipher request that names no provider is
            // served by PlatformAes before the JDK's own providers.
            Security.insertProviderAt(new CryptoProvider.PlatformAes(), 1);
        }
    }

    /** The rules are loaded in the test's sandbox, where the app's classes are. */
    @Override
    protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected List<TestRule> getTestRules(Object target) {
                // The default rules are copied and the two device rules appended after them.
                List<TestRule> rules = new ArrayList<TestRule>(super.getTestRules(target));
                try {
                    for (Class<?> rule : new Class<?>[] {Device.class, SettleRequests.class}) {
                        // Each rule class is loaded again through the test instance's class
                        // loader, the sandbox one, so it binds to the sandboxed Android and app
                        // classes rather than the outer loader's copies.
                        rules.add((TestRule) target.getClass().getClassLoader()
                                .loadClass(rule.getName()).getDeclaredConstructor().newInstance());
                    }
                } catch (ReflectiveOperationException e) {
                    // A missing rule class or constructor fails the run, with the reflective cause
                    // kept.
                    throw new IllegalStateException(e);
                }
                return rules;
            }
        };
    }

    /** Tests reach the one running servers (StubServer.get(), FaceAuthServer.get()), not copies loaded again in the sandbox.
     *  Robolectric's sandbox cache ignores doNotAcquirePackage, so a not-acquired class keeps these sandboxes
     *  apart from those of plain RobolectricTestRunner tests (where the server is loaded again). */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes not acquired come from the parent loader, shared by all sandboxes; Gson is among
        // them so JSON objects passed between the server and test code are one class on both
        // sides.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(StubServer.class.getName())
                .doNotAcquirePackage("com.drarelor.stubs.server")
                .doNotAcquirePackage("com.drarelor.stubs.faceauth")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
