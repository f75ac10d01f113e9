/*
 * Declares Retrofit lookups for a three-level region hierarchy. A code taken from a getProvinces
 * entry feeds getCities, and a city code feeds getCounties.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaService {
    @GET("area/provinces")
    Observable<ResData<List<SimpleAddressInfo>>> getProvinces();

    /**
     * Retrofit appends provinceCode as a query parameter and leaves it out entirely when the
     * argument is null.
     */
    @GET("area/cities")
    Observable<ResData<List<SimpleAddressInfo>>> getCities(@Query("provinceCode") String provinceCode);

    @GET("area/counties")
    Observable<ResData<List<SimpleAddressInfo>>> getCounties(@Query("cityCode") String cityCode);
}
