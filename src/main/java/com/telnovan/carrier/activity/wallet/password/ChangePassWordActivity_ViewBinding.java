/*
 * Binds the change-password screen's three input fields and its confirm button to the activity,
 * and undoes that binding on unbind. The one-argument constructor searches the activity window's
 * decor view, and unbind may run only once.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
    private ChangePassWordActivity target;

    /**
     * Kept so unbind can detach the click listener set in the constructor.
     */
    private View viewSure;

    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePassWordActivity_ViewBinding(final ChangePassWordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mETOldPassWord = Utils.findRequiredViewAsType(source, R.id.old_pass_word, "field 'mETOldPassWord'", EditText.class);
        target.mETNewPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word, "field 'mETNewPassWord'", EditText.class);
        target.mETConfirmPassWord = Utils.findRequiredViewAsType(source, R.id.new_pass_word_confirm, "field 'mETConfirmPassWord'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
        viewSure = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
        // sure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePassWordActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETOldPassWord = null;
        target.mETNewPassWord = null;
        target.mETConfirmPassWord = null;

        // Clearing the listener stops the button from holding a reference back to the activity.
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
