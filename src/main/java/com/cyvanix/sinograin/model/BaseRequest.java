/*
 * Empty base type that request bodies such as CourseLikeRequest extend.
 */
package com.cyvanix.sinograin.model;

public class BaseRequest {
}
