/*
 * Fills the six view fields of a bank-card row ViewHolder from an inflated row layout, and unbind
 * clears them again. A required lookup throws if its id is missing from the row or has the wrong
 * view type, so the layout and the holder's fields must stay in step.
 */
package com.telnovan.carrier.activity.wallet.bank_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class MyBankCardListActivity$BankCardInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyBankCardListActivity.BankCardInfoAdapter.ViewHolder target;

    /**
     * Called from ButterKnife.bind in the ViewHolder constructor with the freshly inflated row, so
     * one binding serves one row view for its whole life.
     */
    public MyBankCardListActivity$BankCardInfoAdapter$ViewHolder_ViewBinding(MyBankCardListActivity.BankCardInfoAdapter.ViewHolder target,
                                                                             View source) {
        this.target = target;

        // backGround is bound as a plain View without a cast, since the adapter only sets its
        // background color.
        target.backGround = Utils.findRequiredView(source, R.id.background, "field 'backGround'");
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBankCardListActivity.BankCardInfoAdapter.ViewHolder target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the holder's references to the row's views.
        target.backGround = null;
        target.coin = null;
        target.icon = null;
        target.cardName = null;
        target.cardType = null;
        target.cardNumber = null;
    }
}
