/*
 * Named navigation group with its articles, held as read-only fields.
 */
package com.cyvanix.sinograin.model;

import java.util.List;

/**
 * Navigation group with its articles.
 */
public class NavigationListData {
    private String name;
    private List<FeedArticleData> articles;

    public String getName() {
        return name;
    }

    public List<FeedArticleData> getArticles() {
        return articles;
    }
}
