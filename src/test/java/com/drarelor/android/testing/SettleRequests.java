/*
 * A JUnit rule that, after each test, runs the main looper until the app's Volley queue holds no
 * unfinished request. inFlight reads that queue by reflection, and Wait.forAnswers uses it too.
 */
package com.drarelor.android.testing;

import com.android.volley.Request;
import com.drarelor.newpack.netpack.RequestManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * After each test, lets the requests it started be answered, its app start's included (BaseApplication asks for the
 * face levels config before the test begins) (AppTestRunner applies it to every test). Robolectric
 * drops what is left on the main looper when a test ends; a Volley answer dropped there never finishes its request,
 * and the app's one queue (static in RequestManager, kept for the later tests in the JVM) then holds back every later
 * request to that address as a duplicate of one in flight: e.g. a question's answers never load again.
 */
public class SettleRequests extends ExternalResource {

    @Override
    protected void after() {
        // Wait.until's checked exceptions are rethrown as AssertionError. Its own timeout is
        // already an AssertionError, which is an Error and not an Exception, so it passes through
        // this catch unchanged.
        try {
            Wait.until(() -> inFlight().isEmpty());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The addresses (Volley cache keys) of the app's requests not yet finished. */
    static Set<String> inFlight() {
        Set<String> keys = new HashSet<String>();
        Object queue = ReflectionHelpers.getStaticField(RequestManager.class, "queue");
        // While the static queue is null there is nothing to wait for, and the empty set is
        // returned.
        if (queue != null) {
            Set<Request<?>> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
            // The loop holds the set's own monitor, which Volley's RequestQueue also takes when it
            // adds or finishes a request, so network threads can't change the set mid-loop.
            synchronized (current) {
                for (Request<?> r : current) {
                    keys.add(r.getCacheKey());
                }
            }
        }
        return keys;
    }
}
