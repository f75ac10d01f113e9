/*
 * Binds a message row's holder to its date, content and title text views by looking each one up by
 * id in the row view, throwing with the field's name if a view is missing or of another type.
 * Unbind sets the three fields back to null.
 */
package com.telnovan.carrier.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class MessageListActivity$MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListActivity.MessageAdapter.ViewHolder target;

  public MessageListActivity$MessageAdapter$ViewHolder_ViewBinding(
      MessageListActivity.MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity.MessageAdapter.ViewHolder target = this.target;
    // Clearing the target before the fields means only the first unbind succeeds and any later
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
    target.title = null;
  }
}
