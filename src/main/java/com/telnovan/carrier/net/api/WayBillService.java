/*
 * Declares Retrofit calls for carrier waybills: the top waybill, a lookup by car code, a delivery
 * check, a paged search driven by a caller-built map, cancellation and detail.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.bean.WaybillCancelResult;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WayBillService {

    @GET("carrier/waybill/top1")
    Observable<ResData<WayBillInfo>> getTop1WayBill();

    /**
     * Retrofit merges the fixed type=2 with the carCode argument, giving type=2&carCode=X.
     */
    @GET("carrier/waybill/info/car_code?type=2")
    Observable<ResData<WayBillInfo>> checkCarCode(@Query("carCode") String carCode);

    /**
     * delivery calls an order path, not a waybill path. It sends both orderNumber and carCode next
     * to the fixed type=2 and returns an untyped ResData.
     */
    @GET("order/check/car_code?type=2")
    Observable<ResData> delivery(@Query("orderNumber") String orderNumber, @Query("carCode") String carCode);

    @GET("carrier/waybill/list")
    Observable<ResData<Pager<WayBillInfo>>> searchWayBill(@QueryMap HashMap<String, String> map);

    /**
     * Cancellation is a body-less POST with the waybill number in the path, and it decodes a
     * WaybillCancelResult.
     */
    @POST("carrier/waybill/cancel/{wayBillNumber}")
    Observable<ResData<WaybillCancelResult>> cancelWayBill(@Path("wayBillNumber") String wayBillNumber);

    @GET("carrier/waybill/info")
    Observable<ResData<WayBillInfoDetail>> getWayBillInfoDetail(@Query("wayBillNumber") String wayBillNumber);
}
