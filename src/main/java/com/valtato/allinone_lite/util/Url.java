/*
 * Holds the endpoint addresses that the app's network requests use, as string constants.
 */
package com.valtato.allinone_lite.util;

public class Url {
    public static final String all_cat_url = "https://api.example/allinall/ari_jsons/all_categories.php";
    public static final String web_req = "https://api.example/allinall/ari_jsons/treanding_websites.php";
    public static final String flip_url = "https://affiliate-api.flipkart.net/affiliate/offers/v1/all/json";
    /**
     * Ends with "category_id=", so callers append the category id to form the full request URL.
     */
    public static final String category_websites_url = "https://api.example/allinall/ari_jsons/category_websites.php?category_id=";
    public static final String get_token = "https://api.example/allinall/get_token.php";
}
