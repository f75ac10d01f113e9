/*
 * Drives the carrier app's waybill screens under Robolectric and changes the seeded backend
 * partway through each test to check the lists, the detail screens, the car code hand-over and the
 * cancel call. The helpers build on each other. openWayBills gives the tab fragment, page reads
 * one list from its view pager, and row, section, text and rows read the rendered rows. waitRows
 * polls until a list matches and then idles the main looper. Each test logs in before it starts
 * the app. The static helpers are also imported by WayBillRulesTest.
 */
package com.telnovan.carrier.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.bean.WaybillCancelResult;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.controller.PayController;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.FragmentOrder;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My waybills (lists and detail screens), the car code hand-over and the cancel call,
 * from the app's start with the seeded carrier logged in. The seed gives it YD0005 (state 30),
 * YD0004 (20), YD0003 (40), YD0002 (100) and YD0001 (10), newest first.
 */
public class WayBillJobsTest extends AppTestCase {

    /** The carrier grabs these orders: each is a new waybill in state 20, the newest first. */
    static void grab(String... orders) {
        // Before any grab, the carrier's phone is marked as having passed the real-person check.
        backend.setRealPersonPassed(PHONE, true);
        for (String order : orders) {
            // Each order first gets a charge of 100, which is marked paid by the id read from the
            // returned JSON. Only after that is secKill asserted to succeed, so the order of these
            // steps matters.
            String charge = PayController.getInstance().getPayment(100f, "wx", order).blockingFirst().getObject();
            backend.markChargePaid(JsonParser.parseString(charge).getAsJsonObject().get("id").getAsString());
            assertTrue(OrderController.getInstance().secKill(order).blockingFirst().isSuccess());
        }
    }

    static BaseSuperFragment openWayBills(MainActivity main) {
        click(main, R.id.click_area_order);
        // The fragment is found by the tag equal to FragmentOrder's simple name, after the order
        // tab has been clicked.
        return (BaseSuperFragment) main.getSupportFragmentManager().findFragmentByTag(FragmentOrder.class.getSimpleName());
    }

    /** Page 0 all, 1 to be picked up, 2 waiting for delivery, 3 delivered, 4 exception. */
    static BaseListDataFragment<?> page(BaseSuperFragment tabs, int index) {
        // Reads a page through the pager's adapter, so a tab's list can be checked without
        // switching to that tab.
        return (BaseListDataFragment<?>) tabs.mViewPager.getAdapter().instantiateItem(tabs.mViewPager, index);
    }

    static View row(BaseListDataFragment<?> page, int position) {
        ListView list = page.mListView;
        // Passing no view to reuse makes the adapter build a fresh row view on every call.
        return list.getAdapter().getView(position, null, list);
    }

    /** The part of a row that shows: in the All list, the section of the waybill's state. */
    static View section(View row) {
        // Rows without a to_be_distributed view come from single-state tabs and are used whole.
        // All-list rows hold one child per state, and the first visible child is returned.
        if (row.findViewById(R.id.to_be_distributed) == null) {
            return row;
        }
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (((ViewGroup) row).getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((ViewGroup) row).getChildAt(i);
            }
        }
        // No visible child means the row shows nothing, which fails the test.
        throw new AssertionError("a blank row");
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Each row as "origin city>destination city". */
    static List<String> rows(BaseListDataFragment<?> page) {
        List<String> rows = new ArrayList<>();
        // getCount includes the footer, so it is subtracted. For example, 11 waybills plus a
        // footer give a count of 12, and rows 0 to 10 are read.
        for (int i = 0; i < page.mListView.getCount() - page.mListView.getFooterViewsCount(); i++) {
            View row = section(row(page, i));
            rows.add(text(row, R.id.start_region) + ">" + text(row, R.id.end_region));
        }
        return rows;
    }

