package com.valtato.allinone_lite.model;

/**
 * Holds one category's id, name, count and image as plain strings, each null until set.
 * AdaptersTest sets only the name, which CatagoryDetailsAdapter shows and also filters on,
 * ignoring case.
 */
public class CatagoryModel {

    private String catagory_id;
    private String catagory_name;
    private String catagory_count;
    private String catagory_image;

    public String getCatagory_id() {
        return catagory_id;
    }

    public void setCatagory_id(String catagory_id) {
        this.catagory_id = catagory_id;
    }

    public String getCatagory_name() {
        return catagory_name;
    }

    public void setCatagory_name(String catagory_name) {
        this.catagory_name = catagory_name;
    }

    public String getCatagory_count() {
        return catagory_count;
    }

    public void setCatagory_count(String catagory_count) {
        this.catagory_count = catagory_count;
    }

    public String getCatagory_image() {
        return catagory_image;
    }

    public void setCatagory_image(String catagory_image) {
        this.catagory_image = catagory_image;
    }
}
