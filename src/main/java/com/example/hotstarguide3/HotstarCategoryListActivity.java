/*
 * Lists six guide categories and, when one is tapped, shows an interstitial ad before opening the
 * guide screen. Each tap stores its index in the static pos, which HotstarGuidesActivity reads in
 * its own onCreate, so pos must be set before the next screen starts. countAds picks an ad network
 * from the Global_class settings. Each loader shows a "Please wait" dialog, shows the ad if it
 * loads in time, and calls goToNextLevel when the ad closes, fails or times out. Facebook and
 * AdMob load failures fall back to the AppNext loader. Banner ads are requested once during
 * onCreate.
 */
package com.example.hotstarguide3;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class HotstarCategoryListActivity extends AppCompatActivity {

    ImageView imgBack;
    LinearLayout llayout_1, llayout_2, llayout_3, llayout_4, llayout_5, llayout_6;
    Intent intent;
    /**
     * Index of the tapped category, from 0 for the first tile to 5 for the last. It is static so
     * the guide screen can read it without an intent extra, and it is shared by every instance of
     * this activity.
     */
    public static int pos = 0;
    LinearLayout adContainer;
    private View mLoading;
    Handler handler = new Handler();
    /**
     * Gates ShowGoogleInterstitial: a loaded ad is shown only while this is true, and otherwise
     * that flow moves straight to its intent. It starts as true.
     */
    private boolean canLoadInterstitial = true;
    private LinearLayout adView;
    private TextView ad_loading;
    private LinearLayout banner_google;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_hotstar);


        // The tiles must be looked up before listeners are attached below, because calling
        // setOnClickListener on a null field would throw a NullPointerException.
        bindview();
        loadAds();

        // Each tile sets pos to its zero-based position before countAds, so the ad flow that
        // follows always opens the guide page for the tile that was tapped.
        llayout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 0;
                countAds();
            }
        });

        llayout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 1;
                countAds();
            }
        });

        llayout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 2;
                countAds();
            }
        });

        llayout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 3;
                countAds();
            }
        });

        llayout_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 4;
                countAds();
            }
        });

        llayout_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pos = 5;
                countAds();
            }
        });

    }

    private void loadAds() {
        // Compares the configured banner type against the network constants and requests no banner
        // when it matches neither. The equals call is made on AdsTypeBanner, so that value must be
        // non-null.
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadBannerAdsAdmob(this);
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(this);
        }
    }


    /**
     * When AdsTypeInterstial names one network, that network is used on every tap. Otherwise
     * Global_class.count is checked against two click thresholds. If it equals clickcountadmob, it
     * is reset to 0 and AdMob is used. If it equals clickcountFb, it is incremented and Facebook
     * is used. Any other value goes to AppNext. Example: with clickcountadmob 3, clickcountFb 1
     * and count 1, count becomes 2 and the Facebook ad is requested.
     */
    public void countAds() {
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else {
            if (Global_class.count == Global_class.clickcountadmob) {
                Global_class.count = 0;
                loadInterstitialAdAdmob();
            } else if (Global_class.count == Global_class.clickcountFb) {
                Global_class.count++;
                loadInterstitialAdsFB();
            } else {
                loadInterstitialAdsAppNext();
            }
        }
    }

    public void loadInterstitialAdsFB() {
        // With no connection, the ad step is skipped and the guide opens at once.
        if (Global_class.CheckInternetConnection(HotstarCategoryListActivity.this)) {
            // A one-element array lets the anonymous callbacks change the flag, because captured
            // locals must be effectively final.
            final boolean[] isLoaded = {false};
            ProgressDialog progressDialog = new ProgressDialog(HotstarCategoryListActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            InterstitialAd interstitialAd = new InterstitialAd(this, SplashActivity.FB_inter);
            interstitialAd.loadAd();
            // After 8000 ms, if the dialog is still up and no ad has loaded, the dialog is
            // dismissed and the flow moves on. The isShowing check keeps this from navigating a
            // second time when onAdLoaded or onError has already dismissed the dialog.
            new Handler()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if ((progressDialog != null) && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                if (!isLoaded[0]) {
                                    goToNextLevel();
                                }
                            }
                        }
                    }, 8000);

            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                // The next screen opens only after the user closes a shown ad.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            // The listener is attached through the load config. The listener drives the dismiss,
            // fallback and navigation described above.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());


        } else {
            goToNextLevel();
        }
    }

    /**
     * Unlike the other two loaders, this one does not check the connection first. Its dialog stays
     * up while the ad is visible and is dismissed in the closed, error or not-loaded paths, each
     * of which then calls goToNextLevel.
     */
    private void loadInterstitialAdsAppNext() {
        final ProgressDialog progressDialog1 = new ProgressDialog(HotstarCategoryListActivity.this);
        progressDialog1.setMessage("Please wait...");
        progressDialog1.show();

        try {
            final Interstitial interstitial = new Interstitial(HotstarCategoryListActivity.this, Global_class.fullAppNext);

            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {

                    // When the ad is ready it is shown over the still-open dialog. If the callback
                    // fires without a loaded ad, the flow moves on.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (progressDialog1 != null) {
                            progressDialog1.dismiss();
                        }
                        goToNextLevel();
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {

                }
            });

            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {

                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (progressDialog1 != null) {
                        progressDialog1.dismiss();
                    }

                    goToNextLevel();
                }
            });


            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    if (progressDialog1 != null) {
                        progressDialog1.dismiss();
                    }
                    goToNextLevel();
                }
            });
            // A placement ID equal to the string "NA" means no AppNext placement is configured. In
            // that case nothing is loaded and the guide opens directly.
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                progressDialog1.dismiss();
                goToNextLevel();
            }
        } catch (Exception e) {
            progressDialog1.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }

    }

    /**
     * Uses the same pattern as loadInterstitialAdsFB with the older AdMob InterstitialAd class: an
     * 8-second timeout, shared isShowing checks, and a fallback to AppNext when the load fails.
     */
    public void loadInterstitialAdAdmob() {
        if (Global_class.CheckInternetConnection(HotstarCategoryListActivity.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog progressDialog = new ProgressDialog(HotstarCategoryListActivity.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.show();
            final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // Shows the ad only while the dialog is still showing, which means the
                        // timeout has not fired. isLoaded is still set for a late ad so that the
                        // timeout branch does not navigate again.
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }

                    isLoaded[0] = true;
                }

                @Override
                public void onAdFailedToLoad(int error) {

                    // The dialog check stops a failure that arrives after the timeout from opening
                    // the AppNext flow on top of the guide screen.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    goToNextLevel();
                }
            });
        } else {

            goToNextLevel();
        }
    }

    /**
     * Starts the guide screen without finishing this activity, so the list stays in the back
     * stack. The guide screen gets its content only from the static pos.
     */
    private void goToNextLevel() {

        intent = new Intent(HotstarCategoryListActivity.this, HotstarGuidesActivity.class);
        startActivity(intent);

    }


    /**
     * The six IDs must exist in activity_category_hotstar, otherwise the fields stay null and
     * onCreate fails when it attaches the listeners.
     */
    private void bindview() {
        llayout_1 = findViewById(R.id.llayout_1);
        llayout_2 = findViewById(R.id.llayout_2);
        llayout_3 = findViewById(R.id.llayout_3);
        llayout_4 = findViewById(R.id.llayout_4);
        llayout_5 = findViewById(R.id.llayout_5);
        llayout_6 = findViewById(R.id.llayout_6);

    }


    /**
     * An alternative AdMob flow that takes its destination as a parameter. It shows mLoading when
     * that view is set. A loaded ad is displayed only if canLoadInterstitial is true. A load that
     * is not shown, a load failure, a closed ad, an "NA" ad unit or an exception all go to
     * intentAfterInterstitial.
     */
    private void ShowGoogleInterstitial(final Intent intent) {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            final com.google.android.gms.ads.InterstitialAd interstitialAd =
                    new com.google.android.gms.ads.InterstitialAd(HotstarCategoryListActivity.this);
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()
                            && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdClosed() {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdOpened() {
                }
            });

            interstitialAd.setAdUnitId(SplashActivity.Google_inter);

            // The ad unit is set before this check, because getAdUnitId reads back the value just
            // assigned from SplashActivity.Google_inter.
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequest);
            } else {
                intentAfterInterstitial(intent);
            }

        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }

    }

    /**
     * Unlike goToNextLevel, this finishes the current activity after starting the intent, so this
     * screen is removed from the back stack.
     */
    private void intentAfterInterstitial(Intent intent) {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and then a new StartActivity is started explicitly.
        super.onBackPressed();
        startActivity(new Intent(this, StartActivity.class));
    }
}
