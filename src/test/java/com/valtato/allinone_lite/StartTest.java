package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.PopupMenu;

import com.valtato.allinone_lite.home.DealEntryActivity;
import com.valtato.allinone_lite.home.HomeActivity;
import com.valtato.allinone_lite.inner_views.AllCatagoryActivity;
import com.valtato.allinone_lite.signin_signup.SignInEmailActivity;
import com.valtato.allinone_lite.util.NetworkCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeUnderNetworkCheckWithBottomBarAndMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valtato.allinone_lite");
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        assertTrue(home.getApplication() instanceof NetworkCheck);
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        assertEquals(4, bar.getMenu().size());
        assertTrue(bar.getMenu().findItem(R.id.navigation_home).isChecked());
        Menu menu = new PopupMenu(home, bar).getMenu();
        assertTrue(home.onCreateOptionsMenu(menu));
    }

    @Test
    public void bottomBarOpensEachScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_category, R.id.navigation_deals, R.id.navigation_account};
        Class<?>[] screens = {AllCatagoryActivity.class, DealEntryActivity.class, SignInEmailActivity.class};
        for (int i = 0; i < items.length; i++) {
            bar.setSelectedItemId(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        bar.setSelectedItemId(R.id.navigation_home);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
