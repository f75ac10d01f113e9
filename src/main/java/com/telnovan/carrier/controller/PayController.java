/*
 * Wraps the payment endpoints of a Retrofit PayService for one process-wide PayController: balance
 * payment, fetching a payment credential, polling charge and transfer results, and reading the
 * WeChat limit. Most methods map the ResData envelope into a ControllerMessage whose success needs
 * both preProcessData and isRequestSuccess. getPayment instead reads the raw HTTP response and
 * parses its JSON by hand. The two payment-result queries turn an unpaid reply into an error and
 * use retryWhen to query again every PAY_INTERVAL_SECONDS until a paid reply arrives.
 * getPPPIdFromPaymentInformation pulls the id field out of a payment JSON string.
 */
package com.telnovan.carrier.controller;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnovan.carrier.bean.ChargePayResult;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.TransferPayResult;
import com.telnovan.carrier.bean.net.NetMsgPayment;
import com.telnovan.carrier.bean.net.NetMsgQueryPayResult;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.PayService;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import retrofit2.Response;

public class PayController extends BaseController
{
    public static final String CHANNEL_WECHAT = "wx";
    public static final String CHANNEL_ALIPAY = "alipay";
    public static final String CHANNEL_BANK = "upacp_wap";
    public static final String CHANNEL_BALANCE = "balance";

    /**
     * Wait between payment-result polls, in seconds; it is multiplied by 1000 because Thread.sleep
     * takes milliseconds.
     */
    private static final int PAY_INTERVAL_SECONDS = 5;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static PayController mInstance;

    private PayController()
    {
    }

    public static PayController getInstance()
    {
        if(mInstance == null)
        {
            // Second check under the class lock so two threads racing on first use still create
            // only one controller.
            synchronized (PayController.class)
            {
                if(mInstance == null)
                    mInstance = new PayController();
            }
        }

        return mInstance;
    }

    /**
     * One service proxy shared by every payment request, created on first use from the default
     * Retrofit for the API host.
     */
    private static PayService mService;

    protected static PayService getPayService()
    {
        if(mService == null)
        {
            synchronized (PayController.class)
            {
                if(mService == null)
                {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier.example:9001/").create(PayService.class);
                }
            }
        }

        return mService;
    }

    /**
     * 余额支付
     */
    public Observable<ControllerMessage> walletPay(float amount, String channel, String orderNumber, String payPassword)
    {
        // Balance payment that needs an order number. Success requires preProcessData and
        // isRequestSuccess, and the message carries no data.
        return getPayService().walletPay(new NetMsgPayment(amount, channel, orderNumber, payPassword))
                .map(new Function<ResData, ControllerMessage>()
                {
                    @Override
                    public ControllerMessage apply(ResData resData) throws Exception
                    {
                        return ControllerMessage.getSimpleMessage(
                                PayController.this.preProcessData(resData) && resData.isRequestSuccess(),
                                resData.message);
                    }
                });
    }

