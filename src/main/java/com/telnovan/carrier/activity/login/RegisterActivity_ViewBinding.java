package com.telnovan.carrier.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the sign-up fields and the code and register clicks of RegisterActivity, and clears them
 * in unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getVerifyCodeView;

  private View registerView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mETUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETUserName'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mETPassWord'", EditText.class);
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    // get_verify_code is both the mTVVerifyCode field and the getVerifyCode target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // Debounced, so a quick double tap calls getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // Register has no field of its own. It is kept here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETUserName = null;
    target.mETPassWord = null;
    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mTVVerifyCode = null;

    // Removing the listeners stops the views from calling into the destroyed activity.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
