/*
 * Runs the wallet's jobs against the seeded backend, mostly from the app's start through the
 * screens and partly straight through WalletController and PayController. Static helpers log in
 * and prepare the carrier, open the wallet and balance screens, return a finished child's result
 * to its parent and idle the main looper, confirm the latest dialog, and simulate a
 * pull-to-refresh gesture. Flows move through chains of screens with next(...), and each result
 * must go back to the screen that asked before the next step. Two tests hold the backend's lock to
 * keep a request unanswered while a second action starts.
 */
package com.telnovan.carrier.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.pingplusplus.android.Pingpp;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.activity.wallet.bank_card.MyBankCardListActivity;
import com.telnovan.carrier.bean.MyBankCardInfo;
import com.telnovan.carrier.bean.Transaction;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WalletController;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wallet, pay password, balance, recharge, WeChat withdrawal, bills and bank cards, from
 * the app's start with the seeded carrier (balance 2000) logged in. Ping++ pays and the
 * real-person check passes only on these tests' own calls.
 */
public class WalletJobsTest extends AppTestCase {
    /**
     * The six-digit password typed throughout. The setting screen refuses five digits and refuses
     * non-digits.
     */
    static final String PAY_PASS = "123456";

    /** Logs in; a ready carrier has passed real-person verification and has PAY_PASS. */
    static void logInCarrier(boolean ready) {
        // Real-person passing is marked before logIn. The pay password is set only after logIn,
        // through the logged-in controller.
        if (ready) {
            backend.setRealPersonPassed(PHONE, true);
        }
        logIn();
        if (ready) {
            setPayPassword();
        }
    }

    static void setPayPassword() {
        WalletController wallet = WalletController.getInstance();
        // setUpPayPass takes the wallet's balanceId, fetched first, and the password twice, as new
        // and confirmed.
        long balanceId = wallet.getMyWalletInfo().blockingFirst().getObject().balanceId;
        assertTrue(wallet.setUpPayPass(1, balanceId, PAY_PASS, PAY_PASS).blockingFirst().isSuccess());
    }

