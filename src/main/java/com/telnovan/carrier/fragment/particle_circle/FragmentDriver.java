/*
 * Fragment whose sole override hands back the shared list-data layout id; everything else comes
 * from BaseFragment.
 */
package com.telnovan.carrier.fragment.particle_circle;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseFragment;

public class FragmentDriver extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_data;
    }

}
