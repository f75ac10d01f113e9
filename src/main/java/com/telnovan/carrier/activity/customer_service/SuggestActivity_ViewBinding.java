/*
 * Binds SuggestActivity's two text fields and its post button. The constructor assigns the
 * EditText fields directly on the activity, so those fields cannot be private. It wires the button
 * to postSuggest through a debouncing listener. unbind nulls the fields and removes the listener,
 * and it may run only once.
 */
package com.telnovan.carrier.activity.customer_service;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View viewPost;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or is not an EditText.
    target.mETOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mETOrderNumber'", EditText.class);
    target.mETContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mETContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post, "method 'postSuggest'");
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postSuggest();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity fields be cleared after this.target is nulled as the
    // already-cleared marker.
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETOrderNumber = null;
    target.mETContent = null;

    viewPost.setOnClickListener(null);
    viewPost = null;
  }
}
