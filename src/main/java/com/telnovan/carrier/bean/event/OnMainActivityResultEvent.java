/*
 * Wraps one onActivityResult call's request code, result code and intent in public fields so they
 * travel as one object; data may be null when the result carries no intent.
 */
package com.telnovan.carrier.bean.event;

import android.content.Intent;

public class OnMainActivityResultEvent {
    /**
     * Passes MainActivity's onActivityResult arguments on to its fragments.
     */
    public OnMainActivityResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int requestCode;
    public int resultCode;
    public Intent data;
}
