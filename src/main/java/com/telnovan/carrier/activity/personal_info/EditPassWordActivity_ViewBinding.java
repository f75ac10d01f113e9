/*
 * Binds the three password EditTexts of EditPassWordActivity by id and sends taps on the sure
 * button to sure(). Each lookup is required, so a layout missing any of these ids fails in the
 * constructor rather than later. unbind nulls the fields, removes the click listener and can run
 * only once.
 */
package com.telnovan.carrier.activity.personal_info;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class EditPassWordActivity_ViewBinding implements Unbinder {
  private EditPassWordActivity target;

  private View sureButton;

  public EditPassWordActivity_ViewBinding(EditPassWordActivity target) {
    // Defaults the search root to the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EditPassWordActivity_ViewBinding(final EditPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mETOldPassWord = Utils.findRequiredViewAsType(source, R.id.old_pass_word, "field 'mETOldPassWord'", EditText.class);
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
    // sureButton keeps this view so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    sureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    EditPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.mETOldPassWord = null;
    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    // Detaching the listener drops its reference to the activity.
    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
