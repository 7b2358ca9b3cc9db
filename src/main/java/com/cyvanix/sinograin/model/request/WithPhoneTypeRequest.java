/*
 * Request body whose only field tags the caller as phoneType "android".
 */
package com.cyvanix.sinograin.model.request;

public class WithPhoneTypeRequest extends BaseRequest {


    private String phoneType="android";
}
