/*
 * Request body carrying feedback text for one course, identified by its course id.
 */
package com.cyvanix.sinograin.model.request;

public class CourseFeedbackRequest extends BaseRequest {


    private  String content;
    private Integer courseId;

    public CourseFeedbackRequest(Integer id, String content) {
        this.courseId = id;
        this.content = content;
    }
}
