/*
 * Maps a waybill state code to the screen that handles waybills in that state and launches it with
 * the waybill number.
 */
package com.telnovan.carrier.utils;

import android.app.Activity;

import com.telnovan.carrier.activity.way_bill.DeliveredActivity;
import com.telnovan.carrier.activity.way_bill.ExceptionActivity;
import com.telnovan.carrier.activity.way_bill.ToBeDistributedActivity;
import com.telnovan.carrier.activity.way_bill.ToBePickedUpActivity;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.controller.WayBillController;

/**
 * Opens the waybill screen that fits the waybill's state.
 */
public class OrderUtils {

    /**
     * 10 to be distributed, 20 to be picked up, 30 waiting for delivery, 40 delivered, 100
     * exception; any other state opens nothing.
     */
    public static void GO_TO_ORDER_DETAIL(Activity activity, int state, String wayBillNumber) {
        // The case labels compile only because the WayBillController states are int constants. For
        // example, state 30 matches STATE_WAITING_FOR_DELIVERY and opens
        // WaitingForDeliveryActivity. There is no default branch, so an unlisted code returns
        // without starting anything.
        switch (state) {
            case WayBillController.STATE_TO_BE_DISTRIBUTED:
                ToBeDistributedActivity.LAUNCH(activity, wayBillNumber);
                // Each break stops the fall-through; without it, state 10 would also launch the
                // to-be-picked-up screen and every screen after it.
                break;
            case WayBillController.STATE_TO_BE_PICKED_UP:
                ToBePickedUpActivity.LAUNCH(activity, wayBillNumber);
                break;
            case WayBillController.STATE_WAITING_FOR_DELIVERY:
                WaitingForDeliveryActivity.LAUNCH(activity, wayBillNumber);
                break;
            case WayBillController.STATE_DELIVERED:
                DeliveredActivity.LAUNCH(activity, wayBillNumber);
                break;
            case WayBillController.STATE_EXCEPTION:
                ExceptionActivity.LAUNCH(activity, wayBillNumber);
                break;
        }
    }
}
