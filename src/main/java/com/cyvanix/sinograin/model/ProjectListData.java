package com.cyvanix.sinograin.model;

import java.util.List;

/**
 * Page of project articles.
 */
public class ProjectListData {
    private List<FeedArticleData> datas;
}
