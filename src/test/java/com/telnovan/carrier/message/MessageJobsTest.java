/*
 * Drives the carrier app's message screens under Robolectric, from the front page's message icon
 * down to the screens that a message opens. Static helpers first create order messages through the
 * controllers (grabs, outbids, waybill cancellations). The tests then start the app, open the
 * message list and build rows straight from the adapters of its two ListViews: R.id.list holds
 * order messages and R.id.list_sys holds system messages. Read state is checked twice, once on
 * screen through the title colour and once through MessageController, so that both the view and
 * the stored flag are covered. Most UI helpers idle the main Looper after they act, and waitFor
 * polls until asynchronous loads land.
 */
package com.telnovan.carrier.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonParser;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.message.MessageListActivity;
import com.telnovan.carrier.activity.order.RecommendSubscribeOrderDetailActivity;
import com.telnovan.carrier.activity.way_bill.ToBePickedUpActivity;
import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.FragmentFrontPage;
import com.telnovan.carrier.view.dialog.MessageAllRead;
import com.telnovan.carrier.view.dialog.MessageOrderDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages from the front page's icon, with the seeded carrier logged in. The stand-in's system
 * messages come from its seed; its order messages from what the carrier does to orders and waybills.
 */
public class MessageJobsTest extends AppTestCase {

    /** The carrier pays the order's deposit by a channel charge that the test marks paid. */
    static void payDeposit(String phone, String orderNumber) {
        // The real-person check is passed before the charge is requested. The charge for 100 on
        // the "wx" channel comes back as JSON text, and the "id" of that charge is then marked
        // paid on the backend.
        backend.setRealPersonPassed(phone, true);
        // blockingFirst waits for the first emission, so the charge JSON is in hand before its id
        // is parsed on the next line.
        String charge = PayController.getInstance().getPayment(100f, "wx", orderNumber).blockingFirst().getObject();
        backend.markChargePaid(JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString());
    }

    /** A grab: an order message "秒单成功" with the new waybill (state 20). */
    static void grab(String orderNumber) {
        // The deposit is paid before secKill. The assert stops the test at this point if the grab
        // is refused.
        payDeposit(PHONE, orderNumber);
        assertTrue(OrderController.getInstance().secKill(orderNumber).blockingFirst().isSuccess());
    }

    /** The carrier bids and a second carrier bids lower: an order message "出价被超越" with no waybill. */
    static void outbid(String orderNumber) {
        payDeposit(PHONE, orderNumber);
        // The carrier offers 3000 here and the rival below offers 2900. The lower offer is what
        // produces the outbid message.
        assertTrue(OrderController.getInstance().biddingOffer(orderNumber, 3000f).blockingFirst().isSuccess());
        String rival = "13900000002";
        // The rival logs in with the SMS code that the backend last recorded for it under "login".
        // This moves the session to the rival.
        LoginController.getInstance().sendPhoneVerifyCode(rival).blockingFirst();
        LoginController.getInstance().phoneLogin(rival, backend.lastSmsCode(rival, "login")).blockingFirst();
        payDeposit(rival, orderNumber);
        assertTrue(OrderController.getInstance().biddingOffer(orderNumber, 2900f).blockingFirst().isSuccess());
        // Logs the seeded carrier back in, so later calls and screens act as PHONE again.
        logIn();
    }

    /** Eleven order messages: six grabs ("由您承运"), then five cancelled waybills ("运单已取消"). */
    static void elevenOrderMessages() {
        // "OD100" + i gives OD1001 to OD1006, so the grabs produce six order messages.
        for (int i = 1; i <= 6; i++) {
            grab("OD100" + i);
        }
        // Whatever getTopOneWayBill returns after the grabs is cancelled along with four seeded
        // numbers. That gives five cancellation messages, and 6 + 5 = 11 is one more than a page
        // of ten.
        String grabbed = WayBillController.getInstance().getTopOneWayBill().blockingFirst().getObject().wayBillNumber;
        for (String wayBill : new String[]{"YD0001", "YD0002", "YD0004", "YD0005", grabbed}) {
            assertTrue(WayBillController.getInstance().cancel(wayBill).blockingFirst().isSuccess());
        }
    }

    /**
     * Type 1 is read as order messages and type 2 as system messages throughout these tests. Page
     * 1 of size 20 with no keyword returns all eleven messages in one call.
     */
    static List<MessageInfo> messages(int type) {
        return MessageController.getInstance().getPagedMessageList(type, null, 1, 20).blockingFirst().getObject();
    }

    static Activity openMessages(Activity main) {
        // next(main) returns the screen that the click on the message icon started.
        click(main, R.id.message);
        return next(main);
    }

