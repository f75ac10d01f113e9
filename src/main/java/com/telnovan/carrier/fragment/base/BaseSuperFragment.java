/*
 * A base for screens that show child fragments as swipeable pages with a tab strip. Subclasses
 * supply the fragments, their titles and a count. init wraps the fragments in a FragmentAdapter on
 * the child fragment manager, attaches it to the ViewPager, and styles the tabs as scrollable with
 * primary-coloured selection.
 */
package com.telnovan.carrier.fragment.base;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.adapter.FragmentAdapter;

public abstract class BaseSuperFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.view_pager_title)
    public TabLayout mTabLayout;

    private FragmentAdapter mFragmentAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps up to this many pages alive on each side of the current page, so every page stays
        // loaded. ViewPager raises values below 1 to 1.
        mViewPager.setOffscreenPageLimit(getFragmentsCount());
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(),getFragments());

        mFragmentAdapter.setTitles(getFragmentTitles());
        mViewPager.setAdapter(mFragmentAdapter);

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Unselected tab text is black and selected tab text uses the primary colour.
        mTabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.colorPrimary));
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    protected abstract Fragment[] getFragments();

    protected abstract String[] getFragmentTitles();

    protected abstract int getFragmentsCount();

}