    static String footer(BaseListDataFragment<?> page) {
        ListView list = page.mListView;
        // The footer is the list's last item, a TextView whose text tells whether more can load or
        // the list is empty.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    /** Waits until the list has loaded these rows, then lets the refresh frame's least loading time pass. */
    static void waitRows(BaseListDataFragment<?> page, String... rows) {
        // The comparison is list equality, so the test waits until both the order and the number
        // of rows match exactly.
        waitFor(() -> rows(page).equals(Arrays.asList(rows)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void waitRows(BaseListDataFragment<?> page, int count) {
        waitFor(() -> rows(page).size() == count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger pulls the frame down and lets go. */
    static void pull(View ptr) {
        // All events share one timestamp. The finger goes down at y 100, makes 16 moves in
        // 50-pixel steps from 150 to 900, and lifts at 900, an 800-pixel drag.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 900; y += 50) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
        // Runs the main-looper work queued by the release, which starts the refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the keyword and presses the keyboard's search key. */
    static void search(BaseSuperFragment tabs, String keyword) {
        EditText search = tabs.requireView().findViewById(R.id.search);
        search.setText(keyword);
        // Sending the search action to the field runs its editor-action handling, as a keyboard
        // press would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static void tap(BaseListDataFragment<?> page, int position) {
        // performItemClick returns true only when an item click listener is set, so a row that
        // opens nothing fails here. The position is also passed as the id.
        assertTrue(page.mListView.performItemClick(row(page, position), position, position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The detail screen a tap on the row opens, loaded. */
    static Activity open(BaseListDataFragment<?> page, int position) {
        tap(page, position);
        Activity detail = next(page.getActivity());
        // A visible root_view is taken as the sign that the detail has loaded.
        waitFor(() -> detail.findViewById(R.id.root_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The number the dialer was opened with. */
    static String dialed(Activity from) {
        // getNextStartedActivity takes the oldest started intent off the queue, so each dialed
        // call consumes one dial.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        return intent.getData().getSchemeSpecificPart();
    }

    /**
     * Walks the views depth-first in child order and collects the text of every TextView, buttons
     * included, in the order they appear.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static WayBillInfoDetail detail(String wayBillNumber) {
        // Blocks on the controller's first emission, to read values such as times that the backend
        // sets and the test cannot know beforehand.
        return WayBillController.getInstance().getWayBillInfoDetail(wayBillNumber).blockingFirst().getObject();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListsShowEachStatePageRefreshAndFollowTheSearch() {
        logIn();
        // Six grabs plus the five seeded waybills make 11, so the All list shows 10 rows with a
        // load-more footer, then 11 after the next page loads.
        grab("OD1001", "OD1002", "OD1003", "OD1004", "OD1005", "OD1006");
        BaseSuperFragment tabs = openWayBills((MainActivity) startApp());
        TabLayout titles = tabs.mTabLayout;
        assertEquals(5, titles.getTabCount());
        assertEquals("全部 待提车 待交车 已交车 异常", titles.getTabAt(0).getText() + " " + titles.getTabAt(1).getText() + " "
                + titles.getTabAt(2).getText() + " " + titles.getTabAt(3).getText() + " " + titles.getTabAt(4).getText());

        BaseListDataFragment<?> all = page(tabs, 0);
        waitRows(all, 10);
        assertEquals("加载更多", footer(all));
        // Selecting the tenth row reaches the list's end, and that loads the next page.
        all.mListView.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        waitRows(all, 11);
        assertEquals("南京市>宁波市", rows(all).get(10));
        assertEquals("没有更多了", footer(all));
        // Tab 1 holds the six grabbed waybills plus seeded YD0004, which is listed last.
        waitRows(page(tabs, 1), 7);
        assertEquals("郑州市>武汉市", rows(page(tabs, 1)).get(6));
        assertEquals("246801", text(row(page(tabs, 1), 6), R.id.lbl_car_code));
        // the pick-up date and time span, of a grabbed order's waybill and of a seeded one
        assertTrue(text(row(page(tabs, 1), 0), R.id.lbl_pick_up_date).matches("\\d{4}-\\d\\d-\\d\\d 10:00-12:00"));
        assertTrue(text(row(page(tabs, 1), 6), R.id.lbl_pick_up_date).matches("\\d{4}-\\d\\d-\\d\\d 13:00-17:00"));
        waitRows(page(tabs, 2), "长沙市>广州市");
        waitRows(page(tabs, 3), "重庆市>成都市");
        waitRows(page(tabs, 4), "天津市>济南市");

        // the car is picked up: a pull refreshes the list shown, a tab refreshes when it is chosen
        backend.setWayBillState("YD0004", 30);
        all.mListView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is back at the top before the pull. Index 7 is YD0004, after the six grabbed
        // waybills and YD0005, and its section turns to waiting for delivery.
        pull(all.mPtr);
        waitFor(() -> section(row(all, 7)).getId() == R.id.waiting_for_delivery);
        titles.getTabAt(1).view.performClick();
        waitRows(page(tabs, 1), 6);
        titles.getTabAt(2).view.performClick();
        // The waiting list now holds YD0005's route first and YD0004's second.
        waitRows(page(tabs, 2), "长沙市>广州市", "郑州市>武汉市");

        // The keyword is padded with spaces, yet the results show it still matching the
        // destination city.
        search(tabs, " 武汉 ");
        waitRows(all, "深圳市>武汉市", "郑州市>武汉市");
        waitRows(page(tabs, 1), "深圳市>武汉市");
        waitRows(page(tabs, 2), "郑州市>武汉市");
        // Neither the delivered tab nor the exception tab has a match, so both show only the empty
        // footer.
        waitFor(() -> footer(page(tabs, 3)).equals("暂无数据") && footer(page(tabs, 4)).equals("暂无数据"));
    }

    @Test
    public void aWaybillInTransitShowsItsDetailHistoryAndContacts() {
        logIn();
        // a new step in its transit history
        backend.setWayBillState("YD0005", 30);
        BaseSuperFragment tabs = openWayBills((MainActivity) startApp());
        BaseListDataFragment<?> all = page(tabs, 0);
        waitRows(all, 5);
        // Row 0 is YD0005, the newest waybill, now in state 30.
        Activity screen = open(all, 0);
        assertEquals(WaitingForDeliveryActivity.class, screen.getClass());
        // The detail is read straight from the backend to build the expected times shown on the
        // screen.
        WayBillInfoDetail detail = detail("YD0005");
        assertEquals("订单号:  OD0905", text(screen, R.id.lbl_order_detail));
        assertEquals(Arrays.asList("蒋先生", "湖南省 长沙市", "岳麓区麓山南路2号", "沈女士", "广东省 广州市", "越秀区中山五路3号"),
                Arrays.asList(text(screen, R.id.lbl_sender_name), text(screen, R.id.lbl_sender_city),
                        text(screen, R.id.lbl_sender_address), text(screen, R.id.lbl_receiver_name),
                        text(screen, R.id.lbl_receiver_city), text(screen, R.id.lbl_receiver_address)));
        assertEquals("轿车1台 ", text(screen, R.id.lbl_vehicle_title));
        assertEquals(Arrays.asList("本田雅阁", "LHGCV1658J8000010"), texts(screen.findViewById(R.id.layout_vehicle_information_detail)));
        assertEquals(Arrays.asList("平台负责提车", "下单时间: " + detail.placeTime, "期望提车时间: " + detail.pickupDate,
                "预计交车时间: " + detail.deliverDate), texts(screen.findViewById(R.id.layout_transit_info_detail)));
        assertEquals("2800.0", text(screen, R.id.lbl_price_info_deal_price));
        assertEquals("无", text(screen, R.id.lbl_remark_information));

        // the history, newest first; a step in transit lists where the car was reported
        ViewGroup history = screen.findViewById(R.id.layout_transit_information);
        assertEquals(3, history.getChildCount());
        // The step's stateTime is split at the space into date and time, which the history row
        // shows as two texts.
        String[] stepTime = detail.bTransportInfoVos.get(1).stateTime.split(" ");
        assertEquals(Arrays.asList(stepTime[0], stepTime[1], "运输中", "[湖南省长沙市] " + detail.bTransportInfoVos.get(1).logistics.get(0).reportTime
                + "\n[广东省韶关市] " + detail.bTransportInfoVos.get(1).logistics.get(1).reportTime + "\n"), texts(history.getChildAt(1)));
        assertEquals("承运商已接单", text(history.getChildAt(2), R.id.desc));
        // The first tap on this toggle drops the history to two rows and changes the label. The
        // second tap restores all three rows.
        click(screen, R.id.view_background_gather_detail_transit_information);
        assertEquals(2, history.getChildCount());
        assertEquals("展开详情", text(screen, R.id.view_lbl_gather_detail_transit_information));
        click(screen, R.id.view_background_gather_detail_transit_information);
        assertEquals(3, history.getChildCount());
        // This toggle hides both the address section and the vehicle section together, and a
        // second tap shows them again.
        click(screen, R.id.view_background_gather_detail);
        assertFalse(shown(screen, R.id.layout_address_information) || shown(screen, R.id.layout_vehicle_information));
        click(screen, R.id.view_background_gather_detail);
        assertTrue(shown(screen, R.id.layout_address_information) && shown(screen, R.id.layout_vehicle_information));

        // The sender's phone icon dials the sender, and tapping the receiver's address dials the
        // receiver. The first child of the transit info row dials 13900000000, the same number the
        // cancel call returns as the staff phone.
        click(screen, R.id.view_img_sender_phone);
        assertEquals("13600000001", dialed(screen));
        click(screen, R.id.lbl_receiver_address);
        assertEquals("13600000002", dialed(screen));
        ((ViewGroup) screen.findViewById(R.id.layout_transit_info_detail)).getChildAt(0).performClick();
        assertEquals("13900000000", dialed(screen));

        // handed over elsewhere: a pull finds it no longer waiting, and the screen closes
        backend.setWayBillState("YD0005", 40);
        // Lets the refresh frame's least loading time pass, so the pull that follows is handled as
        // a new refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(screen.findViewById(R.id.ptr));
        waitFor(screen::isFinishing);
        assertEquals("订单状态已更改!请刷新订单列表", lastToast());
    }

    @Test
    public void theCarCodeFindsTheWaybillAndHandsItOver() {
        logIn();
        MainActivity main = (MainActivity) startApp();
        BaseSuperFragment tabs = openWayBills(main);
        // Both lists are loaded before the hand-over, so the test can then see them load again.
        waitRows(page(tabs, 2), "长沙市>广州市");
        waitRows(page(tabs, 3), "重庆市>成都市");
        click(main, R.id.click_area_home);
        click(main, R.id.button_view_three);
        Activity carCode = next(main);
        // 135790 is the car code of YD0005, which waits for delivery in state 30.
        type(carCode, R.id.edit_car_code, "135790");
        click(carCode, R.id.btn_search);
        waitFor(() -> shown(carCode, R.id.btn_delivery));
        assertEquals("运单号:  YD0005", AppTestCase.text(carCode, R.id.lbl_way_bill_number));
        click(carCode, R.id.btn_delivery);
        waitFor(carCode::isFinishing);
        assertEquals("交接成功", lastToast());
        WayBillInfoDetail detail = detail("YD0005");
        assertEquals(40, detail.state);
        // The hand-over also fills in the actual delivery time.
        assertFalse(detail.actualDeliverTime.isEmpty());

        // DeliveredFinishedEvent: the lists it names load again
        waitFor(() -> footer(page(tabs, 2)).equals("暂无数据"));
        waitRows(page(tabs, 3), "长沙市>广州市", "重庆市>成都市");
    }

    @Test
    public void aCancelledWaybillLeavesTheListsAndGivesThePlatformStaffsPhone() {
        logIn();
        MainActivity main = (MainActivity) startApp();
        BaseSuperFragment tabs = openWayBills(main);
        waitRows(page(tabs, 0), 5);
        waitRows(page(tabs, 1), "郑州市>武汉市");
        // The cancel goes through the controller directly, not the screen, and its result carries
        // the staff phone.
        ControllerMessage<WaybillCancelResult> cancelled = WayBillController.getInstance().cancel("YD0004").blockingFirst();
        assertTrue(cancelled.isSuccess());
        assertEquals("13900000000", cancelled.getObject().ossUserPhone);
        // The search with 80 returns YD0004 first, now carrying a cancel time.
        WayBillInfo info = WayBillController.getInstance().searchWayBill(1, 10, 80, null).blockingFirst().getObject().get(0);
        assertEquals("YD0004", info.wayBillNumber);
        assertFalse(info.orderCancelTime.isEmpty());

        pull(page(tabs, 0).mPtr);
        // After the pull, the All list keeps the other four seeded waybills, newest first.
        waitRows(page(tabs, 0), "长沙市>广州市", "重庆市>成都市", "天津市>济南市", "南京市>宁波市");
        tabs.mTabLayout.getTabAt(1).view.performClick();
        waitFor(() -> footer(page(tabs, 1)).equals("暂无数据"));
        // A second cancel of the same waybill is refused with a message.
        assertEquals("该运单当前不能取消", WayBillController.getInstance().cancel("YD0004").blockingFirst().getMessage());
    }
}
