/*
 * Connects AccountLoginActivity's layout to its fields and click methods. The constructor finds
 * the two EditTexts and the five clickable views in the source view, and fails at once if any id
 * is missing. It wraps each click in a debouncing listener that calls the matching activity
 * method. unbind reverses this: it nulls the activity's fields, detaches every listener and drops
 * the views, and it may be called only once.
 */
package com.telnovan.carrier.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View serverAgreementView;

  private View privacyAgreementView;

  private View clickAreaServicePhoneView;

  private View forgetPassWordView;

  private View verifyCodeLoginView;

  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which holds
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the view is absent or of the
    // wrong type.
    target.mETUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETUserName'", EditText.class);
    target.mETPassWord = Utils.findRequiredViewAsType(source, R.id.password, "field 'mETPassWord'", EditText.class);
    // Each clickable view is kept in a field only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.server_agreement, "method 'goToUserAgreement'");
    serverAgreementView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so a
    // quick double tap does not run the handler twice.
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
    view = Utils.findRequiredView(source, R.id.forget_pass_word, "method 'forgetPassWord'");
    forgetPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'login'");
    verifyCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second unbind fails here rather than reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETUserName = null;
    target.mETPassWord = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    serverAgreementView.setOnClickListener(null);
    serverAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    clickAreaServicePhoneView.setOnClickListener(null);
    clickAreaServicePhoneView = null;
    forgetPassWordView.setOnClickListener(null);
    forgetPassWordView = null;
    verifyCodeLoginView.setOnClickListener(null);
    verifyCodeLoginView = null;
  }
}
