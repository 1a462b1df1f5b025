package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import java.time.Duration;

/** A test logged in as a stored user of the server stand-in, by a session of its own, as a login leaves the app. */
public final class StoreSession {
    private StoreSession() {
    }

    /** Runs the main looper for two seconds, its clock kept in step: the app's start-up work, answers on their way. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    public static JsonObject logIn(String uid) throws InterruptedException {
        settle(); // the app's start-up work first
        StubServer server = StubServer.get();
        JsonObject user = server.store.find("users", "uid", uid);
        UiUtils.setNickname(uid);
        UiUtils.setUserId(server.store.newSession(user));
        return user;
    }

    public static void logOut() throws InterruptedException {
        settle();
        UiUtils.setUserId("");
        UiUtils.setNickname("");
    }
}
