/*
 * Wires and releases the view fields of a bidding-list row holder. The constructor looks up each
 * child view of the row by id and stores it in the matching holder field. unbind later nulls every
 * one of those fields, so the holder no longer references the row's views. The binding keeps the
 * holder it filled so unbind can reach it, and that reference also serves as the cleared flag.
 */
package com.telnovan.carrier.fragment.search_order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderBidding$ViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderBidding.ViewHolder target;

  /**
   * source must be the inflated row. If a child id is missing, or a typed lookup finds the wrong
   * class, the lookup throws with the field description string in its message, so a layout change
   * that drops any of these ids fails on the first row bind.
   */
  public FragmentOrderBidding$ViewHolder_ViewBinding(FragmentOrderBidding.ViewHolder target,
      View source) {
    this.target = target;

    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.clock = Utils.findRequiredViewAsType(source, R.id.clock, "field 'clock'", ImageView.class);
    // splitLine is a plain View, so the untyped lookup is used and no class check applies.
    target.splitLine = Utils.findRequiredView(source, R.id.view_split_line, "field 'splitLine'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.img_to_be_evaluated, "field 'icon'", ImageView.class);
    target.iconLabel = Utils.findRequiredViewAsType(source, R.id.lbl_to_be_evaluated, "field 'iconLabel'", TextView.class);
    target.expectedDate = Utils.findRequiredViewAsType(source, R.id.lbl_expected_date, "field 'expectedDate'", TextView.class);
    target.expectedLowestPriceLabel = Utils.findRequiredViewAsType(source, R.id.view_lbl_expected_lowest_price, "field 'expectedLowestPriceLabel'", TextView.class);
    target.lowestPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expected_lowest_price, "field 'lowestPrice'", TextView.class);
    target.myOffer = Utils.findRequiredViewAsType(source, R.id.lbl_my_offer, "field 'myOffer'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderBidding.ViewHolder target = this.target;
    // On a second unbind call target is already null, so it throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startCity = null;
    target.startRegion = null;
    target.endCity = null;
    target.endRegion = null;
    target.carInfo = null;
    target.countDown = null;
    target.clock = null;
    target.splitLine = null;
    target.icon = null;
    target.iconLabel = null;
    target.expectedDate = null;
    target.expectedLowestPriceLabel = null;
    target.lowestPrice = null;
    target.myOffer = null;
  }
}
