package com.cyvanix.sinograin.ui.fragment

import com.ycbjie.webviewlib.c_2

internal object EmptyCallback : c_2 {

    override fun a(data: String?) {  }

}
