/*
 * Serves as the home screen. On first launch it fires a background counter request, then asks for
 * storage and network permissions and loads a native ad whose network is chosen by
 * Global_class.AdsTypeNative. Tapping the start image goes through countAds, which picks an
 * interstitial network from Global_class.AdsTypeInterstial and shows a progress dialog while the
 * ad loads. Most outcomes end in goToNextLevel, which opens StartActivity: after the ad closes, on
 * an error, without a connection, or after an eight-second timeout. A Google or Facebook load
 * failure falls back to the Appnext loader instead.
 */
package com.example.hotstarguide3;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.example.hotstarguide3.Pojo.Counter.Counter;
import com.example.hotstarguide3.Pojo.Counter.Data;
import com.example.hotstarguide3.Utils.GlobalRetro;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the click listener in bind, so onClick receives taps on the start image.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout adContainer;
    private ImageView start;
    private TextView txtadloading;
    ProgressDialog progress;
    private View mLoading;

    /**
     * Nothing shown here sets this to false, but ShowGoogleInterstitial reads it and shows a
     * loaded ad only while it is true; otherwise it goes straight to the target intent.
     */
    private boolean canLoadInterstitial = true;
    private ImageView share;
    private ImageView privacy;

    private LinearLayout adView;
    private FrameLayout fl_adplaceholder;
    ArrayList<Data> dataArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_hotstar);


        // The overlay that ShowGoogleInterstitial makes visible and intentAfterInterstitial hides
        // again; both null-check it because findViewById returns null when the layout has no such
        // id.
        mLoading = findViewById(R.id.my_loading_layout);

        // The counter request is sent only when checkInstalledBefore() returns false, which is only
        // on the very first launch.
        if (!checkInstalledBefore()) {

            new UpdateDownloadCounter().execute();
        }


        //hide status bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );


        // Runtime permission prompts exist only from API 23 onward, so older devices skip this. If
        // any one of the four is missing, all four are requested together under request code 10;
        // this class does not override onRequestPermissionsResult, so onCreate goes on without
        // waiting for the answer.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET},
                        10);


            }
        }

        bind();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        loadAds();
    }

    /**
     * Compares Global_class.AdsTypeNative with the Google and Facebook constants; any other value
     * loads no native ad on this screen.
     */
    private void loadAds() {
        if (Global_class.AdsTypeNative.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(MainActivity.this);
        } else if (Global_class.AdsTypeNative.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadNativeAdFB(MainActivity.this);
        }
    }


    private void bind() {
        start = findViewById(R.id.iv_start);
        start.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the start image is given this listener, so any other id falls through the switch
        // and does nothing.
        switch (v.getId()) {
            case R.id.iv_start:
                countAds();
                break;
        }
    }

    /**
     * When AdsTypeInterstial names one of the three networks, that loader runs on every tap; any
     * other value switches to the rotation driven by the static Global_class.count.
     */
    private void countAds() {

        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();

        } else {
            // Example with clickcountadmob 2 and clickcountFb 1: count 1 shows Facebook and
            // becomes 2, and the next tap at 2 shows Google and resets count to 0; other values go
            // to Appnext and leave count as it is.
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

    /**
     * Without a connection it moves on at once. Otherwise it shows a dialog, starts the load and
     * arms an eight-second timer. Whichever of the timer, onAdLoaded or onError still finds the
     * dialog showing dismisses it and decides the outcome, so the dialog works as a once-only
     * guard between them.
     */
    private void loadInterstitialAdsFB() {
         if (Global_class.CheckInternetConnection(MainActivity.this)) {
            // A one-element array so the Runnable and the listener can share a flag, since
            // captured locals must be effectively final.
            final boolean[] isLoaded = {false};

            final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            final InterstitialAd interstitialAd = new InterstitialAd(MainActivity.this, SplashActivity.FB_inter);
            interstitialAd.loadAd();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0])
                            goToNextLevel();
                    }
                }
            }, 8000);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                // Navigation after a shown ad happens here, once the user closes it.
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    goToNextLevel();

                }

                // Falls back to Appnext, which opens its own dialog, but only if the timer has not
                // already dismissed this one and moved on.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                // Acts only while the dialog is still showing; a load that arrives after the
                // timeout is not shown, because the user has already been sent to StartActivity.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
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
            // The listener is attached only through this config, so the callbacks above fire for
            // this load.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());



        } else {
            goToNextLevel();
        }
    }

    /**
     * Works like the Facebook loader with the Google interstitial class: same connection check,
     * eight-second timer, dialog as guard, Appnext fallback on load failure and StartActivity
     * after the ad closes.
     */
    private void loadInterstitialAdAdmob() {

        if (Global_class.CheckInternetConnection(MainActivity.this)) {

            final boolean[] isLoaded = {false};
            final ProgressDialog dialog = new ProgressDialog(MainActivity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0])
                            goToNextLevel();
                    }
                }
            }, 8000);
            // Set after loadAd was started, on the same object, so the callbacks of that load
            // reach this listener.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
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
     * Has no connection check and no timer; it waits for a library callback. A loaded ad is shown
     * and the dialog stays up until onAdClosed. An ad that is not loaded, an error, the placement
     * "NA" or an exception during setup each dismiss the dialog and go to StartActivity.
     */
    private void loadInterstitialAdsAppNext() {

        final ProgressDialog dialog1 = new ProgressDialog(MainActivity.this);
        dialog1.setMessage("Please wait...");
        dialog1.show();
        try {

        final Interstitial interstitial = new Interstitial(MainActivity.this, Global_class.fullAppNext);
        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String bannerPlacementId) {
                if (interstitial.isAdLoaded()) {
                    interstitial.showAd();
                } else {
                    if (dialog1 != null) {
                        dialog1.dismiss();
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
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                goToNextLevel();

            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
                goToNextLevel();

            }
        });

            // A placement id of "NA" is treated as no placement, so no request is made.
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                dialog1.dismiss();
                goToNextLevel();

            }
        } catch (Exception e) {
            dialog1.dismiss();
            goToNextLevel();

            e.printStackTrace();
        }

    }

    /**
     * Does not call finish(), so MainActivity stays on the back stack beneath StartActivity.
     */
    private void goToNextLevel() {
        startActivity(new Intent(MainActivity.this, StartActivity.class));
    }

    /**
     * Opens this app's own store listing through the market scheme; when no app handles it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void gotoStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * super is not called, so the default back behaviour never runs; ExitActivity opens on top and
     * this activity stays open.
     */
    @Override
    public void onBackPressed() {

        startActivity(new Intent(MainActivity.this, ExitActivity.class));
    }

    /**
     * Key inside the preferences file named after the package name; checkInstalledBefore reads and
     * sets it.
     */
    private static String INSTALL_PREF = "install_pref_infius";

    /**
     * Returns false when the flag has never been stored, which is the first launch, and stores
     * true at the same time. Every later launch returns true.
     */
    private boolean checkInstalledBefore() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean installedBefore = prefs.getBoolean(INSTALL_PREF, false);
        if (!installedBefore) {
            // commit() writes synchronously, so the flag is stored before onCreate goes on to send
            // the counter request.
            prefs.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        return installedBefore;
    }

    /**
     * Sends the package name to the counter endpoint built by GlobalRetro. enqueue runs the call
     * on Retrofit's own thread and delivers callbacks on the main thread, so calling it from
     * doInBackground only hands it off. The result is only logged; a failure shows a toast.
     */
    public void doCounter_URL_Data() {
        Call<Counter> call = GlobalRetro.initRetrofit(this).doCounter_URL_Data(getPackageName());
        call.enqueue(new Callback<Counter>() {
            @Override
            public void onResponse(Call<Counter> call, Response<Counter> response) {
                Log.d("my", "" + response.body());

                if (response.body() != null) {
                    // Only a status of exactly "success" is logged; any other status passes
                    // silently.
                    if (response.body().getData().getStatus().equals("success")) {
                        Log.i("Response : ", "" + response.body().getData().getStatus());

                    }
                }
            }

            @Override
            public void onFailure(Call<Counter> call, Throwable t) {
                GlobalRetro.showToast(MainActivity.this, "Slow Internet Connection");
            }
        });
    }

    /**
     * Shows the loading overlay, then loads a Google interstitial. Every outcome calls
     * intentAfterInterstitial: load failure, close, a load that may not be shown, the unit id
     * "NA", or an exception.
     */
    private void ShowGoogleInterstitial(final Intent intent) {
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
        try {

            final AdRequest adRequestInstrl = new AdRequest.Builder().build();
            final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(MainActivity.this);
            // The listener is set before the unit id and the load, so no callback of this request
            // is missed.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    intentAfterInterstitial(intent);
                }

                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded() && canLoadInterstitial) {
                        interstitialAd.show();
                    } else {
                        intentAfterInterstitial(intent);
                    }
                }
            });
            interstitialAd.setAdUnitId(SplashActivity.Google_inter);
            if (!interstitialAd.getAdUnitId().equals("NA")) {
                interstitialAd.loadAd(adRequestInstrl);
            } else {
                intentAfterInterstitial(intent);
            }
        } catch (Exception e) {
            intentAfterInterstitial(intent);
            e.printStackTrace();
        }


    }


    /**
     * Unlike goToNextLevel, this finishes MainActivity after starting the target, so back does not
     * return here.
     */
    private void intentAfterInterstitial(Intent intent) {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        startActivity(intent);
        finish();
    }


    /**
     * Runs doCounter_URL_Data off the main thread; because that call only enqueues, the task ends
     * right away and returns nothing to onPostExecute.
     */
    private class UpdateDownloadCounter extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            doCounter_URL_Data();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
