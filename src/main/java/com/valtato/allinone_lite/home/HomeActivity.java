/*
 * Builds the home screen by supplying its layout and navigation item id to the base activity
 * through two overridden hooks. On creation it binds two RecyclerViews, then sends two GET
 * requests through the queue from MySingleton, one for categories and one for trending websites.
 * Each response is a JSON array that is parsed into model objects and handed to a new adapter,
 * which is set on its recycler with a horizontal LinearLayoutManager. Both callbacks reset the
 * public websiteDetailsArrayList field to a new list, but only the trending callback fills it.
 */
package com.valtato.allinone_lite.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.adapter.CatagoryDetailsAdapter;
import com.valtato.allinone_lite.adapter.DataLinksAdapterGrid;
import com.valtato.allinone_lite.model.CatagoryModel;
import com.valtato.allinone_lite.model.WebsiteDetailsModel;
import com.valtato.allinone_lite.util.MySingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {
    RecyclerView trending_recycler;
    RequestQueue requestQueue;
    /**
     * Trending website models from the latest trending response, rebuilt from scratch each time
     * and passed to the grid adapter.
     */
    public ArrayList<WebsiteDetailsModel> websiteDetailsArrayList;
    DataLinksAdapterGrid websiteDetailsAdapter;
    RecyclerView website_catagory_recycler;
    /**
     * Category models from the latest categories response; each response replaces the list rather
     * than appending to it.
     */
    public ArrayList<CatagoryModel> catagoryModels;
    CatagoryDetailsAdapter catagoryDetailsAdapter;
    TextView explanation;


    /**
     * Returns the home layout as this screen's content view id for the base class.
     */
    @Override
    int getContentViewId() {
        return R.layout.activity_home;
    }

    /**
     * Returns the navigation menu item id tied to this screen.
     */
    @Override
    int getNavigationMenuItemId() {
        return R.id.navigation_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recyclers must be bound first because both response callbacks use them. The two
        // requests then run independently, so either row may appear first.
        init();
        allCategory();
        onWebsiteReq();
    }
    public void init(){
        trending_recycler = findViewById(R.id.trending_recycler);
        website_catagory_recycler = findViewById(R.id.website_catagory_recycler);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_wall, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        // Every menu selection falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the category list and shows it in website_catagory_recycler; each array element
     * must carry category_id, category_name and category_count.
     */
    private void allCategory() {
        // Connection URL
        String connection_url = "https://tms.backend-host.example/allinall/ari_jsons/all_categories.php";

        //Getting the app's request queue
        RequestQueue requestQueue = MySingleton.getInstance(HomeActivity.this).getRequestQueue();

        //Creating a string request
        StringRequest stringRequest = new StringRequest(connection_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            try {
                                // This throws JSONException if the body is not a JSON array, and
                                // the catch below swallows it, so the category row stays as it
                                // was.
                                JSONArray itemDetails = new JSONArray(response);
                                websiteDetailsArrayList = new ArrayList<>();
                                catagoryModels = new ArrayList<>();
                                if (itemDetails != null) {
                                    for (int j = 0; j < itemDetails.length(); j++) {
                                        JSONObject jsonObj = itemDetails.getJSONObject(j);
                                        // getString throws if a key is missing, so one bad element
                                        // ends the whole loop before any adapter is set; the list
                                        // appears only if every element parses.
                                        final String category_id = jsonObj.getString("category_id");
                                        final String category_name = jsonObj.getString("category_name");
                                        final String category_count = jsonObj.getString("category_count");
                                        final CatagoryModel cm =new CatagoryModel();
                                        cm.setCatagory_id(category_id);
                                        cm.setCatagory_name(category_name);
                                        cm.setCatagory_count(category_count);
                                        catagoryModels.add(cm);
                                    }
                                    catagoryDetailsAdapter = new CatagoryDetailsAdapter(HomeActivity.this,catagoryModels);
                                    // reverseLayout is true, so items are laid out from the end:
                                    // with categories A, B, C in a left-to-right locale, A sits at
                                    // the right edge with B and C to its left.
                                    LinearLayoutManager lm1=new LinearLayoutManager(HomeActivity.this,LinearLayoutManager.HORIZONTAL,true);
                                    website_catagory_recycler.setLayoutManager(lm1);
                                    website_catagory_recycler.setAdapter(catagoryDetailsAdapter);
                                    catagoryDetailsAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // Sets a 10000 ms first timeout with Volley's default of 1 retry and a backoff multiplier
        // of 1.0, so the retry waits up to 10000 + 10000 × 1 = 20000 ms before the error listener
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding our stringrequest to queue
        requestQueue.add(stringRequest);
    }
    /**
     * Requests the trending websites and shows them in trending_recycler, mapping website_name,
     * website_icon and website_link onto the model's title, image and url.
     */
    private void onWebsiteReq() {
        String JSON_URL_Request = "https://tms.backend-host.example/allinall/ari_jsons/treanding_websites.php";
        // Both requests run on the app's one queue.
        requestQueue = MySingleton.getInstance(HomeActivity.this).getRequestQueue();
        StringRequest stringRequest = new StringRequest(JSON_URL_Request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The list is reset before the null check, so a null body leaves an
                            // empty list in the field while the recycler keeps its old adapter.
                            websiteDetailsArrayList = new ArrayList<>();
                            if (response != null) {
                                JSONArray jsonArray = new JSONArray(response);
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObj = jsonArray.getJSONObject(j);
                                    // As with categories, one element missing any of these four
                                    // keys throws and skips the whole list.
                                    final String website_id = jsonObj.getString("website_id");
                                    final String website_title = jsonObj.getString("website_name");
                                    final String website_image = jsonObj.getString("website_icon");
                                    final String website_url = jsonObj.getString("website_link");
                                    WebsiteDetailsModel wdm = new WebsiteDetailsModel();
                                    wdm.setWebsite_id(website_id);
                                    wdm.setWebsite_title(website_title);
                                    wdm.setWebsite_image(website_image);
                                    wdm.setWebsite_url(website_url);
                                    websiteDetailsArrayList.add(wdm);
                                }
                                websiteDetailsAdapter = new DataLinksAdapterGrid(HomeActivity.this,websiteDetailsArrayList);
                                // With reverseLayout false, the items run left to right in the
                                // order the server sent them.
                                LinearLayoutManager lm=new LinearLayoutManager(HomeActivity.this,LinearLayoutManager.HORIZONTAL,false);
                                trending_recycler.setLayoutManager(lm);
                                trending_recycler.setAdapter(websiteDetailsAdapter);
                                websiteDetailsAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        // Uses the same 10-second first timeout and default retry settings as the categories
        // request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //adding our stringrequest to queue
        requestQueue.add(stringRequest);
    }

}
