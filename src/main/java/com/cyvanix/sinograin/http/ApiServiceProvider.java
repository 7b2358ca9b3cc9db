package com.cyvanix.sinograin.http;

import cn.droidlover.xdroidmvp.i.i_2;

public class ApiServiceProvider {

    private volatile ApiService wanAndroidService;

    private static ApiServiceProvider instance;

    public static ApiServiceProvider getInstance() {
        if (instance == null) {
            synchronized(SingletonLock.class) {
                if (instance == null) {
                    instance = new ApiServiceProvider();
                }
            }
        }
        return instance;
    }

    public ApiService getWanAndroidService() {
        wanAndroidService = i_2.c()
                .a("http://www.wanandroid.com/", true)
                .a(ApiService.class);

        return wanAndroidService;
    }

    private volatile ApiService prodService;

    public ApiService getProdService() {
        if (prodService == null) {
            synchronized(this) {
                if (prodService == null) {
                    prodService = i_2.c()
                            .a("http://api.example/", true)
                            .a(ApiService.class);
                }
            }
        }

        return prodService;
    }
}
