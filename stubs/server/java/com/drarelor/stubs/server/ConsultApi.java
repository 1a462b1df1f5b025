/*
 * The stand-in server's paths for the "consult" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class ConsultApi {

    static void register(StubServer s) {
    }
}
