/*
 * Holds an app id and a user token, both null until set.
 */
package com.cyvanix.sinograin.model

class TimSiginBean {
    var sdk_appid:Int?=null
    var userToken: String?=null
}
