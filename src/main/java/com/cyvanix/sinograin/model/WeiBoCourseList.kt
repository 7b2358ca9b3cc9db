/*
 * Serializable result made of a code, a message and a mutable list of course entries.
 */
package com.cyvanix.sinograin.model

import java.io.Serializable

data class WeiBoCourseList(var code:Int,
                           var message:String,
                           var value:MutableList<WeiboCourseEntity>) :Serializable
