/*
 * The stand-in server's paths for the "home" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class HomeApi {

    static void register(StubServer s) {
    }
}
