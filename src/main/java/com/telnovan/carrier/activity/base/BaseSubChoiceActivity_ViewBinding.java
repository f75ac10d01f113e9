/*
 * Binds a BaseSubChoiceActivity's search field, view pager and tab layout from a root view, and
 * sends clicks on the choose view to target.choose(). unbind() clears those references and
 * detaches the listener, and it may run only once for each binding.
 */
package com.telnovan.carrier.activity.base;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnovan.carrier.R;

public class BaseSubChoiceActivity_ViewBinding implements Unbinder {
  private BaseSubChoiceActivity target;

  /**
   * Kept only so that unbind() can detach the click listener from the choose view.
   */
  private View viewChoose;

  public BaseSubChoiceActivity_ViewBinding(BaseSubChoiceActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BaseSubChoiceActivity_ViewBinding(final BaseSubChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVP'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.view_pager_title, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    BaseSubChoiceActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETSearch = null;
    target.mVP = null;
    target.mTabLayout = null;

    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
