/*
 * Open holder pairing an exam id with its name through public fields.
 */
package com.cyvanix.sinograin.model;

public class PracticeExamModel {
    public int examId;
    public String examName;
}
