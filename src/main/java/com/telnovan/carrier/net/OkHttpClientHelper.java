/*
 * Builds OkHttp clients with 10-second connect, write and read timeouts and one shared 10 MB
 * response cache under the app's cache directory. getDefaultOkHttpClient lazily creates a single
 * shared client from getBuilder, adding the interceptors passed on that first call.
 */
package com.telnovan.carrier.net;

import com.telnovan.carrier.application.App;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 网络框架帮助类
 */
public class OkHttpClientHelper {
    private static OkHttpClient mOkHttpDefaultClient = null;
    /**
     * This is set when the class loads, so App.app must already be set by then or class
     * initialisation fails.
     */
    private static File cacheDirectory = new File(App.app.getApplicationContext().getCacheDir().getAbsolutePath(), "HttpCache");
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);

    private OkHttpClientHelper() {

    }

    /**
     * 创建默认的Client
     */
    public static OkHttpClient getDefaultOkHttpClient(Interceptor... interceptors) {
        if (mOkHttpDefaultClient == null) {
            // The second check inside the lock makes two racing threads build only one client.
            // Interceptors passed on any later call are ignored.
            synchronized (OkHttpClientHelper.class) {
                if (mOkHttpDefaultClient == null) {
                    OkHttpClient.Builder okHttpBuilder = getBuilder();
                    for (Interceptor interceptor : interceptors) {
                        okHttpBuilder.addInterceptor(interceptor);
                    }
                    mOkHttpDefaultClient = okHttpBuilder.build();
                }
            }
        }
        return mOkHttpDefaultClient;
    }

    public static OkHttpClient.Builder getBuilder() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // 设置超时时间
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(10, TimeUnit.SECONDS);
        okHttpBuilder.cache(cache);

        return okHttpBuilder;
    }
}
