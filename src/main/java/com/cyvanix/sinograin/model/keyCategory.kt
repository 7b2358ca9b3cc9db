/*
 * Category whose image and name throw if read before being assigned.
 */
package com.cyvanix.sinograin.model

class keyCategory {
    var id: Int = 0
    lateinit var image: String
    lateinit var categoryName: String
}
