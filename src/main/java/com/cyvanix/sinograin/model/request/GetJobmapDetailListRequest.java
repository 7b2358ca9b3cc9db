/*
 * Paged request for the entries of one job map, sent under the field id.
 */
package com.cyvanix.sinograin.model.request;

public class GetJobmapDetailListRequest extends PagerRequest {

    private Integer id;

    public GetJobmapDetailListRequest(Integer jobMapId) {
        this.id = jobMapId;
    }
}
