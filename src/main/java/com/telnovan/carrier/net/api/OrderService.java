/*
 * Declares Retrofit calls for carrier orders: three paged searches that differ only in path,
 * bidding actions, a deposit check and an order detail fetch. The three searches take caller-built
 * HashMaps as query parameters, so the same filter map fits any of them. Each result arrives
 * inside ResData.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.BiddingOffer;
import com.telnovan.carrier.bean.BiddingOrderDetail;
import com.telnovan.carrier.bean.CheckDepositResult;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.net.NetMsgBiddingOffer;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface OrderService {


    @GET("carrier/order/list/recommend")
    Observable<ResData<Pager<ListOrderDetail>>> searchRecommendOrder(@QueryMap HashMap<String, String> map);


    @GET("carrier/order/list/subscribed")
    Observable<ResData<Pager<ListOrderDetail>>> searchSubscribedOrder(@QueryMap HashMap<String, String> map);


    @GET("carrier/order/list/bidding")
    Observable<ResData<Pager<ListOrderDetail>>> searchBiddingOrder(@QueryMap HashMap<String, String> map);

    /**
     * biddingOffer sends a full offer body. secKill sends no body, only the order number in the
     * path. Both decode a BiddingOffer.
     */
    @POST("carrier/order/bidding/offer")
    Observable<ResData<BiddingOffer>> biddingOffer(@Body NetMsgBiddingOffer offer);

    /**
     * checkDeposit and getBiddingOrderDetail pass the order number as a query parameter, unlike
     * secKill, which puts it in the path.
     */
    @GET("carrier/order/margin/check")
    Observable<ResData<CheckDepositResult>> checkDeposit(@Query("orderNumber") String orderNumber);

    @POST("carrier/order/bidding/second/{orderNumber}")
    Observable<ResData<BiddingOffer>> secKill(@Path("orderNumber") String orderNumber);

    @GET("carrier/order/info")
    Observable<ResData<BiddingOrderDetail>> getBiddingOrderDetail(@Query("orderNumber") String orderNumber);
}
