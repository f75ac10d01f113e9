package com.telnovan.carrier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the content label and the confirm click of ConfirmActivity, and clears them in unbind.
 */
public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  private View confirmView;

  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // Binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTVContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTVContent'", TextView.class);
    // Confirm has no field of its own. It is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'confirm'");
    confirmView = view;
    // Debounced, so a quick double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVContent = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
