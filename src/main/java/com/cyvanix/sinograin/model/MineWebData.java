/*
 * Featured-link list: a total count and the link entries, each with a title, a link and a picture.
 */
package com.cyvanix.sinograin.model;

import java.util.List;

/**
 * Featured links shown on the Mine page.
 */
public class MineWebData {
    /**
     * Kept apart from details, so it need not match the size of that list.
     */
    private int total;
    private List<Details> details;

    public int getTotal() {
        return total;
    }

    public List<Details> getDetails() {
        return details;
    }

    public static class Details {
        private String title;
        private String link;
        private String picture;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public String getPicture() {
            return picture;
        }
    }
}
