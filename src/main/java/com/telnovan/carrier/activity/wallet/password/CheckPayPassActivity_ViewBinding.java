/*
 * Binds the title, the six progress dots and the hidden input field of the pay-password check
 * screen to the activity's fields, and clears them again on unbind. It binds fields only and
 * registers no listeners; the text watcher is added by the activity itself.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class CheckPayPassActivity_ViewBinding implements Unbinder {
    private CheckPayPassActivity target;

    /**
     * Uses the window's decor view as the root to search, so the activity's content must already
     * be set when this runs.
     */
    public CheckPayPassActivity_ViewBinding(CheckPayPassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckPayPassActivity_ViewBinding(CheckPayPassActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds a view of another type, so a layout
        // lacking any one of the dots fails at bind time.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTVTitle'", TextView.class);
        target.mIVDotOne = Utils.findRequiredViewAsType(source, R.id.dot_one, "field 'mIVDotOne'", ImageView.class);
        target.mIVDotTwo = Utils.findRequiredViewAsType(source, R.id.dot_two, "field 'mIVDotTwo'", ImageView.class);
        target.mIVDotThree = Utils.findRequiredViewAsType(source, R.id.dot_three, "field 'mIVDotThree'", ImageView.class);
        target.mIVDotFour = Utils.findRequiredViewAsType(source, R.id.dot_four, "field 'mIVDotFour'", ImageView.class);
        target.mIVDotFive = Utils.findRequiredViewAsType(source, R.id.dot_five, "field 'mIVDotFive'", ImageView.class);
        target.mIVDotSix = Utils.findRequiredViewAsType(source, R.id.dot_six, "field 'mIVDotSix'", ImageView.class);
        target.mETInvisibleEditText = Utils.findRequiredViewAsType(source, R.id.invisible_edit_text, "field 'mETInvisibleEditText'", EditText.class);
    }

    @Override
    public void unbind() {
        CheckPayPassActivity target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping its views after unbind.
        target.mTVTitle = null;
        target.mIVDotOne = null;
        target.mIVDotTwo = null;
        target.mIVDotThree = null;
        target.mIVDotFour = null;
        target.mIVDotFive = null;
        target.mIVDotSix = null;
        target.mETInvisibleEditText = null;
    }
}
