/*
 * Bean for one collected item, with id, image, name, watch and like counts, a like flag and a
 * rate. Because it extends the raw MsgBaseModel, each item also carries a result code, a message
 * and an untyped payload that these accessors never touch.
 */
package com.cyvanix.sinograin.model;

/**
 * 我的收藏
 */
public class MyCollectData extends MsgBaseModel {
    /**
     * Number fields accept any boxed numeric type and may be null, while rate is an int that is 0
     * when unset.
     */
    private Number id;
    private String image;
    private String name;
    private Number watch;
    private Number like;
    private Number isLike;
    private int rate;


    public Number getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Number getIsLike() {
        return isLike;
    }

    public Number getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }

    public Number getWatch() {
        return watch;
    }

    public void setId(Number id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLike(Number isLike) {
        this.isLike = isLike;
    }

    public void setLike(Number like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setWatch(Number watch) {
        this.watch = watch;
    }
}
