package com.drarelor.android.testing;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertNotNull;

// temporary probe (server part), removed after use
@RunWith(AppTestRunner.class)
public class ZzServerProbe {
    @Test
    public void sees() throws Exception {
        System.out.println("PROBE server=" + System.getProperty("drarelor.server") + " get=" + com.drarelor.stubs.server.StubServer.get());
        assertNotNull(com.drarelor.stubs.server.StubServer.get());
        com.drarelor.stubs.server.StubServer.get().store.insert("x", com.drarelor.stubs.server.StubServer.obj("a", 1));
    }
}
