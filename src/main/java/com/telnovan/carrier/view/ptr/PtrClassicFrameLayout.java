/*
 * Subclasses the ultra-ptr classic frame without adding behaviour: each of its three constructors
 * passes its arguments unchanged to the library class.
 */
package com.telnovan.carrier.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh frame: ultra-ptr's classic frame with its default header.
 */
public class PtrClassicFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor, so the XML attributes reach the
     * library frame.
     */
    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
