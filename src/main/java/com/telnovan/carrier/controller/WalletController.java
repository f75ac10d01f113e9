/*
 * A singleton controller for wallet requests: balance, transaction history, bank cards, pay
 * passwords, recharge, withdrawal and transfers out. Each public method packs its arguments into a
 * request object or plain parameters and calls the shared WalletService proxy. It then maps the
 * reply into a ControllerMessage with RxJava map. Most methods reuse SimpleDataHandleFunction.
 * Transfers and paged history use their own mappers, recharge and withdrawal parse a raw JSON
 * string by hand, and adding a card chains two service calls. Nothing here subscribes or picks
 * threads; that is left to the caller.
 */
package com.telnovan.carrier.controller;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovan.carrier.bean.AnalyzedBankCard;
import com.telnovan.carrier.bean.ControllerMessage;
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
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.WalletService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * 钱包
 */

public class WalletController extends BaseController {

    /**
     * The one shared controller, created on the first getInstance call and never replaced.
     */
    private static volatile WalletController mInstance;
    /**
     * Retrofit proxy shared by every request method, created lazily by getWalletService.
     */
    private static volatile WalletService mService;

    /**
     * Private so that getInstance is the only way to obtain the controller.
     */
    private WalletController() {
    }

    /**
     * Double-checked lazy creation. The second null check under the class lock stops two threads
     * from each creating an instance; the field is volatile, so no thread sees a half-built one.
     */
    public static WalletController getInstance() {
        if (mInstance == null) {
            synchronized (WalletController.class) {
                if (mInstance == null)
                    mInstance = new WalletController();
            }
        }
        return mInstance;
    }

    /**
     * Builds the service from the default Retrofit for a fixed base URL, at most once. It uses the
     * same double-checked locking on the class lock as getInstance, so both lazy fields share one
     * monitor.
     */
    protected static WalletService getWalletService() {
        if (mService == null) {
            synchronized (WalletController.class) {
                if (mService == null)
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier.example:9001/")
                            .create(WalletService.class);
            }
        }
        return mService;
    }

    /**
     * 获取交易流水详情
     *
     * @param transactionId 流水id
     * @return Observable 流水详情信息
     */
    public Observable<ControllerMessage<Transaction>> getTransactionDetail(long transactionId) {
        // The reply's Transaction payload becomes the ControllerMessage data through the shared
        // SimpleDataHandleFunction.
        return getWalletService().getTransactionDetail(transactionId)
                .map(new SimpleDataHandleFunction<Transaction>());
    }

    /**
     * 获取我的钱包信息
     *
     * @return Observable 我的钱包信息
     */
    public Observable<ControllerMessage<MyWalletInfo>> getMyWalletInfo() {
        return getWalletService().getMyWalletInfo()
                .map(new SimpleDataHandleFunction<MyWalletInfo>());
    }

