/*
 * Binds MyBankCardListActivity's refresh layout, list and plus button to its fields, and routes
 * clicks on the plus button to checkPayPass. unbind clears the fields and the listener, and it may
 * run only once.
 */
package com.telnovan.carrier.activity.wallet.bank_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.telnovan.carrier.view.ptr.PtrClassicFrameLayout;

public class MyBankCardListActivity_ViewBinding implements Unbinder {
    private MyBankCardListActivity target;

    private View plusView;

    /**
     * The decor view is the lookup root, so the ids are searched across the whole window.
     */
    public MyBankCardListActivity_ViewBinding(MyBankCardListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBankCardListActivity_ViewBinding(final MyBankCardListActivity target, View source) {
        this.target = target;

        View view;
        target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrClassicFrameLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        // The plus view is both a field and a click target, so it is looked up once and then cast
        // to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.plus, "field 'mIVPlus' and method 'checkPayPass'");
        target.mIVPlus = Utils.castView(view, R.id.plus, "field 'mIVPlus'", ImageView.class);
        plusView = view;
        // The debouncing listener drops rapid repeat taps, which keeps the password-check screen
        // from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkPayPass();
            }
        });
    }

    @Override
    public void unbind() {
        MyBankCardListActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtr = null;
        target.mListView = null;
        target.mIVPlus = null;

        // Removing the listener releases the view's reference to the activity.
        plusView.setOnClickListener(null);
        plusView = null;
    }
}
