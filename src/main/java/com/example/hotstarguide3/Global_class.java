/*
 * Process-wide mutable statics that the ad code reads each time it runs. Nothing here is final, so
 * tests and other code reassign them freely, and a change holds for the rest of the process.
 */
package com.example.hotstarguide3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Picks the ad network of each ad type and holds the interstitial rotation counters.
 */
public class Global_class {

    /**
     * Network names are compared as strings. Any other value in an AdsType field, such as the
     * rotation value AdsTest sets, names none of these three.
     */
    public static final String AdsGoogle = "google";
    public static final String AdsFaceBook = "facebook";
    public static final String AdsAppNext = "appnext";

    public static String AdsTypeBanner = AdsGoogle;
    public static String AdsTypeNative = AdsGoogle;
    public static String AdsTypeInterstial = AdsGoogle;

    public static int count = 0;
    public static int clickcountadmob = 3;
    public static int clickcountFb = 1;

    public static String fullAppNext = "appnext-interstitial-placement";

    /**
     * Needs the ACCESS_NETWORK_STATE permission. With no active network, getActiveNetworkInfo
     * gives null and the method returns false; a network that exists but is still connecting also
     * gives false.
     */
    public static boolean CheckInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
