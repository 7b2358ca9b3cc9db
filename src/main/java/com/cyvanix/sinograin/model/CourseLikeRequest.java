/*
 * Request body with a courseId and a boxed status that may be null.
 */
package com.cyvanix.sinograin.model;

public class CourseLikeRequest extends BaseRequest {
    public int courseId;
    public Integer status;

    public CourseLikeRequest(int courseId, Integer status) {
        this.courseId = courseId;
        this.status = status;
    }
}
