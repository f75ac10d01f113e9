/*
 * Looks up the eight text views of one waiting-for-delivery order row and stores them on that
 * row's ViewHolder, then clears them again when unbound. The constructor fills each field with
 * Utils.findRequiredViewAsType, which fails if a view id is absent or has the wrong type. unbind
 * nulls the same fields and drops the target, so bindings can be released only once.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderWaitingForDelivery$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is null afterwards, which lets a repeated unbind be
   * detected.
   */
  private FragmentOrderWaitingForDelivery.ViewHolder target;

  public FragmentOrderWaitingForDelivery$ViewHolder_ViewBinding(FragmentOrderWaitingForDelivery.ViewHolder target, View source) {
    this.target = target;

    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.expectedDeliverDate = Utils.findRequiredViewAsType(source, R.id.lbl_delivery_date, "field 'expectedDeliverDate'", TextView.class);
    target.dealDate = Utils.findRequiredViewAsType(source, R.id.lbl_deal_date, "field 'dealDate'", TextView.class);
    target.dealPrice = Utils.findRequiredViewAsType(source, R.id.lbl_deal_price, "field 'dealPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderWaitingForDelivery.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later call fails at the check
    // above.
    this.target = null;

    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.carInfo = null;
    target.expectedDeliverDate = null;
    target.dealDate = null;
    target.dealPrice = null;
  }
}
