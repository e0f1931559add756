/*
 * Opens a URL in a Custom Tab with the accent colour on the toolbar and the page title shown. Each
 * openlink call makes a new service connection, binds it to the package in
 * CUSTOM_TAB_PACKAGE_NAME, then builds and launches the intent at once. The connection callback
 * warms up the client and creates a session later, asynchronously, so the launch does not wait for
 * it.
 */
package com.valtato.allinone_lite.util;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsServiceConnection;
import android.support.customtabs.CustomTabsSession;

import com.valtato.allinone_lite.R;

public class OpenChromeView {
    final String CUSTOM_TAB_PACKAGE_NAME="com.android.chrome";
    CustomTabsClient mCustomTabsClient;
    int color=R.color.colorAccent;
    CustomTabsSession mCustomTabsSession;
    CustomTabsServiceConnection mCustomTabsServiceConnection;
    CustomTabsIntent mCustomTabsIntent;
    public void openlink(Context _context,String url){
        mCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                mCustomTabsClient = customTabsClient;
                // The warmup flags argument is 0.
                mCustomTabsClient.warmup(0L);
                mCustomTabsSession = mCustomTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the client is cleared here, and the session field keeps its last value.
                mCustomTabsClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(_context, CUSTOM_TAB_PACKAGE_NAME, mCustomTabsServiceConnection);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        // color holds a resource id, not a colour value, so it has to be resolved through the
        // resources first.
        builder.setToolbarColor(_context.getResources().getColor(color));

        mCustomTabsIntent = builder.setShowTitle(true).build();

        mCustomTabsIntent.launchUrl(_context, Uri.parse(url));
    }
}
