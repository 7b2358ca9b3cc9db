/*
 * Open ViewModel base whose onCleared only defers to the framework.
 */
package com.test.viewmodel

import android.arch.lifecycle.ViewModel

open class MBaseViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()

    }
}