    /** Waits for the list's data rows, then lets the pull-to-refresh frame's least loading time pass. */
    static void waitRows(Activity screen, int list, int rows) {
        ListView view = screen.findViewById(list);
        // Footer views are subtracted so that the paging footer is not counted as a data row.
        waitFor(() -> view.getAdapter().getCount() - view.getFooterViewsCount() == rows);
        // Advances the Looper one second so the next step doesn't hit a frame that is still in its
        // loading state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void search(Activity screen, String keyword) {
        EditText search = screen.findViewById(R.id.search);
        search.setText(keyword);
        // The search runs on the keyboard's search action, and one action is expected to filter
        // both lists.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Scrolls to the list's end, where the next page loads. */
    static void scrollToEnd(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        // The last data row is count minus footers minus one. With 10 rows and one footer that is
        // 11 − 1 − 1 = 9.
        view.setSelection(view.getAdapter().getCount() - view.getFooterViewsCount() - 1);
        // Idling runs the scroll callbacks that request the next page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String footer(Activity screen, int list) {
        ListView view = screen.findViewById(list);
        // The footer is the adapter's last item and is read as a TextView.
        return ((TextView) view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view)).getText().toString();
    }

    static View row(Activity screen, int list, int position) {
        ListView view = screen.findViewById(list);
        // Passing a null convertView builds a fresh row, so the row reflects the adapter's current
        // data.
        return view.getAdapter().getView(position, null, view);
    }

    static boolean shownUnread(Activity screen, int list, int position) {
        // #333333 means read and colorPrimary means unread. Any other colour fails here instead of
        // yielding a wrong boolean.
        int color = ((TextView) row(screen, list, position).findViewById(R.id.title)).getCurrentTextColor();
        assertTrue(color == Color.parseColor("#333333") || color == screen.getColor(R.color.colorPrimary));
        return color != Color.parseColor("#333333");
    }

