/*
 * Each test gets a fresh server instance, and after() clears the property so that an address a
 * test left behind cannot carry over into the next test.
 */
package com.dalnevex.shoppingguide.testutil;

import apiserver.ApiServer;

import org.junit.rules.ExternalResource;

/** Runs the replacement API server for a test and points ApiClient (api.base.url) at it. */
public class ApiServerRule extends ExternalResource {
    private ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = new ApiServer().start();
        System.setProperty("api.base.url", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("api.base.url");
        server.stop();
    }
}
