/*
 * Message row with a title, a time, a status and a link, all kept as strings.
 */
package com.cyvanix.sinograin.model;

/**
 * Message row; status holds 1 for unread.
 */
public class NewMessageList {
    private String title;
    private String time;
    /**
     * A String, so an unread check compares it with "1" rather than the number 1.
     */
    private String status;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }
}
