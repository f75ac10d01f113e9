/*
 * The constructor must run before the activity reads its EditTexts. Each lookup throws if its id
 * is missing, and each click goes through a debouncing listener. unbind may run only once; a
 * second call throws.
 */
package com.telnovan.carrier.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

/**
 * Binds the two password fields and the click handlers of BindPassWordActivity, and clears them in
 * unbind.
 */
public class BindPassWordActivity_ViewBinding implements Unbinder {
  private BindPassWordActivity target;

  private View clickAreaServicePhoneView;

  private View verifyCodeLoginView;

  public BindPassWordActivity_ViewBinding(BindPassWordActivity target) {
    // Looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindPassWordActivity_ViewBinding(final BindPassWordActivity target, View source) {
    this.target = target;

    View view;
    target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mETNewPassWord'", EditText.class);
    target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.pass_word, "field 'mETConfirmPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.click_area_service_phone, "method 'callServicePhone'");
    clickAreaServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callServicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'sure'");
    verifyCodeLoginView = view;
    // The confirm button calls sure; the debouncing listener drops a repeat click that arrives
    // before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    BindPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETNewPassWord = null;
    target.mETConfirmPassWord = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    clickAreaServicePhoneView.setOnClickListener(null);
    clickAreaServicePhoneView = null;
    verifyCodeLoginView.setOnClickListener(null);
    verifyCodeLoginView = null;
  }
}
