/*
 * Drives the order hall's three list pages, the order detail, bidding, the instant grab and
 * deposit payment through the screens, starting from the app's start. logInCarrier sets the
 * real-person state and pays deposits by charges marked paid on the backend, and subscribe adds
 * line subscriptions. The tests reach the hall's list fragments through its ViewPager adapter and
 * flatten each adapter row into an "origin>destination price" string for comparison. Other helpers
 * open a detail and wait for it to load, confirm the latest dialog, hand a finished screen's
 * result back, or pull a list down to refresh. Most helpers idle the main Looper after acting.
 */
package com.telnovan.carrier.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.pingplusplus.android.Pingpp;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.order.BiddingOrderDetailActivity;
import com.telnovan.carrier.activity.order.RecommendSubscribeOrderDetailActivity;
import com.telnovan.carrier.activity.payment.PaymentSuccessActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.controller.LineSubscriptionController;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WalletController;
import com.telnovan.carrier.fragment.FragmentLookingForOrder;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order hall's three pages, the order detail, bidding, the instant grab and the
 * deposit, from the app's start with the seeded carrier logged in. The real-person check and
 * deposits pass only on these tests' own calls.
 */
public class OrderJobsTest extends AppTestCase {
    /**
     * Set as the wallet's pay password in depositAsked and later typed on the password screen, so
     * the two must match.
     */
    static final String PAY_PASS = "123456";

    /** Logs in; a verified carrier has passed the real-person check and paid these orders' deposits. */
    static void logInCarrier(boolean verified, String... deposits) {
        // The check is marked passed before logging in.
        if (verified) {
            backend.setRealPersonPassed(PHONE, true);
        }
        logIn();
        for (String order : deposits) {
            // Each listed order gets a charge of 1 on the "wx" channel, whose id is then marked
            // paid.
            String charge = PayController.getInstance().getPayment(1, "wx", order).blockingFirst().getObject();
            backend.markChargePaid(JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString());
        }
    }

    /** A line subscription from a city to a province. */
    static void subscribe(String from, String fromCode, String city, String cityCode, String to, String toCode) {
        // The origin is a province and a city. The destinations are a list holding one array with
        // a single province.
        assertTrue(LineSubscriptionController.getInstance().addLineSubscription(
                new SimpleAddressInfo[]{new SimpleAddressInfo(from, fromCode), new SimpleAddressInfo(city, cityCode)},
                Collections.singletonList(new SimpleAddressInfo[]{new SimpleAddressInfo(to, toCode)})).blockingFirst().isSuccess());
    }

    static FragmentLookingForOrder openHall(MainActivity main) {
        click(main, R.id.click_area_looking_for_order);
        // After the tab click, the hall is found by the tag of its simple class name.
        return (FragmentLookingForOrder) main.getSupportFragmentManager().findFragmentByTag(FragmentLookingForOrder.class.getSimpleName());
    }

    /** Page 0 subscribed, 1 recommended, 2 my bids. */
    static BaseListDataFragment<?> page(BaseSuperFragment pager, int index) {
        // Asks the pager's adapter for the fragment at this index and casts it to the list base.
        return (BaseListDataFragment<?>) pager.mViewPager.getAdapter().instantiateItem(pager.mViewPager, index);
    }

