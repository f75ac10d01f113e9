/*
 * Declares Retrofit payment calls, some of which share a server path.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.ChargePayResult;
import com.telnovan.carrier.bean.TransferPayResult;
import com.telnovan.carrier.bean.net.NetMsgPayment;
import com.telnovan.carrier.bean.net.NetMsgQueryPayResult;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PayService {
    @POST("marginpay")
    Observable<ResData> walletPay(@Body NetMsgPayment data);//钱包支付

    /**
     * This hits the same marginpay path as walletPay but returns the raw Retrofit Response with a
     * String body. The caller therefore sees the HTTP status and must parse the payment parameters
     * itself.
     */
    @POST("marginpay")
    Observable<Response<String>> getPayment(@Body NetMsgPayment data);//获取支付参数

    /**
     * This and queryIsTransferPaySuccess post to the same payresult path. They differ only in the
     * type the response is decoded into.
     */
    @POST("payresult")
    Observable<ResData<ChargePayResult>> queryIsChargePaySuccess(@Body NetMsgQueryPayResult data);//查询充值支付是否成功

    @GET("pay/check/weixin/pay_amount")
    Observable<ResData<Float>> queryWeChatPaymentMaxLimit();//查询微信支付金额上限接口

    @POST("payresult")
    Observable<ResData<TransferPayResult>> queryIsTransferPaySuccess(@Body NetMsgQueryPayResult data);
}
