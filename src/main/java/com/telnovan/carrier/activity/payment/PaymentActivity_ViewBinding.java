/*
 * Looks up each view by id under the given root, stores it into the activity's package-visible
 * fields and routes its clicks to the activity's methods through debouncing listeners. The three
 * click views are also kept here so unbind can detach their listeners. After unbind, target is
 * null and a second call throws.
 */
package com.telnovan.carrier.activity.payment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the order number, amount and channel views and the pay clicks of PaymentActivity, and
 * clears them in unbind.
 */
public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View payByBalanceView;

  private View payByChannelView;

  private View confirmView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // The quoted names appear in the error the lookup reports when an id is missing or has another
    // view type.
    target.mTVOrderNumber = Utils.findRequiredViewAsType(source, R.id.payment_order_number, "field 'mTVOrderNumber'", TextView.class);
    target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'mTVAmount'", TextView.class);
    // One view serves as both the mRBBalance field and the payByBalance click source, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.pay_by_balance, "field 'mRBBalance' and method 'payByBalance'");
    target.mRBBalance = Utils.castView(view, R.id.pay_by_balance, "field 'mRBBalance'", RadioButton.class);
    payByBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payByBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_by_channel, "field 'mRBChannel' and method 'choosePayChannel'");
    target.mRBChannel = Utils.castView(view, R.id.pay_by_channel, "field 'mRBChannel'", RadioButton.class);
    payByChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayChannel();
      }
    });
    // confirm has a click but no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVOrderNumber = null;
    target.mTVAmount = null;
    target.mRBBalance = null;
    target.mRBChannel = null;

    // Listeners are removed as well as the fields cleared, so no click reaches the activity after
    // unbinding.
    payByBalanceView.setOnClickListener(null);
    payByBalanceView = null;
    payByChannelView.setOnClickListener(null);
    payByChannelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
