/*
 * Callback that discards any reply passed to onCallBack.
 */
package com.cyvanix.sinograin.ui.fragment

import com.ycbjie.webviewlib.CallBackFunction

internal object EmptyCallback : CallBackFunction {

    override fun onCallBack(data: String?) {  }

}
