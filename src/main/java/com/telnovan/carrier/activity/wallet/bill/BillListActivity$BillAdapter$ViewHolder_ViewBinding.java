/*
 * Binds a bill row's holder to its description, date and amount text views by id, throwing with
 * the field's name if one is missing or mistyped. Unbind sets all three back to null.
 */
package com.telnovan.carrier.activity.wallet.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class BillListActivity$BillAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillListActivity.BillAdapter.ViewHolder target;

  public BillListActivity$BillAdapter$ViewHolder_ViewBinding(
      BillListActivity.BillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListActivity.BillAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.date = null;
    target.amount = null;
  }
}
