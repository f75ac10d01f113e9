/*
 * Declares Retrofit calls for line subscriptions. One call adds a subscription, one lists them
 * paged, and two switch a subscription group off or on by its group code.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.LineSubscriptionInfo;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.net.NetMsgAddLineSubscription;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LineSubscriptionService {
    @POST("line/subscribed/add")
    Observable<ResData> addLineSubscription(@Body NetMsgAddLineSubscription netMsgAddLineSubscription);

    @GET("line/subscribed/list")
    Observable<ResData<Pager<LineSubscriptionInfo>>> getLineSubscriptionList(@Query("validType") boolean validType);

    /**
     * disable and enable change state through a GET. The groupCode is substituted into the path,
     * and Retrofit URL-encodes it.
     */
    @GET("line/subscribed/cancel/{groupCode}")
    Observable<ResData> disable(@Path("groupCode") String groupCode);

    @GET("line/subscribed/reuse/{groupCode}")
    Observable<ResData> enable(@Path("groupCode") String groupCode);
}
