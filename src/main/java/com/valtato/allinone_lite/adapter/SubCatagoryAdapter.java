/*
 * Shows one row per sub-category model, labelled with the row's position rather than with data
 * from the model. The list only sets how many rows appear, and the nested RecyclerView in each row
 * is looked up but not given an adapter in binding.
 */
package com.valtato.allinone_lite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.model.SubCatagoryDetailsModel;

import java.util.ArrayList;

public class SubCatagoryAdapter extends RecyclerView.Adapter<SubCatagoryAdapter.MyViewHolder>{
    String TAG = "SubCatagoryAdapter";
    private Context bContext;
    /**
     * Only the list's size is used: it sets the row count, and its items are never read.
     */
    private ArrayList<SubCatagoryDetailsModel> subCatagoryDetailsList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView subCatagory_name;
        private RelativeLayout website_item;
        private RecyclerView sub_catagory_links_rv;
        /**
         * Looks up the label, the row layout and the nested RecyclerView, but binding sets only
         * the label.
         */
        public MyViewHolder(View view) {
            super(view);
            subCatagory_name=view.findViewById(R.id.subCatagory_name);
            website_item=view.findViewById(R.id.website_item);
            sub_catagory_links_rv=view.findViewById(R.id.sub_catagory_links_rv);
        }
    }

    public SubCatagoryAdapter(Context bContext, ArrayList<SubCatagoryDetailsModel> subCatagoryDetailsList) {
        this.bContext=bContext;
        this.subCatagoryDetailsList=subCatagoryDetailsList;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_catagory_item_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        int catagoryCount=0;
        if(subCatagoryDetailsList!=null){
            catagoryCount=subCatagoryDetailsList.size();
        }
        return catagoryCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Positions start at zero, so the first row reads "Sub-Catagory 0" and the third reads
        // "Sub-Catagory 2".
        holder.subCatagory_name.setText("Sub-Catagory "+position);
    }
}
