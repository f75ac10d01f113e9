/*
 * Checks the rules behind the waybill jobs using only the seeded waybills, with the helpers
 * imported from WayBillJobsTest. It covers which detail screen each state opens from each list,
 * how the keyword matches waybill numbers, order numbers and places, and that a car code hands
 * over only a waybill waiting for delivery.
 */
package com.telnovan.carrier.waybill;

import android.app.Activity;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.way_bill.DeliveredActivity;
import com.telnovan.carrier.activity.way_bill.ExceptionActivity;
import com.telnovan.carrier.activity.way_bill.ToBeDistributedActivity;
import com.telnovan.carrier.activity.way_bill.ToBePickedUpActivity;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.telnovan.carrier.waybill.WayBillJobsTest.detail;
import static com.telnovan.carrier.waybill.WayBillJobsTest.footer;
import static com.telnovan.carrier.waybill.WayBillJobsTest.open;
import static com.telnovan.carrier.waybill.WayBillJobsTest.openWayBills;
import static com.telnovan.carrier.waybill.WayBillJobsTest.page;
import static com.telnovan.carrier.waybill.WayBillJobsTest.search;
import static com.telnovan.carrier.waybill.WayBillJobsTest.shown;
import static com.telnovan.carrier.waybill.WayBillJobsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The rules the waybill jobs rest on, with the seeded carrier's five waybills.
 */
public class WayBillRulesTest extends AppTestCase {

    @Test
    public void eachStateOpensItsOwnScreenFromEveryList() {
        logIn();
        BaseSuperFragment tabs = openWayBills((MainActivity) startApp());
        waitRows(page(tabs, 0), 5);
        // The All list runs YD0005 to YD0001, in states 30, 20, 40, 100 and 10, so each row maps
        // to its own screen and its order number OD0905 to OD0901.
        List<Class<?>> screens = Arrays.asList(WaitingForDeliveryActivity.class, ToBePickedUpActivity.class,
                DeliveredActivity.class, ExceptionActivity.class, ToBeDistributedActivity.class);
        List<String> orders = Arrays.asList("OD0905", "OD0904", "OD0903", "OD0902", "OD0901");
        for (int i = 0; i < 5; i++) {
            Activity screen = open(page(tabs, 0), i);
            assertEquals(screens.get(i), screen.getClass());
            assertEquals("订单号:  " + orders.get(i), text(screen, R.id.lbl_order_detail));
        }
        // the tabs of one state: to be picked up, waiting for delivery, delivered, exception
        List<Class<?>> tabScreens = Arrays.asList(ToBePickedUpActivity.class, WaitingForDeliveryActivity.class,
                DeliveredActivity.class, ExceptionActivity.class);
        for (int i = 1; i <= 4; i++) {
            // Each state tab holds exactly one seeded waybill.
            waitRows(page(tabs, i), 1);
            assertEquals(tabScreens.get(i - 1), open(page(tabs, i), 0).getClass());
        }
    }

    @Test
    public void theKeywordMatchesNumbersAndPlacesInEveryListAndABlankOneShowsAll() {
        logIn();
        BaseSuperFragment tabs = openWayBills((MainActivity) startApp());
        waitRows(page(tabs, 0), 5);
        // A waybill number matches only its own waybill, in the All list and its state's tab,
        // while the other tabs go empty.
        search(tabs, "YD0003");
        waitRows(page(tabs, 0), "重庆市>成都市");
        waitRows(page(tabs, 3), "重庆市>成都市");
        waitFor(() -> footer(page(tabs, 1)).equals("暂无数据") && footer(page(tabs, 4)).equals("暂无数据"));
        // An order number finds its waybill as well, here in the exception tab.
        search(tabs, "OD0902");
        waitRows(page(tabs, 4), "天津市>济南市");
        search(tabs, "江苏");
        waitRows(page(tabs, 0), "南京市>宁波市");
        // A keyword of only a space brings back all five waybills.
        search(tabs, " ");
        waitRows(page(tabs, 0), 5);
        waitRows(page(tabs, 3), "重庆市>成都市");
    }

    @Test
    public void onlyTheCodeOfAWaybillWaitingForDeliveryHandsItOver() {
        logIn();
        MainActivity main = (MainActivity) startApp();
        click(main, R.id.button_view_three);
        Activity carCode = next(main);
        // The empty code is rejected at once with a toast, with no waiting.
        click(carCode, R.id.btn_search);
        assertEquals("请输入提车码", lastToast());
        type(carCode, R.id.edit_car_code, "000000");
        click(carCode, R.id.btn_search);
        // An unknown code shows a toast and no hand-over button.
        waitFor(() -> "提车码无效".equals(lastToast()));
        assertFalse(shown(carCode, R.id.btn_delivery));

        // YD0004's car is not picked up yet
        type(carCode, R.id.edit_car_code, "246801");
        // YD0004's code finds the waybill, but it is still in state 20. The hand-over is refused,
        // the screen stays open and the state stays unchanged.
        click(carCode, R.id.btn_search);
        waitFor(() -> shown(carCode, R.id.btn_delivery));
        assertEquals("运单号:  YD0004", text(carCode, R.id.lbl_way_bill_number));
        click(carCode, R.id.btn_delivery);
        waitFor(() -> "该运单当前不能交车".equals(lastToast()));
        assertFalse(carCode.isFinishing());
        assertEquals(20, detail("YD0004").state);
    }
}
