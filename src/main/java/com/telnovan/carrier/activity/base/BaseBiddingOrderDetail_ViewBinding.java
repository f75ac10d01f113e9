/*
 * Wires the bidding order detail screen's views and click handlers into BaseBiddingOrderDetail,
 * after the parent binding has wired the shared detail-screen views. The constructor looks up each
 * required view by id and assigns it to the matching field on the target. Five of the views also
 * get debouncing click listeners that call the target's secKill, bid, minusTen, minusHundred and
 * refreshMyBid methods. unbind reverses this: it clears the fields, detaches the listeners and
 * then lets the parent clear its own fields, and it can succeed only once.
 */
package com.telnovan.carrier.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class BaseBiddingOrderDetail_ViewBinding extends BaseDetailActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private BaseBiddingOrderDetail target;

  /**
   * The five click-view fields keep the views that received listeners, so unbind can detach them
   * without looking them up again.
   */
  private View secKillClickView;

  private View biddingClickView;

  private View minusTenClickView;

  private View minusHundredClickView;

  private View refreshClickView;

  /**
   * Binds against the activity's decor view, so every id is searched for in the whole window.
   */
  public BaseBiddingOrderDetail_ViewBinding(BaseBiddingOrderDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseBiddingOrderDetail_ViewBinding(final BaseBiddingOrderDetail target, View source) {
    // The parent binding runs first, so mPtr, mScrollView and mRootView are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, with the field named in its message, if the id is
    // absent or the view is not of the given class. A layout missing any of these ids therefore
    // fails here rather than on later use.
    target.mTVMyBid = Utils.findRequiredViewAsType(source, R.id.lbl_my_bid, "field 'mTVMyBid'", TextView.class);
    target.mTVOrderNumber = Utils.findRequiredViewAsType(source, R.id.lbl_order_detail, "field 'mTVOrderNumber'", TextView.class);
    target.mTVCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mTVCountDown'", TextView.class);
    target.mTVStartCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'mTVStartCity'", TextView.class);
    target.mTVStartRegion = Utils.findRequiredViewAsType(source, R.id.start_region, "field 'mTVStartRegion'", TextView.class);
    target.mTVEndCity = Utils.findRequiredViewAsType(source, R.id.end_city, "field 'mTVEndCity'", TextView.class);
    target.mTVEndRegion = Utils.findRequiredViewAsType(source, R.id.end_region, "field 'mTVEndRegion'", TextView.class);
    target.mTVVehicleInfo = Utils.findRequiredViewAsType(source, R.id.vehicle_info, "field 'mTVVehicleInfo'", TextView.class);
    target.mLLTransitInfo = Utils.findRequiredViewAsType(source, R.id.layout_transit_info_detail, "field 'mLLTransitInfo'", LinearLayout.class);
    target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
    target.mTVLowestPrice = Utils.findRequiredViewAsType(source, R.id.lbl_price_info_deal_price, "field 'mTVLowestPrice'", TextView.class);
    target.mTVSecKill = Utils.findRequiredViewAsType(source, R.id.lbl_price_info_sec_kill, "field 'mTVSecKill'", TextView.class);
    // The sec_kill view is both the mTVSecKillButton field and a click target, so it is found once
    // untyped and then cast.
    view = Utils.findRequiredView(source, R.id.sec_kill, "field 'mTVSecKillButton' and method 'secKill'");
    target.mTVSecKillButton = Utils.castView(view, R.id.sec_kill, "field 'mTVSecKillButton'", TextView.class);
    secKillClickView = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // finished with the first, so a rapid double tap calls secKill once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secKill();
      }
    });
    view = Utils.findRequiredView(source, R.id.participation_in_bidding, "field 'mTVBidding' and method 'bid'");
    target.mTVBidding = Utils.castView(view, R.id.participation_in_bidding, "field 'mTVBidding'", TextView.class);
    biddingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bid();
      }
    });
    target.mTVDealPriceView = Utils.findRequiredViewAsType(source, R.id.view_lbl_price_info_deal_price, "field 'mTVDealPriceView'", TextView.class);
    target.mCLRootBiddingContent = Utils.findRequiredViewAsType(source, R.id.view_root_bidding_content, "field 'mCLRootBiddingContent'", ConstraintLayout.class);
    // The minus buttons and the refresh image are bound only for clicks; the target has no field
    // for them.
    view = Utils.findRequiredView(source, R.id.minus_ten, "method 'minusTen'");
    minusTenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusTen();
      }
    });
    view = Utils.findRequiredView(source, R.id.minus_hundred, "method 'minusHundred'");
    minusHundredClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusHundred();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_img_refresh, "method 'refreshMyBid'");
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshMyBid();
      }
    });
  }

  @Override
  public void unbind() {
    BaseBiddingOrderDetail target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVMyBid = null;
    target.mTVOrderNumber = null;
    target.mTVCountDown = null;
    target.mTVStartCity = null;
    target.mTVStartRegion = null;
    target.mTVEndCity = null;
    target.mTVEndRegion = null;
    target.mTVVehicleInfo = null;
    target.mLLTransitInfo = null;
    target.mTVRemark = null;
    target.mTVLowestPrice = null;
    target.mTVSecKill = null;
    target.mTVSecKillButton = null;
    target.mTVBidding = null;
    target.mTVDealPriceView = null;
    target.mCLRootBiddingContent = null;

    // Listeners are removed so these views stop holding the anonymous listeners, which reference
    // the target activity.
    secKillClickView.setOnClickListener(null);
    secKillClickView = null;
    biddingClickView.setOnClickListener(null);
    biddingClickView = null;
    minusTenClickView.setOnClickListener(null);
    minusTenClickView = null;
    minusHundredClickView.setOnClickListener(null);
    minusHundredClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;

    // The parent is unbound last, after this class has cleared its own state.
    super.unbind();
  }
}
