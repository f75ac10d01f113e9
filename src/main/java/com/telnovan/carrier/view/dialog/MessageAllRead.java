package com.telnovan.carrier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telnovan.carrier.R;

/**
 * Tells the user that all messages of the shown tab are read now.
 */
public class MessageAllRead extends Dialog {

    public MessageAllRead(Context context) {
        super(context);
        TextView message = new TextView(context);
        // 24dp as truncated pixels, e.g. 72 at density 3.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(R.string.message_all_read);
        setContentView(message);
        // There is no button, so a tap outside the dialog is the way to close it.
        setCanceledOnTouchOutside(true);
    }
}
