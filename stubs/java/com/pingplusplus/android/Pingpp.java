// Stand-in for the Ping++ payment SDK entry (com.pingplusplus.android.Pingpp), which no registry serves.
// No payment can be made here: createPayment answers "fail" (unpaid) through PingppResultActivity, which
// the caller gets in onActivityResult with REQUEST_CODE_PAYMENT. Only a test's own call of
// setNextResultForTest changes the next answer. As the SDK's payment screen, it gets the charge in
// its intent ("charge").
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 5001;

    private static String sNextResult;

    /** Test hook: the next createPayment answers this "pay_result" (e.g. "success") instead of "fail". */
    public static void setNextResultForTest(String payResult) {
        sNextResult = payResult;
    }

    public static void createPayment(Activity activity, String charge) {
        String result = sNextResult != null ? sNextResult : "fail";
        sNextResult = null;
        Intent intent = new Intent(activity, PingppResultActivity.class).putExtra("pay_result", result)
                .putExtra("charge", charge);
        if (!"success".equals(result)) {
            intent.putExtra("error_msg", "此处无法支付,未付款");
        }
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
