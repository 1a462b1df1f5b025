/*
 * The stand-in server's paths for the "audio" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class AudioApi {

    static void register(StubServer s) {
    }
}
