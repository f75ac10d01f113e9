/*
 * Finds the ViewPager and the TabLayout by id in the root view and assigns them to the fragment,
 * throwing if either is missing or of the wrong type. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.telnovan.carrier.fragment.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.carrier.R;

public class BaseSuperFragment_ViewBinding implements Unbinder {
  private BaseSuperFragment target;

  public BaseSuperFragment_ViewBinding(BaseSuperFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_title, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BaseSuperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
