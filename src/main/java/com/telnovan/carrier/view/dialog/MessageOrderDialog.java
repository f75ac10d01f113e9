/*
 * Builds a titled dialog in code: a vertical layout with a content text above a view-order button.
 * The caller fills the text and supplies the button's click handler.
 */
package com.telnovan.carrier.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.telnovan.carrier.R;

/**
 * Shows an order message's content with a "view order" button.
 */
public class MessageOrderDialog extends Dialog {

    private final TextView mTVContent;
    private final Button mBtnViewOrder;

    public MessageOrderDialog(Context context) {
        super(context);
        setTitle(R.string.order_message);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels and drops the fraction; at density 2.0 the padding is 32 px on
        // each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        mTVContent = new TextView(context);
        mBtnViewOrder = new Button(context);
        mBtnViewOrder.setText(R.string.view_order);
        root.addView(mTVContent);
        root.addView(mBtnViewOrder);
        setContentView(root);
    }

    /**
     * The text view exists from the constructor on, so the content can be set before or after the
     * dialog is shown.
     */
    public void setContent(String content) {
        mTVContent.setText(content);
    }

    /**
     * A new listener replaces the previous one. Nothing in this dialog dismisses it on a click, so
     * the listener has to do that if it is wanted.
     */
    public void setClickViewOrder(View.OnClickListener listener) {
        mBtnViewOrder.setOnClickListener(listener);
    }
}
