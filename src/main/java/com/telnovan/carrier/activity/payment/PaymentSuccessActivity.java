/*
 * Shows a confirmation that the deposit for one order has been paid. LAUNCH puts the order number
 * in the intent, and init takes it from there on a first start. When a saved state exists, the
 * value comes from getValueFromSavedInstance instead, and putValueToSaveInstance stores it under
 * the same key. The order number is written into the description, and the single button closes the
 * screen.
 */
package com.telnovan.carrier.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;

public class PaymentSuccessActivity extends BaseActivity {

    /**
     * One key serves both the launch intent extra and the saved-state bundle, so both paths fill
     * mOrderNumber the same way.
     */
    private static final String KEY_ORDER_NUMBER = "order_number";

    private String mOrderNumber = "";

    @BindView(R.id.payment_success_desc)
    TextView mTVDesc;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // With a saved state present, the intent is skipped and mOrderNumber is left to the value
        // restored by getValueFromSavedInstance.
        if (savedInstanceState == null) {
            mOrderNumber = getIntent().getStringExtra(KEY_ORDER_NUMBER);
        }
        // The order number is placed inside the fixed sentence, so "A123" appears between its two
        // halves.
        mTVDesc.setText("已完成订单" + mOrderNumber + "的保证金支付");
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.payment_suc);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_payment_success;
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mOrderNumber = savedInstanceState.getString(KEY_ORDER_NUMBER);
    }

    @Override
    protected void putValueToSaveInstance(Bundle savedInstanceState) {
        super.putValueToSaveInstance(savedInstanceState);
        savedInstanceState.putString(KEY_ORDER_NUMBER, mOrderNumber);
    }

    @OnClick(R.id.view_order)
    public void viewOrder() {
        // The view-order button only finishes this activity and returns to the screen that
        // launched it.
        finish();
    }

    /**
     * Static entry point: starts this screen from the given activity with the order number as an
     * extra.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, PaymentSuccessActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
