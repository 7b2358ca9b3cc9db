/*
 * Request body for one live item by id, always tagged with phoneType "android".
 */
package com.cyvanix.sinograin.model.request;

public class GetLiveModelRequest extends BaseRequest {


    private String phoneType="android";
    private Integer id;

    public GetLiveModelRequest(Integer id) {
        this.id = id;
    }
}
