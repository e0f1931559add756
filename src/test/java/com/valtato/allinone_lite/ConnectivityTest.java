/*
 * Robolectric test of the connectivity broadcast path. It swaps the active network in the shadow
 * ConnectivityManager, sends CONNECTIVITY_ACTION, and expects the app to start NetErrorActivity
 * only when no network is active.
 */
package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.valtato.allinone_lite.util.NetErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void lostConnectionOpensNetErrorScreenAndConnectedOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A connected Wi-Fi network makes the receiver post true, and after that no activity may
        // be started.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the main looper's pending work so the broadcast and everything it triggers finish
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // With no active network, the receiver's null check gives false, and the started activity
        // must be NetErrorActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NetErrorActivity.class.getName(), started.getComponent().getClassName());

        // Built from the started intent to check that the screen shows the no_connection string.
        NetErrorActivity screen = Robolectric.buildActivity(NetErrorActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.no_connection), ((TextView) screen.findViewById(R.id.net_error_text)).getText());
    }
}
