/*
 * Lazily holds the app's single Volley RequestQueue. The first getInstance call fixes the context,
 * and later calls ignore the context they pass.
 */
package com.valtato.allinone_lite.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the whole app, made on first use with the application context.
 */
public class MySingleton {

    private static MySingleton mInstance;
    private RequestQueue requestQueue;
    private final Context context;

    private MySingleton(Context context) {
        // Only the application context is kept, so passing an activity does not keep that activity
        // alive after it finishes.
        this.context = context.getApplicationContext();
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // The queue is created on first use, and every later caller gets the same one, so all
        // requests share its dispatcher threads and cache.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }
}
