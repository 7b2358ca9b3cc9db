/*
 * Plain data holder for one row of AnswerItemAdapter: type picks the marking rule, content and
 * explain hold HTML text for the row's two views, and userAnswer is what content is compared
 * against.
 */
package com.cyvanix.sinograin.exam.fragment;

class QuestionItem {
    /**
     * 类型 1：用户选择与内容相同时标记；2：用户选择包含内容时标记
     */
    int type;
    /**
     * 内容
     */
    String content;
    /**
     * 解析
     */
    String explain;
    /**
     * 用户选择
     */
    String userAnswer;

    public void setType(int type) {
        this.type = type;
    }

    public String getExplain() {
        return explain;
    }

    public int getType() {
        return type;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public String getContent() {
        return content;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
