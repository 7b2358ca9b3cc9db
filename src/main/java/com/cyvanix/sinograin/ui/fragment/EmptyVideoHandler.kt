/*
 * Bridge handler with an empty body, so incoming messages get no action and no reply.
 */
package com.cyvanix.sinograin.ui.fragment

import com.ycbjie.webviewlib.BridgeHandler
import com.ycbjie.webviewlib.CallBackFunction

internal object EmptyVideoHandler : BridgeHandler {

    override fun handler(
        url: String?,
        callback: CallBackFunction?
    ) {

    }

}