    static void tap(Activity screen, int list, int position) {
        ListView view = screen.findViewById(list);
        // The position is passed both as the position and as the row id.
        assertTrue(view.performItemClick(row(screen, list, position), position, position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that `from` starts, without building it. */
    static Intent started(Activity from) {
        // The one-element array lets the lambda keep the intent it finds. getNextStartedActivity
        // removes that intent from the queue, so it cannot be fetched a second time.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The order dialog's "view order" button. */
    static void viewOrder(Dialog dialog) {
        // Reaches the dialog's button through its private field mBtnViewOrder, so renaming that
        // field breaks this helper.
        assertTrue(((Button) ReflectionHelpers.getField(dialog, "mBtnViewOrder")).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View dot(Activity main) {
        // The front page is looked up by the tag of its simple class name. mMessageBadge is the
        // unread dot.
        FragmentFrontPage front = (FragmentFrontPage) ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentByTag(FragmentFrontPage.class.getSimpleName());
        return ReflectionHelpers.getField(front, "mMessageBadge");
    }

    @Test
    public void bothTabsArePagedAndTheSearchFiltersBoth() {
        // The eleven messages exist before the app starts, so the first load already holds them.
        logIn();
        elevenOrderMessages();
        Activity list = openMessages(startApp());
        assertTrue(list instanceof MessageListActivity);
        // No dialog opens on entry, unlike the notifications-off case further down.
        assertNull(ShadowDialog.getLatestDialog());
        // The order list shows the first page (10 of 11), and the system list shows its two
        // messages with nothing more to load.
        waitRows(list, R.id.list, 10);
        waitRows(list, R.id.list_sys, 2);
        assertEquals("加载更多", footer(list, R.id.list));
        assertEquals("没有更多了", footer(list, R.id.list_sys));
        // Reaching the end loads page two, giving 10 + 1 = 11 rows, and the footer switches to its
        // no-more text.
        scrollToEnd(list, R.id.list);
        waitRows(list, R.id.list, 11);
        assertEquals("没有更多了", footer(list, R.id.list));

        // Switching tabs hides one pull-to-refresh frame and shows the other.
        click(list, R.id.view_system_info);
        assertEquals(View.GONE, list.findViewById(R.id.ptr).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ptr_sys).getVisibility());
        assertEquals("欢迎使用承运商端", text(row(list, R.id.list_sys, 1), R.id.title));

        // The keyword leaves the six grab messages and one system message. The matching system
        // title moves from row 1 to row 0.
        search(list, "订单");
        waitRows(list, R.id.list, 6);
        waitRows(list, R.id.list_sys, 1);
        assertEquals("欢迎使用承运商端", text(row(list, R.id.list_sys, 0), R.id.title));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderMessageIsReadAndOpensItsWaybillOrItsOrder() {
        logIn();
        // The grab comes before the outbid, so the outbid sits at row 0 and the grab at row 1,
        // newest first.
        grab("OD1002");
        outbid("OD1001");
        Activity list = openMessages(startApp());
        waitRows(list, R.id.list, 2);
        assertTrue(shownUnread(list, R.id.list, 1));

        // The tap greys the title at once and opens MessageOrderDialog.
        tap(list, R.id.list, 1);
        assertFalse(shownUnread(list, R.id.list, 1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageOrderDialog && dialog.isShowing());
        // The controller's list is in the same order as the screen, so index 1 gives the grab's
        // waybill.
        String wayBill = messages(1).get(1).wayBillNumber;
        viewOrder(dialog);
        Intent intent = started(list);
        assertEquals(ToBePickedUpActivity.class.getName(), intent.getComponent().getClassName());
        // The waybill number travels under the "order_number" extra.
        assertEquals(wayBill, intent.getStringExtra("order_number"));

        // The outbid message has no waybill, so "view order" opens the order detail with OD1001.
        tap(list, R.id.list, 0);
        viewOrder(ShadowDialog.getLatestDialog());
        intent = started(list);
        assertEquals(RecommendSubscribeOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("OD1001", intent.getStringExtra("order_number"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The stored read flags are set asynchronously, so they are polled for.
        waitFor(() -> messages(1).get(0).isRead && messages(1).get(1).isRead);
    }

    @Test
    public void aSystemMessageIsReadAndOpensItsPage() {
        logIn();
        Activity list = openMessages(startApp());
        // The rows are waited for before the system tab is shown.
        waitRows(list, R.id.list_sys, 2);
        click(list, R.id.view_system_info);
        // A system message opens WebActivity directly, without a dialog.
        tap(list, R.id.list_sys, 0);
        assertFalse(shownUnread(list, R.id.list_sys, 0));
        assertTrue(shownUnread(list, R.id.list_sys, 1));
        MessageInfo first = messages(2).get(0);
        Intent intent = started(list);
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Both extras are compared as strings because Bundle does not override equals.
        assertEquals(WebActivity.GET_LAUNCH_INTENT(list, "系统消息", backend.url() + "message.html?id=" + first.id).getExtras().toString(),
                intent.getExtras().toString());
        waitFor(() -> messages(2).get(0).isRead);
    }

    @Test
    public void allReadMarksTheShownTabAndTheDotGoesWhenNothingIsUnread() {
        logIn();
        grab("OD1002");
        Activity main = startApp();
        // The grab's unread order message makes the front page's dot visible.
        waitFor(() -> dot(main).getVisibility() == View.VISIBLE);
        Activity list = openMessages(main);
        waitRows(list, R.id.list, 1);
        waitRows(list, R.id.list_sys, 2);
        // All-read acts on the shown tab only, here the order tab. The system messages stay unread
        // on screen and in storage.
        click(list, R.id.all_read);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageAllRead);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shownUnread(list, R.id.list, 0));
        assertTrue(shownUnread(list, R.id.list_sys, 0));
        assertTrue(messages(1).get(0).isRead);
        assertFalse(messages(2).get(0).isRead);

        // The second all-read, on the system tab, clears the system messages as well.
        click(list, R.id.view_system_info);
        click(list, R.id.all_read);
        waitFor(() -> !shownUnread(list, R.id.list_sys, 0) && !shownUnread(list, R.id.list_sys, 1));
        // A fresh start reloads the front page. With nothing unread, its dot is hidden.
        Activity again = startApp();
        waitFor(() -> dot(again).getVisibility() == View.GONE);
    }

    @Test
    public void withNotificationsOffTheScreenOffersTheirSettings() {
        logIn();
        Activity main = startApp();
        // Notifications are switched off after the main screen starts but before the list opens,
        // so the list's check sees them off.
        shadowOf(main.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Activity list = openMessages(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button leads to the app's notification settings for this package.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = started(list);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** Nothing opens the older list; it is started here as Android would start it. */
    @Test
    public void theOlderListPagesAndSearchesTheOrderMessages() {
        logIn();
        elevenOrderMessages();
        // The older list in the activity package is built through Robolectric's
        // create-start-resume setup.
        Activity list = Robolectric.buildActivity(com.telnovan.carrier.activity.MessageListActivity.class).setup().get();
        waitRows(list, R.id.list, 10);
        // It pages 10 then 11 like the newer list, and the same keyword leaves six rows.
        scrollToEnd(list, R.id.list);
        waitRows(list, R.id.list, 11);
        assertEquals("没有更多了", footer(list, R.id.list));
        search(list, "订单");
        waitRows(list, R.id.list, 6);
    }
}
