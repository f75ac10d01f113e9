/*
 * Fragment that only overrides getLayoutId, returning the shared list-data layout; all other
 * behaviour comes from BaseFragment.
 */
package com.telnovan.carrier.fragment.particle_circle;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseFragment;

public class FragmentToBeConfirmed extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_data;
    }

}
