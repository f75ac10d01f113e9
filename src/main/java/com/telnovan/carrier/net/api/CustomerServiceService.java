/*
 * Declares one Retrofit POST that sends a complaint message as the request body through the
 * configured converter and returns an untyped ResData.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.net.NetMsgPostComplain;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerServiceService {
    @POST("advicemessage/save")
    Observable<ResData> postComplain(@Body NetMsgPostComplain netMsgPostComplain);
}
