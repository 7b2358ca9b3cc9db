/*
 * Groups a list of CourseRecommendData entries under a day string.
 */
package com.cyvanix.sinograin.model;

import java.util.ArrayList;
import java.util.List;

public class CourseLatestData extends MsgBaseModel {

    private String day;
    /**
     * Starts as an empty list, so getDetails returns non-null unless setDetails is passed null.
     */
    List<CourseRecommendData> details = new ArrayList<>();

    public String getDay() {
        return day;
    }

    public List<CourseRecommendData> getDetails() {
        return details;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDetails(List<CourseRecommendData> details) {
        this.details = details;
    }
}
