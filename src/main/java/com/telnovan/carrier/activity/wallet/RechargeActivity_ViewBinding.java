/*
 * Wires a recharge screen's layout to its activity. The constructor looks up the pay-channel
 * label, the icon and the amount field and stores them on the activity. It then attaches click
 * listeners that forward the channel row to choosePayChannel and the confirm button to confirm.
 * unbind reverses this and may run only once.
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

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View viewBackgroundOne;

  private View viewConfirm;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity's
    // layout must already be attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.mTVPayChannel = Utils.findRequiredViewAsType(source, R.id.pay_channel, "field 'mTVPayChannel'", TextView.class);
    target.mIVPayChannel = Utils.findRequiredViewAsType(source, R.id.img_pay_channel, "field 'mIVPayChannel'", ImageView.class);
    target.mETAmount = Utils.findRequiredViewAsType(source, R.id.recharge_amount, "field 'mETAmount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.background_one, "method 'choosePayChannel'");
    viewBackgroundOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePayChannel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    viewConfirm = view;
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
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVPayChannel = null;
    target.mIVPayChannel = null;
    target.mETAmount = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    viewBackgroundOne.setOnClickListener(null);
    viewBackgroundOne = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
