/*
 * The stand-in server's paths for the "start" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class StartApi {

    static void register(StubServer s) {
    }
}
