// Stand-in for the Appnext SDK's interstitial, which no registry serves. No ad network can be
// reached here, so a load always ends in adError on the main thread, as the SDK does with no ad.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {

    private final String placementID;
    private OnAdError onAdError;

    public Interstitial(Context context, String placementID) {
        this.placementID = placementID;
    }

    public String getPlacementID() {
        return placementID;
    }

    public void setOnAdLoadedCallback(OnAdLoaded onAdLoaded) {
    }

    public void setOnAdOpenedCallback(OnAdOpened onAdOpened) {
    }

    public void setOnAdClickedCallback(OnAdClicked onAdClicked) {
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
    }

    public void setOnAdErrorCallback(OnAdError onAdError) {
        this.onAdError = onAdError;
    }

    /**
     * Always false in this stub, and the loaded callback is dropped; the Appnext SDK reports true
     * and calls that callback once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void showAd() {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onAdError != null) {
                    onAdError.adError("No Ads");
                }
            }
        });
    }
}
