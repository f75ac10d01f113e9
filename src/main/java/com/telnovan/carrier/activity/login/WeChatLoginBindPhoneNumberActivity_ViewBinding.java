/*
 * Connects WeChatLoginBindPhoneNumberActivity to its layout. The constructor looks up required
 * views under a source view, assigns the two EditText fields and the TextView, and attaches click
 * listeners that call getVerifyCode, callServicePhone and bindPhoneNumber. It keeps each clicked
 * view so unbind can detach its listener. Unbind then nulls the activity's fields.
 */
package com.telnovan.carrier.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class WeChatLoginBindPhoneNumberActivity_ViewBinding implements Unbinder {
  private WeChatLoginBindPhoneNumberActivity target;

  private View getVerifyCodeView;

  private View clickAreaServicePhoneView;

  private View verifyCodeLoginView;

  public WeChatLoginBindPhoneNumberActivity_ViewBinding(WeChatLoginBindPhoneNumberActivity target) {
    // Uses the window's decor view as the lookup root, so every id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WeChatLoginBindPhoneNumberActivity_ViewBinding(final WeChatLoginBindPhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    // One lookup serves both the mTVVerifyCode field and the getVerifyCode click target; it is
    // cast to TextView only for the field.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // Repeated rapid clicks are filtered before doClick runs, which limits double requests from a
    // single tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
    clickAreaServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'bindPhoneNumber'");
    verifyCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bindPhoneNumber();
      }
    });
  }

  @Override
  public void unbind() {
    WeChatLoginBindPhoneNumberActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mTVVerifyCode = null;

    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    clickAreaServicePhoneView.setOnClickListener(null);
    clickAreaServicePhoneView = null;
    verifyCodeLoginView.setOnClickListener(null);
    verifyCodeLoginView = null;
  }
}
