/*
 * Shows a bidding order's detail and lets the carrier adjust and place a bid or take the order
 * through secKill. The base detail activity loads data via getDataRequest and passes it to
 * bindData, which fills the views, seeds the editable bid from the subclass's getMyBid and asks
 * the server for deposit and auth state. A one-second Timer posts to a main-thread Handler that
 * counts down the value held in mDetail and closes the screen at zero. Bid and secKill actions run
 * checkDepositAndAuth unless the bidding panel is already visible; results route to bidding,
 * identity verification or deposit payment, and payment or auth events re-run the check.
 */
package com.telnovan.carrier.activity.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.payment.PaymentActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.bean.BiddingOffer;
import com.telnovan.carrier.bean.BiddingOrderDetail;
import com.telnovan.carrier.bean.CheckDepositResult;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.event.PaymentPaidEvent;
import com.telnovan.carrier.bean.event.RealNameAuthSuccessEvent;
import com.telnovan.carrier.bean.event.RefreshBiddingEvent;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.DialogUtil;

import io.reactivex.Observable;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBiddingOrderDetail extends BaseDetailActivity<BiddingOrderDetail> {
    public static final String KEY_ORDER_NUMBER = "order_number";
    /**
     * Saves the edited bid across recreation, so a lowered bid is not lost when the activity is
     * rebuilt.
     */
    private static final String KEY_CURRENT_BID = "current_bid";

    /**
     * Its visibility doubles as a flag: GONE means deposit and real-name auth are not yet
     * confirmed, and only refreshDepositState sets it VISIBLE, on code 100002. bid() and secKill()
     * read it to decide whether a server check is needed first.
     */
    @BindView(R.id.view_root_bidding_content)
    protected ConstraintLayout mCLRootBiddingContent;

    @BindView(R.id.lbl_order_detail)
    TextView mTVOrderNumber;
    @BindView(R.id.start_city)
    TextView mTVStartCity;
    @BindView(R.id.start_region)
    TextView mTVStartRegion;
    @BindView(R.id.end_city)
    TextView mTVEndCity;
    @BindView(R.id.end_region)
    TextView mTVEndRegion;
    @BindView(R.id.vehicle_info)
    TextView mTVVehicleInfo;
    @BindView(R.id.layout_transit_info_detail)
    LinearLayout mLLTransitInfo;
    @BindView(R.id.lbl_my_bid)
    TextView mTVMyBid;
    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;
    @BindView(R.id.lbl_price_info_deal_price)
    TextView mTVLowestPrice;
    @BindView(R.id.lbl_price_info_sec_kill)
    TextView mTVSecKill;
    @BindView(R.id.count_down)
    TextView mTVCountDown;
    @BindView(R.id.participation_in_bidding)
    TextView mTVBidding;
    @BindView(R.id.sec_kill)
    TextView mTVSecKillButton;
    @BindView(R.id.view_lbl_price_info_deal_price)
    TextView mTVDealPriceView;

    protected String mOrderNumber;
    private Timer mTimer;
    /**
     * The bid being edited: seeded from getMyBid in bindData, lowered by the minus buttons with a
     * floor of 0, reset by refreshMyBid and sent by goBidding.
     */
    private float mCurrentBid = 0.00f;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // TimerTask runs on a background thread, so it only sends a message and the Handler does
        // the view work. The first tick fires at once, possibly before data loads;
        // refreshCountDown ignores ticks while mDetail is null.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected boolean isValueCorrect() {
        // A null or empty order number fails the check, since every request is keyed on it.
        return !TextUtils.isEmpty(mOrderNumber);
    }

    @Override
    protected void parseValueFromIntent() {
        mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
    }

    @Override
    protected boolean checkData(BiddingOrderDetail data) {
        // Every loaded detail is accepted as-is.
        return true;
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.order_detail);
    }

    @Override
    protected String getErrorMessage() {
        return "获取订单号异常!";
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_order_detail_recommend_subscribe;
    }

    @Override
    protected void getValueFromSavedInstance(@Nullable Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        // Values restored from the bundle replace those read from the intent; a missing bid falls
        // back to 0.
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
        mCurrentBid = savedInstanceState.getFloat(KEY_CURRENT_BID, 0.00f);
    }

    @Override
    protected void putValueToSaveInstance(@NonNull Bundle outState) {
        super.putValueToSaveInstance(outState);
        outState.putString(KEY_ORDER_NUMBER, mOrderNumber);
        outState.putFloat(KEY_CURRENT_BID, mCurrentBid);
    }

    @Override
    protected String getRequestDataErrorMessage() {
        return "获取订单详情失败!请检查网络状态";
    }

    @Override
    protected Observable<ControllerMessage<BiddingOrderDetail>> getDataRequest() {
        return OrderController.getInstance().getBiddingOrderDetail(mOrderNumber);
    }

    @Override
    protected void bindData(BiddingOrderDetail data) {
        mTVOrderNumber.setText(getString(R.string.order_number_with_colon) + "  " + data.orderNumber);
        mTVStartCity.setText(data.originProvinceName);
        mTVStartRegion.setText(data.originCityName);
        mTVEndCity.setText(data.deliverProvinceName);
        mTVEndRegion.setText(data.deliverCityName);
        // With a vehicle list, each vehicleModelCount is appended with a trailing space, so
        // entries "A" and "B" give "A B "; otherwise the small and large counts are shown
        // separated by a space.
        if (data.vehicleListVo != null && data.vehicleListVo.size() != 0) {
            String carContent = "";
            for (BiddingOrderDetail.Vehicle vehicle : data.vehicleListVo) {
                carContent += vehicle.vehicleModelCount + " ";
            }
            mTVVehicleInfo.setText(carContent);
        } else {
            String carContent = data.smallCount + " " + data.largeCount;
            mTVVehicleInfo.setText(carContent);
        }
        addTransitInfo(mLLTransitInfo, data);
        mTVRemark.setText(TextUtils.isEmpty(data.remark) ? "无" : data.remark);
        mTVLowestPrice.setText(String.valueOf(data.currentLowestAmount));
        mTVSecKill.setText(String.valueOf(data.amountSecond));
        // Also the baseline goBidding compares against to reject an unchanged bid.
        mCurrentBid = getMyBid();
        mTVMyBid.setText(String.valueOf(getMyBid()));
        mTVBidding.setVisibility(View.VISIBLE);
        // When no offers remain both buttons are greyed, but their click handlers still run and
        // answer with a toast.
        if (!mDetail.canOffer) {
            mTVBidding.setBackgroundColor(Color.parseColor("#bdc8c7"));
            mTVSecKillButton.setBackgroundResource(R.drawable.radius_gray_button);
        }
        // The price label switches between the owner's expected price and the current lowest bid,
        // following canOfferAmountExpect.
        mTVDealPriceView.setText(data.canOfferAmountExpect ? "货主期望价" : "当前最低出价");
        // Each bind re-queries the deposit state so the bidding panel appears once the server
        // reports 100002.
        refreshDepositState();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the background thread from posting further ticks after the activity is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentPaidEvent(PaymentPaidEvent event){
        // Re-running the check after payment lets the bidding panel appear without reloading the
        // order.
        refreshDepositState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameAuthSuccessEvent(RealNameAuthSuccessEvent event) {
        refreshDepositState();
    }

    @OnClick(R.id.sec_kill)
    public void secKill() {
        if (!mDetail.canOffer) {
            Toast.makeText(this, "提示两次竞价次数已用完，不能秒杀", Toast.LENGTH_LONG).show();
            return;
        }
        // The deposit and auth check runs only after the user confirms the dialog.
        getConfirmDialog("秒单", "是否确认秒单?", (dialog, which) -> {
            dialog.dismiss();
            if (mCLRootBiddingContent.getVisibility() == View.GONE) {// 保证金与实名认证尚未确认
                checkDepositAndAuth(new SimpleRequest.Executor<CheckDepositResult>() {
                    @Override
                    public void execute(CheckDepositResult result) {
                        // 100002 proceeds; 200001 opens PersonalInfoActivity for real-name auth;
                        // 100001 opens PaymentActivity with the amount from the result; any other
                        // code does nothing.
                        if (result.code == 100002) {
                            goSecKill();
                        } else if(result.code == 200001) {
                            Toast.makeText(BaseBiddingOrderDetail.this, "您必须先进行实名认证!", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(BaseBiddingOrderDetail.this, PersonalInfoActivity.class));
                        } else if(result.code == 100001){
                            Toast.makeText(BaseBiddingOrderDetail.this, "您必须先缴纳保证金!", Toast.LENGTH_LONG).show();
                            PaymentActivity.LAUNCH(BaseBiddingOrderDetail.this, mOrderNumber, result.amount);
                        }
                    }
                });
            } else {
                goSecKill();
            }
        }, (dialogInterface, i) -> dialogInterface.dismiss()).show();
    }

    @OnClick(R.id.minus_ten)
    public void minusTen() {
        // Clamped at zero: from 25 the bid goes 15, 5, then 0 instead of -5.
        mCurrentBid -= 10;
        if (mCurrentBid < 0) {
            mCurrentBid = 0;
        }
        mTVMyBid.setText(String.valueOf(mCurrentBid));
    }

    @OnClick(R.id.minus_hundred)
    public void minusHundred() {
        // Same floor as minusTen: from 150 the bid goes 50, then 0.
        mCurrentBid -= 100;
        if (mCurrentBid < 0) {
            mCurrentBid = 0;
        }
        mTVMyBid.setText(String.valueOf(mCurrentBid));
    }

    @OnClick(R.id.view_img_refresh)
    public void refreshMyBid() {
        // Resets the edited bid to the carrier's amount in the loaded detail; does nothing before
        // data arrives.
        if (mDetail != null) {
            mCurrentBid = mDetail.carrierBiddingAmount;
            mTVMyBid.setText(String.valueOf(mCurrentBid));
        }
    }

    @OnClick(R.id.participation_in_bidding)
    public void bid() {
        if (!mDetail.canOffer) {
            Toast.makeText(this, "提示两次竞价次数已用完，不能参与竞价", Toast.LENGTH_LONG).show();
            return;
        }
        // Same routing as secKill, without a confirm dialog here; goBidding asks for confirmation
        // itself.
        if (mCLRootBiddingContent.getVisibility() == View.GONE) {// 保证金与实名认证尚未确认
            checkDepositAndAuth(new SimpleRequest.Executor<CheckDepositResult>() {
                @Override
                public void execute(CheckDepositResult result) {
                    if (result.code == 100002) {
                        goBidding();
                    } else if(result.code == 200001){
                        Toast.makeText(BaseBiddingOrderDetail.this, "您必须先进行实名认证!", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(BaseBiddingOrderDetail.this, PersonalInfoActivity.class));
                    } else if(result.code == 100001) {
                        Toast.makeText(BaseBiddingOrderDetail.this, "您必须先缴纳保证金!", Toast.LENGTH_LONG).show();
                        PaymentActivity.LAUNCH(BaseBiddingOrderDetail.this, mOrderNumber, result.amount);
                    }
                }
            });
        } else {
            goBidding();
        }
    }

    private void refreshDepositState() {
        checkDepositAndAuth(new SimpleRequest.Executor<CheckDepositResult>() {
            @Override
            public void execute(CheckDepositResult result) {
                // Only the success code shows the panel; nothing here ever hides it again.
                if(result != null) {
                    if(result.code == 100002) {
                        mCLRootBiddingContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void goSecKill() {
        Dialog dialog = getLoadingDialog("秒单", "正在秒单");
        new SimpleRequest<BiddingOffer>().request(this,
                OrderController.getInstance().secKill(mOrderNumber),
                "秒单失败!请检查网络状态", dialog, new SimpleRequest.Executor<BiddingOffer>() {
                    @Override
                    public void execute(BiddingOffer data) {
                        // A null payload is taken as success: other screens are told to refresh
                        // via RefreshBiddingEvent and this one closes. A non-null result with
                        // 100001 sends the user to pay the deposit; other codes do nothing.
                        if (data == null) {
                            Toast.makeText(BaseBiddingOrderDetail.this, "秒单成功", Toast.LENGTH_LONG).show();
                            EventBus.getDefault().post(new RefreshBiddingEvent());
                            finish();
                        } else {
                            if (data.code == 100001) {
                                Toast.makeText(BaseBiddingOrderDetail.this, "需要先支付保证金", Toast.LENGTH_LONG).show();
                                PaymentActivity.LAUNCH(BaseBiddingOrderDetail.this, mOrderNumber, data.amount);
                            }
                        }
                    }
                });
    }

    private void goBidding() {
        // Zero is rejected, which is where the minus buttons bottom out. A bid equal to getMyBid
        // is rejected unless canOfferAmountExpect is set, e.g. getMyBid 500 and no edits.
        if (mCurrentBid <= 0) {
            Toast.makeText(this, "出价必须大于0", Toast.LENGTH_LONG).show();
            return;
        } else if (mCurrentBid == getMyBid() && !mDetail.canOfferAmountExpect) {
            Toast.makeText(this, "出价必须小于当前最低价", Toast.LENGTH_LONG).show();
            return;
        }
        // The message shows the attempt number as offerTimes + 1, so offerTimes 1 reads as the
        // second of the two allowed bids.
        DialogUtil.getConfirmDialog(this, "出价", "每人仅有两次出价机会," +
                        "这是你的第" + (mDetail.offerTimes + 1) + "次出价:" + mCurrentBid + ",确定出价吗?",
                (dialog, which) -> {
                    Dialog loadingDialog = getLoadingDialog("出价", "正在出价");
                    new SimpleRequest<BiddingOffer>().request(this,
                            OrderController.getInstance().biddingOffer(mOrderNumber, mCurrentBid),
                            "出价失败!请检查网络状态", loadingDialog, new SimpleRequest.Executor<BiddingOffer>() {
                                @Override
                                public void execute(BiddingOffer data) {
                                    // Only code 0 counts as success; then lists are refreshed and
                                    // the screen closes.
                                    if (data.code == 0) {
                                        Toast.makeText(BaseBiddingOrderDetail.this, "出价成功", Toast.LENGTH_LONG).show();
                                        EventBus.getDefault().post(new RefreshBiddingEvent());
                                        finish();
                                    }
                                }
                            });
                    // The confirm dialog closes right after the request starts; progress is shown
                    // by the separate loading dialog handed to SimpleRequest.
                    dialog.dismiss();
                }).show();

    }

    private void checkDepositAndAuth(SimpleRequest.Executor<CheckDepositResult> callback){
        // Each call builds a fresh loading dialog and hands it, with the failure text, to
        // SimpleRequest, which passes the CheckDepositResult to the caller's callback.
        Dialog dialog = getLoadingDialog("保证金", "正在获取保证金信息");
        new SimpleRequest<CheckDepositResult>().request(this,
                OrderController.getInstance().checkDeposit(mOrderNumber),
                "获取保证金信息失败!请检查网络状态", dialog, callback);
    }

    protected void addTransitInfo(LinearLayout layout, BiddingOrderDetail data) {
        // Clearing first makes a repeated bind replace the rows instead of appending duplicates.
        layout.removeAllViews();
        // The first row always states who handles pickup; the date rows are added only when their
        // strings are non-empty.
        if (data.pickup) {
            View carDriverTakeOverView = createVehicleVinView("平台负责提车");
            layout.addView(carDriverTakeOverView);
        } else {
            View carDriverTakeOverView = createVehicleVinView("货主送车上门");
            layout.addView(carDriverTakeOverView);
        }

        if (!TextUtils.isEmpty(data.pickupDate)) {
            View pickupDateView = createVehicleVinView("期望提车时间: " + data.pickupDate);
            layout.addView(pickupDateView);
        }

        if (!TextUtils.isEmpty(data.deliverDate)) {
            View deliverDateView = createVehicleVinView("预计交车时间: " + data.deliverDate);
            layout.addView(deliverDateView);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mRefreshBiddingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshCountDown();
        }
    };

    private void refreshCountDown() {
        if (mDetail != null) {
            // The value is shown before being decremented, one per tick: countDown 2 shows 2 and
            // becomes 1, the next tick shows 1 and becomes 0, and the order then ends.
            mTVCountDown.setText(OrderController.getInstance().parseCountDown(mDetail.countDown));
            mDetail.countDown--;
            // Once bidding ends, the list screens are told to refresh and this screen closes
            // itself, once: later ticks before onDestroy find it finishing.
            if (mDetail.countDown <= 0 && !isFinishing()) {
                EventBus.getDefault().post(new RefreshBiddingEvent());
                Toast.makeText(this, "此订单竞价已结束!", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Subclasses supply the starting bid, which bindData and goBidding both use.
     */
    protected abstract float getMyBid();

}
