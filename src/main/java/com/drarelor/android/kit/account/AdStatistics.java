/*
 * Sends view statistics to the server and ignores the reply. Each public report method fixes a
 * numeric type. The ad reporters go through postAdView, which adds the platform and ad id. Every
 * path ends in postStatistics, which adds the caller identity, type and source id before passing
 * the map to NetFacade. No state is kept between calls.
 */
package com.drarelor.android.kit.account;

import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AdStatistics {

    /**
     * Fills the caller's map in place, so keys set here overwrite any same-named keys the caller
     * added. uid is the session key only while UserAccountManager reports a login; otherwise it is
     * an empty string.
     */
    private static void postStatistics(String path,int sourceId,int type, Map<String, String> params) {
        params.put("uid", UserAccountManager.isLoggedIn() ? UiUtils.getSessionKey() : "");
        params.put("type", type + "");
        params.put("sourceId", sourceId + "");
        NetFacade.request(path, "sts", params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String message) {

            }
        });
    }


    private static void postAdView(int type, int sourceId, int adId) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "2");
        params.put("adinfoId", adId + "");
        postStatistics("/api/ad/view/sts/v1.json", sourceId, type, params);
    }

    public static void reportAdViewType1(int sourceId, int adInfoId) {
        postAdView(1, sourceId, adInfoId);
    }

    public static void reportAdViewType2(int sourceId, int adInfoId) {
        postAdView(2, sourceId, adInfoId);
    }

    public static void reportAdViewType3(int sourceId, int adInfoId) {
        postAdView(3, sourceId, adInfoId);
    }

    /**
     * This report carries no source, so 0 is sent as sourceId.
     */
    public static void reportAdViewType4(int adInfoId) {
        postAdView(4, 0, adInfoId);
    }

    public static void reportAdViewType5(int sourceId, int adInfoId) {
        postAdView(5, sourceId, adInfoId);
    }

    public static void reportFaceSwipingType51() {
        String path = "/api/faceSwiping/view/sts/v1.json";
        Map<String, String> params = new HashMap<>();
        postStatistics(path, 0, 51, params);
    }

    public static void reportFaceSwipingType52() {
        String path = "/api/faceSwiping/view/sts/v1.json";
        Map<String, String> params = new HashMap<>();
        postStatistics(path, 0, 52, params);
    }
}
