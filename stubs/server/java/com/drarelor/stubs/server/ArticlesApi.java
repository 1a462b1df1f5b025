/*
 * The stand-in server's paths for the "articles" part's jobs, answered from the callers' own parsing.
 */
package com.drarelor.stubs.server;

class ArticlesApi {

    static void register(StubServer s) {
    }
}
