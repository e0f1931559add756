package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valtato.allinone_lite.home.HomeActivity;
import com.valtato.allinone_lite.inner_views.CatagoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String BACKEND = "https://tms.backend-host.example/allinall/ari_jsons/";

    HomeActivity home;

    @Before
    public void openHome() throws Exception {
        Stub.start();
        Stub.noCustomTabsBrowser();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-under-test");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void categoriesRowShowsServerCategoriesReversedAndOpensOne() throws Exception {
        RecyclerView row = home.findViewById(R.id.website_catagory_recycler);
        List<String> expected = Stub.field(BACKEND + "all_categories.php", "category_name");
        Stub.waitFor("categories row", () -> Stub.texts(row, R.id.category_name).equals(expected));
        LinearLayoutManager layout = (LinearLayoutManager) row.getLayoutManager();
        assertEquals(LinearLayoutManager.HORIZONTAL, layout.getOrientation());
        assertTrue(layout.getReverseLayout());

        Stub.waitFor("laid out", () -> row.findViewHolderForAdapterPosition(0) != null);
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_rl).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CatagoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Stub.field(BACKEND + "all_categories.php", "category_id").get(0), opened.getStringExtra("category_id"));
        assertEquals(expected.get(0), opened.getStringExtra("category_name"));
    }

    @Test
    public void trendingRowShowsServerWebsitesMostClickedFirst() throws Exception {
        RecyclerView row = home.findViewById(R.id.trending_recycler);
        List<String> expected = Stub.field(BACKEND + "treanding_websites.php", "website_name");
        Stub.waitFor("trending row", () -> Stub.texts(row, R.id.linkName).equals(expected));
    }

    @Test
    public void tappingWebsiteImageCountsClickAndOpensCustomTab() throws Exception {
        RecyclerView row = home.findViewById(R.id.trending_recycler);
        Stub.waitFor("trending row", () -> row.findViewHolderForAdapterPosition(0) != null);
        String id = Stub.field(BACKEND + "treanding_websites.php", "website_id").get(0);
        String link = Stub.field(BACKEND + "treanding_websites.php", "website_link").get(0);
        int before = Integer.parseInt(Stub.call(BACKEND + "website_link_count.php",
                "website_link_id=" + id + "&device_id=test-client"));

        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linkImage).performClick();

        Intent tab = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(link), tab.getData());
        // the stub answers the new count only when both website_link_id and device_id arrive
        Stub.waitFor("click counted", () -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.equals("onResponse: " + (before + 1))));
    }
}
