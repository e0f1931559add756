/*
 * Application subclass that, at startup, registers itself on the default EventBus and registers a
 * ConnectivityReceiver for connectivity-change broadcasts. When a Netmodel event reports no
 * network, it opens NetErrorActivity.
 */
package com.valtato.allinone_lite.util;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NetworkCheck extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        checkInternetConnection();
    }

    @Subscribe
    public void onMessageEvent(Netmodel netmodel){
        boolean active = netmodel.getNetActive();
        if(!active){
            Intent intent = new Intent(getApplicationContext(), NetErrorActivity.class);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
            // because there is no calling activity whose task it could join.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void checkInternetConnection() {
        ConnectivityReceiver cn = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(cn,intentFilter);
    }
}
