/*
 * Binds a list of category models to RecyclerView rows that show each category's name; tapping a
 * row starts CatagoryActivity with that category's id and name as extras. The adapter keeps the
 * caller's list object itself as the displayed list, and keeps a separate copy of its items in
 * searchList. filter() clears the displayed list and refills it from searchList, so it also
 * changes the caller's list. It keeps only the items whose lowercased name contains the lowercased
 * query, then redraws every row.
 */
package com.valtato.allinone_lite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.inner_views.CatagoryActivity;
import com.valtato.allinone_lite.model.CatagoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CatagoryDetailsAdapter extends RecyclerView.Adapter<CatagoryDetailsAdapter.MyViewHolder>{
    String TAG = "CatagoryDetailsAdapter";
    private Context cContext;
    /**
     * Holds the items present at construction. It is never updated afterwards, so items added to
     * the caller's list later are dropped by the next filter() call.
     */
    private List<CatagoryModel> searchList;
    /**
     * Holds the same object passed to the constructor, not a copy. getItemCount and
     * onBindViewHolder read it, and filter() rewrites it in place.
     */
    private ArrayList<CatagoryModel> categoryDetailsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView category_name,category_count;
        private RelativeLayout category_rl;
        private ImageView category_img;
        /**
         * Only the name text and the clickable row layout are looked up here, so the other two
         * holder fields stay unassigned.
         */
        public MyViewHolder(View view) {
            super(view);
            category_name=view.findViewById(R.id.category_name);
            category_rl=view.findViewById(R.id.category_rl);
        }
    }

    public CatagoryDetailsAdapter(Context cContext, ArrayList<CatagoryModel> categoryDetailsList) {
        this.cContext = cContext;
        this.categoryDetailsList=categoryDetailsList;

        // Keep an unfiltered copy so filter() can restore the full list
        searchList = new ArrayList<CatagoryModel>();
        // A null list leaves searchList empty and getItemCount returns 0. A later filter() call
        // then throws on clear(), and its catch only prints the stack trace.
        if(categoryDetailsList != null){
            searchList.addAll(categoryDetailsList);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 instead of throwing when the list is null.
        int categoryCount=0;
        if(categoryDetailsList!=null){
            categoryCount=categoryDetailsList.size();
        }
        return categoryCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Declared final so the click listener keeps this row's model and does not look up the
        // position again later.
        final CatagoryModel ndl = categoryDetailsList.get(position);
        holder.category_name.setText(ndl.getCatagory_name());
        holder.category_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving activity must read the same "category_id" and "category_name" keys
                // used here.
                Intent links_intent=new Intent(cContext,CatagoryActivity.class);
                links_intent.putExtra("category_id",ndl.getCatagory_id());
                links_intent.putExtra("category_name",ndl.getCatagory_name());
                cContext.startActivity(links_intent);

            }
        });
    }

    public void filter(String charText) {
        try {
            Log.d("enter adapter filter", "" + charText);
            // Both the query and each name are lowercased with the default locale, so the match
            // ignores case: "Sp" becomes "sp" and matches "Sports". A null query throws here and
            // is caught below.
            charText = charText.toLowerCase(Locale.getDefault());
            Log.d("enter adapter filter1", "" + charText);
            categoryDetailsList.clear();
            // An empty query restores every saved item in its original order.
            if (charText.length() == 0) {
                categoryDetailsList.addAll(searchList);
            } else {
                for (CatagoryModel s : searchList) {

                    Log.d("value of s", "" + s);
                    // Matches a substring anywhere in the name, not just a prefix, so "ort" also
                    // matches "Sports". A null name throws, which leaves the list partly rebuilt
                    // and skips notifyDataSetChanged.
                    if (s.getCatagory_name()
                            .toLowerCase(Locale.getDefault()).contains(charText)) {
                        categoryDetailsList.add(s);
                        Log.d("value of friendList", "" + categoryDetailsList);
                    }
                }
            }
            // A full refresh is used because any number of rows may have been added or removed.
            notifyDataSetChanged();
        }
        catch (Exception e){
            // Any failure, such as a null query, is only printed, so the rows on screen may not
            // match the rebuilt list.
            e.printStackTrace();
        }
    }

}
