/*
 * Base for the screens that share the bottom navigation bar. A subclass gives its layout id, and
 * that layout must hold a BottomNavigationView with id navigation. It also gives the id of its own
 * menu item. onCreate makes this activity the bar's listener, and onStart checks the subclass's
 * item. A tap on the current screen's item does nothing, and a tap on any other item starts that
 * item's screen.
 */
package com.valtato.allinone_lite.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.inner_views.AllCatagoryActivity;
import com.valtato.allinone_lite.signin_signup.SignInEmailActivity;

/**
 * Screen with the bottom navigation bar: sets the subclass's layout, which holds the bar, checks
 * the subclass's own item and opens the screen of any other item that is tapped.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener {

    protected BottomNavigationView navigationView;

    /**
     * These abstract methods are package-private, so only subclasses in this package can implement
     * them. This one is read once, in onCreate, before any view is looked up.
     */
    abstract int getContentViewId();

    abstract int getNavigationMenuItemId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs. Otherwise navigation is null and the
        // next line throws.
        setContentView(getContentViewId());
        navigationView = findViewById(R.id.navigation);
        navigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen comes back, so after Back the bar again shows this
        // screen's item. The id must belong to the bar's menu, because findItem returns null for
        // any other id.
        navigationView.getMenu().findItem(getNavigationMenuItemId()).setChecked(true);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // Tapping the current screen's item starts nothing, and returning true keeps that item
        // shown as selected.
        if (itemId == getNavigationMenuItemId()) {
            return true;
        }
        if (itemId == R.id.navigation_home) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (itemId == R.id.navigation_category) {
            startActivity(new Intent(this, AllCatagoryActivity.class));
        } else if (itemId == R.id.navigation_deals) {
            startActivity(new Intent(this, DealEntryActivity.class));
        } else if (itemId == R.id.navigation_account) {
            startActivity(new Intent(this, SignInEmailActivity.class));
        }
        return true;
    }
}
