/*
 * Paged request for the certificate list, filtered by type.
 */
package com.cyvanix.sinograin.model.request;

public class CertificateListRequest extends PagerRequest {


    /**
     * Values meant for the type field.
     */
    public static final int TYPE_NOT_Certificate = 1;
    public static final int TYPE_Certificate = 2;

    public Integer type;

    public CertificateListRequest(Integer type) {
        this.type = type;
    }
}