    /**
     * 转账给微信
     *
     * @param openId  微信openId
     * @param amount  发放的金额
     * @param payPass 支付密码
     * @return Observable
     */
    public Observable<ControllerMessage> transferToWx(String openId, float amount, String payPass) {
        // Success needs preProcessData to pass and a non-null data field. The Integer's value
        // itself is never read, and the server message is forwarded in both cases.
        return getWalletService().transferToWx(new NetMsgTransferToWX(openId, amount, payPass))
                .map(new Function<ResData<Integer>, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData<Integer> simpleNetMsg) throws Exception {
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(simpleNetMsg) && simpleNetMsg.data != null,
                                simpleNetMsg.message);
                    }
                });
    }

    /**
     * 获取我的银行卡列表
     *
     * @return Observable 银行卡列表
     */
    public Observable<ControllerMessage<List<MyBankCardInfo>>> getMyBankCardInfoList() {
        // The list comes back as the message data; no filtering or sorting happens here.
        return getWalletService().getMyBankCardList()
                .map(new SimpleDataHandleFunction<List<MyBankCardInfo>>());
    }

    /**
     * 获取我的余额
     *
     * @param balanceId 余额id
     * @return Observable 我的余额信息
     */
    public Observable<ControllerMessage<MyBalanceInfo>> getMyBalanceInfo(long balanceId) {
        // The id alone is wrapped in a new MyBalanceInfo to form the request argument.
        return getWalletService().getMyBalanceInfo(new MyBalanceInfo(balanceId))
                .map(new SimpleDataHandleFunction<MyBalanceInfo>());
    }

    /**
     * 分页获取我的交易流水
     *
     * @param pageNo   页数
     * @param pageSize 页面大小
     * @return Observable 分页流水列表
     */
    public Observable<ControllerMessage<List<Transaction>>> getPagedMyTransaction(int pageNo, int pageSize) {
        return getWalletService().getPagedTransaction(pageNo, pageSize)
                .map(new Function<ResData<Pager<Transaction>>, ControllerMessage<List<Transaction>>>() {
                    @Override
                    public ControllerMessage<List<Transaction>> apply(ResData<Pager<Transaction>> netMsgPageInfo) throws Exception {
                        // If preProcessData rejects the reply, a bare failure is returned without
                        // the server message. Otherwise success follows isRequestSuccess and only
                        // the page's list is kept; paging fields of the Pager are dropped.
                        if (preProcessData(netMsgPageInfo)) {
                            // The data is null when either the Pager or its list is null, so
                            // callers must handle a success message with null data.
                            return ControllerMessage.getSimpleMessage(netMsgPageInfo.isRequestSuccess(),
                                    netMsgPageInfo.message,
                                    (netMsgPageInfo.data == null || netMsgPageInfo.data.list == null) ? null : netMsgPageInfo.data.list);
                        } else
                            return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    /**
     * 支付时余额支付检查
     *
     * @param amount 支付金额
     * @return Observable
     */
    public Observable<ControllerMessage> checkBalancePay(float amount) {
        // The diamond leaves the payload type open, so callers get an untyped ControllerMessage
        // and should only rely on its success flag and message.
        return getWalletService().checkBalancePay(new NetMsgCheckBalancePay(amount))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 获取充值信息
     *
     * @param payType 支付类型
     * @param money   充值金额
     * @return Observable
     */
    public Observable<ControllerMessage<String>> getRechargeInfo(String payType, float money) {
        // The service returns a raw Retrofit Response<String>, so the envelope is parsed here
        // rather than by a shared mapper.
        return getWalletService().getRechargeInfo(new NetMsgRechargeInfo(payType, money))
                .map(new Function<Response<String>, ControllerMessage<String>>() {
                    @Override
                    public ControllerMessage<String> apply(Response<String> response) throws Exception {
                        // A non-2xx HTTP status goes straight to the failure at the end.
                        if (response.isSuccessful()) {
                            String result = response.body();
                            if (!TextUtils.isEmpty(result)) {
                                // If the body is not a JSON object, or it lacks a "code" field,
                                // the parse or lookup throws. The Observable then ends with
                                // onError instead of emitting a failure message.
                                JsonObject jResult = new JsonParser().parse(result).getAsJsonObject();
                                // Only the numeric code is wrapped in a temporary ResData so
                                // preProcessData can judge it; its data and message are empty
                                // strings.
                                if (preProcessData(new ResData<>(jResult.get("code").getAsInt(), "", ""))) {
                                    if (jResult.has("data") && !jResult.get("data").isJsonNull()) {
                                        // The data object is serialised back to text, so a body
                                        // whose data is {"a":1} yields the string {"a":1} as the
                                        // payload, with an empty message.
                                        return ControllerMessage.getSimpleMessage(true, "",
                                                (jResult.get("data").getAsJsonObject()).toString());
                                    }
                                }
                            }
                        }
                        // Every other path ends here: a missing or null data field, an empty body
                        // or a rejected code. None of them carries a server message.
                        return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    /**
     * 获取提现申请单信息
     *
     * @param channel    提现渠道
     * @param amount     金额
     * @param bankCardId 银行卡id
     * @param payPass    支付密码
     * @return Observable
     */
    public Observable<ControllerMessage<String>> getWithdrawalInfo(String channel, float amount, long bankCardId, String payPass) {
        // The arguments are passed to NetMsgWithdrawalInfo in a different order from this method's
        // signature: channel, bankCardId, amount, payPass.
        return getWalletService().getWithdrawalInfo(new NetMsgWithdrawalInfo(channel, bankCardId, amount, payPass))
                .map(new Function<Response<String>, ControllerMessage<String>>() {
                    @Override
                    public ControllerMessage<String> apply(Response<String> response) throws Exception {
                        // This follows the same parsing steps as getRechargeInfo, but only the id
                        // inside data is returned.
                        if (response.isSuccessful()) {
                            String result = response.body();
                            if (!TextUtils.isEmpty(result)) {
                                JsonObject jResult = new JsonParser().parse(result).getAsJsonObject();
                                if (preProcessData(new ResData<>(jResult.get("code").getAsInt(), "", ""))) {
                                    if (jResult.has("data") && !jResult.get("data").isJsonNull()) {
                                        JsonObject jsonObject = jResult.get("data").getAsJsonObject();
                                        // A data object without an "id" field counts as failure
                                        // even when the code passed.
                                        if (jsonObject.has("id")) {
                                            // getAsString turns a numeric id such as 42 into "42",
                                            // so the payload is always text.
                                            return ControllerMessage.getSimpleMessage(true, "",
                                                    jsonObject.get("id").getAsString());
                                        }
                                    }
                                }
                            }
                        }
                        // Empty bodies, rejected codes, null data and a missing id all produce
                        // this same bare failure.
                        return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    /**
     * 核对支付密码
     *
     * @param payPass 支付密码
     * @return Observable
     */
    public Observable<ControllerMessage> checkPayPass(String payPass) {
        // The outcome is judged entirely by SimpleDataHandleFunction; no payload is read.
        return getWalletService().checkPayPass(new NetMsgCheckPayPass(payPass))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 设置支付密码
     *
     * @param balanceId      余额id
     * @param payPass        支付密码
     * @param confirmPayPass 确认支付密码
     * @return Observable
     */
    public Observable<ControllerMessage> setUpPayPass(int type, long balanceId, String payPass, String confirmPayPass) {
        // The type and both password strings are forwarded unchanged; nothing here checks that the
        // two passwords match.
        return getWalletService().setUpPayPass(new NetMsgSetupPayPass(type, balanceId, payPass, confirmPayPass))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 重新设置支付密码
     *
     * @return Observable
     */
    public Observable<ControllerMessage> changePayPass(int type, long balanceId, String oldPayPass, String newPayPass, String confirmPayPass) {
        // Same endpoint as setUpPayPass. Here the request also carries the old password, given
        // before balanceId in the constructor.
        return getWalletService().setUpPayPass(new NetMsgSetupPayPass(type, oldPayPass, balanceId, newPayPass, confirmPayPass))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 根据银行卡号添加银行卡
     *
     * @param phone  手机号
     * @param cardNo 银行卡号
     * @return Observable
     */
    public Observable<ControllerMessage> addBankCard(String phone, String cardNo) {
        // Runs two requests in sequence: the card number is analysed first, and only then is the
        // card added. takeLast(1) after concatMap keeps the last ResData emitted, so the caller
        // receives one message for the whole chain.
        return getWalletService().AnalyzeBankCard(cardNo)
                .concatMap(new Function<ResData<AnalyzedBankCard>, Observable<ResData>>() {
                    @Override
                    public Observable<ResData> apply(ResData<AnalyzedBankCard> analyzedBankCardSimpleNetMsg) throws Exception {
                        // The add request is sent only when the analysis passes preProcessData,
                        // reports success and returns data.
                        if (preProcessData(analyzedBankCardSimpleNetMsg) &&
                                analyzedBankCardSimpleNetMsg.isRequestSuccess() &&
                                analyzedBankCardSimpleNetMsg.data != null) {
                            // The card number sent is the cardNum returned by the analysis, not
                            // the raw cardNo argument.
                            return getWalletService()
                                    .addBankCard(new NetMsgAddBankCard(analyzedBankCardSimpleNetMsg.data.cardNum, phone));
                        } else {
                            // On failure, a synthetic ResData with CODE_ERROR and the analysis
                            // message takes the place of the second call. The final mapping
                            // therefore sees an error-coded reply that carries that message.
                            return getSimpleSuccessObservable(new ResData(ResData.CODE_ERROR, null, analyzedBankCardSimpleNetMsg.message));
                        }
                    }
                })
                .takeLast(1)
                .map(new SimpleDataHandleFunction<>());
    }
}
