/*
 * A single-choice ListView of strings, backed by an ArrayAdapter over its own data list. setData
 * replaces the contents. A tap or setSelected records the index and checks the row, and getData
 * reads the chosen string back.
 */
package com.cyvanix.sinograin.company.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of strings of which one is selected; a tap selects a row and tells the listener.
 */
public class PickerScrollView extends ListView {

    /**
     * The adapter uses this list as its backing list, so it is changed in place and never
     * reassigned.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * -1 means no selection. setData does not change it, so the index keeps its value across new
     * data.
     */
    private int selected = -1;
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, data));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelected(position);
                if (listener != null) {
                    listener.onSelect(data.get(position));
                }
            }
        });
    }

    public void setData(List<String> list) {
        data.clear();
        data.addAll(list);
        ((ArrayAdapter<?>) getAdapter()).notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selected = position;
        // setItemChecked moves the radio mark. The listener is told only on a tap, not from this
        // method.
        setItemChecked(position, true);
    }

    /** The selected string, or null when nothing is selected. */
    public String getData() {
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public interface onSelectListener {
        void onSelect(String pickers);
    }
}
