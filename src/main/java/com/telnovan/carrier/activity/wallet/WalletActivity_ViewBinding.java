/*
 * Connects the wallet screen's layout to WalletActivity. The constructor finds six views and
 * assigns them to the activity's fields. It then attaches click listeners on four views that
 * forward to goToBalance, goToBill, confirmChangePassWord and goToBankCardList. unbind must be
 * called only once; afterwards the activity's view fields are null and the clickable views hold no
 * listener.
 */
package com.telnovan.carrier.activity.wallet;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * References to the clickable views are kept so that unbind can detach their listeners.
   */
  private View viewClickAreaBalance;

  private View viewBill;

  private View viewBackgroundItemOne;

  private View viewBackgroundItemTwo;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be attached to
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, rather than
    // later as a null or a class cast error.
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ConstraintLayout.class);
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mTVMoney'", TextView.class);
    target.mTVPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mTVPoint'", TextView.class);
    target.mTVCardTicket = Utils.findRequiredViewAsType(source, R.id.card_ticket, "field 'mTVCardTicket'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.click_area_balance, "method 'goToBalance'");
    viewClickAreaBalance = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.bill, "method 'goToBill'");
    viewBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_item_one, "method 'confirmChangePassWord'");
    viewBackgroundItemOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmChangePassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_item_two, "method 'goToBankCardList'");
    viewBackgroundItemTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToBankCardList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtr = null;
    target.mScrollView = null;
    target.mRootView = null;
    target.mTVMoney = null;
    target.mTVPoint = null;
    target.mTVCardTicket = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewClickAreaBalance.setOnClickListener(null);
    viewClickAreaBalance = null;
    viewBill.setOnClickListener(null);
    viewBill = null;
    viewBackgroundItemOne.setOnClickListener(null);
    viewBackgroundItemOne = null;
    viewBackgroundItemTwo.setOnClickListener(null);
    viewBackgroundItemTwo = null;
  }
}
