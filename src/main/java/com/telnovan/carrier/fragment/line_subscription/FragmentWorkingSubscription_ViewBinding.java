/*
 * Runs the base binding first, then makes a tap on add_line call addLine, and undoes both on
 * unbind. DebouncingOnClickListener drops repeated taps that come in quick succession.
 */
package com.telnovan.carrier.fragment.line_subscription;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.fragment.base.BaseListDataFragment_ViewBinding;

public class FragmentWorkingSubscription_ViewBinding extends BaseListDataFragment_ViewBinding {
  private FragmentWorkingSubscription target;

  private View addLineView;

  public FragmentWorkingSubscription_ViewBinding(FragmentWorkingSubscription target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_line, "method 'addLine'");
    addLineView = view;
    // The click handler keeps the constructor's target, not the field, so setting the field to
    // null does not stop it. That is why unbind also clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addLine();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addLineView.setOnClickListener(null);
    addLineView = null;

    // The base unbind runs last, after this class's own view reference is cleared.
    super.unbind();
  }
}
