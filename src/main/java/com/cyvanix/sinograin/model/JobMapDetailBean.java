/*
 * Entry with a certificate name, a thumbnail, a rate, a sort value and a taskId, all plain fields
 * that default to 0 or null.
 */
package com.cyvanix.sinograin.model;

public class JobMapDetailBean {

    private String certificateName;
    /**
     * rate has no range check.
     */
    private int rate;
    /**
     * An int key that callers sort by, since the class orders nothing itself.
     */
    private int sort;
    private int taskId;
    private String thumbnail;

    public String getCertificateName() {
        return certificateName;
    }

    public int getRate() {
        return rate;
    }

    public int getSort() {
        return sort;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
