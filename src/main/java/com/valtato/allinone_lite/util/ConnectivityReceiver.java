/*
 * Turns each broadcast it receives into one boolean posted to EventBus subscribers. Both cases
 * count as disconnected: no active network at all, and a network that exists but is not connected.
 */
package com.valtato.allinone_lite.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a Netmodel on the default EventBus with whether the device has a connected network.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        EventBus.getDefault().post(new Netmodel(isConnected));
    }
}
