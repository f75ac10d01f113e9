/*
 * Connects the four click areas of ServiceCenterActivity's layout to its handler methods and
 * disconnects them again. The constructor looks up each view by id, keeps it in a field and
 * attaches a DebouncingOnClickListener that calls the matching target method. unbind clears those
 * listeners and references, and it can succeed only once.
 */
package com.telnovan.carrier.activity.customer_service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private ServiceCenterActivity target;

  private View viewPhone;

  private View viewSuggest;

  private View viewGuideline;

  private View viewQuestion;

  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // With no explicit root, views are searched in the window's decor view, so the content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.click_area_phone, "method 'dial'");
    viewPhone = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not fire dial
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dial();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_suggest, "method 'goToSuggest'");
    viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSuggest();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_guideline, "method 'goToGuideLine'");
    viewGuideline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToGuideLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_question, "method 'goToCommonProblem'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommonProblem();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' references to target, so views that
    // outlive the binding do not keep the activity reachable.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewSuggest.setOnClickListener(null);
    viewSuggest = null;
    viewGuideline.setOnClickListener(null);
    viewGuideline = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}
