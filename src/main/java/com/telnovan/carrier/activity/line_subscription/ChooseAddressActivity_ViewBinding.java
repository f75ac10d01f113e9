/*
 * Binds ChooseAddressActivity's views by looking up the required R.id.choose view under the given
 * root as mTVChoose, on top of the base class bindings, and clears that field again on unbind.
 */
package com.telnovan.carrier.activity.line_subscription;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseSubChoiceActivity_ViewBinding;

public class ChooseAddressActivity_ViewBinding extends BaseSubChoiceActivity_ViewBinding {

    private ChooseAddressActivity target;

    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseAddressActivity_ViewBinding(ChooseAddressActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTVChoose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'mTVChoose'", TextView.class);
    }

    @Override
    public void unbind() {
        ChooseAddressActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVChoose = null;

        super.unbind();
    }
}
