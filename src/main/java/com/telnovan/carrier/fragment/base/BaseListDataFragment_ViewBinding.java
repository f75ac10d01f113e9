/*
 * Finds the pull-to-refresh frame, the load-more container and the ListView by id in the given
 * root view, and stores them in the fragment's fields. findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind nulls those fields and drops the target reference.
 */
package com.telnovan.carrier.fragment.base;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class BaseListDataFragment_ViewBinding implements Unbinder {
  private BaseListDataFragment target;

  public BaseListDataFragment_ViewBinding(BaseListDataFragment target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BaseListDataFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
  }
}
