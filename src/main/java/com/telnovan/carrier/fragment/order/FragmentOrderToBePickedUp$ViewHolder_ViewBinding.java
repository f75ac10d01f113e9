/*
 * Looks up the eight text views of one to-be-picked-up order row and stores them on that row's
 * ViewHolder, then clears them again when unbound. The constructor fills each field with
 * Utils.findRequiredViewAsType, which fails if a view id is absent or has the wrong type. unbind
 * nulls the same fields and drops the target, so bindings can be released only once.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderToBePickedUp$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private FragmentOrderToBePickedUp.ViewHolder target;

  public FragmentOrderToBePickedUp$ViewHolder_ViewBinding(FragmentOrderToBePickedUp.ViewHolder target, View source) {
    this.target = target;

    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.expectedPickupDate = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_date, "field 'expectedPickupDate'", TextView.class);
    target.dealDate = Utils.findRequiredViewAsType(source, R.id.lbl_deal_date, "field 'dealDate'", TextView.class);
    target.carCode = Utils.findRequiredViewAsType(source, R.id.lbl_car_code, "field 'carCode'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderToBePickedUp.ViewHolder target = this.target;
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
    target.expectedPickupDate = null;
    target.dealDate = null;
    target.carCode = null;
  }
}
