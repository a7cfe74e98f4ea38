/*
 * Starts MainActivity and finishes at once without setting a layout, so Back from the home screen
 * never returns here. The static ids below are read by AdsLoad at every load.
 */
package com.example.hotstarguide3;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: holds the ad unit ids and opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    // The networks' public test ids and placeholders.
    public static String Google_inter = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Non-final: assigning a new value before an ad call changes the unit that AdsLoad requests.
     */
    public static String Google_banner = "ca-app-pub-3940256099942544/6300978111";
    public static String Google_native = "ca-app-pub-3940256099942544/2247696110";
    public static String FB_inter = "fb-interstitial-placement";
    public static String FB_banner = "fb-banner-placement";
    public static String FB_native = "fb-native-placement";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing right after the start removes the launcher from the back stack.
        finish();
    }
}
