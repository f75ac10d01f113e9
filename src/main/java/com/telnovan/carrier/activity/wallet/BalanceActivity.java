/*
 * Shows the wallet balance for a balance id handed over by LAUNCH, fetching it once through
 * WalletController on a new thread and showing it on the main thread. The id and the pay-password
 * flag come from the launching intent on first creation; after recreation, init relies on
 * getValueFromSavedInstance having already restored them. Recharge and withdrawal events arriving
 * on the main thread add their amount to the cached balance and redraw it without a reload. The
 * withdraw and recharge buttons both check real-name authentication from cached user info before
 * opening their pages.
 */
package com.telnovan.carrier.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MyBalanceInfo;
import com.telnovan.carrier.bean.event.RechargeWithdrawalEvent;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 余额页面
 */
public class BalanceActivity extends BaseActivity {

    /**
     * Filled in by BalanceActivity_ViewBinding; bindData writes the balance here as plain text.
     */
    @BindView(R.id.balance) TextView mTVBalance;

    /**
     * Used as the key both for the launching intent and for the saved-state bundle.
     */
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_HAS_PAY_PASS = "has_pay_pass";

    /**
     * 0 stands for "no id"; init closes the page in that case instead of querying.
     */
    private long            mBalanceId;
    /**
     * Overwritten before use, from the intent (where a missing extra reads as false) or from saved
     * state.
     */
    private boolean         mHasPayPass = true;
    /**
     * Null until loadData succeeds; the event handler and withdrawal skip their work while it is
     * null.
     */
    private MyBalanceInfo   mBalanceInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // With saved state present the fields were already restored, so the intent is read only on
        // first creation.
        if (savedInstanceState == null) {
            mBalanceId = getIntent().getLongExtra(KEY_BALANCE, 0);
            mHasPayPass = getIntent().getBooleanExtra(KEY_HAS_PAY_PASS, false);
        }

        // A missing or zero id closes the page, because there is nothing to query.
        if (mBalanceId == 0) {
            finish();
        } else {
            loadData();
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);

        mBalanceId = savedInstanceState.getLong(KEY_BALANCE);
        mHasPayPass = savedInstanceState.getBoolean(KEY_HAS_PAY_PASS, false);
    }

    @Override
    protected void putValueToSaveInstance(Bundle savedInstanceState) {
        super.putValueToSaveInstance(savedInstanceState);

        savedInstanceState.putLong(KEY_BALANCE, mBalanceId);
        savedInstanceState.putBoolean(KEY_HAS_PAY_PASS, mHasPayPass);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_balance;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.balance);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeWithdrawalEvent(RechargeWithdrawalEvent event) {
        // An event that arrives before the first load is dropped, since there is no base value to
        // add to. Example: a shown balance of 100 and a recharge event of 50 redraw as 150.
        if (mBalanceInfo != null) {
            mBalanceInfo.balance = mBalanceInfo.balance + event.amount;
            bindData();
        }
    }

    @OnClick(R.id.cash_withdrawal)
    public void withdrawal() {
        // Checks run in a fixed order: pay password first, then real-name authentication, then
        // whether the balance has loaded.
        if (!mHasPayPass) {
            Toast.makeText(this, "请先设置支付密码!", Toast.LENGTH_LONG).show();
            return;
        }

        // Reads the user info cached in shared preferences; a user without real-name
        // authentication is sent to PersonalInfoActivity instead.
        if (!UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth()) {
            Toast.makeText(this, "提现前请先进行实名认证!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PersonalInfoActivity.class));
            return;
        }

        // The withdrawal page receives the current balance, so a tap before the first load does
        // nothing.
        if (mBalanceInfo != null){
            WithdrawalActivity.LAUNCH(this, mBalanceInfo.balance);
        }
    }

    @OnClick(R.id.recharge)
    public void recharge() {
        // Recharging needs only real-name authentication, not a pay password.
        if (!UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth()) {
            Toast.makeText(this, "充值前请先进行实名认证!", Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, PersonalInfoActivity.class));
            return;
        }

        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * The request runs on a new thread and its result is handled on the main thread, so bindData
     * may touch views. A failure reply and a thrown error show the same toast.
     */
    private void loadData() {
        WalletController.getInstance().getMyBalanceInfo(mBalanceId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<MyBalanceInfo>>() {
                    @Override
                    public void accept(ControllerMessage<MyBalanceInfo> message) throws Exception {
                        // Only a successful reply replaces mBalanceInfo; on failure any earlier
                        // value stays on screen.
                        if (message.isSuccess()) {
                            mBalanceInfo = message.getObject();
                            bindData();
                        } else {
                            Toast.makeText(BalanceActivity.this, "获取余额信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Toast.makeText(BalanceActivity.this, "获取余额信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void bindData() {
        // Concatenating with an empty string turns the numeric balance into display text.
        mTVBalance.setText("" + mBalanceInfo.balance);
    }

    /**
     * 启动该页面
     *
     * @param context   上下文对象
     * @param balanceId   余额ID
     * @param hasPayPass    是否设置支付密码
     */
    public static void LAUNCH(Activity context, long balanceId, boolean hasPayPass) {
        // Puts the extras under the same keys that init reads back.
        Intent intent = new Intent(context, BalanceActivity.class);
        intent.putExtra(KEY_HAS_PAY_PASS, hasPayPass);
        intent.putExtra(KEY_BALANCE, balanceId);
        context.startActivity(intent);
    }
}
