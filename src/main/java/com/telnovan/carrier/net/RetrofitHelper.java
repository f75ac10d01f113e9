/*
 * Creates Retrofit instances for a base URL, all backed by one OkHttp client obtained on the first
 * call with a TokenInterceptor. Each call builds a new Retrofit with scalar and Gson converters
 * and an RxJava2 call adapter.
 */
package com.telnovan.carrier.net;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络框架帮助类
 */
public class RetrofitHelper {
    private static OkHttpClient mDefaultClient;

    private RetrofitHelper() {
    }

    /**
     * 创建默认的Retrofit
     * baseUrl 所用接口的baseUrl
     * 自动使用Gson 自动使用RxJava 自动带上token
     */
    public static Retrofit getDefaultRetrofit(String baseUrl) {
        // The TokenInterceptor reaches the client only if this is the first request for the shared
        // default client. Otherwise the existing client is returned as it is.
        if (mDefaultClient == null) {
            // 这里会自动带上token
            mDefaultClient = OkHttpClientHelper.getDefaultOkHttpClient(new TokenInterceptor());
        }

        return new Retrofit.Builder()
                // the system property carrier.api.base, when set, replaces every base URL
                .baseUrl(System.getProperty("carrier.api.base", baseUrl))
                //添加gson转换器
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                //添加rxjava转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mDefaultClient).build();
    }
}
