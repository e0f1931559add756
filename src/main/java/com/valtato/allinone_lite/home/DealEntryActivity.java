/*
 * Shows the deal entry screen: on creation it only sets its layout, and it loads no data and
 * handles no input.
 */
package com.valtato.allinone_lite.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valtato.allinone_lite.R;

public class DealEntryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_entry);
    }
}
