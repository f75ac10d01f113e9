/*
 * Runs a recharge in steps. The user picks a channel through ChooseChannelActivity, enters an
 * amount and confirms. WalletController then returns a payment-information string, the payment id
 * is pulled from it, and Ping++ starts the payment. The Ping++ result arrives in onActivityResult,
 * after which PayController asks the server whether the charge succeeded. On success a
 * RechargeWithdrawalEvent carrying the amount is posted, so a listening balance page adds it, and
 * this page closes. mDisposable holds whichever request is current.
 */
package com.telnovan.carrier.activity.wallet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.event.RechargeWithdrawalEvent;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity {

    /**
     * Updated from the channel picker's result to show the chosen channel's name and icon.
     */
    @BindView(R.id.pay_channel)         TextView    mTVPayChannel;
    @BindView(R.id.img_pay_channel)     ImageView   mIVPayChannel;
    @BindView(R.id.recharge_amount)     EditText    mETAmount;

    /**
     * Empty until recharge info arrives; a payment result that comes back while it is empty is
     * ignored.
     */
    private String      mPPPId = "";
    /**
     * Empty means no channel chosen yet, and confirm refuses to continue.
     */
    private String      mChannel = "";
    /**
     * Kept after confirm, and in saved state, so the success event reports the amount that was
     * charged.
     */
    private float       mAmount = 0.00f;
    /**
     * One field serves both the recharge-info request and the payment-result check; each new
     * request overwrites it.
     */
    private Disposable  mDisposable;

    private static final String KEY_PPP_ID = "pppId";
    private static final String KEY_AMOUNT = "amount";
    /**
     * Has to differ from Pingpp.REQUEST_CODE_PAYMENT, because both codes are told apart in the
     * same switch.
     */
    private static final int REQUEST_CODE_CHOOSE_PAY_CHANNEL = 100;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_PAY_CHANNEL:
                // A cancelled picker, or one returning no data, keeps the previously chosen
                // channel.
                if (resultCode == RESULT_OK && data != null) {
                    mChannel = ChooseChannelActivity.PARSE_CHANEL(data);
                    if (mChannel != null) {
                        // Any channel other than WeChat is shown with the Alipay label and icon.
                        mTVPayChannel.setText(mChannel.equals(PayController.CHANNEL_WECHAT) ? R.string.wechat_pay : R.string.alipay_pay);
                        mIVPayChannel.setImageResource(mChannel.equals(PayController.CHANNEL_WECHAT) ?
                                                        R.drawable.ic_wechat_pay : R.drawable.ic_alipay);
                    }
                }

                break;
            case Pingpp.REQUEST_CODE_PAYMENT:
                // Payment results are handled only when the result is OK and a payment id was
                // recorded; anything else is ignored.
                if (resultCode == RESULT_OK && !TextUtils.isEmpty(mPPPId)) {
                    // Only a pay_result of "success" leads to the server check; any other value
                    // shows the error text instead.
                    if (data.getExtras().getString("pay_result").equals("success")) {
                        final Dialog loading = getLoadingDialog("获取支付结果", "获取服务器支付结果");
                        loading.show();
                        // The client's success report is followed by a server query, and only the
                        // server's answer finishes the recharge.
                        mDisposable = PayController.getInstance().isChargePaySuccess(mPPPId)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ControllerMessage>() {
                                    @Override
                                    public void accept(ControllerMessage message) throws Exception {
                                        loading.dismiss();
                                        // Releases the subscription once its single answer has
                                        // arrived.
                                        if (mDisposable != null && !mDisposable.isDisposed()) {
                                            mDisposable.dispose();
                                        }

                                        if (message.isSuccess()) {
                                            // Posts the amount kept from confirm. Example: a
                                            // confirmed 50.0 turns a shown balance of 100 into 150
                                            // on the balance page.
                                            EventBus
                                                .getDefault()
                                                .post(new RechargeWithdrawalEvent(mAmount));
                                            finish();
                                        } else {
                                            Toast.makeText(RechargeActivity.this,
                                                           TextUtils.isEmpty(message.getMessage()) ?
                                                            "查询支付结果失败!请检查网络状态" : message.getMessage(),
                                                           Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        loading.dismiss();
                                        if (mDisposable != null && !mDisposable.isDisposed()) {
                                            mDisposable.dispose();
                                        }

                                        Toast.makeText(RechargeActivity.this,
                                                       "查询支付结果失败!请检查网络状态",
                                                        Toast.LENGTH_LONG).show();
                                    }
                                });
                    } else {
                        String errorMsg = data.getExtras().getString("error_msg");
                        String extraMsg = data.getExtras().getString("extra_msg");
                        // extra_msg is preferred when it is non-empty; otherwise error_msg is
                        // shown.
                        Toast.makeText(RechargeActivity.this,
                                       TextUtils.isEmpty(extraMsg) ? errorMsg : extraMsg,
                                       Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);

        // The payment id and the amount are restored; the channel goes back to its default.
        mPPPId = savedInstanceState.getString(KEY_PPP_ID);
        // Restored so the success event still reports the charged amount after the activity is
        // recreated during payment.
        mAmount = savedInstanceState.getFloat(KEY_AMOUNT);
    }

    @Override
    protected void putValueToSaveInstance(Bundle savedInstanceState) {
        super.putValueToSaveInstance(savedInstanceState);

        savedInstanceState.putString(KEY_PPP_ID, mPPPId);
        savedInstanceState.putFloat(KEY_AMOUNT, mAmount);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.recharge);
    }

    @Override
    protected void onDestroy() {
        // Drops the recharge-info or payment-result request still in flight.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.background_one)
    public void choosePayChannel() {
        // The choice comes back in onActivityResult under REQUEST_CODE_CHOOSE_PAY_CHANNEL.
        ChooseChannelActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_PAY_CHANNEL);
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String amount = mETAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_LONG).show();
            return;
        }

        // The channel is checked before the amount is parsed, so a missing channel is reported
        // even if the amount is invalid.
        if (TextUtils.isEmpty(mChannel)) {
            Toast.makeText(this, "请选择充值渠道", Toast.LENGTH_LONG).show();
            return;
        }

        // Parsed only after the empty check; input that is not a number, such as a lone ".",
        // counts as 0 and is refused below.
        try {
            mAmount = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            mAmount = 0f;
        }
        // Example: "12.5" becomes 12.5 and continues, while "0", "-3" or "." are refused here.
        if (mAmount <= 0) {
            Toast.makeText(this, "充值金额必须大于0", Toast.LENGTH_LONG).show();
            return;
        }

        // The amount is shown as a float, so an input of "50" reads "50.0" in the dialog.
        getConfirmDialog("确认充值",
                        "确认充值 " + mAmount + " 元吗?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // 获取充值信息
                                final Dialog loading = getLoadingDialog("正在充值", "正在获取充值信息");
                                loading.show();
                                // Uses the channel and amount as they were when confirm ran.
                                mDisposable = WalletController.getInstance()
                                        .getRechargeInfo(mChannel, mAmount)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ControllerMessage<String>>() {
                                            @Override
                                            public void accept(ControllerMessage<String> message) throws Exception {
                                                loading.dismiss();

                                                if (message.isSuccess()) {
                                                    // The id is stored before the payment starts so the
                                                    // payment result can be matched and checked with the
                                                    // server afterwards.
                                                    mPPPId = PayController.getInstance().getPPPIdFromPaymentInformation(
                                                            message.getObject());
                                                    // Ping++ opens the payment UI and later reports back
                                                    // to onActivityResult under
                                                    // Pingpp.REQUEST_CODE_PAYMENT.
                                                    Pingpp.createPayment(RechargeActivity.this,
                                                                        message.getObject());
                                                } else {
                                                    Toast.makeText(RechargeActivity.this,
                                                                   TextUtils.isEmpty(message.getMessage()) ?
                                                                    "获取充值信息失败!请检查网络状态" : message.getMessage(),
                                                                   Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Exception {
                                                loading.dismiss();

                                                Toast.makeText(RechargeActivity.this,
                                                               "获取充值信息失败!请检查网络状态",
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        });
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
    }
}
