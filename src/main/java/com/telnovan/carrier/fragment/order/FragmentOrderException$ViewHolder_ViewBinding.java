/*
 * Looks up each TextView field of FragmentOrderException.ViewHolder by id inside a row view and
 * clears them again on unbind. ButterKnife.bind finds this class by the holder's class name plus
 * the _ViewBinding suffix, so the two names must stay in step.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentOrderException$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a second unbind is detected by that null.
     */
    private FragmentOrderException.ViewHolder target;

    public FragmentOrderException$ViewHolder_ViewBinding(FragmentOrderException.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or its view is not a TextView,
        // naming the quoted field in the message. Holder fields and these lines must match one to
        // one.
        target.startCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'startCity'", TextView.class);
        target.startRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'startRegion'", TextView.class);
        target.endCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'endCity'", TextView.class);
        target.endRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'endRegion'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.lbl_car_info, "field 'carInfo'", TextView.class);
        target.cancelDate = Utils.findRequiredViewAsType(source, R.id.lbl_cancel_date, "field 'cancelDate'", TextView.class);
        target.cancelPoint = Utils.findRequiredViewAsType(source, R.id.lbl_cancel_point, "field 'cancelPoint'", TextView.class);
        target.dealDate = Utils.findRequiredViewAsType(source, R.id.lbl_deal_date, "field 'dealDate'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentOrderException.ViewHolder target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the holder no longer refers to the row's views.
        target.startCity = null;
        target.startRegion = null;
        target.endCity = null;
        target.endRegion = null;
        target.carInfo = null;
        target.cancelDate = null;
        target.cancelPoint = null;
        target.dealDate = null;
    }
}
