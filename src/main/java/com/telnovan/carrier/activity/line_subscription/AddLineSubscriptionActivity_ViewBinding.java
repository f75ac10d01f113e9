/*
 * Binds AddLineSubscriptionActivity's start-city label and destination container into the
 * activity's fields. It routes three click areas to chooseStartCity, addTarget and add through
 * debouncing listeners. Each click view is kept in a field so unbind can detach its listener.
 * unbind also nulls the two activity fields and throws if called a second time.
 */
package com.telnovan.carrier.activity.line_subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class AddLineSubscriptionActivity_ViewBinding implements Unbinder {
  private AddLineSubscriptionActivity target;

  private View viewChooseStartCity;

  private View viewAddTarget;

  private View viewSubscribe;

  public AddLineSubscriptionActivity_ViewBinding(AddLineSubscriptionActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddLineSubscriptionActivity_ViewBinding(final AddLineSubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is absent or the view has the wrong type.
    // Direct assignment requires these activity fields to be non-private.
    target.mTVStartCity = Utils.findRequiredViewAsType(source, R.id.start_city, "field 'mTVStartCity'", TextView.class);
    target.mLLTargetRoot = Utils.findRequiredViewAsType(source, R.id.target_root, "field 'mLLTargetRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.click_area_choose_start_city, "method 'chooseStartCity'");
    viewChooseStartCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseStartCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_add, "method 'addTarget'");
    viewAddTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTarget();
      }
    });
    // The subscribe button is routed to add(), not to a method named after its id.
    view = Utils.findRequiredView(source, R.id.subscribe, "method 'add'");
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local first because this.target is nulled at once as the already-cleared marker.
    AddLineSubscriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVStartCity = null;
    target.mLLTargetRoot = null;

    // Detaching the listeners drops the references their anonymous classes hold to the activity.
    viewChooseStartCity.setOnClickListener(null);
    viewChooseStartCity = null;
    viewAddTarget.setOnClickListener(null);
    viewAddTarget = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
  }
}
