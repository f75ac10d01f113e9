/*
 * Hosts two child lists in fragment_line_subscription: working subscriptions first, then canceled
 * ones.
 */
package com.telnovan.carrier.fragment.line_subscription;

import androidx.fragment.app.Fragment;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;

public class FragmentLineSubscription extends BaseSuperFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_line_subscription;
    }

    @Override
    protected int getFragmentsCount() {
        // This count has to match the two fragments built below. The titles from
        // subscription_line_group pair with those fragments by position.
        return 2;
    }

    @Override
    protected Fragment[] getFragments() {
        return new Fragment[]{new FragmentWorkingSubscription(), new FragmentCanceledSubscription()};
    }

    @Override
    protected String[] getFragmentTitles() {
        return getResources().getStringArray(R.array.subscription_line_group);
    }
}
