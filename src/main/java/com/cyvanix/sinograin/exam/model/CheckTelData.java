/*
 * Holds one codeCheck string behind a plain getter and setter.
 */
package com.cyvanix.sinograin.exam.model;

public class CheckTelData {
    String codeCheck;

    public String getCodeCheck(){
        return codeCheck;
    }

    public void setCodeCheck(String codeCheck) {
        this.codeCheck = codeCheck;
    }
}
