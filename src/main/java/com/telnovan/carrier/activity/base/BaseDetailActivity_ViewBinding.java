/*
 * Binds the pull-to-refresh layout, scroll view and root view that BaseDetailActivity uses. Each
 * is looked up by id in the given view or, with the one-argument constructor, in the activity's
 * decor view. unbind nulls the three fields and throws if it is called again after the bindings
 * have been cleared.
 */
package com.telnovan.carrier.activity.base;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class BaseDetailActivity_ViewBinding implements Unbinder {
  private BaseDetailActivity target;

  public BaseDetailActivity_ViewBinding(BaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseDetailActivity_ViewBinding(BaseDetailActivity target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    // mRootView is bound as a plain View, so root_view may be any view class.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
  }

  @Override
  public void unbind() {
    BaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mScrollView = null;
    target.mRootView = null;
  }
}
