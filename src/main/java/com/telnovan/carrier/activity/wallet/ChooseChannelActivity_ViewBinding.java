/*
 * Connects ChooseChannelActivity's two tap areas to debouncing click listeners that call wechatPay
 * and aplipay. unbind removes both listeners and may run only once per binding.
 */
package com.telnovan.carrier.activity.wallet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class ChooseChannelActivity_ViewBinding implements Unbinder {
  private ChooseChannelActivity target;

  private View viewClickAreaWechatPay;

  private View viewClickAreaAlipayPay;

  public ChooseChannelActivity_ViewBinding(ChooseChannelActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseChannelActivity_ViewBinding(final ChooseChannelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_area_wechat_pay, "method 'wechatPay'");
    viewClickAreaWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatPay();
      }
    });
    // The description string names the target method as it is spelled, and it appears in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.click_area_alipay_pay, "method 'aplipay'");
    viewClickAreaAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aplipay();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseChannelActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners releases the captured activity.
    viewClickAreaWechatPay.setOnClickListener(null);
    viewClickAreaWechatPay = null;
    viewClickAreaAlipayPay.setOnClickListener(null);
    viewClickAreaAlipayPay = null;
  }
}
