/*
 * Logs its private text LiveData's value when the ViewModel is cleared.
 */
package com.test.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.util.Log

class TestViewModel : MBaseViewModel() {
    init {
        MutableLiveData<String>()
    }

    private val liveText = MutableLiveData<String>()

    override fun onCleared() {
        super.onCleared()
        // An unset value appears as null.
        Log.i("life", "onCleared"+liveText.value)
    }
}
