/*
 * Mutable pair of a content text and a phone number, both required.
 */
package com.cyvanix.sinograin.model

class ServiceModel{
    var content:String
    var phone:String

    constructor(content: String, phone: String) {
        this.content = content
        this.phone = phone
    }

}
