/*
 * Shows categories in a grid, with each cell showing the category name and an image that Glide
 * loads from the model's image URL. Tapping a cell starts CatagoryActivity with the category's id
 * and name as extras. The list passed in is displayed directly, with no copy and no filtering.
 */
package com.valtato.allinone_lite.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.inner_views.CatagoryActivity;
import com.valtato.allinone_lite.model.CatagoryModel;

import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.MyViewHolder>{

    private Context cContext;
    private List<CatagoryModel> categoryDetailsList;
    private Context context;
    public static final String KEY_CURRENT_TIME = "current_time";
    public static final String KEY_WEBSITE_LINK_ID = "website_link_id";
    public static final String KEY_DEVICE_ID = "device_id";
    RequestQueue requestQueue;
    String deviceId;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView category_name,category_count;
        private RelativeLayout category_rl;
        private ImageView category_img;
        public MyViewHolder(View view) {
            super(view);
            category_name=view.findViewById(R.id.category_name);
            category_rl=view.findViewById(R.id.category_rl);
            category_img=view.findViewById(R.id.category_img);
        }
    }

    /**
     * Both context fields are set to the same Context, and onBindViewHolder uses cContext for
     * Glide and for starting the activity.
     */
    public CategoryGridAdapter(Context context, List<CatagoryModel> categoryDetailsList) {
        this.categoryDetailsList = categoryDetailsList;
        this.context = context;
        this.cContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }



    @Override
    public int getItemCount() {
        int categoryCount=0;
        // A null list is shown as zero cells.
        if(categoryDetailsList!=null){
            categoryCount=categoryDetailsList.size();
        }
        return categoryCount;
    }

    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener opens the category bound to this cell, even if the
        // list shifts before the tap.
        final CatagoryModel ndl = categoryDetailsList.get(position);
        holder.category_name.setText(ndl.getCatagory_name());
        // Glide loads the image asynchronously. Calling into() on a recycled ImageView replaces
        // that view's earlier request, so a reused cell does not show the previous category's
        // image.
        Glide.with(cContext).load(ndl.getCatagory_image()).into(holder.category_img);
        holder.category_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same extra keys as in the list adapter, so CatagoryActivity
                // receives the same data from either screen.
                Intent links_intent=new Intent(cContext,CatagoryActivity.class);
                links_intent.putExtra("category_id",ndl.getCatagory_id());
                links_intent.putExtra("category_name",ndl.getCatagory_name());
                cContext.startActivity(links_intent);
            }
        });
    }

}
