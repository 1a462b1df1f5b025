/*
 * Picks the newest last-known fix across all enabled providers and reports it through the callback
 * on the caller's thread. It never requests a fresh fix.
 */
package com.drarelor.android.kit.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Hands the last known position to the callback, or says none is available. */
public class LocationHelper {

    public interface LocationCallback {
        void onLocated(double latitude, double longitude);

        void onUnavailable();
    }

    public static void requestLocation(Context context, LocationCallback callback) {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers. The fix with the latest timestamp
            // wins, whichever provider it came from.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best != null) {
            callback.onLocated(best.getLatitude(), best.getLongitude());
        } else {
            callback.onUnavailable();
        }
    }
}
