/*
 * Hands a FragmentPagerAdapter a fixed fragment array and optional titles: the page count and each
 * page come straight from the array, and titles come from whatever setTitles last stored.
 */
package com.telnovan.carrier.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages a fixed array of fragments, titled by index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final Fragment[] mFragments;
    private String[] mTitles;

    public FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be absent or fewer than the pages, e.g. two titles over three pages leave
        // page 2 with a null title instead of throwing.
        return mTitles == null || position >= mTitles.length ? null : mTitles[position];
    }
}