    /** Mine > Wallet, loaded. */
    static Activity openWallet(boolean ready) {
        logInCarrier(ready);
        Activity main = startApp();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_wallet);
        Activity wallet = next(main);
        // A non-empty money label means the wallet info has loaded.
        waitFor(() -> text(wallet, R.id.money).length() > 0);
        return wallet;
    }

    static Activity openBalance(Activity wallet) {
        click(wallet, R.id.click_area_balance);
        Activity balance = next(wallet);
        waitFor(() -> text(balance, R.id.balance).length() > 0);
        return balance;
    }

    /** A screen started for a result has finished; its result goes back to the screen that asked. */
    static void returnResult(Activity from, Activity started) {
        waitFor(started::isFinishing);
        // receiveResult calls the asker's onActivityResult. Idling the main looper then runs
        // whatever that posts, so the checks right after see its effects.
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's finger pulls the frame R.id.ptr down and lets go. */
    static void pull(Activity activity) {
        // the header of the last refresh closes first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ptr = activity.findViewById(R.id.ptr);
        // All events share one timestamp. The finger goes down at y 100, makes 16 moves in 50 px
        // steps up to 900, and lifts there, an 800 px drag.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // The gesture counts as done once the refresh it started has finished.
        waitFor(() -> !((PtrFrameLayout) ptr).isRefreshing());
    }

    static String row(ListView list, int position, int id) {
        // Builds a fresh view for the row and reads one TextView inside it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The text of a row that is one TextView, such as the load-more footer. */
    static String row(ListView list, int position) {
        // The cast fails for rows that are not a single TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    static float serverBalance() {
        // Reads the balance from the backend through the controller, without any screen.
        return WalletController.getInstance().getMyWalletInfo().blockingFirst().getObject().balance;
    }

    /** A recharge paid outside the screens (the controller call RechargeActivity makes). */
    static void rechargePaid(float amount) {
        String charge = WalletController.getInstance().getRechargeInfo("wx", amount).blockingFirst().getObject();
        // getRechargeInfo returns the charge as a JSON string. Marking its "id" as paid on the
        // backend credits the amount.
        backend.markChargePaid(JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theWalletShowsTheBalanceAPullRefreshesIt() {
        Activity wallet = openWallet(false);
        // The seeded balance is 2000. A 50 recharge paid outside the screen shows only after a
        // pull, as 2050.0.
        assertEquals("2000.0", text(wallet, R.id.money));
        rechargePaid(50);
        pull(wallet);
        waitFor(() -> text(wallet, R.id.money).equals("2050.0"));
        // The second wallet item only shows a toast.
        click(wallet, R.id.view_background_item_two);
        assertEquals("该功能暂时关闭,马上回来", lastToast());
    }

    static Activity confirmPayPassword(Activity wallet, String title) {
        // The first wallet item opens a confirmation whose text names the action. Once confirmed,
        // the wallet opens the set or change screen, which next(wallet) returns.
        click(wallet, R.id.view_background_item_one);
        Activity confirm = next(wallet);
        assertEquals(confirm.getString(R.string.confirm_with_replace, title), text(confirm, R.id.content));
        click(confirm, R.id.confirm);
        returnResult(wallet, confirm);
        return next(wallet);
    }

    static void enter(Activity screen, String password, String again) {
        type(screen, R.id.new_pass_word, password);
        type(screen, R.id.new_pass_word_confirm, again);
        click(screen, R.id.sure);
    }

    @Test
    public void thePayPasswordIsSetThenChangedAfterAConfirmation() {
        Activity wallet = openWallet(false);
        Activity set = confirmPayPassword(wallet, "设置支付密码");
        // Five digits and a mismatch are refused at once. A letter among six characters is refused
        // only after a wait, so that check answers later.
        enter(set, "12345", "12345");
        assertEquals("请输入新密码,且密码位数必须为6位数", lastToast());
        enter(set, PAY_PASS, "654321");
        assertEquals("新密码与确认密码必须相同", lastToast());
        enter(set, "12345a", "12345a");
        waitFor(() -> "支付密码必须是6位数字".equals(lastToast()));
        enter(set, PAY_PASS, PAY_PASS);
        waitFor(set::isFinishing);

        // SetUpPayPassEvent: the wallet now offers to change it, checking the old one
        Activity change = confirmPayPassword(wallet, "修改支付密码");
        // The old password is wrong first. Typing the right one and pressing sure again submits
        // the same new password, which checkPayPass then accepts.
        type(change, R.id.old_pass_word, "000000");
        enter(change, "654321", "654321");
        waitFor(() -> "原支付密码错误".equals(lastToast()));
        type(change, R.id.old_pass_word, PAY_PASS);
        click(change, R.id.sure);
        waitFor(change::isFinishing);
        assertTrue(WalletController.getInstance().checkPayPass("654321").blockingFirst().isSuccess());
    }

    @Test
    public void withdrawalNeedsAPayPasswordAndBothNeedRealPersonVerification() {
        Activity wallet = openWallet(false);
        Activity balance = openBalance(wallet);
        assertEquals("2000.0", text(balance, R.id.balance));
        // Without a pay password, withdrawal is refused with a toast and no screen starts. Without
        // real-person verification, recharge sends the user to the personal-info screen.
        click(balance, R.id.cash_withdrawal);
        assertEquals("请先设置支付密码!", lastToast());
        assertNull(shadowOf(balance).getNextStartedActivity());
        click(balance, R.id.recharge);
        assertEquals("充值前请先进行实名认证!", lastToast());
        assertTrue(next(balance) instanceof PersonalInfoActivity);

        // After the password is set, the wallet is pulled so the reopened balance screen knows
        // about it. Withdrawal then stops at real-person verification.
        setPayPassword();
        pull(wallet);
        Activity again = openBalance(wallet);
        click(again, R.id.cash_withdrawal);
        assertEquals("提现前请先进行实名认证!", lastToast());
        assertTrue(next(again) instanceof PersonalInfoActivity);
    }

    /** Confirm, OK in the dialog, then Ping++ answers; the charge the app handed to Ping++. */
    static String pay(Activity recharge) {
        // Confirm and the dialog's OK open the Ping++ screen, whose result goes back to the
        // recharge screen. The charge id is read from the "charge" extra the app put in that
        // screen's intent.
        click(recharge, R.id.confirm);
        confirmDialog();
        Activity ping = next(recharge);
        returnResult(recharge, ping);
        return JsonParser.parseString(ping.getIntent().getStringExtra("charge")).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void aRechargeIsCreditedOnceItsChargeIsPaid() throws Exception {
        Activity wallet = openWallet(true);
        Activity balance = openBalance(wallet);
        click(balance, R.id.recharge);
        Activity recharge = next(balance);
        click(recharge, R.id.background_one);
        Activity channel = next(recharge);
        click(channel, R.id.click_area_wechat_pay);
        returnResult(recharge, channel);
        assertEquals("微信支付", text(recharge, R.id.pay_channel));
        // "." gives no positive amount and is refused before any dialog.
        type(recharge, R.id.recharge_amount, ".");
        click(recharge, R.id.confirm);
        assertEquals("充值金额必须大于0", lastToast());
        type(recharge, R.id.recharge_amount, "100");

        // unpaid by default
        pay(recharge);
        assertEquals("此处无法支付,未付款", lastToast());
        assertFalse(recharge.isFinishing());

        // Ping++ says paid: payresult is polled, every 5 s, until the backend has the charge paid
        Pingpp.setNextResultForTest("success");
        String charge = pay(recharge);
        // Half a second passes with the charge still unpaid on the backend, so the screen stays
        // open and the balance is still 2000.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recharge.isFinishing());
        assertEquals(2000f, serverBalance(), 0);
        // Once the charge is paid, polling finishes the screen. 2000 + 100 then shows on both the
        // balance and wallet screens.
        backend.markChargePaid(charge);
        waitFor(recharge::isFinishing);
        assertEquals("2100.0", text(balance, R.id.balance));
        assertEquals("2100.0", text(wallet, R.id.money));

        // credited once, with one bill line
        backend.markChargePaid(charge);
        // Marking the same charge paid again changes nothing: the balance stays 2100, and the two
        // bill lines are the initial balance and one recharge.
        assertEquals(2100f, serverBalance(), 0);
        List<Transaction> bills = WalletController.getInstance().getPagedMyTransaction(1, 10).blockingFirst().getObject();
        assertEquals(2, bills.size());
        assertEquals("充值", bills.get(0).tradeDescription);
    }

    @Test
    public void aWithdrawalToWeChatTakesTheAmountOffAfterThePayPassword() {
        Activity wallet = openWallet(true);
        Activity balance = openBalance(wallet);
        click(balance, R.id.cash_withdrawal);
        Activity withdrawal = next(balance);
        // The available balance is shown with two decimals.
        assertEquals("可提现余额 2000.00 元", text(withdrawal, R.id.balance_desc));

        click(withdrawal, R.id.background_one);
        Activity chooser = next(withdrawal);
        click(chooser, R.id.click_area_wechat_pay);
        weChatAnswers(chooser, "wx-code-8");
        returnResult(withdrawal, chooser);
        assertEquals("微信支付", text(withdrawal, R.id.pay_channel));
        assertTrue(text(withdrawal, R.id.pay_channel_desc).startsWith("微信用户"));

        // The "all" button fills the amount field with the whole balance.
        click(withdrawal, R.id.balance_desc_all);
        assertEquals("2000.0", text(withdrawal, R.id.recharge_amount));
        // 2000.5 is more than the balance, and "." is not above zero. Both are refused before any
        // dialog.
        type(withdrawal, R.id.recharge_amount, "2000.5");
        click(withdrawal, R.id.confirm);
        assertEquals("提现金额不能大于钱包余额", lastToast());
        type(withdrawal, R.id.recharge_amount, ".");
        click(withdrawal, R.id.confirm);
        assertEquals("提现金额必须大于0", lastToast());

        type(withdrawal, R.id.recharge_amount, "300");
        click(withdrawal, R.id.confirm);
        confirmDialog();
        Activity check = next(withdrawal);
        type(check, R.id.invisible_edit_text, "000000");
        waitFor(() -> "支付密码错误".equals(lastToast()));
        type(check, R.id.invisible_edit_text, PAY_PASS);
        // a rotation while the pay password is asked for keeps the amount and the recipient
        Activity rotated = recreate(withdrawal);
        assertTrue(text(rotated, R.id.pay_channel_desc).startsWith("微信用户"));
        // The result goes to the recreated screen. 2000 − 300 = 1700 then shows on the balance and
        // wallet screens and in the backend.
        returnResult(rotated, check);
        waitFor(rotated::isFinishing);
        assertEquals("微信提现成功!", lastToast());
        assertEquals("1700.0", text(balance, R.id.balance));
        assertEquals("1700.0", text(wallet, R.id.money));
        assertEquals(1700f, serverBalance(), 0);
    }

    @Test
    public void billsArePagedNewestFirstWithIncomeAndExpenseSigned() {
        logInCarrier(true);
        // Ten paid recharges of 1 to 10, one 50 withdrawal and the initial balance make 12 bills.
        // The first page of 10 plus the footer gives 11 rows, newest first.
        for (int i = 1; i <= 10; i++) {
            rechargePaid(i);
        }
        assertTrue(WalletController.getInstance().transferToWx("openid", 50, PAY_PASS).blockingFirst().isSuccess());
        Activity wallet = openWallet(false);
        click(wallet, R.id.bill);
        Activity bills = next(wallet);
        ListView list = bills.findViewById(R.id.list);
        // the footer is one more row
        waitFor(() -> list.getCount() == 11);
        assertEquals("-50.0", row(list, 0, R.id.amount));
        assertEquals("提现到微信", row(list, 0, R.id.desc));
        assertEquals("+10.0", row(list, 1, R.id.amount));

        // a load-more while a refresh is on its way waits for it (the backend answers nothing
        // until both have started)
        rechargePaid(20);
        PtrFrameLayout ptr = bills.findViewById(R.id.ptr);
        synchronized (backend) {
            // One idle second lets the last refresh header close, as in pull().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ptr.autoRefresh();
            waitFor(ptr::isRefreshing);
            // Selecting row 9 reaches the end of the list and starts load-more, whose footer reads
            // loading.
            list.setSelection(9);
            waitFor(() -> "加载中...".equals(row(list, 10)));
        }
        waitFor(() -> !ptr.isRefreshing());
        assertEquals("+20.0", row(list, 0, R.id.amount));
        list.setSelection(9);
        // After the refresh, 13 bills load over two pages. With the footer that makes 14 rows, and
        // row 12, the oldest, is the initial balance of 2000.
        waitFor(() -> list.getCount() == 14);
        assertEquals("+2000.0", row(list, 12, R.id.amount));
        assertEquals("初始余额", row(list, 12, R.id.desc));

        // leaving while a page is on its way drops its answer
        int toasts = ShadowToast.shownToastCount();
        synchronized (backend) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ptr.autoRefresh();
            waitFor(ptr::isRefreshing);
            bills.finish();
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(bills);
        }
        // Gives the unanswered refresh time to come back before the count is compared.
        waitAWhile();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aBankCardIsAddedAfterThePayPasswordAndChosenFromTheList() {
        logInCarrier(true);
        Activity main = startApp();
        long picassoThreads = picassoThreads();
        MyBankCardListActivity.LAUNCH(main, true);
        Activity cards = next(main);
        // Adding a card first asks for the pay password. The add screen opens only after its
        // result is returned.
        click(cards, R.id.plus);
        Activity check = next(cards);
        type(check, R.id.invisible_edit_text, PAY_PASS);
        returnResult(cards, check);
        Activity add = next(cards);
        type(add, R.id.number, "6228480402564890");
        // The card number is grouped in fours as it is typed.
        assertEquals("6228 4804 0256 4890", text(add, R.id.number));
        type(add, R.id.name, PHONE);
        click(add, R.id.add);
        waitFor(add::isFinishing);
        ListView list = cards.findViewById(R.id.list);
        // Waiting for the refresh to end as well ensures the row has been laid out before
        // getChildAt(0) reads it.
        waitFor(() -> list.getCount() == 1 && !((PtrFrameLayout) cards.findViewById(R.id.ptr)).isRefreshing());
        View row = list.getChildAt(0);
        assertEquals("中国民生银行", ((TextView) row.findViewById(R.id.card_name)).getText().toString());
        // Only the last four digits are shown.
        assertEquals("**** 4890", ((TextView) row.findViewById(R.id.card_number)).getText().toString());
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) row.findViewById(R.id.background).getBackground()).getColor());
        // the bank's icon (16 px) replaces the placeholder (24 px)
        ImageView icon = row.findViewById(R.id.icon);
        waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 16);

        // A second card is added through the controller, and it shows up only after a pull.
        WalletController.getInstance().addBankCard(PHONE, "6228480402564891").blockingFirst();
        pull(cards);
        waitFor(() -> list.getCount() == 2);
        MyBankCardListActivity.LAUNCH_FOR_RESULT(main, 1);
        Activity choose = next(main);
        ListView chooseList = choose.findViewById(R.id.list);
        waitFor(() -> chooseList.getCount() == 2);
        // In result mode, tapping row 1 finishes the list at once with that card as the result.
        chooseList.performItemClick(chooseList.getChildAt(1), 1, 1);
        assertTrue(choose.isFinishing());
        MyBankCardInfo card = MyBankCardListActivity.PARSE_DATA(shadowOf(choose).getResultIntent());
        // PARSE_DATA reads the card back from the result intent, with its number grouped in fours.
        assertEquals("6228 4804 0256 4891", card.cardNum);
        assertTrue(card.bankcardId > 0);
        // both lists loaded their icons through the one shared Picasso
        assertEquals(picassoThreads, picassoThreads());
    }

    @Test
    public void theWalletCallsNoScreenMakesAnswerFromTheWalletsState() {
        logInCarrier(true);
        WalletController wallet = WalletController.getInstance();
        PayController pay = PayController.getInstance();
        // checkBalancePay accepts exactly the balance of 2000 and refuses 2000.5 with the
        // too-little-balance message.
        assertTrue(wallet.checkBalancePay(2000).blockingFirst().isSuccess());
        assertEquals("余额不足", wallet.checkBalancePay(2000.5f).blockingFirst().getMessage());
        assertEquals(5000f, pay.getWeChatPayLimit().blockingFirst().getObject(), 0);

        assertTrue(wallet.addBankCard(PHONE, "6228480402564890").blockingFirst().isSuccess());
        long card = wallet.getMyBankCardInfoList().blockingFirst().getObject().get(0).bankcardId;
        // A bank withdrawal is refused for a wrong password and for more than the balance. A valid
        // one returns a transfer that isTransferPaySuccess accepts, leaving 2000 − 100 = 1900.
        assertFalse(wallet.getWithdrawalInfo(PayController.CHANNEL_BANK, 100, card, "000000").blockingFirst().isSuccess());
        assertFalse(wallet.getWithdrawalInfo(PayController.CHANNEL_BANK, 2000.5f, card, PAY_PASS).blockingFirst().isSuccess());
        String transfer = wallet.getWithdrawalInfo(PayController.CHANNEL_BANK, 100, card, PAY_PASS).blockingFirst().getObject();
        assertTrue(pay.isTransferPaySuccess(transfer).blockingFirst().isSuccess());
        assertEquals(1900f, serverBalance(), 0);

        // The newest bill line is that withdrawal, and its detail shows the withdrawal type and
        // the amount of 100.
        long line = wallet.getPagedMyTransaction(1, 10).blockingFirst().getObject().get(0).transactionId;
        Transaction detail = wallet.getTransactionDetail(line).blockingFirst().getObject();
        assertEquals(Transaction.TYPE_WITHDRAWAL, detail.incomeExpendType);
        assertEquals(100f, detail.dealAmount, 0);
    }
}
