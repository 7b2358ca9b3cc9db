/*
 * Builds the web-page URLs the app opens by concatenating a user id and an exam or map id into the
 * fragment of fixed addresses, with no encoding of the values; it also reads a saved proxy URL
 * from shared preferences.
 */
package com.cyvanix.sinograin.http;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.cyvanix.sinograin.base.MyApp;

public class WebUrls {
    public static String getExerciseUrl(String userId, int mapId) {
        // The ids sit after "#", in the fragment, which browsers do not send to the server. For
        // example, userId "7" and mapId 3 end the URL in "#/Exercise?uid=7&eid=3".
        return "http://exam.example/index.html#/Exercise?uid=" + userId + "&eid=" + mapId;
    }

    public static final String getProxyUrl() {
        // Returns null when no "proxy_url" value has been saved.
        return SharedPref.getInstance(MyApp.getAppContext()).getString("proxy_url", (String) null);
    }

    public static String getExamUrl(String userId, int mapId) {
        return "http://exam.example/index.html#/?uid=" + userId + "&eid=" + mapId;
    }

    public static String getCdUrl(String userId) {
        return "http://203.0.113.10/cd/index.html#/?uid=" + userId;
    }

    public static String getExamUrlByStringId(String userId, String mapId) {
        return "http://exam.example/index.html#/?uid=" + userId + "&eid=" + mapId;
    }

    public static String getSpecialExamUrl(String userId, String mapId) {
        return "http://exam.example/index.html#/SpecialEx?uid=" + userId + "&eid=" + mapId;
    }

    public static String getMapUrl(String userId, int mapId) {
        return "http://exam.example/map/index.html#/?uid=" + userId + "&mid=" + mapId;
    }

    public static String getHomeUrl() {
        return "http://exam.example/index.html#/?";
    }
}
