package com.telnovan.carrier.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the car code views and the search and delivery clicks of CarCodeActivity, and clears them
 * in unbind.
 */
public class CarCodeActivity_ViewBinding implements Unbinder {
  private CarCodeActivity target;

  private View btnSearchView;

  private View btnDeliveryView;

  public CarCodeActivity_ViewBinding(CarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarCodeActivity_ViewBinding(final CarCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mETCarCode = Utils.findRequiredViewAsType(source, R.id.edit_car_code, "field 'mETCarCode'", EditText.class);
    target.mTVWayBillNumber = Utils.findRequiredViewAsType(source, R.id.lbl_way_bill_number, "field 'mTVWayBillNumber'", TextView.class);
    // The delivery button is both a field and a click target, so one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_delivery, "field 'mBtnDelivery' and method 'delivery'");
    target.mBtnDelivery = Utils.castView(view, R.id.btn_delivery, "field 'mBtnDelivery'", View.class);
    btnDeliveryView = view;
    // Debounced, so a quick double tap calls delivery once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    CarCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETCarCode = null;
    target.mTVWayBillNumber = null;
    target.mBtnDelivery = null;

    // Removing the listeners stops the views from calling into the destroyed activity.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnDeliveryView.setOnClickListener(null);
    btnDeliveryView = null;
  }
}
