/*
 * Wires AddBankCardActivity to its layout by looking up the name and number EditTexts, storing
 * them in the activity's fields, and routing clicks on the add view to addCardNumber. unbind
 * reverses this, and it may run only once.
 */
package com.telnovan.carrier.activity.wallet.bank_card;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    private AddBankCardActivity target;

    private View addView;

    /**
     * Uses the window's decor view as the root, so the ids are looked up across the whole activity
     * layout.
     */
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
        this.target = target;

        View view;
        target.mETName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mETName'", EditText.class);
        target.mETNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mETNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'addCardNumber'");
        addView = view;
        // A debouncing listener drops rapid repeat taps, which helps keep one tap from sending the
        // add request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCardNumber();
            }
        });
    }

    @Override
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETName = null;
        target.mETNumber = null;

        // Detaches the click listener so the view stops holding a reference back to the activity.
        addView.setOnClickListener(null);
        addView = null;
    }
}
