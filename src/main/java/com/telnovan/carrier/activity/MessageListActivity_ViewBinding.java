/*
 * Fills the message list activity's pull-to-refresh frame, load-more container, list and search
 * box from its layout by id, throwing with the field's name if a view is missing or mistyped.
 * Unbind sets all four fields back to null.
 */
package com.telnovan.carrier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * With no root given, lookups search the activity window's decor view, so the content layout
   * must already be set when this runs.
   */
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Only the first unbind succeeds; the cleared target makes any repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
    target.mETSearch = null;
  }
}
