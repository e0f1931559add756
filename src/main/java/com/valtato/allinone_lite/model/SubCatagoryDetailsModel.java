/*
 * Holds one subcategory: its numeric id, name, image reference, a website count kept as a string
 * rather than a number, and the websites that belong to it. It has no logic beyond getters and
 * setters, and nothing is validated. setWebsiteDetailsModels stores the caller's list itself, so
 * later changes the caller makes to that list show through getWebsiteDetailsModels.
 */
package com.valtato.allinone_lite.model;

import java.util.ArrayList;

public class SubCatagoryDetailsModel {

    private  int subcatagory_id;
    private String subcatagory_name;
    private String subcatagory_image;
    /**
     * Kept as text, as received; callers needing a number must parse it themselves.
     */
    private  String subcatagory_website_count;
    private ArrayList<WebsiteDetailsModel> websiteDetailsModels;

    public int getSubcatagory_id() {
        return subcatagory_id;
    }

    public void setSubcatagory_id(int subcatagory_id) {
        this.subcatagory_id = subcatagory_id;
    }

    public String getSubcatagory_name() {
        return subcatagory_name;
    }

    public void setSubcatagory_name(String subcatagory_name) {
        this.subcatagory_name = subcatagory_name;
    }

    public String getSubcatagory_image() {
        return subcatagory_image;
    }

    public void setSubcatagory_image(String subcatagory_image) {
        this.subcatagory_image = subcatagory_image;
    }

    public String getSubcatagory_website_count() {
        return subcatagory_website_count;
    }

    public void setSubcatagory_website_count(String subcatagory_website_count) {
        this.subcatagory_website_count = subcatagory_website_count;
    }

    public ArrayList<WebsiteDetailsModel> getWebsiteDetailsModels() {
        return websiteDetailsModels;
    }

    public void setWebsiteDetailsModels(ArrayList<WebsiteDetailsModel> websiteDetailsModels) {
        this.websiteDetailsModels = websiteDetailsModels;
    }
}
