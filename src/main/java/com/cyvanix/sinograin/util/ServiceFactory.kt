/*
 * Supplies a new default Gson instance on each createBuilder call.
 */
package com.cyvanix.sinograin.util

import com.google.gson.Gson

class ServiceFactory {
    companion object {
		fun createBuilder() = Gson()
    }
}
