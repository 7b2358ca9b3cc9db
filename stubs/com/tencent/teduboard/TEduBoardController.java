// Stand-in for Tencent TEduBoard (native / cloud): a whiteboard controller that keeps its init params and reports init to its callbacks.
package com.tencent.teduboard;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TEduBoardController {
    private final List<TEduBoardCallback> callbacks = new ArrayList<>();
    private TEduBoardAuthParam authParam;
    private int roomId;
    private TEduBoardInitParam initParam;

    public TEduBoardController(Context context) {
    }

    public void addCallback(TEduBoardCallback callback) {
        callbacks.add(callback);
    }

    public void init(TEduBoardAuthParam authParam, int roomId, TEduBoardInitParam initParam) {
        this.authParam = authParam;
        this.roomId = roomId;
        this.initParam = initParam;
        for (TEduBoardCallback callback : new ArrayList<>(callbacks)) {
            if (TextUtils.isEmpty(authParam.userSig)) {
                callback.onTEBError(2, "userSig is empty");
            } else {
                callback.onTEBInit();
            }
        }
    }

    public void uninit() {
        authParam = null;
        initParam = null;
    }

    public static class TEduBoardAuthParam {
        public int sdkAppId;
        public String userId;
        public String userSig;

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    public static class TEduBoardInitParam {
    }

    public interface TEduBoardCallback {
        void onTEBError(int code, String msg);

        void onTEBInit();
    }
}
