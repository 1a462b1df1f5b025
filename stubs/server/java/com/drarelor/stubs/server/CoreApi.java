/*
 * The stand-in server's paths for the "core" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class CoreApi {

    static void register(StubServer s) {
    }
}
