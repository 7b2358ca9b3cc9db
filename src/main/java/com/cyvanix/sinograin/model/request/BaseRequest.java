/*
 * Empty common supertype shared by the request bodies in this package.
 */
package com.cyvanix.sinograin.model.request;

public class BaseRequest {
}
