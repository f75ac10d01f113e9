/*
 * Binds the set-password screen's new and confirm fields and its confirm button to the activity,
 * wiring the button to sure, and reverses all of it on unbind.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    private SetPassWordActivity target;

    /**
     * Held so unbind can remove the click listener.
     */
    private View viewSure;

    public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, View source) {
        this.target = target;

        View view;
        target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
        target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
        // The button lookup throws if the id is missing, naming method 'sure' in the message.
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        viewSure = view;
        // Rapid repeat taps are dropped by the debouncing listener before they reach sure.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind() {
        SetPassWordActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETNewPassWord = null;
        target.mETConfirmPassWord = null;

        // Removing the listener breaks the button's reference back to the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
