package com.cyvanix.sinograin.company.bean;

/**
 * Company or unit that a student can belong to.
 */
public class CompanyInfoData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
