package com.cyvanix.sinograin.model;

/**
 * Certificate row of a task: its name and the task's completion rate.
 */
public class CertificateBean {
    private int taskId;
    private String certificateName;
    private int rate;

    public int getTaskId() {
        return taskId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public int getRate() {
        return rate;
    }
}
