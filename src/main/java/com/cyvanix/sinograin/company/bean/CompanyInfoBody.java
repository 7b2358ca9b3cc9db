/*
 * Holds a department name and two integer ids, all set once through the constructor.
 */
package com.cyvanix.sinograin.company.bean;

public class CompanyInfoBody {
    String departmentName;
    int id;
    int detailId;

    public CompanyInfoBody(String departmentName, int id, int detailId) {
        this.departmentName = departmentName;
        this.id = id;
        this.detailId = detailId;
    }
}
