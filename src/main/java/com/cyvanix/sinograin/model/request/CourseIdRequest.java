/*
 * Request body that carries only a course id.
 */
package com.cyvanix.sinograin.model.request;

public class CourseIdRequest extends BaseRequest {


    private Integer courseId;

    public CourseIdRequest(Integer id) {
        this.courseId = id;
    }
}
