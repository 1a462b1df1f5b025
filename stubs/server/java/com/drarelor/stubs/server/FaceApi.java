/*
 * The stand-in server's paths for the "face" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class FaceApi {

    static void register(StubServer s) {
    }
}
