/*
 * Wires SettingActivity's three click areas to its logout, change-password and reset-password
 * methods through debouncing click listeners. Each view is kept so unbind can later detach its
 * listener. unbind works only once and throws if called again.
 */
package com.telnovan.carrier.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View logoutView;

  private View clickAreaChangePasswordView;

  private View clickAreaResetPassWordView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as the root, so the ids are looked up anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the error names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_change_password, "method 'goToChangePassWord'");
    clickAreaChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToChangePassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_reset_pass_word, "method 'goToResetPassWord'");
    clickAreaResetPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToResetPassWord();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a repeated call fails at the null check rather than on the
    // view fields, which are nulled below.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
    clickAreaChangePasswordView.setOnClickListener(null);
    clickAreaChangePasswordView = null;
    clickAreaResetPassWordView.setOnClickListener(null);
    clickAreaResetPassWordView = null;
  }
}
