/*
 * Connects ChooseWithdrawalChannelActivity's single WeChat tap area to a debouncing click listener
 * that calls wechatPay. unbind removes the listener and may run only once per binding.
 */
package com.telnovan.carrier.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class ChooseWithdrawalChannelActivity_ViewBinding implements Unbinder {
  private ChooseWithdrawalChannelActivity target;

  private View viewClickAreaWechatPay;

  public ChooseWithdrawalChannelActivity_ViewBinding(ChooseWithdrawalChannelActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseWithdrawalChannelActivity_ViewBinding(final ChooseWithdrawalChannelActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming wechatPay if the layout lacks this view.
    view = Utils.findRequiredView(source, R.id.click_area_wechat_pay, "method 'wechatPay'");
    viewClickAreaWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseWithdrawalChannelActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClickAreaWechatPay.setOnClickListener(null);
    viewClickAreaWechatPay = null;
  }
}
