/*
 * Builds one OkHttpClient with a file-backed cookie store in the external cache directory and
 * 10-second connect, read and write timeouts, installs it in RxHttp with debug logging on, then
 * sets a 100000-byte disk cache that serves a stored response when the network request fails.
 */
package com.hl.ks.diy.db;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class HttpClientSetup {
    public static void init(Application app) {
        //persistent cookie
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");

        //Configuring OkHttpClient
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(new rxhttp.wrapper.cookie.CookieStore(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // set http client
        RxHttp.init(httpClient);
        RxHttp.setDebug(true, true);

        //=========================================Cache Setting===============================================
        rxhttp.wrapper.cahce.CacheMode cacheMode = rxhttp.wrapper.cahce.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        File cacheDir = new File(app.getExternalCacheDir(), "RxHttpCache");
        rxhttp.RxHttpPlugins.setCache(cacheDir, 100000L, cacheMode);
        // Requests that differ only in the "time" parameter map to the same cache key, so a
        // changing time value does not defeat the cache.
        rxhttp.RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
