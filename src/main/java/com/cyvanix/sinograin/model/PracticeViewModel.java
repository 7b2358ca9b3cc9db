package com.cyvanix.sinograin.model;

import com.chad.library.a.a.e.c_2;

/**
 * List row wrapper. textProgress is a CharSequence, so it can carry styled text.
 */
public class PracticeViewModel implements c_2 {
    public String name;
    public int progress;
    public CharSequence textProgress;
    public PracticeModel practiceModel;

    @Override
    public int getItemType() {
        return 0;
    }


}
