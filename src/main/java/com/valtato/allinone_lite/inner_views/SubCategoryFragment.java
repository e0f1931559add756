/*
 * Shows a list of websites as a three-column grid with evenly spaced cells. The list does not come
 * from the network: onCreateView reads it from the fragment's arguments as a parcelable list under
 * "DetailsList", which relies on WebsiteDetailsModel being Parcelable. The caller must call
 * setArguments with that key before the fragment is attached.
 */
package com.valtato.allinone_lite.inner_views;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.adapter.DataLinksAdapterGrid;
import com.valtato.allinone_lite.model.WebsiteDetailsModel;
import com.valtato.allinone_lite.util.GridSpacingItemDecoration;

import java.util.ArrayList;

public class SubCategoryFragment extends Fragment {

    RecyclerView website_rv;
    private ArrayList<WebsiteDetailsModel> websiteDetailsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View fragview = inflater.inflate(R.layout.fragment_subcategory, container, false);

        // getArguments returns null when no bundle was set, so a fragment created without
        // arguments fails here.
        websiteDetailsList = this.getArguments().getParcelableArrayList("DetailsList");

        website_rv = fragview.findViewById(R.id.website_rv);

        DataLinksAdapterGrid adapter = new DataLinksAdapterGrid(getActivity(), websiteDetailsList);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        website_rv.setLayoutManager(layoutManager);
        // Spacing is given in pixels; dpToPx(5) turns 5 dp into the pixel count for the current
        // screen density.
        website_rv.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(5), true));
        website_rv.setItemAnimator(new DefaultItemAnimator());
        website_rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();




        return fragview;
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
