/*
 * Binds BaseDeliveryWayInfoDetailActivity's price, remark, transit list, collapse groups and their
 * icons and labels to views found by id, on top of the parent binding. Two background views get
 * debouncing click listeners that call toggleTransitDetail and toggleDetail. unbind clears the
 * fields, detaches both listeners and then calls the parent's unbind; a second call throws.
 */
package com.telnovan.carrier.activity.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class BaseDeliveryWayInfoDetailActivity_ViewBinding extends BaseWayInfoDetailActivity_ViewBinding {
  private BaseDeliveryWayInfoDetailActivity target;

  /**
   * Both background views are kept only so that unbind can remove their listeners.
   */
  private View transitBackgroundView;

  private View detailBackgroundView;

  public BaseDeliveryWayInfoDetailActivity_ViewBinding(BaseDeliveryWayInfoDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BaseDeliveryWayInfoDetailActivity_ViewBinding(final BaseDeliveryWayInfoDetailActivity target,
      View source) {
    // The parent binding runs first and sets the fields it is responsible for before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredViewAsType throw with the field
    // name, so the layout must contain all nine of these ids.
    target.mTVDealPrice = Utils.findRequiredViewAsType(source, R.id.lbl_price_info_deal_price, "field 'mTVDealPrice'", TextView.class);
    target.mTVRemark = Utils.findRequiredViewAsType(source, R.id.lbl_remark_information, "field 'mTVRemark'", TextView.class);
    target.mLLTransitInfo = Utils.findRequiredViewAsType(source, R.id.layout_transit_information, "field 'mLLTransitInfo'", LinearLayout.class);
    target.mGroupDetailOuter = Utils.findRequiredViewAsType(source, R.id.group_detail_outer, "field 'mGroupDetailOuter'", Group.class);
    target.mGroupDetailInner = Utils.findRequiredViewAsType(source, R.id.group_detail_inner, "field 'mGroupDetailInner'", Group.class);
    target.mIVGatherDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail, "field 'mIVGatherDetail'", ImageView.class);
    target.mTVGatherDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail, "field 'mTVGatherDetail'", TextView.class);
    target.mIVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_img_gather_detail_transit_information, "field 'mIVGatherTransitDetail'", ImageView.class);
    target.mTVGatherTransitDetail = Utils.findRequiredViewAsType(source, R.id.view_lbl_gather_detail_transit_information, "field 'mTVGatherTransitDetail'", TextView.class);
    // The clickable backgrounds are looked up untyped because no field stores them; only their
    // click handlers are wired.
    view = Utils.findRequiredView(source, R.id.view_background_gather_detail_transit_information, "method 'toggleTransitDetail'");
    transitBackgroundView = view;
    // The debouncing listener drops a click that follows another before the main thread has
    // handled the first, so one tap toggles the section once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleTransitDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_background_gather_detail, "method 'toggleDetail'");
    detailBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleDetail();
      }
    });
  }

  @Override
  public void unbind() {
    BaseDeliveryWayInfoDetailActivity target = this.target;
    // Throws if the bindings were already cleared, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVDealPrice = null;
    target.mTVRemark = null;
    target.mLLTransitInfo = null;
    target.mGroupDetailOuter = null;
    target.mGroupDetailInner = null;
    target.mIVGatherDetail = null;
    target.mTVGatherDetail = null;
    target.mIVGatherTransitDetail = null;
    target.mTVGatherTransitDetail = null;

    // Listeners are detached so the views stop referencing the activity through the anonymous
    // listeners.
    transitBackgroundView.setOnClickListener(null);
    transitBackgroundView = null;
    detailBackgroundView.setOnClickListener(null);
    detailBackgroundView = null;

    // The parent's fields are cleared last.
    super.unbind();
  }
}
