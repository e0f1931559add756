/*
 * Loads the category list over the network and shows it as a three-column grid. onCreate inflates
 * the layout, finds the RecyclerView and calls CategoryReq, which queues a Volley GET on the
 * app-wide queue from MySingleton. When the JSON array arrives, the response listener turns each
 * element into a CatagoryModel and only then attaches the grid layout manager and a
 * CategoryGridAdapter. Until a response is parsed, the RecyclerView has neither a layout manager
 * nor an adapter.
 */
package com.valtato.allinone_lite.inner_views;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.adapter.CategoryGridAdapter;
import com.valtato.allinone_lite.model.CatagoryModel;
import com.valtato.allinone_lite.util.MySingleton;
import com.valtato.allinone_lite.util.Url;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCatagoryActivity extends Activity {

    /**
     * Filled with the parsed categories; it is replaced with a fresh list on every successful
     * response, so an older list is never appended to.
     */
    RecyclerView category_rv;
    ArrayList<CatagoryModel> categoryDetailsArrayList;
    CategoryGridAdapter categoryDetailsAdapter;
    //for volley
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.category_activity_layout);
        category_rv = findViewById(R.id.category_rv);
        CategoryReq();
    }

    /**
     * Runs once from onCreate. The two-argument StringRequest constructor with listeners sends a
     * GET, and the callbacks run on the main thread, so the listener can touch views directly.
     */
    public void CategoryReq() {
        requestQueue = MySingleton.getInstance(this).getRequestQueue();
        //Creating a string request
        StringRequest stringRequest = new StringRequest(Url.all_cat_url,

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        // A null body skips parsing entirely, leaving the grid without an adapter.
                        if (response != null) {
                            try {

                                // The body must be a top-level JSON array; an object or plain text
                                // throws here and lands in the catch below.
                                JSONArray categoryArry = new JSONArray(response);

                                categoryDetailsArrayList = new ArrayList<CatagoryModel>();

                                for (int i = 0; i < categoryArry.length(); i++) {

                                    CatagoryModel category_model = new CatagoryModel();
                                    JSONObject jsonObject = categoryArry.getJSONObject(i);

                                    // getString throws if any element lacks one of these three
                                    // keys, which abandons the whole list and shows nothing, not
                                    // just the bad element.
                                    String catid = jsonObject.getString("category_id");
                                    String catname = jsonObject.getString("category_name");
                                    String catimage = jsonObject.getString("category_image");

                                    category_model.setCatagory_name(catname);
                                    category_model.setCatagory_id(catid);
                                    category_model.setCatagory_image(catimage);

                                    categoryDetailsArrayList.add(category_model);
                                }

                                // Three columns, scrolling vertically, not reversed; an empty
                                // array still gets a layout manager and an empty adapter.
                                GridLayoutManager gm = new GridLayoutManager(AllCatagoryActivity.this, 3, GridLayoutManager.VERTICAL, false);
                                category_rv.setLayoutManager(gm);
                                categoryDetailsAdapter = new CategoryGridAdapter(AllCatagoryActivity.this, categoryDetailsArrayList);
                                category_rv.setAdapter(categoryDetailsAdapter);
                                categoryDetailsAdapter.notifyDataSetChanged();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {

                    // Network and server errors take no action, so the grid stays without a layout
                    // manager or adapter.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        requestQueue.add(stringRequest);
    }

}
