/*
 * Looks up each TextView field of FragmentOrderDelivered.ViewHolder by id inside a row view and
 * clears those fields again on unbind. ButterKnife.bind finds this class by the holder's class
 * name plus the _ViewBinding suffix, so renaming either side breaks the lookup.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderDelivered$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private FragmentOrderDelivered.ViewHolder target;

    public FragmentOrderDelivered$ViewHolder_ViewBinding(FragmentOrderDelivered.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view there is not a TextView. The
        // quoted field name is used only in that error message. A new @BindView field in the
        // holder needs a matching line here and in unbind.
        target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
        target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
        target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
        target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
        target.actualDeliverDate = Utils.findRequiredViewAsType(source, R.id.lbl_actual_delivery_date, "field 'actualDeliverDate'", TextView.class);
        target.dealDate = Utils.findRequiredViewAsType(source, R.id.lbl_deal_date, "field 'dealDate'", TextView.class);
        target.dealPrice = Utils.findRequiredViewAsType(source, R.id.lbl_deal_price, "field 'dealPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentOrderDelivered.ViewHolder target = this.target;
        // A repeated unbind fails loudly rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the holder no longer refers to the row's views.
        target.startCity = null;
        target.startRegion = null;
        target.endCity = null;
        target.endRegion = null;
        target.carInfo = null;
        target.actualDeliverDate = null;
        target.dealDate = null;
        target.dealPrice = null;
    }
}
