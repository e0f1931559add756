/*
 * Binds deal models to rows that show an image loaded by Glide, a title and a description; tapping
 * a row opens the deal's URL through OpenChromeView. The adapter displays the caller's list object
 * directly and copies its items into searchList at construction. filter() clears the displayed
 * list, so it also changes the caller's list, and refills it from searchList with the deals whose
 * lowercased title contains the lowercased query, then redraws all rows.
 */
package com.valtato.allinone_lite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.model.DealsModel;
import com.valtato.allinone_lite.util.OpenChromeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FKdealsAdapter extends RecyclerView.Adapter<FKdealsAdapter.MyViewHolder> {
    String TAG = "FKdealsAdapter";
    private Context cContext;
    /**
     * Holds the caller's list itself. getItemCount and onBindViewHolder read it, and filter()
     * empties and refills it.
     */
    private ArrayList<DealsModel> fkDealModelslist;
    /**
     * Holds the deals present at construction. filter() always rebuilds from this copy, so later
     * additions to the caller's list are lost on the next filter.
     */
    private List<DealsModel> searchList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView deal_title,deal_desc;
        private ImageView deal_image;
        private LinearLayout deal_layout;
        public MyViewHolder(View view) {
            super(view);
            deal_layout=view.findViewById(R.id.deal_layout);
            deal_image=view.findViewById(R.id.deal_image);
            deal_title=view.findViewById(R.id.deal_title);
            deal_desc=view.findViewById(R.id.deal_desc);
        }
    }

    public FKdealsAdapter(Context cContext, ArrayList<DealsModel> fkDealModelslist) {
        this.cContext = cContext;
        this.fkDealModelslist=fkDealModelslist;

        // Keep an unfiltered copy so filter() can restore the full list
        searchList = new ArrayList<DealsModel>();
        // With a null list the copy stays empty and the count is 0. filter() would then throw on
        // clear(), and that exception is caught and printed.
        if(fkDealModelslist != null){
            searchList.addAll(fkDealModelslist);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deals_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing when the list is null.
        int dealCount=0;
        if(fkDealModelslist!=null){
            dealCount=fkDealModelslist.size();
        }
        return dealCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Declared final so the click listener opens this row's deal even after the holder is
        // rebound.
        final DealsModel fkd=fkDealModelslist.get(position);
        // Loading into an ImageView through Glide replaces any earlier request on that recycled
        // view.
        Glide.with(cContext).load(fkd.getDeal_image()).into(holder.deal_image);
        holder.deal_title.setText(fkd.getDeal_title());
        holder.deal_desc.setText(fkd.getDeal_desc());
        holder.deal_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenChromeView chromeView=new OpenChromeView();
                chromeView.openlink(cContext,fkd.getDeal_url());
            }
        });
    }

    public void filter(String charText) {
        try {
            Log.d("enter adapter filter", "" + charText);
            // The match ignores case because both sides use the default locale: the query "Sale"
            // becomes "sale" and matches "Big Sale Today".
            charText = charText.toLowerCase(Locale.getDefault());
            Log.d("enter adapter filter1", "" + charText);
            fkDealModelslist.clear();
            // An empty query puts back every saved deal in its original order.
            if (charText.length() == 0) {
                fkDealModelslist.addAll(searchList);
            } else {
                for (DealsModel s : searchList) {

                    Log.d("value of s", "" + s);
                    // Only the title is searched, so a term found only in the description does not
                    // match. A null title throws and leaves the list partly rebuilt.
                    if (s.getDeal_title().toLowerCase(Locale.getDefault()).contains(charText)) {
                        fkDealModelslist.add(s);
                        Log.d("value of friendList", "" + fkDealModelslist);
                    }
                }
            }
            // A full refresh is used because the set of rows may have changed arbitrarily.
            notifyDataSetChanged();
        }
        catch (Exception e){
            // Exceptions, including a null query, are printed and skip the refresh.
            e.printStackTrace();
        }
    }
}
