/*
 * Binds a BaseWayInfoDetailActivity's waybill views on top of the views bound by the superclass
 * binder, filling its text and layout fields and wiring click listeners. The three sender text
 * views and the sender phone icon all call dialSender; the three receiver text views and the
 * receiver phone icon all call dialReceiver. Each clickable view is kept in its own field so that
 * unbind() can detach its listener. unbind() clears this class's references before delegating to
 * the superclass, and a second call fails.
 */
package com.telnovan.carrier.activity.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class BaseWayInfoDetailActivity_ViewBinding extends BaseDetailActivity_ViewBinding {
  private BaseWayInfoDetailActivity target;

  /**
   * Each of these view fields is held only so that unbind() can remove that view's click listener.
   */
  private View viewSenderName;

  private View viewSenderCity;

  private View viewSenderAddress;

  private View viewReceiverName;

  private View viewReceiverCity;

  private View viewReceiverAddress;

  private View viewSenderPhone;

  private View viewReceivePhone;

  public BaseWayInfoDetailActivity_ViewBinding(BaseWayInfoDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWayInfoDetailActivity_ViewBinding(final BaseWayInfoDetailActivity target,
      View source) {
    // The superclass binds its own views first, so a view missing there fails before any of this
    // class's views are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.mTVOrderNumber = Utils.findRequiredViewAsType(source, R.id.lbl_order_detail, "field 'mTVOrderNumber'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so a wrong view
    // type is reported with the field name, while a missing view is reported with both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.lbl_sender_name, "field 'mTVSenderName' and method 'dialSender'");
    target.mTVSenderName = Utils.castView(view, R.id.lbl_sender_name, "field 'mTVSenderName'", TextView.class);
    viewSenderName = view;
    // ButterKnife's debouncing listener ignores a click that arrives before its reset after the
    // previous click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialSender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_sender_city, "field 'mTVSenderCity' and method 'dialSender'");
    target.mTVSenderCity = Utils.castView(view, R.id.lbl_sender_city, "field 'mTVSenderCity'", TextView.class);
    viewSenderCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialSender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_sender_address, "field 'mTVSenderAddress' and method 'dialSender'");
    target.mTVSenderAddress = Utils.castView(view, R.id.lbl_sender_address, "field 'mTVSenderAddress'", TextView.class);
    viewSenderAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialSender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_receiver_name, "field 'mTVReceiverName' and method 'dialReceiver'");
    target.mTVReceiverName = Utils.castView(view, R.id.lbl_receiver_name, "field 'mTVReceiverName'", TextView.class);
    viewReceiverName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialReceiver();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_receiver_city, "field 'mTVReceiverCity' and method 'dialReceiver'");
    target.mTVReceiverCity = Utils.castView(view, R.id.lbl_receiver_city, "field 'mTVReceiverCity'", TextView.class);
    viewReceiverCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialReceiver();
      }
    });
    view = Utils.findRequiredView(source, R.id.lbl_receiver_address, "field 'mTVReceiverAddress' and method 'dialReceiver'");
    target.mTVReceiverAddress = Utils.castView(view, R.id.lbl_receiver_address, "field 'mTVReceiverAddress'", TextView.class);
    viewReceiverAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialReceiver();
      }
    });
    target.mTVVehicleTitle = Utils.findRequiredViewAsType(source, R.id.lbl_vehicle_title, "field 'mTVVehicleTitle'", TextView.class);
    target.mLLVehicleInfo = Utils.findRequiredViewAsType(source, R.id.layout_vehicle_information_detail, "field 'mLLVehicleInfo'", LinearLayout.class);
    // The phone icons are click targets only and have no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.view_img_sender_phone, "method 'dialSender'");
    viewSenderPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialSender();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_img_receive_phone, "method 'dialReceiver'");
    viewReceivePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dialReceiver();
      }
    });
  }

  @Override
  public void unbind() {
    BaseWayInfoDetailActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVOrderNumber = null;
    target.mTVSenderName = null;
    target.mTVSenderCity = null;
    target.mTVSenderAddress = null;
    target.mTVReceiverName = null;
    target.mTVReceiverCity = null;
    target.mTVReceiverAddress = null;
    target.mTVVehicleTitle = null;
    target.mLLVehicleInfo = null;

    viewSenderName.setOnClickListener(null);
    viewSenderName = null;
    viewSenderCity.setOnClickListener(null);
    viewSenderCity = null;
    viewSenderAddress.setOnClickListener(null);
    viewSenderAddress = null;
    viewReceiverName.setOnClickListener(null);
    viewReceiverName = null;
    viewReceiverCity.setOnClickListener(null);
    viewReceiverCity = null;
    viewReceiverAddress.setOnClickListener(null);
    viewReceiverAddress = null;
    viewSenderPhone.setOnClickListener(null);
    viewSenderPhone = null;
    viewReceivePhone.setOnClickListener(null);
    viewReceivePhone = null;

    // The superclass bindings are cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
