/*
 * Hosts one FragmentLineSubscription in the R.id.fragment container of activity_line_subscription,
 * registering it and rebuilding it by its simple class name as the tag.
 */
package com.telnovan.carrier.activity.line_subscription;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.fragment.line_subscription.FragmentLineSubscription;

public class LineSubscriptionActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {

        // Shown only on a fresh start; after recreation the fragment manager restores the fragment
        // itself.
        if (savedInstanceState == null) {
            showFragment(FragmentLineSubscription.class.getSimpleName());
        }
    }

    @Override
    public void initFragment() {
        putFragment(FragmentLineSubscription.class.getSimpleName(), new FragmentLineSubscription());
    }

    @Override
    public int getFragmentLayoutId() {
        return R.id.fragment;
    }

    @Override
    protected Fragment createFragmentByTag(String tag) {
        // Rebuilds the fragment for its tag; any other tag is passed to the base class.
        if (tag.equals(FragmentLineSubscription.class.getSimpleName())) {
            return new FragmentLineSubscription();
        }
        return super.createFragmentByTag(tag);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.line_subscription);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_line_subscription;
    }
}
