/*
 * Declares Retrofit calls for the user profile and identity: nickname update, WeChat info lookup
 * by code, profile fetch, real-name authentication and avatar upload. All responses come wrapped
 * in ResData.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.RealNameAuthToken;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.WXUserInfo;
import com.telnovan.carrier.bean.net.NetMsgRealNameValidation;
import com.telnovan.carrier.bean.net.NetMsgRequestRealNameAuthToken;
import com.telnovan.carrier.bean.net.NetMsgUpdateUserNickName;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {
    @POST("user/update")
    Observable<ResData> updateUserNickName(@Body NetMsgUpdateUserNickName netMsgUpdateUserNickName);

    /**
     * The code is forwarded unchanged as a query parameter.
     */
    @GET("user/wxinfo")
    Observable<ResData<WXUserInfo>> getWXUserInfo(@Query("code") String code);

    @GET("user/info")
    Observable<ResData<UserInfo>> getUserInfo();

    @POST("user/rpbasicauthen")
    Observable<ResData<RealNameAuthToken>> getRealNameAuthToken(@Body NetMsgRequestRealNameAuthToken netMsgRealNameAuthToken);

    @Multipart
    @POST("user/update/head")
    Observable<ResData<String>> uploadPortrait(@Part MultipartBody.Part body);

    @POST("user/materialauthen")
    Observable<ResData> realNameValidation(@Body NetMsgRealNameValidation netMsgRealNameValidation);

    /**
     * This POST sends no body and decodes a Boolean payload.
     */
    @POST("user/rpbasicauthen/notify")
    Observable<ResData<Boolean>> isUserRealPersonAuth();
}
