package com.taltavio.acehnews.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the RSS-to-JSON service. Its address is the system property
 * api.url, the public service by default.
 */
public class ApiClient {

    public static final String DEFAULT_URL = "https://api.rss2json.com/v1/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", DEFAULT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views, so they run on the main thread, as on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
