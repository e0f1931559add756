/*
 * Shows one category as tabbed pages. onCreate takes the title from the category_name extra,
 * attaches a pager adapter that reads subCatagoryList, links the tabs to the pager, and then
 * requests the subcategories for the category_id extra. The response is parsed into new models,
 * swapped into subCatagoryList and announced to the adapter, and that rebuilds the tabs. Until
 * then, and whenever parsing fails, the list keeps what it held before, which at first is nothing,
 * so no tab shows.
 */
package com.valtato.allinone_lite.inner_views;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.model.SubCatagoryDetailsModel;
import com.valtato.allinone_lite.model.WebsiteDetailsModel;
import com.valtato.allinone_lite.util.MySingleton;
import com.valtato.allinone_lite.util.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One category: its name as the title and one tab per subcategory, each tab a
 * SubCategoryFragment showing that subcategory's websites.
 */
public class CatagoryActivity extends AppCompatActivity {

    ViewPager pager;
    TabLayout tabs;
    /**
     * The only list the pager adapter reads for its count, titles and pages. The response handler
     * fills it in place.
     */
    ArrayList<SubCatagoryDetailsModel> subCatagoryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catagory);
        setTitle(getIntent().getStringExtra("category_name"));
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets only its own subcategory's websites, under the key DetailsList.
                // Arguments set with setArguments come back when the state pager re-creates the
                // fragment.
                Bundle args = new Bundle();
                args.putParcelableArrayList("DetailsList", subCatagoryList.get(position).getWebsiteDetailsModels());
                SubCategoryFragment fragment = new SubCategoryFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                // This is zero until the response arrives, so the pager starts with no pages and
                // the tab bar with no tabs.
                return subCatagoryList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return subCatagoryList.get(position).getSubcatagory_name();
            }
        });
        // setupWithViewPager watches the adapter, so the later notifyDataSetChanged rebuilds the
        // tabs from getPageTitle.
        tabs.setupWithViewPager(pager);
        subCategoryReq(getIntent().getStringExtra("category_id"));
    }

    private void subCategoryReq(String category_id) {
        // The id from the extra is appended to the URL exactly as received.
        StringRequest stringRequest = new StringRequest(Url.category_websites_url + category_id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray subArray = new JSONArray(response);
                            // The models are built in a local list first, so a missing key or a
                            // wrong type throws before subCatagoryList is touched, and the old
                            // tabs stay. For example, a body of two objects where the second lacks
                            // websites leaves the list unchanged.
                            ArrayList<SubCatagoryDetailsModel> list = new ArrayList<>();
                            for (int i = 0; i < subArray.length(); i++) {
                                JSONObject sub = subArray.getJSONObject(i);
                                SubCatagoryDetailsModel model = new SubCatagoryDetailsModel();
                                model.setSubcatagory_id(sub.getInt("subcategory_id"));
                                model.setSubcatagory_name(sub.getString("subcategory_name"));
                                ArrayList<WebsiteDetailsModel> websites = new ArrayList<>();
                                JSONArray webArray = sub.getJSONArray("websites");
                                for (int j = 0; j < webArray.length(); j++) {
                                    JSONObject web = webArray.getJSONObject(j);
                                    WebsiteDetailsModel wdm = new WebsiteDetailsModel();
                                    // website_name becomes the title, website_icon the image and
                                    // website_link the url.
                                    wdm.setWebsite_id(web.getString("website_id"));
                                    wdm.setWebsite_title(web.getString("website_name"));
                                    wdm.setWebsite_image(web.getString("website_icon"));
                                    wdm.setWebsite_url(web.getString("website_link"));
                                    websites.add(wdm);
                                }
                                model.setWebsiteDetailsModels(websites);
                                list.add(model);
                            }
                            // The contents are replaced in one step, only after the whole body has
                            // parsed. An empty array here leaves zero tabs.
                            subCatagoryList.clear();
                            subCatagoryList.addAll(list);
                            // Without this call the pager and the tabs keep their old count.
                            pager.getAdapter().notifyDataSetChanged();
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
        MySingleton.getInstance(this).getRequestQueue().add(stringRequest);
    }
}
