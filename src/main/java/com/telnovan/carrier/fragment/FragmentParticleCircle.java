/*
 * Supplies four child pages, their titles from a string-array resource, their count and the layout
 * to the pager machinery in BaseSuperFragment. Like FragmentOrder, it holds no state or logic of
 * its own beyond these four overrides.
 */
package com.telnovan.carrier.fragment;

import androidx.fragment.app.Fragment;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;
import com.telnovan.carrier.fragment.particle_circle.FragmentAllFriend;
import com.telnovan.carrier.fragment.particle_circle.FragmentDeactivated;
import com.telnovan.carrier.fragment.particle_circle.FragmentDriver;
import com.telnovan.carrier.fragment.particle_circle.FragmentToBeConfirmed;

public class FragmentParticleCircle extends BaseSuperFragment {

    @Override
    protected Fragment[] getFragments() {
        // Page order here sets each page's pager index, from FragmentAllFriend at 0 to
        // FragmentDeactivated at 3.
        return new Fragment[]{
                new FragmentAllFriend(),
                new FragmentDriver(),
                new FragmentToBeConfirmed(),
                new FragmentDeactivated()
        };
    }

    @Override
    protected String[] getFragmentTitles() {
        return getResources().getStringArray(R.array.particle_circle_status_group);
    }

    @Override
    protected int getFragmentsCount() {
        // Equal to the four pages returned by getFragments.
        return 4;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_particle_circle;
    }
}
