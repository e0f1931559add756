/*
 * Loads the deals through two chained requests on the shared Volley queue. tokenReq fetches an id
 * and a token, stores them through AppSession and only then calls dealsReq. dealsReq's getHeaders
 * reads the pair back from AppSession, so the offers request carries the pair that was just saved.
 * FkDealReturnJson parses the offers body, and the result goes to a new FKdealsAdapter on the
 * RecyclerView built in onCreateView.
 */
package com.valtato.allinone_lite.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.adapter.FKdealsAdapter;
import com.valtato.allinone_lite.json.FkDealReturnJson;
import com.valtato.allinone_lite.model.DealsModel;
import com.valtato.allinone_lite.util.AppSession;
import com.valtato.allinone_lite.util.MySingleton;
import com.valtato.allinone_lite.util.Url;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * The deals list that DealEntryActivity's layout hosts: fetches the affiliate id and token, saves
 * them, then loads the offers with those headers and shows the LIVE ones.
 */
public class DealsFragment extends Fragment {

    RecyclerView deals_rv;
    AppSession appSession;
    FKdealsAdapter fKdealsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deals, container, false);
        deals_rv = view.findViewById(R.id.deals_rv);
        // Without a layout manager the RecyclerView lays out no rows, even after an adapter is
        // set.
        deals_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        appSession = new AppSession(getActivity());
        // Starts the chain, and the list stays empty until both responses have arrived.
        tokenReq();
        return view;
    }

    private void tokenReq() {
        StringRequest stringRequest = new StringRequest(Url.get_token,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A body without id or token throws here and is caught below, so
                            // dealsReq is not reached and no deals appear.
                            appSession.setFkIdToken(jsonObject.getString("id"), jsonObject.getString("token"));
                            dealsReq();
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
        MySingleton.getInstance(getActivity()).getRequestQueue().add(stringRequest);
    }

    private void dealsReq() {
        StringRequest stringRequest = new StringRequest(Url.flip_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // parseDeals returns FkDealModel objects, and copying them into a list of
                        // the base type gives the adapter the ArrayList<DealsModel> it takes.
                        // DealsTest shows that a body which is not offers JSON gives an empty
                        // list, so the screen just stays empty.
                        ArrayList<DealsModel> deals = new ArrayList<DealsModel>(new FkDealReturnJson(response).parseDeals());
                        // Each response gets a fresh adapter, which replaces any list shown
                        // before.
                        fKdealsAdapter = new FKdealsAdapter(getActivity(), deals);
                        deals_rv.setAdapter(fKdealsAdapter);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley calls this when it sends the request, and that happens only after
                // tokenReq's listener has stored the pair.
                return appSession.getFkIdToken();
            }
        };
        MySingleton.getInstance(getActivity()).getRequestQueue().add(stringRequest);
    }
}
