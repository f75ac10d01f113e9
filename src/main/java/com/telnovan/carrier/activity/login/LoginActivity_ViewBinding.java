package com.telnovan.carrier.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the login fields and the click handlers of LoginActivity, and clears them in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View serverAgreementView;

  private View privacyAgreementView;

  private View clickAreaServicePhoneView;

  private View getVerifyCodeView;

  private View verifyCodeLoginView;

  private View gotoAccountLoginView;

  private View gotoRegisterView;

  private View weChatLoginView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The field names follow the activity, while the ids come from the layout: mETPhoneNumber is
    // bound to R.id.user_name.
    target.mETPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETPhoneNumber'", EditText.class);
    target.mETVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'mETVerifyCode'", EditText.class);
    // get_verify_code is both the mTVVerifyCode field and the getVerifyCode target, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mTVVerifyCode' and method 'getVerifyCode'");
    target.mTVVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mTVVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    // Every listener here is debounced, so a quick double tap calls its method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // Click-only views have no field on the activity. Each one is kept here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.server_agreement, "method 'goToUserAgreement'");
    serverAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement, "method 'goToPrivacyAgreement'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrivacyAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
    clickAreaServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'verifyCodeLogin'");
    verifyCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_account_login, "method 'goToAccountLogin'");
    gotoAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToAccountLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_register, "method 'goToRegister'");
    gotoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_login, "method 'weChatLogin'");
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChatLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three view fields of the activity are cleared. The click-only views are held by
    // this binding alone.
    target.mETPhoneNumber = null;
    target.mETVerifyCode = null;
    target.mTVVerifyCode = null;

    // Removing each listener stops the views from calling into the destroyed activity.
    serverAgreementView.setOnClickListener(null);
    serverAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    clickAreaServicePhoneView.setOnClickListener(null);
    clickAreaServicePhoneView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    verifyCodeLoginView.setOnClickListener(null);
    verifyCodeLoginView = null;
    gotoAccountLoginView.setOnClickListener(null);
    gotoAccountLoginView = null;
    gotoRegisterView.setOnClickListener(null);
    gotoRegisterView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
  }
}
