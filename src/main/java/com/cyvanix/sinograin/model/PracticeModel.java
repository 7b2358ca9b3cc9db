/*
 * Practice category record with id, name, total and finish counts, all public.
 */
package com.cyvanix.sinograin.model;

public class PracticeModel {
    public int categoryId;
    public String categoryName;
    public int total;
    public int finish;
}
