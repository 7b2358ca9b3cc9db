/*
 * List row data for a practice category; getItemType always returns 0, so every row shares one
 * view type.
 */
package com.cyvanix.sinograin.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PracticeViewModel implements MultiItemEntity {
    public String name;
    public int progress;
    public CharSequence textProgress;
    public PracticeModel practiceModel;

    @Override
    public int getItemType() {
        return 0;
    }


}
