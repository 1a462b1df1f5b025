package com.drarelor.android.kit.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.lib.cache.CacheWriter;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContentApi {

    public static void loadQuestion(final String id) {
        String url = ApiEndpoints.BASE_URL + ApiEndpoints.API_PREFIX + ApiEndpoints.QUESTION_PATH;
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_id", UiUtils.getToken());
        params.put("id", id);
        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optBoolean("success")) {
                    CacheWriter.cacheQuestion(id, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params));
    }

    public static void loadRows(final String id) {
        Map<String, String> params = new HashMap<String, String>();
        String url = ApiEndpoints.BASE_URL + ApiEndpoints.API_PREFIX + ApiEndpoints.ROWS_PATH;
        params.put("id", id);
        params.put("row_id", id);
        params.put("page", "1");
        params.put("session_id", UiUtils.getToken());
        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optBoolean("success")) {
                    CacheWriter.cacheRows(id, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params));
    }

    public static void loadItem(final String id) {
        String url = ApiEndpoints.BASE_URL + ApiEndpoints.API_PREFIX + ApiEndpoints.ITEM_PATH;
        Map<String, String> params = new HashMap<String, String>();
        params.put("session_id", UiUtils.getToken());
        params.put("id", id);
        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optBoolean("success")) {
                    CacheWriter.cacheItem(id, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params));
    }

    public static void loadQuestionPage(final String id) {
        String url = ApiEndpoints.BASE_URL + ApiEndpoints.API_PREFIX + ApiEndpoints.QUESTION_PAGE_PATH;
        Map<String, String> params = new HashMap<String, String>();
        params.put("question_id", id);
        params.put("page", "1");
        params.put("session_id", UiUtils.getToken());
        NetFacade.addRequest(new ApiJsonRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.optBoolean("success")) {
                    CacheWriter.cacheQuestionPage(id, response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }, params));
    }

}
