package com.valtato.allinone_lite.model;

/**
 * One deal as FKdealsAdapter shows it. FkDealModel fills it from the offers JSON.
 */
public class DealsModel {

    /**
     * These fields have package access and no setters, so only code in this package can write
     * them. Each getter returns null until that happens.
     */
    String deal_title;
    String deal_desc;
    String deal_image;
    String deal_url;

    public String getDeal_title() {
        return deal_title;
    }

    public String getDeal_desc() {
        return deal_desc;
    }

    public String getDeal_image() {
        return deal_image;
    }

    public String getDeal_url() {
        return deal_url;
    }
}