    /**
     * 统一支付获取支付凭据
     * @param channel 支付渠道
     */
    public Observable<ControllerMessage<String>> getPayment(float amount, String channel, String orderNumber)
    {
        // Uses the NetMsgPayment constructor without a password, unlike walletPay.
        return getPayService().getPayment(new NetMsgPayment(amount, channel, orderNumber))
                .map(new Function<Response<String>, ControllerMessage<String>>()
                {
                    @Override
                    public ControllerMessage<String> apply(Response<String> response) throws Exception
                    {
                        // A non-2xx HTTP status or an empty body fails without a message, before
                        // any JSON parsing.
                        if(!response.isSuccessful())
                            return ControllerMessage.getSimpleMessage(false);

                        String body = response.body();
                        if(TextUtils.isEmpty(body))
                            return ControllerMessage.getSimpleMessage(false);

                        // The body must be a JSON object with a "code" field. A missing "code"
                        // makes get return null so getAsInt throws, and a non-object body makes
                        // getAsJsonObject throw; the map turns either into an onError.
                        JsonObject jsonObject = new JsonParser().parse(body).getAsJsonObject();
                        int code = jsonObject.get("code").getAsInt();
                        // A ResData is built only to carry the parsed code into preProcessData,
                        // because this envelope is read by hand. A missing or JSON-null "data"
                        // member fails even when the code passes.
                        if(preProcessData(new ResData<>(code, "", "")) && jsonObject.has("data") && !jsonObject.get("data").isJsonNull())
                        {
                            // The data member must itself be a JSON object; it is returned
                            // re-serialized as a string, so a body whose data is {"id":"x"} yields
                            // the text {"id":"x"}.
                            jsonObject = jsonObject.get("data").getAsJsonObject();
                            return ControllerMessage.getSimpleMessage(true, "", jsonObject.toString());
                        }

                        return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    /**
     * 查询支付结果
     */
    public Observable<ControllerMessage> isChargePaySuccess(String chargeId)
    {
        return getPayService().queryIsChargePaySuccess(new NetMsgQueryPayResult(chargeId, NetMsgQueryPayResult.CHANNEL_CHARGE))
                .flatMap(new Function<ResData<ChargePayResult>, ObservableSource<ResData<ChargePayResult>>>()
                {
                    @Override
                    public ObservableSource<ResData<ChargePayResult>> apply(ResData<ChargePayResult> chargePayResultResData) throws Exception
                    {
                        // An unpaid or empty reply is turned into an error so retryWhen below
                        // treats it like a failed request and queries again.
                        if(chargePayResultResData.data != null && chargePayResultResData.data.paid)
                            return Observable.just(chargePayResultResData);
                        else
                            return Observable.error(new Exception());
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>()
                {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception
                    {
                        // Every error, whether from the unpaid check or from the request itself,
                        // passes through here. It sleeps and then emits an item whose value is
                        // ignored; the item only tells retryWhen to resubscribe. There is no
                        // attempt limit, so polling goes on until a paid reply arrives or the
                        // subscriber disposes.
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>()
                        {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception
                            {
                                // Blocks whichever thread delivered the error for
                                // PAY_INTERVAL_SECONDS, five seconds per attempt.
                                Thread.sleep(PAY_INTERVAL_SECONDS * 1000);
                                return Observable.just(ControllerMessage.getSimpleMessage(false));
                            }
                        });
                    }
                })
                .map(new Function<ResData<ChargePayResult>, ControllerMessage>()
                {
                    @Override
                    public ControllerMessage apply(ResData<ChargePayResult> chargePayResultResData) throws Exception
                    {
                        // Reached only with a paid reply, yet success still needs preProcessData
                        // and isRequestSuccess.
                        return ControllerMessage.getSimpleMessage(
                                PayController.this.preProcessData(chargePayResultResData) && chargePayResultResData.isRequestSuccess(),
                                chargePayResultResData.message
                        );
                    }
                });
    }

    /**
     * 获取微信支付最大额度
     */
    public Observable<ControllerMessage<Float>> getWeChatPayLimit()
    {
        return getPayService().queryWeChatPaymentMaxLimit()
                .map(new SimpleDataHandleFunction<Float>());
    }

    /**
     * 查询转账支付结果
     */
    public Observable<ControllerMessage> isTransferPaySuccess(String transferId)
    {
        return getPayService().queryIsTransferPaySuccess(new NetMsgQueryPayResult(transferId, NetMsgQueryPayResult.CHANNEL_TRANSFER))
                .flatMap(new Function<ResData<TransferPayResult>, ObservableSource<ResData<TransferPayResult>>>()
                {
                    @Override
                    public ObservableSource<ResData<TransferPayResult>> apply(ResData<TransferPayResult> transferPayResultResData) throws Exception
                    {
                        // Paid means a non-null status equal to TransferPayResult.STATUS_PAID. Any
                        // other status, a null status or a null payload triggers another poll.
                        if(transferPayResultResData.data != null && transferPayResultResData.data.status != null && transferPayResultResData.data.status.equals(TransferPayResult.STATUS_PAID))
                            return Observable.just(transferPayResultResData);
                        else
                            return Observable.error(new Exception());
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>()
                {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception
                    {
                        // Same polling as isChargePaySuccess: a five-second sleep before each
                        // retry and no attempt limit.
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>()
                        {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception
                            {
                                Thread.sleep(PAY_INTERVAL_SECONDS * 1000);
                                return Observable.just(ControllerMessage.getSimpleMessage(false));
                            }
                        });
                    }
                })
                .map(new Function<ResData<TransferPayResult>, ControllerMessage>()
                {
                    @Override
                    public ControllerMessage apply(ResData<TransferPayResult> transferPayResultResData) throws Exception
                    {
                        // Reached only once the transfer reads as paid; the success flag still
                        // needs preProcessData and isRequestSuccess.
                        return ControllerMessage.getSimpleMessage(
                                PayController.this.preProcessData(transferPayResultResData) && transferPayResultResData.isRequestSuccess(),
                                transferPayResultResData.message
                        );
                    }
                });
    }

    /**
     * PPP支付信息中提取id
     */
    public String getPPPIdFromPaymentInformation(String paymentInformation)
    {
        // The Gson parser throws when the text is not a JSON object; a missing id gives an empty
        // string instead of an exception.
        JsonObject jsonObject = new JsonParser().parse(paymentInformation).getAsJsonObject();

        if(jsonObject.has("id"))
            return jsonObject.get("id").getAsString();

        return "";
    }
}
