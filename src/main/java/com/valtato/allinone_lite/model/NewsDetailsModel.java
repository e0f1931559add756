package com.valtato.allinone_lite.model;

/**
 * Holds one news item's title, description, image and link exactly as given, and each getter
 * returns what its setter stored, or null. AdaptersTest shows that NewsDetailsAdapter upper-cases
 * the title and description and opens the link when the row is tapped.
 */
public class NewsDetailsModel {

    private String news_title;
    private String news_desc;
    private String news_image;
    private String news_url;

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_desc() {
        return news_desc;
    }

    public void setNews_desc(String news_desc) {
        this.news_desc = news_desc;
    }

    public String getNews_image() {
        return news_image;
    }

    public void setNews_image(String news_image) {
        this.news_image = news_image;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }
}
