/*
 * Declares Retrofit calls for the carrier wallet: bank cards, balances, recharge and withdrawal,
 * pay passwords, transaction history and transfers to WeChat. Most calls decode a typed ResData.
 * getRechargeInfo and getWithdrawalInfo instead return the raw Response with a String body, which
 * the caller parses and checks for HTTP status.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.AnalyzedBankCard;
import com.telnovan.carrier.bean.MyBalanceInfo;
import com.telnovan.carrier.bean.MyBankCardInfo;
import com.telnovan.carrier.bean.MyWalletInfo;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.Transaction;
import com.telnovan.carrier.bean.net.NetMsgAddBankCard;
import com.telnovan.carrier.bean.net.NetMsgCheckBalancePay;
import com.telnovan.carrier.bean.net.NetMsgCheckPayPass;
import com.telnovan.carrier.bean.net.NetMsgRechargeInfo;
import com.telnovan.carrier.bean.net.NetMsgSetupPayPass;
import com.telnovan.carrier.bean.net.NetMsgTransferToWX;
import com.telnovan.carrier.bean.net.NetMsgWithdrawalInfo;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletService {
    /**
     * The card list is fetched with a body-less POST, unlike getMyWalletInfo, which uses GET.
     */
    @POST("wallet/bankcard_list")
    Observable<ResData<List<MyBankCardInfo>>> getMyBankCardList();

    @GET("wallet/mybalance")
    Observable<ResData<MyWalletInfo>> getMyWalletInfo();

    /**
     * The card number is placed in the URL path itself, where Retrofit encodes it, rather than in
     * a body.
     */
    @GET("wallet/bankcard_info/{cardNum}")
    Observable<ResData<AnalyzedBankCard>> AnalyzeBankCard(@Path("cardNum") String cardNum);

    @POST("wallet/bankcard_certification")
    Observable<ResData> addBankCard(@Body NetMsgAddBankCard netMsgAddBankCard);

    @POST("wallet/balancepayCheck")
    Observable<ResData> checkBalancePay(@Body NetMsgCheckBalancePay netMsgCheckBalancePay);

    @POST("wallet/carrier/recharge")
    Observable<Response<String>> getRechargeInfo(@Body NetMsgRechargeInfo netMsgRechargeInfo);

    @POST("wallet/carrier/withdrawal")
    Observable<Response<String>> getWithdrawalInfo(@Body NetMsgWithdrawalInfo netMsgWithdrawalInfo);

    /**
     * setUpPayPass and checkPayPass return the untyped wrapper, so the caller reads success from
     * the wrapper alone.
     */
    @POST("wallet/paypassword/setup")
    Observable<ResData> setUpPayPass(@Body NetMsgSetupPayPass setupPayPass);

    @POST("wallet/checkpaypass")
    Observable<ResData> checkPayPass(@Body NetMsgCheckPayPass netMsgCheckPayPass);

    /**
     * The request body is a MyBalanceInfo, and the response is decoded into the same type.
     */
    @POST("wallet/querybalance")
    Observable<ResData<MyBalanceInfo>> getMyBalanceInfo(@Body MyBalanceInfo myBalanceInfo);

    /**
     * Both values go out as query parameters. For example, (1, 20) produces pageNo=1&pageSize=20.
     */
    @GET("transaction/carrier/mytransaction")
    Observable<ResData<Pager<Transaction>>> getPagedTransaction(@Query("pageNo") int pageNo,@Query("pageSize") int pageSize);

    /**
     * transactionId is a long, so ids beyond the int range fit into the path.
     */
    @GET("transaction/carrier/detail/{transactionId}")
    Observable<ResData<Transaction>> getTransactionDetail(@Path("transactionId")  long transactionId);

    /**
     * The response payload is decoded as an Integer.
     */
    @POST("wallet/carrier/transferstowx")
    Observable<ResData<Integer>> transferToWx(@Body NetMsgTransferToWX netMsgTransferToWX);
}
