package com.valtato.allinone_lite.model;

/**
 * The same deal as DealsModel, under the setter names that FkDealReturnJson uses.
 */
public class FkDealModel extends DealsModel {

    /**
     * Adds only setters, and each one writes a single inherited field: title to deal_title,
     * description to deal_desc, url to deal_url and image to deal_image.
     */
    public void setTitle(String title) {
        this.deal_title = title;
    }

    public void setDescription(String description) {
        this.deal_desc = description;
    }

    public void setUrl(String url) {
        this.deal_url = url;
    }

    public void setImage(String image) {
        this.deal_image = image;
    }
}
