/*
 * Fills and clears the view fields of a recommended-order row holder. The constructor looks up ten
 * child views of the row by id and assigns them to the holder. unbind nulls them all and forgets
 * the holder.
 */
package com.telnovan.carrier.fragment.search_order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderRecommend$ViewHolder_ViewBinding implements Unbinder {
  private FragmentOrderRecommend.ViewHolder target;

  /**
   * Each lookup throws if the row lacks the id or the view is not a TextView, and names the field
   * in its message. The layout must therefore keep all ten ids.
   */
  public FragmentOrderRecommend$ViewHolder_ViewBinding(FragmentOrderRecommend.ViewHolder target,
      View source) {
    this.target = target;

    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
    target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
    target.expectDeliveryDate = Utils.findRequiredViewAsType(source, R.id.lbl_expected_date, "field 'expectDeliveryDate'", TextView.class);
    target.currentLowestPrice = Utils.findRequiredViewAsType(source, R.id.lbl_expected_lowest_price, "field 'currentLowestPrice'", TextView.class);
    // countDown is read from the lbl_to_be_evaluated view, the same id the bidding row binds to
    // its icon label; the field name and the layout id differ.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.lbl_to_be_evaluated, "field 'countDown'", TextView.class);
    target.lblEndCurrentLowestPrice = Utils.findRequiredViewAsType(source, R.id.view_lbl_expected_lowest_price, "field 'lblEndCurrentLowestPrice'", TextView.class);
    target.pickupWay = Utils.findRequiredViewAsType(source, R.id.lbl_pick_up_way, "field 'pickupWay'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentOrderRecommend.ViewHolder target = this.target;
    // target doubles as the cleared flag, so calling unbind twice throws.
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
