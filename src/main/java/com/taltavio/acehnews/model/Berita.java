package com.taltavio.acehnews.model;

/**
 * One news item as the RSS-to-JSON service answers it; Gson fills the fields. Each category's
 * model is one of these.
 */
public class Berita {

    private String title;
    private String pubDate;
    private String description;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
