/*
 * Fragment that only supplies the shared list-data layout id, inheriting all remaining behaviour
 * from BaseFragment.
 */
package com.telnovan.carrier.fragment.particle_circle;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseFragment;

public class FragmentDeactivated extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_data;
    }

}
