/*
 * Serializable course entry whose id and name default to empty strings.
 */
package com.cyvanix.sinograin.model

import java.io.Serializable

data class WeiboCourseEntity(val id:String="",
                             val name:String="")  :Serializable
