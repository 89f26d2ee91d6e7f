package com.hl.ks.diy.db;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.f.i.r;

import okhttp3.OkHttpClient;

public class HttpClientSetup {
    static {
        // construct http client
        new OkHttpClient.Builder().build();
    }

    public static void init(Application app) {
        //persistent cookie
        File cookieDir = new File(app.getExternalCacheDir(), "RxHttpCookie");

        //Configuring OkHttpClient
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(new k.f.e.a(cookieDir))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        // set http client
        r.o(httpClient);
        r.r(true, true);

        //=========================================Cache Setting===============================================
        k.f.b.b cacheMode = k.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE;
        File cacheDir = new File(app.getExternalCacheDir(), "RxHttpCache");
        k.e_2.h(cacheDir, 100000L, cacheMode);
        k.e_2.j("time");
    }
}
