/*
 * Binds ForgetPassWordActivity's three inputs and the get-verify-code TextView. Clicks on that
 * TextView go to getVerifyCode, and clicks on the sure button go to sure. The get_verify_code view
 * is looked up once and serves as both the mTVVerifyCode field and a click target. unbind clears
 * all four fields and both listeners, and works only once.
 */
package com.telnovan.carrier.activity.personal_info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  private View getVerifyCodeButton;

  private View sureButton;

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Without an explicit root, the search uses the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETPassWord'", EditText.class);
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    // Kept only so unbind can remove this listener.
    getVerifyCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // view is reused for the second button once the first is fully wired.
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
    ForgetPassWordActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mETPassWord = null;
    target.mTVVerifyCode = null;

    // Both listeners are removed so neither keeps a reference to the activity.
    getVerifyCodeButton.setOnClickListener(null);
    getVerifyCodeButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
