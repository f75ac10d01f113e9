/*
 * Opens the detail screen of one way bill awaiting hand-over, passing its number under the base
 * class's KEY_ORDER_NUMBER extra; unlike the other way bill screens it uses the delivery layout
 * and BaseDeliveryWayInfoDetailActivity.
 */
package com.telnovan.carrier.activity.way_bill;

import android.app.Activity;
import android.content.Intent;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseDeliveryWayInfoDetailActivity;

/**
 * 待交接运单详情; the base accepts only state 30.
 */
public class WaitingForDeliveryActivity extends BaseDeliveryWayInfoDetailActivity {

    public static void LAUNCH(Activity activity, String wayBillNumber) {
        Intent intent = new Intent(activity, WaitingForDeliveryActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, wayBillNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_way_bill_delivery;
    }
}