    /** Each row as "origin city>destination city price", and " my offer" on the bidding page. */
    static List<String> rows(BaseListDataFragment<?> page) {
        List<String> rows = new ArrayList<>();
        ListView list = page.mListView;
        // Footer views are left out of the loop.
        for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView offer = row.findViewById(R.id.lbl_my_offer);
            // Rows without lbl_my_offer add nothing more. A bidding row reads like "北京市>上海市 2100.0
            // 2000.0".
            rows.add(rowText(row, R.id.start_region) + ">" + rowText(row, R.id.end_region) + " "
                    + rowText(row, R.id.lbl_expected_lowest_price) + (offer == null ? "" : " " + offer.getText()));
        }
        return rows;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a row; the detail screen it opens, loaded. */
    static Activity open(BaseListDataFragment<?> page, int row) {
        ListView list = page.mListView;
        // The row index is passed as both the position and the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Activity detail = next(page.getActivity());
        // The detail counts as loaded once root_view is visible.
        waitFor(() -> detail.findViewById(R.id.root_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** OK in the latest dialog. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen started for a result has finished; its result goes back to the screen that asked. */
    static void returnResult(Activity from, Activity started) {
        // Once the started screen finishes, its result code and data are delivered to `from` as
        // the result for the started screen's intent.
        waitFor(started::isFinishing);
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's finger pulls the list's frame down and lets go. */
    static void pull(BaseListDataFragment<?> page) {
        // One second passes first, so the frame has ended any earlier loading before the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ptr = page.mPtr;
        // All events share one timestamp.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Sixteen moves, from y = 150 to 900 in steps of 50, drag the frame 800 px below the
        // touch-down at 100.
        for (int y = 150; y <= 900; y += 50) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHallListsSubscribedRecommendedAndMyBiddingOrders() {
        logInCarrier(true, "OD1002");
        // This Shanghai to Guangdong line matches one order, the only subscribed row.
        subscribe("上海市", "310000", "上海市", "310100", "广东省", "440000");
        FragmentLookingForOrder hall = openHall((MainActivity) startApp());
        BaseListDataFragment<?> subscribed = page(hall, 0);
        BaseListDataFragment<?> recommended = page(hall, 1);
        BaseListDataFragment<?> bidding = page(hall, 2);
        // Subscribed holds one row and recommended holds six once both pages have loaded.
        waitFor(() -> rows(subscribed).size() == 1 && rows(recommended).size() == 6);
        assertEquals(Arrays.asList("上海市>广州市 3200.0"), rows(subscribed));
        assertEquals("北京市>上海市 2100.0", rows(recommended).get(1));
        assertTrue(rows(bidding).isEmpty());

        // a line added later shows on a pull
        subscribe("北京市", "110000", "北京市", "110100", "上海市", "310000");
        // A line added after the load appears only after the pull.
        pull(subscribed);
        waitFor(() -> rows(subscribed).size() == 2);

        // an offer made elsewhere shows when its page is shown again
        assertTrue(OrderController.getInstance().biddingOffer("OD1002", 2000).blockingFirst().isSuccess());
        hall.mTabLayout.getTabAt(2).view.performClick();
        waitFor(() -> rows(bidding).size() == 1);
        // The bidding row shows the order's price and the carrier's offer of 2000.
        assertEquals("北京市>上海市 2100.0 2000.0", rows(bidding).get(0));
        hall.mTabLayout.getTabAt(1).view.performClick();
        // Once the recommended page is shown again, its row for OD1002 reads 2000.
        waitFor(() -> rows(recommended).size() == 6 && rows(recommended).get(1).equals("北京市>上海市 2000.0"));
    }

    @Test
    public void theDetailShowsTheOrderAndTheDepositCheckDecidesWhatItOffers() {
        // The carrier is unverified and has paid no deposits.
        logInCarrier(false);
        MainActivity main = (MainActivity) startApp();
        BaseListDataFragment<?> recommended = page(openHall(main), 1);
        waitFor(() -> rows(recommended).size() == 6);
        Activity detail = open(recommended, 0);
        assertTrue(detail instanceof RecommendSubscribeOrderDetailActivity);
        assertEquals("订单号:  OD1001", text(detail, R.id.lbl_order_detail));
        assertEquals("上海市 上海市 > 广东省 广州市", text(detail, R.id.start_city) + " " + text(detail, R.id.start_region)
                + " > " + text(detail, R.id.end_city) + " " + text(detail, R.id.end_region));
        assertEquals("轿车2台 ", text(detail, R.id.vehicle_info));
        ViewGroup transit = detail.findViewById(R.id.layout_transit_info_detail);
        assertEquals("平台负责提车", ((TextView) ((ViewGroup) transit.getChildAt(0)).getChildAt(1)).getText().toString());
        assertTrue(((TextView) ((ViewGroup) transit.getChildAt(2)).getChildAt(1)).getText().toString().startsWith("预计交车时间: 20"));
        assertEquals("轻拿轻放", text(detail, R.id.lbl_remark_information));
        assertEquals("3200.0", text(detail, R.id.lbl_price_info_deal_price));
        assertEquals("3000.0", text(detail, R.id.lbl_price_info_sec_kill));
        // The countdown is polled until it starts with "59:".
        waitFor(() -> text(detail, R.id.count_down).startsWith("59:"));
        assertTrue(shown(detail, R.id.participation_in_bidding));
        // Without a deposit, only the bid button shows and the bidding controls stay hidden.
        assertFalse(shown(detail, R.id.view_root_bidding_content));

        // 200001: to personal info
        click(detail, R.id.participation_in_bidding);
        // An unverified carrier gets a toast and is taken to the personal info screen.
        waitFor(() -> "您必须先进行实名认证!".equals(lastToast()));
        assertTrue(next(detail) instanceof PersonalInfoActivity);
        // 100001: to the deposit
        backend.setRealPersonPassed(PHONE, true);
        click(detail, R.id.sec_kill);
        confirm();
        waitFor(() -> "您必须先缴纳保证金!".equals(lastToast()));
        Activity payment = next(detail);
        assertEquals("保证金: 500.00 元", text(payment, R.id.payment_amount));
    }

    @Test
    public void aBidIsLoweredConfirmedAndShownInTheListsAndMyBids() {
        logInCarrier(true, "OD1001");
        FragmentLookingForOrder hall = openHall((MainActivity) startApp());
        BaseListDataFragment<?> recommended = page(hall, 1);
        BaseListDataFragment<?> bidding = page(hall, 2);
        waitFor(() -> rows(recommended).size() == 6);
        Activity detail = open(recommended, 0);
        waitFor(() -> shown(detail, R.id.view_root_bidding_content));
        // The bid starts at the order's 3200. Minus 100 and then minus 10 gives 3090.
        assertEquals("3200.0", text(detail, R.id.lbl_my_bid));
        click(detail, R.id.minus_hundred);
        click(detail, R.id.minus_ten);
        assertEquals("3090.0", text(detail, R.id.lbl_my_bid));
        click(detail, R.id.participation_in_bidding);
        confirm();
        // A confirmed bid closes the detail with the toast "出价成功".
        waitFor(detail::isFinishing);
        assertEquals("出价成功", lastToast());
        waitFor(() -> rows(recommended).size() == 6 && rows(bidding).size() == 1);
        // The recommended row now reads 3090, and the bidding row shows both the price and the
        // offer as 3090.
        assertEquals("上海市>广州市 3090.0", rows(recommended).get(0));
        assertEquals("上海市>广州市 3090.0 3090.0", rows(bidding).get(0));

        // the second offer starts from my bid
        Activity mine = open(bidding, 0);
        assertTrue(mine instanceof BiddingOrderDetailActivity);
        waitFor(() -> shown(mine, R.id.view_root_bidding_content));
        // After minus 100, the refresh button brings the bid back to 3090. Minus 10 then gives
        // 3080.
        click(mine, R.id.minus_hundred);
        click(mine, R.id.view_img_refresh);
        assertEquals("3090.0", text(mine, R.id.lbl_my_bid));
        click(mine, R.id.minus_ten);
        click(mine, R.id.participation_in_bidding);
        confirm();
        waitFor(mine::isFinishing);
        waitFor(() -> rows(bidding).size() == 1 && rows(bidding).get(0).equals("上海市>广州市 3080.0 3080.0"));
    }

    @Test
    public void anInstantGrabTakesTheOrderAsANewWaybill() {
        logInCarrier(true, "OD1002");
        MainActivity main = (MainActivity) startApp();
        BaseListDataFragment<?> recommended = page(openHall(main), 1);
        waitFor(() -> rows(recommended).size() == 6);
        // Row 1 is the 北京市>上海市 2100.0 order.
        Activity detail = open(recommended, 1);
        waitFor(() -> shown(detail, R.id.view_root_bidding_content));
        click(detail, R.id.sec_kill);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("秒单成功", lastToast());
        // The grabbed order leaves the recommended list, which drops from six rows to five.
        waitFor(() -> rows(recommended).size() == 5 && !rows(recommended).contains("北京市>上海市 2100.0"));

        click(main, R.id.click_area_home);
        View card = main.findViewById(R.id.to_be_picked_up);
        // The home page's to-be-picked-up card shows the grab's origin.
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertEquals("北京市", rowText(card, R.id.start_region));
        click(main, R.id.click_area_order);
        // The waybill pager is found by its tag "FragmentOrder", and page 0 holds all waybills.
        BaseSuperFragment waybills = (BaseSuperFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentOrder");
        BaseListDataFragment<?> all = page(waybills, 0);
        waitFor(() -> all.mListView.getCount() == 7);
        // The first item is the new waybill for OD1002 with a deal amount of 1900.
        WayBillInfo first = (WayBillInfo) all.mListView.getAdapter().getItem(0);
        assertEquals("OD1002", first.orderNumber);
        assertEquals(1900f, first.amountDeal, 0);
    }

    /** The detail of an order whose deposit is unpaid, and the payment screen its bid button opens. */
    static Activity[] depositAsked() {
        // The carrier is verified, but no deposit is paid.
        logInCarrier(true);
        WalletController wallet = WalletController.getInstance();
        // Sets the pay password on the wallet's balance id, which the balance payment asks for.
        assertTrue(wallet.setUpPayPass(1, wallet.getMyWalletInfo().blockingFirst().getObject().balanceId, PAY_PASS, PAY_PASS).blockingFirst().isSuccess());
        MainActivity main = (MainActivity) startApp();
        BaseListDataFragment<?> recommended = page(openHall(main), 1);
        waitFor(() -> rows(recommended).size() == 6);
        Activity detail = open(recommended, 0);
        // Without a deposit, the bid button opens the payment screen, which is returned with the
        // detail.
        click(detail, R.id.participation_in_bidding);
        return new Activity[]{detail, next(detail)};
    }

    @Test
    public void theDepositIsPaidFromTheWalletAndTheDetailThenOffersBidding() {
        Activity[] screens = depositAsked();
        Activity detail = screens[0];
        Activity payment = screens[1];
        assertEquals("订单号:  OD1001", text(payment, R.id.payment_order_number));
        // Choosing the balance and confirming leads to a password screen. Its result returns to
        // the payment screen, which opens the success screen and finishes.
        click(payment, R.id.pay_by_balance);
        click(payment, R.id.confirm);
        confirm();
        Activity check = next(payment);
        type(check, R.id.invisible_edit_text, PAY_PASS);
        returnResult(payment, check);
        Activity success = next(payment);
        assertTrue(success instanceof PaymentSuccessActivity);
        assertTrue(payment.isFinishing());
        assertEquals("已完成订单OD1001的保证金支付", text(success, R.id.payment_success_desc));
        // The waiting detail now offers bidding.
        waitFor(() -> shown(detail, R.id.view_root_bidding_content));
        click(success, R.id.view_order);
        assertTrue(success.isFinishing());

        WalletController wallet = WalletController.getInstance();
        // 1500 is the 2000 balance, which the channel test leaves unchanged, less the 500.00
        // deposit.
        assertEquals(1500f, wallet.getMyWalletInfo().blockingFirst().getObject().balance, 0);
        assertEquals("保证金支付", wallet.getPagedMyTransaction(1, 10).blockingFirst().getObject().get(0).tradeDescription);
    }

    @Test
    public void theDepositIsPaidThroughAChannelOnceItsChargeIsPaid() throws Exception {
        Activity[] screens = depositAsked();
        Activity payment = screens[1];
        // The channel picker's Alipay choice comes back as its result and relabels the button.
        click(payment, R.id.pay_by_channel);
        Activity channel = next(payment);
        click(channel, R.id.click_area_alipay_pay);
        returnResult(payment, channel);
        assertEquals("支付宝支付", text(payment, R.id.pay_by_channel));

        // unpaid by default
        click(payment, R.id.confirm);
        confirm();
        // The channel screen's result is handed back, and the toast reports the charge unpaid.
        returnResult(payment, next(payment));
        assertEquals("此处无法支付,未付款", lastToast());

        // The channel screen is made to report success this time.
        Pingpp.setNextResultForTest("success");
        click(payment, R.id.confirm);
        confirm();
        Activity ping = next(payment);
        returnResult(payment, ping);
        // After a short real wait and an idle, the payment screen must still be open, because the
        // charge is not yet paid on the backend.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(payment.isFinishing());
        // Marks paid the charge id carried in the channel screen's "charge" extra, after which the
        // success screen opens.
        backend.markChargePaid(JsonParser.parseString(ping.getIntent().getStringExtra("charge")).getAsJsonObject().get("id").getAsString());
        assertTrue(next(payment) instanceof PaymentSuccessActivity);
        waitFor(() -> shown(screens[0], R.id.view_root_bidding_content));
        // A channel payment leaves the wallet balance at 2000.
        assertEquals(2000f, WalletController.getInstance().getMyWalletInfo().blockingFirst().getObject().balance, 0);
    }
}
