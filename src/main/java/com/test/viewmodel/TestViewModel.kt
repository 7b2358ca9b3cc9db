package com.test.viewmodel

import android.arch.lifecycle.j_2
import android.util.Log

class TestViewModel : MBaseViewModel() {
    init {
        j_2<String>()
    }

    private val liveText = j_2<String>()

    override fun onCleared() {
        super.onCleared()
        // Logs liveText's last value when the ViewModel is cleared.
        Log.i("life", "onCleared"+liveText.value)
    }
}
