/*
 * Stores an id and token pair in a private shared-preferences file and reads them back as a map
 * keyed by "Fk-Affiliate-Id" and "Fk-Affiliate-Token".
 */
package com.valtato.allinone_lite.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class AppSession {

    private static final String SHARED_PREF_NAME = "AppPref";
    private static final String KEY_ID = "id";
    private static final String KEY_TOKEN = "token";
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private static final int PRIVATE_MODE = 0;

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    public AppSession(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME,PRIVATE_MODE);
        editor = sharedPreferences.edit();
    }


    public void setFkIdToken(String id,String token){
        editor.putString(KEY_ID,id);
        editor.putString(KEY_TOKEN,token);
        // commit writes synchronously, so a getFkIdToken call right after this sees both values.
        editor.commit();
    }

    public HashMap<String,String> getFkIdToken(){
        HashMap<String, String> data = new HashMap<>();
        // A missing key yields an empty string, so the map always holds both entries.
        data.put("Fk-Affiliate-Id",sharedPreferences.getString(KEY_ID,""));
        data.put("Fk-Affiliate-Token",sharedPreferences.getString(KEY_TOKEN,""));
        return data;
    }
}
