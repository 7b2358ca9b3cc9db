/*
 * Request body carrying the new user header image string in the image field.
 */
package com.cyvanix.sinograin.model.request;

public class UpdateUserHeader extends BaseRequest {

   public String image;

    public UpdateUserHeader(String headerImg) {
        this.image = headerImg;
    }
}
