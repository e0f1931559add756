/*
 * Robolectric tests that drive three list adapters directly, using models built in the test and no
 * network: the category filter, the news row's text and click, and the subcategory labels. Lists
 * get a LinearLayoutManager from the list helper and are checked through the text views in their
 * rows. The news test instead creates and binds one row by hand and reads the intent that its
 * click starts.
 */
package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valtato.allinone_lite.adapter.CatagoryDetailsAdapter;
import com.valtato.allinone_lite.adapter.NewsDetailsAdapter;
import com.valtato.allinone_lite.adapter.SubCatagoryAdapter;
import com.valtato.allinone_lite.model.CatagoryModel;
import com.valtato.allinone_lite.model.NewsDetailsModel;
import com.valtato.allinone_lite.model.SubCatagoryDetailsModel;
import com.valtato.allinone_lite.util.NetErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * A RecyclerView lays out no children without a layout manager, so every list built here gets
     * a vertical one.
     */
    private static RecyclerView list(Context context) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        return list;
    }

    @Test
    public void categoryFilterIsCaseInsensitiveAndEmptyRestoresAll() {
        ArrayList<CatagoryModel> categories = new ArrayList<>();
        for (String name : new String[] {"Sports", "Newspapers", "Music"}) {
            CatagoryModel category = new CatagoryModel();
            category.setCatagory_name(name);
            categories.add(category);
        }
        CatagoryDetailsAdapter adapter = new CatagoryDetailsAdapter(RuntimeEnvironment.getApplication(), categories);
        RecyclerView list = list(RuntimeEnvironment.getApplication());
        list.setAdapter(adapter);
        // SP matches Sports and Newspapers but not Music. This shows the match ignores case and
        // can hit any part of the name, not only the start.
        adapter.filter("SP");
        assertEquals(Arrays.asList("Sports", "Newspapers"), Stub.texts(list, R.id.category_name));
        // An empty query brings back all three names in their original order.
        adapter.filter("");
        assertEquals(Arrays.asList("Sports", "Newspapers", "Music"), Stub.texts(list, R.id.category_name));
    }

    @Test
    public void newsRowShowsUpperCasedTextAndOpensArticle() {
        Stub.noCustomTabsBrowser();
        // The adapter's context must be a real activity so that shadowOf(screen) records the
        // activity the click starts. Any simple screen works for this.
        NetErrorActivity screen = Robolectric.buildActivity(NetErrorActivity.class).setup().get();
        NewsDetailsModel news = new NewsDetailsModel();
        news.setNews_title("Rain in town");
        news.setNews_desc("Bring an umbrella");
        news.setNews_image("https://api.example/img/rain.png");
        news.setNews_url("https://news.example/rain");
        NewsDetailsAdapter adapter = new NewsDetailsAdapter(screen, new ArrayList<>(Arrays.asList(news)));
        RecyclerView list = list(screen);
        // Creating and binding the row directly tests that one row without waiting for layout.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder((NewsDetailsAdapter.MyViewHolder) row, 0);

        assertEquals("RAIN IN TOWN", ((TextView) row.itemView.findViewById(R.id.news_title)).getText().toString());
        assertEquals("BRING AN UMBRELLA", ((TextView) row.itemView.findViewById(R.id.news_desc)).getText().toString());
        // The tap must start ACTION_VIEW with the stored url, unchanged in case, even though the
        // text on screen is upper-cased.
        row.itemView.findViewById(R.id.news_linlay).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://news.example/rain"), opened.getData());
    }

    @Test
    public void subCategoryRowsAreNumberedFromZero() {
        // Two models with no fields set still get labels 0 and 1, which shows the label comes from
        // the position, not from the model.
        ArrayList<SubCatagoryDetailsModel> items = new ArrayList<>(Arrays.asList(new SubCatagoryDetailsModel(), new SubCatagoryDetailsModel()));
        RecyclerView list = list(RuntimeEnvironment.getApplication());
        list.setAdapter(new SubCatagoryAdapter(RuntimeEnvironment.getApplication(), items));
        assertEquals(Arrays.asList("Sub-Catagory 0", "Sub-Catagory 1"), Stub.texts(list, R.id.subCatagory_name));
    }
}
