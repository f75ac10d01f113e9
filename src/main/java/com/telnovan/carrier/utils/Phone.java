package com.telnovan.carrier.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Phone {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void DIAL(Context context, String number) {
        // ACTION_DIAL needs no call permission, unlike ACTION_CALL.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }
}
