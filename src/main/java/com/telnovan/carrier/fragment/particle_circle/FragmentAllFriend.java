/*
 * Fragment whose only override returns the shared list-data layout id; every other behaviour is
 * inherited from BaseFragment.
 */
package com.telnovan.carrier.fragment.particle_circle;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseFragment;

public class FragmentAllFriend extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_data;
    }

}
