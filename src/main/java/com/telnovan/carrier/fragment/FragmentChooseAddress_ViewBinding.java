/*
 * Connects FragmentChooseAddress.mListView to R.id.list_view in the source view and clears it in
 * unbind; because unbind nulls target, a second call throws IllegalStateException.
 */
package com.telnovan.carrier.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;

public class FragmentChooseAddress_ViewBinding implements Unbinder {
    private FragmentChooseAddress target;

    public FragmentChooseAddress_ViewBinding(FragmentChooseAddress target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a ListView; the description string goes into
        // that message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    }

    @Override
    public void unbind() {
        FragmentChooseAddress target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}
