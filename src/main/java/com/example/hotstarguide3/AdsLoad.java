/*
 * Builds ad views in code and attaches them to containers that the calling activity's layout must
 * provide. Each method reads its unit id from SplashActivity's static fields at the moment of the
 * call, so assigning those fields first changes the unit that is requested. The banner methods
 * attach the view and then start the load. The native methods attach an empty holder at once and
 * fill it later from the network's load callback. Every call adds a new child, so calling a method
 * twice on one screen leaves two ad views.
 */
package com.example.hotstarguide3;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Places banner ads in the calling screen's banner_container and native ads in its
 * fl_adplaceholder, hiding txtadloading once a native load ends either way.
 */
public class AdsLoad {

    /**
     * findViewById gives null if the layout has no banner_container, and addView then throws. Size
     * and unit id are set before loadAd because the Google Mobile Ads SDK refuses to load a view
     * that lacks either.
     */
    public static void loadBannerAdsAdmob(Activity activity) {
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(SplashActivity.Google_banner);
        bannerContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The Audience Network view takes its placement id and its fixed 50 dp height in the
     * constructor, so only the load is left to do after attaching.
     */
    public static void loadBannerAdsFb(Activity activity) {
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, SplashActivity.FB_banner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * The native view holds only a headline TextView, registered as the headline asset. No image,
     * body or call-to-action view is added, so the headline is all the ad can show.
     */
    public static void loadNativeAdMob(Activity activity) {
        FrameLayout fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
        final TextView txtadloading = activity.findViewById(R.id.txtadloading);
        final UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        final TextView headline = new TextView(activity);
        adView.addView(headline);
        adView.setHeadlineView(headline);
        // The empty view is placed before the load starts, so the ad appears where it was reserved
        // once it arrives.
        fl_adplaceholder.addView(adView);

        AdLoader adLoader = new AdLoader.Builder(activity, SplashActivity.Google_native)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Runs on success. setNativeAd binds the ad but fills no asset views, so
                        // the headline text is copied in by hand first. The loading label goes
                        // only after both steps.
                        headline.setText(unifiedNativeAd.getHeadline());
                        adView.setNativeAd(unifiedNativeAd);
                        txtadloading.setVisibility(View.GONE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failure only hides the label and leaves the empty ad view in the
                        // placeholder.
                        txtadloading.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * activity is final because the anonymous listener passes it to render.
     */
    public static void loadNativeAdFB(final Activity activity) {
        FrameLayout fl_adplaceholder = activity.findViewById(R.id.fl_adplaceholder);
        final TextView txtadloading = activity.findViewById(R.id.txtadloading);
        // The layout is attached empty. The rendered ad is added inside it only in onAdLoaded, so
        // a failed load leaves it empty.
        final NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        fl_adplaceholder.addView(nativeAdLayout);

        // Final because the listener renders this same instance once it loads.
        final NativeAd nativeAd = new NativeAd(activity, SplashActivity.FB_native);
        // The listener is bound through the load config. Media, click and impression events do
        // nothing, so only an error or a load changes the screen.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                txtadloading.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // render builds the Audience Network template view for the loaded ad. It goes
                // inside nativeAdLayout, and only then is the label hidden.
                nativeAdLayout.addView(NativeAdView.render(activity, nativeAd));
                txtadloading.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
