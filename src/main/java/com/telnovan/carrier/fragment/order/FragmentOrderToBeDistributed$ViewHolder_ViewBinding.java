/*
 * Looks up each TextView field of FragmentOrderToBeDistributed.ViewHolder by id inside a row view
 * and clears them on unbind. ButterKnife.bind locates this class from the holder's class name with
 * the _ViewBinding suffix.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderToBeDistributed$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private FragmentOrderToBeDistributed.ViewHolder target;

    public FragmentOrderToBeDistributed$ViewHolder_ViewBinding(FragmentOrderToBeDistributed.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or that view is not a TextView. The
        // quoted field name appears only in the error text. Every @BindView field in the holder
        // needs a line here and in unbind.
        target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
        target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
        target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
        target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
        target.expectedPickupDate = Utils.findRequiredViewAsType(source, R.id.lbl_actual_pick_up_date_time, "field 'expectedPickupDate'", TextView.class);
        target.expectedDeliverDate = Utils.findRequiredViewAsType(source, R.id.expected_price, "field 'expectedDeliverDate'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentOrderToBeDistributed.ViewHolder target = this.target;
        // A second unbind throws rather than passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the holder no longer refers to the row's views.
        target.startCity = null;
        target.startRegion = null;
        target.endCity = null;
        target.endRegion = null;
        target.carInfo = null;
        target.expectedPickupDate = null;
        target.expectedDeliverDate = null;
    }
}
