package com.cyvanix.sinograin.ui.fragment

import com.ycbjie.webviewlib.a_2
import com.ycbjie.webviewlib.c_2

internal object EmptyVideoHandler : a_2 {

    override fun a(
        url: String?,
        callback: c_2?
    ) {

    }

}
