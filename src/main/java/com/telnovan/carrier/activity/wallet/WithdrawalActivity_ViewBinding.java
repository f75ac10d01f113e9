/*
 * Binds the withdrawal screen's views to WithdrawalActivity. Five views are looked up and stored
 * on the activity. The channel row, the balance_desc_all view and the confirm button get listeners
 * that call chooseWithdrawalChannel, balanceAll and confirm. unbind may run only once and clears
 * those fields and listeners.
 */
package com.telnovan.carrier.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  private View viewBackgroundOne;

  private View viewBalanceDescAll;

  private View viewConfirm;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Searches from the window's decor view, so the activity's layout must be in place before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here at bind time, rather than as a later null or
    // cast error.
    target.mTVPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mTVPayChannel'", TextView.class);
    target.mTVPayChannelDesc = Utils.findRequiredViewAsType(source, R.id.pay_channel_desc, "field 'mTVPayChannelDesc'", TextView.class);
    target.mIVPayChannel = Utils.findRequiredViewAsType(source, R.id.img_pay_channel, "field 'mIVPayChannel'", ImageView.class);
    target.mETAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'mETAmount'", EditText.class);
    target.mTVDesc = Utils.findRequiredViewAsType(source, R.id.balance_desc, "field 'mTVDesc'", TextView.class);
    View view;
    // The channel row is bound to chooseWithdrawalChannel, which opens the channel chooser.
    view = Utils.findRequiredView(source, R.id.background_one, "method 'chooseWithdrawalChannel'");
    viewBackgroundOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWithdrawalChannel();
      }
    });
    // Tapping this view fills the amount field with the full balance.
    view = Utils.findRequiredView(source, R.id.balance_desc_all, "method 'balanceAll'");
    viewBalanceDescAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.balanceAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    viewConfirm = view;
    // Debouncing drops further clicks until the main thread has handled this one, so a quick
    // double tap cannot open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPayChannel = null;
    target.mTVPayChannelDesc = null;
    target.mIVPayChannel = null;
    target.mETAmount = null;
    target.mTVDesc = null;

    // Clearing the listeners releases the anonymous classes that capture the activity.
    viewBackgroundOne.setOnClickListener(null);
    viewBackgroundOne = null;
    viewBalanceDescAll.setOnClickListener(null);
    viewBalanceDescAll = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
