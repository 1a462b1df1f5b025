/*
 * Checks that the string request decodes a response body as UTF-8 even when the Content-Type
 * header names ISO-8859-1, so Chinese text in a JSON reply comes out of parsing unchanged.
 */
package com.drarelor.android.kit.account;

import static org.junit.Assert.assertEquals;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.Charset;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Utf8StringRequestTest {

    @Test
    public void bodyIsReadAsUtf8WhateverTheDeclaredCharset() {
        String body = "{\"msg\":\"登录成功\"}";
        // The bytes are UTF-8 but the header claims ISO-8859-1; decoding by the header would turn
        // each Chinese character into several wrong characters and fail the equality below.
        NetworkResponse response = new NetworkResponse(200, body.getBytes(Charset.forName("UTF-8")),
                Collections.singletonMap("Content-Type", "text/html; charset=ISO-8859-1"), false);
        // Only parseNetworkResponse runs here, so the null listeners are never called.
        Response<String> parsed = new Utf8StringRequest("http://127.0.0.1/", null, null).parseNetworkResponse(response);
        assertEquals(body, parsed.result);
    }
}
