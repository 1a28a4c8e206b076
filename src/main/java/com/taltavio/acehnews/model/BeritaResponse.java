package com.taltavio.acehnews.model;

import java.util.List;

/**
 * The RSS-to-JSON service's answer: the feed's items. Each category's response is one of these.
 */
public class BeritaResponse<T extends Berita> {

    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
