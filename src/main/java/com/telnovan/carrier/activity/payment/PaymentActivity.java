/*
 * Carries one order number and deposit amount in from LAUNCH through the intent, and keeps them,
 * the chosen pay way and the Ping++ charge id across recreation through the saved-state hooks. The
 * two radio buttons only change mChannel, and refreshPayWay redraws both buttons from it; confirm
 * then branches on mChannel. A balance payment takes two steps: CheckPayPassActivity returns a
 * password to onActivityResult, which then requests walletPay. A channel payment first fetches a
 * charge from the server, stores its id in mPPPId and hands the charge to Pingpp, whose result
 * also comes back to onActivityResult. Both success paths end in paid().
 */
package com.telnovan.carrier.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.wallet.ChooseChannelActivity;
import com.telnovan.carrier.activity.wallet.password.CheckPayPassActivity;
import com.telnovan.carrier.bean.event.PaymentPaidEvent;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.net.SimpleRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays the bidding deposit of one order: from the wallet balance with the pay password, or through
 * a channel (Ping++) whose result the server then confirms. A paid deposit posts PaymentPaidEvent
 * and opens PaymentSuccessActivity.
 */
public class PaymentActivity extends BaseActivity {
    /**
     * The order number and amount keys serve both as intent extras in LAUNCH and as saved-state
     * keys, so all four keys must stay distinct from each other.
     */
    private static final String KEY_ORDER_NUMBER = "order_number";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_PPP_ID = "pppId";
    /**
     * onActivityResult tells results apart only by request code, so these two must differ from
     * each other and from Pingpp.REQUEST_CODE_PAYMENT.
     */
    private static final int REQUEST_CODE_CHOOSE_PAY_CHANNEL = 100;
    private static final int REQUEST_CODE_INPUT_PAY_PASS = 200;

    @BindView(R.id.payment_order_number)
    TextView mTVOrderNumber;
    @BindView(R.id.payment_amount)
    TextView mTVAmount;
    @BindView(R.id.pay_by_balance)
    RadioButton mRBBalance;
    @BindView(R.id.pay_by_channel)
    RadioButton mRBChannel;

