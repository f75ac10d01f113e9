/*
 * Attaches the start, end and button TextViews to a working-list row holder, and detaches them on
 * unbind. ButterKnife.bind in that holder's constructor reaches this class through its name, once
 * per inflated row.
 */
package com.telnovan.carrier.fragment.line_subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentWorkingSubscription$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private FragmentWorkingSubscription.Adapter.ViewHolder target;

  public FragmentWorkingSubscription$Adapter$ViewHolder_ViewBinding(
      FragmentWorkingSubscription.Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or is not a TextView.
    target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
    target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
    target.enable = Utils.findRequiredViewAsType(source, R.id.enable, "field 'enable'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentWorkingSubscription.Adapter.ViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startCity = null;
    target.endCity = null;
    target.enable = null;
  }
}
