/*
 * Robolectric tests of the category grid and the tabbed category screen. Each test first calls
 * Stub.start. The expected names, ids and websites are read with Stub.field and Stub.call from
 * URLs under BACKEND. Every screen check goes through Stub.waitFor, because the app's Volley
 * responses arrive asynchronously.
 */
package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.valtato.allinone_lite.inner_views.AllCatagoryActivity;
import com.valtato.allinone_lite.inner_views.CatagoryActivity;
import com.valtato.allinone_lite.util.MySingleton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    /**
     * The prefix for the all_categories.php and category_websites.php URLs that the expected
     * values are read from.
     */
    static final String BACKEND = "https://api.example/allinall/ari_jsons/";

    @Before
    public void startStub() throws Exception {
        Stub.start();
    }

    @Test
    public void allCategoriesGridOpensCategoryWithOneTabPerSubcategory() throws Exception {
        AllCatagoryActivity all = Robolectric.buildActivity(AllCatagoryActivity.class).setup().get();
        RecyclerView grid = all.findViewById(R.id.category_rv);
        List<String> names = Stub.field(BACKEND + "all_categories.php", "category_name");
        // The grid must show every category name in the same order the backend lists them. A
        // three-column GridLayoutManager is also expected.
        Stub.waitFor("all categories", () -> Stub.texts(grid, R.id.category_name).equals(names));
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Rows exist only after layout, so the test waits for position 0 before clicking it.
        Stub.waitFor("laid out", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category_rl).performClick();
        Intent opened = shadowOf(all).getNextStartedActivity();
        String id = Stub.field(BACKEND + "all_categories.php", "category_id").get(0);
        // The click must open CatagoryActivity with the first category's id and name in the
        // category_id and category_name extras.
        assertEquals(CatagoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("category_id"));
        assertEquals(names.get(0), opened.getStringExtra("category_name"));

        // The activity is built from the very intent the click produced, so the extras reach
        // CatagoryActivity just as they would in the app.
        CatagoryActivity category = Robolectric.buildActivity(CatagoryActivity.class, opened).setup().get();
        assertEquals(names.get(0), category.getTitle());
        // Uses the same URL shape that CatagoryActivity builds from the id, and the result sets
        // how many tabs and which websites to expect.
        JSONArray subcategories = new JSONArray(Stub.call(BACKEND + "category_websites.php?category_id=" + id, null));
        TabLayout tabs = category.findViewById(R.id.tabs);
        ViewPager pager = category.findViewById(R.id.pager);
        Stub.waitFor("tabs", () -> tabs.getTabCount() == subcategories.length());
        for (int i = 0; i < subcategories.length(); i++) {
            JSONObject subcategory = subcategories.getJSONObject(i);
            assertEquals(subcategory.getString("subcategory_name"), tabs.getTabAt(i).getText().toString());
            List<String> websites = new ArrayList<>();
            for (int j = 0; j < subcategory.getJSONArray("websites").length(); j++) {
                websites.add(subcategory.getJSONArray("websites").getJSONObject(j).getString("website_name"));
            }
            // Selecting the page first lets the pager attach that page's fragment. instantiateItem
            // then returns it, and the fragment's view exists only once the fragment has been
            // created.
            pager.setCurrentItem(i);
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            Stub.waitFor("page " + i, () -> page.getView() != null);
            RecyclerView grid2 = page.getView().findViewById(R.id.website_rv);
            assertEquals(websites, Stub.texts(grid2, R.id.linkName));
        }
    }

    @Test
    public void unknownCategoryShowsNoTab() throws Exception {
        RequestQueue queue = MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        boolean[] answered = {false};
        // Marks any finished request, success or error, so the test waits for the reply before
        // asserting. Without this the zero-tab check would pass before any reply came.
        queue.addRequestFinishedListener(request -> answered[0] = true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatagoryActivity.class)
                .putExtra("category_id", "999").putExtra("category_name", "Nothing");
        CatagoryActivity category = Robolectric.buildActivity(CatagoryActivity.class, intent).setup().get();
        Stub.waitFor("answer", () -> answered[0]);
        // A category id the backend does not know must leave the tab bar empty.
        assertEquals(0, ((TabLayout) category.findViewById(R.id.tabs)).getTabCount());
    }
}
