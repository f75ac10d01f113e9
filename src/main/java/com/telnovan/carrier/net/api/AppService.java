/*
 * Declares Retrofit endpoints for app-level data. Each call returns an RxJava Observable that
 * emits the server's ResData wrapper when it is subscribed.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.AppVersionInfo;
import com.telnovan.carrier.bean.BannerInfo;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface AppService {
    /**
     * The type=1 filter is fixed in the annotation, so callers cannot request other carousel types
     * through this method.
     */
    @GET("carousel/list?type=1")
    Observable<ResData<List<BannerInfo>>> getFrontPageBannerInfo();

    @GET("app/version?appname=carrier&devicetype=Android")
    Observable<ResData<AppVersionInfo>> getVersion();
}
