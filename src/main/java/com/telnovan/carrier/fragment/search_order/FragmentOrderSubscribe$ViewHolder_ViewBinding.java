/*
 * Binds the ten TextView fields of an order list row holder to their views and later releases
 * them. The constructor looks up each id in the given source view with findRequiredViewAsType,
 * which fails if a view is absent or of another type. It keeps the holder so that unbind can clear
 * those same fields.
 */
package com.telnovan.carrier.fragment.search_order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderSubscribe$ViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderSubscribe.ViewHolder target;

  public FragmentOrderSubscribe$ViewHolder_ViewBinding(FragmentOrderSubscribe.ViewHolder target,
      View source) {
    // The holder is kept so unbind can null its fields, and a null target marks the binding as
    // already cleared.
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing from the source
    // view.
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.expectDeliveryDate = Utils.findRequiredViewAsType(source, R.id.lbl_expected_date, "field 'expectDeliveryDate'", TextView.class);
    target.currentLowestPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expected_lowest_price, "field 'currentLowestPrice'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.lbl_to_be_evaluated, "field 'countDown'", TextView.class);
    target.lblEndCurrentLowestPrice = Utils.findRequiredViewAsType(source, R.id.view_lbl_expected_lowest_price, "field 'lblEndCurrentLowestPrice'", TextView.class);
    target.pickupWay = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_way, "field 'pickupWay'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderSubscribe.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.carInfo = null;
    target.expectDeliveryDate = null;
    target.currentLowestPrice = null;
    target.countDown = null;
    target.lblEndCurrentLowestPrice = null;
    target.pickupWay = null;
  }
}
