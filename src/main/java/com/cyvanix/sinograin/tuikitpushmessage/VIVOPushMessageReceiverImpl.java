/*
 * Records the "ext" parameter of a tapped vivo push notification so other code can collect it once
 * through takeClickedExt. Registration ids are ignored.
 */
package com.cyvanix.sinograin.tuikitpushmessage;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VIVOPushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    /**
     * Static, so it is shared across receiver instances; an empty string means no click is
     * pending.
     */
    private static String clickedExt = "";

    // Returns the "ext" of the last clicked notification and clears it
    public static String takeClickedExt(){
        String ext = clickedExt;
        clickedExt = "";
        return ext;
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        clickedExt=(String) message.getParams().get("ext");
    }

    @Override
    public void onReceiveRegId(Context context, String s) {
    }
}
