/*
 * Connects PaymentSuccessActivity to its layout. The constructor finds the description TextView
 * and the view-order button in the given root view, stores the text view on the activity and
 * routes button clicks to viewOrder. unbind undoes both steps and may run only once.
 */
package com.telnovan.carrier.activity.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  private View viewOrderButton;

  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here, at bind time, instead of at first use.
    target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.payment_success_desc, "field 'mTVDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_order, "method 'viewOrder'");
    viewOrderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrder();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVDesc = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    viewOrderButton.setOnClickListener(null);
    viewOrderButton = null;
  }
}
