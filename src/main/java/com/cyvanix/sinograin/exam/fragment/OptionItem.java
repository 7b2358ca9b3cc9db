/*
 * Plain holder for one row bound by OptionAdapter: the letter as text, the body as subText, and a
 * type where only 1 and 2 lead to any binding.
 */
package com.cyvanix.sinograin.exam.fragment;

class OptionItem {
    String text;
    String subText;
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public String getSubText() {
        return subText;
    }

    public int getType() {
        return type;
    }


    public String getText() {
        return text;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setText(String text) {
        this.text = text;
    }
}
