/*
 * Checks three order-hall rules against the seeded backend. First, list rows and the bidding
 * detail screen count down and drop out at zero. Second, an offer must be below the current lowest
 * price and above zero, and each order allows two offers. Third, a deposit paid from balance is
 * refused first for a wrong pay password and then for too little money. Each test logs the carrier
 * in first and drives the screens through helpers shared with OrderJobsTest.
 */
package com.telnovan.carrier.order;

import android.app.Activity;
import android.widget.ListView;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.bean.BiddingOrderDetail;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.controller.WalletController;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static com.telnovan.carrier.order.OrderJobsTest.PAY_PASS;
import static com.telnovan.carrier.order.OrderJobsTest.confirm;
import static com.telnovan.carrier.order.OrderJobsTest.depositAsked;
import static com.telnovan.carrier.order.OrderJobsTest.logInCarrier;
import static com.telnovan.carrier.order.OrderJobsTest.open;
import static com.telnovan.carrier.order.OrderJobsTest.openHall;
import static com.telnovan.carrier.order.OrderJobsTest.page;
import static com.telnovan.carrier.order.OrderJobsTest.returnResult;
import static com.telnovan.carrier.order.OrderJobsTest.rowText;
import static com.telnovan.carrier.order.OrderJobsTest.rows;
import static com.telnovan.carrier.order.OrderJobsTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the order hall's jobs rest on: the countdown, the offer rules and the
 * deposit's refusals.
 */
public class OrderRulesTest extends AppTestCase {

    /**
     * Builds a fresh view for the row from the adapter and reads its countdown label, so each call
     * sees the item's current value.
     */
    static String countDown(ListView list, int row) {
        return rowText(list.getAdapter().getView(row, null, list), R.id.lbl_to_be_evaluated);
    }

    @Test
    public void ordersCountDownEachSecondAndLeaveAtZero() {
        logInCarrier(false);
        // Page 1 of the hall is the recommended page. Six rows are awaited so that row 1 exists
        // before its countdown is read.
        BaseListDataFragment<?> recommended = page(openHall((MainActivity) startApp()), 1);
        waitFor(() -> rows(recommended).size() == 6);
        ListView list = recommended.mListView;
        String before = countDown(list, 1);
        // Waiting for row 1's label to change shows the countdown ticks, without a fixed sleep.
        waitFor(() -> !countDown(list, 1).equals(before));
        ((ListOrderDetail) list.getAdapter().getItem(0)).countDown = 2;
        waitFor(() -> rows(recommended).size() == 5);
        assertFalse(rows(recommended).contains("上海市>广州市 3200.0"));

        Activity detail = open(recommended, 0);
        // The detail screen keeps its order in the private field mDetail. Reading it by reflection
        // lets the test shorten that countdown too, after which the screen closes itself and shows
        // the bidding-ended toast.
        BiddingOrderDetail order = ReflectionHelpers.getField(detail, "mDetail");
        order.countDown = 2;
        waitFor(detail::isFinishing);
        assertEquals("此订单竞价已结束!", lastToast());
    }

    @Test
    public void anOfferMustUndercutMyBidAndBeAboveZeroTwicePerOrder() {
        logInCarrier(true, "OD1001");
        // A first offer of 3100 is placed through the controller, so one of the order's two offers
        // is already used before the screen opens.
        assertTrue(OrderController.getInstance().biddingOffer("OD1001", 3100).blockingFirst().isSuccess());
        BaseListDataFragment<?> bidding = page(openHall((MainActivity) startApp()), 2);
        waitFor(() -> rows(bidding).size() == 1);
        Activity detail = open(bidding, 0);
        waitFor(() -> shown(detail, R.id.view_root_bidding_content));
        // Submitting the bid as first shown is refused because it is not below the current lowest
        // price.
        click(detail, R.id.participation_in_bidding);
        assertEquals("出价必须小于当前最低价", lastToast());
        for (int i = 0; i < 32; i++) {
            click(detail, R.id.minus_hundred);
        }
        // After 32 presses of minus one hundred the label reads 0.0, the case the zero rule
        // refuses next.
        assertEquals("0.0", text(detail, R.id.lbl_my_bid));
        click(detail, R.id.participation_in_bidding);
        assertEquals("出价必须大于0", lastToast());

        // Refreshing resets the bid, so minus ten gives the second offer, which the row's "
        // 3090.0" ending confirms once it is accepted.
        click(detail, R.id.view_img_refresh);
        click(detail, R.id.minus_ten);
        click(detail, R.id.participation_in_bidding);
        confirm();
        waitFor(detail::isFinishing);
        waitFor(() -> rows(bidding).size() == 1 && rows(bidding).get(0).endsWith(" 3090.0"));
        // With both offers used, both the bidding button and the instant-grab button refuse with
        // the offers-used toast.
        Activity spent = open(bidding, 0);
        click(spent, R.id.participation_in_bidding);
        assertEquals("提示两次竞价次数已用完，不能参与竞价", lastToast());
        click(spent, R.id.sec_kill);
        assertEquals("提示两次竞价次数已用完，不能秒杀", lastToast());
    }

    @Test
    public void aWrongPayPasswordOrTooLittleBalanceIsRefused() {
        Activity payment = depositAsked()[1];
        // 1800 is moved out of the balance first, so the later balance payment is refused for too
        // little money.
        assertTrue(WalletController.getInstance().transferToWx("openid", 1800, PAY_PASS).blockingFirst().isSuccess());
        click(payment, R.id.pay_by_balance);
        click(payment, R.id.confirm);
        confirm();
        Activity check = next(payment);
        // The wrong password is typed first. Its toast appears while the check screen stays open,
        // so the right one can be typed next.
        type(check, R.id.invisible_edit_text, "000000");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        type(check, R.id.invisible_edit_text, PAY_PASS);
        // The balance check runs only after the right password, and on refusal the payment screen
        // stays open.
        returnResult(payment, check);
        waitFor(() -> "余额不足".equals(lastToast()));
        assertFalse(payment.isFinishing());
    }
}
