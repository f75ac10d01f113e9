package com.telnovan.carrier.activity.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.telnovan.carrier.view.ptr.LoadMoreListViewContainer;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the two message lists, the search box and the tab and all-read clicks of
 * MessageListActivity, and clears them in unbind.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  private View viewOrderInfoView;

  private View viewSystemInfoView;

  private View allReadView;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // There are two parallel sets, the plain ids and the _sys ids. Each set has its own refresh
    // frame, load-more container and list.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'mLoadMore'", LoadMoreListViewContainer.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mPtrSys = Utils.findRequiredViewAsType(source, R.id.ptr_sys, "field 'mPtrSys'", PtrClassicFrameLayout.class);
    target.mLoadMoreSys = Utils.findRequiredViewAsType(source, R.id.load_more_sys, "field 'mLoadMoreSys'", LoadMoreListViewContainer.class);
    target.mListViewSys = Utils.findRequiredViewAsType(source, R.id.list_sys, "field 'mListViewSys'", ListView.class);
    target.mETSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mETSearch'", EditText.class);
    // The icon and label of each tab are bound as fields. The tab areas themselves are only click
    // targets below.
    target.mIVOrderInfo = Utils.findRequiredViewAsType(source, R.id.img_order_info, "field 'mIVOrderInfo'", ImageView.class);
    target.mTVOrderInfo = Utils.findRequiredViewAsType(source, R.id.lbl_order_info, "field 'mTVOrderInfo'", TextView.class);
    target.mIVSystemInfo = Utils.findRequiredViewAsType(source, R.id.img_system_info, "field 'mIVSystemInfo'", ImageView.class);
    target.mTVSystemInfo = Utils.findRequiredViewAsType(source, R.id.lbl_system_info, "field 'mTVSystemInfo'", TextView.class);
    // Click-only views have no field on the activity. Each one is kept here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_order_info, "method 'clickOrderInfo'");
    viewOrderInfoView = view;
    // Every listener here is debounced, so a quick double tap calls its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_system_info, "method 'clickSystemInfo'");
    viewSystemInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSystemInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_read, "method 'clickAllRead'");
    allReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAllRead();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the activity is cleared, and the listeners are removed after that.
    target.mPtr = null;
    target.mLoadMore = null;
    target.mListView = null;
    target.mPtrSys = null;
    target.mLoadMoreSys = null;
    target.mListViewSys = null;
    target.mETSearch = null;
    target.mIVOrderInfo = null;
    target.mTVOrderInfo = null;
    target.mIVSystemInfo = null;
    target.mTVSystemInfo = null;

    // Removing each listener stops the views from calling into the destroyed activity.
    viewOrderInfoView.setOnClickListener(null);
    viewOrderInfoView = null;
    viewSystemInfoView.setOnClickListener(null);
    viewSystemInfoView = null;
    allReadView.setOnClickListener(null);
    allReadView = null;
  }
}
