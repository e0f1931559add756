/*
 * Robolectric tests of the deals path: the full screen after Stub.start, FkDealReturnJson on
 * hand-written bodies, and FKdealsAdapter's filter. The screen test reads its expected offers from
 * stubs/data.txt, keeps only offer lines marked LIVE, and waits until the list shows their titles
 * in file order.
 */
package com.valtato.allinone_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.valtato.allinone_lite.adapter.FKdealsAdapter;
import com.valtato.allinone_lite.home.DealEntryActivity;
import com.valtato.allinone_lite.json.FkDealReturnJson;
import com.valtato.allinone_lite.model.DealsModel;
import com.valtato.allinone_lite.model.FkDealModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {

    @Test
    public void dealsScreenShowsLiveOffersAndOpensOne() throws Exception {
        Stub.start();
        Stub.noCustomTabsBrowser();
        List<String> titles = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/data.txt"))) {
            // The bar is escaped because split takes a regex, and a bare bar would split between
            // every character.
            String[] f = line.split("\\|");
            // The fields used here are 0 for the line kind, 1 for the title, 3 for the url and 4
            // for availability.
            if (f[0].equals("offer") && f[4].equals("LIVE")) {
                titles.add(f[1]);
                urls.add(f[3]);
            }
        }
        DealEntryActivity deals = Robolectric.buildActivity(DealEntryActivity.class).setup().get();
        RecyclerView list = deals.findViewById(R.id.deals_rv);
        Stub.waitFor("live offers", () -> Stub.texts(list, R.id.deal_title).equals(titles));

        // The test needs position 1 laid out, so the data must hold at least two live offers.
        Stub.waitFor("laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Tapping the second deal must start ACTION_VIEW on that offer's url.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deal_layout).performClick();
        Intent opened = shadowOf(deals).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(urls.get(1)), opened.getData());
    }

    @Test
    public void onlyLiveOffersAreParsedAndOtherBodiesGiveNone() {
        // A is LIVE, B is EXPIRED and C is live. Only A and C survive, which shows the
        // availability check ignores case and drops any other value.
        String offers = "{\"allOffersList\":[" + offer("A", "LIVE") + "," + offer("B", "EXPIRED") + "," + offer("C", "live") + "]}";
        ArrayList<FkDealModel> parsed = new FkDealReturnJson(offers).parseDeals();
        assertEquals(2, parsed.size());
        assertEquals("A", parsed.get(0).getDeal_title());
        // The third of the three imageUrls becomes the deal's image.
        assertEquals("https://img.example/3.png", parsed.get(0).getDeal_image());
        assertEquals("C", parsed.get(1).getDeal_title());
        // A plain-text body parses to an empty list instead of throwing.
        assertTrue(new FkDealReturnJson("unknown affiliate id or token").parseDeals().isEmpty());
    }

    private static String offer(String title, String availability) {
        // Builds one offer object with the given title and availability, a url ending in the
        // title, and three image urls.
        return "{\"title\":\"" + title + "\",\"description\":\"d\",\"url\":\"https://deals.example/" + title
                + "\",\"availability\":\"" + availability + "\",\"imageUrls\":[{\"url\":\"https://img.example/1.png\"},"
                + "{\"url\":\"https://img.example/2.png\"},{\"url\":\"https://img.example/3.png\"}]}";
    }

    @Test
    public void filterMatchesTitleOnlyWhateverItsCase() {
        ArrayList<DealsModel> deals = new ArrayList<>();
        // Laptop Days mentions TV only in its description, so it shows whether the filter looks
        // beyond titles.
        for (String[] d : new String[][] {{"Smart TV Offer", "big screens"}, {"Laptop Days", "with a free TV stick"}}) {
            FkDealModel deal = new FkDealModel();
            deal.setTitle(d[0]);
            deal.setDescription(d[1]);
            deals.add(deal);
        }
        FKdealsAdapter adapter = new FKdealsAdapter(RuntimeEnvironment.getApplication(), deals);
        adapter.filter("tV");
        // The filter changes the very list passed to the adapter, which is why deals itself is the
        // list checked.
        assertEquals(Arrays.asList("Smart TV Offer"), titles(deals));
        // An empty query brings back both deals in their first order.
        adapter.filter("");
        assertEquals(Arrays.asList("Smart TV Offer", "Laptop Days"), titles(deals));
    }

    private static List<String> titles(List<DealsModel> deals) {
        List<String> titles = new ArrayList<>();
        for (DealsModel deal : deals) {
            titles.add(deal.getDeal_title());
        }
        return titles;
    }
}
