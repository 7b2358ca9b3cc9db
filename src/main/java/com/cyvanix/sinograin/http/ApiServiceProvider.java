/*
 * Provides one shared instance, and through it ApiService implementations built by XApi's Retrofit
 * factory for two fixed base URLs. The production service is created once under double-checked
 * locking; the other service is rebuilt on every call.
 */
package com.cyvanix.sinograin.http;

import cn.droidlover.xdroidmvp.net.XApi;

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
        // Reassigned on every call, so each caller gets a newly created ApiService and the field
        // keeps only the latest one.
        wanAndroidService = XApi.getInstance()
                .getRetrofit("http://www.wanandroid.com/", true)
                .create(ApiService.class);

        return wanAndroidService;
    }

    private volatile ApiService prodService;

    public ApiService getProdService() {
        if (prodService == null) {
            synchronized(this) {
                if (prodService == null) {
                    prodService = XApi.getInstance()
                            .getRetrofit("http://api.example/", true)
                            .create(ApiService.class);
                }
            }
        }

        return prodService;
    }
}
