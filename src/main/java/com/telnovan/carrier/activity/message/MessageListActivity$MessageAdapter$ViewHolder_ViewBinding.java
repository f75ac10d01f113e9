/*
 * Looks up the date, content and title TextViews of a message row by id and stores them in the
 * ViewHolder, then clears them again on unbind. Because target is set to null before the fields
 * are cleared, a second unbind throws IllegalStateException.
 */
package com.telnovan.carrier.activity.message;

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

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // a TextView, and the quoted field name appears in that error.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity.MessageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.content = null;
    target.title = null;
  }
}
