/*
 * Binds news models to rows that show an image loaded by Glide and an uppercased title and
 * description; tapping a row opens the article URL through OpenChromeView. The caller's list is
 * displayed as given, with no copy and no filtering.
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
import com.valtato.allinone_lite.model.NewsDetailsModel;
import com.valtato.allinone_lite.util.OpenChromeView;

import java.util.ArrayList;

public class NewsDetailsAdapter extends RecyclerView.Adapter<NewsDetailsAdapter.MyViewHolder> {
    String TAG = "NewsDetailsAdapter";
    private Context bContext;
    private ArrayList<NewsDetailsModel> newsDetailsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView news_title,news_desc;
        private LinearLayout news_linlay;
        private ImageView news_image;


        public MyViewHolder(View view) {

            super(view);
            news_image=view.findViewById(R.id.news_image);
            news_title=view.findViewById(R.id.news_title);
            news_desc=view.findViewById(R.id.news_desc);
            news_linlay=view.findViewById(R.id.news_linlay);

        }
    }

    public NewsDetailsAdapter(Context bContext, ArrayList<NewsDetailsModel> newsDetailsList) {
        this.bContext = bContext;
        this.newsDetailsList = newsDetailsList;
        // Logs the incoming list under this adapter's tag when the adapter is created.
        Log.d(TAG, "CatagoryDetailsAdapter:     enter    " + newsDetailsList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_rv_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {

        // A null list is shown as zero rows.
        int newsCount=0;
        if(newsDetailsList!=null){
            newsCount=newsDetailsList.size();
        }
        return newsCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click listener opens this row's article.
        final NewsDetailsModel ndl=newsDetailsList.get(position);
        // toUpperCase() with no argument uses the default locale, so "Breaking news" shows as
        // "BREAKING NEWS". A null title or description throws here while binding.
        holder.news_title.setText(ndl.getNews_title().toUpperCase());
        holder.news_desc.setText(ndl.getNews_desc().toUpperCase());
        // Glide loads the image asynchronously and replaces any earlier request on this recycled
        // ImageView.
        Glide.with(bContext).load(ndl.getNews_image())
                .into(holder.news_image);

        // The listener is on the whole row layout, so a tap anywhere in the row opens the URL.
        holder.news_linlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenChromeView chromeView=new OpenChromeView();
                chromeView.openlink(bContext,ndl.getNews_url());
            }
        });

    }
}
