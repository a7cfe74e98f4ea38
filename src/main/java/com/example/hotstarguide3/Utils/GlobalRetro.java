/*
 * Builds a fresh Retrofit client for RestApi on every call and offers a short-toast helper.
 */
package com.example.hotstarguide3.Utils;

import android.content.Context;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.example.hotstarguide3.Api.RestApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalRetro {

    /**
     * The system property restapi.baseUrl, where set, points the app at another server than
     * RestApi.BASE_URL. Callbacks run on the main thread, as on a device.
     */
    public static RestApi initRetrofit(Context context) {
        // Retrofit's builder throws if the base URL does not end in a slash. Nothing is cached, so
        // each call creates a new client and converter.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("restapi.baseUrl", RestApi.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
        return retrofit.create(RestApi.class);
    }

    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so this is meant to run on the main thread,
        // as Retrofit callbacks do here.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
