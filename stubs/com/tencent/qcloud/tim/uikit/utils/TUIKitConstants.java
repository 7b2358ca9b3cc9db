// Stand-in for Tencent TUIKit (not served): the chat download folder (TUIKit.init moves it into the app's files).
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Environment;

public class TUIKitConstants {
    public static String Base_Chat_Down_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tuikit/file/download/";
}
