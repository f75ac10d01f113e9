/*
 * Wires EditNickNameActivity to its layout. The nick_name EditText goes into mETNickName, and taps
 * on the complete button call complete(). unbind clears the field and the listener, and a second
 * call throws.
 */
package com.telnovan.carrier.activity.personal_info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  private View completeButton;

  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    // The one-argument form uses the activity's window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without this id or with another view type fails during
    // binding.
    target.mETNickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'mETNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "method 'complete'");
    completeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNickName = null;

    // Clearing the listener releases its reference to the activity.
    completeButton.setOnClickListener(null);
    completeButton = null;
  }
}