    /**
     * Set from the intent on a first start or from saved state on recreation; shown in the header
     * and sent with every pay request.
     */
    private String mOrderNumber = "";
    private float mAmount = 0f;
    /**
     * PayController.CHANNEL_BALANCE, or the channel ChooseChannelActivity returned; empty until one
     * is chosen.
     */
    private String mChannel = "";
    /**
     * Id of the Ping++ charge; an empty id means no channel payment was started here.
     */
    private String mPPPId = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Only a first start reads the intent; a missing amount extra leaves the deposit at 0.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
            mAmount = getIntent().getFloatExtra(KEY_AMOUNT, 0f);
        }
        mTVOrderNumber.setText(getString(R.string.order_number_with_colon) + "  " + mOrderNumber);
        mTVAmount.setText(String.format(getString(R.string.deposit_with_replace), mAmount));
        // Restores the checked button from mChannel, for example after recreation with a channel
        // already picked.
        refreshPayWay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_PAY_CHANNEL) {
            // A cancelled pick keeps the way chosen before.
            String channel = resultCode == RESULT_OK ? ChooseChannelActivity.PARSE_CHANEL(data) : null;
            if (channel != null) {
                mChannel = channel;
            }
            // Redrawn even on cancel, because clicking the channel button has already checked it;
            // if balance was chosen before, a cancelled pick re-checks the balance button and
            // clears the channel one.
            refreshPayWay();
        } else if (requestCode == REQUEST_CODE_INPUT_PAY_PASS && resultCode == RESULT_OK) {
            // 密码验证成功,余额支付; a refusal (balance, password) shows the server's message.
            final Dialog dialog = getLoadingDialog("正在支付", "正在用余额支付保证金");
            dialog.show();
            // Sends the password from CheckPayPassActivity with the amount, the balance channel
            // and the order number; only the success callback reaches paid().
            new SimpleRequest<Object>().request(this,
                    PayController.getInstance().walletPay(mAmount, PayController.CHANNEL_BALANCE, mOrderNumber,
                            CheckPayPassActivity.PARSE_DATA(data)),
                    "余额支付失败!请检查网络状态", dialog, o -> paid());
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == RESULT_OK && !TextUtils.isEmpty(mPPPId)) {
            // Reaching here needs RESULT_OK and a non-empty mPPPId, which confirm sets when the
            // server returns a charge; any pay_result other than "success" falls through to the
            // error toast.
            if ("success".equals(data.getExtras().getString("pay_result"))) {
                // The client's "success" is not trusted alone; the server is polled until it
                // reports the charge paid.
                final Dialog dialog = getLoadingDialog("获取支付结果", "获取服务器支付结果");
                dialog.show();
                // Asks the server about the charge id kept in mPPPId; paid() runs only on this
                // request's success.
                new SimpleRequest<Object>().request(this,
                        PayController.getInstance().isChargePaySuccess(mPPPId),
                        "查询支付结果失败!请检查网络状态", dialog, o -> paid());
            } else {
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // extra_msg is preferred; when it is empty or absent the toast shows error_msg
                // instead.
                Toast.makeText(this, TextUtils.isEmpty(extraMsg) ? errorMsg : extraMsg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Reads back exactly what putValueToSaveInstance wrote under the same keys, so the two
        // methods must stay in step; mPPPId has to survive so that a Ping++ result arriving after
        // recreation still passes the non-empty check.
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
        mAmount = savedInstanceState.getFloat(KEY_AMOUNT);
        mChannel = savedInstanceState.getString(KEY_CHANNEL);
        mPPPId = savedInstanceState.getString(KEY_PPP_ID);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
        outState.putFloat(KEY_AMOUNT, mAmount);
        outState.putString(KEY_CHANNEL, mChannel);
        outState.putString(KEY_PPP_ID, mPPPId);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.pay_deposit);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_payment;
    }

    @OnClick(R.id.pay_by_balance)
    public void payByBalance() {
        // Choosing balance opens no sub-screen; confirm later asks for the pay password.
        mChannel = PayController.CHANNEL_BALANCE;
        refreshPayWay();
    }

    @OnClick(R.id.pay_by_channel)
    public void choosePayChannel() {
        // The click has already checked the button; it shows the way chosen until a channel returns.
        refreshPayWay();
        // The picked channel comes back under REQUEST_CODE_CHOOSE_PAY_CHANNEL.
        ChooseChannelActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_PAY_CHANNEL);
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // mChannel is empty until a way is picked, as right after launch; confirm then only shows
        // a toast.
        if (TextUtils.isEmpty(mChannel)) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_LONG).show();
            return;
        }
        // mAmount is joined as Java float text, so a deposit of 50 reads as 50.0 in the question.
        getConfirmDialog("确认支付", "确认支付保证金 " + mAmount + " 元吗?", (dialog, which) -> {
            dialog.dismiss();
            if (PayController.CHANNEL_BALANCE.equals(mChannel)) {
                // The payment starts in onActivityResult, once CheckPayPassActivity returns RESULT_OK.
                CheckPayPassActivity.LAUNCH_FOR_RESULT(PaymentActivity.this, REQUEST_CODE_INPUT_PAY_PASS, "请输入支付密码");
            } else {
                // 获取支付凭据; Pingpp returns its result through onActivityResult.
                final Dialog loading = getLoadingDialog("正在支付", "正在获取支付信息");
                loading.show();
                new SimpleRequest<String>().request(this,
                        PayController.getInstance().getPayment(mAmount, mChannel, mOrderNumber),
                        "获取支付信息失败!请检查网络状态", loading, charge -> {
                            // The charge id is stored before Pingpp.createPayment runs, since
                            // onActivityResult ignores a Ping++ result while mPPPId is empty.
                            mPPPId = PayController.getInstance().getPPPIdFromPaymentInformation(charge);
                            Pingpp.createPayment(PaymentActivity.this, charge);
                        });
            }
        }, (dialog, which) -> dialog.dismiss()).show();
    }

    private void refreshPayWay() {
        boolean balance = PayController.CHANNEL_BALANCE.equals(mChannel);
        // balance and channel are never both true; with an empty mChannel both buttons end up
        // unchecked.
        boolean channel = !balance && !TextUtils.isEmpty(mChannel);
        mRBBalance.setChecked(balance);
        mRBChannel.setChecked(channel);
        if (channel) {
            // Any channel other than CHANNEL_WECHAT gets the Alipay label.
            mRBChannel.setText(mChannel.equals(PayController.CHANNEL_WECHAT) ? R.string.wechat_pay : R.string.alipay_pay);
        }
    }

    private void paid() {
        // Posts the event, opens PaymentSuccessActivity with the same order number, then finishes
        // so that back does not return to this payment screen.
        EventBus.getDefault().post(new PaymentPaidEvent());
        PaymentSuccessActivity.LAUNCH(this, mOrderNumber);
        finish();
    }

    /**
     * Puts the order number and amount under the keys init reads; an activity started without the
     * amount extra shows a deposit of 0.
     */
    public static void LAUNCH(Activity activity, String orderNumber, float amount) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        intent.putExtra(KEY_AMOUNT, amount);
        activity.startActivity(intent);
    }
}
