/*
 * Lets the user withdraw part of the wallet balance to a WeChat account. The balance arrives
 * through LAUNCH's intent extra. The user picks a channel in ChooseWithdrawalChannelActivity,
 * whose result sets mChannel, mOpenId and mWeChatNickName, and then enters an amount. confirm
 * checks the amount against the balance, asks for confirmation and opens CheckPayPassActivity;
 * only when that returns OK is transferToWx sent with the stored open id, amount and password. On
 * success a RechargeWithdrawalEvent carrying the negated amount is posted and the screen closes.
 */
package com.telnovan.carrier.activity.wallet;

import android.app.Activity;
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

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.wallet.password.CheckPayPassActivity;
import com.telnovan.carrier.bean.event.RechargeWithdrawalEvent;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WalletController;
import com.telnovan.carrier.net.SimpleRequest;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class WithdrawalActivity extends BaseActivity {
    private static final String KEY_BALANCE = "balance";
    private static final String KEY_PPP_ID = "pppId";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_OPEN_ID = "openId";
    private static final String KEY_NICK_NAME = "nickName";
    private static final int REQUEST_CODE_CHOOSE_BANK_CARD = 100;
    private static final int REQUEST_CODE_INPUT_PAY_PASS = 200;
    private static final int REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL = 300;
    /**
     * The upper limit for a withdrawal, taken from the launch intent or restored state and fixed
     * for the life of the screen.
     */
    private float mBalance = 0;
    private Disposable mDisposable;
    @BindView(R.id.pay_channel)
    TextView mTVPayChannel;
    @BindView(R.id.pay_channel_desc)
    TextView mTVPayChannelDesc;
    @BindView(R.id.img_pay_channel)
    ImageView mIVPayChannel;
    @BindView(R.id.recharge_amount)
    EditText mETAmount;
    @BindView(R.id.balance_desc)
    TextView mTVDesc;

    /**
     * Set by confirm and read when the pay-password result arrives, so it must still hold the
     * confirmed value at that point.
     */
    private float mAmount = 0f;
    /**
     * Empty means no channel has been chosen; confirm will not proceed until one is set.
     */
    private String mChannel = "";
    private String mOpenId = "";
    private String mWeChatNickName = "";


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // On recreation the intent extra is skipped, so the restored balance is kept.
        if (savedInstanceState == null) {
            mBalance = getIntent().getFloatExtra(KEY_BALANCE, 0f);
        }
        mTVDesc.setText(String.format(getString(R.string.balance_with_replace), mBalance));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL && resultCode == RESULT_OK) {
            // The chooser's result supplies all three values together; the open id is the account
            // that transferToWx later targets.
            mChannel = ChooseWithdrawalChannelActivity.PARSE_CHANEL(data);
            mOpenId = ChooseWithdrawalChannelActivity.PARSE_OPENID(data);
            mWeChatNickName = ChooseWithdrawalChannelActivity.PARSE_NICK_NAME(data);
            refreshWithdrawalChannel();
        } else if (requestCode == REQUEST_CODE_INPUT_PAY_PASS && resultCode == RESULT_OK) {
            // 密码验证成功,微信提现
            final Dialog dialog = getLoadingDialog("正在提现", "正在获取提现信息");
            dialog.show();
            // The entered password goes to transferToWx together with the open id and the amount
            // captured before the password screen opened.
            String payPass = CheckPayPassActivity.PARSE_DATA(data);
            new SimpleRequest<Object>()
                    .request(this, WalletController.getInstance().transferToWx(mOpenId, mAmount, payPass), "微信提现失败!", dialog, new SimpleRequest.Executor() {
                        @Override
                        public void execute(Object o) {
                            Toast.makeText(WithdrawalActivity.this, "微信提现成功!", Toast.LENGTH_LONG).show();
                            // Posting the negated amount lets WalletActivity subtract it: a
                            // withdrawal of 30 is posted as -30.
                            EventBus.getDefault().post(new RechargeWithdrawalEvent(-mAmount));
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mBalance = savedInstanceState.getFloat(KEY_BALANCE);
        // The chosen channel and the confirmed amount outlive a recreation while the pay-password
        // screen is open, so its result still sends them.
        mAmount = savedInstanceState.getFloat(KEY_AMOUNT);
        mChannel = savedInstanceState.getString(KEY_CHANNEL);
        mOpenId = savedInstanceState.getString(KEY_OPEN_ID);
        mWeChatNickName = savedInstanceState.getString(KEY_NICK_NAME);
        // Reapplies the restored channel to the label, the icon and the description.
        refreshWithdrawalChannel();
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putFloat(KEY_BALANCE, mBalance);
        outState.putFloat(KEY_AMOUNT, mAmount);
        outState.putString(KEY_CHANNEL, mChannel);
        outState.putString(KEY_OPEN_ID, mOpenId);
        outState.putString(KEY_NICK_NAME, mWeChatNickName);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.cash_withdrawal);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_withdrawal;
    }


    @OnClick(R.id.background_one)
    public void chooseWithdrawalChannel() {
        ChooseWithdrawalChannelActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CHOOSE_WITHDRAWAL_CHANNEL);
    }

    @OnClick(R.id.balance_desc_all)
    public void balanceAll() {
        // Fills the field with the whole balance. String.valueOf(100f) gives "100.0", which
        // confirm parses back to 100.0, so it passes the balance check.
        mETAmount.setText(String.valueOf(mBalance));
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        final String amountStr = mETAmount.getText().toString().trim();
        // The checks run in order: empty text first, then a missing channel, then the parsed
        // amount.
        if (TextUtils.isEmpty(amountStr)) {
            Toast.makeText(this, "请输入提现金额", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(mChannel)) {
            Toast.makeText(this, "请选择提现方式", Toast.LENGTH_LONG).show();
            return;
        }
        // Text that is not a number, such as a lone ".", counts as 0 and is refused below.
        try {
            mAmount = Float.parseFloat(amountStr);
        } catch (NumberFormatException e) {
            mAmount = 0f;
        }
        // With a balance of 50, "0" is refused by the first test, "60" by the second, and "30"
        // opens the confirmation dialog.
        if (mAmount <= 0f) {
            Toast.makeText(this, "提现金额必须大于0", Toast.LENGTH_LONG).show();
        } else if (mAmount > mBalance) {
            Toast.makeText(this, "提现金额不能大于钱包余额", Toast.LENGTH_LONG).show();
        } else {
            getConfirmDialog("确认提现", "确认提现 " + mAmount + " 元吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only this positive button leads on to the pay-password screen; its OK result
                    // triggers the transfer in onActivityResult.
                    CheckPayPassActivity.LAUNCH_FOR_RESULT(WithdrawalActivity.this, REQUEST_CODE_INPUT_PAY_PASS, "请输入支付密码");
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    private void refreshWithdrawalChannel() {
        // mChannel can be null after a restore from a bundle that lacks the key, since getString
        // returns null for a missing key.
        if (mChannel == null) {
            return;
        }
        // Only the WeChat channel updates the views; any other value leaves them as they were.
        if (mChannel.equals(PayController.CHANNEL_WECHAT)) {
            mTVPayChannel.setText("微信支付");
            mIVPayChannel.setImageResource(R.drawable.ic_wechat_pay);
            mTVPayChannelDesc.setText(mWeChatNickName);
        }
    }


    /**
     * The balance passed here becomes the upper limit that confirm enforces.
     */
    public static void LAUNCH(Activity activity, float balance) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra(KEY_BALANCE, balance);
        activity.startActivity(intent);
    }
}
