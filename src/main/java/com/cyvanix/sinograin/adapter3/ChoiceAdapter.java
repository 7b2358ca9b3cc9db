package com.cyvanix.sinograin.adapter3;

import android.view.View;

import com.chad.library.a.a.c_2;

public abstract  class ChoiceAdapter<T> extends c_2 {

    /**
     * Each subclass fills its row from one item, and position is passed for rows whose layout
     * depends on it.
     */
    public  abstract void bindData(int position, T  data);
    public ChoiceAdapter(View view) {
        super(view);
    }


}
