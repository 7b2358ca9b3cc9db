/*
 * Empty signal callbacks let subclasses override only the listener methods they need.
 */
package com.cyvanix.sinograin.classroom

abstract class ImCallbackAdapter : ClassroomManager.MessageListener {
    override fun onSignalData(fromUserId: String, data: ByteArray) {

    }

    override fun onSignalDataCancel(fromUserId: String, data: ByteArray) {

    }
}
