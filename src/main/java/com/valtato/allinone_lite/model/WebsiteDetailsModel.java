/*
 * Holds one website entry (image, id, title, url, all strings) and can be written to a Parcel.
 * This lets a list of these be passed through a Bundle, as SubCategoryFragment reads it back with
 * getParcelableArrayList. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, and CREATOR is what the framework calls to rebuild instances.
 */
package com.valtato.allinone_lite.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WebsiteDetailsModel implements Parcelable {
    String website_image;
    String website_id;
    String website_title;
    String website_url;

    public String getWebsite_id() {
        return website_id;
    }

    public void setWebsite_id(String website_id) {
        this.website_id = website_id;
    }

    public String getWebsite_image() {
        return website_image;
    }

    public void setWebsite_image(String website_image) {
        this.website_image = website_image;
    }

    public String getWebsite_title() {
        return website_title;
    }

    public void setWebsite_title(String website_title) {
        this.website_title = website_title;
    }

    public String getWebsite_url() {
        return website_url;
    }

    public void setWebsite_url(String website_url) {
        this.website_url = website_url;
    }

    /**
     * Returns 0 because the object carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.website_image);
        dest.writeString(this.website_id);
        dest.writeString(this.website_title);
        dest.writeString(this.website_url);
    }

    public WebsiteDetailsModel() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them.
     */
    protected WebsiteDetailsModel(Parcel in) {
        this.website_image = in.readString();
        this.website_id = in .readString();
        this.website_title = in.readString();
        this.website_url = in.readString();
    }

    /**
     * The Parcelable framework requires a public static field named CREATOR; without it,
     * unparcelling this class fails at runtime.
     */
    public static final Parcelable.Creator<WebsiteDetailsModel> CREATOR = new Parcelable.Creator<WebsiteDetailsModel>() {
        @Override
        public WebsiteDetailsModel createFromParcel(Parcel source) {
            return new WebsiteDetailsModel(source);
        }

        @Override
        public WebsiteDetailsModel[] newArray(int size) {
            return new WebsiteDetailsModel[size];
        }
    };
}
