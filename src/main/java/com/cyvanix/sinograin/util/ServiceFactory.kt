package com.cyvanix.sinograin.util

import c.f.b.f_2

class ServiceFactory {
    companion object {
		/**
		 * Each call constructs a new builder; nothing is cached in the companion.
		 */
		fun createBuilder() = f_2()
    }
}
