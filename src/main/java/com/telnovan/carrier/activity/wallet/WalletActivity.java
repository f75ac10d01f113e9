/*
 * Shows the user's wallet balance and routes to the balance, bill, pay-password and bank-card
 * screens. On start a pull-to-refresh is triggered automatically, which calls loadData. The
 * fetched MyWalletInfo is kept in mMyWalletInfo, saved across recreation and rendered by bindData.
 * Events from other screens adjust that cached copy in place without a new fetch: recharges and
 * withdrawals change the balance, and setting a pay password sets existPayPassword. Several
 * actions read mMyWalletInfo, so they depend on a load having succeeded first.
 */
package com.telnovan.carrier.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.ConfirmActivity;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.activity.wallet.bill.BillListActivity;
import com.telnovan.carrier.activity.wallet.password.ChangePassWordActivity;
import com.telnovan.carrier.activity.wallet.password.SetPassWordActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MyWalletInfo;
import com.telnovan.carrier.bean.event.RechargeWithdrawalEvent;
import com.telnovan.carrier.bean.event.SetUpPayPassEvent;
import com.telnovan.carrier.controller.WalletController;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {
    private static final String KEY_WALLET_INFO = "wallet_info";
    private static final int REQUEST_CODE_CONFIRM = 100;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.root_view)
    ConstraintLayout mRootView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.money)
    TextView mTVMoney;
    @BindView(R.id.point)
    TextView mTVPoint;
    @BindView(R.id.card_ticket)
    TextView mTVCardTicket;
    /**
     * Holds the in-flight wallet request so that a new refresh can cancel it.
     */
    Disposable mDisposable;
    /**
     * Null until the first successful load or a restore; several handlers skip their work while it
     * is null.
     */
    MyWalletInfo mMyWalletInfo;

    @Override
    protected void initView() {
        super.initView();
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the scroll view, not the frame's own content, is at
                // its top, so pulling down mid-scroll scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Posting defers autoRefresh to a later message on the main thread, after setup finishes;
        // autoRefresh then fires onRefreshBegin and so loadData.
        mPtr.post(new Runnable() {
            @Override
            public void run() {
                mPtr.autoRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the result of the confirm screen opened by confirmChangePassWord. With
        // existPayPassword true the user goes on to change the password, otherwise to set one.
        if (requestCode == REQUEST_CODE_CONFIRM && resultCode == RESULT_OK) {
            if (mMyWalletInfo != null) {
                if (mMyWalletInfo.existPayPassword) {
                    ChangePassWordActivity.LAUNCH(this, mMyWalletInfo.balanceId);
                } else {
                    SetPassWordActivity.LAUNCH(this, mMyWalletInfo.balanceId);
                }
            }
        }
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mMyWalletInfo = savedInstanceState.getParcelable(KEY_WALLET_INFO);
    }

    @Override
    protected void putValueToSaveInstance(Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putParcelable(KEY_WALLET_INFO, mMyWalletInfo);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.my_wallet);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_wallet;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeWithdrawalEvent(RechargeWithdrawalEvent event) {
        if (mMyWalletInfo != null) {
            // Withdrawals post a negative amount, so a balance of 100 and a withdrawal of 30 give
            // 100 + (-30) = 70 without reloading.
            mMyWalletInfo.balance += event.amount;
            bindData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUpPayPassEvent(SetUpPayPassEvent event) {
        if (mMyWalletInfo != null) {
            // Only the cached flag changes, so the next pay-password confirmation offers changing
            // the password instead of setting it.
            mMyWalletInfo.existPayPassword = true;
            bindData();
        }
    }

    @OnClick(R.id.click_area_balance)
    public void goToBalance() {
        BalanceActivity.LAUNCH(this, mMyWalletInfo.balanceId, mMyWalletInfo.existPayPassword);
    }

    @OnClick(R.id.bill)
    public void goToBill() {
        startActivity(new Intent(this, BillListActivity.class));
    }

    @OnClick(R.id.view_background_item_one)
    public void confirmChangePassWord() {
        if (mMyWalletInfo != null) {
            // The prompt's title depends on whether a pay password exists; onActivityResult makes
            // the same choice again from the same flag.
            ConfirmActivity.LAUNCH_FOR_RESULT(this, REQUEST_CODE_CONFIRM, mMyWalletInfo.existPayPassword ? "修改支付密码" : "设置支付密码");
        }
    }

    @OnClick(R.id.view_background_item_two)
    public void goToBankCardList() {
        Toast.makeText(this, "该功能暂时关闭,马上回来", Toast.LENGTH_LONG).show();
    }

    private void loadData() {
        // Cancelling an unfinished request keeps an older response from overwriting a newer one.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
        // The request runs on a new background thread and its result is delivered on the main
        // thread, where views may be touched.
        mDisposable = WalletController.getInstance().getMyWalletInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<MyWalletInfo>>() {
                    @Override
                    public void accept(ControllerMessage<MyWalletInfo> controllerMessage) throws Exception {
                        // Both the success and error paths end the refresh, so the pull header
                        // retracts whatever the outcome.
                        mPtr.refreshComplete();
                        // A success flag with a null payload is handled as a failure, leaving the
                        // previous wallet data in place.
                        if (controllerMessage.isSuccess() && controllerMessage.getObject() != null) {
                            mMyWalletInfo = controllerMessage.getObject();
                            bindData();
                        } else {
                            Toast.makeText(WalletActivity.this, "获取钱包详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPtr.refreshComplete();
                        Toast.makeText(WalletActivity.this, "获取钱包详情失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Requires mMyWalletInfo to be non-null, and every caller checks this. Only the balance text
     * is filled (a balance of 12.5 shows as "12.5"), and the root view is made visible afterwards.
     */
    private void bindData() {
        // 余额
        StringBuilder builder = new StringBuilder();
        builder.append(mMyWalletInfo.balance);
        mTVMoney.setText(builder.toString());

        mRootView.setVisibility(View.VISIBLE);

    }

}
