/*
 * Holds one article's title, summary, author, link, cover picture, chapter name and publish time.
 * There are no setters, so the values are filled in from outside and only read afterward.
 */
package com.cyvanix.sinograin.model;

/**
 * Article row.
 */
public class FeedArticleData {
    private String title;
    private String desc;
    private String author;
    private String link;
    private String envelopePic;
    private String chapterName;
    private long publishTime;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getLink() {
        return link;
    }

    public String getEnvelopePic() {
        return envelopePic;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
