/*
 * Binds website models into grid cells that show each site's title and image. A tap on the image
 * first queues a POST to a counting endpoint on the shared MySingleton request queue, sending the
 * site's id and this device's ANDROID_ID. It then opens the site's URL through OpenChromeView
 * without waiting for the reply. The device id is read once in the constructor and reused for
 * every request, and replies and errors are only logged.
 */
package com.valtato.allinone_lite.adapter;

import android.content.Context;
import android.provider.Settings;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.facebook.GraphRequest;
import com.valtato.allinone_lite.R;
import com.valtato.allinone_lite.model.WebsiteDetailsModel;
import com.valtato.allinone_lite.util.MySingleton;
import com.valtato.allinone_lite.util.OpenChromeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* Shows website links in a grid; tapping a link reports the click and opens the website */
public class DataLinksAdapterGrid extends RecyclerView.Adapter<DataLinksAdapterGrid.VHolder>{

    private List<WebsiteDetailsModel> website;
    private Context context;
    public static final String KEY_CURRENT_TIME = "current_time";
    public static final String KEY_WEBSITE_LINK_ID = "website_link_id";
    public static final String KEY_DEVICE_ID = "device_id";
    RequestQueue requestQueue;
    /**
     * Read once in the constructor and sent with every count request.
     */
    String deviceId;

    public class VHolder extends RecyclerView.ViewHolder {
        private TextView linkName;
        private ImageView linkImage;
        private CardView card_view;
        public VHolder(View itemView) {
            super(itemView);
            linkName=itemView.findViewById(R.id.linkName);
            linkImage=itemView.findViewById(R.id.linkImage);

            card_view =itemView.findViewById(R.id.card_view);
        }
    }

    public DataLinksAdapterGrid(Context context, List<WebsiteDetailsModel> website) {

        this.website = website;
        this.context = context;
        // ANDROID_ID comes from Settings.Secure and identifies the device to the counting
        // endpoint.
        deviceId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    @Override
    public DataLinksAdapterGrid.VHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_website_details_grid,viewGroup,false);
        return new VHolder(view);
    }

    /**
     * The listener reads website.get(position) when tapped rather than when bound, so if the list
     * changes in between, the tap uses whatever item is now at that index.
     */
    public void onBindViewHolder(VHolder viewHolder, final int position) {

        viewHolder.linkName.setText(website.get(position).getWebsite_title());
        Glide.with(context).load(website.get(position).getWebsite_image())
                .into(viewHolder.linkImage);
        viewHolder.linkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Volley sends this request on its own threads, so the browser opens immediately
                // and the count goes out in parallel.
                onWebsiteReq(website.get(position).getWebsite_id());

                OpenChromeView chromeView=new OpenChromeView();
                chromeView.openlink(context,website.get(position).getWebsite_url());
            }
        });
    }

    // This method is used to send count when the user clicks on the link //
    private void onWebsiteReq(final String website_link_id){

        String JSON_URL_Request="https://links.example/allinall/ari_jsons/website_link_count.php";
        // The shared queue from MySingleton is fetched on every call and stored in the field
        // before the request is added.
        requestQueue= MySingleton.getInstance(context).getRequestQueue();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, JSON_URL_Request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("", "onResponse: " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(GraphRequest.TAG, "onErrorResponse: "+error.getMessage());
            }
        }){
            // For this POST, Volley takes these pairs as the form-encoded body. Both values are
            // captured at click time: the id comes from the tapped item and deviceId comes from
            // the constructor.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params=new HashMap<>();
                params.put(KEY_WEBSITE_LINK_ID, website_link_id);
                params.put(KEY_DEVICE_ID, deviceId);
                return params;
            }
        };


        // The first attempt gets 10000 ms. Volley's default policy allows one retry and grows the
        // timeout by the multiplier, 10000 + 10000 × 1.0, so the retry gets 20000 ms.
        int MY_SOCKET_TIMEOUT_MS = 10000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    @Override
    public int getItemCount() {
        // A null list is shown as zero cells.
        return  website == null ? 0 : website.size();


    }


}
