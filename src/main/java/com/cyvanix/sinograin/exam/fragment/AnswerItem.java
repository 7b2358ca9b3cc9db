/*
 * Holds one answer row for AnswerAdapter: the option letter, its body text, a type whose values 1
 * and 2 choose exact or containment matching, and the correct and student answer strings the
 * letter is compared against.
 */
package com.cyvanix.sinograin.exam.fragment;

class AnswerItem {
    String text;
    String subText;
    int type;
    String trueAnswer;
    String studentAnswer;

    public void setType(int type) {
        this.type = type;
    }

    public String getSubText() {
        return subText;
    }

    public int getType() {
        return type;
    }

    public void setTrueAnswer(String trueAnswer) {
        this.trueAnswer = trueAnswer;
    }

    public String getTrueAnswer() {
        return trueAnswer;
    }

    public String getText() {
        return text;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setText(String text) {
        this.text = text;
    }
}
