/*
 * Declares Retrofit endpoints for authentication and account recovery: login, sign-up, sending
 * verify codes, password reset and change, and binding a phone number or a password. Each method
 * is an independent request. Any ordering, such as sending a verify code before resetting, happens
 * in the calling code.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.BindPhoneNumberResult;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.net.NetMsgBindPassWord;
import com.telnovan.carrier.bean.net.NetMsgBindPhoneNumber;
import com.telnovan.carrier.bean.net.NetMsgChangePassWord;
import com.telnovan.carrier.bean.net.NetMsgForgetPassWord;
import com.telnovan.carrier.bean.net.NetMsgForgetPassWordVerifyCode;
import com.telnovan.carrier.bean.net.NetMsgSignUp;
import com.telnovan.carrier.net.LoginResult;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.req_body.ReqLogin;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginService {
    @POST("login")
    Observable<ResData<LoginResult>> login(@Body ReqLogin reqLogin);

    @POST("signup")
    Observable<ResData> signUp(@Body NetMsgSignUp netMsgSignUp);

    @POST("verify_code/send/forgetpassword")
    Observable<ResData> sendResetPassWordVerifyCode(@Body NetMsgForgetPassWordVerifyCode netMsgForgetPassWordVerifyCode);

    @POST("user/password/forget")
    Observable<ResData> resetPassWord(@Body NetMsgForgetPassWord netMsgForgetPassWord);

    @POST("user/password/modify")
    Observable<ResData> changePassWord(@Body NetMsgChangePassWord netMsgChangePassWord);

    /**
     * checkToken uses the same user/info path as UserService.getUserInfo. It yields a UserInfo
     * payload only when the server accepts the current credentials, so it serves as a token check.
     */
    @GET("user/info")
    Observable<ResData<UserInfo>> checkToken();

    /**
     * The phone number travels in the URL path, and this POST carries no body.
     */
    @POST("verify_code/send/{phoneNumber}")
    Observable<ResData> sendPhoneVerifyCode(@Path("phoneNumber") String phoneNumber);

    /**
     * bind decodes a BindPhoneNumberResult, while bindPassWord returns only the untyped wrapper.
     */
    @POST("binding/phonenumber")
    Observable<ResData<BindPhoneNumberResult>> bind(@Body NetMsgBindPhoneNumber netMsgBindPhoneNumber);

    @POST("binding/account_password")
    Observable<ResData> bindPassWord(@Body NetMsgBindPassWord netMsgBindPassWord);
}
