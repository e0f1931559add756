/*
 * Turns a deals JSON payload into a list of FkDealModel entries, keeping only deals marked as
 * live. The constructor only stores the raw text; parsing happens each time parseDeals is called,
 * which rebuilds the list from scratch. The payload must be an object whose "allOffersList" array
 * holds deal objects with title, description, url, imageUrls and availability.
 */
package com.valtato.allinone_lite.json;

import com.valtato.allinone_lite.model.FkDealModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FkDealReturnJson {


    private String json;
    JSONObject jsonObject;
    ArrayList<FkDealModel> fkDealModels;
    //keys for json
    private String KEY_DOTD = "allOffersList";
    private String KEY_TITLE = "title";
    private String KEY_DESCRIPTION = "description";
    /**
     * Read both on the deal itself and on the chosen image object inside imageUrls.
     */
    private String KEY_URL = "url";
    private String KEY_IMAGE_ARRAY = "imageUrls";
    private String KEY_AVAIL = "availability";

    //constructor storing the raw json
    public FkDealReturnJson(String json){
        this.json=json;
    }

    //method to create the arraylist and setting to the model class
    public ArrayList<FkDealModel> parseDeals(){

        fkDealModels = new ArrayList<FkDealModel>();
        try {
            jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_DOTD);
            for(int i=0;i<jsonArray.length();i++){
                  JSONObject jsonObject1= jsonArray.getJSONObject(i);
                  FkDealModel fkDealModel =new FkDealModel();

                  fkDealModel.setTitle(jsonObject1.getString(KEY_TITLE).trim());
                  fkDealModel.setDescription(jsonObject1.getString(KEY_DESCRIPTION).trim());
                  fkDealModel.setUrl(jsonObject1.getString(KEY_URL).trim());
                  // Takes the third image entry (index 2); optJSONObject returns null when the
                  // array has fewer than three entries, leaving the model's image unset. A missing
                  // "imageUrls" key throws instead.
                  JSONObject imageObject= jsonObject1.getJSONArray(KEY_IMAGE_ARRAY).optJSONObject(2);
                  if(imageObject!=null){
                      fkDealModel.setImage(imageObject.getString(KEY_URL).trim());
                  }

                //To check if the availbility is LIVE or not
                String deal =jsonObject1.getString(KEY_AVAIL).trim();

                // The check ignores case, so "live" or "Live" also pass; any other value drops the
                // already-built model.
                if(deal.equalsIgnoreCase("LIVE")){
                    fkDealModels.add(fkDealModel);
                }

            }


        }catch(JSONException e){
            e.printStackTrace();
        }
        return fkDealModels;
    }

   }
