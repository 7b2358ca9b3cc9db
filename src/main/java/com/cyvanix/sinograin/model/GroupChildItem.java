/*
 * Child row of the navigation list, carrying one group's articles. Type 1 keeps it apart from the
 * type-0 group headers.
 */
package com.cyvanix.sinograin.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Articles of one navigation group.
 */
public class GroupChildItem implements MultiItemEntity {
    private List<FeedArticleData> articles;

    public List<FeedArticleData> getArticles() {
        return articles;
    }

    public int getItemType() {
        return 1;
    }
}
