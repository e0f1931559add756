/*
 * Only inflates activity_net_error. ConnectivityTest checks that its net_error_text view shows the
 * no_connection string.
 */
package com.valtato.allinone_lite.util;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valtato.allinone_lite.R;

/**
 * Says that there is no connection; NetworkCheck opens it.
 */
public class NetErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_error);
    }
}
