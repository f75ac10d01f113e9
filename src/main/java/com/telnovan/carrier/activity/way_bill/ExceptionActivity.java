/*
 * Opens the detail screen of one exception way bill, passing its number under the base class's
 * KEY_ORDER_NUMBER extra and using the shared way bill detail layout; BaseWayInfoDetailActivity
 * supplies the rest.
 */
package com.telnovan.carrier.activity.way_bill;

import android.app.Activity;
import android.content.Intent;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseWayInfoDetailActivity;

/**
 * 异常运单详情 (state 100).
 */
public class ExceptionActivity extends BaseWayInfoDetailActivity {

    public static void LAUNCH(Activity activity, String wayBillNumber) {
        Intent intent = new Intent(activity, ExceptionActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, wayBillNumber);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_way_bill_detail;
    }
}
