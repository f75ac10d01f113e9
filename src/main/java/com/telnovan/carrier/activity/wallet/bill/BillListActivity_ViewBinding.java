/*
 * Fills the bill list activity's pull-to-refresh frame, load-more container and list from its
 * layout by id, throwing with the field's name if one is missing or mistyped. Unbind sets all
 * three back to null.
 */
package com.telnovan.carrier.activity.wallet.bill;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  /**
   * Without an explicit root, the activity window's decor view is searched, so the content layout
   * must already be set.
   */
  public BillListActivity_ViewBinding(BillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // Only the first unbind succeeds; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
  }
}
