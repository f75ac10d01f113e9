/*
 * Wires BalanceActivity to its layout: it stores the balance text view in mTVBalance and attaches
 * debouncing click listeners that call withdrawal and recharge. unbind reverses every step and may
 * run only once per binding.
 */
package com.telnovan.carrier.activity.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View viewCashWithdrawal;

  private View viewRecharge;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the layout lacks the view.
    target.mTVBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mTVBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cash_withdrawal, "method 'withdrawal'");
    viewCashWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawal();
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge, "method 'recharge'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVBalance = null;

    // Removing the listeners drops their references to the activity.
    viewCashWithdrawal.setOnClickListener(null);
    viewCashWithdrawal = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
