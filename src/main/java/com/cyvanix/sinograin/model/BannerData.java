package com.cyvanix.sinograin.model;

/**
 * Home banner: type decides where a tap leads (a web page, a course, a PDF, a practice).
 */
public class BannerData {
    private int id;
    private int detailId;
    private String title;
    private String url;
    private String picture;
    private int type;

    public int getId() {
        return id;
    }

    public int getDetailId() {
        return detailId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPicture() {
        return picture;
    }

    public int getType() {
        return type;
    }
}
